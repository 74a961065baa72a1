package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *  Grafika pro ukazani periody(nebo dvou) na casove ose u poplatku za studium
 *  
 */
public class CaraPeriody extends GrafickyPrvek {

	private String text1;
	private String text2;
	private Color barva;
	private Stroke vlastnosti = new BasicStroke(2);
	/**
	 * Stored but not read while painting.
	 */
	private boolean nize;
	
	/**
	 *  Vytvoreni grafickeho prvku. Parametry jsou: jeho pocatecni x,y a koncove x,y,
	 *  barva a obsah textu a vlastnosti cary (prazdne pro default = 2px)
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param barva
	 * @param text1
	 * @param text2
	 * @param nize
	 * @param vlastnosti
	 */
	public CaraPeriody(int startX, int startY, int endX, int endY, Color barva, String text1, String text2, boolean nize, Stroke vlastnosti){
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;	
		this.barva = barva;
		this.text2 = text2;
		this.text1 = text1;
		this.nize = nize;
		if(vlastnosti!=null){
			this.vlastnosti = vlastnosti;
		}
	}
	
	/**
	 * Vykresli usecku
	 */
	public Paint[] paintPrvek(Graphics2D g2) {
		// Slots stay null for missing texts; the caller skips nulls.
		Paint[] dodatecnyPrvek = new Paint[2];
		g2.setStroke(vlastnosti);
		
		g2.setColor(this.barva);
		//vykreslim samotnou caru
		g2.drawLine(this.startX, this.startY, this.endX, this.endY);
		
		//TODO: je mozne si zjistit diky metode metrics = g2d.getFontMetrics(); nebo drive 1.6 g2d.getFontMetrics(font)
		//vlozeni popisku nad caru
		if(this.text1!=null){
			int startTextX = this.endX-8;
			// Both labels sit above startY, so the space they take is not counted in getMaxY.
			int startTextY = this.startY-15;
			dodatecnyPrvek[0] = new Text(this.text1, startTextX, startTextY, Color.black, null, 10, false);
		}
		//vlozeni druheho popisku jeste vyse
		if(this.text2!=null){
			int startTextX = this.endX-3;
			// Second label is 83px above the line start, clear of the first one at 15px; it is the
			// only one passed true as the last Text flag.
			int startTextY = this.startY-65-18;
			dodatecnyPrvek[1] = new Text(this.text2, startTextX, startTextY, Color.black, null, 10, true);
		}
			
		return dodatecnyPrvek;
	}
	
	/**
	 * Vraci maximalni X+sirka ohranicevaciho ramecku tohoto objektu, tedy maximum pro celkovou diagramu sirku
	 */
	public int getMaxX(){
		return (this.startX>this.endX) ? this.startX : this.endX;
	}
	
	/**
	 * Vraci maximalni Y graficke casti+ sirka, tedy maximum pro celkovou diagram vysku 
	 */
	public int getMaxY(){
		// Reserves 45px below the lower end, as in CaraDnes, even though this element draws no box
		// there.
		return (this.startY>this.endY) ? this.startY+45 : this.endY+45;
	}
}
