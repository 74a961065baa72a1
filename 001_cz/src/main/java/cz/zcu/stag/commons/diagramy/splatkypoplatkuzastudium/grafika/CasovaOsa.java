package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *         Graficky prvok kalendara, ktory predstavuje casovu os.
 */
public class CasovaOsa extends GrafickyPrvek
{

	/** barvy, kterou se kresli carycek */
	private Color barva;
	/** vlastnosti: tloustka, atd.. carycek */
	private Stroke vlastnosti = new BasicStroke(2);

	/**
	 * Label near the end of the axis. It is passed on as is, even when null.
	 */
	private String text;
	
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
	 * @param vlastnosti
	 *            vlastnosti cary (tloustka, atd...)
	 * @param text
	 *            text vypisany pri konci osi
	 */
	public CasovaOsa(int startX, int startY, int endX, int endY, Color barva, Stroke vlastnosti, String text)
	{
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.barva = barva;
		this.text = text;

		if (vlastnosti != null)
			this.vlastnosti = vlastnosti;
	}

	@Override
	public Paint[] paintPrvek(Graphics2D g2)
	{
		g2.setStroke(vlastnosti);
		g2.setColor(barva);
		g2.drawLine(startX, startY, endX, endY);
		// kreslenie sipky
		if (startY == endY && startX < endX) { // z lava do prava
			// Base at endX + 1 from endY - 4 to endY + 4, tip 5 px further on. Example: endX 500,
			// endY 200 gives (501,196), (501,204), (506,200).
			g2.fillPolygon(new int[] { endX + 1, endX + 1, endX + 1 + 5 }, new int[] { endY - 4, endY + 4, endY }, 3);
		} else if (startY == endY && startX > endX) { // z prava do lava
			g2.fillPolygon(new int[] { endX + 1, endX + 1, endX + 1 - 5 }, new int[] { endY - 4, endY + 4, endY }, 3);
		} else if (startY > endY) { // zdola nahor
			g2.fillPolygon(new int[] { endX + 1, endX + 1 - 5, endX + 1 + 5 }, new int[] { endY - 3, endY + 5, endY + 5 }, 3);
		} else { // shora dole
			g2.fillPolygon(new int[] { endX - 4, endX, endX + 4 },

			new int[] { endY, endY + 6, endY }, 3);
		}
		

// dodatecny prvok
		Paint[] dodatecnyPrvek = new Paint[1];
		// Label placed 35 px left of endX and 18 px below endY.
		dodatecnyPrvek[0] = new Text(text, endX - 35, endY + 18, Color.black, null, -1, false);

		return dodatecnyPrvek;
	}

	@Override
	public int getMaxX()
	{
		// Bounds come from the end point alone. The arrowhead tip beyond endX and the label below
		// endY are not counted.
		return endX;
	}

	@Override
	public int getMaxY()
	{
		return endY;
	}


	/**
	 * @return the startX
	 */
	public int getStartX()
	{
		return startX;
	}

	/**
	 * @param startX
	 *            the startX to set
	 */
	public void setStartX(int startX)
	{
		this.startX = startX;
	}

	/**
	 * @return the startY
	 */
	public int getStartY()
	{
		return startY;
	}

	/**
	 * @param startY
	 *            the startY to set
	 */
	public void setStartY(int startY)
	{
		this.startY = startY;
	}

	/**
	 * @return the endX
	 */
	public int getEndX()
	{
		return endX;
	}

	/**
	 * @param endX
	 *            the endX to set
	 */
	public void setEndX(int endX)
	{
		this.endX = endX;
	}

	/**
	 * @return the endY
	 */
	public int getEndY()	{
		return endY;
	}

	/**
	 * @param endY
	 *            the endY to set
	 */
	public void setEndY(int endY)
	{
		this.endY = endY;
	}

	/**
	 * @return the barva
	 */
	public Color getBarva()
	{
		return barva;
	}

	/**
	 * @param barva
	 *            the barva to set
	 */
	public void setBarva(Color barva)
	{
		this.barva = barva;
	}

	/**
	 * @return the vlastnosti
	 */
	public Stroke getVlastnosti()
	{
		return vlastnosti;
	}
}
