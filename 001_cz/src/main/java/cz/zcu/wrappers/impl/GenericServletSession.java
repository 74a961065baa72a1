/*
 * Wraps an HttpSession for code written against portlet-style session scopes. A servlet has one
 * session scope, so the plain and AppScope methods do the same thing. The BothScopes methods
 * ignore the portlet key and work on the application key together with a companion key that has
 * "_date" appended.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericSession;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

public class GenericServletSession implements GenericSession {

	private HttpSession session;
	
	public GenericServletSession(HttpSession session) {
		this.session=session;
	}
	
	public Object getAttribute(String name) {
		return session.getAttribute(name);
	}

	public Object getAttributeAppScope(String name) {
		return session.getAttribute(name);
	}

	/**
	 * The portlet key is ignored; only appScopeKey is read.
	 */
	public Object getAttributeBothScopes(String portletScopeKey, String appScopeKey) {
		return getAttributeAppScope(appScopeKey);
	}

	public void removeAttribute(String name) {
		session.removeAttribute(name);
	}

	public void removeAttributeAppScope(String name) {
		session.removeAttribute(name);
	}

	public void removeAttributeBothScopes(String portletScopeKey, String appScopeKey) {
		removeAttributeAppScope(appScopeKey);
		// Also removes the timestamp companion, so no stale "_date" entry is left behind.
		removeAttributeAppScope(appScopeKey+"_date");
	}

	public void setAttribute(String name, Object value) {
		session.setAttribute(name, value);
	}

	public void setAttributeAppScope(String name, Object value) {
		session.setAttribute(name, value);
	}

	public void setAttributeBothScopes(String portletScopeKey, String appScopeKey, Object value) {
		setAttributeAppScope(appScopeKey, value);
		// Records when the value was stored, in epoch milliseconds. For example, key "cart" writes
		// both "cart" and "cart_date".
		setAttributeAppScope(appScopeKey+"_date", Long.valueOf(System.currentTimeMillis()));
	}

	public Enumeration getAttributeNames() {
		return session.getAttributeNames();
	}

	public Enumeration getAttributeNamesAppScope() {
		return session.getAttributeNames();
	}

	public boolean isNew() {
		return session.isNew();
	}

	public HttpSession getHttpSession() {
		return session;
	}

	public String getId() {
		return session.getId();
	}
}
