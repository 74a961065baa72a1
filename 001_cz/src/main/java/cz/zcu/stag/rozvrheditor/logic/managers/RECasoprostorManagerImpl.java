/*
 * Computes schedule-action collisions and keeps a per-room cache of time-space occupancy items,
 * loaded from the DAO for the selected year and stored in the shared dynamic cache.
 * zjistiKolizeRoakce combines the room check done here with the teacher, student-group and plan
 * checks of the other managers, each gated by the kontroly manager. Loading, collision and
 * colouring work runs as tasks through RETaskManager, in the foreground or the background; the
 * loading tasks check the cache, then query the DAO, then store the grouped result. The colouring
 * task walks the rows of a table or the items of a menu, tests the action placed onto each entity
 * and paints the outcome.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.casoprostor.RECasoprostorDAO;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.CachedCasoprostorDatum;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.CachedCasoprostorMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiOboje;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.CasoprostorItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.tasks.REAbstractTask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.REThreePartTask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Dependencies arrive only through the setters and init does nothing, so all of them must be set
 * before any other method is called.
 */
public class RECasoprostorManagerImpl implements RECasoprostorManager {
	private static final Logger logger = Logger.getLogger(RECasoprostorManagerImpl.class);
	/**
	 * Read once when the class loads, so later changes to the logger level do not change this
	 * flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Holds one CachedCasoprostorMistnost per room under the key CACHE_ITEM + "mist" + "caso_" +
	 * the room's full name; entries are replaced by ulozPolozkyMistnosti and removed by
	 * smazNacachovanouMistnost.
	 */
	private Cache dynamicCache;
	private RECasoprostorDAO reCasoprostorDAO;
	private CommonProgramSettings commonProgramSettings;
	private REKalendarManager reKalendarManager;
	private REKrouzekManager reKrouzekManager;
	private REUcitelManager reUcitelManager;
	private REPlanManager rePlanManager;
	private REKontrolyManager reKontrolyManager;
	private RETaskManager reTaskManager;
	private REMistnostManager reMistnostManager;

	/**
	 * The same key concatenation is written out in several methods and tasks; all of them must
	 * stay identical or lookups will miss entries stored elsewhere.
	 */
	private static final String CACHE_ITEM = "casopr";

	public void init() {
		// nic

	}

	/**
	 * Always runs every collision type, because vzdyVsechnyTypy is forced to true.
	 */
	@Override
	public Kolize zjistiKolizeRoakce(RozvrhovaAkce akce, boolean jenVynuceneKontrolovaneKolize) {
		return zjistiKolizeRoakce(new AkceAlternativeParamsImpl(akce), true, jenVynuceneKontrolovaneKolize);
	}

	/**
	 * Never restricts the result to enforced checks, because jenVynuceneKontrolovaneKolize is
	 * passed as false.
	 */
	@Override
	public Kolize zjistiKolizeRoakce(AkceAlternativeParams akceParams, boolean vzdyVsechnyTypy) {
		return zjistiKolizeRoakce(akceParams, vzdyVsechnyTypy, false);
	}

	@SuppressWarnings({"RedundantIfStatement"})
	public Kolize zjistiKolizeRoakce(AkceAlternativeParams akceParams, boolean vzdyVsechnyTypy, boolean jenVynuceneKontrolovaneKolize) {

		Assert.notNull(akceParams, "AkceParams nesmi byt null!");
		RozvrhovaAkce akce = akceParams.getRozvrhovaAkce();

		Assert.notNull(akce, "Akce nesmi byt null!");

		// The capacity of 16 is only an initial size; the list grows as the managers add items.
		Kolize kolize = new Kolize(new ArrayList<>(16));

		// Actions whose platnost is 'Z' are never checked and always get an empty result.
		if (akce.getPlatnost() == 'Z') {
			return kolize;
		}

		// A missing day, or an hour range that is absent or zero, gives an empty result instead of
		// failing later in the date and hour logic.
		if (akceParams.getDen() == null || akceParams.getSkutHodOd() == null || akceParams.getSkutHodDo() == null ||
				akceParams.getSkutHodOd()==0 || akceParams.getSkutHodDo()==0) {
			return kolize;
		}

		// Only the room, group, teacher and plan alternatives count here; week alternatives do not
		// restrict which sections run.
		boolean nejakyExtraParam = akceParams.getMistnostAlternative() != null || akceParams.getKrouzekAlternative() != null || akceParams.getUcitelAlternative() != null || akceParams.getPlanAlternative() != null;

		// kolize s obsazenosti mistnosti
		if (vzdyVsechnyTypy || !nejakyExtraParam || akceParams.getMistnostAlternative() != null) {
			KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR);
			// Unlike the other sections, this one does not consult isVynutitDodrzeni, so it is
			// skipped whenever only enforced checks are requested.
			if (kontrolaKolize.isEnabled() && !jenVynuceneKontrolovaneKolize && kontrolaKolize.kontrolovatRoakci(akce)) {
				pridejKolizeRoakce(akceParams, kolize);
			}
		}

		// kolize s obsazenosti ucitelu
		if (vzdyVsechnyTypy || !nejakyExtraParam || akceParams.getUcitelAlternative() != null) {
			KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_UCITEL_ROZVRH);
			if (kontrolaKolize.isEnabled() && (!jenVynuceneKontrolovaneKolize || kontrolaKolize.isVynutitDodrzeni()) && kontrolaKolize.kontrolovatRoakci(akce)) {
				reUcitelManager.pridejKolizeRoakce(akceParams, kolize);
			}
		}

		// kolize s preferencemi casu ucitelu
		if (vzdyVsechnyTypy || !nejakyExtraParam || akceParams.getUcitelAlternative() != null) {
			// The kontroly manager does not gate this call; the teacher manager receives the
			// enforcement flag and decides for itself.
			reUcitelManager.pridejKolizeRoakceDoporuceneCasy(akceParams, kolize, jenVynuceneKontrolovaneKolize);
		}

		// kolize s obsazenosti studentu
		if (vzdyVsechnyTypy || !nejakyExtraParam || akceParams.getKrouzekAlternative() != null) {
			KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_KROUZEK_ROZVRH);
			if (kontrolaKolize.isEnabled() && (!jenVynuceneKontrolovaneKolize || kontrolaKolize.isVynutitDodrzeni()) && kontrolaKolize.kontrolovatRoakci(akce)) {
				reKrouzekManager.pridejKolizeRoakce(akceParams, kolize);
			}
		}

		// kolize s obsazenosti planu
		if (vzdyVsechnyTypy || !nejakyExtraParam || akceParams.getPlanAlternative() != null) {
			KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_PLAN_ROZVRH);
			if (kontrolaKolize.isEnabled() && (!jenVynuceneKontrolovaneKolize || kontrolaKolize.isVynutitDodrzeni()) && kontrolaKolize.kontrolovatRoakci(akce)) {
				rePlanManager.pridejKolizeRoakce(akceParams, kolize);
			}
		}

		return kolize;
	}

	@Override
	public void pridejKolizeRoakce(AkceAlternativeParams akceParams, Kolize kolize) {
		RozvrhovaAkce akce = akceParams.getRozvrhovaAkce();
		Mistnost mistnost = akceParams.getMistnost();
		DenVTydnu den = akceParams.getDen();
		Integer skutHodOd = akceParams.getSkutHodOd();
		Integer skutHodDo = akceParams.getSkutHodDo();

		if (mistnost == null || den == null || skutHodOd == null || skutHodDo == null || skutHodOd==0 || skutHodDo==0 || akce.getPlatnost()=='Z') {
			return;
		}

		// An unchanged, non-fictive action tested at exactly its stored room, day and hours is
		// skipped, so it is not compared against its own saved placement.
		if (!akce.isChanged() && !akce.isFiktivni() && mistnost.equals(akce.getMistnost()) && den.equals(akce.getDen()) && skutHodOd.equals(akce.getHodSkutOd()) && skutHodDo.equals(akce.getHodSkutDo())) {
			// netestovat na sebe sama
			return;
		}

		// Loads synchronously (onBackground false) because the dates are needed immediately below.
		CachedCasoprostorMistnost casoprostorMistnost = nacachujMistnostCasoprostor(mistnost, false);
		List<KalendarItem> datumyKonani = null;
		// With no week alternative the dates come from the action for that day. Otherwise the
		// calendar manager computes them from the week type and the week range; when only the
		// from/to weeks are given, "J" is passed as the week type in place of getTyden().
		if (akceParams.getTydenAlternative() == null && akceParams.getTydenOdAlternative()==null && akceParams.getTydenDoAlternative()==null) {
			datumyKonani = akce.getDatumyKonaniAkce(den);
		} else {
			datumyKonani = reKalendarManager.getDatumyObecne(akceParams.getTydenAlternative() == null ? "J" : akceParams.getTyden(), akceParams.getTydenOd(), akceParams.getTydenDo(), den);
		}
		// Null action or schedule ids are passed as -1L.
		kolize.getItems().addAll(casoprostorMistnost.vratKolizeProDatumy(skutHodOd, skutHodDo, akce.getRoakIdno() == null ? -1L : akce.getRoakIdno().longValue(), akce.getSkraIdno() == null ? -1L : akce.getSkraIdno().longValue(), datumyKonani));
	}

	@Override
	public CachedCasoprostorMistnost nacachujMistnostCasoprostor(Mistnost mistnost, boolean onBackground) {
		CachedCasoprostorMistnost cachedCasoprostorMistnost = null;
		if (mistnost != null) {
			cachedCasoprostorMistnost = reTaskManager.runTask(new TaskNacachujMistnostCasoprostor(mistnost), onBackground);
		}

		if (cachedCasoprostorMistnost == null) {
			cachedCasoprostorMistnost = new CachedCasoprostorMistnost(mistnost);
			cachedCasoprostorMistnost.setDatumy(new TreeMap<>());
		}

		return cachedCasoprostorMistnost;
	}

	@Override
	public void nacachujMistnostiRozvrhu(Rozvrh rozvrh, boolean onBackground) {
		if (rozvrh == null || rozvrh.getRoakce() == null) {
			return;
		}

		ArrayList<Mistnost> mistnosti = new ArrayList<Mistnost>(8);
		for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
			Mistnost mistnost = akce.getMistnost();
			if (mistnost != null && !mistnosti.contains(mistnost)) {
				mistnosti.add(mistnost);
			}
		}

		nacachujMistnosti(mistnosti, onBackground);
	}

	@Override
	public void nacachujMistnosti(List<Mistnost> mistnosti, boolean onBackground) {
		if (mistnosti == null || mistnosti.size()==0) {
			return;
		}

		reTaskManager.runTask(new TaskNacachujMistnostiCasoprostor(mistnosti), onBackground);
	}

	@Override
	public void smazNacachovanouMistnost(Mistnost mistnost) {
		if (mistnost == null) {
			return;
		}

		String key = CACHE_ITEM + "mist" + "caso_" + mistnost.getCelyNazev();

		dynamicCache.remove(key);

	}

	@Override
	public void smazNacachovaneMistnosti(List<Mistnost> mistnosti) {
		if (mistnosti == null) {
			return;
		}

		for (Mistnost m : mistnosti) {
			smazNacachovanouMistnost(m);
		}
	}

	@Override
	public void nastavKolizeAkce(RozvrhovaAkce akce, boolean onBackground) {
		if (onBackground) {
			akce.setKolize(null);
		}

		reTaskManager.runTask(new TaskNastavKolizeAkce(akce), onBackground);

	}

	@Override
	public CachedCasoprostorMistnost vratMistnostCasoprostorJenZCache(Mistnost mistnost) {
		if (mistnost == null) {
			return null;
		}

		String key = CACHE_ITEM + "mist" + "caso_" + mistnost.getCelyNazev();

		return (CachedCasoprostorMistnost) dynamicCache.get(key);
	}

	/**
	 * Groups items by date into consecutive runs and stores the result, replacing any cached
	 * entry. Items must arrive grouped by date: D1, D1, D2 gives two dates holding 2 and 1 items,
	 * but a date that reappears after another date starts a new entry that replaces the earlier
	 * one. Each date gets its own new list, so the caller's list is not kept.
	 */
	private CachedCasoprostorMistnost ulozPolozkyMistnosti(Mistnost mistnost, List<CasoprostorItem> items) {
		CachedCasoprostorMistnost result = new CachedCasoprostorMistnost(mistnost);
		result.setDatumy(new TreeMap<>());
		CachedCasoprostorDatum lastDatum = null;

		for (CasoprostorItem item : items) {
			if (lastDatum == null || !lastDatum.getDatum().equals(item.getDatum())) {
				lastDatum = new CachedCasoprostorDatum(item.getDatum());
				lastDatum.setItems(new ArrayList<CasoprostorItem>(8));
				result.getDatumy().put(item.getDatum(), lastDatum);
			}

			lastDatum.getItems().add(item);
		}

		String key = CACHE_ITEM + "mist" + "caso_" + mistnost.getCelyNazev();
		dynamicCache.insert(key, result);

		return result;
	}

	@Override
	public void zobrazKolizeAkceVTabulce(RozvrhovaAkce rozvrhAkce, boolean jeToVybranaAkce, MyHeaderTable<? extends StagEntity> myTable) {
		reTaskManager.runTask(new TaskKolizeAkceDleTypu(rozvrhAkce, myTable, jeToVybranaAkce), true);
	}

	@Override
	public void zobrazKolizeAkceVMenu(RozvrhovaAkce rozvrhAkce, JMenu menu) {
		reTaskManager.runTask(new TaskKolizeAkceDleTypu(rozvrhAkce, menu, true), true);
	}

	@Override
	public void vlozCasoprostoroveUdalostiDoRozvrhuMistnosti(boolean onBackground) {
		if (commonProgramSettings.getZobrazeniSettings().isZobrazovatCPUdalosti()) {
			reTaskManager.runTask(new TaskPridejZobrazeneCPUdalosti(), onBackground);
		}
	}

	/**
	 * None of the setters check for null.
	 */
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	public void setReCasoprostorDAO(RECasoprostorDAO reCasoprostorDAO) {
		this.reCasoprostorDAO = reCasoprostorDAO;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public void setReKalendarManager(REKalendarManager reKalendarManager) {
		this.reKalendarManager = reKalendarManager;
	}

	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
		this.reKrouzekManager = reKrouzekManager;
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}

	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}

	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}

	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}

	/**
	 * Bulk loader for several rooms. The constructor copies the list, so later changes by the
	 * caller are not seen. Parts one and two each recompute which rooms are still missing, because
	 * other tasks may fill the cache between parts.
	 */
	private class TaskNacachujMistnostiCasoprostor extends REThreePartTask<Object> {

		private List<Mistnost> mistnosti;
		private List<CasoprostorItem> items;
		/**
		 * Rooms that part two found missing and queried; part three stores an entry for each of
		 * them.
		 */
		private List<Mistnost> jesteNemam23;

		public TaskNacachujMistnostiCasoprostor(List<Mistnost> mistnosti) {
			super(false, true, false, RETask.PRIORITY_DO_ASAP, false, "Načtení informací o časoprostoru místností");
			this.mistnosti = new ArrayList<Mistnost>(mistnosti);
		}

		/**
		 * Returns the distinct, non-null rooms that have no cache key yet.
		 */
		private List<Mistnost> getPolozkyCoJesteNemam() {
			List<Mistnost> mistnostiInternal = new ArrayList<Mistnost>(mistnosti.size());

					for (Mistnost m : mistnosti) {
						if (m != null && !mistnostiInternal.contains(m)) {
							String key = CACHE_ITEM + "mist" + "caso_" + m.getCelyNazev();
							if (!dynamicCache.containsKey(key)) {
								mistnostiInternal.add(m);
							}
						}
					}

			return mistnostiInternal;
		}

		@Override
		protected RETaskPartResult<Object> runPartOne() {
			if (mistnosti == null) {
				return RETaskPartResult.RESULT_NULL;
			}

			List<Mistnost> jesteNemam = getPolozkyCoJesteNemam();

			if (jesteNemam.size()==0) {
				return RETaskPartResult.RESULT_NULL;
			}

			return null;
		}

		@Override
		protected RETaskPartResult<Object> runPartTwo() {
			List<Mistnost> jesteNemam = getPolozkyCoJesteNemam();

			if (jesteNemam.size()==0) {
				return RETaskPartResult.RESULT_NULL;
			}

			jesteNemam23 = jesteNemam;

			// One DAO query fetches the items for all missing rooms for the selected year.
			items = reCasoprostorDAO.selectPolozkyMistnosti(jesteNemam, commonProgramSettings.getVybranyRok());

			return null;
		}

		@Override
		protected RETaskPartResult<Object> runPartThree() {
			//nejdrive jeste poplnit ty prazdne
			for (Mistnost mistnost : jesteNemam23) {
				ulozPolozkyMistnosti(mistnost, Collections.<CasoprostorItem>emptyList());
			}

			CachedCasoprostorMistnost lastResult = null;
			ArrayList<CasoprostorItem> actItems = new ArrayList<CasoprostorItem>(128);
			Mistnost actMistnost = null;
			// Splits the DAO items into consecutive runs per room, so the list must be grouped by
			// room (and by date within a room, for ulozPolozkyMistnosti). Clearing actItems after
			// storing is harmless because ulozPolozkyMistnosti copies the items into its own
			// per-date lists.
			for (CasoprostorItem item : items) {
				if (actMistnost == null || !actMistnost.equals(item.getMistnost())) {
					if (actMistnost != null) {
						lastResult = ulozPolozkyMistnosti(actMistnost, actItems);
					}
					actMistnost = item.getMistnost();
					actItems.clear();
				}

				actItems.add(item);
			}

			// Stores the last run, which the loop leaves unsaved.
			if (actMistnost != null) {
				lastResult = ulozPolozkyMistnosti(actMistnost, actItems);
			}


			return null;
		}
	}

	/**
	 * Single-room loader whose result is returned to nacachujMistnostCasoprostor. Part one returns
	 * a cached entry, part two checks the cache again and otherwise queries the DAO, and part
	 * three stores the items and returns the new entry.
	 */
	private class TaskNacachujMistnostCasoprostor extends REThreePartTask<CachedCasoprostorMistnost> {

		private Mistnost mistnost;
		private List<CasoprostorItem> items;

		public TaskNacachujMistnostCasoprostor(Mistnost mistnost) {
			super(false, true, false, RETask.PRIORITY_NORMAL, false, "Načtení informací o časoprostoru místnosti");
			this.mistnost = mistnost;
		}

		@Override
		protected RETaskPartResult<CachedCasoprostorMistnost> runPartOne() {
			// nacachujMistnostCasoprostor never creates this task for a null room, but the guard
			// keeps the later parts from reading its name.
			if (mistnost == null) {
				return RETaskPartResult.RESULT_NULL;
			}

			String key = CACHE_ITEM + "mist" + "caso_" + mistnost.getCelyNazev();
			CachedCasoprostorMistnost result = (CachedCasoprostorMistnost) dynamicCache.get(key);
			return result != null ? new RETaskPartResult<CachedCasoprostorMistnost>(result) : null;
		}

		@Override
		protected RETaskPartResult<CachedCasoprostorMistnost> runPartTwo() {
			// Checked again because another task may have filled the entry after part one.
			String key = CACHE_ITEM + "mist" + "caso_" + mistnost.getCelyNazev();
			CachedCasoprostorMistnost result = (CachedCasoprostorMistnost) dynamicCache.get(key);
			if (result != null) {
				return new RETaskPartResult<CachedCasoprostorMistnost>(result);
			}

			items = reCasoprostorDAO.selectPolozkyMistnosti(mistnost, commonProgramSettings.getVybranyRok());

			return null;
		}

		@Override
		protected RETaskPartResult<CachedCasoprostorMistnost> runPartThree() {
			// An empty item list still produces and caches an entry with no dates.
			CachedCasoprostorMistnost result = ulozPolozkyMistnosti(mistnost, items);
			return new RETaskPartResult<CachedCasoprostorMistnost>(result);
		}
	}

	/**
	 * Computes all collision types for one action in part one and stores them on the action in
	 * part two. Two tasks count as the same when their actions are equal or both null.
	 */
	private class TaskNastavKolizeAkce extends RETwoPartTask<Kolize> {

		private RozvrhovaAkce akce;
		private Kolize kolize;

		public TaskNastavKolizeAkce(RozvrhovaAkce akce) {
			super(true, false, RETask.PRIORITY_NORMAL, true, "Načtení informací o kolizích akce" + (akce==null ? "" : ": " + akce.getShortDescription()));
			this.akce = akce;
		}

		@Override
		protected RETaskPartResult<Kolize> runPartOne() {
			if (akce == null) {
				return RETaskPartResult.RESULT_NULL;
			}

			// An action no longer in the displayed schedule is not checked.
			if (!GUIRozvrhManager.getInstance().jeGuiAkceStaleVRozvrhu(akce)) {
				return RETaskPartResult.RESULT_NULL;
			}

			// Checks every type, not only the enforced ones.
			kolize = zjistiKolizeRoakce(new AkceAlternativeParamsImpl(akce), true, false);

			return null;
		}

		@Override
		protected RETaskPartResult<Kolize> runPartTwo() {

			akce.setKolize(kolize);

			return new RETaskPartResult<Kolize>(kolize);
		}

		@Override
		public boolean isSameTask(RETask o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TaskNastavKolizeAkce that = (TaskNastavKolizeAkce) o;

			if (akce != null ? !akce.equals(that.akce) : that.akce != null) return false;

			return true;
		}
	}

	/**
	 * Part two only: when the displayed schedule is filtered by a room, each cached item of that
	 * room whose obsadil is neither 'R' nor 'S' and that is not shown yet is added as a new
	 * action. Any two instances count as the same task.
	 */
	private class TaskPridejZobrazeneCPUdalosti extends RETwoPartTask<Kolize> {

		public TaskPridejZobrazeneCPUdalosti() {
			super(true, false, RETask.PRIORITY_NORMAL, true,  "Přidání časoprostorových událostí do rozvrhu místnosti");
		}

		@Override
		protected RETaskPartResult<Kolize> runPartOne() {
			return null;
		}

		@Override
		protected RETaskPartResult<Kolize> runPartTwo() {
			GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
			Rozvrh celyRozvrhNajednou = guiRozvrhManager.getCelyRozvrhNajednou();
			SearchableToRozvrh baseCriterium = celyRozvrhNajednou.getSearchCriterium().getBaseCriterium();

			if (baseCriterium instanceof Mistnost) {
				Mistnost mistnost = (Mistnost) baseCriterium;
				// Synchronous load, because the items are iterated right away.
				CachedCasoprostorMistnost cachedCasoprostorMistnost = nacachujMistnostCasoprostor(mistnost, false);
				for (CachedCasoprostorDatum cachedCasoprostorDatum : cachedCasoprostorMistnost.getDatumy().values()) {
					for (CasoprostorItem casoprostorItem : cachedCasoprostorDatum.getItems()) {
						if (casoprostorItem.getObsadil() != 'R' && casoprostorItem.getObsadil() != 'S') {
							boolean uzJe = false;

							// An already shown event is recognised by an action that displays a
							// time-space event with the same caprIdno.
							akce:
							for (RozvrhovaAkce akce : celyRozvrhNajednou.getRoakce()) {
								if (akce.isZobrazenaCasoprostorovaUdalost() && akce.getCasoprostorovaUdalost().getCaprIdno() == casoprostorItem.getCaprIdno()) {
									uzJe = true;
									// Continuing the labelled loop only moves on to the next
									// action, so the scan does not stop at the first match; uzJe
									// stays true once set.
									continue akce;
								}
							}

							if (uzJe) {
								continue;
							}
							RozvrhovaAkce akc = new RozvrhovaAkce(casoprostorItem);
							// The new action is added both to the schedule object and to the GUI,
							// so the duplicate check above finds it on the next run.
							celyRozvrhNajednou.add(akc);
							guiRozvrhManager.pridejAkciDoRozvrhu(akc);

						}
					}
				}
			}

			return null;
		}

		@Override
		public boolean isSameTask(RETask o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			return true;
		}
	}

	/**
	 * Lets the colouring task treat table rows and menu items alike: indexed entities, visibility,
	 * colouring, repainting, and a component identity used by isSameTask.
	 */
	private interface AkceDleTypuSource {
		int getSize();

		StagEntity getStagEntity(int index);

		boolean jeKomponentaVidet();

		void repaint();

		void setColors(int index, Color bgColor, Color fgColor);

		boolean isEqualComponent(AkceDleTypuSource src2);
	}
	/**
	 * Table adapter; an out-of-range index gives null from getStagEntity and makes setColors a
	 * no-op.
	 */
	private class AkceDleTypuSourceMyHeaderTable implements AkceDleTypuSource {
		private MyHeaderTable<? extends StagEntity> myTable;

		private AkceDleTypuSourceMyHeaderTable(MyHeaderTable<? extends StagEntity> myTable) {
			this.myTable = myTable;
		}

		public int getSize() {
			return myTable.getData().size();
		}

		public StagEntity getStagEntity(int index) {
			if (index>=0 && index  < getSize()) {
				MyWrappedTableItem<? extends StagEntity> wrappedTableItem = myTable.getData().get(index);
				return wrappedTableItem == null ? null : wrappedTableItem.getItem();
			}

			return null;
		}

		public void repaint() {
			myTable.repaint();
		}

		public boolean jeKomponentaVidet() {
			return GUIUtils.jeKomponentaVidet(myTable);
		}

		public void setColors(int index, Color bgColor, Color fgColor) {
			if (index<0 || index >= getSize()) {
				return;
			}

			MyWrappedTableItem<? extends StagEntity> wrappedTableItem = myTable.getData().get(index);

			if (wrappedTableItem != null) {
				wrappedTableItem.setColor(fgColor);
				wrappedTableItem.setBgColor(bgColor);
			}
		}

		@Override
		public boolean isEqualComponent(AkceDleTypuSource src2) {
			return src2 instanceof AkceDleTypuSourceMyHeaderTable && this.myTable.equals(((AkceDleTypuSourceMyHeaderTable)src2).myTable);
		}
	}
	/**
	 * Menu adapter. The constructor takes a snapshot of the JDataMenuItem children whose
	 * foreground is null or black and whose data is a StagEntity, so indices refer to that
	 * snapshot rather than to menu positions. It has no bounds checks; a bad index throws.
	 */
	private class AkceDleTypuSourceMenu implements AkceDleTypuSource {
		private JMenu menu;

		private AkceDleTypuSourceMenu(JMenu menu) {
			this.menu = menu;

			dataMenuItems = new ArrayList<JDataMenuItem>(16);

			for (Component comp : menu.getMenuComponents()) {
				if (comp instanceof JDataMenuItem && menuItemNotKolided((JMenuItem)comp)){
					JDataMenuItem item = (JDataMenuItem)comp;
					if (item.getData() instanceof StagEntity ) {
						dataMenuItems.add(item);
					}
				}
			}
		}

		private boolean menuItemNotKolided(JMenuItem item) {
			return item.getForeground() == null || Color.BLACK.equals(item.getForeground());
		}

		private List<JDataMenuItem> dataMenuItems;

		public int getSize() {
			return dataMenuItems.size();
		}

		public StagEntity getStagEntity(int index) {
			return (StagEntity)dataMenuItems.get(index).getData();
		}

		public boolean jeKomponentaVidet() {
			return menu.isVisible();
		}

		/**
		 * Intentionally empty; menu items have their colours set directly in setColors.
		 */
		public void repaint() {
			//nic
		}

		public void setColors(int index, Color bgColor, Color fgColor) {
			JDataMenuItem item = dataMenuItems.get(index);
			item.setForeground(fgColor);
			item.setBackground(bgColor);
		}

		@Override
		public boolean isEqualComponent(AkceDleTypuSource src2) {
			return src2 instanceof AkceDleTypuSourceMenu && this.menu.equals(((AkceDleTypuSourceMenu)src2).menu);
		}
	}

	/**
	 * Single-part task that colours each entity of a table or menu by the collisions the action
	 * would have there. Two tasks count as the same when they target the same component, whatever
	 * the action.
	 */
	private class TaskKolizeAkceDleTypu extends REAbstractTask<Kolize> {
		private RozvrhovaAkce akce;
		private boolean jeToVybranaAkce;
		private AkceDleTypuSource src;

		public TaskKolizeAkceDleTypu(RozvrhovaAkce akce, MyHeaderTable<? extends StagEntity> myTable, boolean jeToVybranaAkce) {
			super(new boolean[]{true}, RETask.PRIORITY_NORMAL, true, "Načtení kolizí rozvrhové akce do tabulky" + (akce==null ? "" : ": " + akce.getShortDescription()));
			this.akce = akce;
			this.jeToVybranaAkce = jeToVybranaAkce;
			this.src = new AkceDleTypuSourceMyHeaderTable(myTable);
		}

		public TaskKolizeAkceDleTypu(RozvrhovaAkce akce, JMenu menu, boolean jeToVybranaAkce) {
			super(new boolean[]{true}, RETask.PRIORITY_NORMAL, true, "Načtení kolizí rozvrhové akce do tabulky" + (akce==null ? "" : ": " + akce.getShortDescription()));
			this.akce = akce;
			this.jeToVybranaAkce = jeToVybranaAkce;
			this.src = new AkceDleTypuSourceMenu(menu);
		}

		@Override
		public boolean isSameTask(RETask o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TaskKolizeAkceDleTypu that = (TaskKolizeAkceDleTypu) o;

			return src.isEqualComponent(that.src);
		}

		/**
		 * For a task started for the selected action, returns false once a different single action
		 * is selected; otherwise it is always true.
		 */
		private boolean jeToStaleVybranaAkce() {
			if (jeToVybranaAkce) {
				RozvrhovaAkce jedinaVybranaAkce = GUIRozvrhManager.getInstance().getJedinaVybranaAkce();
				if (!akce.equals(jedinaVybranaAkce)) {
					return false;
				}
			}

			return true;
		}


		@Override
		public RETaskPartResult<Kolize> runPart(int partIndex) {
			int index = 0;
			long MAX_TIME_INVISIBLE_COMPONENT = 100L;
			long startTime = System.currentTimeMillis();
			int HROMADNE_PREDNACITAT = 5;
			int HROMADNE_PREDNACITAT_2 = 30;
			int HROMADNE_PREDNACITAT_2_OD_POCTU = 50;

			boolean bylaNekdyVidet = src.jeKomponentaVidet();
			if (!bylaNekdyVidet) {
				int waitFor = 30;
				while (!src.jeKomponentaVidet() && System.currentTimeMillis() - MAX_TIME_INVISIBLE_COMPONENT < startTime) {
					//chvili prodlevy
					try {
						Thread.sleep(waitFor);
						waitFor*=2;
					} catch (InterruptedException e) {
						return null;
					}
				}

				if (!src.jeKomponentaVidet()) {
					return null;
				}
			}

			// kontrola preferovanych mistnosti
			ObecnaKontrola prefMistKontrola = reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_PREFEROVANE_MISTNOSTI);
			REPozadovaneMistnostiOboje pozadovaneMistnostiAkce = null;

			// Size is read once; later table changes make out-of-range reads return null.
			int size = src.getSize();
			for (int ind2 = 0; ind2 < size; ind2++) {
				// Resetting to a black foreground clears colours left by an earlier run and also
				// lets a later menu adapter include these items again.
				src.setColors(ind2, null, Color.BLACK);
			}
			// Hiding the component stops the loop; items not reached keep the reset colours.
			while (src.jeKomponentaVidet() && index < size) {

				if (!jeToStaleVybranaAkce()) {
					return null;
				}

				StagEntity item = null;
				try {
					item = src.getStagEntity(index);
				} catch (Exception e) {
					return null;
				}

				// index is advanced before processing, so the current item is at index-1 from here
				// on.
				index++;

				if (item == null) {
					continue;
				}

				Color color = null;
				Color bgColor = null;

				if (item.isFullyLoaded()) {

					int itemEntityType = item.getEntityType();
					// Fully loaded entities of other types are skipped without colouring; items
					// that are not fully loaded get null colours.
					if (itemEntityType != StagEntity.ENTITY_TYPE_KROUZEK && itemEntityType != StagEntity.ENTITY_TYPE_MISTNOST && itemEntityType != StagEntity.ENTITY_TYPE_UCITEL && itemEntityType != StagEntity.ENTITY_TYPE_DEN && itemEntityType != StagEntity.ENTITY_TYPE_PLAN && itemEntityType != StagEntity.ENTITY_TYPE_DATUM) {
						continue;
					}

					// Prefetch batch size: 5 when there are fewer than 50 items, else 30, divided
					// by 5 for the first batch. Example: 80 items uses 6 for indices 0 to 29
					// (prefetch at 0, 6, ..., 24), then 30 at 30, 60; 40 items uses 1 for indices
					// 0 to 4, so no prefetch until index 5.
					int poKolikaPrednacitat = size < HROMADNE_PREDNACITAT_2_OD_POCTU ? HROMADNE_PREDNACITAT : HROMADNE_PREDNACITAT_2;
					if (index - 1 < poKolikaPrednacitat) {
						poKolikaPrednacitat = poKolikaPrednacitat / 5;
					}

					//nejdrive nacitat hromadne
					if (poKolikaPrednacitat > 1 && (index - 1) % poKolikaPrednacitat == 0 && itemEntityType == StagEntity.ENTITY_TYPE_MISTNOST) {
						List<Mistnost> proPrednacteni = new ArrayList<Mistnost>(poKolikaPrednacitat);
						proPrednacteni.add((Mistnost)item);
						// The window starts at the current item, which is therefore listed twice;
						// getPolozkyCoJesteNemam drops the duplicate.
						for (int i = index-1; i < index-1+poKolikaPrednacitat && i<size; i++) {
							StagEntity it2 = null;
							try {
								it2 = src.getStagEntity(i);
							} catch (Exception e) {
								return null;
							}
							if (it2.getEntityType() == StagEntity.ENTITY_TYPE_MISTNOST) {
								proPrednacteni.add((Mistnost)it2);
							}
						}

						// Synchronous, so the cache is filled before the collision checks below
						// use it.
						nacachujMistnosti(proPrednacteni, false);
					}

					boolean zjistovatJestePreferovaneMistnosti = true;

					// The entity is passed as the alternative placement with the action's own
					// hours; since vzdyVsechnyTypy is false, only the collision types for
					// alternatives set by that constructor are checked.
					Kolize kolize = zjistiKolizeRoakce(new AkceAlternativeParamsImpl(akce, item, akce.getHodSkutOd(), akce.getHodSkutDo(), false), false);
					// When collisions cannot be determined the colours stay null.
					if (kolize!=null && kolize.isKoliziNelzeUrcit()) {
						//nic
					} else if (kolize != null && kolize.isKolize()) {
						color = reKontrolyManager.getKolizeByTyp(kolize.getPriority()).getColor();
						bgColor = reKontrolyManager.getKolizeByTyp(kolize.getPriority()).getBgColor();
						// Only a collision with priority above 5 still lets the preferred-room
						// check replace its colours.
						zjistovatJestePreferovaneMistnosti = kolize.getPriority()>5;
					} else {
						color = GUIConstants.COLOR_NO_KOLIZE;
						bgColor = GUIConstants.COLOR_NO_KOLIZE_BG;
					}

					if (prefMistKontrola.isEnabled() && zjistovatJestePreferovaneMistnosti && itemEntityType == StagEntity.ENTITY_TYPE_MISTNOST) {
						// Loaded lazily, at most once per run, and only when a room needs it.
						if (pozadovaneMistnostiAkce == null) {
							pozadovaneMistnostiAkce = reMistnostManager.nacachujPozadovaneMistnosti(akce, false);
						}

						// A room that does not meet the action's required rooms for its type gets
						// the preferred-room colours, replacing the collision or no-collision
						// colours.
						if (prefMistKontrola.kontrolovatRoakci(akce) && !pozadovaneMistnostiAkce.vyhovujeTatoMistnostATypAkce((Mistnost)item, akce.getTypAkce())) {
							color = prefMistKontrola.getColor();
							bgColor = prefMistKontrola.getBgColor();
						}
					}
				}

				boolean jeVidet = src.jeKomponentaVidet();
				if (jeVidet) {
					bylaNekdyVidet = true;
				}

				// Checked again after the collision work, so colours computed for an action that
				// is no longer selected are not applied.
				if (!jeToStaleVybranaAkce()) {
					return null;
				}

				// A failure while colouring one item is ignored, so the rest still get coloured;
				// repainting after each item shows the progress as it goes.
				try {
					src.setColors(index-1, bgColor, color);
					src.repaint();
				} catch (Exception e) {
					// chyba pri obarveni polozky se ignoruje
				}

			}

			return null;
		}


	}
}
