/*
 * Supplies a servlet-side configuration: the name given at construction, the context that created
 * it, and a resource bundle picked by locale through ResourceInfo.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;

public class GenericServletConfig implements GenericConfig {

	private String portletName;
	private ServletConfig servletConfig;
	private GenericContext context;
	
	public GenericServletConfig(String portletName, GenericServletContext context, ServletConfig servletConfig) {
		this.portletName=portletName;
		this.servletConfig=servletConfig;
		this.context=context;
	}
	
	public String getName() {
		return portletName;
	}

	public GenericContext getContext() {
		return context;
	}

	/**
	 * The bundle depends only on the locale, so every config returns the same bundle for a given
	 * locale whatever its name.
	 */
	public ResourceBundle getResourceBundle(Locale locale) {
		return ResourceInfo.getResourceInfo(locale).getBundle();
	}

}
