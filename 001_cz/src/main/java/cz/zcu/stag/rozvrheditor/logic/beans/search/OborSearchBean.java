/*
 * Extends the inherited program search criteria with a study-field number, a field name, a
 * specialization number and a flag that limits the search to valid fields. Each override calls the
 * superclass first and then adds its own part, so the label, XML children, equality and hash chain
 * from ProgramSearchBean through this class into PlanSearchBean. Text criteria start as "%" and
 * the validity flag starts as true.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

import static cz.zcu.stag.rozvrheditor.utils.StringUtils.isEmptySearch;
import static cz.zcu.stag.rozvrheditor.utils.XMLUtils.elementTextToBoolean;
import static cz.zcu.stag.rozvrheditor.utils.XMLUtils.elementTextToStringProc;

public class OborSearchBean extends ProgramSearchBean implements RozvrhSearchBean
{
    protected String cisloOboru = "%";
    protected String nazevOboru = "%";
    protected String cisloSpecializace = "%";

    protected boolean jenPlatneObory = true;

    public String getNazevOboru()
    {
        return nazevOboru;
    }

    public void setNazevOboru(String nazevOboru)
    {
        this.nazevOboru = nazevOboru;
    }

    public String getCisloOboru()
    {
        return cisloOboru;
    }

    public void setCisloOboru(String cisloOboru)
    {
        this.cisloOboru = cisloOboru;
    }

    public String getCisloSpecializace()
    {
        return cisloSpecializace;
    }

    public void setCisloSpecializace(String cisloSpecializace)
    {
        this.cisloSpecializace = cisloSpecializace;
    }

    public boolean isJenPlatneObory()
    {
        return jenPlatneObory;
    }

    public void setJenPlatneObory(boolean jenPlatneObory)
    {
        this.jenPlatneObory = jenPlatneObory;
    }

    @Override
    public String toString()
    {
        return "OborSearchBean{ " + super.toString() +
                ", cisloOboru='" + cisloOboru + '\'' +
                ", nazevOboru='" + nazevOboru + '\'' +
                ", cisloSpecializace='" + cisloSpecializace + '\'' +
                ", jenPlatneObory=" + jenPlatneObory +
                '}';
    }

    /**
     * Appends this class's parts after the inherited ones, so the label runs from program criteria
     * to field criteria; subclasses append theirs after these.
     */
    @Override
    protected StringBuilder getInternalNazevVyhledavani()
    {
        StringBuilder s = super.getInternalNazevVyhledavani();
        StringUtils.attachDelimited(s, isEmptySearch(cisloOboru) ? "" : "Čís.oboru: " + cisloOboru);
        StringUtils.attachDelimited(s, isEmptySearch(nazevOboru) ? "" : "Název oboru: " + nazevOboru);
        StringUtils.attachDelimited(s, isEmptySearch(cisloSpecializace) ? "" : "Čís.spec.: " + cisloSpecializace);
        StringUtils.attachDelimited(s, jenPlatneObory ? "" : "I neplatné ob.");
        return s;
    }

    /**
     * Writes the inherited children first and then this class's four. The flag is stored under the
     * name "jenPlatne", and loadFromElement must read the same name.
     */
    @Override
    public void saveToElement(final Element element)
    {
        super.saveToElement(element);
        XMLUtils.stringToElementText(element.addElement("cisloOboru"), cisloOboru);
        XMLUtils.stringToElementText(element.addElement("nazevOboru"), nazevOboru);
        XMLUtils.stringToElementText(element.addElement("cisloSpecializace"), cisloSpecializace);
        XMLUtils.booleanToElementText(element.addElement("jenPlatne"), jenPlatneObory);
    }

    /**
     * Reads the inherited state first. The three text criteria are then overwritten outright,
     * while the flag keeps its current value when the stored text can't be parsed as a boolean.
     */
    @Override
    public void loadFromElement(final Element element)
    {
        super.loadFromElement(element);
        cisloOboru = elementTextToStringProc(element.element("cisloOboru"));
        nazevOboru = elementTextToStringProc(element.element("nazevOboru"));
        cisloSpecializace = elementTextToStringProc(element.element("cisloSpecializace"));
        Boolean b = elementTextToBoolean(element.element("jenPlatne"));
        if (b != null)
            jenPlatneObory = b;
    }

    /**
     * Requires the same runtime class, then the inherited criteria via super.equals, then this
     * class's four fields; a null field equals only null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        OborSearchBean that = (OborSearchBean) o;

        if (jenPlatneObory != that.jenPlatneObory)
        {
            return false;
        }
        if (cisloOboru != null ? !cisloOboru.equals(that.cisloOboru) : that.cisloOboru != null)
        {
            return false;
        }
        if (cisloSpecializace != null ? !cisloSpecializace.equals(that.cisloSpecializace) :
                that.cisloSpecializace != null)
        {
            return false;
        }
        if (nazevOboru != null ? !nazevOboru.equals(that.nazevOboru) : that.nazevOboru != null)
        {
            return false;
        }

        return true;
    }

    /**
     * Continues the superclass hash with the 31-multiplier fold over the same four fields that
     * equals compares.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (cisloOboru != null ? cisloOboru.hashCode() : 0);
        result = 31 * result + (nazevOboru != null ? nazevOboru.hashCode() : 0);
        result = 31 * result + (cisloSpecializace != null ? cisloSpecializace.hashCode() : 0);
        result = 31 * result + (jenPlatneObory ? 1 : 0);
        return result;
    }

}
