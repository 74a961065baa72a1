/*
 * Manages study groups (Krouzek) and their timetables through two caches. The map of every group
 * of the selected year sits in the year cache under one key and is loaded lazily from the DAO on
 * first access. Each group's timetable sits in the period cache and is fetched through a two-part
 * task that checks the cache first and only then queries the database. Adding an action to a group
 * or removing it writes to the database first, then patches the cached timetable and the action's
 * group list, records an undo step, recomputes collisions, logs the change and broadcasts a
 * RoakceChangedMessage. Creating, updating and deleting groups goes to the database and is then
 * mirrored into the cached map, with failures shown in a dialog.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.krouzek.REKrouzekDAO;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KrouzekRozvrhKolizeItem;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoKrouzkyAkceChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.KrouzekSmazanMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Implementace správce krouzku
 */
public class REKrouzekManagerImpl implements REKrouzekManager {
	private static final Logger logger = Logger.getLogger(REKrouzekManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * Holds group timetables under keys that contain the selected year and semester, so timetables
	 * of different periods never share an entry.
	 */
	private Cache staticCacheObdobi;
	/**
	 * Holds the code-to-group map under CACHE_MAP_ITEM for the selected year.
	 */
	private Cache staticCacheRok;
	private REKrouzekDAO reKrouzekDAO;
	private CommonProgramSettings commonProgramSettings;
	private RERoakceDAO reRoakceDAO;
	private RERozvrhovaAkceManager reRozvrhovaAkceManager;
	private RECasoprostorManager reCasoprostorManager;
	private REKontrolyManager reKontrolyManager;
	private RERozvrharManager reRozvrharManager;
	private Workspace workspace;
	private ToolLog toolLog;
	private REUndoManager reUndoManager;
	private RETaskManager reTaskManager;
	/**
	 * The key is fixed, so fillCache replaces the whole map at once rather than merging into it.
	 */
	private static final String CACHE_MAP_ITEM = "krouzkymap_";
	
	/**
	 * Prefix of the per-group timetable keys built by getKrouzekRozvrhKey.
	 */
	private static final String CACHE_ITEM = "krouzky_";
	
	@Override
	public void ensureCacheFilled() {
		getKrouzkyMap(); // naplni cache krouzku, pokud jeste naplnena neni
	}
	
	/**
	 * @return Mapa vsech krouzku podle kodu
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Krouzek> getKrouzkyMap() {
		String key = CACHE_MAP_ITEM;
		// The result can still be null after fillCache when no year is selected, because fillCache
		// then stores nothing.
		Map<String, Krouzek> result = (Map<String, Krouzek>) staticCacheRok.get(key);
		if (result == null) {
			fillCache();
			result = (Map<String, Krouzek>) staticCacheRok.get(key);
		}
		return result;
	}
	
	/**
	 * Metoda pro ziskani krouzku z mapy v cache
	 * @param kod Kod krouzku
	 * @return Objekt krouzku ze stag
	 */
	@Override
	public Krouzek getKrouzek(String kod) {
		return getKrouzkyMap().get(kod);
	}
	
	/**
	 * Nacte vsechny krouzky vybraneho roku z DB do cache
	 */
	@Override
	public void fillCache() {
		// With no selected year nothing is loaded and the existing cache entry is left untouched.
		if (commonProgramSettings.getVybranyRok() == null) return;
		
		String key = CACHE_MAP_ITEM;
		TimeMeter timeMeter = new TimeMeter();
		List<Krouzek> krouzkyList = reKrouzekDAO.selectVsechnyKrouzkyProRok(commonProgramSettings.getVybranyRok());
		// Initial capacity equals the list size and the load factor is 1, so all entries fit
		// without a rehash; for example, 300 groups give a table of 512 slots whose threshold is
		// also 512.
		Map<String, Krouzek> krouzkyMap = new HashMap<String, Krouzek>(krouzkyList.size(), 1);
		for (Krouzek kr : krouzkyList) {
			// If two groups share a code, the later one in the list replaces the earlier one.
			krouzkyMap.put(kr.getKod(), kr);
		}
		staticCacheRok.insert(key, krouzkyMap);
		timeMeter.logDebugTime("Nacteni krouzku pro rok " + commonProgramSettings.getVybranyRok() + " z DB do cache, " + krouzkyList.size() + " polozek"); 
	}
	
	@Override
	public List<Krouzek> searchForKrouzek(KrouzekSearchBean searchBean) {
		return reKrouzekDAO.searchForKrouzek(searchBean);
	}
	
	@Override
	public Rozvrh nacachujRozvrhKrouzku(Krouzek krouzek, boolean onBackground) {
		if (krouzek == null) return null;
		// The task either returns the cached timetable or loads it from the DB and caches it;
		// onBackground is handed to the task manager unchanged.
		return reTaskManager.runTask(new TaskNacachujRozvrhKrouzku(krouzek), onBackground);
	}
	
	/**
	 * Obnovi rozvrh krouzku z DB a vlozi jej do cache
	 * @param krouzek Krouzek
	 */
	public Rozvrh obnovRozvrhKrouzku(Krouzek krouzek) {
		if (krouzek == null) return null;
		// Skips the cache lookup, always reads from the DB and overwrites any cached entry with
		// the fresh timetable.
		Rozvrh result = reRoakceDAO.selectRozvrh(krouzek, true);
		ulozRozvrhKrouzkuDoCache(krouzek, result);
		return result;
	}
	
	@Override
	public void ulozRozvrhKrouzkuDoCache(Krouzek krouzek, Rozvrh rozvrh) {
		staticCacheObdobi.insert(getKrouzekRozvrhKey(krouzek), rozvrh);
	}
	
	@Override
	public boolean jeRozvrhKrouzkuVCache(Krouzek krouzek) {
		if (krouzek == null) return false;
		return staticCacheObdobi.containsKey(getKrouzekRozvrhKey(krouzek));
	}
	
	private String getKrouzekRozvrhKey(Krouzek krouzek) {
		// The key has the form krouzky_rozvrh_<kod>_<rok>_<semestr>, so switching the selected
		// year or semester looks up different entries, while the old ones stay in the cache until
		// removed.
		return CACHE_ITEM + "rozvrh_" + krouzek.getKod() + "_" + commonProgramSettings.getVybranyRok() + "_" + commonProgramSettings.getVybranySemestr();
	}
	
	@Override
	public void smazNacachovaneRozvrhyKrouzkuRoakce(RozvrhovaAkce roakce) {
		// Removing the entries makes the next nacachujRozvrhKrouzku call reload these timetables
		// from the DB.
		List<Krouzek> list = roakce.getKrouzky();
		// smazat nacachovane rozvrhy krouzku akce
		for (Krouzek krouzek : list) {
			smazNacachovanyRozvrhKrouzku(krouzek);
		}
	}
	
	@Override
	public void smazNacachovanyRozvrhKrouzku(Krouzek krouzek) {
		staticCacheObdobi.remove(getKrouzekRozvrhKey(krouzek));
	}
	
	@Override
	public void seradRozvrhyKrouzkuRoakce(RozvrhovaAkce roakce) {
		List<Krouzek> listKr = roakce.getKrouzky();
		if (listKr != null) {
			for (Krouzek kr : listKr) {
				String key = getKrouzekRozvrhKey(kr);
				// Only timetables that are already cached are sorted; missing ones are not loaded
				// for this.
				Rozvrh result = (Rozvrh) staticCacheObdobi.get(key);
				if (result != null) {
					result.sortRozvrh();
				}
			}
		}
	}
	
	@Override
	public void odeberAkciZKrouzku(RozvrhovaAkce roakce, Krouzek krouzek) {
		// An action without an id has no database row to unlink, so the call does nothing.
		if (roakce == null || krouzek == null || roakce.getRoakIdno() == null) return;
		try {
			// Snapshot of the group list taken before any change, used as the state to restore on
			// undo.
			List<Krouzek> puvodniStav = new ArrayList<Krouzek>(roakce.getKrouzky());
			workspace.getStatusLine().setProgress(true);
			logger.info("Odebiram akci " + roakce.getRoakIdno() + " z krouzku " + krouzek.getKod());
			// Zero affected rows is not treated as failure by itself: the group list is reloaded
			// from the DB, and the caches are still updated when the group is already gone there.
			if (reRoakceDAO.odeberAkciZKrouzku(roakce.getRoakIdno(), krouzek.getKod()) == 0) {
				List<Krouzek> stav = reRozvrhovaAkceManager.obnovKrouzkyRoakce(roakce);
				if (stav.contains(krouzek)) { // pokud akce v krouzku stale je, nedoslo k mazani
					JOptionPane.showMessageDialog(Workspace.getInstance(), "Nelze odebrat akci " + roakce.getShortDescription() + " z krou\u017eku " + krouzek.getNazev());
					return;
				}
			}
			// vzit rozvrh krouzku a smazat z nej akci
			Rozvrh rozvrh = nacachujRozvrhKrouzku(krouzek, false);
			if (rozvrh != null && rozvrh.getRoakce() != null) {
				rozvrh.getRoakce().remove(roakce); // odebrat akci z rozvrhu
			}
			reRozvrhovaAkceManager.odeberKrouzekZKrouzkuRoakce(roakce, krouzek); // z cache RO
			reUndoManager.addOperation(new UndoKrouzkyAkceChanged(puvodniStav, "Odebrán kroužek " + krouzek.getNazev() + " od akce " + roakce.getShortDescription(), roakce));
			// Collisions are recomputed only after both caches reflect the removal, so the check
			// sees the new state.
			reCasoprostorManager.nastavKolizeAkce(roakce, true); // kontrola kolizi
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Rozvrhov\u00e1 akce " + roakce.getRoakIdno() + " odebr\u00e1na z krou\u017eku " + krouzek.getKod()));
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
		} catch (Exception e) {
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Nelze odebrat rozvrhovou akci " + roakce.getShortDescription() + " z krou\u017eku " + krouzek.getNazev(), e));
		} finally {
			// Runs on every exit, including the early return after the dialog, so the progress
			// indicator never stays on.
			workspace.getStatusLine().setProgress(false);
		}
	}
	
	@Override
	public void pridejAkciDoKrouzku(RozvrhovaAkce roakce, List<Krouzek> krouzky) {
		// The loop iterates over its own copy, so it is unaffected if the passed list changes
		// while groups are being added.
		if (krouzky == null) return;
		krouzky = new ArrayList<Krouzek>(krouzky);
		StringBuilder names = new StringBuilder();
		// One undo step covers the whole batch; the internal calls are told not to create their
		// own. The step is recorded even when some additions were skipped or failed.
		List<Krouzek> puvodniStav = new ArrayList<Krouzek>(roakce.getKrouzky());
		for (Krouzek kr : krouzky) {
			internalPridejAkciDoKrouzku(roakce, kr, false);
			StringUtils.attachDelimited(names, kr.getNazev());
		}
		reUndoManager.addOperation(new UndoKrouzkyAkceChanged(puvodniStav, "P\u0159id\u00e1ny krou\u017eky " + names.toString() + " k akci " + roakce.getShortDescription(), roakce));
	}
	
	@Override
	public void pridejAkciDoKrouzku(RozvrhovaAkce roakce, Krouzek krouzek) {
		internalPridejAkciDoKrouzku(roakce, krouzek, true);
	}
	
	private void internalPridejAkciDoKrouzku(RozvrhovaAkce roakce, Krouzek krouzek, boolean vytvaretUndoOperaci) {
		// A group that is not fully loaded is rejected silently, with no dialog or log entry.
		if (roakce == null || krouzek == null || roakce.getRoakIdno() == null || !krouzek.isFullyLoaded()) return;
		try {
			// The group list is refreshed from the DB rather than taken from the cache, so the
			// duplicate check uses stored data, and the same list is the undo snapshot.
			List<Krouzek> puvodniStav = new ArrayList<Krouzek>(reRozvrhovaAkceManager.obnovKrouzkyRoakce(roakce));
			if (puvodniStav.contains(krouzek)) return; // akce uz v krouzku je
			
			workspace.getStatusLine().setProgress(true);
			logger.info("Pridavam akci " + roakce.getRoakIdno() + " do krouzku " + krouzek.getKod());
			// Zero affected rows means the link was not created; a dialog is shown and no cache is
			// touched.
			if (reRoakceDAO.pridejAkciDoKrouzku(roakce.getRoakIdno(), krouzek.getKod()) == 0) {
				// akce se do krouzku nepridala
				JOptionPane.showMessageDialog(Workspace.getInstance(), "Nelze p\u0159idat akci " + roakce.getShortDescription() + " do krou\u017eku " + krouzek.getNazev());
				return;
			}
			// vzit rozvrh krouzku a pridat do nej akci
			Rozvrh rozvrh = nacachujRozvrhKrouzku(krouzek, false);
			// A timetable loaded from the DB right now already contains the new link, so the check
			// prevents adding the action a second time.
			boolean uzTamJe = (rozvrh != null && rozvrh.getRoakce() != null && rozvrh.getRoakce().contains(roakce));
			
			if (!uzTamJe) {
				if (rozvrh != null && rozvrh.getRoakce() != null) {
					rozvrh.add(roakce);
				}
			}
			reRozvrhovaAkceManager.pridejKrouzekDoKrouzkuRoakce(roakce, krouzek); // do cache RO
			// Created only for single additions; batch additions record one combined step in the
			// caller.
			if (vytvaretUndoOperaci) reUndoManager.addOperation(new UndoKrouzkyAkceChanged(puvodniStav, "P\u0159id\u00e1n krou\u017eek " + krouzek.getNazev() + " k akci " + roakce.getShortDescription(), roakce));
			reCasoprostorManager.nastavKolizeAkce(roakce, true);
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Rozvrhov\u00e1 akce " + roakce.getRoakIdno() + " p\u0159id\u00e1na do krou\u017eku " + krouzek.getKod()));
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
		} catch (Exception e) {
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Nelze p\u0159idat rozvrhovou akci " + roakce.getShortDescription() + " do krou\u017eku " + krouzek.getNazev(), e));
		} finally {
			workspace.getStatusLine().setProgress(false);
		}
	}
	
	@Override
	public void pridejKolizeRoakce(AkceAlternativeParams akceParams, Kolize kolize) {
		RozvrhovaAkce akce = akceParams.getRozvrhovaAkce();
		DenVTydnu den = akceParams.getDen();
		KontrolaKolize kontrolaKolize = reKontrolyManager.getKolizeByTyp(REKontrolyManager.KONTROLA_KOLIZE_KROUZEK_ROZVRH);
		List<Krouzek> list = null;
		if (akceParams.getKrouzekAlternative() != null) {
			list = new ArrayList<Krouzek>(4);
			list.add(akceParams.getKrouzekAlternative());
			if (akceParams.paramsAreAdded()) {
				RoakceUtils.addAllIfNotContained(list, akce.getKrouzky());
			}
		} else {
			// krouzky akce a navic krouzky ostatnich akci ze skupiny
			list = new ArrayList<Krouzek>(akce.getKrouzky());
			if (akce.getSkraIdno() != null) {
				SkupinaRozvrhovychAkci skupinaAkci = reRozvrhovaAkceManager.getSkupinaAkci(akce.getSkraIdno());
				for (RozvrhovaAkce rozvrhovaAkce : skupinaAkci.getAkce()) {
					if (!rozvrhovaAkce.equals(akce)) {
						for (Krouzek krouzek : rozvrhovaAkce.getKrouzky()) {
							if (!list.contains(krouzek)) {
								list.add(krouzek);
							}
						}
					}
				}
			}
		}
		
		if (list != null) {
			// Iterates over a copy, so the lists read from the action and its action group are not
			// the ones being looped over.
			list = new ArrayList<Krouzek>(list);
			for (Krouzek kr : list) {
				// Null and invalid groups are skipped, so their timetables are never loaded.
				if (kr != null && kr.isPlatny()) {
					Rozvrh rozvrh = nacachujRozvrhKrouzku(kr, false);
					if (rozvrh == null) continue;
					for (RozvrhovaAkce akce2 : rozvrh.getRoakce()) {
						// The action's own entry in the group timetable is passed too; whether it
						// counts as a collision with itself is decided inside jeKolizeDvouAkci.
						if (RoakceUtils.jeKolizeDvouAkci(akce, den,  akceParams.getSkutHodOd(), akceParams.getSkutHodDo(), akceParams.getTyden(),
														 akceParams.getTydenOd(), akceParams.getTydenDo(), akce2, true, false, kontrolaKolize)) {
							// The item records the colliding action's actual hours and the group
							// through which it was found.
							kolize.getItems().add(new KrouzekRozvrhKolizeItem(akce, akce2.getHodSkutOd(), akce2.getHodSkutDo(), kr, akce2));
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean pridejKrouzek(Krouzek krouzek) {
		try {
			// The owner is set on the passed object before the insert, so it stays set even if the
			// insert fails.
			krouzek.setOwner(reRozvrharManager.getAktualniUzivatel().getUsername());
			// Anything other than exactly one inserted row becomes an exception, so it is reported
			// by the same catch block as DB errors.
			if (reKrouzekDAO.insertkrouzek(krouzek) != 1) {
				throw new RuntimeException("Kroužek nebyl do databáze přidán");
			}
			// The map is updated only after the DB succeeds; if getKrouzkyMap loads the map right
			// now, the new group is already in it and put replaces it with this instance.
			getKrouzkyMap().put(krouzek.getKod(), krouzek);
			return true;
		} catch (Exception e) {
			logger.error("Pri pridavani krouzku", e);
			JOptionPane.showMessageDialog(null, "Nastala chyba při přidávání kroužku:\n" + e.getMessage(), "Chyba",
										  JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	@Override
	public boolean upravKrouzek(Krouzek krouzek) {
		try {
			// Exactly one updated row is expected; otherwise the error path below reports the
			// failure and returns false.
			if (reKrouzekDAO.updateKrouzek(krouzek) != 1) {
				throw new RuntimeException("Kroužek nebyl v databázi upraven");
			}
			// The group is stored under its current code, replacing any cached entry with that
			// code.
			getKrouzkyMap().put(krouzek.getKod(), krouzek);
			return true;
		} catch (Exception e) {
			logger.error("Pri uprave krouzku", e);
			JOptionPane.showMessageDialog(null, "Nastala chyba při úpravě kroužku:\n" + e.getMessage(), "Chyba",
										  JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	@Override
	public boolean smazKrouzek(Krouzek krouzek) {
		try {
			if (reKrouzekDAO.deleteKrouzek(krouzek) != 1) {
				throw new RuntimeException("Kroužek nebyl z databáze smazán");
			}
			// onDeleted runs before the group leaves the map and before listeners get the
			// KrouzekSmazanMessage.
			krouzek.onDeleted();
			getKrouzkyMap().remove(krouzek.getKod());
			MessageSender.getInstance().sendMessage(new KrouzekSmazanMessage(krouzek));
			return true;
		} catch (Exception e) {
			logger.error("Pri mazani krouzku", e);
			JOptionPane.showMessageDialog(null, "Nastala chyba při mazání kroužku:\n" + e.getMessage(), "Chyba",
										  JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	@Override
	public boolean mohuMenitKrouzek(Krouzek krouzek) {
		// Editing rights are decided from the group's owner by the rozvrhar manager, the same rule
		// as for actions.
		return reRozvrharManager.mohuMenitAkci(krouzek.getOwner());
	}
	
	public void setStaticCacheObdobi(Cache staticCacheObdobi) {
		this.staticCacheObdobi = staticCacheObdobi;
	}
	
	public void setReKrouzekDAO(REKrouzekDAO reKrouzekDAO) {
		this.reKrouzekDAO = reKrouzekDAO;
	}
	
	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}
	
	public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
		this.reRoakceDAO = reRoakceDAO;
	}
	
	public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}
	
	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}
	
	public void setToolLog(ToolLog toolLog) {
		this.toolLog = toolLog;
	}
	
	public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}
	
	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}
	
	public void setReUndoManager(REUndoManager reUndoManager) {
		this.reUndoManager = reUndoManager;
	}
	
	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}
	
	public void setStaticCacheRok(Cache staticCacheRok) {
		this.staticCacheRok = staticCacheRok;
	}
	
	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}
	
	/**
	 * Task pro ziskani rozvrhu krouzku
	 */
	private class TaskNacachujRozvrhKrouzku extends RETwoPartTask<Rozvrh> {
		private Krouzek krouzek;
		
		public TaskNacachujRozvrhKrouzku(Krouzek krouzek) {
			// The task description includes the group code when a group is given.
			super(false, true, RETask.PRIORITY_NORMAL, false, "Načtení rozvrhu kroužku" + (krouzek == null ? "" : ": " + krouzek.getKod()));
			this.krouzek = krouzek;
		}
		
		/**
		 * Zkus ziskat rozvrh krouzku z cache
		 * @return Vysledek s rozvrhem, kdyz je v cache, jinak null
		 */
		@Override
		protected RETaskPartResult<Rozvrh> runPartOne() {
			// A null group yields RESULT_NULL, a non-null result, so part two returns it without
			// querying the DB; a plain null means a cache miss.
			if (krouzek == null) return RETaskPartResult.RESULT_NULL;
			String key = getKrouzekRozvrhKey(krouzek);
			Rozvrh result = (Rozvrh) staticCacheObdobi.get(key);
			return (result == null ? null : new RETaskPartResult<Rozvrh>(result));
		}
		
		/**
		 * Ziskej rozvrh krouzku z cache, pripadne z DB
		 */
		@Override
		protected RETaskPartResult<Rozvrh> runPartTwo() {
			// Part two repeats the cache lookup, so it works on its own and only queries the DB on
			// a miss.
			RETaskPartResult<Rozvrh> result = this.runPartOne();
			if (result != null) return result;
			
			Rozvrh rozvrh = reRoakceDAO.selectRozvrh(krouzek, true);
			// The loaded timetable is stored under the key for the currently selected year and
			// semester.
			ulozRozvrhKrouzkuDoCache(krouzek, rozvrh); // do cache pro aktualni obdobi
			return new RETaskPartResult<Rozvrh>(rozvrh);
		}
	}
}
