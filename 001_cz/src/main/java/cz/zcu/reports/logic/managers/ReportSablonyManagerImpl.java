/*
 * Keeps every template in one cache entry, a map from name to template, loaded from
 * ReportSablonaDAO and refreshed after two minutes. Lookups by name, by query name and of the full
 * map read that cache, while filter and ID lookups go straight to the DAO. Writes go to the DAO
 * and then drop the entry. Report tool executors are collected from the Spring context by init,
 * which must run after setApplicationContext.
 */
package cz.zcu.reports.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.cache.ConcurrentHashMapCache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.beans.SablonaFilter;
import cz.zcu.reports.dao.ReportSablonaDAO;
import cz.zcu.reports.logic.executors.ReportNastrojExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * <p>
 * Trida drzi sablony a operuje nad nimi. Sablony se nacitaji z databaze do cache a lze je insertovat, editovat, mazat.
 * <p>
 * Pri zmene tabulky REP_SABLONA nebo SOU_PRAVA_ADMINISTRATORI v databazi se cache sablon zneplatni, a tim se pri dalsim
 * cteni vyvola nacteni vsech sablon z databaze.
 */
public class ReportSablonyManagerImpl implements ReportSablonyManager, CacheInvalidationListener, ApplicationContextAware {
	public static final Comparator<ReportSablona> SABLONA_NAZEV_COMPARATOR = Comparator.comparing(ReportSablona::getNazev);

	private final Cache cache = new ConcurrentHashMapCache();

	/**
	 * -1 means nothing has been loaded yet; after each reload it holds the load time in
	 * milliseconds.
	 */
	private long lastSablonyRead = -1L;
	/**
	 * 1000 * 60 * 2 = 120000 ms, the maximum age of the cached map.
	 */
	public static final long SABLONY_NACTENY_TIME = 1000L * 60 * 2;

	// bean
	private ReportSablonaDAO reportSablonaDAO;
	private Map<String, ReportNastrojExecutor> reportToolExecutors;

	public static final String CACHE_KEY_ALL_SABL = "callsablxx_";

	/**
	 * Vraci vsechny sablony podle nazvu; z databaze je nacte znovu, pokud v cache chybi nebo jsou starsi nez
	 * {@link #SABLONY_NACTENY_TIME}.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, ReportSablona> getCachedSablony() {
		Map<String, ReportSablona> map = (Map<String, ReportSablona>) cache.get(CACHE_KEY_ALL_SABL);
		final long act = System.currentTimeMillis();
		// Reloads when the entry was removed, nothing was ever loaded, or more than 120000 ms have
		// passed. A read exactly 120000 ms after the load still uses the cached map; one
		// millisecond later it reloads.
		if (map == null || lastSablonyRead == -1 || act - lastSablonyRead > SABLONY_NACTENY_TIME) {
			final List<ReportSablona> reportSablonas = reportSablonaDAO.selectVsechnySablony();
			// Keyed by name, so when two templates share a name, the later one in the DAO list
			// replaces the earlier one.
			map = new HashMap<String, ReportSablona>(reportSablonas.size() * 2);
			for (ReportSablona reportSablona : reportSablonas) {
				map.put(reportSablona.getNazev(), reportSablona);
			}
			cache.insert(CACHE_KEY_ALL_SABL, map);
			lastSablonyRead = act;
		}
		return map;
	}

	@Override
	public ReportNastrojExecutor getReportToolExecutor(String nastroj) {
		// The map is null until init has run, so an earlier call throws NullPointerException; an
		// unknown tool name gives null.
		return reportToolExecutors.get(nastroj);
	}

	@Override
	public void insertSablona(final ReportSablona sablona) {
		// The one-argument write forms all pass false for useStagPortalWithView.
		insertSablona(sablona, false);
	}

	@Override
	public void updateSablona(final ReportSablona sablona) {
		updateSablona(sablona, false);
	}

	@Override
	public void deleteSablona(final int resaIdno) {
		deleteSablona(resaIdno, false);
	}

	@Override
	public void insertSablona(final ReportSablona sablona, boolean useStagPortalWithView) {
		reportSablonaDAO.insertSablona(sablona, useStagPortalWithView);
		// Removing the key after the DAO call makes the next getCachedSablony find null and
		// reload, whatever lastSablonyRead holds.
		cache.remove(CACHE_KEY_ALL_SABL);
	}

	@Override
	public void updateSablona(final ReportSablona sablona, boolean useStagPortalWithView) {
		reportSablonaDAO.updateSablona(sablona, useStagPortalWithView);
		cache.remove(CACHE_KEY_ALL_SABL);
	}

	@Override
	public void deleteSablona(final int resaIdno, boolean useStagPortalWithView) {
		reportSablonaDAO.deleteSablona(resaIdno, useStagPortalWithView);
		cache.remove(CACHE_KEY_ALL_SABL);
	}

	@Required
	public void setReportSablonaDAO(ReportSablonaDAO reportSablonaDAO) {
		this.reportSablonaDAO = reportSablonaDAO;
	}

	@Override
	public Map<String, ReportSablona> getVsechnySablony() {
		return getCachedSablony();
	}

	@Override
	public List<ReportSablona> getSablonyByFilter(final SablonaFilter sablonaFilter) {
		// Not cached: every call queries the DAO.
		return reportSablonaDAO.getSablonyByFilter(sablonaFilter);
	}

	@Override
	public ReportSablona getPlatnaSablonaByName(final String sablonaName) {
		final ReportSablona reportSablona = getCachedSablony().get(sablonaName);
		// An unknown name and a template whose isPlatnost is false both give null.
		return reportSablona != null && reportSablona.isPlatnost() ? reportSablona : null;
	}

	@Override
	public ReportSablona getSablonaByName(final String sablonaName) {
		return getCachedSablony().get(sablonaName);
	}

	@Override
	public ReportSablona getSablonaById(final int resaIdno) {
		return reportSablonaDAO.getSablonaById(resaIdno);
	}

	@Override
	public List<ReportSablona> getSablonyProQuery(final String queryName) {
		// When HelperFunctions.isEmpty accepts the name, an immutable empty list is returned
		// without touching the cache.
		if (HelperFunctions.isEmpty(queryName)) {
			return Collections.emptyList();
		}
		final Collection<ReportSablona> values = getCachedSablony().values();
		final List<ReportSablona> result = new ArrayList<ReportSablona>(4);
		for (ReportSablona value : values) {
			// Keeps only valid templates whose query name matches exactly; the sort that follows
			// makes the order independent of HashMap iteration.
			if (queryName.equals(value.getQueryName()) && value.isPlatnost()) {
				result.add(value);
			}
		}
		result.sort(SABLONA_NAZEV_COMPARATOR);
		return result;
	}

	/**
	 * Pri zmene tabulky sablon nebo prav administratoru v databazi zneplatni cache sablon.
	 *
	 * @param tabulka
	 * @param ciselnik
	 * @param posledniZmena
	 */
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		// Any other table name is ignored, as are ciselnik and posledniZmena.
		if ("REP_SABLONA".equals(tabulka) || "SOU_PRAVA_ADMINISTRATORI".equals(tabulka)) {
			cache.remove(CACHE_KEY_ALL_SABL);
		}
	}

	public void init() {
		reportToolExecutors = new HashMap<>(8);
		final Map<String, ReportNastrojExecutor> beansOfType = applicationContext.getBeansOfType(ReportNastrojExecutor.class);
		// Indexed by getNastroj; when two executors report the same tool name, only the one
		// visited last remains.
		beansOfType.values().forEach(x -> reportToolExecutors.put(x.getNastroj(), x));
	}

	private ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
}
