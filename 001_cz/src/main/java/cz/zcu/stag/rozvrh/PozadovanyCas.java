/*
 * A mutable data holder for a time-based constraint. It stores the day, the week range, the time
 * range, a constraint-type code and the same "N"/"A"/"Z" status flags as the room request class.
 * Besides plain getters and setters, it has three helpers that turn the day, constraint type and
 * week into strings.
 */
package cz.zcu.stag.rozvrh;

import cz.zcu.stag.beans.kalendar.DenVTydnu;

public class PozadovanyCas {

	/**
	 * These are the same literals as in PozadovanaMistnost but declared separately, so the two
	 * classes must be kept in step by hand.
	 */
	public static final String AUTORIZACE_JESTE_NE = "N";
	public static final String AUTORIZACE_SCHVALENO = "A";
	public static final String AUTORIZACE_ZAMITNUTO = "Z";
	
    /**
     * The constraint types are plain int codes 0 to 3; setTypOmezeni accepts any int, so
     * out-of-range values are not rejected.
     */
    public static final int OMEZENI_NEMUZE = 0;
    public static final int OMEZENI_NECHCE = 1;
    public static final int OMEZENI_PREFERUJE = 2;
    public static final int OMEZENI_KONZULTACNI_HODINY = 3;

    private int typOmezeni = OMEZENI_NEMUZE;
	
	private Long ucpcIdno;
	private String rokPlatnosti;
	private String semestr;
	/**
	 * Primitive long, so an unset teacher id reads as 0, while the boxed ucpcIdno reads as null.
	 */
	private long ucitIdno;
	private DenVTydnu den;
	private char tyden;
	/**
	 * Like the fields below, this is an int that defaults to 0, and nothing checks that the "Od"
	 * value is not greater than the "Do" value.
	 */
	private int tydenOd;
	private int tydenDo;
	private int casOd;
	private int casDo;
	private String poznamka;
    private String autorizovano = "N";
    private String akceptovano = "N";
    private String owner;

    public Long getUcpcIdno() {
		return ucpcIdno;
	}
	
	public void setUcpcIdno(Long ucpcIdno) {
		this.ucpcIdno = ucpcIdno;
	}

	public int getTypOmezeni() {
		return typOmezeni;
	}
	
	public void setTypOmezeni(int typOmezeni) {
		this.typOmezeni = typOmezeni;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}
	
	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}
	
	public String getSemestr() {
		return semestr;
	}
	
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	
	public long getUcitIdno() {
		return ucitIdno;
	}
	
	public void setUcitIdno(long ucitIdno) {
		this.ucitIdno = ucitIdno;
	}
	
	public DenVTydnu getDen() {
		return den;
	}
	
	public void setDen(DenVTydnu den) {
		this.den = den;
	}
	
	public char getTyden() {
		return tyden;
	}
	
	public void setTyden(char tyden) {
		this.tyden = tyden;
	}
	
	public int getTydenOd() {
		return tydenOd;
	}
	
	public void setTydenOd(int tydenOd) {
		this.tydenOd = tydenOd;
	}
	
	public int getTydenDo() {
		return tydenDo;
	}
	
	public void setTydenDo(int tydenDo) {
		this.tydenDo = tydenDo;
	}
	
	public int getCasOd() {
		return casOd;
	}
	
	public void setCasOd(int casOd) {
		this.casOd = casOd;
	}
	
	public int getCasDo() {
		return casDo;
	}
	
	public void setCasDo(int casDo) {
		this.casDo = casDo;
	}
	
	public String getPoznamka() {
		return poznamka;
	}
	
	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public String getDenZkratka() {
		// Returns null instead of throwing when no day has been set.
		return den == null ? null : den.getDen();
	}

	public String getTypOmezeniStr() {
		// Turns the numeric code into text; for example, OMEZENI_PREFERUJE gives "2".
		return String.valueOf(typOmezeni);
	}

	public String getTydenStr() {
		return String.valueOf(tyden);
	}

	/**
	 * @return the autorizovano
	 */
	public String getAutorizovano() {
		return autorizovano;
	}

	/**
	 * @param autorizovano the autorizovano to set
	 */
	public void setAutorizovano(String autorizovano) {
		this.autorizovano = autorizovano;
	}

	/**
	 * @return the akceptovano
	 */
	public String getAkceptovano() {
		return akceptovano;
	}

	/**
	 * @param akceptovano the akceptovano to set
	 */
	public void setAkceptovano(String akceptovano) {
		this.akceptovano = akceptovano;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
