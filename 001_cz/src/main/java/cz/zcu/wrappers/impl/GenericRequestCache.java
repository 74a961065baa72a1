/*
 * Keeps cache entries as attributes of one request, so they last only as long as that request.
 * Keys become attribute names through String.valueOf, so keys with the same string form share one
 * entry, and a null key is stored under "null".
 */
package cz.zcu.wrappers.impl;

import cz.zcu.cache.AbstractCache;
import cz.zcu.wrappers.GenericRequest;

public class GenericRequestCache extends AbstractCache{
	/**
	 * Marker stored in place of a null value, so the key still reads as present.
	 */
	private static final Object NULL_VALUE = new Object();
	private final GenericRequest request;

	public GenericRequestCache(GenericRequest request){
		this.request=request;
	}
	@Override
	public void insert(Object key, Object value) {
		request.setAttribute(String.valueOf(key), value == null?NULL_VALUE:value);
	}

	@Override
	public Object get(Object key) {
		Object val = request.getAttribute(String.valueOf(key));
		// The marker is turned back into null, so callers never see it.
		return val == NULL_VALUE ? null : val;
	}

	@Override
	public boolean containsKey(Object key) {
		// True also for keys stored with a null value, because those hold the marker.
		return request.getAttribute(String.valueOf(key)) != null;
	}

	@Override
	public void remove(Object key) {
		request.removeAttribute(String.valueOf(key));
	}

	@Override
	public void clear() {
	}

	@Override
	public long size() {
		return 0;
	}

}
