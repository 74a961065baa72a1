/*
 * Exposes the body, encoding, length and method of a portlet client-data request through the
 * generic interface by delegating each call straight to the wrapped request. Subclasses pass their
 * more specific request types in and keep their own typed copies.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericClientDataRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.portlet.ClientDataRequest;

/**
 * Implementace wrapperu pro {@link ClientDataRequest}
 */
public class GenericPortletClientDataRequest extends GenericPortletRequest implements GenericClientDataRequest {

	/** Portletovy request */
	private ClientDataRequest request;

	public GenericPortletClientDataRequest(ClientDataRequest request, boolean multipartEnabled) {
		super(request, multipartEnabled);
		this.request = request;
	}

	/** @see #GenericPortletClientDataRequest(ClientDataRequest, boolean) */
	public GenericPortletClientDataRequest(ClientDataRequest request) {
		this(request, false);
	}

	public ClientDataRequest getClientDataRequest() {
		return request;
	}

	/**
	 * Per the portlet API, use either this stream or getReader for one request, not both, or the
	 * second call fails with IllegalStateException.
	 */
	public InputStream getInputStream() throws IOException {
		return request.getPortletInputStream();
	}

	/**
	 * This has to be called before the body is read through getReader, otherwise the portlet API
	 * rejects it.
	 */
	public void setCharacterEncoding(String enc) throws UnsupportedEncodingException {
		request.setCharacterEncoding(enc);
	}

	public BufferedReader getReader() throws UnsupportedEncodingException, IOException {
		return request.getReader();
	}

	public String getCharacterEncoding() {
		return request.getCharacterEncoding();
	}

	@Override
	public String getContentType() {
		return request.getContentType();
	}

	/**
	 * The portlet API returns -1 here when the body length is not known.
	 */
	public int getContentLength() {
		return request.getContentLength();
	}

	public String getMethod() {
		return request.getMethod();
	}

}
