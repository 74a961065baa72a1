package cz.zcu.stag.commons.diagramy.studentovogradingscale;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one named scale and its grades in insertion order; the Czech and English descriptions are
 * set separately after construction.
 */
public class GradingScale {
    /**
	* Název gradingScale
	*/
	private String nazev;

    /*
     * PopisSystemuHodnoceni pro zobrazení i u gradingScale
     */
	private String czPopisSystemuHodnoceniHodnoceni;
	private String enPopisSystemuHodnoceniHodnoceni;
	
    /**
	* Seznam hodnocení v gradingScale
	*/
	private List hodnoceni;
	
	/**
	 * Konstruktor 
	 */
	public GradingScale(String nazev) {
		super();
		this.nazev = nazev;
		this.hodnoceni = new ArrayList();
	}
	
	public int getPocetGrade() {
		return hodnoceni.size();
	}
	
	/**
	 * An index at or past the end gives null instead of an exception; a negative index still
	 * throws from ArrayList.get.
	 */
	public Grade getGrade(int index) {
		if (index < hodnoceni.size()) {
			return (Grade)hodnoceni.get(index);
		} else {
			return null;
		}
	}

	/**
	 * @return the nazev
	 */
	public String getNazev() {
		return nazev;
	}

	/**
	 * @param nazev the nazev to set
	 */
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	/**
	 * Metoda pridává hodnocení do gradingScale
	 * @param hodnoceni hodnocení
	 */
	public void pridejHodnoceni(Grade hodnoceni) {
		// Appends without checking for duplicates or null; getGrade later casts every item back to
		// Grade.
		this.hodnoceni.add(hodnoceni);
	}

	/**
	 * @return the czPopisSystemuHodnoceniHodnoceni
	 */
	public String getCzPopisSystemuHodnoceniHodnoceni() {
		return czPopisSystemuHodnoceniHodnoceni;
	}

	/**
	 * @param czPopisSystemuHodnoceniHodnoceni the czPopisSystemuHodnoceniHodnoceni to set
	 */
	public void setCzPopisSystemuHodnoceniHodnoceni(
			String czPopisSystemuHodnoceniHodnoceni) {
		this.czPopisSystemuHodnoceniHodnoceni = czPopisSystemuHodnoceniHodnoceni;
	}

	/**
	 * @return the enPopisSystemuHodnoceniHodnoceni
	 */
	public String getEnPopisSystemuHodnoceniHodnoceni() {
		return enPopisSystemuHodnoceniHodnoceni;
	}

	/**
	 * @param enPopisSystemuHodnoceniHodnoceni the enPopisSystemuHodnoceniHodnoceni to set
	 */
	public void setEnPopisSystemuHodnoceniHodnoceni(
			String enPopisSystemuHodnoceniHodnoceni) {
		this.enPopisSystemuHodnoceniHodnoceni = enPopisSystemuHodnoceniHodnoceni;
	}
}
