/* Stand-in for the Introscope agent's connection to its Enterprise Manager: the one at the URL of the system property agentManager.url.1. */
package com.wily.introscope.agent.connection;

import com.wily.isengard.postoffice.PostOffice;

public class IsengardServerConnectionManager {

	public ConnectedServer getConnectedServer() {
		return new ConnectedServer();
	}

	public static class ConnectedServer {
		public PostOffice getPostOffice() {
			return new PostOffice(System.getProperty("agentManager.url.1"));
		}
	}
}
