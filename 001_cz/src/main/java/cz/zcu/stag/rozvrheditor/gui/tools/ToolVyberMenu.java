/*
 * A picker dialog that lets the user choose either one entity or a whole entity list. The choice
 * is handed to the caller's ActionListener as the source of an ActionEvent. showForData shows only
 * the entity table, filled from the given data. showForEntityLists also shows a table of lists;
 * selecting a list there rebuilds the entity table from that list's full-info items, and in
 * whole-list mode OK returns the selected list itself. Each rebuild replaces entityTable with a
 * new MenuItemTable, which can also be marked for collisions through the preread thread. Column
 * state of both tables is stored in and restored from child XML elements.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.gui.tables.MenuItemTable;
import cz.zcu.stag.rozvrheditor.gui.tables.StagEntityListTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REDataPrereadThread;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Element;

public class ToolVyberMenu extends GenericToolWindow {
    private JPanel mainPanel;
    /**
     * This field is replaced by a new table on every showEntityList call. Any reference to the old
     * instance, and any listener on it, goes out of use.
     */
    private JTable entityTable;
    private JButton okButton;
    private JScrollPane scrollPane;
    private JButton cancelButton;
    private JTable listTable;
    private JScrollPane listScrollPane;
    /**
     * The callback from the latest show call; OK passes the chosen entity or list to it as the
     * event source.
     */
    private ActionListener actionListener;
    /**
     * Needed only when a show call passes a non-null action for collision detection.
     */
    private REDataPrereadThread reDataPrereadThread;
    private RozvrhovaAkce detekovatKolizeProAkci;
    private int typ;
    /**
     * Decides which table OK reads and whether the entity table accepts input.
     */
    private boolean selectWholeLists = false;
    /**
     * Keeps the double-click listener on listTable from being added again on later whole-list
     * calls.
     */
    private boolean listTableMouseListenerAdded = false;

    public ToolVyberMenu() {
        $$$setupUI$$$();
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null result means nothing is selected. OK then does nothing and the dialog
                // stays open.
                Object result = selectWholeLists ? getListTable().getSingleSearchResult() : getEntityTable().getSingleSearchResult();
                if (result != null) {
                    // A new event is built so that the source is the chosen object, while the ID
                    // and command of the button's event are kept.
                    actionListener.actionPerformed(new ActionEvent(result, e.getID(), e.getActionCommand()));
                    // The dialog is null until the first showDialog call stores it.
                    if (getMyDialog() != null) {
                        getMyDialog().setVisible(false);
                    }
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getMyDialog() != null) {
                    getMyDialog().setVisible(false);
                }
            }
        });
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public void init() {
    }

    public void showForEntityLists(ActionListener actionListener, int typ, List<StagEntityList> stagEntityLists, StagEntityList selectedList, RozvrhovaAkce detekovatKolizeProAkci) {
        showForEntityLists(actionListener, typ, stagEntityLists, selectedList, detekovatKolizeProAkci, false);
    }

    public void showForEntityLists(ActionListener actionListener, int typ, List<StagEntityList> stagEntityLists, StagEntityList selectedList, RozvrhovaAkce detekovatKolizeProAkci, boolean selectWholeLists) {
        // All four fields are set before setNewData below, because the resulting selection
        // rebuilds the entity table, which reads typ, selectWholeLists and detekovatKolizeProAkci.
        this.typ = typ;
        this.actionListener = actionListener;
        this.detekovatKolizeProAkci = detekovatKolizeProAkci;
        this.selectWholeLists = selectWholeLists;

        listTable.setEnabled(true);
        listScrollPane.setVisible(true);
        // In whole-list mode the entity table only previews the items; it cannot be chosen from.
        entityTable.setEnabled(!selectWholeLists);
        if (selectWholeLists && !listTableMouseListenerAdded) {
            // The listener is added to listTable only once and acts only while in whole-list mode.
            listTableMouseListenerAdded = true;
            listTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (selectWholeLists && (e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) { //Dvojklik == kliknuti na Ok
                        okButton.doClick();
                    }
                }
            });
        }

        getListTable().setNewData(stagEntityLists);
        // indexOf compares with equals. A selectedList that is absent or null gives -1, which
        // falls back to row 0. For example, with lists [A, B, C] and B selected, row 1 is selected
        // and the entity table shows B's items.
        int i = stagEntityLists.indexOf(selectedList);
        if (i == -1) {
            i = 0;
        }
        // This selection fires the listener added in createUIComponents, which fills the entity
        // table for the selected list.
        getListTable().getSelectionModel().setSelectionInterval(i, i);

        showDialog();
    }

    public void showForData(ActionListener actionListener, int typ, List<? extends StagEntity> data, RozvrhovaAkce detekovatKolizeProAkci) {
        this.actionListener = actionListener;
        this.detekovatKolizeProAkci = detekovatKolizeProAkci;
        this.typ = typ;
        // This is reset so that OK reads the entity table, even when the previous call used
        // whole-list mode.
        this.selectWholeLists = false;
        listTable.setEnabled(false);
        listScrollPane.setVisible(false);

        // The entity table is filled before the dialog is built and shown.
        showEntityList(data);
        showDialog();
    }

    private void showDialog() {
        // Each show raises the list table's preferred size to 250x300, above the 250x200 set
        // during setup.
        listTable.setPreferredScrollableViewportSize(new Dimension(250, 300));
        listScrollPane.setViewportView(listTable);

        okButton.setDefaultCapable(true);
        JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
        // The dialog is stored so that the OK and Cancel handlers can hide it.
        nastavMyDialog(dialog);

        GUIUtils.setDialogLocationNeerMouse(dialog);
        dialog.setVisible(true);
    }

    private void showEntityList(List<? extends StagEntity> data) {
        // typ comes from the latest show call. data may be null when the list selection listener
        // finds no selected list.
        entityTable = new MenuItemTable(typ, data);
        entityTable.setFillsViewportHeight(true);
        entityTable.setEnabled(!selectWholeLists);
        // The double-click listener is attached to each new table, so every table gets exactly
        // one.
        entityTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if ((e.getClickCount() == 2) && (e.getButton() == MouseEvent.BUTTON1)) { //Dvojklik == kliknuti na Ok
                    okButton.doClick();
                }
            }
        });
        // With single selection, getSingleSearchResult in the OK handler refers to one row.
        getEntityTable().setAllowMultipleSelection(false);
        entityTable.setPreferredScrollableViewportSize(new Dimension(250, 300));
        scrollPane.setViewportView(entityTable);

        // Collision marking runs only for a given action, and then setReDataPrereadThread must
        // already have been called.
        if (detekovatKolizeProAkci != null) {
            reDataPrereadThread.nastavKolizeAkceDleTypu(detekovatKolizeProAkci, getEntityTable());
        }
    }

    public MenuItemTable getEntityTable() {
        return (MenuItemTable) entityTable;
    }

    public StagEntityListTable getListTable() {
        return (StagEntityListTable) listTable;
    }

    private void createUIComponents() {
        // Placeholder tables with type 0 and null data, created before setup places them in their
        // scroll panes.
        entityTable = new MenuItemTable(0, null);
        listTable = new StagEntityListTable(null);
        getListTable().setAllowMultipleSelection(false);
        listTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {//Ohlidat proti rozbrbkani, kdy se seznam naplnuje...
                    return;
                }
                // With no list selected, showEntityList(null) replaces the entity table with one
                // built from null data.
                StagEntityList result = getListTable().getSingleSearchResult();
                if (result != null) {
                    showEntityList(result.getOnlyFullInfoItems());
                } else {
                    showEntityList(null);
                }
            }
        });
    }

    @Override
    public void saveGuiStateToElement(Element element) {
        // A null element skips the superclass save as well.
        if (element == null) {
            return;
        }

        super.saveGuiStateToElement(element);
        // The child element names must match those read in loadGuiStateFromElement. The entity
        // table saved is whichever instance the last show created.
        GUIUtils.saveTableGuiStateToXML(entityTable, element.addElement("entityTable"));
        GUIUtils.saveTableGuiStateToXML(listTable, element.addElement("listTable"));
    }

    @Override
    public void loadGuiStateFromElement(Element element) {
        if (element == null) {
            return;
        }

        super.loadGuiStateFromElement(element);
        // The state is applied to the current entityTable instance; a later show call builds a new
        // one.
        GUIUtils.loadTableGuiStateFromXML(entityTable, element.element("entityTable"));
        GUIUtils.loadTableGuiStateFromXML(listTable, element.element("listTable"));
    }

    public void setReDataPrereadThread(REDataPrereadThread reDataPrereadThread) {
        this.reDataPrereadThread = reDataPrereadThread;
    }

    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        // Row 0 holds the two tables and row 1 holds the OK and back buttons.
        mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1));
        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1));
        mainPanel.add(panel1, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 1, null, null, null, 0, false));
        okButton = new JButton();
        okButton.setText("Ok");
        okButton.setMnemonic('O');
        okButton.setDisplayedMnemonicIndex(0);
        panel1.add(okButton, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 1, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
        cancelButton = new JButton();
        cancelButton.setText("Zp\u011bt");
        cancelButton.setMnemonic('Z');
        cancelButton.setDisplayedMnemonicIndex(0);
        panel1.add(cancelButton, new GridConstraints(0, 2, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        JPanel panel2 = new JPanel();
        // The list pane takes column 0 on the left and the entity pane takes column 1 on the
        // right.
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        mainPanel.add(panel2, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        scrollPane = new JScrollPane();
        panel2.add(scrollPane, new GridConstraints(0, 1, 1, 1, 0, 3, 5, 5, null, null, null, 0, false));
        entityTable.setFillsViewportHeight(true);
        entityTable.setPreferredScrollableViewportSize(new Dimension(250, 200));
        scrollPane.setViewportView(entityTable);
        listScrollPane = new JScrollPane();
        panel2.add(listScrollPane, new GridConstraints(0, 0, 1, 1, 0, 3, 5, 5, null, null, null, 0, false));
        listTable.setFillsViewportHeight(true);
        listTable.setPreferredScrollableViewportSize(new Dimension(250, 200));
        listScrollPane.setViewportView(listTable);
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
