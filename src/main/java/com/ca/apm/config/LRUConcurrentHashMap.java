/*
 * A ConcurrentHashMap that wraps each value stored through putVal with its last-access time, and a
 * background thread removes entries left unread too long. get unwraps the value and refreshes its
 * time. The map starts its own cleanup thread in the constructor, and that thread loops forever.
 */
package com.ca.apm.config;

import com.wily.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LRUConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {
	static Logger logger = Logger.getLogger(LRUConcurrentHashMap.class);
	public class LRUConcurrentHashMapObject {
		private Object k;
		private Object v;
		private long time;

		public LRUConcurrentHashMapObject(Object k, Object v) {
			this.k = k;
			this.setV(v);
			this.time = System.currentTimeMillis();
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public long getTime(Object key) {
			return time;
		}

		public Object getV() {
			return v;
		}

		public void setV(Object v) {
			this.v = v;
		}

	}

	/**
	 * Points back to this map so the CleanUp thread can iterate over its entries.
	 */
	private LRUConcurrentHashMap currentMap;

	public LRUConcurrentHashMap(long timeToExpire) {
		setCurrentMap(this);

		Thread t1 = new Thread(new CleanUp(timeToExpire));
		t1.start();

	}

	/**
	 * Stores the value inside a wrapper stamped with the current time; get expects every stored
	 * value to be such a wrapper.
	 */
	public void putVal(K key, V value) {
		LRUConcurrentHashMapObject obj = new LRUConcurrentHashMapObject(key, value);
		super.put(key, (V) obj);
	}

	/**
	 * Reading an entry resets its timestamp, so only entries left unread for the whole expiry
	 * period are removed.
	 */
	public V get(Object k) {
		LRUConcurrentHashMapObject obj = (LRUConcurrentHashMapObject) super.get(k);
		if (obj != null) {
			obj.setTime(System.currentTimeMillis());
		} else
			return null;
		return (V) obj.getV();
	}

	public class CleanUp implements Runnable {
		private long time;

		public CleanUp(long timeToExpire) {
			this.time = timeToExpire;
		}

		@Override
		public void run() {
			while (true) {
				try {
					Iterator it = currentMap.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						LRUConcurrentHashMapObject obj = (LRUConcurrentHashMapObject) entry.getValue();
						// The expiry is given in seconds and compared in milliseconds; with 90, an
						// entry idle for more than 90,000 ms is removed through the iterator.
						if ((System.currentTimeMillis() - obj.getTime())>(time * 1000)) {
							logger.debug("Removing entry from Map "+entry.getKey());
							it.remove();
						}
					}
					// Sweeps three times per expiry period: 90 seconds gives a 30,000 ms sleep,
					// and any value below 3 gives a zero-length sleep because of integer division.
					Thread.sleep((time / 3) * 1000);
				} catch (InterruptedException e) {
					logger.error(e);
				}
			}
		}

	}

	public LRUConcurrentHashMap getCurrentMap() {
		return currentMap;
	}

	public void setCurrentMap(LRUConcurrentHashMap hashMap) {
		this.currentMap = hashMap;
	}
}
