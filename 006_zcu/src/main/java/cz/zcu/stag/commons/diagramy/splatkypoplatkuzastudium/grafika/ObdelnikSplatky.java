package cz.zcu.stag.commons.diagramy.splatkypoplatkuzastudium.grafika;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Trida reprezentuje obdelnik splatky na diagramu splatek poplatku za studium
 * 
 */

public class ObdelnikSplatky extends GrafickyPrvek {

	
	private int sirka;
	private int vyska;
	private Color barvaVyplne;
	private Color barvaOhraniceni = Color.black;
	private Color barvaTextu = Color.black;
	private String datumVymereni;
	private String datumSplatnosti;
	private String castka;
	/**
	 * Default 1px border, kept when the constructor receives null.
	 */
	private Stroke vlastnosti = new BasicStroke(1);
	private boolean textDole;
	
	public ObdelnikSplatky(int id, int startX, int startY, int sirka,
			int vyska, Color barvaVyplne, String datumVymereni,
			String datumSplatnosti, String castka, Stroke vlastnosti, boolean textDole) {
		super();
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
		if(vlastnosti!=null){
			this.vlastnosti = vlastnosti;
		}
	}
	
	/**
	 * Vykresli obdelnik a jeho obsah na graphics2D
	 */
	public Paint[] paintPrvek(Graphics2D g2) {
		Paint[] dodatecnyPrvek = new Paint[3];
		
		g2.setStroke(vlastnosti);
		g2.setColor(barvaVyplne);
		//vykreslim obdelnik
		g2.fillRect(this.startX, this.startY, this.sirka, this.vyska);
		g2.setColor(barvaOhraniceni);
		//vykreslim ramecek
		g2.drawRect(this.startX, this.startY, this.sirka, this.vyska);
		
		int startTextY = this.startY + 10;
		// Centring assumes about 6px per character; for a 10-character date in a 100px box: startX
		// + 50 - 5*6 + 3 = startX + 23.
		dodatecnyPrvek[0] = new Text(this.datumVymereni, 
									(this.startX + this.sirka / 2 - (this.datumVymereni.length() / 2) * 6 + 3), 
									startTextY, 
									Color.black, 
									null, 
									10, 
									false);
		dodatecnyPrvek[1] = new Text(this.datumSplatnosti, 
									(this.startX + this.sirka / 2 - (this.datumSplatnosti.length() / 2) * 6 + 3), 
									startTextY + 20, 
									Color.black, 
									null, 
									10, 
									false);
		if (castka != null) {
			// Computed but never used; the amount position is calculated inline below.
			int startTextX = this.startX + this.sirka/2 - 3;
			dodatecnyPrvek[2] = new Text(
					this.castka + " Kč",
					(this.startX + this.sirka / 2 - (this.castka.length() / 2) * 6 - 9),
					startTextY + 10,//castka mezi obema daty
					Color.black, 
					null, 
					10, 
					false);
		}
		
		return dodatecnyPrvek;
			
	}
	
	
	
	/**
	 * Vraci stred prvku v ose X
	 */
	public int getStredPrvkuX(){
		return this.startX + (this.sirka / 2);
	}
	
	/**
	 * Vraci stred prvku v ose Y
	 */
	public int getStredPrvkuY(){
		return this.startY + (this.vyska / 2);
	}
	
	/**
	 * Vraci maximalni X+sirka ohranicevaciho ramecku tohoto objektu, tedy maximum pro celkovou diagramu sirku
	 */
	public int getMaxX(){
		return this.startX + this.sirka;
	}
	
	/**
	 * Vraci maximalni Y graficke casti+ sirka, tedy maximum pro celkovou diagram vysku 
	 */
	public int getMaxY(){
		// Labels are placed inside the box, so its height alone sets the maximum Y.
		return this.startY + this.vyska;
	}
	
	/**
	 * Vraci ID
	 */
	public int getId(){
		return this.id;
	}
	
	/**
	 * Vraci startovni X graficke casti
	 */
	public int getStartX(){
		return this.startX;
	}
	
	/**
	 * Vraci koncove X graficke casti
	 */
	public int getEndX(){
		return this.startX+this.sirka;
	}
	
	/**
	 * Vraci startovni Y graficke casti
	 */
	public int getStartY(){
		return this.startY;
	}
	
	/**
	 * Vraci koncove Y graficke casti
	 */
	public int getEndY(){
		return this.startY+this.vyska;
	}
	/**
	 * Vraci udanou sirku
	 */
	public int getSirka(){
		return this.sirka;
	}
	
	/**
	 * Vraci udanou vysku
	 */
	public int getVyska(){
		return this.vyska;
	}
	
	/**
	 * Vraci barvu vyplne
	 */
	public Color getBarvaVyplne(){
		return this.barvaVyplne;
	}
	/**
	 * Vraci Datum vymereni splatky
	 */
	public String getDatumVymereni(){
		return this.datumVymereni;
	}
	
	/**
	 * Vraci Datum splatnosti splatky
	 */
	public String getDatumSplatnosti(){
		return this.datumSplatnosti;
	}
	
	/**
	 * Vraci castku splatky
	 */
	public String getCastka(){
		return this.castka;
	}
	
	/**
	 * Vraci barvu ohraniceni
	 */
	public Color getBarvaOhraniceni(){
		return this.barvaOhraniceni;
	}
	
	/**
	 * Nastavuje barvu ohraniceni
	 */
	public void setBarvaOhraniceni(Color barvaOhraniceni){
		this.barvaOhraniceni = barvaOhraniceni;
	}
	
	/**
	 * Vraci barvu textu
	 */
	public Color getBarvaTextu(){
		return this.barvaTextu;
	}
	
	/**
	 * Nastavuje barvu textu
	 */
	public void setBarvaTextu(Color barvaTextu){
		this.barvaTextu = barvaTextu;
	}
	
	/**
	 * Vraci vlastnosti
	 */
	public Stroke getVlastnosti(){
		return this.vlastnosti;
	}
	
	/**
	 * Nastavuje vlastnosti
	 */
	public void setVlastnosti(Stroke vlastnosti){
		this.vlastnosti = vlastnosti;
	}
	
}
