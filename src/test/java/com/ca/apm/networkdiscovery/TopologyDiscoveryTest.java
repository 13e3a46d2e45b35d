/*
 * End-to-end test: starts a local HTTP server standing in for the Enterprise Manager, runs
 * TopologyDiscovery.main on a daemon thread, and checks the first graph posted. The stub
 * PostOffice reads the server's URL from agentManager.url.1, so that property is set before main
 * starts. The body is parsed into ApmData with Gson, and its edges and vertices are compared as
 * sets of prefixed IP strings.
 */
package com.ca.apm.networkdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ca.apm.atc.ApmData;
import com.ca.apm.atc.Edge;
import com.ca.apm.atc.Vertex;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TopologyDiscoveryTest {

	@Test
	public void postsTheCapturedFlowsAsAGraphToTheEnterpriseManager() throws Exception {
		final BlockingQueue<String> posts = new LinkedBlockingQueue<String>();
		// Port 0 lets the system pick a free port, which is read back from getAddress for the URL.
		HttpServer enterpriseManager = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		enterpriseManager.createContext("/", exchange -> {
			String post;
			try (InputStream body = exchange.getRequestBody()) {
				// The delimiter \A makes the whole body one token; the path and the body are
				// joined by a space, which the check below strips.
				post = exchange.getRequestURI().getPath() + " " + new Scanner(body, "UTF-8").useDelimiter("\\A").next();
			}
			// A length of -1 sends the response with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			posts.add(post);
		});
		enterpriseManager.start();
		System.setProperty("agentManager.url.1", "http://127.0.0.1:" + enterpriseManager.getAddress().getPort());
		Thread agent = new Thread(() -> TopologyDiscovery.main(new String[0]));
		// As a daemon, the agent thread cannot keep the JVM alive after the test ends.
		agent.setDaemon(true);
		agent.start();

		// Waits up to 40 s for the first post; null here fails the assertNotNull below.
		String post = posts.poll(40, TimeUnit.SECONDS);
		enterpriseManager.stop(0);

		assertNotNull("no graph posted", post);
		String path = "/apm/appmap/ats/graph/store ";
		assertTrue(post, post.startsWith(path));
		ApmData posted = new Gson().fromJson(post.substring(path.length()), ApmData.class);
		assertEquals("INFRASTRUCTURE", posted.getLayer());
		assertEquals(14400000, posted.getTtl());
		Set<String> edges = new HashSet<String>();
		for (Edge edge : posted.getGraph().getEdges()) {
			edges.add(edge.getSource() + " " + edge.getTarget());
		}
		assertEquals(new HashSet<String>(Arrays.asList("DOCKER_FLOW_INFO:172.17.0.2 DOCKER_FLOW_INFO:172.17.0.3",
				"DOCKER_FLOW_INFO:172.17.0.3 DOCKER_FLOW_INFO:172.17.0.4")), edges);
		// The set comparison would hide duplicates, so the count is checked separately: exactly 2
		// edges.
		assertEquals(2, posted.getGraph().getEdges().size());
		Set<String> vertices = new HashSet<String>();
		for (Vertex vertex : posted.getGraph().getVertices()) {
			vertices.add(vertex.getId());
		}
		assertEquals(new HashSet<String>(Arrays.asList("DOCKER_FLOW_INFO:172.17.0.2", "DOCKER_FLOW_INFO:172.17.0.3",
				"DOCKER_FLOW_INFO:172.17.0.4")), vertices);
		// After the post, the shared counters must show 4 input flows and 2 new edges, and the
		// pending edge set must be empty.
		assertEquals(4, TopologyDiscovery.inputCount.get());
		assertEquals(2, TopologyDiscovery.newEdges.get());
		assertTrue(TopologyDiscovery.gIpEdgeInfo.isEmpty());
	}
}
