/*
 * Builds a fresh map from application name to container ids by running "sysdig -c lscontainers"
 * and piping its output through "cut -c 32-64". On Windows it reads container.txt instead. Each
 * remaining line is split into an application name and a container id.
 */
package com.ca.apm.networkdiscovery;

import com.wily.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GetContainerInfo implements Runnable{
	static Logger logger = Logger.getLogger(GetContainerInfo.class);

	public void run() {
		String line;
		Process cutProcess = null;
		Process p = null;
		ProcessBuilder pb=new ProcessBuilder("sysdig", "-c", "lscontainers");
		// Replaces the shared map at the start of every run, so entries from an earlier run are
		// dropped.
		TopologyDiscovery.containerInfo = new ConcurrentHashMap<String, ContainerInfo>();
		try {

			BufferedReader stdInput;
			if (!System.getProperty("os.name").contains("Windows")) {
				// Starts cut first and keeps only characters 32 to 64 of each sysdig line.
				cutProcess = Runtime.getRuntime().exec("cut -c 32-64");
				BufferedWriter cutInput=new BufferedWriter(new OutputStreamWriter(cutProcess.getOutputStream()));
				p = pb.start();
				logger.debug("Executing : "+pb.command());  
				stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
				// All sysdig output is copied into cut before cut's output is read; closing cut's
				// input lets cut reach end of input and finish.
				while ((line = stdInput.readLine()) != null){
					cutInput.write(line);
					cutInput.newLine();
				}
				cutInput.flush();
				cutInput.close();
				stdInput = new BufferedReader(new InputStreamReader(cutProcess.getInputStream()));
			} else {
				stdInput = new BufferedReader(new FileReader("container.txt"));
			}
			while ((line = stdInput.readLine()) != null) {
				logger.debug(line);
				// Skips the header line and the dashed separator line.
				if (line.startsWith("container.name") || line.startsWith("---------------")) {
					continue;
				}
				String[] arr = line.split(" ");
				String applicationName;
				if (line.contains("_")) {
					// The name is the text before the first underscore: for "shop_db_1 3f2a" the
					// index is 4, giving "shop"; lines without an underscore count as "Others".
					applicationName = arr[0].substring(0,line.indexOf("_"));
				} else{
					applicationName = "Others";
				}
				if(applicationName.startsWith("containerflow-agent") || applicationName.startsWith("sysdig"))
					continue;
				// The container id is the last space-separated token on the line.
				String containerID = arr[arr.length - 1].trim();
				// A line beginning with an underscore yields an empty name and is skipped.
				if(applicationName.length()>0){
					// The first id for an application creates its entry, and later ids are added
					// to the same set.
					if (TopologyDiscovery.containerInfo.get(applicationName) == null) {
						Set<String> list = new HashSet<String>();
						list.add(containerID);
						TopologyDiscovery.containerInfo.put(applicationName, new ContainerInfo(applicationName, list));
					} else {
						TopologyDiscovery.containerInfo.get(applicationName).getId().add(containerID);
					}
				}

			}
			logger.debug("Total number of applications found="+TopologyDiscovery.containerInfo.size());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
