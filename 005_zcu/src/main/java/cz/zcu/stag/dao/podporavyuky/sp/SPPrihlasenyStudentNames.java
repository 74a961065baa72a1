package cz.zcu.stag.dao.podporavyuky.sp;

/**
 * Prihlaseny student doplneny o jmeno a prijmeni.
 */
public class SPPrihlasenyStudentNames extends SPPrihlasenyStudent {

	private String jmeno;
	private String prijmeni;

	public SPPrihlasenyStudentNames() {
	}

	/**
	 * Copies the base fields through the parent copy, then the names.
	 */
	public SPPrihlasenyStudentNames(SPPrihlasenyStudentNames loadFrom) {
		super(loadFrom);
		this.jmeno = loadFrom.getJmeno();
		this.prijmeni = loadFrom.getPrijmeni();
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}
}
