/*
 * Manages schedule actions (RozvrhovaAkce) between the GUI layers, one shared in-memory cache and
 * RERoakceDAO. Reads try the cache first and fall back to the DAO. Writes go to the DAO, record
 * undo operations, drop or refresh the dependent caches of rooms, teachers, plans, subjects and
 * action groups, and send messages so views repaint. save is the central write path, which
 * obnovSmazanouRoakci also ends in; a failed save stores the error on the action and moves it into
 * the collision layer. Three inner tasks, run through RETaskManager, bulk-load the Krouzek, Ucitel
 * and StudijniPlan schedules of a displayed schedule into the other managers' caches.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.exceptions.RERoakceUpdateException;
import cz.zcu.stag.rozvrheditor.exceptions.TooManyDBItemsException;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDatumy;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYKrouzky;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYMistnosti;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPlany;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPredmety;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYTyp;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYUcitele;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayerList;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.ParametryNovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.PoctyObjektu;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.RozvrhPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhKrouzkuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhPlanuRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhUciteluItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnuSearchable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItemSearchable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SearchableVse;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaResult;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.REAbstractTask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceCreated;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceDeleted;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceGrupy;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceOdeberZeSkupiny;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakcePridejDoSkupiny;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoSkupinaZmenaPlanu;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSavedMessage;
import cz.zcu.stag.rozvrheditor.utils.ApplicationLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Implementace manageru, ktery obstarava praci s rozvrhovymi akcemi.
 */
public class RERozvrhovaAkceManagerImpl implements RERozvrhovaAkceManager {

	/**
	 * Upper bound on the actions selectRozvrh returns. A larger result is cut to its first entries
	 * after a dialog whose text repeats the number 500 literally, so the constant and the text
	 * must change together.
	 */
	private static final int MAX_POCET_RA_ROZVRHU = 500;

	private static final Logger logger = Logger.getLogger(RERozvrhovaAkceManagerImpl.class);

	/**
	 * Evaluated once when the class loads, so a logging level changed later at runtime is not
	 * reflected in this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * One cache holds both single actions and action groups; the two key prefixes below keep their
	 * entries apart.
	 */
	private Cache rozvrhoveAkceCache;
	private RERoakceDAO reRoakceDAO;
	private RECasoprostorManager reCasoprostorManager;
	private REUcitelManager reUcitelManager;
	private REKrouzekManager reKrouzekManager;
	private REPredmetManager rePredmetManager;
	private REPlanManager rePlanManager;
	private RERozvrharManager reRozvrharManager;
	private GUIRozvrhManager guiRozvrhManager;
	private REKontrolyManager reKontrolyManager;
	private REUndoManager reUndoManager;
	private REZakazanaAkceManager reZakazanaAkceManager;
	private CommonProgramSettings commonProgramSettings;
	private RETaskManager reTaskManager;
	private ToolLog toolLog;
	private Workspace workspace;

	/**
	 * Key prefixes: action 42 is stored as "roakce_42" and group 7 as "skra_7", so equal numeric
	 * ids of the two kinds never meet in the shared cache.
	 */
	private static final String CACHE_ITEM = "roakce_";
	private static final String CACHE_ITEM_SKUPINA_RA = "skra_";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean save(RozvrhovaAkce akce) {
		// For an action with isFiktivni() only its collisions are recomputed and true is returned;
		// nothing reaches the DAO or the cache.
		if (akce.isFiktivni()) {
			//fiktivni akce se neukladaji
			reCasoprostorManager.nastavKolizeAkce(akce, true);
			return true;
		}
		// Read-only actions and actions outside the current period are skipped but still report
		// true, so a caller cannot tell a skipped save from a stored one by the result.
		if (akce.isReadOnly() || !akce.patriDoAktualnihoObdobi()) {
			return true;
		}
		try {
			// The progress indicator is switched off at the end of the success path or inside
			// zpracujVyjimkuPriUlozeniAkce on the handled failures.
			workspace.getStatusLine().setProgress(true);
			//provedeme vynucene kontroly
			KontrolaResult kontrolaResult = reKontrolyManager.provedVynuceneKontrolyAkce(akce);
			// Any finding of the forced checks blocks the save. The findings are joined into one
			// text: two items A and B give "Vynucené kontroly: nameA: textA, nameB: textB", one
			// item uses the singular prefix. The action is then handled like a failed save and
			// false is returned.
			if (kontrolaResult.getItems().size() > 0) {
				String s = kontrolaResult.getItems().size() > 1 ? "Vynucené kontroly: " : "Vynucená kontrola: ";
				int i = 0;
				for (ObecnaKontrolaResultItem item : kontrolaResult.getItems()) {
					if (i > 0) {
						s += ", ";
					}
					s += item.getKontrola().getNazevKontroly() + ": " + item.getText();
					i++;
				}
				zpracujVyjimkuPriUlozeniAkce(akce, null, s, true);
				return false;
			}
			// Runs before the insert, so the subject's plan schedules and cached action count are
			// rebuilt later including the new action.
			if (akce.getRoakIdno() == null && akce.getPredmet() != null) {
				//nova akce predmetu, rusim cache rozvrhu planu a poctu RA predmetu
				rePlanManager.smazCacheRozvrhuPlanuPredmetu(akce.getPredmet());
				rePredmetManager.smazPocetRAPredmetuZCache(akce.getPredmet());
			}
			// For a new duplicate whose source has krouzky, further teachers or forbidden-action
			// items, the insert happens here first so the copied items can be attached to a stored
			// action.
			if (akce.getRoakIdno() == null && akce.getDuplikovanoZAkce() != null) {
				/**
				 * Speciální řešení pro duplikaci akce, kdy se kopírují kroužky, další učitelé a zakázané akce zdrojové akce.
				 * Insert se dělá bez přiřazené místnosti, místnost se po doplnění vrátí zpět.
				 */
				RozvrhovaAkce duplSource = akce.getDuplikovanoZAkce();
				List<Krouzek> krouzkyOrig = duplSource.getKrouzky();
				List<UcitelRozvrhoveAkce> ucitOrig = duplSource.getDalsiUcitele();
				ZakazanaAkceList zaOrig = duplSource.getZakazaneAkce();
				if (krouzkyOrig.size() > 0 || ucitOrig.size() > 0 || (zaOrig.getItems() != null && zaOrig.getItems().size() > 0)) {
					Mistnost backupMistnost = akce.getMistnost();
					try {
						// The room is blank only for this insert; the finally below puts the
						// backup back even when an exception leaves the block.
						akce.setMistnost(null);
						reRoakceDAO.insert(akce);
						saveRoakceToCache(akce);
						reUndoManager.addOperation(new UndoRoakceCreated(akce));
						//nastavim tydny parametru novych akci dle nove akce
						commonProgramSettings.getParametryNovychAkci().nastavTydnyDleNoveAkce(akce);
						// The source link is cleared before copying, so a later save of the same
						// action does not run the duplication branch again.
						akce.vynulujDuplikovanoZAkce();
						// Undo recording is switched off while the copied items are attached, so
						// undo holds only the UndoRoakceCreated entry for the duplicate; the
						// previous flag value is returned and restored in the finally.
						boolean nepridavatZaloha = reUndoManager.nastavTedNepridavatPolozky(true);
						try {
							reKrouzekManager.pridejAkciDoKrouzku(akce, krouzkyOrig);
							reUcitelManager.pridejDalsiUciteleAkce(akce, ucitOrig);
							reZakazanaAkceManager.pridejZAList(akce, zaOrig.getItems());
						} finally {
							reUndoManager.nastavTedNepridavatPolozky(nepridavatZaloha);
						}
					} finally {
						akce.setMistnost(backupMistnost);
					}
				}
			}
			// If the duplication branch has assigned a roakIdno, control takes the update branch
			// here, which writes the restored room. A plain insert records an undo entry; an
			// update records none in this method.
			if (akce.getRoakIdno() == null) {
				reRoakceDAO.insert(akce);
				saveRoakceToCache(akce);
				reUndoManager.addOperation(new UndoRoakceCreated(akce));
			} else {
				reRoakceDAO.update(akce);
				saveRoakceToCache(akce);
			}
			// Flags are reset only after the database write succeeded, so a failed save keeps the
			// action marked as changed.
			akce.updateReadOnlyByOwner(reRozvrharManager);
			akce.setChanged(false);
			akce.setLastSaveException(null);
			//zrusim cache mistnosti obsazenych touto akci
			List<Mistnost> proNacachovani = new ArrayList<Mistnost>(2);
			if (akce.getMistnost() != null) {
				proNacachovani.add(akce.getMistnost());
			}
			if (akce.getDbMistnost() != null && !akce.getDbMistnost().equals(akce.getMistnost())) {
				proNacachovani.add(akce.getDbMistnost());
			}
			akce.setDbMistnost(akce.getMistnost());
			reCasoprostorManager.smazNacachovaneMistnosti(proNacachovani);
			reCasoprostorManager.nacachujMistnosti(proNacachovani, true);
			//zrusim cache ucitelu obsazenych touto akci
			if (!Objects.equals(akce.getDbUcitel(), akce.getUcitel())) {
				if (akce.getDbUcitel() != null) {
					reUcitelManager.smazNacachovanyRozvrhUcitele(akce.getDbUcitel().getUcitel());
				}
				if (akce.getUcitel() != null) {
					reUcitelManager.smazNacachovanyRozvrhUcitele(akce.getUcitel().getUcitel());
				}
			}
			akce.setDbUcitel(akce.getUcitel());
			//pri ukladani zmen seradim i rozvrhy ucitelu, planu a krouzku
			reUcitelManager.seradRozvrhyUciteluRoakce(akce);
			rePlanManager.seradRozvrhyPlanuRoakce(akce);
			reKrouzekManager.seradRozvrhyKrouzkuRoakce(akce);
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Rozvrhová akce (roakidno: " + akce.getRoakIdno() + ") uložena."));
			//vratim akci z koliznich a nastavim jeji kolize
			guiRozvrhManager.getLayers().vratAkciZKoliznich(akce);
			reCasoprostorManager.nastavKolizeAkce(akce, true);
			if (akce.getSkraIdno() != null) {
				//pokud akce patri do skupiny spolecne vyucovanych akci, musim aktualizovat zbytek skupiny
				SkupinaRozvrhovychAkci skupinaAkci = getSkupinaAkci(akce.getSkraIdno());
				// Every other member receives the saved action's time and place attributes, a
				// change message and new collisions; this loop itself calls no DAO method.
				for (RozvrhovaAkce akceVeSkupine : skupinaAkci.getAkce()) {
					if (!akce.equals(akceVeSkupine)) {
						akce.kopirujCasoprostoroveAtributyDoAkce(akceVeSkupine);
						MessageSender.getInstance().sendMessage(new RoakceChangedMessage(akceVeSkupine));
						reCasoprostorManager.nastavKolizeAkce(akceVeSkupine, true);
					}
				}
			}
			MessageSender.getInstance().sendMessage(new RoakceSavedMessage(akce));
			guiRozvrhManager.getGuiPanelRozvrh().repaint();
			workspace.getStatusLine().setProgress(false);
		} catch (REDatabaseException e) {
			zpracujVyjimkuPriUlozeniAkce(akce, e, null, false);
			return false;
		}
		return true;
	}

	/**
	 * Records a failed save on the action. For a forced check e is null and text is wrapped into a
	 * new REDatabaseException; in both cases the action moves into the collision layer, which a
	 * later successful save leaves again.
	 */
	private void zpracujVyjimkuPriUlozeniAkce(RozvrhovaAkce akce, REDatabaseException e, String text, boolean vynucenaKontrola) {
		workspace.getStatusLine().setProgress(false);
		if (e instanceof RERoakceUpdateException) {
		}
		if (!vynucenaKontrola) {
			akce.setLastSaveException(e);
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Nelze uložit rozvrhovou akci", e));
		} else {
			akce.setLastSaveException(new REDatabaseException(text));
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_WARNING, "Nelze uložit rozvrhovou akci: " + text));
		}
		GUIRozvrhLayerList guiRozvrhLayerList = guiRozvrhManager.getLayers();
		guiRozvrhLayerList.presunAkciDoKoliznich(akce);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean obnovSmazanouRoakci(RozvrhovaAkce akce) {
		// Restores a deleted action by inserting it again, caching it and adding it to the layer
		// guiRozvrhManager picks; when no layer fits, the action is stored but not placed.
		try {
			workspace.getStatusLine().setProgress(true);
			reRoakceDAO.insert(akce);
			saveRoakceToCache(akce);
			GUIRozvrhLayer layer = guiRozvrhManager.getNejvhodnejsiVrstvaProAkci(akce);
			if (layer != null) {
				layer.addRoakce(akce);
			}
			workspace.getStatusLine().setProgress(false);
		} catch (REDatabaseException e) {
			workspace.getStatusLine().setProgress(false);
			akce.setLastSaveException(e);
			akce.setChanged(true);
			GUIRozvrhLayerList guiRozvrhLayerList = guiRozvrhManager.getLayers();
			guiRozvrhLayerList.getLayerKolize().addRoakce(akce);
			return false;
		}
		return save(akce);//sem jít musí, aby se nastavil dbMistnost, synchronizace ucitelu apod
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean delete(RozvrhovaAkce akce) {
		// An action with isFiktivni() is only removed from its layer, if it has one; the database,
		// caches and checks are untouched.
		if (akce.isFiktivni()) {
			GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(akce);
			if (layer != null) {
				layer.removeRoakce(akce);
			}
			return true;
		}
		if (akce.isReadOnly() || !akce.patriDoAktualnihoObdobi()) {
			return true;
		}
		try {
			workspace.getStatusLine().setProgress(true);
			//pokud patri do skupiny spole vyucovanych akci, musim aktualizovat zbytek skupiny
			SkupinaRozvrhovychAkci skupinaAkci = null;
			if (akce.getSkraIdno() != null) {
				skupinaAkci = getSkupinaAkci(akce.getSkraIdno());
			}
			List<RozvrhovaAkce> akceVGrupe = null;
			if (akce.getGrupIdno() != null) {
				akceVGrupe = reRoakceDAO.selectRozvrhoveAkceByGrupIdno(akce.getGrupIdno());
			}
			// Only an action with a roakIdno has a database row, so only then is the row deleted
			// and an undo entry recorded.
			if (akce.getRoakIdno() != null) {
				reRoakceDAO.delete(akce);
				reUndoManager.addOperation(new UndoRoakceDeleted(akce));
			}
			akce.invalidate();
			// remove uses the action's equals; with three actions in the grupIdno list, deleting
			// one leaves two and no partner is reloaded.
			if (akceVGrupe != null) {
				akceVGrupe.remove(akce);
				if (akceVGrupe.size() == 1) {
					//ve skupine zbyla jen jedna akce, proto zrušime info o grupidno z té poslední
					akceVGrupe.get(0).setOutOfSync();
					reRoakceDAO.selectRozvrhovaAkce(akceVGrupe.get(0).getRoakIdno());
				}
			}
			if (skupinaAkci != null) {
				skupinaAkci.getAkce().remove(akce);
				if (skupinaAkci.getAkce().size() == 1) {
					//ve skupine zbyla jen jedna akce, proto zruselme info o skraidno z te posledni
					skupinaAkci.getAkce().get(0).setOutOfSync();
					reRoakceDAO.selectRozvrhovaAkce(skupinaAkci.getAkce().get(0).getRoakIdno());
				}
			}
			// After the data work the action leaves its layer and the cache, and the room it used
			// is purged and loaded again.
			GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(akce);
			if (layer != null) {
				layer.removeRoakce(akce);
			}
			removeRozvrhovaAkceFromCache(akce);
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Rozvrhová akce (roakidno: " + akce.getRoakIdno() + ") smazána."));
			reCasoprostorManager.smazNacachovanouMistnost(akce.getMistnost());
			reCasoprostorManager.nacachujMistnostCasoprostor(akce.getMistnost(), true);
			//zrusim cache poctu RA pro dany predmet
			if (akce.getPredmet() != null) {
				rePredmetManager.smazPocetRAPredmetuZCache(akce.getPredmet());
				reKontrolyManager.runKontrolaForPredmet(akce.getPredmet(), reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_PV_POCET_NAROZVRHOVANYCH_AKCI));
			}
			//spustim kontrolu rozvrhovych akci ve dni
			if (akce.getDen() != null) {
				// The KONTROLA_RA_DOBA_PRESUNU check is rerun over the whole schedule from
				// getCelyRozvrhNajednou for the day the deleted action used.
				reKontrolyManager.runForRozvrhoveAkceVeDni(guiRozvrhManager.getCelyRozvrhNajednou(), akce.getDen(), reKontrolyManager
						.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_DOBA_PRESUNU), null);
			}
			workspace.getStatusLine().setProgress(false);
			guiRozvrhManager.getGuiPanelRozvrh().repaint();
		} catch (REDatabaseException e) {
			workspace.getStatusLine().setProgress(false);
			akce.setLastSaveException(e);
			if (e instanceof RERoakceUpdateException) {
			}
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Nelze smazat rozvrhovou akci", e));
			return false;
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RozvrhovaAkce getRozvrhovaAkce(Long roakIdno) {
		// A null id gives null. On a cache miss the action is loaded from the DAO and cached; a
		// loaded action that saveRoakceToCache refuses (non-positive id or isFiktivni) is still
		// returned, so later calls query the DAO again.
		if (roakIdno == null) {
			return null;
		}
		String key = CACHE_ITEM + roakIdno;
		RozvrhovaAkce result = (RozvrhovaAkce) rozvrhoveAkceCache.get(key);
		if (result == null) {
			result = saveRoakceToCache(reRoakceDAO.selectRozvrhovaAkce(roakIdno));
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SkupinaRozvrhovychAkci getSkupinaAkci(Long skraIdno) {
		// On a miss the group row is loaded and cached, then its member list is filled from the
		// DAO by skraIdno; when the DAO returns no group, null is returned and no members are
		// loaded.
		if (skraIdno == null) {
			return null;
		}
		String key = CACHE_ITEM_SKUPINA_RA + skraIdno;
		SkupinaRozvrhovychAkci result = (SkupinaRozvrhovychAkci) rozvrhoveAkceCache.get(key);
		if (result == null) {
			result = saveSkupinaAkciToCache(reRoakceDAO.selectSkupinaAkci(skraIdno));
			if (result != null) {
				result.setAkce(reRoakceDAO.selectRozvrhoveAkceBySkraIdno(skraIdno));
			}
		}
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SkupinaRozvrhovychAkci saveSkupinaAkciToCache(SkupinaRozvrhovychAkci skupinaRozvrhovychAkci) {
		// A null group is returned as null without a cache write, which lets getSkupinaAkci pass a
		// missing DAO result straight through.
		if (skupinaRozvrhovychAkci == null) {
			return null;
		}
		String key = CACHE_ITEM_SKUPINA_RA + skupinaRozvrhovychAkci.getSkraIdno();
		rozvrhoveAkceCache.insert(key, skupinaRozvrhovychAkci);
		return skupinaRozvrhovychAkci;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SkupinaRozvrhovychAkci getSkupinaAkciFromCache(Long skraIdno) {
		// Lookup only: unlike getSkupinaAkci, a miss returns null without a database query.
		if (skraIdno == null) {
			return null;
		}
		String key = CACHE_ITEM_SKUPINA_RA + skraIdno;
		return (SkupinaRozvrhovychAkci) rozvrhoveAkceCache.get(key);
	}

	/**
	 * Dropping the entry makes the next getSkupinaAkci reload the group and its member list from
	 * the DAO.
	 */
	private void smazSkupinuAkciZCache(Long skraIdno) {
		if (skraIdno == null) {
			return;
		}
		String key = CACHE_ITEM_SKUPINA_RA + skraIdno;
		rozvrhoveAkceCache.remove(key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RozvrhovaAkce getRozvrhovaAkceFromCache(Long roakIdno) {
		// There is no null check: a null id builds the key "roakce_null", which is only looked up.
		return (RozvrhovaAkce) rozvrhoveAkceCache.get(CACHE_ITEM + roakIdno);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeRozvrhovaAkceFromCache(RozvrhovaAkce akce) {
		// Actions without a positive roakIdno are never cached by saveRoakceToCache, so there is
		// nothing to remove for them.
		if (akce != null && akce.getRoakIdno() != null && akce.getRoakIdno() > 0) {
			rozvrhoveAkceCache.remove(CACHE_ITEM + akce.getRoakIdno());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RozvrhovaAkce saveRoakceToCache(RozvrhovaAkce akce) {
		// Only actions with a positive roakIdno that are not isFiktivni are stored; the argument
		// is returned in every case, so callers can wrap a DAO call directly.
		if (akce != null && akce.getRoakIdno() != null && akce.getRoakIdno() > 0 && !akce.isFiktivni()) {
			rozvrhoveAkceCache.insert(CACHE_ITEM + akce.getRoakIdno(), akce);
		}
		return akce;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Rozvrh selectRozvrh(RozvrhSearchCriterium searchBy) {
		// Without a base criterion an empty Rozvrh is returned and the DAO is not called.
		if (searchBy == null || searchBy.getBaseCriterium() == null) {
			return new Rozvrh();
		}
		OsaY osay = guiRozvrhManager.getGuiPanelRozvrh().getOsaY();
		try {
			// A SearchableToRozvrhVse criterion is rebuilt from the items of every type on the
			// current Y axis, keeping the original roakce filter; axis types other than the seven
			// listed add nothing.
			if (searchBy.getBaseCriterium() instanceof SearchableToRozvrhVse) {
				SearchableToRozvrhVse searchVse = new SearchableToRozvrhVse();
				for (int i = 0; i < osay.getOsaTypy().size(); i++) {
					final OsaYTyp osaYTyp = osay.getOsaTypy().get(i);
					if (osaYTyp instanceof OsaYKrouzky) {
						searchVse.setKrouzky(((OsaYKrouzky) osaYTyp).getItems());
					} else if (osaYTyp instanceof OsaYMistnosti) {
						searchVse.setMistnosti(((OsaYMistnosti) osaYTyp).getItems());
					} else if (osaYTyp instanceof OsaYUcitele) {
						searchVse.setUcitele(((OsaYUcitele) osaYTyp).getItems());
					} else if (osaYTyp instanceof OsaYDnyVTydnu) {
						searchVse.setDny(((OsaYDnyVTydnu) osaYTyp).getItems());
					} else if (osaYTyp instanceof OsaYDatumy) {
						searchVse.setDatumy(((OsaYDatumy) osaYTyp).getItems());
					} else if (osaYTyp instanceof OsaYPredmety) {
						searchVse.setPredmety(((OsaYPredmety) osaYTyp).getItems());
					} else if (osaYTyp instanceof OsaYPlany) {
						searchVse.setPlany(((OsaYPlany) osaYTyp).getItems());
					}
				}
				searchBy = new RozvrhSearchCriterium(searchVse, searchBy.getRoakceFilter());
			}
			// Day and calendar criteria need a single axis that is not a day axis. Only the first
			// axis type found, in the order OsaYKrouzky, OsaYMistnosti, OsaYUcitele, OsaYPredmety,
			// OsaYPlany, supplies items. The IllegalArgumentException is not caught here and
			// reaches the caller.
			if (searchBy.getBaseCriterium() instanceof DenVTydnu || searchBy.getBaseCriterium() instanceof KalendarItem) {
				SearchableVse searchableVse;
				if (searchBy.getBaseCriterium() instanceof DenVTydnu) {
					searchableVse = new DenVTydnuSearchable((DenVTydnu) searchBy.getBaseCriterium());
				} else {
					searchableVse = new KalendarItemSearchable((KalendarItem) searchBy.getBaseCriterium());
				}
				if (!osay.isSingleOsa() || osay.isDnovaOsa()) {
					throw new IllegalArgumentException("Nelze vyhledavat podle dne kdyz jsou na ose Y rozvrhu vybrany dny nebo datumy nebo když je osa složená ze dvou položek!");
				}
				//nastavim polozky hlavniho typu osy Y
				if (osay.obsahujeTypOsy(OsaYKrouzky.class)) {
					searchableVse.setKrouzky(((OsaYKrouzky) osay.getHlavniTyp()).getItems());
				} else if (osay.obsahujeTypOsy(OsaYMistnosti.class)) {
					searchableVse.setMistnosti(((OsaYMistnosti) osay.getHlavniTyp()).getItems());
				} else if (osay.obsahujeTypOsy(OsaYUcitele.class)) {
					searchableVse.setUcitele(((OsaYUcitele) osay.getHlavniTyp()).getItems());
				} else if (osay.obsahujeTypOsy(OsaYPredmety.class)) {
					searchableVse.setPredmety(((OsaYPredmety) osay.getHlavniTyp()).getItems());
				} else if (osay.obsahujeTypOsy(OsaYPlany.class)) {
					searchableVse.setPlany(((OsaYPlany) osay.getHlavniTyp()).getItems());
				}
				searchBy = new RozvrhSearchCriterium(searchableVse, searchBy.getRoakceFilter());
			}
		} catch (TooManyDBItemsException e) {
			JOptionPane
					.showMessageDialog(
							Workspace.getInstance().getFrame(),
							"Tento rozvrh je bohužel příliš komplexní, u každého druhu položek použitých pro výběr z databáze (učitelé, kroužky, předměty, místnosti, ...)\n"
									+ "je limit 1000 těchto položek (interní záležitost). Zmenšete, prosím, rozsah požadovaného rozvrhu nebo se obraťte na autory aplikace");
			return new Rozvrh(new ArrayList<RozvrhovaAkce>(0), searchBy);
		}
		// When a Rocnik is searched and differs from the stored value, or none is stored, the
		// settings adopt it: settings holding 2 and a criterion for 3 end with 3. Equal values
		// cause no settings write.
		if (searchBy.getBaseCriterium() instanceof Rocnik) {
			Rocnik rocnik = (Rocnik) searchBy.getBaseCriterium();
			Integer actRocnik = commonProgramSettings.getPredmetyOboruSettings().getRocnik();
			if (actRocnik == null || !actRocnik.equals(rocnik.getRocnik())) {
				commonProgramSettings.getPredmetyOboruSettings().setRocnik(rocnik.getRocnik());
				commonProgramSettings.setPredmetyOboruSettings(commonProgramSettings.getPredmetyOboruSettings(), false);
			}
		}
		Rozvrh rozvrh = reRoakceDAO.selectRozvrh(searchBy, false);
		// Example: 730 actions trigger the dialog and a new Rozvrh with subList(0, 500), the first
		// 500 actions, under the same search criterion.
		if (rozvrh != null && rozvrh.getRoakce() != null && rozvrh.getRoakce().size() > MAX_POCET_RA_ROZVRHU) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "V takto vybraném rozvrhu by bylo zobrazeno " + rozvrh.getRoakce().size()
					+ " rozvrhových akcí!\nProgram proto uměle tento počet omezí, bude zobrazeno pouze 500 z nich!\nDoporučujeme použít vyhledávací filtr RA.");
			rozvrh = new Rozvrh(rozvrh.getRoakce().subList(0, MAX_POCET_RA_ROZVRHU), rozvrh.getSearchCriterium());
		}
		// Each returned action is cached, so later getRozvrhovaAkce calls by id find it without a
		// query.
		for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
			saveRoakceToCache(akce);
		}
		return rozvrh;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<UcitelRozvrhoveAkce> obnovDalsiUciteleRoakce(RozvrhovaAkce akce) {
		// Reloads the further teachers from the DAO, replaces the list on the action and asks
		// views to repaint it; a null action or one without roakIdno gets a new empty list that is
		// attached to nothing.
		if (akce != null && akce.getRoakIdno() != null) {
			ApplicationLogger.getLogger().debug("Manager: další učitelé akce " + akce.getRoakIdno());
			List<UcitelRozvrhoveAkce> result = reRoakceDAO.selectDalsiUcitele(akce.getRoakIdno());
			akce.setDalsiUcitele(result);
			MessageSender.getInstance().sendMessage(new RoakceMustRepaintMessage(akce));
			return result;
		}
		return new ArrayList<UcitelRozvrhoveAkce>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pridejUciteleDoDalsichUciteluRoakce(RozvrhovaAkce akce, UcitelRozvrhoveAkce ucitel) {
		// Changes the in-memory list only; contains uses equals, so an equal teacher is not added
		// twice, and a null list is left as it is.
		List<UcitelRozvrhoveAkce> list = akce.getDalsiUcitele();
		if (list != null && !list.contains(ucitel)) {
			list.add(ucitel);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void odeberUciteleZDalsichUciteluRoakce(RozvrhovaAkce akce, UcitelRozvrhoveAkce ucitel) {
		// Removes the first equal entry from the in-memory list; nothing is written to the
		// database.
		List<UcitelRozvrhoveAkce> list = akce.getDalsiUcitele();
		if (list != null) {
			list.remove(ucitel);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Krouzek> obnovKrouzkyRoakce(RozvrhovaAkce akce) {
		// Same pattern as obnovDalsiUciteleRoakce, applied to the action's krouzky.
		if (akce != null && akce.getRoakIdno() != null) {
			ApplicationLogger.getLogger().debug("Manager: kroužky akce " + akce.getRoakIdno());
			List<Krouzek> result = reRoakceDAO.selectKrouzkyRoakce(akce.getRoakIdno());
			akce.setKrouzky(result);
			MessageSender.getInstance().sendMessage(new RoakceMustRepaintMessage(akce));
			return result;
		}
		return new ArrayList<Krouzek>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void pridejKrouzekDoKrouzkuRoakce(RozvrhovaAkce akce, Krouzek krouzek) {
		// In-memory only; duplicates by equals and null lists are skipped.
		List<Krouzek> list = akce.getKrouzky();
		if (list != null && !list.contains(krouzek)) {
			list.add(krouzek);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void odeberKrouzekZKrouzkuRoakce(RozvrhovaAkce akce, Krouzek krouzek) {
		// Removes the first equal krouzek from the in-memory list only.
		List<Krouzek> list = akce.getKrouzky();
		if (list != null) {
			list.remove(krouzek);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void grupujAkce(List<RozvrhovaAkce> akce) {
		// Grouping and ungrouping share internalGrupujAkce, so its rules on list size and saved
		// state apply to both.
		internalGrupujAkce(akce, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void odgrupujAkci(RozvrhovaAkce akce) {
		// The DAO supplies every action sharing the grupIdno, so the whole group is dissolved
		// rather than only the given action.
		if (akce == null || akce.getGrupIdno() == null) {
			return;
		}
		internalGrupujAkce(reRoakceDAO.selectRozvrhoveAkceByGrupIdno(akce.getGrupIdno()), false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void rereadRozvrhovaAkce(RozvrhovaAkce akce) {
		// Local state is reset before the reload; the message carries the object the DAO returned,
		// which is not necessarily the instance passed in.
		akce.setChanged(false);
		akce.setOutOfSync();
		akce.setLastSaveException(null);
		RozvrhovaAkce akc = saveRoakceToCache(reRoakceDAO.selectRozvrhovaAkce(akce.getRoakIdno()));
		MessageSender.getInstance().sendMessage(new RoakceChangedMessage(akc));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void nactiRozvrhyKrouzkuRozvrhu(Rozvrh rozvrh, boolean onBackground) {
		// Each loader is wrapped in a task and handed to reTaskManager; onBackground is passed on
		// to runTask unchanged.
		reTaskManager.runTask(new TaskNactiRozvrhyKrouzkuRozvrhu(rozvrh), onBackground);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void nactiRozvrhyUciteluRozvrhu(Rozvrh rozvrh, boolean onBackground) {
		reTaskManager.runTask(new TaskNactiRozvrhyUciteluRozvrhu(rozvrh), onBackground);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void nactiRozvrhyPlanuRozvrhu(Rozvrh rozvrh, boolean onBackground) {
		reTaskManager.runTask(new TaskNactiRozvrhyPlanuRozvrhu(rozvrh), onBackground);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void nactiPosledniRozvrhovaAkceOwnera(ParametryNovychAkci parametryNovychAkci) {
		// Hands the current user's username, the selected semester and year, and the given
		// parameters object to the DAO; this method returns nothing.
		reRoakceDAO.selectPosledniRozvrhovaAkceOwnera(reRozvrharManager.getAktualniUzivatel().getUsername(), commonProgramSettings.getVybranySemestr(),
				commonProgramSettings.getVybranyRok(), parametryNovychAkci);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PoctyObjektu selectPoctyObjektuVDB(String rokVarianty) {
		return reRoakceDAO.selectPoctyObjektuVDB(rokVarianty);
	}

	/**
	 * Fewer than two actions is a no-op. Any changed or new action raises RERoakceUpdateException
	 * before an undo entry or DAO call; every failure ends in a dialog and the finally switches
	 * the progress indicator off.
	 */
	private void internalGrupujAkce(List<RozvrhovaAkce> akce, boolean grupuj) {
		if (akce == null || akce.size() < 2) {
			return;
		}
		try {
			for (RozvrhovaAkce akc : akce) {
				if (akc.isChanged() || akc.isNew()) {
					throw new RERoakceUpdateException("Akce určené ke spojení/rozpojení do/ze skupiny musejí být nejprve v pořádku uloženy v databázi!");
				}
			}
			// The undo entry is added before the database write.
			reUndoManager.addOperation(new UndoRoakceGrupy(grupuj, akce));
			workspace.getStatusLine().setProgress(true);
			reRoakceDAO.grupujAkce(akce, grupuj);
			//zrusim cache poctu RA pro dany predmet
			REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(akce.get(0).getPredmet());
			//posilam messages
			for (RozvrhovaAkce akc : akce) {
				MessageSender.getInstance().sendMessage(new RoakceChangedMessage(akc));
			}
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, grupuj ? "Rozvrhové akce byly spojeny do skupiny." : "Rozvrhové akce byly odebrány ze skupiny."));
		} catch (REDatabaseException e) {
			logger.error("Nelze spojit/rozpojit do/ze skupiny rozvrhovou akci", e);
			JOptionPane.showMessageDialog(null, "Nelze spojit/rozpojit do/ze skupiny rozvrhovou akci: " + e.getMessage());
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_WARNING, "Nelze spojit/rozpojit do/ze skupiny rozvrhovou akci", e));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Nelze spojit/rozpojit do/ze skupiny rozvrhovou akci: " + e.getMessage());
			logger.warn(e);
		} finally {
			workspace.getStatusLine().setProgress(false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean pridejAkceDoSkupiny(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceDalsi, Integer planSkupiny) {
		return internalPridejAkceDoSkupiny(akceHlavni, akceDalsi, planSkupiny);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean odeberAkciZeSkupiny(RozvrhovaAkce akce) {
		return internalOdeberAkciZeSkupiny(akce);
	}

	/**
	 * Returns true without changes when there is no main action, or when akceDalsi already has a
	 * skraIdno, so actions are not moved between groups this way; a null akceDalsi means only the
	 * main action is processed.
	 */
	private boolean internalPridejAkceDoSkupiny(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceDalsi, Integer planSkupiny) {
		if (akceHlavni == null) {
			return true;
		}
		if (akceDalsi != null && akceDalsi.getSkraIdno() != null) {
			//dalsi akce uz v nejake skupine je, nebudu umoznovat pretahovat mezi skupinami
			return true;
		}
		try {
			// The main action must be saved and have a roakIdno, and both actions must be
			// unchanged and writable; a failed test throws into the handlers below before any undo
			// entry or write.
			if (akceHlavni.isChanged() || akceHlavni.getRoakIdno() == null || (akceDalsi != null && akceDalsi.isChanged())) {
				throw new RERoakceUpdateException("Akce určené k vytvoření skupiny společně vyučovaných musejí být nejprve v pořádku uloženy v databázi!");
			}
			if (akceHlavni.isReadOnly() || (akceDalsi != null && akceDalsi.isReadOnly())) {
				throw new RERoakceUpdateException("Akce určené k vytvoření skupiny společně vyučovaných musíte mít právo upravovat!");
			}
			reUndoManager.addOperation(new UndoRoakcePridejDoSkupiny(akceHlavni, akceDalsi, planSkupiny));
			workspace.getStatusLine().setProgress(true);
			reRoakceDAO.pridejAkceDoSkupiny(akceHlavni, akceDalsi, planSkupiny);
			// The main action is reloaded before the group cache is purged, so the key uses the
			// skraIdno the database now holds; reloaded objects replace the local references.
			akceHlavni.setOutOfSync();
			akceHlavni = reRoakceDAO.selectRozvrhovaAkce(akceHlavni.getRoakIdno());
			//zrusim cache skupiny
			smazSkupinuAkciZCache(akceHlavni.getSkraIdno());
			//posilam messages
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(akceHlavni));
			if (akceDalsi != null) {
				akceDalsi.setOutOfSync();
				akceDalsi = reRoakceDAO.selectRozvrhovaAkce(akceDalsi.getRoakIdno());
				MessageSender.getInstance().sendMessage(new RoakceChangedMessage(akceDalsi));
			}
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Rozvrhové akce byly přidány do skupiny společně vyučovaných."));
			return true;
		} catch (REDatabaseException e) {
			// A database message containing SKRA_OBSAZENI gets its own dialog and no tool-log
			// entry; other database errors are shown and logged, and any other exception is shown
			// and written to the logger.
			if (e.getMessage().contains("SKRA_OBSAZENI")) {
				JOptionPane.showMessageDialog(null, "Nelze přidat akce do skupiny společně vyučovaných akcí, zřejmě je překročen plán skupiny.");
				return false;
			}
			JOptionPane.showMessageDialog(null, "Nelze přidat akce do skupiny společně vyučovaných akcí: " + e.getMessage());
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_WARNING, "Nelze přidat akce do skupiny společně vyučovaných akcí", e));
			return false;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Nelze přidat akce do skupiny společně vyučovaných akcí: " + e.getMessage());
			logger.warn(e);
			return false;
		} finally {
			workspace.getStatusLine().setProgress(false);
		}
	}

	/**
	 * Without an action or a skraIdno this returns true and changes nothing.
	 */
	private boolean internalOdeberAkciZeSkupiny(RozvrhovaAkce akce) {
		if (akce == null || akce.getSkraIdno() == null) {
			return true;
		}
		try {
			if (akce.isChanged() || akce.getRoakIdno() == null) {
				throw new RERoakceUpdateException("Akce určené odebrání ze skupiny společně vyučovaných musejí být nejprve v pořádku uloženy v databázi!");
			}
			SkupinaRozvrhovychAkci skupinaAkci = getSkupinaAkci(akce.getSkraIdno());
			// The partner is the last member in list order that differs from the action; it and
			// the group plan go into the undo entry.
			RozvrhovaAkce hlavniAkce = null;
			for (RozvrhovaAkce akc : skupinaAkci.getAkce()) {
				if (!akc.equals(akce)) {
					hlavniAkce = akc;
				}
			}
			reUndoManager.addOperation(new UndoRoakceOdeberZeSkupiny(hlavniAkce, akce, skupinaAkci.getPlan()));
			workspace.getStatusLine().setProgress(true);
			// The cache entry is dropped after the database write, then the same group object
			// loses the action in memory; with one member left, that member is reloaded and
			// announced.
			reRoakceDAO.odeberAkciZeSkupiny(akce);
			//zrusim cache skupiny
			smazSkupinuAkciZCache(akce.getSkraIdno());
			//odeberu akci ze skupiny
			skupinaAkci.getAkce().remove(akce);
			if (skupinaAkci.getAkce().size() == 1) {
				//ve skupine zbyla jen jedna akce, proto zruselme info o skraidno z te posledni
				RozvrhovaAkce posledniAkce = skupinaAkci.getAkce().get(0);
				posledniAkce.setOutOfSync();
				reRoakceDAO.selectRozvrhovaAkce(posledniAkce.getRoakIdno());
				//posilam message
				MessageSender.getInstance().sendMessage(new RoakceChangedMessage(posledniAkce));
			}
			akce.setOutOfSync();
			akce = reRoakceDAO.selectRozvrhovaAkce(akce.getRoakIdno());
			//posilam message
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(akce));
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Rozvrhová akce byla odebrána ze skupiny společně vyučovaných."));
			return true;
		} catch (REDatabaseException e) {
			JOptionPane.showMessageDialog(null, "Nelze odebrat akci ze skupiny společně vyučovaných akcí: " + e.getMessage());
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_WARNING, "Nelze odebrat akci ze  skupiny společně vyučovaných akcí", e));
			return false;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Nelze odebrat akci ze skupiny společně vyučovaných akcí: " + e.getMessage());
			logger.warn(e);
			return false;
		} finally {
			workspace.getStatusLine().setProgress(false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void ulozSkupinuAkci(SkupinaRozvrhovychAkci skupinaRozvrhovychAkci, Integer puvodniPlan) {
		try {
			// Undo receives the previous plan before the update; the cache takes the group only
			// when the DAO update succeeds, and only DataAccessException is handled.
			reUndoManager.addOperation(new UndoSkupinaZmenaPlanu(skupinaRozvrhovychAkci.getSkraIdno(), puvodniPlan));
			reRoakceDAO.updateSkupinaAkci(skupinaRozvrhovychAkci);
			saveSkupinaAkciToCache(skupinaRozvrhovychAkci);
		} catch (DataAccessException e) {
			if (e.getMessage().contains("SKRA_OBSAZENI")) {
				JOptionPane.showMessageDialog(null, "Nelze změnit plán skupiny - nesmí být menší než obsazení!");
			} else {
				JOptionPane.showMessageDialog(null, "Nelze upravit skupinu společně vyučovaných akcí: " + e.getMessage());
				toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_WARNING, "Nelze upravit skupinu společně vyučovaných akcí", e));
			}
		}
	}

	/**
	 * @param rozvrhoveAkceCache
	 *            the rozvrhoveAkceCache to set
	 */
	public void setRozvrhoveAkceCache(Cache rozvrhoveAkceCache) {
		// Collaborators are assigned only through these setters; no constructor fills them, so
		// each must be set before a method that uses it is called.
		this.rozvrhoveAkceCache = rozvrhoveAkceCache;
	}

	/**
	 * @param reRoakceDAO
	 *            the reRoakceDAO to set
	 */
	public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
		this.reRoakceDAO = reRoakceDAO;
	}

	/**
	 * @param reCasoprostorManager
	 *            the reCasoprostorManager to set
	 */
	public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}

	/**
	 * @param guiRozvrhManager
	 *            the guiRozvrhManager to set
	 */
	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}

	/**
	 * @param toolLog
	 *            the toolLog to set
	 */
	public void setToolLog(ToolLog toolLog) {
		this.toolLog = toolLog;
	}

	/**
	 * @param reUcitelManager
	 *            the reUcitelManager to set
	 */
	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	/**
	 * @param reKrouzekManager
	 *            the reKrouzekManager to set
	 */
	public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
		this.reKrouzekManager = reKrouzekManager;
	}

	/**
	 * @param workspace
	 *            the workspace to set
	 */
	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}

	/**
	 * @param rePredmetManager
	 *            the rePredmetManager to set
	 */
	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}

	/**
	 * @param rePlanManager
	 *            the rePlanManager to set
	 */
	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}

	/**
	 * @param reRozvrharManager
	 *            the reRozvrharManager to set
	 */
	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}

	/**
	 * @param reKontrolyManager
	 *            the reKontrolyManager to set
	 */
	public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
		this.reKontrolyManager = reKontrolyManager;
	}

	/**
	 * @param reUndoManager
	 *            the reUndoManager to set
	 */
	public void setReUndoManager(REUndoManager reUndoManager) {
		this.reUndoManager = reUndoManager;
	}

	/**
	 * @param reZakazanaAkceManager
	 *            the reZakazanaAkceManager to set
	 */
	public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
		this.reZakazanaAkceManager = reZakazanaAkceManager;
	}

	/**
	 * @param commonProgramSettings
	 *            the commonProgramSettings to set
	 */
	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	/**
	 * @param reTaskManager
	 *            the reTaskManager to set
	 */
	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}

	/**
	 * Task ktery nacte rozvrhy kroužků pro vše co už není načteno
	 */
	private class TaskNactiRozvrhyKrouzkuRozvrhu extends RETwoPartTask<Object> {

		/**
		 * Schedule the task works on, built in the constructor from the given one.
		 */
		private Rozvrh rozvrh;

		public TaskNactiRozvrhyKrouzkuRozvrhu(Rozvrh rozvrh) {
			super(false, true, RETask.PRIORITY_DO_ASAP, true, "Načtení rozvrhů všech kroužků přítomných v rozvrhu");
			this.rozvrh = new Rozvrh(rozvrh);
		}

		/**
		 * Collects krouzky that are isPlatny, not yet listed and not cached. When kr is given it
		 * receives their codes as "K1, K2, " for the log line, trailing separator included.
		 */
		private List<Krouzek> getPolozkyCoJesteNemam(StringBuilder kr) {
			List<Krouzek> krouzky = new ArrayList<Krouzek>(4);
			for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
				for (Krouzek krouzek : akce.getKrouzky()) {
					if (krouzek.isPlatny() && !krouzky.contains(krouzek) && !reKrouzekManager.jeRozvrhKrouzkuVCache(krouzek)) {
						krouzky.add(krouzek);
						if (kr != null) {
							kr.append(krouzek.getKod());
							kr.append(", ");
						}
					}
				}
			}
			return krouzky;
		}

		/** {@inheritDoc } */
		@Override
		protected RETaskPartResult<Object> runPartOne() {
			// Part one only decides whether work remains: RESULT_NULL when there is nothing to
			// load, null to go on to part two.
			if (rozvrh == null) {
				return RETaskPartResult.RESULT_NULL;
			}
			final List<Krouzek> krouzky = getPolozkyCoJesteNemam(null);
			return krouzky.isEmpty() ? RETaskPartResult.RESULT_NULL : null;
		}

		/** {@inheritDoc } */
		@Override
		protected RETaskPartResult<Object> runPartTwo() {
			// The list is computed again because the cache may have filled between the two parts.
			StringBuilder kr = new StringBuilder(128);
			final List<Krouzek> krouzky = getPolozkyCoJesteNemam(kr);
			if (krouzky.size() == 0) {
				return null;
			}
			logger.info("Nacitam rozvrhy krouzku: " + kr.toString());
			List<RozvrhKrouzkuItem> krouzkuRozvrhuItems = reRoakceDAO.nactiRozvrhyKrouzku(krouzky);
			// Rows are taken in runs of equal krouzek, each run becoming one schedule: (K1,a1),
			// (K1,a2), (K2, no action) store K1 with a1 and a2 and K2 with an empty schedule. This
			// relies on the DAO returning one krouzek's rows together; a split run is stored
			// twice, the later run last.
			Krouzek lastKrouzek = null;
			Rozvrh actRozvrh = null;
			for (RozvrhKrouzkuItem item : krouzkuRozvrhuItems) {
				Krouzek actKrouzek = item.getKrouzek();
				if (lastKrouzek == null || !lastKrouzek.equals(actKrouzek)) {
					if (lastKrouzek != null) {
						reKrouzekManager.ulozRozvrhKrouzkuDoCache(lastKrouzek, actRozvrh);
					}
					actRozvrh = new Rozvrh(new ArrayList<RozvrhovaAkce>(8), null);
				}
				if (item.getAkce() != null) {
					actRozvrh.add(item.getAkce());
				}
				lastKrouzek = actKrouzek;
			}
			// The last run is stored after the loop; an empty DAO result stores nothing.
			if (lastKrouzek != null && actRozvrh != null) {
				reKrouzekManager.ulozRozvrhKrouzkuDoCache(lastKrouzek, actRozvrh);
			}
			return null;
		}
	}

	/**
	 * Task ktery nacte rozvrhy učitelů pro vše co už není načteno
	 */
	private class TaskNactiRozvrhyUciteluRozvrhu extends RETwoPartTask<Object> {

		private Rozvrh rozvrh;

		public TaskNactiRozvrhyUciteluRozvrhu(Rozvrh rozvrh) {
			super(false, true, RETask.PRIORITY_DO_ASAP, true, "Načtení rozvrhů všech učitelů přítomných v rozvrhu");
			this.rozvrh = new Rozvrh(rozvrh);
		}

		/**
		 * Gathers main and further teachers that are not yet listed and not cached; txt, when
		 * given, receives their names for the log line.
		 */
		private List<Ucitel> getPolozkyCoJesteNemam(StringBuilder txt) {
			List<Ucitel> ucitele = new ArrayList<Ucitel>(4);
			for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
				UcitelRozvrhoveAkce hlavniUcitel = akce.getUcitel();
				if (hlavniUcitel != null && hlavniUcitel.getUcitel() != null && !ucitele.contains(hlavniUcitel.getUcitel())
						&& !reUcitelManager.jeRozvrhUciteleVCache(hlavniUcitel.getUcitel())) {
					ucitele.add(hlavniUcitel.getUcitel());
					if (txt != null) {
						txt.append(hlavniUcitel.getUcitel().getPrijmeniJmeno());
						txt.append(", ");
					}
				}
				for (UcitelRozvrhoveAkce ucitelRozvrhoveAkce : akce.getDalsiUcitele()) {
					Ucitel ucit = ucitelRozvrhoveAkce.getUcitel();
					if (!ucitele.contains(ucit) && !reUcitelManager.jeRozvrhUciteleVCache(ucit)) {
						ucitele.add(ucit);
						if (txt != null) {
							txt.append(ucit.getPrijmeniJmeno());
							txt.append(", ");
						}
					}
				}
			}
			return ucitele;
		}

		/** {@inheritDoc } */
		@Override
		protected RETaskPartResult<Object> runPartOne() {
			if (rozvrh == null) {
				return RETaskPartResult.RESULT_NULL;
			}
			final List<Ucitel> ucitele = getPolozkyCoJesteNemam(null);
			return ucitele.isEmpty() ? RETaskPartResult.RESULT_NULL : null;
		}

		/** {@inheritDoc } */
		@Override
		protected RETaskPartResult<Object> runPartTwo() {
			StringBuilder txt = new StringBuilder(128);
			final List<Ucitel> ucitele = getPolozkyCoJesteNemam(txt);
			if (ucitele.size() == 0) {
				return null;
			}
			logger.info("Nacitam rozvrhy ucitelu: " + txt.toString());
			List<RozvrhUciteluItem> ucitelRozvrhy = reRoakceDAO.nactiRozvrhyUcitelu(ucitele);
			// Same run grouping as for krouzky: each run of equal teachers becomes one cached
			// schedule, and a teacher whose rows have no action gets an empty one.
			Ucitel lastUcitel = null;
			Rozvrh actRozvrh = null;
			for (RozvrhUciteluItem item : ucitelRozvrhy) {
				Ucitel actUcitel = item.getUcitel();
				if (lastUcitel == null || !lastUcitel.equals(actUcitel)) {
					if (lastUcitel != null) {
						reUcitelManager.ulozRozvrhUciteleDoCache(lastUcitel, actRozvrh);
					}
					actRozvrh = new Rozvrh(new ArrayList<RozvrhovaAkce>(8), null);
				}
				if (item.getAkce() != null) {
					actRozvrh.add(item.getAkce());
				}
				lastUcitel = actUcitel;
			}
			if (lastUcitel != null && actRozvrh != null) {
				reUcitelManager.ulozRozvrhUciteleDoCache(lastUcitel, actRozvrh);
			}
			return null;
		}
	}

	/**
	 * Task ktery nacte rozvrhy planů všech akcí rozvrhu
	 */
	private class TaskNactiRozvrhyPlanuRozvrhu extends REAbstractTask<Object> {

		private Rozvrh rozvrh;

		public TaskNactiRozvrhyPlanuRozvrhu(Rozvrh rozvrh) {
			// Runs as a single part; rozvrh is built from the given schedule.
			super(new boolean[] { true }, RETask.PRIORITY_DO_ASAP, true, "Načtení rozvrhů všech studijních plánů přítomných v rozvrhu");
			this.rozvrh = new Rozvrh(rozvrh);
		}

		/** {@inheritDoc } */
		@Override
		public RETaskPartResult<Object> runPart(int partIndex) {
			//nejprve predcachuji vsechny plany predmetu a pak teprve rozvrhy planu
			rePredmetManager.predcachujPlanyPredmetuRozvrhu(rozvrh, false);
			logger.info("Nacitam rozvrhy plánů celého rozvrhu - pro kolize.");
			List<RozvrhPlanuRozvrhuItem> planyRozvrhuItems = reRoakceDAO.nactiRozvrhyPlanuRozvrhu(rozvrh);
			// Same run grouping per StudijniPlan, but whole items, not just their actions, are
			// added to the plan's RozvrhPlanu; a plan whose items carry no action still gets an
			// empty RozvrhPlanu cached.
			StudijniPlan lastPlan = null;
			RozvrhPlanu actRozvrh = null;
			for (RozvrhPlanuRozvrhuItem item : planyRozvrhuItems) {
				StudijniPlan actPlan = item.getPlan();
				if (lastPlan == null || !lastPlan.equals(actPlan)) {
					if (lastPlan != null) {
						rePlanManager.ulozRozvrhPlanuDoCache(lastPlan, actRozvrh);
					}
					actRozvrh = new RozvrhPlanu();
					lastPlan = actPlan;
				}
				if (item.getAkce() != null) {
					actRozvrh.getRozvrhPlanu().add(item);
				}
			}
			if (lastPlan != null && actRozvrh != null) {
				rePlanManager.ulozRozvrhPlanuDoCache(lastPlan, actRozvrh);
			}
			return null;
		}
	}
}
