/*
 * Builds a panel with a waiting message and a progress bar, shown while the separate updater
 * downloads and unpacks the new version. The message includes the application caption when
 * VersionInfo.getThisVersion supplies one, and leaves it out otherwise.
 */
package cz.zcu.stag.swingapp.updater.gui;

import cz.zcu.stag.swingapp.beans.VersionInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Okno zobrazovane po dobu behu samostatneho updateru (stazeni a rozbaleni nove verze).
 */
public class ToolUpdateProgress {
	private JPanel mainPanel;
	private JLabel infoLabel;
	private JProgressBar progressBar;

	public ToolUpdateProgress() {
		mainPanel = new JPanel(new BorderLayout(6, 6));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		String caption = VersionInfo.getThisVersion() == null ? null : VersionInfo.getThisVersion().getApplicationCaption();
		infoLabel = new JLabel("Probíhá aktualizace aplikace" + (caption == null ? "" : " " + caption) + ", čekejte, prosím...");
		progressBar = new JProgressBar();
		// The panel is never given progress values, so the bar only animates instead of showing a
		// percentage.
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(360, 18));
		mainPanel.add(infoLabel, BorderLayout.NORTH);
		mainPanel.add(progressBar, BorderLayout.CENTER);
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}
}
