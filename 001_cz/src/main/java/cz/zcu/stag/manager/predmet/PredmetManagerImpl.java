/*
 * Serves course data for the portal: course syllabus beans, a course's timetable events filtered
 * by semester, a teacher's courses and study programmes, the years in which faculties, departments
 * or teachers have course variants, and per-student course flags. Most reads go through the shared
 * dynamicDataCache under string keys built from a prefix plus the query arguments, and fall back
 * to a DAO call whose result is then stored under the same key. The syllabus path also prepends an
 * optional CourseWare link and adds a text describing automatic ZPPZK recognition. The invalidate
 * and clear methods remove the matching cache entries.
 */
package cz.zcu.stag.manager.predmet;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.stag.beans.users.StudentPredmetPriznaky;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.dao.katedra.KatedraDAO;
import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.dao.rozvrhova_akce.RozvrhovaAkceDAO;
import cz.zcu.stag.dao.ucitel.UcitelDAO;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.springframework.beans.factory.annotation.Autowired;

public class PredmetManagerImpl implements PredmetManager {
	/**
	 * Shared by every cached read in this class; each entry's key starts with one of the prefix
	 * constants below, so two reads must not reuse a prefix.
	 */
	private Cache dynamicDataCache = null;
	private PredmetDAO predmetDAO = null;
	private RozvrhovaAkceDAO rozvrhovaAkceDAO = null;
	private KatedraDAO katedraDAO;
	private StagCommonDataManager stagCommonDataManager = null;
	/**
	 * Injected only when a bean of this type exists, so it may stay null; setPredmetInfo checks
	 * for null before building the CourseWare link.
	 */
	private RozcestnikCWInterface rozcestnikManager;
	private UcitelDAO ucitelDAO = null;

	/**
	 * Prefix for a teacher's unfiltered course list; getKeyPredmetRA appends the teacher id, year
	 * and language joined by "-".
	 */
	private final static String UCITEL_PREDMETY_RA = "UCITEL_PRA_";

	private final static String UCITEL_STUDIJNI_PROGRAMY_PREDMETU = "UCITEL_ST_PROGRAMY_PREDMETU";

	private final static String UCITEL_VARIANTY_PREDMETU_RA = "UCITEL_VPRA_";

	private final static String ROZVRH_PREDMET_ROKY_MANAGER = "ROZVRH_PREDMET_MANAGER_ROKY_";

	/** Klic v cachi pro ziskani info o predmetu */
	public final static String PREDMET_INFO_MANAGER = "PREDMET_INFO_MANAGER_";

	/** Klic v cachi pro ziskani RA predmetu */
	private final static String RA_PREDMETU = "PREDMET_MANAGER_RA_PREDMETU_";

	/**
	 * Prefixes for the cached year lists of a faculty or department; the key is the prefix plus
	 * the faculty or department code, with no language part.
	 */
	private final static String FAKULTA_VARIANTY_PREDMETU_RA = "FAKULTA_VPRA_";
	private final static String KATEDRA_VARIANTY_PREDMETU_RA = "KAT_VPRA_";

	/** Klic v cachi pro data pro priznaky studenta k predmetum */
	public final static String CACHE_KEY_PREDMET_PRIZNAKY = "prpriznst_";


	public void init() {

	}



	/**
	 * Metoda vraci seznam rozvrhovych akci predmetu v danem roce varianty, pripadne omezeny na zadany semestr.
	 * 
	 * @param prac_zkr
	 *            zkratka pracoviste predmetu
	 * @param zkr_predm
	 *            zkratka predmetu
	 * 
	 * @return seznam info o RA predmetu
	 */
	@Override
	public List<Map> getRozvrhoveAkcePredmetu(String prac_zkr, String zkr_predm, String rokVarianty, String semestr,String lang) {

		// Loads the full list for the year once and caches it, so filtering by semester below
		// never causes another database query.
		List<Map> result = null;
		List<Map> raL = null;

		// zjistim info o RA, ktere v danem roce ma
		if ((raL = (List)dynamicDataCache.get(getKeyRAPredmetu(prac_zkr,
				zkr_predm, rokVarianty, lang))) == null) {
			// nacist info o RA tehoto roku a predmetu
			raL = setRAPredmetu(prac_zkr, zkr_predm, rokVarianty,lang);
		}
		// A null or blank semester returns the cached list itself, not a copy; a null list also
		// skips filtering and returns null.
		if ( semestr==null||HelperFunctions.isEmptySearch(semestr.trim())  || raL == null ) {
			result = raL;
		}
		else {
			// A fresh list holds the rows whose SEMESTR matches ignoring case, e.g. semestr "ZS"
			// keeps rows with "zs" or "ZS", so the cached list is left unchanged.
			result = new java.util.ArrayList<Map>();
			for ( Map ra : raL ) {
				if ( semestr.equalsIgnoreCase((String)ra.get("SEMESTR")) ) {
					result.add(ra);
				}
			}
		}
		return result;
	}

	/**
	 * Metoda vraci strukturovana uz do beanu nactena data o predmetu.
	 * 
	 * @param prac_zkr
	 *            zkratka pracoviste predmetu
	 * @param zkr_predm
	 *            zkratka predmetu
	 * @param rokVarianty
	 *            akademicky rok a sezona
	 * @param lang
	 *            jazyk "cs" nebo "en"
	 * 
	 * @return PredmetInfoBean se vsemi nactenymi daty
	 */
	@Override
	public PredmetInfoBean getPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		// The Callable builds the bean with setPredmetInfo when getOrInsert has to load it; the
		// key holds department, course, year and language, e.g.
		// "PREDMET_INFO_MANAGER_ABC_X1_R_cs".
		return dynamicDataCache.getOrInsert(getKeyPredmetInfo(prac_zkr, zkr_predm, rokVarianty, lang),
			new Callable<PredmetInfoBean>() {
				@Override
				public PredmetInfoBean call() {
					return setPredmetInfo(prac_zkr, zkr_predm, rokVarianty, lang);
				}
		} );
	}

	@Override
	public void invalidatePredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		// Removes only the entry for this one language; the entry for the other language stays
		// cached until it is removed on its own.
		dynamicDataCache.remove(getKeyPredmetInfo(prac_zkr, zkr_predm, rokVarianty, lang));
	}

	/**
	 * Builds the bean from one DAO result map in which each part of the syllabus sits under its
	 * own "P_" key; no caching is done here.
	 */
	private PredmetInfoBean setPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {

		PredmetInfoBean result = new PredmetInfoBean();
		// The setters below cast the values as they come, so an absent part leaves that bean
		// property null.
		Map pom = predmetDAO.selectSylabusPredmetu(prac_zkr, zkr_predm, rokVarianty, lang);
		result.setInfo((Map) pom.get("P_INFO"));
		result.setCvicici((List) pom.get("P_CVICICI"));
		result.setGaranti((List) pom.get("P_GARANTI"));
		result.setPrednasejici((List) pom.get("P_PREDNASEJICI"));
		result.setStudijniProgramy((List) pom.get("P_SUD_PROGRAMY"));
		result.setSeminarici((List) pom.get("P_SEMINARNICI"));
		result.setExaminatori((List) pom.get("P_EXAMINATORI"));
		result.setSchvalujiciUznaniPredmetu((List) pom.get("P_SCHVALUJICI_UZNANI"));
		result.setLiteratura((List) pom.get("P_LITERATURA"));
		result.setPodminujici((List) pom.get("P_PODMINENE"));
		result.setVylucujici((List) pom.get("P_VYLUCUJICI"));
		result.setDoporucenePredchozi((List) pom.get("P_DOPOR_PREDCH"));
		result.setNahrazPredmety((List) pom.get("P_NAHRAZ_PREDMETY"));
		result.setMetodyHodnotici((List) pom.get("P_METODY_HODNOTICI"));
		result.setMetodyVyucovaci((List) pom.get("P_METODY_VYUCOVACI"));
		result.setCasovaNarocnost((List) pom.get("P_CASOVA_NAROCNOST"));
		result.setAktivity((List) pom.get("P_AKTIVITY"));
		result.setPodminuje((List) pom.get("P_PODMINUJE"));
		result.setQRam((List) pom.get("P_QRAM"));

		final Map info = result.getInfo();
		// Any language other than "cs" gets English texts for the link tooltip.
		final Locale loc = "cs".equals(lang) ? TextUtils.LOCALE_CZ : TextUtils.LOCALE_EN;
		if ( info!=null ) {
			// mezi aktivity predmetu se na prvni misto prida odkaz na kurz v CourseWare
			if ( rozcestnikManager!=null ) {
				String cwUrl = rozcestnikManager.getCwUrl(prac_zkr, zkr_predm);
				if ( ! HelperFunctions.isEmpty(cwUrl) ) {
					// Case-insensitive keys let readers fetch "url" or "URL" alike; both tooltip
					// keys get the same localized text.
					Map<String, Object> cwItem = new org.apache.commons.collections4.map.CaseInsensitiveMap(8);
					cwItem.put("PRAC_ZKR" , prac_zkr);
					cwItem.put("ZKR_PREDM" , zkr_predm);
					cwItem.put("ROK_VARIANTY" , rokVarianty);
					cwItem.put("KURZ" , prac_zkr+"/"+zkr_predm);
					cwItem.put("URL" , cwUrl);
					cwItem.put("BUBLINA_PREFIX" , StagBeanUtils.getLanguageVariant(loc, "Odkaz do: CourseWare", "Link to: CourseWare") );
					cwItem.put("BUBLINA" , StagBeanUtils.getLanguageVariant(loc, "Odkaz do: CourseWare", "Link to: CourseWare") );
					cwItem.put("TYP_EL_SYSTEMU" , "cw");
					// The activity list is copied before the link is inserted at index 0, so the
					// list taken from the DAO map is not changed and the CourseWare link appears
					// first.
					List l = new java.util.ArrayList(result.getAktivity());
					l.add(0, cwItem);
					result.setAktivity(l);
				}
			}
			// priznak automatickeho uznavani ZPPZK; bez vyplneni se bere jako "A"
			String priznakPredmet = (String) info.get("AUTOMATICKY_UZNAVAT_ZPPZK");
			// An empty flag counts as "A", so only an explicit "N" yields the plain No; every
			// other value gets the full explanation.
			if ( priznakPredmet == null ) priznakPredmet = "A";
			if ( "N".equals(priznakPredmet) ) {
				info.put("automaticke_uznavani_zppzk_popis", "cs".equals(lang) ? "Ne" : "No");
			} else { // ano nebo default
                // The explanation depends only on the language, so it is cached once per language
                // under its own key and shared by all courses; an error text built in the catch
                // branch is cached the same way.
                String pomStr = dynamicDataCache.getOrInsert("KOPIROVAT_ZPPZK_PRI_ZNAMCE_kompletni_hlaska_"+lang, new Callable<String>() {
					@Override
                    public String call() {
						return getKompletniVyklad_KOPIROVANI_ZPPZK_PRI_ZNAMCE(lang); } });
				info.put("automaticke_uznavani_zppzk_popis", pomStr);
			}
		}
		return result;

	}

	/**
	 * Loads every timetable event of the course for the year ("%" is passed as the fourth DAO
	 * argument) and caches the result, even a null one, under the key that
	 * getRozvrhoveAkcePredmetu reads.
	 */
	private List<Map> setRAPredmetu( String prac_zkr, String zkr_predm, String rokVarianty , String lang ) {
		List<Map> result;
		result = rozvrhovaAkceDAO.selectVsechnyRozvrhAkcePredmetu(prac_zkr, zkr_predm, rokVarianty, "%", lang );
		// set do cache
		dynamicDataCache.insert(getKeyRAPredmetu(prac_zkr, zkr_predm, rokVarianty, lang) ,
				result);
		return result;
	}

	/**
	 * Vraci klic pro ulozeni seznamu roku pro predmet prac_zkr/zkr_predm.
	 * 
	 * @param prac_zkr
	 *            zkratka pracoviste predmetu
	 * @param zkr_predm
	 *            zkratka predmetu
	 * 
	 * @return klic (String) pro cache
	 */
	private String getKeyRoky(String prac_zkr, String zkr_predm) {
		return ROZVRH_PREDMET_ROKY_MANAGER + prac_zkr + "_" + zkr_predm;
	}

	private String getKeyPredmetInfo(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		// For example "ABC", "X1", "R", "cs" give "PREDMET_INFO_MANAGER_ABC_X1_R_cs".
		return PREDMET_INFO_MANAGER + prac_zkr + "_" + zkr_predm + "_" + rokVarianty+"_"+lang;
	}

	/**
	 * Vraci klic pro ulozeni seznamu RA predmetu zkr_predm rocniku rok_varianty.
	 * 
	 * @param prac_zkr
	 *            zkratka pracoviste predmetu
	 * @param zkr_predm
	 *            zkratka predmetu
	 * @param rokVarianty
	 *            akademicky rok a varianta
	 * 
	 * @return klic (String) pro cache
	 */
	private String getKeyRAPredmetu(String prac_zkr, String zkr_predm, String rokVarianty, String lang) {
		return RA_PREDMETU + prac_zkr + "_" + zkr_predm + "_" + rokVarianty + "_"+lang;
	}

	@Override
	public List<Map<String,Object>> getPredmetyUcitele(Long ucitidno, String rok, String lang)
	{
		return getPredmetyUcitele(ucitidno, null, null, rok, null, null, lang);
	}

	@Override
	public List<Map<String,Object>> getPredmetyUcitele(Long ucitidno, String pracZkr, String zkrPredm, String rok, String nazev, Long stpridno, final String lang)
	{
		List<Map<String,Object>> result = null;

		// Only the unfiltered query, with no department, code or name and no programme id, is
		// cached; any filter goes straight to the DAO on each call.
		if (HelperFunctions.isEmptySearchTrim(pracZkr) && HelperFunctions.isEmptySearchTrim(zkrPredm) && HelperFunctions.isEmptySearchTrim(nazev) && stpridno==null) {
			// nacitaji se vsechny, dohledam je v cache
			String key = getKeyPredmetRA(ucitidno, rok, lang);
			result = (List)dynamicDataCache.get(key);
			if (result == null) {
				result = ucitelDAO.selectPredmetyRozvrhovaAkce(ucitidno, rok, lang);
				dynamicDataCache.insert(key, result);
			}
		} else {
			// nacitaji se s aplikovanym filtrem, bez cache
			result = ucitelDAO.selectPredmetyRozvrhovaAkce(ucitidno, pracZkr, zkrPredm, rok, nazev, stpridno, lang);
		}

		// Activities are loaded on every call, even on a cache hit, and are matched to courses by
		// the "key" entry.
		List<Map<String,Object>> aktivityUciteleAll = ucitelDAO.selectAktivityUcitele(ucitidno, rok, lang);
		for (Map<String,Object> predmet : result)
		{
			List<Map<String,Object>> aktivityUPredmetu = new ArrayList<Map<String,Object>>();
			for (Map<String,Object> aktivita : aktivityUciteleAll)
			{
				// A course with no matching activity still gets an empty elAktivity list; in the
				// cached case the cached maps are changed in place, so elAktivity is overwritten
				// on each call.
				if (predmet.get("key").equals(aktivita.get("key")))
					aktivityUPredmetu.add(aktivita);
			}
			// Every course row gets the "elAktivity" entry.
			predmet.put("elAktivity", aktivityUPredmetu);
		}

		return result;
	}

	@Override
	public List<Map<String,Object>> getStudijniProgramyPredmetuUcitele(Long ucitidno, String rok, String lang)
	{
		List<Map<String,Object>> result = null;
		String key = getKeyStudijniProgramyUcitele(ucitidno, rok, lang);
		result = (List)dynamicDataCache.get(key);

		if (result == null)
		{
			result = ucitelDAO.selectProgramyPredmetuUcitele(ucitidno, rok, lang);
			dynamicDataCache.insert(key, result);
		}
		return result;
	}

	@Override
	public String[] getRokyVariantPredmetuUcitele(final Long ucitidno)
	{
		// Cached per teacher id only, with no year or language in the key.
		String key = UCITEL_VARIANTY_PREDMETU_RA + ucitidno;
		return dynamicDataCache.getOrInsert(key, new Callable<String[]>() {
            @Override
            public String[] call() {
               return ucitelDAO.selectRokyVariantPredmetuRozvrhovaAkce(ucitidno);
            }
      });
	}

	@Override
	public boolean isUcitelovoPredmet(String pracZkr, String zkrPredm, String rok, Long ucitidno, String lang)
	{
		boolean result = false;
		// Uses the cached unfiltered course list, so the check costs no query once that list is
		// loaded.
		List predmety = getPredmetyUcitele(ucitidno, rok, lang);

		if (predmety != null && !HelperFunctions.isEmpty(zkrPredm) && !HelperFunctions.isEmpty(pracZkr)) {
			for(int i = 0; i < predmety.size(); i++) {
				// Matches the joined form against "zkratka", e.g. pracZkr "ABC" and zkrPredm "X1"
				// must equal "ABC/X1" exactly, case included; a null or empty code returns false
				// at once.
				if ((pracZkr+"/"+zkrPredm).equals(((Map)predmety.get(i)).get("zkratka"))) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * For example teacher 12, year "R", language "en" give "UCITEL_PRA_12-R-en".
	 */
	private String getKeyPredmetRA(Long ucitidno, String rok, String lang)
	{
		return UCITEL_PREDMETY_RA + ucitidno + "-" + rok + "-" + lang;
	}

	private String getKeyStudijniProgramyUcitele(Long ucitidno, String rok, String lang)
	{
		return UCITEL_STUDIJNI_PROGRAMY_PREDMETU + ucitidno + "-" + rok + "-" + lang;
	}

	/**
	 * The faculty and department course lists are not cached; each call runs the DAO query.
	 */
	@Override
	public List getPredmetyFakulty(String fakulta, String rok ,String lang, boolean jenNeschvalene, String rokSchvalovani ) {
		return this.predmetDAO.selectPredmetyFakulty(fakulta, rok, jenNeschvalene, rokSchvalovani, null,  false, lang);
	}

	@Override
	public List getPredmetyKatedry(String katedra, String rok ,String lang, boolean jenNeschvalene, String rokSchvalovani ) {
		return this.katedraDAO.selectPredmety(katedra, "%", rok, jenNeschvalene, rokSchvalovani);
	}

	@Override
	public String[] getRokyVariantPredmetuFakulty(String fakulta) {
		// The DAO result is cached per faculty code; a null result is inserted but reads back as a
		// miss, so the next call queries again.
		String key = FAKULTA_VARIANTY_PREDMETU_RA + fakulta;
		String[] result = (String[])dynamicDataCache.get(key);
		if (result == null) {
			result = predmetDAO.selectRokyVariantPredmetuFakulty(fakulta);
			dynamicDataCache.insert(key, result);
		}
		return result;
	}

	@Override
	public String[] getRokyVariantPredmetuKatedry(String katedra) {
		String key = KATEDRA_VARIANTY_PREDMETU_RA + katedra;
		String[] result = (String[])dynamicDataCache.get(key);
		if (result == null) {
			result = katedraDAO.selectRozvrhoveRoky(katedra);
			dynamicDataCache.insert(key, result);
		}
		return result;
	}



	@Override
	public StudentPredmetPriznaky getPriznakyPredmetuStudenta(String osCislo, String pracZkr, String zkrPredm,
		                      String rokVarianty, String rokPlatnosti, String semestr ) {
		// One cache entry per student holds the flags of all that student's courses, so a single
		// query serves every course lookup.
		final String rootKey = CACHE_KEY_PREDMET_PRIZNAKY+osCislo;
		// Lookup key for one course, e.g. "ABC_X1_R_P_ZS"; it finds a value only when the DAO's
		// "prim_key" uses the same order and underscores.
		final String mapaKlic = pracZkr + "_" + zkrPredm + "_" + rokVarianty+ "_" + rokPlatnosti + "_"+ semestr ;
		
		Map<String, StudentPredmetPriznaky>  mapaPredmetuStudenta = dynamicDataCache.getOrInsert(
			rootKey, new java.util.concurrent.Callable<Map<String, StudentPredmetPriznaky>>() {
				@Override
                public Map<String, StudentPredmetPriznaky> call() {
					List<Map> predmety = predmetDAO.selectStudentPredmetyPriznaky(osCislo);
					// Capacity of twice the row count keeps the map below the default load factor,
					// so it never resizes while it is filled.
					Map<String, StudentPredmetPriznaky>  mapaPredmetuStudentaLocal = new HashMap<String, StudentPredmetPriznaky>(predmety.size()*2);
					for ( Map prPom : predmety ) {
						mapaPredmetuStudentaLocal.put((String)prPom.get("prim_key"), new StudentPredmetPriznakyImpl(prPom));
					}
					return mapaPredmetuStudentaLocal;
				}
			}
		);

		// A course the student has no row for gives null, as does a missing map.
		return mapaPredmetuStudenta == null ? null : mapaPredmetuStudenta.get(mapaKlic);
	}

	/**
	 * Vrati textovy popis nastaveni kopirovani ZPPZK pri znamce
	 * @param lang
	 *            jazyk "cs" nebo "en"
	 * @return popis nastaveni
	 */
	private String getKompletniVyklad_KOPIROVANI_ZPPZK_PRI_ZNAMCE(String lang) {
		// Turns the per-faculty settings into one sentence; the row with faculty "REK" holds the
		// default for all other faculties.
		String popis = null;
		try {
			List nastaveniParamList = predmetDAO.selectNastaveniKopirovaniZppzkPriZnamce(lang);
			String REKhodnota = null;
			// Finds the REK row's value first, because the shorter answers below depend on whether
			// it is the only row.
			for (int i=0; i<nastaveniParamList.size(); i++)
				if ( "REK".equals(((Map)nastaveniParamList.get(i)).get("fakulta"))) {
					REKhodnota = (String)((Map)nastaveniParamList.get(i)).get("HODNOTA_CHAR");
					break;
				}

			// No rows at all, or just a REK row set to "NEKOPIROVAT", give a plain No; a lone REK
			// row with another value names that value.
			if ( nastaveniParamList.size()==0 || (nastaveniParamList.size()==1 && REKhodnota!=null && "NEKOPIROVAT".equals(REKhodnota)) )
				return "cs".equals(lang) ? "Ne" : "No";
			else if ( nastaveniParamList.size()==1 && REKhodnota!=null && ! "NEKOPIROVAT".equals(REKhodnota) ) {
				return ( "cs".equals(lang) ? "Ano v případě předchozího hodnocení " : "Yes in the case of a previous evaluation " )
						+ REKhodnota + ".";
			} else if (nastaveniParamList.size() > 0) {
				// Faculty rows are joined with ", " and the REK row becomes the closing "for other
				// faculties" clause; e.g. rows FA "NEKOPIROVAT" and FB "E" with no REK give "ne
				// pro FA, ano pro FB v případě předch. hodnocení E, ne pro ostatní fakulty.".
				popis = "";
				for (int i=0; i<nastaveniParamList.size(); i++) {
					Map param = (Map)nastaveniParamList.get(i);
					// The comma goes in only once something is already written, so the first
					// clause has no leading separator.
					if (! HelperFunctions.isEmpty(popis)) popis += ", ";
					if (! "REK".equals(param.get("fakulta"))) {
						if ( "NEKOPIROVAT".equals(param.get("HODNOTA_CHAR")) )
							popis += ( "cs".equals(lang) ? "ne pro " : "no for ") +
							(String) param.get("fakulta");
						else
							popis += ( "cs".equals(lang) ? "ano pro " : "yes for ")
								+ (String)param.get("fakulta")
								+ ( "cs".equals(lang) ? " v případě předch. hodnocení " : " in the case of a previous evaluation ")
								+ param.get("HODNOTA_CHAR");
					}
					// The REK clause is appended where that row appears in the list.
					if ("REK".equals(param.get("fakulta")))
						if ("NEKOPIROVAT".equals(param.get("HODNOTA_CHAR"))) 
							popis += "cs".equals(lang) ? "ne pro ostatní fakulty." : "no for others faculties.";
						else
							popis += "cs".equals(lang) ? "ano pro ostatní fakulty." : "yes for others faculties.";
				}
				// With no REK value the other faculties are described as No.
				if (REKhodnota==null) popis += "cs".equals(lang) ? ", ne pro ostatní fakulty." : ", no for others faculties.";
				if (popis != null) {
					// Capitalizes the first letter, e.g. "ne pro FA…" becomes "Ne pro FA…";
					// English output also translates any "nebo nic" left in the text.
					popis = popis.substring(0,1).toUpperCase() + popis.substring(1);
					if (!"cs".equals(lang)) popis = popis.replace("nebo nic", "or nothing");
				}
			}
		} catch (Exception e) {
			// Any exception, including one from the DAO, gives this Czech text whatever the
			// language.
			popis = "Chyba při vyhodnocování.";
		}
		return popis;
	}

	/** {@inheritDoc} */
	@Override
	public void clearPriznakyPredmetuStudentaFromCache(String osCislo) {
		// Drops the whole per-student map, so the next getPriznakyPredmetuStudenta call reloads
		// every course flag for that student.
		dynamicDataCache.remove(CACHE_KEY_PREDMET_PRIZNAKY+osCislo);
	}

	/**
	 * @param predmetDAO
	 *            the predmetDAO to set
	 */
	public void setPredmetDAO(PredmetDAO predmetDAO) {
		this.predmetDAO = predmetDAO;
	}

	public void setDynamicDataCache(Cache dynamicDataCache) {
		this.dynamicDataCache = dynamicDataCache;
	}

	/**
	 * @return the stagCommonDataManager
	 */
	public StagCommonDataManager getStagCommonDataManager() {
		return stagCommonDataManager;
	}

	/**
	 * @param stagCommonDataManager
	 *            the stagCommonDataManager to set
	 */
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	public void setKatedraDAO(KatedraDAO katedraDAO) {
		this.katedraDAO = katedraDAO;
	}

	public void setUcitelDAO(UcitelDAO ucitelDAO) {
		this.ucitelDAO = ucitelDAO;
	}

	/**
	 * @return the rozvrhovaAkceDAO
	 */
	public RozvrhovaAkceDAO getRozvrhovaAkceDAO() {
		return rozvrhovaAkceDAO;
	}

	/**
	 * @param rozvrhovaAkceDAO the rozvrhovaAkceDAO to set
	 */
	public void setRozvrhovaAkceDAO(RozvrhovaAkceDAO rozvrhovaAkceDAO) {
		this.rozvrhovaAkceDAO = rozvrhovaAkceDAO;
	}

	/**
	 * Optional dependency: without a matching bean the field stays null and no CourseWare link is
	 * added.
	 */
	@Autowired(required = false)
	public void setRozcestnikManager(RozcestnikCWInterface rozcestnikManager) {
		this.rozcestnikManager = rozcestnikManager;
	}

}
