/*
 * Wraps a Graph with a time-to-live and a layer name; the constructor sets the time-to-live to
 * kDefaultATCReportTime (four hours in milliseconds) and the layer to kDefaultLayer, and setters
 * can change either later.
 */
package com.ca.apm.atc;

import com.ca.apm.networkdiscovery.IConstants;

public class ApmData {
	Graph graph;
	long ttl;
	String layer;
	public ApmData(Graph constructedGraph) {
		this.setGraph(constructedGraph);
		this.setTtl(IConstants.kDefaultATCReportTime);
		this.setLayer(IConstants.kDefaultLayer);
	}

	public long getTtl() {
		return ttl;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public Graph getGraph() {
		return graph;
	}

	public void setGraph(Graph graph) {
		this.graph = graph;
	}
}
