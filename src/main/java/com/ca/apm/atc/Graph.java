/*
 * Collects vertices and edges in two copy-on-write lists; the put methods append without checking
 * for duplicates, and the getters hand out the live lists, so callers share them.
 */
package com.ca.apm.atc;

import java.util.concurrent.CopyOnWriteArrayList;

public class Graph {
	CopyOnWriteArrayList<Vertex> vertices = new CopyOnWriteArrayList<Vertex>();
	CopyOnWriteArrayList<Edge> edges = new CopyOnWriteArrayList<Edge>();

	public CopyOnWriteArrayList<Vertex> getVertices() {
		return vertices;
	}

	public CopyOnWriteArrayList<Edge> getEdges() {
		return edges;
	}

	public void putVertexInfo(Vertex vertex) {
		this.vertices.add(vertex);
	}

	public void putEdgeInfo(Edge edge) {
		this.edges.add(edge);
	}

}
