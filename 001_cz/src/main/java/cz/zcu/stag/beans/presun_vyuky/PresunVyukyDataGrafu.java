package cz.zcu.stag.beans.presun_vyuky;

/**
 * Holds counts for one pvstidno. All fields are primitives, so a value never set reads as 0 and
 * cannot be told apart from a real zero.
 */
public class PresunVyukyDataGrafu {
    private long pvstidno;
    private int vytizenost;
    private int veSpolFondu;
    /**
     * The accessors are spelled getvKatedrach/setvKatedrach with a lowercase v so that JavaBeans
     * introspection names the property vKatedrach; renaming them to getVKatedrach would expose it
     * as VKatedrach instead.
     */
    private int vKatedrach;

    public PresunVyukyDataGrafu() {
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
     * Gets vytizenost.
     *
     * @return Value of vytizenost.
     */
    public int getVytizenost() {
        return vytizenost;
    }

    /**
     * Sets new vytizenost.
     *
     * @param vytizenost New value of vytizenost.
     */
    public void setVytizenost(int vytizenost) {
        this.vytizenost = vytizenost;
    }

    /**
     * Gets ve spol fondu.
     *
     * @return Value of ve spol fondu.
     */
    public int getVeSpolFondu() {
        return veSpolFondu;
    }

    /**
     * Sets new ve spol fondu.
     *
     * @param veSpolFondu New value of ve spol fondu.
     */
    public void setVeSpolFondu(int veSpolFondu) {
        this.veSpolFondu = veSpolFondu;
    }

    /**
     * Gets v katedrach.
     *
     * @return Value of v katedrach.
     */
    public int getvKatedrach() {
        return vKatedrach;
    }

    /**
     * Sets new v katedrach.
     *
     * @param vKatedrach New value of v katedrach.
     */
    public void setvKatedrach(int vKatedrach) {
        this.vKatedrach = vKatedrach;
    }

    @Override
    public String toString() {
        return "PresunVyukyDataGrafu{" +
                "pvstidno=" + pvstidno +
                ", vytizenost=" + vytizenost +
                ", veSpolFondu=" + veSpolFondu +
                ", vKatedrach=" + vKatedrach +
                '}';
    }
}
