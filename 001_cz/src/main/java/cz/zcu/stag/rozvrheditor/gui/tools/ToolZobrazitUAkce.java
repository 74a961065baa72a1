/*
 * Lets the user choose and order the sub-info items shown for schedule events. It edits a separate
 * settings object before writing anything back. showIt picks one of three target settings by its
 * typ argument, fills upravovane from it, sets the controls and opens a modal dialog. The add,
 * remove and move buttons change only upravovane's item list, and each rebuilds both tables from
 * that list. Ok writes the checkboxes and name into upravovane; for the schedule type it passes
 * upravovane to the GUIRozvrhManager and may store a named duplicate, and otherwise it copies into
 * the target and sends two change messages. Cancel only hides the dialog.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;
import cz.zcu.stag.rozvrheditor.gui.tables.ZobrazitRATable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ZobrazeniUAkciChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Vyber polozek (sub-info) zobrazovanych u rozvrhovych akci.
 * <p>
 * Typ zobrazeni ({@link #showIt(int)}): 0 = akce v rozvrhu, 1 = tabulka nezobrazenych
 * (aposteriornich) akci, 2 = seznam akci.
 */
public class ToolZobrazitUAkce extends GenericToolWindow {

	/**
	 * Values for showIt's typ. getCilove maps any value other than 1 or 2 to the current schedule
	 * setting.
	 */
	public static final int TYP_ROZVRH = 0;
	public static final int TYP_NEZOBRAZENE = 1;
	public static final int TYP_AKCE_LIST = 2;

	private JPanel mainPanel;
	/**
	 * Lists the supported items not yet chosen. It is rebuilt by refreshTables after every change.
	 */
	private ZobrazitRATable dostupneTable;
	/**
	 * Lists the chosen items in upravovane's order, which is the order the up and down buttons
	 * change.
	 */
	private ZobrazitRATable vybraneTable;
	private JCheckBox oznacitJednorazoveBox;
	private JCheckBox oznacitZacatkySemestruBox;
	private JTextField nazevField;
	private JCheckBox ulozitPojmenovaneBox;

	/**
	 * Upravovane nastaveni (kopie), do cile se prenese az potvrzenim.
	 */
	private ZobrazeniRANastaveni upravovane;

	/**
	 * Set on each showIt. It selects the target setting, controls whether the naming controls are
	 * visible, and selects the branch potvrdit takes.
	 */
	private int typ = TYP_ROZVRH;

	/**
	 * Used only when confirming TYP_ROZVRH, so it must be set through setGuiRozvrhManager before
	 * that happens.
	 */
	private GUIRozvrhManager guiRozvrhManager;

	public ToolZobrazitUAkce() {
		setupUI();
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	/**
	 * Returns the target setting inside zobrazeniSettings for the current typ. For example, typ 1
	 * gives the non-shown-events setting, 2 gives the event-list setting, and 0 or anything else
	 * gives the current one.
	 */
	private ZobrazeniRANastaveni getCilove(ZobrazeniSettings zobrazeniSettings) {
		switch (typ) {
			case TYP_NEZOBRAZENE:
				return zobrazeniSettings.getNezobrazeneZobrazeniRANastaveni();
			case TYP_AKCE_LIST:
				return zobrazeniSettings.getAkceListZobrazeniRANastaveni();
			default:
				return zobrazeniSettings.getAktualniZobrazeniRANastaveni();
		}
	}

	/**
	 * Zobrazi modalni dialog pro vyber polozek.
	 *
	 * @param typ 0 = akce v rozvrhu, 1 = nezobrazene akce, 2 = seznam akci
	 */
	public void showIt(int typ) {
		// Stored first because getCilove and the visibility checks below read the field.
		this.typ = typ;
		ZobrazeniSettings zobrazeniSettings = commonProgramSettings.getZobrazeniSettings();
		// Edits go to a fresh instance filled from the target by setAllFrom, and only potvrdit
		// writes back.
		upravovane = new ZobrazeniRANastaveni();
		upravovane.setAllFrom(getCilove(zobrazeniSettings));

		// A null name is shown as an empty field.
		nazevField.setText(upravovane.getNazev() == null ? "" : upravovane.getNazev());
		// Always starts unticked, so a named copy is stored only if the user ticks the box during
		// this showing.
		ulozitPojmenovaneBox.setSelected(false);
		// pojmenovana nastaveni se nabizeji jen pro akce v rozvrhu
		ulozitPojmenovaneBox.setVisible(typ == TYP_ROZVRH);
		nazevField.setVisible(typ == TYP_ROZVRH);
		oznacitJednorazoveBox.setSelected(upravovane.isOznacitJednorazove());
		oznacitZacatkySemestruBox.setSelected(upravovane.isOznacitZacatkySemestru());
		refreshTables();

		// The dialog is registered through nastavMyDialog before it is shown. The Ok and Cancel
		// handlers hide whatever getMyDialog returns.
		JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
		nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
	}

	/**
	 * Rebuilds both tables from upravovane: available is every supported item minus the chosen
	 * ones (matched by equals), and selected keeps the chosen order. For example, supported
	 * A,B,C,D with chosen [C,A] gives available [B,D] and selected [C,A].
	 */
	private void refreshTables() {
		// Copied into a new list because removeAll mutates it, and the list returned by
		// getSupportedSubInfos must stay unchanged.
		List<ZobrazitRASubInfoBean> dostupne = new ArrayList<ZobrazitRASubInfoBean>(ZobrazitRASubInfoBean.getSupportedSubInfos());
		dostupne.removeAll(upravovane.getItems());
		dostupneTable.setNewData(dostupne);
		// The table gets its own list, so later edits to upravovane's list do not reach the table
		// data directly.
		vybraneTable.setNewData(new ArrayList<ZobrazitRASubInfoBean>(upravovane.getItems()));
	}

	/**
	 * Appends each selected available item to the end of the chosen list and skips items already
	 * present, so the list stays free of duplicates.
	 */
	private void pridat() {
		for (ZobrazitRASubInfoBean bean : dostupneTable.getSelectedSearchResult()) {
			if (!upravovane.getItems().contains(bean)) {
				upravovane.getItems().add(bean);
			}
		}
		refreshTables();
	}

	private void odebrat() {
		// removeAll drops every chosen element equal to any selected row, then the tables are
		// rebuilt.
		upravovane.getItems().removeAll(vybraneTable.getSelectedSearchResult());
		refreshTables();
	}

	/**
	 * Swaps the single selected chosen item with its neighbour; smer is -1 for up and +1 for down.
	 * With several rows or none selected, at an edge, or when the item is not found, nothing
	 * changes. For example, [A,B,C] with B selected and smer -1 gives i=1, j=0 and then [B,A,C].
	 */
	private void posun(int smer) {
		List<ZobrazitRASubInfoBean> vybrane = vybraneTable.getSelectedSearchResult();
		if (vybrane.size() != 1) {
			return;
		}
		List<ZobrazitRASubInfoBean> items = upravovane.getItems();
		int i = items.indexOf(vybrane.get(0));
		int j = i + smer;
		if (i < 0 || j < 0 || j >= items.size()) {
			return;
		}
		items.set(i, items.get(j));
		items.set(j, vybrane.get(0));
		refreshTables();
		// refreshTables replaces the table data, so the moved item is reselected at its new model
		// index converted to a view row. A result of -1 means the row is not in view and selection
		// is skipped.
		int view = vybraneTable.convertRowIndexToView(j);
		if (view >= 0) {
			vybraneTable.getSelectionModel().setSelectionInterval(view, view);
		}
	}

	/**
	 * Prenese upravene nastaveni do ciloveho a oznami zmenu.
	 */
	private void potvrdit() {
		// The checkbox values reach the setting only on confirm.
		upravovane.setOznacitJednorazove(oznacitJednorazoveBox.isSelected());
		upravovane.setOznacitZacatkySemestru(oznacitZacatkySemestruBox.isSelected());
		String nazev = nazevField.getText() == null ? "" : nazevField.getText().trim();
		// A blank name field keeps the existing name rather than clearing it.
		if (typ == TYP_ROZVRH && nazev.length() > 0) {
			upravovane.setNazev(nazev);
		}

		ZobrazeniSettings zobrazeniSettings = commonProgramSettings.getZobrazeniSettings();
		if (typ == TYP_ROZVRH) {
			// Stores a separate instance filled from upravovane, and only when the box is ticked
			// and the name is not blank.
			if (ulozitPojmenovaneBox.isSelected() && nazev.length() > 0) {
				ZobrazeniRANastaveni pojmenovane = new ZobrazeniRANastaveni();
				pojmenovane.setAllFrom(upravovane);
				zobrazeniSettings.getZobrazeniRANastaveni().add(pojmenovane);
			}
			// zmena zobrazeni akci v rozvrhu jde pres manazera (historie zmen, prekresleni)
			guiRozvrhManager.nastavZobrazeniUAkci(upravovane, true);
		} else {
			// The other types write straight into the target, then notify listeners through both
			// messages.
			getCilove(zobrazeniSettings).setAllFrom(upravovane);
			MessageSender.getInstance().sendMessage(new ZobrazeniUAkciChangedMessage());
			MessageSender.getInstance().sendMessage(new MinorSettingsChangedMessage());
		}
		// The null check covers a panel that is not currently held in a dialog.
		if (getMyDialog() != null) {
			getMyDialog().setVisible(false);
		}
	}

	/**
	 * Creates a button, attaches the listener and adds it to the panel.
	 */
	private JButton button(JPanel panel, String text, ActionListener l) {
		JButton b = new JButton(text);
		b.addActionListener(l);
		panel.add(b);
		return b;
	}

	/**
	 * Both tables allow multi-selection so add and remove work on several rows; posun still
	 * requires exactly one.
	 */
	private void setupUI() {
		mainPanel = new JPanel(new BorderLayout(4, 4));
		dostupneTable = new ZobrazitRATable(null);
		vybraneTable = new ZobrazitRATable(null);
		dostupneTable.setAllowMultipleSelection(true);
		vybraneTable.setAllowMultipleSelection(true);

		// The 1x3 grid gives the two tables and the button column equal widths.
		JPanel tabulky = new JPanel(new GridLayout(1, 3, 4, 4));
		JPanel levy = new JPanel(new BorderLayout());
		levy.add(new JLabel("Dostupné položky"), BorderLayout.NORTH);
		JScrollPane s1 = new JScrollPane(dostupneTable);
		s1.setPreferredSize(new Dimension(200, 220));
		levy.add(s1, BorderLayout.CENTER);
		JPanel pravy = new JPanel(new BorderLayout());
		pravy.add(new JLabel("Zobrazené položky"), BorderLayout.NORTH);
		JScrollPane s2 = new JScrollPane(vybraneTable);
		s2.setPreferredSize(new Dimension(200, 220));
		pravy.add(s2, BorderLayout.CENTER);
		JPanel stred = new JPanel(new GridLayout(4, 1, 2, 2));
		button(stred, "Přidat >>", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pridat();
			}
		});
		button(stred, "<< Odebrat", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				odebrat();
			}
		});
		button(stred, "Nahoru", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				posun(-1);
			}
		});
		button(stred, "Dolů", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				posun(1);
			}
		});
		// The FlowLayout wrapper keeps the buttons at their preferred size instead of stretching
		// them to the column.
		JPanel stredObal = new JPanel(new FlowLayout());
		stredObal.add(stred);
		tabulky.add(levy);
		tabulky.add(stredObal);
		tabulky.add(pravy);
		mainPanel.add(tabulky, BorderLayout.CENTER);

		// One column with as many rows as are added.
		JPanel dole = new JPanel(new GridLayout(0, 1));
		oznacitJednorazoveBox = new JCheckBox("Označit jednorázové akce");
		oznacitZacatkySemestruBox = new JCheckBox("Označit akce začínající během semestru");
		JPanel nazevPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nazevField = new JTextField(20);
		ulozitPojmenovaneBox = new JCheckBox("Uložit mezi pojmenovaná nastavení");
		nazevPanel.add(new JLabel("Název"));
		nazevPanel.add(nazevField);
		nazevPanel.add(ulozitPojmenovaneBox);
		JPanel tlacitka = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		button(tlacitka, "Ok", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				potvrdit();
			}
		});
		button(tlacitka, "Zrušit", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel writes nothing back. upravovane is replaced on the next showIt.
				if (getMyDialog() != null) {
					getMyDialog().setVisible(false);
				}
			}
		});
		dole.add(oznacitJednorazoveBox);
		dole.add(oznacitZacatkySemestruBox);
		dole.add(nazevPanel);
		dole.add(tlacitka);
		mainPanel.add(dole, BorderLayout.SOUTH);
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}
}
