/*
 * Shows the entities of the current search level as clickable bold labels inside a horizontal
 * scroll pane. The labels wrap into as many rows as their total text width needs, up to a limit
 * from the display settings, and each row is centered. nalezeneEntityChanged rebuilds every label
 * from the NalezeneEntity held here; setNalezeneEntity, clear, obnovKomponenty and a period change
 * all end in it. When more than one level exists, a separate parent label names the root-level
 * entity, and choosing it leads back up. changeSelectionTo marks the chosen label red, scrolls to
 * it and asks ToolRozvrh to load that timetable while undo recording is held off.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntityLevel;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.undo.REUndoManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEditorViewChanged;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Panel s labely nalezenych zaznamu, rozlozenymi do jedne nebo vice radek.
 */
@SuppressWarnings("serial")
public class JNalezeneZaznamyPanel extends JScrollPane implements ObdobiChangedListener {

    /**
     * Cap on items measured and laid out per rebuild; both loops test it after incrementing, so
     * they stop after the 101st item.
     */
    private static final int MAX_NALEZENE_ZAZNAMY = 100;
    /**
     * Row pitch in pixels; the outer panel's minimum height is the row count times this.
     */
    public static final int RADEK_HEIGHT = 24;
    /**
     * Gap between labels in a row, and the margin added to each label width and to the row start.
     */
    public static final int SPACE_BETWEEN_H = 16;
    public static final int SPACE_H_REZERVA = 4;
    public static final int SPACE_BETWEEN_V = 4;

    /**
     * Bold, 12 pt, in the default label font's family; built in init().
     */
    private Font LABEL_FONT;

    private JPanel nadrazenyPanel; // panel, do ktereho pridavam tento panel a labely
    private JDataLabel selected; // label aktualne oznacen
    private MouseListener nalezeneZaznamyListener;
    private JPanel innerPanel;

    private ToolRozvrh toolRozvrh;
    /**
     * Never null: setNalezeneEntity swaps null for an empty instance.
     */
    private NalezeneEntity nalezeneEntity = new NalezeneEntity();
    private JPanel parentRozvrhPanel;
    private JDataLabel parentRozvrhLabel;

    private int pocetRadek = 1;

    public JNalezeneZaznamyPanel() {
        init();
    }

    public int getPocetRadek() {
        return pocetRadek;
    }

    /**
     * Touches the outer panel only when the count changes: 3 rows give a minimum height of 72 px.
     */
    private void setPocetRadek(int pocetRadek) {
        if (this.pocetRadek == pocetRadek) {
            return;
        }
        this.pocetRadek = pocetRadek;
        if (nadrazenyPanel != null) {
            nadrazenyPanel.setMinimumSize(new Dimension(-1, pocetRadek * RADEK_HEIGHT));
        }
    }

    /**
     * clear() replaces the field with an empty instance, so the current one is kept aside and then
     * laid out again.
     */
    public void obnovKomponenty() {
        // zacnu znovu
        NalezeneEntity backup = nalezeneEntity;
        clear();
        setNalezeneEntity(backup);
    }

    public void setNadrazenyPanel(JPanel nadrazenyPanel) {
        this.nadrazenyPanel = nadrazenyPanel;
    }

    /**
     * Does not call the superclass, so the scroll pane's own visibility is never changed here;
     * with no outer panel set, the call does nothing.
     */
    @Override
    public void setVisible(boolean aFlag) {
        // viditelnost se ridi nadrazenym panelem
        if (nadrazenyPanel != null) {
            nadrazenyPanel.setVisible(aFlag);
        }
    }

    /**
     * Any negative direction scrolls left; zero or positive scrolls right. The step is three
     * quarters of the pane width, so at 400 px the value moves by 300. The scroll bar's model
     * keeps the value within its range.
     */
    public void scrollToDirection(short direction) {
        int actual = getHorizontalScrollBar().getValue();
        if (direction < 0) {
            // doleva
            actual -= (getWidth() * 3 / 4); // soupne o 3/4 viditelne oblasti doleva
        } else {
            // doprava
            actual += (getWidth() * 3 / 4); // soupne o 3/4 viditelne oblasti doprava
        }
        getHorizontalScrollBar().setValue(actual);
    }

    /**
     * The inner panel has no layout manager, so nalezeneEntityChanged places every label with
     * setBounds. mouseWheelListener is a field initializer, which has already run when the
     * constructor calls this.
     */
    private void init() {
        LABEL_FONT = new Font(new JLabel("zkouska").getFont().getName(), Font.BOLD, 12);
        innerPanel = new JPanel(null);
        setViewportView(innerPanel);
        addMouseWheelListener(mouseWheelListener);
    }

    public JDataLabel getSelected() {
        return selected;
    }

    /**
     * Stores the choice in the current level and scrolls so the label is centered; it does not
     * recolor labels. For a label at x 500, 60 px wide, in a 400 px pane: 500 + (60 - 400) / 2 =
     * 330. The result is clamped to 0 and to maximum minus pane width. A null label scrolls to 0.
     */
    public void setSelected(JDataLabel selected) {
        this.selected = selected;
        if (nalezeneEntity.getActualLevel() != null) {
            nalezeneEntity.getActualLevel().setSelectedEntity((SearchableToRozvrh)(selected == null ? null : selected.getData()));
        }

        // udelej scroll do zvoleneho prvku
        int poziceX = (selected == null ? 0 : selected.getLocation().x + (selected.getWidth() - this.getWidth())/2);
        if (poziceX < 0) {
            poziceX = 0; // panel by si toto sam asi nastavil, ale dame pro jistotu
        }
        if (poziceX + this.getWidth() > getHorizontalScrollBar().getMaximum()) {
            poziceX = getHorizontalScrollBar().getMaximum() - this.getWidth();
        }
        getHorizontalScrollBar().setValue(poziceX);

    }

    public void setNalezeneZaznamyListener(MouseListener nalezeneZaznamyListener) {
        this.nalezeneZaznamyListener = nalezeneZaznamyListener;
    }

    public void setToolRozvrh(ToolRozvrh toolRozvrh) {
        this.toolRozvrh = toolRozvrh;
    }

    public NalezeneEntity getNalezeneEntity() {
        return nalezeneEntity;
    }

    public void setNalezeneEntity(NalezeneEntity nalezeneEntity) {
        if (nalezeneEntity == null) {
            nalezeneEntity = new NalezeneEntity();
        }
        this.nalezeneEntity = nalezeneEntity;
        nalezeneEntityChanged();
    }

    /**
     * parentRozvrhPanel is used on every call, and nadrazenyPanel's parent whenever the level has
     * entities, so both must be set first. The selection is reset and comes back only if the
     * level's selected entity gets a label.
     */
    private void nalezeneEntityChanged() {
        innerPanel.removeAll();
        NalezeneEntityLevel actualLevel = nalezeneEntity.getActualLevel();
        // Goes through the override, so it shows or hides the outer panel.
        setVisible(actualLevel != null && actualLevel.getEntityList().size() != 0);
        // info o parent level - zobrazi se, pokud existuje vic nez jeden level
        parentRozvrhPanel.setVisible(nalezeneEntity.getLevels().size() > 1);
        if (nalezeneEntity.getLevels().size() > 1) {
            NalezeneEntityLevel rootLevel = nalezeneEntity.getLevels().get(0); // parent entita
            SearchableToRozvrh entity = rootLevel.getSelectedEntity();
            if (entity == null && rootLevel.getEntityList().size() > 0) {
                entity = rootLevel.getEntityList().get(0); // pokud neni nastaveno, vezme se prvni
            }
            parentRozvrhLabel.setData(entity);
            parentRozvrhLabel.setText(getTitulekEntity(entity));
        }
        selected = null;
        int maximalniPocetRadek = CommonProgramSettings.getInstance().getZobrazeniSettings().getMaximalneRadekNalezeneZaznamy();
        if (actualLevel == null || actualLevel.getEntityList().size() == 0) {
            setPocetRadek(1);
            innerPanel.setBounds(0, 0, 1, 1);
        } else {
            // Available row width is the outer panel's parent width less 48 px, kept at 1 or more
            // so the division below is never by zero.
            int sirkaPanelu = nadrazenyPanel.getParent().getWidth() - 48;
            if (sirkaPanelu < 1) {
                sirkaPanelu = 1;
            }
            int sirkaPolozek = 0;
            FontMetrics metrics = getFontMetrics(LABEL_FONT);
            int i = 0;
            for (SearchableToRozvrh item : actualLevel.getEntityList()) {
                // Each item counts its text width plus the 16 px gap and the 4 px margin.
                sirkaPolozek += (int) metrics.getStringBounds(getTitulekEntity(item), getGraphics()).getWidth() + SPACE_BETWEEN_H + SPACE_H_REZERVA;
                if (++i > MAX_NALEZENE_ZAZNAMY) {
                    break;
                }
            }
            // Rows = floor(total / width) + 1, capped by the settings. For example, a total of
            // 1000 px over 452 px gives floor(2.21) + 1 = 3 rows.
            int budeRadek = (int)Math.floor(1.0*sirkaPolozek / sirkaPanelu) + 1;
            if (budeRadek > maximalniPocetRadek) {
                budeRadek = maximalniPocetRadek;
            }
            setPocetRadek(budeRadek);
            // Target length per row, e.g. 1000 / 3 = 333 px. A row ends once x reaches it, so the
            // rows come out balanced rather than filled to the panel width.
            int delkaRadky = sirkaPolozek / budeRadek;
            i = 0;
            int x = SPACE_H_REZERVA;
            int y = SPACE_BETWEEN_V;
            int maxX = 0;
            List<JDataLabel> kterySoupnout = new ArrayList<JDataLabel>(32);
            JDataLabel selectedLabel = null;
            for (SearchableToRozvrh item : actualLevel.getEntityList()) {
                // Null entries get no label and do not count toward the cap.
                if (item == null) {
                    continue;
                }
                String text = getTitulekEntity(item);
                JDataLabel label = new JDataLabel(text);
                label.setFont(LABEL_FONT);
                // The level's selected entity is drawn red, all others in the normal color.
                label.setForeground(item.equals(actualLevel.getSelectedEntity()) ? Color.RED : GUIConstants.NALEZENE_ZAZNAMY_COLOR);
                label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                label.setData(item);
                label.addMouseListener(nalezeneZaznamyListener);
                label.setLocation(x, y);
                Rectangle2D labelBounds = metrics.getStringBounds(text, getGraphics());
                int labelWidth = (int) labelBounds.getWidth() + SPACE_H_REZERVA;
                int labelHeight = (int) labelBounds.getHeight();
                label.setBounds(x, y, labelWidth, labelHeight);
                kterySoupnout.add(label);
                // next pozice
                x += labelWidth + SPACE_BETWEEN_H;
                if (x > maxX) {
                    maxX = x;
                }
                if (x >= delkaRadky) {
                    // konec radky -> zkontroluj, zda není posunutí
                    // muzu posunout?
                    int oKolik = (sirkaPanelu - x)/2;
                    if (oKolik > 0) {
                        // vycentruj labely teto radky
                        for (JDataLabel l : kterySoupnout) {
                            Rectangle rect = l.getBounds();
                            rect.x += oKolik;
                            l.setBounds(rect);
                        }
                    }
                    kterySoupnout.clear();
                    x = SPACE_H_REZERVA;
                    y += RADEK_HEIGHT;
                }
                innerPanel.add(label);
                label.repaint();
                if (item.equals(actualLevel.getSelectedEntity())) {
                    selectedLabel = label;
                }
                if (++i > MAX_NALEZENE_ZAZNAMY) {
                    break;
                }
            }
            // posun posledni radky
            int oKolik = (sirkaPanelu - x)/2;
            if (oKolik > 0) {
                for (JDataLabel l : kterySoupnout) {
                    Rectangle rect = l.getBounds();
                    rect.x += oKolik;
                    l.setBounds(rect);
                }
            }
            kterySoupnout.clear();
            // The preferred width maxX is what lets the scroll pane scroll horizontally when the
            // rows are wider than the view.
            innerPanel.setPreferredSize(new Dimension(maxX, y));
            // musim na konci, jinak se mi to umele zrusi
            if (selectedLabel != null) {
                // Runs after centering, so the scroll position is computed from the final label
                // positions.
                setSelected(selectedLabel);
            }
        }
        // Both the inner panel and this pane's parent are revalidated so the new sizes and row
        // count get laid out.
        innerPanel.revalidate();
        ((JComponent)getParent()).revalidate();
        innerPanel.repaint();
        getParent().repaint();
    }

    /**
     * Label title: null gives Rozvrh, a named entity gives its name, and anything else gives its
     * filter caption passed through StringUtils.omezDelku with 20.
     */
    private String getTitulekEntity(SearchableToRozvrh item) {
        if (item == null) {
            return "Rozvrh";
        } else {
            return (item instanceof EntitySearchableToRozvrh) ? ((EntitySearchableToRozvrh)item).getNazev() : StringUtils.omezDelku(item.getFilterCaption(), 20);
        }
    }

    /**
     * First adds one undo entry holding the current editor view, then suppresses further entries
     * while the timetable changes; finally restores the previous flag, even if loading fails.
     * Choosing the parent label runs the shared return listener with a null event. Otherwise the
     * old label goes back to the normal color, and a non-null new one is marked, scrolled to and
     * loaded.
     */
    public void changeSelectionTo(JDataLabel newLabel) {
        // VYPNI v undo ukladani vsech zmen v editor view, ale nastav posledni informaci o navratu
        REUndoManager reUndoManager = toolRozvrh.getReUndoManager();
        reUndoManager.addOperation(new UndoEditorViewChanged("Změna zobrazení", new EditorView(true)));
        boolean nepridavatStav = reUndoManager.nastavTedNepridavatPolozky(true);
        try {
            if (parentRozvrhLabel.equals(newLabel)) {
                // o uroven vys
                RoakceUtils.navratVnorenyRozvrhListener.actionPerformed(null);
            } else {
                JDataLabel selected = getSelected();
                if (selected != null) {
                    selected.setForeground(GUIConstants.NALEZENE_ZAZNAMY_COLOR); // oznacim puvodni jako nekliknuty
                }
                if (newLabel != null) {
                    newLabel.setForeground(Color.RED); // oznaceni noveho vyberu
                    setSelected(newLabel);
                    toolRozvrh.nastavRozvrhDleItem((SearchableToRozvrh)newLabel.getData());
                }
            }
        } finally {
            reUndoManager.nastavTedNepridavatPolozky(nepridavatStav);
        }
    }

    /**
     * Only the sign of oKolik matters. The selection moves one label along the inner panel's
     * component order, which is the order the labels were added, and stays put at either end. With
     * nothing selected, a positive value picks the first label and zero or negative picks the
     * last. The casts hold because the inner panel only receives JDataLabels.
     */
    public void posunSelection(int oKolik) {
        JDataLabel selected = getSelected();
        if (selected != null) {
            Component[] components = innerPanel.getComponents();
            int i = 0;
            for (Component comp : components) {
                if (comp == selected) {
                    if (oKolik > 0 && i < components.length-1) {
                        changeSelectionTo((JDataLabel)components[i+1]);
                    }
                    if (oKolik < 0 && i > 0) {
                        changeSelectionTo((JDataLabel)components[i-1]);
                    }
                    break; // konec hledani
                }
                i++;
            }
        } else {
            // zkus vybrat novou selection
            Component[] components = innerPanel.getComponents();
            if (components != null && components.length > 0) {
                int i = (oKolik > 0) ? 0 : components.length-1;
                changeSelectionTo((JDataLabel)components[i]);
            }
        }
    }

    public void clear() {
        setNalezeneEntity(new NalezeneEntity());
    }

    public JPanel getInnerPanel() {
        return innerPanel;
    }

    // pouze referencni nastaveni
    public void setParentRozvrhPanel(JPanel parentRozvrhPanel) {
        this.parentRozvrhPanel = parentRozvrhPanel;
    }

    public void setParentRozvrhLabel(JDataLabel parentRozvrhLabel) {
        this.parentRozvrhLabel = parentRozvrhLabel;
    }

    /**
     * Drops the entities that are no longer valid in the new period and rebuilds; any exception
     * empties the panel instead.
     */
    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        try {
            nalezeneEntity.vyhodNeplatneVObdobi();
            nalezeneEntityChanged();
        } catch (Exception e) {
            clear();
        }
    }

    private MouseWheelListener mouseWheelListener = new MouseWheelListener() {
        @Override
        public void mouseWheelMoved(MouseWheelEvent e) {
            // The wheel rotation sign decides the direction of the selection move. The move loads a
            // timetable, so it runs after this dispatch, outside the AWT tree lock that the dispatch
            // to this ancestor holds and that the background tasks' cursor change waits for.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    toolRozvrh.posunSelection(e.getWheelRotation());
                }
            });
        }
    };
}
