package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.gui.components.JHelpButton;
import cz.zcu.stag.rozvrheditor.gui.components.JRoakceFormLine;
import cz.zcu.stag.rozvrheditor.gui.tables.SablonaTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.dom4j.Element;

@SuppressWarnings("all")
public class ToolVyberSablonu extends GenericToolWindow {
    private JPanel mainPanel;
    private JButton okButton;
    private JButton cancelButton;
    private JScrollPane listScrollPane;
    private JTable sablonaTable;
    private JButton editorSablonButton;
    private ActionListener actionListener;
    private ToolSimpleEditor toolRATemplateEditor;

    public ToolVyberSablonu() {
        $$$setupUI$$$();

        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {//nastavit selected hodnotu pomoci actionListeneru
                final JRoakceFormLine result = getSablonaTable().getSingleSearchResult();
                if (result != null) {//je zvoleno
                    actionListener.actionPerformed(new ActionEvent(result, e.getID(), e.getActionCommand()));

                    //zavreni nadrazeneho okna
                    if (getMyDialog() != null) {
                        getMyDialog().setVisible(false);
                    }
                }
            }
        });

        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                //zavreni nadrazeneho okna
                if (getMyDialog() != null) {
                    getMyDialog().setVisible(false);
                }
            }
        });

        editorSablonButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                toolRATemplateEditor.raisePopupForTemplates(getSablonaTable().getSelectedRow());
                getSablonaTable().setNewData(toolRATemplateEditor.getReEntityManager().getRoakceTemplateList().getItems());
                if (getSablonaTable().getRowCount() > 0) {
                    getSablonaTable().requestFocusInWindow();
                    getSablonaTable().getSelectionModel().setSelectionInterval(0, 0);
                }
            }
        });

        sablonaTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    okButton.doClick();
                }
                if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
                    final Window window = SwingUtilities.getWindowAncestor(sablonaTable);
                    if (window instanceof JToolDialog) {
                        //toto je ve skutecnosti JToolDialog
                        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING, null));
                        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSED, null));
                    }
                }
            }
        });
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    public SablonaTable getSablonaTable() {
        return (SablonaTable) sablonaTable;
    }

    /**
     * @param actionListener je o ni pozadano v metode actionPerformed pokud je potvrzen vyber z tabulky, tj. je kliknuto na tlacitko Ok a jsou splneny podminky potvrzeni
     */
    public void nastavActionListener(final ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setToolRATemplateEditor(final ToolSimpleEditor toolRATemplateEditor) {
        this.toolRATemplateEditor = toolRATemplateEditor;
    }

    private void createUIComponents() {
        sablonaTable = new SablonaTable(null);
    }

    @Override
    public void saveGuiStateToElement(final Element element) {
        if (element == null) {
            return;
        }
        super.saveGuiStateToElement(element);
        GUIUtils.saveTableGuiStateToXML(sablonaTable, element.addElement("sablonaTable"));
    }

    @Override
    public void loadGuiStateFromElement(final Element element) {
        if (element == null) {
            return;
        }
        super.loadGuiStateFromElement(element);
        GUIUtils.loadTableGuiStateFromXML(sablonaTable, element.element("sablonaTable"));
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        okButton = new JButton();
        okButton.setText("Ok");
        okButton.setMnemonic('O');
        okButton.setDisplayedMnemonicIndex(0);
        panel1.add(okButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
        panel1.add(spacer1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null, 0, false));
        cancelButton = new JButton();
        cancelButton.setText("Zpět");
        cancelButton.setMnemonic('Z');
        cancelButton.setDisplayedMnemonicIndex(0);
        panel1.add(cancelButton, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        editorSablonButton = new JButton();
        editorSablonButton.setText("Upravit šablony");
        editorSablonButton.setMnemonic('U');
        editorSablonButton.setDisplayedMnemonicIndex(0);
        panel1.add(editorSablonButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JHelpButton jHelpButton1 = new JHelpButton();
        jHelpButton1.setHelpID("rozvrheditor2_sablony_ra");
        panel1.add(jHelpButton1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        listScrollPane = new JScrollPane();
        panel2.add(listScrollPane, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(450, -1), null, 0, false));
        sablonaTable.setFillsViewportHeight(true);
        sablonaTable.setPreferredScrollableViewportSize(new Dimension(450, 200));
        listScrollPane.setViewportView(sablonaTable);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
