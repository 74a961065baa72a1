/*
 * Looks up code-list values by domain name and key, returning null when the domain is absent
 * instead of failing.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CiselnikyNew {

    /**
     * Raw map from domain name to CiselnikDomenaNew; getDomeny returns it live, so it can be
     * filled through that getter.
     */
    private final Map domeny = new HashMap(64);	

	public Map getDomeny() {
		return domeny;
	}

	public CiselnikDomenaNew getDomena(String domena) {
		return (CiselnikDomenaNew)domeny.get(domena);
	}


	public String getCiselnikValue(String domena, String key) {
		CiselnikDomenaNew dom = (CiselnikDomenaNew)domeny.get(domena);
		if(dom == null)
			return null;
		return dom.getValueCs(key);
	}

	/**
	 * Locale-aware variant that delegates to the domain's getValue.
	 */
	public String getCiselnikValue(String domena, String key, Locale locale) {
		CiselnikDomenaNew dom = (CiselnikDomenaNew)domeny.get(domena);
		if(dom == null)
			return null;
		return dom.getValue(key, locale);
	}


}
