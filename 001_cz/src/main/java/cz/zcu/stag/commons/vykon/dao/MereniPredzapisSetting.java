/*
 * Mutable bean carrying the parameters of one predzapis measurement, with a getter and setter for
 * each field. Equality is either-or: two settings are equal when their zkrPredm and pracZkr pair
 * matches, or when osCislo matches. Because no single field decides equality, hashCode is a
 * constant, so hash-based collections put every instance in one bucket.
 */
package cz.zcu.stag.commons.vykon.dao;

import cz.zcu.stag.beans.vizualizace.KontextInfo;

import org.apache.commons.lang.ObjectUtils;

public class MereniPredzapisSetting {

    private String osCislo;
    private String pracZkr;
    private String zkrPredm;
    private String rok;
    private String semestr;
    /**
     * The long ids start at 0 and stay 0 if never set.
     */
    private long stplIdno;
    private String statut;
    private long roakIdnoPr;
    private long roakIdnoCv;

    /**
     * Context is carried along and printed, but never compared in equals.
     */
    private KontextInfo kontextInfo;

    public KontextInfo getKontextInfo() {
        return kontextInfo;
    }

    public void setKontextInfo(KontextInfo kontextInfo) {
        this.kontextInfo = kontextInfo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public String getRok() {
        return rok;
    }

    public long getStplIdno() {
        return stplIdno;
    }

    public String getStatut() {
        return statut;
    }

    public long getRoakIdnoPr() {
        return roakIdnoPr;
    }

    public long getRoakIdnoCv() {
        return roakIdnoCv;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public void setStplIdno(long stplIdno) {
        this.stplIdno = stplIdno;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public void setRoakIdnoPr(long roakIdnoPr) {
        this.roakIdnoPr = roakIdnoPr;
    }

    public void setRoakIdnoCv(long roakIdnoCv) {
        this.roakIdnoCv = roakIdnoCv;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    @Override
    public String toString() {
        // Long ids print bare, strings are quoted, and kontextInfo is printed through its own
        // toString.
        return "MereniPredzapisSetting{" +
                "osCislo='" + osCislo + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", rok='" + rok + '\'' +
                ", semestr='" + semestr + '\'' +
                ", stplIdno=" + stplIdno +
                ", statut='" + statut + '\'' +
                ", roakIdnoPr=" + roakIdnoPr +
                ", roakIdnoCv=" + roakIdnoCv +
                ", kontextInfo=" + kontextInfo +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test rejects null and admits subclasses.
        if (!(o instanceof MereniPredzapisSetting)) return false;
        MereniPredzapisSetting that = (MereniPredzapisSetting) o;

        // ObjectUtils.equals treats two nulls as equal, so two settings with null zkrPredm and
        // null pracZkr are equal whatever their other fields. Example: {zkrPredm=X, pracZkr=P,
        // osCislo=A} equals {X, P, B}.
        if (ObjectUtils.equals(zkrPredm, that.zkrPredm) && ObjectUtils.equals(pracZkr, that.pracZkr)) {
            return true;
        }

        // Reached only when the subject pair differs; a matching osCislo alone is enough. Example:
        // {X, P, A} equals {Y, Q, A}.
        if (ObjectUtils.equals(osCislo, that.osCislo)) {
            return true;
        }

        return false;
    }

    /**
     * equals matches on either of two independent keys, so no field can take part in the hash
     * without breaking the equals/hashCode contract.
     */
    @Override
    public int hashCode() {
        return 0;
    }

}
