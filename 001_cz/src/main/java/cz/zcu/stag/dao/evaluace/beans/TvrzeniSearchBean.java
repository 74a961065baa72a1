/*
 * Holds search criteria for statements as plain mutable values that a caller sets before a query:
 * two optional numeric identifiers, a validity text, a global-only flag and an owner text. It
 * filters nothing itself.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class TvrzeniSearchBean {

    /**
     * Boxed Long, so an unset criterion stays null rather than 0.
     */
    private Long satvidno;

    /**
     * Also a boxed Long: null means the criterion was never set.
     */
    private Long mimoJizPouzitychUTydoidno;

    private String platnost;

    /**
     * Primitive boolean, so it is false until setPouzeGlobalniTvrzeni(true) is called.
     */
    private boolean pouzeGlobalniTvrzeni;

    private String vlastnikTvrzeni;

    public Long getSatvidno() {
        return satvidno;
    }

    public void setSatvidno(Long satvidno) {
        this.satvidno = satvidno;
    }

    public Long getMimoJizPouzitychUTydoidno() {
        return mimoJizPouzitychUTydoidno;
    }

    public boolean isPouzeGlobalniTvrzeni() {
        return pouzeGlobalniTvrzeni;
    }

    public void setPouzeGlobalniTvrzeni(boolean pouzeGlobalniTvrzeni) {
        this.pouzeGlobalniTvrzeni = pouzeGlobalniTvrzeni;
    }

    public String getVlastnikTvrzeni() {
        return vlastnikTvrzeni;
    }

    public void setVlastnikTvrzeni(String vlastnikTvrzeni) {
        this.vlastnikTvrzeni = vlastnikTvrzeni;
    }

    public void setMimoJizPouzitychUTydoidno(Long mimoJizPouzitychUTydoidno) {
        this.mimoJizPouzitychUTydoidno = mimoJizPouzitychUTydoidno;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }
}
