/* Stand-in for the Introscope agent's module feedback: prints to the console with the module's name. */
package com.wily.util.feedback;

public class IModuleFeedbackChannel {

	public void debug(Module module, String message) {
		System.out.println("DEBUG [" + module + "] " + message);
	}

	public void error(Module module, String message) {
		System.out.println("ERROR [" + module + "] " + message);
	}

	public void error(Throwable throwable) {
		System.out.println("ERROR " + throwable);
	}
}
