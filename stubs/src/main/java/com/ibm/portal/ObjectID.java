/*
 * Stand-in for the IBM WebSphere Portal API class com.ibm.portal.ObjectID (not served by any registry): only the members
 * that the project calls, written from its callers. The real object is looked up through JNDI in the portal.
 */
package com.ibm.portal;

/**
 * Identifikator objektu portalu.
 */
public interface ObjectID {

	/**
	 * Jednoznacne jmeno objektu (muze byt null, pokud objekt nema jednoznacne jmeno).
	 */
	String getUniqueName();
}
