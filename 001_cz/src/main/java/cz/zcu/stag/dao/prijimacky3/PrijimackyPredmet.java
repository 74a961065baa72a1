/*
 * Holds one subject of an applicant's admission test. BeanPropertyRowMapper fills it in
 * selectPredmetyUchazece through the setters, so their names must match the query's column names.
 * Points are kept as nullable Doubles, and the ...Str getters turn them into text with
 * PrevedenaPrihlaska.formatBody after checking for null. Implementing Serializable lets instances
 * be written out as bytes.
 */
package cz.zcu.stag.dao.prijimacky3;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

public class PrijimackyPredmet implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across compatible edits. Changing it makes
	 * older serialized forms fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 7944552344856347321L;

	@Schema(description = "Název předmětu")
	private String predmetNazev;
	@Schema(description = "Maximální dosažitelný počet bodů")
	private Double maxBodu;
	@Schema(description = "Minimální počet bodů pro absolvování testu")
	private Double minBodu;
	@Schema(description = "Zda zobrazit ziskane body")
	private boolean zobrazitZiskaneBody;
	@Schema(description = "Počet získaných bodů")
	private Double ziskanoBodu;
	@Schema(description = "Varianta testu")
	private String variantaTestu;
	@Schema(description = "Zda vyhovel u tohoto predmetu")
	private Boolean vyhovel;
	/**
	 * The value is kept as text although it carries a number: 0 hides the subject, and higher
	 * values give its display position. Ordering must parse it rather than compare strings, where
	 * "10" sorts before "2".
	 */
	@Schema(description = "Zobrazovat výsledky předmětu na webu. 0 - nezobrazovat, > 0 zobrazovat, číslo udává pořadí zobrazovaného předmětu.")
	private String kodZobrazeniWWW;
	@Schema(description = "Id předmětu")
	private Long predmetIdno;

	/**
	 * A missing maximum becomes an empty string, so it can be printed without a null check.
	 */
	public String getMaxBoduStr() {
		return maxBodu == null ? "" : PrevedenaPrihlaska.formatBody(maxBodu);
	}

	public String getMinBoduStr() {
		return minBodu == null ? "" : PrevedenaPrihlaska.formatBody(minBodu);
	}

	public String getZiskanoBoduStr() {
		// Unlike the max and min getters, a missing score yields null rather than an empty string,
		// so callers printing it must handle null.
		return ziskanoBodu == null ? null : PrevedenaPrihlaska.formatBody(ziskanoBodu);
	}

	public String getPredmetNazev() {
		return this.predmetNazev;
	}

	public void setPredmetNazev(final String predmetNazev) {
		this.predmetNazev = predmetNazev;
	}

	public Double getMaxBodu() {
		return this.maxBodu;
	}

	public void setMaxBodu(final Double maxBodu) {
		this.maxBodu = maxBodu;
	}

	public Double getMinBodu() {
		return this.minBodu;
	}

	public void setMinBodu(final Double minBodu) {
		this.minBodu = minBodu;
	}

	/**
	 * This is a primitive flag, so a new instance reads false until the mapper or the setter sets
	 * it.
	 */
	public boolean isZobrazitZiskaneBody() {
		return this.zobrazitZiskaneBody;
	}

	public void setZobrazitZiskaneBody(final boolean zobrazitZiskaneBody) {
		this.zobrazitZiskaneBody = zobrazitZiskaneBody;
	}

	public Double getZiskanoBodu() {
		return this.ziskanoBodu;
	}

	public void setZiskanoBodu(final Double ziskanoBodu) {
		this.ziskanoBodu = ziskanoBodu;
	}

	public String getVariantaTestu() {
		return this.variantaTestu;
	}

	public void setVariantaTestu(final String variantaTestu) {
		this.variantaTestu = variantaTestu;
	}

	public Boolean getVyhovel() {
		return this.vyhovel;
	}

	public void setVyhovel(final Boolean vyhovel) {
		this.vyhovel = vyhovel;
	}

	public String getKodZobrazeniWWW() {
		return this.kodZobrazeniWWW;
	}

	public void setKodZobrazeniWWW(final String kodZobrazeniWWW) {
		this.kodZobrazeniWWW = kodZobrazeniWWW;
	}

	public Long getPredmetIdno() {
		return this.predmetIdno;
	}

	public void setPredmetIdno(final Long predmetIdno) {
		this.predmetIdno = predmetIdno;
	}

	@Override
	public String toString() {
		// Lists every field except zobrazitZiskaneBody. ziskanoBodu is printed in quotes although
		// it is a number.
		return "PrijimackyPredmet{" +
				"predmetNazev='" + this.predmetNazev + '\'' +
				", maxBodu=" + this.maxBodu +
				", minBodu=" + this.minBodu +
				", ziskanoBodu='" + this.ziskanoBodu + '\'' +
				", variantaTestu='" + this.variantaTestu + '\'' +
				", vyhovel=" + this.vyhovel +
				", kodZobrazeniWWW='" + this.kodZobrazeniWWW + '\'' +
				", predmetidno=" + this.predmetIdno +
				'}';
	}

}
