/*
 * Checks the metric lines that the sustainability code prints. The stub accumulators write "<path>
 * = <value>" to System.out, so each test captures standard output into a buffer and searches it
 * for the expected lines.
 */
package com.ca.apm.networkdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CreateSustainablityMetricsTest {
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream recorded = new ByteArrayOutputStream();

	@Before
	public void recordTheMetrics() {
		System.setOut(new PrintStream(recorded, true));
	}

	@After
	public void restoreTheConsole() {
		System.setOut(console);
	}

	@Test
	public void recordsThePendingFlowsAndTheEdgesCreatedSinceTheLastRun() {
		// Seeds the shared static state: two pending flow entries and an edge counter of 3, which
		// run must report and then reset to 0.
		TopologyDiscovery.gIpEdgeInfo = new CopyOnWriteArraySet<String>(Arrays.asList("10.0.0.1->10.0.0.2", "10.0.0.2->10.0.0.3"));
		PostEdgeInfo.numberofEdges.set(3);

		new CreateSustainablityMetrics().run();

		assertTrue(recorded.toString().contains("Agent Stats|Sustainability|ContainerFlow:TopologyDiscovery.gIpEdgeInfo.size = 2"));
		assertTrue(recorded.toString().contains("Agent Stats|Sustainability|ContainerFlow:ATC - Number of Edges Created = 3"));
		assertEquals(0, PostEdgeInfo.numberofEdges.get());
	}

	@Test
	public void putsTheLastPartOfTheKeyAfterTheColon() {
		// A key without a pipe, such as Flows, goes straight after the colon; for
		// Capture|Lines|Read, the parts before the last pipe are appended to the root path.
		CreateContainerFlowSustainablityMetrics metrics = new CreateContainerFlowSustainablityMetrics("Root");
		metrics.createMetric("Flows", 5, true);
		metrics.createMetric("Capture|Lines|Read", 7, false);

		assertTrue(recorded.toString().contains("Root:Flows = 5"));
		assertTrue(recorded.toString().contains("Root|Capture|Lines:Read = 7"));
	}
}
