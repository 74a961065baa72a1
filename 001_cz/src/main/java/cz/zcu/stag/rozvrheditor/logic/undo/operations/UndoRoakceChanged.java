/*
 * Undo record for an edit of a timetable event. It keeps a snapshot of the event taken before the
 * edit. On undo it looks up the live event by roakIdno, copies the snapshot onto it and saves it.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/**
 * Undo operace, reprezentující <b>editaci rozvrhové akce</b>
 */
public class UndoRoakceChanged extends AbstractUndoOperation {
    /**
     * Rozvrhová akce v původním stavu
     */
    private RozvrhovaAkce puvodniStav;

    public UndoRoakceChanged() {
    }

    public UndoRoakceChanged(RozvrhovaAkce puvodniStav) {
        // Stores the createCloneForUndo result rather than the passed reference.
        this.puvodniStav = puvodniStav.createCloneForUndo();
    }

    public RozvrhovaAkce getPuvodniStav() {
        return puvodniStav;
    }

    @Override
    public String getPopis() {
        return "Změna akce: " + puvodniStav.getShortDescription();
    }

    @Override
    public UndoResult doUndo() {
        RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();

        // The undo works on the manager's current instance, not on the stored snapshot.
        RozvrhovaAkce akce = rozvrhovaAkceManager.getRozvrhovaAkce(puvodniStav.getRoakIdno());

        // REUndoManagerImpl stops its undo loop on an error result and keeps this item at the head
        // of the list.
        if (akce == null) {
            return new UndoResult("Nelze vrátit rozvrhovou akci (roakIdno = " + puvodniStav.getRoakIdno() +
                    ") do původního stavu, protože akce se již nenachází ani v databázi", this);
        }

        akce.provedUndoNaPuvodniStav(puvodniStav);

        // By this point provedUndoNaPuvodniStav has already been applied to akce, whether or not
        // the save succeeds.
        if (!rozvrhovaAkceManager.save(akce)) {
            return new UndoResult("Nepodařilo se vrátit rozvrhovou akci (roakIdno = " + akce.getRoakIdno() +
                    ") do původního stavu", this);
        }

        return new UndoResult(this);
    }

}
