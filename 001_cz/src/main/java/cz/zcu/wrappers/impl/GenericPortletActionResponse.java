/*
 * Adapts a portlet action response. Render parameters and redirects go to the portlet response,
 * and a flag records whether a redirect was issued. Body output, namespace and content type throw
 * UnsupportedOperationException. The locale comes from the request passed to the constructor, and
 * is also unsupported when that request is null.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericActionResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.ActionResponse;

public class GenericPortletActionResponse extends GenericPortletResponse implements GenericActionResponse {

	private ActionResponse	response;
	/**
	 * Set only after the portlet redirect call returns, so it stays false if sendRedirect throws.
	 */
	private boolean			redirectSent	= false;

	public GenericPortletActionResponse(GenericPortletActionRequest request, ActionResponse response) {
		super(request, response);
		this.response = response;
	}

	public ActionResponse getResponse() {
		return response;
	}

	public void setRenderParameter(String key, String value) {
		// A pair with a null key or a null value is dropped silently instead of being passed to
		// the portlet response.
		if (key != null && value != null) {
			response.setRenderParameter(key, value);
		}
	}

	public void sendRedirect(String redirect) throws IOException {
		response.sendRedirect(redirect);
		this.redirectSent = true;
	}

	public boolean isRedirectSent() {
		return this.redirectSent;
	}

	public PrintWriter getWriter() throws IOException {
		throw new UnsupportedOperationException("GenericPortletActionResponse.getWriter() neni podporovano!");
	}

	public OutputStream getOutputStream() throws IOException {
		throw new UnsupportedOperationException("GenericPortletActionResponse.getOutputStream() neni podporovano!");
	}

	public Locale getLocale() {
		if( request == null ) {
			throw new UnsupportedOperationException("GenericPortletActionResponse.getLocale() neni podporovano!");
		}
		return request.getLocale();
	}

	public String getNamespace() {
		throw new UnsupportedOperationException("GenericPortletActionResponse.getNamespace() neni podporovano!");
	}

	public void setContentType(String contentType) {
		throw new UnsupportedOperationException("GenericPortletActionResponse.setContentType() neni podporovano!");
	}
}
