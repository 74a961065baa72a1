/*
 * Keeps the zakazane akce of a rozvrhova akce in step between the database and the
 * ZakazanaAkceList held on the akce. Loading always replaces that list from the DAO, either
 * directly or through a two-part task that skips akce already loaded. Add, delete and edit change
 * the database first and touch the in-memory list only after the DAO call succeeds. After each
 * change the akce's collisions are recomputed, a RoakceChangedMessage is sent and an info line is
 * logged. Add and delete snapshot the items beforehand for an undo operation; private variants
 * take a flag so batch methods record a single undo for the whole batch.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.dao.za.REZakazanaAkceDAO;
import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETask;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskManager;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETaskPartResult;
import cz.zcu.stag.rozvrheditor.logic.tasks.RETwoPartTask;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoZAAkceAltered;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoZAAkceChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class REZakazanaAkceManagerImpl implements REZakazanaAkceManager {
	
	private static final Logger logger = Logger.getLogger(REZakazanaAkceManagerImpl.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not switch the debug
	 * output on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private REZakazanaAkceDAO reZakazanaAkceDAO;
	private RERozvrhovaAkceManager reRozvrhovaAkceManager;
	private RECasoprostorManager reCasoprostorManager;
	private ToolLog toolLog;
	private REUndoManager reUndoManager;
	private Workspace workspace;
	private RETaskManager reTaskManager;
	
	public static final String CACHE_PREFIX = "zaak_";
	public static final String ZA_AKCE_LIST_PREFIX = "zaak_";
	
	/**
	 * Nacte zakazane akce rozvrhove akce, vlozi dany list do parametru a vrati jej.
	 */
	@Override
	public ZakazanaAkceList obnovZakazaneAkceRoakce(RozvrhovaAkce roakce) {
		// Always goes to the DAO, even when the akce already has a list, and replaces that list;
		// callers use this to resynchronise after a failed or bulk delete.
		ZakazanaAkceList zakAkceList = reZakazanaAkceDAO.getZakazaneAkceRoakce(roakce);
		roakce.setZakazaneAkce(zakAkceList);
		MessageSender.getInstance().sendMessage(new RoakceMustRepaintMessage(roakce));
		return zakAkceList;
	}
	
	@Override
	public ZakazanaAkceList getZakazaneAkceRoakce(RozvrhovaAkce roakce, boolean onBackground) {
		// An akce without roakIdno is not yet stored in the database, so there is nothing to load
		// and null is returned.
		if (roakce == null || roakce.getRoakIdno() == null) {
			return null;
		}
		// An already loaded list is returned without a database call or a task.
		if (roakce.getZakazaneAkce() != null) {
			return roakce.getZakazaneAkce();
		}
		List<RozvrhovaAkce> list = new ArrayList<RozvrhovaAkce>(1);
		list.add(roakce);
		reTaskManager.runTask(new TaskNacachujZakazaneAkce(list), onBackground);
		// Reads the akce again instead of taking a task result, so it returns whatever list the
		// task has set on the akce by this point.
		return roakce.getZakazaneAkce();
	}

	@Override
	public void nacachujZakazaneAkceRozvrhu(Rozvrh rozvrh, boolean onBackground) {
		if (rozvrh == null || rozvrh.getRoakce() == null) {
			return;
		}
		// The akce list of the rozvrh is handed over as is; the task constructor takes its own
		// copy.
		reTaskManager.runTask(new TaskNacachujZakazaneAkce(rozvrh.getRoakce()), onBackground);
	}

	/**
	 * Nacte zakazane akce akci, ktere je jeste nemaji nactene (akce bez roakIdno se preskakuji).
	 */
	private class TaskNacachujZakazaneAkce extends RETwoPartTask<Object> {
		private final List<RozvrhovaAkce> akce;
		private List<RozvrhovaAkce> coNacist;

		public TaskNacachujZakazaneAkce(List<RozvrhovaAkce> akce) {
			super(false, true, RETask.PRIORITY_DO_ASAP, false, "Načtení zakázaných akcí");
			// kopie, aby zmeny seznamu volajicim neovlivnily task na pozadi
			this.akce = new ArrayList<RozvrhovaAkce>(akce);
		}

		@Override
		protected RETaskPartResult<Object> runPartOne() {
			// Keeps only non-null akce that have a roakIdno and no loaded list; a non-null result
			// means there is nothing to load, null lets the caller go on.
			coNacist = new ArrayList<RozvrhovaAkce>(akce.size());
			for (RozvrhovaAkce roakce : akce) {
				if (roakce != null && roakce.getRoakIdno() != null && roakce.getZakazaneAkce() == null) {
					coNacist.add(roakce);
				}
			}
			return coNacist.isEmpty() ? RETaskPartResult.RESULT_NULL : null;
		}

		@Override
		protected RETaskPartResult<Object> runPartTwo() {
			// Filters again at the start of part two, so an akce whose list was filled after part
			// one ran is not loaded a second time.
			RETaskPartResult<Object> result = runPartOne();
			if (result != null) {
				return result;
			}
			for (RozvrhovaAkce roakce : coNacist) {
				// One DAO call and one repaint message per akce.
				obnovZakazaneAkceRoakce(roakce);
			}
			return RETaskPartResult.RESULT_NULL;
		}
	}

	@Override
	public ZakazanaAkce pridejZA(RozvrhovaAkce roakce, ZakazanaAkce zaak) {
		return internalPridejZA(roakce, zaak, true);
	}
	
	private ZakazanaAkce internalPridejZA(RozvrhovaAkce roakce, ZakazanaAkce zaak, boolean createUndoOperation) {
		// A null akce or item gives null without any dialog, unlike the missing-roakIdno case
		// below.
		if (roakce == null || zaak == null) return null;
		if (roakce.getRoakIdno() == null) {
			JOptionPane.showMessageDialog(null, "Nelze k rozvrhové akci přidat zakázanou akci. Nejprve je třeba rozvrhovou akci bez chyby uložit do databáze.");
			return null;
		}
		
		// The result of duplicate() receives this akce's roakIdno and is inserted, added to the
		// list and returned; zaak itself is only read for its type and name.
		ZakazanaAkce duplikat = zaak.duplicate();
		duplikat.setRoakIdno(roakce.getRoakIdno());
		
		try {
			// Precondition: the akce's list must already be loaded, for example through
			// getZakazaneAkceRoakce.
			ZakazanaAkceList zaAkce = roakce.getZakazaneAkce();
			
			// The list decides whether an entry of this type (zakazana or not) may join the
			// current entries; the message is chosen by the type of the new entry.
			if (!zaAkce.mohuPridatTypZA(zaak.isZakazana())) {
				String txt = "";
				if (!zaak.isZakazana()) {
					txt = "Rozvrhová akce ("+roakce.getShortDescription()+") je již pro určitou skupinu studentů zakázána, nemuže být pro jinou povolena";
				} else {
					txt = "Rozvrhová akce ("+roakce.getShortDescription()+") je již pro určitou skupinu studentů povolena, nemuže být pro jinou zakázána";
				}
				JOptionPane.showMessageDialog(null, txt);
				return null;
			}
			
			List<ZakazanaAkce> originalState = null;
			if (createUndoOperation) {
				// Snapshot taken before the insert so the undo operation can restore the exact
				// previous items.
				originalState = new ArrayList<ZakazanaAkce>(zaAkce.getItems());
			}
			
			// Turned off in the finally block, so every return inside the try, including the early
			// ones, clears the progress indicator.
			workspace.getStatusLine().setProgress(true);
			
			if (isDebugEnabled) logger.debug("K rozvrhové akci ("+roakce.getShortDescription()+") přidávám zakázanou akci ("+zaak.getNazev()+").");
			
			int rowsInserted = reZakazanaAkceDAO.insertZA(duplikat);
			
			// Zero inserted rows means nothing was stored, so the in-memory list is left
			// untouched.
			if (rowsInserted == 0) {
				JOptionPane.showMessageDialog(Workspace.getInstance(), "Nelze přidat zakázanou akci " + duplikat.getNazev() + " k akci " + roakce.getShortDescription());
				return null;
			}
			
			// The list is extended only after a successful insert, keeping memory in line with the
			// database.
			zaAkce.getItems().add(duplikat);
			
			if (createUndoOperation) {
				reUndoManager.addOperation(new UndoZAAkceChanged(originalState, "Přidána zakázaná akce ("+zaak.getNazev()+")", roakce));
			}
			
			reCasoprostorManager.nastavKolizeAkce(roakce, true);
			
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "K rozvrhové akci ("+roakce.getShortDescription()+") přidána zakázaná akce ("+zaak.getNazev()+")."));
			
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
			return duplikat;
		} catch (REDatabaseException e) {
			logger.error("Pri pridavani zakazane akce. Nelze přidat zakázanou akci " + duplikat.getNazev() + " k akci " + roakce.getShortDescription(), e);
			JOptionPane.showMessageDialog(null, "K rozvrhové akci ("+roakce.getShortDescription()+") nelze přidat zakázanou akci " + duplikat.getNazev() + ". Chyba: " + e.getMessage());
			return null;
		} finally {
			workspace.getStatusLine().setProgress(false);
		}
	}
	
	@Override
	public void pridejZAList(RozvrhovaAkce roakce, List<ZakazanaAkce> zaakList) {
		if (roakce == null || zaakList == null) return;
		
		// Iterates over its own copy of the caller's list.
		zaakList = new ArrayList<ZakazanaAkce>(zaakList);
		
		StringBuilder names = new StringBuilder();
		
		ZakazanaAkceList zaAkce = roakce.getZakazaneAkce();
		
		// One snapshot before all inserts, so a single undo step reverts the whole batch.
		List<ZakazanaAkce> originalState = new ArrayList<ZakazanaAkce>(zaAkce.getItems());
		int pocetPridanych = 0;
		
		for (ZakazanaAkce zaak : zaakList) {
			// Each insert runs without its own undo; a rejected item returns null, may show its
			// own dialog, and is skipped.
			ZakazanaAkce added = internalPridejZA(roakce, zaak, false);
			if (added != null) {
				pocetPridanych++;
				StringUtils.attachDelimited(names, zaak.getNazev());
			}
		}
		
		// For example, three items with one rejected give pocetPridanych 2 and two names in the
		// undo text; if all are rejected no undo is recorded.
		if (pocetPridanych > 0) {
			reUndoManager.addOperation(new UndoZAAkceChanged(originalState, "Přidány zakázané akce ("+names.toString()+")", roakce));
		}
	}
	
	@Override
	public boolean smazZA(ZakazanaAkce zaak) {
		return internalSmazZA(zaak, true);
	}
	
	/**
	 * Smaze zakazanou akci; undo operaci vytvari, pouze kdyz je createUndoOperation true.
	 * @param zaak
	 * @param createUndoOperation
	 */
	private boolean internalSmazZA(ZakazanaAkce zaak, boolean createUndoOperation) {
		// An item without zaakIdno has no database row, so false is returned.
		if (zaak == null || zaak.getZaakIdno() == null) return false;
		
		workspace.getStatusLine().setProgress(true);
		
		// The akce is found from the item's roakIdno; if none is found nothing is deleted, yet the
		// method still returns true.
		RozvrhovaAkce roakce = reRozvrhovaAkceManager.getRozvrhovaAkce(zaak.getRoakIdno());
		
		try {
			if (roakce != null) {
				
				ZakazanaAkceList zakAkce = roakce.getZakazaneAkce();
				
				List<ZakazanaAkce> originalState = null;
				if (createUndoOperation) {
					originalState = new ArrayList<ZakazanaAkce>(zakAkce.getItems());
				}
				
				int deleted = reZakazanaAkceDAO.deleteZA(zaak.getZaakIdno());
				
				// Zero deleted rows can mean another user already removed the row, so the list is
				// reloaded and only an item still present there counts as a failure.
				if (deleted == 0) {
					//Test jestli neni smazana jinym uzivatelem
					ZakazanaAkceList currentList = obnovZakazaneAkceRoakce(roakce);
					if (currentList.findZAByContent(zaak) != null) {
						workspace.getStatusLine().setProgress(false);
						JOptionPane.showMessageDialog(Workspace.getInstance(), "Nelze odebrat zakázanou akci " + zaak.getNazev() + " od akce " + roakce.getShortDescription());
						return false;
					}
				}
				
				if (zakAkce != null && zakAkce.getItems() != null) {
					// Removal from the list uses equals, so it relies on how ZakazanaAkce
					// compares.
					zakAkce.getItems().remove(zaak);
				}
				
				if (createUndoOperation) reUndoManager.addOperation(new UndoZAAkceChanged(originalState, "Odebrána zakázaná akce ("+zaak.getNazev()+")", roakce));
				
				reCasoprostorManager.nastavKolizeAkce(roakce, true);
				
				MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
				toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Od rozvrhové akce ("+roakce.getShortDescription()+") odebrana zakázaná akce ("+zaak.getNazev()+")."));
			}
			workspace.getStatusLine().setProgress(false);
			return true;
		} catch (REDatabaseException e) {
			workspace.getStatusLine().setProgress(false);
			logger.error("Pri smazani zakazane akce: Nelze odebrat zakázanou akci " + zaak.getNazev() + " od akce " + roakce.getShortDescription(), e);
			JOptionPane.showMessageDialog(null, "Nelze smazat zakázanou akci "+zaak.getNazev()+") od akce " + roakce.getShortDescription() + ". Chyba: " + e.getMessage());
			return false;
		}
	}
	
	@Override
	public void smazZAList(List<ZakazanaAkce> zaAkceForDelete, RozvrhovaAkce roakce) {
		if (roakce == null || zaAkceForDelete == null || zaAkceForDelete.size() == 0) return;
		// A single item goes through smazZA, which finds the akce from the item's roakIdno, not
		// from the roakce parameter.
		if (zaAkceForDelete.size() == 1) {
			smazZA(zaAkceForDelete.get(0));
			return;
		}
		
		ZakazanaAkceList zaAkce = roakce.getZakazaneAkce();
		
		workspace.getStatusLine().setProgress(true);
		
		StringBuilder names = new StringBuilder();
		StringBuilder namesLine = new StringBuilder();
		
		try {
			ZakazanaAkceList currentList = roakce.getZakazaneAkce();
			
			List<ZakazanaAkce> originalState = null;
			
			originalState = new ArrayList<ZakazanaAkce>(currentList.getItems());
			
			List<Long> listOfIdnosToDelete = new ArrayList<Long>(zaAkceForDelete.size());
			
			// Only items found in the current list by content are deleted; their ids come from the
			// passed objects.
			for (ZakazanaAkce zaak : zaAkceForDelete) {
				ZakazanaAkce find = zaAkce.findZAByContent(zaak);
				if (find != null) {
					StringUtils.attachDelimited(names, zaak.getNazev());
					StringUtils.attachDelimitedLine(namesLine, zaak.getNazev());
					listOfIdnosToDelete.add(zaak.getZaakIdno());
				}
			}
			
			boolean smazatVse = true;
			
			//Zjisti, zda se mazou vsechny zakazane akce rozvrhove akce
			for (ZakazanaAkce akce : zaAkce.getItems()) {
				if (!listOfIdnosToDelete.contains(akce.getZaakIdno())) {
					smazatVse = false;
					break;
				}
			}
			
			int deleted = 0;
			
			if (smazatVse) {
				deleted = reZakazanaAkceDAO.deleteAllZAFromRA(roakce.getRoakIdno());
			} else {
				deleted = reZakazanaAkceDAO.deleteZAList(listOfIdnosToDelete);
			}
			
			// A count that differs from the selected ids stops the method before the reload, undo
			// and collision update, leaving the in-memory list as it was.
			if (deleted != listOfIdnosToDelete.size()) {
				logger.info("Pocet operaci: " + deleted);
				workspace.getStatusLine().setProgress(false);
				JOptionPane.showMessageDialog(Workspace.getInstance(), "Při hromadném mazání zakázaných akcí od akce (" + roakce.getShortDescription() + ") došlo k tomu, že zřejmě nebyly smazány všechny z nich\n"
						+ "(buď kvůli chybě, oprávnění nebo se již v DB nevyskytují). Ověřte prosím ručně, jaké zakázané akce u akce zůstaly a případně obnovte zobrazený rozvrh a zkuste smazat znovu.");
				return;
			}
			
			// The list is reloaded from the database instead of removing items locally, so memory
			// shows what is actually left.
			obnovZakazaneAkceRoakce(roakce);
			
			reUndoManager.addOperation(new UndoZAAkceChanged(originalState, "Odebrány zakázané akce (" + names + ")", roakce));
			
			reCasoprostorManager.nastavKolizeAkce(roakce, true);
			
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
			
			toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Od rozvrhové akce ("+roakce.getShortDescription()+") odebrany zakázané akce ("+names+")."));
			
			workspace.getStatusLine().setProgress(false);
		} catch (REDatabaseException e) {
			workspace.getStatusLine().setProgress(false);
			logger.error("Pri smazani zakazany akci: Nelze odebrat zakázane akce " + names + " od akce " + roakce.getShortDescription(), e);
			JOptionPane.showMessageDialog(null, "Nelze smazat zakázané akce \n("+ namesLine +")\n od akce " + roakce.getShortDescription() + ". Chyba: " + e.getMessage());
		}
	}
	
	@Override
	public void upravZA(RozvrhovaAkce roakce, ZakazanaAkce puvodniZA, ZakazanaAkce novaZA) {
		internalUpravZA(roakce, puvodniZA, novaZA, true);
	}
	
	private void internalUpravZA(RozvrhovaAkce roakce, ZakazanaAkce puvodniZA, ZakazanaAkce novaZA, boolean createUndo) {
		
		ZakazanaAkceList zaAkce = roakce.getZakazaneAkce();
		
		// The edited item takes over the akce id and the original's zaakIdno so that the update
		// targets the same database row.
		novaZA.setRoakIdno(roakce.getRoakIdno());
		novaZA.setZaakIdno(puvodniZA.getZaakIdno());
		
		// Lookup uses equals on the original; if it is not found nothing is saved and no undo is
		// recorded.
		int index = zaAkce.getItems().indexOf(puvodniZA);
		if (index >= 0) {
			zaAkce.getItems().set(index, novaZA);
			ulozZA(novaZA);
			
			reUndoManager.addOperation(new UndoZAAkceAltered(puvodniZA, "Upravena zakázaná akce ("+puvodniZA.getNazev()+")->(" + novaZA.getNazev() + ")", roakce, novaZA));
		}
		
	}
	
	@Override
	public void undoUpravyZA(RozvrhovaAkce roakce, ZakazanaAkce puvodniZA, ZakazanaAkce novaZA) {
		ZakazanaAkceList zaAkce = roakce.getZakazaneAkce();
		
		// The restored item takes the id the edited item carries, then replaces it in the list
		// found by content; no undo operation is recorded here.
		puvodniZA.setRoakIdno(roakce.getRoakIdno());
		puvodniZA.setZaakIdno(novaZA.getZaakIdno());
		
		int index = zaAkce.indexOfByContent(novaZA);
		if (index >= 0) {
			zaAkce.getItems().set(index, puvodniZA);
			ulozZA(puvodniZA);
		}
	}
	
	/**
	 * Updates one row and refreshes collisions only when the akce of the item can be found;
	 * database errors end in a dialog, not an exception, so callers cannot tell the update failed.
	 */
	public void ulozZA(ZakazanaAkce zaak) {
		if (zaak == null) return;
		
		try {
			RozvrhovaAkce roakce = reRozvrhovaAkceManager.getRozvrhovaAkce(zaak.getRoakIdno());
			
			if (roakce != null) {
				reZakazanaAkceDAO.updateZA(zaak);
				
				reCasoprostorManager.nastavKolizeAkce(roakce, true);
				
				MessageSender.getInstance().sendMessage(new RoakceChangedMessage(roakce));
				toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "U rozvrhové akce ("+roakce.getShortDescription()+") byly upraveny zakázané akce."));
			}
		} catch (REDatabaseException e) {
			logger.error("Pri uprave zakazane akce", e);
			JOptionPane.showMessageDialog(null, "Nelze upravit zakázanou akci. Chyba: " + e.getMessage());
		}
	}
	
	/**
	 * Collaborators are injected through these setters and used without null checks, so all of
	 * them must be set before any public method runs.
	 */
	public void setReZakazanaAkceDAO(REZakazanaAkceDAO reZakazanaAkceDAO) {
		this.reZakazanaAkceDAO = reZakazanaAkceDAO;
	}
	
	public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}
	
	public void setToolLog(ToolLog toolLog) {
		this.toolLog = toolLog;
	}
	
	public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
		this.reCasoprostorManager = reCasoprostorManager;
	}
	
	public void setReUndoManager(REUndoManager reUndoManager) {
		this.reUndoManager = reUndoManager;
	}
	
	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}
	

	public void setReTaskManager(RETaskManager reTaskManager) {
		this.reTaskManager = reTaskManager;
	}
}
