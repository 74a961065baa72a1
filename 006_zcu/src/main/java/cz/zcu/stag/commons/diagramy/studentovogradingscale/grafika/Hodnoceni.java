/*
 * Draws one grade as a box at startX/startY with width delka and height vyska, optionally
 * outlined, with the grade label placed above the vertical middle and the range text below it.
 * paintPrvek draws everything directly and returns no extra elements. The getters derive the box's
 * extents and centre from the start point plus delka and vyska. GradingScaleGrafika.add reads
 * getMaxX and getMaxY to grow the diagram size.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Hodnoceni extends GrafickyPrvek {
    private int vyska;

    private int delka;

    private String hodnoceniPopis;

    private String rozsah;

    private Color barva;

    private Stroke vlastnosti;

    private boolean ohraniceni;

    public Hodnoceni(int startX, int startY, int vyska, int delka, String hodnoceniPopis, 
            String rozsah, boolean ohraniceni, Color barva, Stroke vlastnosti) {
        this.startX = startX;
        this.startY = startY;
        this.delka = delka;
        this.vyska = vyska;
        this.barva = barva;
        this.hodnoceniPopis = hodnoceniPopis;
        this.rozsah = rozsah;
        this.ohraniceni = ohraniceni;
        // When the stroke is null the field stays null, so paintPrvek leaves the stroke already
        // set on g2 unchanged.
        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }
    }

    public Paint[] paintPrvek(Graphics2D g2){

        Paint[] dodatecnyPrvek = null;

        if (vlastnosti != null) {
            g2.setStroke(vlastnosti);
        }

        // This one colour is used for the outline and passed to both texts.
        g2.setColor(barva);


        if (ohraniceni) {
            g2.drawRect(this.startX, this.startY, delka, vyska);
        }

        if (hodnoceniPopis != null) {
            // The centring is approximated from the text length. For example, startX 10, delka 40
            // and label "B" (length 1) give 10 + 20 - 0 - 6 = 24. Because of integer division,
            // lengths 2 and 3 shift the text by the same amount.
            int startTextX = this.startX+ (this.delka/2) - ((hodnoceniPopis.length()/2)*6) -6;
            // pocatecni y textu je jeho levy dolni roh
            int startTextY = (this.startY+((this.vyska/2)-4)); 
            
            new Text(hodnoceniPopis,startTextX, startTextY, this.barva, this.vlastnosti,10,
                    false).paintPrvek(g2);
        }

        if (rozsah != null) {
            // This uses the same centring with a smaller per-character factor. For example, range
            // "50" with startX 10 and delka 40 gives 10 + 20 - 4 - 6 = 20. Its baseline sits 9 px
            // below the middle, while the label's sits 4 px above it.
            int startTextX = this.startX+ (this.delka/2) - ((rozsah.length()/2)*4) -6;
            // pocatecni y textu je jeho levy dolni roh
            int startTextY = (this.startY+(this.vyska/2)+9); 
            
            new Text(rozsah,startTextX, startTextY, this.barva, this.vlastnosti,10,
                    false).paintPrvek(g2);

        }

        // This is always null, so the diagram loop never appends anything after a grade box.
        return dodatecnyPrvek;
    }

    public int getStredPrvkuX() {
        return this.startX + this.delka/2;
    }
    public int getStredPrvkuY() {
        return this.startY + this.vyska/2;
    }
    /**
     * Returns the same value as getEndX: the right edge of the box.
     */
    public int getMaxX() {
        return this.startX + this.delka;
    }
    public int getMaxY() {
        return this.startY + this.vyska;
    }

    public int getId() {
        return this.id;
    }
    public int getStartX() {
        return this.startX;
    }
    public int getEndX() {
        return this.startX + this.delka;
    }

    public int getStartY() {
        return this.startY;
    }
    
    public int getEndY() {
        return this.startY + this.vyska;
    }

    public int getVyska() {
        return this.vyska;
    }

    public Stroke getVlastnosti() {
        return vlastnosti;
    }

    public void setVlastnosti(Stroke vlastnosti) {
        this.vlastnosti = vlastnosti;
    }

}
