package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *  Grafika pro ukazani "dnes" na casove ose u poplatku za studium
 */
public class CaraDnes extends GrafickyPrvek {

	private String text1;
	private String text2;
	private Color barva;
	/**
	 * Default 2px stroke, kept when the constructor receives null.
	 */
	private Stroke vlastnosti = new BasicStroke(2);
	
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
	 * @param vlastnosti
	 */
	public CaraDnes(int startX, int startY, int endX, int endY, Color barva, String text1, String text2, Stroke vlastnosti){
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;	
		this.barva = barva;
		this.text2 = text2;
		this.text1 = text1;
		if(vlastnosti!=null){
			this.vlastnosti = vlastnosti;
		}
	}
	
	/**
	 * Vykresli usecku
	 */
	public Paint[] paintPrvek(Graphics2D g2) {
		Paint[] dodatecnyPrvek = new Paint[2];
		
		g2.setStroke(vlastnosti);
		g2.setColor(barva);
		
		//vykreslim samotnou caru
		g2.drawLine(this.startX, this.startY, this.endX, this.endY);
		
		//cara bude ukoncena obdelnikem s textem
		g2.fillRect(this.startX-40, this.startY, 80, 35);
		
		//vlozeni popisku do obdelniku
		if(this.text1!=null){
			// Label offsets are fixed pixel values from endX, which assumes a vertical line where
			// endX equals startX.
			int startTextX = this.endX-25;
			int startTextY = this.startY+ 30;
			dodatecnyPrvek[0] = new Text(this.text1, startTextX, startTextY, Color.black, null, 10, false);
		}
		if(this.text2!=null){
			int startTextX = this.endX-11;
			int startTextY = this.startY+ 15;
			dodatecnyPrvek[1] = new Text(this.text2, startTextX, startTextY, Color.black, null, 10, false);
		}
		
		// Either slot may stay null when its text is null; the diagram skips null entries.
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
	 * Pocita se s tim, ze zde kreslim pod caru obdelnik s textem
	 */
	public int getMaxY(){
		// Adds 45 to the larger Y to cover the label box drawn under the line.
		return (this.startY>this.endY) ? this.startY+45 : this.endY+45;
	}
}
