/*
 * Node of a graph: a string id and string attributes, filled by Gson from the posted JSON.
 */
package com.ca.apm.atc;

import java.util.HashMap;

public class Vertex {
	String id;
	HashMap<String, String> attributes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAttributes(HashMap<String, String> attributes) {
		this.attributes = attributes;
	}
}
