/*
 * Draws a connector that leaves the start point horizontally, takes a middle segment across to the
 * end row, enters the end point horizontally, and finishes with a filled arrowhead. The default
 * stroke is two pixels thick. posunStart and posunEnd set the lengths of the two horizontal stubs.
 * Painting never returns extra elements.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Prestup extends GrafickyPrvek {

    private int posunStart;
    private int posunEnd;
    private Color barva;
    private Stroke vlastnosti = new BasicStroke(2);

    public Prestup(int startX, int startY, int endX, int endY, Color barva, Stroke vlastnosti, int posunStart, int posunEnd) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.barva = barva;
        this.posunStart = posunStart;
        this.posunEnd = posunEnd;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        g2.setStroke(vlastnosti);
        g2.setColor(barva);

        // Example: start (0,10), end (100,50), posunStart 20 and posunEnd 15 give the path (0,10)
        // -> (20,10) -> (85,50) -> (100,50).
        int xPoints[] = new int[]{startX, startX + posunStart, endX - posunEnd, endX};
        int yPoints[] = new int[]{startY, startY, endY, endY};

        g2.drawPolyline(xPoints, yPoints, xPoints.length);
        // The triangle's tip sits on the end point and its base is 5 px to the left, from endY-5
        // to endY+5, so it points right.
        g2.fillPolygon(new int[]{endX, endX - 5, endX - 5}, new int[]{endY, endY - 5, endY + 5}, 3);

        return null;
    }

    @Override
    public int getMaxX() {
        return startX + posunStart;
    }

    @Override
    public int getMaxY() {
        // The +5 covers the lower corner of the arrowhead base.
        return endY + 5;
    }

    @Override
    public int getStartX() {
        return startX;
    }

    @Override
    public int getStartY() {
        return startY;
    }

    @Override
    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    public int getPosunStart() {
        return posunStart;
    }

    public int getPosunEnd() {
        return posunEnd;
    }

    public Color getBarva() {
        return barva;
    }

    public Stroke getVlastnosti() {
        return vlastnosti;
    }
}
