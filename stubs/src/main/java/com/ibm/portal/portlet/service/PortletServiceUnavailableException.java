/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.portlet.service.PortletServiceUnavailableException (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.portlet.service;

/**
 * Sluzba portletu neni k dispozici.
 */
public class PortletServiceUnavailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public PortletServiceUnavailableException(String message) {
		super(message);
	}
}
