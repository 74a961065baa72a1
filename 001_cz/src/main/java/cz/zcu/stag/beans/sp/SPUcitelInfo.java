package cz.zcu.stag.beans.sp;

/**
 * Bean reprezentujici informaci o ucitelich.
 *
 */
public class SPUcitelInfo {

    /**
     * Interni ID ucitele.
     */
    private long ucitIdno;

    /**
     * Plne jmeno ucitele.
     */
    private String jmeno;

    /**
     * Prazdny konstruktor.
     */
    public SPUcitelInfo() {}

    /**
     * Konstruktor beanu.
     *
     * @param ucitIdno interni ID ucitele.
     * @param jmeno    plne jmeno ucitele.
     */
    public SPUcitelInfo(long ucitIdno, String jmeno) {
        // No check is made here; jmeno may be null.
        this.ucitIdno = ucitIdno;
        this.jmeno = jmeno;
    }

    /**
     * @return interni ID ucitele.
     */
    public long getUcitIdno() {
        return ucitIdno;
    }

    /**
     * @return plne jmeno ucitele.
     */
    public String getJmeno() {
        return jmeno;
    }
}
