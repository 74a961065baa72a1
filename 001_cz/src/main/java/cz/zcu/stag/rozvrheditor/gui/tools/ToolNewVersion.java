/*
 * Shows a notice that a newer release exists, with the current and new release descriptions and
 * the new release's change log, and lets the user start the updater or postpone. The owner builds
 * the object, calls initFields, puts getMainPanel into a dialog and passes that dialog through
 * setMyDialog. Both buttons then close that dialog, and the update button also launches the
 * updater JAR and ends the application.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.updater.VersionInfo;
import cz.zcu.stag.rozvrheditor.utils.SystemUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Okno s informaci o nove verzi aplikace; nabizi spusteni updateru (re-updater.jar s parametrem
 * rerun, ktery po aktualizaci aplikaci znovu spusti).
 */
public class ToolNewVersion {
	private static final Logger logger = Logger.getLogger(ToolNewVersion.class);

	/**
	 * JAR updateru s parametrem pro opetovne spusteni aplikace po aktualizaci.
	 */
	private static final String UPDATER_COMMAND = "app" + File.separatorChar + "lib" + File.separatorChar + "re-updater.jar rerun";

	private JPanel mainPanel;
	private JLabel thisVersionLabel;
	private JLabel newVersionLabel;
	private JTextArea changeLogArea;
	private JButton updateButton;
	private JButton laterButton;
	/**
	 * Dialog hosting mainPanel, given through setMyDialog; while it is null, close does nothing,
	 * so the later button has no visible effect.
	 */
	private JDialog myDialog;

	public ToolNewVersion() {
		mainPanel = new JPanel(new BorderLayout(6, 6));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		// Three rows: the fixed heading, then the two labels that initFields fills.
		JPanel info = new JPanel(new GridLayout(3, 1));
		info.add(new JLabel("Je k dispozici nová verze IS/STAG Editoru rozvrhu."));
		thisVersionLabel = new JLabel();
		newVersionLabel = new JLabel();
		info.add(thisVersionLabel);
		info.add(newVersionLabel);
		mainPanel.add(info, BorderLayout.NORTH);

		changeLogArea = new JTextArea(8, 40);
		changeLogArea.setEditable(false);
		changeLogArea.setLineWrap(true);
		changeLogArea.setWrapStyleWord(true);
		JScrollPane scroll = new JScrollPane(changeLogArea);
		scroll.setPreferredSize(new Dimension(440, 160));
		mainPanel.add(scroll, BorderLayout.CENTER);

		JPanel buttons = new JPanel();
		updateButton = new JButton("Aktualizovat nyní");
		updateButton.setMnemonic('A');
		laterButton = new JButton("Později");
		laterButton.setMnemonic('P');
		buttons.add(updateButton);
		buttons.add(laterButton);
		mainPanel.add(buttons, BorderLayout.SOUTH);

		laterButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		updateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				runUpdater();
			}
		});
	}

	/**
	 * Vyplni udaje o soucasne a nove verzi.
	 */
	public void initFields(VersionInfo thisVersion, VersionInfo latestVersion) {
		// Null versions are shown as "neznámá" by describe; a null latest version also leaves the
		// change log empty.
		thisVersionLabel.setText("Vaše verze: " + describe(thisVersion));
		newVersionLabel.setText("Nová verze: " + describe(latestVersion));
		String changeLog = latestVersion == null ? null : latestVersion.getChangeLog();
		changeLogArea.setText(changeLog == null ? "" : changeLog);
		// Returns the caret to the start so the change log is shown from its first line.
		changeLogArea.setCaretPosition(0);
	}

	private static String describe(VersionInfo v) {
		if (v == null) {
			return "neznámá";
		}
		// Edition E with release R gives "E, R"; with no edition only the release is shown.
		return (v.getEditionName() == null ? "" : v.getEditionName() + ", ") + v.getRelease();
	}

	private void runUpdater() {
		try {
			// If the JAR cannot be started, the IOException skips close and exit, so the dialog
			// stays open while the error is logged and shown to the user.
			SystemUtils.executeJAR(UPDATER_COMMAND);
			close();
			// aplikaci aktualizuje a znovu spusti updater
			System.exit(0);
		} catch (IOException e) {
			logger.error("Nelze spustit updater", e);
			JOptionPane.showMessageDialog(mainPanel, "Nelze spustit aktualizaci: " + e.getMessage(), "Chyba",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Hides and disposes the dialog but leaves mainPanel and its fields as they are.
	 */
	private void close() {
		if (myDialog != null) {
			myDialog.setVisible(false);
			myDialog.dispose();
		}
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setMyDialog(JDialog myDialog) {
		this.myDialog = myDialog;
	}
}
