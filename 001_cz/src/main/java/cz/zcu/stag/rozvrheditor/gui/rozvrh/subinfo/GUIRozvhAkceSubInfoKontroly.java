/*
 * Draws a single row of small status circles for one timetable action (RozvrhovaAkce). It draws
 * them in a fixed order: a changed marker, then enabled collision types, then check results for
 * the action, then check results for its subject (Predmet). paintToGraphics owns one Point that
 * every paintKontrolaSymbol call reads and moves right. Once a circle no longer fits in MY_WIDTH,
 * painting stops and the later groups are skipped. The text part is empty and the layout height is
 * fixed.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoKontroly extends GUIRozvhAkceSubInfo {

    public static final int SIRKA_PRO_KONTROL = 4;

    /**
     * Both the circle diameter and the row height, so each symbol takes MY_HEIGHT + 2 = 16 px
     * horizontally.
     */
    public static final int MY_HEIGHT = 14;
    /**
     * With the first circle at x = 2 and a 16 px step, circles at x = 2, 18 and 34 fit; the next
     * at x = 50 needs 50 + 14 = 64 > 62 and is refused, hence three at most.
     */
    public static final int MY_WIDTH = 62; // 3 kontroly max
    private static final Dimension MY_MINIMUM_DIM_TABLE = new Dimension(MY_WIDTH, MY_HEIGHT);


    public GUIRozvhAkceSubInfoKontroly(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
        setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
    }

    /**
     * Kontroly se vykresluji graficky, textovy popis je prazdny
     */
    @Override
    public GUIRozvhAkceSubInfo.SubInfo getSubInfo(boolean forTable) {
        // The text stays empty so only the custom-painted circles carry the information.
        return new GUIRozvhAkceSubInfo.SubInfo("");
    }

    @Override
    public boolean supportCustomComponentPaint() {
        return true;
    }

    @Override
    public Dimension getMinimumCustomPaintDimension() {
        // A 62 x 14 area is exactly one row of up to three circles.
        return MY_MINIMUM_DIM_TABLE;
    }

    /**
     * Convenience overload: uses KONTROLA_CIRCLE_FONT and lifts the glyph by that font's descent
     * for this symbol, so it sits optically centred in the circle.
     */
    private boolean paintKontrolaSymbol(Graphics2D gr, String symbol, Color color, Color bgColor, Point point) {
        float descent = GUIConstants.KONTROLA_CIRCLE_FONT.getLineMetrics(symbol, GUIConstants.FONT_RENDER_CONTEXT).getDescent();
        return paintKontrolaSymbol(gr, symbol, color, bgColor, point, GUIConstants.KONTROLA_CIRCLE_FONT, -(int)descent);
    }

    /**
     * Vykreslit symbol kontroly v krouzku
     * @param point Pozice symbolu; po vykresleni se posune o krok doprava
     * @return True pokud se podarilo vykreslit, false pokud uz tam neni misto
     */
    private boolean paintKontrolaSymbol(Graphics2D gr, String symbol, Color color, Color bgColor, Point point, Font font, int addY) {
        // Checks the right edge of the new circle against MY_WIDTH only; the y position is never
        // checked.
        if (point.x + MY_HEIGHT > MY_WIDTH) // uz tam neni misto
            return false;

        int x = point.x;
        int y = point.y;

        // Fill first and outline after, so the black ring is drawn on top of the background
        // colour.
        gr.setColor(bgColor);
        gr.fillOval(x, y, MY_HEIGHT, MY_HEIGHT);
        gr.setColor(Color.BLACK);
        gr.drawOval(x, y, MY_HEIGHT, MY_HEIGHT);

        gr.setColor(color);
        gr.setFont(font);
        int heightPismo = MyWidgetUtils.getTextHeight(symbol, font);
        int widthPismo = MyWidgetUtils.getTextWidth(symbol, font);

        // Centres the glyph in the circle; e.g. width 6 and height 10 give x + 5 + 1 and y + 12 +
        // addY, the +1 being a fixed horizontal nudge.
        gr.drawString( symbol,
                x + (MY_HEIGHT - widthPismo )/2 + 1,
                y + (MY_HEIGHT + heightPismo)/2 + addY
        );

        // Mutates the caller's Point so the next call lands 2 px right of this circle; callers
        // must pass the same Point through a whole paint pass.
        point.x += MY_HEIGHT + 2;
        return true;
    }

    @Override
    public void paintToGraphics(Graphics2D gr, Rectangle bounds) {
        // Without an action there is nothing to show and the graphics are left untouched.
        if (roakce == null)
            return;

        // Starts 2 px from the left; y stays 0, so every symbol is on one row.
        Point kontrolaPozice = new Point(2,0);

        // Saved because each circle sets its own font on the shared Graphics2D.
        Font backupFont = gr.getFont();

        if (roakce.isChanged()){
            String symbol = "*";
            Color color = Color.BLACK;
            Color bgColor = GUIConstants.ROAKCE_CHANGED_COLOR;
            // Return value ignored: as the first circle it always fits (2 + 14 <= 62); it uses its
            // own font and a fixed -2 offset instead of the descent.
            paintKontrolaSymbol(gr, symbol, color, bgColor, kontrolaPozice, GUIConstants.ROAKCE_CHANGED_FONT, -2);
        }

        // Kolize u ra
        Kolize kolize = roakce.getKolize();
        if (kolize != null){
            // Collision types are visited in index order 0..POCET_KOLIZI-1, so lower indices win
            // the limited slots.
            for (int typKolize = 0; typKolize < REKontrolyManager.POCET_KOLIZI; typKolize++){
                // The same ZOBRAZOVAT_IKONKU_U_RA array gates collision types here and check types
                // below, so it must be long enough for both index ranges.
                if (!REKontrolyManager.ZOBRAZOVAT_IKONKU_U_RA[typKolize])
                    continue;
                if (kolize.containsTypKolize(typKolize)) {
                    KontrolaKolize kolizeInfo = REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp( typKolize );

                    // A false return means the row is full; returning skips every later group.
                    if (!paintKontrolaSymbol(gr, kolizeInfo.getSymbolKontroly(), Color.WHITE, kolizeInfo.getColor(), kontrolaPozice))
                        return;
                }
            }
        }

        REKontrolyManager kontrolyManager = REStaticAccess.getInstance().getReKontrolyManager();
        // Indexed by getTypKontroly(), so each check type must be below getPocetKontrol().
        boolean[] uzByla = new boolean[ kontrolyManager.getPocetKontrol() ];  // pro kontroly per RA: kazda kontrola jen jednou

        List<ObecnaKontrolaResultItem> itemsByRozvrhovaAkce = kontrolyManager.getKontrolaResult().getItemsByRozvrhovaAkce(roakce);
        for (ObecnaKontrolaResultItem kontrolaResultItem : itemsByRozvrhovaAkce) {
            int typKontroly = kontrolaResultItem.getKontrola().getTypKontroly();
            if (!REKontrolyManager.ZOBRAZOVAT_IKONKU_U_RA[typKontroly])
                continue;

            // A check type that produced several results for this action is drawn only once.
            if (uzByla[typKontroly])
                continue;
            uzByla[typKontroly] = true;


            if (!paintKontrolaSymbol(gr, kontrolaResultItem.getKontrola().getSymbolKontroly(), Color.BLACK, kontrolaResultItem.getKontrola().getColor(), kontrolaPozice))
                return;
        }

        // Subject-level results are not deduplicated, so a type can appear several times and can
        // repeat one drawn in the action group.
        if (roakce.getPredmet() != null) {

            List<ObecnaKontrolaResultItem> itemsByPredmet = kontrolyManager.getKontrolaResult().getItemsByPredmet(roakce.getPredmet());
            for (ObecnaKontrolaResultItem kontrolaResultItem : itemsByPredmet) {
                int typKontroly = kontrolaResultItem.getKontrola().getTypKontroly();
                if (!REKontrolyManager.ZOBRAZOVAT_IKONKU_U_RA[typKontroly])
                    continue;

                if (!paintKontrolaSymbol(gr, kontrolaResultItem.getKontrola().getSymbolKontroly(), Color.BLACK, kontrolaResultItem.getKontrola().getColor(), kontrolaPozice))
                    return;
            }
        }

        // obnovime font
        gr.setFont(backupFont);
    }

    @Override
    public int getMinimumWidth() {
        // Matches MY_WIDTH, the three-circle row.
        return MY_WIDTH;
    }

    @Override
    public int setMyBounds(int startY, int width) {
        setPreferredLocation(new Point(0, startY));
        // Height is fixed regardless of content; e.g. startY 20 returns 34 for the next sub-info.
        int height = MY_HEIGHT;
        setPreferredSize(new Dimension(width, height));
        return startY + height;
    }
}
