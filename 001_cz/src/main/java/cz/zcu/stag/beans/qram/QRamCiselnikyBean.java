/*
 * Plain data holder with a no-argument constructor and a getter and setter for each field, plus
 * four public two-letter constants, PR, SP, SO and PL, that none of its own methods read.
 */
package cz.zcu.stag.beans.qram;

/**
 * Defines no toString, equals or hashCode, so instances print and compare by identity.
 */
public class QRamCiselnikyBean {
	
	public static final String QRAM_UROVEN_PREDMET = "PR";
	public static final String QRAM_UROVEN_PROGRAM = "SP";
	public static final String QRAM_UROVEN_OBOR = "SO";
	public static final String QRAM_UROVEN_PLAN = "PL";
	
	/**
	 * qramidno and poradi are primitive long, so an unset value reads as 0, never null.
	 */
	private long qramidno;
	private String nazevCz;
	private String nazevAn;
	
	private String qramSchopnosti;
	
	/**
	 * jeToDefaultHodnota is a String rather than a boolean; no format is checked here and it stays
	 * null until set.
	 */
	private String jeToDefaultHodnota;
	private long poradi;

	/**
	 * The four pro fields and the four nabizet fields are likewise plain Strings with no
	 * validation, each null until its setter is called.
	 */
	private String proPredpoklady;
	private String proVysledkyUceni;
	private String proVyucovaciMetody;
	private String proHodnoticiMetody;
	
	private String nabizetProgram;
	private String nabizetObor;
	private String nabizetPlan;
	private String nabizetPredmet;
	
	public long getQramidno() {
		return qramidno;
	}

	public void setQramidno(long qramidno) {
		this.qramidno = qramidno;
	}

	public String getNazevCz() {
		return nazevCz;
	}

	public void setNazevCz(String nazevCz) {
		this.nazevCz = nazevCz;
	}

	public String getNazevAn() {
		return nazevAn;
	}

	public void setNazevAn(String nazevAn) {
		this.nazevAn = nazevAn;
	}

	public String getQramSchopnosti() {
		return qramSchopnosti;
	}

	public void setQramSchopnosti(String qramSchopnosti) {
		this.qramSchopnosti = qramSchopnosti;
	}

	public String getJeToDefaultHodnota() {
		return jeToDefaultHodnota;
	}

	public void setJeToDefaultHodnota(String jeToDefaultHodnota) {
		this.jeToDefaultHodnota = jeToDefaultHodnota;
	}

	public long getPoradi() {
		return poradi;
	}

	public void setPoradi(long poradi) {
		this.poradi = poradi;
	}


	public String getProPredpoklady() {
		return proPredpoklady;
	}

	public void setProPredpoklady(String proPredpoklady) {
		this.proPredpoklady = proPredpoklady;
	}

	public String getProVysledkyUceni() {
		return proVysledkyUceni;
	}

	public void setProVysledkyUceni(String proVysledkyUceni) {
		this.proVysledkyUceni = proVysledkyUceni;
	}

	public String getProVyucovaciMetody() {
		return proVyucovaciMetody;
	}

	public void setProVyucovaciMetody(String proVyucovaciMetody) {
		this.proVyucovaciMetody = proVyucovaciMetody;
	}

	public String getProHodnoticiMetody() {
		return proHodnoticiMetody;
	}

	public void setProHodnoticiMetody(String proHodnoticiMetody) {
		this.proHodnoticiMetody = proHodnoticiMetody;
	}

	public String getNabizetProgram() {
		return nabizetProgram;
	}

	public void setNabizetProgram(String nabizetProgram) {
		this.nabizetProgram = nabizetProgram;
	}

	public String getNabizetObor() {
		return nabizetObor;
	}

	public void setNabizetObor(String nabizetObor) {
		this.nabizetObor = nabizetObor;
	}

	public String getNabizetPlan() {
		return nabizetPlan;
	}

	public void setNabizetPlan(String nabizetPlan) {
		this.nabizetPlan = nabizetPlan;
	}

	public String getNabizetPredmet() {
		return nabizetPredmet;
	}

	public void setNabizetPredmet(String nabizetPredmet) {
		this.nabizetPredmet = nabizetPredmet;
	}
	
	
}
