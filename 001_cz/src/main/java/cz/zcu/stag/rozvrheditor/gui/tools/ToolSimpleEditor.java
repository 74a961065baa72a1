package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.components.JHelpButton;
import cz.zcu.stag.rozvrheditor.gui.components.JRoakceForm;
import cz.zcu.stag.rozvrheditor.gui.components.JSuggestorTextField;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyConstants;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.dom4j.Element;

public class ToolSimpleEditor extends GenericToolWindow implements ObdobiChangedListener, GUIStateSerializable {
    private JPanel mainPanel;
    private JComboBox      pracovisteBox0;
    private JComboBox      pracovisteBox1;
    private JComboBox      pracovisteBox2;
    private JComboBox      pracovisteBox3;
    private JComboBox      pracovisteBox4;
    private JComboBox pracovisteBox5;
    private JComboBox pracovisteBox6;
    private JComboBox pracovisteBox7;
    private JComboBox      budovaBox0;
    private JComboBox      budovaBox1;
    private JComboBox      budovaBox2;
    private JComboBox      budovaBox3;
    private JComboBox      budovaBox4;
    private JComboBox      budovaBox5;
    private JComboBox      budovaBox6;
    private JComboBox      budovaBox7;
    private JComboBox      typAkceBox0;
    private JComboBox      typAkceBox1;
    private JComboBox      typAkceBox2;
    private JComboBox      typAkceBox3;
    private JComboBox      typAkceBox4;
    private JComboBox      typAkceBox5;
    private JComboBox      typAkceBox6;
    private JComboBox      typAkceBox7;
    private JComboBox      typTydneBox0;
    private JComboBox      typTydneBox1;
    private JComboBox      typTydneBox2;
    private JComboBox      typTydneBox3;
    private JComboBox      typTydneBox4;
    private JComboBox      typTydneBox5;
    private JComboBox      typTydneBox6;
    private JComboBox      typTydneBox7;
    private JTextField         tydenOdField0;
    private JTextField         tydenOdField1;
    private JTextField         tydenOdField2;
    private JTextField         tydenOdField3;
    private JTextField         tydenOdField4;
    private JTextField tydenOdField5;
    private JTextField tydenOdField6;
    private JTextField tydenOdField7;
    private JTextField         tydenDoField0;
    private JTextField         tydenDoField1;
    private JTextField         tydenDoField2;
    private JTextField         tydenDoField3;
    private JTextField         tydenDoField4;
    private JTextField tydenDoField5;
    private JTextField tydenDoField6;
    private JTextField tydenDoField7;
    private JComboBox      denBox0;
    private JComboBox      denBox1;
    private JComboBox      denBox2;
    private JComboBox      denBox3;
    private JComboBox      denBox4;
    private JComboBox      denBox5;
    private JComboBox      denBox6;
    private JComboBox      denBox7;
    private JTextField         hodVyucOdField0;
    private JTextField         hodVyucOdField1;
    private JTextField         hodVyucOdField2;
    private JTextField         hodVyucOdField3;
    private JTextField         hodVyucOdField4;
    private JTextField hodVyucOdField5;
    private JTextField hodVyucOdField6;
    private JTextField hodVyucOdField7;
    private JTextField         hodVyucDoField0;
    private JTextField         hodVyucDoField1;
    private JTextField         hodVyucDoField2;
    private JTextField         hodVyucDoField3;
    private JTextField         hodVyucDoField4;
    private JTextField hodVyucDoField5;
    private JTextField hodVyucDoField6;
    private JTextField hodVyucDoField7;
    private JTextField         planField0;
    private JTextField         planField1;
    private JTextField         planField2;
    private JTextField         planField3;
    private JTextField         planField4;
    private JTextField planField5;
    private JTextField planField6;
    private JTextField planField7;
    private JTextField obsazeniField0;
    private JTextField obsazeniField1;
    private JTextField obsazeniField2;
    private JTextField obsazeniField3;
    private JTextField obsazeniField4;
    private JTextField obsazeniField5;
    private JTextField obsazeniField6;
    private JTextField obsazeniField7;
    private JScrollBar                       scrollBar;
    private JPanel                           formPanel;
    private JComboBox      platnostBox0;
    private JComboBox      platnostBox1;
    private JComboBox      platnostBox2;
    private JComboBox      platnostBox3;
    private JComboBox      platnostBox4;
    private JComboBox      platnostBox5;
    private JComboBox      platnostBox6;
    private JComboBox      platnostBox7;
    private JLabel katedraLabel;
    private JLabel predmetLabel;
    private JLabel budovaLabel;
    private JLabel mistnostLabel;
    private JLabel hodOdLabel;
    private JLabel hodDoLabel;
    private JLabel planLabel;
    private JLabel denLabel;
    private JLabel typLabel;
    private JLabel tydenLabel;
    private JLabel obsazeniLabel;
    private JLabel tydenOdLabel;
    private JLabel tydenDoLabel;
    private JLabel platnostLabel;
    private JPanel labelPanel;
    private JComboBox   casovaRadaBox;
    private JTextField  grupaField;
    private JTextField kontaktField;
    private JTextField poznamkaField;
    private JTextField     urlField;
    private JPanel  sharedPanel;
    private JSuggestorTextField ucitelField;
    private JSuggestorTextField ownerField;
    private JButton               datumSuggestorButton0;
    private JButton               datumSuggestorButton1;
    private JButton               datumSuggestorButton2;
    private JButton               datumSuggestorButton3;
    private JButton               datumSuggestorButton4;
    private JButton datumSuggestorButton5;
    private JButton datumSuggestorButton6;
    private JButton datumSuggestorButton7;
    private JSuggestorTextField            predmetField0;
    private JSuggestorTextField            predmetField1;
    private JSuggestorTextField            predmetField2;
    private JSuggestorTextField            predmetField3;
    private JSuggestorTextField            predmetField4;
    private JSuggestorTextField predmetField5;
    private JSuggestorTextField predmetField6;
    private JSuggestorTextField predmetField7;
    private JSuggestorTextField            mistnostField0;
    private JSuggestorTextField            mistnostField1;
    private JSuggestorTextField            mistnostField2;
    private JSuggestorTextField            mistnostField3;
    private JSuggestorTextField            mistnostField4;
    private JSuggestorTextField mistnostField5;
    private JSuggestorTextField mistnostField6;
    private JSuggestorTextField mistnostField7;
    private JButton                          editSablonyButton;
    private JLabel                           helpText1;
    private JLabel sablonaText;
    private JLabel sablonaText2;
    private JTextField templateNameField0;
    private JLabel templateNameLabel;
    private JTextField templateNameField1;
    private JTextField templateNameField2;
    private JTextField templateNameField3;
    private JTextField templateNameField4;
    private JTextField templateNameField5;
    private JTextField templateNameField6;
    private JTextField templateNameField7;

    private JButton templateButton0;
    private JButton templateButton1;
    private JButton templateButton2;
    private JButton templateButton3;
    private JButton templateButton4;
    private JButton templateButton5;
    private JButton templateButton6;
    private JButton templateButton7;
    private JHelpButton helpButton;
    private JTextField vyucHodinField;
    private JTextField podilNaVyuceField;

    private JRoakceForm roakceForm;
    private CiselnikComboBoxModel casovaRadaBoxModel;
    private boolean templateEditor = false;
    private ToolSimpleEditor toolRATemplateEditor;

    private ToolLog toolLog;

    private CommonProgramSettings commonProgramSettings;
    private RECiselnikManager reCiselnikManager;
    private RERozvrhovaAkceManager reRozvrhovaAkceManager;
    private REPredmetManager rePredmetManager;
    private REMistnostManager reMistnostManager;
    private REEntityManager reEntityManager;
    private SearchMistnost searchMistnost;
    private SearchUcitel   searchUcitel;
    private SearchPredmet  searchPredmet;
    private SearchRozvrhar searchRozvrhar;
    private ToolVyberSablonu toolVyberSablonu;

    public MouseAdapter mouseAdapter;
    public KeyAdapter keyAdapter;

    public ToolSimpleEditor() {
        $$$setupUI$$$();
        this.mouseAdapter = new MouseAdapter() {
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                roakceForm.setSelectedLine(roakceForm.getSelectedLine() + ((e.getWheelRotation() > 0) ? 1 : -1));
                e.consume();
            }
        };
        this.keyAdapter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
                if (REKeyConstants.FORM_SAVE.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.saveAll();
                    e.consume();
                } else if (REKeyConstants.FORM_SEARCH.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.showSearchForm();
                    e.consume();
                } else if (REKeyConstants.FORM_SEARCH_GO.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.doSearch();
                    e.consume();
                } else if (REKeyConstants.FORM_PAGE_UP.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.pageUp();
                    e.consume();
                } else if (REKeyConstants.FORM_PAGE_DOWN.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.pageDown();
                    e.consume();
                } else if (REKeyConstants.FORM_NOVA_RADKA.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.createNewLine();
                    e.consume();
                } else if (REKeyConstants.FORM_DUPLIKACE.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.duplikuj();
                    e.consume();
                } else if (REKeyConstants.FORM_USE_TEMPLATE.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.useTemplate(-1);
                    e.consume();
                } else if (((ks.getModifiers() & InputEvent.CTRL_DOWN_MASK) != 0) && ((ks.getKeyCode() >= KeyEvent.VK_1) && (ks.getKeyCode() <= KeyEvent.VK_9))) {
                    // pouzit sablonu ctrl-N
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.useTemplate(ks.getKeyCode() - KeyEvent.VK_1);
                    e.consume();
                } else if (REKeyConstants.FORM_CLOSE.equals(ks)) {
                    // Nejprve je potreba otestovat, zda neni otevreny seznam comboboxu
                    if (e.getSource() instanceof JComboBox && ((JComboBox) e.getSource()).isPopupVisible()) {
                        return;
                    }
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    e.consume();
                    if (roakceForm.windowClosing(true)) {
                        getMyDialog().dispose();
                        nastavMyDialog(null);
                    }
                } else if (REKeyConstants.FORM_UP.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.setSelectedLine(roakceForm.getSelectedLine() - 1);
                    e.consume();
                } else if (REKeyConstants.FORM_DOWN.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.setSelectedLine(roakceForm.getSelectedLine() + 1);
                    e.consume();
                } else if (REKeyConstants.FORM_DELETE.equals(ks)) {
                    GUIUtils.refreshValuesInEventSource(e.getSource());
                    roakceForm.deleteSelected();
                    e.consume();
                }
            }
        };

        assignFields();

        scrollBar.addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (!roakceForm.isUpdatingScrollBar()) {
                    roakceForm.setSelectedLine(e.getValue());
                }
            }
        });
        this.mainPanel.setFocusTraversalPolicyProvider(true);
        this.mainPanel.setFocusCycleRoot(true);
        this.mainPanel.setFocusTraversalPolicy(new SimpleEditorFocusTraversalPolicy(this));
        this.editSablonyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // upravit sablony jen z hlavniho okna a nikoli z editoru sablon!
                if (!templateEditor) {
                    toolRATemplateEditor.raisePopupForTemplates(0);
                }
            }
        });
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    public boolean isOpened() {
        return getMyDialog() != null;
    }

    public void raisePopupForAkce(java.util.List<RozvrhovaAkce> akceList) {
        raisePopupForAkce(akceList, null, null);
    }

    public void raisePopupForAkce(java.util.List<RozvrhovaAkce> akceList, PredmetVarianta predmet, Integer typAkce) {
        raisePopupForAkce(akceList, predmet, typAkce, null, null, null, null, null, null);
    }

    public void raisePopupForAkce(java.util.List<RozvrhovaAkce> akceList, PredmetVarianta predmet, Integer typAkce,
            Mistnost mistnost, DenVTydnu den, KalendarItem datum, Ucitel ucitel, Integer hodVyucOd, Integer hodVyucDo) {
        if (templateEditor) {
            return;
        }
        if (getMyDialog() != null) {
            return;
        }
        if (akceList == null) {
            roakceForm.showEditorNoveAkce(predmet, typAkce, mistnost, den, datum, ucitel, hodVyucOd, hodVyucDo);
        } else if (akceList.size() > 0) {
            if (!RoakceUtils.vsechnyAkceVAktualnimObdobi(akceList)) {
                return;
            }
            roakceForm.showRozvrhoveAkceEditor(akceList);
        } else {
            roakceForm.showSearchForm();
        }
        pracovisteBox0.requestFocusInWindow();
        JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
        nastavMyDialog(dialog);
        GUIUtils.setDialogLocationNeerMouse(dialog);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.setResizable(false);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (roakceForm.windowClosing(true)) {
                    if (getMyDialog() != null) {
                        getMyDialog().dispose();
                    }
                    nastavMyDialog(null);
                }
            }
        });
        // pridam nastroje pro prolinkovani vseho
        formPanel.removeMouseWheelListener(mouseAdapter);
        sharedPanel.removeMouseWheelListener(mouseAdapter);
        formPanel.addMouseWheelListener(mouseAdapter);
        sharedPanel.addMouseWheelListener(mouseAdapter);
        dialog.addKeyListener(keyAdapter);

        setLabelsSize();

        dialog.setVisible(true);
    }

    public void raisePopupForTemplates(int selectedLine) {
        if (getMyDialog() != null) {
            return;
        }
        roakceForm.showTemplateEditor();
        pracovisteBox0.requestFocusInWindow();
        JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
        nastavMyDialog(dialog);
        GUIUtils.setDialogLocationNeerMouse(dialog);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (roakceForm.windowClosing(true)) {
                    if (getMyDialog() != null) {
                        getMyDialog().dispose();
                    }
                    nastavMyDialog(null);
                }
            }
        });
        // pridam nastroje pro prolinkovani vseho
        formPanel.removeMouseWheelListener(mouseAdapter);
        sharedPanel.removeMouseWheelListener(mouseAdapter);
        formPanel.addMouseWheelListener(mouseAdapter);
        sharedPanel.addMouseWheelListener(mouseAdapter);
        dialog.addKeyListener(keyAdapter);

        setLabelsSize();
        roakceForm.setSelectedLine(selectedLine);

        dialog.setVisible(true);
    }

    public void init() {
        this.helpButton.setHelpID(getHelpID());
        this.roakceForm.setTemplateEditor(templateEditor);
        this.sablonaText.setVisible(templateEditor);
        this.sablonaText2.setVisible(templateEditor);
        this.templateNameLabel.setVisible(templateEditor);
        this.editSablonyButton.setVisible(!templateEditor);
        if (templateEditor) {
            this.helpText1.setText("Ovládání jako UIS klient: F10-uložení, F6-nový řádek, F4-duplikace, Shift-F6-smazání záznamu");
        }
        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].pracovisteBoxModel.setReCiselnikManager(reCiselnikManager);
            roakceForm.getGuiLines()[i].budovaBoxModel.setReCiselnikManager(reCiselnikManager);
            roakceForm.getGuiLines()[i].typAkceBoxModel.setReCiselnikManager(reCiselnikManager);
            roakceForm.getGuiLines()[i].denBoxModel.setReCiselnikManager(reCiselnikManager);
            roakceForm.getGuiLines()[i].typTydneBoxModel.setReCiselnikManager(reCiselnikManager);
            roakceForm.getGuiLines()[i].platnostBoxModel.setReCiselnikManager(reCiselnikManager);
            roakceForm.getGuiLines()[i].setSearchMistnost(searchMistnost);
            roakceForm.getGuiLines()[i].setSearchPredmet(searchPredmet);
            roakceForm.getGuiLines()[i].init();
        }
        casovaRadaBoxModel.setReCiselnikManager(reCiselnikManager);
        // tohle je nutne kvuli korektnimu zobrazovani labelu na spravne pozici a dle sirek pozice
        this.labelPanel.setLayout(null);
        this.roakceForm.getGuiLines()[0].pracovisteBox.requestFocusInWindow();
        this.ucitelField.setSearchTool(searchUcitel);
        // aby rozvrhar nemohl priradit neexistujici ucitele
        this.ucitelField.setForceExistingEntity(true);
        this.ownerField.setSearchTool(searchRozvrhar);
        this.ownerField.setForceExistingEntity(true);
    }

    private void setLabelsSize() {
        if (templateEditor) {
            setLabelPos(templateNameLabel, templateNameField0);
        }
        setLabelPos(katedraLabel, pracovisteBox0);
        setLabelPos(predmetLabel, predmetField0);
        setLabelPos(budovaLabel, budovaBox0);
        setLabelPos(mistnostLabel, mistnostField0);
        setLabelPos(hodOdLabel, hodVyucOdField0);
        setLabelPos(hodDoLabel, hodVyucDoField0);
        setLabelPos(planLabel, planField0);
        setLabelPos(denLabel, denBox0);
        setLabelPos(typLabel, typAkceBox0);
        setLabelPos(tydenLabel, typTydneBox0);
        setLabelPos(tydenOdLabel, tydenOdField0);
        setLabelPos(tydenDoLabel, tydenDoField0);
        setLabelPos(obsazeniLabel, obsazeniField0);
        setLabelPos(platnostLabel, platnostBox0);
    }

    private void setLabelPos(JLabel label, JComponent byComponent) {
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setBounds(byComponent.getLocation().x, 0, byComponent.getSize().width, 24);
        label.repaint();
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].pracovisteBoxModel.fillModelWithValues();
            roakceForm.getGuiLines()[i].budovaBoxModel.fillModelWithValues();
            roakceForm.getGuiLines()[i].typAkceBoxModel.fillModelWithValues();
            roakceForm.getGuiLines()[i].denBoxModel.fillModelWithValues();
            roakceForm.getGuiLines()[i].typTydneBoxModel.fillModelWithValues();
            roakceForm.getGuiLines()[i].platnostBoxModel.fillModelWithValues();
        }
        casovaRadaBoxModel.fillModelWithValues();
        searchMistnost.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchPredmet.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchUcitel.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchRozvrhar.notifyObdobiProgramuZmeneno(commonProgramSettings);
    }


    public void setSearchMistnost(SearchMistnost searchMistnost) {
        this.searchMistnost = searchMistnost;
    }

    public void setSearchPredmet(SearchPredmet searchPredmet) {
        this.searchPredmet = searchPredmet;
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
        this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
    }

    public void setRePredmetManager(REPredmetManager rePredmetManager) {
        this.rePredmetManager = rePredmetManager;
    }

    public void setReMistnostManager(REMistnostManager reMistnostManager) {
        this.reMistnostManager = reMistnostManager;
    }

    public RECiselnikManager getReCiselnikManager() {
        return reCiselnikManager;
    }

    public RERozvrhovaAkceManager getReRozvrhovaAkceManager() {
        return reRozvrhovaAkceManager;
    }

    public REPredmetManager getRePredmetManager() {
        return rePredmetManager;
    }

    public REMistnostManager getReMistnostManager() {
        return reMistnostManager;
    }

    @Override
    public CommonProgramSettings getCommonProgramSettings() {
        return commonProgramSettings;
    }

    @Override
    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setToolLog(ToolLog toolLog) {
        this.toolLog = toolLog;
    }

    public ToolLog getToolLog() {
        return toolLog;
    }

    public SearchUcitel getSearchUcitel() {
        return searchUcitel;
    }

    public void setSearchUcitel(SearchUcitel searchUcitel) {
        this.searchUcitel = searchUcitel;
    }

    public void setTemplateEditor(boolean templateEditor) {
        this.templateEditor = templateEditor;
    }

    private void assignFields() {
        this.roakceForm.getGuiLines()[0].templateNameField = templateNameField0;
        this.roakceForm.getGuiLines()[1].templateNameField = templateNameField1;
        this.roakceForm.getGuiLines()[2].templateNameField = templateNameField2;
        this.roakceForm.getGuiLines()[3].templateNameField = templateNameField3;
        this.roakceForm.getGuiLines()[4].templateNameField = templateNameField4;
        this.roakceForm.getGuiLines()[5].templateNameField = templateNameField5;
        this.roakceForm.getGuiLines()[6].templateNameField = templateNameField6;
        this.roakceForm.getGuiLines()[7].templateNameField = templateNameField7;

        this.roakceForm.getGuiLines()[0].templateButton = templateButton0;
        this.roakceForm.getGuiLines()[1].templateButton = templateButton1;
        this.roakceForm.getGuiLines()[2].templateButton = templateButton2;
        this.roakceForm.getGuiLines()[3].templateButton = templateButton3;
        this.roakceForm.getGuiLines()[4].templateButton = templateButton4;
        this.roakceForm.getGuiLines()[5].templateButton = templateButton5;
        this.roakceForm.getGuiLines()[6].templateButton = templateButton6;
        this.roakceForm.getGuiLines()[7].templateButton = templateButton7;

        this.roakceForm.getGuiLines()[0].predmetField = predmetField0;
        this.roakceForm.getGuiLines()[1].predmetField = predmetField1;
        this.roakceForm.getGuiLines()[2].predmetField = predmetField2;
        this.roakceForm.getGuiLines()[3].predmetField = predmetField3;
        this.roakceForm.getGuiLines()[4].predmetField = predmetField4;
        this.roakceForm.getGuiLines()[5].predmetField = predmetField5;
        this.roakceForm.getGuiLines()[6].predmetField = predmetField6;
        this.roakceForm.getGuiLines()[7].predmetField = predmetField7;

        this.roakceForm.getGuiLines()[0].mistnostField = mistnostField0;
        this.roakceForm.getGuiLines()[1].mistnostField = mistnostField1;
        this.roakceForm.getGuiLines()[2].mistnostField = mistnostField2;
        this.roakceForm.getGuiLines()[3].mistnostField = mistnostField3;
        this.roakceForm.getGuiLines()[4].mistnostField = mistnostField4;
        this.roakceForm.getGuiLines()[5].mistnostField = mistnostField5;
        this.roakceForm.getGuiLines()[6].mistnostField = mistnostField6;
        this.roakceForm.getGuiLines()[7].mistnostField = mistnostField7;

        this.roakceForm.getGuiLines()[0].tydenOdField = tydenOdField0;
        this.roakceForm.getGuiLines()[1].tydenOdField = tydenOdField1;
        this.roakceForm.getGuiLines()[2].tydenOdField = tydenOdField2;
        this.roakceForm.getGuiLines()[3].tydenOdField = tydenOdField3;
        this.roakceForm.getGuiLines()[4].tydenOdField = tydenOdField4;
        this.roakceForm.getGuiLines()[5].tydenOdField = tydenOdField5;
        this.roakceForm.getGuiLines()[6].tydenOdField = tydenOdField6;
        this.roakceForm.getGuiLines()[7].tydenOdField = tydenOdField7;

        this.roakceForm.getGuiLines()[0].tydenDoField = tydenDoField0;
        this.roakceForm.getGuiLines()[1].tydenDoField = tydenDoField1;
        this.roakceForm.getGuiLines()[2].tydenDoField = tydenDoField2;
        this.roakceForm.getGuiLines()[3].tydenDoField = tydenDoField3;
        this.roakceForm.getGuiLines()[4].tydenDoField = tydenDoField4;
        this.roakceForm.getGuiLines()[5].tydenDoField = tydenDoField5;
        this.roakceForm.getGuiLines()[6].tydenDoField = tydenDoField6;
        this.roakceForm.getGuiLines()[7].tydenDoField = tydenDoField7;

        this.roakceForm.getGuiLines()[0].hodVyucOdField = hodVyucOdField0;
        this.roakceForm.getGuiLines()[1].hodVyucOdField = hodVyucOdField1;
        this.roakceForm.getGuiLines()[2].hodVyucOdField = hodVyucOdField2;
        this.roakceForm.getGuiLines()[3].hodVyucOdField = hodVyucOdField3;
        this.roakceForm.getGuiLines()[4].hodVyucOdField = hodVyucOdField4;
        this.roakceForm.getGuiLines()[5].hodVyucOdField = hodVyucOdField5;
        this.roakceForm.getGuiLines()[6].hodVyucOdField = hodVyucOdField6;
        this.roakceForm.getGuiLines()[7].hodVyucOdField = hodVyucOdField7;


        this.roakceForm.getGuiLines()[0].hodVyucDoField = hodVyucDoField0;
        this.roakceForm.getGuiLines()[1].hodVyucDoField = hodVyucDoField1;
        this.roakceForm.getGuiLines()[2].hodVyucDoField = hodVyucDoField2;
        this.roakceForm.getGuiLines()[3].hodVyucDoField = hodVyucDoField3;
        this.roakceForm.getGuiLines()[4].hodVyucDoField = hodVyucDoField4;
        this.roakceForm.getGuiLines()[5].hodVyucDoField = hodVyucDoField5;
        this.roakceForm.getGuiLines()[6].hodVyucDoField = hodVyucDoField6;
        this.roakceForm.getGuiLines()[7].hodVyucDoField = hodVyucDoField7;

        this.roakceForm.getGuiLines()[0].planField = planField0;
        this.roakceForm.getGuiLines()[1].planField = planField1;
        this.roakceForm.getGuiLines()[2].planField = planField2;
        this.roakceForm.getGuiLines()[3].planField = planField3;
        this.roakceForm.getGuiLines()[4].planField = planField4;
        this.roakceForm.getGuiLines()[5].planField = planField5;
        this.roakceForm.getGuiLines()[6].planField = planField6;
        this.roakceForm.getGuiLines()[7].planField = planField7;

        this.roakceForm.getGuiLines()[0].obsazeniField = obsazeniField0;
        this.roakceForm.getGuiLines()[1].obsazeniField = obsazeniField1;
        this.roakceForm.getGuiLines()[2].obsazeniField = obsazeniField2;
        this.roakceForm.getGuiLines()[3].obsazeniField = obsazeniField3;
        this.roakceForm.getGuiLines()[4].obsazeniField = obsazeniField4;
        this.roakceForm.getGuiLines()[5].obsazeniField = obsazeniField5;
        this.roakceForm.getGuiLines()[6].obsazeniField = obsazeniField6;
        this.roakceForm.getGuiLines()[7].obsazeniField = obsazeniField7;

        this.roakceForm.getGuiLines()[0].datumSuggestorButton = datumSuggestorButton0;
        this.roakceForm.getGuiLines()[1].datumSuggestorButton = datumSuggestorButton1;
        this.roakceForm.getGuiLines()[2].datumSuggestorButton = datumSuggestorButton2;
        this.roakceForm.getGuiLines()[3].datumSuggestorButton = datumSuggestorButton3;
        this.roakceForm.getGuiLines()[4].datumSuggestorButton = datumSuggestorButton4;
        this.roakceForm.getGuiLines()[5].datumSuggestorButton = datumSuggestorButton5;
        this.roakceForm.getGuiLines()[6].datumSuggestorButton = datumSuggestorButton6;
        this.roakceForm.getGuiLines()[7].datumSuggestorButton = datumSuggestorButton7;

        for (int i = 0; i < 8; i++) {
            this.roakceForm.getGuiLines()[i].casovaRadaBox = casovaRadaBox;
            this.roakceForm.getGuiLines()[i].grupaField = grupaField;
            this.roakceForm.getGuiLines()[i].ucitelField = ucitelField;
            this.roakceForm.getGuiLines()[i].podilNaVyuceField = this.podilNaVyuceField;
            this.roakceForm.getGuiLines()[i].kontaktField = this.kontaktField;
            this.roakceForm.getGuiLines()[i].poznamkaField = this.poznamkaField;
            this.roakceForm.getGuiLines()[i].urlField = urlField;
            this.roakceForm.getGuiLines()[i].ownerField = this.ownerField;
            this.roakceForm.getGuiLines()[i].vyucHodField = this.vyucHodinField;
        }
    }

    private void createUIComponents() {
        roakceForm = new JRoakceForm(this); // je potreba inicializovat hlavni komponentu
        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].pracovisteBoxModel = new CiselnikComboBoxModel("PRACOVISTE", false, false, true, false);
            roakceForm.getGuiLines()[i].pracovisteBox = new JComboBox(roakceForm.getGuiLines()[i].pracovisteBoxModel);
        }
        this.pracovisteBox0 = roakceForm.getGuiLines()[0].pracovisteBox;
        this.pracovisteBox1 = roakceForm.getGuiLines()[1].pracovisteBox;
        this.pracovisteBox2 = roakceForm.getGuiLines()[2].pracovisteBox;
        this.pracovisteBox3 = roakceForm.getGuiLines()[3].pracovisteBox;
        this.pracovisteBox4 = roakceForm.getGuiLines()[4].pracovisteBox;
        this.pracovisteBox5 = roakceForm.getGuiLines()[5].pracovisteBox;
        this.pracovisteBox6 = roakceForm.getGuiLines()[6].pracovisteBox;
        this.pracovisteBox7 = roakceForm.getGuiLines()[7].pracovisteBox;

        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].budovaBoxModel = new CiselnikComboBoxModel("BUDOVA", true, false, true, false);
            roakceForm.getGuiLines()[i].budovaBox = new JComboBox(roakceForm.getGuiLines()[i].budovaBoxModel);
        }
        this.budovaBox0 = roakceForm.getGuiLines()[0].budovaBox;
        this.budovaBox1 = roakceForm.getGuiLines()[1].budovaBox;
        this.budovaBox2 = roakceForm.getGuiLines()[2].budovaBox;
        this.budovaBox3 = roakceForm.getGuiLines()[3].budovaBox;
        this.budovaBox4 = roakceForm.getGuiLines()[4].budovaBox;
        this.budovaBox5 = roakceForm.getGuiLines()[5].budovaBox;
        this.budovaBox6 = roakceForm.getGuiLines()[6].budovaBox;
        this.budovaBox7 = roakceForm.getGuiLines()[7].budovaBox;

        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].typAkceBoxModel = new CiselnikComboBoxModel("TYP_AKCE", false, false, true, false);
            roakceForm.getGuiLines()[i].typAkceBox = new JComboBox(roakceForm.getGuiLines()[i].typAkceBoxModel);
        }
        this.typAkceBox0 = roakceForm.getGuiLines()[0].typAkceBox;
        this.typAkceBox1 = roakceForm.getGuiLines()[1].typAkceBox;
        this.typAkceBox2 = roakceForm.getGuiLines()[2].typAkceBox;
        this.typAkceBox3 = roakceForm.getGuiLines()[3].typAkceBox;
        this.typAkceBox4 = roakceForm.getGuiLines()[4].typAkceBox;
        this.typAkceBox5 = roakceForm.getGuiLines()[5].typAkceBox;
        this.typAkceBox6 = roakceForm.getGuiLines()[6].typAkceBox;
        this.typAkceBox7 = roakceForm.getGuiLines()[7].typAkceBox;

        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].denBoxModel = new CiselnikComboBoxModel("DEN", true, false, true, false);
            roakceForm.getGuiLines()[i].denBox = new JComboBox(roakceForm.getGuiLines()[i].denBoxModel);
        }
        this.denBox0 = roakceForm.getGuiLines()[0].denBox;
        this.denBox1 = roakceForm.getGuiLines()[1].denBox;
        this.denBox2 = roakceForm.getGuiLines()[2].denBox;
        this.denBox3 = roakceForm.getGuiLines()[3].denBox;
        this.denBox4 = roakceForm.getGuiLines()[4].denBox;
        this.denBox5 = roakceForm.getGuiLines()[5].denBox;
        this.denBox6 = roakceForm.getGuiLines()[6].denBox;
        this.denBox7 = roakceForm.getGuiLines()[7].denBox;

        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].typTydneBoxModel = new CiselnikComboBoxModel("TYDEN", false, false, true, false);
            roakceForm.getGuiLines()[i].typTydneBox = new JComboBox(roakceForm.getGuiLines()[i].typTydneBoxModel);
        }
        this.typTydneBox0 = roakceForm.getGuiLines()[0].typTydneBox;
        this.typTydneBox1 = roakceForm.getGuiLines()[1].typTydneBox;
        this.typTydneBox2 = roakceForm.getGuiLines()[2].typTydneBox;
        this.typTydneBox3 = roakceForm.getGuiLines()[3].typTydneBox;
        this.typTydneBox4 = roakceForm.getGuiLines()[4].typTydneBox;
        this.typTydneBox5 = roakceForm.getGuiLines()[5].typTydneBox;
        this.typTydneBox6 = roakceForm.getGuiLines()[6].typTydneBox;
        this.typTydneBox7 = roakceForm.getGuiLines()[7].typTydneBox;

        for (int i = 0; i < 8; i++) {
            roakceForm.getGuiLines()[i].platnostBoxModel = new CiselnikComboBoxModel("PLATNOST_RA", false, false, true, false);
            roakceForm.getGuiLines()[i].platnostBox = new JComboBox(roakceForm.getGuiLines()[i].platnostBoxModel);
        }
        this.platnostBox0 = roakceForm.getGuiLines()[0].platnostBox;
        this.platnostBox1 = roakceForm.getGuiLines()[1].platnostBox;
        this.platnostBox2 = roakceForm.getGuiLines()[2].platnostBox;
        this.platnostBox3 = roakceForm.getGuiLines()[3].platnostBox;
        this.platnostBox4 = roakceForm.getGuiLines()[4].platnostBox;
        this.platnostBox5 = roakceForm.getGuiLines()[5].platnostBox;
        this.platnostBox6 = roakceForm.getGuiLines()[6].platnostBox;
        this.platnostBox7 = roakceForm.getGuiLines()[7].platnostBox;

        casovaRadaBoxModel = new CiselnikComboBoxModel("CASOVA_RADA", true, false, true, false);
        casovaRadaBox = new JComboBox(casovaRadaBoxModel);
    }

    JRoakceForm getRoakceForm() {
        return roakceForm;
    }

    public void setSearchRozvrhar(SearchRozvrhar searchRozvrhar) {
        this.searchRozvrhar = searchRozvrhar;
    }

    public JScrollBar getScrollBar() {
        return scrollBar;
    }

    public void setToolVyberSablonu(ToolVyberSablonu toolVyberSablonu) {
        this.toolVyberSablonu = toolVyberSablonu;
    }

    public boolean isTemplateEditor() {
        return templateEditor;
    }

    public ToolVyberSablonu getToolVyberSablonu() {
        return toolVyberSablonu;
    }

    public void setReEntityManager(REEntityManager reEntityManager) {
        this.reEntityManager = reEntityManager;
    }

    public REEntityManager getReEntityManager() {
        return reEntityManager;
    }

    public ToolSimpleEditor getToolRATemplateEditor() {
        return toolRATemplateEditor;
    }

    public void setToolRATemplateEditor(ToolSimpleEditor toolRATemplateEditor) {
        this.toolRATemplateEditor = toolRATemplateEditor;
    }

    @Override
    public void saveGuiStateToElement(Element element) {
        if (element == null) {
            return;
        }
        super.saveGuiStateToElement(element);
        searchMistnost.saveGuiStateToElement(element.addElement("searchMistnost"));
        searchPredmet.saveGuiStateToElement(element.addElement("searchPredmet"));
        searchUcitel.saveGuiStateToElement(element.addElement("searchUcitel"));
        searchRozvrhar.saveGuiStateToElement(element.addElement("searchRozvrhar"));
    }

    @Override
    public void loadGuiStateFromElement(Element element) {
        if (element == null) {
            return;
        }
        super.loadGuiStateFromElement(element);
        nastavLastDialogSize(null);
        searchMistnost.loadGuiStateFromElement(element.element("searchMistnost"));
        searchPredmet.loadGuiStateFromElement(element.element("searchPredmet"));
        searchUcitel.loadGuiStateFromElement(element.element("searchUcitel"));
        searchRozvrhar.loadGuiStateFromElement(element.element("searchRozvrhar"));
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
        mainPanel.setLayout(new GridLayoutManager(6, 2, new Insets(2, 2, 2, 2), -1, -1, false, false));
        labelPanel = new JPanel();
        labelPanel.setLayout(new GridLayoutManager(1, 15, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(labelPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, new Dimension(-1, 24), new Dimension(917, 24), new Dimension(-1, 24)));
        labelPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        katedraLabel = new JLabel();
        Font katedraLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, katedraLabel.getFont());
        if (katedraLabelFont != null) katedraLabel.setFont(katedraLabelFont);
        katedraLabel.setHorizontalAlignment(0);
        katedraLabel.setText("Katedra");
        labelPanel.add(katedraLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        predmetLabel = new JLabel();
        Font predmetLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, predmetLabel.getFont());
        if (predmetLabelFont != null) predmetLabel.setFont(predmetLabelFont);
        predmetLabel.setHorizontalAlignment(0);
        predmetLabel.setText("Předm.");
        labelPanel.add(predmetLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        budovaLabel = new JLabel();
        Font budovaLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, budovaLabel.getFont());
        if (budovaLabelFont != null) budovaLabel.setFont(budovaLabelFont);
        budovaLabel.setHorizontalAlignment(0);
        budovaLabel.setText("Budova");
        labelPanel.add(budovaLabel, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostLabel = new JLabel();
        Font mistnostLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, mistnostLabel.getFont());
        if (mistnostLabelFont != null) mistnostLabel.setFont(mistnostLabelFont);
        mistnostLabel.setHorizontalAlignment(0);
        mistnostLabel.setText("Místnost");
        labelPanel.add(mistnostLabel, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodOdLabel = new JLabel();
        Font hodOdLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, hodOdLabel.getFont());
        if (hodOdLabelFont != null) hodOdLabel.setFont(hodOdLabelFont);
        hodOdLabel.setHorizontalAlignment(0);
        hodOdLabel.setText("Hod. od");
        labelPanel.add(hodOdLabel, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodDoLabel = new JLabel();
        Font hodDoLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, hodDoLabel.getFont());
        if (hodDoLabelFont != null) hodDoLabel.setFont(hodDoLabelFont);
        hodDoLabel.setHorizontalAlignment(0);
        hodDoLabel.setText("Hod. do");
        labelPanel.add(hodDoLabel, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        planLabel = new JLabel();
        Font planLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, planLabel.getFont());
        if (planLabelFont != null) planLabel.setFont(planLabelFont);
        planLabel.setHorizontalAlignment(0);
        planLabel.setText("Plán");
        labelPanel.add(planLabel, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        denLabel = new JLabel();
        Font denLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, denLabel.getFont());
        if (denLabelFont != null) denLabel.setFont(denLabelFont);
        denLabel.setHorizontalAlignment(0);
        denLabel.setText("Den");
        labelPanel.add(denLabel, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        typLabel = new JLabel();
        Font typLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, typLabel.getFont());
        if (typLabelFont != null) typLabel.setFont(typLabelFont);
        typLabel.setHorizontalTextPosition(0);
        typLabel.setText("Typ");
        labelPanel.add(typLabel, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        tydenLabel = new JLabel();
        Font tydenLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, tydenLabel.getFont());
        if (tydenLabelFont != null) tydenLabel.setFont(tydenLabelFont);
        tydenLabel.setHorizontalAlignment(0);
        tydenLabel.setText("Týden");
        labelPanel.add(tydenLabel, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        obsazeniLabel = new JLabel();
        Font obsazeniLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, obsazeniLabel.getFont());
        if (obsazeniLabelFont != null) obsazeniLabel.setFont(obsazeniLabelFont);
        obsazeniLabel.setHorizontalAlignment(0);
        obsazeniLabel.setText("Obs.");
        labelPanel.add(obsazeniLabel, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        tydenOdLabel = new JLabel();
        Font tydenOdLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, tydenOdLabel.getFont());
        if (tydenOdLabelFont != null) tydenOdLabel.setFont(tydenOdLabelFont);
        tydenOdLabel.setHorizontalAlignment(0);
        tydenOdLabel.setText("T. od");
        labelPanel.add(tydenOdLabel, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        tydenDoLabel = new JLabel();
        Font tydenDoLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, tydenDoLabel.getFont());
        if (tydenDoLabelFont != null) tydenDoLabel.setFont(tydenDoLabelFont);
        tydenDoLabel.setHorizontalAlignment(0);
        tydenDoLabel.setText("T. do");
        labelPanel.add(tydenDoLabel, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        platnostLabel = new JLabel();
        Font platnostLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, platnostLabel.getFont());
        if (platnostLabelFont != null) platnostLabel.setFont(platnostLabelFont);
        platnostLabel.setHorizontalAlignment(0);
        platnostLabel.setText("Platn.");
        labelPanel.add(platnostLabel, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameLabel = new JLabel();
        Font templateNameLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, templateNameLabel.getFont());
        if (templateNameLabelFont != null) templateNameLabel.setFont(templateNameLabelFont);
        templateNameLabel.setHorizontalAlignment(0);
        templateNameLabel.setText("Název šablony");
        labelPanel.add(templateNameLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        mainPanel.add(spacer1, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(917, 14), null));
        final Spacer spacer2 = new Spacer();
        mainPanel.add(spacer2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(917, 267), null));
        formPanel = new JPanel();
        formPanel.setLayout(new GridLayoutManager(8, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
        panel1.add(formPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox0.setEditable(false);
        panel2.add(pracovisteBox0, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox0.setEditable(false);
        panel2.add(budovaBox0, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, 24), new Dimension(60, 24), new Dimension(60, 24)));
        planField0 = new JTextField();
        panel2.add(planField0, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel2.add(denBox0, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField0 = new JTextField();
        panel2.add(hodVyucOdField0, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField0 = new JTextField();
        panel2.add(hodVyucDoField0, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel2.add(typTydneBox0, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField0 = new JTextField();
        obsazeniField0.setEditable(false);
        obsazeniField0.setEnabled(true);
        panel2.add(obsazeniField0, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField0 = new JTextField();
        panel2.add(tydenOdField0, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField0 = new JTextField();
        panel2.add(tydenDoField0, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel2.add(platnostBox0, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton0 = new JButton();
        datumSuggestorButton0.setBorderPainted(false);
        datumSuggestorButton0.setFocusPainted(false);
        datumSuggestorButton0.setFocusable(false);
        datumSuggestorButton0.setHideActionText(false);
        datumSuggestorButton0.setHorizontalAlignment(0);
        datumSuggestorButton0.setHorizontalTextPosition(2);
        datumSuggestorButton0.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton0.setText("");
        datumSuggestorButton0.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton0.setVerticalTextPosition(0);
        panel2.add(datumSuggestorButton0, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField0 = new JSuggestorTextField();
        panel2.add(predmetField0, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField0 = new JSuggestorTextField();
        panel2.add(mistnostField0, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField0 = new JTextField();
        panel2.add(templateNameField0, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton0 = new JButton();
        templateButton0.setFocusPainted(false);
        templateButton0.setFocusable(false);
        templateButton0.setHideActionText(false);
        templateButton0.setHorizontalAlignment(0);
        templateButton0.setHorizontalTextPosition(2);
        templateButton0.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton0.setText("");
        templateButton0.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton0.setVerticalTextPosition(0);
        panel2.add(templateButton0, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel2.add(typAkceBox0, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox1.setEditable(false);
        panel3.add(pracovisteBox1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox1.setEditable(false);
        panel3.add(budovaBox1, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField1 = new JTextField();
        panel3.add(planField1, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel3.add(denBox1, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField1 = new JTextField();
        panel3.add(hodVyucOdField1, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField1 = new JTextField();
        panel3.add(hodVyucDoField1, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel3.add(typTydneBox1, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField1 = new JTextField();
        obsazeniField1.setEditable(false);
        obsazeniField1.setEnabled(true);
        panel3.add(obsazeniField1, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField1 = new JTextField();
        panel3.add(tydenOdField1, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField1 = new JTextField();
        panel3.add(tydenDoField1, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel3.add(platnostBox1, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton1 = new JButton();
        datumSuggestorButton1.setBorderPainted(false);
        datumSuggestorButton1.setFocusPainted(false);
        datumSuggestorButton1.setFocusable(false);
        datumSuggestorButton1.setHideActionText(false);
        datumSuggestorButton1.setHorizontalAlignment(0);
        datumSuggestorButton1.setHorizontalTextPosition(2);
        datumSuggestorButton1.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton1.setText("");
        datumSuggestorButton1.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton1.setVerticalTextPosition(0);
        panel3.add(datumSuggestorButton1, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField1 = new JSuggestorTextField();
        panel3.add(predmetField1, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField1 = new JSuggestorTextField();
        panel3.add(mistnostField1, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField1 = new JTextField();
        panel3.add(templateNameField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton1 = new JButton();
        templateButton1.setFocusPainted(false);
        templateButton1.setFocusable(false);
        templateButton1.setHideActionText(false);
        templateButton1.setHorizontalAlignment(0);
        templateButton1.setHorizontalTextPosition(2);
        templateButton1.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton1.setText("");
        templateButton1.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton1.setVerticalTextPosition(0);
        panel3.add(templateButton1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel3.add(typAkceBox1, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox2.setEditable(false);
        panel4.add(pracovisteBox2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox2.setEditable(false);
        panel4.add(budovaBox2, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField2 = new JTextField();
        panel4.add(planField2, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel4.add(denBox2, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField2 = new JTextField();
        panel4.add(hodVyucOdField2, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField2 = new JTextField();
        panel4.add(hodVyucDoField2, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel4.add(typTydneBox2, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField2 = new JTextField();
        obsazeniField2.setEditable(false);
        obsazeniField2.setEnabled(true);
        panel4.add(obsazeniField2, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField2 = new JTextField();
        panel4.add(tydenOdField2, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField2 = new JTextField();
        panel4.add(tydenDoField2, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel4.add(platnostBox2, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton2 = new JButton();
        datumSuggestorButton2.setBorderPainted(false);
        datumSuggestorButton2.setFocusPainted(false);
        datumSuggestorButton2.setFocusable(false);
        datumSuggestorButton2.setHideActionText(false);
        datumSuggestorButton2.setHorizontalAlignment(0);
        datumSuggestorButton2.setHorizontalTextPosition(2);
        datumSuggestorButton2.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton2.setText("");
        datumSuggestorButton2.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton2.setVerticalTextPosition(0);
        panel4.add(datumSuggestorButton2, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField2 = new JSuggestorTextField();
        panel4.add(predmetField2, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField2 = new JSuggestorTextField();
        panel4.add(mistnostField2, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField2 = new JTextField();
        panel4.add(templateNameField2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton2 = new JButton();
        templateButton2.setFocusPainted(false);
        templateButton2.setFocusable(false);
        templateButton2.setHideActionText(false);
        templateButton2.setHorizontalAlignment(0);
        templateButton2.setHorizontalTextPosition(2);
        templateButton2.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton2.setText("");
        templateButton2.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton2.setVerticalTextPosition(0);
        panel4.add(templateButton2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel4.add(typAkceBox2, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel5, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox3.setEditable(false);
        panel5.add(pracovisteBox3, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox3.setEditable(false);
        panel5.add(budovaBox3, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField3 = new JTextField();
        panel5.add(planField3, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel5.add(denBox3, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField3 = new JTextField();
        panel5.add(hodVyucOdField3, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField3 = new JTextField();
        panel5.add(hodVyucDoField3, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel5.add(typTydneBox3, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField3 = new JTextField();
        obsazeniField3.setEditable(false);
        obsazeniField3.setEnabled(true);
        panel5.add(obsazeniField3, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField3 = new JTextField();
        panel5.add(tydenOdField3, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField3 = new JTextField();
        panel5.add(tydenDoField3, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel5.add(platnostBox3, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton3 = new JButton();
        datumSuggestorButton3.setBorderPainted(false);
        datumSuggestorButton3.setFocusPainted(false);
        datumSuggestorButton3.setFocusable(false);
        datumSuggestorButton3.setHideActionText(false);
        datumSuggestorButton3.setHorizontalAlignment(0);
        datumSuggestorButton3.setHorizontalTextPosition(2);
        datumSuggestorButton3.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton3.setText("");
        datumSuggestorButton3.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton3.setVerticalTextPosition(0);
        panel5.add(datumSuggestorButton3, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField3 = new JSuggestorTextField();
        panel5.add(predmetField3, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField3 = new JSuggestorTextField();
        panel5.add(mistnostField3, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField3 = new JTextField();
        panel5.add(templateNameField3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton3 = new JButton();
        templateButton3.setFocusPainted(false);
        templateButton3.setFocusable(false);
        templateButton3.setHideActionText(false);
        templateButton3.setHorizontalAlignment(0);
        templateButton3.setHorizontalTextPosition(2);
        templateButton3.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton3.setText("");
        templateButton3.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton3.setVerticalTextPosition(0);
        panel5.add(templateButton3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel5.add(typAkceBox3, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel6, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox4.setEditable(false);
        panel6.add(pracovisteBox4, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox4.setEditable(false);
        panel6.add(budovaBox4, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField4 = new JTextField();
        panel6.add(planField4, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel6.add(denBox4, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField4 = new JTextField();
        panel6.add(hodVyucOdField4, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField4 = new JTextField();
        panel6.add(hodVyucDoField4, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel6.add(typTydneBox4, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField4 = new JTextField();
        obsazeniField4.setEditable(false);
        obsazeniField4.setEnabled(true);
        panel6.add(obsazeniField4, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField4 = new JTextField();
        panel6.add(tydenOdField4, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField4 = new JTextField();
        panel6.add(tydenDoField4, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel6.add(platnostBox4, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton4 = new JButton();
        datumSuggestorButton4.setBorderPainted(false);
        datumSuggestorButton4.setFocusPainted(false);
        datumSuggestorButton4.setFocusable(false);
        datumSuggestorButton4.setHideActionText(false);
        datumSuggestorButton4.setHorizontalAlignment(0);
        datumSuggestorButton4.setHorizontalTextPosition(2);
        datumSuggestorButton4.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton4.setText("");
        datumSuggestorButton4.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton4.setVerticalTextPosition(0);
        panel6.add(datumSuggestorButton4, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField4 = new JSuggestorTextField();
        panel6.add(predmetField4, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField4 = new JSuggestorTextField();
        panel6.add(mistnostField4, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField4 = new JTextField();
        panel6.add(templateNameField4, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton4 = new JButton();
        templateButton4.setFocusPainted(false);
        templateButton4.setFocusable(false);
        templateButton4.setHideActionText(false);
        templateButton4.setHorizontalAlignment(0);
        templateButton4.setHorizontalTextPosition(2);
        templateButton4.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton4.setText("");
        templateButton4.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton4.setVerticalTextPosition(0);
        panel6.add(templateButton4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel6.add(typAkceBox4, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel7, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox5.setEditable(false);
        panel7.add(pracovisteBox5, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox5.setEditable(false);
        panel7.add(budovaBox5, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField5 = new JTextField();
        panel7.add(planField5, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel7.add(denBox5, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField5 = new JTextField();
        panel7.add(hodVyucOdField5, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField5 = new JTextField();
        panel7.add(hodVyucDoField5, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel7.add(typTydneBox5, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField5 = new JTextField();
        obsazeniField5.setEditable(false);
        obsazeniField5.setEnabled(true);
        panel7.add(obsazeniField5, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField5 = new JTextField();
        panel7.add(tydenOdField5, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField5 = new JTextField();
        panel7.add(tydenDoField5, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel7.add(platnostBox5, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton5 = new JButton();
        datumSuggestorButton5.setBorderPainted(false);
        datumSuggestorButton5.setFocusPainted(false);
        datumSuggestorButton5.setFocusable(false);
        datumSuggestorButton5.setHideActionText(false);
        datumSuggestorButton5.setHorizontalAlignment(0);
        datumSuggestorButton5.setHorizontalTextPosition(2);
        datumSuggestorButton5.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton5.setText("");
        datumSuggestorButton5.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton5.setVerticalTextPosition(0);
        panel7.add(datumSuggestorButton5, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField5 = new JSuggestorTextField();
        panel7.add(predmetField5, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField5 = new JSuggestorTextField();
        panel7.add(mistnostField5, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField5 = new JTextField();
        panel7.add(templateNameField5, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton5 = new JButton();
        templateButton5.setFocusPainted(false);
        templateButton5.setFocusable(false);
        templateButton5.setHideActionText(false);
        templateButton5.setHorizontalAlignment(0);
        templateButton5.setHorizontalTextPosition(2);
        templateButton5.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton5.setText("");
        templateButton5.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton5.setVerticalTextPosition(0);
        panel7.add(templateButton5, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel7.add(typAkceBox5, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel8, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox6.setEditable(false);
        panel8.add(pracovisteBox6, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox6.setEditable(false);
        panel8.add(budovaBox6, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField6 = new JTextField();
        panel8.add(planField6, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel8.add(denBox6, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField6 = new JTextField();
        panel8.add(hodVyucOdField6, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField6 = new JTextField();
        panel8.add(hodVyucDoField6, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel8.add(typTydneBox6, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField6 = new JTextField();
        obsazeniField6.setEditable(false);
        obsazeniField6.setEnabled(true);
        panel8.add(obsazeniField6, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField6 = new JTextField();
        panel8.add(tydenOdField6, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField6 = new JTextField();
        panel8.add(tydenDoField6, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel8.add(platnostBox6, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton6 = new JButton();
        datumSuggestorButton6.setBorderPainted(false);
        datumSuggestorButton6.setFocusPainted(false);
        datumSuggestorButton6.setFocusable(false);
        datumSuggestorButton6.setHideActionText(false);
        datumSuggestorButton6.setHorizontalAlignment(0);
        datumSuggestorButton6.setHorizontalTextPosition(2);
        datumSuggestorButton6.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton6.setText("");
        datumSuggestorButton6.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton6.setVerticalTextPosition(0);
        panel8.add(datumSuggestorButton6, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField6 = new JSuggestorTextField();
        panel8.add(predmetField6, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField6 = new JSuggestorTextField();
        panel8.add(mistnostField6, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField6 = new JTextField();
        panel8.add(templateNameField6, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton6 = new JButton();
        templateButton6.setFocusPainted(false);
        templateButton6.setFocusable(false);
        templateButton6.setHideActionText(false);
        templateButton6.setHorizontalAlignment(0);
        templateButton6.setHorizontalTextPosition(2);
        templateButton6.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton6.setText("");
        templateButton6.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton6.setVerticalTextPosition(0);
        panel8.add(templateButton6, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel8.add(typAkceBox6, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new GridLayoutManager(1, 18, new Insets(0, 0, 0, 0), 1, 0, false, false));
        formPanel.add(panel9, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        pracovisteBox7.setEditable(false);
        panel9.add(pracovisteBox7, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        budovaBox7.setEditable(false);
        panel9.add(budovaBox7, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        planField7 = new JTextField();
        panel9.add(planField7, new GridConstraints(0, 14, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        panel9.add(denBox7, new GridConstraints(0, 10, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        hodVyucOdField7 = new JTextField();
        panel9.add(hodVyucOdField7, new GridConstraints(0, 12, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        hodVyucDoField7 = new JTextField();
        panel9.add(hodVyucDoField7, new GridConstraints(0, 13, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
        panel9.add(typTydneBox7, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(50, -1), new Dimension(50, -1), new Dimension(50, -1)));
        obsazeniField7 = new JTextField();
        obsazeniField7.setEditable(false);
        obsazeniField7.setEnabled(true);
        panel9.add(obsazeniField7, new GridConstraints(0, 15, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        tydenOdField7 = new JTextField();
        panel9.add(tydenOdField7, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        tydenDoField7 = new JTextField();
        panel9.add(tydenDoField7, new GridConstraints(0, 9, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(30, -1), null));
        panel9.add(platnostBox7, new GridConstraints(0, 16, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        datumSuggestorButton7 = new JButton();
        datumSuggestorButton7.setBorderPainted(false);
        datumSuggestorButton7.setFocusPainted(false);
        datumSuggestorButton7.setFocusable(false);
        datumSuggestorButton7.setHideActionText(false);
        datumSuggestorButton7.setHorizontalAlignment(0);
        datumSuggestorButton7.setHorizontalTextPosition(2);
        datumSuggestorButton7.setIcon(new ImageIcon(getClass().getResource("/icons/calendar.gif")));
        datumSuggestorButton7.setText("");
        datumSuggestorButton7.setToolTipText("Vybrat datum jednorázové akce");
        datumSuggestorButton7.setVerticalTextPosition(0);
        panel9.add(datumSuggestorButton7, new GridConstraints(0, 11, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        predmetField7 = new JSuggestorTextField();
        panel9.add(predmetField7, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mistnostField7 = new JSuggestorTextField();
        panel9.add(mistnostField7, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        templateNameField7 = new JTextField();
        panel9.add(templateNameField7, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        templateButton7 = new JButton();
        templateButton7.setFocusPainted(false);
        templateButton7.setFocusable(false);
        templateButton7.setHideActionText(false);
        templateButton7.setHorizontalAlignment(0);
        templateButton7.setHorizontalTextPosition(2);
        templateButton7.setIcon(new ImageIcon(getClass().getResource("/icons/sablona.gif")));
        templateButton7.setText("");
        templateButton7.setToolTipText("Vyplnit řádek podle nadefinované šablony (Ctrl-F9)");
        templateButton7.setVerticalTextPosition(0);
        panel9.add(templateButton7, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(21, 21), new Dimension(21, 21), new Dimension(21, 21)));
        panel9.add(typAkceBox7, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        scrollBar = new JScrollBar();
        panel1.add(scrollBar, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new GridLayoutManager(4, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel10, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(917, -1), null));
        helpText1 = new JLabel();
        helpText1.setText("Ovládání jako UIS klient: F7-vyhledávací režim, F8-vyhledání položek, F10-uložení, F6-nový řádek, F4-duplikace, Shift-F6-smazání záznamu");
        panel10.add(helpText1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer3 = new Spacer();
        panel10.add(spacer3, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JLabel label1 = new JLabel();
        label1.setText("Tab, Shift-Tab - pohyb po položkách vpravo/vlevo, Šipky nahoru, dolu, PgUp, PgDown, kolečko myši - pohyb po řádcích. Esc - uzavření formuláře");
        panel10.add(label1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        sablonaText = new JLabel();
        Font sablonaTextFont = this.$$$getFont$$$(null, Font.BOLD, -1, sablonaText.getFont());
        if (sablonaTextFont != null) sablonaText.setFont(sablonaTextFont);
        sablonaText.setForeground(new Color(-3407872));
        sablonaText.setText("Nyní upravujete pouze šablony rozvrhových akcí!! Budete je mít k dispozici při vytváření skutečných akcí v rychlém editoru,");
        panel10.add(sablonaText, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        sablonaText2 = new JLabel();
        Font sablonaText2Font = this.$$$getFont$$$(null, Font.BOLD, -1, sablonaText2.getFont());
        if (sablonaText2Font != null) sablonaText2.setFont(sablonaText2Font);
        sablonaText2.setForeground(new Color(-3407872));
        sablonaText2.setText("kde si můžete nechat rychle předvyplnit hodnoty políček dle šablon (klávesou Ctrl-F9)");
        panel10.add(sablonaText2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        editSablonyButton = new JButton();
        editSablonyButton.setText("Upravit šablony");
        panel10.add(editSablonyButton, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        helpButton = new JHelpButton();
        helpButton.setHelpID("rozvrheditor2_nastroj_simpleeditor");
        panel10.add(helpButton, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        sharedPanel = new JPanel();
        sharedPanel.setLayout(new GridLayoutManager(2, 8, new Insets(0, 0, 0, 0), 1, 0, false, false));
        mainPanel.add(sharedPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(917, 48), null));
        final JLabel casovaRadaLabel = new JLabel();
        Font casovaRadaLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, casovaRadaLabel.getFont());
        if (casovaRadaLabelFont != null) casovaRadaLabel.setFont(casovaRadaLabelFont);
        casovaRadaLabel.setHorizontalAlignment(0);
        casovaRadaLabel.setText("Čas.řada");
        sharedPanel.add(casovaRadaLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer4 = new Spacer();
        sharedPanel.add(spacer4, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        casovaRadaBox.setEditable(false);
        sharedPanel.add(casovaRadaBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(60, -1), new Dimension(60, -1), new Dimension(60, -1)));
        final JLabel label2 = new JLabel();
        Font label2Font = this.$$$getFont$$$(null, Font.BOLD, -1, label2.getFont());
        if (label2Font != null) label2.setFont(label2Font);
        label2.setHorizontalAlignment(0);
        label2.setText("Skupina");
        sharedPanel.add(label2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        grupaField = new JTextField();
        grupaField.setEditable(false);
        grupaField.setEnabled(false);
        sharedPanel.add(grupaField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        final JLabel label3 = new JLabel();
        Font label3Font = this.$$$getFont$$$(null, Font.BOLD, -1, label3.getFont());
        if (label3Font != null) label3.setFont(label3Font);
        label3.setHorizontalAlignment(0);
        label3.setText("Hlavní učitel");
        sharedPanel.add(label3, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label4 = new JLabel();
        Font label4Font = this.$$$getFont$$$(null, Font.BOLD, -1, label4.getFont());
        if (label4Font != null) label4.setFont(label4Font);
        label4.setHorizontalAlignment(0);
        label4.setText("Kontakt");
        label4.setToolTipText("Informaci zapsanou v položce Kontakt uvidí uživatelé na portále v případě, že se jedná o rozvrhovou akci bez uvedeného času nebo místa výuky");
        sharedPanel.add(label4, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        kontaktField = new JTextField();
        kontaktField.setText("");
        kontaktField.setToolTipText("Informaci zapsanou v položce Kontakt uvidí uživatelé na portále v případě, že se jedná o rozvrhovou akci bez uvedeného času nebo místa výuky");
        sharedPanel.add(kontaktField, new GridConstraints(1, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
        final JLabel label5 = new JLabel();
        Font label5Font = this.$$$getFont$$$(null, Font.BOLD, -1, label5.getFont());
        if (label5Font != null) label5.setFont(label5Font);
        label5.setHorizontalAlignment(0);
        label5.setText("Vlastník");
        sharedPanel.add(label5, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        ucitelField = new JSuggestorTextField();
        ucitelField.setForceExistingEntity(true);
        ucitelField.setRemoveButtonVisible(true);
        sharedPanel.add(ucitelField, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(180, -1), new Dimension(180, -1), null));
        ownerField = new JSuggestorTextField();
        sharedPanel.add(ownerField, new GridConstraints(1, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label6 = new JLabel();
        Font label6Font = this.$$$getFont$$$(null, Font.BOLD, -1, label6.getFont());
        if (label6Font != null) label6.setFont(label6Font);
        label6.setHorizontalAlignment(0);
        label6.setText("Vyuč. hodin");
        label6.setToolTipText("Počet vyučovacích hodin - pouze k prohlížení");
        sharedPanel.add(label6, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        vyucHodinField = new JTextField();
        vyucHodinField.setEditable(false);
        vyucHodinField.setEnabled(true);
        vyucHodinField.setText("");
        vyucHodinField.setToolTipText("Počet vyučovacích hodin - pouze k prohlížení");
        sharedPanel.add(vyucHodinField, new GridConstraints(1, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(40, -1), new Dimension(40, -1), new Dimension(40, -1)));
        final JLabel label7 = new JLabel();
        Font label7Font = this.$$$getFont$$$(null, Font.BOLD, -1, label7.getFont());
        if (label7Font != null) label7.setFont(label7Font);
        label7.setHorizontalAlignment(0);
        label7.setText("Podíl");
        label7.setToolTipText("Podíl hlavního učitele na výuce vyjádřený v procentech");
        sharedPanel.add(label7, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        podilNaVyuceField = new JTextField();
        podilNaVyuceField.setText("");
        podilNaVyuceField.setToolTipText("Podíl hlavního učitele na výuce vyjádřený v procentech");
        sharedPanel.add(podilNaVyuceField, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(40, -1), null));
        final JPanel panel12 = new JPanel();
        panel12.setLayout(new GridLayoutManager(2, 4, new Insets(0, 0, 0, 0), 1, 0, false, false));
        mainPanel.add(panel12, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(917, 46), null));
        final Spacer spacer5 = new Spacer();
        panel12.add(spacer5, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JLabel poznamkaLabel = new JLabel();
        Font poznamkaLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, poznamkaLabel.getFont());
        if (poznamkaLabelFont != null) poznamkaLabel.setFont(poznamkaLabelFont);
        poznamkaLabel.setHorizontalAlignment(0);
        poznamkaLabel.setText("Interní poznámka rozvrháře");
        poznamkaLabel.setToolTipText("Toto je interní  poznámka rozvrháře, tuto poznámku nikdo jiný než rozvrháři nevidí");
        panel12.add(poznamkaLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        poznamkaField = new JTextField();
        poznamkaField.setText("");
        poznamkaField.setToolTipText("Toto je interní  poznámka rozvrháře, tuto poznámku nikdo jiný než rozvrháři nevidí");
        panel12.add(poznamkaField, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
        final JLabel label8 = new JLabel();
        Font label8Font = this.$$$getFont$$$(null, Font.BOLD, -1, label8.getFont());
        if (label8Font != null) label8.setFont(label8Font);
        label8.setHorizontalAlignment(0);
        label8.setText("Internet. adresa");
        panel12.add(label8, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        urlField = new JTextField();
        urlField.setText("");
        panel12.add(urlField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        predmetField0.setAnotherSuggestorSource(pracovisteBox0);
        mistnostField0.setAnotherSuggestorSource(budovaBox0);
        predmetField1.setAnotherSuggestorSource(pracovisteBox1);
        mistnostField1.setAnotherSuggestorSource(budovaBox1);
        predmetField2.setAnotherSuggestorSource(pracovisteBox2);
        mistnostField2.setAnotherSuggestorSource(budovaBox2);
        predmetField3.setAnotherSuggestorSource(pracovisteBox3);
        mistnostField3.setAnotherSuggestorSource(budovaBox3);
        predmetField4.setAnotherSuggestorSource(pracovisteBox4);
        mistnostField4.setAnotherSuggestorSource(budovaBox4);
        predmetField5.setAnotherSuggestorSource(pracovisteBox5);
        mistnostField5.setAnotherSuggestorSource(budovaBox5);
        predmetField6.setAnotherSuggestorSource(pracovisteBox6);
        mistnostField6.setAnotherSuggestorSource(budovaBox6);
        predmetField7.setAnotherSuggestorSource(pracovisteBox7);
        mistnostField7.setAnotherSuggestorSource(budovaBox7);
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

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
