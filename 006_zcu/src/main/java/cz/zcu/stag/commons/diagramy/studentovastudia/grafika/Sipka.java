/*
 * Draws a straight arrow with a small dot at its start and a triangular head at its end, choosing
 * the head's shape from the direction the arrow points. When a label is set, it returns a blue
 * Kolecko of radius 10 at the arrow's midpoint as an extra element. Fields are protected so
 * SipkaPerioda can paint with the same colour, stroke and endpoints. The endpoints have setters,
 * so an arrow can be moved after it is created.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Sipka extends GrafickyPrvek {

    protected Color barva;
    protected Stroke vlastnosti = new BasicStroke(1);
    /**
     * text v kolecku uprostred sipky
     */
    protected String text;

    public Sipka(int startX, int startY, int endX, int endY, Color barva, String text, Stroke vlastnosti) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.barva = barva;
        this.text = text;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        Paint[] dodatecnyPrvek = null;

        g2.setStroke(vlastnosti);
        g2.setColor(barva);

        // A 3x3 dot centred on the start point marks where the arrow begins.
        g2.fillOval(startX - 1, startY - 1, 3, 3);
        g2.drawLine(startX, startY, endX, endY);
        // Only exactly horizontal arrows get sideways heads. Any arrow whose end is higher gets
        // the upward head, whatever its x direction. Everything else falls to the downward head,
        // including a zero-length arrow. The rightward head spans endX+1 to endX+6, so its tip is
        // 6 px beyond endX; the leftward tip lands at endX-4.
        if (startY == endY && startX < endX) {
            /**
             * Ak ide šipka na X doprava
             */
            g2.fillPolygon(new int[]{endX + 1, endX + 1, endX + 1 + 5}, //X
                    new int[]{endY - 4, endY + 4, endY}, //Y
                    3); //počet bodov polygonu

        } else if (startY == endY && startX > endX) {
            /**
             * Kreslíme na X doľava
             */
            g2.fillPolygon(new int[]{endX + 1, endX + 1, endX + 1 - 5}, //X
                    new int[]{endY - 4, endY + 4, endY}, //Y
                    3); //počet bodov polygonu
        } else if (startY > endY) {
            /**
             * Kreslíme hore
             */
            g2.fillPolygon(new int[]{endX + 1, endX + 1 - 5, endX + 1 + 5}, //X
                    new int[]{endY - 3, endY + 5, endY + 5}, //Y
                    3); //počet bodov polygonu
        } else {
            /**
             * Kreslíme dole
             */
            g2.fillPolygon(new int[]{endX - 4, endX, endX + 4}, //X
                    new int[]{endY, endY + 6, endY}, //Y
                    3); //počet bodov polygonu
        }

        if (text != null) {
            dodatecnyPrvek = new Paint[1];
            // Size -1 keeps the current font for the circle's label, and the null stroke gives the
            // circle Kolecko's one-pixel outline.
            dodatecnyPrvek[0] = new Kolecko(getStredPrvkuX(),
                    getStredPrvkuY(), 10, new Color(102, 204, 255), text, -1, null);//modra
        }
        return dodatecnyPrvek;
    }

    @Override
    public int getMaxX() {
        // Matches the tip of the rightward head; heads pointing other ways end elsewhere.
        return endX + 1 + 5;
    }

    @Override
    public int getMaxY() {
        return endY + 5;
    }

    @Override
    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    @Override
    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    @Override
    public int getEndX() {
        return endX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public Color getBarva() {
        return barva;
    }

    public void setBarva(Color barva) {
        this.barva = barva;
    }

    public Stroke getVlastnosti() {
        return vlastnosti;
    }

    public void setVlastnosti(Stroke vlastnosti) {
        this.vlastnosti = vlastnosti;
    }

    @Override
    public int getStredPrvkuX() {
        // Rounds down toward the smaller coordinate whichever end is the start: x values 10 and 31
        // give 20 in either order.
        return (startX < endX) ? startX + ((endX - startX) / 2) : endX + ((startX - endX) / 2);
    }

    @Override
    public int getStredPrvkuY() {
        return (startY < endY) ? startY + ((endY - startY) / 2) : endY + ((startY - endY) / 2);
    }
}
