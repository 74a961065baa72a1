package cz.zcu.stag.swingapp.gui.components;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.beans.stag.StagEntity;
import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.keyboard.CommonKeyConstants;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;
import cz.zcu.stag.swingapp.gui.tools.GenericSearchTool;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.gui.tools.SearchResultListener;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelListener;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Komponenta pro vizualizaci a zprostredkovani prace s doplnovanim zaloznim udaju
 */
public class JSuggestorTextField extends JComponent {
    /**
     * The text field sits in column 0 and the two buttons in columns 1 and 2 of a one-row grid;
     * focus, key and mouse-wheel listeners added to this component are also forwarded to the text
     * field.
     */
    private JButton suggestorButton;
    private JButton removeButton;
    private JTextField textField;

    /**
     * Text that was shown when the entity was last selected; getSelectedEntity drops the entity
     * once the field text no longer equals this value.
     */
    private String lastTextValue = "";
    /**
     * Instance prohledavaciho toolu
     */
    private GenericSearchTool searchTool;
    /**
     * Instance vybrane entity
     */
    private StagEntity selectedEntity;
    /**
     * True, pokud je tato komponenta dostupna
     */
    private boolean enabled = true;
    /**
     * Zdroj dalsich hledacich kriterii
     */
    private AnotherSuggestorSource anotherSuggestorSource;
    /**
     * True, pokud je nutne zadat existujici entitu. Nelze tedy zadat libovolny retezec
     */
    private boolean forceExistingEntity = false;

    /**
     * Konstruktor
     */
    public JSuggestorTextField() {
        createUIComponents();
    }

    /**
     * Nastavi vstupni managery a doplni parametry
     *
     * @param searchTool tool slouzici pro dohledani entity
     * @param parentToolWindow rodicovske okno, ve kterem je tato komponenta zobrazena
     * @param forceExistingEntity true, pokud je nutne zadat existujici entitu. Nelze tedy zadat libovolny retezec
     */
    public void setupVerifier(GenericSearchTool<? extends StagEntity> searchTool, GenericToolWindow parentToolWindow, boolean forceExistingEntity) {
        // setSearchTool assigns the field again and also updates the enabled and editable state,
        // so the extra assignment is harmless.
        this.searchTool = searchTool;
        setSearchTool(searchTool);
        this.forceExistingEntity = forceExistingEntity;
        // The verifier runs when the text field loses focus and, only when forceExistingEntity is
        // true, tries to resolve the typed text to exactly one entity.
        MyInputVerifier inputVerifier = new MyInputVerifier(parentToolWindow, "");
        textField.setInputVerifier(inputVerifier);
    }

    /**
     * Vytvori komponenty JSuggestorTextField
     */
    private void createUIComponents() {
        // Vytvori GUI komponentu GridLayoutManager s rozvrzenim 3 sloupcu a 1 radku bez mezer.
        setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), 0, 0));

        // Vytvori textove pole
        textField = new JTextField();
        // Komponenta je editovatelna
        textField.setEditable(true);
        // Pripoji kleavesovy posluchac
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
                // Pokud je stisknuta klavesa pro spusteni prohledavani
                if (ks.equals(CommonKeyConstants.SUGGESTOR)) {
                    // The F9 style shortcut reuses the button's action, so identification runs the
                    // same way as a mouse click; doClick does nothing while the button is
                    // disabled.
                    suggestorButton.doClick();
                }
            }
        });
        // Prida komponentu na radek 0, sloupec 0
        add(textField, new com.intellij.uiDesigner.core.GridConstraints(0, 0, 1, 1,
                com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST,
                com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH,
                com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW,
                com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(35, -1), new Dimension(60, -1), null, 0, false));

        // Vytvori tlacitko pro dohledani a nastavi ho
        suggestorButton = new JButton();
        suggestorButton.setHideActionText(false);
        suggestorButton.setHorizontalAlignment(0);
        suggestorButton.setHorizontalTextPosition(2);
        try {
            suggestorButton.setIcon(new ImageIcon(ImageIO.read(JSuggestorTextField.class.getResource("/icons/dohledavac_ico.gif"))));
        } catch (IOException e) {
            e.printStackTrace();
        }
        suggestorButton.setText("");
        suggestorButton.setToolTipText("Dohledat (F9)");
        suggestorButton.setVerticalAlignment(0);
        suggestorButton.setVerticalTextPosition(0);
        // Do nastavi akci po kliknuti na prvek
        suggestorButton.addActionListener(suggestActionListener);
        // Stays disabled until a search tool is set, because setEnabled and setSearchTool enable
        // it only when searchTool is not null.
        suggestorButton.setEnabled(false);
        // Not focusable, so clicking it does not take focus from the text field and does not
        // trigger the text field's input verifier.
        suggestorButton.setFocusable(false);
        suggestorButton.setBorderPainted(false);
        // Prida komponentu na radek 0, sloupec 1
        add(suggestorButton, new com.intellij.uiDesigner.core.GridConstraints(0, 1, 1, 1,
                com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER,
                com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,
                com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,
                com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,
                new Dimension(20, 18), new Dimension(20, 18), new Dimension(20, 18), 0, false));

        // Vytvori tlacitko pro odebrani a nastavi ho
        removeButton = new JButton();
        removeButton.setFocusPainted(false);
        removeButton.setFocusable(false);
        removeButton.setHideActionText(false);
        removeButton.setHorizontalAlignment(0);
        removeButton.setHorizontalTextPosition(2);
        try {
            removeButton.setIcon(new ImageIcon(ImageIO.read(JSuggestorTextField.class.getResource("/icons/delete.png"))));
        } catch (IOException e) {
            e.printStackTrace();
        }
        removeButton.setText("");
        removeButton.setToolTipText("Odebrat");
        removeButton.setVerticalAlignment(0);
        removeButton.setVerticalTextPosition(0);
        // Hidden by default; callers show it through setRemoveButtonVisible.
        removeButton.setVisible(false);
        removeButton.addActionListener(removeActionListener);
        removeButton.setFocusable(false);
        // Prida komponentu na radek 0, sloupec 2
        add(removeButton, new com.intellij.uiDesigner.core.GridConstraints(0, 2, 1, 1,
                com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER,
                com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,
                com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,
                com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,
                new Dimension(21, 18), new Dimension(21, 18), new Dimension(21, 18), 0, false));

        // Prida posluchac, ktery predava focus do textoveho pole
        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                // Focus given to the wrapper is passed on to the text field, which is the real
                // editor.
                textField.requestFocusInWindow();
            }

            public void focusLost(FocusEvent e) {

            }
        });
    }

    /**
     * Vraci true, pokud je hlavni komponenta zamerena
     *
     * @return
     */
    public boolean isFocusOwner() {
        // Reports the text field's focus, because the wrapper itself hands focus on at once.
        return textField.isFocusOwner();
    }

    /**
     * Vraci true, pokud je hlavni komponenta dostupna
     *
     * @return
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Nastavi dostupnost komponenty
     *
     * @param enabled true, pokud je komponenta dostupna
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        removeButton.setEnabled(enabled);
        // Both the field and the button need enabled and a search tool; the remove button only
        // needs enabled.
        suggestorButton.setEnabled(enabled && (searchTool != null));
        textField.setEnabled(enabled && (searchTool != null));
    }

    /**
     * Nastavi, jaky tool (dohledavac) bude zobrazen
     * @param searchTool  objekt, ktery definuje, jake entity se budou hledat
     */
    public void setSearchTool(GenericSearchTool<? extends StagEntity> searchTool) {
        this.searchTool = searchTool;
        suggestorButton.setEnabled(enabled && (searchTool != null));
        textField.setEnabled(enabled && (searchTool != null));
        // Editable only when a tool is set and its entity type is not the literal "6"; the
        // comparison is by reference, so only an equal interned string matches.
        textField.setEditable(searchTool != null && searchTool.getEntityType() != "6");
    }

    /**
     * Vraci tool (dohledavac)
     * @return tool (dohledavac)
     */
    protected GenericSearchTool getSearchTool() {
        return this.searchTool;
    }

    /**
     * Zobrazi dohledavaci tool
     * @param focusToTable presune se focus na tabulku
     */
    private void showSearchTool(boolean focusToTable) {
        // pokud neni nastaven zadny tool, neobsah se nic nevykonava
        if (searchTool == null) return;

        // toolu se nastavi data, ktere urci, co se bude hledat a jak se bude chovat
        configureSearchTool();
        // The dialog is modal, so setVisible below blocks until the user closes the search tool.
        JToolDialog searchToolDialog = Application.getInstance().getWorkspace().addModalDialog(searchTool);
        searchTool.nastavMyDialog(searchToolDialog);
        GUIUtils.setDialogLocationNeerComponent(searchToolDialog, suggestorButton);
        // presune focus na prvni radek tabulky vysledku
        if (focusToTable) {
            SearchResultTable searchResultTable = searchTool.getSearchResultTable();
            // Focus and the first-row selection are applied only when the results table has rows.
            if (searchResultTable.getTable().getRowCount() > 0) {
                searchResultTable.getTable().requestFocusInWindow();
                searchResultTable.getTable().getSelectionModel().setSelectionInterval(0, 0);
            }
        }
        // zobrazi se dohledavaci tool
        searchToolDialog.setVisible(true);
    }

    /**
     * Nastavi dohledavaci tool, dle toho, co hledame
     */
    protected void configureSearchTool() {
        if (searchTool == null) return;

        searchTool.nastavSearchResultListener(searchResultListener);
        // Single selection, because searchPerformed takes one result via getSingleSearchResult.
        searchTool.nastavAllowMultipleSelection(false);
        // dohledavac se po potvrzeni vyberu zavre
        searchTool.nastavCloseAfterOk(true);
    }

    /**
     * Nastavi barvu
     * @param fg barva
     */
    public void setForeground(Color fg) {
        super.setForeground(fg);
        if (textField != null)
            textField.setForeground(fg);
    }

    /**
     * Vyvola akci po smazani objektu (stisku popisovacicho tlacitka)
     */
    private void doRemoveClick() {
        // nastavi vybranou entitu na null
        setSelectedEntity(null);
        // vrati focus do textoveho pole
        textField.requestFocusInWindow();
    }

    /**
     * Listeners are added both to the wrapper and to the inner text field; the matching remove
     * methods must remove from both, or the listener stays on one of them.
     */
    public synchronized void addFocusListener(FocusListener l) {
        super.addFocusListener(l);
        textField.addFocusListener(l);
    }

    public synchronized void addMouseWheelListener(MouseWheelListener l) {
        super.addMouseWheelListener(l);
        textField.addMouseWheelListener(l);
    }

    public synchronized void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        textField.addKeyListener(l);
    }

    public synchronized void removeFocusListener(FocusListener l) {
        super.removeFocusListener(l);
        textField.removeFocusListener(l);
    }

    public synchronized void removeMouseWheelListener(MouseWheelListener l) {
        super.removeMouseWheelListener(l);
        textField.removeMouseWheelListener(l);
    }

    public synchronized void removeKeyListener(KeyListener l) {
        super.removeKeyListener(l);
        textField.removeKeyListener(l);
    }

    /**
     * Posluchac vysledku dohledavace, ktery nastavi vybranou entitu
     */
    private SearchResultListener<? extends StagEntity> searchResultListener = new SearchResultListener<StagEntity>() {
        public void searchPerformed(GenericSearchTool<StagEntity> sender, SearchResultTable<StagEntity> searchResultTable) {
            // Setting the entity also writes its display name into the field and into
            // lastTextValue, so the entity remains selected until the text is edited.
            setSelectedEntity(searchResultTable.getSingleSearchResult());
            // vrati focus, ktery ziskal dohledavac, zpet do hlavni komponenty tohoto okna
            textField.requestFocusInWindow();
        }
    };

    /**
     * Pokusi se dohledat entitu podle zadaneho textu. Pokud je nalezena prave jedna entita, vybere ji.
     * Jinak zobrazi dohledavaci tool.
     *
     * @param calledFromVerifier
     * @return true, pokud byla entita jednoznacne dohledana
     */
    public boolean tryToIdentify(boolean calledFromVerifier) {
        // Without a search tool nothing is searched and the input counts as unidentified.
        if (searchTool == null) return false;


        String dalsiKriterium = null;
        if (anotherSuggestorSource != null) {
        }

        // A null search bean means the text could not be turned into criteria, so the tool opens
        // without a prior search and without moving focus to the table.
        GenericSearchBean searchBean = searchTool.getSearchBeanByNazevEntity(getText(), anotherSuggestorSource);
        if (searchBean == null) {
            showSearchTool(false);
            return false;
        }
        searchTool.nastavFormFromSearchBean(searchBean);
        configureSearchTool();
        List<StagEntity> list = searchTool.invokeSearch(searchBean, true);
        // Only exactly one hit is selected automatically; zero or several hits open the tool with
        // focus on the first row.
        if (list != null && list.size() == 1) {
            setSelectedEntity(list.get(0));
            return true;
        }
        showSearchTool(true);
        return false;
    }

    /**
     * Vraci true, pokud je entita nedohledana. Vraci false, pokud se jedna o prazdny retezec nebo pokud je na vstupu
     * jiz dohledana entita.
     *
     * @return true, pokud se jedna o nedohledanou entitu
     */
    public boolean isUnidentifiedEntity() {
        // Empty text is never reported as unidentified, so an empty field passes the
        // existing-entity check.
        if (HelperFunctions.isEmpty(getText()))
            return false;
        if (!HelperFunctions.isEmpty(getText()) && getSelectedEntity() != null)
            return false;
        return true;
    }

    private ActionListener suggestActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            tryToIdentify(false);
        }
    };

    private ActionListener removeActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            doRemoveClick();
        }
    };

    /**
     * Vraci mod odmitani neexistujicich entit
     *
     * @return mod odmitani neexistujicich entit
     */
    public boolean isForceExistingEntity() {
        return forceExistingEntity;
    }

    /**
     * Nastavi mod odmitani neexistujicich entit
     *
     * @param forceExistingEntity mod odmitani neexistujicich entit
     */
    public void setForceExistingEntity(boolean forceExistingEntity) {
        this.forceExistingEntity = forceExistingEntity;
    }

    /**
     * Vraci vybranou entitu
     *
     * @return vybrana entita
     */
    public StagEntity getSelectedEntity() {
        // Editing the text after a selection invalidates it: the first call that sees different
        // text clears the entity and records the new text as the reference.
        if (selectedEntity != null) {
            if (lastTextValue == null || (!lastTextValue.equals(getText()))) {
                lastTextValue = getText();
                selectedEntity = null;
            }
        }
        return selectedEntity;
    }

    /**
     * Nastavi vybranou entitu
     *
     * @param selectedEntity vybrana entita
     */
    public void setSelectedEntity(StagEntity selectedEntity) {
        this.selectedEntity = selectedEntity;

        String t = selectedEntity == null ? "" : selectedEntity.getNazevProDohledavac();
        // The text is written only when it differs, to avoid needless document change events.
        if (textField.getText() == null || !textField.getText().equals(t))
            textField.setText(t);
        lastTextValue = t;
    }

    /**
     * Nastavi viditelnost popisovaciho tlacitka (minuskovy kotouc)
     *
     * @param visible viditelnost popisovacicho tlacitka (minuskovy kotouc)
     */
    public void setRemoveButtonVisible(boolean visible) {
        removeButton.setVisible(visible);
    }

    /**
     * Vraci true, pokud je popisovaci tlacitko (minuskovy kotouc) viditelne
     *
     * @return true, pokud je popisovaci tlacitko (minuskovy kotouc) viditelne
     */
    public boolean isRemoveButtonVisible() {
        return removeButton == null ? false : removeButton.isVisible();
    }

    /**
     * Vraci zdroj informaci pro jiny dohledavac
     * @return zdroj informaci pro jiny dohledavac
     */
    public AnotherSuggestorSource getAnotherSuggestorSource() {
        return this.anotherSuggestorSource;
    }

    /**
     * Nastavi zdroj informaci pro jiny dohledavac
     *
     * @param anotherSuggestorSource zdroj informaci pro jiny dohledavac
     */
    public void setAnotherSuggestorSource(AnotherSuggestorSource anotherSuggestorSource) {
        this.anotherSuggestorSource = anotherSuggestorSource;
    }

    /**
     * Vraci tlacitko pro spusteni dohledavace
     * @return tlacitko pro spusteni dohledavace
     */
    public JButton getSuggestorButton() {
        return suggestorButton;
    }

    /**
     * Vraci popisovaci tlacitko (minuskovy kotouc)
     * @return popisovaci tlacitko (minuskovy kotouc)
     */
    public JButton getRemoveButton() {
        return removeButton;
    }

    /**
     * Vraci textove pole
     * @return textove pole
     */
    public JTextField getTextField() {
        return textField;
    }

    /**
     * Vraci text textoveho pole
     *
     * @return text textoveho pole
     */
    public String getText() {
        return textField.getText();
    }

    /**
     * Nastavi text textoveho pole
     * @param t  text textoveho pole
     */
    public void setText(String t) {
        textField.setText(t);
        // A null lastTextValue makes the next getSelectedEntity call treat any selection as stale.
        lastTextValue = null;
        selectedEntity = null;
    }

    /**
     * Nastavi toolTip
     * @param text popisek
     */
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        textField.setToolTipText(text);
    }

    /**
     * Vnitrni trida urcujici, co se deje pri ztrate focusu komponenty a jake se maji kontrolovat hodnoty
     */
    class MyInputVerifier extends AbstractValidator implements ActionListener {

        public MyInputVerifier(GenericToolWindow parentToolWindow, String message) {
            super(parentToolWindow, textField, message);
        }

        protected boolean validationCriteria(JComponent c) {
            // nastaveno globalne
            if (!forceExistingEntity) return true;

            // vypise true, pokud je entita nedohledana. Vraci false, pokud se jedna o prazdny retezec nebo pokud je na vstupu
            // jiz dohledana entita.
            boolean b = isUnidentifiedEntity();
            if (b) {
                // Zkus smarne dohledat
                boolean identified = tryToIdentify(true);
                if (!identified) {
                    setMessage("Je požadována přesná hodnota. Použijte dohledávač pro výběr přesné hodnoty.");
                    return false;
                }
            }
            // Reached with b true only when identification succeeded, so the result is true then;
            // an input that was already identified or empty gives true.
            return true;
        }

        /**
         * Overi vstup a oznaci text v poli
         * @param e event zdroj
         */
        public void actionPerformed(ActionEvent e) {
            JTextField source = (JTextField) e.getSource();
            // Runs the verification directly on Enter, and selectAll then highlights the text for
            // retyping.
            shouldYieldFocus(source);
            source.selectAll();
        }
    }
}
