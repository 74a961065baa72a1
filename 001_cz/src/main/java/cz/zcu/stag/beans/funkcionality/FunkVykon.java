/*
 * Mutable holder for one vykoidno entry tied to a funkidno, carrying objektVykonu, roleVykonu with
 * roleVykonuNazev, a DateTime range, text notes and a url string; FunkData keeps these in
 * funkVykonList. It has the same null-safe DateTime-to-Date getters as FunkSearchBean, so both
 * classes expose their range as either Joda or java.util types.
 */
package cz.zcu.stag.beans.funkcionality;

import java.util.Date;

import org.joda.time.DateTime;

public class FunkVykon {

    private int funkidno;

    private int vykoidno;

    private String objektVykonu;

    private String roleVykonu;

    private String roleVykonuNazev;

    /**
     * Either end may be null, and no check keeps denVykonuOd at or before denVykonuDo.
     */
    private DateTime denVykonuOd;

    private DateTime denVykonuDo;

    private String popisVykonu;

    private String poznamkaVykonu;

    /**
     * Held as plain text with no parsing or format check.
     */
    private String url;

    public int getFunkidno() {
        return funkidno;
    }

    public void setFunkidno(int funkidno) {
        this.funkidno = funkidno;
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

    public String getRoleVykonuNazev() {
        return roleVykonuNazev;
    }

    public void setRoleVykonuNazev(String roleVykonuNazev) {
        this.roleVykonuNazev = roleVykonuNazev;
    }

    /**
     * Returns null for an unset start. Otherwise it converts to a Date for the same millisecond
     * instant, which loses the DateTime's zone.
     */
    public Date getDenVykonuOdDate() {
        return denVykonuOd == null ? null : denVykonuOd.toDate();
    }

    public DateTime getDenVykonuOd() {
        return denVykonuOd;
    }

    public void setDenVykonuOd(DateTime denVykonuOd) {
        this.denVykonuOd = denVykonuOd;
    }

    /**
     * Applies the same null-safe conversion to the end of the range.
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

    public String getPoznamkaVykonu() {
        return poznamkaVykonu;
    }

    public void setPoznamkaVykonu(String poznamkaVykonu) {
        this.poznamkaVykonu = poznamkaVykonu;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints both roleVykonu and roleVykonuNazev, shows the DateTimes in ISO 8601 form, and
        // quotes url like the other strings.
        return "FunkVykon{" +
                "funkidno=" + funkidno +
                ", vykoidno=" + vykoidno +
                ", objektVykonu='" + objektVykonu + '\'' +
                ", roleVykonu='" + roleVykonu + '\'' +
                ", roleVykonuNazev='" + roleVykonuNazev + '\'' +
                ", denVykonuOd=" + denVykonuOd +
                ", denVykonuDo=" + denVykonuDo +
                ", popisVykonu='" + popisVykonu + '\'' +
                ", poznamkaVykonu='" + poznamkaVykonu + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
