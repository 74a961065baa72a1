/*
 * A Sipka variant with no label and no start dot. It draws the plain line and puts a filled
 * upward-pointing triangle on the start point instead of a head at the end.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class SipkaPerioda extends Sipka {

    public SipkaPerioda(int startX, int startY, int endX, int endY, Color barva, Stroke vlastnosti) {
        super(startX, startY, endX, endY, barva, null, vlastnosti);
    }

    @Override
    public Paint[] paintPrvek(Graphics2D g2) {
        g2.setStroke(vlastnosti);
        g2.setColor(barva);
        g2.drawLine(startX, startY, endX, endY);

        // Painting leaves the graphics set to a one-pixel stroke. The triangle's tip is on the
        // start point, and its 10 px wide base lies 4 px below it.
        g2.setStroke(new BasicStroke(1));
        g2.fillPolygon(new int[]{startX, startX - 5, startX + 5}, //X
                new int[]{startY, startY + 4, startY + 4}, //Y
                3); //počet bodov polygonu

        return null;
    }

    @Override
    public int getMaxX() {
        return startX + 5;
    }

    @Override
    public int getMaxY() {
        return endY;
    }

    @Override
    public String toString() {
        return "SipkaPerioda";
    }
}
