package com.ca.apm.atc;

public class 	ApmData {
	Graph graph;
	long ttl;
	String layer;
	public ApmData(Graph constructedGraph) {
		this.setGraph(constructedGraph);
		this.setTtl(14400000);
		this.setLayer("INFRASTRUCTURE");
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
