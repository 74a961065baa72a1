/*
 * Undo record for grouping events together or removing them from a group. It stores which of the
 * two happened plus snapshots of all events involved. On undo it reloads each event by roakIdno
 * and calls the opposite manager operation.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo operace, reprezentující <b>spojení/odgrupování akcí do/ze skupiny</b>
 */
public class UndoRoakceGrupy extends AbstractUndoOperation {

    /**
     * True, pokud se jednalo o akci <i>Grupování</i>, false pro <i>Odgrupování</i>
     */
    private boolean grupovani;

    /**
     * Původní stav akcí, které byly <i>grupovány/odgrupovány</i>
     */
    private List<RozvrhovaAkce> akce;

    /**
     * Builds a separate list sized to the input, holding createCloneForUndo results of each
     * element.
     */
    public UndoRoakceGrupy(boolean grupovani, List<RozvrhovaAkce> akce) {
        this.grupovani = grupovani;
        this.akce = new ArrayList<RozvrhovaAkce>(akce.size());

        for (RozvrhovaAkce ak : akce) {
            this.akce.add(ak.createCloneForUndo());
        }
    }

    @Override
    public String getPopis() {
        // The grupovani flag picks the description prefix, followed by the names of all stored
        // events.
        return (grupovani ? "Spojení akcí do skupiny: " : "Odebrání akcí ze skupiny: ") + StringUtils.getNazvyAkci(akce);
    }

    @Override
    public UndoResult doUndo() {
        RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();

        // najdu si aktuální akce
        List<RozvrhovaAkce> akceAktualni = new ArrayList<RozvrhovaAkce>(akce.size());
        // Every stored id must still resolve. The first missing one returns an error before any
        // grouping change is made.
        for (RozvrhovaAkce akceUndo : akce) {
            RozvrhovaAkce a = rozvrhovaAkceManager.getRozvrhovaAkce(akceUndo.getRoakIdno());

            if (a == null) {
                return new UndoResult("Nelze vrátit rozvrhovou akci (roakIdno = " + akceUndo.getRoakIdno() +
                        ") do původního stavu, protože akce se již nenachází ani v databázi", this);
            }

            akceAktualni.add(a);
        }

        // pokud zbyla méně než dvě akce, není co grupovat ani odgrupovat
        if (akceAktualni.size() < 2) {
            // With an empty list or a single event, the undo succeeds without calling the manager.
            return new UndoResult(this);
        }

        // Undoing a grouping ungroups through the first current event only. For three grouped
        // events, only odgrupujAkci(first) is called. Undoing an ungrouping regroups the whole
        // list.
        if (grupovani) {
            rozvrhovaAkceManager.odgrupujAkci(akceAktualni.get(0));
        } else {
            rozvrhovaAkceManager.grupujAkce(akceAktualni);
        }

        return new UndoResult(this);
    }

}
