/*
 * Lets the user choose the folder of the action-list tool into which given schedule actions are
 * inserted, either an existing folder or a new one with a typed name. showForAkce wraps one action
 * into a list for showForAkceList, which copies the actions, refreshes the tool's folders, loads
 * the folder combo from REEntityManager, preselects the folder and radio button, and then opens a
 * modal dialog. OK runs vlozit and closes only when it returns true. Both setters must be called
 * before opening, because showForAkceList uses both the manager and the tool directly.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Vyber slozky seznamu akci (nastroj ToolAkceList), do ktere se vlozi dane rozvrhove akce - bud
 * existujici slozky, nebo nove slozky zadaneho jmena.
 */
public class ToolVyberAkceList extends GenericToolWindow {

	private JPanel mainPanel;
	private JLabel infoLabel;
	private JRadioButton existujiciRadio;
	private JRadioButton novaRadio;
	/**
	 * Holds the StagEntityList folders of schedule actions, rebuilt on every showForAkceList.
	 */
	private JComboBox slozkyBox;
	private JTextField nazevField;

	/**
	 * Akce, ktere se maji vlozit do vybrane slozky.
	 */
	private List<RozvrhovaAkce> akce = new ArrayList<RozvrhovaAkce>(0);

	private REEntityManager reEntityManager;
	private ToolAkceList toolAkceList;

	public ToolVyberAkceList() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		infoLabel = new JLabel();
		mainPanel.add(infoLabel, BorderLayout.NORTH);

		JPanel volby = new JPanel(new GridLayout(2, 2, 4, 4));
		existujiciRadio = new JRadioButton("Do složky", true);
		novaRadio = new JRadioButton("Do nové složky");
		ButtonGroup g = new ButtonGroup();
		g.add(existujiciRadio);
		g.add(novaRadio);
		slozkyBox = new JComboBox();
		nazevField = new JTextField(20);
		volby.add(existujiciRadio);
		volby.add(slozkyBox);
		volby.add(novaRadio);
		volby.add(nazevField);
		mainPanel.add(volby, BorderLayout.CENTER);

		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton okButton = new JButton("Ok");
		JButton zrusitButton = new JButton("Zrušit");
		tlacitka.add(okButton);
		tlacitka.add(zrusitButton);
		mainPanel.add(tlacitka, BorderLayout.SOUTH);

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (vlozit()) {
					zavrit();
				}
			}
		});
		zrusitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zavrit();
			}
		});
		// Pressing Enter in the name field switches the choice to a new folder.
		nazevField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				novaRadio.setSelected(true);
			}
		});
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Nabidne vlozeni jedne akce.
	 *
	 * @param akce vkladana akce
	 * @param nazevNoveSlozky predvyplneny nazev nove slozky (null = zadny)
	 */
	public void showForAkce(RozvrhovaAkce akce, String nazevNoveSlozky) {
		List<RozvrhovaAkce> list = new ArrayList<RozvrhovaAkce>(1);
		// A null action gives an empty list, which showForAkceList ignores, so no dialog opens.
		if (akce != null) {
			list.add(akce);
		}
		showForAkceList(list, nazevNoveSlozky);
	}

	/**
	 * Nabidne vlozeni akci do slozky seznamu akci.
	 *
	 * @param akceList vkladane akce
	 * @param nazevNoveSlozky predvyplneny nazev nove slozky (null = zadny)
	 */
	public void showForAkceList(List<RozvrhovaAkce> akceList, String nazevNoveSlozky) {
		// Nothing to insert: the dialog is not shown and the previous akce stay in place.
		if (akceList == null || akceList.isEmpty()) {
			return;
		}
		// Own copy, so changes to the caller's list after opening do not affect what is inserted.
		this.akce = new ArrayList<RozvrhovaAkce>(akceList);
		// One action gives the singular text; three actions give "Vložit 3 akcí do seznamu akcí:".
		infoLabel.setText(akce.size() == 1 ? "Vložit akci do seznamu akcí:" : "Vložit " + akce.size() + " akcí do seznamu akcí:");

		// slozky a vychozi "- Hlavni slozka" udrzuje ToolAkceList
		toolAkceList.refreshSlozkyBox();
		// The combo is filled only after the tool's refresh, so it reflects the tool's current
		// folders.
		StagEntityLists slozky = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
		slozkyBox.setModel(new DefaultComboBoxModel(slozky.toArray()));
		StagEntityList<RozvrhovaAkce> vybrana = toolAkceList.getVybranaSlozka();
		// The folder currently selected in the tool is preselected; if the tool has none, the
		// combo keeps its default selection.
		if (vybrana != null) {
			slozkyBox.setSelectedItem(vybrana);
		}
		nazevField.setText(nazevNoveSlozky == null ? "" : nazevNoveSlozky);
		// A prefilled folder name selects the new-folder option; otherwise the existing-folder
		// option is selected.
		if (HelperFunctions.isEmpty(nazevNoveSlozky)) {
			existujiciRadio.setSelected(true);
		} else {
			novaRadio.setSelected(true);
		}

		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	/**
	 * Vlozi akce do zvolene slozky a vybere ji v seznamu akci.
	 *
	 * @return true, pokud se akce vlozily
	 */
	private boolean vlozit() {
		if (novaRadio.isSelected()) {
			String nazev = nazevField.getText() == null ? "" : nazevField.getText().trim();
			// A blank name shows a message and returns false, so the dialog stays open for another
			// try.
			if (nazev.length() == 0) {
				JOptionPane.showMessageDialog(mainPanel, "Zadejte název nové složky.");
				return false;
			}
			// vytvorNovySeznam hlasi i duplicitni nazev
			return toolAkceList.vytvorNovySeznam(nazev, akce) != null;
		}
		StagEntityList<RozvrhovaAkce> slozka = (StagEntityList<RozvrhovaAkce>) slozkyBox.getSelectedItem();
		// With no folder selected, for example when the combo is empty, nothing is inserted and
		// the dialog stays open.
		if (slozka == null) {
			return false;
		}
		// Adds the actions through addIfNotExists, then refreshes the tool's folder box and
		// selects this folder there so the user sees the result.
		slozka.addIfNotExists(akce);
		toolAkceList.refreshSlozkyBox();
		toolAkceList.nastavVybranaSlozka(slozka);
		return true;
	}

	public void setReEntityManager(REEntityManager reEntityManager) {
		this.reEntityManager = reEntityManager;
	}

	public void setToolAkceList(ToolAkceList toolAkceList) {
		this.toolAkceList = toolAkceList;
	}
}
