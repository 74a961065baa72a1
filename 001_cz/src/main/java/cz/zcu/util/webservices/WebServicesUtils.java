package cz.zcu.util.webservices;

import cz.zcu.portlets.DebugUtils;

import org.apache.log4j.Logger;

/**
 * Pomocna trida pro praci s WebSluzbami.
 * 
 */
public class WebServicesUtils {

	/**
	 * The debug flag below is read from this logger once, at class load, so later changes to the
	 * log level do not affect it.
	 */
	private static final Logger logger = Logger.getLogger(WebServicesUtils.class);

	/** Zkopirovana hodnota z {@link #logger}. */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** kompletni URL na WebSluzby (exterovano) */
	public static String WEB_SERVICES_SERVER_URL = "https://ws.school.example/ws";

	/** kontext webovych sluzeb */
	public static String WEB_SERVICES_CONTEXT = "/services/rest/";

	/** kompletni URL vcetne kontextu */
	public static String WEB_SERVICES_FULL_URL = WEB_SERVICES_SERVER_URL + WEB_SERVICES_CONTEXT;
	
	/**
	 * This is the name of the query parameter that carries the requested output format; it always
	 * comes first in the query.
	 */
	public static String WEB_SERVICES_OUTPUT_FORMAT = "outputFormat";

	/** URL ws - studenti predmetu */
	public static String PREDMET_STUDENTI = "student/getStudentiByPredmet";
	/** URL ws - terminy predmetu */
	public static String PREDMET_TERMINY = "terminy/getTerminyZkousek";
        
        /** URL ws - terminy predmetu - ical*/
        public static String PREDMET_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
	/** URL ws - rozvrh predmetu */
	public static String PREDMET_ROZVRH  = "rozvrhy/getRozvrhByPredmet";
        /** URL ws - rozvrh predmetu - ical*/
        public static String PREDMET_ROZVRH_ICAL = "rozvrhy/getRozvrhByPredmetICAL";
	/** URL ws - predmety ucitele  */
	public static String UCITEL_PREDMETY = "predmety/getPredmetyByUcitel";
	/** URL ws - terminy ucitele  */
	public static String UCITEL_TERMINY = "terminy/getTerminyZkousek";
        /** URL ws - terminy ucitele - ical  */
        public static String UCITEL_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
	/** URL ws - rozvrh ucitele  */
	public static String UCITEL_ROZVRH = "rozvrhy/getRozvrhByUcitel";
	/** URL ws - prace ucitele  */
	public static String UCITEL_PRACE = "kvalifikacniprace/getKvalifikacniPrace";
	/** URL ws - studenti zkousky */
	public static String TERMIN_STUDENTI  = "student/getStudentiByTermin";
	/** URL ws - info o studentovi  */
	public static String STUDENT_INFO  = "student/getStudentInfo";
	/** URL ws - predmety studenta  */
	public static String STUDENT_PREDMETY = "predmety/getPredmetyByStudent";
	/** URL ws - rozvrh studenta  */
	public static String STUDENT_ROZVRH = "rozvrhy/getRozvrhByStudent";
        /** URL ws - rozvrh studenta - ical  */
        public static String STUDENT_ROZVRH_ICAL = "rozvrhy/getRozvrhByStudentICAL";
	/** URL ws - studenti roakce  */
	public static String ROAKCE_STUDENTI = "student/getStudentiByRoakce";
	/** URL ws - info o mistnosti  */
	public static String MISTNOST_INFO = "mistnost/getMistnostiInfo";
	/** URL ws - rozvrh mistnosti  */
	public static String MISTNOST_ROZVRH = "rozvrhy/getRozvrhByMistnost";
        /** URL ws - rozvrh mistnosti - ical  */
        public static String MISTNOST_ROZVRH_ICAL = "rozvrhy/getRozvrhByMistnostICAL";
        /** URL ws - ucitele katedry  */
        public static String KATEDRA_UCITELE = "ucitel/getUciteleKatedry";
	/** URL ws - predmety katedry  */
	public static String KATEDRA_PREDMETY = "predmety/getPredmetyByKatedraFullInfo";
	/** URL ws - terminy katedry  */
	public static String KATEDRA_TERMINY = "terminy/getTerminyZkousek";
        /** URL ws - terminy katedry - ical  */
        public static String KATEDRA_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
	/** URL ws - prace katedry  */
	public static String KATEDRA_PRACE = "kvalifikacniprace/getKvalifikacniPrace";
	/** URL ws - programy fakulty  */
	public static String FAKULTA_PROGRAMY = "programy/getStudijniProgramy";
	/** URL ws - obory programu  */
	public static String PROGRAM_OBORY = "programy/getOboryStudijnihoProgramu";
	/** URL ws - plany oboru  */
	public static String OBOR_PLANY = "programy/getPlanyOboru";
	/** URL ws - segmenty planu  */
	public static String PLAN_SEGMENTY = "programy/getSegmentyPlanu";
	/** URL ws - bloky segmentu  */
	public static String SEGMENT_BLOKY = "programy/getBlokySegmentu";
	/** URL ws - predmety bloku * */
	public static String BLOK_PREDMETY = "predmety/getPredmetyByBlok";
	/** URL ws - info o predmetu * */
	public static String PREDMET_INFO = "predmety/getPredmetInfo";
	/** URL ws - obory predmetu * */
	public static String PREDMET_OBORY = "predmety/getOboryPredmetu";
	/** URL ws - info o katedre * */
	public static String KATEDRA_INFO = "ciselniky/getSeznamPracovist";
	/** URL ws - info o ucitelovi * */
	public static String UCITEL_INFO = "ucitel/getUcitelInfo";
	/** URL ws - info o roakci * */
	public static String ROAKCE_INFO = "rozvrhy/getRozvrhovaAkceInfo";
	/** URL ws - info o praci * */
	public static String PRACE_INFO = "kvalifikacniprace/getKvalifikacniPrace";
	/** URL ws - rozvrh kroužku */
	public static String KROUZEK_ROZVRH = "rozvrhy/getRozvrhByKrouzek";
        /** URL ws - rozvrh kroužku - ical*/
        public static String KROUZEK_ROZVRH_ICAL = "rozvrhy/getRozvrhByKrouzekICAL";

	/**
	 * Parameter names for a subject request. getWebserviceUrl expects a values array of the same
	 * length and in the same order as each of these name arrays.
	 */
	public static String[] PREDMET_PARAMS = { "katedra", "zkratka", "rok",
			"semestr", "lang" };

	public static String[] PREDMET_STUDENTI_PARAMS = { "katedra", "zkratka",
			"rok", "semestr", "stav", "misto", "lang" };

	public static String[] PREDMET_ZKOUSKY_PARAMS = { "katedra", "zkratka",
			"rok", "semestr", "lang" };

	public static String[] UCITEL_PARAMS = { "ucitIdno", "rok", "lang" };

	public static String[] UCITEL_ROZVRH_PARAMS = { "ucitIdno", "rok",
			"semestr", "lang" };

	public static String[] UCITEL_ZKOUSKY_PARAMS = { "ucitIdno", "rok",
			"semestr", "lang", "zobrazitProsle", "zobrazitZrusene" };

	public static String[] UCITEL_PRACE_PARAMS = { "ucitIdno", "rokObhajoby",
			"lang" };

	public static String[] TERMIN_PARAMS = { "termIdno", "lang" };

	public static String[] STUDENT_PARAMS = { "osCislo", "rok", "semestr",
			"lang" };

	public static String[] STUDENT_INFO_PARAMS = { "osCislo", "rok", "lang" };

	public static String[] ROAKCE_PARAMS = { "roakIdno", "lang" };

	public static String[] MISTNOST_PARAMS = { "budova", "mistnost", "rok",
			"semestr", "jenRAPredmetu", "lang" };

	public static String[] KATEDRA_UCITELE_PARAMS = { "katedra", "jenAktualni",
			"zobrazitExternisty", "lang" };

	public static String[] KATEDRA_PREDMETY_PARAMS = { "katedra", "rok", "lang" };

	public static String[] KATEDRA_TERMINY_PARAMS = { "katedra", "rok",
			"semestr", "lang" };

	public static String[] KATEDRA_PRACE_PARAMS = { "katedra", "rokObhajoby",
			"lang" };

	public static String[] FAKULTA_PROGRAMY_PARAMS = { "fakulta", "rok",
			"forma", "typ", "pouzePlatne", "celozivotniVzdelavani", "lang" };

	public static String[] PROGRAM_OBORY_PARAMS = { "stprIdno", "rok", "lang" };

	public static String[] OBOR_PLANY_PARAMS = { "oborIdno", "rok", "lang" };

	public static String[] PLAN_SEGMENTY_PARAMS = { "stplIdno", "rok", "lang" };

	public static String[] SEGMENT_BLOKY_PARAMS = { "sespIdno", "rok", "lang" };

	public static String[] BLOK_PREDMETY_PARAMS = { "blokIdno", "lang" };

	public static String[] PREDMET_INFO_PARAMS = { "katedra", "zkratka", "rok",
			"lang" };

	public static String[] PREDMET_OBORY_PARAMS = { "katedra", "zkratka",
			"rok", "lang" };

	public static String[] KATEDRA_INFO_PARAMS = { "zkratka" };

	public static String[] UCITEL_INFO_PARAMS = { "ucitIdno", "lang" };

	public static String[] ROAKCE_INFO_PARAMS = { "roakIdno", "lang" };

	public static String[] PRACE_INFO_PARAMS = { "adipIdno", "lang" };

	public static String[] KROUZEK_ROZVRH_PARAMS = { "kod", "rok",
			"semestr", "lang" };
	
	public static String[] MISTNOST_INFO_PARAMS = { "zkrBudovy", "cisloMistnosti", "lang" };

	/**
	 * Replaces the server URL at run time. Because FULL_URL is derived only once at class load, it
	 * must be rebuilt here whenever the server URL changes.
	 */
	public static void setWebServicesServerUrl(String webServicesServerUrl) {
		if (webServicesServerUrl == null) {
			// FULL_URL is left unchanged here; getWebserviceUrl checks the server URL first, so
			// the stale FULL_URL is never used.
			WEB_SERVICES_SERVER_URL = null;
		} else {
			WEB_SERVICES_SERVER_URL = webServicesServerUrl;
			WEB_SERVICES_FULL_URL = WEB_SERVICES_SERVER_URL
					+ WEB_SERVICES_CONTEXT;
		}
	}

	/**
	 * Builds a full GET URL for the REST call "rest" with output format "type" and the given
	 * parameters. Returns null if the array lengths differ or no server URL is set. Null arrays
	 * throw NullPointerException.
	 */
	public static String getWebserviceUrl(String[] names, String[] values, String rest, String type) {
		// Both arrays must have the same length, because each name takes the value at its own
		// index. On a mismatch the error is logged with both arrays and no URL is built.
		if (names.length != values.length) {
			logger.error("Pocet nazvu parametru se musi shodovat s poctem hodnot parametru! "
					+ rest
					+ ", names: "
					+ DebugUtils.arrayToString(names)
					+ ", values: "
					+ DebugUtils.arrayToString(values));
			return null;
		}

		// A null server URL, set through setWebServicesServerUrl(null), means the services are
		// off, and every caller gets null instead of a URL.
		if (WEB_SERVICES_SERVER_URL == null) {
			return null;
		}

		// The capacity of 100 is only an initial size; the buffer grows as needed for longer URLs.
		StringBuffer sb = new StringBuffer(100);

		sb.append(WEB_SERVICES_FULL_URL);
		// The output format is always the first query parameter, so every further parameter is
		// joined with "&". For example, rest "student/getStudentInfo", type "json" and names
		// {"osCislo", "lang"} with values {"A1", "cz"} give FULL_URL +
		// "student/getStudentInfo?outputFormat=json&osCislo=A1&lang=cz".
		sb.append(rest).append("?").append(WEB_SERVICES_OUTPUT_FORMAT).append("=").append(type);

		for (int i=0;i<names.length;i++) {
			String key = names[i];
			// Names and values are paired by index and appended without URL encoding, so a value
			// holding "&", "=" or a space is sent as written. A null value is appended as the text
			// "null".
			sb.append("&").append(key).append("=").append(values[i]);
		}

		return sb.toString();
	}
}
