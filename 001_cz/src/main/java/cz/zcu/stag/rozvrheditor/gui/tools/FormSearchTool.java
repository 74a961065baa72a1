package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Spolecny predek vyhledavacich nastroju s formularem: nahore formular kriterii s tlacitky Hledej a
 * Historie, uprostred tabulka vysledku, dole tlacitka Ok, Filtr RA a Vybrane do mych seznamu (stejne
 * rozlozeni jako SearchUcitel nebo SearchProgram).
 * <p>
 * Potomek v konstruktoru vytvori sve vstupni prvky, prida je pres {@link #addFormRow} a nakonec
 * zavola {@link #finishUI(SearchResultTable, String)}. Modely ciselniku vstupnich prvku zaregistruje
 * pres {@link #pridejCiselnik(CiselnikComboBoxModel)}; pri inicializaci se jim preda
 * RECiselnikManager a pri zmene obdobi se znovu naplni.
 *
 * @param <E> Typ vyhledavanych entit
 */
public abstract class FormSearchTool<E extends StagEntity> extends GenericSearchTool<E> implements ObdobiChangedListener {

	private final JPanel mainPanel = new JPanel(new BorderLayout(0, 2));
	private final JPanel searchPanel = new JPanel(new GridBagLayout());
	private final JButton searchButton = new JButton("Hledej");
	private final JButton historyButton = new JButton();
	private final JButton okButton = new JButton("Ok");
	private final JButton filtrRoakciButton = new JButton("Filtr RA");
	private final JButton toMojeButton = new JButton();
	private SearchResultTable<E> searchResult;
	private int formRow = 0;

	/**
	 * Zda se provedene vyhledavani pridava do historie hledani.
	 */
	private boolean pridatDoHistorie = true;

	/**
	 * Modely ciselniku formulare v poradi registrace.
	 */
	private final List<CiselnikComboBoxModel> ciselnikModely = new ArrayList<CiselnikComboBoxModel>();

	protected RECiselnikManager reCiselnikManager;

	protected FormSearchTool() {
		super();
	}

	/**
	 * Zaregistruje model ciselniku formulare.
	 *
	 * @return predany model
	 */
	protected CiselnikComboBoxModel pridejCiselnik(CiselnikComboBoxModel model) {
		ciselnikModely.add(model);
		return model;
	}

	public void init() {
		initPopupMenu(this);
		for (CiselnikComboBoxModel model : ciselnikModely) {
			model.setReCiselnikManager(reCiselnikManager);
		}
	}

	/**
	 * Znovu naplni ciselniky formulare a vyprazdni tabulku vysledku.
	 */
	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		for (CiselnikComboBoxModel model : ciselnikModely) {
			model.fillModelWithValues();
		}
		getSearchResultTable().setNewData(null);
	}

	/**
	 * Prida radek formulare: popisek a vstupni prvky vedle sebe.
	 */
	protected void addFormRow(String label, JComponent... components) {
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 2, 1, 2);
		c.anchor = GridBagConstraints.WEST;
		c.gridy = formRow;
		c.gridx = 0;
		JLabel l = new JLabel(label);
		if (components.length > 0) {
			l.setLabelFor(components[0]);
		}
		searchPanel.add(l, c);
		c.fill = GridBagConstraints.HORIZONTAL;
		for (int i = 0; i < components.length; i++) {
			c.gridx = i + 1;
			searchPanel.add(components[i], c);
		}
		formRow++;
	}

	/**
	 * Dokonci rozlozeni okna a navaze udalosti vyhledavani.
	 *
	 * @param table tabulka vysledku
	 * @param mojeText text tlacitka pro pridani vybranych do mych seznamu
	 */
	protected void finishUI(SearchResultTable<E> table, String mojeText) {
		this.searchResult = table;

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		searchButton.setMnemonic('H');
		buttons.add(searchButton);
		historyButton.setIcon(icon("/icons/bullet_arrow_down.png"));
		historyButton.setPreferredSize(new Dimension(18, 24));
		buttons.add(historyButton);
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = formRow;
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		searchPanel.add(buttons, c);
		GridBagConstraints filler = new GridBagConstraints();
		filler.gridx = 10;
		filler.gridy = 0;
		filler.weightx = 1;
		searchPanel.add(new JLabel(), filler);

		table.setAutoCreateRowSorter(true);
		table.setFillsViewportHeight(true);
		table.setPreferredScrollableViewportSize(new Dimension(200, 150));
		JScrollPane scroll = new JScrollPane(table);

		JPanel south = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		okButton.setMnemonic('O');
		south.add(okButton);
		filtrRoakciButton.setIcon(icon("/icons/control_eject.png"));
		filtrRoakciButton.setBackground(GUIConstants.RSBUTTON_NORMAL_BG);
		filtrRoakciButton.setVisible(false);
		south.add(filtrRoakciButton);
		toMojeButton.setText(mojeText);
		toMojeButton.setHorizontalTextPosition(SwingConstants.LEADING);
		toMojeButton.setIcon(icon("/icons/bullet_arrow_down.png"));
		south.add(toMojeButton);

		mainPanel.add(searchPanel, BorderLayout.NORTH);
		mainPanel.add(scroll, BorderLayout.CENTER);
		mainPanel.add(south, BorderLayout.SOUTH);

		initSearchEvents();

		// vyhledavani tlacitkem respektuje nastaveni pridavani do historie
		if (getOkButton() != searchButton) {
			for (ActionListener l : searchButton.getActionListeners()) {
				searchButton.removeActionListener(l);
			}
			searchButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					invokeSearch(getSearchBeanFromForm(), !pridatDoHistorie);
				}
			});
		}
	}

	private ImageIcon icon(String path) {
		URL url = getClass().getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * Nastavi, zda se vyhledavani tlacitkem Hledej pridava do historie hledani.
	 */
	public void nastavPridatDoHistorie(boolean pridatDoHistorie) {
		this.pridatDoHistorie = pridatDoHistorie;
	}

	public boolean isPridatDoHistorie() {
		return pridatDoHistorie;
	}

	/**
	 * Spusti vyhledavani podle formulare (pres tlacitko Hledej).
	 */
	public void performSearch() {
		searchButton.doClick();
	}

	/**
	 * Prevede text na cislo, prazdny nebo neciselny text na null.
	 */
	protected static Integer parseInteger(String s) {
		if (s == null || s.trim().length() == 0 || "%".equals(s.trim())) {
			return null;
		}
		try {
			return Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	protected static String integerToText(Integer i) {
		return i == null ? "" : i.toString();
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	@Override
	public JButton getSearchButton() {
		return searchButton;
	}

	@Override
	public JButton getOkButton() {
		return okButton;
	}

	@Override
	public JButton getToMojeButton() {
		return toMojeButton;
	}

	@Override
	public JButton getHistoryButton() {
		return historyButton;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public JButton getFiltrRoakciButton() {
		return filtrRoakciButton;
	}

	@Override
	public SearchResultTable<E> getSearchResultTable() {
		return searchResult;
	}

	/**
	 * Vychozi kriterium je prazdne, potomci ho mohou prepsat.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		return super.getSearchBeanByNazevEntity(nazevEntity, dalsiKriterium);
	}
}
