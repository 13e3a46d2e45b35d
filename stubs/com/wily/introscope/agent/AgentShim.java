/*
 * Stand-in for the Introscope agent, the host program that this runs beside: one agent, whose
 * metrics are printed on standard output, whose module feedback goes to the console and whose
 * Enterprise Manager is the one at the URL of the system property agentManager.url.1.
 */
package com.wily.introscope.agent;

import com.wily.introscope.agent.connection.IsengardServerConnectionManager;
import com.wily.util.feedback.IModuleFeedbackChannel;

public class AgentShim {
	private static final AgentShim agent = new AgentShim();

	public static AgentShim getAgent() throws AgentNotAvailableException {
		return agent;
	}

	public DataAccumulatorFactory IAgent_getDataAccumulatorFactory() {
		return new DataAccumulatorFactory();
	}

	public IModuleFeedbackChannel IAgent_getModuleFeedback() {
		return new IModuleFeedbackChannel();
	}

	public IsengardServerConnectionManager IAgent_getIsengardServerConnection() {
		return new IsengardServerConnectionManager();
	}
}
