/*
 * Swing action that moves a wrongly placed subject into another block of a visualised plan. On
 * invocation it asks the user for a target block through SPEGuiUtils and builds a placement update
 * bean from the subject. It points that bean at the chosen block and passes it, together with the
 * visualisation's plan, to the plan manager for saving. The action is disabled when the
 * visualisation is forced read-only.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Akce pro přesun špatně zařazeného předmětu do jiného bloku.
 */
public class StatutPredmetEditAction extends AbstractAction {

    private SPEVizualizace vizualizace;
    private SPEPredmet spatneZarazeny;

    public StatutPredmetEditAction(final SPEVizualizace vizualizace, final SPEPredmet spatneZarazeny) {
        // The label embeds the subject's key, so spatneZarazeny must be non-null already at
        // construction.
        super("Přesunout " + spatneZarazeny.getKey() + " do jiného bloku");
        if (vizualizace.isReadonlyForce()) {
            setEnabled(false);
        }
        putValue(SHORT_DESCRIPTION, "Přesunout předmět do jiného bloku (zobrazí dialog pro výběr bloku)");
        this.vizualizace = vizualizace;
        this.spatneZarazeny = spatneZarazeny;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SPEBlok cilovyBlok = SPEGuiUtils.zobrazitVyberBloku(null, vizualizace);

        // No block was chosen, so nothing is saved.
        if (cilovyBlok == null) {
            return;
        }
        SPEUmisteniPredmetuVBlokuUpdateBean noveUmisteni = new SPEUmisteniPredmetuVBlokuUpdateBean(spatneZarazeny);
        noveUmisteni.setNewBlok(cilovyBlok);
        // Both the new block and the current block receive the target block's plan before the
        // update is saved.
        noveUmisteni.getNewBlok().setSpePlan(cilovyBlok.getSpePlan());
        noveUmisteni.getSpeBlok().setSpePlan(cilovyBlok.getSpePlan());
        SPEStaticAccess.getInstance().getPlanManager().ulozitUmisteniPredmetu(noveUmisteni, vizualizace.getPlan());
    }

}
