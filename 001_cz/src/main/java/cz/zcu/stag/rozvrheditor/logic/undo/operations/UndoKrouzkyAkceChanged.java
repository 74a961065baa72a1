/*
 * Undo for changes to which Krouzek groups an action belongs; the current membership comes from
 * obnovKrouzkyRoakce on the action manager, and the base class works out the differences.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

import java.util.List;

public class UndoKrouzkyAkceChanged extends UndoEntityAkceChanged<Krouzek> {

	public UndoKrouzkyAkceChanged(List<Krouzek> puvodniStav, String popisZmeny, RozvrhovaAkce roakce) {
		super(puvodniStav, popisZmeny, roakce);
	}

	@Override
	protected List<Krouzek> getAktualniStav() {
		return REStaticAccess.getInstance().getReRozvrhovaAkceManager().obnovKrouzkyRoakce(akce);
	}

	@Override
	protected UndoResult provedNavrat(List<Krouzek> coPridat, List<Krouzek> coOdebrat) {
		REKrouzekManager krouzekManager = REStaticAccess.getInstance().getReKrouzekManager();
		// Groups to restore are passed in one call, while removals go one Krouzek at a time; no
		// return value from the manager is checked, so the result is always success.
		krouzekManager.pridejAkciDoKrouzku(akce, coPridat);
		for(Krouzek kr : coOdebrat) {
			krouzekManager.odeberAkciZKrouzku(akce, kr);
		}
		
		return new UndoResult(this);
	}

}
