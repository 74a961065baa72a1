/*
 * Holds one topic record as package-private mutable fields, with a getter and setter for each, and
 * renders it as a json-simple JSONObject or as a log string. toJson copies every field under its
 * own name and turns each of the eight Date fields into epoch milliseconds, keeping null as null.
 * toString prints Dates as Date.toString and cuts the two zadani texts to at most 100 characters.
 * No field is checked or derived from another, so any combination, including all null, can be
 * serialized.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.Date;

import org.json.simple.JSONObject;

public class KlauzurniPraceTema {

    Long klptidno;
    String oznaceni;
    String prac_zkr;
    String zkr_predm;
    String rok_varianty;
    /**
     * An Integer wrapper, so an unset value stays null and is emitted as null by toJson, not as
     * zero.
     */
    Integer poradi_radneho_zapisu_predmetu;
    String typ_studia;
    String atelier;
    String tema;
    String tema_an;
    String zadani;
    String zadani_an;
    /**
     * Six dates, three with the _zs suffix and three with _ls. Any of them may be null, and each
     * becomes a Long of epoch milliseconds or null in toJson.
     */
    Date datum_otevreni_zs;
    Date datum_uzavreni_zs;
    Date datum_zverejneni_zs;
    Date datum_otevreni_ls;
    Date datum_uzavreni_ls;
    Date datum_zverejneni_ls;

    /**
     * Dates here get the same null-safe millisecond conversion in toJson as the six dates above.
     * owner and updator are copied unchanged.
     */
    Date date_of_insert;
    String owner;
    Date date_of_update;
    String updator;

    String prubezne_hodnoceni;
    /**
     * Two independent nullable ids. Nothing requires the second to be set or to differ from the
     * first.
     */
    Long ucitidno_vedouci;
    Long ucitidno_vedouci2;

    public Long getKlptidno() {
        return klptidno;
    }

    public void setKlptidno(Long klptidno) {
        this.klptidno = klptidno;
    }

    public String getOznaceni() {
        return oznaceni;
    }

    public void setOznaceni(String oznaceni) {
        this.oznaceni = oznaceni;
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

    public String getRok_varianty() {
        return rok_varianty;
    }

    public void setRok_varianty(String rok_varianty) {
        this.rok_varianty = rok_varianty;
    }

    public Integer getPoradi_radneho_zapisu_predmetu() {
        return poradi_radneho_zapisu_predmetu;
    }

    public void setPoradi_radneho_zapisu_predmetu(Integer poradi_radneho_zapisu_predmetu) {
        this.poradi_radneho_zapisu_predmetu = poradi_radneho_zapisu_predmetu;
    }

    public String getTyp_studia() {
        return typ_studia;
    }

    public void setTyp_studia(String typ_studia) {
        this.typ_studia = typ_studia;
    }

    public String getAtelier() {
        return atelier;
    }

    public void setAtelier(String atelier) {
        this.atelier = atelier;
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

    public Date getDatum_otevreni_zs() {
        return datum_otevreni_zs;
    }

    public void setDatum_otevreni_zs(Date datum_otevreni_zs) {
        this.datum_otevreni_zs = datum_otevreni_zs;
    }

    public Date getDatum_uzavreni_zs() {
        return datum_uzavreni_zs;
    }

    public void setDatum_uzavreni_zs(Date datum_uzavreni_zs) {
        this.datum_uzavreni_zs = datum_uzavreni_zs;
    }

    public Date getDatum_zverejneni_zs() {
        return datum_zverejneni_zs;
    }

    public void setDatum_zverejneni_zs(Date datum_zverejneni_zs) {
        this.datum_zverejneni_zs = datum_zverejneni_zs;
    }

    public Date getDatum_otevreni_ls() {
        return datum_otevreni_ls;
    }

    public void setDatum_otevreni_ls(Date datum_otevreni_ls) {
        this.datum_otevreni_ls = datum_otevreni_ls;
    }

    public Date getDatum_uzavreni_ls() {
        return datum_uzavreni_ls;
    }

    public void setDatum_uzavreni_ls(Date datum_uzavreni_ls) {
        this.datum_uzavreni_ls = datum_uzavreni_ls;
    }

    public Date getDatum_zverejneni_ls() {
        return datum_zverejneni_ls;
    }

    public void setDatum_zverejneni_ls(Date datum_zverejneni_ls) {
        this.datum_zverejneni_ls = datum_zverejneni_ls;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getDate_of_update() {
        return date_of_update;
    }

    public void setDate_of_update(Date date_of_update) {
        this.date_of_update = date_of_update;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }

    public String getTema_an() {
        return tema_an;
    }

    public void setTema_an(String tema_an) {
        this.tema_an = tema_an;
    }

    public String getPrubezne_hodnoceni() {
        return prubezne_hodnoceni;
    }

    public void setPrubezne_hodnoceni(String prubezne_hodnoceni) {
        this.prubezne_hodnoceni = prubezne_hodnoceni;
    }

    public Long getUcitidno_vedouci() {
        return ucitidno_vedouci;
    }

    public void setUcitidno_vedouci(Long ucitidno_vedouci) {
        this.ucitidno_vedouci = ucitidno_vedouci;
    }

    public Long getUcitidno_vedouci2() {
        return ucitidno_vedouci2;
    }

    public void setUcitidno_vedouci2(Long ucitidno_vedouci2) {
        this.ucitidno_vedouci2 = ucitidno_vedouci2;
    }

    /**
     * Unlike KlauzurniPraceSoubor.toJson, which stores Date objects as they are, this method never
     * puts a Date into the map: only Long, Integer, String or null. Every key is always present,
     * even when its value is null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        json.put("klptidno",klptidno);
        json.put("oznaceni",oznaceni);
        json.put("prac_zkr",prac_zkr);
        json.put("zkr_predm",zkr_predm);
        json.put("rok_varianty",rok_varianty);
        json.put("poradi_radneho_zapisu_predmetu",poradi_radneho_zapisu_predmetu);
        json.put("typ_studia",typ_studia);
        json.put("atelier",atelier);
        json.put("tema",tema);
        json.put("tema_an",tema_an);
        json.put("zadani",zadani);
        json.put("zadani_an",zadani_an);
        // The null check comes before getTime because calling getTime on null throws
        // NullPointerException. For example, a Date 1000 ms after the epoch yields 1000L, and a
        // null Date yields a key mapped to null.
        json.put("datum_otevreni_zs",datum_otevreni_zs == null ? null : datum_otevreni_zs.getTime());
        json.put("datum_uzavreni_zs",datum_uzavreni_zs == null ? null : datum_uzavreni_zs.getTime());
        json.put("datum_zverejneni_zs",datum_zverejneni_zs == null ? null : datum_zverejneni_zs.getTime());
        json.put("datum_otevreni_ls",datum_otevreni_ls == null ? null : datum_otevreni_ls.getTime());
        json.put("datum_uzavreni_ls",datum_uzavreni_ls == null ? null : datum_uzavreni_ls.getTime());
        json.put("datum_zverejneni_ls",datum_zverejneni_ls == null ? null : datum_zverejneni_ls.getTime());
        // date_of_insert and date_of_update follow the same pattern. owner in between is copied as
        // it is.
        json.put("date_of_insert",date_of_insert == null ? null : date_of_insert.getTime());
        json.put("owner", owner);
        json.put("date_of_update",date_of_update == null ? null : date_of_update.getTime());
        json.put("updator",updator);
        json.put("prubezne_hodnoceni",prubezne_hodnoceni);
        json.put("ucitidno_vedouci",ucitidno_vedouci);
        json.put("ucitidno_vedouci2",ucitidno_vedouci2);

        return json;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KlauzurniPraceTema{");
        sb.append("klptidno=").append(klptidno);
        sb.append(", oznaceni='").append(oznaceni).append('\'');
        sb.append(", prac_zkr='").append(prac_zkr).append('\'');
        sb.append(", zkr_predm='").append(zkr_predm).append('\'');
        sb.append(", rok_varianty='").append(rok_varianty).append('\'');
        sb.append(", poradi_radneho_zapisu_predmetu=").append(poradi_radneho_zapisu_predmetu);
        sb.append(", typ_studia='").append(typ_studia).append('\'');
        sb.append(", atelier='").append(atelier).append('\'');
        sb.append(", tema='").append(tema).append('\'');
        sb.append(", tema_an='").append(tema_an).append('\'');
        // The null test short-circuits before length(), so a null zadani prints as null. A
        // 250-character text prints only its first 100 characters, while a text of exactly 100
        // prints whole. toJson is not affected and always carries the full text.
        sb.append(", zadani='").append(zadani != null && zadani.length() > 100 ? zadani.substring(0, 100) : zadani).append('\'');
        sb.append(", zadani_an='").append(zadani_an != null && zadani_an.length() > 100 ? zadani_an.substring(0, 100) : zadani_an).append('\'');
        // Dates here print through Date.toString in the JVM default time zone, not as the
        // millisecond values that toJson emits.
        sb.append(", datum_otevreni_zs=").append(datum_otevreni_zs);
        sb.append(", datum_uzavreni_zs=").append(datum_uzavreni_zs);
        sb.append(", datum_zverejneni_zs=").append(datum_zverejneni_zs);
        sb.append(", datum_otevreni_ls=").append(datum_otevreni_ls);
        sb.append(", datum_uzavreni_ls=").append(datum_uzavreni_ls);
        sb.append(", datum_zverejneni_ls=").append(datum_zverejneni_ls);
        sb.append(", date_of_insert=").append(date_of_insert);
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", date_of_update=").append(date_of_update);
        sb.append(", updator='").append(updator).append('\'');
        sb.append(", prubezne_hodnoceni='").append(prubezne_hodnoceni).append('\'');
        sb.append(", ucitidno_vedouci=").append(ucitidno_vedouci);
        sb.append(", ucitidno_vedouci2=").append(ucitidno_vedouci2);
        sb.append('}');
        return sb.toString();
    }

}
