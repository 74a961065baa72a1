package cz.zcu.stag.services.types.podporavyuky;

import java.util.Date;

/**
 * One uploaded file of a submitted work, together with the state and results of its plagiarism
 * check.
 */
public class WSOdevzdanaPrace {
	private long praceIdno;
	/**
	 * Starts at -1 until a topic is set; praceIdno, tymIdno and the other numeric fields start at
	 * 0.
	 */
	private long temaIdno = -1;
    private String osCislo = null; // kdo nahral
    private Date casUploadu = null;
    private String jmenoSouboru = null;
    private String cestaVRepository;

    
    private long velikostSouboru;
    private int poradoveCisloUploadu;
    private long tymIdno;
    
    
    private Date plagiatDatum; // cas kontroly
    private Integer plagiatPocetPodobnych;
    private Integer plagiatNejPodobnost;
    /**
     * Bit set of processing flags; pridejStav and odeberStav change single bits, setPlagiatStav
     * replaces them all.
     */
    private int     plagiatStav;
    private byte [] plagiatXMLResult;
    private String plagiatSystem;
    private String plagiatResultUrl;
    private String plagiatResultMime;
    
    /** interni info */
    public long getId() { return praceIdno; }

    /** os.cislo nahravatele */
	public String getOsCislo() {
		return osCislo;
	}
	/** os.cislo nahravatele, uklada se velkymi pismeny */
	public void setOsCislo(String autor) {
		this.osCislo = autor;
		// Null stays null; any other value is stored upper-cased using the JVM default locale, so
		// getOsCislo never returns lower case.
		if (osCislo != null) { osCislo = osCislo.toUpperCase(); }
	}

	/** Cas uploadu */
	public Date getCasUploadu() {
		return casUploadu;
	}
	/** Cas uploadu */
	public void setCasUploadu(Date casUploadu) {
		this.casUploadu = casUploadu;
	}

	/**
	 * cesta k umisteni souboru v repository.
	 * @return
	 */
	public String getCestaVRepository() {
		return cestaVRepository;
	}

	public void setCestaVRepository(String cestaVRepository) {
		this.cestaVRepository = cestaVRepository;
	}

	/** interni ID prace */
	public long getPraceIdno() {
		return praceIdno;
	}

	public void setPraceIdno(long id) {
		this.praceIdno = id;
	}

	/** jmeno uploadovaneho souboru */
	public String getJmenoSouboru() {
		return jmenoSouboru;
	}

	/** jmeno uploadovaneho souboru */
	public void setJmenoSouboru(String jmenoSouboru) {
		this.jmenoSouboru = jmenoSouboru;
	}

	public long getTymIdno() {
		return tymIdno;
	}
	
	public void setTymIdno(long tymIdno) {
		this.tymIdno = tymIdno;
	}
	
	/**
	 * poradove cislo uploadu
	 * @return
	 */
	public int getPoradoveCisloUploadu() {
		return poradoveCisloUploadu;
	}
	/**
	 * poradove cislo uploadu
	 * @param poradoveCisloUploadu
	 */
	public void setPoradoveCisloUploadu(int poradoveCisloUploadu) {
		this.poradoveCisloUploadu = poradoveCisloUploadu;
	}
	
	/** odkaz na tema, ke kteremu se prace odevzdala  */
	public long getTemaIdno() {
		return temaIdno;
	}
	public void setTemaIdno(long temaID) {
		this.temaIdno = temaID;
	}

	/**
	 * velikost prace v bytech
	 * @return
	 */
	public long getVelikostSouboru() {
		return velikostSouboru;
	}
	/**
	 * velikost prace v bytech
	 * @param velikostSouboru
	 */
	public void setVelikostSouboru(long velikostSouboru) {
		this.velikostSouboru = velikostSouboru;
	}
	
	/** cas zkontrolovani prace na plagiat */
	public Date getPlagiatDatum() {
		return plagiatDatum;
	}
	/** cas zkontrolovani prace na plagiat */
	public void setPlagiatDatum(Date plagiatDatum) {
		this.plagiatDatum = plagiatDatum;
	}

	/** vysledek nejpodobnejsi prace podle %  */
	public Integer getPlagiatNejPodobnost() {
		return plagiatNejPodobnost;
	}
	/** vysledek nejpodobnejsi prace podle %  */
	public void setPlagiatNejPodobnost(Integer plagiatNejPodobnost) {
		this.plagiatNejPodobnost = plagiatNejPodobnost;
	}

	/**
	 * stav kontroly plagiatu
	 * @return
	 */
	public int getPlagiatStav() {
		return plagiatStav;
	}
	
	/**
	 * helper metoda pro pridavani logickyho stavu ve stavu zpracovani plagiatu
	 * @param stav
	 * @return
	 */
	public WSOdevzdanaPrace pridejStav(int stav) {
		// OR only adds the given bits and keeps the others, e.g. state 1 with stav 4 gives 5.
		// Returns this so calls can be chained.
		this.plagiatStav |= stav;
		return this;
	}

	/**
	 * helper metoda pro odebirani logickyho stavu ve stavu zpracovani plagiatu
	 * @param stav
	 * @return
	 */
	public WSOdevzdanaPrace odeberStav(int stav) {
		// AND with the complement clears only the given bits, e.g. state 5 with stav 4 gives 1.
		// Clearing a bit that is not set leaves the value as it was.
		this.plagiatStav &= ~stav;
		return this;
	}
	
	/**
	 * Overwrites every flag at once, unlike pridejStav and odeberStav.
	 */
	public void setPlagiatStav(int plagiatStav) {
		this.plagiatStav = plagiatStav;
	}

	/** 
	 * vysledky vyhledavani plagiatu v nejakem XML formatu.
	 * @return
	 */
	public byte[] getPlagiatXMLResult() {
		// Returns the stored array itself, so changes made through it show up in this object.
		return plagiatXMLResult;
	}
	
	/**
	 * nastaveni xml retezce jako bytu
	 * @param plagiatXMLResult
	 */
	public void setPlagiatXMLResult(byte[] plagiatXMLResult) {
		// Keeps the caller's array reference as given.
		this.plagiatXMLResult = plagiatXMLResult;
	}

	/**
	 * Pocet podobnych praci v kontrole plagiatu.
	 * @return
	 */
	public Integer getPlagiatPocetPodobnych() {
		return plagiatPocetPodobnych;
	}

	/**
	 * Pocet podobnych praci v kontrole plagiatu.
	 * @param plagiatPocetPodobnych
	 */
	public void setPlagiatPocetPodobnych(Integer plagiatPocetPodobnych) {
		this.plagiatPocetPodobnych = plagiatPocetPodobnych;
	}

	/**
	 * IDno  (unikatni jmeno)  podpurneho systemu kontroly plagiatu.
	 * @return
	 */
	public String getPlagiatSystem() {
		return plagiatSystem;
	}

	/**
	 * Returns this so it can be chained with the other plagiarism setters.
	 */
	public WSOdevzdanaPrace setPlagiatSystem(String plagiatSystem) {
		this.plagiatSystem = plagiatSystem;
		return this;
	}

	/**
	 * Url vysledku kontroly plagiatu
	 * @return
	 */
	public String getPlagiatResultUrl() {
		return plagiatResultUrl;
	}

	/**
	 * Url vysledku kontroly plagiatu
	 * @return
	 */
	public WSOdevzdanaPrace setPlagiatResultUrl(String plagiatResultUrl) {
		this.plagiatResultUrl = plagiatResultUrl;
		return this;
	}

	/**
	 * text/html apod.
	 * @return
	 */
	public String getPlagiatResultMime() {
		return plagiatResultMime;
	}

	/**
	 * text/html apod.
	 * @return
	 */
	public WSOdevzdanaPrace setPlagiatResultMime(String plagiatResultMime) {
		this.plagiatResultMime = plagiatResultMime;
		return this;
	}

	@Override
	public String toString() {
		// tymIdno, plagiatSystem, plagiatResultUrl and plagiatResultMime are not printed.
		// plagiatXMLResult prints as the array's type and hash code, not its content.
		return "WSOdevzdanaPrace{" +
				"praceIdno=" + praceIdno +
				", temaIdno=" + temaIdno +
				", osCislo='" + osCislo + '\'' +
				", casUploadu=" + casUploadu +
				", jmenoSouboru='" + jmenoSouboru + '\'' +
				", cestaVRepository='" + cestaVRepository + '\'' +
				", velikostSouboru=" + velikostSouboru +
				", poradoveCisloUploadu=" + poradoveCisloUploadu +
				", plagiatDatum=" + plagiatDatum +
				", plagiatPocetPodobnych=" + plagiatPocetPodobnych +
				", plagiatNejPodobnost=" + plagiatNejPodobnost +
				", plagiatStav=" + plagiatStav +
				", plagiatXMLResult=" + plagiatXMLResult +
				'}';
	}
}
