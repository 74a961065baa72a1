/*
 * Manages a group of jointly taught schedule actions for a set of actions the user selected.
 * showForAkce copies the selection, then refresh finds the group of the first selected action that
 * has a group id, and fills the table, info label and plan field before the modal dialog opens.
 * Each button (join, remove, save plan) calls RERozvrhovaAkceManager and then runs refresh again,
 * so the form always shows the group as the manager returns it. The manager must be set through
 * its setter before showForAkce, because refresh uses it at once.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceShortTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Sprava skupiny spolecne vyucovanych rozvrhovych akci: vytvoreni skupiny z vybranych akci,
 * pridani akci do skupiny, odebrani akce ze skupiny a zmena planu (kapacity) skupiny. Zmeny
 * provadi RERozvrhovaAkceManager.
 */
public class ToolSkupinyRA extends GenericToolWindow {

	private JPanel mainPanel;
	private JLabel infoLabel;
	private RozvrhoveAkceShortTable akceTable;
	private JTextField planField;
	private JButton pridatButton;
	private JButton odebratButton;
	private JButton ulozitPlanButton;

	/**
	 * Akce vybrane uzivatelem (ne nutne ve skupine).
	 */
	private List<RozvrhovaAkce> vybraneAkce = new ArrayList<RozvrhovaAkce>(0);

	/**
	 * Skupina, do niz patri nektera z vybranych akci; null, pokud zadna.
	 */
	private SkupinaRozvrhovychAkci skupina;

	/**
	 * Injected through setReRozvrhovaAkceManager; refresh, spojit, odebrat and ulozitPlan all call
	 * it without a null check.
	 */
	private RERozvrhovaAkceManager reRozvrhovaAkceManager;

	public ToolSkupinyRA() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		infoLabel = new JLabel();
		mainPanel.add(infoLabel, BorderLayout.NORTH);
		akceTable = new RozvrhoveAkceShortTable(null);
		// Multiple selection lets odebrat remove several group members in one click.
		akceTable.setAllowMultipleSelection(true);
		JScrollPane scroll = new JScrollPane(akceTable);
		scroll.setPreferredSize(new Dimension(420, 160));
		mainPanel.add(scroll, BorderLayout.CENTER);

		JPanel dole = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dole.add(new JLabel("Plán skupiny"));
		planField = new JTextField(5);
		dole.add(planField);
		ulozitPlanButton = new JButton("Uložit plán");
		pridatButton = new JButton("Spojit do skupiny");
		odebratButton = new JButton("Odebrat vybrané ze skupiny");
		JButton zavritButton = new JButton("Zavřít");
		dole.add(ulozitPlanButton);
		dole.add(pridatButton);
		dole.add(odebratButton);
		dole.add(zavritButton);
		mainPanel.add(dole, BorderLayout.SOUTH);

		pridatButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				spojit();
			}
		});
		odebratButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				odebrat();
			}
		});
		ulozitPlanButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ulozitPlan();
			}
		});
		zavritButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close only hides the dialog; the tool keeps its state until the next
				// showForAkce.
				if (getMyDialog() != null) {
					getMyDialog().setVisible(false);
				}
			}
		});
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Zobrazi skupinu pro vybrane akce.
	 */
	public void showForAkce(List<RozvrhovaAkce> akce) {
		// A null or empty selection opens nothing; this also ensures spojit can always read
		// vybraneAkce.get(0).
		if (akce == null || akce.isEmpty()) {
			return;
		}
		// Own copy, so later changes to the caller's list do not alter what this dialog works on.
		this.vybraneAkce = new ArrayList<RozvrhovaAkce>(akce);
		refresh();
		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	/**
	 * Akce skupiny (s nejvyse jednou skupinou mezi vybranymi akcemi) doplni o vybrane akce mimo
	 * skupinu.
	 */
	private void refresh() {
		// Only the first selected action that has a group id decides the group. For a selection [A
		// without group, B in group 7, C in group 9] the group is 7, and the table shows group 7's
		// members plus A and C.
		skupina = null;
		for (RozvrhovaAkce a : vybraneAkce) {
			if (a.getSkraIdno() != null) {
				skupina = reRozvrhovaAkceManager.getSkupinaAkci(a.getSkraIdno());
				break;
			}
		}
		List<RozvrhovaAkce> zobrazene = new ArrayList<RozvrhovaAkce>();
		if (skupina != null) {
			zobrazene.addAll(skupina.getAkce());
		}
		for (RozvrhovaAkce a : vybraneAkce) {
			// Skips selected actions already listed as group members, so no row appears twice.
			if (!zobrazene.contains(a)) {
				zobrazene.add(a);
			}
		}
		akceTable.setNewData(zobrazene);
		if (skupina != null) {
			infoLabel.setText("Skupina společně vyučovaných akcí " + skupina.getSkraIdno() + ", obsazení " + skupina.getObsazeni());
			planField.setText(skupina.getPlan() == null ? "" : skupina.getPlan().toString());
		} else {
			infoLabel.setText("Vybrané akce nejsou ve skupině společně vyučovaných akcí.");
			planField.setText("");
		}
		// Without a group there is no plan to save and nothing to remove, so both buttons are
		// disabled.
		ulozitPlanButton.setEnabled(skupina != null);
		odebratButton.setEnabled(skupina != null);
	}

	private Integer getPlan() throws NumberFormatException {
		String s = planField.getText() == null ? "" : planField.getText().trim();
		// Blank text gives null (no plan), "12" gives 12, and "abc" throws NumberFormatException,
		// which each caller turns into a message.
		return s.length() == 0 ? null : Integer.valueOf(s);
	}

	/**
	 * Spoji vybrane akce do skupiny - hlavni akci je akce ze skupiny, jinak prvni vybrana.
	 */
	private void spojit() {
		Integer plan;
		try {
			plan = getPlan();
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(mainPanel, "Plán skupiny musí být celé číslo.");
			return;
		}
		// The main action is the first member of the existing group; without a group it is the
		// first selected action.
		RozvrhovaAkce hlavni = null;
		if (skupina != null && !skupina.getAkce().isEmpty()) {
			hlavni = skupina.getAkce().get(0);
		} else {
			hlavni = vybraneAkce.get(0);
		}
		boolean neco = false;
		for (RozvrhovaAkce a : vybraneAkce) {
			// Skips the main action and any action already in some group, whether in this group or
			// another one.
			if (a == hlavni || a.getSkraIdno() != null) {
				continue;
			}
			neco = true;
			// Stops at the first addition the manager rejects; additions made before it are kept.
			if (!reRozvrhovaAkceManager.pridejAkceDoSkupiny(hlavni, a, plan)) {
				break;
			}
		}
		// Nothing was added, for example when only one action is selected or when every selected
		// action already belongs to a group.
		if (!neco) {
			JOptionPane.showMessageDialog(mainPanel, "Vyberte alespoň dvě akce, z nichž nejvýše jedna je již ve skupině.");
		}
		// Runs even after a rejected addition, so the table and label show the group state as read
		// again from the manager.
		refresh();
	}

	private void odebrat() {
		// Works on the rows selected in the table, not on vybraneAkce; rows whose action has no
		// group id are ignored.
		for (RozvrhovaAkce a : akceTable.getSelectedSearchResult()) {
			if (a.getSkraIdno() != null) {
				reRozvrhovaAkceManager.odeberAkciZeSkupiny(a);
			}
		}
		refresh();
	}

	private void ulozitPlan() {
		if (skupina == null) {
			return;
		}
		Integer plan;
		try {
			plan = getPlan();
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(mainPanel, "Plán skupiny musí být celé číslo.");
			return;
		}
		// The previous plan is kept and passed to the manager together with the group that already
		// holds the new value.
		Integer puvodniPlan = skupina.getPlan();
		skupina.setPlan(plan);
		reRozvrhovaAkceManager.ulozSkupinuAkci(skupina, puvodniPlan);
		refresh();
	}

	public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}
}
