/*
 * Carries search criteria for admission fields as a mutable Serializable bean: rok, fakulta,
 * misto, forma, typ, jazyk, a nazev filter, globalIdno, jakeObory, prstidno and a locale. Callers
 * set only the criteria they need; the rest stay null, except locale, which starts as
 * CiselnikyConstants.LOCALE_CZ.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;

import java.io.Serializable;
import java.util.Locale;

public class PrOborSearchBean implements Serializable {

    private String rok;
    private String fakulta;
    private String misto;
    private String forma;
    private String typ;
    private String jazyk;
    private String nazev;
    private Long globalIdno;
    private String jakeObory;
    /**
     * Set by the field initializer, so a bean built by any constructor has this locale until
     * setLocale replaces it, possibly with null.
     */
    private Locale locale = CiselnikyConstants.LOCALE_CZ;
    private Long prstidno;

    public PrOborSearchBean() {
    }

    /**
     * Fills only the identifier and rok; every other filter stays null.
     */
    public PrOborSearchBean(Long globalIdno, String rok) {
        this.globalIdno = globalIdno;
        this.rok = rok;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getMisto() {
        return misto;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
        // Whatever HelperFunctions.isEmpty treats as empty is stored as null, so an empty name and
        // an unset name read back the same from getNazev.
        if (HelperFunctions.isEmpty(this.nazev)) this.nazev = null;
    }

    public Long getGlobalIdno() {
        return globalIdno;
    }

    public void setGlobalIdno(Long globalIdno) {
        this.globalIdno = globalIdno;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getJakeObory() {
        return jakeObory;
    }

    public void setJakeObory(String jakeObory) {
        this.jakeObory = jakeObory;
    }

    public Long getPrstidno() {
        return prstidno;
    }

    public void setPrstidno(Long prstidno) {
        this.prstidno = prstidno;
    }

    /**
     * Sets only misto, leaving locale at its default and the other criteria null.
     */
    public PrOborSearchBean(String misto) {
        this.misto = misto;
    }

    @Override
    public String toString() {
        // Lists every field, including locale and prstidno, so the printed text shows the whole
        // search state.
        return "PrOborSearchBean{" +
                "rok='" + rok + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", misto='" + misto + '\'' +
                ", forma='" + forma + '\'' +
                ", typ='" + typ + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", nazev='" + nazev + '\'' +
                ", globalIdno=" + globalIdno +
                ", jakeObory='" + jakeObory + '\'' +
                ", locale=" + locale +
                ", prstidno=" + prstidno +
                '}';
    }
}
