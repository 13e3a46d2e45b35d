/* Stand-in for the Introscope agent's own copy of log4j 1.x: hands on to reload4j, logging to the console at DEBUG. */
package com.wily.org.apache.log4j;

import org.apache.log4j.BasicConfigurator;

public class Logger {
	static {
		BasicConfigurator.configure();
	}

	private final org.apache.log4j.Logger logger;

	private Logger(org.apache.log4j.Logger logger) {
		this.logger = logger;
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(org.apache.log4j.Logger.getLogger(clazz));
	}

	public void debug(Object message) {
		logger.debug(message);
	}

	public void error(Object message) {
		logger.error(message);
	}
}
