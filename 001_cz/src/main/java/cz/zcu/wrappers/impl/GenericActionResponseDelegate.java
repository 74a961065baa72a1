/*
 * Presents a generic response as an action response by forwarding headers, status, content type
 * and encoding, writers and streams, DOM elements, properties, URL encoding and request lookups to
 * the wrapped response. Setting render parameters and redirecting have no effect through this
 * class. Code that depends on them only works with an action response that implements them, such
 * as the portlet one. Writers and streams come from the wrapped response, so output written here
 * lands in that response's body.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class GenericActionResponseDelegate implements GenericActionResponse {

	/**
	 * Target of every forwarded call, set once by the constructor.
	 */
	private GenericResponse response;

	public GenericActionResponseDelegate(GenericResponse response) {
		this.response = response;
	}

	@Override
	public void setRenderParameter(String key, String value) {
		// Intentionally a no-op in this delegate.
	}

	@Override
	public void sendRedirect(String redirect) throws IOException {
		// Intentionally a no-op in this delegate.
	}

	@Override
	public void setContentLength(long contentLength) {
		response.setContentLength(contentLength);
	}

	@Override
	public PrintWriter getWriter() throws IOException {
		return response.getWriter();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return response.getOutputStream();
	}

	@Override
	public Locale getLocale() {
		return response.getLocale();
	}

	@Override
	public void flushBuffer() throws IOException {
		response.flushBuffer();
	}

	@Override
	public String getNamespace() {
		return response.getNamespace();
	}

	@Override
	public void setCharacterEncoding(String encoding) {
		response.setCharacterEncoding(encoding);
	}

	@Override
	public Element createElement(String tagName) throws DOMException {
		return response.createElement(tagName);
	}

	/**
	 * The three addProperty overloads, for strings, DOM elements and cookies, each forward to the
	 * matching overload on the wrapped response.
	 */
	@Override
	public void addProperty(String key, String value) {
		response.addProperty(key, value);
	}

	@Override
	public void setContentType(String contentType) {
		response.setContentType(contentType);
	}

	@Override
	public void addProperty(String key, Element element) {
		response.addProperty(key, element);
	}

	@Override
	public void setHeader(String name, String value) {
		response.setHeader(name, value);
	}

	@Override
	public void setStatus(int status) {
		response.setStatus(status);
	}

	@Override
	public void addProperty(Cookie cookie) {
		response.addProperty(cookie);
	}

	@Override
	public void setProperty(String key, String value) {
		response.setProperty(key, value);
	}

	@Override
	public String encodeURL(String s) {
		return response.encodeURL(s);
	}

	@Override
	public GenericRequest getGenericRequest() {
		return response.getGenericRequest();
	}

	@Override
	public HttpServletResponse getServletResponse() {
		return response.getServletResponse();
	}

	@Override
	public String getContextPath() {
		return response.getContextPath();
	}

	/**
	 * Parameter lookup goes through the response rather than a request. Any defaults the wrapped
	 * response supplies for missing names apply here too.
	 */
	@Override
	public String getRequestParameter(String name) {
		return response.getRequestParameter(name);
	}

}
