package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchUcitelTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.UcitelSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelPredmetu;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

/**
 * Hledani ucitele v systemu
 */
public class SearchUcitel extends GenericSearchTool<Ucitel> implements ObdobiChangedListener {
	private static final Logger logger = Logger.getLogger(SearchUcitel.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private JTextField prijmeniInput;
	private JTextField jmenoInput;
	private JComboBox pracovisteBox;
	private JCheckBox jenPlatneCheckBox;
	private JButton searchButton;
	private JButton okButton;

	private JTable searchResult;
	private JPanel mainPanel;
	private JPanel searchPanel;
	private JButton historyButton;
	private JButton filtrRoakciButton;
	private JButton toMojeButton;
	private JComboBox predmetPracovisteBox;
	private JTextField predmetZkratka;
	private JLabel uciteleUPredmetuLabel;

	private RECiselnikManager reCiselnikManager;
	private REUcitelManager reUcitelManager;
	private CiselnikComboBoxModel pracovisteBoxModel;
	private CiselnikComboBoxModel predmetPracovisteBoxModel;

	private List<Ucitel> ucitelePredmetu;

	public SearchUcitel() {
		super();
		$$$setupUI$$$();
		initSearchEvents();
		filtrRoakciButton.setVisible(false);
		uciteleUPredmetuLabel.setVisible(false);
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	private void createUIComponents() {
		searchResult = new SearchUcitelTable(null);

		pracovisteBoxModel = new CiselnikComboBoxModel("PRACOVISTE", false, true, true, false);
		pracovisteBox = new JComboBox<>(pracovisteBoxModel);

		predmetPracovisteBoxModel = new CiselnikComboBoxModel("PRACOVISTE", false, true, true, false);
		predmetPracovisteBox = new JComboBox<>(predmetPracovisteBoxModel);
	}

	public void init() {
		initPopupMenu(this);
		pracovisteBoxModel.setReCiselnikManager(reCiselnikManager);
		predmetPracovisteBoxModel.setReCiselnikManager(reCiselnikManager);
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		pracovisteBoxModel.fillModelWithValues();
		predmetPracovisteBoxModel.fillModelWithValues();

		getSearchResultTable().setNewData(null);
	}

	@Override
	public void nastavDetekovatKolizeProAkci(RozvrhovaAkce detekovatKolizeProAkci) {
		super.nastavDetekovatKolizeProAkci(detekovatKolizeProAkci);

		try {
			uciteleUPredmetuLabel.setVisible(detekovatKolizeProAkci != null && detekovatKolizeProAkci.getPredmet() != null);
			if (detekovatKolizeProAkci != null && detekovatKolizeProAkci.getPredmet() != null) {
				List<UcitelPredmetu> ucPr = reUcitelManager.getUcitelePredmetu(detekovatKolizeProAkci.getPredmet());
				if (ucPr == null) {
					ucPr = Collections.EMPTY_LIST;
				}

				ucitelePredmetu = new ArrayList<Ucitel>(ucPr.size());
				for (UcitelPredmetu ucitelPredmetu : ucPr) {
					ucitelePredmetu.add(ucitelPredmetu.getUcitel());
				}

				uciteleUPredmetuLabel.setVisible(ucitelePredmetu.size() > 0);
				uciteleUPredmetuLabel.setText("Učitele předmětu " + detekovatKolizeProAkci.getPredmet().getNazev() + " zobrazuji na začátku seznamu");
			} else {
				ucitelePredmetu = null;
			}
			// aby se mi zachovalo razeni
			if (uciteleUPredmetuLabel.isVisible()) {
				getSearchResultTable().setRowSorter(null);
			} else {
				getSearchResultTable().setRowSorter(new TableRowSorter<>(getSearchResultTable().getModel()));
			}
		} catch (Exception e) {
			logger.error("Chyba pri nastaveni vyhledavani ucitele", e);
		}
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof UcitelSearchBean)) {
			return;
		}

		UcitelSearchBean searchBean = (UcitelSearchBean)rozvrhSearchBean;

		prijmeniInput.setText(searchBean.getPrijmeni());
		jmenoInput.setText(searchBean.getJmeno());

		GUIUtils.setComboBoxValue(pracovisteBox, searchBean.getPracZkr());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatne());

		GUIUtils.setComboBoxValue(predmetPracovisteBox, searchBean.getPredmetPracZkr());
		predmetZkratka.setText(searchBean.getPredmetZkrPredm());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		UcitelSearchBean searchBean = new UcitelSearchBean();
		searchBean.setPrijmeni(prijmeniInput.getText());
		searchBean.setJmeno(jmenoInput.getText());
		searchBean.setJenPlatne(jenPlatneCheckBox.isSelected());
		searchBean.setPredmetPracZkr(GUIUtils.getComboBoxValue(predmetPracovisteBox));
		searchBean.setPredmetZkrPredm(predmetZkratka.getText());
		searchBean.setPracZkr(GUIUtils.getComboBoxValue(pracovisteBox));
		return searchBean;
	}

	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		UcitelSearchBean searchBean = new UcitelSearchBean();
		if (nazevEntity != null) {
			StringTokenizer tok = new StringTokenizer(nazevEntity, ",");
			if (tok.hasMoreTokens()) {
				searchBean.setPrijmeni(tok.nextToken().trim() + "%");
			}
			if (tok.hasMoreTokens()) {
				searchBean.setJmeno(tok.nextToken().trim() + "%");
			}
		}
		return searchBean;
	}

	@Override
	protected List<Ucitel> doInvokeSearch(RozvrhSearchBean searchBean) {
		List<Ucitel> ucitele = reUcitelManager.searchForUcitel((UcitelSearchBean)searchBean);

		if (uciteleUPredmetuLabel.isVisible() && ucitelePredmetu != null && ucitelePredmetu.size() > 0 && ucitele != null && ucitele.size() > 0) {
			int kamDavam = 0;
			for (Ucitel ucitelPredmetu : ucitelePredmetu) {
				int i = ucitele.indexOf(ucitelPredmetu);
				if (i != -1) {
					Ucitel removed = ucitele.remove(i);
					ucitele.add(kamDavam, removed);
					kamDavam++;
				}
			}
		}

		return ucitele;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}

	@Override
	public JButton getSearchButton() {
		return searchButton;
	}

	@Override
	public JButton getOkButton() {
		return okButton;
	}

	public JButton getFiltrRoakciButton() {
		return filtrRoakciButton;
	}

	@Override
	public SearchResultTable<Ucitel> getSearchResultTable() {
		return (SearchResultTable<Ucitel>)searchResult;
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_UCITEL;
	}

	@Override
	public JButton getToMojeButton() {
		return toMojeButton;
	}

	@Override
	public JButton getHistoryButton() {
		return historyButton;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		final JPanel _1;
		_1 = new JPanel();
		mainPanel = _1;
		_1.setLayout(new GridLayoutManager(3, 1, new Insets(2, 2, 2, 2), -1, 0, false, false));
		final JPanel _2;
		_2 = new JPanel();
		searchPanel = _2;
		_2.setLayout(new GridLayoutManager(3, 6, new Insets(2, 2, 2, 2), -1, 0, false, false));
		_1.add(_2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel _3;
		_3 = new JLabel();
		_3.setText("Příjmení");
		_2.add(_3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField _4;
		_4 = new JTextField();
		prijmeniInput = _4;
		_4.setText("%");
		_2.add(_4, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, 22), null));
		final JLabel _5;
		_5 = new JLabel();
		_5.setText("Jméno");
		_2.add(_5, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField _6;
		_6 = new JTextField();
		jmenoInput = _6;
		_6.setText("%");
		_2.add(_6, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, 22), null));
		final JLabel _7;
		_7 = new JLabel();
		_7.setText("Pracoviště učitele");
		_2.add(_7, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JComboBox _8;
		_8 = pracovisteBox;
		_8.setEditable(false);
		_8.setToolTipText("Vyhledá pouze učitele ze zadaného pracoviště. Pokud není pracoviště určeno, jsou vybírání všichni učitelé");
		_2.add(_8, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(118, 24), null));
		final JCheckBox _9;
		_9 = new JCheckBox();
		jenPlatneCheckBox = _9;
		_9.setSelected(true);
		_9.setText("Jen platné");
		_9.setMnemonic('J');
		_9.setDisplayedMnemonicIndex(0);
		_9.setToolTipText("Vyhledá pouze učitele, kteří jsou v tomto okamžiku v IS/STAG uvedeni jako platní");
		_2.add(_9, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(121, 20), null));
		final Spacer _10;
		_10 = new Spacer();
		_2.add(_10, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
		final JLabel _11;
		_11 = new JLabel();
		_11.setText("Uveden u předmětu");
		_2.add(_11, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JComboBox _12;
		_12 = predmetPracovisteBox;
		_12.setEditable(false);
		_12.setToolTipText("Vyhledá pouze učitele ze zadaného pracoviště. Pokud není pracoviště určeno, jsou vybírání všichni učitelé");
		_2.add(_12, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(118, 24), null));
		final JLabel _13;
		_13 = new JLabel();
		_13.setText("Zkr. předm.");
		_2.add(_13, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField _14;
		_14 = new JTextField();
		predmetZkratka = _14;
		_14.setText("%");
		_2.add(_14, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(120, 22), null));
		final JPanel _15;
		_15 = new JPanel();
		_15.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1, false, false));
		_2.add(_15, new GridConstraints(2, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JButton _16;
		_16 = new JButton();
		searchButton = _16;
		_16.setHideActionText(false);
		_16.setText("Hledej");
		_16.setMnemonic('H');
		_16.setDisplayedMnemonicIndex(0);
		_15.add(_16, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(-1, 24), new Dimension(-1, 24), new Dimension(-1, 24)));
		final JButton _17;
		_17 = new JButton();
		historyButton = _17;
		_17.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		_17.setText("");
		_17.setVerticalAlignment(SwingConstants.CENTER);
		_15.add(_17, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(18, 24), new Dimension(18, 24), new Dimension(18, 24)));
		final JScrollPane _18;
		_18 = new JScrollPane();
		_1.add(_18, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		final JTable _19;
		_19 = searchResult;
		_19.setAutoCreateRowSorter(true);
		_19.setFillsViewportHeight(true);
		_19.setPreferredScrollableViewportSize(new Dimension(200, 150));
		_18.setViewportView(_19);
		final JPanel _20;
		_20 = new JPanel();
		_20.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		_1.add(_20, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JPanel _21;
		_21 = new JPanel();
		_21.setLayout(new GridLayoutManager(1, 4, new Insets(2, 2, 2, 2), -1, 0, false, false));
		_20.add(_21, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final Spacer _22;
		_22 = new Spacer();
		_21.add(_22, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
		final JButton _23;
		_23 = new JButton();
		okButton = _23;
		_23.setText("Ok");
		_23.setMnemonic('O');
		_23.setDisplayedMnemonicIndex(0);
		_21.add(_23, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
		final JButton _24;
		_24 = new JButton();
		filtrRoakciButton = _24;
		_24.setBackground(new Color(-986896));
		_24.setIcon(new ImageIcon(getClass().getResource("/icons/control_eject.png")));
		_24.setText("Filtr RA");
		_24.setMnemonic('F');
		_24.setDisplayedMnemonicIndex(0);
		_21.add(_24, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(-1, 24), new Dimension(-1, 24), new Dimension(-1, 24), 2));
		final JButton _25;
		_25 = new JButton();
		toMojeButton = _25;
		_25.setEnabled(true);
		_25.setHorizontalTextPosition(SwingConstants.LEADING);
		_25.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		_25.setText("Vybrané do mých učitelů");
		_25.setVerticalAlignment(SwingConstants.CENTER);
		_21.add(_25, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(-1, 24), new Dimension(-1, 24), new Dimension(-1, 24)));
		final JLabel _26;
		_26 = new JLabel();
		uciteleUPredmetuLabel = _26;
		{
			Font font = $$$getFont$$$(null, Font.BOLD, -1, _26.getFont());
			if (font != null) _26.setFont(font);
		}
		_26.setForeground(new Color(-6750208));
		_26.setText("Label");
		_20.add(_26, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		_3.setLabelFor(_4);
		_5.setLabelFor(_6);
		_7.setLabelFor(_8);
		_11.setLabelFor(_12);
		_13.setLabelFor(_14);
	}

	/** @noinspection ALL */
	public JComponent $$$getRootComponent$$$() { return mainPanel; }

	/** @noinspection ALL */
	private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
		if (currentFont == null) return null;
		String resultName;
		if (fontName == null) {
			resultName = currentFont.getName();
		} else {
			Font testFont = new Font(fontName, Font.PLAIN, 10);
			if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
				resultName = fontName;
			} else {
				resultName = currentFont.getName();
			}
		}
		return new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
	}

}
