/*
 * Search criteria for activity queries, held as plain fields with getters and setters and no
 * filtering logic of its own. Every field is an object type that starts as null, so unset criteria
 * can be told apart from set ones. The single-argument constructors preset doakidno or osCislo.
 */
package cz.zcu.stag.dao.doktorandi;

public class DoktorandskeAktivitySearchBean {
	
	private Long doakidno;
	private String osCislo;
	private Long doatidno;
	private String rokPlatnosti;
	private String semestr;
	/**
	 * A String here, unlike the boolean in DoktorandskaAktivita, so it can also stay null when
	 * unset.
	 */
	private String jenPlanovano;
	private String nazev;
	
	public DoktorandskeAktivitySearchBean() {
		super();
	}
	
	/**
	 * The primitive argument is boxed into doakidno, so this form never leaves it null. Use the
	 * no-argument constructor to leave it unset.
	 */
	public DoktorandskeAktivitySearchBean(long doakidno) {
		super();
		this.doakidno = doakidno;
	}
	
	public DoktorandskeAktivitySearchBean(String osCislo) {
		super();
		this.osCislo = osCislo;
	}
	
	public Long getDoakidno() {
		return doakidno;
	}
	
	public void setDoakidno( Long doakidno ) {
		this.doakidno = doakidno;
	}
	
	public String getOsCislo() {
		return osCislo;
	}
	
	public void setOsCislo( String osCislo ) {
		this.osCislo = osCislo;
	}
	
	public Long getDoatidno() {
		return doatidno;
	}
	
	public void setDoatidno( Long doatidno ) {
		this.doatidno = doatidno;
	}
	
	public String getRokPlatnosti() {
		return rokPlatnosti;
	}
	
	public void setRokPlatnosti( String rokPlatnosti ) {
		this.rokPlatnosti = rokPlatnosti;
	}
	
	public String getSemestr() {
		return semestr;
	}
	
	public void setSemestr( String semestr ) {
		this.semestr = semestr;
	}
	
	public String getJenPlanovano() {
		return jenPlanovano;
	}
	
	public void setJenPlanovano( String jenPlanovano ) {
		this.jenPlanovano = jenPlanovano;
	}
	
	public String getNazev() {
		return nazev;
	}
	
	public void setNazev( String nazev ) {
		this.nazev = nazev;
	}

	@Override
	public String toString() {
		return "DoktorandskeAktivitySearchBean {" +
				"doakidno=" + doakidno +
				", osCislo='" + osCislo + '\'' +
				", doatidno=" + doatidno +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", semestr='" + semestr + '\'' +
				", jenPlanovano=" + jenPlanovano +
				", nazev='" + nazev + '\'' +
				'}';
	}
}
