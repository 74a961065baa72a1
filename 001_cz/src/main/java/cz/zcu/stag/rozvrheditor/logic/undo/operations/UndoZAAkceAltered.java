/*
 * Undo step for an edit of an action's ZA record. It keeps the states from before and after the
 * edit, and on undo hands both, with the action, to the ZA manager to restore the earlier one.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/**
 * Operace, ktera zajisti vraceni upravy ZA akce z noveho stavu na puvodni.
 */
public class UndoZAAkceAltered extends AbstractUndoOperation {
	/**
	 * Both states are kept because the manager's undo call takes the before and after versions
	 * together.
	 */
	private ZakazanaAkce puvodniStav;
	private ZakazanaAkce novyStav;
	private String popisZmeny;
	private RozvrhovaAkce akce;

	public UndoZAAkceAltered(ZakazanaAkce puvodniStav, String popisZmeny,
			RozvrhovaAkce akce, ZakazanaAkce novyStav) {
		this.puvodniStav = puvodniStav;
		this.popisZmeny = popisZmeny;
		this.akce = akce;
		this.novyStav = novyStav;
	}

	@Override
	public UndoResult doUndo() {
		REZakazanaAkceManager zakazanaAkceManager = REStaticAccess
				.getInstance().getReZakazanaAkceManager();
		zakazanaAkceManager.undoUpravyZA(akce, puvodniStav, novyStav);
		return new UndoResult(this);
	}

	@Override
	public String getPopis() {
		// For example, a short description "X" and change text "edit" give "Akce X, edit".
		return "Akce " + akce.getShortDescription() + ", " + popisZmeny;
	}

}
