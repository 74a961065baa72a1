/*
 * Works out which admission records from PrihlaskaDAO are open for applications today, and serves
 * them from the static cache as two sorted lists, one Czech and one English. Each record also gets
 * search tokens for both locales. Search, combination lookup, the node tree, the counts and the
 * filter options are all built from that cached open list. stagTableChangedInDatabaze drops every
 * derived cache entry together, so they are rebuilt from the same data on the next call.
 */
package cz.zcu.stag.manager.eprihlaska;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.dao.eprihlaska.GlobalIdnoRok;
import cz.zcu.stag.dao.eprihlaska.JedenZOboruKombinace;
import cz.zcu.stag.dao.eprihlaska.KombinaceDvouOboru;
import cz.zcu.stag.dao.eprihlaska.OtevreneOborKombInfo;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.eprihlaska.PrStromNew;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.eprihlaska.Spojovaci;
import cz.zcu.stag.dao.eprihlaska.UzelStromuNew;
import cz.zcu.stag.dao.eprihlaska.VyberOboruSearchBean;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class PrihlaskaVyberOboruManagerImpl implements PrihlaskaVyberOboruManager, CacheInvalidationListener {
	
	private static final Logger logger = Logger.getLogger(PrihlaskaVyberOboruManagerImpl.class);
	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * The order matters: index 0 fills the Czech full-text tokens and index 1 the English ones in
	 * computePrOborStringForFullText.
	 */
	private static final Locale LOCALES[] = {TextUtils.LOCALE_CZ, TextUtils.LOCALE_EN};
	
	
	public static final String CACHE_PREFIX = "epr_dyn_pref2"; 
	
	/**
	 * These keys name staticCache entries; stagTableChangedInDatabaze removes all six keys so no
	 * derived entry outlives the open list it was built from.
	 */
	public static final String CACHE_KEY_OTEVRENE_OBORY_SORTED = "ccotobepr_";
	public static final String CACHE_KEY_OBORY_BY_IDNO = "ccoobbyuidnopr_";
	public static final String CACHE_KEY_PR_STROM_OTEVRENYCH = CACHE_PREFIX + "prstrom_"; 
	
	public static final String POCET_OBORU_OTEVR_CACHE_KEY = CACHE_PREFIX + "_pocetOboruOtevr";
	public static final String OTEVRENE_OBORKOMB_CACHE_KEY = CACHE_PREFIX + "oborkombinfo_";
	public static final String PODMINKY_PRO_PR_CACHE_KEY = CACHE_PREFIX + "podmproprx_";
	
	
	/**
	 * Maps a filter field name to the codelist domain that getPodminkyProPr and getCiselnikPart
	 * use for that field's items.
	 */
	public static final Map<String, String> FIELD_NAME_TO_CISELNIK =
			Map.of("fakulta", "FAKULTA",
					"forma", "FORMA_OBORU_NEW",
					"typ", "TYP_OBORU_EPRIHLASKA",
					"misto", "MISTO",
					"jazyk", "JAZYK"
					);
	
	private Cache dynamicCache;
	private Cache staticCache;

	private PrihlaskaDAO prihlaskaDAO;
	private ParametryStaguManager parametryStaguManager;
	private CiselnikyManagerNew ciselnikyManagerNew;


	@Override
	public boolean isOborNyniOtevrenProPodavaniPrihlasek(Spojovaci spojovaci) {
		// The flag is compared without regard to case, so "a" counts as well; any other value,
		// including null, closes the record.
		if (!"A".equalsIgnoreCase(spojovaci.getEprPouzivat())) {
			return false;
		}
		
		Long eprPrelomRoku = parametryStaguManager.getCiselnyParametrFak("EPR_PRELOM_ROKU", spojovaci.getFakulta());
		if (eprPrelomRoku == null) {
			// With no faculty parameter, the year break falls on month 9.
			eprPrelomRoku = 9L; //od zari
		}
		
		int eprPrelomRokuMesic = eprPrelomRoku.intValue();		
		LocalDate actDate = new LocalDate();			
		int actRok = actDate.getYear();
		int actMesic = actDate.getMonthOfYear();
		// Example with break month 9: in month 10 of year Y, plusRok is 1 and the record must be
		// for Y+1; in month 3 it must be for Y.
		int plusRok = actMesic >= eprPrelomRokuMesic ? 1 : 0;		
		// A record for another year is still let through when its own start date is set and is not
		// after today; the date checks below then decide.
		if (spojovaci.getRokInt() != actRok + plusRok &&
				(spojovaci.getEprPouzivatDatum() == null ||
				spojovaci.getEprPouzivatDatum().isAfter(actDate))) {
			//nebude aktivni
			return false;
		}
		
		LocalDate deadlineDo = null;
		if (spojovaci.getEprDeadlinePrihlaska() != null) {
			deadlineDo = spojovaci.getEprDeadlinePrihlaska();
		} 
		else {
			Date d = parametryStaguManager.selectDatumParametrKat("EPR_DEADLINE_PRIHLASKA", spojovaci.getFakulta());
			if (d != null) {
				deadlineDo = new LocalDate(d);
			}
		}
		
		if (deadlineDo != null) {
			//musi byt ted PRED dnem deadline + 1
			if (!(deadlineDo.plusDays(1).toDateTimeAtStartOfDay().isAfterNow())) {
				return false;
			}			
		}
		
		// The record's own start date takes precedence over the faculty parameter; with neither
		// one set, no start limit applies.
		LocalDate startOd = null;
		if (spojovaci.getEprPouzivatDatum() != null) {
			startOd = spojovaci.getEprPouzivatDatum();
		} 
		else {
			Date d = parametryStaguManager.selectDatumParametrKat("EPR_PRIHLASKA_DATUM_OD", spojovaci.getFakulta());
			if (d != null) {
				startOd = new LocalDate(d);
			}
		}
		
		if (startOd != null) {
			//musi byt ted ZA n-tym dnem
			if (!(startOd.toDateTimeAtStartOfDay().isBeforeNow())) {
				return false;
			}			
		}

		return true;
	}
	
	/**
	 * Applies every filter in the search bean, and any failed test ends the check. Passing
	 * prstIdno also requires that record to belong to that tree node. The name search runs last
	 * because it may have to build the tokens first.
	 */
	private boolean isVyhovujeOborFiltru(PrObor prObor, VyberOboruSearchBean searchBean, Long prstIdno) {
		if (isNevyhovujeString(prObor.getFakulta(), searchBean.getFakulta())) return false;
		if (isNevyhovujeString(prObor.getTyp(), searchBean.getTyp())) return false;
		if (isNevyhovujeString(prObor.getForma(), searchBean.getForma())) return false;
		if (isNevyhovujeString(prObor.getMisto(), searchBean.getMisto())) return false;
		if (isNevyhovujeString(prObor.getJazyk(), searchBean.getJazyk())) return false;
		
		if (searchBean.isJednoObory() && prObor.getOborIdno() == null) {
			return false;
		}
		if (searchBean.isKombinace() && prObor.getKombIdno() == null) {
			return false;
		}			
		
		if (prstIdno != null) {
			if (prObor.getUzlyStromuIds() == null || !prObor.getUzlyStromuIds().contains(prstIdno)) {
				return false;
			}
		}
		
		//fulltextove vyhledavani		
		if (!HelperFunctions.isEmpty(searchBean.getNazev())) {	
			if (prObor.getNazevForFullTextCz() == null ||
					prObor.getNazevForFullTextEn() == null) {
				// Full-text tokens are built lazily when either locale's array is missing, so
				// records that skipped that step can still be searched.
				computePrOborStringForFullText(prObor);
			}
			if (!isSearchedString(StagBeanUtils.getLanguageVariantObject(searchBean.getLocale(), prObor.getNazevForFullTextCz(), prObor.getNazevForFullTextEn()),
								searchBean.getNazev(),
								searchBean.getLocale())) {
				return false;
			}
		}

		return true;
	}	
	
	/**
	 * The query is normalised the same way as the tokens (lowercased by locale, diacritics
	 * removed) and split on single spaces. Every query word must be a prefix of at least one
	 * token. Example: query "ab cd" against tokens ["abc","cde"] is true, but "ab x" is false, and
	 * the loop stops at "x".
	 */
	private boolean isSearchedString(String[] strSplitted, String searched, Locale locale) {		
		String[] searchValueParts = HelperFunctions.removeDiakritikaOnly(searched.trim().toLowerCase(locale)).split(" ");
		
		boolean test = false;
		for (String searchValueUpperPart : searchValueParts) {
			for (int i = 0; i < strSplitted.length; i++) {
				if (strSplitted[i].startsWith(searchValueUpperPart)) {
					test = true;
					break;
				}
				
				if (i + 1 == strSplitted.length) {
					test = false;
				}
			}
			
			if (!test) {
				break;
			}
		}
		
		if (!test) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * An empty filter matches any value; otherwise only an exact match passes, so a null value
	 * fails any non-empty filter.
	 */
	private boolean isNevyhovujeString(String hodnota, String filtr) {
		return (!HelperFunctions.isEmpty(filtr) && !filtr.equals(hodnota));				
	}
	


	@Override
	public List<PrObor> searchOtevrenePrijimaciObory(VyberOboruSearchBean searchBean) {
		System.nanoTime();
		try {
			List<PrObor> allListSorted = StagBeanUtils.getLanguageVariantSupplier(searchBean.getLocale(),
				this::getAllOtevrenePrijimaciOborySortedCz,
				this::getAllOtevrenePrijimaciOborySortedEn);
			// With no criteria, the locale's sorted list is cut to maxRows when it is set;
			// otherwise the whole list is returned.
			if (searchBean.isEmptySearch()) {
				if (searchBean.getMaxRows() != null && allListSorted.size() >= searchBean.getMaxRows()) {
					return allListSorted.subList(0, searchBean.getMaxRows());
				}
				return allListSorted;
			}
			else {
				return
					allListSorted
						.stream()
						.filter(obor -> isVyhovujeOborFiltru(obor, searchBean, null))
						.limit(searchBean.getMaxRows() == null ? 9999999 : searchBean.getMaxRows())
						.toList();
			}
		}
		finally {
			System.nanoTime();
		}
	}
	
	@Override
	public List<PrObor> searchOtevrenePrijimaciKombinace(VyberOboruSearchBean searchBean, long oborIdno1, long oborIdno2, UzelStromuNew uzel) {
		List<PrObor> allListSorted = StagBeanUtils.getLanguageVariantSupplier(searchBean.getLocale(),
				this::getAllOtevrenePrijimaciOborySortedCz,
				this::getAllOtevrenePrijimaciOborySortedEn);
		
		return
			allListSorted
				.stream()
				.filter(obor -> 
					obor.getKombIdno() != null &&
					obor.getKombinaceDvouOboru() != null &&
					obor.getKombinaceDvouOboru().getOborIdno1() == oborIdno1 &&
					obor.getKombinaceDvouOboru().getOborIdno2() == oborIdno2
				)
				.filter(obor -> isVyhovujeOborFiltru(obor, searchBean, uzel == null ? null : uzel.getPrstIdno()))
				.toList();
	}
	

	@Override
	public PrObor getOtevrenyPrijimaciObor(GlobalIdnoRok globalIdnoRok) {
		if (globalIdnoRok == null) {
			return null;
		}
		// Searches the Czech list only; its content is the same as the English one, and only the
		// order differs.
		return
				getAllOtevrenePrijimaciOborySortedCz()
					.stream()
					.filter(obor -> obor.getGlobalIdno() == globalIdnoRok.globalIdno() &&
							obor.getRok().equals(globalIdnoRok.rok()))
					.findAny()
					.orElse(null);
	}
	

	@Override
	public PrObor getPrijimaciObor(GlobalIdnoRok globalIdnoRok) {
		if (globalIdnoRok == null) {
			return null;
		}
		// A per-key memo shared through staticCache and created on first use. The synchronized map
		// lets concurrent callers put into it.
		Map<GlobalIdnoRok, PrObor> mapa = (Map<GlobalIdnoRok, PrObor>) staticCache.get(CACHE_KEY_OBORY_BY_IDNO);
		if (mapa == null) {
			mapa = Collections.synchronizedMap(new HashMap<GlobalIdnoRok, PrObor>());
			staticCache.insert(CACHE_KEY_OBORY_BY_IDNO, mapa);
		}
		
		// containsKey rather than a null check from get, so a null result from the DAO is stored
		// too and not queried again.
		if (mapa.containsKey(globalIdnoRok)) {
			return mapa.get(globalIdnoRok);
		}
		
		PrObor prObor = prihlaskaDAO.selectPrObor(globalIdnoRok);	
		computePrOborStringForFullText(prObor);
		mapa.put(globalIdnoRok, prObor);
		
		return prObor;
	}
	
	@Override
	public List<PrObor> getAllOtevrenePrijimaciOborySortedCz() {
		return
				staticCache.getOrInsertSynchronized(CACHE_KEY_OTEVRENE_OBORY_SORTED, this::nactiOtevrenePrijimaciObory)
					.get(TextUtils.LOCALE_CZ);
	}
	
	@Override
	public List<PrObor> getAllOtevrenePrijimaciOborySortedEn() {
		return
				staticCache.getOrInsertSynchronized(CACHE_KEY_OTEVRENE_OBORY_SORTED, this::nactiOtevrenePrijimaciObory)
					.get(TextUtils.LOCALE_EN);
	}
	
	@Override
	public List<JedenZOboruKombinace>[] getOboryProVyberKombinace(VyberOboruSearchBean searchBean, UzelStromuNew uzel) {
		List<PrObor> allList = getAllOtevrenePrijimaciOborySortedCz();
		
		List<PrObor> filtered =
				allList
					.stream()
					.filter(obor -> obor.getKombinaceDvouOboru() != null)
					.filter(obor -> isVyhovujeOborFiltru(obor, searchBean, uzel == null ? null : uzel.getPrstIdno()) &&
							(searchBean.getKombVybranyOborIdno1() == null || searchBean.getKombVybranyOborIdno1().equals(obor.getKombinaceDvouOboru().getOborIdno1())) &&
							(searchBean.getKombVybranyOborIdno2() == null || searchBean.getKombVybranyOborIdno2().equals(obor.getKombinaceDvouOboru().getOborIdno2()))
					)
					.toList();
		
		List<JedenZOboruKombinace>[] res = new List[2];		
		for (int i = 0; i < 2; i++) {
			// The loop variable is copied into j because the lambda below needs an effectively
			// final index.
			int j = i;
			
			//distinct
			res[j] =
				filtered
					.stream()
					.map(obor -> obor.getKombinaceDvouOboru().getObory().get(j))
					.distinct()
					.sorted(
						StagBeanUtils.getLanguageVariantObject(searchBean.getLocale(),
							JEDEN_OBOR_KOMBINACE_COMPARATOR_CZ,
							JEDEN_OBOR_KOMBINACE_COMPARATOR_EN)
					)
					.toList();
		}

		return res;
	}
	
	private Map<Locale, List<PrObor>> nactiOtevrenePrijimaciObory() {
		// The year of the date two months back, so in January and February the previous year's
		// records are still loaded.
		int odRoku = new DateTime().minusMonths(2).getYear();
		List<PrObor> allObory = prihlaskaDAO.selectAllPrOboryOdRoku(odRoku);
		List<PrObor> listPrOboru = allObory.stream().filter(this::isOborNyniOtevrenProPodavaniPrihlasek).toList();
		listPrOboru.forEach(this::computePrOborStringForFullText);
		
		//doplneni kombinaci
		StringBuilder chybneKombinace = new StringBuilder();
		
		long pocetKombinaci = listPrOboru.stream().filter(ob -> ob.getKombIdno() != null).count();
		if (pocetKombinaci > 0) {
			List<KombinaceDvouOboru> kombinaceList = prihlaskaDAO.selectRozlozeniKombinaci(odRoku);
			// Collectors.toMap throws on duplicate keys, so the open records must have unique
			// GlobalIdnoRok values here.
			Map<GlobalIdnoRok, PrObor> mapaPrOboru = listPrOboru.stream().collect(Collectors.toMap(Spojovaci::getGlobalIdnoRokRecord, Function.identity()));
			for (KombinaceDvouOboru kombinaceDvouOboru : kombinaceList) {
				PrObor prObor = mapaPrOboru.get(kombinaceDvouOboru.getGlobalIdnoRok());
				if (prObor == null) {
					continue;
				}
				
				// A record that already has a combination keeps the first one; later ones are only
				// collected into the error report below.
				if (prObor.getKombinaceDvouOboru() != null) {
					chybneKombinace.append("\nKombinace " + kombinaceDvouOboru.getZkratka() + "/" + kombinaceDvouOboru.getGlobalIdnoRok().rok() + " prirazena vicenasobne k oboru: " + getNazevPrOboruVJedneRadce(prObor, TextUtils.LOCALE_CZ) + " (globalIdno=" + prObor.getGlobalIdno() + ")");
					logger.info("EPR - divne - kombinaceDvouOboru=" + kombinaceDvouOboru + "n\nprObor=" + prObor);
				}
				else {
					prObor.setKombinaceDvouOboru(kombinaceDvouOboru);	
				}
			}
		}
		
		if (!chybneKombinace.isEmpty()) {
			logger.error("Spatne nadefinovane kombinace oboru vuci prijimacim oborum: \n" + chybneKombinace);
		}
		
		//setrideni
		List<PrObor> sortedCz = new ArrayList<>(listPrOboru);
		sortedCz.sort(PR_OBOR_COMPARATOR_CZ);
		
		List<PrObor> sortedEn = new ArrayList<>(listPrOboru);
		sortedEn.sort(PR_OBOR_COMPARATOR_EN);
		
		return Map.of(TextUtils.LOCALE_CZ, sortedCz,
				TextUtils.LOCALE_EN, sortedEn);
	}
	
	
	@Override
	public PrStromNew getStromOtevrenychOboru() {
		// Built once per cache lifetime, from the open list current at that time.
		return staticCache.getOrInsert(CACHE_KEY_PR_STROM_OTEVRENYCH, this::vytvorStromOboru);
	}

	
	private PrStromNew vytvorStromOboru() {
		// The DAO list is changed below (the root is prepended and empty nodes are removed), which
		// assumes it can be modified.
		List<UzelStromuNew> uzly = prihlaskaDAO.selectUzlyStromuNew();
		if (uzly.isEmpty()) {
			return null;
		}
		
		UzelStromuNew root = UzelStromuNew.getRoot();
		// The root is added to the list and the map so that nodes whose parent id is the root's id
		// can find it.
		uzly.add(0, root);
		
		//nastaveni oboru
		Map<Long, UzelStromuNew> mapaUzlu = uzly.stream().collect(Collectors.toMap(UzelStromuNew::getPrstIdno, Function.identity()));
		List<PrObor> allOtevrenePrijimaciObory = getAllOtevrenePrijimaciOborySortedCz();
		// A record is attached to every known node listed in its ids; ids with no node are
		// ignored.
		for (PrObor obor : allOtevrenePrijimaciObory) {
			if (obor.getUzlyStromuIds() == null) {
				continue;
			}
			for (Long uzelId : obor.getUzlyStromuIds()) {
				UzelStromuNew uzel = mapaUzlu.get(uzelId);
				if (uzel != null) {
					uzel.getObory().add(obor);
				}
			}
		}
		
		//rodice
		for (UzelStromuNew uzel : uzly) {
			if (uzel.getPrstIdnoRodic() != null) {
				UzelStromuNew rodic = mapaUzlu.get(uzel.getPrstIdnoRodic());
				uzel.setRodic(rodic);
				rodic.getPotomci().add(uzel);
			}
		}
		
		//mazani prazdnych uzlu
		boolean byloMazani = true;
		// Repeats until a pass removes nothing, since removing a leaf can empty its parent.
		// Example: root→A→B with no records: pass 1 removes B, pass 2 A, pass 3 root, pass 4
		// stops.
		while (byloMazani) {
			byloMazani = false;
			for (Iterator<UzelStromuNew> it = uzly.iterator(); it.hasNext();) {
				UzelStromuNew uzel = it.next();
				if (uzel.getPotomci().isEmpty() && uzel.getObory().isEmpty()) {
					it.remove();
					mapaUzlu.remove(uzel.getPrstIdno());
					if (uzel.getRodic() != null) {
						uzel.getRodic().getPotomci().remove(uzel);
					}
					uzel.setRodic(null);
					byloMazani = true;
				}
			}
		}
		
		// Returns null when pruning leaves nothing, the same as when the DAO returned no nodes.
		if (uzly.isEmpty()) {
			return null;
		}
		
		return new PrStromNew(root, mapaUzlu);
	}
	
	
	@Override
	public OtevreneOborKombInfo getOtevreneOborKombInfo() {
		String key = OTEVRENE_OBORKOMB_CACHE_KEY;
		OtevreneOborKombInfo result = (OtevreneOborKombInfo) staticCache.get(key);
		if (result == null) {
			List<PrObor> obory = getAllOtevrenePrijimaciOborySortedCz();
			// Holds the total count, then the count with oborIdno set, then the count with
			// kombIdno set.
			result = new OtevreneOborKombInfo(obory.size(),
					(int) obory.stream().filter(ob -> ob.getOborIdno() != null).count(),
					(int) obory.stream().filter(ob -> ob.getKombIdno() != null).count()
					);
			staticCache.insert(key, result);
		}
		return result;
	}
	
	@Override
	public List<? extends KeyValueLocalized> getPodminkyProPr(String typPodminky, String klicKteryMusiObsahovat) {
		// The cached map holds, for each filter field, the codelist items that at least one open
		// record actually uses.
		var map = (Map<String, List<? extends KeyValueLocalized>>) staticCache.getOrInsert(PODMINKY_PRO_PR_CACHE_KEY,
				new Callable() {
					@Override
					public Object call() throws Exception {
						List<PrObor> allOtevrenePrijimaciObory = getAllOtevrenePrijimaciOborySortedCz();
						Map<String, List<? extends KeyValueLocalized>> result = new HashMap<String, List<? extends KeyValueLocalized>>(8);
						result.put("fakulta", getCiselnikPart(FIELD_NAME_TO_CISELNIK.get("fakulta"),
								allOtevrenePrijimaciObory
									.stream()
									.map(Spojovaci::getFakulta)
									.collect(Collectors.toSet())
								));
						result.put("forma", getCiselnikPart(FIELD_NAME_TO_CISELNIK.get("forma"),
								allOtevrenePrijimaciObory
									.stream()
									.map(PrObor::getForma)
									.collect(Collectors.toSet())
								));
						result.put("typ", getCiselnikPart(FIELD_NAME_TO_CISELNIK.get("typ"),
								allOtevrenePrijimaciObory
									.stream()
									.map(PrObor::getTyp)
									.collect(Collectors.toSet())
								));
						result.put("misto", getCiselnikPart(FIELD_NAME_TO_CISELNIK.get("misto"),
								allOtevrenePrijimaciObory
									.stream()
									.map(Spojovaci::getMisto)
									.collect(Collectors.toSet())
								));
						result.put("jazyk", getCiselnikPart(FIELD_NAME_TO_CISELNIK.get("jazyk"),
								allOtevrenePrijimaciObory
									.stream()
									.map(PrObor::getJazyk)
									.collect(Collectors.toSet())
								));
						
						return result;
					}
					
				}
				);
		
		// Without a required key, an unknown typPodminky yields null rather than an empty list.
		if (HelperFunctions.isEmpty(klicKteryMusiObsahovat)) {
			return map.get(typPodminky);
		}		
		List<? extends KeyValueLocalized> res = map.get(typPodminky);
		if (res == null) {
			return Collections.emptyList();
		}
		// Ensures the currently required key is offered even when no open record uses it. The item
		// is added to the end of a copy, so the cached list is left unchanged.
		if (res.stream().noneMatch(x -> x.getKey().equals(klicKteryMusiObsahovat))) {
			List<KeyValueLocalized> res2 = new ArrayList<>(res);
			KeyValueLocalized item = ciselnikyManagerNew.getItem(FIELD_NAME_TO_CISELNIK.get(typPodminky), klicKteryMusiObsahovat);
			if (item != null) {
				res2.add(item);
			}
			return res2;
		}
		
		return res;
	}
	
	/**
	 * Items keep the codelist's natural Czech order whatever locale the caller uses; only keys
	 * found in the set remain.
	 */
	private List<? extends KeyValueLocalized> getCiselnikPart(String ciselnik, Set<String> keys) {
		return
				ciselnikyManagerNew.getDomena(ciselnik).getAllItemsNaturalSort(TextUtils.LOCALE_CZ)
					.stream()
					.filter(x -> keys.contains(x.getKey()))
					.toList();
	}
	
	@Override
	public String getNazevPrOboruVJedneRadce(PrObor obor, Locale locale) {
		if (obor == null) {
			return "";
		}
		
		String programNazev = StagBeanUtils.getLanguageVariant(locale, obor.getProgramNazev(), obor.getProgramNazevAn());
		String specializaceNazev = StagBeanUtils.getLanguageVariant(locale, obor.getOborNazev(), obor.getOborNazevAn());
		
		// The prefix depends on the kind of record: "Specializace" for a record with an obor id
		// and flag "A", otherwise "Kombinace" for a combination record.
		if (!HelperFunctions.isEmpty(specializaceNazev)) {
			if (obor.getOborIdno() != null && "A".equals(obor.getAkredSCislemOboru())) {
				specializaceNazev = ResourceInfo.getResourceInfo(locale).getString("common.Specializace") + " " + specializaceNazev;
			}
			else if (obor.getKombIdno() != null) {
				specializaceNazev = ResourceInfo.getResourceInfo(locale).getString("common.Kombinace") + " " + specializaceNazev;
			}
		}
		
		String result = "";
		// A null program name is concatenated as the text "null"; computePrOborStringForFullText
		// strips it again.
		result += programNazev;
		if (!HelperFunctions.isEmpty(specializaceNazev)) {
			result += ", " + specializaceNazev;
		}
			
		return result;
	}
	
	private void computePrOborStringForFullText(PrObor prObor) {
		if (prObor == null) {
			return;
		}
		
		int i = -1;
		for (Locale locale : LOCALES) {
			i++;
			
			// Codelist texts are fetched per locale so that each token array matches the language
			// of its searches.
			String typ = ciselnikyManagerNew.getItemValue("TYP_OBORU", prObor.getTyp(), locale);
			String forma = ciselnikyManagerNew.getItemValue("FORMA_OBORU_NEW", prObor.getForma(), locale);
			String misto = ciselnikyManagerNew.getItemValue("MISTO", prObor.getMisto(), locale);
			String jazyk = ciselnikyManagerNew.getItemValue("JAZYK", prObor.getJazyk(), locale);
			String nazevPrOboruVJedneRadce = getNazevPrOboruVJedneRadce(prObor, locale);		
			
			String val =
				nazevPrOboruVJedneRadce + " " +
				prObor.getOborZkratka() + " " +
				prObor.getPrijimaciOborZkratka() + " " +				
				typ + " " +
				forma + " " +
				misto + " " +
				jazyk + " " +
				prObor.getFakulta() + StagBeanUtils.getLanguageVariant(locale, prObor.getFakultaTxt(), prObor.getFakultaTxtAn());
			
			// Strips the "null" text left by concatenating missing values, then lowercases,
			// removes diacritics and splits on whitespace.
			val = StringUtils.remove(val, "null");
			val = HelperFunctions.removeDiakritikaOnly(val.trim().toLowerCase(locale));
			String[] split = StringUtils.split(val);
			if (i == 0) prObor.setNazevForFullTextCz(split);
			else prObor.setNazevForFullTextEn(split);
		}
	}
	
	//called from listener
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
		// && binds tighter than ||, so a parameter change counts only when its codelist starts
		// with "EPR_".
		if ("PR_SPOJOVACI".equals(tabulka)
				|| StringUtils.startsWith(tabulka, "PARAMETRY_STAGU") && StringUtils.startsWith(ciselnik, "EPR_")
		) {
			staticCache.remove(CACHE_KEY_OTEVRENE_OBORY_SORTED);
			staticCache.remove(CACHE_KEY_OBORY_BY_IDNO);
			staticCache.remove(OTEVRENE_OBORKOMB_CACHE_KEY);
			staticCache.remove(POCET_OBORU_OTEVR_CACHE_KEY);
			staticCache.remove(PODMINKY_PRO_PR_CACHE_KEY);
			staticCache.remove(CACHE_KEY_PR_STROM_OTEVRENYCH);
		}
	}
	
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
	
	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}
	
	public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) {
		this.prihlaskaDAO = prihlaskaDAO;
	}
	
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
	
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

}
