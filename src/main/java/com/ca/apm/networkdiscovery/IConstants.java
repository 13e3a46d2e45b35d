/*
 * Shared constants whose values are computed when the interface is first used, from system
 * properties and from the agent profile loaded through FileConfigLoader.
 */
package com.ca.apm.networkdiscovery;

import com.ca.apm.config.FileConfigLoader;

public interface IConstants {

	//Properties from profile
	String POLLING_INTERVAL = "docker.interval.seconds";
	String IS_SUSTAINABILITY_ON = "docker.monitor.sustainablity";
	String ATC_AUTHORIZATION_TOKEN = "apm.accesstoken";

	//Sustainability Metrics
	String kSustainablityPath="Agent Stats|Sustainability|ContainerFlow";

	//System Properties
	String nodeName = System.getProperty("nodename");

	//Endpoints
	String atcGETendpoint="/apm/appmap/graph/vertex/"; 

	//Default Values of Config
	FileConfigLoader loader = FileConfigLoader.getInstance(System.getProperty("com.wily.introscope.agentProfile"));
	/**
	 * Defaults to 60 when the profile lacks the key; otherwise the trimmed value is parsed.
	 */
	long pollingInterval = (loader.getProps().get(POLLING_INTERVAL)==null)?60:Long.parseLong(((String) loader.getProps().get(POLLING_INTERVAL)).trim());
	boolean isSustainabilityOn = true;
	
	/**
	 * A non-numeric value makes parseLong throw during initialization of the interface.
	 */
	long numOfEntries = Long.parseLong(loader.getProps().getProperty("sysdig.entry.scan", "1000").trim());
	/**
	 * Both sysdig settings are read in seconds and converted to milliseconds, so the default 600
	 * becomes 600,000.
	 */
	long sysdigCommandFrequency = 1000*Long.parseLong(loader.getProps().getProperty("sysdig.command.frequency", "600").trim());
	long sysdigCommandDuration = 1000*Long.parseLong(loader.getProps().getProperty("sysdig.command.duration", "90").trim());
	String monitoring_type= loader.getProps().getProperty("monitoring_type","DOCKER").trim();
	//Default value of ATC
	long kDefaultATCReportTime = 4 * 60 * 60 * 1000;
	String kDefaultLayer= "INFRASTRUCTURE";
	String kDefaultType="TTPlugin.DOCKER_FLOW_INFO";
	String kDefaultIDPrefix="DOCKER_FLOW_INFO:";
}
