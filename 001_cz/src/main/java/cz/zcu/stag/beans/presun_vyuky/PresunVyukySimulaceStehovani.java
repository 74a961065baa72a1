package cz.zcu.stag.beans.presun_vyuky;

/**
 * All four fields are primitives and read as 0 until set. The setters store den and hodina exactly
 * as given, with no range check.
 */
public class PresunVyukySimulaceStehovani {
    private long pvstidno;
    private int faze;
    private int den;
    private int hodina;

    public PresunVyukySimulaceStehovani() {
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

    /**
     * Gets den.
     *
     * @return Value of den.
     */
    public int getDen() {
        return den;
    }

    /**
     * Sets new den.
     *
     * @param den New value of den.
     */
    public void setDen(int den) {
        this.den = den;
    }

    /**
     * Gets hodina.
     *
     * @return Value of hodina.
     */
    public int getHodina() {
        return hodina;
    }

    /**
     * Sets new hodina.
     *
     * @param hodina New value of hodina.
     */
    public void setHodina(int hodina) {
        this.hodina = hodina;
    }

    @Override
    public String toString() {
        return "PresunVyukySimulaceStehovani{" +
                "pvstidno=" + pvstidno +
                ", faze=" + faze +
                ", den=" + den +
                ", hodina=" + hodina +
                '}';
    }
}
