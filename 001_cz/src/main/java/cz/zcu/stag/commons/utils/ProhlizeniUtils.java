/*
 * Builds HTML select and option markup, and short display strings, for browsing pages from code
 * lists kept in static fields. Most option builders first call initializeCaches. It loads every
 * list once from StagCommonDataManager and OceneniDAO, behind a volatile flag and a lock.
 * stagTableChangedInDatabaze clears that flag when a watched code table changes, so the next
 * builder call reloads everything. The data managers are static fields filled through setters, so
 * they must be set before the first builder call. Lists come in Czech and English pairs; "cs" or
 * "sk" picks the Czech one and any other language the English one.
 */
package cz.zcu.stag.commons.utils;

import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.oceneni.OceneniDAO;
import cz.zcu.stag.dao.oceneni.OceneniTyp;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.stag.rwdao.komentarevindexu.TypKomentare;
import cz.zcu.stag.rwdao.komentarevindexu.manager.KomentareVIndexuManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Implements the cache invalidation callback so that a registered instance can force the lists to
 * reload. An instance holds no state of its own: every cache and manager is static and shared by
 * all instances and all static callers.
 */
public class ProhlizeniUtils implements CacheInvalidationListener {

	private static final Logger logger = Logger.getLogger(ProhlizeniUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static final String PROHLIZENI_ROOT_PACKAGE = "cz.zcu.stag.portlets168.prohlizeni";

	/**
	 * Thirteen academic-year start years, filled by initializeCaches from the current academic
	 * year plus two, counting down. For year 2019 this is 2021 at index 0 down to 2009 at index
	 * 12.
	 */
	public static String[] roky = new String[13];
	/**
	 * Faculty keys taken from the Czech complete faculty list and sorted alphabetically in
	 * initializeCaches; used as both value and label by the plain faculty builders.
	 */
	public static String[] fakulty = null;

	/**
	 * Year-of-study values from selectRocniky, shown by createOptionsRocnik as both value and
	 * label.
	 */
	static String[] rocniky = null;
	/**
	 * Lists of maps read under "Key" and "NAZEV" by createOptionsUmisteni; assigned together with
	 * every other list in initializeCaches.
	 */
	public static List umisteni_cs = null;
	public static List umisteni_en = null;
	static List casoveRady_cs = null;
	static List casoveRady_en = null;

	static List budovy = null;

	static List lokality_cs = null;
	static List lokality_en = null;

	/**
	 * The Czech codes also serve as the submitted option values for English pages, matched by
	 * index, so the two arrays must keep the same order and the English one must not be longer.
	 */
	static String[] semestry_cs = new String[] { "ZS", "LS" };
	static String[] semestry_en = new String[] { "WS", "SS" };

	static List semestryOba_cs = null;
	static List semestryOba_en = null;

	static List stavyStudenta_cs = null;
	static List stavyStudenta_en = null;

	static List fakultyKomplet_cs = null;
	static List fakultyKomplet_en = null;

	static List vyznamPredmetu_cs = null;
	static List vyznamPredmetu_en = null;

	static List typyAkci_cs = null;
	static List typyAkci_en = null;

	static List typyMistnosti_cs = null;
	static List typyMistnosti_en = null;

	static List typyTerminu_cs = null;
	static List typyTerminu_en = null;

	static List terminKdo_cs = null;
	static List terminKdo_en = null;

	static List typyStudia_cs = null;
	static List typyStudia_en = null;

	static List formyStudia_cs = null;
	static List formyStudia_en = null;

	static List typyPraci_cs = null;
	static List typyPraci_en = null;

	static List oceneniPraci_cs = null;
	static List oceneniPraci_en = null;

	static List typyPraciNew_cs = null;
	static List typyPraciNew_en = null;

	static List vztahyKPraci_cs = null;
	static List vztahyKPraci_en = null;

	static List oblasti_cs = null;
	static List oblasti_en = null;

	static List jazyky_cs = null;
	static List jazyky_en = null;

	static List periodicity_cs = null;
	static List periodicity_en = null;

	static List profilyStPr_cs = null;
	static List profilyStPr_en = null;

	static List typyPlatnostiZkousky_cs = null;
	static List typyPlatnostiZkousky_en = null;

	static List typyZkousek_cs = null;
	static List typyZkousek_en = null;

	static List typyAkreditaci_cs = null;
	static List typyAkreditaci_en = null;

	static List hodnoceni_cs = null;
	static List hodnoceni_en = null;

	static List slovniHodnoceni_cs = null;
	static List slovniHodnoceni_en = null;

	/**
	 * As with the semesters, the Czech day abbreviations are the submitted values for both
	 * languages and are matched to the English labels by index; both arrays run Monday to Sunday.
	 */
	public static String[] dny_cs = new String[] { "Po", "Út", "St", "Čt", "Pá", "So", "Ne" };
	public static String[] dny_en = new String[] { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun" };

	public static List typy_tydnu_cs = null;
	public static List typy_tydnu_en = null;

	// pro Zobrazeni - pocet polozek ke strance
	public static short PAGE_SIZE = 31;

	/**
	 * Volatile so that the unlocked fast-path read in initializeCaches sees a true value only
	 * after all list fields have been assigned.
	 */
	private static volatile boolean cachesInitialized = false;
	/**
	 * Guards both loading in initializeCaches and the reset in stagTableChangedInDatabaze, so a
	 * reset cannot interleave with a load in progress.
	 */
	private static final Object CACHES_LOCK = new Object();

	public static final String PROHLIZENI_ANCHOR = "prohlizeniAnchor";
	public static final String PROHLIZENI_ANCHOR_CONTENT = "prohlizeniContent";
	public static final String PROHLIZENI_ANCHOR_SEARCH_RESULTS = "prohlizeniSearchResult";
	public static final String PROHLIZENI_ANCHOR_DETAIL = "prohlizeniDetail";

	/**
	 * Static, yet set through instance setters, so whichever instance was configured last supplies
	 * the manager to every static method.
	 */
	private static StagCommonDataManager stagCommonDataManager;
	private static ParametryStaguManager parametryStaguManager;
    private static CiselnikyManagerNew ciselnikyManagerNew;
	private static KomentareVIndexuManager komentareVIndexuManager;
	private static OceneniDAO oceneniDAO;

	/**
	 * Code-list names that trigger a reload in stagTableChangedInDatabaze; a change to any other
	 * code list leaves the cached lists untouched.
	 */
	public static final Set<String> POUZITE_NAZVY_CISLNIKU =
			new HashSet<>(Arrays.asList("FAKULTA", "MISTO_VYUKY", "POLOZKY_CASOVE_RADY",
					"CASOVA_RADA", "BUDOVA", "LOKALITA", "STAV_STUDENTA", "TYP_AKCE",
					"TYP_TERMINU", "PARAMETRY_STAGU"));

	/**
	 * Wraps the thirteen cached years in a select element. An empty year is replaced with the
	 * intelligently chosen current academic year, so that year is preselected. With roky built
	 * from 2019, the options run from 2021/2022 down to 2009/2010, newest first.
	 */
	public static String createSelectRoky(String rok, String name, String id) {
		initializeCaches();
		if (HelperFunctions.isEmpty(rok)) {
			rok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
		}

		StringBuilder buffer = new StringBuilder(300);
		buffer.append("<select name=\"").append(name).append("\"");
		buffer.append(" class=\"select\"");
		if (id != null) {
			buffer.append(" id=\"").append(id).append("\"");
		}
		buffer.append(">");

		for (int i = 0; i < roky.length; i++) {
			String s = roky[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(rok)) {
				buffer.append(" SELECTED");
			}
			// The label adds the following year by parsing the entry, so "2019" is shown as
			// "2019/2020" while the submitted value stays "2019".
			buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
		}
		buffer.append("</select>");

		return buffer.toString();
	}

	/**
	 * Same select wrapper over the complete faculty list, with an optional width in pixels when
	 * length is positive. Labels read "key - nazev" from the list for the chosen language.
	 */
	public static String createSelectFakultyCelyNazev(String name, String fakulta, String id, int length, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(100);
		buffer.append("<select name=\"").append(name).append("\"");
		if (id != null) {
			buffer.append(" id=\"").append(id).append("\"");
		}
		if (length > 0) {
			buffer.append(" style=\"width:").append(length).append("px").append("\"");
		}
		buffer.append(">");
		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}
		List fakultyKomplet = null;
		// Only "cs" and "sk" pick the Czech list; any other value, including null, falls to the
		// English list because the literal is the receiver of equals.
		if ("cs".equals(lang) || "sk".equals(lang)) {
			fakultyKomplet = fakultyKomplet_cs;
		} else {
			fakultyKomplet = fakultyKomplet_en;
		}

		for (int i = 0; i < fakultyKomplet.size(); i++) {
			Map s = (Map) fakultyKomplet.get(i);

			// The option value is read under "key" while the preselection test reads "KEY"; both
			// lookups go to the same map entry object.
			buffer.append("<option value=\"").append(s.get("key")).append("\"");
			if (s.get("KEY").equals(fakulta)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s.get("key")).append(" - ").append(s.get("nazev")).append("</option>");
		}
		buffer.append("</select>");

		return buffer.toString();
	}

	/**
	 * Select wrapper over the sorted faculty codes. Each code is both the value and the label, and
	 * the given fakulta is preselected by exact match.
	 */
	public static String createSelectFakulty(String name, String fakulta, String id, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(100);
		buffer.append("<select name=\"").append(name).append("\"");
		buffer.append(" class=\"select\"");
		if (id != null) {
			buffer.append(" id=\"").append(id).append("\"");
		}
		buffer.append(">");
		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}
		for (int i = 0; i < fakulty.length; i++) {
			String s = fakulty[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(fakulta)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("</option>");
		}
		buffer.append("</select>");

		return buffer.toString();
	}

	/**
	 * Shorthand that shows academic-year labels, adds no empty choice and falls back to the
	 * intelligently chosen current year.
	 */
	public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok) {
		return createOptionsRoky(selectedRok, pocetDopreduOdAktualniRok, pocetDazaduOdAktualniRok, false);
	}

	/**
	 * Keeps no empty choice and the intelligent current year, but lets the caller switch to plain
	 * calendar-year labels.
	 */
	public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok,
			boolean pouzeKalendarniRoky) {
		return createOptionsRoky(selectedRok, pocetDopreduOdAktualniRok, pocetDazaduOdAktualniRok, pouzeKalendarniRoky, false, true);
	}

	/**
	 * A true selectedAll becomes mode 1 in the int overload: an empty choice is added and, when no
	 * year is passed, none is preselected.
	 */
	public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok,
			boolean pouzeKalendarniRoky, boolean selectedAll) {
		return createOptionsRoky(selectedRok, pocetDopreduOdAktualniRok, pocetDazaduOdAktualniRok, pouzeKalendarniRoky, selectedAll, true);
	}

	/**
	 * Priklad: pocetDopreduOdAktualniRok = 2, pocetDazaduOdAktualniRok = 3, aktualni rok = 2019 =>
	 * vygeneruje 2021/2022, 2020/2021, 2019/2020, 2018/2019, 2017/2018, 2016/2017
	 */
	public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok,
 boolean pouzeKalendarniRoky, boolean selectedAll, boolean akadRokinteligentne) {
		// Maps the boolean onto modes 1 and 0 of the int overload; mode 2 is reachable only by
		// calling that overload directly.
		return createOptionsRoky(selectedRok, pocetDopreduOdAktualniRok, pocetDazaduOdAktualniRok,
				pouzeKalendarniRoky, selectedAll ? 1 : 0, akadRokinteligentne);
	}

	/**
	 * Priklad: pocetDopreduOdAktualniRok = 2, pocetDazaduOdAktualniRok = 3, aktualni rok = 2019 =>
	 * vygeneruje 2021/2022, 2020/2021, 2019/2020, 2018/2019, 2017/2018, 2016/2017
	 *
	 * @param selectedAll
	 *            0 - zadne ALL, 1 - ALL, 2 - ALL+SELECTED
	 */
	public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok,
 boolean pouzeKalendarniRoky, int selectedAll, boolean akadRokinteligentne) {
		initializeCaches();

		StringBuilder buffer = new StringBuilder(1500);

		// akadRokinteligentne chooses between the two year getters of the same period object.
		// Everything below counts from this year.
		String actualRok = akadRokinteligentne ? stagCommonDataManager.getObdobi().getAkademRokInteligentne()
				: stagCommonDataManager.getObdobi().getAkademRok();
		// Without a current year there is nothing to count from, so a single blank option is
		// returned and the select still renders.
		if (HelperFunctions.isEmpty(actualRok)) {
			// aktualni rok neni k dispozici
			return "<option value=\"\"></option>";
		}
		
		// Modes 0 and 2 preselect the current year when the caller passes none. Mode 1 leaves the
		// empty choice unselected, so the browser shows its first option.
		if (HelperFunctions.isEmpty(selectedRok) && (selectedAll == 0 || selectedAll == 2)) {
			selectedRok = actualRok;
		}

		if (selectedAll == 1 || selectedAll == 2) {
			buffer.append("<option value=\"%\"></option>");
		}

		// Counts down from +forward to -back. Forward 2, back 3 and year 2019 give i = 2 to -3, so
		// six options from 2021 to 2016. Both zero gives only the current year. If forward is
		// below -back, the loop runs zero times.
		for (int i = pocetDopreduOdAktualniRok; i >= -pocetDazaduOdAktualniRok; i--) {
			String s = String.valueOf(Integer.parseInt(actualRok) + i);

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(selectedRok)) {
				buffer.append(" SELECTED");
			}

			buffer.append(">").append(s);
			// With pouzeKalendarniRoky the label is just "2019"; otherwise it is "2019/2020". The
			// value is the start year in both cases.
			if (!pouzeKalendarniRoky) {
				buffer.append("/").append(Integer.parseInt(s) + 1);
			}
			buffer.append("</option>");
		}

		return buffer.toString();

	}
	
	/**
	 * Vrati polozky ciselniku vsech roku
	 * @param selectedRok
	 * @param pouzeKalendarniRoky
	 * @param selectedAll
	 * @param akadRokinteligentne
	 * @return
	 */
	public static String createOptionsVsechnyRoky(String selectedRok, boolean pouzeKalendarniRoky, boolean selectedAll, boolean akadRokinteligentne) {
		// Unlike the counting overloads, this takes the current year from ciselnikyManagerNew and
		// lists every key of the "ROK" code list. The keys are sorted naturally with the Czech
		// locale rather than computed from an offset.
		initializeCaches();

		StringBuilder buffer = new StringBuilder(1500);

		String actualRok = akadRokinteligentne ? ciselnikyManagerNew.getAktualniRokInteligentne() : ciselnikyManagerNew.getAktualniRok();
		if (HelperFunctions.isEmpty(actualRok)) {
			return "<option value=\"\"></option>";
		}
		
		// When an empty choice is offered and no year is given, nothing is preselected; otherwise
		// the current year is.
		if (HelperFunctions.isEmpty(selectedRok) && !selectedAll) {
			selectedRok = actualRok;
		}

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}
		
		// This local list hides the static roky field for the rest of the method.
		List<CiselnikItemNew> roky = ciselnikyManagerNew.getAllItemsNaturalSort("ROK", TextUtils.LOCALE_CZ);

		for (CiselnikItemNew rok : roky) {
			String s = rok.getKey();
			// Skips any key that is not all digits, since the label below parses the key with
			// Integer.parseInt.
			if (StringUtils.isNumeric(s)) {
				buffer.append("<option value=\"").append(s).append("\"");
				if (s.equals(selectedRok)) {
					buffer.append(" SELECTED");
				}
				buffer.append(">").append(s);
				if (!pouzeKalendarniRoky) {
					buffer.append("/").append(Integer.parseInt(s) + 1);
				}
				buffer.append("</option>");
			}
		}
		return buffer.toString();
	}

	/**
	 * Vraci option tagy pro vsechny roky z cache, vybrany je zadany rok
	 *
	 * @param rok
	 * @return
	 */
	public static String createOptionsRoky(String rok) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		// An empty year falls back to the intelligent current academic year, so the option list
		// always has a preselection when that year exists in roky.
		if (HelperFunctions.isEmpty(rok)) {
			rok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();;
		}

		for (int i = 0; i < roky.length; i++) {
			String s = roky[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(rok)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
		}

		return buffer.toString();
	}
	
	/**
	 * Vraci option tagy pro vsechny roky z cache, vybrany je zadany rok - reseno neinteligentne
	 *
	 * @param rok
	 * @return
	 */
	public static String createOptionsRokyNeinteligentne(String rok) {
		// Differs from createOptionsRoky(String) only in the fallback, which uses getAkademRok
		// instead of the intelligent variant.
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (HelperFunctions.isEmpty(rok)) {
			rok = stagCommonDataManager.getObdobi().getAkademRok();
		}

		for (int i = 0; i < roky.length; i++) {
			String s = roky[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(rok)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
		}

		return buffer.toString();
	}

	public static String createOptionsRoky(String rok, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		// The fallback runs before the "%" test, so an empty rok preselects the current year
		// rather than the empty choice. Only an explicit "%" selects the empty choice.
		if (HelperFunctions.isEmpty(rok)) {
			rok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
		}
		
		if (selectedAll) {
			buffer.append("<option value=\"%\" ");
			if (rok.equals("%")) {
				buffer.append("SELECTED");
			}
			buffer.append("></option>");
		}
		
		for (int i = 0; i < roky.length; i++) {
			String s = roky[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(rok)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Options over the sorted faculty codes, with the code as both value and label.
	 */
	public static String createOptionsFakulty(String fakulta, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		for (int i = 0; i < fakulty.length; i++) {
			String s = fakulty[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(fakulta)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Option-only variant of createSelectFakultyCelyNazev: same language rule, the same "key" and
	 * "KEY" reads, and the same "key - nazev" labels.
	 */
	public static String createOptionsFakultyCelyNazev(String fakulta, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(100);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List fakultyKomplet = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			fakultyKomplet = fakultyKomplet_cs;
		} else {
			fakultyKomplet = fakultyKomplet_en;
		}

		for (int i = 0; i < fakultyKomplet.size(); i++) {
			Map s = (Map) fakultyKomplet.get(i);

			buffer.append("<option value=\"").append(s.get("key")).append("\"");
			if (s.get("KEY").equals(fakulta)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s.get("key")).append(" - ").append(s.get("nazev")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Values come from "key" and labels from "zkratka", so only the short form of each meaning is
	 * shown.
	 */
	public static String createOptionsVyznamPredmetu(String vyznamPredmetu, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(100);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List vyznamPredmetuList = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			vyznamPredmetuList = vyznamPredmetu_cs;
		} else {
			vyznamPredmetuList = vyznamPredmetu_en;
		}

		for (int i = 0; i < vyznamPredmetuList.size(); i++) {
			Map s = (Map) vyznamPredmetuList.get(i);

			buffer.append("<option value=\"").append(s.get("key")).append("\"");
			if (s.get("KEY").equals(vyznamPredmetu)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s.get("zkratka")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Values and labels use the map entries "Key" and "NAZEV". The null check lets a missing misto
	 * select nothing instead of failing.
	 */
	public static String createOptionsUmisteni(String misto, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List umisteni = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			umisteni = umisteni_cs;
		} else {
			umisteni = umisteni_en;
		}

		for (int i = 0; i < umisteni.size(); i++) {
			Map map = (Map) umisteni.get(i);

			buffer.append("<option value=\"").append((String) map.get("Key")).append("\"");
			if (misto != null && misto.equals(map.get("Key"))) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append((String) map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Same shape as createOptionsUmisteni, over the term-type lists, with "Key" as value and
	 * "NAZEV" as label.
	 */
	public static String createOptionsTypyTerminu(String typTerminu, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typyTerminu = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			typyTerminu = typyTerminu_cs;
		} else {
			typyTerminu = typyTerminu_en;
		}

		for (int i = 0; i < typyTerminu.size(); i++) {
			Map map = (Map) typyTerminu.get(i);

			buffer.append("<option value=\"").append((String) map.get("Key")).append("\"");
			if (typTerminu != null && typTerminu.equals(map.get("Key"))) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append((String) map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Year-of-study options, where each entry is both value and label; rocnik is preselected by
	 * exact string match.
	 */
	public static String createOptionsRocnik(String rocnik, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		for (int i = 0; i < rocniky.length; i++) {
			String s = rocniky[i];

			buffer.append("<option value=\"").append(s).append("\"");
			if (s.equals(rocnik)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Generuje option tagy s moznostmi ZS a LS
	 *
	 * @param semestr
	 * @param lang
	 * @param selectedAll
	 * @return
	 */
	public static String createOptionsSemestr(String semestr, String lang, boolean selectedAll) {
		// The value and the selection test always use the Czech code at the same index, while the
		// label comes from the chosen language. An English page therefore shows "WS" but submits
		// "ZS", and semestr must be given as "ZS" or "LS".
		initializeCaches();

		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		String[] semestry = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			semestry = semestry_cs;
		} else {
			semestry = semestry_en;
		}

		for (int i = 0; i < semestry.length; i++) {
			String s = semestry[i];
			buffer.append("<option value=\"").append(semestry_cs[i]).append("\"");
			if (semestry_cs[i].equals(semestr)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("</option>");

		}

		return buffer.toString();
	}

	/**
	 * Generuje option tagy s moznostmi: oba, ZS, LS
	 *
	 * @param semestr
	 * @param lang
	 * @param selectedAll
	 * @return
	 */
	public static String createOptionsSemestrOba(String semestr, String lang, boolean selectedAll) {
		// Values come from "KEY" and labels from "ZKRATKA" of the language list, so submitted
		// values follow whatever keys that list holds.
		initializeCaches();

		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List semestryOba = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			semestryOba = semestryOba_cs;
		} else {
			semestryOba = semestryOba_en;
		}

		for (int i = 0; i < semestryOba.size(); i++) {
			Map map = (Map) semestryOba.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(semestr)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("ZKRATKA")).append("</option>");

		}

		return buffer.toString();
	}

	/**
	 * Vygeneruje option tagy pro vyber z terminy v ramci roku
	 *
	 * @param semestr
	 * @param lang
	 * @param selectedAll
	 * @return
	 */
	public static String createOptionsSemestrTerminy(String semestr, String lang, boolean selectedAll) {
		// Shows each single semester prefixed with the resource text "common.Jen", then three
		// fixed combined choices. As in createOptionsSemestr, the single-semester values are the
		// Czech codes whatever the language.
		initializeCaches();
		StringBuilder buffer = new StringBuilder(500);
		ResourceInfo rb = null;

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		String[] semestry = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			semestry = semestry_cs;
			rb = ResourceInfo.getResourceInfoCZ();
		} else {
			semestry = semestry_en;
			rb = ResourceInfo.getResourceInfoEN();
		}

		for (int i = 0; i < semestry.length; i++) {
			String s = semestry[i];
			buffer.append("<option value=\"").append(semestry_cs[i]).append("\"");
			if (semestry_cs[i].equals(semestr)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(rb.getString("common.Jen") + " " + s).append("</option>");
		}

		// The three combined options use fixed values ZSLS, ZSaZSLS and LSaZSLS. They are written
		// with single quotes and selected='selected', and are matched against semestr exactly.
		buffer.append("<option value='ZSLS'");
		if ("ZSLS".equals(semestr)) {
			buffer.append(" selected='selected'");
		}
		buffer.append(">" + rb.getString("common.Jen.ZS.i.LS") + "</option>");
		buffer.append("<option value='ZSaZSLS'");
		if ("ZSaZSLS".equals(semestr)) {
			buffer.append(" selected='selected'");
		}
		buffer.append(">" + rb.getString("common.ZS.a.ZS.i.LS") + "</option>");
		buffer.append("<option value='LSaZSLS'");
		if ("LSaZSLS".equals(semestr)) {
			buffer.append(" selected='selected'");
		}
		buffer.append(">" + rb.getString("common.LS.a.ZS.i.LS") + "</option>");

		return buffer.toString();
	}

	/**
	 * Submits the Czech day abbreviation whatever the display language, so den must be given in
	 * Czech, for example "St".
	 */
	public static String createOptionsDny(String den, boolean selectedAll, String locale) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		String[] dny = null;
		if ("cs".equals(locale) || "sk".equals(locale)) {
			dny = dny_cs;
		} else {
			dny = dny_en;
		}

		for (int i = 0; i < dny.length; i++) {
			String s = dny[i];

			buffer.append("<option value=\"").append(dny_cs[i]).append("\"");
			if (dny_cs[i].equals(den)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Submits day numbers instead: Monday is "1" and Sunday is "7". den is compared as a string,
	 * so "01" does not match.
	 */
	public static String createOptionsDnyCisla(String den, boolean selectedAll, String locale) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		String[] dny = null;
		if ("cs".equals(locale) || "sk".equals(locale)) {
			dny = dny_cs;
		} else {
			dny = dny_en;
		}

		for (int i = 0; i < dny.length; i++) {
			String s = dny[i];

			buffer.append("<option value=\"").append(i + 1).append("\"");
			if (String.valueOf(i + 1).equals(den)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(s).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * No empty choice is offered here. The value is "KOD", and the label is "ZKR", falling back to
	 * "nazev" when "ZKR" is null.
	 */
	public static String createOptionsCasoveRady(String rada, String lang) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		List casoveRady = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			casoveRady = casoveRady_cs;
		} else {
			casoveRady = casoveRady_en;
		}

		for (int i = 0; i < casoveRady.size(); i++) {
			Map map = (Map) casoveRady.get(i);

			buffer.append("<option value=\"").append(map.get("KOD")).append("\"");
			if (map.get("KOD").equals(rada)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("ZKR") != null ? map.get("ZKR") : map.get("nazev")).append(
					"</option>");
		}

		return buffer.toString();
	}

	/**
	 * Buildings come from one list shared by both languages. Each option gets a class named
	 * "lokalita_" plus the building's lokalita entry, and the label reads "ZKR - ADR".
	 */
	public static String createOptionsBudovy(String budova, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		for (int i = 0; i < budovy.size(); i++) {
			Map map = (Map) budovy.get(i);

			buffer.append("<option value=\"").append(map.get("ZKR")).append("\"");
			buffer.append("class=\"").append("lokalita_").append(map.get("lokalita")).append("\"");
			if (map.get("ZKR").equals(budova)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("ZKR")).append(" - ").append(map.get("ADR")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Student states use "ZKRATKA" as the value and "NAZEV" as the label of the chosen language.
	 */
	public static String createOptionsStavyStudenta(String stav, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List stavyStudenta = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			stavyStudenta = stavyStudenta_cs;
		} else {
			stavyStudenta = stavyStudenta_en;
		}

		for (int i = 0; i < stavyStudenta.size(); i++) {
			Map map = (Map) stavyStudenta.get(i);

			buffer.append("<option value=\"").append(map.get("ZKRATKA")).append("\"");
			if (map.get("ZKRATKA").equals(stav)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Action types use the same "ZKRATKA" value and "NAZEV" label pattern as the student states.
	 */
	public static String createOptionsTypyAkci(String akce, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typyAkci = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			typyAkci = typyAkci_cs;
		} else {
			typyAkci = typyAkci_en;
		}

		for (int i = 0; i < typyAkci.size(); i++) {
			Map map = (Map) typyAkci.get(i);

			buffer.append("<option value=\"").append(map.get("ZKRATKA")).append("\"");
			if (map.get("ZKRATKA").equals(akce)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Comment types are fetched from komentareVIndexuManager on every call for the given user,
	 * department and subject, not from the caches. kotyidno may hold several ids, each
	 * preselecting its option.
	 */
	public static String createOptionsKotyidno(String kotyidno, String pracZkr, String zkrPredm, StagUser stagUser, String lang,
			boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(500);
		// The empty choice here submits "" rather than "%".
		if (selectedAll) {
			buffer.append("<option value=\"\"></option>");
		}

		List<TypKomentare> typyKomentaruLsit = komentareVIndexuManager
				.getTypyKomentaruProPredmetVProhlizeni(stagUser, pracZkr, zkrPredm);

		for (int i = 0; i < typyKomentaruLsit.size(); i++) {
			TypKomentare typKomentare = typyKomentaruLsit.get(i);
			buffer.append("<option value=\"").append(typKomentare.getKotyidno()).append("\"");
			// kotyidno is split on commas and each piece is parsed as a long. "3,7" preselects ids
			// 3 and 7. "3, 7" throws NumberFormatException on " 7", and so does "3,,7" on its
			// empty middle piece.
			if (!HelperFunctions.isEmpty(kotyidno)) {
				String[] kotyidnoStringArray = kotyidno.split(",");
				for (String kotyidnoPom : kotyidnoStringArray) {
					if (typKomentare.getKotyidno() == Long.parseLong(kotyidnoPom)) {
						buffer.append(" SELECTED");
						break;
					}
				}
			}
			buffer.append(">").append(typKomentare.getNazev(lang)).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Room types use "KEY" as the value and "NAZEV" as the label of the chosen language.
	 */
	public static String createOptionsTypyMistnosti(String typ, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typyMistnosti = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			typyMistnosti = typyMistnosti_cs;
		} else {
			typyMistnosti = typyMistnosti_en;
		}

		for (int i = 0; i < typyMistnosti.size(); i++) {
			Map map = (Map) typyMistnosti.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(typ)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Study types follow the same "KEY"/"NAZEV" pattern; note the language parameter comes last
	 * here.
	 */
	public static String createOptionsTypyStudia(String typ, boolean selectedAll, String language) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typyStudia = null;
		if ("cs".equals(language) || "sk".equals(language)) {
			typyStudia = typyStudia_cs;
		} else {
			typyStudia = typyStudia_en;
		}

		for (int i = 0; i < typyStudia.size(); i++) {
			Map map = (Map) typyStudia.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(typ)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">");
			buffer.append(map.get("NAZEV"));
			buffer.append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * "KEY"/"NAZEV" options over the term-participant lists.
	 */
	public static String createOptionsTerminKdo(String kdo, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List terminKdo = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			terminKdo = terminKdo_cs;
		} else {
			terminKdo = terminKdo_en;
		}

		for (int i = 0; i < terminKdo.size(); i++) {
			Map map = (Map) terminKdo.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(kdo)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Study forms submit "ZKRATKA" and show "NAZEV".
	 */
	public static String createOptionsFormyStudia(String forma, boolean selectedAll, String language) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List formyStudia = null;
		if ("cs".equals(language) || "sk".equals(language)) {
			formyStudia = formyStudia_cs;
		} else {
			formyStudia = formyStudia_en;
		}

		for (int i = 0; i < formyStudia.size(); i++) {
			Map map = (Map) formyStudia.get(i);

			buffer.append("<option value=\"").append(map.get("ZKRATKA")).append("\"");
			if (map.get("ZKRATKA").equals(forma)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">");
			buffer.append(map.get("NAZEV"));
			buffer.append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Shows every thesis type, including the ones not marked valid.
	 */
	public static String createOptionsTypyPraci(String prace, String lang, boolean selectedAll) {
		return createOptionsTypyPraci(prace, lang, selectedAll, false);
	}

	public static String createOptionsTypyPraci(String prace, String lang, boolean selectedAll, boolean jenPlatne) {
		initializeCaches();

		boolean CS = "cs".equals(lang) || "sk".equals(lang);

		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			// The empty choice carries a visible "common.Jakykoliv" label in the page language
			// instead of an empty label.
			buffer.append("<option value=\"%\">");
			buffer.append(CS ? ResourceInfo.getResourceInfoCZ().getString("common.Jakykoliv")
					: ResourceInfo.getResourceInfoEN().getString("common.Jakykoliv"));
			buffer.append("</option>");
		}

		List typyPraci = null;
		if (CS) {
			typyPraci = typyPraci_cs;
		} else {
			typyPraci = typyPraci_en;
		}

		for (int i = 0; i < typyPraci.size(); i++) {
			// Indexes both lists with the same i, so the Czech and English thesis-type lists must
			// have the same length and order. An English list longer than the Czech one throws
			// IndexOutOfBoundsException.
			Map map = (Map) typyPraci.get(i);
			// Nutno predat stejnou hodnotu value - podle "cs"
			Map mapCs = (Map) typyPraci_cs.get(i);

			// Validity is read from the Czech entry, so both languages hide exactly the same rows.
			if (jenPlatne) {
				// neplatne nezobrazovat
				if (!"A".equals(mapCs.get("PLATNA"))) {
					continue;
				}
			}
			// The value is the Czech name, so prace must be passed as the Czech name for
			// preselection to work on English pages too.
			buffer.append("<option value=\"").append(mapCs.get("NAZEV")).append("\"");
			if (mapCs.get("NAZEV").equals(prace)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Vraci option tagy typu oceneni pro studenta.
	 *
	 * @param oceneni
	 * @param lang
	 * @param selectedAll
	 * @return
	 */
	public static String createOptionsOceneniPraci(String oceneni, String lang, boolean selectedAll) {
		initializeCaches();

		boolean czech = "cs".equals(lang) || "sk".equals(lang);

		StringBuilder buffer = new StringBuilder(300);

		// Unlike most builders, this empty choice is always followed by a fixed VSECHNA option,
		// labelled from resources, which stands apart from the individual award types.
		if (selectedAll) {
			buffer.append("<option value=\"%\">");
			buffer.append("</option>");
		}

		buffer.append("<option value=\"VSECHNA\"");
		if ("VSECHNA".equals(oceneni)) {
			buffer.append(" SELECTED");
		}
		buffer.append(">");
		buffer.append(czech ? ResourceInfo.getResourceInfoCZ().getString("prohlizeni.vskp.VSKP.ma.nejake.oceneni")
				: ResourceInfo.getResourceInfoEN().getString("prohlizeni.vskp.VSKP.ma.nejake.oceneni"));
		buffer.append("</option>");

		List typyPraci = null;
		if (czech) {
			// Both award lists are loaded by the same DAO call with the same argument, so the
			// labels from getActivityName are the same in either language.
			typyPraci = oceneniPraci_cs;
		} else {
			typyPraci = oceneniPraci_en;
		}

		for (int i = 0; i < typyPraci.size(); i++) {
			OceneniTyp oceneniTyp = (OceneniTyp) typyPraci.get(i);
			// Nutno predat stejnou hodnotu value - podle "cs"
			OceneniTyp oceneniTypCs = (OceneniTyp) oceneniPraci_cs.get(i);

			// The value is the Czech entry's tyocidno, compared with equals against oceneni, so
			// preselection needs oceneni to equal that id exactly.
			buffer.append("<option value=\"").append(oceneniTypCs.getTyocidno()).append("\"");
			if (oceneniTypCs.getTyocidno().equals(oceneni)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(oceneniTyp.getActivityName()).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Newer thesis types submit "KEY" and show "NAZEV" of the chosen language, without the
	 * Czech-value mapping used by createOptionsTypyPraci.
	 */
	public static String createOptionsTypyPraciNew(String prace, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typyPraci = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			typyPraci = typyPraciNew_cs;
		} else {
			typyPraci = typyPraciNew_en;
		}

		for (int i = 0; i < typyPraci.size(); i++) {
			Map map = (Map) typyPraci.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(prace)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Languages use the "KEY"/"NAZEV" pattern.
	 */
	public static String createOptionsJazyky(String jazyk, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List jazyky = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			jazyky = jazyky_cs;
		} else {
			jazyky = jazyky_en;
		}

		for (int i = 0; i < jazyky.size(); i++) {
			Map map = (Map) jazyky.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(jazyk)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Periodicities use the "KEY"/"NAZEV" pattern.
	 */
	public static String createOptionsPeriodicita(String periodicita, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List periodicity = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			periodicity = periodicity_cs;
		} else {
			periodicity = periodicity_en;
		}

		for (int i = 0; i < periodicity.size(); i++) {
			Map map = (Map) periodicity.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(periodicita)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Study-programme profiles use the "KEY"/"NAZEV" pattern.
	 */
	public static String createOptionsProfilyStPr(String profil, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List profily = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			profily = profilyStPr_cs;
		} else {
			profily = profilyStPr_en;
		}

		for (int i = 0; i < profily.size(); i++) {
			Map map = (Map) profily.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(profil)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Accreditation types use the "KEY"/"NAZEV" pattern.
	 */
	public static String createOptionsAkreditace(String akreditace, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List akreditaceList = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			akreditaceList = typyAkreditaci_cs;
		} else {
			akreditaceList = typyAkreditaci_en;
		}

		for (int i = 0; i < akreditaceList.size(); i++) {
			Map map = (Map) akreditaceList.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(akreditace)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Exam types use the "KEY"/"NAZEV" pattern.
	 */
	public static String createOptionsTypyZkousek(String typZk, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typZkList = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			typZkList = typyZkousek_cs;
		} else {
			typZkList = typyZkousek_en;
		}

		for (int i = 0; i < typZkList.size(); i++) {
			Map map = (Map) typZkList.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(typZk)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	public static String createOptionsLokality(String lokalita, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List lokality = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			lokality = lokality_cs;
		} else {
			lokality = lokality_en;
		}

		for (int i = 0; i < lokality.size(); i++) {
			Map map = (Map) lokality.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(lokalita)) {
				buffer.append(" SELECTED");
			}
			// Falls back to the "Zkratka" entry when a location has no "NAZEV".
			buffer.append(">").append(map.get("NAZEV") != null ? map.get("NAZEV") : map.get("Zkratka")).append("</option>");
		}

		return buffer.toString();
	}

	public static String createOptionsVztahyKPraci(String prace, String lang, boolean selectedAll) {
		// Shows all relations, including the ones not marked valid.
		return createOptionsVztahyKPraci(prace, lang, selectedAll, false);
	}

	public static String createOptionsVztahyKPraci(String prace, String lang, boolean selectedAll, boolean jenPlatne) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List vztahyKPraci = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			vztahyKPraci = vztahyKPraci_cs;
		} else {
			vztahyKPraci = vztahyKPraci_en;
		}

		for (int i = 0; i < vztahyKPraci.size(); i++) {
			Map map = (Map) vztahyKPraci.get(i);

			// Unlike createOptionsTypyPraci, validity is read from the chosen language list
			// itself, and values come from that list's "key" entry.
			if (jenPlatne) {
				// neplatne nezobrazovat
				if (!"A".equals(map.get("PLATNA"))) {
					continue;
				}
			}

			buffer.append("<option value=\"").append(map.get("key")).append("\"");
			if (map.get("key").equals(prace)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Areas submit "key" and show "NAZEV"; the local variable name is reused from
	 * createOptionsVztahyKPraci.
	 */
	public static String createOptionsOblasti(String oblast, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List vztahyKPraci = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			vztahyKPraci = oblasti_cs;
		} else {
			vztahyKPraci = oblasti_en;
		}

		for (int i = 0; i < vztahyKPraci.size(); i++) {
			Map map = (Map) vztahyKPraci.get(i);

			buffer.append("<option value=\"").append(map.get("key")).append("\"");
			if (map.get("key").equals(oblast)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	public static String createOptionsStavyPrace(String prace, boolean selectedAll, String lang) {
		initializeCaches();
		// The language code is used as both language and country, so "cs" gives the locale cs_CS
		// for the resource lookup.
		ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"" + "title=\""
					+ rb.getString("common.Vsechny.stavy.prace") + "\" ></option>");
		}

		// Nine fixed thesis-state options follow, each with a colour style and a tooltip from
		// resources. Selection uses selected="selected" rather than SELECTED.
		buffer.append("<option value=\"R\" style=\"color: blue;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis1") + "\"");
		if ("R".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">R</option>");
		buffer.append("<option value=\"DBPOO\" style=\"color: #FFCC00;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis2") + "\"");
		if ("DBPOO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">DBPOO</option>");
		buffer.append("<option value=\"DUO\" style=\"color: green;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis3") + "\"");
		if ("DUO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">DUO</option>");
		buffer.append("<option value=\"DBUO\" style=\"color: purple;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis4") + "\"");
		if ("DBUO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">DBUO</option>");
		// The combined value "R-DBPOO-DBUO" is shown as "R, DBPOO <common.nebo> DBUO", with the
		// joining word taken from resources.
		buffer.append("<option value=\"R-DBPOO-DBUO\" style=\"\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis7") + "\"");
		if ("R-DBPOO-DBUO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">R, DBPOO " + rb.getString("common.nebo") + " DBUO</option>");
		buffer.append("<option value=\"ND\" style=\"color: red;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis5") + "\"");
		if ("ND".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">ND</option>");
		buffer.append("<option value=\"OPUNO\" style=\"color: black;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis8") + "\"");
		if ("OPUNO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">OPUNO</option>");
		buffer.append("<option value=\"OPUBPOO\" style=\"color: brown;\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis9") + "\"");
		if ("OPUBPOO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		buffer.append(">OPUBPOO</option>");
		buffer.append("<option value=\"XDUO\" title=\""
				+ rb.getString("prohlizeni.kvalif.prace.stav.Popis6") + "\"");
		if ("XDUO".equals(prace)) {
			buffer.append(" selected=\"selected\"");
		}
		// For XDUO the label is a short resource text instead of the code itself.
		buffer.append(">" + rb.getString("prohlizeni.kvalif.prace.stav.Popis6.kratky")
				+ "</option>");

		return buffer.toString();
	}

	/**
	 * Week types use the "KEY"/"NAZEV" pattern over the typy_tydnu lists.
	 */
	static public String createOptionsTypyTydnu(String tyden, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List typyTydne = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			typyTydne = typy_tydnu_cs;
		} else {
			typyTydne = typy_tydnu_en;
		}

		for (int i = 0; i < typyTydne.size(); i++) {
			Map map = (Map) typyTydne.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(tyden)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Exam-validity types use the "KEY"/"NAZEV" pattern.
	 */
	public static String createOptionsPlatnostiZkousek(String platnost, String lang, boolean selectedAll) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List platnosti = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			platnosti = typyPlatnostiZkousky_cs;
		} else {
			platnosti = typyPlatnostiZkousky_en;
		}

		for (int i = 0; i < platnosti.size(); i++) {
			Map map = (Map) platnosti.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(platnost)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(map.get("NAZEV")).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * @param typPopiskuVolby
	 *            1 - pouze zkratka, 2 - pouze nazev, 3 - zkratka - nazev
	 * @return
	 */
	public static String createOptionsHodnoceni(String znamka, String lang, boolean volbaNic, byte typPopiskuVolby) {
		initializeCaches();
		StringBuilder buffer = new StringBuilder(300);

		// volbaNic adds a choice that submits "" rather than the "%" used elsewhere.
		if (volbaNic) {
			buffer.append("<option value=\"\"></option>");
		}

		List hodnoceniList = null;
		if ("cs".equals(lang) || "sk".equals(lang)) {
			hodnoceniList = hodnoceni_cs;
		} else {
			hodnoceniList = hodnoceni_en;
		}

		for (int i = 0; i < hodnoceniList.size(); i++) {
			Map map = (Map) hodnoceniList.get(i);

			buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
			if (map.get("KEY").equals(znamka)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">");
			// A typPopiskuVolby of 3 gives "ZKRATKA - NAZEV", for example a short code followed by
			// the full grade name. Any value other than 1, 2 or 3 leaves the label empty but still
			// writes the option.
			switch (typPopiskuVolby) {
				case 1:
					buffer.append(map.get("ZKRATKA"));
					break;
				case 2:
					buffer.append(map.get("NAZEV"));
					break;
				case 3:
					buffer.append(map.get("ZKRATKA")).append(" - ").append(map.get("NAZEV"));
					break;
			}
			buffer.append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Funkce najde semestr, na kterem se dany predmet prednasi
	 *
	 * @param map
	 * @return
	 */
	public static String getSemestrPredmetu(Map map) {
		// With no preferred semester, the choice rests only on the VYUKA_ZS and VYUKA_LS flags and
		// the current semester.
		return getSemestrPredmetu(map, null);
	}

	public static String getSemestrPredmetu(Map map, String preferovanySemestr) {
		// A preferred "ZS" or "LS" wins whenever its own VYUKA flag is "A", even if the subject is
		// also taught in the other semester. Any other preferred value is ignored.
		if (preferovanySemestr != null && ("ZS".equals(preferovanySemestr) || "LS".equals(preferovanySemestr))
				&& "A".equals(map.get("VYUKA_" + preferovanySemestr))) {
			// Zadan konkretni semestr k listovani a na nem se dany predmet vyucuje,
			// proto je uprednostnovan
			return preferovanySemestr;
		}

		String result = null;

		// LS is set first and ZS may overwrite it, so the result here is ZS whenever ZS is taught.
		if (map.get("VYUKA_LS").equals("A")) {
			result = "LS";
		}
		if (map.get("VYUKA_ZS").equals("A")) {
			result = "ZS";
		}

		// Taught in neither semester: the intelligently chosen current semester is returned.
		if (result == null) {
			return stagCommonDataManager.getObdobi().getSemestrInteligentne();
		}

		// pokud se predmet prednasi v ZS i LS, tak uprednostni aktualni semestr
		if (map.get("VYUKA_LS").equals(map.get("VYUKA_ZS"))) {
			return stagCommonDataManager.getObdobi().getSemestrInteligentne();
		}
		return result;
	}

	/**
	 * Builds options straight from the named code list, sorted naturally for the locale. It does
	 * not touch the static caches and goes through the CiselnikyManagerNewImpl singleton rather
	 * than the injected manager.
	 */
	public static String createOptionsCiselnik(String ciselnik, String aktualniHodnota, Locale locale, boolean selectedAll, String... atributy) {

		StringBuilder buffer = new StringBuilder(300);

		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}

		List<CiselnikItemNew> dataList = CiselnikyManagerNewImpl.getInstance().getAllItemsNaturalSort(ciselnik, locale);

		for (CiselnikItemNew ciselnikItemNew : dataList) {
			buffer.append("<option value=\"").append(ciselnikItemNew.getKey()).append("\"");
			if (ciselnikItemNew.getKey().equals(aktualniHodnota)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(ciselnikItemNew.getValueLang(locale));
			// Any extra attribute names are shown in brackets after the label, in the order given.
			// With atributy "A" and "B", the label reads "name (valueA, valueB)".
			if (atributy != null && atributy.length > 0) {
				buffer.append(" (");
				for (int i = 0; i < atributy.length; i++) {
					if (i > 0) {
						buffer.append(", ");
					}
					String attributeName = atributy[i];
					buffer.append(ciselnikItemNew.getAttribute(attributeName));
				}
				buffer.append(")");
			}
			buffer.append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * Does nothing; all lists load lazily through initializeCaches instead.
	 */
	public void init() {
	}

	/**
	 * Joins "department/subject" pairs with the resource word "common.a". A null or empty list
	 * returns null, not an empty string.
	 */
	public static String createVylucujiciPremety(List vylucujici, Locale l) {
		Map pom = null;
		String line = null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(l);
		if (vylucujici != null) {
			for (int i = 0; i < vylucujici.size(); i++) {
				pom = (Map) vylucujici.get(i);
				if (line != null) {
					line = line + " " + rb.getString("common.a") + " " + pom.get("pk_prac_zkr") + "/"
							+ pom.get("pk_zkr_predm");
				} else {
					line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				}
			}
		}
		return line;
	}

	/**
	 * Joins "kat/zkr" pairs with ", "; the locale parameter is not read, and a null or empty list
	 * returns null.
	 */
	public static String createNahrazujiciPedmety(List nahrazujici, Locale l) {
		Map pom = null;
		String line = null;
		if (nahrazujici != null) {
			for (int i = 0; i < nahrazujici.size(); i++) {
				pom = (Map) nahrazujici.get(i);
				if (line != null) {
					line = line + ", " + pom.get("kat") + "/" + pom.get("zkr");
				} else {
					line = pom.get("kat") + "/" + pom.get("zkr");
				}
			}
		}

		return line;
	}

	/**
	 * Consecutive rows with the same aidno are alternatives, and a change of aidno starts a new
	 * required group. Rows with aidno 1, 1, 2 give "X <nebo> Y", a line break, "<a>", a line
	 * break, then "Z". Only neighbouring rows are grouped, so the list must be ordered by aidno.
	 */
	public static String createDoporucenePredchoziPedmety(List doporuc, Locale l) {
		Map pom = null;
		String line = null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(l);
		BigDecimal lastAidno = null;

		if (doporuc != null) {
			for (int i = 0; i < doporuc.size(); i++) {
				pom = (Map) doporuc.get(i);
				if (lastAidno != null) {
					// The aidno values are compared by intValue, so ids are taken as equal when
					// their integer parts match.
					if (lastAidno.intValue() == ((BigDecimal) pom.get("aidno")).intValue()) {
						line = line + " " + rb.getString("common.nebo") + " ";
					} else {
						line = line + "\n" + rb.getString("common.a") + "\n";
					}
				}
				lastAidno = (BigDecimal) pom.get("aidno");

				if (line != null) {
					line = line + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				} else {
					line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				}
			}
		}

		return line;
	}

	/**
	 * Same grouping rule as createDoporucenePredchoziPedmety: equal neighbouring aidno values are
	 * joined with "common.nebo", and a change of aidno adds a line, "common.a" and another line.
	 */
	public static String createPodminujiciPredmety(List podminujici, Locale l) {
		Map pom = null;
		String line = null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(l);
		BigDecimal lastAidno = null;
		if (podminujici != null) {
			for (int i = 0; i < podminujici.size(); i++) {
				pom = (Map) podminujici.get(i);
				if (lastAidno != null) {
					if (lastAidno.intValue() == ((BigDecimal) pom.get("aidno")).intValue()) {
						line = line + " " + rb.getString("common.nebo") + " ";
					} else {
						line = line + "\n" + rb.getString("common.a") + "\n";
					}
				}
				lastAidno = (BigDecimal) pom.get("aidno");

				if (line != null) {
					line = line + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				} else {
					line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				}
			}
		}

		return line;
	}

	/**
	 * Conditioned subjects are all listed with ", ", with no grouping by aidno.
	 */
	public static String createPodminenePredmety(List podminene, Locale l) {
		Map pom = null;
		String line = null;
		if (podminene != null) {
			for (int i = 0; i < podminene.size(); i++) {
				pom = (Map) podminene.get(i);
				if (line != null) {
					line = line + ", " + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				} else {
					line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
				}
			}
		}

		return line;
	}

	/**
	 * Joins the "ucitel" entries with ", " and appends a positive share in brackets. A 40 share
	 * followed by a missing one gives "teacher A (40%), teacher B". A share of 0 is omitted, like
	 * a missing one, and an empty list returns null.
	 */
	public static String createUcitele(List ucitele) {
		String line = null;
		if (ucitele != null) {
			for (int i = 0; i < ucitele.size(); i++) {
				Map uc = (Map) ucitele.get(i);
				if (line != null) {
					line = line + ", " + uc.get("ucitel");
				} else {
					line = (String) uc.get("ucitel");
				}

				// procento podilu na vyuce
				Integer procent = (uc.get("procent")) != null ? ((BigDecimal) uc.get("procent")).intValue()
						: null;

				if (procent != null && procent.intValue() > 0) {
					line = line + " (" + procent + "%)";
				}
			}
		}

		return line;
	}

	/**
	 * Vraci option tagy urovni predmetu
	 * 
	 * @param semestr
	 * @param lang
	 * @param selectedAll
	 * @return
	 */
	public static String createOptionsUrovenPredmetu(String semestr, Locale lang, boolean selectedAll) {
		StringBuffer buffer = new StringBuffer();
		if (selectedAll) {
			buffer.append("<option value=\"%\"></option>");
		}
		// Reads the "UROVEN_PREDMETU" code list through the injected manager without calling
		// initializeCaches, so ciselnikyManagerNew must already be set.
		List<CiselnikItemNew> urovne = ciselnikyManagerNew.getAllItems("UROVEN_PREDMETU");
		// Sorts the returned list in place by key as plain strings, so "10" sorts before "2".
		urovne.sort(Comparator.comparing(CiselnikItemNew::getKey));
		for (CiselnikItemNew uroven : urovne) {
			buffer.append("<option value=\"").append(uroven.getKey()).append("\"");
			if (uroven.getKey().equals(semestr)) {
				buffer.append(" SELECTED");
			}
			buffer.append(">").append(uroven.getValueLang(lang)).append("</option>");
		}

		return buffer.toString();
	}

	/**
	 * An instance setter that writes a static field, so all static methods and all instances see
	 * the manager set last.
	 */
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		ProhlizeniUtils.stagCommonDataManager = stagCommonDataManager;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		ProhlizeniUtils.parametryStaguManager = parametryStaguManager;
	}

	public void setKomentareVIndexuManager(KomentareVIndexuManager komentareVIndexuManager) {
		ProhlizeniUtils.komentareVIndexuManager = komentareVIndexuManager;
	}

	/**
	 * Static, unlike the other setters except setCiselnikyManagerNew; it must run before the first
	 * cache load, because initializeCaches reads oceneniDAO.
	 */
	public static void setOceneniDAO(OceneniDAO oceneniDAO) {
		ProhlizeniUtils.oceneniDAO = oceneniDAO;
	}

	/**
	 * Uses the non-intelligent academic year: "2019" becomes "2019/2020". A missing or non-numeric
	 * year makes Integer.parseInt throw.
	 */
	public static String getAkademRok() {
		int rok = Integer.parseInt(stagCommonDataManager.getObdobi().getAkademRok());
		return rok + "/" + (rok + 1);
	}

    public static void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        ProhlizeniUtils.ciselnikyManagerNew = ciselnikyManagerNew;
    }

	public static void initializeCaches() {
		// Fast path without locking, once a load has completed and no reset has happened since.
		if (cachesInitialized) {
			return;
		}

		synchronized (CACHES_LOCK) {
			// Checked again under the lock, because another thread may have finished loading while
			// this one waited.
			if (cachesInitialized) {
				return;
			}

			try {
				// The cached year list always starts from the non-intelligent academic year, even
				// though several builders fall back to the intelligent one.
				String rok = stagCommonDataManager.getObdobi().getAkademRok();
				int rokInt = Integer.parseInt(rok);
				// Fills indexes 12 down to 0. For 2019, index 0 holds 2021 and index 12 holds
				// 2009, so newest years come first.
				if (roky != null) {
					for (int i = roky.length - 1; i >= 0; i--) {
						// maximalni rok je 'rokInt + 2'
						roky[i] = "" + (rokInt + 2 - i);
					}
				}
				rocniky = stagCommonDataManager.selectRocniky();
				umisteni_cs = stagCommonDataManager.selectMistaVyuky("cs");
				umisteni_en = stagCommonDataManager.selectMistaVyuky("en");

				fakultyKomplet_cs = stagCommonDataManager.getFakulty("cs");
				fakultyKomplet_en = stagCommonDataManager.getFakulty("en");
				vyznamPredmetu_cs = stagCommonDataManager.getVyznamPredmetu("cs");
				vyznamPredmetu_en = stagCommonDataManager.getVyznamPredmetu("en");
				// The plain faculty codes are derived from the Czech complete list, so they follow
				// its "KEY" entries and are then sorted alphabetically.
				fakulty = new String[fakultyKomplet_cs.size()];
				for (int i = 0; i < fakultyKomplet_cs.size(); i++) {
					Map map = (Map) fakultyKomplet_cs.get(i);
					fakulty[i] = (String) map.get("KEY");
				}
				Arrays.sort(fakulty);

				casoveRady_cs = stagCommonDataManager.getCasoveRady("cs");
				casoveRady_en = stagCommonDataManager.getCasoveRady("en");

				budovy = stagCommonDataManager.selectBudovy();

				lokality_cs = stagCommonDataManager.selectLokality("cs");
				lokality_en = stagCommonDataManager.selectLokality("en");

				semestryOba_cs = stagCommonDataManager.selectSemestryOba("cs");
				semestryOba_en = stagCommonDataManager.selectSemestryOba("en");

				stavyStudenta_cs = stagCommonDataManager.selectStavyStudenta("cs");
				stavyStudenta_en = stagCommonDataManager.selectStavyStudenta("en");

				typyAkci_cs = stagCommonDataManager.selectTypyAkci("cs");
				typyAkci_en = stagCommonDataManager.selectTypyAkci("en");

				typyMistnosti_cs = stagCommonDataManager.selectTypyMistnosti("cs");
				typyMistnosti_en = stagCommonDataManager.selectTypyMistnosti("en");

				typyStudia_cs = stagCommonDataManager.selectTypyStudia("cs");
				typyStudia_en = stagCommonDataManager.selectTypyStudia("en");

				typyTerminu_cs = stagCommonDataManager.getTypyTerminu("cs");
				typyTerminu_en = stagCommonDataManager.getTypyTerminu("en");

				terminKdo_cs = stagCommonDataManager.getTerminyKdo("cs");
				terminKdo_en = stagCommonDataManager.getTerminyKdo("en");

				formyStudia_cs = stagCommonDataManager.selectFormyStudia("cs");
				formyStudia_en = stagCommonDataManager.selectFormyStudia("en");

				typyPraci_cs = stagCommonDataManager.selectTypyPraci("cs");
				typyPraci_en = stagCommonDataManager.selectTypyPraci("en");

				// Both award lists come from the same call with the same argument, so the English
				// list holds the same entries as the Czech one.
				oceneniPraci_cs = oceneniDAO.selectStudentAwardTypes("1");
				oceneniPraci_en = oceneniDAO.selectStudentAwardTypes("1");

				typyPraciNew_cs = stagCommonDataManager.selectTypyPraciNew("cs");
				typyPraciNew_en = stagCommonDataManager.selectTypyPraciNew("en");

				vztahyKPraci_cs = stagCommonDataManager.selectVztahyKPraci("cs");
				vztahyKPraci_en = stagCommonDataManager.selectVztahyKPraci("en");

				oblasti_cs = stagCommonDataManager.selectOblasti("cs");
				oblasti_en = stagCommonDataManager.selectOblasti("en");

				typy_tydnu_cs = stagCommonDataManager.selectTypyTydnu("cs");
				typy_tydnu_en = stagCommonDataManager.selectTypyTydnu("en");

				typyPlatnostiZkousky_cs = stagCommonDataManager.selectPlatnostiZkousek("cs");
				typyPlatnostiZkousky_en = stagCommonDataManager.selectPlatnostiZkousek("en");

				jazyky_cs = stagCommonDataManager.getJazyky("cs");
				jazyky_en = stagCommonDataManager.getJazyky("en");

				profilyStPr_cs = stagCommonDataManager.getProfilyStPr("cs");
				profilyStPr_en = stagCommonDataManager.getProfilyStPr("en");

				typyZkousek_cs = stagCommonDataManager.getTypyZkousek("cs");
				typyZkousek_en = stagCommonDataManager.getTypyZkousek("en");

				typyAkreditaci_cs = stagCommonDataManager.getTypyAkreditaci("cs");
				typyAkreditaci_en = stagCommonDataManager.getTypyAkreditaci("en");

				hodnoceni_cs = stagCommonDataManager.getZnamky("cs");
				hodnoceni_en = stagCommonDataManager.getZnamky("en");

				slovniHodnoceni_cs = stagCommonDataManager.getSlovniHodnoceni("cs");
				slovniHodnoceni_en = stagCommonDataManager.getSlovniHodnoceni("en");

				periodicity_cs = stagCommonDataManager.getPeriodicity("cs");
				periodicity_en = stagCommonDataManager.getPeriodicity("en");

				// Set only after every load has succeeded; the volatile write makes all the
				// assignments above visible to threads that then pass the fast path.
				cachesInitialized = true;
			} catch (Exception e) {
				logger.errorNoMessage("Chyba pri inicializaci prohlizeni Utils - caches", new Object[] { e });
			}
		}
	}

	/**
	 * Parsuje znaky v Priznaky_poz_polozky a na zaklade toho pripravi String s hlaskou pro
	 * zdurazneni vyplneni teto polozky
	 *
	 * @param nevypPozPolozkyPriznaky
	 * @param lang
	 * @return String s hlaskou pro zdurazneni
	 */
	public static String getNevyplnenePozadovanePolozkyVSKP(String nevypPozPolozkyPriznaky, String lang) {
		// Maps each letter A to M found in the flags to one resource label and joins the labels
		// with ", " in fixed A-to-M order. "CA" yields the A label, then the C label. Repeated
		// letters count once; other characters, including lowercase, are ignored; null input or no
		// known letter returns null.
		String result = null;
		if (nevypPozPolozkyPriznaky == null) {
			return null;
		}

		ResourceInfo rb = null;
		// Czech and Slovak pages use the Czech resources and every other language uses English.
		if ("cs".equals(lang) || "sk".equals(lang)) {
			rb = ResourceInfo.getResourceInfo(new Locale("cs", "cs"));
		} else {
			rb = ResourceInfo.getResourceInfo(Locale.ENGLISH);
		}

		if (StringUtils.contains(nevypPozPolozkyPriznaky, "A")) {
			result = (result == null) ? rb.getString("common.Nazev.dle.studenta") : result + ", " + rb.getString("common.Nazev.dle.studenta");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "B")) {
			result = (result == null) ? rb.getString("common.Nazev.v.anglictine") : result + ", " + rb.getString("common.Nazev.v.anglictine");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "C")) {
			result = (result == null) ? rb.getString("common.Soubezny.nazev") : result + ", " + rb.getString("common.Soubezny.nazev");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "D")) {
			result = (result == null) ? rb.getString("common.Podnazev") : result + ", " + rb.getString("common.Podnazev");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "E")) {
			result = (result == null) ? rb.getString("common.Anotace") : result + ", " + rb.getString("common.Anotace");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "F")) {
			result = (result == null) ? rb.getString("prace.anotace.anglicky") : result + ", " + rb.getString("prace.anotace.anglicky");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "G")) {
			result = (result == null) ? rb.getString("prace.klicova.slova") : result + ", " + rb.getString("prace.klicova.slova");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "H")) {
			result = (result == null) ? rb.getString("prace.klicova.slova.anglicky") : result + ", " + rb.getString("prace.klicova.slova.anglicky");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "I")) {
			result = (result == null) ? rb.getString("common.Prilohy.volne.vlozene") : result + ", " + rb.getString("common.Prilohy.volne.vlozene");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "J")) {
			result = (result == null) ? rb.getString("common.Rozsah.prace") : result + ", " + rb.getString("common.Rozsah.prace");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "K")) {
			result = (result == null) ? rb.getString("common.Jazyk.prace") : result + ", " + rb.getString("common.Jazyk.prace");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "L")) {
			result = (result == null) ? rb.getString("common.Elektronicka.forma.kvalifikacni.prace") : result + ", " + rb.getString("common.Elektronicka.forma.kvalifikacni.prace");
		}
		if (StringUtils.contains(nevypPozPolozkyPriznaky, "M")) {
			result = (result == null) ? rb.getString("common.Tyka.se.praxe") : result + ", " + rb.getString("common.Tyka.se.praxe");
		}

		return result;
	}

	/**
	 * @see cz.zcu.cache.spring.CacheInvalidationListener#stagTableChangedInDatabaze(java.lang.String,
	 *      java.lang.String, org.joda.time.DateTime)
	 */
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		// re-inicializace cache pri zmene jednoho z pouzivanych ciselniku
		if (POUZITE_NAZVY_CISLNIKU.contains(ciselnik)) {
			// Only the code-list name is checked; the table name and the change time are ignored.
			// The lists are not cleared, so builders keep serving the old data until the next call
			// reloads them all. The lock makes a reset wait for any load in progress, so that
			// load's final flag assignment cannot undo the reset.
			synchronized (CACHES_LOCK) {
				cachesInitialized = false;
			}
		}
	}

}
