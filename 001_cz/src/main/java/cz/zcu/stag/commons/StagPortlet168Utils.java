/*
 * Static helpers for portlet code. They supply a null fallback and look up the start and end times
 * of one lesson in a time-series map. They return the login name of the current user from either
 * request type. They also build two localized code lists: contract states and contract filters by
 * deletion side. Each list is built on its first call, kept in a static field and returned again
 * on every later call.
 */
package cz.zcu.stag.commons;

import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.wrappers.GenericRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Verze pro StagPortlet168
 */
public class StagPortlet168Utils {
	public static final String SESSION_BEAN = "sessionBean";

	/** The logger. */
	private static final Logger logger = Logger.getLogger(StagPortlet168Utils.class);

	/**
	 * Vráti hodnotu z prvého parametra, pokiaľ je nastavená (nie je NULL).
	 * Ak je hodnota z prvého parametra NULL, vráti hodnotu z druhého parametra
	 * @param o
	 * @param nullValue
	 * @return
	 */
	public static Object nvl(Object o, Object nullValue) {
		if (o == null)
			return nullValue;
		return o;
	}

	/** vraci od ktere do ktere hodiny dana hodina casove rady probiha */
	public static String[] getKalendarCasHodiny (Map casovaRada, String hodina) {
		// The map must hold a "hodiny" list of row maps with HODINA, CAS_OD and CAS_DO keys. The
		// scan compares HODINA via toString, so an Integer 3 matches "3", and the first matching
		// row wins.
		List hodiny = (List)casovaRada.get("hodiny");
		for (int i = 0; i < hodiny.size(); i++) {
			Map map = (Map)hodiny.get(i);
			// A row without a HODINA value throws NullPointerException here.
			if (map.get("HODINA").toString().equals(hodina)) {
				return new String[]{(String)map.get("CAS_OD"),(String)map.get("CAS_DO")};
			}
		}
		//pokud se sem dostanu, je to chyba. hodina v casove rade nebyla nalezena
		throw new IllegalArgumentException("V teto casove rade neni dana hodina: "+hodina+". Kontaktujte spravce.");
	}

	/**
	 * These fields are null until the matching getter first runs, and they then hold the list that
	 * the getter returns.
	 */
	private static List<KeyValueLocalized> stavSmlouvy = null;
	private static List<KeyValueLocalized> oznaceniSmlouvy = null;

	public static List<? extends KeyValueLocalized> getStavySmlouvy() {
		if (stavSmlouvy != null)
			return stavSmlouvy;
		// The number passed to the constructor only sets the starting capacity and does not limit
		// the list's size.
		stavSmlouvy = new ArrayList<KeyValueLocalized>(3);
		stavSmlouvy.add(new CommonKeyValueLocalized("U", "ukončené", "terminated", true, 1));
		stavSmlouvy.add(new CommonKeyValueLocalized("A", "aktuální", "actual", true, 2));
		stavSmlouvy.add(new CommonKeyValueLocalized("B", "budoucí", "future", true, 3));
		return stavSmlouvy;
	}

	public static List<? extends KeyValueLocalized> getOznaceniSmlouvy() {
		// Once the list is built, this returns the same list to every caller, so any change a
		// caller makes is seen by all others.
		if(oznaceniSmlouvy!=null)return oznaceniSmlouvy;
		oznaceniSmlouvy = new ArrayList<KeyValueLocalized> (6);
		oznaceniSmlouvy.add(new CommonKeyValueLocalized("OBOUSTRANNE_NESMAZANE", "všechny mimo oboustranně smazaných", "except for both sides erased", true, 1));
		oznaceniSmlouvy.add(new CommonKeyValueLocalized("JEN_NAMI_SMAZANE", "jen námi smazané", "deleted only by us", true, 2));
		oznaceniSmlouvy.add(new CommonKeyValueLocalized("JEN_PROTISTRANOU_SMAZANE", "jen protistranou smazané", "only deleted by the counterparty", true, 3));
		oznaceniSmlouvy.add(new CommonKeyValueLocalized("OBOUSTRANNE_SMAZANE", "oboustranně smazané", "both sides erased", true, 4));
		oznaceniSmlouvy.add(new CommonKeyValueLocalized("JEN_NAMI_NEBO_OBOUSTRANNE_NESMAZANE", "jen námi nebo oboustranně smazané", "only by us or deleted on both sides" , true, 2));
		return oznaceniSmlouvy;
	}


	public static String getUser(HttpServletRequest request){
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		// Returns null when the manager resolves no user for the request.
		return stagUser == null ? null :stagUser.getLoginName() ;
	}
	
	public static String getUser(GenericRequest request){
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		return stagUser == null ? null :stagUser.getLoginName() ;
	}
}
