/*
 * Carries one subject's result: the subject and department, plus the subject grade and the
 * ZPPZK-part grade, each with labels, date, teacher and pass flag. The ResultSet constructor
 * copies one row's columns by name into the fields. The no-argument constructor leaves every field
 * null or false for callers that fill it through the setters.
 */
package cz.zcu.stag.rwdao.znamky;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;

public class Znamka {

	private String pracoviste;
	private String predmetZkratka;
	private String predmetNazev;

	/**
	 * Filled from getLong, which gives 0 for SQL NULL, so a row-built object holds 0 here rather
	 * than null.
	 */
	private Long hodnidnoHodnoceniPredmetu;
	private String zkratkaHodnoceniPredmetu;
	private String nazevHodnoceniPredmetu;
	private String citelneHodnoceniPredmetu;
	/**
	 * The constructor does not read this from the row; it stays null unless the setter is called.
	 * The same holds for the ZPPZK counterpart.
	 */
	private Long tyhoidnoHodnoceniPredmetu;
	private LocalDate datumHodnoceniPredmetu;
	private String vyucujiciHodnoceniPredmetu;
	/**
	 * True only when the row had a date and the flag column was exactly A; otherwise false.
	 */
	private boolean splnenPredmet;
	private boolean splnenZapocet;

	private Long hodnidnoZapocetPredZkouskou;
	private String zkratkaZapocetPredZkouskou;
	private String nazevZapocetPredZkouskou;
	private String citelneZapocetPredZkouskou;
	private Long tyhoidnoZapocetPredZkouskou;
	private LocalDate datumZapocetPredZkouskou;
	private String vyucujiciZapocetPredZkouskou;

	public Znamka() {

	}

	/**
	 * Expects the row to contain every column named below; a missing column label makes the driver
	 * throw SQLException.
	 */
	public Znamka(ResultSet rs) throws SQLException {

		setPracoviste(rs.getString("prac_zkr"));
		setPredmetZkratka(rs.getString("zkr_predm"));
		setPredmetNazev(rs.getString("predmetNazev"));

		// getLong returns 0 for NULL, so a missing grade is stored as 0, not null.
		setHodnidnoHodnoceniPredmetu(rs.getLong("hodnidno_zkzp"));
		setHodnidnoZapocetPredZkouskou(rs.getLong("hodnidno_zppzk"));
		setZkratkaHodnoceniPredmetu(rs.getString("zkratkaHodnoceniPredmetu"));
		setNazevHodnoceniPredmetu(rs.getString("nazevHodnoceniPredmetu"));
		setCitelneHodnoceniPredmetu(rs.getString("citelneHodnoceniPredmetu"));
		setZkratkaZapocetPredZkouskou(rs.getString("zkratkaZapocetPredZkouskou"));
		setNazevZapocetPredZkouskou(rs.getString("nazevZapocetPredZkouskou"));
		setCitelneZapocetPredZkouskou(rs.getString("citelneZapocetPredZkouskou"));

		// The date is first read as text so that NULL can be detected, since toLocalDate on a null
		// getDate result would throw. The teacher and pass flag are read only when a date exists.
		String datumZkouska = rs.getString("datum");

		if (!HelperFunctions.isEmpty(datumZkouska)) {
			setDatumHodnoceniPredmetu(rs.getDate("datum").toLocalDate());
			setVyucujiciHodnoceniPredmetu(rs.getString("vyucujiciHodnoceniPredmetu"));
			// Only the exact value "A" counts as passed; null, lower case or any other text gives
			// false.
			setSplnenPredmet("A".equals(rs.getString("splnenPredmet")));
		}

		// The ZPPZK part follows the same rule: without a date the teacher stays null and
		// splnenZapocet stays false.
		String datumZapocet = rs.getString("zapocet_datum");

		if (!HelperFunctions.isEmpty(datumZapocet)) {
			setDatumZapocetPredZkouskou(rs.getDate("zapocet_datum").toLocalDate());
			setVyucujiciZapocetPredZkouskou(rs.getString("vyucujiciZapocetPredZkouskou"));
			setSplnenZapocet("A".equals(rs.getString("splnenZapocet")));
		}

	}

	/**
	 * Never null for a row-built object, where 0 means the row had no grade.
	 */
	public Long getHodnidnoHodnoceniPredmetu() {
		return hodnidnoHodnoceniPredmetu;
	}

	public void setHodnidnoHodnoceniPredmetu(Long hodnidnoHodnoceniPredmetu) {
		this.hodnidnoHodnoceniPredmetu = hodnidnoHodnoceniPredmetu;
	}

	public String getZkratkaHodnoceniPredmetu() {
		return zkratkaHodnoceniPredmetu;
	}

	public void setZkratkaHodnoceniPredmetu(String zkratkaHodnoceniPredmetu) {
		this.zkratkaHodnoceniPredmetu = zkratkaHodnoceniPredmetu;
	}

	public String getNazevHodnoceniPredmetu() {
		return nazevHodnoceniPredmetu;
	}

	public void setNazevHodnoceniPredmetu(String nazevHodnoceniPredmetu) {
		this.nazevHodnoceniPredmetu = nazevHodnoceniPredmetu;
	}

	public String getCitelneHodnoceniPredmetu() {
		return citelneHodnoceniPredmetu;
	}

	public void setCitelneHodnoceniPredmetu(String citelneHodnoceniPredmetu) {
		this.citelneHodnoceniPredmetu = citelneHodnoceniPredmetu;
	}

	public Long getTyhoidnoHodnoceniPredmetu() {
		return tyhoidnoHodnoceniPredmetu;
	}

	public void setTyhoidnoHodnoceniPredmetu(Long tyhoidnoHodnoceniPredmetu) {
		this.tyhoidnoHodnoceniPredmetu = tyhoidnoHodnoceniPredmetu;
	}

	public LocalDate getDatumHodnoceniPredmetu() {
		return datumHodnoceniPredmetu;
	}

	public void setDatumHodnoceniPredmetu(LocalDate datumHodnoceniPredmetu) {
		this.datumHodnoceniPredmetu = datumHodnoceniPredmetu;
	}

	public String getVyucujiciHodnoceniPredmetu() {
		return vyucujiciHodnoceniPredmetu;
	}

	public void setVyucujiciHodnoceniPredmetu(String vyucujiciHodnoceniPredmetu) {
		this.vyucujiciHodnoceniPredmetu = vyucujiciHodnoceniPredmetu;
	}

	public Long getHodnidnoZapocetPredZkouskou() {
		return hodnidnoZapocetPredZkouskou;
	}

	public void setHodnidnoZapocetPredZkouskou(Long hodnidnoZapocetPredZkouskou) {
		this.hodnidnoZapocetPredZkouskou = hodnidnoZapocetPredZkouskou;
	}

	public String getZkratkaZapocetPredZkouskou() {
		return zkratkaZapocetPredZkouskou;
	}

	public void setZkratkaZapocetPredZkouskou(String zkratkaZapocetPredZkouskou) {
		this.zkratkaZapocetPredZkouskou = zkratkaZapocetPredZkouskou;
	}

	public String getNazevZapocetPredZkouskou() {
		return nazevZapocetPredZkouskou;
	}

	public void setNazevZapocetPredZkouskou(String nazevZapocetPredZkouskou) {
		this.nazevZapocetPredZkouskou = nazevZapocetPredZkouskou;
	}

	public String getCitelneZapocetPredZkouskou() {
		return citelneZapocetPredZkouskou;
	}

	public void setCitelneZapocetPredZkouskou(String citelneZapocetPredZkouskou) {
		this.citelneZapocetPredZkouskou = citelneZapocetPredZkouskou;
	}

	public Long getTyhoidnoZapocetPredZkouskou() {
		return tyhoidnoZapocetPredZkouskou;
	}

	public void setTyhoidnoZapocetPredZkouskou(Long tyhoidnoZapocetPredZkouskou) {
		this.tyhoidnoZapocetPredZkouskou = tyhoidnoZapocetPredZkouskou;
	}

	public LocalDate getDatumZapocetPredZkouskou() {
		return datumZapocetPredZkouskou;
	}

	public void setDatumZapocetPredZkouskou(LocalDate datumZapocetPredZkouskou) {
		this.datumZapocetPredZkouskou = datumZapocetPredZkouskou;
	}

	public String getVyucujiciZapocetPredZkouskou() {
		return vyucujiciZapocetPredZkouskou;
	}

	public void setVyucujiciZapocetPredZkouskou(String vyucujiciZapocetPredZkouskou) {
		this.vyucujiciZapocetPredZkouskou = vyucujiciZapocetPredZkouskou;
	}

	public String getPredmetNazev() {
		return predmetNazev;
	}

	public void setPredmetNazev(String predmetNazev) {
		this.predmetNazev = predmetNazev;
	}

	public String getPredmetZkratka() {
		return predmetZkratka;
	}

	public void setPredmetZkratka(String predmetZkratka) {
		this.predmetZkratka = predmetZkratka;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}

	/**
	 * False both when the part was not passed and when it has no date; the date getter tells these
	 * two cases apart.
	 */
	public boolean isSplnenZapocet() {
		return splnenZapocet;
	}

	public void setSplnenZapocet(boolean splnenZapocet) {
		this.splnenZapocet = splnenZapocet;
	}

	/**
	 * False both when the subject was not passed and when the row had no date for it, so check
	 * getDatumHodnoceniPredmetu to tell them apart.
	 */
	public boolean isSplnenPredmet() {
		return splnenPredmet;
	}

	public void setSplnenPredmet(boolean splnenPredmet) {
		this.splnenPredmet = splnenPredmet;
	}

}
