/*
 * Carries optional filter values for PolozkaZahlavi lookups. Every field is a boxed type that
 * starts as null, so a caller sets only the criteria it needs. Here platnost is a Boolean, whereas
 * SadyOdpovediSearchBean keeps its platnost as a String.
 */
package cz.zcu.stag.dao.evaluace.beans;

public class PolozkyZahlaviSearchBean {
    private Long doposudNepouziteUTydoidno;
    private Long zapoidno;
    private String maVyplnit;
    private Boolean platnost;

    public Long getDoposudNepouziteUTydoidno() {
        return doposudNepouziteUTydoidno;
    }

    public void setDoposudNepouziteUTydoidno(Long doposudNepouziteUTydoidno) {
        this.doposudNepouziteUTydoidno = doposudNepouziteUTydoidno;
    }

    public Long getZapoidno() {
        return zapoidno;
    }

    public void setZapoidno(Long zapoidno) {
        this.zapoidno = zapoidno;
    }

    public String getMaVyplnit() {
        return maVyplnit;
    }

    public void setMaVyplnit(String maVyplnit) {
        this.maVyplnit = maVyplnit;
    }

    public Boolean getPlatnost() {
        return platnost;
    }

    public void setPlatnost(Boolean platnost) {
        this.platnost = platnost;
    }

    /**
     * Prints null for every unset criterion, so a logged search shows which filters were left
     * empty.
     */
    @Override
    public String toString() {
        return "PolozkyZahlaviSearchBean{" +
                "doposudNepouziteUTydoidno=" + doposudNepouziteUTydoidno +
                ", zapoidno=" + zapoidno +
                ", maVyplnit='" + maVyplnit + '\'' +
                ", platnost=" + platnost +
                '}';
    }
}
