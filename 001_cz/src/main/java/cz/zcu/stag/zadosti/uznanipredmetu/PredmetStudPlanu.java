/*
 * Holds one subject of a study plan, identified by pracZkr and zkrPredm, with its credits, statut,
 * typZk data and names in two languages, and builds keys and readable descriptions from them.
 * loadFromResultSet fills the data from a JDBC row. predmetKMoznemuSparovani and the two
 * jizVNavrhu flags are set only through setters, for example by the PredmetKUznani copy
 * constructor. The row fields are protected so that subclass reads and writes them directly.
 */
package cz.zcu.stag.zadosti.uznanipredmetu;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Locale;


public class PredmetStudPlanu implements Serializable, Cloneable {

    /**
     * pracZkr and zkrPredm together identify the subject in every key and description built here.
     */
    protected String pracZkr;
    protected String zkrPredm;
    /**
     * Null when the column is SQL NULL; the two description methods then fail inside
     * DecimalFormat.format.
     */
    protected Integer pocetKredituZeStudPlanu;
    protected String typZk;
    protected String typZkSlovne;
    protected String statut;
    protected String nazevCz;
    protected String nazevEn;
    /**
     * Not read by loadFromResultSet; set only through the setter.
     */
    private AbsolPredmetDomaci predmetKMoznemuSparovani;
    private boolean jizVNavrhuKUznaniZaDoamci;
    private boolean jizVNavrhuKUznaniZaCizi;
    private boolean soucastiAktualnihoStPlanu;
    /**
     * Taken as raw text from the predchudci column; nothing here parses it.
     */
    private String predchudci;

    public String getCelaZkratkaPredmetu() {
        // For example, pracZkr "KX" and zkrPredm "P1" give "KX_P1"; a null part appears as "null".
        return pracZkr + "_" + zkrPredm;
    }

    /**
     * Adds statut to the full abbreviation, so the same subject under different statut values gets
     * different keys, for example "KX_P1_S".
     */
    public String getKlicPredmetu() {
        return pracZkr + "_" + zkrPredm + "_" + statut;
    }

    public String getPopisekPredmetu() {

        // The pattern "#####.#" has no grouping and at most one decimal, so 5 credits print as "5"
        // and the result is "KX/P1, 5". DecimalFormat.format throws IllegalArgumentException when
        // the credits are null.
        return pracZkr + "/" +zkrPredm+", " + new DecimalFormat("#####.#").format(pocetKredituZeStudPlanu);
    }
    
    public String getPopisekPredmetuDlouhy(String lang) {
        
        String result = null;
        // lang serves as both language and country of the locale used to look up the two labels.
        final ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang) );
        // Only "cs" selects nazevCz; any other language code selects nazevEn. The result reads
        // "<name> (KX/P1), <credits label>: 5, <statut label>: S".
        result = ("cs".equals(lang)? nazevCz : nazevEn ) + " ("+pracZkr + "/" +zkrPredm+"), "+ rb.getString("common.pocet.kreditu") + ": "+ new DecimalFormat("#####.#").format(pocetKredituZeStudPlanu) + ", " + rb.getString("common.statut")+": " + statut;
                
        return result;
    }

    public PredmetStudPlanu loadFromResultSet(ResultSet rs) throws SQLException {
        pracZkr = rs.getString("prac_zkr");
        zkrPredm = rs.getString("zkr_predm");
        // getObject guards against SQL NULL, because getBigDecimal would return null and intValue
        // would throw; intValue truncates any fraction.
        pocetKredituZeStudPlanu = rs.getObject("POC_KRED_STUD_PLAN") == null ? null : rs.getBigDecimal("POC_KRED_STUD_PLAN").intValue();
        statut = rs.getString("STATUT");
        typZk = rs.getString("TYP_ZK");
        typZkSlovne = rs.getString("typ_zk_slovne");
        nazevCz = rs.getString("cz_nazev");
        nazevEn = rs.getString("an_nazev");
        // True only for the exact value "A"; null or any other text gives false.
        soucastiAktualnihoStPlanu = "A".equals(rs.getString("soucasti_aktualniho_st_planu"));
        predchudci = rs.getString("predchudci");
        return this;
    }

    @Override
    public PredmetStudPlanu clone() throws CloneNotSupportedException {
        // Shallow copy via Object.clone: the Strings and the Integer are immutable, but
        // predmetKMoznemuSparovani stays shared with the original.
        return (PredmetStudPlanu) super.clone();
    }

    /**
     * @return the pracZkr
     */
    public String getPracZkr() {
        return pracZkr;
    }

    /**
     * @param pracZkr the pracZkr to set
     */
    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    /**
     * @return the zkrPredm
     */
    public String getZkrPredm() {
        return zkrPredm;
    }

    /**
     * @param zkrPredm the zkrPredm to set
     */
    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    /**
     * @return the pocetKredituZeStudPlanu
     */
    public Integer getPocetKredituZeStudPlanu() {
        return pocetKredituZeStudPlanu;
    }

    /**
     * @param pocetKredituZeStudPlanu the pocetKredituZeStudPlanu to set
     */
    public void setPocetKredituZeStudPlanu(Integer pocetKredituZeStudPlanu) {
        this.pocetKredituZeStudPlanu = pocetKredituZeStudPlanu;
    }

    /**
     * @return the statut
     */
    public String getStatut() {
        return statut;
    }

    /**
     * @param statut the statut to set
     */
    public void setStatut(String statut) {
        this.statut = statut;
    }

    /**
     * @return the typZk
     */
    public String getTypZk() {
        return typZk;
    }

    /**
     * @param typZk the typZk to set
     */
    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    /**
     * @return the predmetKMoznemuSparovani
     */
    public AbsolPredmetDomaci getPredmetKMoznemuSparovani() {
        return predmetKMoznemuSparovani;
    }

    /**
     * @param predmetKMoznemuSparovani the predmetKMoznemuSparovani to set
     */
    public void setPredmetKMoznemuSparovani(AbsolPredmetDomaci predmetKMoznemuSparovani) {
        // Reference is stored as given, so the caller and this object share it.
        this.predmetKMoznemuSparovani = predmetKMoznemuSparovani;
    }

    /**
     * @return the jizVNavrhuKUznaniZaDoamci
     */
    public boolean isJizVNavrhuKUznaniZaDoamci() {
        return jizVNavrhuKUznaniZaDoamci;
    }

    /**
     * @param jizVNavrhuKUznaniZaDoamci the jizVNavrhuKUznaniZaDoamci to set
     */
    public void setJizVNavrhuKUznaniZaDoamci(boolean jizVNavrhuKUznaniZaDoamci) {
        this.jizVNavrhuKUznaniZaDoamci = jizVNavrhuKUznaniZaDoamci;
    }

    /**
     * @return the jizVNavrhuKUznaniZaCizi
     */
    public boolean isJizVNavrhuKUznaniZaCizi() {
        return jizVNavrhuKUznaniZaCizi;
    }

    /**
     * @param jizVNavrhuKUznaniZaCizi the jizVNavrhuKUznaniZaCizi to set
     */
    public void setJizVNavrhuKUznaniZaCizi(boolean jizVNavrhuKUznaniZaCizi) {
        this.jizVNavrhuKUznaniZaCizi = jizVNavrhuKUznaniZaCizi;
    }

    /**
     * @return the predchudci
     */
    public String getPredchudci() {
        return predchudci;
    }

    /**
     * @param predchudci the predchudci to set
     */
    public void setPredchudci(String predchudci) {
        this.predchudci = predchudci;
    }

    /**
     * @return the nazevCz
     */
    public String getNazevCz() {
        return nazevCz;
    }

    /**
     * @param nazevCz the nazevCz to set
     */
    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    /**
     * @return the nazevEn
     */
    public String getNazevEn() {
        return nazevEn;
    }

    /**
     * @param nazevEn the nazevEn to set
     */
    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    /**
     * @return the typZkSlovne
     */
    public String getTypZkSlovne() {
        return typZkSlovne;
    }

    /**
     * @param typZkSlovne the typZkSlovne to set
     */
    public void setTypZkSlovne(String typZkSlovne) {
        this.typZkSlovne = typZkSlovne;
    }

    /**
     * @return the soucastiAktualnihoStPlanu
     */
    public boolean isSoucastiAktualnihoStPlanu() {
        return soucastiAktualnihoStPlanu;
    }

    /**
     * @param soucastiAktualnihoStPlanu the soucastiAktualnihoStPlanu to set
     */
    public void setSoucastiAktualnihoStPlanu(boolean soucastiAktualnihoStPlanu) {
        this.soucastiAktualnihoStPlanu = soucastiAktualnihoStPlanu;
    }
}
