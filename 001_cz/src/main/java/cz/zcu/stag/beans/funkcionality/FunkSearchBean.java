/*
 * Mutable set of search inputs: text fields, int ids, a Joda DateTime range from denVykonuOd to
 * denVykonuDo, and the ints razeni and posunZacatkuAR. Nothing here applies the criteria. Setters
 * store values as given, and the range is not checked for order, so denVykonuOd may fall after
 * denVykonuDo. Each DateTime has two getters: one returns the DateTime itself, and one converts it
 * to java.util.Date and passes null through unchanged.
 */
package cz.zcu.stag.beans.funkcionality;

import java.util.Date;

import org.joda.time.DateTime;

public class FunkSearchBean {

    /**
     * The int criteria default to 0 and cannot be null, so a reader of this bean cannot tell an
     * unset funkidno, funkidnoPodminky or vykoidno from an explicit 0.
     */
    private int funkidno;

    private String nazev;

    private String popis;

    private String klicovaSlova;

    private String obdobi;

    private String oblast;

    private int funkidnoPodminky;

    private String popisPodminky;

    private int vykoidno;

    private String objektVykonu;

    private String roleVykonu;

    /**
     * Both range ends start as null, and either may be left unset independently of the other.
     */
    private DateTime denVykonuOd;

    private DateTime denVykonuDo;

    private String popisVykonu;

    private int razeni;

    private int posunZacatkuAR;

    public int getFunkidno() {
        return funkidno;
    }

    public void setFunkidno(int funkidno) {
        this.funkidno = funkidno;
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

    public String getKlicovaSlova() {
        return klicovaSlova;
    }

    public void setKlicovaSlova(String klicovaSlova) {
        this.klicovaSlova = klicovaSlova;
    }

    public String getObdobi() {
        return obdobi;
    }

    public void setObdobi(String obdobi) {
        this.obdobi = obdobi;
    }

    public String getOblast() {
        return oblast;
    }

    public void setOblast(String oblast) {
        this.oblast = oblast;
    }

    public int getFunkidnoPodminky() {
        return funkidnoPodminky;
    }

    public void setFunkidnoPodminky(int funkidnoPodminky) {
        this.funkidnoPodminky = funkidnoPodminky;
    }

    public String getPopisPodminky() {
        return popisPodminky;
    }

    public void setPopisPodminky(String popisPodminky) {
        this.popisPodminky = popisPodminky;
    }

    public int getVykoidno() {
        return vykoidno;
    }

    public void setVykoidno(int vykoidno) {
        this.vykoidno = vykoidno;
    }

    public String getObjektVykonu() {
        return objektVykonu;
    }

    public void setObjektVykonu(String objektVykonu) {
        this.objektVykonu = objektVykonu;
    }

    public String getRoleVykonu() {
        return roleVykonu;
    }

    public void setRoleVykonu(String roleVykonu) {
        this.roleVykonu = roleVykonu;
    }

    /**
     * Returns null when no start is set instead of throwing. Otherwise toDate yields a Date for
     * the same millisecond instant, dropping the DateTime's time zone and chronology, so the Date
     * prints in the JVM default zone.
     */
    public Date getDenVykonuOdDate() {
        return denVykonuOd == null ? null : denVykonuOd.toDate();
    }

    public DateTime getDenVykonuOd() {
        return denVykonuOd;
    }

    /**
     * Keeps the reference as given; Joda DateTime is immutable, so the stored value cannot change
     * behind this bean's back.
     */
    public void setDenVykonuOd(DateTime denVykonuOd) {
        this.denVykonuOd = denVykonuOd;
    }

    /**
     * Applies the same null-safe conversion as getDenVykonuOdDate to the end of the range.
     */
    public Date getDenVykonuDoDate() {
        return denVykonuDo == null ? null : denVykonuDo.toDate();
    }

    public DateTime getDenVykonuDo() {
        return denVykonuDo;
    }

    public void setDenVykonuDo(DateTime denVykonuDo) {
        this.denVykonuDo = denVykonuDo;
    }

    public String getPopisVykonu() {
        return popisVykonu;
    }

    public void setPopisVykonu(String popisVykonu) {
        this.popisVykonu = popisVykonu;
    }

    public int getRazeni() {
        return razeni;
    }

    /**
     * Accepts any int, including negatives, with no range check here; the same holds for
     * posunZacatkuAR.
     */
    public void setRazeni(int razeni) {
        this.razeni = razeni;
    }

    public int getPosunZacatkuAR() {
        return posunZacatkuAR;
    }

    public void setPosunZacatkuAR(int posunZacatkuAR) {
        this.posunZacatkuAR = posunZacatkuAR;
    }

    @Override
    public String toString() {
        // The two DateTime fields print through DateTime.toString, which gives ISO 8601 text with
        // the offset. A null end prints as null without quotes, unlike the quoted string fields.
        return "FunkSearchBean{" +
                "funkidno=" + funkidno +
                ", nazev='" + nazev + '\'' +
                ", popis='" + popis + '\'' +
                ", klicovaSlova='" + klicovaSlova + '\'' +
                ", obdobi='" + obdobi + '\'' +
                ", oblast='" + oblast + '\'' +
                ", funkidnoPodminky=" + funkidnoPodminky +
                ", popisPodminky='" + popisPodminky + '\'' +
                ", vykoidno=" + vykoidno +
                ", objektVykonu='" + objektVykonu + '\'' +
                ", roleVykonu='" + roleVykonu + '\'' +
                ", denVykonuOd=" + denVykonuOd +
                ", denVykonuDo=" + denVykonuDo +
                ", popisVykonu='" + popisVykonu + '\'' +
                ", razeni=" + razeni +
                ", posunZacatkuAR=" + posunZacatkuAR +
                '}';
    }
}
