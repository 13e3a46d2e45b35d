/* Stand-in for the Introscope agent's name of a module that logs. */
package com.wily.util.feedback;

public class Module {
	private final String name;

	public Module(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
