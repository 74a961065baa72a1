/*
 * Menu item built from an Action, used as the element type of the result items' popup menu lists.
 */
package cz.zcu.stag.planeditor.beans.kontroly;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Daný položka popup menu
 */
public class JMenuKontrolaItem extends JMenuItem {
    
    public JMenuKontrolaItem(Action a) {
        super(a);
    }
}
