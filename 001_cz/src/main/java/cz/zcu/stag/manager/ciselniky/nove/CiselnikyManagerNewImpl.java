package cz.zcu.stag.manager.ciselniky.nove;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNewImpl;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyDefinition;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyDefinitionDefault;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.IndexNotAvailableException;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.dao.ciselniky.nove.CiselnikyNewDAO;
import cz.zcu.stag.dao.kalendar.KalendarDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchEngine;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchIndex;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchNewEngine;
import cz.zcu.stag.manager.ciselniky.nove.fulltext.CiselnikySearchOldEngine;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.spring.context.FaultTolerantEventListener;
import cz.zcu.util.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.index.IndexNotFoundException;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * Implementace manageru ciselniku - domeny ciselniku, jejich cachovani
 * a fulltextove vyhledavani pres lucene indexy.
 */
@Repository("ciselnikyManagerNew")
public class CiselnikyManagerNewImpl implements CiselnikyManagerNew, CacheInvalidationListener, FaultTolerantEventListener, ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(CiselnikyManagerNewImpl.class);

	/**
	 * This is read once at class load, so changing the log level later does not switch the debug
	 * line in search on or off. getNasledujiciStavy asks the logger on every call.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String INDEX_READ_WRITE_SUBDIR = "lucene-index";
	
	private static final Comparator<File> FILE_NAME_COMPARATOR = Comparator.comparing(File::getName);

	private static final Comparator<File> FILE_NAME_COMPARATOR_REVERSED = Comparator.comparing(File::getName).reversed();

	/** 1 den v milisekundach */
	public static final long MINIMUM_INDEX_DIR_AGE_TO_DELETE =  (long)1000 * (long)60 * (long)60 * (long)24;	
	
	/** maximalni doba, po kterou se ceka na dokonceni tvorby indexu adresnich mist - v MINUTACH */
	public static final int MAX_DOBA_TVORBY_ADRESNI_MISTA_MINUT = 10;	
	/** maximalni doba, po kterou se ceka na dokonceni tvorby indexu ostatnich domen - v MINUTACH */
	public static final int MAX_DOBA_TVORBY_OSTATNI_MINUT = 2;
	
	public static final String OLD_LUCENE_ADRESY_DIR = "v1";
	
	private CiselnikyNewDAO ciselnikyNewDAO;

	@Autowired(required=false)
	private KalendarDAO kalendarDAO;
		
	private StagCommonDataManager stagCommonDataManager;

	@Lazy
	private ParametryStaguManager parametryStaguManager;
	
	private Cache staticCache;
	
	private Cache dynamicCache;
	
	private final Map<String, CiselnikDomenaNewImpl> domenyMap = Collections.synchronizedMap(new HashMap<>(128));

	/** Accessible singleton instance */
	private static CiselnikyManagerNew instance;
		
	/** Engine pro provadeni fulltextoveho vyhledavani nad ciselniky - stara verze */
	private CiselnikySearchOldEngine ciselnikySearchOldEngine;

	/** Engine pro provadeni fulltextoveho vyhledavani nad ciselniky - nova verze */
	private CiselnikySearchNewEngine ciselnikySearchNewEngine;
	
	@Autowired
	private ThreadPoolTaskExecutor zcuDefaultTaskExecutor;

	private static final String AUTOCORRECT_CHARACTERS_FROM = "234567890";

	/**
	 * This is paired by position with AUTOCORRECT_CHARACTERS_FROM, nine characters each. If this
	 * string were shorter, StringUtils.replaceChars would delete the unmatched digits instead of
	 * replacing them.
	 */
	private static final String AUTOCORRECT_CHARACTERS_TO = "ěščřžýáíé";

	/** Klic ve staticke cache, pod kterym je ulozeny seznam vsech podporovanych domen. */
	private static final String CACHE_ALL_DOMAINS = "cisALlDomx-";

	/**
	 * This holds the map of series. CASOVARADA_DEFAULT_ITEM holds the default series, and
	 * getCasovaRadaMap fills both together.
	 */
	private static final String CASOVERADY_CACHE_ITEM = "ciselfrm__csrd";
	
	private static final String CASOVARADA_DEFAULT_ITEM = "ciselfrm__csrddef_";

	private static final String NASLEDUJICI_STAVY_ITEM = "ciselnik_nasledujiciStavy_";

	/** Definice ciselniku (CG ciselniky, ciselniky s fulltextovym indexem, zavislosti mezi ciselniky) */
	private CiselnikyDefinition ciselnikyDefinition = new CiselnikyDefinitionDefault();
	
	/** Konstruktor - nastavi singleton instanci */
	public CiselnikyManagerNewImpl() {
		// Every construction overwrites the shared instance. getInstance returns the last instance
		// created, or null before the first one.
		instance = this;
	}

	/** accessible singleton instance */
	public static CiselnikyManagerNew getInstance() {
		return instance;

	}

	// ----------- specialni funkce
	
	@Override
	public String getAktualniRok() {
		String key = "cis_cisaktrok";
		String result = (String)staticCache.get(key);
		if (result!=null) return result;

		// KalendarDAO is optional, so its absence fails only when the year is not cached.
		if (kalendarDAO==null) throw new IllegalStateException("KalendarDAO is not available for search!");
		result = kalendarDAO.getAktualniRok();
		
		staticCache.insert(key, result);
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> getHraniceAkRoku() {
		String key = "cis_hrakal";
		List<Map<String,Object>> result = (List<Map<String, Object>>)staticCache.get(key);
		if (result!=null) return result;

		if (kalendarDAO==null) throw new IllegalStateException("KalendarDAO is not available for search!");
		result = kalendarDAO.selectHraniceAkadRoku();
		
		staticCache.insert(key, result);
		return result;
	}
	
	public String getAktualniRokInteligentne() {
		String key = "cis_cisintelrok";
		String result = (String)staticCache.get(key);
		if (result!=null) return result;

		if (stagCommonDataManager==null) throw new IllegalStateException("StagCommonDataManager is not available for search!");
		result = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
		
		staticCache.insert(key, result);
		return result;
	}

	public String getAktualniRokPrijimacky(String fakulta) {
		if (parametryStaguManager==null) throw new IllegalStateException("parametryStaguManager is not available for search!");
		
		Long l = parametryStaguManager.getCiselnyParametrKat("EPR_PRELOM_ROKU",fakulta);
		int mesicPrelom = l==null ? 9 : l.intValue(); // bez parametru je prelom roku v zari
		DateTime dateTime = new DateTime();
		// Months run 1–12. With the turn at 9, month 9 of year Y already gives Y+1 and month 8
		// gives Y. The value is computed on every call and not cached.
		return String.valueOf(dateTime.getMonthOfYear() >= mesicPrelom ? dateTime.getYear()+1 : dateTime.getYear());
	}

	@Override
	public String getOrganizace() {
		List<CiselnikItemNew> allItems = getAllItems("ORGANIZACE");
		if (allItems==null || allItems.isEmpty()) return null;
		// The organisation is the key of the first ORGANIZACE item. An empty domain gives null.
		return allItems.get(0).getKey();
	}

	public String getOrganizaceNazev(Locale locale) {
		List<CiselnikItemNew> allItems = getAllItems("ORGANIZACE");
		if (allItems!=null && !allItems.isEmpty()) {
			CiselnikItemNew item = allItems.get(0);
			String english = item.getAttribute("POM_HODNOTA2");
			String ceskyPreferovana = item.getAttribute("POM_HODNOTA");
			
			if (HelperFunctions.isEmpty(english)) english = item.getValueEn();
			// A filled POM_HODNOTA replaces the Czech value and a filled POM_HODNOTA2 replaces the
			// English value before the locale picks one.
			return StagBeanUtils.getLanguageVariant(locale, !HelperFunctions.isEmpty(ceskyPreferovana) ? ceskyPreferovana : item.getValueCs(), english);
		}
		return null;
	}

	/** Vrati roky z kalendare STAGu doplnene o 7 nasledujicich roku na zacatek seznamu */
	public List<KeyValueLocalized> getRokyZKalendareSTAGu(int pocetRokuNavicDobudoucna) {
		List<KeyValueLocalized> result = null;
		List<CiselnikItemNew> rokyKalSTAGuList = getAllItemsNaturalSort("ROK_KALENDAR_STAGU", new Locale("cs"));
		// kapacita s rezervou pro pridane roky
		result = new ArrayList<KeyValueLocalized>(rokyKalSTAGuList.size() + 10);

		result.addAll(rokyKalSTAGuList);	
		// The first item is treated as the latest year. An empty calendar list throws here, and a
		// non-numeric key throws NumberFormatException below.
		CiselnikItemNew posledniRok = rokyKalSTAGuList.get(0);
		// Each added year is inserted at index 0, so the seven end up in descending order above
		// the calendar years. Example: a first key of 2024 puts 2031 (2031/2032) down to 2025
		// (2025/2026) on top, with sort value 4000 - year, e.g. 4000 - 2025 = 1975, so later years
		// get lower values.
		for(int i = 1; i <= 7; i++) {
			result.add(0, new CommonKeyValueLocalized(
					String.valueOf(Integer.parseInt(posledniRok.getKey()) + i),
					Integer.parseInt(posledniRok.getKey()) + i + "/" + (Integer.parseInt(posledniRok.getKey()) + i + 1),
					Integer.parseInt(posledniRok.getKey()) + i + "/" + (Integer.parseInt(posledniRok.getKey()) + i + 1),
					true,
					4000 - (Integer.parseInt(posledniRok.getKey()) + i))
			);	
		}
		return result;
	}

	@Override
	public CiselnikyDefinition getCiselnikyDefinition() {
		return this.ciselnikyDefinition;
	}
	
	@Override
	public CiselnikDomenaNew getDomena(String nazev) {
		CiselnikDomenaNewImpl result = domenyMap.get(nazev);
		if (result!=null) return result;
		
		// Items of CG domains and of domains loaded whole go to the static cache, and all others
		// to the dynamic cache. Query results always go to the dynamic cache.
		Cache itemCache = ciselnikyDefinition.isCgCiselnik(nazev) || ciselnikyDefinition.getLoadAllCiselniky().contains(nazev) ? this.staticCache : this.dynamicCache;
		Cache queryCache = this.dynamicCache;
		result = new CiselnikDomenaNewImpl(nazev,itemCache,queryCache,this.ciselnikyNewDAO,this);
		// Later calls return this same object until removeDomenaFromCache drops it.
		// checkDomenaSearchIndexValidity locks on this object.
		CiselnikDomenaNewImpl existing = domenyMap.putIfAbsent(nazev, result);
		return existing != null ? existing : result;
	}
	
	/** Vrati seznam vsech podporovanych domen (CG ciselniky a ostatni ciselniky), cachovany ve staticke cache. */
	public List<CiselnikDomenaNew> getAllSupportedDomains() {
		List<CiselnikDomenaNew> result = (List<CiselnikDomenaNew>)staticCache.get(CACHE_ALL_DOMAINS);
		if (result!=null) return result;

		result = new ArrayList<>(128);
		
		// 1. ciselniky z CG_REF_CODES
		if (ciselnikyDefinition.isCGCiselnikySupported()) {
			List<String> list = ciselnikyNewDAO.selectAllCGDomains();

			for (String s : list) {
				result.add(getDomena(s));
			}
		}
		
		// 2. ostatni ciselniky
		for (String s : ciselnikyDefinition.getNonCgCiselniky()) {
			result.add(getDomena(s));
		}
		
		staticCache.insert(CACHE_ALL_DOMAINS, result);
		return result;
	}

	@Override
	public List<CiselnikItemNew> getItemsByQuery(CiselnikQuery ciselnikQuery) {
		return getDomena(ciselnikQuery.getDomena()).getItemsByQuery(ciselnikQuery, false);
	}

	@Override
	public List<CiselnikItemNew> getItemsByQueryNaturalSort(CiselnikQuery ciselnikQuery, Locale locale) {
		return getDomena(ciselnikQuery.getDomena()).getItemsByQueryNaturalSort(ciselnikQuery, locale);
	}

	@Override
	public List<CiselnikItemNew> getAllItems(String domena) {
		return getDomena(domena).readAllItemsInMemory(false);
	}

	@Override
	public List<CiselnikItemNew> getAllItemsNaturalSort(String domena, Locale locale) {
		return getDomena(domena).getItemsByQueryNaturalSort(new CiselnikQuery(domena, false), locale);
	}

	@Override
	public CiselnikItemNew getItem(String domena, String key) {
		CiselnikDomenaNew d = getDomena(domena);
		return (d==null) ? null : d.getItem(key);
	}

	@Override
	public CiselnikItemNew getItem(String domena, Long key) {
		return getItem(domena, (key==null) ? (String)null : String.valueOf(key));
	}

	@Override
	public CiselnikItemNew getItem(String domena, Integer key) {
		return getItem(domena, (key==null) ? (String)null : String.valueOf(key));
	}

	@Override
	public String getItemValue(String domena, String key, Locale locale) {
		CiselnikDomenaNew d = getDomena(domena);
		if (d==null) return null;
		CiselnikItemNew item = d.getItem(key);
		return (item==null) ? null : item.getValueLang(locale);
	}

	@Override
	public String getItemValue(String domena, Long key, Locale locale) {
		return getItemValue(domena, (key==null) ? (String)null : String.valueOf(key), locale);
	}

	public String getItemValue(String domena, Integer key, Locale locale) {
		return getItemValue(domena, (key==null) ? (String)null : String.valueOf(key), locale);
	}

	@Override
	public String getItemAttribute(String domena, String key, String attributeName) {
		CiselnikItemNew item = getItem(domena, key);
		return (item==null) ? null : item.getAttribute(attributeName);
	}

	public String getItemAttribute(String domena, Long key, String attributeName) {
		return getItemAttribute(domena, (key==null) ? (String)null : String.valueOf(key), attributeName);
	}
	
	public String getItemAttribute(String domena, Integer key, String attributeName) {
		return getItemAttribute(domena, (key==null) ? (String)null : String.valueOf(key), attributeName);
	}
	
	/** Vyhleda polozky ciselniku podle hledane hodnoty v dotazu. Pokud nic nenajde a hleda se cesky nebo slovensky,
	 * zkusi v hledane hodnote nahradit cislice znaky s diakritikou (jako na ceske klavesnici) a hledat znovu. */
	public List<CiselnikItemNew> search(CiselnikQuery ciselnikQuery) {
		long startTime = System.currentTimeMillis();
		List<CiselnikItemNew> result = internalSearch(ciselnikQuery);
			
		// nic nenalezeno - mozna bylo psano cislicemi misto znaku s diakritikou (2 = e s hackem, 3 = s s hackem, ...)
		if ((result==null || result.isEmpty()) && (TextUtils.LOCALE_CZ.equals(ciselnikQuery.getSearchLocale()) || TextUtils.LOCALE_SK.equals(ciselnikQuery.getSearchLocale()))
				&& StringUtils.containsAny(ciselnikQuery.getSearchValue(), AUTOCORRECT_CHARACTERS_FROM)) {
			String newSearchValue = StringUtils.replaceChars(ciselnikQuery.getSearchValue(), AUTOCORRECT_CHARACTERS_FROM, AUTOCORRECT_CHARACTERS_TO);
			// The corrected value is written into the caller's query, so the caller and the log
			// below see the replaced text, not the original. Only one retry is made.
			ciselnikQuery.setSearchValue(newSearchValue,ciselnikQuery.getSearchLocale());
			result = internalSearch(ciselnikQuery);
		}
		
		long endTime = System.currentTimeMillis();
		long doba = endTime - startTime;
		if (doba > 300) { // nastavena mez, kolik ms musi dotaz trvat, aby byl zaznamenan
			logger.info("Hledani '" + ciselnikQuery.getSearchValue() + "', domena " + ciselnikQuery.getDomena() + ", cas: " + doba + " ms");
		} else if (isDebugEnabled) {
			logger.debug("Hledani '" + ciselnikQuery.getSearchValue() + "', domena " + ciselnikQuery.getDomena() + ", cas: " + doba + " ms");
		}
		
		return result;
	}
	
	/** Samotne provedeni hledani - pres lucene index, nebo nad vsemi polozkami domeny. */
	private List<CiselnikItemNew> internalSearch(CiselnikQuery ciselnikQuery) {
		CiselnikDomenaNewImpl domena = (CiselnikDomenaNewImpl)getDomena(ciselnikQuery.getDomena());
		
		// Domains in either lucene list are searched only through their index. All other domains
		// are filtered in memory.
		if (ciselnikyDefinition.getUseLuceneForSearchCiselniky().contains(ciselnikQuery.getDomena()) || ciselnikyDefinition.getUseLuceneNewForSearchCiselniky().contains(ciselnikQuery.getDomena())) {
			// ## vyhledavani v indexu
			CiselnikySearchIndex searchIndex = domena.getSearchIndex();
			
			// An index counts as ready only with both engine data and an implementation. The
			// synchronous check at most opens an existing directory and leaves any build to the
			// executor.
			if (searchIndex==null || searchIndex.getSearchEngineData()==null || searchIndex.getSearchImplementation()==null) {
				// index domeny jeste neni pripraven - zkontroluji, pripadne otevru nebo necham vytvorit
				checkDomenaSearchIndexValidity(domena);
				searchIndex = domena.getSearchIndex();
			}
			
			// This waits up to 10 × 200 ms = 2 s for another thread to set the index. After that
			// it fails with IndexNotAvailableException instead of returning an empty result.
			int cekani = 0, MAX_CEKANI = 10;
			while (cekani < MAX_CEKANI && (searchIndex==null || searchIndex.getSearchEngineData()==null || searchIndex.getSearchImplementation()==null)) {
				cekani++;
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				searchIndex = domena.getSearchIndex();
			}
			if (searchIndex==null || searchIndex.getSearchEngineData()==null || searchIndex.getSearchImplementation()==null) {
				throw new IndexNotAvailableException("Lucene index search is not available for domain '" + ciselnikQuery.getDomena() + "'");
			}
			
			return searchIndex.getSearchImplementation().search(searchIndex,ciselnikQuery,domena);
		} else {
		// ## Vyhledavani ve vsech nactenych datech domeny
			List<CiselnikItemNew> list = domena.getItemsByQueryNaturalSort(ciselnikQuery, ciselnikQuery.getSearchLocale());
			// A resultsCount of zero or less means the default of 10.
			int resultsCount = ciselnikQuery.getResultsCount();
			if (resultsCount <= 0) resultsCount = 10;
			if (list.size() > resultsCount) {
				list = orizniNaPocetVysledku(list, resultsCount, ciselnikQuery.getSearchLocale());
			}
			return list;
		}
	}
	
	/** Frekvence =&gt; 30 minut.
	 * Nacte z DB casy posledni zmeny domen s fulltextovym vyhledavanim a zkontroluje jejich indexy.
	 * Bezi asynchronne v task executoru. */
	@Scheduled(fixedDelay=(long)60 * 1000 * 30, initialDelay=(long)60 * 1000 * 30)
	public void checkAllSearchIndexes() {
		// This returns at once and the work runs on zcuDefaultTaskExecutor, so neither the
		// scheduler nor stagTableChangedInDatabaze waits. It runs every 1,800,000 ms, i.e. 30
		// minutes.
		zcuDefaultTaskExecutor.submit(()->{internalCheckAllSearchIndexes(true);});
	}
	
	/** Frekvence =&gt; 1 minuta.
	 * Zkontroluje indexy domen s fulltextovym vyhledavanim pouze podle stavu na disku,
	 * bez nacitani casu posledni zmeny z DB. Bezi asynchronne v task executoru. */
	@Scheduled(fixedDelay=(long)60 * 1000, initialDelay=(long)30 * 1000)
	public void checkAllSearchIndexesOnlyFS() {
		// Every 60,000 ms, first after 30,000 ms, only the disk state is checked, using the
		// modification times as last loaded.
		zcuDefaultTaskExecutor.submit(()->{internalCheckAllSearchIndexes(false);});
	}
	
	private void internalCheckAllSearchIndexes(boolean updateLastModifTime) {
		if (updateLastModifTime) {
			updateLastModificationTimeOfDomains();
		}
		
		List<String> ciselniky = new ArrayList<String>(ciselnikyDefinition.getUseLuceneForSearchCiselniky());
		ciselniky.addAll(ciselnikyDefinition.getUseLuceneNewForSearchCiselniky());
		for (String s : ciselniky) {
			CiselnikDomenaNewImpl domena = (CiselnikDomenaNewImpl)getDomena(s);
			checkDomenaSearchIndexValidity(domena);
		}
		
		deleteOldIndexDirs();
	}

	/** Smaze adresare starych indexu. U kazde domeny ponecha nejnovejsi adresar a starsi adresare
	 * smaze, pokud jsou starsi nez 24 hodin. Smaze take adresare s neznamym nazvem a stary index adresnich mist. */
	private void deleteOldIndexDirs() {
		File indexRootDir = getIndexRootDir();
		long currentTimeMillis = System.currentTimeMillis();

		File oldIndexDir = new File(indexRootDir,OLD_LUCENE_ADRESY_DIR);
		if (oldIndexDir.isDirectory()) {
			// stary index adresnich mist se po 1.2.2024 maze
			if (new LocalDate(2024,02,01).isBefore(new LocalDate())) {
				logger.info("Mazu index adresar stareho indexu adresnich mist " + oldIndexDir);
				FileUtils.deleteQuietly(oldIndexDir);
			}
		}
		
		File[] allFiles = indexRootDir.listFiles();
		if (allFiles==null || allFiles.length==0) return;
		
		List<File> files = new ArrayList<File>(Arrays.asList(allFiles));
		// Descending name order puts each domain's newest directory first, followed by its older
		// directories with the same two-part prefix. The inner loop depends on this grouping.
		files.sort(FILE_NAME_COMPARATOR_REVERSED);
		
		// adresare jsou serazene sestupne podle nazvu - prvni adresar kazde domeny je nejnovejsi,
		// nasledujici adresare se stejnym prefixem jsou starsi
		int i = 0;
		while (i < files.size()) {
			File actDir = files.get(i);
			i++;
			
			// The old address index directory is handled above and is never deleted here as an
			// unknown name.
			if (OLD_LUCENE_ADRESY_DIR.equals(actDir.getName())) continue;
			
			String[] split = actDir.getName().split("_");
			// A name with fewer than three underscore-separated parts cannot be an index
			// directory, so it is deleted at once whatever its age.
			if (split.length < 3) {
				logger.info("Mazu index adresar, ktery tam vubec nema byt " + actDir);
				FileUtils.deleteQuietly(actDir);
				continue;
			}
			// The first directory of each group is kept regardless of its age or whether it has a
			// ready marker.
			String prefix = split[0] + "_" + split[1] + "_";

			// starsi adresare stejne domeny
			while (i < files.size() && StringUtils.startsWith(files.get(i).getName(),prefix)) {
				File dalsiPlotno = files.get(i);
				i++;
				
				long lastModified = dalsiPlotno.lastModified();
				// An older directory goes only after a day without change, 1000*60*60*24 =
				// 86,400,000 ms. A younger one is kept and looked at again on the next run.
				if (lastModified < (currentTimeMillis - MINIMUM_INDEX_DIR_AGE_TO_DELETE)) {
					logger.info("Mazu stary index adresar " + dalsiPlotno);
					FileUtils.deleteQuietly(dalsiPlotno);
				}				
			}
		}
	}

	/** Nacte z DB casy posledni zmeny ciselniku s fulltextovym vyhledavanim a nastavi je domenam i zavislym domenam */
	private void updateLastModificationTimeOfDomains() {
		Map<String, Long> items = ciselnikyNewDAO.selectLastModificationTimesOfLuceneCiselniky();
		List<String> ciselniky = new ArrayList<String>(ciselnikyDefinition.getUseLuceneForSearchCiselniky());
		ciselniky.addAll(ciselnikyDefinition.getUseLuceneNewForSearchCiselniky());
		for (String s : ciselniky) {
			CiselnikDomenaNewImpl domena = (CiselnikDomenaNewImpl)getDomena(s);
			Long l = items.get(s);
			domena.setLastModificationTime(l == null ? null : new DateTime(l));
			
			// u domeny take projdu zavisle datove zdroje a jejich zmenu priradim take
			Set<String> deps = ciselnikyDefinition.getChangedDependencies().get(s);
			if (deps!=null && !deps.isEmpty()) {
				for(String dep : deps) {
					CiselnikDomenaNewImpl domena2 = (CiselnikDomenaNewImpl)getDomena(dep);
					// Dependent domains get the same time, so their index prefix follows changes
					// of the domain they depend on.
					domena2.setLastModificationTime(l == null ? null : new DateTime(l));
				}				
			}
		}
	}

	/** Zkontroluje stav indexu domeny (adresare indexu a jejich stav vzhledem k casu posledni zmeny domeny)
	 * a pokud je k dispozici nejaky pouzitelny adresar, otevre z nej index a nastavi ho domene.
	 * Pokud neni k dispozici aktualni index, spusti asynchronne
	 * {@link #internalInitiateIndexCreation(CiselnikDomenaNewImpl, CiselnikySearchEngine)}.
	 * @param domena Domena, jejiz index se kontroluje
	 * */
	public void checkDomenaSearchIndexValidity(CiselnikDomenaNewImpl domena) {
		if (domena==null) return;
		
		boolean oldLucene = ciselnikyDefinition.getUseLuceneForSearchCiselniky().contains(domena.getNazev());
		boolean newLucene = ciselnikyDefinition.getUseLuceneNewForSearchCiselniky().contains(domena.getNazev());
		// Domains in neither lucene list have no index. Below, the domain object is locked, so one
		// thread at a time checks a given domain while different domains run in parallel. The
		// build itself runs on the executor outside this lock.
		if (!oldLucene && !newLucene) return;
		
		// zakazu soubezne kontroly jedne domeny
		synchronized (domena) {
			// nejrychlejsi check
			if (domena.getSearchIndex()!=null && domena.getSearchIndex().containsReadyFile()) {
				// index odpovida casu posledni zmeny dat domeny, neni treba nic delat
				if (domena.getLastModificationTimeDefault().equals(domena.getSearchIndex().getDomenaLastModificationTime())) {
					// touch
					domena.getSearchIndex().touchDomainDir();
					// The fast path applies only when the open index is finished and built for the
					// modification time the domain has now. The touch matters because
					// deleteOldIndexDirs removes a directory that is not the newest by its
					// lastModified age.
					return;
				}
			}
			
			CiselnikySearchEngine engine = oldLucene ? ciselnikySearchOldEngine : ciselnikySearchNewEngine;			
			boolean spustitVyrobuNovehoIndexu = false;
			
			// najdu hotovy index odpovidajici casu posledni zmeny dat
			String domenaIndexDirAktualniPrefix = domena.getSearchIndexPathPrefix(engine) + "_" + CiselnikySearchIndex.DF_ADRESAR.print(domena.getLastModificationTimeDefault());
			CiselnikySearchIndex domenaIndexPouzijemeTed = findBestIndexDirectory(engine, domenaIndexDirAktualniPrefix, false);
			if (domenaIndexPouzijemeTed==null) {
				logger.info("Neumim najit zadny index adresar pro domenu " + domena.getNazev() + " ktery by zacinal prefixem: '" + domenaIndexDirAktualniPrefix + "'");
				spustitVyrobuNovehoIndexu = true;
				
				// najdu adresar vyhovujiciho indexu bez ohledu na cas posledni modifikace dat
				String domenaIndexDirVyhovujiciPrefix = domena.getSearchIndexPathPrefix(engine) + "_";
				// The fallback takes any finished directory of this domain and engine regardless
				// of data time. Searches then keep running on a stale index while the new one is
				// built.
				domenaIndexPouzijemeTed = findBestIndexDirectory(engine, domenaIndexDirVyhovujiciPrefix, false);
			}
			
			if (domenaIndexPouzijemeTed!=null) {
				CiselnikySearchIndex index = null;
				try {
					logger.info("Oteviram index adresar: " + domenaIndexPouzijemeTed.getDirectory());
					index = engine.openIndex(domena,domenaIndexPouzijemeTed);
				} catch (IndexNotFoundException e) {
					// IndexNotFoundException is taken to mean an unfinished or broken directory,
					// so the directory is deleted and a build is requested. Other exceptions below
					// leave the directory in place and do not request a build by themselves.
					logger.errorNoMessage("Nelze otevrit index pro domenu " + domena.getNazev() + " z adresare " +  domenaIndexPouzijemeTed.getDirectory(),e);
					// index je nejspis nedokonceny nebo poskozeny - smazu jeho adresar
					logger.info("Mazu index adresar po nepovedenem otevreni indexu " + domenaIndexPouzijemeTed.getDirectory());
					FileUtils.deleteQuietly(domenaIndexPouzijemeTed.getDirectory());
					
					spustitVyrobuNovehoIndexu = true;
				} catch (Exception e) {
					logger.errorNoMessage("Nelze otevrit index pro domenu " + domena.getNazev() + " z adresare " +  domenaIndexPouzijemeTed.getDirectory(),e);
				}
				// This runs even when opening failed, so after a failed open the domain has no
				// index until a later check succeeds.
				domena.setSearchIndex(index);
			}
			
			if (spustitVyrobuNovehoIndexu) {
				// novy index vyrobim jen tehdy, pokud se uz nejaky nevyrabi
				CiselnikySearchIndex vyrabiSe = findBestIndexDirectory(engine, domenaIndexDirAktualniPrefix, true);
				// Only directories with the current-time prefix are looked at, including those
				// still inside their build window. That stops a second build for the same data
				// time while one is running. A build for an older time does not block it.
				if (vyrabiSe==null) {
					zcuDefaultTaskExecutor.execute(()->{internalInitiateIndexCreation(domena,engine);});
				}
			}
			
		}
	}

	/** Zjisti, zda pro adresar indexu, ktery se jeste vyrabi, jeste bezi doba (podle domeny - adresni mista,
	 *  nebo ostatni domeny), po kterou se na dokonceni tvorby indexu ceka.
	 */
	private boolean isCekatJesteNaVyrobeniIndexu(File indexDir) {
		try {
			// This expects the name built in internalInitiateIndexCreation, with the creation time
			// in part 3. A name that does not parse gives false, so nothing ever waits on it.
			String[] split = indexDir.getName().split("_");
	
			DateTime vytvoren = CiselnikySearchIndex.DF_ADRESAR.parseDateTime(split[3]);
			
			String domena = split[0];
			// Part 0 is compared with ADRESNI_MISTO written without underscores. Only that domain
			// gets 10 minutes; every other domain gets 2.
			int maxDobaMinut = domena.equals("ADRESNI_MISTO".replace("_", "")) ? MAX_DOBA_TVORBY_ADRESNI_MISTA_MINUT : MAX_DOBA_TVORBY_OSTATNI_MINUT;
			// Example: a directory of another domain created at 10:00:00 is waited for until
			// 10:02:00.
			return vytvoren.plusMinutes(maxDobaMinut).isAfterNow();
		} catch (Exception e) {
			// nazev adresare neodpovida formatu - na tento adresar se neceka
			return false;
		}
	}

	/** Najde nejnovejsi adresar indexu zacinajici danym prefixem, ktery je hotovy (obsahuje ready soubor),
	 *  pripadne (pokud includeCreatingDirs) se jeste vyrabi.
	 */
	private CiselnikySearchIndex findBestIndexDirectory(final CiselnikySearchEngine engine, final String dirNamePrefix, final boolean includeCreatingDirs) {
		File file = getIndexRootDir();
		File[] f = file.listFiles((pathname)->{
					// pouze adresare, pro ktere existuje index ready soubor, nebo se jeste vyrabeji 
					return pathname.getName().startsWith(dirNamePrefix) && (new File(pathname,"stag-index.ready").exists() || (includeCreatingDirs && isCekatJesteNaVyrobeniIndexu(pathname)));
				});
		// listFiles returns null when the root cannot be listed, and that is answered as no
		// directory found.
		if (f==null) return null;
		
		List<File> files = new ArrayList<File>(Arrays.asList(f));
		// posledni podle nazvu je nejnovejsi
		files.sort(FILE_NAME_COMPARATOR);
		
		// Taking the last name as the newest relies on DF_ADRESAR printing times that sort in time
		// order as plain text.
		return files.isEmpty() ? null : new CiselnikySearchIndex(files.get(files.size()-1), engine);
	}

	/** Vytvori novy index domeny do noveho adresare. Pokud se data domeny behem tvorby nezmenila, nastavi index domene.
	 * Pri chybe adresar indexu smaze.
	 * @param domena Domena, pro kterou se tvori novy index
	 * @param searchEngine Engine, kterym se index vytvori
	 */
	private void internalInitiateIndexCreation(CiselnikDomenaNewImpl domena, CiselnikySearchEngine searchEngine) {
		File indexDir = null;
		try {
			// casy si nastavim na zacatek tvorby!!!
			DateTime startModifTime = domena.getLastModificationTimeDefault();
			// Both times are taken before the build starts. The name keeps the modification time
			// the data had at start, so after a newer change a check looks for a different prefix
			// and does not treat this index as current.
			DateTime created = new DateTime().withMillisOfSecond(0);
			File file = getIndexRootDir();
			
			// The name is <search index prefix>_<data modification time>_<creation time>.
			// isCekatJesteNaVyrobeniIndexu reads the creation time from the fourth
			// underscore-separated part, and deleteOldIndexDirs groups by the first two parts.
			// That only holds while the prefix has exactly one underscore and DF_ADRESAR prints
			// none.
			indexDir = new File(file, domena.getSearchIndexPathPrefix(searchEngine) + "_" + CiselnikySearchIndex.DF_ADRESAR.print(startModifTime)
				+ "_" + CiselnikySearchIndex.DF_ADRESAR.print(created));	
			indexDir.mkdirs();
			logger.info("Vytvarim index pro fulltext vyhledavani domeny " + domena.getNazev() + " do adresare " + indexDir);
			
			CiselnikySearchIndex newIndex = new CiselnikySearchIndex(indexDir, startModifTime, searchEngine);		
			newIndex = searchEngine.createNewIndex(domena,newIndex);
			
	
			new File(indexDir,"stag-index.ready").createNewFile(); // znacka, ze index je na disku hotovy
			
			// The ready marker is already written even if the data changed during the build. The
			// fallback lookup in checkDomenaSearchIndexValidity can still open such a directory
			// until a newer one exists. The check after a change asks for the new time's prefix
			// and so starts a new build.
			if (!domena.getLastModificationTimeDefault().equals(startModifTime)) {
				// data se behem tvorby zmenila, takze nastavovani noveho indexu nema cenu
				return ;
			}
			
			// index je vytvoren, proto jej nastavim domene
			domena.setSearchIndex(newIndex);
			logger.info("Index pro fulltext vyhledavani domeny " + domena.getNazev() + " uspesne vytvoren do adresare " + indexDir);
		
		} catch (Throwable e) {
			// Throwable is caught so that an Error also removes the half-built directory. Without
			// the ready marker it would otherwise count as still being built until its wait time
			// ran out, and that blocks new builds for the same data time.
			logger.errorNoMessage("Index pro fulltext vyhledavani domeny " + domena.getNazev() + " se NEPODARILO VYTVORIT do adresare " + indexDir, e);
			if (indexDir!=null) {
				logger.info("Mazu index adresar po nepovedene tvorbe indexu " + indexDir);
				FileUtils.deleteQuietly(indexDir);
			}
		}		
	}	
	
	/** @return Vraci adresar v datovem adresari portalu (pripadne v docasnem adresari), kde se vytvareji
	 * adresare indexu ciselniku pro fulltextove vyhledavani.
	 */
	private static File getIndexRootDir() {
		File file = HelperFunctions.getPortalDataReadWriteDir();
		if (file==null) {
			try {
				file = File.createTempFile("aa", "bb").getParentFile();
			} catch (IOException e) {
				// adresar zustane null - pouzije se relativni cesta
			}
		}
		File f = new File(file,INDEX_READ_WRITE_SUBDIR);
		if (!f.isDirectory()) f.mkdirs();
		return f;
	}

	/** Orizne list na pozadovany pocet prvku. Pokud se prvek za hranici oriznuti shoduje (bez ohledu na diakritiku)
	 * s prvnim prvkem listu, hranice se posune o dalsi prvek.
	 * 
	 * @param locale Jazyk, podle ktereho se pri orezavani porovnavaji hodnoty prvku
	 */
	public static List<CiselnikItemNew> orizniNaPocetVysledku(List<CiselnikItemNew> list, int resultsCount, Locale locale){
		// A list shorter than resultsCount is returned unchanged. At equal size the loop does not
		// run and the whole list comes back.
		if (list==null || list.size() < resultsCount) return list;
		
		// The cut is extended while the item at the boundary equals the first item, ignoring
		// diacritics. Example: with resultsCount 2 and values Plzen, Plzeň, Plzen, Praha, item 2
		// equals item 0, so the cut becomes 3. Praha differs, so three items are returned.
		while (resultsCount > 0 && resultsCount < list.size()) {
			if (HelperFunctions.compareStringsWithoutDiakritika(list.get(0).getValueLang(locale),list.get(resultsCount).getValueLang(locale))==0) {
				resultsCount++;
			} else {
				break;
			}
		}
		
		// subList is a view backed by the given list, so changes to either one show in the other.
		return list.subList(0, resultsCount);
	}

	/** Vraci seznam nasledujicich povolenych stavu.
	 * 
	 * @param puvodniZastIdno Aktualni stav; pokud je null, vychazi se z defaultniho stavu
	 * @param defaultStav Defaultni stav, ke kteremu musi aktualni stav patrit
	 * @param pracoviste Pracoviste
	 * @param udalosti Udalosti
	 * 
	 * @return Seznam nasledujicich stavu
	 * */
	@Override
	public List<? extends KeyValueLocalized> getNasledujiciStavy(Long puvodniZastIdno, long defaultStav, String pracoviste, List<String> udalosti) {
		// A given current state must lie in the band of its default state: 500 → 500–549, 550 →
		// 550–569, 570 → 570–599, 580 → 580–599, 300 → 300–399, 400 → 400–499. Any other default
		// state fails here. Without a current state nothing is checked.
		if (puvodniZastIdno!=null) {			
			boolean jeToOk = (defaultStav==500l && puvodniZastIdno>=500l && puvodniZastIdno<=549l) ||
					(defaultStav==550l  && puvodniZastIdno>=550l && puvodniZastIdno<=569l) || 
					(defaultStav==570l  && puvodniZastIdno>=570l && puvodniZastIdno<=599l) ||
					(defaultStav==580l  && puvodniZastIdno>=580l && puvodniZastIdno<=599l) ||		     
					(defaultStav==300l  && puvodniZastIdno>=300l && puvodniZastIdno<=399l) ||
					(defaultStav==400l  && puvodniZastIdno>=400l && puvodniZastIdno<=499l);		     
			if (!jeToOk) {
				throw new IllegalStateException("TEMATA STAVY NENI OK: " + puvodniZastIdno + ", " + defaultStav + ", " + pracoviste + ", " + udalosti);
			}
		}
		
		@SuppressWarnings("unchecked")
		Map<String, List<? extends KeyValueLocalized>> mojeCache = (Map<String, List<? extends KeyValueLocalized>>)staticCache.get(NASLEDUJICI_STAVY_ITEM);
		// The map lives in the static cache. clearStavyCache drops it when table STAVY changes.
		if (mojeCache==null) {
			mojeCache = new HashMap<>(256);
			staticCache.insert(NASLEDUJICI_STAVY_ITEM, mojeCache);
		}
		
		// udalosti must not be null, since String.join throws on null. Example: state 510, default
		// 500, pracoviste P, events A and B give "510_500_P_A#B". Without a current state the key
		// starts with "null".
		String key = puvodniZastIdno + "_" + defaultStav + "_" + pracoviste + "_" + String.join("#", udalosti);
		long stav = puvodniZastIdno == null ? defaultStav : puvodniZastIdno;
		
		List list = ciselnikyNewDAO.selectNasledujiciStavy(stav, pracoviste, udalosti, defaultStav);
		List<? extends KeyValueLocalized> result = CommonKeyValueLocalized.mapToKeyValue(list, "zastidno","nazev","nazev_an");
		if (logger.isDebugEnabled()) logger.debug("Ciselniky manager - new key pro nasledujici stavy: " + key);
		mojeCache.put(key, result);
		return result;
	}

	/** Zjisti, zda je mozne ze stavu puvodniZastIdno nastavit stav noveZastIdno
	 * @param puvodniZastIdno Puvodni stav
	 * @param noveZastIdno Novy stav
	 */
	public boolean isLzeNastavitNasledujiciStav(long puvodniZastIdno, long noveZastIdno, long defaultStav, String pracoviste, List<String> udalosti) {
		// The current state is checked against its default-state band first, so a value outside
		// the band throws instead of returning false.
		List<? extends KeyValueLocalized> dalsiStavy = getNasledujiciStavy(puvodniZastIdno, defaultStav, pracoviste, udalosti);
		for (KeyValueLocalized stav : dalsiStavy) {
			if (noveZastIdno == stav.getKeyLong()) return true;
		}
		
		return false;
	}

	/** Vymaze cache nasledujicich stavu */
	private void clearStavyCache() {
		staticCache.remove(NASLEDUJICI_STAVY_ITEM);
	}
	
	// ----------- pouze pomocne metody

	/** Vrati casovou radu podle kodu */
	@Override
	public CasovaRada getCasovaRada(String kod) {
		return getCasovaRadaMap().get(kod);
	}

	/** Vrati defaultni casovou radu (prvni platnou casovou radu s polozkami). */
	public CasovaRada getDefaultniCasovaRada() {
		getCasovaRadaMap(); // zajisti naplneni cache
		return (CasovaRada) staticCache.get(CASOVARADA_DEFAULT_ITEM);
	}

	/** @return Vsechny platne casove rady s polozkami */
	public Collection<CasovaRada> getCasoveRady() {
		return getCasovaRadaMap().values();
	}
	
	/** @return Seznam predmetu pracoviste pro dany rok, cachovany v dynamicke cache */
	public List<? extends KeyValueLocalized> getPredmety(String pracoviste, String rokVarianty) {
		String key = "ciselnik_predmety_" + pracoviste + rokVarianty;
		return (List<? extends KeyValueLocalized>)dynamicCache.getOrInsert(key, ()->{return ciselnikyNewDAO.selectPredmety(pracoviste,rokVarianty);});
	}

	/** @return Seznam tysoidna pro praxe, cachovany v dynamicke cache */
	public List<? extends KeyValueLocalized> getTysoidnaProPraxe() {
		String key = "ciselnik_praxe_tysoidna";
		return (List<? extends KeyValueLocalized>)dynamicCache.getOrInsert(key, ()->{return ciselnikyNewDAO.selectTysoidnaProPraxe();});
	}

	/** @return Seznam roku od 1900 do aktualniho roku + 2, serazeny sestupne */
	public List<? extends KeyValueLocalized> getRokRozsireny() {
		String key = "ciselnik_rok_rozsireny";
		
		// getAktualniRok must return a numeric year, otherwise this throws NumberFormatException.
		int horniHranice = Integer.parseInt(getAktualniRok()) + 2;

		List<KeyValueLocalized> rokyRozsirene = new ArrayList<KeyValueLocalized>();
		// This covers 1900 up to and including the current year + 2. For current year R that is R
		// - 1897 entries, e.g. 128 for 2025, with 2027 first after sorting.
		for(int i = 1900; i < horniHranice + 1; i++) {
			String hodnota = String.valueOf(i);
			rokyRozsirene.add(new CommonKeyValueLocalized(hodnota,hodnota,hodnota));
		}

		rokyRozsirene.sort((o1, o2) -> Integer.parseInt(o2.getKey()) -  Integer.parseInt(o1.getKey()));

		return (List<? extends KeyValueLocalized>)staticCache.getOrInsert(key, ()-> rokyRozsirene);
	}
	
	/** Doplni/updatuje/deletuje stavajici ciselnik tak, aby odpovidal pozadovane podobe */
	public void synchronizujCiselniky(String domena, List<CiselnikItemNew> pozadovanaPodobaCiselniku, String customDeleteWhereClause, boolean doInserts, boolean doUpdates, boolean doDeletes) {
		// Only CG_REF_CODES domains are accepted. Any other name fails with
		// IllegalArgumentException before anything is read.
		Assert.isTrue(ciselnikyDefinition.isCgCiselnik(domena),"Neni to CG_REF_CODES ciselnik: " + domena);
		
		CiselnikDomenaNew domenaNew = getDomena(domena);
		Map<String, CiselnikItemNew> actState = domenaNew.getItemsMapByQuery(new CiselnikQuery(domena, false), true);
		List<CiselnikItemNew> listToInsert = new ArrayList<CiselnikItemNew>();
		List<CiselnikItemNew> listToDelete = new ArrayList<CiselnikItemNew>();
		List<CiselnikItemNew> listToUpdate = new ArrayList<CiselnikItemNew>();
		
		Set<String> noveKlice = new HashSet<String>(pozadovanaPodobaCiselniku.size() * 2);
		for (CiselnikItemNew item : pozadovanaPodobaCiselniku) {
			// A duplicate key in the desired list throws before any DAO call, so nothing is
			// written.
			if (noveKlice.contains(item.getKey())) {
				throw new IllegalStateException("Nova podoba ciselniku obsahuje vicekrat klic " + item.getKey());
			}
			
			noveKlice.add(item.getKey());
			
			if (!actState.containsKey(item.getKey())) {
				listToInsert.add(item);
			} else {
				// zjistim, zda nevyzaduje update
				CiselnikItemNew aktualniItem = actState.get(item.getKey());
				// Only items whose values, validity or declared attributes differ are updated.
				// Unchanged items are not sent.
				if (areItemsDifferent(domenaNew, aktualniItem, item))  {
					listToUpdate.add(item);
				}
			}
		}
		
		// Existing items whose key is missing from the desired list become deletion candidates.
		// With doDeletes off they stay.
		for (CiselnikItemNew actItem : actState.values()) {
			if (!noveKlice.contains(actItem.getKey())) listToDelete.add(actItem);
		}
		
		// All three lists are built regardless of the flags; each flag only gates its own DAO
		// call. The order is inserts, updates, deletes.
		if (doInserts) ciselnikyNewDAO.insertCgRefCodes(domenaNew, listToInsert);
		if (doUpdates) ciselnikyNewDAO.updateCgRefCodes(domenaNew, listToUpdate);
		if (doDeletes) ciselnikyNewDAO.deleteCgRefCodes(domenaNew, listToDelete, customDeleteWhereClause);
	}

	/** Ze stavajici cache odstrani veskery obsah se klicem daneho ciselniku */
	public synchronized void removeDomenaFromCache(String domena) {
		// cistim staticku i dynamickou cache
		staticCache.remove("cisNewAllIt_" + domena);
		// Both caches are cleared because getDomena may have placed the items in either one.
		dynamicCache.remove("cisNewAllIt_" + domena);
		staticCache.remove("cisNewQ_" + domena);
		dynamicCache.remove("cisNewQ_" + domena);
		// Dropping the domain object makes the next getDomena build a new one.
		domenyMap.remove(domena);
	}

	/** Sestavi text adresy v CR ze starych polozek (obec, cast obce, PSC, ulice, cislo).
	 * Pokud je hodnota 0, null nebo prazdna, tak ji z vysledneho retezce vynecha. */
	@Override
	public String getAdresaCRPodleStarychPolozek(Long obecIdno, Long ccobIdno, String psc, String ulice, String uliceCislo) {
		// A null or zero id is not looked up and counts as empty.
		String obecNazev = obecIdno==null || 0 == obecIdno ? null : getItemValue("OBEC", obecIdno, TextUtils.LOCALE_CZ);
		String castObceNazev = ccobIdno==null || 0 == ccobIdno ? null : getItemValue("CASTOBCE", ccobIdno, TextUtils.LOCALE_CZ);
		return getAdresaCRPodleStarychPolozek(obecNazev, castObceNazev, psc, ulice, uliceCislo);
	}
	
	/** Sestavi text adresy v CR ze starych polozek (obec, cast obce, PSC, ulice, cislo).
	 * Pokud je hodnota null nebo prazdna (PSC i "0"), tak ji z vysledneho retezce vynecha. */
	@Override
	public String getAdresaCRPodleStarychPolozek(String obecNazev, String castObceNazev, String psc, String ulice, String uliceCislo) {
		// Example: street Hlavni, number E12, town Plzen, part Bory, PSC 30100 give "Hlavni ev. č.
		// 12, Plzen - Bory, 30100". Without the street the part of town leads: "Bory ev. č. 12,
		// Plzen - Bory, 30100". All values empty give an empty string, and a number alone gives a
		// leading space.
		StringBuilder sb = new StringBuilder(128);
		//Ulice, nebo cast obce, nebo obec:
		if (!HelperFunctions.isEmpty(ulice)) {
			sb.append(ulice);
		} else if (!HelperFunctions.isEmpty(castObceNazev)) {
			sb.append(castObceNazev);
		} else if (!HelperFunctions.isEmpty(obecNazev)) {
			sb.append(obecNazev);
		}
		
		//cislo:
		if (!HelperFunctions.isEmpty(uliceCislo)) {
			sb.append(" ");
			if (StringUtils.startsWith(uliceCislo, "E")) {
				// cislo zacinajici "E" je cislo evidencni
				uliceCislo = "ev. č. " + StringUtils.removeStart(uliceCislo, "E");
			}
			sb.append(uliceCislo);
		}
		
		// obec:
		if (!HelperFunctions.isEmpty(obecNazev)) {
			sb.append(", ");
			sb.append(obecNazev);
		}
		
		// castObce:
		if (!HelperFunctions.isEmpty(castObceNazev)) if (!StringUtils.equals(castObceNazev, obecNazev)) {
			// The part of town is skipped when it equals the town name. " - " is written only
			// after a town.
			if (!HelperFunctions.isEmpty(obecNazev)) {
				sb.append(" - ");
			}
			sb.append(castObceNazev);
		}
		
		if (!HelperFunctions.isEmpty(psc) && !"0".equals(psc)) {
			sb.append(", ");
			sb.append(psc);
		}
		return sb.toString();
	}
	
	/** Zkusi k adrese zadane starymi polozkami dohledat adresni misto - nejprve s casti obce a PSC, pak bez nich.
	 * @param success Zavola se s nalezenym adresnim mistem
	 * @param notFound Zavola se s textem adresy, pokud se adresni misto nepodari dohledat
	 */
	public void zkusDohledatPuvodniAdresu(Long obecIdno, Long ccobIdno, String psc, String ulice, String uliceCislo, Consumer<CiselnikItemNew> success, Consumer<String> notFound) {		
		String puvodniAdresaTextSCastiObce = getAdresaCRPodleStarychPolozek(obecIdno, ccobIdno, psc, ulice, uliceCislo);
		// notFound is not passed on the first try, so it is called at most once, after the second
		// try fails.
		boolean nasel = zkusDohledatPuvodniAdresu(puvodniAdresaTextSCastiObce,ccobIdno,success,null);
		if (nasel) return;
		
		// pokud se to nepovedlo, zkusim bez casti obce a PSC
		String puvodniAdresaTextBezCastiObce = getAdresaCRPodleStarychPolozek(obecIdno, null, null, ulice, uliceCislo);
		zkusDohledatPuvodniAdresu(puvodniAdresaTextBezCastiObce,null,success,notFound);		
	}

	@Override
	public String getSqlQueryForCiselnikIndexing(String domenaNazev) {
		return ciselnikyNewDAO.getSqlQueryForCiselnikIndexing(domenaNazev);
	}	
	
	/** Podle textu adresy dohleda adresni misto
	 * @return True kdyz se naslo prave jedno adresni misto
	 */
	@Override
	public boolean zkusDohledatPuvodniAdresu(String puvodniAdresaText, Long pouzeCcobIdno, Consumer<CiselnikItemNew> success, Consumer<String> notFound) {
		CiselnikQuery ciselnikQuery = new CiselnikQuery("ADRESNI_MISTO",true);
		ciselnikQuery.setSearchValue(puvodniAdresaText,TextUtils.LOCALE_CZ);
		ciselnikQuery.setResultsEndAt(500);
		// An empty text gives an empty result without searching.
		List<CiselnikItemNew> result = HelperFunctions.isEmpty(puvodniAdresaText) ? Collections.emptyList() : search(ciselnikQuery);
		if (pouzeCcobIdno !=null ) {
			String pouzeTxt = String.valueOf(pouzeCcobIdno);
			// This keeps only hits whose CCOB_IDNO attribute matches as text, with one item lookup
			// per hit. toList() gives an unmodifiable list.
			result = result.stream().filter((it)->{
				String ccobIdnoTxt = getItemAttribute("ADRESNI_MISTO", it.getKey(), "CCOB_IDNO");
				return pouzeTxt.equals(ccobIdnoTxt);
			}).toList();
		}
		if (result.size()==1) {
			logger.info("Dohledana puvodni adresa dle textu '"+puvodniAdresaText+"', admiidno=" + result.get(0));
			if (success!=null) success.accept(result.get(0));
			return true;
		} else if (result.size() > 1) {			
			List<CiselnikItemNew> resultZal = result;
			result = profiltrujCislaMusiByUvedenaCela(puvodniAdresaText, resultZal);
			
			if (result.size()==1) {
				logger.info("Dohledana puvodni adresa dle textu '"+puvodniAdresaText+"', nalezeno '" + result.get(0).getValueCs() + "', admiidno=" + result.get(0));
				if (success!=null) success.accept(result.get(0));
				return true;
			}	
		}
		
		if (notFound!=null) notFound.accept(puvodniAdresaText);
		return false;
	}

	/**
	 * This keeps hits that contain every number of the input as a whole word. Example: input
	 * "Hlavni 12, Plzen" against "Hlavni 12" and "Hlavni 124" keeps only the first, because "124"
	 * is not "12".
	 */
	private List<CiselnikItemNew> profiltrujCislaMusiByUvedenaCela(String puvodniAdresaText, List<CiselnikItemNew> list){
		// vsechna cisla z puvodni adresy musi byt ve vysledku uvedena cela
		List<String> cisla = getCislaVTextu(puvodniAdresaText);
		
		List<CiselnikItemNew> result2 = new ArrayList<CiselnikItemNew>();
		for(CiselnikItemNew res : list) {
			String vysledek = res.getValueCs();
			List<String> cislaVysledku = getCislaVTextu(vysledek);
			boolean vsechnaOk = true;
			for(String vstupniCislo : cisla) {
				if (!cislaVysledku.contains(vstupniCislo)) {
					vsechnaOk = false;
					break;
				}				
			}
			if (vsechnaOk) {
				result2.add(res);
			}
		}

		return result2;
	}

	private static List<String> getCislaVTextu(String puvodniAdresaText) {
		if (HelperFunctions.isEmpty(puvodniAdresaText)) return Collections.emptyList();

		// The text is split on whitespace, commas and slashes, and a token counts when its first
		// character is a digit. Example: "Hlavni 12/3A, 30100" gives 12, 3a, 30100. Empty tokens
		// from adjacent separators fail isNumeric("") and are skipped.
		String[] slova = puvodniAdresaText.split("[\\s,/]");
		List<String> cisla = new ArrayList<String>();
		for (String slovo : slova) {
			if (StringUtils.isNumeric(StringUtils.substring(slovo, 0, 1))) {
				cisla.add(slovo.toLowerCase()); // porovnani bez ohledu na velikost pismen (napr. 12a a 12A)
			}
		}
		return cisla;
	}

	/** @return True, pokud se polozky lisi v hodnotach, platnosti nebo atributech */
	private boolean areItemsDifferent(CiselnikDomenaNew domena, CiselnikItemNew aktualniItem, CiselnikItemNew item) {
		if (!Objects.equals(aktualniItem.getValueCs(), item.getValueCs())) return true;
		if (!Objects.equals(aktualniItem.getValueEn(), item.getValueEn())) return true;
		if (aktualniItem.isValid() != item.isValid()) return true;

		// Only attributes the domain declares are compared. Keys are not compared, because the
		// caller pairs items by key.
		for (String attributeName : domena.getAttributeNames()) {
			if (!Objects.equals(aktualniItem.getAttribute(attributeName), item.getAttribute(attributeName))) return true; 
		}

		return false;
	}
	
	private Map<String, CasovaRada> getCasovaRadaMap() {
		Map<String, CasovaRada> result = (Map<String, CasovaRada>)staticCache.get(CASOVERADY_CACHE_ITEM);
		// Both entries must be present. If either one is missing, both are rebuilt.
		if (result!=null && staticCache.containsKey(CASOVARADA_DEFAULT_ITEM)) return result;

		result = new HashMap<String, CasovaRada>(4);
		
		List<CiselnikItemNew> casoveRady = getAllItemsNaturalSort("CASOVA_RADA", CiselnikyConstants.LOCALE_CZ);
		CasovaRada defaultni = null;
		for (CiselnikItemNew casovaRadaSrc : casoveRady) {
			// Invalid series are skipped, as are series without items below. The default is the
			// first kept series in Czech natural order, and it is null when none is kept.
			if (!casovaRadaSrc.isValid()) continue;
			
			String kod = casovaRadaSrc.getKey();
			CasovaRada aktualni = new CasovaRada(kod);
			
			CiselnikDomenaNew domena = getDomena("POLOZKY_CASOVE_RADY");
			CiselnikQuery ciselnikQuery = new CiselnikQuery("POLOZKY_CASOVE_RADY");
			ciselnikQuery.setCustomAttribute("KOD", kod);
			List<CiselnikItemNew> polozky = domena.getItemsListByPoradiValue(ciselnikQuery,CiselnikyConstants.LOCALE_CZ);
			aktualni.getPolozky().clear();
			for (CiselnikItemNew ciselnikItemNew : polozky) {
				CasovaRadaItem casovaRadaItem = new CasovaRadaItem(ciselnikItemNew);
				// An invalid item is only logged and is still added.
				if (!casovaRadaItem.isValid()) logger.error("Nevalidni polozka casove rady: " + casovaRadaItem.toString());
				aktualni.getPolozky().add(casovaRadaItem);
			}
			if (!polozky.isEmpty()) {
				result.put(kod,aktualni);
				if (defaultni==null) defaultni = aktualni;
			}
		}
		
		staticCache.insert(CASOVERADY_CACHE_ITEM, result);
		staticCache.insert(CASOVARADA_DEFAULT_ITEM, defaultni);
		return result;
	}
	
	@Required
	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}
	
	@Required
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
	
	@Required
	public void setCiselnikyNewDAO(CiselnikyNewDAO ciselnikyNewDAO) {
		this.ciselnikyNewDAO = ciselnikyNewDAO;
	}
	
	@Autowired(required=false)
	public void setKalendarDAO(KalendarDAO kalendarDAO) {
		this.kalendarDAO = kalendarDAO;
	}

	@Autowired(required=false)
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}
	
	@Autowired(required=false)
	@Lazy
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setCiselnikyDefinition(CiselnikyDefinition ciselnikyDefinition) {
		this.ciselnikyDefinition = ciselnikyDefinition;
	}
	
	// -------------------- invalidace cache
	
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, org.joda.time.DateTime posledniZmena) {
		boolean checkIndexes = ciselnikyDefinition.getUseLuceneForSearchCiselniky().contains(ciselnik) || ciselnikyDefinition.getUseLuceneNewForSearchCiselniky().contains(ciselnik);
		
		// Only domain objects already in domenyMap are cleared and updated. A name never requested
		// is skipped.
		CiselnikDomenaNewImpl domena = domenyMap.get(ciselnik);
		if (domena!=null) {
			domena.clearItemCache();
			domena.setLastModificationTime(posledniZmena);
		}
		
		// u domeny take projdu zavisle datove zdroje a jejich zmenu priradim take
		Set<String> deps = ciselnikyDefinition.getChangedDependencies().get(ciselnik);
		if (deps!=null && !deps.isEmpty()) {
			for(String dep : deps) {
				CiselnikDomenaNewImpl domena2 = domenyMap.get(dep);

				// The index check also runs when only a dependent domain is indexed.
				if (ciselnikyDefinition.getUseLuceneForSearchCiselniky().contains(dep) || ciselnikyDefinition.getUseLuceneNewForSearchCiselniky().contains(dep)) {
					checkIndexes = true;
				}
				
				if (domena2!=null) {
					domena2.clearItemCache();
					domena2.setLastModificationTime(posledniZmena);
				}
			}				
		}
		
		// zmenily se ciselniky s fulltextovym indexem - zkontroluji indexy
		if (checkIndexes) {
			// This reloads modification times from the database before checking, on the executor.
			checkAllSearchIndexes();
		}
		// Table STAVY drops the next-state map whatever ciselnik is.
		if ("STAVY".equals(tabulka)) {
			clearStavyCache();
		}
	}
	
	public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking) {
		if (isWorking) {
			// po nastartovani STAG datasource nactu CG domeny a zkontroluji indexy
			if ("STAGDataSource".equals(beanName) || "TSTAGDataSource".equals(beanName) || "oracleDataSourceSTAG".equals(beanName)) {
				// Only these three bean names trigger loading of CG domains and the index check. A
				// data source that stops working triggers nothing.
				loadCgDomains();
				checkAllSearchIndexes();
			}
		}
	}
			
	// ----------- automaticke selftesty
	
	public SelfTestResult invokeApplicationSelfTest() {
		// The test is skipped on a build machine. null means no problem was found.
		if (CommonUtils.isBuildMachine()) return null;
		if (ciselnikySearchOldEngine!=null && ciselnikySearchNewEngine!=null) {
			List<String> ciselniky = new ArrayList<String>(ciselnikyDefinition.getUseLuceneForSearchCiselniky());
			ciselniky.addAll(ciselnikyDefinition.getUseLuceneNewForSearchCiselniky());
			String problemDomains = "";
			for(String s : ciselniky) {
				// Only domains already created are checked.
				CiselnikDomenaNewImpl domena = domenyMap.get(s);
				if (domena!=null) {
					if (domena.getSearchIndex()==null) {					
						problemDomains += s + ", ";
					}
				}
			}
			
			if (!HelperFunctions.isEmpty(problemDomains)) {
				return new SelfTestResult(SelfTestResult.Level.WARNING, "Domeny nemaji pripraven fulltextovy index pro vyhledavani: " + problemDomains);
			} else {
				File[] files = getIndexRootDir().listFiles();
				int pocetAdresaru = files==null ? 0 : files.length;
				
				// One to eight root entries per indexed domain are expected, e.g. 5 domains allow
				// 5 to 40. Every file in the root counts, including the old address index
				// directory.
				if (pocetAdresaru < ciselniky.size() || pocetAdresaru > ciselniky.size() * 8) {
					return new SelfTestResult(SelfTestResult.Level.WARNING, "Existuje zvlastni pocet adresaru pro fulltextove indexy. Pocet domen=" + ciselniky.size() + ", pocet adresaru=" + pocetAdresaru);
				}
			}
		}
		
		return null;
	}
	
	/** Nacte z DB seznam CG domen, pokud jeste neni nacten. */
	private synchronized void loadCgDomains() {
		HashSet<String> allCgCiselniky = ciselnikyDefinition.getAllCgCiselniky();
		// The query runs only while the set is empty, and the names are added into the set that
		// getAllCgCiselniky returns. The method is synchronized, so concurrent start events load
		// it once.
		if (!allCgCiselniky.isEmpty()) return;
		
		allCgCiselniky.clear();
		List<String> strings = ciselnikyNewDAO.selectAllCGDomains();
		if (strings!=null && strings.size()>0) {
			allCgCiselniky.addAll(strings);
		}		
	}
	
	@Autowired(required=false)
	public void setCiselnikySearchOldEngine(CiselnikySearchOldEngine ciselnikySearchEngine) {
		this.ciselnikySearchOldEngine = ciselnikySearchEngine;
	}
	
	@Autowired(required=false)
	public void setCiselnikySearchNewEngine(CiselnikySearchNewEngine ciselnikySearchNewEngine) {
		this.ciselnikySearchNewEngine = ciselnikySearchNewEngine;
	}
}
