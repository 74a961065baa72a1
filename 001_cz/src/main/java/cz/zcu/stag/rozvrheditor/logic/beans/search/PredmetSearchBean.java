/*
 * Holds the criteria for a subject search: workplace and subject abbreviations, name, an optional
 * study plan with year and status, and two flags. Setters fill the values, and equals and hashCode
 * compare them. getNazevVyhledavani turns them into a readable summary. saveToElement and
 * loadFromElement store and restore them as one dom4j child element per field, using the same
 * child names so a saved element can be read back.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Vyhledavani predmetu.
 */
public class PredmetSearchBean implements RozvrhSearchBean {
    /**
     * String criteria start as "%", and each one appears in the summary only when
     * StringUtils.isEmptySearch rejects its value.
     */
    private String pracZkr = "%";

    private String zkrPredm = "%";

    private String nazev = "%";

    /**
     * Defaults to false; loadFromElement keeps the current value when the stored one reads as
     * null.
     */
    private boolean jenAposteriorni = false;

    /**
     * Defaults to true, unlike jenAposteriorni, and loadFromElement restores true when
     * elementTextToBoolean yields null.
     */
    private boolean vyukaAktualniSemestr = true;

    /**
     * Plan id; the plan name, year and status are added to the summary only while this is
     * non-null.
     */
    private Long stplIdno;

    /**
     * Display name of the plan kept alongside stplIdno; it is saved and shown but left out of
     * equals and hashCode.
     */
    private String planNazev;

    private Integer rocnik;

    private String statut = "%";

    /**
     * Fixed stream version id, used when instances go through Java serialization.
     */
    private static final long serialVersionUID = 1139756645751927620L;


    public PredmetSearchBean() {
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Long getStplIdno() {
        return stplIdno;
    }

    public void setStplIdno(Long stplIdno) {
        this.stplIdno = stplIdno;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public String getPlanNazev() {
        return planNazev;
    }

    public void setPlanNazev(String planNazev) {
        this.planNazev = planNazev;
    }

    public boolean isJenAposteriorni() {
        return jenAposteriorni;
    }

    public void setJenAposteriorni(boolean jenAposteriorni) {
        this.jenAposteriorni = jenAposteriorni;
    }

    public boolean isVyukaAktualniSemestr() {
        return vyukaAktualniSemestr;
    }

    public void setVyukaAktualniSemestr(boolean vyukaAktualniSemestr) {
        this.vyukaAktualniSemestr = vyukaAktualniSemestr;
    }

    /**
     * Lists only the name and abbreviation criteria and the two flags; plan id, plan name, year
     * and status are not printed.
     */
    @Override
    public String toString() {
        return "PredmetSearchBean{" +
                "pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", nazev='" + nazev + '\'' +
                ", jenAposteriorni=" + jenAposteriorni +
                ", vyukaAktualniSemestr=" + vyukaAktualniSemestr +
                '}';
    }

    /**
     * Compares every criterion except planNazev, so two searches for the same plan id are equal
     * even if their plan labels differ; hashCode mixes the same eight fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PredmetSearchBean that = (PredmetSearchBean) o;

        if (jenAposteriorni != that.jenAposteriorni) return false;
        if (vyukaAktualniSemestr != that.vyukaAktualniSemestr) return false;
        if (nazev != null ? !nazev.equals(that.nazev) : that.nazev != null) return false;
        if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
        if (zkrPredm != null ? !zkrPredm.equals(that.zkrPredm) : that.zkrPredm != null) return false;
        if (stplIdno != null ? !stplIdno.equals(that.stplIdno) : that.stplIdno != null) return false;
        if (rocnik != null ? !rocnik.equals(that.rocnik) : that.rocnik != null) return false;
        if (statut != null ? !statut.equals(that.statut) : that.statut != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = pracZkr != null ? pracZkr.hashCode() : 0;
        result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
        result = 31 * result + (nazev != null ? nazev.hashCode() : 0);
        result = 31 * result + (stplIdno != null ? stplIdno.hashCode() : 0);
        result = 31 * result + (rocnik != null ? rocnik.hashCode() : 0);
        result = 31 * result + (statut != null ? statut.hashCode() : 0);
        result = 31 * result + (jenAposteriorni ? 1 : 0);
        result = 31 * result + (vyukaAktualniSemestr ? 1 : 0);
        return result;
    }

    /**
     * Attaches one labelled part per active criterion in a fixed order. Example: stplIdno null
     * with rocnik 2 adds no year part, because the plan-dependent parts require a plan id.
     */
    public String getNazevVyhledavani() {
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(pracZkr) ? "" : "Pracoviště: " + pracZkr);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(zkrPredm) ? "" : "Zkratka: " + zkrPredm);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(nazev) ? "" : "Název: " + nazev);
        StringUtils.attachDelimited(s, stplIdno == null ? "" : "Plán: " + planNazev);
        StringUtils.attachDelimited(s, stplIdno == null || rocnik == null ? "" : "Ročník: " + rocnik);
        StringUtils.attachDelimited(s, stplIdno == null || StringUtils.isEmptySearch(statut) ? "" : "Statut: " + statut);
        StringUtils.attachDelimited(s, !jenAposteriorni ? "" : "Jen aposteriorní");
        StringUtils.attachDelimited(s, !vyukaAktualniSemestr ? "" : "Učí se v akt. semestru");
        // Fallback label used only when no part was attached at all.
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    /**
     * Adds a fresh child for every field; calling it twice on one element adds a second set, and
     * loadFromElement would read the first child of each name.
     */
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("zkrPredm"), zkrPredm);
        XMLUtils.stringToElementText(element.addElement("pracZkr"), pracZkr);
        XMLUtils.stringToElementText(element.addElement("nazev"), nazev);
        XMLUtils.longToElementText(element.addElement("stplIdno"), stplIdno);
        XMLUtils.stringToElementText(element.addElement("planNazev"), planNazev);
        XMLUtils.intToElementText(element.addElement("rocnik"), rocnik);
        XMLUtils.stringToElementText(element.addElement("statut"), statut);
        XMLUtils.booleanToElementText(element.addElement("jenAposteriorni"), jenAposteriorni);
        XMLUtils.booleanToElementText(element.addElement("vyukaAktualniSemestr"), vyukaAktualniSemestr);
    }

    public void loadFromElement(Element element) {
        // Text criteria are read through elementTextToStringProc, while planNazev below uses
        // elementTextToString, so the plan label goes through a different conversion.
        zkrPredm = XMLUtils.elementTextToStringProc(element.element("zkrPredm"));
        pracZkr = XMLUtils.elementTextToStringProc(element.element("pracZkr"));
        nazev = XMLUtils.elementTextToStringProc(element.element("nazev"));
        stplIdno = XMLUtils.elementTextToLong(element.element("stplIdno"));
        planNazev = XMLUtils.elementTextToString(element.element("planNazev"));
        rocnik = XMLUtils.elementTextToInt(element.element("rocnik"));
        statut = XMLUtils.elementTextToStringProc(element.element("statut"));
        // A null result leaves jenAposteriorni unchanged, whereas vyukaAktualniSemestr below falls
        // back to true.
        Boolean b = XMLUtils.elementTextToBoolean(element.element("jenAposteriorni"));
        if (b != null) {
            jenAposteriorni = b;
        }
        b = XMLUtils.elementTextToBoolean(element.element("vyukaAktualniSemestr"));
        vyukaAktualniSemestr = b == null ? true : b;
    }
}
