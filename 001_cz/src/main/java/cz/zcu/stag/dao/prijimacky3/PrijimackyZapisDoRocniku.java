/*
 * Describes one enrolment slot an applicant can attend, with its date, time range and place.
 * BeanPropertyRowMapper builds it in selectZapisyDoRocniku, calling the setters by column name. It
 * mirrors the place fields of PrijimackyTermin but has a start and end time instead of one time
 * and no capacity fields. It is not Serializable and keeps the default Object toString.
 */
package cz.zcu.stag.dao.prijimacky3;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Date;

@Schema(title = "Zapis do rocniku")
public class PrijimackyZapisDoRocniku {

	/**
	 * The id of the slot itself, distinct from budovaIdno.
	 */
	@Schema(description = "Id")
	private Long zapisIdno;
	@Schema(description = "Datum termínu")
	private Date datum;
	/**
	 * casOd and casDo bound the slot. Nothing here checks that casOd comes before casDo, and
	 * either may be null.
	 */
	@Schema(description = "Čas od")
	private Date casOd;
	@Schema(description = "Čas do")
	private Date casDo;
	@Schema(description = "Zkratka budovy")
	private String zkratkaBudovy;
	@Schema(description = "Číslo místnosti")
	private String cisloMistnosti;
	@Schema(description = "Popis")
	private String popis;
	@Schema(description = "Adresa budovy, kde se odehrává přijímací zkouška")
	private String adresa;
	@Schema(description = "Budova - odkaz do mapy")
	private String budovaUrl;
	/**
	 * The building id, kept alongside the readable zkratkaBudovy and budovaUrl from the same row.
	 */
	@Schema(description = "Id budovy")
	private Long budovaIdno;

	public Long getZapisIdno() {
		return zapisIdno;
	}

	public void setZapisIdno(final Long zapisIdno) {
		this.zapisIdno = zapisIdno;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(final Date datum) {
		this.datum = datum;
	}

	public Date getCasOd() {
		return casOd;
	}

	public void setCasOd(final Date casOd) {
		this.casOd = casOd;
	}

	public Date getCasDo() {
		return casDo;
	}

	public void setCasDo(final Date casDo) {
		this.casDo = casDo;
	}

	public String getZkratkaBudovy() {
		return zkratkaBudovy;
	}

	public void setZkratkaBudovy(final String zkratkaBudovy) {
		this.zkratkaBudovy = zkratkaBudovy;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(final String popis) {
		this.popis = popis;
	}

	public String getAdresa() {
		return adresa;
	}

	public void setAdresa(final String adresa) {
		this.adresa = adresa;
	}

	public String getBudovaUrl() {
		return budovaUrl;
	}

	public void setBudovaUrl(final String budovaUrl) {
		this.budovaUrl = budovaUrl;
	}

	public String getCisloMistnosti() {
		return cisloMistnosti;
	}

	public void setCisloMistnosti(final String cisloMistnosti) {
		this.cisloMistnosti = cisloMistnosti;
	}

	public Long getBudovaIdno() {
		return budovaIdno;
	}

	public void setBudovaIdno(Long budovaIdno) {
		this.budovaIdno = budovaIdno;
	}
}
