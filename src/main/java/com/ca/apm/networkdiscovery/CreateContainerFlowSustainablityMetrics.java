/*
 * Turns a key and a value into an agent metric under a root path, recording it either as a
 * fluctuating counter or as an interval counter.
 */
package com.ca.apm.networkdiscovery;

import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;

public class CreateContainerFlowSustainablityMetrics {
	/**
	 * Static, so every instance shares one root path, and the most recently constructed instance
	 * sets it.
	 */
	private static String kRootMetricPath = "";

	public CreateContainerFlowSustainablityMetrics() {
		kRootMetricPath = "Agent Stats|Sustainability|ContainerFlow";
	}

	public CreateContainerFlowSustainablityMetrics(String rootPath) {
		this.kRootMetricPath = rootPath;
	}

	/*
	 * 1.Sustainability Metrics for agent 2.In order to make the metric name
	 * look better simplifying metric path
	 */
	public synchronized void createMetric(String key, long value, boolean isFluctuating) {
		try {
			String metricPath;
			// A key without "|" becomes "root:key"; for "a|b|c" the last "|" splits it, giving
			// "root|a|b:c".
			if (!key.contains("|")){
				metricPath = kRootMetricPath + ":" + key;
			}
			else{
				metricPath = kRootMetricPath + "|" + key.substring(0, key.lastIndexOf("|")) + ":"
						+ key.substring(key.lastIndexOf("|") + 1, key.length());
			}
			// Fluctuating metrics overwrite the current value, while interval metrics record a
			// data point.
			if (isFluctuating) {
				AgentShim.getAgent().IAgent_getDataAccumulatorFactory()
						.safeGetLongFluctuatingCounterDataAccumulator(metricPath)
						.ILongCounterDataAccumulator_setValue(value);
			} else {
				AgentShim.getAgent().IAgent_getDataAccumulatorFactory().safeGetLongIntervalCounterDataAccumulator(metricPath)
						.ILongAggregatingDataAccumulator_recordDataPoint(value);
			}
		} catch (AgentNotAvailableException e) {
			e.printStackTrace();
		}
	}
}
