/*
 * Gives the generic config view of a portlet. The name and resource bundles come from the portlet
 * config, while the context is the one that created this object and passed itself in from its own
 * constructor.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.PortletConfig;

public class GenericPortletConfig implements GenericConfig {

	private PortletConfig	portletConfig;
	private GenericContext	context;

	public GenericPortletConfig(GenericPortletContext context, PortletConfig portletConfig) {
		this.context = context;
		this.portletConfig = portletConfig;
	}

	public String getName() {
		return portletConfig.getPortletName();
	}

	public GenericContext getContext() {
		return context;
	}

	public ResourceBundle getResourceBundle(Locale locale) {
		return portletConfig.getResourceBundle(locale);
	}
}
