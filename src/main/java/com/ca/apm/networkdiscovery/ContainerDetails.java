/*
 * Fixed pair of a container id and its type string, set once by the constructor and then only
 * read.
 */
package com.ca.apm.networkdiscovery;

public class ContainerDetails {
	private String container_id;
	private String type;

	public ContainerDetails(String container_id, String type) {
		this.container_id = container_id;
		this.type = type;
	}

	public String getContainer_id() {
		return container_id;
	}

	public String getType() {
		return type;
	}
}
