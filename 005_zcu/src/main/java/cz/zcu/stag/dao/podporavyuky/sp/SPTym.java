/*
 * A plain bean for one zs_tymy row, whose property names tym_IDNO, tema_IDNO and nazev match the
 * named parameters that SPTymyDAOImpl binds.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

public class SPTym {
	long tym_IDNO;
	long tema_IDNO;
	String nazev;

	/**
	 * Returns the same value as getTym_IDNO, also exposed as an id bean property.
	 */
	public long getId(){
		return tym_IDNO;
	}
	public long getTym_IDNO() {
		return tym_IDNO;
	}

	public void setTym_IDNO(long id) {
		tym_IDNO = id;
	}

	public long getTema_IDNO() {
		return tema_IDNO;
	}

	public void setTema_IDNO(long TEMA_IDNO) {
		tema_IDNO = TEMA_IDNO;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String toString() {
		return "SPTym{" +
				"tym_IDNO=" + tym_IDNO +
				", tema_IDNO=" + tema_IDNO +
				", nazev='" + nazev + '\'' +
				'}';
	}
}
