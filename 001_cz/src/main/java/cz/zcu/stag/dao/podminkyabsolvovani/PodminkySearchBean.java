/*
 * Carries the parameters for every PodminkyAbsDAO query. BeanPropertySqlParameterSource reads its
 * getters by property name, so each property can be used as a named parameter such as :osCislo or
 * :statut. The DAO writes statut into the bean before the subject and block queries, so an
 * instance reused across calls keeps the last status.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

import cz.zcu.stag.beans.StagBeanUtils;

import java.io.Serializable;
import java.util.Locale;

public class PodminkySearchBean implements Serializable {
    private int oridno;
    private String osCislo;
    private String stplidno;
    private String statut;
    private String rok;
    private String jazyk;
    /**
     * Defaults to "P", so a query binding vyznamPropustek has a value even when no setter is
     * called.
     */
    private String vyznamPropustek = "P";


    public PodminkySearchBean() {
    }

    /**
     * Leaves oridno at 0 and stplidno, statut and jazyk null, so those parameters bind as 0 or
     * null.
     */
    public PodminkySearchBean(String osCislo, String rok) {
        this.osCislo = osCislo;
        this.rok = rok;
    }

    public PodminkySearchBean(int oridno, String osCislo, String rok, String stplidno) {
        this.oridno = oridno;
        this.osCislo = osCislo;
        this.rok = rok;
        this.stplidno = stplidno;
    }

    public int getOridno() {
        return oridno;
    }

    public void setOridno(int oridno) {
        this.oridno = oridno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getStplidno() {
        return stplidno;
    }

    public void setStplidno(String stplidno) {
        this.stplidno = stplidno;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    /**
     * Stores whatever StagBeanUtils.getLanguageVariant returns when given the locale and the "CZ"
     * and "EN" choices. The String overload stores its argument directly.
     */
    public void setJazyk(Locale locale) {
        this.jazyk = StagBeanUtils.getLanguageVariant(locale, "CZ", "EN");
    }
    public String getVyznamPropustek() {
        return vyznamPropustek;
    }

    public void setVyznamPropustek(String vyznamPropustek) {
        this.vyznamPropustek = vyznamPropustek;
    }

    @Override
    public String toString() {
        return "PodminkySearchBean{" +
                "oridno='" + oridno + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", stplidno='" + stplidno + '\'' +
                ", statut='" + statut + '\'' +
                ", rok='" + rok + '\'' +
                ", jazyk='" + jazyk + '\'' +
                '}';
    }
}
