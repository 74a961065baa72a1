/*
 * Carries optional criteria for looking up field boards by ID, name, two related IDs and validity.
 * Every criterion is a reference type, so each one can be left null. Only the ID has a convenience
 * constructor.
 */
package cz.zcu.stag.dao.doktorandi;

/**
 * Helper class with search parameters for field boards.
 */
public class OboroveRadySearchBean {

    /** ID */
    private Long obraidno;
    /** 'nazev' */
    private String nazev;
    /** 'oboridno' */
    private Long oboridno;
    /** 'stpridno' */
    private Long stpridno;
    /** 'platnost' */
    private Boolean platnost;

    public OboroveRadySearchBean() {
    }

    /**
     * Boxes the argument, so the ID is always non-null here, and the other criteria stay null.
     */
    public OboroveRadySearchBean(long obraidno) {
        this.obraidno = obraidno;
    }

    public Long getObraidno() {
        return obraidno;
    }

    public void setObraidno(Long obraidno) {
        this.obraidno = obraidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public Long getStpridno() {
        return stpridno;
    }

    public void setStpridno(Long stpridno) {
        this.stpridno = stpridno;
    }

    /**
     * Returns a Boolean with three states: null when no value was set, or TRUE or FALSE. Callers
     * that unbox it without checking for null will throw.
     */
    public Boolean getPlatnost() {
        return platnost;
    }

    public void setPlatnost(Boolean platnost) {
        this.platnost = platnost;
    }

    @Override
    public String toString() {
        return "OboroveRadySearchBean{" +
                "obraidno=" + obraidno +
                ", nazev='" + nazev + '\'' +
                ", oboridno=" + oboridno +
                ", stpridno=" + stpridno +
                ", platnost=" + platnost +
                '}';
    }
}
