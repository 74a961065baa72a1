/*
 * Holds optional search values: morpidno, moriidno, ucitidno and skolaidno as Long, osCislo,
 * stavPrihlasky, rokPlatnosti and semestr as strings, and a datumOd–datumDo range. Every field
 * starts null, and the class only stores and returns what callers set.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class PrihlaskySearchBean {

    /**
     * Wrapper types rather than primitives let each id stay null when it is not set, where a long
     * would default to 0.
     */
    private Long morpidno;
    private Long moriidno;
    private String osCislo;
    private Long ucitidno;
    private String stavPrihlasky;
    private String rokPlatnosti;
    private String semestr;
    /**
     * The Date getters and setters pass the same instance in and out, so a caller that changes a
     * returned Date also changes this bean's range.
     */
    private Date datumOd;
    private Date datumDo;
    private Long skolaidno;

    public Long getMorpidno() {
        return morpidno;
    }

    public void setMorpidno(Long morpidno) {
        this.morpidno = morpidno;
    }

    public Long getMoriidno() {
        return moriidno;
    }

    public void setMoriidno(Long moriidno) {
        this.moriidno = moriidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getStavPrihlasky() {
        return stavPrihlasky;
    }

    public void setStavPrihlasky(String stavPrihlasky) {
        this.stavPrihlasky = stavPrihlasky;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    public Long getSkolaidno() {
        return skolaidno;
    }

    public void setSkolaidno(Long skolaidno) {
        this.skolaidno = skolaidno;
    }

    /**
     * Numeric and date fields are printed without quotes and string fields with single quotes, so
     * an unset string shows as 'null' while an unset id shows as null.
     */
    @Override
    public String toString() {
        return "PrihlaskySearchBean{" +
                "morpidno=" + morpidno +
                ", moriidno=" + moriidno +
                ", osCislo='" + osCislo + '\'' +
                ", ucitidno=" + ucitidno +
                ", stavPrihlasky='" + stavPrihlasky + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                ", skolaidno=" + skolaidno +
                '}';
    }
}
