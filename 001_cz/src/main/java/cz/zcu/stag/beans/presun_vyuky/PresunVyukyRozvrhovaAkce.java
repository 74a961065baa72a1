/*
 * Mutable bean for one scheduled item, keyed by pvstidno and roakidno, holding its current
 * building, room, week range, day and times, its actual times, a matching set of puvodni values,
 * and the faze, prevedeno and jakSePovedlo results. Callers fill it through setters and read it
 * through getters. Getters ending in Date turn LocalDateTime fields into java.util.Date using the
 * JVM default time zone. Getters ending in Cas format times with TimeUtils.LDF_HODINA_MINUTA and
 * return an empty string when the field is null. Nothing is validated or defaulted, so unset
 * numbers read as 0 and unset objects as null.
 */
package cz.zcu.stag.beans.presun_vyuky;

import cz.zcu.util.text.TimeUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

public class PresunVyukyRozvrhovaAkce {
    private long pvstidno;

    private long roakidno;
    private long skraidno;
    /**
     * Declared long, while kapacita in PresunVyukyMistnost is an int, so comparing the two widens
     * the int.
     */
    private long potrebnaKapacita;

    private String zkrBudovy;
    private String cisloMistnosti;

    private String rokPlatnosti;
    private String semestr;
    /**
     * The String tyden is stored apart from the int bounds tydenOd and tydenDo, and nothing here
     * keeps them consistent or checks that tydenOd is not greater than tydenDo.
     */
    private String tyden;
    private int tydenOd;
    private int tydenDo;
    private String den;
    /**
     * Full date-times, not bare clock times; the Date getters below read them in the system zone.
     */
    private LocalDateTime hodOd;
    private LocalDateTime hodDo;

    private String casovaRada;
    /**
     * Plain int counterparts kept apart from hodOd and hodDo; no setter derives one pair from the
     * other.
     */
    private int hodVyucOd;
    private int hodVyucDo;

    /**
     * May stay null; getSkutCasOd and getSkutCasDo tolerate that, the matching Date getters throw.
     */
    private LocalDateTime skutHodOd;
    private LocalDateTime skutHodDo;

    private int faze;
    /**
     * prevedeno and jakSePovedlo are set independently, so a true flag does not imply a non-null
     * text.
     */
    private boolean prevedeno;
    private String jakSePovedlo;

    private String pracoviste;
    private String predmet;
    /**
     * The puvodni fields parallel zkrBudovy, cisloMistnosti, hodOd, hodDo and den, but no setter
     * copies between the two sets, so the caller must fill both.
     */
    private String puvodniZkrBudovy;
    private String puvodniCisloMistnosti;
    private LocalDateTime puvodniHodOd;
    private LocalDateTime puvodniHodDo;
    private String puvodniDen;


    public long getPvstidno() {
        return pvstidno;
    }

    public void setPvstidno(long pvstidno) {
        this.pvstidno = pvstidno;
    }

    public long getRoakidno() {
        return roakidno;
    }

    public void setRoakidno(long roakidno) {
        this.roakidno = roakidno;
    }

    public long getSkraidno() {
        return skraidno;
    }

    public void setSkraidno(long skraidno) {
        this.skraidno = skraidno;
    }

    public long getPotrebnaKapacita() {
        return potrebnaKapacita;
    }

    public void setPotrebnaKapacita(long potrebnaKapacita) {
        this.potrebnaKapacita = potrebnaKapacita;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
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

    public String getTyden() {
        return tyden;
    }

    public void setTyden(String tyden) {
        this.tyden = tyden;
    }

    public int getTydenOd() {
        return tydenOd;
    }

    public void setTydenOd(int tydenOd) {
        this.tydenOd = tydenOd;
    }

    public int getTydenDo() {
        return tydenDo;
    }

    public void setTydenDo(int tydenDo) {
        this.tydenDo = tydenDo;
    }

    public String getDen() {
        return den;
    }

    public void setDen(String den) {
        this.den = den;
    }

    public LocalDateTime getHodOd() {
        return hodOd;
    }

    /**
     * Attaches the system default zone and takes the instant, so the result changes with the JVM
     * zone setting; a local time in a daylight-saving gap is moved forward by ZonedDateTime rules,
     * and a null hodOd throws NullPointerException.
     */
    public Date getHodOdDate() {
        return Date.from(hodOd.atZone(ZoneId.systemDefault()).toInstant());
    }

    public void setHodOd(LocalDateTime hodOd) {
        this.hodOd = hodOd;
    }

    public LocalDateTime getHodDo() {
        return hodDo;
    }

    /**
     * Same conversion as getHodOdDate, with the same zone dependence and the same
     * NullPointerException when hodDo is null.
     */
    public Date getHodDoDate() {
        return Date.from(hodDo.atZone(ZoneId.systemDefault()).toInstant());
    }

    public void setHodDo(LocalDateTime hodDo) {
        this.hodDo = hodDo;
    }

    public String getCasovaRada() {
        return casovaRada;
    }

    public void setCasovaRada(String casovaRada) {
        this.casovaRada = casovaRada;
    }

    public int getHodVyucOd() {
        return hodVyucOd;
    }

    public void setHodVyucOd(int hodVyucOd) {
        this.hodVyucOd = hodVyucOd;
    }

    public int getHodVyucDo() {
        return hodVyucDo;
    }

    public void setHodVyucDo(int hodVyucDo) {
        this.hodVyucDo = hodVyucDo;
    }



    public LocalDateTime getSkutHodOd() {
        return skutHodOd;
    }

    /**
     * Unlike getSkutCasOd, this has no null check and throws NullPointerException before skutHodOd
     * is set.
     */
    public Date getSkutHodOdDate() {
        return Date.from(skutHodOd.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Returns an empty string instead of failing when no actual start is set, so a view can show a
     * blank cell; only the pattern from TimeUtils decides the text.
     */
    public String getSkutCasOd() {
        return skutHodOd != null ? skutHodOd.format(TimeUtils.LDF_HODINA_MINUTA) : "";
    }

    public void setSkutHodOd(LocalDateTime skutHodOd) {
        this.skutHodOd = skutHodOd;
    }

    public LocalDateTime getSkutHodDo() {
        return skutHodDo;
    }

    /**
     * Throws NullPointerException when skutHodDo is null; use getSkutCasDo where the value may be
     * missing.
     */
    public Date getSkutHodDoDate() {
        return Date.from(skutHodDo.atZone(ZoneId.systemDefault()).toInstant());
    }

    public String getSkutCasDo() {
        return skutHodDo != null ? skutHodDo.format(TimeUtils.LDF_HODINA_MINUTA) : "";
    }

    public void setSkutHodDo(LocalDateTime skutHodDo) {
        this.skutHodDo = skutHodDo;
    }

    public boolean isPrevedeno() {
        return prevedeno;
    }

    public void setPrevedeno(boolean prevedeno) {
        this.prevedeno = prevedeno;
    }

    public int getFaze() {
        return faze;
    }

    public void setFaze(int faze) {
        this.faze = faze;
    }

    public String getJakSePovedlo() {
        return jakSePovedlo;
    }

    public void setJakSePovedlo(String jakSePovedlo) {
        this.jakSePovedlo = jakSePovedlo;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getPuvodniZkrBudovy() {
        return puvodniZkrBudovy;
    }

    public void setPuvodniZkrBudovy(String puvodniZkrBudovy) {
        this.puvodniZkrBudovy = puvodniZkrBudovy;
    }

    public String getPuvodniCisloMistnosti() {
        return puvodniCisloMistnosti;
    }

    public void setPuvodniCisloMistnosti(String puvodniCisloMistnosti) {
        this.puvodniCisloMistnosti = puvodniCisloMistnosti;
    }

    public LocalDateTime getPuvodniHodOd() {
        return puvodniHodOd;
    }

    /**
     * Same null handling as getSkutCasOd, applied to puvodniHodOd.
     */
    public String getPuvodniCasOd() {
        return puvodniHodOd != null ? puvodniHodOd.format(TimeUtils.LDF_HODINA_MINUTA) : "";
    }

    public void setPuvodniHodOd(LocalDateTime puvodniHodOd) {
        this.puvodniHodOd = puvodniHodOd;
    }

    public LocalDateTime getPuvodniHodDo() {
        return puvodniHodDo;
    }

    /**
     * Returns an empty string for a null puvodniHodDo, otherwise the TimeUtils pattern applied to
     * it.
     */
    public String getPuvodniCasDo() {
        return puvodniHodDo != null ? puvodniHodDo.format(TimeUtils.LDF_HODINA_MINUTA) : "";
    }

    public void setPuvodniHodDo(LocalDateTime puvodniHodDo) {
        this.puvodniHodDo = puvodniHodDo;
    }

    public String getPuvodniDen() {
        return puvodniDen;
    }

    public void setPuvodniDen(String puvodniDen) {
        this.puvodniDen = puvodniDen;
    }

    /**
     * Lists every field in declaration order, quoting String values and printing LocalDateTime
     * values through their own toString; a new field is only included if it is added here by hand.
     */
    @Override
    public String toString() {
        return "PresunVyukyRozvrhovaAkce{" +
                "pvstidno=" + pvstidno +
                ", roakidno=" + roakidno +
                ", skraidno=" + skraidno +
                ", potrebnaKapacita=" + potrebnaKapacita +
                ", zkrBudovy='" + zkrBudovy + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", tyden='" + tyden + '\'' +
                ", tydenOd=" + tydenOd +
                ", tydenDo=" + tydenDo +
                ", den='" + den + '\'' +
                ", hodOd=" + hodOd +
                ", hodDo=" + hodDo +
                ", casovaRada='" + casovaRada + '\'' +
                ", hodVyucOd=" + hodVyucOd +
                ", hodVyucDo=" + hodVyucDo +
                ", skutHodOd=" + skutHodOd +
                ", skutHodDo=" + skutHodDo +
                ", faze=" + faze +
                ", prevedeno=" + prevedeno +
                ", jakSePovedlo='" + jakSePovedlo + '\'' +
                ", pracoviste='" + pracoviste + '\'' +
                ", predmet='" + predmet + '\'' +
                ", puvodniZkrBudovy='" + puvodniZkrBudovy + '\'' +
                ", puvodniCisloMistnosti='" + puvodniCisloMistnosti + '\'' +
                ", puvodniHodOd=" + puvodniHodOd +
                ", puvodniHodDo=" + puvodniHodDo +
                ", puvodniDen='" + puvodniDen + '\'' +
                '}';
    }
}
