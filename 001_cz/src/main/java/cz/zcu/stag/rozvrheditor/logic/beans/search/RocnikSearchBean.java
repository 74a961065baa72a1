/*
 * Holds criteria for a study-year search by faculty, type, form, plan version and a validity flag.
 * It uses the same summary and dom4j scheme as the programme search but has no code criterion. typ
 * and forma drive equality, while typValue and formaValue are the labels shown.
 * getNazevVyhledavani wraps the overridable getInternalNazevVyhledavani and adds the fallback text
 * only when nothing was attached.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Vyhledavacka rocniku.
 */
public class RocnikSearchBean implements RozvrhSearchBean {
    protected String fakulta = "%";

    protected String typ = "%";

    protected String forma = "%";

    protected String typValue = "%";

    protected String formaValue = "%";

    protected boolean jenPlatne = true;

    /**
     * Unlike the other text criteria, this starts as null rather than "%".
     */
    protected String verzePlanu;


    public RocnikSearchBean() {
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTypValue() {
        return typValue;
    }

    public void setTypValue(String typValue) {
        this.typValue = typValue;
    }

    public String getFormaValue() {
        return formaValue;
    }

    public void setFormaValue(String formaValue) {
        this.formaValue = formaValue;
    }

    public boolean isJenPlatne() {
        return jenPlatne;
    }

    public void setJenPlatne(boolean jenPlatne) {
        this.jenPlatne = jenPlatne;
    }

    public String getVerzePlanu() {
        return verzePlanu;
    }

    public void setVerzePlanu(String verzePlanu) {
        this.verzePlanu = verzePlanu;
    }

    /**
     * Compares fakulta, forma, typ, verzePlanu and the flag; typValue and formaValue are left out,
     * matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RocnikSearchBean that = (RocnikSearchBean) o;

        if (jenPlatne != that.jenPlatne) return false;
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
        if (forma != null ? !forma.equals(that.forma) : that.forma != null) return false;
        if (typ != null ? !typ.equals(that.typ) : that.typ != null) return false;
        if (verzePlanu != null ? !verzePlanu.equals(that.verzePlanu) : that.verzePlanu != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = fakulta != null ? fakulta.hashCode() : 0;
        result = 31 * result + (typ != null ? typ.hashCode() : 0);
        result = 31 * result + (forma != null ? forma.hashCode() : 0);
        result = 31 * result + (jenPlatne ? 1 : 0);
        result = 31 * result + (verzePlanu != null ? verzePlanu.hashCode() : 0);
        return result;
    }

    /**
     * Unlike equals, this also prints the two display values.
     */
    @Override
    public String toString() {
        return "RocnikSearchBean{" +
                "fakulta='" + fakulta + '\'' +
                ", typ='" + typ + '\'' +
                ", forma='" + forma + '\'' +
                ", typValue='" + typValue + '\'' +
                ", formaValue='" + formaValue + '\'' +
                ", jenPlatne=" + jenPlatne +
                ", verzePlanu='" + verzePlanu + '\'' +
                '}';
    }

    /**
     * The fallback check follows the internal builder, so a subclass that overrides
     * getInternalNazevVyhledavani also decides whether "Všechny" is used.
     */
    public String getNazevVyhledavani() {
        StringBuilder s = getInternalNazevVyhledavani();
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    /**
     * Sestavi popis vyhledavani v rocnicich. Potomci ho mohou doplnit.
     */
    protected StringBuilder getInternalNazevVyhledavani() {
        // Parts come in a fixed order: faculty, form, type, plan version, validity; form and type
        // are read from the display values only.
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(formaValue) ? "" : "Forma: " + formaValue);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(typValue) ? "" : "Typ: " + typValue);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(verzePlanu) ? "" : "Verze plánů: " + verzePlanu);
        StringUtils.attachDelimited(s, jenPlatne ? "" : "I neplatné");
        return s;
    }

    /**
     * Child names match those read in loadFromElement; the write order differs, but lookup is by
     * name, so order has no effect on loading.
     */
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
        XMLUtils.stringToElementText(element.addElement("forma"), forma);
        XMLUtils.stringToElementText(element.addElement("formaValue"), formaValue);
        XMLUtils.stringToElementText(element.addElement("typ"), typ);
        XMLUtils.stringToElementText(element.addElement("typValue"), typValue);
        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatne);
        XMLUtils.stringToElementText(element.addElement("verzePlanu"), verzePlanu);
    }

    public void loadFromElement(Element element) {
        fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
        forma = XMLUtils.elementTextToStringProc(element.element("forma"));
        formaValue = XMLUtils.elementTextToStringProc(element.element("formaValue"));
        typ = XMLUtils.elementTextToStringProc(element.element("typ"));
        typValue = XMLUtils.elementTextToStringProc(element.element("typValue"));
        Boolean b = XMLUtils.elementTextToBoolean(element.element("jenPlatne"));
        // Null means the default true, so an element saved without this child loads as valid-only.
        jenPlatne = b == null ? true : b;
        verzePlanu = XMLUtils.elementTextToStringProc(element.element("verzePlanu"));
    }
}
