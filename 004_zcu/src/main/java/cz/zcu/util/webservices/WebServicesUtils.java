/*
 * Builds request URLs for a REST web service from a server address, a fixed context path, a
 * service path constant and parallel arrays of parameter names and values. The service path
 * constants and the *_PARAMS name arrays are meant to be passed together to getWebserviceUrl,
 * which appends them to WEB_SERVICES_FULL_URL. All fields are public, static and mutable, so every
 * caller in the JVM shares them. Call setWebServicesServerUrl before building URLs when another
 * server is needed, because it is the only code that recomputes the full base URL.
 */
package cz.zcu.util.webservices;

import cz.zcu.portlets.DebugUtils;

import org.apache.log4j.Logger;

/**
 * Util class for building URLs of web services.
 *
 */
public class WebServicesUtils
{
    /**
     * log4j logger for this class; getWebserviceUrl uses it to report, at error level, a mismatch
     * between the counts of names and values.
     */
    private static final Logger logger = Logger.getLogger(WebServicesUtils.class);
    
    /** Cached variable for easier work with DEBUG logging level of this class. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Server part of the base URL; when this is null, getWebserviceUrl returns null.
     */
    public static String WEB_SERVICES_SERVER_URL = "https://ws.school.example/ws";
    public static String WEB_SERVICES_CONTEXT = "/services/rest/";

    /**
     * Computed once when the class is loaded, so assigning WEB_SERVICES_SERVER_URL or
     * WEB_SERVICES_CONTEXT directly leaves it unchanged; only setWebServicesServerUrl recomputes
     * it. It ends with the context's trailing slash, which lets a service path be appended with no
     * separator.
     */
    public static String WEB_SERVICES_FULL_URL = WEB_SERVICES_SERVER_URL + WEB_SERVICES_CONTEXT;


    /**
     * Name of the query parameter that carries the requested output format; getWebserviceUrl
     * always puts it first, right after the question mark.
     */
    public static String WEB_SERVICES_OUTPUT_FORMAT = "outputFormat";

// URL of WS start with WEB_SERVICES_FULL_URL (".../ws/services/rest/")

    public static String PREDMET_STUDENTI = "student/getStudentiByPredmet" ;
    /**
     * Several constants share one path: the subject, teacher and department exam-date constants
     * all hold terminy/getTerminyZkousek, so requests made with them differ only in the parameters
     * passed along.
     */
    public static String PREDMET_TERMINY = "terminy/getTerminyZkousek";
    public static String PREDMET_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
    public static String PREDMET_ROZVRH = "rozvrhy/getRozvrhByPredmet";
    public static String PREDMET_ROZVRH_ICAL = "rozvrhy/getRozvrhByPredmetICAL";
    public static String UCITEL_PREDMETY = "predmety/getPredmetyByUcitel";
    public static String UCITEL_TERMINY = "terminy/getTerminyZkousek";
    public static String UCITEL_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
    public static String UCITEL_ROZVRH = "rozvrhy/getRozvrhByUcitel";
    public static String UCITEL_ROZVRH_ICAL = "rozvrhy/getRozvrhByUcitelICAL";
    /**
     * The same path is also held by KATEDRA_PRACE and PRACE_INFO; which records come back depends
     * on the parameters sent with it.
     */
    public static String UCITEL_PRACE = "kvalifikacniprace/getKvalifikacniPrace";
    public static String TERMIN_STUDENTI = "student/getStudentiByTermin" ;
    public static String STUDENT_INFO = "student/getStudentInfo" ;
    public static String STUDENT_PREDMETY = "predmety/getPredmetyByStudent";
    public static String STUDENT_ROZVRH = "rozvrhy/getRozvrhByStudent";
    public static String STUDENT_ROZVRH_ICAL = "rozvrhy/getRozvrhByStudentICAL";
    public static String ROAKCE_STUDENTI = "student/getStudentiByRoakce"          ;
    public static String MISTNOST_INFO = "mistnost/getMistnostiInfo";
    public static String MISTNOST_ROZVRH = "rozvrhy/getRozvrhByMistnost";
    public static String MISTNOST_ROZVRH_ICAL = "rozvrhy/getRozvrhByMistnostICAL";
    public static String KATEDRA_UCITELE = "ucitel/getUciteleKatedry";
    public static String KATEDRA_PREDMETY = "predmety/getPredmetyByKatedraFullInfo";
    public static String KATEDRA_TERMINY = "terminy/getTerminyZkousek";
    public static String KATEDRA_TERMINY_ICAL = "terminy/getTerminyZkousekICAL";
    public static String KATEDRA_PRACE = "kvalifikacniprace/getKvalifikacniPrace";
    public static String FAKULTA_PROGRAMY = "programy/getStudijniProgramy";
    public static String PROGRAM_OBORY = "programy/getOboryStudijnihoProgramu";
    public static String OBOR_PLANY = "programy/getPlanyOboru";
    public static String PLAN_SEGMENTY = "programy/getSegmentyPlanu";
    public static String SEGMENT_BLOKY = "programy/getBlokySegmentu";
    public static String BLOK_PREDMETY = "predmety/getPredmetyByBlok";

    public static String PREDMET_INFO       = "predmety/getPredmetInfo";
    public static String PREDMET_OBORY      = "predmety/getOboryPredmetu";
    public static String KATEDRA_INFO       = "ciselniky/getSeznamPracovist";
    public static String UCITEL_INFO        = "ucitel/getUcitelInfo";
    public static String ROAKCE_INFO        = "rozvrhy/getRozvrhovaAkceInfo";
    public static String PRACE_INFO         = "kvalifikacniprace/getKvalifikacniPrace";

    public static String KROUZEK_ROZVRH = "rozvrhy/getRozvrhByKrouzek";
    public static String KROUZEK_ROZVRH_ICAL = "rozvrhy/getRozvrhByKrouzekICAL";

// Arays of names of parameters
    public static String[] PREDMET_PARAMS         = {"katedra","zkratka","rok","semestr","lang"};
    /**
     * Each array lists parameter names in the order its values array must follow, since
     * getWebserviceUrl pairs names[i] with values[i].
     */
    public static String[] PREDMET_STUDENTI_PARAMS= {"katedra","zkratka","rok","semestr","stav","misto","lang"};
    public static String[] PREDMET_ZKOUSKY_PARAMS = {"katedra","zkratka","rok","semestr","lang"};
    public static String[] UCITEL_PARAMS          = {"ucitIdno","rok","lang"};
    public static String[] UCITEL_ROZVRH_PARAMS   = {"ucitIdno","rok","semestr","lang"};
    /**
     * A values array used with these names needs exactly six entries, or getWebserviceUrl logs an
     * error and returns null.
     */
    public static String[] UCITEL_ZKOUSKY_PARAMS  = {"ucitIdno","rok","semestr","lang","zobrazitProsle","zobrazitZrusene"};
    public static String[] UCITEL_PRACE_PARAMS    = {"ucitIdno","rokObhajoby","lang"};
    public static String[] TERMIN_PARAMS          = {"termIdno","lang"};
    public static String[] STUDENT_PARAMS         = {"osCislo","rok","semestr","lang"};
    public static String[] STUDENT_INFO_PARAMS    = {"osCislo","rok","lang"};
    public static String[] ROAKCE_PARAMS          = {"roakIdno","lang"};
    public static String[] MISTNOST_PARAMS        = {"budova","mistnost","rok","semestr","jenRAPredmetu","lang"};
    public static String[] KATEDRA_UCITELE_PARAMS = {"katedra","jenAktualni","zobrazitExternisty","lang"};
    public static String[] KATEDRA_PREDMETY_PARAMS= {"katedra","rok","lang"};
    public static String[] KATEDRA_TERMINY_PARAMS = {"katedra","rok","semestr","lang"};
    public static String[] KATEDRA_PRACE_PARAMS   = {"katedra","rokObhajoby","lang"};
    public static String[] FAKULTA_PROGRAMY_PARAMS= {"fakulta","rok","forma","typ","pouzePlatne","celozivotniVzdelavani","lang"};
    public static String[] PROGRAM_OBORY_PARAMS   = {"stprIdno","rok","lang"};
    public static String[] OBOR_PLANY_PARAMS      = {"oborIdno","rok","lang"};
    public static String[] PLAN_SEGMENTY_PARAMS   = {"stplIdno","rok","lang"};
    public static String[] SEGMENT_BLOKY_PARAMS   = {"sespIdno","rok","lang"};
    public static String[] BLOK_PREDMETY_PARAMS   = {"blokIdno","lang"}         ;

    public static String[] PREDMET_INFO_PARAMS        = {"katedra","zkratka","rok","lang"};
    public static String[] PREDMET_OBORY_PARAMS       = {"katedra","zkratka","rok","lang"};
    public static String[] KATEDRA_INFO_PARAMS        = {"zkratka"};
    public static String[] UCITEL_INFO_PARAMS         = {"ucitIdno","lang"};
    public static String[] ROAKCE_INFO_PARAMS         = {"roakIdno","lang"};
    public static String[] PRACE_INFO_PARAMS          = {"adipIdno","lang"};

    public static String[] KROUZEK_ROZVRH_PARAMS = {"kod","rok","semestr","lang"};
    
    public static String[] MISTNOST_INFO_PARAMS       = {"zkrBudovy","cisloMistnosti","lang"};

    /** Set value of WEB_SERVICES_SERVER_URL, which holds URL to server with
     * web services which will be used. */
    public static void setWebServicesServerUrl(String webServicesServerUrl)
    {   if (webServicesServerUrl == null)
        {   WEB_SERVICES_SERVER_URL = null;
        } else
        {   WEB_SERVICES_SERVER_URL = webServicesServerUrl;
            // The full URL is recomputed only here; after a null argument it keeps its previous
            // value, but getWebserviceUrl returns null before reading it.
            WEB_SERVICES_FULL_URL = WEB_SERVICES_SERVER_URL + WEB_SERVICES_CONTEXT;
        }
    }

/** Method that returns URL of web service from given parameters.
 * @param names names of web service parameters
 * @param values values of web service parameters from the names (id of web service parameter will be refered by index in Array).
 * @param service which Web service is used (e.g. terminy/getTerminyZkousek)
 * @param type output format of the web service
 * @return URL of the selected service with all parameters, or null if the
 *         arrays differ in length or no server URL is set. */
    public static String getWebserviceUrl(String[] names, String[] values, String service, String type)
    {   if (names.length != values.length)
        {   logger.error("Pocet nazvu parametru se musi shodovat s poctem hodnot parametru! "+
                         service+", names: "+DebugUtils.arrayToString(names)+", values: "+DebugUtils.arrayToString(values));
            // Returns null instead of a partial URL, so callers must check the result. A null
            // names or values array throws NullPointerException at the length check above instead.
            return null;
        }
        if (WebServicesUtils.WEB_SERVICES_SERVER_URL == null)
        {   return null;
        }

        // This is only the initial capacity; the buffer grows for longer URLs.
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(WEB_SERVICES_FULL_URL);
        // The output format parameter comes first, so each following parameter can start with an
        // ampersand. Example: names {"termIdno","lang"}, values {"5","en"}, service
        // "student/getStudentiByTermin" and type "json" give the full base URL followed by
        // "student/getStudentiByTermin?outputFormat=json&termIdno=5&lang=en".
        buffer.append(service).append("?").append(WebServicesUtils.WEB_SERVICES_OUTPUT_FORMAT).append("=").append(type);
        for (int i=0; i<names.length; i++)
        {   String name = names[i];
            // Names and values are appended as given, without URL encoding; a null value appears
            // as the text "null".
            buffer.append("&").append(name).append("=").append(values[i]);
        }
        return buffer.toString();
    }
}
