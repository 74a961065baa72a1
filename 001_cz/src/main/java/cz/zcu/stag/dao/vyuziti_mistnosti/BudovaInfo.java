/*
 * Mutable serializable holder for one building record, with five private fields, each read and
 * written only through its own getter and setter and with no validation or derived values. Four
 * fields are Strings that stay null until set, while pocetMistnosti is a primitive int that starts
 * at 0.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import java.io.Serializable;

/**
 * DAO třída pro snadný přenos dat.
 * Slouží pro uložení informací o budově.
 */
public class BudovaInfo implements Serializable {

    private String lokalita;

    private String zkratkaBudovy;

    private String budova;

    private String URL;

    private int pocetMistnosti;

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

    public int getPocetMistnosti() {
        return pocetMistnosti;
    }

    public void setPocetMistnosti(int pocetMistnosti) {
        this.pocetMistnosti = pocetMistnosti;
    }

    @Override
    public String toString() {
        // pocetMistnosti is wrapped in single quotes like the String fields, so a count of 3
        // prints as pocetMistnosti='3', and an unset String field prints as lokalita='null'.
        return "BudovaInfo{" +
                "lokalita='" + lokalita + '\'' +
                ", zkratkaBudovy='" + zkratkaBudovy + '\'' +
                ", budova='" + budova + '\'' +
                ", URL='" + URL + '\'' +
                ", pocetMistnosti='" + pocetMistnosti + '\'' +
                '}';
    }
}
