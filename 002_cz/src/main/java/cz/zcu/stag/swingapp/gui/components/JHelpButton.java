/*
 * Fixed 20x20 icon-only button that opens help for its current helpID when clicked.
 */
package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.utils.HelpUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Button with interactive help icon
 *
 */
public class JHelpButton extends JButton {



    private String helpID;

    /**
     * Without an ID, a click passes null to HelpUtils.runHelpForID.
     */
    public JHelpButton() {
        this(null);
    }

    public JHelpButton(String helpID) {
        super();
        this.helpID = helpID;
        setHideActionText(false);
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEFT);
        // The icon is loaded from the classpath resource /icons/help.png on each construction.
        setIcon(new ImageIcon(getClass().getResource("/icons/help.png")));
        setText("");
        setToolTipText("Zobrazit nápovědu");
        setVerticalAlignment(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.CENTER);
        setMaximumSize(new Dimension(20, 20));
        setMinimumSize(new Dimension(20, 20));
        setPreferredSize(new Dimension(20, 20));

        // The ID is read at click time, so setHelpID changes which help opens without rebuilding
        // the listener.
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                HelpUtils.runHelpForID(JHelpButton.this.helpID);
            }
        });

    }

    public void setHelpID(String helpID) {
        this.helpID = helpID;
    }

    public String getHelpID() {
        return helpID;
    }
}
