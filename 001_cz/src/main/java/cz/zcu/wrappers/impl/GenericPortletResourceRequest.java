/*
 * Wraps a portlet ResourceRequest by passing it to the parent wrapper with a true flag, and keeps
 * the original so getResourceRequest can return it.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericBothCapableRequest;

import javax.portlet.ResourceRequest;

public class GenericPortletResourceRequest extends GenericPortletClientDataRequest implements GenericBothCapableRequest {

	/**
	 * Kept with its ResourceRequest type so the getter returns it without a cast.
	 */
	private ResourceRequest request;
	
	public GenericPortletResourceRequest(ResourceRequest request) {
		super(request, true);
		this.request = request;
	}

	public ResourceRequest getResourceRequest() {
		return request;
	}

}
