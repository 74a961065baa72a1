/*
 * Holds one record of mutable fields with getters and setters: two numeric ids, a home workplace
 * abbreviation, a foreign workplace name and id, coordinators, postal and contact data, access and
 * EWP values kept as strings, and insert and update audit data. No setter checks its value, and no
 * field depends on another. The two is-methods classify the record only by which fields are
 * non-null, and they are independent of each other, so one record can answer true to both or to
 * neither.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class SmlouvaPracoviste {

	/**
	 * Primitive, so it can never be null; the explicit 0 equals the default, and a record whose
	 * setter was never called reads 0.
	 */
	private long mospidno = 0;
	
	/**
	 * Also a primitive long with an implicit 0, unlike the Long ids below, which can be null.
	 */
	private long mosmidno;

	private String domaciPracZkr;

	private String ciziPracoviste;

    /**
     * Either this or ciziPracoviste being non-null is enough for isJdeOCiziPracoviste to return
     * true.
     */
    private String ciziPracId;

	private String oblastStudia;

	/**
	 * A Long wrapper, so it can be null, and unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long domaciKoordinatorUcitidno;
	
	private String domaciKoordinatorJmeno;

	private String ciziKoordinator;

	private String uliceCislo;

	private String obecNeboCast;

	private String psc;

	private Long statidno;

	private String telefon;

	private String email;
	
	private String pristupKeSmlouve;
	
	/**
	 * Kept as a String rather than a boolean; toString prints it in quotes like the other strings.
	 */
	private String existujiEWPData;

	private String owner;

	/**
	 * getDateOfInsert returns this same Date instance and setDateOfInsert stores the caller's
	 * instance, so changing that Date later changes this record too; the same holds for
	 * dateOfUpdate.
	 */
	private Date dateOfInsert;

	private String updator;

	private Date dateOfUpdate;

	public long getMospidno() {
		return mospidno;
	}

	public void setMospidno(long mospidno) {
		this.mospidno = mospidno;
	}

	public long getMosmidno() {
		return mosmidno;
	}

	public void setMosmidno(long mosmidno) {
		this.mosmidno = mosmidno;
	}

	public String getDomaciPracZkr() {
		return domaciPracZkr;
	}

	public void setDomaciPracZkr(String domaciPracZkr) {
		this.domaciPracZkr = domaciPracZkr;
	}

	public String getCiziPracoviste() {
		return ciziPracoviste;
	}

	public void setCiziPracoviste(String ciziPracoviste) {
		this.ciziPracoviste = ciziPracoviste;
	}

	public String getOblastStudia() {
		return oblastStudia;
	}

	public void setOblastStudia(String oblastStudia) {
		this.oblastStudia = oblastStudia;
	}

	public Long getDomaciKoordinatorUcitidno() {
		return domaciKoordinatorUcitidno;
	}

	public void setDomaciKoordinatorUcitidno(Long domaciKoordUcitelIdno) {
		this.domaciKoordinatorUcitidno = domaciKoordUcitelIdno;
	}

	public String getCiziKoordinator() {
		return ciziKoordinator;
	}

	public void setCiziKoordinator(String ciziKoordinator) {
		this.ciziKoordinator = ciziKoordinator;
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

    public String getDomaciKoordinatorJmeno() {
        return domaciKoordinatorJmeno;
    }

    public void setDomaciKoordinatorJmeno(String domaciKoordinatorJmeno) {
        this.domaciKoordinatorJmeno = domaciKoordinatorJmeno;
    }

	/**
	 * 
	 * @return vraci true, pokud se jedna pracoviste domaci skoly
	 */
	public boolean isJdeODomaciPracoviste() {
		// Tests only for null, not content: an empty abbreviation "" still returns true, and the
		// foreign fields are not consulted.
		return domaciPracZkr != null;
	}

	/**
	 * 
	 * @return vraci true, pokud se jedna pracoviste cizi skoly
	 */
	public boolean isJdeOCiziPracoviste() {
		// True when either foreign field is non-null; for example, ciziPracoviste null and
		// ciziPracId "X" gives true. domaciPracZkr is not looked at, so a record with both
		// domaciPracZkr and ciziPracId set returns true here and from isJdeODomaciPracoviste.
		return ciziPracoviste != null || ciziPracId != null;
	}

	public String getPristupKeSmlouve() {
		return pristupKeSmlouve;
	}

	public void setPristupKeSmlouve(String pristupKeSmlouve) {
		this.pristupKeSmlouve = pristupKeSmlouve;
	}

    public String getCiziPracId() {
        return ciziPracId;
    }

    public void setCiziPracId(String ciziPracId) {
        this.ciziPracId = ciziPracId;
    }

	public String getExistujiEWPData() {
		return existujiEWPData;
	}

	public void setExistujiEWPData(String existujiEWPData) {
		this.existujiEWPData = existujiEWPData;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so a null shows as 'null' and looks the same
		// as the text null; primitives and Long values print bare, and dates use Date.toString.
		return "SmlouvaPracoviste{" +
				"mospidno=" + mospidno +
				", mosmidno=" + mosmidno +
				", domaciPracZkr='" + domaciPracZkr + '\'' +
				", ciziPracoviste='" + ciziPracoviste + '\'' +
				", ciziPracId='" + ciziPracId + '\'' +
				", oblastStudia='" + oblastStudia + '\'' +
				", domaciKoordinatorUcitidno=" + domaciKoordinatorUcitidno +
				", domaciKoordinatorJmeno='" + domaciKoordinatorJmeno + '\'' +
				", ciziKoordinator='" + ciziKoordinator + '\'' +
				", uliceCislo='" + uliceCislo + '\'' +
				", obecNeboCast='" + obecNeboCast + '\'' +
				", psc='" + psc + '\'' +
				", statidno=" + statidno +
				", telefon='" + telefon + '\'' +
				", email='" + email + '\'' +
				", pristupKeSmlouve='" + pristupKeSmlouve + '\'' +
				", existujiEWPData='" + existujiEWPData + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
