/*
 * Runs as a periodic task that reports two agent metrics: the size of the discovered edge map and
 * the number of edges posted since the previous run.
 */
package com.ca.apm.networkdiscovery;

import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;

public class CreateSustainablityMetrics implements Runnable, IConstants {

	private static final String kRootMetricPath = "Agent Stats|Sustainability|ContainerFlow";

	@Override
	public void run() {
		String metricName = kRootMetricPath + ":" + "TopologyDiscovery.gIpEdgeInfo.size";
		long value = TopologyDiscovery.gIpEdgeInfo.size();
		createMetric(metricName, value);
		metricName = kRootMetricPath + ":" + "ATC - Number of Edges Created";
		// getAndSet(0) reads the counter and zeroes it in one step, so each run reports only the
		// edges counted since the last one.
		value = PostEdgeInfo.numberofEdges.getAndSet(0);
		createMetric(metricName, value);
	}

	/*
	 * Sustainability Metrics for agent, recorded under the full metric path
	 */
	private void createMetric(String key, long value) {
		try {
			AgentShim.getAgent().IAgent_getDataAccumulatorFactory()
					.safeGetLongIntervalCounterDataAccumulator(key)
					.ILongAggregatingDataAccumulator_recordDataPoint(value);
		} catch (AgentNotAvailableException e) {
			e.printStackTrace();
		}
	}
}
