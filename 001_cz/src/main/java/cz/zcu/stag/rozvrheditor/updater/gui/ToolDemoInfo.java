/*
 * Builds the demo info panel from HTML text and two buttons. Continue only sets a flag that
 * callers read through isMayContinue. The licence button opens Updater.PUBLIC_URL through
 * SystemUtils and logs any IOException. setMyFrame makes Continue the frame's default button so
 * Enter triggers it.
 */
package cz.zcu.stag.rozvrheditor.updater.gui;

import cz.zcu.stag.rozvrheditor.updater.Updater;
import cz.zcu.stag.rozvrheditor.utils.SystemUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Informacni okno demonstracni verze, zobrazene pri startu; program pokracuje po potvrzeni.
 */
public class ToolDemoInfo {
	private static final Logger logger = Logger.getLogger(ToolDemoInfo.class);

	private JPanel mainPanel;
	private JButton okButton;
	private JButton licenceButton;
	private JFrame myFrame;

	/**
	 * volatile so that a write on the Swing event thread is visible to a reader on any other
	 * thread.
	 */
	private volatile boolean mayContinue = false;

	public ToolDemoInfo() {
		mainPanel = new JPanel(new BorderLayout(6, 6));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// The "text/html" content type makes the pane render the markup. setEditable(false) below
		// keeps it read-only.
		JEditorPane text = new JEditorPane("text/html",
				"<html><body><h3>IS/STAG Editor rozvrhu - demonstrační verze</h3>"
						+ "<p>Spouštíte demonstrační verzi aplikace. Tato verze se neaktualizuje "
						+ "a neukládá nastavení, rozložení oken ani historii vyhledávání.</p>"
						+ "<p>Informace o licencích naleznete na adrese " + Updater.PUBLIC_URL + "</p>"
						+ "</body></html>");
		text.setEditable(false);
		JScrollPane scroll = new JScrollPane(text);
		scroll.setPreferredSize(new Dimension(440, 180));
		mainPanel.add(scroll, BorderLayout.CENTER);

		JPanel buttons = new JPanel();
		licenceButton = new JButton("Informace o licencích");
		okButton = new JButton("Pokračovat");
		okButton.setMnemonic('P');
		buttons.add(licenceButton);
		buttons.add(okButton);
		mainPanel.add(buttons, BorderLayout.SOUTH);

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mayContinue = true;
			}
		});
		licenceButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					SystemUtils.executeURL(Updater.PUBLIC_URL);
				} catch (IOException e1) {
					logger.error("Nelze otevrit URL " + Updater.PUBLIC_URL, e1);
				}
			}
		});
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * A null frame is allowed; in that case no default button is set.
	 */
	public void setMyFrame(JFrame myFrame) {
		this.myFrame = myFrame;
		if (myFrame != null) {
			myFrame.getRootPane().setDefaultButton(okButton);
		}
	}

	public boolean isMayContinue() {
		return mayContinue;
	}
}
