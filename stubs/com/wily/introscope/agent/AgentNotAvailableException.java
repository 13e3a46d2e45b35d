/* Stand-in for the Introscope agent's exception for an agent that is not there. */
package com.wily.introscope.agent;

public class AgentNotAvailableException extends Exception {
}
