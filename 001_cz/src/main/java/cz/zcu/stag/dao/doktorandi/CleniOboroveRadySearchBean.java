/*
 * Bundles optional filter values for one query. Every field uses a wrapper type or String, so any
 * of them can be left null, unlike the primitive ids in ClenOboroveRady. The constructors preset
 * the two common combinations, and the setters fill in the rest.
 */
package cz.zcu.stag.dao.doktorandi;

public class CleniOboroveRadySearchBean {
    private Long obrcidno;
    private Long obraidno;
    private Long ucitidno;
    private String typUcasti;
    private Boolean smiHodnotitStudenty;
    private Boolean platnost;

    public CleniOboroveRadySearchBean() {
    }

    /**
     * Sets only obrcidno; every other criterion stays null.
     */
    public CleniOboroveRadySearchBean(long obrcidno) {
        this.obrcidno = obrcidno;
    }

    /**
     * When jenPlatne is false, platnost stays null rather than becoming FALSE. For example, (5,
     * false) gives obraidno=5 and platnost=null, while (5, true) gives platnost=TRUE.
     */
    public CleniOboroveRadySearchBean(long obraidno, boolean jenPlatne) {
        this.obraidno = obraidno;
        if (jenPlatne) {
            this.platnost = true;
        }
    }

    public Long getObrcidno() {
        return obrcidno;
    }

    public void setObrcidno(Long obrcidno) {
        this.obrcidno = obrcidno;
    }

    public Long getObraidno() {
        return obraidno;
    }

    public void setObraidno(Long obraidno) {
        this.obraidno = obraidno;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getTypUcasti() {
        return typUcasti;
    }

    public void setTypUcasti(String typUcasti) {
        this.typUcasti = typUcasti;
    }

    public Boolean getSmiHodnotitStudenty() {
        return smiHodnotitStudenty;
    }

    public void setSmiHodnotitStudenty(Boolean smiHodnotitStudenty) {
        this.smiHodnotitStudenty = smiHodnotitStudenty;
    }

    public Boolean getPlatnost() {
        return platnost;
    }

    public void setPlatnost(Boolean platnost) {
        this.platnost = platnost;
    }

    @Override
    public String toString() {
        // The printed label is "ClenoveOboroveRadySearchBean", not the class name, so log searches
        // must use that string.
        return "ClenoveOboroveRadySearchBean{" +
                "obrcidno=" + obrcidno +
                ", obraidno=" + obraidno +
                ", ucitidno=" + ucitidno +
                ", typUcasti='" + typUcasti + '\'' +
                ", smiHodnotitStudenty=" + smiHodnotitStudenty +
                ", platnost=" + platnost +
                '}';
    }
}
