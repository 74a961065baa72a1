/*
 * Mutable holder of 28 fields, mostly String and Long plus four Date values, read and written
 * through plain getters and setters that take any value including null. toJson copies every field
 * under a key equal to its name, turning each Date into epoch milliseconds. toString builds one
 * line of text and cuts four long text fields. Fields have package access, so classes in the same
 * package can set them without the setters.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.Date;

import org.json.simple.JSONObject;

public class KlauzurniPrace {
	/**
	 * As a Long this starts as null, not 0, and toJson then writes it as null; the other Long
	 * fields behave the same.
	 */
	Long klpridno;
	Long klptidno;
	String os_cislo;
	String rok_platnosti;
	String rok_varianty;
	String semestr;
	Long ucitidno_vedouci;
	String prac_zkr;
	String zkr_predm;
	String atelier;
	String klicova_slova;
	String klicova_slova_an;
	String hodnoceni_vedoucim;
	/**
	 * Date is mutable, and the getters and setters pass the same object, so changing a Date after
	 * setting or getting it changes this record.
	 */
	Date date_of_insert;
	Date date_of_update;
	String owner;
	String updator;
	String zadani;
	String zadani_an;
	String nazev_dle_stud;
	String nazev_dle_stud_an;
	String anotace;
	String anotace_an;
	Date datum_zverejneni_individualni;
	Date datum_uzavreni_individualni;
	Long ucitidno_vedouci2;
	String splneni_klauzury;
	String ocenena_prace;

	public Long getKlpridno() {
		return klpridno;
	}

	/**
	 * Setters store the value unchecked; null is accepted and no other field changes.
	 */
	public void setKlpridno(Long klpridno) {
		this.klpridno = klpridno;
	}

	public Long getKlptidno() {
		return klptidno;
	}

	public void setKlptidno(Long klptidno) {
		this.klptidno = klptidno;
	}

	/**
	 * JavaBeans derives the property name from the getter, so getOs_cislo gives os_cislo, matching
	 * the field and the toJson key.
	 */
	public String getOs_cislo() {
		return os_cislo;
	}

	public void setOs_cislo(String os_cislo) {
		this.os_cislo = os_cislo;
	}

	public String getRok_platnosti() {
		return rok_platnosti;
	}

	public void setRok_platnosti(String rok_platnosti) {
		this.rok_platnosti = rok_platnosti;
	}

	public String getRok_varianty() {
		return rok_varianty;
	}

	public void setRok_varianty(String rok_varianty) {
		this.rok_varianty = rok_varianty;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public Long getUcitidno_vedouci() {
		return ucitidno_vedouci;
	}

	public void setUcitidno_vedouci(Long ucitidno_vedouci) {
		this.ucitidno_vedouci = ucitidno_vedouci;
	}

	public String getPrac_zkr() {
		return prac_zkr;
	}

	public void setPrac_zkr(String prac_zkr) {
		this.prac_zkr = prac_zkr;
	}

	public String getZkr_predm() {
		return zkr_predm;
	}

	public void setZkr_predm(String zkr_predm) {
		this.zkr_predm = zkr_predm;
	}

	public String getAtelier() {
		return atelier;
	}

	public void setAtelier(String atelier) {
		this.atelier = atelier;
	}

	public String getKlicova_slova() {
		return klicova_slova;
	}

	public void setKlicova_slova(String klicova_slova) {
		this.klicova_slova = klicova_slova;
	}

	public String getHodnoceni_vedoucim() {
		return hodnoceni_vedoucim;
	}

	public void setHodnoceni_vedoucim(String hodnoceni_vedoucim) {
		this.hodnoceni_vedoucim = hodnoceni_vedoucim;
	}

	public Date getDate_of_insert() {
		return date_of_insert;
	}

	/**
	 * Keeps the caller's Date reference, so later changes the caller makes to that Date show up
	 * here.
	 */
	public void setDate_of_insert(Date date_of_insert) {
		this.date_of_insert = date_of_insert;
	}

	public Date getDate_of_update() {
		return date_of_update;
	}

	public void setDate_of_update(Date date_of_update) {
		this.date_of_update = date_of_update;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public String getKlicova_slova_an() {
		return klicova_slova_an;
	}

	public void setKlicova_slova_an(String klicova_slova_an) {
		this.klicova_slova_an = klicova_slova_an;
	}

	public String getZadani() {
		return zadani;
	}

	public void setZadani(String zadani) {
		this.zadani = zadani;
	}

	public String getZadani_an() {
		return zadani_an;
	}

	public void setZadani_an(String zadani_an) {
		this.zadani_an = zadani_an;
	}

	public String getNazev_dle_stud() {
		return nazev_dle_stud;
	}

	public void setNazev_dle_stud(String nazev_dle_stud) {
		this.nazev_dle_stud = nazev_dle_stud;
	}

	public String getNazev_dle_stud_an() {
		return nazev_dle_stud_an;
	}

	public void setNazev_dle_stud_an(String nazev_dle_stud_an) {
		this.nazev_dle_stud_an = nazev_dle_stud_an;
	}

	public String getAnotace() {
		return anotace;
	}

	public void setAnotace(String anotace) {
		this.anotace = anotace;
	}

	public String getAnotace_an() {
		return anotace_an;
	}

	public void setAnotace_an(String anotace_an) {
		this.anotace_an = anotace_an;
	}

	public Date getDatum_zverejneni_individualni() {
		return datum_zverejneni_individualni;
	}

	public void setDatum_zverejneni_individualni(Date datum_zverejneni_individualni) {
		this.datum_zverejneni_individualni = datum_zverejneni_individualni;
	}

	public Date getDatum_uzavreni_individualni() {
		return datum_uzavreni_individualni;
	}

	public void setDatum_uzavreni_individualni(Date datum_uzavreni_individualni) {
		this.datum_uzavreni_individualni = datum_uzavreni_individualni;
	}

	public Long getUcitidno_vedouci2() {
		return ucitidno_vedouci2;
	}

	public void setUcitidno_vedouci2(Long ucitidno_vedouci2) {
		this.ucitidno_vedouci2 = ucitidno_vedouci2;
	}

	public String getSplneni_klauzury() {
		return splneni_klauzury;
	}

	public void setSplneni_klauzury(String splneni_klauzury) {
		this.splneni_klauzury = splneni_klauzury;
	}

	public String getOcenena_prace() {
		return ocenena_prace;
	}

	public void setOcenena_prace(String ocenena_prace) {
		this.ocenena_prace = ocenena_prace;
	}

	/**
	 * Builds a new JSONObject on each call with 28 entries, one per field; a null field still gets
	 * its key, with a null value.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		// Long values are put as the same objects, so numbers keep their Long type in the map.
		json.put("klpridno", klpridno);
		json.put("klptidno", klptidno);
		json.put("os_cislo", os_cislo);
		json.put("rok_platnosti", rok_platnosti);
		json.put("rok_varianty", rok_varianty);
		json.put("semestr", semestr);
		json.put("ucitidno_vedouci", ucitidno_vedouci);
		json.put("prac_zkr", prac_zkr);
		json.put("zkr_predm", zkr_predm);
		json.put("atelier", atelier);
		json.put("klicova_slova", klicova_slova);
		json.put("klicova_slova_an", klicova_slova_an);
		json.put("hodnoceni_vedoucim", hodnoceni_vedoucim);
		// Dates go out as milliseconds since the epoch via getTime; for example, a Date one second
		// after the epoch gives 1000. A null Date gives null rather than throwing.
		json.put("date_of_insert", date_of_insert == null ? null : date_of_insert.getTime());
		json.put("date_of_update", date_of_update == null ? null : date_of_update.getTime());
		json.put("owner", owner);
		json.put("updator", updator);
		json.put("zadani", zadani);
		json.put("zadani_an", zadani_an);
		json.put("nazev_dle_stud", nazev_dle_stud);
		json.put("nazev_dle_stud_an", nazev_dle_stud_an);
		json.put("anotace", anotace);
		json.put("anotace_an", anotace_an);
		json.put("datum_zverejneni_individualni", datum_zverejneni_individualni == null ? null : datum_zverejneni_individualni.getTime());
		json.put("datum_uzavreni_individualni", datum_uzavreni_individualni == null ? null : datum_uzavreni_individualni.getTime());
		json.put("ucitidno_vedouci2", ucitidno_vedouci2);
		json.put("splneni_klauzury", splneni_klauzury);
		json.put("ocenena_prace", ocenena_prace);
		// Strings are immutable and Dates are converted to numbers, so changing the returned
		// object does not reach this record.
		return json;
	}

	@Override
	public String toString() {
		// Dates here use Date.toString in the default time zone, unlike the millisecond numbers of
		// toJson.
		final StringBuilder sb = new StringBuilder("KlauzurniPrace{");
		// klpridno is printed without quotes, while most fields after it are wrapped in single
		// quotes.
		sb.append("klpridno=").append(klpridno);
		sb.append(", klptidno='").append(klptidno).append('\'');
		sb.append(", os_cislo='").append(os_cislo).append('\'');
		sb.append(", rok_platnosti='").append(rok_platnosti).append('\'');
		sb.append(", rok_varianty='").append(rok_varianty).append('\'');
		sb.append(", semestr='").append(semestr).append('\'');
		sb.append(", ucitidno_vedouci=").append(ucitidno_vedouci);
		sb.append(", prac_zkr='").append(prac_zkr).append('\'');
		sb.append(", zkr_predm='").append(zkr_predm).append('\'');
		sb.append(", atelier='").append(atelier).append('\'');
		sb.append(", klicova_slova='").append(klicova_slova).append('\'');
		sb.append(", klicova_slova_an='").append(klicova_slova_an).append('\'');
		sb.append(", hodnoceni_vedoucim='").append(hodnoceni_vedoucim).append('\'');
		sb.append(", date_of_insert=").append(date_of_insert);
		sb.append(", date_of_update=").append(date_of_update);
		sb.append(", owner='").append(owner).append('\'');
		sb.append(", updator='").append(updator).append('\'');
		// Text longer than 100 characters is cut to its first 100, so a 250-character zadani
		// prints 100. Shorter values print unchanged, and null prints as the word null.
		sb.append(", zadani='").append((zadani != null && zadani.length() > 100) ? zadani.substring(0, 100) : zadani).append('\'');
		sb.append(", zadani_an='").append((zadani_an != null && zadani_an.length() > 100) ? zadani_an.substring(0, 100) : zadani_an).append('\'');
		sb.append(", nazev_dle_stud='").append(nazev_dle_stud).append('\'');
		sb.append(", nazev_dle_stud_an='").append(nazev_dle_stud_an).append('\'');
		// Both anotace fields get the same 100-character cut.
		sb.append(", anotace='").append((anotace != null && anotace.length() > 100) ? anotace.substring(0, 100) : anotace).append('\'');
		sb.append(", anotace_an='").append((anotace_an != null && anotace_an.length() > 100) ? anotace_an.substring(0, 100) : anotace_an).append('\'');
		sb.append(", datum_zverejneni_individualni=").append(datum_zverejneni_individualni);
		sb.append(", datum_uzavreni_individualni=").append(datum_uzavreni_individualni);
		sb.append(", ucititno_vedouci2=").append(ucitidno_vedouci2);
		// The closing brace follows the last listed field, so the result reads
		// KlauzurniPrace{klpridno=..., ...}.
		sb.append('}');
		return sb.toString();
	}
}
