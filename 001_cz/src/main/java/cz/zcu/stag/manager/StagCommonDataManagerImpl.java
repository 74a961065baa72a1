/*
 * Serves STAG lookup data that rarely changes from a shared Cache, and queries the DAOs only when
 * the cache has no value under the dataset's key. This covers code lists, study fields and
 * programmes, calendar periods, teachers and evaluation years. Most public getters look up
 * simpleDataCache first; on a miss, a private set... method or an inline block calls the DAO,
 * inserts the result and returns it. Bilingual datasets are loaded for both "cs" and "en" at once
 * into a map keyed by language, and CommonUtils.getLocalizedData then picks the requested language
 * from it. Other datasets are cached separately per language by appending "_" + lang to the key,
 * and year-dependent ones add rokPlatnosti so each year gets its own entry. The cache and DAOs are
 * injected through setters and start as null, so they must be set before the getters that use them
 * run.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.ObdobiBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.evaluace.EvaluaceDAO;
import cz.zcu.stag.dao.kalendar.KalendarDAO;
import cz.zcu.stag.dao.st_obor.StudijniOborDAO;
import cz.zcu.stag.dao.st_program.StudijniProgramDAO;
import cz.zcu.stag.dao.ucitel.UcitelDAO;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.joda.time.LocalDate;

/**
 * Poskytuje prístup k dátam, ktoré sa často nemenia. Namiesto toho, aby každý
 * portlet využíval priamo DAO implementácie a načítaval tieto dáta z databázy,
 * použije túto triedu, ktorá zabezpečí načítanie dát z STAG
 * a ich cache-ovanie, aby sa pri častom prístupe k tým istým
 * dátam znížilo zaťaženie databázy
 */
public class StagCommonDataManagerImpl implements StagCommonDataManager {

	/**
	 * Cache keys, one per dataset; getters that cache per language or per validity year append "_"
	 * plus the language or year to these prefixes.
	 */
	private static final String OBDOBI_BEAN = "StagCommonDataManagerImpl_ObdobiBean";
	private static final String FAKULTY = "STAG_FAKULTY";
	private static final String VYZNAM_PREDMETU = "STAG_VYZNAM_PREDMETU";
	private static final String CASOVE_RADY = "STAG_CASOVE_RADY";
	private static final String CERTIFIKATOVE_OBORY = "PREDZAPIS_CERTIFIKATOVE_OBORY";
	private static final String STUDIJNI_OBORY = "STAG_STUDIJNI_OBORY";
	private static final String STUDIJNI_PROGRAMY = "STAG_STUDIJNI_PROGRAMY";
	private static final String KOMBINACE = "STAG_KOMBINACE";
	private static final String JAZYKY = "STAG_JAZYKY";
	private static final String PERIODICITY = "STAG_PERIODICITY";
	private static final String PROFILY_ST_PR = "STAG_PROFILY_ST_PR";
	private static final String SLOVNI_HODNOCENI = "STAG_SLOVNI_HODNOCENI";
	private static final String ZNAMKY = "STAG_ZNAMKY";
	private static final String TYPY_TERMINU = "STAG_TYPY_TERMINU";
	private static final String PLATNOSTI_TERMINU = "STAG_PLATNOSTI_TERMINU";
	private static final String SEZNAM_UCITELU = "STAG_SEZNAM_UCITELU";
	private static final String ROLE = "STAG_ROLE";
	private static final String ROCNIKY = "STAG_ROCNIKY";
	private static final String MISTA_VYUKY = "STAG_MISTA_VYUKY";
	private static final String TERMINY_REGISTRACE_PREDMETU = "STAG_TERMINY_REGISTRACE_PREDMETU";
	private static final String BUDOVY = "STAG_MISTA_BUDOVY";
	private static final String STAVY_STUDENTA = "STAG_STAVY_STUDENTA";
	private static final String SEMESTR_OBA = "STAG_SEMESTR_OBA";
	private static final String TYPY_AKCI = "STAG_TYPY_AKCI";
	private static final String TYPY_MISTNOSTI = "STAG_TYPY_MISTNOSTI";
	private static final String TYPY_STUDIA = "STAG_TYPY_STUDIA";
	private static final String FORMY_STUDIA = "STAG_FORMY_STUDIA";
	private static final String DIPFILE_TYP_SOUBORU = "DIPFILE_TYP_SOUBORU";
	private static final String DIPFILE_ROK = "DIPFILE_ROK";
	private static final String DIPFILE_TYP_UVEREJNENI = "DIPFILE_TYP_UVEREJNENI";
	private static final String TYPY_PRACI = "STAG_TYPY_PRACI";
	private static final String OCENENI_PRACI = "STAG_OCENENI_PRACI";
	private static final String TYPY_PRACI_NEW = "STAG_TYPY_PRACI_NEW";
	private static final String VZTAHY_K_PRACI = "VZTAHY_K_PRACI";
	private static final String ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI = "ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI";
	private static final String LOKALITY = "STAG_LOKALITY";
	private static final String TERMINY_KDO = "STAG_TERMINY_KDO";
	private static final String OBLAST = "OBLAST";
	private static final String TYDNY_SEMESTRU = "SJKHDTYDNYSEM";
	public static final String DNY_KALENDARE = "SJHDUIUYFDNY_KALEND";
	public static final String STAVY_VSKP_TEMAT = "STAVY_VSKP_TEMATU";
	public static final String FORMY_ZPRACOVANI = "FORMY_ZPRACOVANI";
	public static final String TYP_ZK_NEW = "TYP_ZK_NEW";
	public static final String AKREDITACE = "AKREDITACE";
	public static final String TYPY_UCASTI_NA_TERMINU = "TERMIN_UCAST";
	public static final String EVALUACNI_AKAD_ROKY = "EVALUACNI_AKAD_ROKY";

	/**
	 * Key prefix for the organisation code list; selectOrganizace appends "_" and the language.
	 */
	private static final String ORGANIZACE = "ORGANIZACE";

	/**
	 * Single store for every cached dataset in this class; null until setSimpleDataCache is
	 * called, and every cached getter dereferences it.
	 */
	private Cache simpleDataCache = null;
	private KalendarDAO kalendarDAO = null;
	private CiselnikyDAO ciselnikyDAO = null;
	private StudijniOborDAO studijniOborDAO = null;
	private StudijniProgramDAO studijniProgramDAO = null;
	private UcitelDAO ucitelDAO = null;
	private EvaluaceDAO evaluaceDAO = null;

	/**
	 * Registered under the interface class; used for debug output when rocniky, teaching places
	 * and registration terms are first loaded.
	 */
	private static final Logger logger = Logger.getLogger(StagCommonDataManager.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getObdobi()
	 */
	@Override
	public cz.zcu.javabeans.ObdobiBean getObdobi() {
		// readObdobi is handed to getOrInsert as the loader for OBDOBI_BEAN, so its many
		// KalendarDAO queries are tied to that one cache entry rather than repeated on each call.
		return simpleDataCache.getOrInsert(OBDOBI_BEAN, new Callable<ObdobiBean>() {

			@Override
			public ObdobiBean call() {
				return readObdobi();
			}
		});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getCertifikatoveObory(java.lang.String, java.lang.String)
	 */
	@Override
	public List getCertifikatoveObory(String rokPlatnosti, String lang) {
		// The cache holds, per validity year, a map from language code to list; on a hit the
		// requested language is taken from it, on a miss setCertifikatoveObory loads and caches
		// both languages first.
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(getKeyCertObory(rokPlatnosti))) != null)
			return (List) CommonUtils.getLocalizedData(hm, lang);

		// The freshly built map is localized the same way as a cached one, so the first call and
		// later calls return the same shape.
		return (List) CommonUtils.getLocalizedData(setCertifikatoveObory(rokPlatnosti), lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getStudijniObory(java.lang.String, java.lang.String)
	 */
	@Override
	public List getStudijniObory(String rokPlatnosti, String lang) {
		// Same hit/miss pattern as getCertifikatoveObory, keyed by STUDIJNI_OBORY plus the year.
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(getKeyStudijniObory(rokPlatnosti))) != null)
			return (List) CommonUtils.getLocalizedData(hm, lang);

		return (List) CommonUtils.getLocalizedData(setStudijniObory(rokPlatnosti), lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getStudijniProgramy(java.lang.String, java.lang.String)
	 */
	@Override
	public List getStudijniProgramy(String rokPlatnosti, String lang) {
		// Same pattern, keyed by STUDIJNI_PROGRAMY plus the year.
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(getKeyStudijniProgramy(rokPlatnosti))) != null)
			return (List) CommonUtils.getLocalizedData(hm, lang);

		return (List) CommonUtils.getLocalizedData(setStudijniProgramy(rokPlatnosti), lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getKombinace(java.lang.String, java.lang.String)
	 */
	@Override
	public List getKombinace(String rokPlatnosti, String lang) {
		// Same pattern, keyed by KOMBINACE plus the year; the data comes from the study-field DAO.
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(getKeyKombinace(rokPlatnosti))) != null)
			return (List) CommonUtils.getLocalizedData(hm, lang);

		return (List) CommonUtils.getLocalizedData(setKombinace(rokPlatnosti), lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getCasoveRady(java.lang.String)
	 */
	@Override
	public List getCasoveRady(String lang) {
		Map hm = null;
		// Unlike the year-scoped getters, this uses one fixed key for a both-language map;
		// setCasoveRady fills it on a miss, and the localized list is taken from whichever map was
		// found or built.
		if ((hm = (Map) simpleDataCache.get(CASOVE_RADY)) == null)
			hm = setCasoveRady();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getECTSHodnoceniToLokalniHodnoceni()
	 */
	@Override
	public Map getECTSHodnoceniToLokalniHodnoceni() {
		Map hm = null;
		// Returns the mapping itself rather than a localized list; its keys are compared without
		// regard to case (see setECTSHodnoceniToLokalniHodnoceni).
		if ((hm = (Map) simpleDataCache.get(ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI)) == null)
			hm = setECTSHodnoceniToLokalniHodnoceni();
		return hm;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getSlovniHodnoceni(java.lang.String)
	 */
	@Override
	public List getSlovniHodnoceni(String lang) {
		Map hm = null;
		// The getters from here down to getTerminyKdo share this fixed-key, both-language pattern
		// and differ only in key and loader.
		if ((hm = (Map) simpleDataCache.get(SLOVNI_HODNOCENI)) == null)
			hm = setSlovniHodnoceni();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getZnamky(java.lang.String)
	 */
	@Override
	public List getZnamky(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(ZNAMKY)) == null)
			hm = setZnamky();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getFakulty(java.lang.String)
	 */
	@Override
	public List getFakulty(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(FAKULTY)) == null)
			hm = setFakulty();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getVyznamPredmetu(java.lang.String)
	 */
	@Override
	public List getVyznamPredmetu(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(VYZNAM_PREDMETU)) == null)
			hm = setVyznamPredmetu();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getJazyky(java.lang.String)
	 */
	@Override
	public List getJazyky(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(JAZYKY)) == null)
			hm = setJazyky();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getPeriodicity(java.lang.String)
	 */
	@Override
	public List getPeriodicity(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(PERIODICITY)) == null)
			hm = setPeriodicity();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getProfilyStPr(java.lang.String)
	 */
	@Override
	public List getProfilyStPr(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(PROFILY_ST_PR)) == null)
			hm = setProfilyStPr();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getDipfileTypSouboru(java.lang.String)
	 */
	@Override
	public List getDipfileTypSouboru(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(DIPFILE_TYP_SOUBORU)) == null)
			hm = setDipfileTypSouboru();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getDipfileRok(java.lang.String)
	 */
	@Override
	public List getDipfileRok(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(DIPFILE_ROK)) == null)
			hm = setDipfileRok();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getDipfileTypUverejneni(java.lang.String)
	 */
	@Override
	public List getDipfileTypUverejneni(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(DIPFILE_TYP_UVEREJNENI)) == null)
			hm = setDipfileTypUverejneni();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getTypyTerminu(java.lang.String)
	 */
	@Override
	public List getTypyTerminu(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(TYPY_TERMINU)) == null)
			hm = setTypyTerminu();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getTypyZkousek(java.lang.String)
	 */
	@Override
	public List getTypyZkousek(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(TYP_ZK_NEW)) == null)
			hm = setTypyZkousek();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getTypyAkreditaci(java.lang.String)
	 */
	@Override
	public List getTypyAkreditaci(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(AKREDITACE)) == null)
			hm = setTypyAkreditaci();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getPlatnostiTerminu(java.lang.String)
	 */
	@Override
	public List getPlatnostiTerminu(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(PLATNOSTI_TERMINU)) == null)
			hm = setPlatnostiTerminu();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getTerminyKdo(java.lang.String)
	 */
	@Override
	public List getTerminyKdo(String lang) {
		Map hm = null;
		if ((hm = (Map) simpleDataCache.get(TERMINY_KDO)) == null)
			hm = setTerminyKdo();
		return (List) CommonUtils.getLocalizedData(hm, lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getEvaluacniAkadRoky()
	 */
	@Override
	public List getEvaluacniAkadRoky() {
		List evaluacniAkadRokyList = null;
		// Language-independent list cached under a single key; setEvaluacniAkadRoky loads and
		// inserts it on a miss.
		if ((evaluacniAkadRokyList = (List) simpleDataCache.get(EVALUACNI_AKAD_ROKY)) == null) {
			evaluacniAkadRokyList = setEvaluacniAkadRoky();
		}
		return evaluacniAkadRokyList;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getObdobiTydnuSemestru(java.lang.String, java.lang.String)
	 */
	@Override
	public ObdobiTydnuSemestru getObdobiTydnuSemestru(String rokPlatnosti, String semestr) {
		// A null or empty semester defaults to the winter semester, "ZS".
		if (semestr == null || semestr.length() < 1) {
			semestr = "ZS";
		}
		// Only the first letter is kept and "S" appended, so "LZ" and "LS" both become "LS" and
		// "ZZ" becomes "ZS"; after this line the DAO only ever sees a code ending in S, and such
		// inputs share one cache entry.
		semestr = semestr.charAt(0) + "S";
		// No separator between prefix and year, only before the semester; e.g. year "X" with
		// semester "LZ" gives TYDNY_SEMESTRU + "X_LS".
		final String key = TYDNY_SEMESTRU + rokPlatnosti + "_" + semestr;
		final String finalSemestr = semestr;
		// finalSemestr exists because the lambda may capture only effectively final locals, and
		// semestr was reassigned above.
		return simpleDataCache.getOrInsert(key, () -> kalendarDAO.getObdobiTydnuSemestru(rokPlatnosti, finalSemestr));
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getDenKalendare(org.joda.time.LocalDate)
	 */
	@Override
	public Map getDenKalendare(LocalDate datum) {
		// Convenience overload that always asks for Czech, sharing the cache entry of the
		// two-argument call with "cs".
		return getDenKalendare(datum, "cs");
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getDenKalendare(org.joda.time.LocalDate, java.lang.String)
	 */
	@Override
	public Map getDenKalendare(LocalDate datum, String lang) {
		// A null or empty language falls back to "cs", the same default as the one-argument
		// overload.
		if (HelperFunctions.isEmpty(lang)) {
			lang = "cs";
		}
		// Key combines year, day of year and language, e.g. the 45th day with an empty lang ends
		// in "_45_cs"; datum must not be null since it is dereferenced here.
		final String key = DNY_KALENDARE + datum.getYear() + "_" + datum.getDayOfYear() + "_" + lang;
		Map result = (Map) simpleDataCache.get(key);
		if (result == null) {
			// Passing datum as both bounds queries exactly one day.
			final List l = kalendarDAO.selectKalendarOdDo(datum.toDate(), datum.toDate(), lang);
			// Only an exactly one-row answer is cached and returned; zero or several rows leave
			// result null and insert nothing, so the next call asks the DAO again.
			if (l != null && l.size() == 1) {
				result = (Map) l.get(0);
				simpleDataCache.insert(key, result);
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getVsichniUcitele()
	 */
	@Override
	public List getVsichniUcitele() {
		// The full teacher list is cached under one key regardless of language, with ucitelDAO as
		// the loader.
		return simpleDataCache.getOrInsert(SEZNAM_UCITELU, new Callable<List>() {

			@Override
			public List call() {
				return ucitelDAO.selectVsichniUcitele();
			}
		});
	}

	// private methods below...
	// ****************************************************************************************

	private Map setPlatnostiTerminu() {
		// Each such set... loader builds a map from "cs" and "en" to the DAO's list for that
		// language, inserts it under its key and returns it. Both languages are queried on every
		// miss, whichever one the caller asked for.
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectPlatnostiTerminu("cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectPlatnostiTerminu("en");
		hm.put("en", result);
		simpleDataCache.insert(PLATNOSTI_TERMINU, hm);
		return hm;
	}

	private Map setTypyTerminu() {
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectTypyTerminu("cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectTypyTerminu("en");
		hm.put("en", result);
		simpleDataCache.insert(TYPY_TERMINU, hm);
		return hm;
	}

	@SuppressWarnings("unused")
	private Map setRole() {
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectRole("cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectRole("en");
		hm.put("en", result);
		simpleDataCache.insert(ROLE, hm);
		return hm;
	}

	private Map setTypyZkousek() {
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectCiselnik("TYP_ZK_NEW", "cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectCiselnik("TYP_ZK_NEW", "en");
		hm.put("en", result);
		simpleDataCache.insert(TYP_ZK_NEW, hm);
		return hm;
	}

	private Map setTypyAkreditaci() {
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectCiselnik("AKREDITACE", "cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectCiselnik("AKREDITACE", "en");
		hm.put("en", result);
		simpleDataCache.insert(AKREDITACE, hm);
		return hm;
	}

	private Map setSlovniHodnoceni() {
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectSlovniHodnoceni("cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectSlovniHodnoceni("en");
		hm.put("en", result);
		simpleDataCache.insert(SLOVNI_HODNOCENI, hm);
		return hm;
	}

	private Map setZnamky() {
		Map hm = new HashMap();
		List result = null;
		result = ciselnikyDAO.selectZnamky("cs");
		hm.put("cs", result);
		result = ciselnikyDAO.selectZnamky("en");
		hm.put("en", result);
		simpleDataCache.insert(ZNAMKY, hm);
		return hm;
	}

	private Map setCertifikatoveObory(String rokPlatnosti) {
		Map hm = new HashMap();
		List obory = null;
		// Only these three attributes are kept from each returned row, which reduces what the
		// cache holds for each year.
		String[] parametry = { "stplidno", "nazev", "fakulta_oboru" };

		obory = studijniOborDAO.selectCertifikovaneObory("cs", "%", rokPlatnosti);
		obory = CommonUtils.getPotrebneAtributy(obory, parametry);
		hm.put("cs", obory);

		obory = studijniOborDAO.selectCertifikovaneObory("en", "%", rokPlatnosti);
		obory = CommonUtils.getPotrebneAtributy(obory, parametry);
		hm.put("en", obory);
		simpleDataCache.insert(getKeyCertObory(rokPlatnosti), hm);
		return hm;
	}

	private Map setStudijniObory(String rokPlatnosti) {
		Map hm = new HashMap();
		List obory = null;

		obory = studijniOborDAO.selectObory(rokPlatnosti, "cs");
		hm.put("cs", obory);

		obory = studijniOborDAO.selectObory(rokPlatnosti, "en");
		hm.put("en", obory);
		simpleDataCache.insert(getKeyStudijniObory(rokPlatnosti), hm);
		return hm;
	}

	private Map setStudijniProgramy(String rokPlatnosti) {
		Map hm = new HashMap();
		List programy = null;

		programy = studijniProgramDAO.selectStudijniProgramy(rokPlatnosti, "cs");
		hm.put("cs", programy);

		programy = studijniProgramDAO.selectStudijniProgramy(rokPlatnosti, "en");
		hm.put("en", programy);
		simpleDataCache.insert(getKeyStudijniProgramy(rokPlatnosti), hm);
		return hm;
	}

	private Map setKombinace(String rokPlatnosti) {
		Map hm = new HashMap();
		List kombinace = null;

		kombinace = studijniOborDAO.selectKombinace(rokPlatnosti, "cs");
		hm.put("cs", kombinace);

		kombinace = studijniOborDAO.selectKombinace(rokPlatnosti, "en");
		hm.put("en", kombinace);
		simpleDataCache.insert(getKeyKombinace(rokPlatnosti), hm);
		return hm;
	}

	private Map setCasoveRady() {
		Map hm = new HashMap();
		List casoveRady = null;
		casoveRady = ciselnikyDAO.selectCasoveRady("cs");
		hm.put("cs", casoveRady);
		casoveRady = ciselnikyDAO.selectCasoveRady("en");
		hm.put("en", casoveRady);
		simpleDataCache.insert(CASOVE_RADY, hm);
		return hm;
	}

	private Map setJazyky() {
		Map hm = new HashMap();
		List jazyky = null;
		jazyky = ciselnikyDAO.selectJazyky("cs");
		hm.put("cs", jazyky);
		jazyky = ciselnikyDAO.selectJazyky("en");
		hm.put("en", jazyky);
		simpleDataCache.insert(JAZYKY, hm);
		return hm;
	}

	private Map setPeriodicity() {
		Map hm = new HashMap();
		List periodicity = null;
		periodicity = ciselnikyDAO.selectJakCastoPredmetNabizet("cs");
		hm.put("cs", periodicity);
		periodicity = ciselnikyDAO.selectJakCastoPredmetNabizet("en");
		hm.put("en", periodicity);
		simpleDataCache.insert(PERIODICITY, hm);
		return hm;
	}

	private Map setProfilyStPr() {
		Map hm = new HashMap();
		List profily = null;
		profily = ciselnikyDAO.selectProfilyStPr("cs");
		hm.put("cs", profily);
		profily = ciselnikyDAO.selectProfilyStPr("en");
		hm.put("en", profily);
		simpleDataCache.insert(PROFILY_ST_PR, hm);
		return hm;
	}

	private Map setFakulty() {
		Map hm = new HashMap();
		List fakulty = null;
		fakulty = ciselnikyDAO.selectFakulty("cs");
		hm.put("cs", fakulty);
		fakulty = ciselnikyDAO.selectFakulty("en");
		hm.put("en", fakulty);
		simpleDataCache.insert(FAKULTY, hm);
		return hm;
	}

	private Map setVyznamPredmetu() {
		Map hm = new HashMap();
		List vyznamPredmetu = null;
		// Read through the generic selectCiselnik with the code-list name instead of a dedicated
		// DAO method; the two languages are still loaded together.
		vyznamPredmetu = ciselnikyDAO.selectCiselnik("VYZNAM_PREDMETU", "cs");
		hm.put("cs", vyznamPredmetu);
		vyznamPredmetu = ciselnikyDAO.selectCiselnik("VYZNAM_PREDMETU", "en");
		hm.put("en", vyznamPredmetu);
		simpleDataCache.insert(VYZNAM_PREDMETU, hm);
		return hm;
	}

	private Map setDipfileTypSouboru() {
		Map hm = new HashMap();
		List dipfileTypSouboru = null;
		dipfileTypSouboru = ciselnikyDAO.selectDipfileTypSouboru("cs");
		hm.put("cs", dipfileTypSouboru);
		dipfileTypSouboru = ciselnikyDAO.selectDipfileTypSouboru("en");
		hm.put("en", dipfileTypSouboru);
		simpleDataCache.insert(DIPFILE_TYP_SOUBORU, hm);
		return hm;
	}

	private Map setDipfileRok() {
		Map hm = new HashMap();
		List dipfileRok = null;
		dipfileRok = ciselnikyDAO.selectDipfileRok("cs");
		hm.put("cs", dipfileRok);
		dipfileRok = ciselnikyDAO.selectDipfileRok("en");
		hm.put("en", dipfileRok);
		simpleDataCache.insert(DIPFILE_ROK, hm);
		return hm;
	}

	private Map setTerminyKdo() {
		Map hm = new HashMap();
		List dipfileRok = null;
		// The local is named dipfileRok but holds the TERMINY_KDO code list.
		dipfileRok = ciselnikyDAO.selectCiselnik("TERMINY_KDO", "cs");
		hm.put("cs", dipfileRok);
		dipfileRok = ciselnikyDAO.selectCiselnik("TERMINY_KDO", "en");
		hm.put("en", dipfileRok);
		simpleDataCache.insert(TERMINY_KDO, hm);
		return hm;
	}

	private Map setDipfileTypUverejneni() {
		Map hm = new HashMap();
		List dipfileTypUverejneni = null;
		dipfileTypUverejneni = ciselnikyDAO.selectDipfileTypUverejneni("cs");
		hm.put("cs", dipfileTypUverejneni);
		dipfileTypUverejneni = ciselnikyDAO.selectDipfileTypUverejneni("en");
		hm.put("en", dipfileTypUverejneni);
		simpleDataCache.insert(DIPFILE_TYP_UVEREJNENI, hm);
		return hm;
	}

	/**
	 * Builds the current-period bean from several KalendarDAO calls; later steps read values set
	 * by earlier ones (exact and rounded year and semester), so the setters must keep this order.
	 */
	private ObdobiBean readObdobi() {
		cz.zcu.javabeans.ObdobiBean obdobi;
		obdobi = new ObdobiBean();

		// rok predzapisu
		obdobi.setRokPredzapisu(kalendarDAO.selectRokPredzapisu());
		// exaktni rok a semestr z casovych udaju
		Map map = kalendarDAO.selectCasoveObdobiExaktne();
		// The exact-period map is dereferenced directly, so the DAO must return a non-null map
		// here.
		obdobi.setAkademRok((String) map.get("rok"));
		obdobi.setObdobi((String) map.get("semestr"));
		// zaokrouhleny rok a semestr
		map = kalendarDAO.selectCasoveObdobiInteligetne();
		// rok1 arrives as an Integer and is stored as its string form; a missing value stays null
		// instead of becoming the text "null".
		obdobi.setAkademRokInteligentne(map.get("rok1") != null ? ((Integer) map.get("rok1")).toString() : null);
		obdobi.setSemestrInteligentne((String) map.get("semestr"));
		// rok pro zadosti o kvalifikacni praci (rok data o mesic zpet)
		Calendar cal = Calendar.getInstance();
		// Stepping back one month before reading the year means a run in January yields the
		// previous calendar year, and any other month yields the current one.
		cal.add(Calendar.MONTH, -1);
		obdobi.setRokProZadostKvalifPrace(String.valueOf(cal.get(Calendar.YEAR)));
		obdobi.setPosledniVyucovaciDenRoku(kalendarDAO.selectPosledniVyucovaciDenRoku());
		// Uses the rounded year and semester set just above, so those must be filled first.
		obdobi.setPosledniDenSemestruInteligentne(kalendarDAO.selectPosledniDenZvolenehoObdobi(obdobi.getAkademRokInteligentne(), obdobi.getSemestrInteligentne()));
		// The winter exam period "ZZ" is asked for first; when the DAO gives null, the last day of
		// the winter semester "ZS" is used instead.
		obdobi.setPosledniDenZimnihoZkouskoveho(kalendarDAO.selectPosledniDenZvolenehoObdobi(obdobi.getAkademRok(), "ZZ"));
		// pokud zimni zkouskove obdobi neni zadane, pouzije se posledni den
		// zimniho semestru
		if (obdobi.getPosledniDenZimnihoZkouskoveho() == null) {
			obdobi.setPosledniDenZimnihoZkouskoveho(kalendarDAO.selectPosledniDenZvolenehoObdobi(obdobi.getAkademRok(), "ZS"));
		}
		// pro letni zkouskove obdobi je to samy jako u bodu vyse
		obdobi.setPosledniDenLetnihoZkouskoveho(kalendarDAO.selectPosledniDenZvolenehoObdobi(obdobi.getAkademRok(), "LZ"));
		if (obdobi.getPosledniDenLetnihoZkouskoveho() == null) {
			// Same fallback for summer: "LZ" first, then "LS".
			obdobi.setPosledniDenLetnihoZkouskoveho(kalendarDAO.selectPosledniDenZvolenehoObdobi(obdobi.getAkademRok(), "LS"));
		}
		// vraci hranice aktualniho akademickeho roku
		Map pomHraniceAkadRoku = kalendarDAO.selectHraniceAkadRoku(obdobi.getAkademRok());
		// When the DAO returns no map for the academic year, both bounds stay unset on the bean.
		if (pomHraniceAkadRoku != null) {
			obdobi.setPrvniDenStavajicihoAkademickehoRoku((Date) pomHraniceAkadRoku.get("zacatek"));
			obdobi.setPosledniDenStavajicihoAkademickehoRoku((Date) pomHraniceAkadRoku.get("konec"));
		}

		return obdobi;
	}

	/**
	 * Evaluation years are cached as one plain list, not split by language.
	 */
	private List setEvaluacniAkadRoky() {
		List evaRoky = evaluaceDAO.selectRoky();
		simpleDataCache.insert(EVALUACNI_AKAD_ROKY, evaRoky);
		return evaRoky;
	}

	/**
	 * Setters for injected collaborators; the fields start null, so each must be called before the
	 * methods that use it.
	 */
	public void setSimpleDataCache(Cache simpleDataCache) {
		this.simpleDataCache = simpleDataCache;
	}

	public void setKalendarDAO(KalendarDAO kalendarDAO) {
		this.kalendarDAO = kalendarDAO;
	}

	public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO) {
		this.ciselnikyDAO = ciselnikyDAO;
	}

	/**
	 * Year-scoped keys are prefix, underscore, year; e.g. CERTIFIKATOVE_OBORY with year "X" gives
	 * "PREDZAPIS_CERTIFIKATOVE_OBORY_X".
	 */
	private String getKeyCertObory(String rokPlatnosti) {
		return CERTIFIKATOVE_OBORY + "_" + rokPlatnosti;
	}

	private String getKeyStudijniObory(String rokPlatnosti) {
		return STUDIJNI_OBORY + "_" + rokPlatnosti;
	}

	private String getKeyStudijniProgramy(String rokPlatnosti) {
		return STUDIJNI_PROGRAMY + "_" + rokPlatnosti;
	}

	private String getKeyKombinace(String rokPlatnosti) {
		return KOMBINACE + "_" + rokPlatnosti;
	}

	public void setStudijniOborDAO(StudijniOborDAO studijniOborDAO) {
		this.studijniOborDAO = studijniOborDAO;
	}

	public void setStudijniProgramDAO(StudijniProgramDAO studijniProgramDAO) {
		this.studijniProgramDAO = studijniProgramDAO;
	}

	public UcitelDAO getUcitelDAO() {
		return ucitelDAO;
	}

	public void setUcitelDAO(UcitelDAO ucitelDAO) {
		this.ucitelDAO = ucitelDAO;
	}

	public EvaluaceDAO getEvaluaceDAO() {
		return evaluaceDAO;
	}

	public void setEvaluaceDAO(EvaluaceDAO evaluaceDAO) {
		this.evaluaceDAO = evaluaceDAO;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectRocniky()
	 */
	@Override
	public String[] selectRocniky() {
		// Caches a String array of the RV_LOW_VALUE column in DAO row order, not the raw rows, so
		// later calls skip the conversion.
		Object o = simpleDataCache.get(ROCNIKY);
		if (o == null) {
			List list = ciselnikyDAO.selectRocniky();
			// list must not be null here; an empty list yields, and caches, an empty array.
			String[] result = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				result[i] = (String) map.get("RV_LOW_VALUE");
			}
			o = result;
			simpleDataCache.insert(ROCNIKY, o);
			logger.debug("Nacteny rocniky: " + list);
		}
		return (String[]) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getMistoVyuky(java.lang.String, java.lang.String)
	 */
	@Override
	public Map getMistoVyuky(String misto, String lang) {
		// Linear scan of the cached per-language list for the row whose KEY equals misto; returns
		// null when none matches. misto must not be null since equals is called on it.
		List mista = selectMistaVyuky(lang);
		for (Object o : mista) {
			Map m = (Map) o;
			if (misto.equals(m.get("KEY"))) {
				return m;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectMistaVyuky(java.lang.String)
	 */
	@Override
	public List selectMistaVyuky(String lang) {
		// Each language has its own entry, MISTA_VYUKY + "_" + lang, filled from the MISTO_VYUKY
		// code list on a miss.
		Object o = simpleDataCache.get(MISTA_VYUKY + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("MISTO_VYUKY", lang);
			simpleDataCache.insert(MISTA_VYUKY + "_" + lang, o);
			logger.debug("Nacteny mista vyuky: " + o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTerminyRegistracePredmetu(java.lang.String)
	 */
	@Override
	public List selectTerminyRegistracePredmetu(String lang) {
		Object o = simpleDataCache.get(TERMINY_REGISTRACE_PREDMETU + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("TERMINY_REGISTRACE_PREDMETU", lang);
			simpleDataCache.insert(TERMINY_REGISTRACE_PREDMETU + "_" + lang, o);
			logger.debug("Nacteny moznosti poctu registraci predmetu: " + o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getNazevOrganizace()
	 */
	@Override
	public ValueLocalized getNazevOrganizace() {
		// Only the Czech organisation row is read; it carries both the Czech (POM_HODNOTA) and
		// English (ENGLISH) names, so one cached ValueLocalized serves both languages.
		return simpleDataCache.getOrInsert("StagCommDataMan_NazevOrg", () -> {
			Map map = selectOrganizace("cs");
			String organizaceCz = (String) map.get("POM_HODNOTA");
			String organizaceEn = (String) map.get("ENGLISH");
			ValueLocalized vl = new CommonValueLocalized(organizaceCz, organizaceEn);
			return vl;
		});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectBudovy()
	 */
	@Override
	public List selectBudovy() {
		// Buildings are cached once for all languages.
		Object o = simpleDataCache.get(BUDOVY);
		if (o == null) {
			o = ciselnikyDAO.selectBudovy();
			simpleDataCache.insert(BUDOVY, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectLokality(java.lang.String)
	 */
	@Override
	public List selectLokality(String lang) {
		Object o = simpleDataCache.get(LOKALITY + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("LOKALITA", lang);
			simpleDataCache.insert(LOKALITY + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectCasovaRada(java.lang.String)
	 */
	@Override
	public List selectCasovaRada(String kod) {
		// Not cached: every call goes straight to the DAO.
		return ciselnikyDAO.selectCasovaRada(kod);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getCasovaRada(java.lang.String, java.lang.String)
	 */
	@Override
	public Map getCasovaRada(String kod, String lang) {
		// Searches the cached list for lang by its KOD column; the first match wins, and null
		// means no row has that code.
		List casoveRady = getCasoveRady(lang);
		for (int i = 0; i < casoveRady.size(); i++) {
			Map map = (Map) casoveRady.get(i);
			if (map.get("KOD").equals(kod)) {
				return map;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectSemestryOba(java.lang.String)
	 */
	@Override
	public List<Map<String,Object>> selectSemestryOba(String lang) {
		// The per-language getters below share this shape: key prefix plus "_" + lang, a code-list
		// name passed to selectCiselnik on a miss, and the result cast to the declared list type.
		Object o = simpleDataCache.get(SEMESTR_OBA + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("SEMESTR_OBA", lang);
			simpleDataCache.insert(SEMESTR_OBA + "_" + lang, o);
		}
		return (List<Map<String,Object>>) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectStavyStudenta(java.lang.String)
	 */
	@Override
	public List<Map<String,Object>> selectStavyStudenta(String lang) {
		Object o = simpleDataCache.get(STAVY_STUDENTA + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("STAV_STUDENTA", lang);
			simpleDataCache.insert(STAVY_STUDENTA + "_" + lang, o);
		}
		return (List<Map<String,Object>>) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyAkci(java.lang.String)
	 */
	@Override
	public List selectTypyAkci(String lang) {
		Object o = simpleDataCache.get(TYPY_AKCI + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("TYP_AKCE", lang);
			simpleDataCache.insert(TYPY_AKCI + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectOrganizace(java.lang.String)
	 */
	@Override
	public Map selectOrganizace(String lang) {
		Object o = simpleDataCache.get(ORGANIZACE + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("ORGANIZACE", lang);
			simpleDataCache.insert(ORGANIZACE + "_" + lang, o);
		}
		// Only the first row of the code list is returned; an empty or null list yields null.
		if (o != null && ((List) o).size() > 0) {
			return (Map) ((List) o).get(0);
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyMistnosti(java.lang.String)
	 */
	@Override
	public List selectTypyMistnosti(String lang) {
		Object o = simpleDataCache.get(TYPY_MISTNOSTI + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("TYP_UCEB", lang);
			simpleDataCache.insert(TYPY_MISTNOSTI + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectOblasti(java.lang.String)
	 */
	@Override
	public List selectOblasti(String lang) {
		Object o = simpleDataCache.get(OBLAST + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("OBLAST", lang);
			simpleDataCache.insert(OBLAST + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectFormyStudia(java.lang.String)
	 */
	@Override
	public List selectFormyStudia(String lang) {
		Object o = simpleDataCache.get(FORMY_STUDIA + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("FORMA_OBORU_NEW", lang);
			simpleDataCache.insert(FORMY_STUDIA + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyStudia(java.lang.String)
	 */
	@Override
	public List selectTypyStudia(String lang) {
		Object o = simpleDataCache.get(TYPY_STUDIA + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("TYP_OBORU", lang);
			simpleDataCache.insert(TYPY_STUDIA + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyUcastiNaTerminu(java.lang.String)
	 */
	@Override
	public List selectTypyUcastiNaTerminu(String lang) {
		Object o = simpleDataCache.get(TYPY_UCASTI_NA_TERMINU + "_" + lang);
		if (o == null) {
			// Here the cache-key constant also serves as the code-list name, so changing
			// TYPY_UCASTI_NA_TERMINU changes what is queried.
			o = ciselnikyDAO.selectCiselnik(TYPY_UCASTI_NA_TERMINU, lang);
			simpleDataCache.insert(TYPY_UCASTI_NA_TERMINU + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyPraci(java.lang.String)
	 */
	@Override
	public List selectTypyPraci(String lang) {
		Object o = simpleDataCache.get(TYPY_PRACI + "_" + lang);
		if (o == null) {
			// Uses a dedicated DAO method rather than selectCiselnik, still cached per language.
			o = ciselnikyDAO.selectTypyPraci(lang);
			simpleDataCache.insert(TYPY_PRACI + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectOceneniPraci(java.lang.String)
	 */
	@Override
	public List selectOceneniPraci(String lang) {
		Object o = simpleDataCache.get(OCENENI_PRACI + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectCiselnik("VSKP_OCENENI", lang);
			simpleDataCache.insert(OCENENI_PRACI + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyPraciNew(java.lang.String)
	 */
	@Override
	public List selectTypyPraciNew(String lang) {
		Object o = simpleDataCache.get(TYPY_PRACI_NEW + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectTypyPraciNew(lang);
			simpleDataCache.insert(TYPY_PRACI_NEW + "_" + lang, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectVztahyKPraci(java.lang.String)
	 */
	@Override
	public List selectVztahyKPraci(String lang) {
		Object o = simpleDataCache.get(VZTAHY_K_PRACI + "_" + lang);
		if (o == null) {
			o = ciselnikyDAO.selectVztahyKPraci(lang);
			simpleDataCache.insert(VZTAHY_K_PRACI + "_" + lang, o);
		}
		return (List) o;
	}

	private Map setECTSHodnoceniToLokalniHodnoceni() {
		// Checks the cache itself, so it works even when called without the caller's own lookup.
		Map o = (Map) simpleDataCache.get(ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI);
		List pom = null;
		if (o == null) {
			pom = ciselnikyDAO.selectECTSHodnoceniToLokalniHodnoceni();
			// Case-insensitive ordering makes "a" and "A" find the same entry; rows whose grades
			// differ only in case collapse into one, and the later row wins.
			o = new TreeMap(String.CASE_INSENSITIVE_ORDER);
			// When the DAO returns null, the empty map is returned but not cached, so the next
			// call queries again.
			if (pom != null) {
				for (int i = 0; i < pom.size(); ++i) {
					o.put((String) ((Map) pom.get(i)).get("ects_hodnoceni"), ((Map) pom.get(i)).get("lokalni_hodnoceni"));
				}
				simpleDataCache.insert(ECTS_HODNOCENI_TO_LOKALNI_HODNOCENI, o);
			}
		}
		return o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyTydnu(java.lang.String)
	 */
	@Override
	public List selectTypyTydnu(String lang) {
		// Not cached; the week types are read from the TYDEN code list on every call.
		return ciselnikyDAO.selectCiselnik("TYDEN", lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getRok()
	 */
	@Override
	public String getRok() {
		// Rounded academic year from the cached period bean, so it triggers readObdobi only when
		// that bean is not yet cached.
		return getObdobi().getAkademRokInteligentne();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#getSemestr()
	 */
	@Override
	public String getSemestr() {
		return getObdobi().getSemestrInteligentne();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectPlatnostiZkousek(java.lang.String)
	 */
	@Override
	public List selectPlatnostiZkousek(String lang) {
		// Same DAO query as setPlatnostiTerminu, but for one language and without caching.
		return ciselnikyDAO.selectPlatnostiTerminu(lang);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectStavyVSKP()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public LinkedHashMap selectStavyVSKP() {
		Object o = simpleDataCache.get(STAVY_VSKP_TEMAT);
		if (o == null) {
			// Loads the states numbered 500 through 599, the bounds passed to selectStavyVrozmezi.
			List list = ciselnikyDAO.selectStavyVrozmezi(500L, 599L);
			// Sized to the row count and keyed in DAO row order, so iteration follows the DAO's
			// ordering.
			LinkedHashMap linkedHashMap = new LinkedHashMap(list.size());
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);
				// ZASTIDNO must be non-null for toString; a repeated ZASTIDNO replaces the earlier
				// row's value but keeps its original position.
				linkedHashMap.put(map.get("ZASTIDNO").toString(), map);
			}
			simpleDataCache.insert(STAVY_VSKP_TEMAT, linkedHashMap);
			o = linkedHashMap;
		}
		return (LinkedHashMap) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectFormyPublikace()
	 */
	@Override
	public List selectFormyPublikace() {
		Object o = simpleDataCache.get(FORMY_ZPRACOVANI);
		if (o == null) {
			// Czech only; the two boolean flags are passed to selectCiselnik unchanged and the
			// list is cached under one key.
			o = ciselnikyDAO.selectCiselnik("FORMA_ZPRACOVANI", "cs", true, false);
			simpleDataCache.insert(FORMY_ZPRACOVANI, o);
		}
		return (List) o;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.StagCommonDataManager#selectTypyPublikace()
	 */
	@Override
	public List selectTypyPublikace() {
		// Uses a string literal as the key rather than one of the constants above.
		List o = (List) simpleDataCache.get("TYPY_PUBLIKACE");
		if (o == null) {
			// The list returned by the DAO is filtered in place, so it must allow removal.
			o = ciselnikyDAO.selectCiselnik("PRACE", "cs", true, false);
			// filtering all not platna
			for (Iterator it = o.iterator(); it.hasNext();) {
				Map map = (Map) it.next();
				// Keeps only rows whose PLATNA is "A"; a missing PLATNA is not "A", so that row is
				// removed.
				if (!"A".equals(map.get("PLATNA")))
					it.remove();
			}
			// The filtered list is what gets cached, so later calls return it without filtering
			// again.
			simpleDataCache.insert("TYPY_PUBLIKACE", o);
		}
		return o;
	}

}
