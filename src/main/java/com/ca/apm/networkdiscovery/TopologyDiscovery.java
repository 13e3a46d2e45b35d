/*
 * Acts as the entry point: it creates the shared collections, schedules GetContainerInfo every
 * pollingInterval seconds starting immediately, starts the PostEdgeInfo thread, and optionally
 * schedules sustainability metrics. The main thread then loops forever, running a sysdig capture
 * and sleeping sysdigCommandFrequency between rounds. Its static volatile fields are the state
 * shared with the other classes; gIpEdgeInfo is filled here and drained by PostEdgeInfo, so it
 * must be assigned before that thread starts.
 */
package com.ca.apm.networkdiscovery;

import com.ca.apm.config.LRUConcurrentHashMap;
import com.wily.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TopologyDiscovery implements IConstants {

	public static volatile CopyOnWriteArraySet<String> gIpEdgeInfo;
	public static volatile LRUConcurrentHashMap<String,ContainerDetails> gIpAddressAndContainerDetails;
	public static volatile LRUConcurrentHashMap<String,Long> externalIPAddressList;
	public static volatile CopyOnWriteArraySet<String> gGateWayInfo;
	public static volatile AtomicInteger inputCount = new AtomicInteger(0); 
	public static volatile AtomicInteger newEdges = new AtomicInteger(0);
	public static volatile ConcurrentHashMap<String, ContainerInfo> containerInfo;
	static Logger logger=null;

	public static void main(String[] args) {
		logger = Logger.getLogger(TopologyDiscovery.class);
		gIpEdgeInfo = new CopyOnWriteArraySet<String>();
		gIpAddressAndContainerDetails = new LRUConcurrentHashMap<String, ContainerDetails>(kDefaultATCReportTime / 1000);
		// Two threads serve the container poll and the optional metrics task.
		ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
		scheduler.scheduleAtFixedRate(new GetContainerInfo(), 0, pollingInterval, TimeUnit.SECONDS);
		new PostEdgeInfo().start();
		if (isSustainabilityOn) {
			scheduler.scheduleAtFixedRate(new CreateSustainablityMetrics(), pollingInterval, pollingInterval, TimeUnit.SECONDS);
		}
		while (true) {
			captureFlows();
			try {
				// An interrupt ends only this capture loop; the poster thread and the scheduler
				// keep running.
				Thread.sleep(sysdigCommandFrequency);
			} catch (InterruptedException e) {
				logger.error(e);
				return;
			}
		}
	}

	/*
	 * Runs sysdig on connect events of IPv4 sockets and adds each client IP->server IP it prints to gIpEdgeInfo
	 */
	private static void captureFlows() {
		// -n caps the number of events and -M the run time in seconds (for example, 30000 ms gives
		// 30), and -p prints each IPv4 connect as "clientIP->serverIP".
		ProcessBuilder pb = new ProcessBuilder("sysdig", "-n", String.valueOf(numOfEntries), "-M",
				String.valueOf(sysdigCommandDuration / 1000), "-p", "%fd.cip->%fd.sip", "evt.type=connect and fd.type=ipv4");
		// Inheriting stderr sends sysdig's errors to this process's console, so only stdout is
		// read below.
		pb.redirectError(ProcessBuilder.Redirect.INHERIT);
		logger.debug("Executing : " + pb.command());
		try (BufferedReader stdInput = new BufferedReader(new InputStreamReader(pb.start().getInputStream()))) {
			String line;
			while ((line = stdInput.readLine()) != null) {
				inputCount.incrementAndGet();
				// Lines such as headers or blank lines fail the regex; add returns false for an
				// edge already queued, so newEdges counts only edges not currently in the set.
				if (line.matches("[0-9.]+->[0-9.]+") && gIpEdgeInfo.add(line)) {
					newEdges.incrementAndGet();
				}
			}
		} catch (IOException e) {
			// This covers sysdig failing to start as well as read errors; the main loop simply
			// runs the next round.
			logger.error("Could not run sysdig, trying again at the next round: " + e);
		}
	}
}
