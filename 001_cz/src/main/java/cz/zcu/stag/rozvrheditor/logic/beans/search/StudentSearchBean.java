/*
 * Holds the filter criteria for a student search. Text filters start as "%", and identifier
 * filters start as null. The text getters turn an empty value into null, and the FnCsToUpper
 * getters pass that result on to HelperFunctions.fnCsToUpperAsc. Several criteria come as an
 * identifier plus a display value (stprIdno/programKod, oborIdno/oborCislo,
 * kombIdno/kombinaceZkratka, misto/mistoValue). Equality and hashing use only the identifiers,
 * while getNazevVyhledavani labels the search with the display values. saveToElement and
 * loadFromElement write and read every field as child elements of one dom4j element, so a saved
 * search can be restored.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Filtrovaci kriteria datoveho modelu pro vyhledavani studentu.
 * 
 */
public class StudentSearchBean implements RozvrhSearchBean {

    /**
     * Os. cislo
     */
    protected String osCislo = "%";

    /**
     * Jmeno
     */
    protected String jmeno = "%";

    /**
     * Prijmeni
     */
    protected String prijmeni = "%";
    /**
     * Stav.
     */
    protected String stav = "%";

    /**
     * Studijni program identifikator.
     */
    protected Long stprIdno;

    /**
     * Kod studijniho programu.
     */
    private String programKod;

    /**
     * Obor identifikator.
     */
    protected Long oborIdno;

    /**
     * Cislo oboru.
     */
    private String oborCislo;

    /**
     * Kombinace v oboru identifikator.
     */
    protected Long kombIdno;

    /**
     * Zkratka kombinace.
     */
    private String kombinaceZkratka;

    /**
     * Ročník.
     */
    protected Integer rocnik;

    /**
     * Misto vyuky.
     */
    protected Integer misto;

    /**
     * Identifikator rozvrhove akce.
     */
    protected Long roakIdno;

    /**
     * Hodnota pro misto vyuky.
     */
    private String mistoValue;

    /**
     * Kod fakulty.
     */
    protected String fakulta = "%";


    /**
     * Vrati true, pokud je zadano "vseobecne" hledani.
     */
    public boolean isEmptySearch() {
        // Tests osCislo, prijmeni, jmeno and fakulta with StringUtils.isEmptySearch and requires
        // stprIdno, oborIdno, kombIdno, misto and roakIdno to be null. All nine conditions must
        // hold for true, while stav, rocnik and the display-only fields do not affect the result.
        return StringUtils.isEmptySearch(osCislo) && StringUtils.isEmptySearch(prijmeni) && StringUtils.isEmptySearch(jmeno)
            && stprIdno == null && oborIdno == null && kombIdno == null && misto == null
            && StringUtils.isEmptySearch(fakulta) && roakIdno == null;
    }

    /**
     * Leaves every criterion at its declared default: "%" for osCislo, jmeno, prijmeni, stav and
     * fakulta, and null for the identifiers, rocnik, misto and the display values.
     */
    public StudentSearchBean() {}

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public Long getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Long oborIdno) {
        this.oborIdno = oborIdno;
    }

    public Long getKombIdno() {
        return kombIdno;
    }

    public void setKombIdno(Long kombIdno) {
        this.kombIdno = kombIdno;
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public Integer getMisto() {
        return misto;
    }

    public void setMisto(Integer misto) {
        this.misto = misto;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getOsCislo() {
        // Returns null instead of the stored value when HelperFunctions.isEmpty reports it empty.
        // The field keeps what the setter gave, so equals, hashCode and the XML still see the raw
        // value.
        return (HelperFunctions.isEmpty(osCislo) ? null : osCislo);
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return (HelperFunctions.isEmpty(jmeno) ? null : jmeno);
    }

    public String getJmenoFnCsToUpper() {
        // Goes through getJmeno rather than the field, so an empty jmeno reaches fnCsToUpperAsc as
        // null.
        return HelperFunctions.fnCsToUpperAsc(getJmeno());
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return (HelperFunctions.isEmpty(prijmeni) ? null : prijmeni);
    }

    public String getPrijmeniFnCsToUpper() {
        // Built on getPrijmeni in the same way, so an empty prijmeni is passed on as null.
        return HelperFunctions.fnCsToUpperAsc(getPrijmeni());
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    /**
     * Display code paired with stprIdno. Like oborCislo, kombinaceZkratka and mistoValue, it is
     * left out of equals, hashCode and isEmptySearch and only feeds the label and the XML.
     */
    public String getProgramKod() {
        return programKod;
    }

    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public String getOborCislo() {
        return oborCislo;
    }

    public void setOborCislo(String oborCislo) {
        this.oborCislo = oborCislo;
    }

    public String getKombinaceZkratka() {
        return kombinaceZkratka;
    }

    public void setKombinaceZkratka(String kombinaceZkratka) {
        this.kombinaceZkratka = kombinaceZkratka;
    }

    /**
     * Display text paired with misto. Setting it alone changes only getNazevVyhledavani and the
     * saved XML, not equality or isEmptySearch.
     */
    public String getMistoValue() {
        return mistoValue;
    }

    public void setMistoValue(String mistoValue) {
        this.mistoValue = mistoValue;
    }


    /**
     * Ziskej identifikator rozvrhove akce.
     * @return Vrati identifikator rozvrhove akce.
     */
    public Long getRoakIdno() {
        return roakIdno;
    }

    /**
     * Nastavi identifikator rozvrhove akce.
     * @param roakIdno Identifikator rozvrhove akce.
     */
    public void setRoakIdno(Long roakIdno) {
        this.roakIdno = roakIdno;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // StudentSearchBean, and the comparison stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        StudentSearchBean that = (StudentSearchBean) o;

        // Compares the raw fields null-safely, not the getters, so two beans can differ here even
        // where their getters return the same value. These 11 fields are exactly the ones hashCode
        // mixes in, so add a new criterion to both lists together.
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
        if (jmeno != null ? !jmeno.equals(that.jmeno) : that.jmeno != null) return false;
        if (kombIdno != null ? !kombIdno.equals(that.kombIdno) : that.kombIdno != null) return false;
        if (misto != null ? !misto.equals(that.misto) : that.misto != null) return false;
        if (oborIdno != null ? !oborIdno.equals(that.oborIdno) : that.oborIdno != null) return false;
        if (osCislo != null ? !osCislo.equals(that.osCislo) : that.osCislo != null) return false;
        if (prijmeni != null ? !prijmeni.equals(that.prijmeni) : that.prijmeni != null) return false;
        if (rocnik != null ? !rocnik.equals(that.rocnik) : that.rocnik != null) return false;
        if (stav != null ? !stav.equals(that.stav) : that.stav != null) return false;
        if (stprIdno != null ? !stprIdno.equals(that.stprIdno) : that.stprIdno != null) return false;
        if (roakIdno != null ? !roakIdno.equals(that.roakIdno) : that.roakIdno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the same 11 fields that equals compares, with 0
        // for null, so equal beans always hash alike.
        int result = osCislo != null ? osCislo.hashCode() : 0;
        result = 31 * result + (jmeno != null ? jmeno.hashCode() : 0);
        result = 31 * result + (prijmeni != null ? prijmeni.hashCode() : 0);
        result = 31 * result + (stav != null ? stav.hashCode() : 0);
        result = 31 * result + (stprIdno != null ? stprIdno.hashCode() : 0);
        result = 31 * result + (roakIdno != null ? roakIdno.hashCode() : 0);
        result = 31 * result + (oborIdno != null ? oborIdno.hashCode() : 0);
        result = 31 * result + (kombIdno != null ? kombIdno.hashCode() : 0);
        result = 31 * result + (rocnik != null ? rocnik.hashCode() : 0);
        result = 31 * result + (misto != null ? misto.hashCode() : 0);
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        return result;
    }

    @Override
    public String getNazevVyhledavani() {
        // Builds the label in a fixed order, handing attachDelimited an empty string for each
        // criterion that isEmptySearch treats as unset. It shows the display fields (mistoValue,
        // programKod, oborCislo, kombinaceZkratka) rather than their identifiers.
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(osCislo) ? "" : "Os.č.: " + osCislo));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(jmeno) ? "" : "Jméno: " + jmeno));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(prijmeni) ? "" : "Příjmení: " + prijmeni));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(stav) ? "" : "Stav: " + stav));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(mistoValue) ? "" : "Místo: " + mistoValue));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(programKod) ? "" : "Program: " + programKod));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(oborCislo) ? "" : "Obor: " + oborCislo));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(kombinaceZkratka) ? "" : "Komb.: " + kombinaceZkratka));
        // rocnik and roakIdno are numbers, so they are skipped by a null test instead of
        // isEmptySearch. For example, rocnik 2 produces the part "Ročník: 2".
        StringUtils.attachDelimited(s, (rocnik == null ? "" : "Ročník: " + rocnik));
        StringUtils.attachDelimited(s, (StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta));
        StringUtils.attachDelimited(s, (roakIdno == null ? "" : "Rozvrh. akce: " + roakIdno));
        // When nothing was appended, the label becomes "Všechny" instead of an empty string.
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    @Override
    public void saveToElement(Element element) {
        // Writes one child per field, 15 in all, with misto stored under the name "mistoVyuky".
        // Including the display values lets getNazevVyhledavani on a restored bean show the same
        // label. Each child name here must match the one loadFromElement reads.
        XMLUtils.stringToElementText(element.addElement("osCislo"), osCislo);
        XMLUtils.stringToElementText(element.addElement("jmeno"), jmeno);
        XMLUtils.stringToElementText(element.addElement("prijmeni"), prijmeni);
        XMLUtils.stringToElementText(element.addElement("stav"), stav);
        XMLUtils.intToElementText(element.addElement("mistoVyuky"), misto);
        XMLUtils.stringToElementText(element.addElement("mistoValue"), mistoValue);
        XMLUtils.longToElementText(element.addElement("stprIdno"), stprIdno);
        XMLUtils.stringToElementText(element.addElement("programKod"), programKod);
        XMLUtils.longToElementText(element.addElement("oborIdno"), oborIdno);
        XMLUtils.stringToElementText(element.addElement("oborCislo"), oborCislo);
        XMLUtils.longToElementText(element.addElement("kombIdno"), kombIdno);
        XMLUtils.stringToElementText(element.addElement("kombinaceZkratka"), kombinaceZkratka);
        XMLUtils.intToElementText(element.addElement("rocnik"), rocnik);
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
        XMLUtils.longToElementText(element.addElement("roakIdno"), roakIdno);
    }

    @Override
    public void loadFromElement(Element element) {
        // Overwrites every field, including fields whose child is absent. In that case dom4j's
        // element(name) yields null and the XMLUtils converter decides the value, so the "%"
        // defaults from the initialisers are replaced by whatever it returns.
        this.osCislo = XMLUtils.elementTextToStringProc(element.element("osCislo"));
        this.jmeno = XMLUtils.elementTextToStringProc(element.element("jmeno"));
        this.prijmeni = XMLUtils.elementTextToStringProc(element.element("prijmeni"));
        this.stav = XMLUtils.elementTextToStringProc(element.element("stav"));
        this.misto = XMLUtils.elementTextToInt(element.element("mistoVyuky"));
        this.mistoValue = XMLUtils.elementTextToStringProc(element.element("mistoValue"));
        this.stprIdno = XMLUtils.elementTextToLong(element.element("stprIdno"));
        this.programKod = XMLUtils.elementTextToStringProc(element.element("programKod"));
        this.oborIdno = XMLUtils.elementTextToLong(element.element("oborIdno"));
        this.oborCislo = XMLUtils.elementTextToStringProc(element.element("oborCislo"));
        this.kombIdno = XMLUtils.elementTextToLong(element.element("kombIdno"));
        this.kombinaceZkratka = XMLUtils.elementTextToStringProc(element.element("kombinaceZkratka"));
        this.rocnik = XMLUtils.elementTextToInt(element.element("rocnik"));
        this.fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
        this.roakIdno = XMLUtils.elementTextToLong(element.element("roakIdno"));
    }
}
