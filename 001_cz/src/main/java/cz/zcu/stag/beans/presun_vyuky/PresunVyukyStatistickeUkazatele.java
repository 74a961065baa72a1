package cz.zcu.stag.beans.presun_vyuky;

/**
 * One named value for a pvstidno. nazev may be null, and hodnota is an int that defaults to 0.
 */
public class PresunVyukyStatistickeUkazatele {
    private long pvstidno;
    private String nazev;
    private int hodnota;

    public PresunVyukyStatistickeUkazatele() {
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
     * Gets nazev.
     *
     * @return Value of nazev.
     */
    public String getNazev() {
        return nazev;
    }

    /**
     * Sets new nazev.
     *
     * @param nazev New value of nazev.
     */
    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * Gets hodnota.
     *
     * @return Value of hodnota.
     */
    public int getHodnota() {
        return hodnota;
    }

    /**
     * Sets new hodnota.
     *
     * @param hodnota New value of hodnota.
     */
    public void setHodnota(int hodnota) {
        this.hodnota = hodnota;
    }

    @Override
    public String toString() {
        return "PresunVyukyStatistickeUkazatele{" +
                "pvstidno=" + pvstidno +
                ", nazev='" + nazev + '\'' +
                ", hodnota=" + hodnota +
                '}';
    }
}
