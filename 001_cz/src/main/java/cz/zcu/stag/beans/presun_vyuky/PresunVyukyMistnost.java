package cz.zcu.stag.beans.presun_vyuky;

/**
 * Room data tied to one pvstidno. The String fields may be null, and toString prints them in
 * quotes, so a null shows as 'null'.
 */
public class PresunVyukyMistnost {
    private long pvstidno;
    private String zkrBudovy;
    private String cisloMistnosti;
    private int kapacita;
    private String typ;
    private String typNazev;

    /**
     * presun and spolFond are Strings and faze is an int, next to other String and int parameters
     * in both constructors. A swapped positional argument still compiles, so callers must follow
     * the parameter order exactly.
     */
    private String presun;
    private String spolFond;
    private int faze;

    public PresunVyukyMistnost() {
    }

    /**
     * Assigns every argument to its field as given, with no checks and no copying.
     */
    public PresunVyukyMistnost(long pvstidno, String zkrBudovy, String cisloMistnosti, int kapacita,
                               String typ, String typNazev, String presun, String spolFond, int faze) {
        this.pvstidno = pvstidno;
        this.zkrBudovy = zkrBudovy;
        this.cisloMistnosti = cisloMistnosti;
        this.kapacita = kapacita;
        this.typ = typ;
        this.typNazev = typNazev;
        this.presun = presun;
        this.spolFond = spolFond;
        this.faze = faze;
    }

    /**
     * Same as the full constructor except that typNazev is left null; it stays null until
     * setTypNazev is called.
     */
    public PresunVyukyMistnost(long pvstidno, String zkrBudovy, String cisloMistnosti, int kapacita, String typ,
                               String presun, String spolFond, int faze) {
        this(pvstidno, zkrBudovy, cisloMistnosti, kapacita, typ, null, presun, spolFond, faze);
    }

    /**
     * Gets pvstidno.
     *
     * @return Value of pvstidno.
     */
    public long getPvstidno() {
        return pvstidno;
    }

    /**
     * Sets new pvstidno.
     *
     * @param pvstidno New value of pvstidno.
     */
    public void setPvstidno(long pvstidno) {
        this.pvstidno = pvstidno;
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
     * Gets kapacita.
     *
     * @return Value of kapacita.
     */
    public int getKapacita() {
        return kapacita;
    }

    /**
     * Sets new kapacita.
     *
     * @param kapacita New value of kapacita.
     */
    public void setKapacita(int kapacita) {
        this.kapacita = kapacita;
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
     * Gets typ nazev.
     *
     * @return Value of typ nazev.
     */
    public String getTypNazev() {
        return typNazev;
    }

    /**
     * Sets new typ nazev.
     *
     * @param typNazev New value of typ nazev.
     */
    public void setTypNazev(String typNazev) {
        this.typNazev = typNazev;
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
     * Gets spol fond.
     *
     * @return Value of spol fond.
     */
    public String getSpolFond() {
        return spolFond;
    }

    /**
     * Sets new spol fond.
     *
     * @param spolFond New value of spol fond.
     */
    public void setSpolFond(String spolFond) {
        this.spolFond = spolFond;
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
        return "PresunVyukyMistnost{" +
                "pvstidno=" + pvstidno +
                ", zkrBudovy='" + zkrBudovy + '\'' +
                ", cisloMistnosti='" + cisloMistnosti + '\'' +
                ", kapacita=" + kapacita +
                ", typ='" + typ + '\'' +
                ", typNazev='" + typNazev + '\'' +
                ", presun='" + presun + '\'' +
                ", spolFond='" + spolFond + '\'' +
                ", faze=" + faze +
                '}';
    }
}
