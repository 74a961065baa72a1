/*
 * Holds the filter values for a mobility search: eight string filters that each start as "%" plus
 * a datumOd–datumDo date range. The date constructor sets only the range, the copy constructor
 * duplicates every field of another bean, and obnov returns the string filters to "%" while
 * keeping the range. toString and the shorter toStringCizinci render the state as text.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;
import java.util.Date;

public class MobilitySearchBean implements Serializable {
    // vyhledavaci parametry
    private String fakulta = "%";
    private String typOboru = "%";
    private String financovani = "%";
    private String obcanstvi = "%";
    private String rokMinus = "%";
    private String typMobility = "%";
    private String statidno = "%";
    private String skolaidno = "%";


    /**
     * The range has no default of its own; after the date constructor it holds whatever the caller
     * passed, which may be null.
     */
    private Date datumOd;
    private Date datumDo;

    public MobilitySearchBean(Date datumOd, Date datumDo) {
        this.datumOd = datumOd;
        this.datumDo = datumDo;
    }

    /**
     * Copies all ten fields through the setters. The Date references are assigned, not cloned, so
     * both beans point at the same Date objects and a change to one Date's time is seen by both. A
     * null argument throws NullPointerException at the first getter call.
     */
    public MobilitySearchBean(MobilitySearchBean anotherBean) {
        this.setFakulta(anotherBean.getFakulta());
        this.setTypOboru(anotherBean.getTypOboru());
        this.setRokMinus(anotherBean.getRokMinus());
        this.setFinancovani(anotherBean.getFinancovani());
        this.setTypMobility(anotherBean.getTypMobility());
        this.setStatidno(anotherBean.getStatidno());
        this.setSkolaidno(anotherBean.getSkolaidno());
        this.setDatumOd(anotherBean.getDatumOd());
        this.setDatumDo(anotherBean.getDatumDo());
        this.setObcanstvi(anotherBean.getObcanstvi());
    }

    /**
     * Resets the eight string filters to "%" but leaves datumOd and datumDo untouched, so a reset
     * bean keeps its period.
     */
    public void obnov() {
        setFakulta("%");
        setTypOboru("%");
        setFinancovani("%");
        setRokMinus("%");
        setTypMobility("%");
        setStatidno("%");
        setSkolaidno("%");
        setObcanstvi("%");
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getObcanstvi() {
        return obcanstvi;
    }

    public void setObcanstvi(String obcanstvi) {
        this.obcanstvi = obcanstvi;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypOboru() {
        return typOboru;
    }

    public void setTypOboru(String typOboru) {
        this.typOboru = typOboru;
    }

    public String getRokMinus() {
        return rokMinus;
    }

    public void setRokMinus(String rokMinus) {
        this.rokMinus = rokMinus;
    }

    public String getTypMobility() {
        return typMobility;
    }

    public void setTypMobility(String typMobility) {
        this.typMobility = typMobility;
    }

    public String getStatidno() {
        return statidno;
    }

    public void setStatidno(String statidno) {
        this.statidno = statidno;
    }

    public String getSkolaidno() {
        return skolaidno;
    }

    public void setSkolaidno(String skolaidno) {
        this.skolaidno = skolaidno;
    }

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    @Override
    public String toString() {
        return "MobilitySearchBean{" +
                "fakulta='" + fakulta + '\'' +
                ", obcanstvi='" + obcanstvi + '\'' +
                ", typOboru='" + typOboru + '\'' +
                ", financovani='" + financovani + '\'' +
                ", rokMinus='" + rokMinus + '\'' +
                ", typMobility='" + typMobility + '\'' +
                ", statidno='" + statidno + '\'' +
                ", skolaidno='" + skolaidno + '\'' +
                ", datumOd='" + datumOd + '\'' +
                ", datumDo='" + datumDo + '\'' +
                '}';
    }

    /**
     * Shorter text form that lists fakulta, obcanstvi, typOboru, rokMinus and the two dates, and
     * leaves out financovani, typMobility, statidno and skolaidno.
     */
    public String toStringCizinci() {
        return "MobilitySearchBean{" +
                "fakulta='" + fakulta + '\'' +
                ", obcanstvi='" + obcanstvi + '\'' +
                ", typOboru='" + typOboru + '\'' +
                ", rokMinus='" + rokMinus + '\'' +
                ", datumOd='" + datumOd + '\'' +
                ", datumDo='" + datumDo + '\'' +
                '}';
    }
}
