/*
 * Draws one scheduled event (RozvrhovaAkce) as a rounded box in a NetBeans Visual Library scene
 * and lays out its stacked sub-info child widgets. The constructor registers the widget with its
 * GUIRozvrhAkce and builds the children from the current display settings. It then computes
 * minimum width and height and attaches interaction actions, which depend on the read-only and
 * space-time flags. paintWidget picks background and border colors from the hover, selection,
 * collision, fictitious and read-only states. It then paints a column-wrapping grid of check
 * symbols, group and icon markers, and a forbidden-list triangle; setMyBounds re-stacks the
 * children on resize, and removeFromRozvrh undoes the constructor's registration.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYRadekWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.SharedActions;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.groups.GUIGroup;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.layout.AbsoluteLayout;
import org.springframework.util.Assert;

public class GUIRozvrhAkceWidget extends Widget {

    /**
     * Row the box sits on; set from outside through setRadekWidget and cleared to null by
     * removeFromRozvrh, so it can be null before placement or after removal.
     */
    private OsaYRadekWidget radekWidget;
    private final GUIRozvrhAkce guiAkce;
    /**
     * Event captured once in the constructor and used by paintWidget and createSubInfo; getRoakce
     * instead asks guiAkce on every call.
     */
    private final RozvrhovaAkce roakce;
    /**
     * Sub-info widgets filled by the display settings in createSubInfo and stacked top to bottom
     * in list order by the layout methods.
     */
    private final List<GUIRozvhAkceSubInfo> childs = new ArrayList<GUIRozvhAkceSubInfo>(8);
    private final GUIRozvrhManager guiRozvrhManager;
    /**
     * Derived values; only createSubInfo or a direct computeMinimumWidth call recalculates them.
     */
    private int minimumWidth;
    private int minimumHeight;
    /**
     * Floors applied after measuring the children, so an empty or tiny box is still at least 20
     * pixels wide and 40 high.
     */
    private static final int MINIMUM_HEIGHT = 40;
    private static final int MINIMUM_WIDTH = 20;
    private static final BufferedImage SKRA_IMAGE;
    private static final BufferedImage ZACATEK_SEMESTRU_JINY_IMAGE;
    private static final BufferedImage KONEC_SEMESTRU_JINY_IMAGE;
    private static final BufferedImage JEDNORAZOVA;

    static {
        // Icons are loaded once at class initialization from the classpath; an IOException is
        // rethrown as a RuntimeException, so a read failure makes the class fail to initialize.
        try {
            SKRA_IMAGE = ImageIO.read(GUIRozvrhAkceWidget.class.getResource("/icons/skra.png"));
        } catch (IOException e) {
            throw new RuntimeException("Image missing!", e);
        }

        try {
            ZACATEK_SEMESTRU_JINY_IMAGE = ImageIO.read(GUIRozvrhAkceWidget.class.getResource("/icons/semestr-zacatek-jiny.png"));
        } catch (IOException e) {
            throw new RuntimeException("Image missing!", e);
        }

        try {
            KONEC_SEMESTRU_JINY_IMAGE = ImageIO.read(GUIRozvrhAkceWidget.class.getResource("/icons/semestr-konec-jiny.png"));
        } catch (IOException e) {
            throw new RuntimeException("Image missing!", e);
        }

        try {
            JEDNORAZOVA = ImageIO.read(GUIRozvrhAkceWidget.class.getResource("/icons/jednorazova.png"));
        } catch (IOException e) {
            throw new RuntimeException("Image missing!", e);
        }
    }

    public GUIRozvrhAkceWidget(GUIRozvrhAkce guiAkce) {
        super(guiAkce.getGuiRozvrhManager().getGuiPanelRozvrh().getScene());
        Assert.notNull(guiAkce, "GUIRoakce nesmi byt null!");
        this.guiAkce = guiAkce;
        this.roakce = guiAkce.getRoakce();
        this.guiRozvrhManager = guiAkce.getGuiRozvrhManager();

        // Registration in the owner's widget list; removeFromRozvrh removes the same entry, so the
        // two must stay paired.
        guiAkce.getWidgets().add(this);

        setLayout(new AbsoluteLayout());
        // createSubInfo also computes the minimum sizes, so getMinimumWidth and getMinimumHeight
        // are valid as soon as construction ends.
        createSubInfo();
        addActions();
    }

    /**
     * An event with read-only time gets no resize action. An event displayed as a space-time event
     * gets none of hover, move, the manager's shared mouse adapter or pan.
     */
    private void addActions() {
        if (!getRoakce().isReadOnlyCas()) {
            getActions().addAction(SharedActions.ROAKCE_RESIZE_ACTION);
        }
        if (!getRoakce().isZobrazenaCasoprostorovaUdalost()) {
            getActions().addAction(SharedActions.ROAKCE_HOVER_ACTION);
            getActions().addAction(SharedActions.ROAKCE_MOVE_ACTION);
            getActions().addAction(guiRozvrhManager.getRoakceMouseAdapter());
            getActions().addAction(ActionFactory.createPanAction());
        }
    }

    /**
     * Uses the standard check font and shifts the baseline up by that font's descent for this
     * symbol, so the glyph sits centered in the circle.
     */
    private boolean paintKontrolaSymbol(Graphics2D gr, String symbol, Color color, Color bgColor, Point pozice, int widgetHeight) {
        float descent = GUIConstants.KONTROLA_CIRCLE_FONT.getLineMetrics(symbol, GUIConstants.FONT_RENDER_CONTEXT).getDescent();

        return paintKontrolaSymbol(gr, symbol, color, bgColor, pozice, widgetHeight, GUIConstants.KONTROLA_CIRCLE_FONT, -(int) descent);
    }

    /**
     * Draws one 14-pixel circled symbol at grid cell pozice and advances pozice in place, so
     * successive calls fill a column downward and then wrap to the next one. It returns false
     * without drawing when the last column allowed by the program settings is full, and callers
     * stop painting at that point.
     */
    private boolean paintKontrolaSymbol(Graphics2D gr, String symbol, Color color, Color bgColor, Point pozice, int widgetHeight, Font font, int addY) {
        final int DIAMETER = 14;
        final int GAP = 2;

        // Each cell is 16 pixels (diameter plus gap) after a 2-pixel margin, so cell (1,2) starts
        // at x = 2 + 16 = 18 and y = 2 + 32 = 34.
        int x = GAP + pozice.x * (DIAMETER + GAP);
        int y = GAP + pozice.y * (DIAMETER + GAP);

        // A cell fits only while y is at most the height minus 16. In a 40-pixel box, rows at y 2
        // and 18 fit, but the third row at y 34 does not, so that symbol moves to the top of the
        // next column.
        if (y > widgetHeight - DIAMETER - GAP) {
            //novy sloupecek
            if (pozice.x >= CommonProgramSettings.getInstance().getKontrolyPocetSloupecku() - 1) {
                return false; //nema dalsi prostor
            }

            pozice.x++;
            pozice.y = 0; //zpet na prvni radek

            x = GAP + pozice.x * (DIAMETER + GAP);
            y = GAP + pozice.y * (DIAMETER + GAP);
        }

        gr.setColor(bgColor);
        gr.fillOval(x, y, DIAMETER, DIAMETER);
        gr.setColor(Color.BLACK);
        gr.drawOval(x, y, DIAMETER, DIAMETER);

        gr.setColor(color);
        gr.setFont(font);

        int heightPismo = MyWidgetUtils.getTextHeight(symbol, font);
        int widthPismo = MyWidgetUtils.getTextWidth(symbol, font);
        // The symbol is centered horizontally with a one-pixel nudge right. Its baseline sits at
        // the circle's vertical center plus half the text height, adjusted by addY.
        gr.drawString(symbol, x + (DIAMETER - widthPismo) / 2 + 1, y + (DIAMETER + heightPismo) / 2 + addY);
        pozice.y++;

        return true;

    }

    /**
     * Client area inset by one pixel on each side and anchored at (1,1); a 100 by 40 area yields
     * (1, 1, 98, 38).
     */
    public Rectangle getMyClippingArea() {
        Rectangle clientArea = getClientArea();
        return new Rectangle(1, 1,
                clientArea.width - 2, clientArea.height - 2);
    }

    @Override
    protected void paintWidget() {
        Graphics2D gr = getGraphics();

        // This mode is active only when the layers carry an override transparency and this event
        // is shown in collision space. The composite is then swapped, and the saved one is
        // restored at the end of painting.
        boolean praveJeZobrazenKolizniProstor = guiRozvrhManager.getLayers().getOverrideTransparency() != null
                && getRoakce().isZobrazenKolizniProstor();

        Composite backupComposite = null;
        if (praveJeZobrazenKolizniProstor) {
            backupComposite = gr.getComposite();
            if (getParentWidget() instanceof GUIRozvrhLayer) {
                gr.setComposite(((GUIRozvrhLayer) getParentWidget()).getComposite());
            } else {
                gr.setComposite(GUIConstants.NORMAL_COMPOSITE);
            }
        }


        Color bgColor = guiAkce.getNormalBackgroundColor();
        Kolize kolize = guiAkce.getKolize();
        Rectangle clientArea = getClientArea();
        Color backupColor = gr.getColor();

        // A null Kolize means no collision. Otherwise the collision must be flagged and its
        // priority number at most the configured error priority: with a setting of 3, priority 2
        // is painted as a collision and priority 4 is not.
        int kolizePriority = kolize == null ? 0 : kolize.getPriority();
        final boolean isKolize = kolize != null && kolize.isKolize()
                && kolizePriority <= guiRozvrhManager.getCommonProgramSettings().getChybovaPrioritaKolize();

        // Background precedence is hover, then selection, then normal. Within each branch the
        // collision color replaces the ordinary one, and a fictitious event finally overrides
        // both.
        if (!guiAkce.isHovered()) {
            if (!guiAkce.isVybrana()) {
                if (!isKolize) {
                    bgColor = guiAkce.getNormalBackgroundColor();
                    // The normal background is replaced by the layer color when the event has a
                    // layer whose color is not null.
                    if (guiAkce.getLayer() != null) {
                        if (guiAkce.getLayer().getLayerColor() != null) {
                            bgColor = guiAkce.getLayer().getLayerColor();
                        }
                    }
                } else {
                    bgColor = guiRozvrhManager.getLayers().getLayerKolize().getLayerColor();
                }

                if (roakce.isFiktivni()) {
                    bgColor = GUIConstants.ROAKCE_FIKTIVNI_BG_COLOR;
                }
            } else {
                if (!isKolize) {
                    bgColor = GUIConstants.ROAKCE_SELECTED_BG;
                } else {
                    // A selected colliding event blends the collision layer color with the
                    // selection color.
                    bgColor = GUIConstants.colorPrumer(guiRozvrhManager.getLayers().getLayerKolize().getLayerColor(),
                            GUIConstants.ROAKCE_SELECTED_BG);
                }

                if (roakce.isFiktivni()) {
                    bgColor = GUIConstants.ROAKCE_SELECTED_BG;
                }
            }
        } else {
            if (!isKolize) {
                bgColor = GUIConstants.ROAKCE_HOVER_BG;
            } else {
                bgColor = GUIConstants.ROAKCE_HOVER_KOLIZE_BG;
            }

            if (roakce.isFiktivni()) {
                bgColor = GUIConstants.ROAKCE_HOVER_BG;
            }
        }

        gr.setColor(bgColor);
        gr.fillRoundRect(0, 0, clientArea.width, clientArea.height, 10,
                10);


        // Border color starts as the selection color or black and is then overwritten in turn by
        // collision, read-only and fictitious, so the last applicable rule wins. The stroke
        // changes only for read-only or fictitious events and is restored right after the border.
        Color borderColor = guiAkce.isVybrana() ? GUIConstants.ROAKCE_SELECTED_BORDER : Color.BLACK;
        if (isKolize) {
            borderColor = GUIConstants.ROAKCE_KOLIZE_FG;
        }

        Stroke backupStroke = gr.getStroke();
        if (roakce.isReadOnlyCas()) {
            gr.setStroke(GUIConstants.ROAKCE_READONLY_STROKE);
            borderColor = GUIConstants.ROAKCE_READONLY_BORDER_COLOR;
        }

        if (roakce.isFiktivni()) {
            gr.setStroke(GUIConstants.ROAKCE_FIKTIVNI_STROKE);
            borderColor = GUIConstants.ROAKCE_FIKTIVNI_BORDER_COLOR;
        }
        gr.setColor(borderColor);
        gr.drawRoundRect(0, 0,
                clientArea.width, clientArea.height,
                10, 10);

        gr.setStroke(backupStroke);

        Font backupFont = gr.getFont();

        // One grid cursor is shared by the changed marker, collision icons, per-event check icons
        // and per-subject check icons, so they pack into one grid in that order.
        Point kontrolaPozice = new Point(0, 0);

        //paluba symbolu kontrol
        if (roakce.isChanged()) {
            // A changed event gets an asterisk first, in cell (0,0), with its own font and a fixed
            // two-pixel upward shift instead of the descent-based one.
            paintKontrolaSymbol(gr, "*", Color.BLACK, GUIConstants.ROAKCE_CHANGED_COLOR, kontrolaPozice, clientArea.height,
                    GUIConstants.ROAKCE_CHANGED_FONT, -2);
        }


        int i;


        //kolize
        if (kolize != null) {
            // Collision types are indices 0 to 7. Each type present in the Kolize and enabled in
            // ZOBRAZOVAT_IKONKU_U_RA draws the symbol supplied by the manager, and painting stops
            // at the first one that no longer fits.
            for (i = 0; i < 8; i++) {
                if (REKontrolyManager.ZOBRAZOVAT_IKONKU_U_RA[i] && kolize.containsTypKolize(i)) {
                    KontrolaKolize kolizeInfo = REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp(i);
                    if (!paintKontrolaSymbol(gr, kolizeInfo.getSymbolKontroly(), Color.WHITE, kolizeInfo.getColor(),
                            kontrolaPozice, clientArea.height)) {
                        break;
                    }
                }
            }
        }

        // kontroly
        REKontrolyManager kontrolyManager = REStaticAccess.getInstance().getReKontrolyManager();
        // One flag per check type, indexed by getTypKontroly, so several result items of the same
        // type on this event draw only one symbol.
        boolean[] uzByla = new boolean[kontrolyManager.getPocetKontrol()];

        List<ObecnaKontrolaResultItem> itemsByRozvrhovaAkce = kontrolyManager.getKontrolaResult().getItemsByRozvrhovaAkce(roakce);
        for (ObecnaKontrolaResultItem kontrolaResultItem : itemsByRozvrhovaAkce) {
            final int typKontroly = kontrolaResultItem.getKontrola().getTypKontroly();
            if (!REKontrolyManager.ZOBRAZOVAT_IKONKU_U_RA[typKontroly]) {
                continue;
            }

            if (uzByla[typKontroly]) {
                continue;
            }
            uzByla[typKontroly] = true;

            if (!paintKontrolaSymbol(
                    gr,
                    kontrolaResultItem.getKontrola().getSymbolKontroly(),
                    Color.BLACK,
                    kontrolaResultItem.getKontrola().getColor(),
                    kontrolaPozice,
                    clientArea.height)) {
                break;
            }
        }

        //predmet
        if (roakce.getPredmet() != null) {
            // Subject-level results have no per-type flag, so every displayable item draws a
            // symbol until the grid runs out of space.
            List<ObecnaKontrolaResultItem> itemsByPredmet = kontrolyManager.getKontrolaResult().getItemsByPredmet(roakce.getPredmet());
            for (ObecnaKontrolaResultItem kontrolaResultItem : itemsByPredmet) {
                final int typKontroly = kontrolaResultItem.getKontrola().getTypKontroly();
                if (!REKontrolyManager.ZOBRAZOVAT_IKONKU_U_RA[typKontroly]) {
                    continue;
                }

                if (!paintKontrolaSymbol(
                        gr,
                        kontrolaResultItem.getKontrola().getSymbolKontroly(),
                        Color.BLACK,
                        kontrolaResultItem.getKontrola().getColor(),
                        kontrolaPozice,
                        clientArea.height)) {
                    break;
                }
            }
        }

        // The font is restored here because paintKontrolaSymbol sets its own font on every call.
        gr.setFont(backupFont);

        // skra a grupy
        int yPositionGroupSkra = 5;
        if (roakce.getGrupIdno() != null) { // barva grupy
            GUIGroup group = guiRozvrhManager.getGuiGroupManager().getGroupForAkce(roakce);
            if (group != null) {
                group.paintToRectangle(gr, new Rectangle(clientArea.width - 10 - 5, yPositionGroupSkra, 10, 10));
                yPositionGroupSkra += 15;
            }

        }
        if (roakce.getSkraIdno() != null && SKRA_IMAGE != null) {

            gr.drawImage(SKRA_IMAGE, clientArea.width - 17, yPositionGroupSkra - 3, 16, 16, null);
        }

        // semestrDoJineho
        if (roakce.isJednorazova()) {
            if (JEDNORAZOVA != null && CommonProgramSettings.getInstance().getZobrazeniSettings().getAktualniZobrazeniRANastaveni().isOznacitJednorazove()) {
                gr.drawImage(JEDNORAZOVA, 0, clientArea.height - 16, 16, 16, null);
                gr.drawImage(JEDNORAZOVA, clientArea.width - 16, clientArea.height - 16, 16, 16, null);
            }
        } else if (!roakce.isCasoveAposteriorni()) {

            if (CommonProgramSettings.getInstance().getZobrazeniSettings().getAktualniZobrazeniRANastaveni().isOznacitZacatkySemestru()) {
                ObdobiTydnuSemestru obdobiTydnuSemestru = CommonProgramSettings.getInstance().getObdobiTydnuSemestru();
                if (obdobiTydnuSemestru.isTydenOdPredZacatkemSemestru(roakce.getTydenOd(), roakce.getDenZkratka())
                        && ZACATEK_SEMESTRU_JINY_IMAGE != null) {
                    gr.drawImage(ZACATEK_SEMESTRU_JINY_IMAGE, 0, clientArea.height - 16, 16, 16, null);
                }
                if (obdobiTydnuSemestru.isTydenDoPoKonciSemestru(roakce.getTydenDo(), roakce.getDenZkratka())
                        && KONEC_SEMESTRU_JINY_IMAGE != null) {
                    gr.drawImage(KONEC_SEMESTRU_JINY_IMAGE, clientArea.width - 16, clientArea.height - 16, 16, 16, null);
                }
            }

        }


        //priznak zakazaneAkceList
        ZakazanaAkceList zakazaneAkceList = roakce.getZakazaneAkce();
        // A non-empty forbidden list draws a triangle pointing left from the middle of the right
        // edge; for a 100 by 40 box the points are (100,13), (93,20) and (100,27). It is filled
        // red when getListType is true and green otherwise, and outlined in the border color.
        if (zakazaneAkceList != null && zakazaneAkceList.getItems() != null && zakazaneAkceList.getItems().size() > 0) {
            int[] xPoints = new int[]{clientArea.width, clientArea.width - 7, clientArea.width};
            int[] yPoints = new int[]{clientArea.height / 2 - 7, clientArea.height / 2, clientArea.height / 2 + 7};

            gr.setColor(zakazaneAkceList.getListType() ? Color.RED : Color.GREEN);
            gr.fillPolygon(xPoints, yPoints, 3);

            gr.setColor(borderColor);
            gr.drawPolygon(xPoints, yPoints, 3);
        }


        // Restores the color, and the composite if it was swapped, so later painting in the scene
        // is not affected.
        gr.setColor(backupColor);

        if (praveJeZobrazenKolizniProstor) {
            gr.setComposite(backupComposite);
        }
    }

    /**
     * Sets the preferred location and size and re-stacks the children at the new width; the
     * minimum sizes are not recalculated here.
     */
    public void setMyBounds(int x, int y, int width, int height) {
        setPreferredLocation(new Point(x, y));
        setPreferredSize(new Dimension(width, height));
        setSubInfoWidth(width);
    }

    /**
     * Width must be computed before height, because computeMinimumHeight lays the children out at
     * minimumWidth.
     */
    private void createSubInfo() {
        removeChildren();
        CommonProgramSettings.getInstance()
                .getZobrazeniSettings()
                .getAktualniZobrazeniRANastaveni()
                .createSubInfoForAkce(roakce, getScene(), this, childs);

        addChildren(childs);
        computeMinimumWidth();
        computeMinimumHeight();
    }

    /**
     * Also brings the event's layer to the front, if it has one, so the box is not hidden behind
     * other layers.
     */
    public void bringWidgetToFront() {
        bringToFront();
        if (guiAkce.getLayer() != null) {
            guiAkce.getLayer().bringLayerToFront();
        }
    }

    /**
     * Stacks the showing children from y 3, each one pixel below the bottom returned by its
     * setMyBounds, and records the final y with a floor of 40. Children that are not showing are
     * hidden and take no space.
     */
    private void computeMinimumHeight() {
        int startY = 3;
        for (GUIRozvhAkceSubInfo inf : childs) {
            inf.setVisible(inf.isShowing());
            if (inf.isShowing()) {
                startY = inf.setMyBounds(startY, minimumWidth) + 1;
            }
        }
        minimumHeight = startY;
        if (minimumHeight < MINIMUM_HEIGHT) {
            minimumHeight = MINIMUM_HEIGHT;
        }
    }

    /**
     * Same stacking as computeMinimumHeight, but at the given width and without updating
     * minimumHeight.
     */
    public void setSubInfoWidth(int width) {
        int startY = 3;
        for (GUIRozvhAkceSubInfo inf : childs) {
            inf.setVisible(inf.isShowing());
            if (inf.isShowing()) {
                startY = inf.setMyBounds(startY, width) + 1;
            }
        }
    }

    /**
     * Takes the widest showing child, adds 10 percent with truncation and applies a floor of 20. A
     * widest child of 50 gives 55, while one of 15 gives 16 and then 20.
     */
    public void computeMinimumWidth() {
        int w;
        minimumWidth = 0;
        for (GUIRozvhAkceSubInfo inf : childs) {
            inf.setVisible(inf.isShowing());
            if (inf.isShowing()) {
                w = inf.getMinimumWidth();
                if (w > minimumWidth) {
                    minimumWidth = w;
                }
            }
        }
        minimumWidth = (int) (minimumWidth * 1.1);

        if (minimumWidth < MINIMUM_WIDTH) {
            minimumWidth = MINIMUM_WIDTH;
        }
    }

    public int getMinimumWidth() {
        return minimumWidth;
    }

    public int getMinimumHeight() {
        return minimumHeight;
    }
    
    /**
     * Detaches the widget from its scene parent, forgets the row and unregisters from guiAkce,
     * reversing the constructor's registration.
     */
    public void removeFromRozvrh(){
        removeFromParent();
        radekWidget = null;
        guiAkce.getWidgets().remove(this);
    }

    /**
     *
     * @return vraci rozvrhManager, ke kteremu widget patri
     */
    public GUIRozvrhManager getGuiRozvrhManager() {
        return guiRozvrhManager;
    }

    /**
     * Vraci radekWidget, na kterem je widget umisten
     */
    public OsaYRadekWidget getRadekWidget() {
        return radekWidget;
    }

    /**
     * nastavi radekWidget, na kterem je widget umisten
     */
    public void setRadekWidget(OsaYRadekWidget radekWidget) {
        this.radekWidget = radekWidget;
    }

    public GUIRozvrhAkce getGuiAkce() {
        return guiAkce;
    }

    /**
     * Reads the event from guiAkce on every call rather than returning the roakce field;
     * addActions uses this accessor.
     */
    public RozvrhovaAkce getRoakce() {
        return guiAkce.getRoakce();
    }

    public Kolize getKolize() {
        return guiAkce.getKolize();
    }
}
