/*
 * Runs as a background thread that drains the shared set of "source->target" IP edges filled by
 * TopologyDiscovery, builds a graph of placeholder vertices and edges from them, and POSTs it as
 * JSON to the APM server over the agent's connection. The run loop wakes every 15 seconds and
 * flushes when the set holds more than 50 entries, or when it is non-empty and the polling
 * interval has passed since run began. createEdges builds the graph and removes each processed
 * entry from the set. processATCData records the payload size as a metric and sends it through the
 * client from getAuthorizationClient, and printMap only logs state before each flush.
 */
package com.ca.apm.networkdiscovery;

import com.ca.apm.atc.ApmData;
import com.ca.apm.atc.Edge;
import com.ca.apm.atc.Graph;
import com.ca.apm.atc.Vertex;
import com.ca.apm.config.LRUConcurrentHashMap;
import com.google.gson.Gson;
import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.connection.IsengardServerConnectionManager;
import com.wily.introscope.spec.server.appmap.remotehttp.RemoteHttpCallClient;
import com.wily.introscope.spec.server.appmap.remotehttp.RemoteHttpResponse;
import com.wily.isengard.messageprimitives.ConnectionException;
import com.wily.isengard.messageprimitives.service.ServiceException;
import com.wily.isengard.postoffice.PostOffice;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PostEdgeInfo extends Thread implements Runnable, IConstants{

	/**
	 * Counts every edge entry createEdges has processed since the class loaded; nothing here
	 * resets it.
	 */
	public static volatile AtomicInteger numberofEdges = new AtomicInteger(0); 
	private final static Module kModule = new Module("PostEdgeInfo");
	final String fResourcePath = "/apm/appmap/ats/graph/store";
	static IModuleFeedbackChannel logger=null;
	
	public void run() {
		long lastPollTime = System.currentTimeMillis();
		try {
			// The logger is fetched once at thread start and stored in a static field that every
			// method below uses; if the agent is unavailable it stays null.
			logger = AgentShim.getAgent().IAgent_getModuleFeedback();
		} catch (AgentNotAvailableException e) {
			e.printStackTrace();
		}
			while(true){
			// Example: 51 queued edges flush at once, while 3 edges flush only after
			// pollingInterval seconds; the seconds are multiplied by 1000L so the comparison is in
			// milliseconds and done in long arithmetic.
			if ((TopologyDiscovery.gIpEdgeInfo.size() > 50) 
					|| ((System.currentTimeMillis() - lastPollTime > pollingInterval*1000L) && (TopologyDiscovery.gIpEdgeInfo.size() > 0))){
				printMap();
				createEdges();
			}		
			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
				logger.error(e);
			}
		}
	}
	private void createEdges() {
		Graph graph = new Graph();
		// A CopyOnWriteArraySet iterator walks a snapshot taken when the loop starts, so edges the
		// capture loop adds meanwhile wait for the next flush, and the removals below do not
		// disturb this iteration.
		for (String edgeEntry : TopologyDiscovery.gIpEdgeInfo) {
			// split the edges info to find source and destination id.
			String []splited = edgeEntry.split("->");
			String source = splited[0];
			String target = splited[1];
			logger.debug(kModule,"Creating edges "+edgeEntry);
			numberofEdges.incrementAndGet();
			
			// A fresh Vertex is built for each endpoint of each edge, so an IP that appears in
			// several edges yields several Vertex objects that share one id.
			Vertex sourceVertex = createDummyVertex(source);
			Vertex targetVertex = createDummyVertex(target);

			// Create Edge
			Edge edge = new Edge();
			edge.setSource(sourceVertex.getId());
			edge.setTarget(targetVertex.getId());
			graph.putEdgeInfo(edge);

			// Create Vertix
			graph.putVertexInfo(sourceVertex);
			graph.putVertexInfo(targetVertex);
			
			// The rebuilt string equals edgeEntry, so each edge is dropped once added to the
			// graph; if sysdig sees the same connection again, it is re-added and sent again.
			TopologyDiscovery.gIpEdgeInfo.remove(source+"->"+target);
		}
		// The whole batch is sent as one graph in a single POST.
		processATCData(graph);
		
	}
	/**
	 * The vertex id is kDefaultIDPrefix followed by the IP, and the IP also serves as name and
	 * server address; the vertex-type attribute comes from the "type" environment variable and is
	 * null when that is unset.
	 */
	private Vertex createDummyVertex(String source) {
		Vertex sourceVertex = new Vertex();
		HashMap<String, String> attr = new HashMap<String, String>();
		// add attributes
		attr.put("type", kDefaultType);
		attr.put("name", source);
		attr.put("TTPlugin.Server Address", source);
		attr.put("TTPlugin.sourceID", "docker flow agent");

		attr.put("TTPlugin.DOCKER_FLOW_INFO.Vertex type", System.getenv("type"));

		sourceVertex.setId(kDefaultIDPrefix + source);

		sourceVertex.setAttributes(attr);
		return sourceVertex;
	}
	
/**
 * A new client is built for every POST; it returns null when construction throws, which
 * processATCData checks.
 */
private RemoteHttpCallClient getAuthorizationClient() {
	
		IsengardServerConnectionManager conn = null;
		try {
			conn = AgentShim.getAgent().IAgent_getIsengardServerConnection();
		} catch (AgentNotAvailableException e) {
			e.printStackTrace();
		}
		// This needs the agent to have a connected server.
		PostOffice pOffice = conn.getConnectedServer().getPostOffice();
		RemoteHttpCallClient rhttpCallClient = null;
		
		try{
			rhttpCallClient = new RemoteHttpCallClient(pOffice, 15);
		}
		catch (ConnectionException e){
			logger.error(e);
		} catch (ServiceException e) {
			logger.error(e);
		}
		return rhttpCallClient;
	}
private void processATCData(Graph graph) {
		Gson gson = new Gson();
		ApmData apmData = new ApmData(graph);
		String postData = gson.toJson(apmData);
		try {
			// Records the JSON length as a data point under kSustainablityPath plus ":Graph Data
			// Size".
			AgentShim.getAgent().IAgent_getDataAccumulatorFactory().safeGetLongIntervalCounterDataAccumulator(kSustainablityPath + ":Graph Data Size").ILongAggregatingDataAccumulator_recordDataPoint(postData.length());	
		} catch (AgentNotAvailableException e) {
			e.printStackTrace();
		}
		
		logger.debug(kModule,"JSON String : Length = " + postData.length());
		logger.debug(kModule," Data=" + postData);

		// send data to Apm Server
		RemoteHttpCallClient rhttpCallClient = getAuthorizationClient();
		if(rhttpCallClient==null) {
			logger.error(kModule,"No RemoteHttpCallClient found. Check your system property ");
			return;
		}
		try {
			// Errors are only logged, and the edges were already removed from the shared set, so a
			// failed POST is not retried.
			RemoteHttpResponse response = rhttpCallClient.doPost(fResourcePath, postData, null);
			logger.debug(kModule,"Response Code on POST operation : "+response.getHttpCode());
		} catch (ConnectionException e) {
			logger.error(e);
		} catch (UnsupportedEncodingException e) {
			logger.error(e);
		}
		
	}

	private void printMap() {
		logger.debug(kModule,"Size of the TopologyDiscovery.gIpAddressAndContainerID " + TopologyDiscovery.gIpAddressAndContainerDetails.size());
		
		for (Map.Entry<String, ?> entry :
			TopologyDiscovery.gIpAddressAndContainerDetails.entrySet()) {
			String key = entry.getKey();
			// Each map value is a LRUConcurrentHashMapObject wrapper; getV yields the
			// ContainerDetails, which is logged as "containerId--type".
			String value = ((ContainerDetails) ((LRUConcurrentHashMap.LRUConcurrentHashMapObject) entry.getValue()).getV()).getContainer_id()+"--"+((ContainerDetails) ((LRUConcurrentHashMap.LRUConcurrentHashMapObject) entry.getValue()).getV()).getType();
			logger.debug(kModule,key + " : " + value);
		}
		logger.debug(kModule,"Size of the TopologyDiscovery.gIpEdgeInfo is " + TopologyDiscovery.gIpEdgeInfo.size());
		logger.debug(kModule,"Topology Discovery = " + TopologyDiscovery.gIpEdgeInfo);
		
	}
}
