/*
 * Draws a brace: a seven-point polyline from startX to endX that drops 4 px from startY, dips to a
 * 7 px notch at the midpoint, and rises back to startY at both ends. The text is drawn centred
 * under the notch.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Trida reprezentuje svorku s popisem.
 * 
 *
 */
public class Svorka extends GrafickyPrvek {

    private Color barva;

    /**
     * This 1-pixel stroke is kept whenever the constructor receives a null stroke.
     */
    private Stroke vlastnosti = new BasicStroke(1);

    private String text;

    public Svorka(int startX, int startY, int endX, int endY, String text, 
            Color barva, Stroke vlastnosti) {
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

        g2.setStroke(vlastnosti);
        g2.setColor(barva);

        // For example, startX 100 and endX 200 give a notch at 150, with the polyline points 100,
        // 104, 147, 150, 153, 196, 200.
        int stredX = startX + ((endX-startX)/2);
        g2.drawPolyline(new int[]{startX,startX + 4, stredX -3 ,stredX,stredX+3,endX -4, endX},
                new int[]{startY,startY + 4, startY +4,startY +7,startY +4,startY +4, startY},7);

        
        // The text starts at stredX minus half its length times 5; "abcd" at stredX 150 starts at
        // 140, 17 px below startY. A null text throws NullPointerException.
        new Text(text,stredX - ((text.length()/2) * 5), startY + 17, barva, vlastnosti,10,
                false).paintPrvek(g2);

        return null;
    }

    @Override
    public int getMaxX() {
        return endX;
    }

    @Override
    public int getMaxY() {
        // The reported height is fixed at startY + 27 whatever the text, and endY is not
        // consulted.
        return startY + 7 + 20;
    }


}
