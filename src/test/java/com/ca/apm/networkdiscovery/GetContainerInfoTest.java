/*
 * Runs the container scan once and checks TopologyDiscovery.containerInfo. It expects exactly two
 * keys, shop with two ids and Others with one, so any other container seen must be left out.
 */
package com.ca.apm.networkdiscovery;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class GetContainerInfoTest {

	@Test
	public void groupsTheContainerIdsByApplicationAndSkipsTheAgent() {
		new GetContainerInfo().run();

		assertEquals(new HashSet<String>(Arrays.asList("shop", "Others")), TopologyDiscovery.containerInfo.keySet());
		assertEquals(new HashSet<String>(Arrays.asList("3f2a9c1b7d40", "8e1d4b6a2c95")),
				TopologyDiscovery.containerInfo.get("shop").getId());
		assertEquals(new HashSet<String>(Arrays.asList("b7c0e5f31a28")), TopologyDiscovery.containerInfo.get("Others").getId());
	}
}
