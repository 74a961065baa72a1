/*
 * Holds one record as a plain JAXB bean. A service fills it through the setters, and JAXB marshals
 * it either as the root element prijimaciObor or as a repeated child inside WSPrijimaciOborList.
 * With field access, JAXB reads and writes the private fields directly, so each field becomes an
 * element named after it and the getters and setters play no part in binding. The two Date fields
 * pass through OnlyDateAdapter in both directions, while every other field uses JAXB's built-in
 * mapping. No rule links one field to another, and the only logic is toString.
 */
package cz.zcu.stag.services.types.prijimacky;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The XmlType name is what appears in the schema, so renaming the class leaves the XML contract as
 * it is, but renaming a field changes its element name.
 */
@XmlRootElement(name="prijimaciObor",
        namespace="http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijimaciOborType")
public class WSPrijimaciObor {
    /**
     * The adapter replaces JAXB's default Date mapping, which is xs:dateTime, for this field
     * alone; a new Date field added without it would use the default form.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date eprDeadlinePrihlaska;
    /**
     * Uses the same adapter as the deadline, so both dates share one XML text form.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date eprDatumOd;
    private String eprPouzivat;
    /**
     * A primitive long: if the element is missing on input the field stays 0, and on output it is
     * always written, even when never set.
     */
    private long globalIdno;
    /**
     * Unlike globalIdno, this is a wrapper Long, so null means no value and the element is left
     * out when marshalling; oborIdno and predpisIdno behave the same way.
     */
    private Long kombIdno;
    private String misto;
    private String nazev;
    private Long oborIdno;
    private Long predpisIdno;
    /**
     * Kept as text, so JAXB copies it unchanged and makes no numeric check.
     */
    private String rok;
    /**
     * A primitive like globalIdno, so 0 and "never set" cannot be told apart.
     */
    private long stprIdno;
    private String webUrl;
    private String fakulta;
    private String fakultaTxt;
    private String forma;
    private String typ;
    private String programNazev;
    private String typProgramu;
    private String programKod;
    private String programJazyk;
    private String oborZkratka;
    private String oborNazev;
    private String eprihlaskaCleanURL;

    /**
     * The accessors store and return the reference itself, so a Date passed to a setter is shared
     * with the caller, and changing it later changes this bean.
     */
    public Date getEprDeadlinePrihlaska() {
        return eprDeadlinePrihlaska;
    }

    public void setEprDeadlinePrihlaska(Date eprDeadlinePrihlaska) {
        this.eprDeadlinePrihlaska = eprDeadlinePrihlaska;
    }

    public Date getEprDatumOd() {
        return eprDatumOd;
    }

    public void setEprDatumOd(Date eprDatumOd) {
        this.eprDatumOd = eprDatumOd;
    }

    public String getEprPouzivat() {
        return eprPouzivat;
    }

    public void setEprPouzivat(String eprPouzivat) {
        this.eprPouzivat = eprPouzivat;
    }

    public long getGlobalIdno() {
        return globalIdno;
    }

    public void setGlobalIdno(long globalIdno) {
        this.globalIdno = globalIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public String getMisto() {
        return misto;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public Long getPredpisIdno() {
        return predpisIdno;
    }

    public void setPredpisIdno(Long predpisIdno) {
        this.predpisIdno = predpisIdno;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getFakultaTxt() {
        return fakultaTxt;
    }

    public void setFakultaTxt(String fakultaTxt) {
        this.fakultaTxt = fakultaTxt;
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

    public String getProgramNazev() {
        return programNazev;
    }

    public void setProgramNazev(String programNazev) {
        this.programNazev = programNazev;
    }

    public String getTypProgramu() {
        return typProgramu;
    }

    public void setTypProgramu(String typProgramu) {
        this.typProgramu = typProgramu;
    }

    public String getProgramKod() {
        return programKod;
    }

    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public void setProgramJazyk(final String programJazyk) {
        this.programJazyk = programJazyk;
    }

    public String getProgramJazyk() {
        return programJazyk;
    }

    public String getOborZkratka() {
        return oborZkratka;
    }

    public void setOborZkratka(String oborZkratka) {
        this.oborZkratka = oborZkratka;
    }

    public String getOborNazev() {
        return oborNazev;
    }

    public void setOborNazev(String oborNazev) {
        this.oborNazev = oborNazev;
    }

    public String getEprihlaskaCleanURL() {
        return eprihlaskaCleanURL;
    }

    public void setEprihlaskaCleanURL(String eprihlaskaCleanURL) {
        this.eprihlaskaCleanURL = eprihlaskaCleanURL;
    }

    /**
     * Joins every field in declaration order for logging. It does not go through OnlyDateAdapter,
     * so dates print in Date.toString form in the JVM default time zone. Strings are wrapped in
     * single quotes: fakulta set to "X" gives , fakulta='X', a null string gives 'null', and a
     * null Long gives a bare null.
     */
    @Override
    public String toString() {
        return "WSPrijimaciObor{" +
                "eprDeadlinePrihlaska=" + eprDeadlinePrihlaska +
                ", eprDatumOd=" + eprDatumOd +
                ", eprPouzivat='" + eprPouzivat + '\'' +
                ", globalIdno=" + globalIdno +
                ", kombIdno=" + kombIdno +
                ", misto='" + misto + '\'' +
                ", nazev='" + nazev + '\'' +
                ", oborIdno=" + oborIdno +
                ", predpisIdno=" + predpisIdno +
                ", rok='" + rok + '\'' +
                ", stprIdno=" + stprIdno +
                ", webUrl='" + webUrl + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", fakultaTxt='" + fakultaTxt + '\'' +
                ", forma='" + forma + '\'' +
                ", typ='" + typ + '\'' +
                ", programNazev='" + programNazev + '\'' +
                ", typProgramu='" + typProgramu + '\'' +
                ", programKod='" + programKod + '\'' +
                ", programJazyk='" + programJazyk + '\'' +
                ", oborZkratka='" + oborZkratka + '\'' +
                ", oborNazev='" + oborNazev + '\'' +
                ", eprihlaskaCleanURL='" + eprihlaskaCleanURL + '\'' +
                '}';
    }
}
