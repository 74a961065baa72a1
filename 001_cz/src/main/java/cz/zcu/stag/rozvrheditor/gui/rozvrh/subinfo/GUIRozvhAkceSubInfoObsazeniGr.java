/*
 * Shows occupancy against plan as a horizontal bar, with the same "obsazeni / plan" text as the
 * text form. paintWidget draws a 32 px bar at the top of the widget. paintToGraphics draws a 48 px
 * bar centred vertically in the given table cell. Both paths use paintTo, which restores the
 * colour and paint it changes.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Scene;

/**
 * Obsazenost ve forme jezdce
 */
public class GUIRozvhAkceSubInfoObsazeniGr extends GUIRozvhAkceSubInfo {

    private static final int MY_WIDTH_GRAFICKA = 32;
    private static final int MY_WIDTH_TABULKA = 48;
    private static final int MY_HEIGHT = 8;
    /**
     * The table minimum adds room around the 48 x 8 bar: 52 x 10.
     */
    private static final Dimension MY_MINIMUM_DIM_TABLE = new Dimension(MY_WIDTH_TABULKA + 4, MY_HEIGHT + 2);

    public GUIRozvhAkceSubInfoObsazeniGr(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        return new SubInfo(roakce.getObsazeni() + " / " + (roakce.getPlan() == null ? "?" : roakce.getPlan() ));
    }

    @Override
    protected void paintWidget() {
        paintTo(getGraphics(), getClientArea(), 0, MY_WIDTH_GRAFICKA);
    }

    private void paintTo(Graphics2D graphics, Rectangle rect, int addY, int myWidth) {
        Color oldColor = graphics.getColor();
        graphics.setColor(Color.BLACK);

        // Centres the bar when the area is wider; e.g. width 40 and bar 32 give an offset of 4.
        int x = rect.x + (rect.width - myWidth)/2; // vycentrovani pokud sirsi
        int y = rect.y + addY;

        graphics.drawRect(x, y, myWidth, MY_HEIGHT);
        Paint oldPaint = graphics.getPaint();

        // A null plan counts as 0, giving an empty green bar.
        float proc = roakce.getPlan() == null ? 0 : ((float)roakce.getObsazeni()) / roakce.getPlan();

        graphics.setPaint(Color.WHITE);
        graphics.fillRect(x + 1, y + 1, myWidth - 1,  MY_HEIGHT - 1);
        // Below 75 % green, below 90 % orange, otherwise red; e.g. 18 / 24 = 0.75 is orange.
        graphics.setPaint(proc < 0.75f ? Color.GREEN : (proc < 0.9f ? Color.ORANGE : Color.RED));
        // In the 32 px widget, 0.75 fills round(31 * 0.75) = 23 px inside the frame.
        graphics.fillRect(x + 1, y + 1, Math.round((myWidth - 1) * proc),  MY_HEIGHT - 1);


        graphics.setPaint(oldPaint);
        graphics.setColor(oldColor);
    }

    @Override
    public boolean supportCustomComponentPaint() {
        return true;
    }

    @Override
    public Dimension getMinimumCustomPaintDimension() {
        return MY_MINIMUM_DIM_TABLE;
    }

    @Override
    public void paintToGraphics(Graphics2D graphics, Rectangle bounds) {
        // (bounds.height - 8) / 2 centres the bar vertically; a 20 px cell gives an offset of 6.
        paintTo(graphics, bounds, (bounds.height - MY_HEIGHT) /2, MY_WIDTH_TABULKA);
    }

    @Override
    public int getMinimumWidth() {
        return MY_WIDTH_GRAFICKA;
    }

    @Override
    public int setMyBounds(int startY, int width) {
        setPreferredLocation(new Point(0, startY));
        int height = MY_HEIGHT;
        setPreferredSize(new Dimension(width, height));
        // The height is always the bar height, so e.g. startY 10 returns 18.
        return startY + height;
    }
}
