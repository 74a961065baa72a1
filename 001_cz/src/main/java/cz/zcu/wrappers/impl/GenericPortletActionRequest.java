/*
 * Wraps a portlet action request in the shared action-request interface, passing it up to the
 * client-data wrapper while also keeping a typed reference to it.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericActionRequest;

import javax.portlet.ActionRequest;

/**
 * Implementace wrapperu pro {@link ActionRequest}
 */
public class GenericPortletActionRequest extends GenericPortletClientDataRequest implements GenericActionRequest {

	/** Portletovy request */
	private ActionRequest request;

	/**
	 * The multipart flag is only forwarded to the superclass; the typed field lets
	 * getActionRequest return the request without a cast.
	 */
	public GenericPortletActionRequest(ActionRequest request, boolean multipartEnabled) {
		super(request, multipartEnabled);
		this.request = request;
	}

	/** @see #GenericPortletActionRequest(ActionRequest, boolean) */
	public GenericPortletActionRequest(ActionRequest request) {
		// Multipart handling is off unless the two-argument constructor is used.
		this(request, false);
	}

	public ActionRequest getActionRequest() {
		return request;
	}

	@Override
	public String getContentType() {
		return request.getContentType();
	}

}
