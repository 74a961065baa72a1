/*
 * Draws a straight segment between two points in a given colour and stroke. When a label is set,
 * it does not draw the label itself but hands back one black Text element of size 8 placed near
 * the end point. Its reported extent on each axis is the larger of the two endpoint coordinates.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Cara extends GrafickyPrvek {

    private String text;

    private Color barva;

    private Stroke vlastnosti = new BasicStroke(1);

    public Cara(int startX, int startY, int endX, int endY, Color barva, String text, Stroke vlastnosti) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.barva = barva;
        this.text = text;

        // A null stroke keeps the one-pixel default from the field initializer.
        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        Paint[] dodatecnyPrvek = null;

        g2.setStroke(vlastnosti);
        g2.setColor(barva);
        g2.drawLine(startX, startY, endX, endY);

        if (text != null) {
            // Shifts the label left by 7 px for every two characters, using integer division:
            // "abcd" and "abcde" both start 14 px left of endX.
            int startTextX = endX - (text.length() / 2 * 7);
            int startTextY = endY + 3;
            dodatecnyPrvek = new Paint[1];
            dodatecnyPrvek[0] = new Text(text, startTextX, startTextY, Color.black, null, 8, false);
        }

        return dodatecnyPrvek;
    }

    @Override
    public int getMaxX() {
        return (startX > endX) ? startX : endX;
    }

    @Override
    public int getMaxY() {
        return (startY > endY) ? startY : endY;
    }
}
