/*
 * Holds the key of a course request: the course abbreviation, the department abbreviation, the
 * year, an optional personal number, and a validity flag. Both constructors set platnost to true.
 */
package cz.zcu.javabeans;

public class PredmetRequestBean {
	/**
	 * These fields are package-private, so classes in the same package can change them without the
	 * setters.
	 */
	String zkrPredm;	
	String pracZkr;
	String rok;
	private String osCislo;
	boolean platnost;

	/**
	 * Leaves osCislo null; use the four-argument constructor when the request is tied to a person.
	 */
	public PredmetRequestBean(String zkrPredm, String pracZkr, String rok) {
		this.zkrPredm = zkrPredm;
		this.pracZkr = pracZkr;
		this.rok = rok;
		this.platnost = true;
	}
	
	public PredmetRequestBean(String zkrPredm, String pracZkr, String rok, String osCislo) {
		this.zkrPredm = zkrPredm;
		this.pracZkr = pracZkr;
		this.rok = rok;
		this.platnost = true;
		this.osCislo = osCislo;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	public boolean isPlatnost() {
		return platnost;
	}

	public void setPlatnost(boolean platnost) {
		this.platnost = platnost;
	}


	public String toString(){
		return "PredmetRequestBean{" +
				"zkrPredm='" + zkrPredm + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", rok='" + rok + '\'' +
				", osCislo='" + osCislo + '\'' +
				", platnost=" + platnost +
				'}';
	}
}
