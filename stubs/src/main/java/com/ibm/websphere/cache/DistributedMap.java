/*
 * Stand-in for the WebSphere Application Server dynamic cache map (com.ibm.websphere.cache.DistributedMap),
 * which cz.zcu.cache.DynaCacheImpl looks up by its JNDI name. Called members only: the Map operations and
 * the put with extra cache settings (three int settings and dependency ids).
 */
package com.ibm.websphere.cache;

import java.util.Map;

public interface DistributedMap extends Map {

	/**
	 * Puts a value with extra cache settings; a plain implementation may store it as a plain put.
	 */
	Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy, Object[] dependencyIds);
}
