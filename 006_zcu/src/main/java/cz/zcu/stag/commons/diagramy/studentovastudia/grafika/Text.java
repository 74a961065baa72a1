/*
 * Draws a string at a baseline point in a given colour, optionally at a fixed size and optionally
 * turned a quarter turn to read vertically. Afterwards it restores the font it found on the
 * graphics. Its extent is estimated from character counts rather than font metrics. The other
 * shapes here create Text instances for their labels.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Stroke;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public class Text extends GrafickyPrvek {

    private String text;
    private Color barva;
    private Stroke vlastnosti = new BasicStroke(1);
    private int size = -1;
    private boolean svisle = false;

    public Text(String text, int startX, int startY, Color barva, Stroke vlastnosti, int size, boolean svisle) {
        this.text = text;
        this.startX = startX;
        this.startY = startY;
        this.barva = barva;
        this.size = size; //-1 default
        this.svisle = svisle;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        // fpom keeps the incoming font so the final setFont can restore it; the colour and stroke
        // set here are not restored.
        Font fpom = g2.getFont();
        Font f = g2.getFont();
        g2.setStroke(vlastnosti);
        GraphicsEnvironment.getLocalGraphicsEnvironment();

        //pri -1 zostava velkost aktualneho fontu
        if (size != -1) {
            g2.setFont(new Font(f.getName(), f.getStyle(), size));
        }

        g2.setColor(barva);

        if (svisle) {
            AffineTransform fontAT = new AffineTransform();
            // In screen coordinates y grows downward, so a rotation of pi/2 turns the text
            // clockwise and it reads top to bottom.
            fontAT.rotate(Math.PI / 2);
            Map atributy = new HashMap();

            if (size != -1) {
                atributy.put(TextAttribute.SIZE, (float) size);
            }

            atributy.put(TextAttribute.TRANSFORM, fontAT);
            // The vertical font is derived from the original font, so its size comes only from the
            // SIZE attribute, not from the setFont above.
            Font theDerivedFont = f.deriveFont(atributy);
            g2.setFont(theDerivedFont);
        }

        g2.drawString(text, startX, startY);
        g2.setFont(fpom);//reset na povodny font
        return null;
    }

    @Override
    public int getMaxX() {
        int maxLength = 0;
        // Width is estimated at 6 px per character of the longest line: "ab\nabcd" gives
        // startX+24. text must be non-null here and when painting.
        String[] pole = text.split("\n");
        for (int i = 0; i < pole.length; i++) {
            if (pole[i].length() > maxLength) {
                maxLength = pole[i].length();
            }
        }
        return startX + (maxLength * 6);
    }

    @Override
    public int getMaxY() {
        return startY + 5;
    }

    @Override
    public String toString() {
        return "Text - " + text;
    }
}
