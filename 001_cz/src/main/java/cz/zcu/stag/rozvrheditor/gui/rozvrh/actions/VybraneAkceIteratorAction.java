/*
 * Swing ActionListener that passes each action selected in the GUIRozvrhManager singleton to a
 * VybranaAkceActionListener, together with the triggering event. Unless the two-argument
 * constructor turns the check off, it first asks the manager whether any selected action is
 * fictive. If one is, it shows a message dialog on the workspace frame and processes none.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Dava moznost provest operaci nad vsemi vybranymi akcemi.
 */
public class VybraneAkceIteratorAction implements ActionListener {

    private final VybranaAkceActionListener vybranaAkceActionListener;
    /**
     * Defaults to true, so the one-argument constructor keeps the fictive check on.
     */
    private boolean nesmiBytZadnaFiktivni = true;

    public VybraneAkceIteratorAction(VybranaAkceActionListener vybranaAkceActionListener) {
        this.vybranaAkceActionListener = vybranaAkceActionListener;
    }

    public VybraneAkceIteratorAction(boolean nesmiBytZadnaFiktivni, VybranaAkceActionListener vybranaAkceActionListener) {
        this.vybranaAkceActionListener = vybranaAkceActionListener;
        this.nesmiBytZadnaFiktivni = nesmiBytZadnaFiktivni;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (nesmiBytZadnaFiktivni && GUIRozvrhManager.getInstance().jeVybranaNejakaFiktivni()) {
            JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Nelze provést pro fiktivní akci");
            return;
        }
        // Iterating a copy means changes the callback makes to the manager's selection cannot
        // alter which actions this loop visits.
        ArrayList<VybranaAkce> vybraneAkce = new ArrayList<>(GUIRozvrhManager.getInstance().getVybraneAkce());

        for (VybranaAkce vybranaAkce : vybraneAkce) {
            vybranaAkceActionListener.processVybranaAkce(e, vybranaAkce);
        }
    }
}
