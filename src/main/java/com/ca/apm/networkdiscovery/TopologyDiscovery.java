package com.ca.apm.networkdiscovery;

import com.ca.apm.config.LRUConcurrentHashMap;
import com.wily.org.apache.log4j.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class TopologyDiscovery implements IConstants {

	public static volatile CopyOnWriteArraySet<String> gIpEdgeInfo;
	public static volatile LRUConcurrentHashMap<String,ContainerDetails> gIpAddressAndContainerDetails;
	public static volatile LRUConcurrentHashMap<String,Long> externalIPAddressList;
	public static volatile CopyOnWriteArraySet<String> gGateWayInfo;
	public static volatile AtomicInteger inputCount = new AtomicInteger(0); 
	public static volatile AtomicInteger newEdges = new AtomicInteger(0);
	public static volatile ConcurrentHashMap<String, ContainerInfo> containerInfo;
	static Logger logger=null;

	public static void main(String[] args) {
	
	}
}
