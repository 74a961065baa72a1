/*
 * Draws a horizontal brace from startX to endX that hangs down from startY, with a downward point
 * at the midpoint 12 px below. endY is stored, but the shape uses only startY.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Svorka extends GrafickyPrvek {

    private Color barva;
    private Stroke vlastnosti = new BasicStroke(2);

    public Svorka(int startX, int startY, int endX, int endY, Color barva, Stroke vlastnosti) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.barva = barva;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        g2.setStroke(vlastnosti);
        g2.setColor(barva);

        // For startX 0 and endX 100 the x points are 0, 7, 44, 50, 56, 93, 100. They stay in
        // left-to-right order only while endX - startX is at least 26.
        int stredX = startX + ((endX - startX) / 2);
        g2.drawPolyline(new int[]{startX, startX + 7, (stredX - 6), stredX, (stredX + 6), endX - 7, endX}, //X
                new int[]{startY, startY + 7, startY + 7, startY + 12, startY + 7, startY + 7, startY}, //Y
                7); //počet bodov

        return null;
    }

    @Override
    public int getMaxX() {
        return endX;
    }

    @Override
    public int getMaxY() {
        return startY + 12;
    }
}
