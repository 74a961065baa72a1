/*
 * Holds one student payment record as a plain bean: a state code, identifiers, account and
 * currency, a date, amounts, symbols and descriptive text fields. The row mappers fill it from a
 * result set. The manager and the link generator read its state, date, amounts and kind to decide
 * on debt and to build payment parameters.
 */
package cz.zcu.stag.platbystudenta;

import java.util.Date;

public class PlatbaStudentaGeneric {
	
	
	/** Neznamy stav platby. */
	public static final int PLATBY_STAV_NEZNAMY = 0;
	/**
	 * State codes stored in stav. The manager treats 3 and 4 as outstanding debt, and the link
	 * generator builds payment links for 1, 3 and 4.
	 */
	public static final int PLATBY_STAV_PRED_DATEM_SPLATNOSTI = 1;
	public static final int PLATBY_STAV_UHRAZENO = 2;
	public static final int PLATBY_STAV_NEUHRAZENO = 3;
	public static final int PLATBY_STAV_CASTECNE_UHRAZENO = 4;
	public static final int PLATBY_STAV_PREPLACENO = 5;
	public static final int PLATBY_STAV_REF_RUCNE = 6;
	public static final int PLATBY_STAV_REF_STORNO = 7;
	
	/**
	 * Meant to hold one of the PLATBY_STAV_* codes, but setStav accepts any int without checking
	 * it.
	 */
	private int stav;
	private long platbaIdno;
	private long predpisIdno;
	private String pracZkr;
	private String ucetMena;
	private String na_ucet;
	private Date datum;
	/**
	 * castka is the full amount and castka_vyrovnano is the part already settled. The link
	 * generator charges the difference between them.
	 */
	private double castka;
	private double castka_vyrovnano;
	private String var_symbol;
	private String spec_symbol;
	private String nazev;
	private String pzpNazev;
	private String pzpZakazka;
	private String pzpCinnost;
	private String pzpStredisko;
	private String poznamka;
	private String druhPredpisu;
	
	

	public String getDruhPredpisu() {
		return druhPredpisu;
	}
	public void setDruhPredpisu(String druhPredpisu) {
		this.druhPredpisu = druhPredpisu;
	}
	public long getPlatbaIdno() {
		return platbaIdno;
	}
	public void setPlatbaIdno(long platbaIdno) {
		this.platbaIdno = platbaIdno;
	}
	public int getStav() {
		return stav;
	}
	public void setStav(int stav) {
		this.stav = stav;
	}
	public long getPredpisIdno() {
		return predpisIdno;
	}
	public void setPredpisIdno(long predpisIdno) {
		this.predpisIdno = predpisIdno;
	}
	public String getPracZkr() {
		return pracZkr;
	}
	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}
	public String getNa_ucet() {
		return na_ucet;
	}
	public void setNa_ucet(String na_ucet) {
		this.na_ucet = na_ucet;
	}
	public Date getDatum() {
		return datum;
	}
	/**
	 * Returns the date as epoch milliseconds, or 0 when no date is set, so callers that need a
	 * number never dereference a null date.
	 */
	public long getDatumAsNumber() {
		return (datum == null ? 0 : datum.getTime());
	}
	public void setDatum(Date datum) {
		this.datum = datum;
	}
	public double getCastka() {
		return castka;
	}
	public void setCastka(double castka) {
		this.castka = castka;
	}
	public double getCastka_vyrovnano() {
		return castka_vyrovnano;
	}
	public void setCastka_vyrovnano(double castka_vyrovnano) {
		this.castka_vyrovnano = castka_vyrovnano;
	}
	public String getVar_symbol() {
		return var_symbol;
	}
	public void setVar_symbol(String var_symbol) {
		this.var_symbol = var_symbol;
	}
	public String getSpec_symbol() {
		return spec_symbol;
	}
	public void setSpec_symbol(String spec_symbol) {
		this.spec_symbol = spec_symbol;
	}
	public String getNazev() {
		return nazev;
	}
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	public String getPzpNazev() {
		return pzpNazev;
	}
	public void setPzpNazev(String pzpNazev) {
		this.pzpNazev = pzpNazev;
	}
	public String getPzpZakazka() {
		return pzpZakazka;
	}
	public void setPzpZakazka(String pzpZakazka) {
		this.pzpZakazka = pzpZakazka;
	}
	public String getPzpCinnost() {
		return pzpCinnost;
	}
	public void setPzpCinnost(String pzpCinnost) {
		this.pzpCinnost = pzpCinnost;
	}
	public String getPzpStredisko() {
		return pzpStredisko;
	}
	public void setPzpStredisko(String pzpStredisko) {
		this.pzpStredisko = pzpStredisko;
	}
	public String getPoznamka() {
		return poznamka;
	}
	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public String getUcetMena() {
		return ucetMena;
	}

	public void setUcetMena(String ucetMena) {
		this.ucetMena = ucetMena;
	}

	/**
	 * Prints only a subset of the fields; identifiers, currency, the pzp fields, note and kind are
	 * left out.
	 */
	@Override
	public String toString() {
		return "PlatbaStudentaGeneric{" +
				"stav=" + stav +
				", na_ucet='" + na_ucet + '\'' +
				", datum='" + datum + '\'' +
				", castka=" + castka +
				", castka_vyrovnano=" + castka_vyrovnano +
				", var_symbol='" + var_symbol + '\'' +
				", spec_symbol='" + spec_symbol + '\'' +
				", nazev='" + nazev + '\'' +
				'}';
	}
}
