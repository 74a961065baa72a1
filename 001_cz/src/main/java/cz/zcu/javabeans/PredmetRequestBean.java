/*
 * Bundles the parameters of a subject lookup: subject and workplace abbreviations, a year, an
 * optional personal number and a validity flag. Both constructors start with platnost true, and
 * the three-argument form leaves osCislo null. There is no no-argument constructor, so frameworks
 * that need one cannot create this bean.
 */
package cz.zcu.javabeans;

public class PredmetRequestBean {
    String zkrPredm;
    String pracZkr;
    String rok;
    private String osCislo;
    /**
     * Package-private like the three fields above, so same-package code can change it without the
     * setter.
     */
    boolean platnost;

    public PredmetRequestBean(String zkrPredm, String pracZkr, String rok) {
        this.zkrPredm = zkrPredm;
        this.pracZkr = pracZkr;
        this.rok = rok;
        this.platnost = true;
    }

    public PredmetRequestBean(String zkrPredm, String pracZkr, String rok, String osCislo) {
        this.zkrPredm = zkrPredm;
        this.pracZkr = pracZkr;
        this.rok = rok;
        this.platnost = true;
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    @Override
    public String toString() {
        return "PredmetRequestBean{" +
                "zkrPredm='" + zkrPredm + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", rok='" + rok + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", platnost=" + platnost +
                '}';
    }

}
