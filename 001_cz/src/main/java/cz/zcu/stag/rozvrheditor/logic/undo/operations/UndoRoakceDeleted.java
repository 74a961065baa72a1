/*
 * Undo of deleting a RozvrhovaAkce: the constructor keeps the value of createCloneForUndo, and
 * doUndo hands that stored action to obnovSmazanouRoakci on the action manager.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/** Undo operace pri smazani akce. Metoda doUndo smazanou akci obnovi. */
public class UndoRoakceDeleted extends AbstractUndoOperation {

	private RozvrhovaAkce smazanaAkce;
	
	public UndoRoakceDeleted(RozvrhovaAkce smazanaAkce) {
		this.smazanaAkce = smazanaAkce.createCloneForUndo();
	}

	@Override
	public String getPopis() {
		return "Smazání akce: " + smazanaAkce.getShortDescription();
	}

	@Override
	public UndoResult doUndo() {
		// Unlike the creation undo, no confirmation is asked, since askBeforeUndo keeps the
		// inherited false.
		RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();
		
		//smazana akce je okopirovana do teto operace, 
		//musim ji tady obnovit
		if(!rozvrhovaAkceManager.obnovSmazanouRoakci(smazanaAkce)) {
			// A false return from the restore call gives an error result naming the roakIdno;
			// otherwise the result is success.
			return new UndoResult("Nepodařilo se vytvořit rozvrhovou akci (roakIdno = " 
					+ smazanaAkce.getRoakIdno() + ")", this);
		}
		
		return new UndoResult(this);
	}

}
