/*
 * A tool panel that shows the undo history in a table, with a button that takes back the newest
 * operation and a field that sets how many operations are kept. The buttons and the message
 * handler all work through the REUndoManager handed in by setReUndoManager, so it must be set
 * before any button is pressed or message arrives. When an UndoItemsChangedMessage arrives, the
 * table is reloaded from the manager. When either settings message arrives, the capacity field is
 * refreshed from the manager.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.tables.UndoTable;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.UndoItemsChangedMessage;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class ToolUndo extends GenericToolWindow implements ObdobiChangedListener, MessageRecipient {
    private JPanel mainPanel;
    private JTable undoTable;
    private JButton undoButton;
    private JTextField undoCapacityField;
    private JButton setButton;
    /**
     * Stays null until setReUndoManager is called; both button listeners and messageReceived
     * dereference it without a check.
     */
    private REUndoManager reUndoManager;

    public ToolUndo() {
        // The buttons are created during setup, so setup must run before the listeners are
        // attached.
        $$$setupUI$$$();
        setButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Integer.valueOf throws NumberFormatException for text such as "abc", "" or
                    // "99999999999" (beyond int range). In that case the field is rewritten with
                    // the manager's current capacity rather than keeping the bad input.
                    reUndoManager.nastavCapacity(Integer.valueOf(undoCapacityField.getText()));
                } catch (NumberFormatException ex) {
                    undoCapacityField.setText("" + reUndoManager.getCapacity());
                }
            }
        });
        undoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // An empty history is skipped. Index 0 is the same first item that messageReceived
                // selects after each reload.
                if (!reUndoManager.isEmpty()) {
                    reUndoManager.doUndo(0);
                }
            }
        });
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public UndoTable getUndoTable() {
        // The cast holds because createUIComponents fills undoTable with an UndoTable.
        return (UndoTable) undoTable;
    }

    /**
     * Changing the period has no effect on this panel.
     */
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
    }

    public void messageReceived(RozvrhMessage message) {
        if (message instanceof UndoItemsChangedMessage) {
            getUndoTable().setNewData(reUndoManager.getItems());
            // Row 0 is selected only when there is history, so an empty table gets no selection.
            if (!reUndoManager.isEmpty()) {
                undoTable.getSelectionModel().setSelectionInterval(0, 0);
            }
        }
        // This check is separate from the one above rather than an else branch, so one message is
        // tested against both.
        if ((message instanceof MinorSettingsChangedMessage) || (message instanceof ApplicationSettingsChangedMessage)) {
            undoCapacityField.setText("" + reUndoManager.getCapacity());
        }
    }

    private void createUIComponents() {
        // The table is built with null data because setup calls methods on it before any history
        // exists.
        undoTable = new UndoTable(null);
    }

    public void setReUndoManager(REUndoManager reUndoManager) {
        this.reUndoManager = reUndoManager;
    }

    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        // Row 0 holds the button strip and row 1 holds the scrolled table.
        mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1));
        JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 5, new Insets(0, 0, 0, 0), -1, -1));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null, 0, false));
        panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null));
        undoButton = new JButton();
        undoButton.setFont(new Font(undoButton.getFont().getName(), 1, undoButton.getFont().getSize()));
        undoButton.setIcon(new ImageIcon(getClass().getResource("/icons/undo.png")));
        undoButton.setText("Zp\u011bt (Ctrl-Z)");
        undoButton.setToolTipText("Vezme zp\u011bt posledn\u00ed provedenou operaci (tj. tu uvedenou v tabulce a\u017e naho\u0159e). Postupn\u011b se tak lze vr\u00e1tit a\u017e na za\u010d\u00e1tek evidovan\u00e9 historie");
        panel1.add(undoButton, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 4, 1, 1, 0, 1, 4, 1, null, null, null, 0, false));
        JLabel label1 = new JLabel();
        label1.setText("Po\u010det operac\u00ed do minulosti:");
        panel1.add(label1, new GridConstraints(0, 1, 1, 1, 8, 0, 0, 0, null, null, null, 0, false));
        undoCapacityField = new JTextField();
        panel1.add(undoCapacityField,
                new GridConstraints(0, 2, 1, 1, 8, 1, 2, 0, null, new Dimension(50, -1), null, 0, false));
        setButton = new JButton();
        setButton.setText("Nastavit");
        panel1.add(setButton, new GridConstraints(0, 3, 1, 1, 0, 1, 3, 0, null, null, null, 0, false));
        JScrollPane scrollPane1 = new JScrollPane();
        // The scroll pane has a minimum size of 250x60 and is the cell that grows with the window.
        mainPanel.add(scrollPane1,
                new GridConstraints(1, 0, 1, 1, 0, 3, 5, 5, new Dimension(250, 60), null, null, 0, false));
        undoTable.setFillsViewportHeight(true);
        undoTable.setPreferredScrollableViewportSize(new Dimension(-1, -1));
        scrollPane1.setViewportView(undoTable);
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
