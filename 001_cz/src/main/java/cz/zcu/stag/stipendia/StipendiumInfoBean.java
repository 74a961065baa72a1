/*
 * Serializable bean that holds the smiZadat flag, a status text, personal and account strings, a
 * faculty and a raw list datumyZadosti. Callers fill it through setters and read it through
 * getters. toString gives a one-line dump in which DebugUtils.listToString formats the list.
 */
package cz.zcu.stag.stipendia;

import cz.zcu.portlets.DebugUtils;

import java.io.Serializable;
import java.util.List;

public class StipendiumInfoBean implements Serializable {

    /**
     * Defaults mean an unfilled bean reports false and an empty status rather than null.
     */
    private boolean smiZadat = false;
    private String stavZadosti = "";

    private String jmeno;
    private String prijmeni;
    private String datumNarozeni;
    private String ucet;
    private String fakulta;

    /**
     * Raw List with no element type enforced, so any objects can be stored in it; it is null until
     * setDatumyZadosti is called.
     */
    private List datumyZadosti;

    public boolean isSmiZadat() {
        return smiZadat;
    }

    public void setSmiZadat(boolean smiZadat) {
        this.smiZadat = smiZadat;
    }

    public String getStavZadosti() {
        return stavZadosti;
    }

    public void setStavZadosti(String stavZadosti) {
        this.stavZadosti = stavZadosti;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getDatumNarozeni() {
        return datumNarozeni;
    }

    public void setDatumNarozeni(String datumNarozeni) {
        this.datumNarozeni = datumNarozeni;
    }

    public String getUcet() {
        return ucet;
    }

    public void setUcet(String ucet) {
        this.ucet = ucet;
    }

    public List getDatumyZadosti() {
        return datumyZadosti;
    }

    public void setDatumyZadosti(List datumyZadosti) {
        // Keeps the caller's list reference itself, so later changes the caller makes to that list
        // show through getDatumyZadosti.
        this.datumyZadosti = datumyZadosti;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    @Override
    public String toString() {
        // The list is handed to DebugUtils.listToString instead of being concatenated directly;
        // the string fields are quoted, and a null one prints as 'null'.
        return "StipendiumInfoBean{" +
                "smiZadat=" + smiZadat +
                ", stavZadosti='" + stavZadosti + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", datumNarozeni='" + datumNarozeni + '\'' +
                ", ucet='" + ucet + '\'' +
                ", datumyZadosti=" + DebugUtils.listToString(datumyZadosti) +
                '}';
    }
}
