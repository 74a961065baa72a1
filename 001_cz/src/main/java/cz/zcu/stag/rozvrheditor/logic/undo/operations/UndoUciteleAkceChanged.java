/*
 * Undo step that puts an action's additional teachers back to a saved earlier list. The inherited
 * base holds the saved list and the action. This class reads the present teachers through the
 * action manager and applies the additions and removals it is given through the teacher manager.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

import java.util.List;

/**
 * Trida implementujici navraceni puvodniho stavu ucitelu akce.
 */
public class UndoUciteleAkceChanged extends
        UndoEntityAkceChanged<UcitelRozvrhoveAkce> {

	public UndoUciteleAkceChanged(List<UcitelRozvrhoveAkce> puvodniStav,
			String popisZmeny, RozvrhovaAkce akce) {
		super(puvodniStav, popisZmeny, akce);
	}

	@Override
	protected List<UcitelRozvrhoveAkce> getAktualniStav() {
		// The present teachers are read from the action manager on each call.
		return REStaticAccess.getInstance().getReRozvrhovaAkceManager()
				.obnovDalsiUciteleRoakce(akce);
	}

	@Override
	protected UndoResult provedNavrat(List<UcitelRozvrhoveAkce> coPridat,
			List<UcitelRozvrhoveAkce> coOdebrat) {
		REUcitelManager ucitelManager = REStaticAccess.getInstance()
				.getReUcitelManager();
		// Additions are applied in one list call, and removals one teacher at a time.
		ucitelManager.pridejDalsiUciteleAkce(akce, coPridat);
		for (UcitelRozvrhoveAkce uc : coOdebrat) {
			ucitelManager.odeberDalsihoUciteleAkce(akce, uc);
		}
		return new UndoResult(this);
	}

}
