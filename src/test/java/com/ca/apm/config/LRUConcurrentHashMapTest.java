/*
 * Checks that an entry read before it expires stays in the map, and that the map later empties
 * itself.
 */
package com.ca.apm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LRUConcurrentHashMapTest {

	@Test
	public void keepsAValueWhileItIsReadAndDropsItOnceExpired() throws InterruptedException {
		LRUConcurrentHashMap<String, String> map = new LRUConcurrentHashMap<String, String>(3);
		map.putVal("172.17.0.2", "shop_web_1");
		Thread.sleep(2000);
		assertEquals("shop_web_1", map.get("172.17.0.2"));

		// This is 4 s after the put but 2 s after the read, so the entry must still be there.
		Thread.sleep(2000);
		assertFalse("read 2 s ago, so not expired", map.isEmpty());

		// Polling every 100 ms passes as soon as the entry is dropped, and the 5 s deadline stops
		// the test from hanging.
		long deadline = System.currentTimeMillis() + 5000;
		while (!map.isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertTrue(map.isEmpty());
	}
}
