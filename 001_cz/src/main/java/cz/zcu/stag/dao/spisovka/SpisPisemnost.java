/*
 * Holds one written document from a student's file, filled from a filing-journal item
 * (PodaciDenikItem) by fillFromStagPisemnost. That method derives a prefixed string id, a
 * direction flag and the dates, and attaches a one-entry file list. equals and hashCode depend on
 * idPisemnost alone, so two instances built from the same podeIdno are equal even when their other
 * fields differ. The class and its file entries (SpisPisemnostSoubor) are Serializable beans with
 * plain getters and setters.
 */
package cz.zcu.stag.dao.spisovka;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SpisPisemnost implements Serializable {

	private static final long serialVersionUID = -14888367066105903L;

	/** ID pisemnosti*/
	private String idPisemnost;

	/**
	 * Příznak směru pisemnosti
	 * 
	 * <ul>
	 * <li><b>true</b> = vypraveno ze skoly studentovi
	 * <li><b>false</b> = doslo do skoly od studenta
	 * </ul>
	 */
	private Boolean smerSkolaStudentovi;

	/** vec, predmet pisemnosti*/
	private String vec;
	
	/** Cislo jednaci pisemnosti*/
	private String cisloJednaci;
	
	/** Datum vytvoreni pisemnosti v ESS*/
	private DateTime datumVytvoreniEss;

	/** Datum doruceni pisemnosti v ESS*/
	private DateTime datumDoruceniEss;

	/** PODE IDNO pisemnosti z ESS*/
	private Long podeIdno;

	/** TYDO IDNO typu pisemnosti*/
	private Long tydoIdno;
	
	/** Seznam souboru dane pisemnosti*/
	private List<SpisPisemnostSoubor> soubory;
	
	/**
	 * Leaves every field null, including soubory, so getSoubory returns null until a list is set
	 * or fillFromStagPisemnost runs.
	 */
	public SpisPisemnost() {
		super();
	}

	/**
	 * The argument must not be null, because fillFromStagPisemnost calls its getters straight
	 * away.
	 */
	public SpisPisemnost(PodaciDenikItem pisemnost) {
		super();
		this.fillFromStagPisemnost(pisemnost);
	}

	
	/**
	 * Overwrites every field and replaces soubory with a new list, so any file entries set earlier
	 * are discarded. Returns this so the call can be chained after the no-argument constructor.
	 */
	public SpisPisemnost fillFromStagPisemnost(PodaciDenikItem pisemnost) {

		// For example, podeIdno 123 gives "PID_123". A null podeIdno concatenates to "PID_null".
		this.idPisemnost = "PID_" + pisemnost.getPodeIdno();
		// True when the document class is "I" or HelperFunctions.isEmpty reports it empty. Any
		// other class, such as "O", gives false.
		this.smerSkolaStudentovi = "I".equals(pisemnost.getTridaPisemnosti()) || HelperFunctions.isEmpty(pisemnost.getTridaPisemnosti());
		this.vec = pisemnost.getVec();
		this.cisloJednaci = pisemnost.getCisloJednaci();
		// Unlike the delivery date on the next line there is no null guard here, and Joda's
		// DateTime constructor turns a null instant into the current time.
		this.datumVytvoreniEss = new DateTime(pisemnost.getDateOfInsert());
		this.datumDoruceniEss = pisemnost.getDatumDoruceni() == null ? null : new DateTime(pisemnost.getDatumDoruceni());
		this.podeIdno = pisemnost.getPodeIdno();
		this.tydoIdno = pisemnost.getTydoIdno();

		/*
		 * Ke kazde pisemnosti se natvrdo prida jediny PDF soubor "test.pdf"
		 */
		SpisPisemnostSoubor soubor = new SpisPisemnostSoubor();
		// The file id reuses the same podeIdno with a "SOU_" prefix (123 gives "SOU_123").
		// SpisPisemnostSoubor equality compares only this id.
		soubor.setIdSoubor("SOU_" + pisemnost.getPodeIdno());
		soubor.setMime("application/pdf");
		soubor.setNazev("test.pdf");
		soubor.setDatumVytvoreni(this.datumVytvoreniEss); // same as the document creation date
		// A fresh mutable list is sized for the single entry added below.
		this.soubory = new ArrayList<>(1);
		this.soubory.add(soubor);

		return this;
	}

	public String getIdPisemnost() {
		return idPisemnost;
	}

	public void setIdPisemnost(String idPisemnost) {
		this.idPisemnost = idPisemnost;
	}

	public Boolean getSmerSkolaStudentovi() {
		return smerSkolaStudentovi;
	}

	public void setSmerSkolaStudentovi(Boolean smerSkolaStudentovi) {
		this.smerSkolaStudentovi = smerSkolaStudentovi;
	}

	public String getVec() {
		return vec;
	}

	public void setVec(String vec) {
		this.vec = vec;
	}

	public String getCisloJednaci() {
		return cisloJednaci;
	}

	public void setCisloJednaci(String cisloJednaci) {
		this.cisloJednaci = cisloJednaci;
	}
	
	public DateTime getDatumVytvoreniEss() {
		return datumVytvoreniEss;
	}

	public void setDatumVytvoreniEss(DateTime datumVytvoreniEss) {
		this.datumVytvoreniEss = datumVytvoreniEss;
	}

	public DateTime getDatumDoruceniEss() {
		return datumDoruceniEss;
	}

	public void setDatumDoruceniEss(DateTime datumDoruceniEss) {
		this.datumDoruceniEss = datumDoruceniEss;
	}

	public Long getPodeIdno() {
		return podeIdno;
	}

	public void setPodeIdno(Long podeIdno) {
		this.podeIdno = podeIdno;
	}

	public Long getTydoIdno() {
		return tydoIdno;
	}

	public void setTydoIdno(Long tydoIdno) {
		this.tydoIdno = tydoIdno;
	}

	public List<SpisPisemnostSoubor> getSoubory() {
		return soubory;
	}

	public void setSoubory(List<SpisPisemnostSoubor> soubory) {
		this.soubory = soubory;
	}

	@Override
	public String toString() {
		return "SpisPisemnost{" +
				"idPisemnost='" + idPisemnost + '\'' +
				", smerSkolaStudentovi=" + smerSkolaStudentovi +
				", vec='" + vec + '\'' +
				", cisloJednaci='" + cisloJednaci + '\'' +
				", datumVytvoreniEss=" + datumVytvoreniEss +
				", datumDoruceniEss=" + datumDoruceniEss +
				", podeIdno=" + podeIdno +
				", tydoIdno=" + tydoIdno +
				", soubory=" + soubory +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because getClass is compared rather than instanceof, an instance of a subclass never
		// equals a SpisPisemnost.
		if (o == null || getClass() != o.getClass()) return false;

		SpisPisemnost pisemnost = (SpisPisemnost) o;

		// Two documents whose ids are both null count as equal.
		if (idPisemnost != null ? !idPisemnost.equals(pisemnost.idPisemnost) : pisemnost.idPisemnost != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Agrees with equals by hashing the id alone, and a null id hashes to 0.
		return idPisemnost != null ? idPisemnost.hashCode() : 0;
	}
}
