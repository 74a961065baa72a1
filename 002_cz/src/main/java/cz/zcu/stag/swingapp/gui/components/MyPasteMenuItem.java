/*
 * Abstract menu item labelled "Vložit " that acts as its own action listener.
 */
package cz.zcu.stag.swingapp.gui.components;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Polozka menu, ktera vyvola akci vlozeni
 */
public abstract class MyPasteMenuItem extends JMenuItem implements ActionListener {
    public MyPasteMenuItem() {
        super("Vložit ");
        // Each click goes to the subclass's actionPerformed.
        addActionListener(this);
    }
}
