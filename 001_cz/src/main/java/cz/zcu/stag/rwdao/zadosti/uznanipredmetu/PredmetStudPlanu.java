/*
 * Holds one course of a study plan, filled from a database row by loadFromResultSet or through
 * setters, and builds text from it: identity keys, a hash input and display labels in Czech or
 * English. The pairing candidate and the two proposal flags are never read from the row, so the
 * caller must set them separately. Instances are serializable and cloneable, and the clone is
 * shallow.
 */
package cz.zcu.stag.rwdao.zadosti.uznanipredmetu;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Objects;

public class PredmetStudPlanu implements Serializable, Cloneable {
    protected String pracZkr;

    protected String zkrPredm;

    /**
     * Whole credits from the plan; the database value is truncated to int on load and may be null.
     */
    protected Integer pocetKredituZeStudPlanu;

    protected String typZk;

    protected String typZkZkratka;

    protected String typZkSlovne;

    protected String statut;

    protected Integer doporucenyRocnik;

    protected String nazevCz;

    protected String nazevEn;

    private AbsolPredmetDomaci predmetKMoznemuSparovani;
    private boolean jizVNavrhuKUznaniZaDoamci;
    private boolean jizVNavrhuKUznaniZaCizi;

    private boolean soucastiAktualnihoStPlanu;

    private String predchudci;

    /**
     * Joins department and code with an underscore; a null part prints as "null".
     */
    public String getCelaZkratkaPredmetu() {
        return "%s_%s".formatted(pracZkr, zkrPredm);
    }

    public String getKlicPredmetu() {
        // Credits (as a float) and the recommended year are appended only when non-null; e.g.
        // parts X, Y, Z, W with 6 credits and year 2 give "X_Y_Z_W_6.0_2", and with both null just
        // "X_Y_Z_W".
        return "%s_%s_%s_%s%s%s".formatted(pracZkr, zkrPredm, statut, typZk,
                    pocetKredituZeStudPlanu != null ? "_" + pocetKredituZeStudPlanu.floatValue() : "", doporucenyRocnik != null ? "_" + doporucenyRocnik : "");
    }

    /**
     * @return řetězec pro vytvoření hashe
     */
    public String getTextProHash() {
        // Unlike the key, this leaves out exam type and year; 6 credits give "X_Y_Z_6.0", while
        // null credits leave a trailing underscore, "X_Y_Z_".
        return "%s_%s_%s_%s".formatted(pracZkr, zkrPredm, statut, pocetKredituZeStudPlanu != null ? pocetKredituZeStudPlanu.floatValue() : "");
    }

    public String getPopisekPredmetu() {
        // The pattern prints whole numbers without a decimal part, so 6 becomes "6"; DecimalFormat
        // rejects null credits with IllegalArgumentException.
        return "%s/%s, %s".formatted(pracZkr, zkrPredm, new DecimalFormat("#####.#").format(pocetKredituZeStudPlanu));
    }

    public String getPopisekPredmetuDlouhy(String lang) {
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        // Any lang other than "cs" selects the English name.
        return "%s (%s/%s), %s: %s, %s: %s".formatted("cs".equals(lang) ? nazevCz : nazevEn, pracZkr, zkrPredm, rb.getString("common.pocet.kreditu"),
                new DecimalFormat("#####.#").format(pocetKredituZeStudPlanu), rb.getString("common.statut"), statut);
    }

    public String getPopisekPredmetuDlouhy2(String lang) {
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        // Same parts as the long label in a different order, with the exam type abbreviation in
        // parentheses at the end.
        return "%s/%s - %s, %s: %s, %s: %s, (%s)".formatted(pracZkr, zkrPredm, "cs".equals(lang) ? nazevCz : nazevEn, rb.getString("common.pocet.kreditu"),
                new DecimalFormat("#####.#").format(pocetKredituZeStudPlanu), rb.getString("common.statut") , statut, typZkZkratka);
    }

    /**
     * Reads only the row the cursor is on; the caller positions it. Returns this so a new instance
     * can be created and filled in one expression.
     */
    public PredmetStudPlanu loadFromResultSet(ResultSet rs) throws SQLException {
        pracZkr = rs.getString("prac_zkr");
        zkrPredm =  rs.getString("zkr_predm");
        // The null check keeps intValue off a null BigDecimal; a fractional value such as 4.5 is
        // truncated to 4.
        pocetKredituZeStudPlanu =  rs.getObject("POC_KRED_STUD_PLAN") == null ? null : rs.getBigDecimal("POC_KRED_STUD_PLAN").intValue();
        statut =  rs.getString("STATUT");
        doporucenyRocnik = rs.getObject("doporuceny_rocnik") == null ? null : rs.getBigDecimal("doporuceny_rocnik").intValue();
        typZk =  rs.getString("TYP_ZK");
        typZkSlovne = rs.getString("typ_zk_slovne");
        typZkZkratka = rs.getString("typ_zk_zkratka");

        nazevCz = rs.getString("cz_nazev");
        nazevEn = rs.getString("an_nazev");

        // Any value other than "A", including NULL, gives false.
        soucastiAktualnihoStPlanu = "A".equals(rs.getString("soucasti_aktualniho_st_planu"));

        predchudci = rs.getString("predchudci");

        return this;
    }

    @Override
    public PredmetStudPlanu clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so predmetKMoznemuSparovani stays the same object
        // in both copies.
        return (PredmetStudPlanu) super.clone();
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public void setPocetKredituZeStudPlanu(Integer pocetKredituZeStudPlanu) {
        this.pocetKredituZeStudPlanu = pocetKredituZeStudPlanu;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    public void setPredmetKMoznemuSparovani(AbsolPredmetDomaci predmetKMoznemuSparovani) {
        this.predmetKMoznemuSparovani = predmetKMoznemuSparovani;
    }

    public void setJizVNavrhuKUznaniZaDoamci(boolean jizVNavrhuKUznaniZaDoamci) {
        this.jizVNavrhuKUznaniZaDoamci = jizVNavrhuKUznaniZaDoamci;
    }

    public void setJizVNavrhuKUznaniZaCizi(boolean jizVNavrhuKUznaniZaCizi) {
        this.jizVNavrhuKUznaniZaCizi = jizVNavrhuKUznaniZaCizi;
    }

    public void setPredchudci(String predchudci) {
        this.predchudci = predchudci;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    public void setTypZkSlovne(String typZkSlovne) {
        this.typZkSlovne = typZkSlovne;
    }

    public void setSoucastiAktualnihoStPlanu(boolean soucastiAktualnihoStPlanu) {
        this.soucastiAktualnihoStPlanu = soucastiAktualnihoStPlanu;
    }

    public void setTypZkZkratka(String typZkZkratka) {
        this.typZkZkratka = typZkZkratka;
    }

    public void setDoporucenyRocnik(Integer doporucenyRocnik) {
        this.doporucenyRocnik = doporucenyRocnik;
    }

    public boolean maStejnouZkratku(PredmetStudPlanu psp) {
        // Matches on department and code only, ignoring credits, statut and exam type; nulls on
        // both sides count as equal, and psp itself must not be null.
        return Objects.equals(getPracZkr(), psp.getPracZkr()) && Objects.equals(getZkrPredm(), psp.getZkrPredm());
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public Integer getPocetKredituZeStudPlanu() {
        return pocetKredituZeStudPlanu;
    }

    public String getTypZk() {
        return typZk;
    }

    public String getTypZkZkratka() {
        return typZkZkratka;
    }

    public String getTypZkSlovne() {
        return typZkSlovne;
    }

    public String getStatut() {
        return statut;
    }

    public Integer getDoporucenyRocnik() {
        return doporucenyRocnik;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public AbsolPredmetDomaci getPredmetKMoznemuSparovani() {
        return predmetKMoznemuSparovani;
    }

    public boolean isJizVNavrhuKUznaniZaDoamci() {
        return jizVNavrhuKUznaniZaDoamci;
    }

    public boolean isJizVNavrhuKUznaniZaCizi() {
        return jizVNavrhuKUznaniZaCizi;
    }

    public boolean isSoucastiAktualnihoStPlanu() {
        return soucastiAktualnihoStPlanu;
    }

    public String getPredchudci() {
        return predchudci;
    }
}
