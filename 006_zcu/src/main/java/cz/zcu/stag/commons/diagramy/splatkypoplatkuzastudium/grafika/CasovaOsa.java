package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *  Trida reprezentuje usecku reprezentujici casovou osu u poplatku za studium.
 *  
 */
public class CasovaOsa extends GrafickyPrvek {

	private Color barva;
	private Stroke vlastnosti = new BasicStroke(2);
	private String text;//popisek u casove osy
	
	
	/**
	 *  Vytvoreni grafickeho prvku. Parametry jsou: jeho pocatecni x,y a koncove x,y,
	 *  barva, vlastnosti cary (prazdne pro default = 2px) a popisek
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param barva
	 * @param vlastnosti
	 * @param text
	 */
	public CasovaOsa(int startX, int startY, int endX, int endY, Color barva, Stroke vlastnosti, String text){
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;	
		this.barva = barva;
		this.text = text;
		if(vlastnosti!=null){
			this.vlastnosti = vlastnosti;
		}
	}
	
	
	/**
	 * Vykresli usecku
	 */
	public Paint[] paintPrvek(Graphics2D g2){
		g2.setStroke(vlastnosti);
		g2.setColor(barva);
		//vykreslim samotnou caru
		g2.drawLine(this.startX, this.startY, this.endX, this.endY);
		
		//kreslim sipky na konci
		if((this.startY==this.endY) && (this.startX<this.endX)){
			//vodorovna doprava
			int tempXPole[] = {this.endX+1, this.endX+1, this.endX+1+5};
			int tempYPole[] = {this.endY-4, this.endY+4, this.endY};
			g2.fillPolygon(tempXPole, tempYPole, 3);
		}else if((this.startY==this.endY) && (this.startX>this.endX)){
			//vodorovna doleva
			int tempXPole[] = {this.endX+1, this.endX+1, this.endX+1-5};
			int tempYPole[] = {this.endY-4, this.endY+4, this.endY};
			g2.fillPolygon(tempXPole, tempYPole, 3);
		}else if(this.startY>this.endY){
			//svisla nahoru
			int tempXPole[] = {this.endX+1, this.endX+1-5, this.endX+1+5};
			int tempYPole[] = {this.endY-3, this.endY+5, this.endY+5};
			g2.fillPolygon(tempXPole, tempYPole, 3);
		}else{
			//svisla dolu
			int tempXPole[] = {this.endX-4, this.endX, this.endX+4};
			int tempYPole[] = {this.endY, this.endY+6, this.endY};
			g2.fillPolygon(tempXPole, tempYPole, 3);
		}
			
		Paint[] dodatecnyPrvek = new Paint[1];
		//vrazeni popisku pod sipku
		int startTextX = (int) (this.endX-35);
		int startTextY = this.endY+18;
		Text text = new Text(this.text, startTextX, startTextY, Color.black, null, -1, false);
		dodatecnyPrvek[0] = text;
		
		return dodatecnyPrvek;
	}
	
	
	/**
	 * Vraci maximalni X+sirka ohranicevaciho ramecku tohoto objektu, tedy maximum pro celkovou diagramu sirku
	 */
	public int getMaxX(){
		// Only the end point counts, so the arrowhead and label reaching beyond endX/endY are not
		// included in the diagram size.
		return this.endX;
	}
	
	/**
	 * Vraci maximalni Y graficke casti+ sirka, tedy maximum pro celkovou diagram vysku 
	 */
	public int getMaxY(){
		return this.endY;
	}
	
	/**
	 * Vraci startovni X graficke casti
	 */
	public int getStartX(){
		return this.startX;
	}
	
	/**
	 * Nastavuje startovni X graficke casti
	 */
	public void setStartX(int startX){
		this.startX = startX;
	}
	
	/**
	 * Vraci startovni Y graficke casti
	 */
	public int getStartY(){
		return this.startY;
	}
	
	/**
	 * Nastavuje startovni Y graficke casti
	 */
	public void setStartY(int startY){
		this.startY = startY;
	}
	
	/**
	 * Vraci konecne X graficke casti
	 */
	public int getEndX(){
		return this.endX;
	}
	
	/**
	 * Nastavuje koncove X graficke casti
	 */
	public void setEndX(int endX){
		this.endX = endX;
	}
	
	/**
	 * Vraci konecne Y graficke casti
	 */
	public int getEndY(){
		return this.endY;
	}
	
	/**
	 * Nastavuje koncove Y graficke casti
	 */
	public void setEndY(int endY){
		this.endY = endY;
	}
	
	/**
	 * Vraci barvu
	 */
	public Color getBarva(){
		return this.barva;
	}
	
	/**
	 * Nastavuje barvu
	 */
	public void setBarva(Color barva){
		this.barva = barva;
	}
	
	/**
	 * Vraci vlastnosti
	 */
	public Stroke getVlastnosti(){
		return this.vlastnosti;
	}
}
