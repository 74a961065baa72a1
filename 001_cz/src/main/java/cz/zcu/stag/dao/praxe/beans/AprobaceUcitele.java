/*
 * Pairs a pxamidno key with an Aprobace object. The only constructor sets both, and the setters
 * can replace either later.
 */
package cz.zcu.stag.dao.praxe.beans;

/**
 * Class for a pxamidno and Aprobace join
 */
public class AprobaceUcitele {


    private Long pxamidno;
    /**
     * Held by reference, so changes made to the same Aprobace elsewhere show up here and in
     * toString.
     */
    private Aprobace aprobace;

    public AprobaceUcitele(Long pxamidno, Aprobace aprobace) {
        this.pxamidno = pxamidno;
        this.aprobace = aprobace;
    }

    public Long getPxamidno() {
        return pxamidno;
    }

    public void setPxamidno(Long pxamidno) {
        this.pxamidno = pxamidno;
    }

    public Aprobace getAprobace() {
        return aprobace;
    }

    public void setAprobace(Aprobace aprobace) {
        this.aprobace = aprobace;
    }

    @Override
    public String toString() {
        // Embeds the nested object's own toString output, or null when it is unset.
        return "AprobaceUcitele{" +
                "pxamidno=" + pxamidno +
                ", aprobace=" + aprobace +
                '}';
    }
}
