/*
 * Mutable bean for one donor row, holding contact data, a count of links to sources, and audit
 * fields for who created and last updated the record and when. getAdresa is the only derived
 * value: it joins street, town and postcode into one line. toString prints every field.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

/**
 * JavaBean reprezentující donátora.
 *
 *
 */
public class Donator {

    /** MODOIDNO */
	private long modoidno;

    /** Název/označení dárce */
	private String nazev;

    /** Ulice a číslo popisné */
	private String uliceCislo;
	
    /** Obec nebo její část */
	private String obecNeboCast;

    /** PSČ */
	private String psc;
	
    /** Stát */
	private Long statidno;
	
    /** Telefon */
	private String telefon;
	
	/** E-mail */
	private String email;
	
	/** URL */
	private String url;
	
    /** Počet přiřazení u zdrojů */
	private int pocetPrirazeniUZdroju;
	
	/** OWNER - login uživatele zakládajícího záznam */
	private String owner;
	
	/** Datum vložení záznamu do databáze */
	private Date dateOfInsert;
	
	/** UPDATOR - login uživatele provádějícího poslední update */
	private String updator;
	
	/** Datum posledního updatu záznamu */
	private Date dateOfUpdate;

    /**
     * The ID is a primitive long, so an unset donor reads as 0 rather than null.
     */
    public long getModoidno() {
        return modoidno;
    }

    public void setModoidno(long modoidno) {
        this.modoidno = modoidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getUliceCislo() {
        return uliceCislo;
    }

    public void setUliceCislo(String uliceCislo) {
        this.uliceCislo = uliceCislo;
    }

    public String getObecNeboCast() {
        return obecNeboCast;
    }

    public void setObecNeboCast(String obecNeboCast) {
        this.obecNeboCast = obecNeboCast;
    }

    public String getPsc() {
        return psc;
    }

    public void setPsc(String psc) {
        this.psc = psc;
    }

	/**
	 * The state ID is a boxed Long, so a donor without a state keeps null here.
	 */
	public Long getStatidno() {
			return statidno;
	}

	public void setStatidno(Long statidno) {
			this.statidno = statidno;
	}

	public String getTelefon() {
	    return telefon;
	}

	public void setTelefon(String telefon) {
	    this.telefon = telefon;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}

	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}
	
	/**
	 * Each non-null part is appended with a trailing ", ", so a non-empty result always ends with
	 * that separator, and an empty but non-null part still adds ", ". Example: street "Main 1",
	 * town null and postcode "30100" give "Main 1, 30100, ". Only when all three parts are null is
	 * the string empty, and null is returned instead.
	 */
	public String getAdresa() {
    	String adresa = (uliceCislo != null ? uliceCislo + ", " : "") +
                        (obecNeboCast != null ? obecNeboCast + ", " : "") +
                        (psc != null ? psc + ", " : "");
    	
    	return !adresa.equalsIgnoreCase("") ? adresa : null;
    }

	/**
	 * Primitive int, so the count is 0 until it is set.
	 */
	public int getPocetPrirazeniUZdroju() {
		return pocetPrirazeniUZdroju;
	}

	public void setPocetPrirazeniUZdroju(int pocetPrirazeniUZdroju) {
		this.pocetPrirazeniUZdroju = pocetPrirazeniUZdroju;
	}

	@Override
	public String toString() {
		// pocetPrirazeniUZdroju is printed in quotes like the text fields, dates use
		// Date.toString, and null fields print as "null".
		return "Donator{" +
				"modoidno=" + modoidno +
				", nazev='" + nazev + '\'' +
				", uliceCislo='" + uliceCislo + '\'' +
				", obecNeboCast='" + obecNeboCast + '\'' +
				", psc='" + psc + '\'' +
				", statidno=" + statidno +
				", telefon='" + telefon + '\'' +
				", email='" + email + '\'' +
				", url='" + url + '\'' +
				", pocetPrirazeniUZdroju='" + pocetPrirazeniUZdroju + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}

}
