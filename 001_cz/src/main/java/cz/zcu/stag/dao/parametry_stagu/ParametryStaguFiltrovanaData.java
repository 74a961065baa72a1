/*
 * Serializable mutable holder for one STAG parameter found by a filter: its used abbreviation,
 * name, description and kind. It has no logic, and values are read back exactly as they were set.
 */
package cz.zcu.stag.dao.parametry_stagu;

import java.io.Serializable;

/**
 * Parametr STAGu nalezeny podle filtru: pouzivana zkratka, nazev, popis a druh (vystupni parametr
 * sestavy).
 */
public class ParametryStaguFiltrovanaData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * equals and hashCode are not overridden, so two instances with the same values are still
     * unequal.
     */
    private String pouzivanaZkratka;
    private String nazev;
    private String popis;
    private String druh;

    public String getPouzivanaZkratka() {
        return pouzivanaZkratka;
    }

    public void setPouzivanaZkratka(String pouzivanaZkratka) {
        this.pouzivanaZkratka = pouzivanaZkratka;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getDruh() {
        return druh;
    }

    public void setDruh(String druh) {
        this.druh = druh;
    }
}
