/*
 * Holds teacher-search criteria in six fields: jmeno, prijmeni, pracZkr, predmetPracZkr,
 * predmetZkrPredm and the flag jenPlatne. The text fields start as "%" and the flag starts as
 * true, which getPlatnostStr turns into "A" (or "%" when false). equals, hashCode and toString
 * work on the raw fields, getNazevVyhledavani builds a readable label, and
 * saveToElement/loadFromElement keep all six fields as child elements of a dom4j element.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Navrhovy vzor Java Bean - konkretni filtrovaci kriteria datoveho modelu
 * vyhledavani ucitelu.
 *
 */
public class UcitelSearchBean implements RozvrhSearchBean {

    /**
     * Jmeno ucitele.
     */
    protected String jmeno = "%";

    /**
     * Prijmeni ucitele.
     */
    protected String prijmeni = "%";

    /**
     * Priznak zda hledat jen platne ucitele.
     */
    protected boolean jenPlatne = true;

    /**
     * Zkratka pracoviste.
     */
    protected String pracZkr = "%";

    /**
     * Zkratka pracoviste predmetu
     */
    protected String predmetPracZkr = "%";

    /**
     * Zkratka predmetu
     */
    protected String predmetZkrPredm = "%";

    /**
     * Identifikator serializace.
     */
    private static final long serialVersionUID = -2958592488096454378L;

    public String getJmeno() {
        return (HelperFunctions.isEmpty(jmeno) ? null : jmeno);
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return (HelperFunctions.isEmpty(prijmeni) ? null : prijmeni);
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public boolean isJenPlatne() {
        return jenPlatne;
    }

    public void setJenPlatne(boolean jenPlatne) {
        this.jenPlatne = jenPlatne;
    }

    /**
     * Like getJmeno and getPrijmeni, this returns null when HelperFunctions.isEmpty reports the
     * value empty. getPredmetPracZkr and getPredmetZkrPredm below instead return their fields
     * unchanged.
     */
    public String getPracZkr() {
        return (HelperFunctions.isEmpty(this.pracZkr) ? null : this.pracZkr);
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    /**
     * Ziskej zkratku pracoviste predmetu
     * @return Vrati zkratku pracoviste predmetu.
     */
    public String getPredmetPracZkr() {
        return predmetPracZkr;
    }

    /**
     * Nastavi zkratku pracoviste predmetu
     * @param predmetPracZkr Zkratka pracoviste predmetu.
     */
    public void setPredmetPracZkr(String predmetPracZkr) {
        this.predmetPracZkr = predmetPracZkr;
    }

    public String getPredmetZkrPredm() {
        return predmetZkrPredm;
    }

    public void setPredmetZkrPredm(String predmetZkrPredm) {
        this.predmetZkrPredm = predmetZkrPredm;
    }

    /**
     * Ziskej "platnost" pro vyhledavani.
     *
     * @return Vrati "A" pokud je nastaveno jenPlatne, jinak %
     */
    public String getPlatnostStr() {
        return jenPlatne ? "A" : "%";
    }

    /**
     * ziskej prijmeni, ktere je wrapped do SQL funkce fn_cs_to_upper_asc
     *
     * @return SQL-wrapped prijmeni
     */
    public String getPrijmeniFnCsToUpper() {
        // Goes through getPrijmeni, so an empty prijmeni is passed to fnCsToUpperAsc as null;
        // getJmenoFnCsToUpper below does the same with jmeno.
        return HelperFunctions.fnCsToUpperAsc(getPrijmeni());
    }
    
    /**
     * ziskej jmeno, ktere je wrapped do SQL funkce fn_cs_to_upper_asc
     *
     * @return SQL-wrapped jmeno
     */
    public String getJmenoFnCsToUpper() {
        return HelperFunctions.fnCsToUpperAsc(getJmeno());
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an untouched filter shows as '%' and a null one as 'null',
        // unlike the getters, which may return null for empty values.
        return "UcitelSearchBean{" +
                "jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", jenPlatne=" + jenPlatne +
                ", pracZkr='" + pracZkr + '\'' +
                ", predmetPracZkr='" + predmetPracZkr + '\'' +
                ", predmetZkrPredm='" + predmetZkrPredm + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, then compares jenPlatne as a primitive and the five
        // strings null-safely.
        if (o == null || getClass() != o.getClass()) return false;

        UcitelSearchBean that = (UcitelSearchBean) o;

        if (jenPlatne != that.jenPlatne) return false;
        if (jmeno != null ? !jmeno.equals(that.jmeno) : that.jmeno != null) return false;
        if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
        if (prijmeni != null ? !prijmeni.equals(that.prijmeni) : that.prijmeni != null) return false;
        if (predmetPracZkr != null ? !predmetPracZkr.equals(that.predmetPracZkr) : that.predmetPracZkr != null) return false;
        if (predmetZkrPredm != null ? !predmetZkrPredm.equals(that.predmetZkrPredm) : that.predmetZkrPredm != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares, with jenPlatne contributing 1 or 0. For
        // example, with all strings null and jenPlatne true the result is ((0*31+0)*31+1)*31*31*31
        // = 29791.
        int result = jmeno != null ? jmeno.hashCode() : 0;
        result = 31 * result + (prijmeni != null ? prijmeni.hashCode() : 0);
        result = 31 * result + (jenPlatne ? 1 : 0);
        result = 31 * result + (pracZkr != null ? pracZkr.hashCode() : 0);
        result = 31 * result + (predmetPracZkr != null ? predmetPracZkr.hashCode() : 0);
        result = 31 * result + (predmetZkrPredm != null ? predmetZkrPredm.hashCode() : 0);
        return result;
    }

    @Override
    public String getNazevVyhledavani() {
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(jmeno) ? "" : "Jméno: " + jmeno));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(prijmeni) ? "" : "Příjmení: " + prijmeni));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(pracZkr) ? "" : "Pracoviště: " + pracZkr));
        // The subject part appears when at least one of predmetPracZkr and predmetZkrPredm is not
        // an empty search, and a null side is printed as "%". If isEmptySearch rejects "ABC", then
        // predmetPracZkr "ABC" with predmetZkrPredm null gives "Učí předmět: ABC/%".
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(predmetPracZkr) && StringUtils.isEmptySearch(predmetZkrPredm)
                ? "" : "Učí předmět: " + (predmetPracZkr == null ? "%" : predmetPracZkr) + "/"  + (predmetZkrPredm == null ? "%" : predmetZkrPredm)));
        // Unlike the text criteria, this part depends only on jenPlatne, which is true by default.
        StringUtils.attachDelimited(s, (!jenPlatne ? "" : "Jen platné"));
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    @Override
    public void saveToElement(Element element) {
        // Writes jenPlatne last via booleanToElementText. Child names must match those
        // loadFromElement reads, otherwise saved searches are read from absent children.
        XMLUtils.stringToElementText(element.addElement("jmeno"), jmeno);
        XMLUtils.stringToElementText(element.addElement("prijmeni"), prijmeni);
        XMLUtils.stringToElementText(element.addElement("pracZkr"), pracZkr);
        XMLUtils.stringToElementText(element.addElement("predmetPracZkr"), predmetPracZkr);
        XMLUtils.stringToElementText(element.addElement("predmetZkrPredm"), predmetZkrPredm);
        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatne);
    }

    @Override
    public void loadFromElement(Element element) {
        // Replaces all six fields. A missing child reaches the converters as null from dom4j, and
        // jenPlatne then takes whatever elementTextToBoolean returns rather than the default true.
        this.jmeno = XMLUtils.elementTextToStringProc(element.element("jmeno"));
        this.prijmeni = XMLUtils.elementTextToStringProc(element.element("prijmeni"));
        this.pracZkr = XMLUtils.elementTextToStringProc(element.element("pracZkr"));
        this.predmetPracZkr = XMLUtils.elementTextToStringProc(element.element("predmetPracZkr"));
        this.predmetZkrPredm = XMLUtils.elementTextToStringProc(element.element("predmetZkrPredm"));
        this.jenPlatne = XMLUtils.elementTextToBoolean(element.element("jenPlatne"));
    }
}
