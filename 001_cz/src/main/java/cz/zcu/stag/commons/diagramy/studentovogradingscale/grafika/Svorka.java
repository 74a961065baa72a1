/*
 * Draws a horizontal brace from startX to endX at startY, with a point under its middle and a text
 * label centred beneath it. The stroke defaults to a 1 px BasicStroke when none is given.
 */
package cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Svorka extends GrafickyPrvek{

	private Color barva;
	private Stroke vlastnosti = new BasicStroke(1);
	private String text;
	
	public Svorka(int startX,
			int startY,
			int endX,
			int endY,
			String text,
			Color barva,
			Stroke vlastnosti){
		
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.barva = barva;
		this.text = text;
		
		if(vlastnosti != null) this.vlastnosti = vlastnosti;
	}
	
	@Override
	public Paint[] paintPrvek(Graphics2D g2) {
		g2.setStroke(this.vlastnosti);
		g2.setColor(this.barva);
		
		int stredX = this.startX + ((this.endX - this.startX)/2);
		
		// For startX 0 and endX 100 the x points are 0, 4, 47, 50, 53, 96, 100: the ends hook up 4
		// px and the middle dips to startY+7.
		int[] xPoints = 		new int[]{this.startX, this.startX+4, stredX-3, 	 stredX, stredX+3,   	 this.endX-4, this.endX};
		int[] yPoints = 		new int[]{this.startY, this.startY+4, this.startY+4, this.startY+7, this.startY+4, this.startY+4, this.startY};
		int nPoints = 7;
		
		g2.drawPolyline(xPoints, yPoints, nPoints);
		
		// text must not be null; its x is the middle minus 5 px for each character in half its
		// length.
		new Text(this.text, stredX-((this.text.length()/2)*5), this.startY+17, this.barva, this.vlastnosti, 10, false).paintPrvek(g2);
		
		return null;
	}

	@Override
	public int getMaxX() {
		return this.endX;
	}

	@Override
	public int getMaxY() {
		// Reserves 20 px below the point for the label.
		return this.startY+7+20;
	}

}
