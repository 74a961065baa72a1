/*
 * Builds the panel that tells the user a newer version exists and offers to update now or later.
 * The owning code supplies the hosting dialog through setMyDialog and both versions through
 * initFields. The update button builds the updater jar path from the current version's application
 * name and launches it with the rerun argument. After a successful launch it closes the dialog and
 * ends this JVM with System.exit(0); a launch failure is logged and shown in an error box instead.
 */
package cz.zcu.stag.swingapp.updater.gui;

import cz.zcu.stag.swingapp.beans.VersionInfo;
import cz.zcu.stag.swingapp.updater.Updater;
import cz.zcu.stag.swingapp.utils.SystemUtils;

import java.awt.BorderLayout;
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

import org.apache.log4j.Logger;

/**
 * Okno s informaci o nove verzi aplikace; nabizi spusteni updateru (&lt;aplikace&gt;/lib/updater.jar
 * s parametrem rerun, ktery po aktualizaci aplikaci znovu spusti).
 */
public class ToolNewVersion {
	private static final Logger logger = Logger.getLogger(ToolNewVersion.class);

	private JPanel mainPanel;
	private JLabel headerLabel;
	private JLabel thisVersionLabel;
	private JLabel newVersionLabel;
	private JButton updateButton;
	private JButton laterButton;
	/**
	 * Set from outside; while it is null, close does nothing, so neither button can hide the
	 * dialog.
	 */
	private JDialog myDialog;
	/**
	 * Remembered by initFields for runUpdater; until initFields has been given a non-null version,
	 * the update button does nothing.
	 */
	private VersionInfo thisVersion;

	public ToolNewVersion() {
		mainPanel = new JPanel(new BorderLayout(6, 6));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JPanel info = new JPanel(new GridLayout(3, 1));
		headerLabel = new JLabel("Je k dispozici nová verze aplikace.");
		thisVersionLabel = new JLabel();
		newVersionLabel = new JLabel();
		info.add(headerLabel);
		info.add(thisVersionLabel);
		info.add(newVersionLabel);
		mainPanel.add(info, BorderLayout.CENTER);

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
		this.thisVersion = thisVersion;
		// Without a caption the header keeps the generic text set in the constructor.
		if (thisVersion != null && thisVersion.getApplicationCaption() != null) {
			headerLabel.setText("Je k dispozici nová verze aplikace " + thisVersion.getApplicationCaption() + ".");
		}
		thisVersionLabel.setText("Vaše verze: " + describe(thisVersion));
		newVersionLabel.setText("Nová verze: " + describe(latestVersion));
	}

	/**
	 * Returns "neznámá" both for a missing version and for a version without a release string.
	 */
	private static String describe(VersionInfo v) {
		if (v == null || v.getRelease() == null) {
			return "neznámá";
		}
		return v.getRelease();
	}

	private void runUpdater() {
		if (thisVersion == null) {
			return;
		}
		// For application name "app" this gives app, lib and Updater.UPDATER_JAR joined by the
		// platform separator; the application name decides whether the path is relative or
		// absolute.
		String updaterJar = thisVersion.getApplicationName() + File.separatorChar + "lib" + File.separatorChar
				+ Updater.UPDATER_JAR;
		try {
			// The argument is appended to the same string as the jar path, separated by a single
			// space.
			SystemUtils.executeJAR(updaterJar + " rerun");
			// The exit that follows is reached only when executeJAR returned without IOException;
			// on failure the application keeps running and the dialog stays open.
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
	 * Hides and then disposes the hosting dialog; it is a no-op until setMyDialog has been called.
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
