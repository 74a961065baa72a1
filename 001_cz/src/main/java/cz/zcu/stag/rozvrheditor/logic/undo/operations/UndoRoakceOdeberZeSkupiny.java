package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/**
 * Undo operace, reprezentující <b>odebrání akce ze skupiny společně vyučovaných</b>
 */
public class UndoRoakceOdeberZeSkupiny extends AbstractUndoOperation {

    /**
     * Původní hlavní akce skupiny, ze které byla odebírána akce (může být <code>null</code>)
     */
    private RozvrhovaAkce akceHlavni;

    /**
     * Akce, která byla odebrána
     */
    private RozvrhovaAkce akceOdebirana;

    /**
     * Plán skupiny, ze které byla <b>odebírana</b> akce
     */
    private Integer planSkupiny;

    /**
     * Only the removed action is cloned. akceHlavni keeps the reference passed in and may be null.
     */
    public UndoRoakceOdeberZeSkupiny(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceOdebirana, Integer planSkupiny) {
        this.akceHlavni = akceHlavni;
        this.akceOdebirana = akceOdebirana.createCloneForUndo();
        this.planSkupiny = planSkupiny;
    }

    @Override
    public String getPopis() {
        return "Odebrání akce ze skupiny společně vyučovaných: " + akceOdebirana.getShortDescription();
    }

    @Override
    public UndoResult doUndo() {
        RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();

        // bez hlavní akce není do čeho akci vracet
        if (akceHlavni == null) {
            return new UndoResult(this);
        }

        // zpátky do skupiny přidám aktuální stav akce, která z ní byla vyřazena
        RozvrhovaAkce akceOdebirana2 = rozvrhovaAkceManager.getRozvrhovaAkce(akceOdebirana.getRoakIdno());
        RozvrhovaAkce akceHlavni2 = rozvrhovaAkceManager.getRozvrhovaAkce(akceHlavni.getRoakIdno());
        // planSkupiny is the plan of the group the action was removed from.
        rozvrhovaAkceManager.pridejAkceDoSkupiny(akceHlavni2, akceOdebirana2, planSkupiny);

        return new UndoResult(this);
    }

}
