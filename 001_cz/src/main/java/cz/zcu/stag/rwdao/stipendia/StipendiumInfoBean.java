/*
 * Gathers what is shown for one stipend type: the student's personal data from a single cursor
 * row, that student's application dates, and the application status together with the reason the
 * student may not apply. StipendiaDAOImpl fills the personal fields through its row mapper and
 * sets the list, status and reason afterwards.
 */
package cz.zcu.stag.rwdao.stipendia;

import java.io.Serializable;
import java.util.List;

public class StipendiumInfoBean implements Serializable {
	private String duvodProcNesmiZadat;
	/**
	 * Starts as an empty string, but the DAO overwrites it with the procedure's output, which may
	 * be null.
	 */
	private String stavZadosti = "";
	private String jmeno;
	private String prijmeni;
	/**
	 * Kept as the text the datum_naroz column gives, not parsed into a date.
	 */
	private String datumNarozeni;
	private String ucet;
	private String fakulta;
	/**
	 * Stays null when the procedure returns no application cursor; otherwise it holds the list the
	 * DAO built, which may be empty.
	 */
	private List<DatumZadosti> datumyZadosti;
	private String odsouhlaseniPdhStipendia;

	public String getDuvodProcNesmiZadat() {
		return duvodProcNesmiZadat;
	}

	public void setDuvodProcNesmiZadat(String duvodProcNesmiZadat) {
		this.duvodProcNesmiZadat = duvodProcNesmiZadat;
	}

	public String getStavZadosti() {
		return stavZadosti;
	}

	public void setStavZadosti(String stavZadosti) {
		this.stavZadosti = stavZadosti;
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

	public String getDatumNarozeni() {
		return datumNarozeni;
	}

	public void setDatumNarozeni(String datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
	}

	public String getUcet() {
		return ucet;
	}

	public void setUcet(String ucet) {
		this.ucet = ucet;
	}

	public List<DatumZadosti> getDatumyZadosti() {
		return datumyZadosti;
	}

	public void setDatumyZadosti(List<DatumZadosti> datumyZadosti) {
		this.datumyZadosti = datumyZadosti;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

    public String getOdsouhlaseniPdhStipendia() {
        return odsouhlaseniPdhStipendia;
    }

    public void setOdsouhlaseniPdhStipendia(String odsouhlaseniPdhStipendia) {
        this.odsouhlaseniPdhStipendia = odsouhlaseniPdhStipendia;
    }

    @Override
    public String toString() {
        return "StipendiumInfoBean{" +
                "duvodProcNesmiZadat='" + duvodProcNesmiZadat + '\'' +
                ", stavZadosti='" + stavZadosti + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", datumNarozeni='" + datumNarozeni + '\'' +
                ", ucet='" + ucet + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", datumyZadosti=" + datumyZadosti +
                ", odsouhlaseniPdhStipendia='" + odsouhlaseniPdhStipendia + '\'' +
                '}';
    }
}
