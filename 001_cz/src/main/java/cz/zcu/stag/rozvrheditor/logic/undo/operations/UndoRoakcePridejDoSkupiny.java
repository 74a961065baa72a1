package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/**
 * Undo operace, reprezentující spojení dvou akcí do skupiny, které společně vyučují
 */
public class UndoRoakcePridejDoSkupiny extends AbstractUndoOperation {

    private RozvrhovaAkce akceHlavni;

    /**
     * Akce, která byla přidávána (původní stav)
     */
    private RozvrhovaAkce akceDalsi;

    /**
     * Plán skupiny
     */
    private Integer planSkupiny;

    /**
     * Operace, která zajistí návrat samotné akce <code>akceDalsi</code> do stavu před spojením se skupinou
     */
    private UndoRoakceChanged roakceDalsiChanged;

    /**
     * roakceDalsiChanged takes its own clone of akceDalsi, so both snapshots come from the same
     * moment.
     */
    public UndoRoakcePridejDoSkupiny(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceDalsi, Integer planSkupiny) {
        this.akceHlavni = akceHlavni.createCloneForUndo();
        this.akceDalsi = akceDalsi == null ? null : akceDalsi.createCloneForUndo();
        this.planSkupiny = planSkupiny;

        this.roakceDalsiChanged = akceDalsi == null ? null : new UndoRoakceChanged(akceDalsi);
    }

    @Override
    public String getPopis() {
        return "Vložení akcí do skupiny společně vyučovaných: " + akceHlavni.getShortDescription() +
                (akceDalsi == null ? "" : ", " + akceDalsi.getShortDescription());
    }

    @Override
    public UndoResult doUndo() {
        RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();

        rozvrhovaAkceManager.getRozvrhovaAkce(akceHlavni.getRoakIdno());

        // ze skupiny odeberu akci, která do ní byla vložena
        if (akceDalsi != null) {
            RozvrhovaAkce akceDalsi2 = rozvrhovaAkceManager.getRozvrhovaAkce(akceDalsi.getRoakIdno());
            rozvrhovaAkceManager.odeberAkciZeSkupiny(akceDalsi2);
        }

        // akci akceDalsi vrátím do předchozího stavu až nakonec
        return roakceDalsiChanged == null ? new UndoResult(this) : roakceDalsiChanged.doUndo();
    }
}
