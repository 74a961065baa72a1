package cz.zcu.javabeans;

/**
 * java bean pro webovy formular pro tisk zkouskoveho a zapoctoveho katalogu
 */
public class ZkouskovyAZapoctovyKatalogBean {

	private String katalogPredmet;
	private String katalogKatedra;
	private String katalogRokVarianty;
	private String semestr;
	private boolean vyplneneVysledky;
	private String nadpisSestavy;
	private boolean pouzeOpakujici;
	private boolean zobrazovatObor;
	private String podPodpisem;
	private boolean oddeleniSloupcu;
	private String zobrazovatVyucujici;
	private boolean ukoncStudenty;
	private boolean prerusStudenty;
	private String pokusCislo;
	private String hodnoceni;
	private String formaStudia;
	private String trideniVDetailu;
	
	/**
	 * The constructor takes katedra first and predmet second, while the fields are declared in the
	 * opposite order; callers must pass arguments in the parameter order.
	 */
	public ZkouskovyAZapoctovyKatalogBean(String katalogKatedra, String katalogPredmet, String katalogRokVarianty) {
		this.katalogPredmet = katalogPredmet;
		this.katalogKatedra = katalogKatedra;
		this.katalogRokVarianty = katalogRokVarianty;
		
		// "%" acts as a match-anything pattern, so by default the report is not limited to one
		// semester or one study form.
		this.semestr = "%";
		this.formaStudia = "%";
		this.vyplneneVysledky = true;
		// Defaults for the remaining form options; the string options hold codes such as "1", "0"
		// or "00" rather than booleans, and their meaning is decided by whoever reads this bean.
		this.nadpisSestavy = "1";
		this.pouzeOpakujici = false;
		this.zobrazovatObor = false;
		this.podPodpisem = "1";
		this.oddeleniSloupcu = false;
		this.zobrazovatVyucujici = "1";
		this.ukoncStudenty = false;
		this.prerusStudenty = false;
		// Kept as a string, so "0" is compared as text and not validated as a number.
		this.pokusCislo = "0";
		// Two-character code; "00" is the default and is kept as text, so leading zeros are
		// preserved.
		this.hodnoceni = "00";
		this.trideniVDetailu = "1";
	}
	
	/**
	 * @return Returns the katalogKatedra.
	 */
	public String getKatalogKatedra() {
		return katalogKatedra;
	}
	/**
	 * @param katalogKatedra The katalogKatedra to set.
	 */
	public void setKatalogKatedra(String katalogKatedra) {
		this.katalogKatedra = katalogKatedra;
	}
	/**
	 * @return Returns the katalogPredmet.
	 */
	public String getKatalogPredmet() {
		return katalogPredmet;
	}
	/**
	 * @param katalogPredmet The katalogPredmet to set.
	 */
	public void setKatalogPredmet(String katalogPredmet) {
		this.katalogPredmet = katalogPredmet;
	}
	/**
	 * @return Returns the katalogRokVarianty.
	 */
	public String getKatalogRokVarianty() {
		return katalogRokVarianty;
	}
	/**
	 * @param katalogRokVarianty The katalogRokVarianty to set.
	 */
	public void setKatalogRokVarianty(String katalogRokVarianty) {
		this.katalogRokVarianty = katalogRokVarianty;
	}
	/**
	 * @return Returns the hodnoceni.
	 */
	public String getHodnoceni() {
		return hodnoceni;
	}
	/**
	 * @param hodnoceni The hodnoceni to set.
	 */
	public void setHodnoceni(String hodnoceni) {
		this.hodnoceni = hodnoceni;
	}
	/**
	 * @return Returns the nadpisSestavy.
	 */
	public String getNadpisSestavy() {
		return nadpisSestavy;
	}
	/**
	 * @param nadpisSestavy The nadpisSestavy to set.
	 */
	public void setNadpisSestavy(String nadpisSestavy) {
		this.nadpisSestavy = nadpisSestavy;
	}
	/**
	 * @return Returns the oddeleniSloupcu.
	 */
	public boolean isOddeleniSloupcu() {
		return oddeleniSloupcu;
	}
	/**
	 * @param oddeleniSloupcu The oddeleniSloupcu to set.
	 */
	public void setOddeleniSloupcu(boolean oddeleniSloupcu) {
		this.oddeleniSloupcu = oddeleniSloupcu;
	}
	/**
	 * @return Returns the podPodpisem.
	 */
	public String getPodPodpisem() {
		return podPodpisem;
	}
	/**
	 * @param podPodpisem The podPodpisem to set.
	 */
	public void setPodPodpisem(String podPodpisem) {
		this.podPodpisem = podPodpisem;
	}
	/**
	 * @return Returns the pokusCislo.
	 */
	public String getPokusCislo() {
		return pokusCislo;
	}
	/**
	 * @param pokusCislo The pokusCislo to set.
	 */
	public void setPokusCislo(String pokusCislo) {
		this.pokusCislo = pokusCislo;
	}
	/**
	 * @return Returns the pouzeOpakujici.
	 */
	public boolean isPouzeOpakujici() {
		return pouzeOpakujici;
	}
	/**
	 * @param pouzeOpakujici The pouzeOpakujici to set.
	 */
	public void setPouzeOpakujici(boolean pouzeOpakujici) {
		this.pouzeOpakujici = pouzeOpakujici;
	}
	/**
	 * @return Returns the prerusStudenty.
	 */
	public boolean isPrerusStudenty() {
		return prerusStudenty;
	}
	/**
	 * @param prerusStudenty The prerusStudenty to set.
	 */
	public void setPrerusStudenty(boolean prerusStudenty) {
		this.prerusStudenty = prerusStudenty;
	}
	/**
	 * @return Returns the semestr.
	 */
	public String getSemestr() {
		return semestr;
	}
	/**
	 * @param semestr The semestr to set.
	 */
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	/**
	 * @return Returns the ukoncStudenty.
	 */
	public boolean isUkoncStudenty() {
		return ukoncStudenty;
	}
	/**
	 * @param ukoncStudenty The ukoncStudenty to set.
	 */
	public void setUkoncStudenty(boolean ukoncStudenty) {
		this.ukoncStudenty = ukoncStudenty;
	}
	/**
	 * @return Returns the vyplneneVysledky.
	 */
	public boolean isVyplneneVysledky() {
		return vyplneneVysledky;
	}
	/**
	 * @param vyplneneVysledky The vyplneneVysledky to set.
	 */
	public void setVyplneneVysledky(boolean vyplneneVysledky) {
		this.vyplneneVysledky = vyplneneVysledky;
	}
	/**
	 * @return Returns the zobrazovatObor.
	 */
	public boolean isZobrazovatObor() {
		return zobrazovatObor;
	}
	/**
	 * @param zobrazovatObor The zobrazovatObor to set.
	 */
	public void setZobrazovatObor(boolean zobrazovatObor) {
		this.zobrazovatObor = zobrazovatObor;
	}
	/**
	 * @return Returns the zobrazovatVyucujici.
	 */
	public String getZobrazovatVyucujici() {
		return zobrazovatVyucujici;
	}
	/**
	 * @param zobrazovatVyucujici The zobrazovatVyucujici to set.
	 */
	public void setZobrazovatVyucujici(String zobrazovatVyucujici) {
		this.zobrazovatVyucujici = zobrazovatVyucujici;
	}
	
	/**
	 * @return forma studia 
	 */
	public String getFormaStudia() {
		return formaStudia;
	}

	/**
	 * Nastavi formu studia
	 * @param formaStudia
	 */
	public void setFormaStudia(String formaStudia) {
		this.formaStudia = formaStudia;
	}
	/**
	 * @return Returns the trideniVDetailu.
	 */
	public String getTrideniVDetailu() {
		return trideniVDetailu;
	}

	/**
	 * @param trideniVDetailu The trideniVDetailu to set.
	 */
	public void setTrideniVDetailu(String trideniVDetailu) {
		this.trideniVDetailu = trideniVDetailu;
	}
	
	/**
	 * Vytvori informace o beanu
	 * @return retezec s logovanymi informacemi o beanu
	 */
	public String getLogInfo() {
		// The output starts with a newline and ends with three, so consecutive log entries are
		// visually separated; semestr is not included in this listing.
		StringBuffer sb = new StringBuffer( "\n" );

		sb.append( "   class: " )
			.append( this.getClass().getName() ).append( "\n" );
		sb.append( "   katalogPredmet: " )
			.append( katalogPredmet ).append( "\n" );
		sb.append( "   katalogKatedra: " )
			.append( katalogKatedra ).append( "\n" );
		sb.append( "   katalogRokVarianty: " )
			.append( katalogRokVarianty ).append( "\n" );
		sb.append( "   vyplneneVysledky: " )
			.append( vyplneneVysledky ).append( "\n" );
		sb.append( "   nadpisSestavy: " )
			.append( nadpisSestavy ).append( "\n" );
		sb.append( "   pouzeOpakujici: " )
			.append( pouzeOpakujici ).append( "\n" );
		sb.append( "   zobrazovatObor: " )
			.append( zobrazovatObor ).append( "\n" );
		sb.append( "   podPodpisem: " )
			.append( podPodpisem ).append( "\n" );
		sb.append( "   oddeleniSloupcu: " )
			.append( oddeleniSloupcu ).append( "\n" );
		sb.append( "   zobrazovatVyucujici: " )
			.append( zobrazovatVyucujici ).append( "\n" );
		sb.append( "   ukoncStudenty: " )
			.append( ukoncStudenty ).append( "\n" );
		sb.append( "   prerusStudenty: " )
			.append( prerusStudenty ).append( "\n" );
		sb.append( "   pokusCislo: " )
			.append( pokusCislo ).append( "\n" );
		sb.append( "   hodnoceni: " )
			.append( hodnoceni ).append( "\n" );
		sb.append( "   formaStudia: " )
			.append( formaStudia ).append( "\n" );
		// Null string fields are appended as the text "null" by StringBuffer rather than causing
		// an exception.
		sb.append( "   trideniVDetailu: " )
			.append( trideniVDetailu ).append( "\n\n\n" );

		return sb.toString();
	}
}
