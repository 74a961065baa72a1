/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Sluzba portletu poskytujici model vyberu navigace pro portletovy request.
 */
public interface NavigationSelectionModelProvider {

	NavigationSelectionModel getNavigationSelectionModel(PortletRequest request, PortletResponse response) throws ModelException;
}
