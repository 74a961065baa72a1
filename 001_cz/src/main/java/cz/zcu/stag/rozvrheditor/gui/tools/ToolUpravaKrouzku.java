package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.components.JSuggestorTextField;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Dialog pro vytvoření nebo úpravu kroužku.
 */
public class ToolUpravaKrouzku extends GenericToolWindow implements ObdobiChangedListener {
    private JPanel mainPanel;
    private JComboBox mistoBox;
    private JTextField kapacitaField;
    private JTextField obsazeniField;
    private JButton saveNextButton;
    private JButton okButton;
    private JLabel readOnlyLabel;
    private JTextField kodField;
    private JTextField popisField;
    private JTextField rocnikField;
    private JTextField krouzekField;
    private JTextField skupinaField;
    private JTextField listField;
    private JSuggestorTextField programField;
    private JSuggestorTextField oborField;
    private JSuggestorTextField kombinaceField;

    private CiselnikComboBoxModel mistoBoxModel;

    private RECiselnikManager reCiselnikManager;
    private RERozvrharManager reRozvrharManager;
    private REKrouzekManager reKrouzekManager;

    private SearchProgram searchProgram;
    private SearchObor searchObor;
    private SearchKombinace searchKombinace;

    private REPlanManager rePlanManager;

    private Krouzek krouzek;
    private boolean isNew;
    private boolean canChange;
    private Krouzek returnValue;

    public ToolUpravaKrouzku() {
        // tahle fce. se vola pri kazdem vytvoreni objektu - slouzi pro naslouchani stisknutim Enter pro danny panel
        $$$setupUI$$$();
        new CallButtonOnEnterAdapter(okButton, mainPanel);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Krouzek saved = save();
                if(saved != null) {
                    returnValue = saved;
                    getMyDialog().setVisible(false);
                    getMyDialog().dispose();
                }
            }
        });

        saveNextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (save() != null) {
                    kodField.setText("");
                    kodField.setEditable(true);
                    isNew = true;
                    readOnlyLabel.setVisible(false);
                }
            }
        });
    }

    private void createUIComponents() {
        mistoBoxModel = new CiselnikComboBoxModel("MISTO_VYUKY", true, false, false, true);
        mistoBox = new JComboBox(mistoBoxModel);
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public Krouzek raiseForKrouzek(Krouzek krouzek, boolean isNew) {
        if(krouzek == null && !isNew) {
            return null;
        } else {
            returnValue = null;
            this.krouzek = (isNew ? null : krouzek);
            this.isNew = isNew;
            canChange = isNew || reKrouzekManager.mohuMenitKrouzek(krouzek);

            loadToGUI(krouzek, canChange);

            JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
            nastavMyDialog(dialog);

            GUIUtils.setDialogLocationNeerMouse(dialog);

            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            dialog.setResizable(false);
            dialog.pack();

            dialog.addWindowListener(new WindowAdapter(){
                @Override
                public void windowClosing(WindowEvent e) {
                    getMyDialog().dispose();
                    nastavMyDialog(null);
                }
            });

            if(isNew) { kodField.requestFocusInWindow(); }
            else { popisField.requestFocusInWindow(); }
            dialog.setVisible(true);
            return returnValue;
        }
    }

    private Krouzek save() {
        Krouzek saved = isNew ? new Krouzek() : krouzek;

        int result = saveFromGUI(saved);
        if(result == 0) {
            return (isNew ? reKrouzekManager.pridejKrouzek(saved) : reKrouzekManager.upravKrouzek(saved)) ? saved : null;
        } else {
            JComponent componentByErrorCode = getComponentByErrorCode(result);
            if(componentByErrorCode != null) {
                componentByErrorCode.requestFocusInWindow();
            }

            return null;
        }
    }

    public void init() {
        mistoBoxModel.setReCiselnikManager(reCiselnikManager);

        programField.setSearchTool(searchProgram);
        oborField.setSearchTool(searchObor);
        kombinaceField.setSearchTool(searchKombinace);
    }

    public void loadToGUI(Krouzek krouzek, boolean canChange) {
        kodField.setEnabled(canChange);
        kodField.setEditable(canChange && isNew);
        popisField.setEnabled(canChange);
        kapacitaField.setEnabled(canChange);
        rocnikField.setEnabled(canChange);
        krouzekField.setEnabled(canChange);
        skupinaField.setEnabled(canChange);
        listField.setEnabled(canChange);
        mistoBox.setEnabled(canChange);

        programField.setEnabled(canChange);
        oborField.setEnabled(canChange);
        kombinaceField.setEnabled(canChange);

        okButton.setEnabled(canChange);
        saveNextButton.setEnabled(canChange);
        readOnlyLabel.setVisible(! canChange);

        programField.setSelectedEntity(krouzek == null ? null : rePlanManager.getStudijniProgram(krouzek.getStprIdno()));
        oborField.setSelectedEntity(krouzek == null ? null : rePlanManager.getObor(krouzek.getOborIdno()));
        kombinaceField.setSelectedEntity(krouzek == null ? null : rePlanManager.getKombinace(krouzek.getKombIdno()));

        mistoBox.setSelectedIndex(krouzek == null ? 0 : mistoBoxModel.getIndexForKey(krouzek.getMisto()));
        kodField.setText(krouzek == null ? "" : krouzek.getKod());
        popisField.setText(krouzek == null ? "" : krouzek.getPopis());
        kapacitaField.setText(krouzek == null ? "" : String.valueOf(krouzek.getKapacita()));
        obsazeniField.setText(krouzek == null ? "0" : String.valueOf(krouzek.getObsazeni()));
        rocnikField.setText(krouzek == null || krouzek.getRocnik() == null ? "" : String.valueOf(krouzek.getRocnik()));
        krouzekField.setText(krouzek == null ? "" : krouzek.getKrouzek());
        skupinaField.setText(krouzek == null ? "" : krouzek.getSkupina());
        listField.setText(krouzek == null ? "" : krouzek.getPlachta());
    }

    /**
     * Vrací 0 při úspěchu, jinak kód chyby (19 kód, 20 kapacita, 21 popis, 22 ročník).
     */
    public int saveFromGUI(Krouzek krouzek) {
        if(HelperFunctions.isEmpty(kodField.getText())) {
            JOptionPane.showMessageDialog(null, "Kód kroužku musí být zadán");
            return 19;
        } else if(kodField.getText().length() > 10) {
            JOptionPane.showMessageDialog(null, "Kód kroužku nesmí být delší než 10 znaků");
            return 19;
        } else if(HelperFunctions.isEmpty(popisField.getText())) {
            JOptionPane.showMessageDialog(null, "Popis kroužku musí být zadán");
            return 21;
        } else if(popisField.getText().length() > 40) {
            JOptionPane.showMessageDialog(null, "Popis kroužku nesmí být delší než 40 znaků");
            return 21;
        } else {
            Integer kapacitaInt = null;
            try { kapacitaInt = Integer.valueOf(kapacitaField.getText());
            } catch(NumberFormatException e) { kapacitaInt = null; }
            if(kapacitaInt == null) {
                JOptionPane.showMessageDialog(null, "Kapacita kroužku musí být zadána");
                return 20;
            } else {
                Integer rocnikInt = null;
                try {
                    if(!HelperFunctions.isEmpty(rocnikField.getText())) {
                        rocnikInt = Integer.valueOf(rocnikField.getText());
                    }
                } catch(NumberFormatException e) {
                    JOptionPane.showMessageDialog(null, "Ročník buď musí být prázdný nebo to musí být platné číslo");
                    return 22;
                }

                krouzek.setKod(kodField.getText());
                krouzek.setPopis(popisField.getText());
                krouzek.setKapacita(kapacitaInt);
                krouzek.setRocnik(rocnikInt);
                krouzek.setKrouzek(StringUtils.emptyToNull(krouzekField.getText()));
                krouzek.setSkupina(StringUtils.emptyToNull(skupinaField.getText()));
                krouzek.setPlachta(StringUtils.emptyToNull(listField.getText()));

                krouzek.setMisto(mistoBoxModel.getKeyForIndex(mistoBox.getSelectedIndex()));

                krouzek.setStprIdno(programField.getSelectedEntity() == null ? null : ((StudijniProgram) programField.getSelectedEntity()).getStprIdno());
                krouzek.setOborIdno(oborField.getSelectedEntity() == null ? null : ((Obor) oborField.getSelectedEntity()).getOborIdno());
                krouzek.setKombIdno(kombinaceField.getSelectedEntity() == null ? null : ((Kombinace) kombinaceField.getSelectedEntity()).getKombIdno());

                return 0;
            }
        }
    }

    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        mistoBoxModel.fillModelWithValues();

        searchProgram.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchObor.notifyObdobiProgramuZmeneno(commonProgramSettings);
        searchKombinace.notifyObdobiProgramuZmeneno(commonProgramSettings);
    }

    private JComponent getComponentByErrorCode(int errorCode) {
        JComponent comp = null;

        switch(errorCode) {
            case 19: comp = kodField; break;
            case 20: comp = kapacitaField; break;
            case 21: comp = popisField; break;
            default: break;
        }

        return comp;
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
        this.reRozvrharManager = reRozvrharManager;
    }

    public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
        this.reKrouzekManager = reKrouzekManager;
    }

    public void setSearchProgram(SearchProgram searchProgram) {
        this.searchProgram = searchProgram;
    }

    public void setSearchObor(SearchObor searchObor) {
        this.searchObor = searchObor;
    }

    public void setSearchKombinace(SearchKombinace searchKombinace) {
        this.searchKombinace = searchKombinace;
    }

    public void setRePlanManager(REPlanManager rePlanManager) {
        this.rePlanManager = rePlanManager;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        final JPanel contentPanel = new JPanel();
        this.mainPanel = contentPanel;
        contentPanel.setLayout(new GridLayoutManager(3, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
        this.mainPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JPanel borderPanel = new JPanel();
        borderPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        this.mainPanel.add(borderPanel, new GridConstraints(0, 0, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        borderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, 0, 0, null, null));
        final JPanel fieldsPanel = new JPanel();
        fieldsPanel.setLayout(new GridLayoutManager(2, 10, new Insets(0, 0, 0, 0), 2, 2, false, false));
        borderPanel.add(fieldsPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JLabel kodLabel = new JLabel();
        Font kodLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, kodLabel.getFont());
        if (kodLabelFont != null) kodLabel.setFont(kodLabelFont);
        kodLabel.setHorizontalAlignment(SwingConstants.CENTER);
        kodLabel.setText("Kód kroužku");
        fieldsPanel.add(kodLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel mistoLabel = new JLabel();
        Font mistoLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, mistoLabel.getFont());
        if (mistoLabelFont != null) mistoLabel.setFont(mistoLabelFont);
        mistoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mistoLabel.setText("Místo");
        fieldsPanel.add(mistoLabel, new GridConstraints(0, 8, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField kodText = new JTextField();
        this.kodField = kodText;
        fieldsPanel.add(kodText, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, 22), new Dimension(100, 22), new Dimension(100, 22)));
        final JLabel popisLabel = new JLabel();
        Font popisLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, popisLabel.getFont());
        if (popisLabelFont != null) popisLabel.setFont(popisLabelFont);
        popisLabel.setHorizontalAlignment(SwingConstants.CENTER);
        popisLabel.setText("Popis");
        fieldsPanel.add(popisLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField popisText = new JTextField();
        this.popisField = popisText;
        fieldsPanel.add(popisText, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(250, 22), new Dimension(250, 22), new Dimension(250, 22)));
        final JLabel kapacitaLabel = new JLabel();
        Font kapacitaLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, kapacitaLabel.getFont());
        if (kapacitaLabelFont != null) kapacitaLabel.setFont(kapacitaLabelFont);
        kapacitaLabel.setHorizontalAlignment(SwingConstants.CENTER);
        kapacitaLabel.setText("Kap.");
        kapacitaLabel.setToolTipText("Kapacita");
        fieldsPanel.add(kapacitaLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel obsazeniLabel = new JLabel();
        Font obsazeniLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, obsazeniLabel.getFont());
        if (obsazeniLabelFont != null) obsazeniLabel.setFont(obsazeniLabelFont);
        obsazeniLabel.setHorizontalAlignment(SwingConstants.CENTER);
        obsazeniLabel.setText("Obs.");
        obsazeniLabel.setToolTipText("Obsazení");
        fieldsPanel.add(obsazeniLabel, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField kapacitaText = new JTextField();
        this.kapacitaField = kapacitaText;
        kapacitaText.setToolTipText("Kapacita");
        fieldsPanel.add(kapacitaText, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(40, 22), new Dimension(40, 22), new Dimension(40, 22)));
        final JTextField obsazeniText = new JTextField();
        this.obsazeniField = obsazeniText;
        obsazeniText.setEditable(false);
        obsazeniText.setEnabled(false);
        obsazeniText.setToolTipText("Obsazení");
        fieldsPanel.add(obsazeniText, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(40, 22), new Dimension(40, 22), new Dimension(40, 22)));
        final JLabel rocnikLabel = new JLabel();
        Font rocnikLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, rocnikLabel.getFont());
        if (rocnikLabelFont != null) rocnikLabel.setFont(rocnikLabelFont);
        rocnikLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rocnikLabel.setText("Roč.");
        rocnikLabel.setToolTipText("Ročník");
        fieldsPanel.add(rocnikLabel, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField rocnikText = new JTextField();
        this.rocnikField = rocnikText;
        rocnikText.setToolTipText("Ročník");
        fieldsPanel.add(rocnikText, new GridConstraints(1, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(30, 22), new Dimension(30, 22), new Dimension(30, 22)));
        final JLabel krouzekLabel = new JLabel();
        Font krouzekLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, krouzekLabel.getFont());
        if (krouzekLabelFont != null) krouzekLabel.setFont(krouzekLabelFont);
        krouzekLabel.setHorizontalAlignment(SwingConstants.CENTER);
        krouzekLabel.setText("Kr.");
        krouzekLabel.setToolTipText("Kroužek");
        fieldsPanel.add(krouzekLabel, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField krouzekText = new JTextField();
        this.krouzekField = krouzekText;
        krouzekText.setToolTipText("Kroužek");
        fieldsPanel.add(krouzekText, new GridConstraints(1, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(30, 22), new Dimension(30, 22), new Dimension(30, 22)));
        final JLabel skupinaLabel = new JLabel();
        Font skupinaLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, skupinaLabel.getFont());
        if (skupinaLabelFont != null) skupinaLabel.setFont(skupinaLabelFont);
        skupinaLabel.setHorizontalAlignment(SwingConstants.CENTER);
        skupinaLabel.setText("Sk.");
        skupinaLabel.setToolTipText("Skupina");
        fieldsPanel.add(skupinaLabel, new GridConstraints(0, 6, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField skupinaText = new JTextField();
        this.skupinaField = skupinaText;
        skupinaText.setToolTipText("Skupina");
        fieldsPanel.add(skupinaText, new GridConstraints(1, 6, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(30, 22), new Dimension(30, 22), new Dimension(30, 22)));
        final JLabel listLabel = new JLabel();
        Font listLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, listLabel.getFont());
        if (listLabelFont != null) listLabel.setFont(listLabelFont);
        listLabel.setHorizontalAlignment(SwingConstants.CENTER);
        listLabel.setText("List");
        listLabel.setToolTipText("List rozvrhu");
        fieldsPanel.add(listLabel, new GridConstraints(0, 7, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField listText = new JTextField();
        this.listField = listText;
        listText.setToolTipText("List rozvrhu");
        fieldsPanel.add(listText, new GridConstraints(1, 7, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(30, 22), new Dimension(30, 22), new Dimension(30, 22)));
        fieldsPanel.add(this.mistoBox, new GridConstraints(1, 8, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, -1), new Dimension(100, -1), new Dimension(100, -1)));
        fieldsPanel.add(new Spacer(), new GridConstraints(0, 9, 1, 1, 0, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), 2, 2, false, false));
        borderPanel.add(lowerPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        lowerPanel.add(buttonsPanel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JButton saveNext = new JButton();
        this.saveNextButton = saveNext;
        saveNext.setText("Uložit a přidat další");
        saveNext.setMnemonic('D');
        saveNext.setDisplayedMnemonicIndex(16);
        buttonsPanel.add(saveNext, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton ok = new JButton();
        this.okButton = ok;
        ok.setText("Ok");
        ok.setMnemonic('O');
        ok.setDisplayedMnemonicIndex(0);
        buttonsPanel.add(ok, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        buttonsPanel.add(new Spacer(), new GridConstraints(0, 0, 1, 1, 0, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JPanel studyPanel = new JPanel();
        studyPanel.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        lowerPanel.add(studyPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final JLabel programLabel = new JLabel();
        Font programLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, programLabel.getFont());
        if (programLabelFont != null) programLabel.setFont(programLabelFont);
        programLabel.setHorizontalAlignment(SwingConstants.CENTER);
        programLabel.setText("Studijní program");
        studyPanel.add(programLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        studyPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JLabel oborLabel = new JLabel();
        Font oborLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, oborLabel.getFont());
        if (oborLabelFont != null) oborLabel.setFont(oborLabelFont);
        oborLabel.setHorizontalAlignment(SwingConstants.CENTER);
        oborLabel.setText("Studijní obor");
        studyPanel.add(oborLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel kombinaceLabel = new JLabel();
        Font kombinaceLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, kombinaceLabel.getFont());
        if (kombinaceLabelFont != null) kombinaceLabel.setFont(kombinaceLabelFont);
        kombinaceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        kombinaceLabel.setText("Kombinace");
        studyPanel.add(kombinaceLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JSuggestorTextField programText = new JSuggestorTextField();
        this.programField = programText;
        studyPanel.add(programText, new GridConstraints(1, 0, 1, 1, 0, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, -1), new Dimension(200, -1), new Dimension(200, -1)));
        final JSuggestorTextField oborText = new JSuggestorTextField();
        this.oborField = oborText;
        studyPanel.add(oborText, new GridConstraints(1, 1, 1, 1, 0, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, -1), new Dimension(200, -1), new Dimension(200, -1)));
        final JSuggestorTextField kombinaceText = new JSuggestorTextField();
        this.kombinaceField = kombinaceText;
        studyPanel.add(kombinaceText, new GridConstraints(1, 2, 1, 1, 0, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, -1), new Dimension(200, -1), new Dimension(200, -1)));
        lowerPanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 0, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final JLabel readOnly = new JLabel();
        this.readOnlyLabel = readOnly;
        Font readOnlyFont = this.$$$getFont$$$(null, Font.BOLD, -1, readOnly.getFont());
        if (readOnlyFont != null) readOnly.setFont(readOnlyFont);
        readOnly.setForeground(new Color(-65536));
        readOnly.setText("Tento kroužek vytvořil jiný uživatel než vy, nemůžete jej proto měnit, pouze prohlížet...");
        borderPanel.add(readOnly, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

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
