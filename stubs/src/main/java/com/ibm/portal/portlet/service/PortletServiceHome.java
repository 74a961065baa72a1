/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.portlet.service.PortletServiceHome (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.portlet.service;

/**
 * Tovarna sluzby portletu ziskana z JNDI (portletservice/&lt;rozhrani sluzby&gt;).
 */
public interface PortletServiceHome {

	/**
	 * Vrati implementaci sluzby daneho rozhrani.
	 */
	Object getPortletService(Class serviceInterface) throws PortletServiceUnavailableException;
}
