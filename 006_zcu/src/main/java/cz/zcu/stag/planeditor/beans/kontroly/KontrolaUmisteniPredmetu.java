package cz.zcu.stag.planeditor.beans.kontroly;

import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

import java.util.List;

import javax.swing.Action;

/**
 * Adds checks on a single placement plus actions the user can pick for it.
 */
public interface KontrolaUmisteniPredmetu extends KontrolaPlanu {
    /**
     * Spusti kontrolu pro zadane umisteni predmetu
     */
    public void runForUmisteniPredmetu(SPEKontrolaResult kontrolaResult, SPEVizualizace vizualizace, SPEUmisteniPredmetuVBloku umisteni);

    /**
     * Vrati pro dane umisteni seznam "korektne" Akci pro prislusnou kontrolu
     */
    public List<Action> getActions(SPEVizualizace vizualizace, SPEUmisteniPredmetuVBloku umisteni);
}
