package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIKolizniProstorIntervalWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tables.KolizeTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.KontrolaTableMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.KontrolaPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.dom4j.Element;

/**
 * Okno zobrazující kolize pro akci pod kurzorem myši. Toto okno se vytvoří právě jednou.
 */
public class ToolKolizeInfo extends GenericToolWindow implements MessageRecipient, GUIStateSerializable {

    private JPanel mainPanel;
    private JTable kolizeTable;
    private JCheckBox kolizeStaleBox;

    /** poslední vytvořená instance okna */
    private static ToolKolizeInfo instance;

    /** provider popup menu pro conflict tabulku */
    private KontrolaPopupProvider kontrolaPopupProvider;
    /** potřebuje mít z panelu k dispozici kolizní prostor */
    private GUIPanelRozvrh guiPanelRozvrh;
    /** zjišťování kolizí akce */
    private RECasoprostorManager reCasoprostorManager;

    private boolean updatingStaleKolize = false;

    public ToolKolizeInfo() {
        super();
        // instanci nastavím hned na začátku
        instance = this;

        $$$setupUI$$$();

        kolizeTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1 &&
                    getKolizeTable().getSingleSearchResult() != null) {
                    RozvrhovaAkce akceTestuj = getKolizeTable().getSingleSearchResult().getKolizniAkce();

                    if (akceTestuj != null && akceTestuj.getRoakIdno() != null) {
                        GUIRozvrhLayer layer = GUIRozvrhManager.getInstance().getLayers().findLayerByAkce(akceTestuj);
                        if (layer != null) {
                            // akce již je v rozvrhu
                            // akci jen zvýrazním
                            GUIRozvrhManager.getInstance().akceBylaVybrana(akceTestuj, false);
                            GUIRozvrhManager.getInstance().getGuiPanelRozvrh().repaint();
                        } else {
                            // akce ještě není v rozvrhu, přidám ji
                            GUIRozvrhManager.getInstance().pridejAkciDoRozvrhu(akceTestuj);
                        }
                    } else {
                        // akci dohledám podle ROAKidno a přidám ji do rozvrhu
                        if (getKolizeTable().getSingleSearchResult().getKolizniRoakIdno() != null) {
                            akceTestuj = GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().
                                getRozvrhovaAkce(getKolizeTable().getSingleSearchResult().getKolizniRoakIdno());
                            GUIRozvrhManager.getInstance().pridejAkciDoRozvrhu(akceTestuj);
                        }
                    }
                }
            }
        });

        // check box, jestli mi kolize prostor má pořád být ukazován
        kolizeStaleBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (updatingStaleKolize) {
                    return;
                }

                guiPanelRozvrh.setAlwaysShowKolizniProstor(kolizeStaleBox.isSelected());
            }
        });
    }

    public static ToolKolizeInfo getInstance() {
        return instance;
    }

    public void nastavKolizeStale(boolean value) {
        if (kolizeStaleBox.isSelected() == value) {
            return;
        }

        updatingStaleKolize = true;

        try {
            kolizeStaleBox.setSelected(value);
        } finally {
            updatingStaleKolize = false;
        }
    }

    public void init() {
        kolizeTable.addMouseListener(new KontrolaTableMouseAdapter(getKolizeTable(), kontrolaPopupProvider));
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    private void createUIComponents() {
        kolizeTable = new KolizeTable(null);
    }

    private KolizeTable getKolizeTable() {
        return (KolizeTable)kolizeTable;
    }

    /**
     * Zobrazí kolize akce widgetu kolizního prostoru pro zadaný časový interval.
     *
     * @param guiKolizniProstorIntervalWidget widget kolizního prostoru, podle kterého se hledají kolize
     * @param od čas od
     * @param doDo čas do
     */
    public void ukazKolize(GUIKolizniProstorIntervalWidget guiKolizniProstorIntervalWidget, int od, int doDo) {
        guiKolizniProstorIntervalWidget.getParent();

        // protože čas v kolizním prostoru již nemusí odpovídat času akce, musím si ho podgenerovat
        AkceAlternativeParamsImpl akceAlternativeParams =
            new AkceAlternativeParamsImpl(guiKolizniProstorIntervalWidget.getAkceParams());
        akceAlternativeParams.setSkutHodOdAlternative(od);
        akceAlternativeParams.setSkutHodDoAlternative(doDo);

        Kolize kolize = reCasoprostorManager.
            zjistiKolizeRoakce(akceAlternativeParams, true);

        if (guiKolizniProstorIntervalWidget.isShowOnlyMujTypKolize()) {
            // zobrazuji jen kolize typu widgetu, ostatní odfiltruji

            ArrayList<KolizeItem> seznam = new ArrayList<KolizeItem>(4);

            for (KolizeItem kolizeItem : kolize.getItems()) {
                if (kolizeItem.getTypKolize() == guiKolizniProstorIntervalWidget.getTypKolize()) {
                    seznam.add(kolizeItem);
                }
            }
            kolize = new Kolize(seznam);
        }

        // na statusní řádek
        Workspace.getInstance().getStatusLine().setByKolize(kolize);

        // do sebe
        setKolize(kolize);
    }

    /**
     * Vyprázdní tabulku kolizí.
     */
    public void zadneKolize() {
        setKolize(null);
    }

    /**
     * Nastavená kolize akce pod kurzorem myši.
     * @param kolize
     */
    private void setKolize(Kolize kolize) {
        if (kolize == null || kolize.getItems() == null) {
            getKolizeTable().setNewData(null);
            return;
        }

        ArrayList<KolizeItem> items = new ArrayList<KolizeItem>(kolize.getItems());

        // odfiltrovat duplikáty - pro každou kolizní akci typu 0 jen jeden prvek
        int i = 1;
        while (i < items.size()) {

            boolean mazu = false;

            for (int j = 0; j < i; j++) {
                if (items.get(j).getKolizniRoakIdno() != null &&
                    items.get(j).getKolizniRoakIdno().equals(items.get(i).getKolizniRoakIdno()) &&
                    items.get(j).getTypKolize() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR &&
                    items.get(i).getTypKolize() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR) {

                    // našel jsem duplikát, odstraním ten s vyšším indexem
                    items.remove(i);
                    mazu = true;
                    break;
                }
            }

            if (!mazu) {
                i++;    // po smazání zůstává index stejný, na jeho místě je další prvek
            }
        }

        // seřazení podle typu kolize, sekundárně podle typu akce a objektů, které kolizi mají
        Collections.sort(items, new Comparator<KolizeItem>() {
            @Override
            public int compare(KolizeItem o1, KolizeItem o2) {
                int result = o1.getTypKolize() - o2.getTypKolize();

                if (result != 0) {
                    return result;
                }

                result = o1.getTypKolidujiciUdalosti() - o2.getTypKolidujiciUdalosti();

                if (result != 0) {
                    return result;
                }

                // typ kolize i typ kolidující akce jsou stejné, teď podle objektů

                if (o1.getKolizniAkce() != null && o2.getKolizniAkce() != null) {
                    // sekundární kritérium je id akce
                    return (int)Math.signum(o1.getKolizniRoakIdno().longValue() - o2.getKolizniRoakIdno().longValue());
                }

                if (o1.getDatum() != null && o2.getDatum() != null) {
                    // sekundární kritérium je datum
                    return (int)Math.signum(
                        o1.getDatum().toDateTimeAtStartOfDay().getMillis() -
                        o2.getDatum().toDateTimeAtStartOfDay().getMillis());
                }

                // jinak pořadí nerozlišuji

                return 0;
            }
        });

        MyTableItemWrappedList<KolizeItem> items2 = new MyTableItemWrappedList<KolizeItem>(items);

        // musím provést update barev
        for (MyWrappedTableItem<? extends KolizeItem> myWrappedTableItem : items2) {
            KontrolaKolize kontrola = (KontrolaKolize)myWrappedTableItem.getItem().getKontrola();

            // inicializace kolizní kontrolou
            myWrappedTableItem.setColor(kontrola.getColor());
            myWrappedTableItem.setBgColor(kontrola.getBgColor());
        }

        getKolizeTable().setNewDataWrapped(items2);
        getKolizeTable().getSelectionModel().clearSelection();

        getKolizeTable().repaint();
    }

    @Override
    public void messageReceived(RozvrhMessage message) {
        if (message instanceof RoakceSelectedMessage || message instanceof RoakceChangedMessage
            || message instanceof RoakceMustRepaintMessage) {
            // seznam kolizí obnovuji jen tehdy, když se kolizní prostor nezobrazuje stále
            if (!guiPanelRozvrh.isAlwaysShowKolizniProstor()) {
                List<VybranaAkce> akceList = GUIRozvrhManager.getInstance().getVybraneAkce();
                // kolize zobrazím jen pro právě jednu vybranou akci
                if (akceList != null && akceList.size() == 1) {
                    RozvrhovaAkce akce = akceList.get(0).getAkce();
                    // nastavím kolize akce
                    setKolize(akce.getKolize());
                } else {
                    // vybrané 0 akcí nebo více než 1
                    setKolize(null);
                }
            } else {
                // kolizní prostor se zobrazuje stále, tabulku vyprázdním
                setKolize(null);
            }
        }
    }

    @Override
    public void saveGuiStateToElement(Element state) {
        if (state == null) {
            return;
        }

        // OKNO
        super.saveGuiStateToElement(state);

        // TABULKA
        getKolizeTable().saveGuiStateToElement(state.addElement("kolizeTable"));
    }

    @Override
    public void loadGuiStateFromElement(Element state) {
        if (state == null) {
            return;
        }

        // OKNO
        super.loadGuiStateFromElement(state);

        // TABULKA
        getKolizeTable().loadGuiStateFromElement(state.element("kolizeTable"));
    }

    public void setKontrolaPopupProvider(KontrolaPopupProvider kontrolaPopupProvider) {
        this.kontrolaPopupProvider = kontrolaPopupProvider;
    }

    public void setGuiPanelRozvrh(GUIPanelRozvrh guiPanelRozvrh) {
        this.guiPanelRozvrh = guiPanelRozvrh;
    }

    public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
        this.reCasoprostorManager = reCasoprostorManager;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(250, 60), null, null));
        kolizeTable.setFillsViewportHeight(true);
        kolizeTable.setPreferredScrollableViewportSize(new Dimension(-1, -1));
        scrollPane1.setViewportView(kolizeTable);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        kolizeStaleBox = new JCheckBox();
        kolizeStaleBox.setText("Stále zobrazovat kolizní prostor");
        kolizeStaleBox.setToolTipText("Jako klávesa MEZERNÍK - je-li zapnuto, neustále se zobrazuje kolizní prostor vybraných akcí v rozvrhu");
        panel1.add(kolizeStaleBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
