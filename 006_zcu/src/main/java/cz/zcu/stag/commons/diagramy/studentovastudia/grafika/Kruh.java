/*
 * Outlines a circle in the chosen colour and stroke around stredX/stredY without filling it. Any
 * label comes back as a separate white Text element near the centre. Layout, label offsets, extent
 * and movement are the same as in Kolecko; only the unfilled single-colour outline differs.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Kruh extends GrafickyPrvek {

    private String text;
    private Color barva;
    private Stroke vlastnosti = new BasicStroke(1);
    private int polomer;
    private int stredX;
    private int stredY;
    private int velikostTextu;

    public Kruh(int stredX, int stredY, int polomer, Color barva, String text, int velikostTextu, Stroke vlastnosti) {
        this.stredX = stredX;
        this.stredY = stredY;
        this.polomer = polomer;
        this.text = text;
        this.barva = barva;
        this.velikostTextu = velikostTextu;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        Paint[] dodatecnyPrvek = null;

        g2.setStroke(vlastnosti);
        g2.setColor(barva);
        // Only the outline is drawn, so whatever was painted underneath shows through inside the
        // circle.
        g2.drawOval(stredX - polomer, stredY - polomer, polomer * 2, polomer * 2);

        if (text != null) {
            //upravime podla textu
            int startTextX = stredX - (text.length() / 2 * 7) - 3;
            // With integer division, a two-character label ends up at stredX-6 (stredX-7-3+4).
            // One- and three-character labels start at stredX-3 and stredX-10.
            if (text.length() == 2) {
                startTextX += 4;
            }

            int startTextY = stredY + 4;
            dodatecnyPrvek = new Paint[1];
            dodatecnyPrvek[0] = new Text(text, startTextX, startTextY, Color.white, null, velikostTextu, false);
        }

        return dodatecnyPrvek;
    }

    @Override
    public int getMaxX() {
        return stredX + polomer;
    }

    @Override
    public int getMaxY() {
        return stredY + polomer;
    }

    @Override
    public void posunX(int posun) {
        // Only the centre is stored, so moving it also moves the circle, its label and its
        // reported extent the next time they are computed.
        stredX += posun;
    }

    @Override
    public void posunY(int posun) {
        stredY += posun;
    }
}
