/*
 * Adapts a portlet context to the generic context interface. Resources, real paths and attributes
 * are read from the portlet context, dispatchers are wrapped in generic ones, and Spring
 * application contexts are looked up through the portlet utilities. The constructor creates the
 * matching config and hands it this object, so context and config refer to each other.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequestDispatcher;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.web.portlet.context.PortletApplicationContextUtils;

public class GenericPortletContext implements GenericContext {

	private PortletContext	portletContext;
	private GenericConfig	genericConfig;

	public GenericPortletContext(PortletConfig portletConfig, PortletContext portletContext) {
		// The config is built before portletContext is assigned. Its constructor only stores the
		// reference, so no context call happens while this object is half built.
		this.genericConfig = new GenericPortletConfig(this, portletConfig);
		this.portletContext = portletContext;
	}

	public URL getResource(String resource) throws MalformedURLException {
		return portletContext.getResource(resource);
	}

	public InputStream getResourceAsStream(String resource) {
		return portletContext.getResourceAsStream(resource);
	}

	public GenericRequestDispatcher getRequestDispatcher(String path) {
		return new GenericPortletRequestDispatcher(portletContext.getRequestDispatcher(path));
	}

	public String getRealPath(String path) {
		return portletContext.getRealPath(path);
	}
	
	public GenericConfig getGenericConfig() {
		return genericConfig;
	}

	public Enumeration getAttributeNames() {
		return portletContext.getAttributeNames();
	}

	public Object getAttribute(String name) {
		return portletContext.getAttribute(name);
	}

	/**
	 * Spring's lookup returns null when no web application context is registered. The required
	 * variant below throws IllegalStateException instead.
	 */
	@Override
	public BeanFactory getApplicationContext() {
		return PortletApplicationContextUtils.getWebApplicationContext(portletContext);
	}

	@Override
	public BeanFactory getRequiredApplicationContext() {
		return PortletApplicationContextUtils.getRequiredWebApplicationContext(portletContext);
	}
}
