/*
 * Pairs an application name with its container ids; the set passed in is stored, not copied.
 */
package com.ca.apm.networkdiscovery;

import java.util.Set;

public class ContainerInfo {
	private String applicationName;
	private Set<String> id;

	public ContainerInfo(String applicationName, Set<String> id) {
		this.applicationName = applicationName;
		this.id = id;
	}

	public Set<String> getId() {
		return id;
	}
}
