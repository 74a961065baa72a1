/*
 * Swing action labelled and iconed for help that opens the help page of the ID given at
 * construction.
 */
package cz.zcu.stag.swingapp.utils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class HelpAction extends AbstractAction {

    private String helpID;

    public HelpAction(String helpID) {
        super("Nápověda - help", new ImageIcon(HelpAction.class.getResource("/icons/help-small.gif")));
        this.helpID = helpID;
    }

    public void actionPerformed(ActionEvent e) {
        HelpUtils.runHelpForID(helpID);
    }
}
