/* Stand-in for the Introscope agent's exception for a failed connection to its Enterprise Manager. */
package com.wily.isengard.messageprimitives;

public class ConnectionException extends Exception {

	public ConnectionException(String message) {
		super(message);
	}
}
