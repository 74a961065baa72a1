/*
 * Serializable mutable bean for one teacher row: a numeric ucitidno plus name, title, email and
 * workplace strings, each read and written through a plain getter and setter. No field is
 * validated or defaulted, so the strings stay null and ucitidno stays 0 until set. No equals or
 * hashCode is defined, so instances compare by identity.
 */
package cz.zcu.stag.dao.reminder;

import java.io.Serializable;

/**
 * Ucitel v seznamu ucitelu pro pripominky: jmeno, tituly, email, pracoviste a dalsi pracoviste.
 */
public class SeznamUciteluData implements Serializable {

    /**
     * Fixed version, so serialized instances stay readable as long as the set of fields is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Plain int, so an unset id reads as 0 rather than null.
     */
    private int ucitidno;
    private String jmeno;
    private String prijmeni;
    private String titulPred;
    private String titulZa;
    private String email;
    private String pracZkr;
    private String dalsiPrac;

    public int getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(int ucitidno) {
        this.ucitidno = ucitidno;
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

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getDalsiPrac() {
        return dalsiPrac;
    }

    public void setDalsiPrac(String dalsiPrac) {
        this.dalsiPrac = dalsiPrac;
    }
}
