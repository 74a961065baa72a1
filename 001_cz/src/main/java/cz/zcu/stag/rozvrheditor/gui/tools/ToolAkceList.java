/*
 * Keeps schedule actions (RozvrhovaAkce) in user-named folders that live in the entity manager's
 * ROAKCE lists, and shows the chosen folder in a table. The combo box picks the folder. Buttons,
 * drag-and-drop and the search dialog add or remove actions in that folder's list, and then call
 * refreshSlozkyBox. That method rebuilds the combo model and calls refreshTable, which turns the
 * folder into table rows and restores the row selection. The collaborators come through setters
 * and must all be set before init() runs and before any button is pressed. Settings messages and
 * period changes sync the two checkboxes and the table's column settings.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.dnd.RozvrhAkceTransferHandler;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyEventDispatcher;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.TabulkovaAkce;
import cz.zcu.stag.rozvrheditor.gui.tables.AkceListAkceTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceCustomTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ZobrazeniUAkciChangedMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.dom4j.Element;

/**
 * Settings messages arrive through MessageRecipient, the table's column state is saved through
 * GUIStateSerializable, and period changes arrive through ObdobiChangedListener.
 */
public class ToolAkceList extends ToolSAktivniTabulkouAkci implements MessageRecipient, GUIStateSerializable, ObdobiChangedListener {

    private JPanel mainPanel;
    private JCheckBox zobrazeniDleGlobalu;
    private JButton vybratSloupceButton;
    /**
     * Declared as JTable but created in createUIComponents as an AkceListAkceTable; getAkceTable
     * casts it to RozvrhoveAkceCustomTable, so the created type must stay a subclass of that.
     */
    private JTable akceTable;
    /**
     * The combo entries are the StagEntityList objects themselves, in the same order as the
     * manager's ROAKCE lists, because refreshSlozkyBox builds the model from that list's
     * toArray().
     */
    private JComboBox slozkyBox;
    private JButton addListButton;
    private JButton removeListButton;
    private JButton pridatAkceButton;
    private JButton removeAkceButton;
    private JPanel panel2;
    private JPanel panel1;
    private JCheckBox odebiratBox;
    /**
     * Set through setter injection and installed on several components in init(), so it must be
     * assigned before init() is called.
     */
    private RozvrhAkceTransferHandler rozvrhAkceTransferHandler;
    private REKeyEventDispatcher reKeyEventDispatcher;
    private ToolZobrazitUAkce toolZobrazitUAkce;
    private REEntityManager reEntityManager;
    private SearchRoakceSelect searchRoakceSelect;
    private CommonProgramSettings commonProgramSettings;

    /**
     * Builds the UI first so the listeners below can be attached to existing components. The
     * listeners read commonProgramSettings, toolZobrazitUAkce, searchRoakceSelect and
     * reEntityManager, which stay null until their setters are called.
     */
    public ToolAkceList() {
        $$$setupUI$$$();
        mainPanel.setName("mainPanelToolAkceInfo");
        zobrazeniDleGlobalu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Stores the choice in the shared display settings, re-applies those settings to
                // the table, and enables or disables the column picker to match.
                commonProgramSettings.getZobrazeniSettings().setNezobrazeneJakoGlobal(zobrazeniDleGlobalu.isSelected());
                getAkceTable().setFromActualSettings();
                updateEnabled();
            }
        });
        vybratSloupceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                toolZobrazitUAkce.showIt(ToolZobrazitUAkce.TYP_AKCE_LIST);
            }
        });
        pridatAkceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only opens the modal search dialog. The chosen actions come back through the
                // SearchResultListener that init() registers, not through this handler.
                JToolDialog dialog = Workspace.getInstance().addModalDialog(searchRoakceSelect);
                searchRoakceSelect.nastavMyDialog(dialog);
                GUIUtils.setDialogLocationNeerComponent(dialog, pridatAkceButton);
                dialog.setVisible(true);
            }
        });
        addListButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                vytvorNovySeznam(null);
            }
        });
        removeListButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                StagEntityList<RozvrhovaAkce> item = getVybranaSlozka();
                if(item == null) return;
                // Only the folder is removed from the manager's lists; its actions stay in
                // IS/STAG. Nothing happens if the user answers No or closes the dialog.
                if(JOptionPane.showConfirmDialog(Workspace.getInstance(), "Opravdu chcete smazat složku '" + item.getName() + "'\n(obsahuje " + item.size() + " akcí, tyto akce nebudou smazány z IS/STAG)", "Potvrzení smazání", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    StagEntityLists stagSearchableEntityLists = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
                    stagSearchableEntityLists.remove(item);
                    // The combo index may now be past the end of the shorter list.
                    // getVybranaSlozka clamps it during the refresh, so with [main, A, B] and B
                    // removed, the selection moves to A.
                    refreshSlozkyBox();
                }
            }
        });
        slozkyBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Programmatic setSelectedIndex/setSelectedItem calls, including the ones in
                // refreshSlozkyBox and getVybranaSlozka, also fire this listener, so the table is
                // rebuilt on each of them.
                refreshTable();
            }
        });
        removeAkceButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                List<TabulkovaAkce> searchResult = getAkceTable().getSelectedSearchResult();
                StagEntityList<RozvrhovaAkce> vybranaSlozka = getVybranaSlozka();
                // With no selected rows or no folder, nothing changes and no refresh runs.
                if(searchResult.size() == 0 || vybranaSlozka == null) return;

                for (TabulkovaAkce tabulkovaAkce : searchResult) {
                    // Removes the underlying RozvrhovaAkce from the folder list itself, not from a
                    // copy. The table is rebuilt afterwards through refreshSlozkyBox.
                    vybranaSlozka.remove(tabulkovaAkce.getAkce());
                }

                refreshSlozkyBox();
            }
        });
        odebiratBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                commonProgramSettings.setOdebratPresunuteAkceList(odebiratBox.isSelected());
            }
        });
    }

    public void updateEnabled() {
        // The column picker is useful only when the table keeps its own columns, that is when it
        // does not follow the global per-action display items.
        vybratSloupceButton.setEnabled(!zobrazeniDleGlobalu.isSelected());
    }

    /**
     * Selects by the folder's position in the manager's lists, which matches the combo order. A
     * folder that is not in the lists (indexOf returns -1) leaves the selection unchanged.
     */
    public void nastavVybranaSlozka(StagEntityList<RozvrhovaAkce> slozka) {
        StagEntityLists stagEntityLists = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
        int i = stagEntityLists.indexOf(slozka);
        if(i >= 0) slozkyBox.setSelectedIndex(i);
    }

    /**
     * Reads the folder by combo index rather than by selected item. If the lists shrank, the stale
     * index is clamped to the last one, for example index 3 with 2 lists becomes 1. Clamping
     * changes the combo selection and so fires its action listener. Returns null when nothing is
     * selected or there are no lists.
     */
    public StagEntityList<RozvrhovaAkce> getVybranaSlozka() {
        StagEntityLists stagEntityLists = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
        if(slozkyBox.getSelectedIndex() < 0 || stagEntityLists.size() == 0) return null;
        if(slozkyBox.getSelectedIndex() >= stagEntityLists.size()) slozkyBox.setSelectedIndex(stagEntityLists.size() - 1);
        return stagEntityLists.get(slozkyBox.getSelectedIndex());
    }

    public void refreshSlozkyBox() {
        StagEntityLists stagEntityLists = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
        // Keeps a folder named "- Hlavní složka" at position 0 whenever none with that name
        // exists. vytvorNovySeznam rejects duplicate names, so a second folder with that name
        // cannot be created.
        if(stagEntityLists.size() == 0 || stagEntityLists.findByName("- Hlavní složka") == null) {
            stagEntityLists.add(0, new StagEntityList("- Hlavní složka"));
        }

        // Read before the model is replaced, while the combo index still points into the old
        // model.
        StagEntityList<RozvrhovaAkce> vybranaSlozka = getVybranaSlozka();

        DefaultComboBoxModel slozkyBoxModel = new DefaultComboBoxModel(stagEntityLists.toArray());
        slozkyBox.setModel(slozkyBoxModel);

        // Restores the previous folder if it is still listed. Otherwise it falls back to the first
        // entry, which is the main folder after a deletion.
        if (slozkyBoxModel.getIndexOf(vybranaSlozka) != -1) {
            slozkyBox.setSelectedItem(vybranaSlozka);
        } else if(slozkyBoxModel.getSize() > 0){
            slozkyBox.setSelectedIndex(0);
        }
        // Called explicitly because the folder's contents may have changed while the selected
        // folder stayed the same, for example after actions were added to it.
        refreshTable();
    }

    public void refreshTable() {
        StagEntityList<RozvrhovaAkce> vybranaSlozka = getVybranaSlozka();
        // The main folder can never be deleted, and actions can only be added when a folder is
        // selected.
        removeListButton.setEnabled(vybranaSlozka != null && !"- Hlavní složka".equals(vybranaSlozka.getName()));
        pridatAkceButton.setEnabled(vybranaSlozka != null);

        RozvrhoveAkceCustomTable table = getAkceTable();
        if(vybranaSlozka == null) {
            table.setNewData(null);
            return;
        }

        // Rows are rebuilt from the folder each time using the table's current display settings.
        // Actions outside the current period are drawn gray.
        MyTableItemWrappedList<TabulkovaAkce> list = new MyTableItemWrappedList<TabulkovaAkce>(vybranaSlozka.size());
        for (RozvrhovaAkce rozvrhovaAkce : vybranaSlozka) {
            MyWrappedTableItem<TabulkovaAkce> item = new MyWrappedTableItem<TabulkovaAkce>(new TabulkovaAkce(rozvrhovaAkce, table.getZobrazeniRANastaveni()));
            item.setColor(rozvrhovaAkce.patriDoAktualnihoObdobi() ? null : Color.GRAY);
            item.setBgColor(null);
            list.add(item);
        }
        // The selected actions are captured before setNewDataWrapped replaces the rows and are
        // then re-selected by matching RozvrhovaAkce. Rows whose action has left the folder simply
        // drop out of the selection.
        List<TabulkovaAkce> zaloha = table.getSelectedSearchResult();
        table.setNewDataWrapped(list);
        for (TabulkovaAkce tabulkovaAkce : zaloha) {
            int index = table.findByAkceIndex(tabulkovaAkce.getAkce());
            if(index != -1) {
                table.getSelectionModel().addSelectionInterval(index, index);
            }
        }
        // Repaints the combo so its entries are redrawn after the folder contents changed.
        slozkyBox.repaint();
    }

    /**
     * Asks for the name and passes the entered text, null when cancelled, to the overload, which
     * does all the checks.
     */
    public StagEntityList vytvorNovySeznam(List<? extends StagEntity> content) {
        String nazev = JOptionPane.showInputDialog(Workspace.getInstance().getFrame(), "Zadejte název nové složky");
        return vytvorNovySeznam(nazev, content);
    }

    /**
     * Creates a folder only for a non-empty name not already used. A duplicate name shows a
     * message and returns null, as an empty name does.
     */
    public StagEntityList vytvorNovySeznam(String nazev, List<? extends StagEntity> content) {
        if( !HelperFunctions.isEmpty(nazev) ) {
            StagEntityLists stagEntityLists = reEntityManager.getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);
            StagEntityList byName = stagEntityLists.findByName(nazev);
            if(byName == null) {
                StagEntityList<StagEntity> novyList = new StagEntityList<StagEntity>(nazev);
                // Initial content is added through addIfNotExists, so duplicates inside content
                // are skipped.
                if(content != null)
                    novyList.addIfNotExists(content);
                stagEntityLists.add(novyList);
                // The refresh must run before the new folder can be selected, because the old
                // combo model does not contain it yet.
                refreshSlozkyBox();
                slozkyBox.setSelectedItem(novyList);
                return novyList;
            } else {
                JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), "Takový název se již v seznamu složek vyskytuje!");
                return null;
            }
        }
        return null;
    }

    /**
     * Requires the transfer handler, key dispatcher and search dialog to be injected first.
     */
    @Override
    public void init() {
        super.init();
        // The same transfer handler is installed on the panels, the combo and the table, so a drop
        // anywhere on the tool lands in the same place.
        mainPanel.setTransferHandler(rozvrhAkceTransferHandler);
        panel1.setTransferHandler(rozvrhAkceTransferHandler);
        panel2.setTransferHandler(rozvrhAkceTransferHandler);
        slozkyBox.setTransferHandler(rozvrhAkceTransferHandler);
        akceTable.setTransferHandler(rozvrhAkceTransferHandler);
        akceTable.addKeyListener(reKeyEventDispatcher);

        // Configures the shared search dialog for multi-selection and to close after OK, because
        // pridatAkceButton reuses it each time.
        searchRoakceSelect.nastavAllowMultipleSelection(true);
        searchRoakceSelect.nastavCloseAfterOk(true);
        searchRoakceSelect.nastavSearchResultListener(new SearchResultListener<RozvrhovaAkce>() {
            @Override
            public void searchPerformed(GenericSearchTool<RozvrhovaAkce> sender, SearchResultTable<RozvrhovaAkce> rozvrhovaAkceSearchResultTable) {
                // Adds the chosen results to the folder selected now, skipping actions it already
                // has. The combo and table refresh even when nothing was added.
                List<RozvrhovaAkce> selectedSearchResult = rozvrhovaAkceSearchResultTable.getSelectedSearchResult();
                StagEntityList<RozvrhovaAkce> vybranaSlozka = getVybranaSlozka();

                if(selectedSearchResult.size() > 0 && vybranaSlozka != null) {
                    vybranaSlozka.addIfNotExists(selectedSearchResult);
                }

                refreshSlozkyBox();
            }
        });
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }


    /**
     * Runs first in $$$setupUI$$$, so the custom combo and table exist before the layout code
     * configures them and adds them.
     */
    private void createUIComponents() {
        slozkyBox = new JComboBox(new DefaultComboBoxModel<StagEntityList<RozvrhovaAkce>>());
        akceTable = new AkceListAkceTable();
    }

    @Override
    public RozvrhoveAkceCustomTable getAkceTable() {
        return (RozvrhoveAkceCustomTable) this.akceTable;
    }

    public void setRozvrhAkceTransferHandler(RozvrhAkceTransferHandler rozvrhAkceTransferHandler) {
        this.rozvrhAkceTransferHandler = rozvrhAkceTransferHandler;
    }

    /**
     * Called with actions dropped on the tool; they join the selected folder without duplicates.
     * The refresh runs even when no folder is selected or the list is empty.
     */
    public void importDNDAkce(List<RozvrhovaAkce> rozvrhoveAkce) {
        StagEntityList<RozvrhovaAkce> vybranaSlozka = getVybranaSlozka();
        if(vybranaSlozka != null && rozvrhoveAkce.size() > 0 && vybranaSlozka != null) {
            vybranaSlozka.addIfNotExists(rozvrhoveAkce);
        }
        refreshSlozkyBox();
    }

    @Override
    public void messageReceived(RozvrhMessage message) {
        super.messageReceived(message);
        // Both kinds of settings messages re-sync the two checkboxes from the shared settings.
        // Because setSelected does not fire their action listeners, the table settings are
        // re-applied here directly.
        if(message instanceof ApplicationSettingsChangedMessage || message instanceof MinorSettingsChangedMessage) {
            zobrazeniDleGlobalu.setSelected(commonProgramSettings.getZobrazeniSettings().isNezobrazeneJakoGlobal());
            odebiratBox.setSelected(commonProgramSettings.isOdebratPresunuteAkceList());
            getAkceTable().setFromActualSettings();
            updateEnabled();
        }
        if(message instanceof ZobrazeniUAkciChangedMessage) {
            // A change of the global per-action display items matters only when the table follows
            // them.
            if(zobrazeniDleGlobalu.isSelected()) {
                getAkceTable().setFromActualSettings();
            }
        }
    }

    public void setReKeyEventDispatcher(REKeyEventDispatcher reKeyEventDispatcher) {
        this.reKeyEventDispatcher = reKeyEventDispatcher;
    }

    @Override
    public void saveGuiStateToElement(Element element) {
        if(element == null) return;
        super.saveGuiStateToElement(element);
        // The table state is written under the child "akceTable". loadGuiStateFromElement reads
        // the same name, so the two must be kept in step.
        getAkceTable().saveGuiStateToElement(element.addElement("akceTable"));
    }

    @Override
    public void loadGuiStateFromElement(Element element) {
        if(element == null) return;
        super.loadGuiStateFromElement(element);
        getAkceTable().loadGuiStateFromElement(element.element("akceTable"));
    }

    public void setToolZobrazitUAkce(ToolZobrazitUAkce toolZobrazitUAkce) {
        this.toolZobrazitUAkce = toolZobrazitUAkce;
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        searchRoakceSelect.notifyObdobiProgramuZmeneno(commonProgramSettings);
        getAkceTable().setFromActualSettings();
        refreshSlozkyBox();
    }

    public void setSearchRoakceSelect(SearchRoakceSelect searchRoakceSelect) {
        this.searchRoakceSelect = searchRoakceSelect;
    }

    public void setReEntityManager(REEntityManager reEntityManager) {
        this.reEntityManager = reEntityManager;
    }

    @Override
    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        // Three rows: the folder bar (panel1) at row 0, the table toolbar (panel2) at row 1 and
        // the scrolling table at row 2. Only the table row wants to grow.
        mainPanel.setLayout(new GridLayoutManager(3, 1, new Insets(2, 2, 2, 2), 0, 0, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        // The table fills the whole viewport height even with few rows, so a drop below the last
        // row still reaches the table's transfer handler.
        akceTable.setFillsViewportHeight(true);
        akceTable.setPreferredScrollableViewportSize(new Dimension(450, -1));
        scrollPane1.setViewportView(akceTable);
        panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 6, new Insets(0, 0, 0, 0), 2, 0, false, false));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JLabel label1 = new JLabel();
        Font label1Font = this.$$$getFont$$$(null, Font.BOLD, -1, label1.getFont());
        if (label1Font != null) label1.setFont(label1Font);
        label1.setText("Složka:");
        label1.setToolTipText("Rozvrhové akce si zde můžete zakládat do vlastních složek, pokud je chcete mít nějak rozděleny");
        panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        slozkyBox.setMaximumRowCount(10);
        panel1.add(slozkyBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(150, -1), new Dimension(150, -1), new Dimension(150, -1)));
        addListButton = new JButton();
        addListButton.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
        addListButton.setText("");
        addListButton.setToolTipText("Přidat vlastní novou složku");
        panel1.add(addListButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(20, 20), new Dimension(20, 20), new Dimension(20, 20)));
        removeListButton = new JButton();
        removeListButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
        removeListButton.setText("");
        removeListButton.setToolTipText("Odstranit složku");
        panel1.add(removeListButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(20, 20), new Dimension(20, 20), new Dimension(20, 20)));
        odebiratBox = new JCheckBox();
        // Starts checked, but messageReceived later overwrites it from commonProgramSettings when
        // a settings message arrives.
        odebiratBox.setSelected(true);
        odebiratBox.setText("Odebírat po přetažení");
        odebiratBox.setToolTipText("Je-li zaškrtnuto, pak je rozvrhová akce ze schránky odebrána po jejím úspěšném přetažení do rozvrhu");
        panel1.add(odebiratBox, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 8, new Insets(0, 0, 0, 0), 2, 0, false, false));
        mainPanel.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JLabel label2 = new JLabel();
        Font label2Font = this.$$$getFont$$$(null, Font.BOLD, -1, label2.getFont());
        if (label2Font != null) label2.setFont(label2Font);
        label2.setText("Tabulka akcí:");
        label2.setToolTipText("Rozvrhové akce si zde můžete zakládat do vlastních složek, pokud je chcete mít nějak rozděleny");
        panel2.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        pridatAkceButton = new JButton();
        pridatAkceButton.setIcon(new ImageIcon(getClass().getResource("/icons/add.png")));
        pridatAkceButton.setText("");
        pridatAkceButton.setToolTipText("Vyhledat a přidat akce do vybrané složky");
        panel2.add(pridatAkceButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(20, 20), new Dimension(20, 20), new Dimension(20, 20)));
        removeAkceButton = new JButton();
        removeAkceButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
        removeAkceButton.setText("");
        removeAkceButton.setToolTipText("Odstranit vybrané akce ze složky (akce se fyzicky nemažou z IS/STAG, pouze se odstraní z této složky)");
        panel2.add(removeAkceButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(20, 20), new Dimension(20, 20), new Dimension(20, 20)));
        final JLabel label3 = new JLabel();
        Font label3Font = this.$$$getFont$$$(null, Font.BOLD, -1, label3.getFont());
        if (label3Font != null) label3.setFont(label3Font);
        label3.setText("Sloupce:");
        panel2.add(label3, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JSeparator separator1 = new JSeparator();
        separator1.setOrientation(SwingConstants.VERTICAL);
        panel2.add(separator1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(10, -1), new Dimension(10, -1), new Dimension(10, -1)));
        zobrazeniDleGlobalu = new JCheckBox();
        zobrazeniDleGlobalu.setText("Dle položek u akcí");
        zobrazeniDleGlobalu.setToolTipText("Je-li zaškrtnuto, pak jednotlivé sloupce této tabulky obsahují položky stejné, jako jsou zobrazeny u akcí v rozvrhu (viz. Nastavení - Zobrazení - Zobrazit u RA). Není-li zaškrtnuto, vyberete si sloupečky pro tuto tabulku zvlášť");
        // The extra last argument is the indent, which shifts this checkbox slightly within its
        // cell.
        panel2.add(zobrazeniDleGlobalu, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1));
        vybratSloupceButton = new JButton();
        vybratSloupceButton.setText("Vybrat");
        panel2.add(vybratSloupceButton, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, new Dimension(-1, 24)));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * @noinspection ALL
     */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
        // Returns null when there is no current font, so callers keep the label's existing font.
        if (currentFont == null) return null;
        String resultName;
        if (fontName == null) {
            resultName = currentFont.getName();
        } else {
            Font testFont = new Font(fontName, Font.PLAIN, 10);
            // A requested family is used only if it can draw both 'a' and '1'; otherwise the
            // current family is kept.
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
                resultName = fontName;
            } else {
                resultName = currentFont.getName();
            }
        }
        // A negative style or size keeps the current one. For example (null, BOLD, -1, 12 pt plain
        // font) gives the same family in bold at 12 pt, which is how the bold labels above are
        // made.
        return new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
    }
}
