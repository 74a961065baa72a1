/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.navigation.NavigationSelectionModel (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.navigation;

import java.util.Iterator;

/**
 * Cesta navigaci portalu k aktualne vybrane strance, od korene.
 */
public interface NavigationSelectionModel {

	/**
	 * Uzly ({@link NavigationNode}) cesty od korene k vybrane strance.
	 */
	Iterator iterator();
}
