/*
 * Mutable holder for one similar document that the Odevzdej.CZ result XML reports, filled field by
 * field by OdevzdejCZUtils.getPodobneDokumentyFromXML. Any field stays null when its element is
 * absent.
 */
package cz.zcu.podporavyuky.odevzdejcz;

import cz.zcu.stag.dao.podporavyuky.sp.OdevzdanaPraceFull;

public class OdevzdejCZPodobnyDokument {

	/**
	 * Filled from the forename and surname children of the creator element, and only when that
	 * element exists.
	 */
	private String jmenoAutora;
	private String prijmeniAutora;
	private String nazevSouboru;
	/**
	 * Title text, followed by " (publisher)" when a publisher element is present.
	 */
	private String zdroj;
	private String inserted;
	private String checked;
	private String identifier;
	/**
	 * Text of the first similarities element whose type attribute is "pdf", or null if there is
	 * none.
	 */
	private String similarities;
	private String score;
	
	private String info;

	/**
	 * Our own submission, set only when the document URL is our download link and the DAO returns
	 * exactly one match.
	 */
	private OdevzdanaPraceFull nasePrace;

	
	public String getJmenoAutora() {
		return jmenoAutora;
	}

	public void setJmenoAutora(String jmenoAutora) {
		this.jmenoAutora = jmenoAutora;
	}

	public String getPrijmeniAutora() {
		return prijmeniAutora;
	}

	public void setPrijmeniAutora(String prijmeniAutora) {
		this.prijmeniAutora = prijmeniAutora;
	}

	public String getNazevSouboru() {
		return nazevSouboru;
	}

	public void setNazevSouboru(String nazevSouboru) {
		this.nazevSouboru = nazevSouboru;
	}

	public String getZdroj() {
		return zdroj;
	}

	public void setZdroj(String zdroj) {
		this.zdroj = zdroj;
	}

	public String getInserted() {
		return inserted;
	}

	public void setInserted(String inserted) {
		this.inserted = inserted;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getSimilarities() {
		return similarities;
	}

	public void setSimilarities(String similarities) {
		this.similarities = similarities;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public OdevzdanaPraceFull getNasePrace() {
		return nasePrace;
	}

	public void setNasePrace(OdevzdanaPraceFull nasePrace) {
		this.nasePrace = nasePrace;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
