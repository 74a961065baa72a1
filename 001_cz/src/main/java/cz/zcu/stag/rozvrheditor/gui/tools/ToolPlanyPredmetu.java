/*
 * Shows the study plans that include one subject variant, as rows of a table sorted by
 * status/year/semester string, then form type, then field number. Rows come from
 * rePredmetManager.nacachujPlanyPredmetu, and reCasoprostorManager marks the collisions of the
 * current schedule action in them. Bus messages drive the refills: selecting or changing exactly
 * one action shows its subject, settings and subject-repaint messages redraw for the remembered
 * action, and a period change empties the view. lastAkce is the state kept between these refills.
 * The manager and popup setters must run before init(), because init() fills the table and adds
 * the popup adapter.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.PlanyPredmetuTable;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.StagEntityTableMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.StagEntityPopupProvider;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasoprostorManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PredmetMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.dom4j.Element;

public class ToolPlanyPredmetu extends GenericToolWindow implements MessageRecipient, GUIStateSerializable, ObdobiChangedListener {
    private JPanel mainPanel;
    private JTable planyPredmetuTable;

    private RECasoprostorManager reCasoprostorManager;
    private StagEntityPopupProvider stagEntityPopupProvider;
    private REPredmetManager rePredmetManager;

    private RozvrhovaAkce lastAkce = null;

    /**
     * Three-level ordering given to setNewData on every refill; ties on statut/rocnik/semestr
     * string fall through to form type, then to field/specialization number.
     */
    private Comparator<MyWrappedTableItem<? extends PredmetPlanu>> predmetListComparator;

    public ToolPlanyPredmetu() {
        $$$setupUI$$$();
        predmetListComparator = new Comparator<MyWrappedTableItem<? extends PredmetPlanu>>() {
            public int compare(MyWrappedTableItem<? extends PredmetPlanu> o1, MyWrappedTableItem<? extends PredmetPlanu> o2) {
                int i = o1.getItem().getStatutRocnikSemestrStr().compareTo(o2.getItem().getStatutRocnikSemestrStr());
                if (i != 0) return i;
                i = o1.getItem().getFormaTyp().compareTo(o2.getItem().getFormaTyp());
                if (i != 0) return i;
                return o1.getItem().getCisloOboruSpec().compareTo(o2.getItem().getCisloOboruSpec());
            }
        };
        // A left double-click acts only when getSingleSearchResult() returns a row; that row's
        // StudijniPlan is then opened in the schedule tool.
        planyPredmetuTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                if ((event.getClickCount() == 2) && (event.getButton() == MouseEvent.BUTTON1)) {
                    if (getPlanyPredmetuTable().getSingleSearchResult() != null) {
                        StudijniPlan plan = getPlanyPredmetuTable().getSingleSearchResult().getPlan();
                        REStaticAccess.getInstance().getToolRozvrh().nastavRozvrhDleItem(plan);
                    }
                }
            }
        });
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public void init() {
        // Added here, not in the constructor, because stagEntityPopupProvider only arrives through
        // its setter after construction and would still be null there.
        planyPredmetuTable.addMouseListener(new StagEntityTableMouseAdapter(getPlanyPredmetuTable(), stagEntityPopupProvider));
        // Starts with no action and no subject, so lastAkce is null until the first selection
        // message.
        fillForPredmet(null, null);
    }

    /**
     * ignoruje casoprostormanager (nezobrazuje kolize zadne akce)
     * @param predmet
     */
    public void fillForPredmetOnly(PredmetVarianta predmet) {
        fillForPredmet(null, predmet);
    }

    /**
     * pokud je zadana akce, zobrazi v tabulce jeji kolize
     * @param akce
     * @param predmet
     */
    private void fillForPredmet(RozvrhovaAkce akce, PredmetVarianta predmet) {
        // Replaces all rows on every call; with predmet null the manager is asked for the
        // no-subject case.
        getPlanyPredmetuTable().setNewData(rePredmetManager.nacachujPlanyPredmetu(predmet, false), predmetListComparator);

        // Clears the selection, so no row stays selected from the previous data set.
        getPlanyPredmetuTable().getSelectionModel().clearSelection();

        // Stored even when null, so a refill without an action also stops later change, settings
        // and repaint messages from reviving the old action.
        lastAkce = akce;
        if (akce != null) {
            // Runs after the new rows are set, so the collision marking is applied to the rows now
            // shown.
            reCasoprostorManager.zobrazKolizeAkceVTabulce(akce, true, getPlanyPredmetuTable());
        }
    }

    public void messageReceived(RozvrhMessage message) {
        if ((message instanceof RoakceSelectedMessage) || (message instanceof RoakceChangedMessage)) {
            List<RozvrhovaAkce> akce = null;
            if (message instanceof RoakceSelectedMessage) {
                akce = ((RoakceSelectedMessage) message).getAkce();
            } else if (message instanceof RoakceChangedMessage) {
                RozvrhovaAkce zmenenaAkce = ((RoakceChangedMessage) message).getAkce();
                // A change message only matters when it concerns the action shown now (by equals);
                // changes to other actions or a null action are ignored.
                if ((zmenenaAkce == null) || (! zmenenaAkce.equals(lastAkce))) return;
                // Wraps the changed action in a one-element list so it takes the same path as a
                // selection.
                akce = new ArrayList<RozvrhovaAkce>(1);
                akce.add(zmenenaAkce);
            }
            // Exactly one action is needed; an empty or multi-action selection clears the table
            // and forgets lastAkce.
            if ((akce != null) && (akce.size() == 1)) {
                PredmetVarianta predmet = akce.get(0).getPredmet();
                // Because the list has one element here, the loop compares that action's subject
                // with itself, so ok ends up equal to predmet != null.
                boolean ok = false;
                if (predmet != null) {
                    ok = true;
                    for (RozvrhovaAkce akc : akce) {    // staci najit jednu, ktera neodpovida
                        if (! predmet.equals(akc.getPredmet())) {
                            ok = false;
                            break;
                        }
                    }
                }
                // An action without a subject still becomes lastAkce and gets its collisions
                // marked, but the table is filled for no subject.
                fillForPredmet(akce.get(0), (ok ? akce.get(0).getPredmet() : null));
            } else {
                fillForPredmet(null, null);
            }
        }
        // Redraws for the same action and subject, so the rows and collision marks reflect the new
        // settings.
        if (message instanceof MinorSettingsChangedMessage) {
            fillForPredmet(lastAkce, (lastAkce == null ? null : lastAkce.getPredmet()));
        }
        if (message instanceof PredmetMustRepaintMessage) {
            if ((lastAkce != null) && (lastAkce.getPredmet() != null)) {
                PredmetMustRepaintMessage pmm = (PredmetMustRepaintMessage) message;
                // Only a repaint for the subject of the current action causes a refill; other
                // subjects are ignored.
                if (pmm.getPredmet().equals(lastAkce.getPredmet())) {
                    fillForPredmet(lastAkce, (lastAkce == null ? null : lastAkce.getPredmet()));
                }
            }
        }
    }

    public PlanyPredmetuTable getPlanyPredmetuTable() {
        // The cast holds because createUIComponents always creates the field as a
        // PlanyPredmetuTable.
        return (PlanyPredmetuTable) planyPredmetuTable;
    }

    private void createUIComponents() {
        // Created before the rest of the layout, because $$$setupUI$$$ puts this table into the
        // scroll pane. Columns 0, 1 and 3 get narrow capped widths (40/60, 35/50, 40/50), so
        // column 2 takes the leftover width; at least four columns are needed.
        planyPredmetuTable = new PlanyPredmetuTable(null);
        planyPredmetuTable.getColumnModel().getColumn(0).setPreferredWidth(40);
        planyPredmetuTable.getColumnModel().getColumn(0).setMaxWidth(60);
        planyPredmetuTable.getColumnModel().getColumn(1).setPreferredWidth(35);
        planyPredmetuTable.getColumnModel().getColumn(1).setMaxWidth(50);
        planyPredmetuTable.getColumnModel().getColumn(3).setPreferredWidth(40);
        planyPredmetuTable.getColumnModel().getColumn(3).setMaxWidth(50);
        planyPredmetuTable.doLayout();
    }

    /**
     * A null element saves nothing. Table state goes into a "planyTable" child, the same name
     * loadGuiStateFromElement reads back.
     */
    public void saveGuiStateToElement(Element element) {
        if (element == null) return;
        super.saveGuiStateToElement(element);
        getPlanyPredmetuTable().saveGuiStateToElement(element.addElement("planyTable"));
    }

    public void loadGuiStateFromElement(Element element) {
        if (element == null) return;
        super.loadGuiStateFromElement(element);
        // If the element has no "planyTable" child, the table receives null.
        getPlanyPredmetuTable().loadGuiStateFromElement(element.element("planyTable"));
    }

    public void setRePredmetManager(REPredmetManager rePredmetManager) {
        this.rePredmetManager = rePredmetManager;
    }

    public void setStagEntityPopupProvider(StagEntityPopupProvider stagEntityPopupProvider) {
        this.stagEntityPopupProvider = stagEntityPopupProvider;
    }

    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        // A new program period makes the shown plans and collisions stale, so the table and
        // lastAkce are reset.
        fillForPredmet(null, null);
    }

    public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
        this.reCasoprostorManager = reCasoprostorManager;
    }

    /**$$$ This method is called from generated constructors $$$*/
    private void $$$setupUI$$$() {
        // Must run first: it creates planyPredmetuTable, which the lines below configure.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        scrollPane1.setHorizontalScrollBarPolicy(31);
        mainPanel.add(scrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(-1, 50), new Dimension(150, 150), null));
        // Stretches the table to the full viewport height, so the area below the last row belongs
        // to the table.
        planyPredmetuTable.setFillsViewportHeight(true);
        planyPredmetuTable.setPreferredScrollableViewportSize(new Dimension(-1, -1));
        scrollPane1.setViewportView(planyPredmetuTable);
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
