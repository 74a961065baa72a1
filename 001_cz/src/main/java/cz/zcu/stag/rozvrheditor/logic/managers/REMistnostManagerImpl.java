/*
 * Keeps buildings, rooms and travel times between localities in a shared cache that is filled
 * lazily from the DAO, and answers lookups such as a room by building and number or rooms similar
 * to a given one. It also caches the room requirements of timetable actions and subjects in a
 * per-period cache, under keys built from a common prefix plus "P", "R" or "OBOJE". Background
 * tasks load these requirements from the database, store empty placeholders first and then the
 * grouped rows, and build combined action-plus-subject entries. Adding, editing or deleting a
 * requirement writes to the database, drops the affected cache keys, then broadcasts a change
 * message. The caches, DAO and collaborating managers are injected through setters and must be set
 * before any lookup runs.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.mistnost.REMistnostDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PozadovanaMistnostRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Budova;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikDomena;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnosti;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiOboje;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.REThreePartTask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PozadavkyZmenenyMessage;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Implements the room manager and also listens for program messages, so that a settings change can
 * clear the cached lists of similar rooms.
 */
public class REMistnostManagerImpl implements REMistnostManager, MessageRecipient {

	private static final Logger logger = Logger
			.getLogger(REMistnostManagerImpl.class);

	/**
	 * Read once when the class loads, so a later change of the logger level does not affect the
	 * debug output of the timetable task.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Singleton cache
	 */
	private Cache staticCache;
	
	/**
	 * Cache dat vazanych na aktualni obdobi.
	 */
	private Cache staticCacheObdobi;

	private REMistnostDAO reMistnostDAO;

	private static final String BUDOVY_MAP_ITEM = "budovyMap";

	private static final String BUDOVY_LIST_ITEM = "budovyList";

	private static final String MIST_MAP_ITEM = "mistMap";

	private static final String MIST_LIST_ITEM = "mistList";
	
	private static final String DOBY_PRESUNU_ITEM = "dobyPresunu";

	public static final String CACHE_PREFIX = "mist_";

	/**
	 * Klic do cache s podobnymi mistnostmi
	 */
	private static final String CACHE_PODOBNE_KEY = CACHE_PREFIX + "podobne";

	/**
	 * Prefix klice do cache s pozadovanymi mistnostmi
	 */
	public static final String CACHE_POZ_MIST = CACHE_PREFIX + "_pozad_";

	private RECiselnikManager reCiselnikManager;

	private CommonProgramSettings commonProgramSettings;

	private REKontrolyManager reKontrolyManager;
	
	private RERozvrharManager reRozvrharManager;
	
	private RETaskManager reTaskManager;

	/**
	 * @return ziska mapu budov nebo prebuduje cache a vrati ji
	 */
	private Map<String, Budova> getBudovyMap() {
		// A missing entry rebuilds every entry through fillCache, not just this one, and the value
		// is then read again from the cache.
		Map<String, Budova> result = (Map<String, Budova>) staticCache
				.get(BUDOVY_MAP_ITEM);
		if (result == null) {
			fillCache();
			result = (Map<String, Budova>) staticCache.get(BUDOVY_MAP_ITEM);
		}
		return result;
	}
	
	/**
	 * Naplni cache tridy, pokud jeste neni naplnena
	 */
	@Override
	public void ensureCacheFilled() {
		// Reading these two entries is enough to trigger fillCache, because the first missing one
		// rebuilds buildings, rooms and travel times together.
		getBudovyMap();
		getMistnostiMap();
	}

	/**
	 * @return ziska listu budov nebo prebuduje cache a vrati ji
	 */
	private List<Budova> getBudovyList() {
		List<Budova> result = (List<Budova>) staticCache.get(BUDOVY_LIST_ITEM);
		if (result == null) {
			fillCache();
			result = (List<Budova>) staticCache.get(BUDOVY_LIST_ITEM);
		}
		return result;
	}

	/**
	 * @return ziska mapu mistnosti nebo prebuduje cache a vrati ji
	 */
	private Map<String, Mistnost> getMistnostiMap() {
		Map<String, Mistnost> result = (Map<String, Mistnost>) staticCache
				.get(MIST_MAP_ITEM);
		if (result == null) {
			fillCache();
			result = (Map<String, Mistnost>) staticCache.get(MIST_MAP_ITEM);
		}
		return result;
	}

	/**
	 * @return ziska listu mistnosti nebo prebuduje cache a vrati ji
	 */
	private List<Mistnost> getMistnostiList() {
		List<Mistnost> result = (List<Mistnost>) staticCache
				.get(MIST_LIST_ITEM);
		if (result == null) {
			fillCache();
			result = (List<Mistnost>) staticCache.get(MIST_LIST_ITEM);
		}
		return result;
	}
	
	@Override
	public List<Mistnost> searchForMistnost(MistnostSearchBean searchBean) {
		return reMistnostDAO.searchForMistnost(searchBean);
	}

	@Override
	public Budova getBudova(String zkrBudovy) {
		if (zkrBudovy == null) return null;
		// The key is upper-cased because fillCache stores buildings under upper-cased
		// abbreviations, so "ul" and "UL" find the same building.
		return getBudovyMap().get(zkrBudovy.toUpperCase());
	}

	@Override
	public Mistnost getMistnost(String zkrBudovy, String cisloMistnosti) {
		if (zkrBudovy == null || cisloMistnosti == null) return null;
		// Builds the same key as fillCache: building "ul" and room "101a" give "UL#101A"; a room
		// not in the cache gives null.
		return getMistnostiMap().get(zkrBudovy.toUpperCase() + "#" + cisloMistnosti.toUpperCase());
	}

	@Override
	public Integer getDobaPresunu(Mistnost mistnost1, Mistnost mistnost2) {
		// A missing room, building or locality gives null, meaning the travel time is unknown.
		if (mistnost1 == null
				|| mistnost2 == null
				|| mistnost1.getBudova() == null
				|| mistnost2.getBudova() == null
				|| mistnost1.getBudova().getLokalita() == null
				|| mistnost2.getBudova().getLokalita() == null) {
			return null;
		}
		
		HashMap<String, HashMap<String, Integer>> dobyPresunu
				= (HashMap<String, HashMap<String, Integer>>) staticCache.get(DOBY_PRESUNU_ITEM);
		if (dobyPresunu == null) {
			fillCache();
			dobyPresunu = (HashMap<String, HashMap<String, Integer>>) staticCache.get(DOBY_PRESUNU_ITEM);
		}
		
		// A NullPointerException is thrown when the first locality has no row map, for example a
		// locality missing from the codebook, and that case is returned as null; a known pair
		// whose time could not be parsed also returns null.
		try {
		return dobyPresunu
				.get(mistnost1.getBudova().getLokalita())
				.get(mistnost2.getBudova().getLokalita());
		} catch (NullPointerException e) {
			return null;
		}
	}
	
	@Override
	public REPozadovaneMistnostiOboje nacachujPozadovaneMistnosti(RozvrhovaAkce rozvrhovaAkce, boolean onBackground) {
		// Runs the three-part load task either on the background thread or in the calling thread,
		// depending on the flag.
		return reTaskManager.runTask(new TaskNacachujPozadovaneMistnosti(rozvrhovaAkce), onBackground);
	}

	@Override
	public REPozadovaneMistnostiOboje nacachujPozadovaneMistnostiPredmetu(
			PredmetVarianta predmet) {

		// nactu z cache
		REPozadovaneMistnosti result = nactiPozadovaneMistnostiJenZCache(predmet, null);
		
		// A null cache entry means the subject has never been loaded or has been invalidated, so
		// the database is queried and the result stored for later calls.
		if (result == null) {
			
			// jinak nactu z DB a ulozim do cache
			
			result = new REPozadovaneMistnostiPredmetu(
					reMistnostDAO.selectPozadovaneMistnostiPredmetu(predmet),
					predmet);
			ulozPozadovaneMistnostiDoCache(result);
		}
		// Only the subject half is filled; the action half of the combined result stays null.
		return new REPozadovaneMistnostiOboje(null, (REPozadovaneMistnostiPredmetu) result);
	}
	
	/**
	 * Rozdeli polozky podle identifikatoru (akce nebo predmet) a ulozi je do cache.
	 * @param mistRozvrhuItems
	 */
	private void zpracujPozadovaneMistnosti(
			List<PozadovanaMistnostRozvrhuItem> mistRozvrhuItems) {
		
		// Groups consecutive items that share an identifier into one requirements object, so the
		// input must arrive sorted or at least grouped by identifier; identifiers A, A, B give two
		// objects, while A, B, A gives a second A object that replaces the first under the same
		// key.
		String lastIdentifikator = null;
		REPozadovaneMistnosti actMistnosti = null; 

		for (PozadovanaMistnostRozvrhuItem item: mistRozvrhuItems) {

			String actIdentifikator = item.getIdentifikator();
			REPozadovanaMistnost actPozMist = item.getRePozadovanaMistnost();
			
			// pri zmene chci zkopirovat do cache a vytvorit novy objekt
			if (lastIdentifikator == null
					|| !actIdentifikator.equals(lastIdentifikator)) {
				
				// The object built for the previous identifier is complete only when the
				// identifier changes, so it is stored at that point.
				if (lastIdentifikator != null) {
					// ulozim minuly objekt
					ulozPozadovaneMistnostiDoCache(actMistnosti);
				}
				
				lastIdentifikator = actIdentifikator;

				// vytvorim novy a nactu do nej polozky
				if (!actPozMist.isProRozvrhovouAkci()) {
					// Whether the group becomes a subject object keyed by subject or an action
					// object keyed by action id depends on the first item of the group.
					actMistnosti = new REPozadovaneMistnostiPredmetu(
							new ArrayList<REPozadovanaMistnost>(8), actPozMist.getPredmet());
				} else {
					actMistnosti = new REPozadovaneMistnostiAkce(
							new ArrayList<REPozadovanaMistnost>(8), actPozMist.getRoakIdno());
				}
			}
			
			// pridam konkretni item
			actMistnosti.getItems().add(actPozMist);
		}
		
		// ulozim posledni objekt
		if (lastIdentifikator != null) {
			// The last group has no following identifier change, so it is stored here; an empty
			// input list stores nothing.
			ulozPozadovaneMistnostiDoCache(actMistnosti);
		}
	}

	public REPozadovaneMistnosti nactiPozadovaneMistnostiJenZCache(
			PredmetVarianta predmet, RozvrhovaAkce rozvrhovaAkce) {
		if (rozvrhovaAkce == null) {
			// Subject keys look like the prefix plus "P" plus department and subject abbreviation,
			// e.g. "mist__pozad_PKIV/PT" for department KIV and subject PT.
			String key = CACHE_POZ_MIST + "P" + predmet.getPracZkr() + "/" + predmet.getZkrPredm();
			return (REPozadovaneMistnostiPredmetu) staticCacheObdobi.get(key);
		} else {
			// Action keys use "R" plus the action id; the combined entries use "OBOJE" plus the
			// same id, so the two never collide.
			String key = CACHE_POZ_MIST + "R" + rozvrhovaAkce.getRoakIdno();
			return (REPozadovaneMistnostiAkce) staticCacheObdobi.get(key);
		}
	}

	@Override
	public void ulozPozadovaneMistnostiDoCache(REPozadovaneMistnosti pozadovaneMistnosti) {
		// Anything that is not a subject object is cast to an action object, so callers may pass
		// only these two kinds.
		if (pozadovaneMistnosti instanceof REPozadovaneMistnostiPredmetu) {
			REPozadovaneMistnostiPredmetu pm = (REPozadovaneMistnostiPredmetu) pozadovaneMistnosti;
			// A subject object without a subject has no key and is not cached.
			if (pm.getPredmet() != null) {
				String key = CACHE_POZ_MIST + "P" + pm.getPredmet().getPracZkr() + "/" + pm.getPredmet().getZkrPredm();
				staticCacheObdobi.insert(key, pozadovaneMistnosti);
			}
		} else {
			REPozadovaneMistnostiAkce pm = (REPozadovaneMistnostiAkce) pozadovaneMistnosti;
			String key = CACHE_POZ_MIST + "R" + pm.getRoakIdno();
			staticCacheObdobi.insert(key, pozadovaneMistnosti);
		}
	}

	/**
	 * Oznaci cachovane mistnosti pro akci nebo predmet za neplatne.
	 * @param pozadovanaMistnost
	 */
	private void smazPozadovaneMistnostiZCache(REPozadovanaMistnost pozadovanaMistnost) {
		// A requirement with no action id belongs to a subject, otherwise to a single action.
		if (pozadovanaMistnost.getRoakIdno() == null) {

			// smazu cache pro varianty predmetu
			REPozadovaneMistnostiPredmetu predmetJenZCache = (REPozadovaneMistnostiPredmetu) nactiPozadovaneMistnostiJenZCache(pozadovanaMistnost.getPredmet(), null);
			// The cached object is flagged before its key is removed because combined entries
			// stored under "OBOJE" keys hold the same object and are not removed on this path.
			if (predmetJenZCache != null) {
				predmetJenZCache.setInvalidated(true);
			}
			staticCacheObdobi.remove(CACHE_POZ_MIST + "P" + pozadovanaMistnost.getPredmet().getPracZkr() + "/"
					+ pozadovanaMistnost.getPredmet().getZkrPredm());
			
		} else {
			// Both the action entry and the combined entry are removed, so the next lookup for
			// this action reloads from the database.
			staticCacheObdobi.remove(CACHE_POZ_MIST + "R" + pozadovanaMistnost.getRoakIdno());
			staticCacheObdobi.remove(CACHE_POZ_MIST + "OBOJE" + pozadovanaMistnost.getRoakIdno());
		}
	}
	
	@Override
	public void nactiPozadovaneMistnostiRozvrhuBG(Rozvrh rozvrh) {
		// Always runs in the background, loading requirements only for actions that are not yet
		// cached.
		reTaskManager.runTask(new TaskNactiPozadovaneMistnostiRozvrhu(rozvrh), true);
	}

	/**
	 * Metoda kompletne naplni cache budov, mistnosti a dob presunu (existujici cache se zahodi).
	 */
	@Override
	public void fillCache() {
		
		TimeMeter timeMeter = new TimeMeter();
		
		// Buildings go in first, so the room and travel time steps below can run against a cache
		// that already holds them.
		List<Budova> budovyList = reMistnostDAO.selectVsechnyBudovy();
		
		// Sized for all rows with load factor 1 so the map does not grow while filling; a
		// duplicate abbreviation keeps the last building.
		Map<String, Budova> budovyMap = new HashMap<String, Budova>(budovyList.size(), 1f);
		for (Budova bud: budovyList) {
			budovyMap.put(bud.getZkrBudovy().toUpperCase(), bud);
		}
		
		staticCache.insert(BUDOVY_MAP_ITEM, budovyMap);
		staticCache.insert(BUDOVY_LIST_ITEM, budovyList);

		
		timeMeter.logDebugTime("Nacteni vsech budov z DB do cache, " + budovyList.size() + " polozek");
		timeMeter = new TimeMeter();

		List<Mistnost> mistList = reMistnostDAO.selectVsechnyMistnosti();
		
		Map<String, Mistnost> mistMap = new HashMap<String, Mistnost>(mistList.size(), 1f);
		// Assumes each room has a building and a room number, since both are upper-cased to form
		// the key.
		for (Mistnost mist: mistList) {
			mistMap.put(mist.getBudova().getZkrBudovy().toUpperCase() + "#" +
					mist.getCisloMistnosti().toUpperCase(), mist);
		}
		
		staticCache.insert(MIST_MAP_ITEM, mistMap);
		staticCache.insert(MIST_LIST_ITEM, mistList);
		
		timeMeter.logDebugTime("Nacteni vsech mistnosti z DB do cache, " + mistList.size() + " polozek");

		// transportni doby
		CiselnikDomena domenaLokalit = reCiselnikManager.getCiselniky().getDomena("LOKALITA");
		// Every locality of the "LOKALITA" codebook gets an empty row map, so lookups for known
		// localities with no stored time return null from the inner map.
		HashMap<String, HashMap<String, Integer>> dobyPresunu = new HashMap<String, HashMap<String,Integer>>(domenaLokalit.getItemsList().size());
		for (CiselnikItem item: domenaLokalit.getItemsList()) {
			dobyPresunu.put(item.getKey(), new HashMap<String, Integer>(domenaLokalit.getItemsList().size()));
		}

		List<Map<String, Object>> presunyList = reMistnostDAO.selectVsechnyCasyPresunu();
		for (Map<String, Object> presun: presunyList) {
			String lokalita1 = (String)presun.get("lokalita1");
			String lokalita2 = (String)presun.get("lokalita2");
			// A missing or non-numeric time is stored as null, which getDobaPresunu returns as an
			// unknown travel time.
			Integer doba = null;
			if (presun.get("cas_presunu") != null) {
				try {
					doba = Integer.valueOf(presun.get("cas_presunu").toString());
				} catch (NumberFormatException e) {
					doba = null;
				}
			}
			
			// Every row is stored in both directions, so lookup order doesn't matter. A locality
			// missing from the codebook has no inner map here, get returns null and that direction is skipped.
			HashMap<String, Integer> presuny1 = dobyPresunu.get(lokalita1);
			HashMap<String, Integer> presuny2 = dobyPresunu.get(lokalita2);
			if (presuny1 != null) presuny1.put(lokalita2, doba);
			if (presuny2 != null) presuny2.put(lokalita1, doba);
		}
		
		staticCache.insert(MIST_MAP_ITEM, mistMap);
		staticCache.insert(MIST_LIST_ITEM, mistList);
		// The travel time table is stored last, after both room entries.
		staticCache.insert(DOBY_PRESUNU_ITEM, dobyPresunu);
	}
	
	@Override
	public List<Mistnost> getPodobneMistnosti(Mistnost mistnost) {
		
		// A null room gets a new empty list, which is not cached.
		if (mistnost == null) {
			return new ArrayList<Mistnost>(0);
		}
		
		// The map is placed in the cache before it is filled and then changed in place, so results
		// added later are visible through the cached entry.
		HashMap<String, List<Mistnost>> podobne = (HashMap<String, List<Mistnost>>) staticCache.get(CACHE_PODOBNE_KEY);
		if (podobne == null) {
			podobne = new HashMap<String, List<Mistnost>>(8);
			staticCache.insert(CACHE_PODOBNE_KEY, podobne);
		}
		
		// Results are keyed by the room's full name, and every search result, including an empty
		// one, is kept until messageReceived clears the entry.
		String key = mistnost.getCelyNazev();
		
		List<Mistnost> result = podobne.get(key);
		if (result == null) {
			MistnostSearchBean searchBean = MistnostSearchBean.getFilterProPodobne(mistnost);
			result = reMistnostDAO.searchForMistnost(searchBean);
			podobne.put(key, result);
		}
		
		return result;
	}
	
	@Override
	public boolean zobrazitMistnostProAkci(RozvrhovaAkce rozvrhovaAkce,
			Mistnost mistnost) {
		// When room preferences are switched off in the settings, or either argument is null,
		// every room is shown.
		if (!commonProgramSettings.isUvazovatPrefMist()
				|| rozvrhovaAkce == null
				|| mistnost == null)
			return true;
		
		// 14 = kontrola preferenci mistnosti
		ObecnaKontrola prefMistKontrola =
				reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_PREFEROVANE_MISTNOSTI);
		
		// The check runs only if the preferred rooms check is enabled and applies to this action;
		// otherwise the room is shown.
		if (prefMistKontrola.isEnabled()
				&& prefMistKontrola
						.kontrolovatRoakci(rozvrhovaAkce)) {
			// Loads synchronously because the answer is needed before returning; if nothing is
			// loaded the room is shown.
			REPozadovaneMistnostiOboje pozadovaneMistnosti =
					nacachujPozadovaneMistnosti(rozvrhovaAkce, false);
			if (pozadovaneMistnosti != null) {
				if (!pozadovaneMistnosti.vyhovujeTatoMistnostATypAkce(
							mistnost, rozvrhovaAkce.getTypAkce())) {
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public Mistnost getJedinaMoznaMistnost(PredmetVarianta predmet,
			int typAkce, RozvrhovaAkce rozvrhovaAkce) {
		// Without a subject there is nothing to look up, even if an action is given.
		if (predmet == null) return null;
		
		REPozadovaneMistnostiOboje result = null;

		// With an action both halves are loaded; without one only the subject requirements are
		// available.
		if (rozvrhovaAkce != null) {
			result = nacachujPozadovaneMistnosti(rozvrhovaAkce, false);
		}
		else {
			result = nacachujPozadovaneMistnostiPredmetu(predmet);
		}
		
		if (result == null) return null;
		
		Mistnost kandidat1 = null;
		if (result.getPozadovaneMistnostiPredmetu() != null
				&& result.getPozadovaneMistnostiPredmetu().getItems() != null) {
			// A subject candidate exists only when exactly one subject requirement matches the
			// action type and names a concrete room; two matches reset it to null.
			int pocet = 0;
			for (REPozadovanaMistnost pm: result.getPozadovaneMistnostiPredmetu().getItems()) {
				if (pm.getTypAkce() == typAkce) {
					pocet++;
					// Stops at the second match because a single room is no longer certain.
					if (pocet > 1) {
						kandidat1 = null;
						break;
					}
					if (pm.isKonkretniMistnost()) {
						kandidat1 = getMistnost(pm.getZkrBudovy(), pm.getCisloMistnosti());
					}
				}
			}
		}
		
		// An action candidate needs exactly one action requirement, of any type, naming a concrete
		// room.
		Mistnost kandidat2 = null;
		if (result.getPozadovaneMistnostiAkce() != null
				&& result.getPozadovaneMistnostiAkce().getItems() != null
				&& result.getPozadovaneMistnostiAkce().getItems().size() == 1) {
			REPozadovanaMistnost pm = result.getPozadovaneMistnostiAkce().getItems().get(0);
			if (pm.isKonkretniMistnost()) {
				kandidat2 = getMistnost(pm.getZkrBudovy(), pm.getCisloMistnosti());
			}
		}
		
		// Both empty or two different rooms give null; otherwise the single room found, or the one
		// room both agree on, is returned. E.g. subject gives UL101 and action gives nothing, so
		// UL101 is returned.
		if ((kandidat1 == null && kandidat2 == null)
				|| (kandidat1 != null && kandidat2 != null && !kandidat1.equals(kandidat2))) {
			return null;
		} else {
			return kandidat1 == null ? kandidat2 : kandidat1;
		}
	}

	@Override
	public boolean pridejPozadavekMistnost(
			REPozadovanaMistnost pozadovanaMistnost) {
		try {
			// New requirements are stored as authorized but not yet accepted, owned by the current
			// user.
			pozadovanaMistnost.setAutorizovano("A");
			pozadovanaMistnost.setAkceptovano("N");
			pozadovanaMistnost.setOwner(
					reRozvrharManager.getAktualniUzivatel().getUsername());
			
			// The cache is cleared only after the database write succeeds; a failed insert leaves
			// the cache as it was.
			reMistnostDAO.insertPozadovanaMistnost(pozadovanaMistnost);
			
			smazPozadovaneMistnostiZCache(pozadovanaMistnost);
			
			// Sent after the cache is cleared, so listeners that reload get the new data.
			MessageSender.getInstance().sendMessage(
					new PozadavkyZmenenyMessage(1));
			return true;
		} catch (Exception e) {
			logger.error("Pri pridavani pozadavku na rozvrh", e);
			JOptionPane.showMessageDialog(null, "Nastala chyba při přidávání"
					+ " požadovaného času:\n" + e.getMessage(),
					"Chyba", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	@Override
	public boolean upravPozadavekMistnost(
			REPozadovanaMistnost pozadovanaMistnost) {
		try {
			// Same order as adding: database first, then cache invalidation, then the change
			// message.
			reMistnostDAO.updatePozadovanaMistnost(pozadovanaMistnost);
			
			smazPozadovaneMistnostiZCache(pozadovanaMistnost);
			
			MessageSender.getInstance().sendMessage(
					new PozadavkyZmenenyMessage(1));
			return true;
		} catch (Exception e) {
			logger.error("Pri uprave pozadavku na rozvrh", e);
			JOptionPane.showMessageDialog(null, "Nastala chyba při úpravě"
					+ " požadovaného času:\n" + e.getMessage(),
					"Chyba", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	@Override
	public boolean smazPozadavekMistnost(
			REPozadovanaMistnost pozadovanaMistnost) {
		try {
			// Deleting follows the same order, so the cache and the listeners never see a deleted
			// requirement as still present.
			reMistnostDAO.deletePozadovanaMistnost(pozadovanaMistnost);
			
			smazPozadovaneMistnostiZCache(pozadovanaMistnost);
			
			MessageSender.getInstance().sendMessage(
					new PozadavkyZmenenyMessage(1));
			return true;
		} catch (Exception e) {
			logger.error("Pri uprave pozadavku na rozvrh", e);
			JOptionPane.showMessageDialog(null, "Nastala chyba při mazání"
					+ " požadovaného času:\n" + e.getMessage(),
					"Chyba", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}

	public void setReMistnostDAO(REMistnostDAO reMistnostDAO) {
		this.reMistnostDAO = reMistnostDAO;
	}

	@Override
	public void messageReceived(RozvrhMessage message) {
		// Only a minor settings change matters here; it drops the similar rooms cache so the next
		// lookup searches again.
		if (message instanceof MinorSettingsChangedMessage) {
			staticCache.remove(CACHE_PODOBNE_KEY);
		}
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setCommonProgramSettings(
			CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}

	public void setStaticCacheObdobi(Cache staticCacheObdobi) {
		this.staticCacheObdobi = staticCacheObdobi;
	}

	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}

	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}

	/**
	 * Returns RESULT_NULL when nothing should be loaded (no action or an action outside the
	 * current period), a filled result on a cache hit, and null when the data still has to be
	 * loaded.
	 */
	private RETaskPartResult<REPozadovaneMistnostiOboje> jsouVCachePozadovaneMistnostiProRA(
			RozvrhovaAkce akce) {
		if (akce == null || !akce.patriDoAktualnihoObdobi()) {
			return RETaskPartResult.RESULT_NULL;
		}
		
        String key = CACHE_POZ_MIST + "OBOJE" + akce.getRoakIdno();
        REPozadovaneMistnostiOboje result =
        		(REPozadovaneMistnostiOboje) staticCacheObdobi.get(key);
        // An invalidated combined entry is removed and treated as a miss.
        if (result != null && result.isInvalidated()) {
        	staticCacheObdobi.remove(key);
        	result = null;
        }
        if (result != null) {
        	return new RETaskPartResult<REPozadovaneMistnostiOboje>(result);
        }
        
        // Without a combined entry, one is built only when both the action and the subject parts
        // are cached; an action without a subject therefore hits only through an "OBOJE" entry.
        REPozadovaneMistnostiAkce pmAkce =
        		(REPozadovaneMistnostiAkce) nactiPozadovaneMistnostiJenZCache(null, akce);
        REPozadovaneMistnostiPredmetu pmPredm =
        		(REPozadovaneMistnostiPredmetu) (akce.getPredmet() == null ? null : nactiPozadovaneMistnostiJenZCache(akce.getPredmet(), null));
        
        if (pmAkce != null && pmPredm != null) {
        	result = new REPozadovaneMistnostiOboje(pmAkce, pmPredm);
        	
    		staticCacheObdobi.insert(key, result);
        	
        	return new RETaskPartResult<REPozadovaneMistnostiOboje>(result);
        } else {
        	// A plain null, unlike RESULT_NULL, tells the callers that a database load is needed.
        	return null;
        }
	}
	
	/**
	 * Loads the requirements of one action in three parts: a cache check, a database read, and the
	 * writes to the cache.
	 */
	private class TaskNacachujPozadovaneMistnosti extends
			REThreePartTask<REPozadovaneMistnostiOboje> {

		private RozvrhovaAkce akce;

		private List<PozadovanaMistnostRozvrhuItem> items;

		public TaskNacachujPozadovaneMistnosti(RozvrhovaAkce akce) {
			// The description includes the action's short description when an action is given.
			super(false, true, false, RETask.PRIORITY_NORMAL, false,
					"Načtení požadavků na místnosti pro akci"
					+ (akce == null ? "" : ": " + akce.getShortDescription()));
			this.akce = akce;
		}

		@Override
		protected RETaskPartResult<REPozadovaneMistnostiOboje> runPartOne() {
			return jsouVCachePozadovaneMistnostiProRA(akce);
		}

		/**
		 * Checks the cache again first, because another task may have filled it since part one
		 * ran.
		 */
		@Override
		protected RETaskPartResult<REPozadovaneMistnostiOboje> runPartTwo() {
			// mezitim uz mohlo byt nacachovano
			RETaskPartResult<REPozadovaneMistnostiOboje> result = runPartOne();
			if (result != null) return result;
			
			// Reaching this point means runPartOne returned null, which happens only for a
			// non-null action.
			logger.info("Manager: select na požadované místnosti akce "
					+ akce.getShortInfo());

			// Nacist do cache
			items = reMistnostDAO.selectPozadovaneMistnosti(akce.getRoakIdno());
			
			// Returns null after loading; the rows are kept in the field for runPartThree, which
			// does the cache writes.
			return null;
		}

		/**
		 * The empty entries are written first so an action or subject with no rows in the database
		 * still has a cached entry; zpracujPozadovaneMistnosti then replaces them with the real
		 * rows.
		 */
		@Override
		protected RETaskPartResult<REPozadovaneMistnostiOboje> runPartThree() {
			// zahozeni starych zaznamu a zapis "nulovych poli", aby se nezacyklovalo
			ulozPozadovaneMistnostiDoCache(
				new REPozadovaneMistnostiAkce(Collections.EMPTY_LIST,
					akce.getRoakIdno()));
			if (akce.getPredmet() != null) {
				ulozPozadovaneMistnostiDoCache(
						new REPozadovaneMistnostiPredmetu(Collections.EMPTY_LIST,
								akce.getPredmet()));
			}
			
			zpracujPozadovaneMistnosti(items);
			
        	// The combined entry is built from what is now in the cache, so it holds the same
        	// objects as the "R" and "P" entries.
        	REPozadovaneMistnostiOboje oboje = 
        			new REPozadovaneMistnostiOboje(
        					(REPozadovaneMistnostiAkce) nactiPozadovaneMistnostiJenZCache(null, akce),
        					(REPozadovaneMistnostiPredmetu) (akce.getPredmet() == null ? null : nactiPozadovaneMistnostiJenZCache(akce.getPredmet(), null)));
        	
        	// Caching the combined entry lets later checks hit even for an action without a
        	// subject.
        	String key = CACHE_POZ_MIST + "OBOJE" + akce.getRoakIdno();
    		staticCacheObdobi.insert(key, oboje);
        	
        	return new RETaskPartResult<REPozadovaneMistnostiOboje>(oboje);
		}
	}

	/**
	 * Nacita pozadovane mistnosti vsech akci v rozvrhu.
	 */
	private class TaskNactiPozadovaneMistnostiRozvrhu
			extends RETwoPartTask<Object> {

		private List<PozadovanaMistnostRozvrhuItem> items;

		private Rozvrh rozvrh;
		
		/**
		 * Actions of the timetable that had no cached requirements when part one ran.
		 */
		private List<RozvrhovaAkce> proKtereNacitam;

		public TaskNactiPozadovaneMistnostiRozvrhu(Rozvrh rozvrh) {
			super(true, false, RETask.PRIORITY_DO_ASAP, true,
					"Načtení požadavků na místnosti pro celý rozvrh");
			this.rozvrh = new Rozvrh(rozvrh);
		}

		@Override
		protected RETaskPartResult<Object> runPartOne() {
			
			// Actions outside the current period get RESULT_NULL, which is not null, so they are
			// skipped just like cached ones.
			proKtereNacitam = new ArrayList<RozvrhovaAkce>(rozvrh.getRoakce().size());
			
			for (RozvrhovaAkce akce: rozvrh.getRoakce()) {
				
				RETaskPartResult<REPozadovaneMistnostiOboje> res = jsouVCachePozadovaneMistnostiProRA(akce);
				if (res == null) {
					// pokud nebylo null, mam nacachovano
					proKtereNacitam.add(akce);
				}
			}
			
			// RESULT_NULL here means every action was already cached and no database query is
			// needed.
			if (proKtereNacitam.size() == 0) {
				return RETaskPartResult.RESULT_NULL;
			} else {
				if (isDebugEnabled) {
					logger.debug("Požadované místnosti rozvrhu - "
							+ "z DB nacitam pro " + proKtereNacitam.size() + " akci.");
				}
				// The timetable is replaced by one holding only the actions to load, so both the
				// query and the placeholders in runPartTwo cover just those actions.
				rozvrh = new Rozvrh(proKtereNacitam, null, false);
				items = reMistnostDAO
						.selectPozadovaneMistnostiRozvrhu(rozvrh);
				return null;
			}
		}

		@Override
		protected RETaskPartResult<Object> runPartTwo() {
			
			// zahozeni starych zaznamu a zapis "nulovych poli", aby se nezacyklovalo
			for (RozvrhovaAkce akce: rozvrh.getRoakce()) {
				// Empty entries are written for every loaded action and its subject before the
				// rows are applied, so actions without rows are cached as empty.
				ulozPozadovaneMistnostiDoCache(
					new REPozadovaneMistnostiAkce(Collections.EMPTY_LIST,
						akce.getRoakIdno()));
				if (akce.getPredmet() != null) {
					ulozPozadovaneMistnostiDoCache(
							new REPozadovaneMistnostiPredmetu(Collections.EMPTY_LIST,
									akce.getPredmet()));
				}				
			}
			
			// Unlike the single action task, no combined "OBOJE" entries are written; they are
			// built later by jsouVCachePozadovaneMistnostiProRA once both parts are in the cache.
			zpracujPozadovaneMistnosti(items);
			return new RETaskPartResult<Object>(items);
		}
	}
}
