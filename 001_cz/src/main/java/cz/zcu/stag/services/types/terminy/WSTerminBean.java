/*
 * Describes one termin as a JAXB-bound value object. It holds an id, the teacher both as an id and
 * as a nested WSUcitelBean, and the predmet with its katedra, rok and semestr. It also holds the
 * date and the casOd and casDo strings, the place, the occupancy strings, three adapter-converted
 * dates and the status strings. JAXB binds the fields directly, and the accessors only store and
 * return them. The class is the termin root on its own, the item type of WSTerminListBean, and the
 * base of WSTerminProStudentaBean.
 */
package cz.zcu.stag.services.types.terminy;

import cz.zcu.stag.services.adapters.DateTimeAdapter;
import cz.zcu.stag.services.adapters.OnlyDateAdapter;
import cz.zcu.stag.services.types.common.WSUcitelBean;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The root element and XML type names are set explicitly, so renaming the class leaves the
 * produced XML unchanged.
 */
@XmlRootElement(name = "termin", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminType")
public class WSTerminBean {

    /**
     * This id is a primitive long, so an unset id is 0 and its element is always written, never
     * omitted.
     */
    @XmlElement(required = true)
    protected long termIdno;
    /**
     * Unlike termIdno this id is boxed, so it can be null. Nothing in this class keeps ucitIdno
     * and the nested ucitel in step.
     */
    @XmlElement(required = true)
    protected Long ucitIdno;
    @XmlElement(required = true)
    protected WSUcitelBean ucitel;
    @XmlElement(required = true)
    protected String predmet;
    @XmlElement(required = true)
    protected String katedra;
    @XmlElement(required = true)
    protected String rok;
    @XmlElement(required = true)
    protected String semestr;
    /**
     * OnlyDateAdapter converts datum, while the three later dates use DateTimeAdapter. casOd and
     * casDo are separate plain strings, not parts of this Date.
     */
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date datum;
    protected String obsazeni;
    protected String limit;
    protected String skupinaObsazeni;
    protected String skupinaLimit;
    @XmlElement(required = true)
    protected String casOd;
    @XmlElement(required = true)
    protected String casDo;
    /**
     * required = false is JAXB's default, so these fields behave the same as the unannotated ones
     * above.
     */
    @XmlElement(required = false)
    protected String budova;
    @XmlElement(required = false)
    protected String mistnost;
    @XmlElement(required = false)
    protected String kontakt;
    @XmlElement(required = false)
    protected String poznamka;
    @XmlElement(required = true)
    protected String opravny;
    /**
     * These three dates go through DateTimeAdapter, not the OnlyDateAdapter used on datum.
     */
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    protected Date deadlineDatumOdhlaseni;
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    protected Date deadlineDatumPrihlaseni;
    @XmlElement(required = false)
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    protected Date zacatekPrihlasovani;
    @XmlElement(required = true)
    protected String platnost;
    @XmlElement(required = true)
    protected String typTerminu;
    /**
     * This id is optional and boxed, so a null grteIdno is valid.
     */
    @XmlElement(required = false)
    protected Long grteIdno;

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String value) {
        this.katedra = value;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String value) {
        this.rok = value;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String value) {
        this.semestr = value;
    }

    public String getObsazeni() {
        return obsazeni;
    }

    public void setObsazeni(String value) {
        this.obsazeni = value;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String value) {
        this.limit = value;
    }

    public String getCasOd() {
        return casOd;
    }

    public void setCasOd(String value) {
        this.casOd = value;
    }

    public String getCasDo() {
        return casDo;
    }

    public void setCasDo(String value) {
        this.casDo = value;
    }

    public String getBudova() {
        return budova;
    }

    public void setBudova(String value) {
        this.budova = value;
    }

    public String getMistnost() {
        return mistnost;
    }

    public void setMistnost(String value) {
        this.mistnost = value;
    }

    public String getKontakt() {
        return kontakt;
    }

    public void setKontakt(String value) {
        this.kontakt = value;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String value) {
        this.poznamka = value;
    }

    /**
     * The getter returns the primitive, so callers cannot tell an unset id from a real 0.
     */
    public long getTermIdno() {
        return termIdno;
    }

    public void setTermIdno(long value) {
        this.termIdno = value;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String value) {
        this.predmet = value;
    }

    public String getOpravny() {
        return opravny;
    }

    public void setOpravny(String value) {
        this.opravny = value;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String value) {
        this.platnost = value;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date value) {
        this.datum = value;
    }

    public Date getDeadlineDatumOdhlaseni() {
        return deadlineDatumOdhlaseni;
    }

    public void setDeadlineDatumOdhlaseni(Date value) {
        this.deadlineDatumOdhlaseni = value;
    }

    public Date getDeadlineDatumPrihlaseni() {
        return deadlineDatumPrihlaseni;
    }

    public void setDeadlineDatumPrihlaseni(Date value) {
        this.deadlineDatumPrihlaseni = value;
    }

    public Date getZacatekPrihlasovani() {
        return zacatekPrihlasovani;
    }

    public void setZacatekPrihlasovani(Date value) {
        this.zacatekPrihlasovani = value;
    }

    public WSUcitelBean getUcitel() {
        return ucitel;
    }

    public void setUcitel(WSUcitelBean ucitel) {
        this.ucitel = ucitel;
    }

    public String getTypTerminu() {
        return typTerminu;
    }

    public void setTypTerminu(String typTerminu) {
        this.typTerminu = typTerminu;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public Long getGrteIdno() {
        return grteIdno;
    }

    public void setGrteIdno(Long grteIdno) {
        this.grteIdno = grteIdno;
    }

    /**
     * Builds a one-line dump for logs and debugging, not for parsing. String fields are wrapped in
     * single quotes, so a null predmet prints as predmet='null'. ucitel is rendered by its own
     * toString and the dates by Date.toString. skupinaObsazeni and skupinaLimit are not printed.
     * WSTerminProStudentaBean inherits this method, so its own fields do not appear either.
     */
    @Override
    public String toString() {
        return "WSTerminBean{" + "termIdno=" + termIdno + ", ucitIdno=" + ucitIdno + ", ucitel=" + ucitel + ", predmet='" + predmet + '\'' + ", katedra='" + katedra + '\'' + ", rok='" + rok + '\'' + ", semestr='" + semestr + '\'' + ", datum=" + datum + ", obsazeni='" + obsazeni + '\'' + ", limit='" + limit + '\'' + ", casOd='" + casOd + '\'' + ", casDo='" + casDo + '\'' + ", budova='" + budova + '\'' + ", mistnost='" + mistnost + '\'' + ", kontakt='" + kontakt + '\'' + ", poznamka='" + poznamka + '\'' + ", opravny='" + opravny + '\'' + ", deadlineDatumOdhlaseni=" + deadlineDatumOdhlaseni + ", deadlineDatumPrihlaseni=" + deadlineDatumPrihlaseni + ", zacatekPrihlasovani=" + zacatekPrihlasovani + ", platnost='" + platnost + '\'' + ", typTerminu='" + typTerminu + '\'' + ", grteIdno=" + grteIdno + '}';
    }

    /**
     * These accessors are declared after toString, but their fields are bound like all the others
     * because JAXB reads the field, not the accessor.
     */
    public String getSkupinaObsazeni() {
        return skupinaObsazeni;
    }

    public void setSkupinaObsazeni(String value) {
        this.skupinaObsazeni = value;
    }

    public String getSkupinaLimit() {
        return skupinaLimit;
    }

    public void setSkupinaLimit(String value) {
        this.skupinaLimit = value;
    }
}
