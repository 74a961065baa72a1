/*
 * Adds a plan-version criterion on top of the field-of-study search. It is appended to the label,
 * XML, equality and hash after everything the superclass handles.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

import static cz.zcu.stag.rozvrheditor.utils.StringUtils.isEmptySearch;
import static cz.zcu.stag.rozvrheditor.utils.XMLUtils.elementTextToStringProc;

public class PlanSearchBean extends OborSearchBean implements RozvrhSearchBean
{
    /**
     * Unlike the inherited text criteria, this field starts as null rather than "%"; the
     * null-aware checks in equals and hashCode cover that case.
     */
    private String verzePlanu;

    public String getVerzePlanu()
    {
        return verzePlanu;
    }

    public void setVerzePlanu(String verzePlanu)
    {
        this.verzePlanu = verzePlanu;
    }

    /**
     * The version part comes last in the label, after all program and field parts.
     */
    @Override
    protected StringBuilder getInternalNazevVyhledavani()
    {
        StringBuilder s = super.getInternalNazevVyhledavani();
        StringUtils.attachDelimited(s, isEmptySearch(verzePlanu) ? "" : "Verze: " + verzePlanu);
        return s;
    }

    @Override
    public void saveToElement(final Element element)
    {
        super.saveToElement(element);
        XMLUtils.stringToElementText(element.addElement("verzePlanu"), verzePlanu);
    }

    /**
     * super must run first so the same element yields the inherited criteria; the version is then
     * overwritten from the "verzePlanu" child.
     */
    @Override
    public void loadFromElement(final Element element)
    {
        super.loadFromElement(element);
        verzePlanu = elementTextToStringProc(element.element("verzePlanu"));
    }

    @Override
    public String toString()
    {
        return "PlanSearchBean{ " + super.toString() +
                ", verzePlanu='" + verzePlanu + '\'' +
                '}';
    }

    @Override
    public boolean equals(final Object o)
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

        final PlanSearchBean that = (PlanSearchBean) o;

        if (verzePlanu != null ? !verzePlanu.equals(that.verzePlanu) : that.verzePlanu != null)
        {
            return false;
        }

        return true;
    }

    /**
     * Extends the superclass hash by the version, with null contributing 0.
     */
    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (verzePlanu != null ? verzePlanu.hashCode() : 0);
        return result;
    }

}
