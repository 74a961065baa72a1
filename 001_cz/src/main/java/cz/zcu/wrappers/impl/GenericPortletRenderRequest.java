/*
 * Wraps a portlet render request behind the generic render-request interface and keeps a typed
 * reference for callers that need the raw request.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericRenderRequest;

import javax.portlet.RenderRequest;

/**
 * Implementace wrapperu pro {@link RenderRequest}
 */
public class GenericPortletRenderRequest extends GenericPortletRequest implements GenericRenderRequest {

	/** Portletovy request */
	private RenderRequest request;

	/**
	 * Unlike the client-data wrappers, this constructor takes no multipart flag.
	 */
	public GenericPortletRenderRequest(RenderRequest request) {
		super(request);
		this.request = request;
	}
	
	public RenderRequest getRenderRequest() {
		return request;
	}

}
