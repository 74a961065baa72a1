/*
 * Holds criteria for a study-programme search by faculty, code, type, form and a validity flag,
 * and turns them into a summary text and dom4j child elements. Type and form are each kept twice:
 * typ and forma take part in equals and hashCode, while typValue and formaValue are what the
 * summary shows. getInternalNazevVyhledavani builds the summary parts and getNazevVyhledavani adds
 * the fallback. A subclass can therefore override the first to append its own parts before the
 * fallback is decided.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Vyhledavani studijnich programu.
 */
public class ProgramSearchBean implements RozvrhSearchBean {
    /**
     * Fields are protected so subclasses can read them when extending the summary; the text
     * criteria start as "%".
     */
    protected String fakulta = "%";

    protected String kod = "%";

    protected String typ = "%";

    protected String forma = "%";

    /**
     * Shown in the summary in place of typ, and not compared by equals.
     */
    protected String typValue = "%";

    protected String formaValue = "%";

    /**
     * True by default; the summary mentions validity only when this is false.
     */
    protected boolean jenPlatneProgramy = true;


    public ProgramSearchBean() {
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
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

    public boolean isJenPlatneProgramy() {
        return jenPlatneProgramy;
    }

    public void setJenPlatneProgramy(boolean jenPlatneProgramy) {
        this.jenPlatneProgramy = jenPlatneProgramy;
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

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    /**
     * Compares fakulta, forma, typ, kod and the flag; the two display values are ignored, matching
     * the five fields hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProgramSearchBean that = (ProgramSearchBean) o;

        if (jenPlatneProgramy != that.jenPlatneProgramy) return false;
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
        if (forma != null ? !forma.equals(that.forma) : that.forma != null) return false;
        if (typ != null ? !typ.equals(that.typ) : that.typ != null) return false;
        if (kod != null ? !kod.equals(that.kod) : that.kod != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = fakulta != null ? fakulta.hashCode() : 0;
        result = 31 * result + (forma != null ? forma.hashCode() : 0);
        result = 31 * result + (typ != null ? typ.hashCode() : 0);
        result = 31 * result + (kod != null ? kod.hashCode() : 0);
        result = 31 * result + (jenPlatneProgramy ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProgramSearchBean{" +
                "fakulta='" + fakulta + '\'' +
                ", forma='" + forma + '\'' +
                ", typ='" + typ + '\'' +
                ", kod='" + kod + '\'' +
                ", jenPlatneProgramy=" + jenPlatneProgramy +
                '}';
    }

    /**
     * Sestavi popis vyhledavani v programech. Potomci ho mohou doplnit.
     */
    protected StringBuilder getInternalNazevVyhledavani() {
        // Returns the builder unfinished so callers can keep appending; an empty builder means no
        // criterion produced a part.
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(kod) ? "" : "Kód: " + kod);
        // The part uses formaValue, not forma, so a summary can show a form even when forma still
        // holds its default.
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(formaValue) ? "" : "Forma: " + formaValue);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(typValue) ? "" : "Typ: " + typValue);
        // Inverted flag: a part is added only when invalid programmes are wanted as well.
        StringUtils.attachDelimited(s, jenPlatneProgramy ? "" : "I neplatné prog.");
        return s;
    }

    public String getNazevVyhledavani() {
        StringBuilder s = getInternalNazevVyhledavani();
        // Checked after any subclass parts are attached, so "Všechny" appears only if neither
        // level added anything.
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    /**
     * Writes every field, display values included, so a restored bean produces the same summary.
     */
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
        XMLUtils.stringToElementText(element.addElement("kod"), kod);
        XMLUtils.stringToElementText(element.addElement("forma"), forma);
        XMLUtils.stringToElementText(element.addElement("formaValue"), formaValue);
        XMLUtils.stringToElementText(element.addElement("typ"), typ);
        XMLUtils.stringToElementText(element.addElement("typValue"), typValue);
        XMLUtils.booleanToElementText(element.addElement("jenPlatneProgramy"), jenPlatneProgramy);
    }

    public void loadFromElement(Element element) {
        fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
        kod = XMLUtils.elementTextToStringProc(element.element("kod"));
        forma = XMLUtils.elementTextToStringProc(element.element("forma"));
        formaValue = XMLUtils.elementTextToStringProc(element.element("formaValue"));
        typ = XMLUtils.elementTextToStringProc(element.element("typ"));
        typValue = XMLUtils.elementTextToStringProc(element.element("typValue"));
        // A null from elementTextToBoolean resets the flag to its default true instead of keeping
        // the current value.
        Boolean b = XMLUtils.elementTextToBoolean(element.element("jenPlatneProgramy"));
        jenPlatneProgramy = b == null ? true : b;
    }
}
