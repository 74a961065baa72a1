/*
 * Holds one timetable time interval, casOd to casDo as plain ints, together with the sets of
 * teachers and students assigned to it; DatumData keeps a list of these for each date.
 */
package cz.zcu.stag.commons.rozvrh.items;

import java.util.Set;

/**
 * Časový interval od-do s učiteli a studenty.
 */
public class CasData {
    /**
     * Čas, OD kdy.
     */
    private int casOd;
    /**
     * Čas, DO kdy.
     */
    private int casDo;
    /**
     * Množina učitelů v intervalu od-do.
     */
    private Set<UcitelData> ucitele;
    /**
     * Množina studentů v intervalu od-do.
     */
    private Set<StudentData> studenti;

    /**
     * Only the bounds are set here. ucitele and studenti stay null until their setters run, so any
     * reader of them, toString included, must cope with null.
     */
    public CasData(int casOd, int casDo) {
        this.casOd = casOd;
        this.casDo = casDo;
    }

    public int getCasOd() {
        return casOd;
    }

    public void setCasOd(int casOd) {
        this.casOd = casOd;
    }

    public int getCasDo() {
        return casDo;
    }

    public void setCasDo(int casDo) {
        this.casDo = casDo;
    }

    public Set<UcitelData> getUcitele() {
        return ucitele;
    }

    public void setUcitele(Set<UcitelData> ucitele) {
        this.ucitele = ucitele;
    }

    public Set<StudentData> getStudenti() {
        return studenti;
    }

    public void setStudenti(Set<StudentData> studenti) {
        this.studenti = studenti;
    }

    @Override
    public String toString() {
        return "CasData{" +
                "casOd=" + casOd +
                ", casDo=" + casDo +
                ", ucitele=" + ucitele +
                ", studenti=" + studenti +
                '}';
    }
}
