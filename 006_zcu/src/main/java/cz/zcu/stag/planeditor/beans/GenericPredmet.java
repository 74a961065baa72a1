/*
 * Mutable serializable bean for a predmet: identifying strings, a Czech name and grading values.
 * Setters only store fields, while getCelaZkratka and getPrimaryKey rebuild text keys from
 * pracZkr, zkrPredm and rokVarianty on every call.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

import java.io.Serializable;

public class GenericPredmet implements PrimaryKeyIdentifiable, Serializable {

    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    private String nazevCz;

    private String zapocetPredZk;
    /**
     * The primitive grading fields read as 0 until their setters run, while the string fields read
     * as null.
     */
    private short hodnoceni;
    private float kredity;
    private short typZk;

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public String getCelaZkratka() {
        // Joins with no null check: pracZkr "AB" and zkrPredm "CD" give "AB/CD", and an unset
        // field appears as the text "null".
        return pracZkr + '/' + zkrPredm;
    }

    @Override
    public String getPrimaryKey() {
        // Appends rokVarianty after a dash, so "AB", "CD" and "X" give "AB/CD-X", and entries
        // differing only in rokVarianty get distinct keys.
        return pracZkr + '/' + zkrPredm + '-' + rokVarianty;
    }

    public String getZapocetPredZk() {
        return zapocetPredZk;
    }

    public void setZapocetPredZk(String zapocetPredZk) {
        this.zapocetPredZk = zapocetPredZk;
    }

    public short getHodnoceni() {
        return hodnoceni;
    }

    public void setHodnoceni(short hodnoceni) {
        this.hodnoceni = hodnoceni;
    }

    public float getKredity() {
        return kredity;
    }

    public void setKredity(float kredity) {
        this.kredity = kredity;
    }

    public short getTypZk() {
        return typZk;
    }

    public void setTypZk(short typZk) {
        this.typZk = typZk;
    }

    @Override
    public String toString() {
        // Prints only the identifying fields and the name, not the grading values.
        return "GenericPredmet{" +
                "pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", nazevCz='" + nazevCz + '\'' +
                '}';
    }
}
