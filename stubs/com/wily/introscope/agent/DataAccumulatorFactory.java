/* Stand-in for the Introscope agent's metric data accumulators: each value recorded is printed as "<metric path> = <value>". */
package com.wily.introscope.agent;

public class DataAccumulatorFactory {

	public MetricAccumulator safeGetLongIntervalCounterDataAccumulator(String metricPath) {
		return new MetricAccumulator(metricPath);
	}

	public MetricAccumulator safeGetLongFluctuatingCounterDataAccumulator(String metricPath) {
		return new MetricAccumulator(metricPath);
	}

	public static class MetricAccumulator {
		private final String metricPath;

		MetricAccumulator(String metricPath) {
			this.metricPath = metricPath;
		}

		public void ILongAggregatingDataAccumulator_recordDataPoint(long value) {
			System.out.println(metricPath + " = " + value);
		}

		public void ILongCounterDataAccumulator_setValue(long value) {
			System.out.println(metricPath + " = " + value);
		}
	}
}
