package com.ca.apm.config;

import java.util.Properties;

/**
 * A class which implements this interface will have implementation for loading configurations.
 *
 */
public interface IConfigurationLoader {

	/**
	 * Get the configuration for a particular name
	 */
	public Properties getConfig(String name);
}
