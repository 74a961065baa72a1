/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.navigation.NavigationNode (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal.navigation;

import com.ibm.portal.ObjectID;

import java.util.Locale;

/**
 * Uzel navigace portalu (stranka, slozka).
 */
public interface NavigationNode {

	ObjectID getObjectID();

	/**
	 * Titulek uzlu v danem jazyce, nebo null, pokud v nem titulek neni.
	 */
	String getTitle(Locale locale);
}
