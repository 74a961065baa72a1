/*
 * Swing action labelled Help with a small icon that, when triggered, opens the web help page for
 * the help ID fixed at construction.
 */
package cz.zcu.stag.rozvrheditor.utils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class HelpAction extends AbstractAction {
  private String helpID;

  public HelpAction(String helpID) {
    super("Help", new ImageIcon(HelpAction.class.getResource("/icons/help-small.gif")));
    this.helpID = helpID;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    HelpUtils.runHelpForID(helpID);
  }

}
