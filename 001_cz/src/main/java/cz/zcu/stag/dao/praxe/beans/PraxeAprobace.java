/*
 * Combines a pxmiidno key, an Aprobace and a pocetMist count. Its own getters and setters for the
 * two Aprobace strings forward to the nested object. The nested Aprobace is created with the field
 * and has no setter, so it is never null and the forwarding methods need no null checks.
 */
package cz.zcu.stag.dao.praxe.beans;

public class PraxeAprobace {

    /**
     * A primitive long, and pocetMist a primitive int, so unset values read as 0 and never as
     * null.
     */
    private long pxmiidno;
    private Aprobace aprobace = new Aprobace();
    private int pocetMist;

    public PraxeAprobace() {

    }

    /**
     * Field initializers run before the constructor body, so aprobace already exists when its
     * setters are called here.
     */
    public PraxeAprobace(long pxmiidno, String aprobaceZkratka, String aprobaceSlovy, int pocetMist) {
        this.pxmiidno = pxmiidno;
        this.aprobace.setAprobaceZkratka(aprobaceZkratka);
        this.aprobace.setAprobaceSlovy(aprobaceSlovy);
        this.pocetMist = pocetMist;
    }

    public long getPxmiidno() {
        return pxmiidno;
    }

    public void setPxmiidno(long pxmiidno) {
        this.pxmiidno = pxmiidno;
    }

    public String getAprobaceZkratka() {
        return aprobace.getAprobaceZkratka();
    }

    public void setAprobaceZkratka(String aprobaceZkratka) {
        this.aprobace.setAprobaceZkratka(aprobaceZkratka);
    }

    public String getAprobaceSlovy() {
        return aprobace.getAprobaceSlovy();
    }

    public void setAprobaceSlovy(String aprobaceSlovy) {
        this.aprobace.setAprobaceSlovy(aprobaceSlovy);
    }

    public int getPocetMist() {
        return pocetMist;
    }

    public void setPocetMist(int pocetMist) {
        this.pocetMist = pocetMist;
    }

    @Override
    public String toString() {
        // Prints the two Aprobace strings as flat fields. This differs from AprobaceUcitele, which
        // embeds the nested toString.
        return "PraxeAprobace{" +
                "pxmiidno=" + pxmiidno +
                ", aprobaceZkratka='" + aprobace.getAprobaceZkratka() + '\'' +
                ", aprobaceSlovy='" + aprobace.getAprobaceSlovy() + '\'' +
                ", pocetMist=" + pocetMist +
                '}';
    }
}
