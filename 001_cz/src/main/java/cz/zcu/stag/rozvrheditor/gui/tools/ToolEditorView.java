package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.NamedObjectTable;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ToolEditorView extends GenericToolWindow implements GUIStateSerializable, MessageRecipient,
        ObdobiChangedListener {
    private JPanel mainPanel;
    private JTable editorViewTable;
    private JButton removeSavedButton;
    private JButton saveButton;
    private JButton loadButton;
    private JButton listUpButton1;
    private JButton listDownButton1;
    private JComboBox rokBox;
    private JComboBox semestrBox;
    private JButton prepnoutButton;

    /**
     * Odkaz na manager editorových pohledů.
     */
    private REEntityManager reEntityManager;

    private RECiselnikManager reCiselnikManager;

    private CiselnikComboBoxModel rokBoxModel;
    private CiselnikComboBoxModel semestrBoxModel;

    public ToolEditorView() {
        $$$setupUI$$$();

        ActionListener saveAddListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String nazev = "";
                while (nazev !=null && nazev.length() == 0) {
                  nazev  = JOptionPane.showInputDialog(Workspace.getInstance().getFrame(),
                                "Zadejte název nově ukládaného pohledu");
                }

                // Pokud uživatel nezrušil dialog, uložíme pohled
                if (nazev != null) {

                    // Projdeme seznam existujících pohledů, jestli nepotřebujeme zabránit
                    // opakování stejného názvu
                    List<EditorView> pohledy = reEntityManager.getEditorViewList();
                    boolean existuje = false;
                    for (EditorView item: pohledy) {
                        if (nazev.equals(item.getNazev())) {
                            existuje = true;
                            break;
                        }
                    }

                    if (existuje) {
                        JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(),
                                "Takový název se již v seznamu vyskytuje!");
                    } else {
                        EditorView nove = new EditorView(true);
                        nove.setNazev(nazev);
                        pohledy.add(nove);
                        updateSavedViewsFromManager();

                        // Musíme po updatu "setnout" vybraný řádek, protože tabulka se smaže a přesortuje
                        // a po kliknutí na tlačítko by tabulka neměla ztratit výběr
                        getEditorViewTable().getSelectionModel().setSelectionInterval(
                                getEditorViewTable().getRowCount() - 1,
                                getEditorViewTable().getRowCount() - 1
                        );
                    }
                }
            }
        };
        saveButton.addActionListener(saveAddListener);

        ActionListener saveRemoveListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int row = getEditorViewTable().convertRowIndexToModel(getEditorViewTable().getSelectedRow());

                if (row >= 0) {
                    String text = "Opravdu chcete smazat vybraný uložený pohled?";
                    int value = JOptionPane.showConfirmDialog(Workspace.getInstance(), text,
                            "Potvrzení smazání", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                    if (value == JOptionPane.YES_OPTION) {
                        reEntityManager.getEditorViewList().remove(row);
                        updateSavedViewsFromManager();

                    }
                }
            }
        };
        removeSavedButton.addActionListener(saveRemoveListener);


        ActionListener loadListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int row = getEditorViewTable().convertRowIndexToModel(getEditorViewTable().getSelectedRow());

                if (row >= 0 && row < reEntityManager.getEditorViewList().size()) {
                    EditorView pohled = reEntityManager.getEditorViewList().get(row);
                    pohled.setAsActiveView(true);
                }
            }
        };
        loadButton.addActionListener(loadListener);

        ActionListener upListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NamedObjectTable<StagEntity> table = getEditorViewTable();
                int row = getEditorViewTable().convertRowIndexToModel(table.getSelectedRow());

                if (row > 0) {
                    List<EditorView> list = reEntityManager.getEditorViewList();
                    EditorView backup = list.get(row-1);
                    list.set(row-1, list.get(row));
                    list.set(row, backup);

                    updateSavedViewsFromManager();

                    table.getSelectionModel().setSelectionInterval(row - 1, row - 1);
                    toggleButtonsEnabled();
                }
            }
        };

        ActionListener downListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NamedObjectTable<StagEntity> table = getEditorViewTable();
                int row = getEditorViewTable().convertRowIndexToModel(table.getSelectedRow());

                if (row >= 0 && row < table.getRowCount() - 1) {
                    List<EditorView> list = reEntityManager.getEditorViewList();
                    EditorView backup = list.get(row+1);
                    list.set(row+1, list.get(row));
                    list.set(row, backup);

                    updateSavedViewsFromManager();

                    table.getSelectionModel().setSelectionInterval(row + 1, row + 1);
                    toggleButtonsEnabled();
                }
            }
        };
        listUpButton1.addActionListener(upListener);
        listDownButton1.addActionListener(downListener);

        prepnoutButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final String rok = rokBoxModel.getKeyForIndex(rokBox.getSelectedIndex());
                final String semestr = semestrBoxModel.getKeyForIndex(semestrBox.getSelectedIndex());

                prepnoutButton.setEnabled(false);

                // Aby akce přepnutí období neblokovala GUI, provádíme ji ve vlastním vlákně...
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            if (!commonProgramSettings.setNoveObdobi(rok, semestr, true)) {
                                setByObdobi();
                            }
                        } finally {
                            prepnoutButton.setEnabled(true);
                        }
                    }
                }.start();
            }
        });
    }

    public void init() {
        rokBoxModel.setReCiselnikManager(reCiselnikManager);
        semestrBoxModel.setReCiselnikManager(reCiselnikManager);
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    private void createUIComponents() {
        rokBoxModel = new CiselnikComboBoxModel("ROK", false, false, false,
                true);
        rokBox = new JComboBox(rokBoxModel);

        semestrBoxModel = new CiselnikComboBoxModel("SEMESTR", false, false,
                true, false);
        semestrBox = new JComboBox(semestrBoxModel);

        editorViewTable = new NamedObjectTable<>(null);
        getEditorViewTable().setAllowMultipleSelection(false);
        getEditorViewTable().setAutoCreateRowSorter(false);
        getEditorViewTable().setRowSorter(null);

        // Dále nastavíme posluchač dvojkliku do listu
        MouseListener doubleclickListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1 && e.getID() == MouseEvent.MOUSE_CLICKED
                        && e.getClickCount() == 2) {
                    loadButton.doClick();
                }
            }
        };
        editorViewTable.addMouseListener(doubleclickListener);

        // V tomto listeneru aktualizujeme tlačítka v závislosti na tom,
        // jestli nějaký řádek v tabulce byl vybrán a kde se nachází
        editorViewTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    toggleButtonsEnabled();
                }
            }
        });



    }

    public void toggleButtonsEnabled() {
        boolean enabled = getEditorViewTable().getSingleSearchResult() != null;

        loadButton.setEnabled(enabled);
        removeSavedButton.setEnabled(enabled);

        int selectedRow = editorViewTable.convertRowIndexToModel(editorViewTable.getSelectedRow());
        listDownButton1.setEnabled(enabled && selectedRow < editorViewTable.getRowCount() -1);
        listUpButton1.setEnabled(enabled && selectedRow > 0);

    }

    public NamedObjectTable getEditorViewTable() {
        return (NamedObjectTable) editorViewTable;
    }

    /**
     * Aktualizuje tabulku s našimi editorovými pohledy podle modelu uvedeného v manageru.
     */
    public void updateSavedViewsFromManager() {
        int selectedRow = getEditorViewTable().convertRowIndexToModel(getEditorViewTable().getSelectedRow());
        getEditorViewTable().setNewData(reEntityManager.getEditorViewList());

        // Na závěr aktualizace je dobré GUI prvky znovu aktualizovat
        toggleButtonsEnabled();

        // A vybraný řádek se musí explicitně "vybrat", protože došlo k aktualizaci tabulky
        if (selectedRow >= 0 && selectedRow < getEditorViewTable().getRowCount()) {
            getEditorViewTable().getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
        }
    }

    public void setReEntityManager(REEntityManager reEntityManager) {
        this.reEntityManager = reEntityManager;
    }

    public void setByObdobi() {
        rokBox.setSelectedIndex(
                rokBoxModel.getIndexForKey(commonProgramSettings.getVybranyRok() + ""));
        semestrBox.setSelectedIndex(
                semestrBoxModel.getIndexForKey(commonProgramSettings.getVybranySemestr() + ""));
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        rokBoxModel.fillModelWithValues();
        semestrBoxModel.fillModelWithValues();
        setByObdobi();
    }

    @Override
    public void messageReceived(RozvrhMessage message) {
        if (message instanceof ApplicationSettingsChangedMessage) {
            updateSavedViewsFromManager();
        }
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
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
        mainPanel.setLayout(new GridLayoutManager(4, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        editorViewTable.setFillsViewportHeight(true);
        editorViewTable.setPreferredScrollableViewportSize(new Dimension(130, -1));
        scrollPane1.setViewportView(editorViewTable);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), 1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, new Dimension(-1, 32)));
        removeSavedButton = new JButton();
        removeSavedButton.setEnabled(true);
        removeSavedButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete.png")));
        removeSavedButton.setText("");
        removeSavedButton.setToolTipText("Odebrat vbraný uložený pohled");
        panel1.add(removeSavedButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
        loadButton = new JButton();
        loadButton.setEnabled(true);
        loadButton.setIcon(new ImageIcon(getClass().getResource("/icons/load.png")));
        loadButton.setText("");
        loadButton.setToolTipText("Zobrazit vybraný pohled");
        panel1.add(loadButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
        saveButton = new JButton();
        saveButton.setEnabled(true);
        saveButton.setIcon(new ImageIcon(getClass().getResource("/icons/save.png")));
        saveButton.setText("");
        saveButton.setToolTipText("Uložit aktuální zobrazený pohled do seznamu pohledů");
        panel1.add(saveButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), 1, -1, false, false));
        mainPanel.add(panel2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, new Dimension(-1, 32)));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        listUpButton1 = new JButton();
        listUpButton1.setEnabled(true);
        listUpButton1.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_up.png")));
        listUpButton1.setText("");
        listUpButton1.setToolTipText("Posunout položku nahoru");
        panel2.add(listUpButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
        listDownButton1 = new JButton();
        listDownButton1.setEnabled(true);
        listDownButton1.setIcon(new ImageIcon(getClass().getResource("/icons/arrow_down.png")));
        listDownButton1.setText("");
        listDownButton1.setToolTipText("Posunout položku dolů");
        panel2.add(listDownButton1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), 1, 0, false, false));
        mainPanel.add(panel3, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        panel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Období", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label1 = new JLabel();
        label1.setText("Ak. rok");
        panel3.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        label2.setText("Semestr");
        panel3.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        panel3.add(rokBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        panel3.add(semestrBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        prepnoutButton = new JButton();
        prepnoutButton.setText("Přepnout");
        panel3.add(prepnoutButton, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
