/*
 * Serves code lists (a domain name mapped to a list of key/name maps) and time series, most of
 * them loaded through injected DAOs and kept in a shared static cache under keys built from
 * CACHE_PREFIX. Each lookup first reads the cache, loads and reshapes rows only on a miss, then
 * stores the result. The geographic and study-plan lookups take a parent id and an optional custom
 * parameter, and the suggest methods filter by typed text without caching. fillCache builds two
 * structures in one pass, all code-list records grouped by domain and time-series items grouped by
 * code, which getCiselniky and getCasovaRadaMap read back.
 */
package cz.zcu.stag.manager.ciselniky;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.beans.ciselniky.CiselnikDomena;
import cz.zcu.stag.beans.ciselniky.CiselnikItem;
import cz.zcu.stag.beans.ciselniky.Ciselniky;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.kalendar.KalendarDAO;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.manager.budovy.BudovyManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every cached value lives in staticCache, not in fields, so all instances sharing that cache see
 * the same entries, and a stored list is handed out as is to each caller.
 */
public class CiselnikyManagerImpl implements CiselnikyManager {

	private CiselnikyDAO ciselnikyDAO;
	private Cache staticCache;
	private BudovyManager budovyManager;
	private KalendarDAO kalendarDAO;
	private ProhlizeniDAO prohlizeniDAO;
	public static final String CACHE_PREFIX = "ciselfrm_";
	public static final String CISELNIKY_CACHE_ITEM = CACHE_PREFIX + "_cslnk";
	public static final String CASOVERADY_CACHE_ITEM = CACHE_PREFIX + "_csrd";
	/**
	 * Set by the constructor, so it points at the most recently built instance and stays null
	 * until one exists.
	 */
	private static CiselnikyManager instance = null;

	public CiselnikyManagerImpl() {
		super();
		instance = this;
	}
	public static CiselnikyManager getInstance() {
		return instance;
	}

	/**
	 * Reads the current year from the calendar DAO once, then serves it from the cache; the
	 * PROGRAM, OBOR and PLAN branches use it when no customParam is given.
	 */
	private String getAktualniRok() {
		String key = CACHE_PREFIX + "cisaktrok";
		String result = (String)staticCache.get(key);
		if (result == null) {
			result = kalendarDAO.getAktualniRok();
			staticCache.insert(key, result);
		}
		return result;
	}

	/**
	 * Vrati ciselnik serazeny podle poradi i podle nazvu.
	 */
	public List getCiselnik(String domena, String lang) {
		return getCiselnik(domena, lang, true, true);
	}
	
	/**
	 * The cache key holds the upper-cased domain, the language (defaulting to "cs") and
	 * sortByName, e.g. "ciselfrm_cisBUDOVA_cs_true". The generic branch builds the same key
	 * format, so it shares its entry with internalGetCiselnik. A blank domain returns null before
	 * any cache access.
	 */
	public List getCiselnik(String domena, String lang, boolean sortByPoradi, boolean sortByName) {
		List ciselnik = null;
		if (domena == null || domena.trim().length() == 0) {
			return null;
		}
		if (HelperFunctions.isEmpty(lang)) {
			lang = "cs";
		}
		domena = domena.toUpperCase();
		String key = CACHE_PREFIX + "cis" + domena + "_" + lang + "_" + sortByName;
		ciselnik = (List)staticCache.get(key);
		if (ciselnik != null)
			return ciselnik;
		// Each named domain has its own source; any other domain falls through to the generic
		// table lookup at the end.
		if ("PRACOVISTE".equals(domena)) {
			ciselnik = getVsechnaPracoviste();
		} else if ("PREDMETY_PREDZAPIS".equals(domena)) {
			// pro tuto domenu se zadny ciselnik nenacita
		} else if ("UCITEL".equals(domena)) {
			ciselnik = getVsichniUcitele();
		} else if ("STRED_SKOLA".equals(domena)) {
			ciselnik = ciselnikyDAO.selectStredSkoly();
		} else if ("OBOR_SS".equals(domena)) {
			ciselnik = ciselnikyDAO.selectOborySS();
		} else if ("BUDOVA".equals(domena)) {
			ciselnik = budovyManager.getVsechnyBudovy();
		} else if ("ROK".equals(domena) || "ROKPLUS".equals(domena)) {
			// Year values are expected as numeric strings; each becomes a map with "key" and a
			// "nazev" of the form year/next year.
			List listBean = getVsechnyRoky();
			ciselnik = new ArrayList(listBean.size());
			if("ROKPLUS".equals(domena)) {
				HashMap polozka = new HashMap(2);
				// pridame jeden z prvni pozice
				int rok = Integer.valueOf((String) listBean.get(0)).intValue() + 1;
				polozka.put("key", ""+rok);
				polozka.put("nazev", ""+rok +"/"+ (rok + 1));
				ciselnik.add(polozka);
			}
			for (int i = 0; i < listBean.size(); i++) {
				HashMap polozka = new HashMap(2);
				polozka.put("key", (String)listBean.get(i));
				String val = (String)listBean.get(i);
				// A year such as "50" becomes "50/51"; a value that does not parse keeps its text
				// unchanged as the name.
				try {
					val = val + "/" + String.valueOf(Integer.valueOf(val).intValue() + 1);
				} catch(NumberFormatException e) {
					  // nema smysl zkousnout cis. radu
				}
				polozka.put("nazev", val);
				ciselnik.add(polozka);
			}
		} else {
			// These two domains are always loaded unsorted, whatever the caller asked for.
			if ("PRED_VZDELANI".equalsIgnoreCase(domena)
				|| "ODKUD".equalsIgnoreCase(domena)) {
				sortByPoradi = false;
				sortByName = false;
			}
			ciselnik = internalGetCiselnik(domena.toUpperCase(), lang, sortByPoradi, sortByName);
		}  
		staticCache.insert(key, ciselnik);
		return ciselnik;
	}

	/**
	 * Returns an ArrayList copy of the rows, cached under a key that holds parent_id as given,
	 * e.g. "ciselfrm_statobcOBEC_12_null_cs". A null parent_id becomes "-1", and a non-numeric one
	 * gives the numeric id -1 while its own text still goes into the key.
	 */
	public ArrayList getStatyObcePosty(String domena, String parent_id, String customParam, String lang) {
		if (domena == null || domena.trim().length() == 0) {
			return null;
		}
		if (HelperFunctions.isEmpty(lang)) {
			lang = "cs";
		}
		long parent_idno = -1L;
		try {
			if( parent_id == null ) parent_id = "-1";
			parent_idno = Long.valueOf(parent_id).longValue();
		} catch(NumberFormatException e) {
			parent_idno = -1l;
		}

		// napred pozrat cache
		domena = domena.toUpperCase();
		String key = CACHE_PREFIX + "statobc" + domena + "_" + parent_id + "_" + customParam + "_" + lang;
		ArrayList cached = (ArrayList)staticCache.get(key);
		if (cached != null) {
			return cached;
		}

		List ciselnik = null;
		Map m;
		if ("STAT".equals(domena)) {
			ciselnik = ciselnikyDAO.selectStaty(lang);
		} else if ("STAT_SE_SKOLAMI".equals(domena)) {
			ciselnik = ciselnikyDAO.selectStatySeSkolami(lang);
		} else if ("SKOLA".equals(domena)) {
			// Appends " - " and the school's town to each name, but only when the town is not
			// empty.
			ciselnik = ciselnikyDAO.selectSkoly(parent_idno);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				m.put("nazev", m.get("nazev") + (HelperFunctions.isEmpty((String)m.get("mesto_skoly"))?"":(" - "+m.get("mesto_skoly"))));
			}
		} else if ("OKRES".equals(domena)) {
			ciselnik = ciselnikyDAO.selectOkresy();
		} else if ("OBEC".equals(domena)) {
			ciselnik = ciselnikyDAO.selectObce(parent_idno);
		} else if ("CASTOBCE".equals(domena)) {
			ciselnik = ciselnikyDAO.selectCastiObce(parent_idno);
		} else if ("POSTA".equals(domena) || "PSC".equals(domena)) {
			// Shows each post office as "key - name", so the code leads the label.
			ciselnik = ciselnikyDAO.selectPosty(parent_idno);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				m.put("nazev", m.get("key") + " - " + m.get("nazev"));
			}
		} else if ("PROGRAM".equals(domena)) {
			// Without customParam the year comes from getAktualniRok, itself cached; the result is
			// then cached under a key that holds customParam as given, so an explicit year and
			// the default year are cached apart.
			ciselnik = prohlizeniDAO.selectProgramyFakulty(parent_id, "A", (customParam==null?getAktualniRok():customParam), "%", "%", null, "%", lang);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				// Rows from the program, field and plan queries carry their id in a column of
				// their own, so it is copied into "key" for callers that read the common key/nazev
				// shape.
				m.put("key", m.get("pk_stpridno"));
				m.put("nazev", m.get("nazev") + " - " + m.get("typ") + " - " + m.get("forma") );
			}
		} else if ("OBOR".equals(domena)) {
			ciselnik = prohlizeniDAO.selectOboryProgramu(parent_idno, (customParam==null?getAktualniRok():customParam), lang);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				m.put("key", m.get("pk_oboridno"));
				m.put("nazev", m.get("nazev") + " - " + m.get("cisoboru") );
			}
		} else if ("PLAN".equals(domena)) {
			ciselnik = prohlizeniDAO.selectPlanyOboru(parent_idno, (customParam==null?getAktualniRok():customParam), lang);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				m.put("key", m.get("pk_stplidno"));
			}
		} else {
			// An unknown domain fails here, before anything is cached.
			throw new IllegalArgumentException("Spatna hodnota predana metode getStatyObcePosty. Meaning = " + domena);
		}
		
		// addAll copies only the list; the maps inside stay the ones the DAO returned and were
		// changed in place above.
		ArrayList arrList = null;
		if (ciselnik != null) {
			arrList = new ArrayList(ciselnik.size());
			arrList.addAll(ciselnik);
		}
		staticCache.insert(key, arrList);
		return arrList;	
	}

	/**
	 * For each map, copies the value under oldKey to newKey and the value under oldValue to
	 * newValue, changing the maps in place; a null target name skips that copy.
	 */
	private  List addKeys(List l, String oldKey, String newKey, String oldValue, String newValue) {
		Iterator i = l.iterator();
		while(i.hasNext()) {
			Map m = ((Map)i.next());
			if(newKey!=null)  m.put(newKey, m.get(oldKey));
			if(newValue!=null) m.put(newValue, m.get(oldValue));
		}
		return l;
	}

	/**
	 * Results are never cached here. A null text becomes "%", and the literal string "null" in
	 * customParam counts as no parameter for PRACOVISTE and UCITEL.
	 */
	public List suggestCiselnik(String text, String customParam, String domena, String lang) {
		if (domena == null || domena.trim().length() == 0) {
			return null;
		}
		if (text == null) {
			text = "%";
		}
		if (HelperFunctions.isEmpty(lang)) {
			lang = "cs";
		}
		domena = domena.toUpperCase();
		List ciselnik = null;
		if ("PRACOVISTE".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestPracoviste(( customParam!=null && !"null".equals(customParam) ? customParam: null), text, lang );
		} else if ("STAT_SE_SKOLAMI".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestStatySeSkolami(text, lang);
		} else if ("STRED_SKOLA".equals(domena)) {
			Long rokMaturity = null;
			try {
				// A customParam that is not a number does not fail the request; the catch repeats
				// the query with no graduation year.
				rokMaturity = HelperFunctions.isEmpty(customParam) ? null : Long.valueOf(customParam);
				ciselnik = ciselnikyDAO.suggestStredSkoly(rokMaturity, text);
			} catch (NumberFormatException e) {
				ciselnik = ciselnikyDAO.suggestStredSkoly(null, text);
			}
		} else if ("OBOR_SS".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestOborySS(text);
		} else if ("UCITEL".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestUcitel(text, ( customParam!=null && !"null".equals(customParam) ? customParam: "%" ), null, lang);
		} else if ("BUDOVA".equals(domena)) {
			// BUDOVA and ROK ignore the typed text and return the full list.
			ciselnik = budovyManager.getVsechnyBudovy();
		}
		else if ("ROK".equals(domena)) {
			ciselnik = getCiselnik(domena, lang);
		}
		else {
			ciselnik = ciselnikyDAO.suggestCiselnik(text, domena, lang);
		}
		return ciselnik;
	}
	
	/**
	 * Same parent_id and text defaults as the methods above, but without caching; the geographic
	 * domains also drop their first "nevypln…" placeholder row, while PROGRAM, OBOR and PLAN keep
	 * theirs.
	 */
	public List suggestStatyObcePosty(String text, String domena, String parent_id, String customParam, String lang) {
		if (domena == null || domena.trim().length() == 0) {
			return null;
		}
		if (text == null) {
			text = "%";
		}
		if (HelperFunctions.isEmpty(lang)) {
			lang = "cs";
		}
		domena = domena.toUpperCase();
		long parent_idno = -1L;
		try {
			if( parent_id == null ) parent_id = "-1";
			parent_idno = Long.valueOf(parent_id).longValue();
		} catch(NumberFormatException e) {
			parent_idno = -1l;
		}
		List ciselnik = null;
		Map m;
		if ("STAT".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestStaty(text, lang);
			removeNevyplneno(ciselnik);
		} else if ("STAT_SE_SKOLAMI".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestStatySeSkolami(text, lang);
			removeNevyplneno(ciselnik);
		} else if ("SKOLA".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestSkoly(parent_idno, text, lang);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				m.put("nazev", m.get("nazev") + (HelperFunctions.isEmpty((String)m.get("mesto_skoly"))?"":(" - "+m.get("mesto_skoly"))));
			}
			removeNevyplneno(ciselnik);
		} else if ("OKRES".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestOkresy(text);
			removeNevyplneno(ciselnik);
		} else if ("OBEC".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestObce(parent_idno, text);
			removeNevyplneno(ciselnik);
		} else if ("CASTOBCE".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestCastiObce(parent_idno, text);
			removeNevyplneno(ciselnik);
		} else if ("POSTA".equals(domena) || "PSC".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestPosty(parent_idno, text);
			Iterator i = ciselnik.iterator();
			while(i.hasNext()) {
				m = (Map)i.next();
				m.put("nazev", m.get("key") + " - " + m.get("nazev"));
			}
			removeNevyplneno(ciselnik);
		} else if ("PROGRAM".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestProgramy(parent_id, (customParam==null?getAktualniRok():customParam), text, lang);
		} else if ("OBOR".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestObory(parent_idno, (customParam==null?getAktualniRok():customParam), text, lang);
		} else if ("PLAN".equals(domena)) {
			ciselnik = ciselnikyDAO.suggestPlany(parent_idno, (customParam==null?getAktualniRok():customParam), text, lang);
		} else {
			throw new IllegalArgumentException("Spatna hodnota predana metode getStatyObcePosty. Meaning = " + domena);
		}
		return ciselnik;
	}
	
	public List selectSkupinyOboru(String lang) {
		String key = CACHE_PREFIX + "skupinyObo" + lang;
		List ciselnik = (List)staticCache.get(key);
		if (ciselnik == null) {
			ciselnik = ciselnikyDAO.selectSkupinyOboru(lang);
			staticCache.insert(key, ciselnik);
		}
		return ciselnik;
	}

	public List getVsechnyRoky() {
		String key = CACHE_PREFIX + "vsechnyroky";
		List res = (List)staticCache.get(key);
		if (res == null) {
			res = kalendarDAO.selectVsechnyRokyVKalendari();
			staticCache.insert(key, res);
		}
		return res;
	}

	/**
	 * Shares its cache key format with getCiselnik, so the two fill one another's entries;
	 * sortByPoradi is passed to the DAO but is not part of the key.
	 */
	public List internalGetCiselnik(String name, String lang, boolean sortByPoradi, boolean sortByName) {
		if (HelperFunctions.isEmpty(lang)) {
			lang = "cs";
		}
		String key = CACHE_PREFIX + "cis" + name+ "_" + lang + "_" + sortByName;
		List ciselnik = (List)staticCache.get(key);
		if (ciselnik == null) {
			ciselnik = ciselnikyDAO.selectCiselnik(name, lang, sortByPoradi, sortByName);
			staticCache.insert(key, ciselnik);
		}
		return ciselnik;
	}

	public List getVsechnaPracoviste() {
		String key = CACHE_PREFIX + "pracoviste";
		List ciselnik = (List)staticCache.get(key);
		if (ciselnik == null) {
			ciselnik = ciselnikyDAO.selectPracoviste();
			staticCache.insert(key, ciselnik);
		}
		return ciselnik;
	}

	public List getVsichniUcitele() {
		// Not cached here; getCiselnik caches this list under the UCITEL domain key.
		return ciselnikyDAO.suggestUcitel("%", "%", null, "cs");
	}

	/**
	 * On a miss, fillCache rebuilds both the code lists and the time series, and the result is
	 * then read back from the cache.
	 */
	public Ciselniky getCiselniky() {
		Ciselniky result = (Ciselniky)staticCache.get(CISELNIKY_CACHE_ITEM);
		if (result == null) {
			fillCache();
			result = (Ciselniky)staticCache.get(CISELNIKY_CACHE_ITEM);
		}
		return result;
	}
	
	/**
	 * Both loops start a new group only when the domain or code changes from the previous row, so
	 * they rely on the DAO returning rows grouped by that value. A value that appears in two
	 * separate runs would get a new group that replaces the first in the map.
	 */
	public void fillCache() {
		List ciselnikItems = ciselnikyDAO.selectVsechnyZaznamy();
		Ciselniky ciselniky = new Ciselniky();
		CiselnikDomena domena = null;
		Iterator it = ciselnikItems.iterator();
		while (it.hasNext()) {
			CiselnikItem item = (CiselnikItem)it.next();
			if (domena == null || !domena.getDomena().equals(item.getDomena())) {
				domena = new CiselnikDomena();
				domena.setDomena(item.getDomena());
				ciselniky.getDomeny().put(item.getDomena(), domena);
			}
			// Each item goes both into the map keyed by item key and into the list in load order;
			// a repeated key keeps the list entry but replaces the map entry.
			domena.getItemsMap().put(item.getKey(), item);
			domena.getItemsList().add(item);
		}
		staticCache.insert(CISELNIKY_CACHE_ITEM, ciselniky);

		List casovaRadaItemList = ciselnikyDAO.selectCasoveRadyItems();
		Map rady = new HashMap(4);
		CasovaRada aktualni = null;
		Iterator radaIt = casovaRadaItemList.iterator();
		while(radaIt.hasNext()) {
			CasovaRadaItem item = (CasovaRadaItem) radaIt.next();
			if (aktualni == null || !aktualni.getKod().equals(item.getKod())) {
				aktualni = new CasovaRada(item.getKod());
				rady.put(aktualni.getKod(), aktualni);
			}
			aktualni.getPolozky().add(item);
		}
		staticCache.insert(CASOVERADY_CACHE_ITEM, rady);
	}

	/**
	 * Removes only the first entry whose name starts with "nevypln", then stops; the list is
	 * changed in place and a null list is ignored.
	 */
	public void removeNevyplneno(List seznam) {
		if ( seznam == null) {
			return;
		}
		for (int i = 0; i < seznam.size(); i++) {
			if( ((String) ((Map)seznam.get(i)).get("nazev")).startsWith("nevypln")) {
				seznam.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Calling both getters loads both cache entries, though one missing entry is enough to make
	 * fillCache rebuild both.
	 */
	public void ensureCacheFilled() {
		getCiselniky();
		getCasovaRadaMap();
	}
	
	public Map getSkolaInfo(long skolaIdno) {
		String key = CACHE_PREFIX + "statIdSk_" + skolaIdno;
		// Uses containsKey rather than a null check, so an entry stored for this school id is
		// returned without asking the DAO again.
		if (staticCache.containsKey(key)) {
			return (Map)staticCache.get(key);
		} else {
			Map res = ciselnikyDAO.selectSkolaInfo(skolaIdno);
			staticCache.insert(key, res);
			return res;
		}
	}
	
	public CasovaRada getCasovaRada(String kod) {
		return (CasovaRada)getCasovaRadaMap().get(kod);
	}
	
	public Collection getCasoveRady() {
		return getCasovaRadaMap().values();
	}

	/**
	 * Maps each time-series code to its CasovaRada; a code not present makes getCasovaRada return
	 * null.
	 */
	private Map getCasovaRadaMap() {
		Map result = (Map)staticCache.get(CASOVERADY_CACHE_ITEM);
		if (result == null) {
			fillCache();
			result = (Map)staticCache.get(CASOVERADY_CACHE_ITEM);
		}
		return result;
	}

	/**
	 * The setters inject the collaborators, and the lookups above need the cache and DAOs set
	 * before the first call.
	 */
	public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO) {
		this.ciselnikyDAO = ciselnikyDAO;
	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	public void setBudovyManager(BudovyManager budovyManager) {
		this.budovyManager = budovyManager;
	}

	public void setKalendarDAO(KalendarDAO kalendarDAO) {
		this.kalendarDAO = kalendarDAO;
	}

	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO)
	{
		this.prohlizeniDAO=prohlizeniDAO;
	}	
}
