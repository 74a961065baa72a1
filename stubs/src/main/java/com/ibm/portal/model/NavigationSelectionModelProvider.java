/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.model.NavigationSelectionModelProvider (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationSelectionModel;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Poskytuje model vyberu navigace pro servletovy request.
 */
public interface NavigationSelectionModelProvider {

	NavigationSelectionModel getNavigationSelectionModel(ServletRequest request, ServletResponse response) throws ModelException;
}
