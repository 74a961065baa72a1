package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *         Dodatecny referencny prvok, ktory znazornuje aktualny datum.
 */
public class CaraDnes extends GrafickyPrvek
{

	/** barva, kterou se kresli cary */
	private Color barva;
	/** vlastnosti: tloustka, atd.. cary */
	private Stroke vlastnosti = new BasicStroke(2);

	/**
	 * text1 is drawn lower and text2 upper, both black at size 10. A null text is skipped.
	 */
	private String text1, text2;
	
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
	 *            spodny text prvku
	 * @param text2
	 *            horny text prvku
	 * @param vlastnosti
	 *            vlastnosti cary (tloustka, atd...)
	 */
	public CaraDnes(int startX, int startY, int endX, int endY, Color barva, String text1, String text2, Stroke vlastnosti)
	{
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.barva = barva;
		this.text2 = text2;
		this.text1 = text1;
		if (vlastnosti != null)
			this.vlastnosti = vlastnosti;
	}

	@Override
	public Paint[] paintPrvek(Graphics2D g2)
	{
		// Slot 0 holds text1 and slot 1 holds text2. A slot stays null when its text is null, so
		// callers must null-check entries.
		Paint[] dodatecnyPrvek = new Paint[2];

		g2.setStroke(vlastnosti);
		g2.setColor(barva);
		g2.drawLine(startX, startY, endX, endY);

		// Box 80 px wide and 35 px high, centred on startX (40 px each side) and starting at
		// startY, in the line colour, as a background for the texts.
		g2.fillRect(startX - 40, startY, 80, 35);
		if (text1 != null) {
		int startTextX = endX - 25;
		int startTextY = startY + 30;
		dodatecnyPrvek[0] = new Text(text1, startTextX, startTextY, Color.black, null, 10, false);
		}
		if (text2 != null) {
			int startTextX = endX - 11;
			int startTextY = startY + 15;
			dodatecnyPrvek[1] = new Text(text2, startTextX, startTextY, Color.black, null, 10, false);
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
		// Example: startY 100, endY 300 gives 345.
		return startY > endY ? startY + 45 : endY + 45; // 45 == vyska kosticky s
														// dnesnim datumem
	}
}
