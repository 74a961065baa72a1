/*
 * Describes one admission exam sitting: when it takes place, where, and how full it is.
 * BeanPropertyRowMapper builds instances in selectTerminy and selectTerminyNaVyberUchazeci,
 * calling the setters by column name. A column whose name matches no property is ignored, and a
 * property with no column stays null. Unlike PrijimackyPredmet, this class is not Serializable.
 */
package cz.zcu.stag.dao.prijimacky3;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Date;

@Schema(title = "Termín přijímací zkoušky")
public class PrijimackyTermin {

	@Schema(description = "Id termínu")
	private Long terminIdno;
	/**
	 * The day and the time are stored in two separate Date fields rather than one timestamp.
	 */
	@Schema(description = "Datum termínu")
	private Date datum;
	@Schema(description = "Čas")
	private Date cas;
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
	 * plan is the capacity and obsazeni the current occupancy. Both are boxed and may be null, so
	 * computing free places, such as 30 - 28 = 2, needs a null check first.
	 */
	@Schema(description = "Kapacita")
	private Integer plan;
	@Schema(description = "Obsazení")
	private Integer obsazeni;
	/**
	 * Identifies the building by id, alongside the readable zkratkaBudovy and adresa filled from
	 * the same row.
	 */
	@Schema(description = "Id budovy")
	private Long budovaIdno;

	public Long getTerminIdno() {
		return terminIdno;
	}

	public void setTerminIdno(final Long terminIdno) {
		this.terminIdno = terminIdno;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(final Date datum) {
		this.datum = datum;
	}

	public Date getCas() {
		return cas;
	}

	public void setCas(final Date cas) {
		this.cas = cas;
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

	public Integer getPlan() {
		return this.plan;
	}

	public void setPlan(final Integer plan) {
		this.plan = plan;
	}

	public Integer getObsazeni() {
		return this.obsazeni;
	}

	public void setObsazeni(final Integer obsazeni) {
		this.obsazeni = obsazeni;
	}

	@Override
	public String toString() {
		// Prints all eleven fields, including budovaIdno, whose accessors follow this method.
		return "PrijimackyTermin{" +
				"terminIdno=" + this.terminIdno +
				", datum=" + this.datum +
				", cas=" + this.cas +
				", zkratkaBudovy='" + zkratkaBudovy + '\'' +
				", cisloMistnosti='" + cisloMistnosti + '\'' +
				", popis='" + popis + '\'' +
				", adresa='" + adresa + '\'' +
				", budovaUrl='" + budovaUrl + '\'' +
				", plan=" + this.plan +
				", obsazeni=" + this.obsazeni +
				", budovaIdno=" + this.budovaIdno +
				'}';
	}

	public Long getBudovaIdno() {
		return budovaIdno;
	}

	public void setBudovaIdno(Long budovaIdno) {
		this.budovaIdno = budovaIdno;
	}
}
