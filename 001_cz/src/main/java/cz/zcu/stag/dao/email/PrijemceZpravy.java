/*
 * Holds one recipient as a mutable bean of five string fields, filled either through the full
 * constructor or through the no-argument one plus setters.
 */
package cz.zcu.stag.dao.email;

/**
 * equals and hashCode are not overridden, so two instances with the same email are still distinct
 * to a Set or to List.contains.
 */
public class PrijemceZpravy {

	private String celeJmeno;
	private String prijmeni;
    private String email;
    private String notifikaceTyp;
    private String notifikaceIdno;

    public PrijemceZpravy(){

	}

	public PrijemceZpravy(String celeJmeno, String prijmeni, String email, String notifikaceTyp, String notifikaceIdno) {
		this.celeJmeno = celeJmeno;
		this.prijmeni = prijmeni;
		this.email = email;
        this.notifikaceTyp = notifikaceTyp;
        this.notifikaceIdno = notifikaceIdno;
	}

	public String getCeleJmeno() {
		return celeJmeno;
	}

	public void setCeleJmeno(String celeJmeno) {
		this.celeJmeno = celeJmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String  prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNotifikaceTyp() {
		return notifikaceTyp;
	}

	public void setNotifikaceTyp(String notifikaceTyp) {
		this.notifikaceTyp = notifikaceTyp;
	}

	public String getNotifikaceIdno() {
		return notifikaceIdno;
	}

	public void setNotifikaceIdno(String notifikaceIdno) {
		this.notifikaceIdno = notifikaceIdno;
	}

	@Override
	public String toString() {
		// notifikaceIdno is printed without the quotes used for the other four fields.
		return "PrijemceZpravy{" +
				"celeJmeno='" + celeJmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", email='" + email + '\'' +
				", notifikaceTyp='" + notifikaceTyp + '\'' +
				", notifikaceIdno=" + notifikaceIdno +
				'}';
	}
}
