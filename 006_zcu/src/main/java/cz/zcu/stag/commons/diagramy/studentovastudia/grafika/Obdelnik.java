/*
 * Draws a filled, outlined rectangle with an optional label. Where the label goes vertically is
 * decided once, at construction: centred inside the box, or moved below or above it when the box
 * is too narrow for a short label. The second constructor makes that choice relative to a
 * neighbouring box's choice, so labels of adjacent narrow boxes alternate between positions.
 * Painting returns the label as a separate black Text element, and the getters expose the box
 * edges, centre, size and styling.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Obdelnik extends GrafickyPrvek {

    /**
     * Codes stored in umisteniTextu: label above the box, in its middle, or below it.
     */
    public static byte UMISTENI_TEXTU_NAHORE = 0;
    public static byte UMISTENI_TEXTU_STRED = 1;
    public static byte UMISTENI_TEXTU_DOLE = 2;
    private int sirka;
    private int vyska;
    private Color barvaVyplne;
    private Color barvaOhraniceni = Color.black;
    private Color barvaTextu = Color.black;
    private String text;
    private Stroke vlastnosti = new BasicStroke(1);
    /**
     * Starts as centred; only the constructors change it, and there is no setter.
     */
    private byte umisteniTextu = UMISTENI_TEXTU_STRED;

    public Obdelnik(int id, int startX, int startY, int sirka, int vyska, Color barvaVyplne, String text, Stroke vlastnosti) {

        this.id = id;
        this.startX = startX;
        this.startY = startY;
        this.sirka = sirka;
        this.vyska = vyska;
        this.barvaVyplne = barvaVyplne;
        this.text = text;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }

        //TODO - nastavenie velkosti intzance inak ako na fonte a hodnotu 7 do konstanty
        if (text != null && ((text.length() == 1 && sirka < 7) || (text.length() == 2 && sirka < 12) || (text.length() == 3 && sirka < 19))) {
            // A box counts as too narrow only for a 1-character label under 7 px, 2 characters
            // under 12 px, or 3 characters under 19 px. Labels of four or more characters always
            // stay centred.
            this.umisteniTextu = UMISTENI_TEXTU_DOLE;
        }
    }

    public Obdelnik(int id, int startX, int startY, int sirka, int vyska, Color barvaVyplne, String text, Stroke vlastnosti,
            byte umisteniTextuSoused) {

        this.id = id;
        this.startX = startX;
        this.startY = startY;
        this.sirka = sirka;
        this.vyska = vyska;
        this.barvaVyplne = barvaVyplne;
        this.text = text;

        if (vlastnosti != null) {
            this.vlastnosti = vlastnosti;
        }

        //TODO - nastavenie velkosti intzance inak ako na fonte a hodnotu 7 do konstanty
        if (text != null && ((text.length() == 1 && sirka < 7) || (text.length() == 2 && sirka < 12) || (text.length() == 3 && sirka < 19))) {
            // Each test reads the neighbour's parameter, not the field, so at most one branch
            // fires. Centre becomes below, below becomes above, and above becomes centre. Any
            // other neighbour value leaves the default centred position.
            if (umisteniTextuSoused == UMISTENI_TEXTU_STRED) {
                umisteniTextu = UMISTENI_TEXTU_DOLE;
            }

            if (umisteniTextuSoused == UMISTENI_TEXTU_DOLE) {
                umisteniTextu = UMISTENI_TEXTU_NAHORE;
            }

            if (umisteniTextuSoused == UMISTENI_TEXTU_NAHORE) {
                umisteniTextu = UMISTENI_TEXTU_STRED;
            }
        }
    }

    public Paint[] paintPrvek(Graphics2D g2) {
        Paint[] dodatecnyPrvek = null;

        g2.setStroke(vlastnosti);

        g2.setColor(barvaVyplne);
        g2.fillRect(startX, startY, sirka, vyska);

        g2.setColor(barvaOhraniceni);
        g2.drawRect(startX, startY, sirka, vyska);

        if (text != null) {
            // Example: with sirka 40, vyska 20 and text "ab", the label starts at startX+11
            // (20-7-2) with its baseline at startY+14.
            int startTextX = startX + (sirka / 2) - (text.length() / 2 * 7) - 2;
            int startTextY = startY + ((vyska / 2) + 4);

            //no a musime dodat podla umiestnenia Textu
            if (umisteniTextu == UMISTENI_TEXTU_DOLE) {
                // In the same example, placing the label below moves the baseline to startY+32,
                // past the bottom edge at startY+20. Placing it above moves the baseline to
                // startY-3, just over the top edge.
                startTextY += 18;
            }

            if (umisteniTextu == UMISTENI_TEXTU_NAHORE) {
                startTextY -= 17;
            }

            dodatecnyPrvek = new Paint[1];
            // Size -1 tells Text to keep the graphics' current font size.
            dodatecnyPrvek[0] = new Text(text, startTextX, startTextY, Color.black, null, -1, false);
        }

        return dodatecnyPrvek;
    }

    @Override
    public int getStredPrvkuX() {
        // Half the width is rounded down by integer division, so a width of 41 gives startX+20.
        return startX + (sirka / 2);
    }

    @Override
    public int getStredPrvkuY() {
        return startY + (vyska / 2);
    }

    @Override
    public int getMaxX() {
        return startX + sirka;
    }

    @Override
    public int getMaxY() {
        return startY + vyska;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getStartX() {
        return startX;
    }

    @Override
    public int getEndX() {
        return startX + sirka;
    }

    @Override
    public int getStartY() {
        return startY;
    }

    public int getEndY() {
        return startY + vyska;
    }

    public int getSirka() {
        return sirka;
    }

    public int getVyska() {
        return vyska;
    }

    public Color getBarvaVyplne() {
        return barvaVyplne;
    }

    public String getText() {
        return text;
    }

    public Color getBarvaOhraniceni() {
        return barvaOhraniceni;
    }

    public void setBarvaOhraniceni(Color barvaOhraniceni) {
        this.barvaOhraniceni = barvaOhraniceni;
    }

    public Color getBarvaTextu() {
        return barvaTextu;
    }

    public void setBarvaTextu(Color barvaTextu) {
        this.barvaTextu = barvaTextu;
    }

    public Stroke getVlastnosti() {
        return vlastnosti;
    }

    public void setVlastnosti(Stroke vlastnosti) {
        this.vlastnosti = vlastnosti;
    }

    public byte getUmisteniTextu() {
        return umisteniTextu;
    }
}
