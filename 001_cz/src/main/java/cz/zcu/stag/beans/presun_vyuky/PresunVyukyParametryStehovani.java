package cz.zcu.stag.beans.presun_vyuky;

/**
 * Settings for one pvstidno and faze. Both flags default to false when the object is built with
 * the no-arg constructor.
 */
public class PresunVyukyParametryStehovani {
    private long pvstidno;
    private int faze;
    private boolean zachovatDen;
    private boolean zachovatCas;

    public PresunVyukyParametryStehovani() {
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
     * Is zachovat den.
     *
     * @return Value of zachovat den.
     */
    public boolean isZachovatDen() {
        return zachovatDen;
    }

    /**
     * Returns "A" when zachovatDen is true and "N" otherwise, never null, so the default false
     * gives "N".
     */
    public String getZachovatDenString() {
        return zachovatDen ? "A" : "N";
    }

    /**
     * Sets new zachovat den.
     *
     * @param zachovatDen New value of zachovat den.
     */
    public void setZachovatDen(boolean zachovatDen) {
        this.zachovatDen = zachovatDen;
    }

    /**
     * Is zachovat cas.
     *
     * @return Value of zachovat cas.
     */
    public boolean isZachovatCas() {
        return zachovatCas;
    }

    /**
     * Uses the same "A"/"N" mapping for zachovatCas. If the encoding changes, change both methods
     * together.
     */
    public String getZachovatCasString() {
        return zachovatCas ? "A" : "N";
    }

    /**
     * Sets new zachovat cas.
     *
     * @param zachovatCas New value of zachovat cas.
     */
    public void setZachovatCas(boolean zachovatCas) {
        this.zachovatCas = zachovatCas;
    }

    @Override
    public String toString() {
        return "PresunVyukyParametryStehovani{" +
                "pvstidno=" + pvstidno +
                ", faze=" + faze +
                ", zachovatDen=" + zachovatDen +
                ", zachovatCas=" + zachovatCas +
                '}';
    }
}
