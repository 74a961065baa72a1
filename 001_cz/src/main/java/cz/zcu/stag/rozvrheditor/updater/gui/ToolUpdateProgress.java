/*
 * Builds a panel with a wait message and an animated progress bar. No progress values are ever
 * set, so the bar only signals activity until the window showing getMainPanel is closed.
 */
package cz.zcu.stag.rozvrheditor.updater.gui;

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
		infoLabel = new JLabel("Probíhá aktualizace IS/STAG Editoru rozvrhu, čekejte, prosím...");
		progressBar = new JProgressBar();
		// Indeterminate mode because the panel receives no amount of work done.
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(360, 18));
		mainPanel.add(infoLabel, BorderLayout.NORTH);
		mainPanel.add(progressBar, BorderLayout.CENTER);
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}
}
