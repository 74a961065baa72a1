/*
 * Search form for study programmes: it builds a Swing filter bar, a result table and a button row,
 * and converts between the form and a ProgramSearchBean. Searches are handed to rePlanManager and
 * come back as a list of StudijniProgram. The constructor builds the UI. setReCiselnikManager and
 * setRePlanManager must be called before init() and before any search, because the combo models
 * and doInvokeSearch read those managers. When the programme period changes, the three code-list
 * combos are refilled and the old results are cleared.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchProgramTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ProgramSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;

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

/**
 * Formulář pro hledání studijního programu.
 */
public class SearchProgram extends GenericSearchTool<StudijniProgram> implements ObdobiChangedListener {
    private JPanel mainPanel;
    private JCheckBox jenPlatneProgramyBox;
    private JComboBox fakultaBox;
    private JComboBox formaBox;
    private JComboBox typBox;
    private JButton historyButton;
    private JButton searchButton;
    private JTable searchResult;
    private JButton okButton;
    private JButton toMojeButton;
    private JTextField kodField;
    /**
     * The combo models are kept beside their boxes so that keys and display values can be read by
     * selected index, and the lists refilled when the period changes.
     */
    private CiselnikComboBoxModel fakultaBoxModel;
    private CiselnikComboBoxModel typBoxModel;
    private CiselnikComboBoxModel formaBoxModel;
    /**
     * Both managers stay null until their setters run; nothing in this class creates them.
     */
    private RECiselnikManager reCiselnikManager;
    private REPlanManager rePlanManager;

    /**
     * The UI is built first so that the buttons and result table already exist when
     * initSearchEvents runs.
     */
    public SearchProgram() {
        super();
        $$$setupUI$$$();
        initSearchEvents();
    }

    @Override
    public List<StudijniProgram> doInvokeSearch(RozvrhSearchBean searchBean) {
        // The cast assumes the bean came from getSearchBeanFromForm or getSearchBeanByNazevEntity;
        // any other RozvrhSearchBean subtype fails with ClassCastException here.
        return (rePlanManager.searchForProgram((ProgramSearchBean) searchBean));
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Called at the start of $$$setupUI$$$ to create the components that need custom models; the
     * models have no code-list manager yet, and init() attaches it later.
     */
    private void createUIComponents() {
        searchResult = new SearchProgramTable(null);

        fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true, false);
        fakultaBox = new JComboBox(fakultaBoxModel);

        formaBoxModel = new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true, false, true);
        formaBox = new JComboBox(formaBoxModel);

        typBoxModel = new CiselnikComboBoxModel("TYP_OBORU", false, true, false, true);
        typBox = new JComboBox(typBoxModel);
    }

    /**
     * Must follow setReCiselnikManager, otherwise the three models receive null.
     */
    public void init() {
        initPopupMenu(SearchProgram.this);
        fakultaBoxModel.setReCiselnikManager(reCiselnikManager);
        formaBoxModel.setReCiselnikManager(reCiselnikManager);
        typBoxModel.setReCiselnikManager(reCiselnikManager);
    }

    public void performSearch() {
        // doClick fires the same listeners as a user click, so programmatic searches take the
        // normal search path.
        searchButton.doClick();
    }

    @Override
    public void nastavFormFromSearchBean(RozvrhSearchBean searchBean) {
        // A bean of another entity type leaves the form unchanged.
        if (!(searchBean instanceof ProgramSearchBean)) {
            return;
        }
        final ProgramSearchBean programSearchBean = (ProgramSearchBean) searchBean;

        GUIUtils.setComboBoxValue(fakultaBox, programSearchBean.getFakulta());
        GUIUtils.setComboBoxValue(typBox, programSearchBean.getTyp());
        GUIUtils.setComboBoxValue(formaBox, programSearchBean.getForma());
        jenPlatneProgramyBox.setSelected(programSearchBean.isJenPlatneProgramy());
        kodField.setText(programSearchBean.getKod());
    }

    @Override
    public RozvrhSearchBean getSearchBeanFromForm() {
        final ProgramSearchBean searchBean = new ProgramSearchBean();
        searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
        searchBean.setKod(kodField.getText());
        // Type and form are stored both as the key and as the display value taken from the model
        // at the selected index, so the bean carries both; the faculty is stored through GUIUtils
        // only.
        searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
        searchBean.setForma(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
        searchBean.setTypValue(typBoxModel.getValueForIndex(typBox.getSelectedIndex()));
        searchBean.setFormaValue(formaBoxModel.getValueForIndex(formaBox.getSelectedIndex()));
        searchBean.setJenPlatneProgramy(jenPlatneProgramyBox.isSelected());

        return (searchBean);
    }

    @Override
    public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
        final ProgramSearchBean searchBean = new ProgramSearchBean();
        // Only the code is set, with '%' appended: "AB" becomes "AB%", and null becomes "%".
        // dalsiKriterium is not used.
        searchBean.setKod((nazevEntity == null ? "" : nazevEntity) + "%");

        return (searchBean);
    }

    @Override
    public JButton getSearchButton() {
        return (searchButton);
    }

    @Override
    public JButton getOkButton() {
        return (okButton);
    }

    @Override
    public SearchResultTable<StudijniProgram> getSearchResultTable() {
        // The cast holds because createUIComponents creates searchResult as a SearchProgramTable.
        return ((SearchProgramTable) searchResult);
    }

    @Override
    public int getEntityType() {
        return StagEntity.ENTITY_TYPE_PROGRAM;
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        // Each code-list combo is reloaded for the new period, then the table is emptied with null
        // so programmes from the previous period do not stay visible.
        typBoxModel.fillModelWithValues();
        fakultaBoxModel.fillModelWithValues();
        formaBoxModel.fillModelWithValues();

        this.getSearchResultTable().setNewData(null);
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setRePlanManager(REPlanManager rePlanManager) {
        this.rePlanManager = rePlanManager;
    }

    public JButton getFiltrRoakciButton() {
        return (null);
    }

    @Override
    public JButton getToMojeButton() {
        return (toMojeButton);
    }

    @Override
    public JButton getHistoryButton() {
        return (historyButton);
    }

    /**
     * Sestavení komponent formuláře.
     */
    private void $$$setupUI$$$() {
        // createUIComponents must run first: the boxes and the table configured below are created
        // there.
        createUIComponents();
        mainPanel = new JPanel();
        // Three rows: the filter bar, the scrollable result table, and the bottom button bar.
        mainPanel.setLayout(new GridLayoutManager(3, 1, new Insets(2, 2, 2, 2), -1, 0));
        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, 0));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 2, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
        JPanel panel2 = new JPanel();
        // Nine columns. Components are added out of order, but their column indices fix the
        // layout: Fakulta label and box in 0–1, Kód in 2–3, Forma in 4–5, Typ in 6–7, checkbox in
        // 8.
        panel2.setLayout(new GridLayoutManager(1, 9, new Insets(0, 0, 0, 0), -1, -1));
        panel1.add(panel2, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        JLabel label1 = new JLabel();
        label1.setText("Fakulta");
        panel2.add(label1, new GridConstraints(0, 0, 1, 1, 4, 0, 0, 0, null, null, null, 0, false));
        fakultaBox.setEditable(false);
        fakultaBox.setToolTipText("");
        panel2.add(fakultaBox, new GridConstraints(0, 1, 1, 1, 8, 1, 0, 0, null, new Dimension(-1, 24), null, 0, false));
        JLabel label2 = new JLabel();
        label2.setText("Forma");
        panel2.add(label2, new GridConstraints(0, 4, 1, 1, 4, 0, 0, 0, null, null, null, 0, false));
        formaBox.setEditable(false);
        formaBox.setToolTipText("");
        panel2.add(formaBox, new GridConstraints(0, 5, 1, 1, 8, 1, 0, 0, null, new Dimension(-1, 24), null, 0, false));
        typBox.setEditable(false);
        typBox.setToolTipText("");
        panel2.add(typBox, new GridConstraints(0, 7, 1, 1, 8, 1, 0, 0, null, new Dimension(-1, 24), null, 0, false));
        JLabel label3 = new JLabel();
        label3.setText("Typ");
        panel2.add(label3, new GridConstraints(0, 6, 1, 1, 4, 0, 0, 0, null, null, null, 0, false));
        jenPlatneProgramyBox = new JCheckBox();
        // Preselected, so a search straight after opening asks only for valid programmes.
        jenPlatneProgramyBox.setSelected(true);
        jenPlatneProgramyBox.setText("Jen platn\u00e9");
        panel2.add(jenPlatneProgramyBox, new GridConstraints(0, 8, 1, 1, 8, 0, 3, 0, null, null, null, 0, false));
        JLabel label4 = new JLabel();
        label4.setText("K\u00f3d");
        panel2.add(label4, new GridConstraints(0, 2, 1, 1, 4, 0, 0, 0, null, null, null, 0, false));
        kodField = new JTextField();
        // Starts with "%", the same string getSearchBeanByNazevEntity uses as the whole code when
        // no name is given.
        kodField.setText("%");
        panel2.add(kodField, new GridConstraints(0, 3, 1, 1, 8, 1, 4, 0, null, new Dimension(60, -1), null, 0, false));
        JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 0, -1));
        panel1.add(panel3, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        historyButton = new JButton();
        // The icon is looked up from the classpath root; if the resource is absent, getResource
        // returns null and the ImageIcon constructor throws NullPointerException.
        historyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
        historyButton.setText("");
        historyButton.setVerticalAlignment(0);
        // Equal min, preferred and max sizes of 18x24 keep the history button a narrow arrow next
        // to the search button.
        panel3.add(historyButton,
                new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, new Dimension(18, 24), new Dimension(18, 24),
                new Dimension(18, 24), 0, false));
        searchButton = new JButton();
        searchButton.setHideActionText(false);
        searchButton.setText("Hledej");
        // With display index 0 the H of "Hledej" is underlined, and the Alt+H shortcut triggers
        // the search.
        searchButton.setMnemonic('H');
        searchButton.setDisplayedMnemonicIndex(0);
        panel3.add(searchButton,
                new GridConstraints(0, 0, 1, 1, 0, 1, 0, 0, new Dimension(-1, 24), new Dimension(-1, 24),
                new Dimension(-1, 24), 0, false));
        JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, 0, 3, 5, 5, null, null, null, 0, false));
        // A row sorter lets users sort by clicking column headers, so view row indices can differ
        // from model row indices after sorting.
        searchResult.setAutoCreateRowSorter(true);
        searchResult.setFillsViewportHeight(true);
        searchResult.setPreferredScrollableViewportSize(new Dimension(200, 150));
        scrollPane1.setViewportView(searchResult);
        JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(1, 3, new Insets(2, 2, 2, 2), -1, -1));
        mainPanel.add(panel4, new GridConstraints(2, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        Spacer spacer2 = new Spacer();
        // The spacer in column 1 takes the spare width, pushing Ok to the left edge and the
        // transfer button to the right.
        panel4.add(spacer2, new GridConstraints(0, 1, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
        okButton = new JButton();
        okButton.setText("Ok");
        okButton.setMnemonic('O');
        okButton.setDisplayedMnemonicIndex(0);
        panel4.add(okButton, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        toMojeButton = new JButton();
        toMojeButton.setEnabled(true);
        // 10 is SwingConstants.LEADING, so the text sits before the arrow icon.
        toMojeButton.setHorizontalTextPosition(10);
        toMojeButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
        toMojeButton.setText("Vybran\u00e9 do m\u00fdch program\u016f");
        toMojeButton.setVerticalAlignment(0);
        panel4.add(toMojeButton,
                new GridConstraints(0, 2, 1, 1, 8, 0, 0, 0, new Dimension(-1, 24), new Dimension(-1, 24),
                new Dimension(-1, 24), 0, false));
        // setLabelFor ties each label to its component for accessibility and focus handling.
        label1.setLabelFor(fakultaBox);
        label2.setLabelFor(formaBox);
        label3.setLabelFor(typBox);
        label4.setLabelFor(formaBox);
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    public JComponent $$$getRootComponent$$$() {
        return (mainPanel);
    }
}
