/*
 * Extends the submitted-work record with descriptive text about the assignment, team, course,
 * term, student and block, and decides who a submission is credited to. The three ForOdevzdej
 * methods share one test: a submission counts as team work only when its inherited tymIdno is
 * positive and HelperFunctions.isEmpty does not report nazevTymu empty; otherwise the student's
 * own id and names are used. Callers should fill tymIdno, nazevTymu and the student fields before
 * calling them.
 */
package cz.zcu.stag.services.types.podporavyuky;

import cz.zcu.portlets.HelperFunctions;

public class WSOdevzdanaPraceFull extends WSOdevzdanaPrace {

	
	private String nazevSemestralky;
	private String popisSemestralky;
	/**
	 * Besides display, this name decides the team branch in the ForOdevzdej methods, so a team id
	 * without a name falls back to the student.
	 */
	private String nazevTymu;
	private String predmet;
	private String katedra;
	private String rok;
	private String semestr;
	private String jmenoStudenta;
	private String prijmeniStudenta;
	/**
	 * Returned unshifted as the author index for individual work.
	 */
	private long osobIdnoStudenta;
	private String blok_nazev;
	private String blok_popis;

    public String getJmenoStudenta() {
		return jmenoStudenta;
	}
	public void setJmenoStudenta(String jmenoStudenta) {
		this.jmenoStudenta = jmenoStudenta;
	}
	public String getPrijmeniStudenta() {
		return prijmeniStudenta;
	}
	public void setPrijmeniStudenta(String prijmeniStudenta) {
		this.prijmeniStudenta = prijmeniStudenta;
	}
	public long getOsobIdnoStudenta() {
		return osobIdnoStudenta;
	}
	public void setOsobIdnoStudenta(long osobIdnoStudenta) {
		this.osobIdnoStudenta = osobIdnoStudenta;
	}

	public String getNasbzevSemestralky() {
        return nazevSemestralky;
    }

    public void setNazevSemestralky(String nazevSemestralky) {
        this.nazevSemestralky = nazevSemestralky;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getNazevTymu() {
        return nazevTymu;
    }

    public void setNazevTymu(String nazevTymu) {
        this.nazevTymu = nazevTymu;
    }


	public String getPopisSemestralky() {
		return popisSemestralky;
	}


	public void setPopisSemestralky(String popisSemestralky) {
		this.popisSemestralky = popisSemestralky;
	}



	public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getBlok_nazev() {
        return blok_nazev;
    }

    public void setBlok_nazev(String blok_nazev) {
        this.blok_nazev = blok_nazev;
    }

    public String getBlok_popis() {
        return blok_popis;
    }

    public void setBlok_popis(String blok_popis) {
        this.blok_popis = blok_popis;
    }

	/** tymove prace dostavaji index posunuty o 1000000, aby se neprekryvaly s osobami */
	public long getAuthorIndexForOdevzdej() {
		// Example: tymIdno 42 with name "A" gives 1000042; tymIdno 0, or 42 with an empty name,
		// gives osobIdnoStudenta.
		if (getTymIdno() <= 0 || HelperFunctions.isEmpty(nazevTymu)) {
			return getOsobIdnoStudenta();
		}
		return getTymIdno()+1000000;
	}

	/**
	 * Team work shows the fixed first name "Tým" here and the team name as surname in the next
	 * method.
	 */
	public String getJmenoForOdevzdej() {
		if (getTymIdno() <= 0 || HelperFunctions.isEmpty(nazevTymu)) {
			return getJmenoStudenta();
		}
		return "Tým";
	}

	public String getPrijmeniForOdevzdej() {
		if (getTymIdno() <= 0 || HelperFunctions.isEmpty(nazevTymu)) {
			return getPrijmeniStudenta();
		}
		return nazevTymu;

	}

}
