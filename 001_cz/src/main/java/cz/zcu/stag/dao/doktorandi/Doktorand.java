/*
 * Holds one row about a person as a mutable bean. loadFromResultSet copies the named columns of
 * the current ResultSet row into the fields. For the two numeric ids and two dates it first checks
 * getObject, so an SQL NULL becomes Java null; one column is turned into a boolean flag. Getters
 * and setters expose each field, and toString prints them all.
 */
package cz.zcu.stag.dao.doktorandi;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class Doktorand {
	private String osCislo;
	private String jmeno;
	private String prijmeni;
	private String prijmeniJmenoTituly;
	private String telefonPevna;
	private String telefonMobil;
	private String email;
	private String stav;
	private String fakultaSp;
	private String kodSpI;
	private String forma;
	private String typ;
	private String doktStplNazev;
	private Date doktStplSestaven;
	private Date doktStplSchvalen;
	private String mistoVyuky;
	private String oborKomb;
	/**
	 * Long rather than long, so an absent value stays null instead of reading as 0.
	 */
	private Long ucitidnoSkolitel;
	private Long ucitidnoSkolitelSpecial;
	/**
	 * Primitive boolean: it starts false and stays false unless loadFromResultSet sees "A".
	 */
	private boolean povolenoHodnotitAktualnimClenemOboroveRady;

	/**
	 * The caller must have moved the cursor to a row first. Every label read below must exist in
	 * the query's result, or the getter throws SQLException. The phone fields are filled here even
	 * though they have no place in the field order above.
	 */
	public Doktorand loadFromResultSet(ResultSet rs) throws SQLException {
		osCislo = rs.getString("os_cislo");
		jmeno = rs.getString("jmeno");
		prijmeni = rs.getString("prijmeni");
		// The field name and column label differ: prijmeniJmenoTituly comes from the column
		// labelled "student".
		prijmeniJmenoTituly = rs.getString("student");
		telefonPevna = rs.getString("telefon_pevna");
		telefonMobil = rs.getString("telefon_mobil");
		email = rs.getString("email");
		stav = rs.getString("stav");
		fakultaSp = rs.getString("fakulta_sp");
		// JDBC matches column labels case-insensitively, so the uppercase "KODSP_I" finds the
		// column whatever case the query uses.
		kodSpI = rs.getString("KODSP_I");
		forma = rs.getString("forma");
		typ = rs.getString("typ");
		doktStplNazev = rs.getString("dokt_stpl_nazev");
		mistoVyuky = rs.getString("misto_vyuky");
		oborKomb = rs.getString("obor_komb");
		// getLong alone would turn an SQL NULL into 0, so getObject is checked first. A NULL gives
		// null and a value of 42 gives 42L; the column is read twice when it is not null.
		ucitidnoSkolitel = (rs.getObject("ucitidno_skolitel") != null ? rs.getLong("ucitidno_skolitel") : null);
		ucitidnoSkolitelSpecial =
				(rs.getObject("ucitidno_skolitel_special") != null ? rs.getLong("ucitidno_skolitel_special") : null);
		// A NULL date column gives null; otherwise the value is a java.sql.Date stored as
		// java.util.Date.
		doktStplSestaven = (rs.getObject("dokt_stpl_sestaven") != null ? rs.getDate("dokt_stpl_sestaven") : null);
		doktStplSchvalen = (rs.getObject("dokt_stpl_schvalen") != null ? rs.getDate("dokt_stpl_schvalen") : null);
		// Only the exact string "A" sets the flag to true. NULL or any other value leaves it
		// false.
		povolenoHodnotitAktualnimClenemOboroveRady = "A".equals(rs.getString("akt_uz_clen_or_s_pr_hodn"));

		// Returning this lets construction and loading be written as one expression per row.
		return this;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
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

	public String getPrijmeniJmenoTituly() {
		return prijmeniJmenoTituly;
	}

	public void setPrijmeniJmenoTituly(String prijmeniJmenoTituly) {
		this.prijmeniJmenoTituly = prijmeniJmenoTituly;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStav() {
		return stav;
	}

	public void setStav(String stav) {
		this.stav = stav;
	}

	public String getFakultaSp() {
		return fakultaSp;
	}

	public void setFakultaSp(String fakultaSp) {
		this.fakultaSp = fakultaSp;
	}

	public String getKodSpI() {
		return kodSpI;
	}

	public void setKodSpI(String kodSpI) {
		this.kodSpI = kodSpI;
	}

	public String getForma() {
		return forma;
	}

	public void setForma(String forma) {
		this.forma = forma;
	}

	public String getTyp() {
		return typ;
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getDoktStplNazev() {
		return doktStplNazev;
	}

	public void setDoktStplNazev(String doktStplNazev) {
		this.doktStplNazev = doktStplNazev;
	}

	public String getMistoVyuky() {
		return mistoVyuky;
	}

	public void setMistoVyuky(String mistoVyuky) {
		this.mistoVyuky = mistoVyuky;
	}

	public String getOborKomb() {
		return oborKomb;
	}

	public void setOborKomb(String oborKomb) {
		this.oborKomb = oborKomb;
	}

	public Long getUcitidnoSkolitel() {
		return ucitidnoSkolitel;
	}

	public void setUcitidnoSkolitel(Long ucitidnoSkolitel) {
		this.ucitidnoSkolitel = ucitidnoSkolitel;
	}

	public String getTelefonPevna() {
		return telefonPevna;
	}

	public void setTelefonPevna(String telefonPevna) {
		this.telefonPevna = telefonPevna;
	}

	public String getTelefonMobil() {
		return telefonMobil;
	}

	public void setTelefonMobil(String telefonMobil) {
		this.telefonMobil = telefonMobil;
	}

	public Date getDoktStplSestaven() {
		return doktStplSestaven;
	}

	public void setDoktStplSestaven(Date doktStplSestaven) {
		this.doktStplSestaven = doktStplSestaven;
	}

	public Date getDoktStplSchvalen() {
		return doktStplSchvalen;
	}

	public void setDoktStplSchvalen(Date doktStplSchvalen) {
		this.doktStplSchvalen = doktStplSchvalen;
	}

	public Long getUcitidnoSkolitelSpecial() {
		return ucitidnoSkolitelSpecial;
	}

	public void setUcitidnoSkolitelSpecial(Long ucitidnoSkolitelSpecial) {
		this.ucitidnoSkolitelSpecial = ucitidnoSkolitelSpecial;
	}

	public boolean isPovolenoHodnotitAktualnimClenemOboroveRady() {
		return povolenoHodnotitAktualnimClenemOboroveRady;
	}

	public void setPovolenoHodnotitAktualnimClenemOboroveRady(boolean povolenoHodnotitAktualnimClenemOboroveRady) {
		this.povolenoHodnotitAktualnimClenemOboroveRady = povolenoHodnotitAktualnimClenemOboroveRady;
	}

	/**
	 * String fields are quoted; the Long, Date and boolean fields are printed bare, with null
	 * shown as "null".
	 */
	@Override
	public String toString() {
		return "Doktorand{" +
				"osCislo='" + osCislo + '\'' +
				", jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", prijmeniJmenoTituly='" + prijmeniJmenoTituly + '\'' +
				", telefonPevna='" + telefonPevna + '\'' +
				", telefonMobil='" + telefonMobil + '\'' +
				", email='" + email + '\'' +
				", stav='" + stav + '\'' +
				", fakultaSp='" + fakultaSp + '\'' +
				", kodSpI='" + kodSpI + '\'' +
				", forma='" + forma + '\'' +
				", typ='" + typ + '\'' +
				", doktStplNazev='" + doktStplNazev + '\'' +
				", doktStplSestaven=" + doktStplSestaven +
				", doktStplSchvalen=" + doktStplSchvalen +
				", mistoVyuky='" + mistoVyuky + '\'' +
				", oborKomb='" + oborKomb + '\'' +
				", ucitidnoSkolitel=" + ucitidnoSkolitel +
				", ucitidnoSkolitelSpecial=" + ucitidnoSkolitelSpecial +
				", povolenoHodnotitAktualnimClenemOboroveRady=" + povolenoHodnotitAktualnimClenemOboroveRady +
				'}';
	}

}
