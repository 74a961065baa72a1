/*
 * Undo of creating a RozvrhovaAkce: doUndo deletes the action through the action manager and then
 * removes matching entries from the GUI timetable layers. The user is always asked before this
 * undo runs. The constructor keeps the value of createCloneForUndo, which supplies the description
 * and the roakIdno later.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/** Undo operace pri vytvoreni nove akce. Metoda doUndo akci smaze
 * a odebere ji z vrstev rozvrhu. */
public class UndoRoakceCreated extends AbstractUndoOperation {

	private RozvrhovaAkce vytvorenaAkce;
	
	public UndoRoakceCreated(RozvrhovaAkce vytvorenaAkce) {
		this.vytvorenaAkce = vytvorenaAkce.createCloneForUndo();
	}

	@Override
	public boolean askBeforeUndo() {
		return true;
	}

	@Override
	public String getPopis() {
		return "Vytvoření akce: " + vytvorenaAkce.getShortDescription();
	}

	@Override
	public UndoResult doUndo() {
		RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();
		// The cached instance is preferred; the stored value is used only when the cache lookup
		// returns null.
		RozvrhovaAkce original = rozvrhovaAkceManager.getRozvrhovaAkceFromCache(vytvorenaAkce.getRoakIdno());
		if(original == null) {	
			//akce neni v cache, pouzije se ulozena kopie
			original = vytvorenaAkce;
		}

		// If deletion fails, the GUI layers are left untouched and an error naming the roakIdno is
		// returned.
		if(!rozvrhovaAkceManager.delete(original)) {
			return new UndoResult("Nepodařilo se smazat rozvrhovou akci (roakIdno = " 
					+ original.getRoakIdno() + ")", this);
		}

		
		//odstraneni akce z vrstev rozvrhu
		GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
		Rozvrh rozvrh = guiRozvrhManager.getCelyRozvrhNajednou();
		for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
			// Matching is by roakIdno rather than object identity, so any instance with the same
			// id is removed; entries with a null id are skipped.
			if(akce.getRoakIdno() != null && akce.getRoakIdno().equals(original.getRoakIdno())) {
				GUIRozvrhLayer layer = guiRozvrhManager.getLayers().findLayerByAkce(akce);
				// An action not found in any layer is passed over.
				if(layer != null) {
					layer.removeRoakce(akce);
				}
			}
		}
		
		return new UndoResult(this);
	}

}
