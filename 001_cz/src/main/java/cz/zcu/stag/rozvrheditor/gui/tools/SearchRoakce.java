/*
 * Provides a Swing search form for schedule events (RozvrhovaAkce) that turns its text fields,
 * combo boxes and check box into a RozvrhovaAkceFilter and back. The constructor builds the
 * widgets through the designer setup method, and the first step of that method creates the four
 * code-list combo models. After construction, call setReCiselnikManager and then init, so those
 * models receive the manager. getSearchBeanFromForm reads the form into a new filter, and
 * nastavFormFromSearchBean writes a filter back into the form. doInvokeSearch refuses an empty
 * event search, then notifies listeners and may record the filter through the search manager,
 * while a change of period only refills the combo models.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements ObdobiChangedListener so it can be registered for period changes. searchType decides
 * which entity type the form reports and whether the empty-search guard applies.
 */
public class SearchRoakce extends GenericSearchTool<RozvrhovaAkce> implements ObdobiChangedListener {

	private JPanel mainPanel;
	private JPanel searchPanel;
	private JTextField pracovisteInput;
	private JTextField predmetInput;
	private JButton okButton;
	private JButton historyButton;
	private JTextField budovaInput;
	private JTextField mistnostInput;
	private JComboBox denBox;
	private JComboBox tydenBox;
	private JComboBox platnostBox;
	private JComboBox typAkceBox;
	private JPanel okButtonPanel;
	private JButton filtrRoakciButton;
	private JCheckBox jednorazoveBox;
	private JTextField kontaktInput;
	private JTextField poznamkaInput;
	private JTextField grupIdnoInput;

	/**
	 * Code-list manager that init hands to the four combo models. It stays null until
	 * setReCiselnikManager is called, and only init passes it on.
	 */
	private RECiselnikManager reCiselnikManager;
	/**
	 * Receives each accepted filter when the program settings ask for every search to be added to
	 * the list. Only doInvokeSearch uses it.
	 */
	private REEntityManager reSearchManager;

	/**
	 * Each model maps both ways between a combo's selected index and the code-list key stored in
	 * the filter. getSearchBeanFromForm uses index to key, nastavFormFromSearchBean uses key to
	 * index.
	 */
	private CiselnikComboBoxModel denBoxModel;
	private CiselnikComboBoxModel typAkceBoxModel;
	private CiselnikComboBoxModel tydenBoxModel;
	private CiselnikComboBoxModel platnostBoxModel;

	/**
	 * Starts as the event entity type. nastavSearchType can replace it, which changes what
	 * getEntityType reports and the category a filter is stored under. Any other value also
	 * bypasses the empty-search guard.
	 */
	private int searchType = StagEntity.ENTITY_TYPE_ROAKCE;

	public SearchRoakce() {

		// Setup must run first: every widget field is null until it does, so initSearchEvents and
		// the setVisible call below depend on this order.
		$$$setupUI$$$();
		initSearchEvents();

		// The filter button is laid out but hidden, and callers reach it through
		// getFiltrRoakciButton.
		filtrRoakciButton.setVisible(false);
	}

	/**
	 * Builds a fresh filter from the current form, so reading it can reset the group field to % as
	 * a side effect of parsing.
	 */
	public RozvrhovaAkceFilter getFilter() {
		return (RozvrhovaAkceFilter) getSearchBeanFromForm();
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rsb) {
		// The cast throws ClassCastException for any search bean that is not a
		// RozvrhovaAkceFilter.
		RozvrhovaAkceFilter filter = (RozvrhovaAkceFilter) rsb;

		pracovisteInput.setText(filter.getPracZkrFilter());
		predmetInput.setText(filter.getZkrPredmFilter());
		budovaInput.setText(filter.getZkrBudovyFilter());
		mistnostInput.setText(filter.getCisloMistnostiFilter());
		// Keys become combo indexes through each model, the reverse of the mapping in
		// getSearchBeanFromForm.
		denBox.setSelectedIndex(denBoxModel.getIndexForKey(filter.getDenFilter()));
		tydenBox.setSelectedIndex(tydenBoxModel.getIndexForKey(filter.getTydenFilter()));
		platnostBox.setSelectedIndex(platnostBoxModel.getIndexForKey(filter.getPlatnostFilter()));
		typAkceBox.setSelectedIndex(typAkceBoxModel.getIndexForKey(filter.getTypAkceFilter()));
		jednorazoveBox.setSelected(filter.isJednorazoveAkce());
		kontaktInput.setText(filter.getKontakt());
		poznamkaInput.setText(filter.getPoznamka());
		// A null group number is shown as %, which getSearchBeanFromForm reads back as null, so a
		// filter round-trips through the form.
		grupIdnoInput.setText(filter.getGrupIdno() == null ? "%" : filter.getGrupIdno().toString());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		// A new filter is made on every call, so callers never share one instance with the form or
		// with each other.
		RozvrhovaAkceFilter roakceFilter = new RozvrhovaAkceFilter();
		roakceFilter.setPracZkr(pracovisteInput.getText());
		roakceFilter.setZkrPredm(predmetInput.getText());
		roakceFilter.setZkrBudovy(budovaInput.getText());
		roakceFilter.setCisloMistnosti(mistnostInput.getText());
		roakceFilter.setDen(denBoxModel.getKeyForIndex(denBox.getSelectedIndex()));
		roakceFilter.setTyden(tydenBoxModel.getKeyForIndex(tydenBox.getSelectedIndex()));
		roakceFilter.setPlatnost(platnostBoxModel.getKeyForIndex(platnostBox.getSelectedIndex()));
		roakceFilter.setTypAkce(typAkceBoxModel.getKeyForIndex(typAkceBox.getSelectedIndex()));
		roakceFilter.setKontakt(kontaktInput.getText());
		roakceFilter.setPoznamka(poznamkaInput.getText());
		roakceFilter.setJednorazoveAkce(jednorazoveBox.isSelected());
		// Worked cases: 42 gives 42L, while abc, 4.5 or 42 with a leading space make Long.valueOf
		// throw. In those cases the filter gets null and the field shows % again, so the screen
		// matches the filter.
		try {
			// zkousim zparsovat uzivatelem zadanou hodnotu jako cislo
			// prazdny retezec a % (zastupujici nekteory retezec) ne
			roakceFilter.setGrupIdno(StringUtils.isEmptySearch(grupIdnoInput.getText()) ? null
					: Long.valueOf(grupIdnoInput.getText()));
		} catch (NumberFormatException ex) {
			// zparsovani se nezdarilo, hodnota se vraci na %
			roakceFilter.setGrupIdno(null);
			grupIdnoInput.setText("%");
		}

		return roakceFilter;
	}

	/**
	 * Odmitne prazdne hledani akci, jinak upozorni listenery a pripadne prida
	 * filtr do seznamu hledani.
	 * 
	 * @param rsb
	 */
	@Override
	protected List<RozvrhovaAkce> doInvokeSearch(RozvrhSearchBean rsb) {

		// The empty-search check below applies only to the event type. With another searchType an
		// empty filter passes straight through.
		RozvrhovaAkceFilter filter = (RozvrhovaAkceFilter) rsb;
		// pokud se hledaji RA a neni zadano zadne kriterium
		if (searchType == StagEntity.ENTITY_TYPE_ROAKCE && filter.isEmptySearch()) {
			// The dialog is parented to the workspace frame. Returning here skips both listener
			// notification and the search list, so a rejected search is neither announced nor
			// remembered.
			JOptionPane
					.showMessageDialog(
							Workspace.getInstance().getFrame(),
							"Nezadali jste žádné kritérium, počet akcí v rozvrhu by byl obrovský!\nZadejte, prosím, alespoň nějaké kritérium pro rozumné omezení výběru.");
			return null;
		}

		// Listeners are notified with null rather than a result list. This happens before the
		// filter is optionally stored.
		notifyListeners(null);

		// commonProgramSettings comes from the base class. The filter is stored under the current
		// searchType, not always the event type.
		if (commonProgramSettings.isAutoAddEverySearchToList()) {
			reSearchManager.addToSearchList(searchType, filter);
		}

		// Both paths return null, so callers get no event list from this method. The search is
		// carried on through the listeners.
		return null;
	}

	/**
	 * Vrati tlacitko na vyhledavani teto komponenty.
	 */
	@Override
	public JButton getSearchButton() {
		// The same Ok button as getOkButton, so the search and OK roles share one widget.
		return okButton;
	}

	@Override
	public JButton getOkButton() {
		return okButton;
	}

	@Override
	public JButton getToMojeButton() {
		// Returns null because the form creates no such button.
		return null;
	}

	@Override
	public JButton getHistoryButton() {
		return historyButton;
	}

	@Override
	public SearchResultTable<RozvrhovaAkce> getSearchResultTable() {
		// Returns null because the form builds no result table of its own.
		return null;
	}

	@Override
	public int getEntityType() {
		// Follows searchType, so it changes after nastavSearchType.
		return searchType;
	}

	@Override
	public JPanel getMainPanel() {
		// The same panel that $$$getRootComponent$$$ returns.
		return mainPanel;
	}

	/**
	 * priletaji listenery, ze se zmenilo aktualni obdobi a je nutne zmenit
	 * filter
	 * 
	 */
	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings obdobi) {

		// jedina vec, kterou je treba provest, je nove natazeni modelu hodnot
		// pro comba

		denBoxModel.fillModelWithValues();
		// Together with the day model above, all four models are refilled so every combo offers
		// the values of the new period. Text fields and the check box keep their contents.
		tydenBoxModel.fillModelWithValues();
		typAkceBoxModel.fillModelWithValues();
		platnostBoxModel.fillModelWithValues();

	}

	private void createUIComponents() {
		// Runs as the first step of setup, before any combo is placed, so each model exists when
		// its combo is created and added. The validity model differs from the other three only in
		// its fourth constructor argument.
		denBoxModel = new CiselnikComboBoxModel("DEN", false, true, false, true);
		denBox = new JComboBox(denBoxModel);
		tydenBoxModel = new CiselnikComboBoxModel("TYDEN", false, true, false, true);
		tydenBox = new JComboBox(tydenBoxModel);
		typAkceBoxModel = new CiselnikComboBoxModel("TYP_AKCE", false, true, false, true);
		typAkceBox = new JComboBox(typAkceBoxModel);
		platnostBoxModel = new CiselnikComboBoxModel("PLATNOST_RA", false, true, true, true);
		platnostBox = new JComboBox(platnostBoxModel);
	}

	public void init() {
		// Call this after setReCiselnikManager; otherwise each model receives a null manager. The
		// models already exist at that point, because the constructor built them.
		denBoxModel.setReCiselnikManager(reCiselnikManager);
		tydenBoxModel.setReCiselnikManager(reCiselnikManager);
		typAkceBoxModel.setReCiselnikManager(reCiselnikManager);
		platnostBoxModel.setReCiselnikManager(reCiselnikManager);
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setReSearchManager(REEntityManager reSearchManager) {
		this.reSearchManager = reSearchManager;
	}

	public int getSearchType() {
		return searchType;
	}

	public void nastavSearchType(int searchType) {
		// No refresh follows, so the new type takes effect on the next search and in
		// getEntityType.
		this.searchType = searchType;
	}

	public JButton getFiltrRoakciButton() {
		return filtrRoakciButton;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<< DO NOT
	 * edit this method OR call it in your code!
	 * 
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		mainPanel = new JPanel();
		// Two rows: the search panel on top, and a vertical spacer below that takes the extra
		// height so the fields stay at the top.
		mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1));
		searchPanel = new JPanel();
		// Three rows by ten columns, each label in an even column with its input to its right.
		// Column 9 holds a spacer that grows and takes the spare width, and the one-time check box
		// and the filter button use column 8.
		searchPanel.setLayout(new GridLayoutManager(3, 10, new Insets(2, 2, 2, 2), -1, 0));
		mainPanel.add(
				searchPanel,
				new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 0, 0,
						null, null, null, 0, false));
		final JLabel label1 = new JLabel();
		label1.setText("Pracoviště");
		searchPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		pracovisteInput = new JTextField();
		// Every text field starts at %, the same value nastavFormFromSearchBean writes for a
		// missing group number.
		pracovisteInput.setText("%");
		searchPanel.add(pracovisteInput, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		final JLabel label2 = new JLabel();
		label2.setText("Zkr.předmětu");
		searchPanel.add(label2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		predmetInput = new JTextField();
		predmetInput.setText("%");
		searchPanel.add(predmetInput, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		final Spacer spacer1 = new Spacer();
		searchPanel.add(spacer1, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
		final JLabel label3 = new JLabel();
		label3.setText("Den");
		searchPanel.add(label3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
				0, 0, null, null, null, 0, false));
		searchPanel.add(denBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
		final JLabel label4 = new JLabel();
		label4.setText("Týden");
		searchPanel.add(label4, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		searchPanel.add(tydenBox, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
		final JLabel label5 = new JLabel();
		label5.setText("Budova");
		searchPanel.add(label5, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		budovaInput = new JTextField();
		budovaInput.setText("%");
		searchPanel.add(budovaInput, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		final JLabel label6 = new JLabel();
		label6.setText("Místnost");
		searchPanel.add(label6, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		mistnostInput = new JTextField();
		mistnostInput.setText("%");
		searchPanel.add(mistnostInput, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		final JLabel label7 = new JLabel();
		label7.setText("Platnost");
		searchPanel.add(label7, new GridConstraints(1, 4, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		searchPanel.add(platnostBox, new GridConstraints(1, 5, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
		final JLabel label8 = new JLabel();
		label8.setText("Typ akce");
		searchPanel.add(label8, new GridConstraints(1, 6, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		searchPanel.add(typAkceBox, new GridConstraints(1, 7, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null, 0, false));
		jednorazoveBox = new JCheckBox();
		// Selected by default, so one-time events are included unless the user clears the box, as
		// its tooltip states.
		jednorazoveBox.setSelected(true);
		jednorazoveBox.setText("I jednorázové akce");
		jednorazoveBox
				.setToolTipText("Není-li zvoleno, pak se jendorázové akce (akce s týdnem J a stejným týden-od a týden-do) vůbec nevyhledají.");
		searchPanel.add(jednorazoveBox, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
				0, null, null, null, 0, false));
		final JLabel label9 = new JLabel();
		label9.setText("Kontakt");
		searchPanel.add(label9, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		final JLabel label10 = new JLabel();
		label10.setText("Poznámka");
		searchPanel.add(label10, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		kontaktInput = new JTextField();
		kontaktInput.setText("%");
		kontaktInput
				.setToolTipText("Lze zadat jako prvni znak vykricnik a pak to znamená negaci. Např. '!%Komb%' znamená 'který neobsahuje řetězec Komb'");
		searchPanel.add(kontaktInput, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		poznamkaInput = new JTextField();
		poznamkaInput.setText("%");
		poznamkaInput
				.setToolTipText("Lze zadat jako prvni znak vykricnik a pak to znamená negaci. Např. '!%Komb%' znamená 'který neobsahuje řetězec Komb'");
		searchPanel.add(poznamkaInput, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		final JLabel label11 = new JLabel();
		label11.setText("Skupina");
		searchPanel.add(label11, new GridConstraints(2, 4, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, null, null, null, 0, false));
		grupIdnoInput = new JTextField();
		grupIdnoInput.setText("%");
		grupIdnoInput.setToolTipText("Číslo grupy (grup idno)");
		searchPanel.add(grupIdnoInput, new GridConstraints(2, 5, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, 0, 0, null, new Dimension(60, 22), null, 0, false));
		okButtonPanel = new JPanel();
		// Holds the Ok button and the narrow history arrow side by side, both fixed at 24 pixels
		// high, with the arrow fixed at 18 pixels wide.
		okButtonPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
		searchPanel.add(okButtonPanel, new GridConstraints(2, 7, 1, 1, GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
		okButton = new JButton();
		okButton.setHideActionText(false);
		okButton.setText("Ok");
		okButton.setMnemonic('O');
		okButton.setDisplayedMnemonicIndex(0);
		okButtonPanel
				.add(okButton,
						new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
								0, 0, new Dimension(-1, 24), new Dimension(-1, 24), new Dimension(-1, 24), 0, false));
		historyButton = new JButton();
		// The leading slash makes getResource look the icon up from the classpath root rather than
		// from this class's package.
		historyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		historyButton.setText("");
		historyButton.setVerticalAlignment(0);
		okButtonPanel.add(historyButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, 0, 0, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24), 0,
				false));
		// Built and placed in the third row here, but the constructor hides it right after setup.
		filtrRoakciButton = new JButton();
		filtrRoakciButton.setBackground(new Color(-986896));
		filtrRoakciButton.setIcon(new ImageIcon(getClass().getResource("/icons/control_eject.png")));
		filtrRoakciButton.setText("Filtr RA");
		filtrRoakciButton.setMnemonic('F');
		filtrRoakciButton.setDisplayedMnemonicIndex(0);
		searchPanel.add(filtrRoakciButton,
				new GridConstraints(2, 8, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
						GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0,
						new Dimension(-1, 24), new Dimension(-1, 24), new Dimension(-1, 24), 1, false));
		final Spacer spacer2 = new Spacer();
		mainPanel.add(spacer2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
		// setLabelFor ties each label to its input, so assistive tools and any label mnemonic
		// refer to the right field.
		label1.setLabelFor(pracovisteInput);
		label2.setLabelFor(predmetInput);
		label3.setLabelFor(denBox);
		label4.setLabelFor(tydenBox);
		label5.setLabelFor(budovaInput);
		label6.setLabelFor(mistnostInput);
		label7.setLabelFor(platnostBox);
		label8.setLabelFor(typAkceBox);
		label9.setLabelFor(kontaktInput);
		label10.setLabelFor(poznamkaInput);
		label11.setLabelFor(grupIdnoInput);
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same root panel as getMainPanel.
		return mainPanel;
	}
}
