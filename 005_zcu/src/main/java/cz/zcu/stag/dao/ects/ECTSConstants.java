package cz.zcu.stag.dao.ects;

import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Codes and defaults for ECTS requests and course entry states.
 */
public class ECTSConstants {
    
	/**
	 *  Stav potvrzeni zadani predmetu o tom, ze byl predmet zadan normalne.
	 */
	public static final String ZADANI_PREDMETU_NORMAL = "N";
	
	/**
	 * Stav potvrzeni zadani predmetu o tom, ze byl predmet smazan.
	 */
	public static final String ZADANI_PREDMETU_DELETED = "D";

	/**
	 * Pocatecni stav prislusneho typu zadosti pro vyjezdove studenty.
	 */
	public static final long VYCHOZI_STAV_VYJEZD = 300;

	/**
	 * Initial state for the incoming request type, matching VYCHOZI_STAV_VYJEZD for outgoing ones.
	 */
	public static final long VYCHOZI_STAV_PRIJEZD = 400;
	
	/**
	 *  Kod stavu predmetu o tom, ze byl predmet pridan.
	 */
	public static final String ZADANI_PREDMETU_ADDED = "A";
	
	public static final String TYP_ZADOSTI_VYJEZD = "MV";

	public static final String TYP_ZADOSTI_PRIJEZD = "MP";

	/**
	 * Holds one select-box list per locale; it is filled once and never cleared, and access to it
	 * is unsynchronized.
	 */
	private static HashMap selectCache = new HashMap();
	
	/**
	 * Every caller for a locale gets the same cached list, so callers must not modify it.
	 */
	public static List getListForSelectBox(ResourceInfo resourceInfo) {
		List l = (List) selectCache.get(resourceInfo.getLocale());
		if (l == null) {
			l = new ArrayList();
			// Items are in the order N, A, D, and each is a map with "value" and "caption" keys.
			addMapItemToList(l, ZADANI_PREDMETU_NORMAL, resourceInfo.getString("ects.predmety.zadani.n"));
			addMapItemToList(l, ZADANI_PREDMETU_ADDED, resourceInfo.getString("ects.predmety.zadani.a"));
			addMapItemToList(l, ZADANI_PREDMETU_DELETED, resourceInfo.getString("ects.predmety.zadani.d"));
			selectCache.put(resourceInfo.getLocale(), l);
		}
		return l;
	}
	
	private static Map addMapItemToList(List l, String value, String caption) {
		HashMap m = new HashMap(2);
		m.put("value", value);
		m.put("caption", caption);
		l.add(m);
		return m;
	}
	
}
