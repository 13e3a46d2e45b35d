package com.ca.apm.config;

import com.wily.org.apache.log4j.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads configurations from properties files, such as the agent profile.
 *
 */
public class FileConfigLoader implements IConfigurationLoader {
	static Logger logger = Logger.getLogger(FileConfigLoader.class);
	private Properties props;

	private FileConfigLoader(String fileName) {
		props = getConfig(fileName);
	}

	/**
	 * Every call reads the file again; nothing is shared or cached between instances.
	 */
	public static FileConfigLoader getInstance(String fileName) {
		return new FileConfigLoader(fileName);
	}

	public Properties getProps() {
		return props;
	}

	/**
	 * Get the properties of the file of that name: empty when it can't be read
	 */
	public Properties getConfig(String name) {
		Properties properties = new Properties();
		// A null name gives empty properties and a logged error, not an exception.
		if (name == null) {
			logger.error("No configuration file given, using the defaults");
			return properties;
		}
		try (InputStream in = new FileInputStream(name)) {
			properties.load(in);
		} catch (IOException e) {
			logger.error("Could not read " + name + ", using the defaults: " + e);
		}
		return properties;
	}
}
