package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 *         Bazova trieda pre obdlzniky vsetkeho, co sa objavuje v diagrame splatok za studium.
 */
public class ObdelnikSplatky extends GrafickyPrvek
{

	/** sirka v pixeloch vykresleneho obdlznika */
	private int sirka;
	/** vyska v pixeloch vykresleneho obdlznika */
	private int vyska;
	/** barva vyplne obdlznika */
	private Color barvaVyplne;
	/** barva ohraniceni obdlznika */
	private Color barvaOhraniceni = Color.black;
	/** barva textu obdlznika */
	private Color barvaTextu = Color.black;
/** datum vymereni obdlznika */
	private String datumVymereni;
	/** datum splatnosti obdlznika */
	private String datumSplatnosti;
	/** castka k datu splatnosti (nepovinna, vypisuje sa len ak je zadana) */
	private String castka;
	/** vlastnosti: tloushtka caru okrajoveho ohraniceni obdlzika */
	private Stroke vlastnosti = new BasicStroke(1);

	/** flag, ktory urcuje ci ce ma vypisat cast text pod obdlznikom, alebo nad*/
	private boolean textDole;
	/**
	 * @param id
	 *            strukturalne ID prvku, takto si program vie zistit k akemu
	 *            poloziek z modelu patri
	 * @param startX
	 *            upravena(o prevod z kalendarneho systemu do klasickeho
	 *            karteziansko - suradnicoveho) suradnica X, kde ma zacat
	 *            umiestnovat prvok do grafu
	 * @param startY
	 *            upravena(o prevod z kalendarneho systemu do klasickeho
	 *            karteziansko - suradnicoveho) suradnica Y, kde ma zacat
	 *            umiestnovat prvok do grafu
	 * @param sirka
	 *            sirka v pixeloch vykresleneho obdlznika
	 * @param vyska
	 *            vyska v pixeloch vykresleneho obdlznika
	 * @param barvaVyplne
	 *            barva vyplne obdlznika
	 * @param datumVymereni
	 *            datum vymereni obdlznika
	 * @param datumSplatnosti
	 *            datum splatnosti obdlznika
	 * @param textDole,
	 *           priznak, kde sa vykresly texty
	 * @param castka
	 *            castka k datu splatnosti (nepovinna, vypisuje sa len ak je zadana)
	 */
	public ObdelnikSplatky(int id, int startX, int startY, int sirka, int vyska, Color barvaVyplne, String datumVymereni,String datumSplatnosti, String castka, Stroke vlastnosti,  boolean textDole)
	{
		// endX and endY are not stored; the getters derive them from startX + sirka and startY +
		// vyska.
		this.id = id;
		this.startX = startX;
		this.startY = startY;
		this.sirka = sirka;
		this.vyska = vyska;
		this.barvaVyplne = barvaVyplne;
		this.datumVymereni = datumVymereni;
		this.datumSplatnosti = datumSplatnosti;
		this.castka = castka;
		this.textDole = textDole;
		
		// A null stroke keeps the 1 px default.
		if (vlastnosti != null) this.vlastnosti = vlastnosti;
	}

	@Override
	public Paint[] paintPrvek(Graphics2D g2)
	{
		// Slot 0 holds datumVymereni, slot 1 datumSplatnosti, slot 2 the amount, which stays null
		// when castka is null.
		Paint[] dodatecnyPrvek = new Paint[3];
		
		
		// Set before both fill and border, so the border is drawn with this stroke.
		g2.setStroke(vlastnosti);

		// kresleni obdelnicku			
		g2.setColor(barvaVyplne);
		g2.fillRect(startX, startY, sirka, vyska);
		g2.setColor(barvaOhraniceni);
		// Drawn after the fill so the border stays on top. drawRect covers sirka + 1 by vyska + 1
		// pixels.
		g2.drawRect(startX, startY, sirka, vyska);

					// na stred obdelnicku navesuvam text
				int	startTextY = startY + 10; // krivoduha korekcia, posunutie teraz berie polohu Text od stredu obdelnicka				
		
				// Centring assumes 6 px per character, with integer division of the length, plus 3
				// px. Example: startX 100, sirka 80, 10-character date gives 100 + 40 - 30 + 3 =
				// 113. Both dates must be non-null.
				dodatecnyPrvek[0] = new Text(datumVymereni,startX + sirka / 2 - (datumVymereni.length() / 2) * 6 + 3,  startTextY, Color.black, null, 10, false);
				// Second date sits 20 px below the first.
				dodatecnyPrvek[1] = new Text(datumSplatnosti,startX + sirka / 2 - (datumSplatnosti.length() / 2) * 6 + 3,  startTextY + 20, Color.black, null, 10, false);

	
		//nastavim hodnotu text.
			if (castka != null)	{
					int startTextX = startX + sirka / 2 - 3; 

				// " Kč" is appended and the text shifted 9 px left. It lands at startY + 20,
				// midway between the dates. Example: startX 100, sirka 80, "1500" gives 100 + 40 -
				// 12 - 9 = 119.
				dodatecnyPrvek[2] = new Text(castka + " Kč",startX + sirka / 2 - (castka.length() / 2) * 6 - 9,  startTextY + 10, Color.black, null, 10, false );


			}

		return dodatecnyPrvek;
			
	}
	
	
	/**
	 * Vrati X suradnicu stredu obdlznika.
	 */
	@Override
	public int getStredPrvkuX() //berem stred obdlznika
	{
		// Integer division rounds down for an odd width. Example: sirka 25 gives startX + 12.
		return startX + sirka / 2;
	}

	/**
	 * Vrati Y suradnicu stredu obdlznika.
	 */
	@Override
public int getStredPrvkuY()
	{
		return startY + vyska / 2;
	}

	@Override
	public int getMaxX()
	{
		// Same value as getEndX. The border pixel at startX + sirka is included, but any extra
		// stroke width is not.
		return startX + sirka;
	}

	@Override
	public int getMaxY()
	{
		return startY + vyska;
	}

	/**
	 * @return the id
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @return the startX
	 */
	public int getStartX()
	{
		return startX;
	}

	/**
	 * @return the endX
	 */
	public int getEndX()
	{
		return startX + sirka;
	}

	/**
	 * @return the startY
	 */
	public int getStartY()
	{
		return startY;
	}

	/**
	 * @return the endY
	 */
	public int getEndY()
	{
		return startY + vyska;
	}

	/**
	 * @return the sirka
	 */
	public int getSirka()
	{
		return sirka;
	}

	/**
	 * @return the vyska
	 */
	public int getVyska()
	{
		return vyska;
	}

	/**
	 * @return the barvaVyplne
	 */
	public Color getBarvaVyplne()
	{
		return barvaVyplne;
	}

	/**
	 * @return the datumVymereni
	 */
	public String getDatumVymereni()
	{
		return datumVymereni;
	}

	/**
	 * @return the datumSplatnosti
	 */
	public String getDatumSplatnosti()
	{
		return datumSplatnosti;
	}

	/**
	 * @return the castka
	 */
	public String getCastka()
	{
		return castka;
	}

	/**
	 * @return the barvaOhraniceni
	 */
	public Color getBarvaOhraniceni()
	{
		return barvaOhraniceni;
	}

	/**
	 * @param barvaOhraniceni the barvaOhraniceni to set
	 */
	public void setBarvaOhraniceni(Color barvaOhraniceni)
	{
		this.barvaOhraniceni = barvaOhraniceni;
	}

	/**
	 * @return the barvaTextu
	 */
	public Color getBarvaTextu()
	{
		return barvaTextu;
	}

	/**
	 * @param barvaTextu the barvaTextu to set
	 */
	public void setBarvaTextu(Color barvaTextu)
	{
		this.barvaTextu = barvaTextu;
	}

	/**
	 * @return the vlastnosti
	 */
	public Stroke getVlastnosti()
	{
		return vlastnosti;
	}

	/**
	 * @param vlastnosti the vlastnosti to set
	 */
	public void setVlastnosti(Stroke vlastnosti)
	{
		this.vlastnosti = vlastnosti;
	}
}
