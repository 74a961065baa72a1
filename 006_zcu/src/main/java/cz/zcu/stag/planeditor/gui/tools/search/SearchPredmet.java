/*
 * Builds a Swing search form for subject variants, with four criteria fields, a search button, a
 * history button and a multi-select result table, and hands these components to GenericSearchTool
 * through its getters. The constructor lays out every component at once, but searching needs the
 * plan manager: doInvokeSearch passes the form's criteria bean to
 * SPEPlanManager.searchForPredmetyPlan. Form contents move to and from a PredmetSearchBean through
 * nastavFormFromSearchBean and getSearchBeanFromForm, so a saved search can be shown in the form
 * again.
 */
package cz.zcu.stag.planeditor.gui.tools.search;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.search.PredmetSearchBean;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.tables.SearchPredmetTable;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;
import cz.zcu.stag.swingapp.gui.tools.GenericSearchTool;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Vyhledavani predmetu (variant predmetu) pro vlozeni do planu (Spring bean searchPredmet): podle
 * pracoviste, zkratky, nazvu a roku varianty. Nalezene predmety se do planu pretahnou mysi
 * (tabulka {@link SearchPredmetTable} je zdrojem tazeni).
 */
public class SearchPredmet extends GenericSearchTool<PredmetVarianta> {

	/**
	 * Root panel returned by getMainPanel: the criteria form sits in NORTH and the scrolled result
	 * table fills CENTER.
	 */
	private JPanel mainPanel;
	private JTextField pracZkrTF;
	private JTextField zkrPredmTF;
	private JTextField nazevTF;
	private JComboBox rokVariantyBox;
	private JButton hledatButton;
	private JButton historyButton;
	private SearchPredmetTable searchResult;

	/**
	 * Injected through setSpePlanManager and dereferenced in doInvokeSearch, so a search run
	 * before the setter is called throws NullPointerException.
	 */
	private SPEPlanManager spePlanManager;

	/**
	 * Building the UI here means every getter returns a live component before init runs; only the
	 * event wiring waits for init.
	 */
	public SearchPredmet() {
		super();
		setupUI();
	}

	/**
	 * Nastaveni zavisla na vlozenych managerech.
	 */
	public void init() {
		initSearchEvents();
	}

	/**
	 * The cast throws ClassCastException for any bean other than PredmetSearchBean; the four
	 * values are copied field for field, the year as the combo's selected item.
	 */
	public void nastavFormFromSearchBean(GenericSearchBean searchBean) {
		PredmetSearchBean predmetSearchBean = (PredmetSearchBean) searchBean;
		pracZkrTF.setText(predmetSearchBean.getPracZkr());
		zkrPredmTF.setText(predmetSearchBean.getZkrPredm());
		nazevTF.setText(predmetSearchBean.getNazev());
		rokVariantyBox.setSelectedItem(predmetSearchBean.getRokVarianty());
	}

	/**
	 * Creates a new bean on each call from the current field texts; the year is cast to String, so
	 * the combo's items must be Strings.
	 */
	public GenericSearchBean getSearchBeanFromForm() {
		PredmetSearchBean searchBean = new PredmetSearchBean();
		searchBean.setPracZkr(pracZkrTF.getText());
		searchBean.setZkrPredm(zkrPredmTF.getText());
		searchBean.setNazev(nazevTF.getText());
		searchBean.setRokVarianty((String) rokVariantyBox.getSelectedItem());
		return searchBean;
	}

	/**
	 * The cast assumes the bean came from getSearchBeanFromForm or from the same bean type.
	 */
	protected List<PredmetVarianta> doInvokeSearch(GenericSearchBean searchBean) {
		return spePlanManager.searchForPredmetyPlan((PredmetSearchBean) searchBean);
	}

	public JButton getSearchButton() {
		return hledatButton;
	}

	/** Nastroj nema tlacitko OK ani "do mych". */
	public JButton getOkButton() {
		return null;
	}

	public JButton getToMojeButton() {
		return null;
	}

	public JButton getHistoryButton() {
		return historyButton;
	}

	public SearchResultTable<PredmetVarianta> getSearchResultTable() {
		return searchResult;
	}

	public String getEntityType() {
		return "predmet";
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setSpePlanManager(SPEPlanManager spePlanManager) {
		this.spePlanManager = spePlanManager;
	}

	/**
	 * Places two rows of label/field pairs in grid columns 0–1 and 2–3, with the button row
	 * underneath, then wraps the form and table in mainPanel.
	 */
	private void setupUI() {
		// "%" znamena libovolnou hodnotu
		pracZkrTF = new JTextField("%", 6);
		zkrPredmTF = new JTextField("%", 6);
		nazevTF = new JTextField("%", 12);
		rokVariantyBox = GUIUtils.createAkRokComboBox(true);
		hledatButton = new JButton("Hledat");
		historyButton = new JButton();
		// The icon is looked up on the class path; if the resource is missing, getResource gives
		// null and the ImageIcon constructor fails with NullPointerException.
		historyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		historyButton.setMargin(new Insets(3, 3, 3, 3));

		searchResult = new SearchPredmetTable(null);
		// Multiple-interval selection lets the user select several rows, not only a contiguous
		// range.
		searchResult.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Stretches the table to the scroll pane's height, so the empty area below the rows still
		// belongs to the table.
		searchResult.setFillsViewportHeight(true);

		JPanel form = new JPanel(new GridBagLayout());
		addCell(form, 0, 0, "Pracoviště:", pracZkrTF);
		addCell(form, 0, 2, "Zkratka:", zkrPredmTF);
		addCell(form, 1, 0, "Název:", nazevTF);
		addCell(form, 1, 2, "Rok varianty:", rokVariantyBox);
		JPanel buttons = new JPanel();
		buttons.add(hledatButton);
		buttons.add(historyButton);
		// The button panel spans all four grid columns in row 2 and is anchored EAST, so the
		// buttons sit under the right-hand fields.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 4;
		c.anchor = GridBagConstraints.EAST;
		form.add(buttons, c);

		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(form, BorderLayout.NORTH);
		mainPanel.add(new JScrollPane(searchResult), BorderLayout.CENTER);
	}

	/**
	 * Puts the label at the given column and the field at column + 1. For example, row 1, column 2
	 * gives the label at gridx 2 and the field at gridx 3. Only the field gets weightx 1 and
	 * horizontal fill, so extra width goes to fields while labels stay right-aligned.
	 */
	private static void addCell(JPanel panel, int row, int column, String label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(1, 4, 1, 2);
		JLabel jLabel = new JLabel(label);
		jLabel.setLabelFor(field);
		panel.add(jLabel, c);
		// Fresh constraints so the label's EAST anchor and insets do not carry over to the field.
		c = new GridBagConstraints();
		c.gridx = column + 1;
		c.gridy = row;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(1, 2, 1, 2);
		panel.add(field, c);
	}
}
