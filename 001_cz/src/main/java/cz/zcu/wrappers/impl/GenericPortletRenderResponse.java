/*
 * Adapts a portlet render response to the generic MIME-response wrapper, adding only typed access
 * to the original response.
 */
package cz.zcu.wrappers.impl;

import javax.portlet.PortletConfig;
import javax.portlet.RenderResponse;

/**
 * Implementace wrapperu pro {@link RenderResponse}
 */
public class GenericPortletRenderResponse extends GenericPortletMimeResponse {

	public GenericPortletRenderResponse(PortletConfig portletConfig, GenericPortletRequest genericRequest, RenderResponse response) {
		super(portletConfig, genericRequest, response);
	}
	
	/**
	 * The cast holds because the constructor only accepts a RenderResponse.
	 */
	public RenderResponse getRenderResponse() {
		return (RenderResponse) getMimeResponse();
	}
	
}
