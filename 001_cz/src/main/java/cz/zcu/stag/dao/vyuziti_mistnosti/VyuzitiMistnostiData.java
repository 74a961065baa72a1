/*
 * Carries ten values, eight strings plus a double and an int, from code that fills them through
 * setters to code that reads them through getters; no value is checked or derived here.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import java.io.Serializable;

/**
 * Serializable allows Java serialization, and since every field is a String, double or int, all
 * ten values are written with the object.
 */
public class VyuzitiMistnostiData implements Serializable {

    private String rok;
    private String semestr;
    private String budova;
    private String cisloMistnosti;
    private String hodina;
    /**
     * The string fields start as null when never set, but this starts at 0.0, so an unset value
     * looks the same as a real zero.
     */
    private double obsazeni;
    private String den;
    private String casovaRada;
    /**
     * Starts at 0 when never set, which reads the same as a real count of zero.
     */
    private int pocetMistnosti;
    private String lokalita;


    public String getRok() {
        return rok;
    }

    /**
     * Each setter stores its argument as given with no check, so a null or empty string passes
     * through to the getter unchanged.
     */
    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getBudova() {
        return budova;
    }

    public void setBudova(String budova) {
        this.budova = budova;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }

    public String getHodina() {
        return hodina;
    }

    public void setHodina(String hodina) {
        this.hodina = hodina;
    }

    public double getObsazeni() {
        return obsazeni;
    }

    public void setObsazeni(double obsazeni) {
        this.obsazeni = obsazeni;
    }

    public String getDen() {
        return den;
    }

    public void setDen(String den) {
        this.den = den;
    }

    public String getCasovaRada() {
        return casovaRada;
    }

    public void setCasovaRada(String casovaRada) {
        this.casovaRada = casovaRada;
    }

    public int getPocetMistnosti() {
        return pocetMistnosti;
    }

    public void setPocetMistnosti(int pocetMistnosti) {
        this.pocetMistnosti = pocetMistnosti;
    }

    public String getLokalita() {
        return lokalita;
    }

    public void setLokalita(String lokalita) {
        this.lokalita = lokalita;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two numeric fields are not; a null
        // field still prints inside quotes, for example rok='null', which matches a field holding
        // the text null.
        return "VyuzitiMistnostiData{" +
                "rok='" + rok + '\'' +
                ", semestr='" + semestr + '\'' +
                ", budova='" + budova + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", hodina='" + hodina + '\'' +
                ", obsazeni=" + obsazeni +
                ", den='" + den + '\'' +
                ", casovaRada='" + casovaRada + '\'' +
                ", pocetMistnosti=" + pocetMistnosti +
                ", lokalita='" + lokalita + '\'' +
                '}';
    }
}
