/*
 * Holds one link between two vertices as source and target id strings, each null until its setter
 * is called.
 */
package com.ca.apm.atc;

public class Edge {
	String source;
	String target;
	
	public String getSource() {
		return source;
	}

	public void setSource(String sourceId) {
		this.source = sourceId;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String targetId) {
		this.target = targetId;
	}
	
	
}
