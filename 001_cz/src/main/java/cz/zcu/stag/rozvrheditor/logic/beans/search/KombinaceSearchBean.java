/*
 * Holds combination search criteria as mutable bean properties: faculty, type, form, display
 * values for type and form, a name and an abbreviation. Every field starts as "%" rather than
 * null. getNazevVyhledavani builds a readable label from the name, abbreviation, faculty and the
 * two display values. saveToElement and loadFromElement persist all seven strings as named child
 * elements of a dom4j element. equals, hashCode and the XML pair each cover the same seven fields
 * and must be changed in step when a field is added.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Inicializační bean pro vyhledávání s kombinacemi
 */
@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
public class KombinaceSearchBean implements RozvrhSearchBean {

    // A fresh bean has no null fields because of the "%" default. The setters still accept null,
    // which is why every comparison below is null-safe.
    protected String fakulta = "%";
    protected String typ = "%";
    protected String forma = "%";

    // typValue and formaValue sit beside typ and forma. The label shows only these value variants,
    // while all four fields are compared, hashed and saved.
    protected String typValue = "%";
    protected String formaValue = "%";

    protected String nazev = "%";
    protected String zkratka = "%";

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

    public String getNazev() {
        return zkratka;
    }

    // Reads the nazev field that setNazev writes.
    public String getNazevKombinace() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact-class check, so a subclass instance never compares equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        KombinaceSearchBean that = (KombinaceSearchBean) o;

        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) {
            return false;
        }
        if (typ != null ? !typ.equals(that.typ) : that.typ != null) {
            return false;
        }
        if (forma != null ? !forma.equals(that.forma) : that.forma != null) {
            return false;
        }
        if (typValue != null ? !typValue.equals(that.typValue) : that.typValue != null) {
            return false;
        }
        if (formaValue != null ? !formaValue.equals(that.formaValue) : that.formaValue != null) {
            return false;
        }
        if (nazev != null ? !nazev.equals(that.nazev) : that.nazev != null) {
            return false;
        }
        // The last field is folded into the return: the double negation is true exactly when
        // zkratka matches null-safely.
        return !(zkratka != null ? !zkratka.equals(that.zkratka) : that.zkratka != null);
    }

    @Override
    public int hashCode() {
        // Hash with multiplier 31 over the same seven fields as equals, using 0 for null.
        int result = fakulta != null ? fakulta.hashCode() : 0;
        result = 31 * result + (typ != null ? typ.hashCode() : 0);
        result = 31 * result + (forma != null ? forma.hashCode() : 0);
        result = 31 * result + (typValue != null ? typValue.hashCode() : 0);
        result = 31 * result + (formaValue != null ? formaValue.hashCode() : 0);
        result = 31 * result + (nazev != null ? nazev.hashCode() : 0);
        result = 31 * result + (zkratka != null ? zkratka.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KombinaceSearchBean{" +
                "fakulta='" + fakulta + '\'' +
                ", typ='" + typ + '\'' +
                ", forma='" + forma + '\'' +
                ", typValue='" + typValue + '\'' +
                ", formaValue='" + formaValue + '\'' +
                ", nazev='" + nazev + '\'' +
                ", zkratka='" + zkratka + '\'' +
                '}';
    }

    @Override
    public String getNazevVyhledavani() {
        StringBuilder s = new StringBuilder();
        // Label parts come in this order: name, abbreviation, faculty, form, type. The raw typ and
        // forma are never shown, only their value variants.
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(nazev) ? "" : "Název: " + nazev);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(zkratka) ? "" : "Zkratka: " + zkratka);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(formaValue) ? "" : "Forma: " + formaValue);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(typValue) ? "" : "Typ: " + typValue);
        // Fallback label when no criterion contributed text.
        if (s.length() == 0) {
            s.append("Všechny");
        }
        return s.toString();
    }

    @Override
    public void saveToElement(Element element) {
        // Every field is written whether null or not. Calling this twice on one element would add
        // duplicate children, and loadFromElement would read only the first of each, since dom4j
        // element(String) returns the first match.
        XMLUtils.stringToElementText(element.addElement("nazev"), nazev);
        XMLUtils.stringToElementText(element.addElement("zkratka"), zkratka);
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
        XMLUtils.stringToElementText(element.addElement("forma"), forma);
        XMLUtils.stringToElementText(element.addElement("formaValue"), formaValue);
        XMLUtils.stringToElementText(element.addElement("typ"), typ);
        XMLUtils.stringToElementText(element.addElement("typValue"), typValue);
    }

    @Override
    public void loadFromElement(Element element) {
        // All seven fields are overwritten from the element by child name, so values set before
        // the call do not survive. What an absent child yields is up to XMLUtils.
        nazev = XMLUtils.elementTextToStringProc(element.element("nazev"));
        zkratka = XMLUtils.elementTextToStringProc(element.element("zkratka"));
        fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
        forma = XMLUtils.elementTextToStringProc(element.element("forma"));
        formaValue = XMLUtils.elementTextToStringProc(element.element("formaValue"));
        typ = XMLUtils.elementTextToStringProc(element.element("typ"));
        typValue = XMLUtils.elementTextToStringProc(element.element("typValue"));
    }
}
