/*
 * Serializable bean of one user's context values, made of strings and Integers only, each reached
 * through a plain getter and setter with no checks or derived values. Because every field is an
 * object type, any value that is never set stays null, and toString prints "null" for it rather
 * than failing.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;

/**
 * This Bean stores information about context of given user.
 */
public class KontextInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialised instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -4439563602465137875L;

    /**
     * The fields are package-private, so classes in the same package can read and write them
     * without going through the accessors.
     */
    String osCislo;
    String katedra;
    String fakulta;
    String email;
    String jmeno;
    /**
     * Integer rather than int, so an unknown value is held as null instead of 0.
     */
    Integer misto_vyuky;
    String skupina_predz;
    Integer rok;
    Integer osobidno;
    Integer kombidno;
    Integer oboridno;
    Integer stpridno;
    String typ;
    String forma;
    Integer pocet_propustek;

    public Integer getPocet_propustek() {
        return pocet_propustek;
    }

    public void setPocet_propustek(Integer pocet_propustek) {
        this.pocet_propustek = pocet_propustek;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public Integer getMisto_vyuky() {
        return misto_vyuky;
    }

    public void setMisto_vyuky(Integer misto_vyuky) {
        this.misto_vyuky = misto_vyuky;
    }

    public String getSkupina_predz() {
        return skupina_predz;
    }

    public void setSkupina_predz(String skupina_predz) {
        this.skupina_predz = skupina_predz;
    }

    public Integer getRok() {
        return rok;
    }

    public void setRok(Integer rok) {
        this.rok = rok;
    }

    public Integer getOsobidno() {
        return osobidno;
    }

    public void setOsobidno(Integer osobidno) {
        this.osobidno = osobidno;
    }

    public Integer getKombidno() {
        return kombidno;
    }

    public void setKombidno(Integer kombidno) {
        this.kombidno = kombidno;
    }

    public Integer getOboridno() {
        return oboridno;
    }

    public void setOboridno(Integer oboridno) {
        this.oboridno = oboridno;
    }

    public Integer getStpridno() {
        return stpridno;
    }

    public void setStpridno(Integer stpridno) {
        this.stpridno = stpridno;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    @Override
    public String toString() {
        // The string starts with forma and leaves out osCislo and pocet_propustek; misto_vyuky and
        // rok are quoted like strings even though they are Integers.
        return "KontextInfo{" +
                "forma=" + forma +
                ", katedra='" + katedra + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", email='" + email + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", misto_vyuky='" + misto_vyuky + '\'' +
                ", skupina_predz='" + skupina_predz + '\'' +
                ", rok='" + rok + '\'' +
                ", osobidno=" + osobidno +
                ", kombidno=" + kombidno +
                ", oboridno=" + oboridno +
                ", stpridno=" + stpridno +
                ", typ=" + typ +
                '}';
    }

}
