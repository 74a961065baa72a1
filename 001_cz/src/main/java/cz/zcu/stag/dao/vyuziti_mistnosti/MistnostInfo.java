/*
 * Mutable serializable holder for one room record, with ten private String fields whose getters
 * and setters store and return values unchanged, plus a toString that lists all ten. The explicit
 * no-argument constructor is the only constructor, so callers create an empty instance and fill it
 * through setters. Every field stays null until its setter runs.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import java.io.Serializable;

/**
 * DAO třída pro snadný přenos dat.
 * Slouží pro uložení informací o místnosti.
 */
public class MistnostInfo implements Serializable {

    private String lokalita;

    private String zkratkaBudovy;

    private String cisloMistnosti;

    private String zkratkaPracoviste;

    private String fakultaVlastnika;

    private String veSpolecnemFondu;

    /**
     * kapacita is kept as a String rather than a number, so a value such as "30" is stored exactly
     * as given, and any arithmetic or numeric comparison needs parsing by the caller.
     */
    private String kapacita;

    private String typ;

    private String budova;

    private String URL;

    /**
     * Leaves every field null, and because it is declared explicitly, a public no-argument
     * constructor stays available even if other constructors are added later.
     */
    public MistnostInfo() {
    }

    public String getLokalita() {
        return lokalita;
    }

    public void setLokalita(String lokalita) {
        this.lokalita = lokalita;
    }

    public String getZkratkaBudovy() {
        return zkratkaBudovy;
    }

    public void setZkratkaBudovy(String zkratkaBudovy) {
        this.zkratkaBudovy = zkratkaBudovy;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }

    public String getZkratkaPracoviste() {
        return zkratkaPracoviste;
    }

    public void setZkratkaPracoviste(String zkratkaPracoviste) {
        this.zkratkaPracoviste = zkratkaPracoviste;
    }

    public String getFakultaVlastnika() {
        return fakultaVlastnika;
    }

    public void setFakultaVlastnika(String fakultaVlastnika) {
        this.fakultaVlastnika = fakultaVlastnika;
    }

    public String getVeSpolecnemFondu() {
        return veSpolecnemFondu;
    }

    public void setVeSpolecnemFondu(String veSpolecnemFondu) {
        this.veSpolecnemFondu = veSpolecnemFondu;
    }

    public String getKapacita() {
        return kapacita;
    }

    public void setKapacita(String kapacita) {
        this.kapacita = kapacita;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getBudova() {
        return budova;
    }

    public void setBudova(String budova) {
        this.budova = budova;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each in single quotes, so an unset field prints as
        // budova='null' and a value that itself contains a quote is printed without escaping.
        return "MistnostInfo{" +
                "lokalita='" + lokalita + '\'' +
                ", zkratkaBudovy='" + zkratkaBudovy + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", zkratkaPracoviste='" + zkratkaPracoviste + '\'' +
                ", fakultaVlastnika='" + fakultaVlastnika + '\'' +
                ", veSpolecnemFondu='" + veSpolecnemFondu + '\'' +
                ", kapacita='" + kapacita + '\'' +
                ", typ='" + typ + '\'' +
                ", budova='" + budova + '\'' +
                ", URL='" + URL + '\'' +
                '}';
    }
}
