/*
 * Provides a dockable search tool for plan segments (SPESegment). The constructor builds the form,
 * and the managers are injected through setters. `init()` must run after that: it fills the
 * code-list combo boxes and wires the search events. A search turns the form into a
 * SegmentSearchBean, hands it to `SPEPlanManager.searchForSegmenty`, and the resulting list fills
 * the SearchSegmentTable. Incoming messages change the same table. A SegmentChangedMessage removes
 * the affected row on the Swing thread. A SearchMessage that carries a SegmentSearchBean copies
 * its criteria into the form, reruns the search and brings this tool's tab to the front.
 */
package cz.zcu.stag.planeditor.gui.tools.search;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.prilevia.dock.TabDock;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.search.SegmentSearchBean;
import cz.zcu.stag.planeditor.dao.CiselnikManager;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.actions.SegmentCreateAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentViewAction;
import cz.zcu.stag.planeditor.gui.custom.CiselnikComboBoxModel;
import cz.zcu.stag.planeditor.gui.tables.SearchSegmentTable;
import cz.zcu.stag.planeditor.messages.SegmentChangedMessage;
import cz.zcu.stag.planeditor.messages.interaction.SearchMessage;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;
import cz.zcu.stag.swingapp.gui.tools.GenericSearchTool;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Plugs into GenericSearchTool by returning its own buttons, table, search bean and search call.
 * It also receives application messages as a MessageRecipient.
 */
public class SearchSegment extends GenericSearchTool<SPESegment> implements MessageRecipient {
    private JPanel mainPanel;
    private JComboBox formaBox;
    private JComboBox typBox;
    private JComboBox fakultaBox;
    private JTextField oborTF;
    private JTextField programTF;
    private JButton hledatButton;
    private JButton historyButton;
    private JTable searchResult;
    private JComboBox akRokBox;
    private JTextField zkratkaTF;
    private JTextField nazevTf;
    private JButton novySegmentBtn;
    /**
     * The three code-list models are created in `createUIComponents` and translate between a
     * combo-box index and a code-list key in both directions.
     */
    private CiselnikComboBoxModel fakultaBoxModel;
    private CiselnikComboBoxModel typBoxModel;
    private CiselnikComboBoxModel formaBoxModel;
    /**
     * Both managers are set by their setters and must be present before `init()`. `init()` needs
     * the code-list manager, and every search needs the plan manager.
     */
    private CiselnikManager ciselnikManager;
    private SPEPlanManager spePlanManager;

    /**
     * `$$$setupUI$$$` creates every component, so the listener below can only be attached after
     * it. Events and code lists are not ready until `init()` is called.
     */
    public SearchSegment(){
        super();
        $$$setupUI$$$();

        novySegmentBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // Each click creates a fresh SegmentCreateAction and forwards the original event
                // to it.
                SegmentCreateAction createAction = new SegmentCreateAction();

                createAction.actionPerformed(e);
            }
        });
    }

    /**
     * The bean must be a SegmentSearchBean, or the cast throws ClassCastException. Typ, forma and
     * fakulta are selected by the index their model reports for the stored key. The academic year
     * is selected by value.
     */
    public void nastavFormFromSearchBean(GenericSearchBean searchBean) {

        SegmentSearchBean segmentSearchBean = (SegmentSearchBean)searchBean;

        akRokBox.setSelectedItem(segmentSearchBean.getAkRok());
        fakultaBox.setSelectedIndex(fakultaBoxModel.getIndexForKey(segmentSearchBean.getFakulta()));
        typBox.setSelectedIndex(typBoxModel.getIndexForKey(segmentSearchBean.getTyp()));
        formaBox.setSelectedIndex(formaBoxModel.getIndexForKey(segmentSearchBean.getForma()));
        programTF.setText(segmentSearchBean.getProgram());
        oborTF.setText(segmentSearchBean.getObor());
        zkratkaTF.setText(segmentSearchBean.getZkratka());
        nazevTf.setText(segmentSearchBean.getNazev());

    }

    /**
     * Typ and forma are stored as code-list keys, looked up from the selected index through their
     * models. The four text fields are copied exactly as typed, including the initial "%".
     */
    public GenericSearchBean getSearchBeanFromForm() {

        SegmentSearchBean searchBean = new SegmentSearchBean();

        searchBean.setAkRok((String)akRokBox.getSelectedItem());
        searchBean.setFakulta((String)fakultaBox.getSelectedItem());
        searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
        searchBean.setForma(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
        searchBean.setProgram(programTF.getText());
        searchBean.setObor(oborTF.getText());
        searchBean.setZkratka(zkratkaTF.getText());
        searchBean.setNazev(nazevTf.getText());

        return searchBean;
    }

    /**
     * Adds double-click handling on top of the base events. It runs once, from the end of
     * `init()`.
     */
    protected void initSearchEvents(){
        super.initSearchEvents();

        searchResult.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a left-button double click reacts. A single click or a right click leaves
                // the selection alone.
                if(SwingUtilities.isLeftMouseButton(e) && 2 == e.getClickCount()){
                    //double click - view
                    new SegmentViewAction(((SearchResultTable<SPESegment>) searchResult).getSelectedSearchResult());

                }
            }
        });
    }

    /**
     * The cast is valid because `getSearchBeanFromForm` always builds a SegmentSearchBean.
     */
    protected List<SPESegment> doInvokeSearch(GenericSearchBean searchBean) {
        return spePlanManager.searchForSegmenty((SegmentSearchBean) searchBean);
    }

    public JButton getSearchButton() {
        return hledatButton;
    }

    /**
     * Returns null because this layout creates no OK button; the same holds for the to-moje button
     * below.
     */
    public JButton getOkButton() {
        return null;
    }

    public JButton getToMojeButton() {
        return null;
    }

    public JButton getHistoryButton() {
        return historyButton;
    }

    /**
     * The cast holds because `createUIComponents` always creates `searchResult` as a
     * SearchSegmentTable.
     */
    public SearchResultTable<SPESegment> getSearchResultTable() {
        return (SearchSegmentTable) searchResult;
    }

    public String getEntityType() {
        return "segment";
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public void setCiselnikManager(CiselnikManager ciselnikManager) {
        this.ciselnikManager = ciselnikManager;
    }

    public void setSpePlanManager(SPEPlanManager spePlanManager) {
        this.spePlanManager = spePlanManager;
    }

    /**
     * The order matters. Each model gets the code-list manager before it is filled, and the search
     * events are wired last, once the combo boxes hold their values.
     */
    public void init() {
        initPopupMenu();

        fakultaBoxModel.setCiselnikManager(ciselnikManager);
        formaBoxModel.setCiselnikManager(ciselnikManager);
        typBoxModel.setCiselnikManager(ciselnikManager);

        typBoxModel.fillModelWithValues();

        // The faculty list is filled with the current user's actual faculty when the user name
        // resolves to a StagUser. Otherwise the no-argument fill is used.
        String userName = Application.getInstance().getProgramSettingsBean().getUserName();
        StagUser stagUser = StagUserManager.getInstance().getStagUser(userName);

        if (stagUser != null) {
            fakultaBoxModel.fillModelWithValues(stagUser.getActualFakultaId());
        } else {
            fakultaBoxModel.fillModelWithValues();
        }
        formaBoxModel.fillModelWithValues();

        initSearchEvents();
    }

    /**
     * Called first from `$$$setupUI$$$`, so these custom components already exist when the layout
     * code configures them and adds them to panels.
     */
    private void createUIComponents() {

        akRokBox = GUIUtils.createAkRokComboBox(true);

        // The table starts with no data and allows several separate row ranges to be selected at
        // once.
        searchResult = new SearchSegmentTable(null);

        searchResult.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Each model is bound to one code list by its name. The combo box wraps the model, so the
        // model and the box stay paired.
        fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true , false);
        fakultaBox = new JComboBox(fakultaBoxModel);

        formaBoxModel = new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true , false, true);
        formaBox = new JComboBox(formaBoxModel);

        typBoxModel = new CiselnikComboBoxModel("TYP_OBORU", false, true , false, true);
        typBox = new JComboBox(typBoxModel);
    }

    /**
     * Metoda pro zpracovani prijatych zprav
     * @param message prijata zprava
     */
    public void messageReceived(GenericMessage message) {

        // A changed segment is dropped from the result list by matching its sespidno. The change
        // is posted with `invokeLater` so that the table data and model are changed only on the
        // Swing event thread.
        if(message instanceof SegmentChangedMessage){

            final String sespidno = ((SegmentChangedMessage) message).getSespidno();

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Only the first row with an equal sespidno is removed. The `break` stops
                    // iterating over data that has just been modified.
                    for (MyWrappedTableItem<? extends SPESegment> item : ((SearchSegmentTable) searchResult).getData()) {
                        if(item.getItem().getSespidno().equals(sespidno)){
                            ((SearchSegmentTable) searchResult).getData().removeItem(item.getItem());
                            ((SearchSegmentTable) searchResult).getMyTableModel().notifyDataChanged();
                            break;
                        }
                    }
                }
            });

        } else if(message instanceof SearchMessage) {
            // SearchMessages carrying another kind of search bean belong to other tools and are
            // ignored here.
            if (((SearchMessage) message).getSearchBean() instanceof SegmentSearchBean) {
                //jedná se o vyhledávání tohoto vyhledávacího nástroje

                SegmentSearchBean searchBean = (SegmentSearchBean) ((SearchMessage) message).getSearchBean();

                // The form is filled first, so it shows the criteria behind the results that
                // follow.
                nastavFormFromSearchBean(searchBean);

                List<SPESegment> list = invokeSearch(searchBean, false);

                for (SPESegment speSegment : list) {
                }

                SearchResultTable<SPESegment> searchResultTable = this.getSearchResultTable();

                // The table gets focus and the tab is activated only when the search returned at
                // least one segment. An empty result still replaces the table contents.
                if (searchResultTable != null) {
                    searchResultTable.setNewData(list);

                    if (list != null && list.size() > 0) {
                        getSearchResultTable().getTable().requestFocusInWindow();

                        //aktivuje i Tab s touto tabulkou
                        if (getMyDockable().getDock() instanceof TabDock) {
                            // Only a tabbed dock can switch to this tool; other dock types are
                            // left untouched.
                            TabDock dock = (TabDock) getMyDockable().getDock();
                            dock.setSelectedDockable(getMyDockable());
                        }
                    }
                }

                // Listeners are notified after every handled search, whether it found results or
                // not.
                notifyListeners(searchResultTable);
            }
        }
    }

    /**
     * The main panel has two rows: a 3×6 criteria grid on top and the scrolling result table
     * below. The buttons sit in a nested one-row panel in the criteria grid's last row,
     * right-aligned behind a spacer.
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(3, 6, new Insets(0, 0, 0, 0), 0, -1));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), 0, -1));
        panel2.setAlignmentX(0.0F);
        panel1.add(panel2, new GridConstraints(2, 4, 1, 2, 0, 3, 3, 3, null, null, null, 0, false));
        hledatButton = new JButton();
        hledatButton.setText("Hledat");
        panel2.add(hledatButton, new GridConstraints(0, 2, 1, 1, 0, 1, 2, 4, new Dimension(-1, 25),
                new Dimension(56, 25), new Dimension(-1, 25), 1, false));
        historyButton = new JButton();
        historyButton.setAlignmentY(0.0F);
        historyButton.setBorderPainted(true);
        historyButton.setContentAreaFilled(true);
        historyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
        historyButton.setMargin(new Insets(3, 14, 3, 14));
        historyButton.setText("");
        historyButton.setVerticalAlignment(0);
        panel2.add(historyButton, new GridConstraints(0, 3, 1, 1, 0, 1, 0, 0, new Dimension(18, 25),
                new Dimension(18, 25), new Dimension(18, 25), 0, false));
        novySegmentBtn = new JButton();
        novySegmentBtn.setText("Nov\u00fd");
        novySegmentBtn.setToolTipText("Zalo\u017eit nov\u00fd pl\u00e1n");
        panel2.add(novySegmentBtn, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 0, new Dimension(-1, 25),
                new Dimension(-1, 25), new Dimension(-1, 25), 0, false));
        final Spacer spacer1 = new Spacer();
        panel2.add(spacer1, new GridConstraints(0, 0, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setIconTextGap(0);
        label1.setText("Fakulta:");
        panel1.add(label1, new GridConstraints(1, 0, 1, 1, 4, 0, 4, 0, null, null, null, 0, false));
        fakultaBox.setEditable(false);
        fakultaBox.setToolTipText("");
        panel1.add(fakultaBox, new GridConstraints(1, 1, 1, 1, 8, 1, 4, 0, null, new Dimension(-1, 24), null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setIconTextGap(0);
        label2.setText("  Platnost:");
        label2.setToolTipText("Rok platnosti segmentu");
        panel1.add(label2, new GridConstraints(0, 0, 1, 1, 4, 0, 0, 0, null, null, null, 0, false));
        panel1.add(akRokBox, new GridConstraints(0, 1, 1, 1, 0, 1, 4, 0, null, new Dimension(-1, 24), null, 0, false));
        final JLabel label3 = new JLabel();
        label3.setIconTextGap(0);
        label3.setText("Typ:");
        panel1.add(label3, new GridConstraints(0, 2, 1, 1, 4, 0, 4, 0, null, null, null, 0, false));
        typBox.setEditable(false);
        typBox.setToolTipText("");
        panel1.add(typBox, new GridConstraints(0, 3, 1, 1, 8, 1, 4, 0, null, new Dimension(-1, 24), null, 0, false));
        final JLabel label4 = new JLabel();
        label4.setIconTextGap(0);
        label4.setText("  Forma:");
        panel1.add(label4, new GridConstraints(1, 2, 1, 1, 4, 0, 0, 0, null, null, null, 0, false));
        formaBox.setEditable(false);
        formaBox.setToolTipText("");
        panel1.add(formaBox, new GridConstraints(1, 3, 1, 1, 8, 1, 4, 0, null, new Dimension(-1, 24), null, 0, false));
        final JLabel label5 = new JLabel();
        label5.setIconTextGap(0);
        label5.setText("  Program:");
        panel1.add(label5, new GridConstraints(0, 4, 1, 1, 4, 2, 4, 0, null, null, null, 0, false));
        final JLabel label6 = new JLabel();
        label6.setIconTextGap(0);
        label6.setText("Obor:");
        panel1.add(label6, new GridConstraints(1, 4, 1, 1, 4, 2, 0, 0, null, null, null, 0, false));
        programTF = new JTextField();
        // Every text criterion starts as "%", and that text reaches the search bean unchanged
        // unless the user edits it.
        programTF.setText("%");
        panel1.add(programTF, new GridConstraints(0, 5, 1, 1, 8, 1, 4, 2, null, new Dimension(-1, 24), null, 0, false));
        oborTF = new JTextField();
        oborTF.setText("%");
        panel1.add(oborTF, new GridConstraints(1, 5, 1, 1, 8, 1, 4, 2, null, null, null, 0, false));
        final JLabel label7 = new JLabel();
        label7.setIconTextGap(0);
        label7.setText("Zkratka:");
        label7.setToolTipText("Zkratka segmentu");
        panel1.add(label7, new GridConstraints(2, 0, 1, 1, 4, 0, 4, 0, null, null, null, 0, false));
        final JLabel label8 = new JLabel();
        label8.setIconTextGap(0);
        label8.setText("N\u00e1zev:");
        panel1.add(label8, new GridConstraints(2, 2, 1, 1, 4, 0, 4, 0, null, null, null, 0, false));
        zkratkaTF = new JTextField();
        zkratkaTF.setText("%");
        panel1.add(zkratkaTF, new GridConstraints(2, 1, 1, 1, 8, 1, 4, 2, null, null, null, 0, false));
        nazevTf = new JTextField();
        nazevTf.setText("%");
        panel1.add(nazevTf, new GridConstraints(2, 3, 1, 1, 8, 1, 4, 2, null, null, null, 0, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, 0, 3, 5, 5, null, null, null, 0, false));
        // A row sorter lets header clicks reorder the view. `fillsViewportHeight` stretches the
        // table over the whole scroll area.
        searchResult.setAutoCreateRowSorter(true);
        searchResult.setFillsViewportHeight(true);
        scrollPane1.setViewportView(searchResult);
        // Each label is linked to its field so that the label describes that component.
        label1.setLabelFor(fakultaBox);
        label3.setLabelFor(typBox);
        label4.setLabelFor(formaBox);
        label5.setLabelFor(programTF);
        label6.setLabelFor(oborTF);
        label7.setLabelFor(zkratkaTF);
        label8.setLabelFor(nazevTf);
    }

    /**
     * Returns the same panel as `getMainPanel()`.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
