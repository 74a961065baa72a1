/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.model.NavigationSelectionModelHome (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.model;

/**
 * Domovske rozhrani modelu vyberu navigace z JNDI (portal:service/model/NavigationSelectionModel).
 */
public interface NavigationSelectionModelHome {

	NavigationSelectionModelProvider getNavigationSelectionModelProvider();
}
