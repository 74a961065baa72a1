/*
 * Presents an HttpServletRequest through the generic request interface shared with portlet
 * requests, plugging it into the multipart-aware superclass through the doGet parameter hooks. The
 * locale is fixed once at construction: a pp_locale parameter wins over the locale the container
 * reports. Portlet-only features get neutral answers: shared placeholder preferences that keep
 * nothing, no portlet mode, and isPortletRequest false. Sessions are wrapped in
 * GenericServletSession on each call, and resource URLs are built by GenericServletURL.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericBothCapableRequest;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.impl.multipart.GenericMultipartSupportRequestImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class GenericServletRequest extends  GenericMultipartSupportRequestImpl implements GenericBothCapableRequest {

	private javax.servlet.http.HttpServletRequest request;
	private Locale locale;
	
	/**
	 * Leaves needToAccessInputStream false.
	 */
	public GenericServletRequest(javax.servlet.http.HttpServletRequest request, boolean multipartEnabled) {
		this(request, multipartEnabled, false);
	}

	public GenericServletRequest(javax.servlet.http.HttpServletRequest request, boolean multipartEnabled, boolean needToAccessInputStream) {
		super(multipartEnabled, needToAccessInputStream);
		// Assigned before the locale lookup below, since doGetParameter and the other doGet hooks
		// read this field.
		this.request=request;
		
		// new Locale(value) takes the whole value as the language. For example "cs" gives language
		// cs, but "cs_CZ" is not split into language and country.
		String parameter = getParameter("pp_locale");
		if(parameter!=null){
			locale=new Locale(parameter);
		} else {
			locale=request.getLocale();
		}
	}

	/**
	 * Multipart handling is off for this form.
	 */
	public GenericServletRequest(javax.servlet.http.HttpServletRequest request) {
		this(request, false);
	}

	public void setAttribute(String name, Object value) {
		request.setAttribute(name, value);
	}

	public Enumeration getAttributeNames() {
		return request.getAttributeNames();
	}

	public Object getAttribute(String name) {
		return request.getAttribute(name);
	}

	public void removeAttribute(String name) {
		request.removeAttribute(name);
	}

	/**
	 * Superclass hooks that read straight from the wrapped servlet request.
	 */
	protected Map doGetParameterMap() {
		return request.getParameterMap();
	}

	protected Enumeration doGetParameterNames() {
		return request.getParameterNames();
	}

	protected  String[] doGetParameterValues(String name) {
		return request.getParameterValues(name);
	}

	public Locale getLocale() {
		return locale;
	}

	public ResourceInfo getResourceInfo() {
		return ResourceInfo.getResourceInfo(getLocale());
	}

	public String getRemoteUser() {
		return request.getRemoteUser();
	}

	/**
	 * Servlet requests have no stored preferences, so every request gets the same shared
	 * placeholder.
	 */
	public PortletPreferences getPortletPreferences() {
		return DUMMY_PORTLET_PREFERENCES;
	}

	/**
	 * Plain servlet requests have no portlet mode, so callers must expect null.
	 */
	public PortletMode getPortletMode() {
		return null;
	}

	public boolean isPortletRequest() {
		return false;
	}

	/**
	 * With create false the result is null when no session exists. Each call returns a new wrapper
	 * around the same HttpSession.
	 */
	public GenericSession getSession(boolean create) {
		HttpSession portletSession=request.getSession(create);
		return portletSession==null ? null  : new GenericServletSession(portletSession);
	}

	/**
	 * Under the Servlet API this creates a session when none exists yet.
	 */
	public GenericSession getSession() {
		HttpSession portletSession= request.getSession();
		return portletSession==null ? null  : new GenericServletSession(portletSession);
	}

	public String getContextPath() {
		return request.getContextPath();
	}

	protected String doGetParameter(String name) {
		return request.getParameter(name);
	}

	public javax.servlet.http.HttpServletRequest getServletRequest() {
		return request;
	}

	public InputStream getInputStream() throws IOException {
		return request.getInputStream(); 
	}

	public void setCharacterEncoding(String enc) throws UnsupportedEncodingException {
		request.setCharacterEncoding(enc);
	}

	public BufferedReader getReader() throws IOException {
		return request.getReader();
	}

	public String getCharacterEncoding(){
		return request.getCharacterEncoding();
	}
	
	public String getContentType() {
		return request.getContentType();
	}

	public String getPathInfo() {
		return request.getPathInfo();
	}

	
	public int getContentLength() {
 		return request.getContentLength();
	}

	public String getMethod() {
		return request.getMethod();
	}

	/**
	 * No response is passed, so the resource-call render URL is built from this request alone.
	 */
	public GenericURL createResourceURLToServlet(boolean generateJavascriptCode, String destinationElement, String formToSend) {
		return new GenericServletURL(this, null, GenericURL.URLType.RENDER, GenericURL.URLCallType.RESOURCE, generateJavascriptCode, destinationElement, formToSend);
	}

	/**
	 * Shared by all servlet requests. Reads return the caller's default, no key is read-only, and
	 * writes, reset and store change nothing.
	 */
	public static final PortletPreferences DUMMY_PORTLET_PREFERENCES = new PortletPreferences() {

		public boolean isReadOnly(String key) {
			return false;
		}

		public String getValue(String key, String def) {
			return def;
		}

		public String[] getValues(String key, String[] def) {
			return def;
		}

		public void setValue(String key, String value) throws ReadOnlyException {			
		}

		public void setValues(String key, String[] values) throws ReadOnlyException {			
		}

		public Enumeration<String> getNames() {
			return GenericServletRequest.EmptyEnumeration.EMPTY_ENUMERATION;
		}

		public Map<String, String[]> getMap() {
			return Collections.EMPTY_MAP;
		}

		public void reset(String key) throws ReadOnlyException {			
		}

		public void store() throws IOException, ValidatorException {
		}
	};

    /**
     * Typed empty enumeration returned by the placeholder preferences' getNames.
     */
    private static class EmptyEnumeration<E> implements Enumeration<E> {
        static final EmptyEnumeration<String> EMPTY_ENUMERATION = new EmptyEnumeration<String>();

        public boolean hasMoreElements() { return false; }
        public E nextElement() { throw new NoSuchElementException(); }
    }
	
}
