/*
 * Callback that receives one selected action together with the triggering event.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;

import java.awt.event.ActionEvent;

public interface VybranaAkceActionListener {

    public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce);
}
