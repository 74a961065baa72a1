/*
 * Draws one rectangular box of a diagram with up to two centred text lines: a description and,
 * below it, a range string, both in the box colour and stroke. Position comes from the inherited
 * startX/startY and size from delka (width) and vyska (height), as drawRect uses them; the getters
 * derive the centre and far edges from these values so other elements can be laid out against the
 * box.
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
	
	public Hodnoceni(int startX, int startY, int vyska, int delka, String hodnoceniPopis, String rozsah, boolean ohraniceni, Color barva, Stroke vlastnosti){
		this.startX = startX;
		this.startY = startY;
		this.delka = delka;
		this.vyska = vyska;
		
		this.barva = barva;
		
		this.hodnoceniPopis = hodnoceniPopis;
		this.rozsah = rozsah;
		this.ohraniceni = ohraniceni;
		
		// A null stroke leaves vlastnosti null, so painting keeps whatever stroke g2 already has.
		if(vlastnosti != null) this.vlastnosti = vlastnosti;
			
		
	}
	
	@Override
	public Paint[] paintPrvek(Graphics2D g2) {
		
		Paint[] dodatecnyPrvek =null;
		
		if(this.vlastnosti != null) g2.setStroke(this.vlastnosti);
		
		// Colour and stroke stay set on g2 after this method returns.
		g2.setColor(this.barva);

		if(this.ohraniceni)g2.drawRect(this.startX, this.startY, this.delka, this.vyska);
		
		if(this.hodnoceniPopis != null){
			// Centring estimates 6 px per character on half the length, rounded down: startX 10,
			// delka 100 and a five-character text give 60 - 12 - 6 = 42.
			int startTextX = (this.startX + (this.delka/2)) - ((this.hodnoceniPopis.length()/2)*6) - 6;
			int startTextY = this.startY + ((this.vyska/2)-4);
			
			new Text(this.hodnoceniPopis, startTextX, startTextY, this.barva, this.vlastnosti, 10, false).paintPrvek(g2);
		}
		
		if(this.rozsah != null){
			// The range is estimated at 4 px per character and placed 9 px below the centre, 13 px
			// lower than the description.
			int startTextX = (this.startX + (this.delka/2)) - ((this.rozsah.length()/2)*4) - 6;
			int startTextY = this.startY + ((this.vyska/2)+9);

			new Text(this.rozsah, startTextX, startTextY, this.barva, this.vlastnosti, 10, false).paintPrvek(g2);
		}
		
		// Never assigned, so no additional elements are returned.
		return dodatecnyPrvek;
	}

	public int getStredPrvkuX() {
		return this.startX + (this.delka/2);
	}

	public int getStredPrvkuY() {
		return this.startY + (this.vyska/2);
	}

	public int getMaxX() {
		return this.startX+this.delka;
	}

	public int getMaxY() {
		return this.startY+this.vyska;
	}
	
	public int getId() {
		return this.id;
	}

	public int getStartX() {
		return this.startX;
	}

	public int getEndX() {
		return this.startX+this.delka;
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
