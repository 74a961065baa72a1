/*
 * Adapts a ServletContext to GenericContext by forwarding resource lookups, path resolution and
 * attribute reads to it, and exposes the Spring web application context stored there. The
 * constructor builds its own GenericServletConfig, named by the request's pp_portlet parameter,
 * and passes itself as that config's context, so the two objects point at each other.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequestDispatcher;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class GenericServletContext  implements GenericContext {

	private ServletContext servletContext;
	private GenericConfig genericConfig;
	
	public GenericServletContext(GenericServletRequest genericServletRequest, ServletConfig servletConfig) {
		// Runs before servletContext is set, which works because the GenericServletConfig
		// constructor only stores the reference and does not read the context.
		this.genericConfig=new GenericServletConfig(genericServletRequest.getParameter("pp_portlet"), this, servletConfig);
		this.servletContext=servletConfig.getServletContext();
	}
	
	public URL getResource(String resource) throws MalformedURLException {
		return servletContext.getResource(resource);
	}

	public InputStream getResourceAsStream(String resource) {
		return servletContext.getResourceAsStream(resource);
	}

	public GenericRequestDispatcher getRequestDispatcher(String path) {
		// Each call makes a new wrapper; a null dispatcher from the container is wrapped as is and
		// fails only when include is called.
		return new GenericServletRequestDispatcher(servletContext.getRequestDispatcher(path));
	}

	public String getRealPath(String path) {
		return servletContext.getRealPath(path);
	}

	public GenericConfig getGenericConfig() {
		return genericConfig;
	}

	public Enumeration getAttributeNames() {
		return servletContext.getAttributeNames();
	}

	public Object getAttribute(String name) {
		return servletContext.getAttribute(name);
	}

	public BeanFactory getApplicationContext() {
		// Returns null when no root web application context is registered, while
		// getRequiredApplicationContext throws IllegalStateException in that case.
		return WebApplicationContextUtils.getWebApplicationContext(servletContext);
	}

	public BeanFactory getRequiredApplicationContext() {
		return WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);		
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

}
