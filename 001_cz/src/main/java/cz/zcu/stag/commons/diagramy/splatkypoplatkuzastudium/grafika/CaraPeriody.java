package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *         Dodatecny referencny prvok, ktory znazornuje period studijneho programu (alebo predmetu).
 */
public class CaraPeriody extends GrafickyPrvek
{

	/** barva, kterou se kresli cary */
	private Color barva;
	/** vlastnosti: tloustka, atd.. cary */
	private Stroke vlastnosti = new BasicStroke(2);

	/** text vypiselny pod carou */
	private String text1; 
	/** text vypiselny nad carou */
	private String text2;
	
private boolean nize;
	/**
	 * @param startX
	 *            souradnice X kdy sa maja zacat kreslit graficky prvok
	 * @param startY
	 *            souradnice Y kdy sa maju zacat kreslit graficky prvok
	 * @param endX
	 *            pocet bodov (pixelov) kolko je dlhy graficky prvok
	 * @param endY
	 *            pocet bodov (pixelov) kolko je vysoky graficky prvok
	 * @param barva
	 *            barva prvku
	 * @param text1
	 *            text vypiselny pod carou
	 * @param text2
	 *            text vypiselny nad carou
	 * @param nize
	 *            urci, ci sa text kresli nizsie od cary alebo nad carou        
	 * @param vlastnosti
	 *            vlastnosti cary (tloustka, atd...)
	 */
	public CaraPeriody(int startX, int startY, int endX, int endY, Color barva, String text1, String text2, boolean nize, Stroke vlastnosti)
	{
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.barva = barva;
		this.text2 = text2;
		this.text1 = text1;
		this.nize = nize;
		if (vlastnosti != null)
			this.vlastnosti = vlastnosti;
	}

	@Override
	public Paint[] paintPrvek(Graphics2D g2)
	{
		// Slot 0 holds text1 and slot 1 holds text2. Each stays null when its text is null.
		Paint[] dodatecnyPrvek = new Paint[2];

		g2.setStroke(vlastnosti);
		g2.setColor(barva);
	
			g2.drawLine(startX, startY, endX, endY);
		

		if (text1 != null) {
			// text1 sits 15 px above startY and 8 px left of endX.
			int startTextX = endX-8;
			int 	startTextY = startY - 15;
			dodatecnyPrvek[0] = new Text(text1, startTextX, startTextY, Color.black, null, 10, false);
		}
		if (text2 != null) {			
		int startTextX = endX-3;
		// text2 sits 83 px (65 + 18) above startY and 3 px left of endX. Unlike text1, it passes
		// true as the last Text argument.
		int 	startTextY = startY - 65 - 18;
			dodatecnyPrvek[1] = new Text(text2, startTextX, startTextY, Color.black, null, 10, true);
		}
		return dodatecnyPrvek;
	}

	@Override
	public int getMaxX()
	{
		return startX > endX ? startX : endX;
	}

	@Override
	public int getMaxY()
	{
		// Reserves 45 px below the lower end point, as CaraDnes does. Example: startY 100, endY
		// 300 gives 345.
		return startY > endY ? startY + 45 : endY + 45;
	}
}
