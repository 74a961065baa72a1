package cz.zcu.stag.beans.presun_vyuky;

/**
 * Filter values. Every String field and pvstidno stay null until set; faze starts at 0.
 */
public class PresunVyukySearchBean {
    private String lokalita;
    private String zkrBudovy;
    private String cisloMistnosti;
    private String typ;
    private String presun;

    /**
     * pvstidno is a boxed Long, unlike the primitive long in the other beans, so it can be null.
     * Unboxing it while null, for example assigning it to a long, throws NullPointerException.
     */
    private Long pvstidno;
    private String akRok;
    private String semestr;
    /**
     * faze is a primitive int, so a value never set reads as 0. A search cannot distinguish "no
     * faze given" from faze 0.
     */
    private int faze;

    public PresunVyukySearchBean() {
    }

    /**
     * Gets lokalita.
     *
     * @return Value of lokalita.
     */
    public String getLokalita() {
        return lokalita;
    }

    /**
     * Sets new lokalita.
     *
     * @param lokalita New value of lokalita.
     */
    public void setLokalita(String lokalita) {
        this.lokalita = lokalita;
    }

    /**
     * Gets zkr budovy.
     *
     * @return Value of zkr budovy.
     */
    public String getZkrBudovy() {
        return zkrBudovy;
    }

    /**
     * Sets new zkr budovy.
     *
     * @param zkrBudovy New value of zkr budovy.
     */
    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }

    /**
     * Gets cislo mistnosti.
     *
     * @return Value of cislo mistnosti.
     */
    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    /**
     * Sets new cislo mistnosti.
     *
     * @param cisloMistnosti New value of cislo mistnosti.
     */
    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }

    /**
     * Gets typ.
     *
     * @return Value of typ.
     */
    public String getTyp() {
        return typ;
    }

    /**
     * Sets new typ.
     *
     * @param typ New value of typ.
     */
    public void setTyp(String typ) {
        this.typ = typ;
    }

    /**
     * Gets presun.
     *
     * @return Value of presun.
     */
    public String getPresun() {
        return presun;
    }

    /**
     * Sets new presun.
     *
     * @param presun New value of presun.
     */
    public void setPresun(String presun) {
        this.presun = presun;
    }

    /**
     * Gets pvstidno.
     *
     * @return Value of pvstidno.
     */
    public Long getPvstidno() {
        return pvstidno;
    }

    /**
     * Sets new pvstidno.
     *
     * @param pvstidno New value of pvstidno.
     */
    public void setPvstidno(Long pvstidno) {
        this.pvstidno = pvstidno;
    }

    /**
     * Gets ak rok.
     *
     * @return Value of ak rok.
     */
    public String getAkRok() {
        return akRok;
    }

    /**
     * Sets new ak rok.
     *
     * @param akRok New value of ak rok.
     */
    public void setAkRok(String akRok) {
        this.akRok = akRok;
    }

    /**
     * Gets semestr.
     *
     * @return Value of semestr.
     */
    public String getSemestr() {
        return semestr;
    }

    /**
     * Sets new semestr.
     *
     * @param semestr New value of semestr.
     */
    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    /**
     * Gets faze.
     *
     * @return Value of faze.
     */
    public int getFaze() {
        return faze;
    }

    /**
     * Sets new faze.
     *
     * @param faze New value of faze.
     */
    public void setFaze(int faze) {
        this.faze = faze;
    }

    @Override
    public String toString() {
        return "PresunVyukySearchBean{" +
                "lokalita='" + lokalita + '\'' +
                ", zkrBudovy='" + zkrBudovy + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", typ='" + typ + '\'' +
                ", presun='" + presun + '\'' +
                ", pvstidno=" + pvstidno +
                ", akRok='" + akRok + '\'' +
                ", semestr='" + semestr + '\'' +
                ", faze=" + faze +
                '}';
    }
}
