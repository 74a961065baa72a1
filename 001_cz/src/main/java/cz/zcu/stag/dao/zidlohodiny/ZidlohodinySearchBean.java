/*
 * Carries the filter for the zidlohodiny reports. The DAO hands an instance to
 * BeanPropertySqlParameterSource, so each getter supplies the SQL parameter of the same name.
 * Every field except pracoviste and typ starts with a default, so a fresh bean is already a
 * complete search; setters override the defaults one by one. The bean also renders itself as a row
 * of captions and a row of values for displaying the chosen filter.
 */
package cz.zcu.stag.dao.zidlohodiny;

import java.io.Serializable;

public class ZidlohodinySearchBean implements Serializable {

    private float cena = 0;
    /**
     * Year and month bounds are strings, so nothing here checks that they are numbers; whatever
     * the caller sets is bound to the query unchanged.
     */
    private String rok = "2016";
    private String mesicOd = "1";
    private String mesicDo = "1";
    /**
     * Flags are single-letter strings bound to SQL as text, not booleans. rozvrhoveAkce and
     * uctovani start as "N", and the other event kinds start as "A".
     */
    private String rozvrhoveAkce = "N";
    private String terminyZkousek = "A";
    private String jednorazove = "A";
    private String prijimacky = "A";
    private String zapisy = "A";
    private String statnice = "A";
    private String uctovani = "N";
    /**
     * pracoviste and typ have no default and stay null until set. In that case null is bound for
     * their parameters, and toString prints null.
     */
    private String pracoviste;
    private String typ;

    public float getCena() {
        return cena;
    }

    public void setCena(float cena) {
        this.cena = cena;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getMesicOd() {
        return mesicOd;
    }

    public void setMesicOd(String mesicOd) {
        this.mesicOd = mesicOd;
    }

    public String getMesicDo() {
        return mesicDo;
    }

    public void setMesicDo(String mesicDo) {
        this.mesicDo = mesicDo;
    }

    public String getRozvrhoveAkce() {
        return rozvrhoveAkce;
    }

    public void setRozvrhoveAkce(String rozvrhoveAkce) {
        this.rozvrhoveAkce = rozvrhoveAkce;
    }

    public String getTerminyZkousek() {
        return terminyZkousek;
    }

    public void setTerminyZkousek(String terminyZkousek) {
        this.terminyZkousek = terminyZkousek;
    }

    public String getJednorazove() {
        return jednorazove;
    }

    public void setJednorazove(String jednorazove) {
        this.jednorazove = jednorazove;
    }

    public String getPrijimacky() {
        return prijimacky;
    }

    public void setPrijimacky(String prijimacky) {
        this.prijimacky = prijimacky;
    }

    public String getZapisy() {
        return zapisy;
    }

    public void setZapisy(String zapisy) {
        this.zapisy = zapisy;
    }

    public String getStatnice() {
        return statnice;
    }

    public void setStatnice(String statnice) {
        this.statnice = statnice;
    }

    public String getUctovani() {
        return uctovani;
    }

    public void setUctovani(String uctovani) {
        this.uctovani = uctovani;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    @Override
    public String toString() {
        return "ZidlohodinySearchBean{" +
                "cena=" + cena +
                ", rok='" + rok + '\'' +
                ", mesicOd='" + mesicOd + '\'' +
                ", mesicDo='" + mesicDo + '\'' +
                ", rozvrhoveAkce='" + rozvrhoveAkce + '\'' +
                ", terminyZkousek='" + terminyZkousek + '\'' +
                ", jednorazove='" + jednorazove + '\'' +
                ", prijimacky='" + prijimacky + '\'' +
                ", zapisy='" + zapisy + '\'' +
                ", statnice='" + statnice + '\'' +
                ", uctovani='" + uctovani + '\'' +
                ", pracoviste='" + pracoviste + '\'' +
                ", typ='" + typ + '\'' +
                '}';
    }

    /**
     * Caption row for displaying the filter. Its ten entries follow the order of the first ten
     * values returned by toStringArray.
     */
    public String[] toStringArrayHlavicka(){
        return new String[] {
                "Cena",
                "Rok",
                "Měsíc od",
                "Do",
                "Rozvrhové akce",
                "Termíny zkoušek",
                "Jednorázové akce",
                "Přijímačky",
                "Zápisy",
                "Státnicové komise"
        };
    }

    public String[] toStringArray(){
        return new String[] {
                ("" + cena).replaceAll("\\.", ","),
                rok,
                mesicOd,
                mesicDo,
                rozvrhoveAkce,
                terminyZkousek,
                jednorazove,
                prijimacky,
                zapisy,
                statnice,
                pracoviste,
                typ
        };
    }
}
