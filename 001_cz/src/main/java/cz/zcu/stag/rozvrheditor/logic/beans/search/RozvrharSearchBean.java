/*
 * Holds search criteria for schedulers: a username pattern and a faculty pattern, each starting at
 * "%". equals and hashCode compare both fields null-safely, getNazevVyhledavani builds the label
 * shown for the search, and saveToElement and loadFromElement store and restore both fields as
 * dom4j child elements named username and fakulta.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Vyhledavani rozvrharu (uzivatelu IS/STAG) podle uzivatelskeho jmena a fakulty.
 */
public class RozvrharSearchBean implements RozvrhSearchBean {
    /**
     * Hodnoty jsou vzory pro LIKE, "%" znamena libovolnou hodnotu.
     */
    protected String username = "%";

    /**
     * Follows the same pattern rules as username.
     */
    protected String fakulta = "%";

    public RozvrharSearchBean() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    /**
     * Two beans are equal when both patterns are equal; a null pattern equals only null. The
     * getClass test keeps subclass instances unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RozvrharSearchBean that = (RozvrharSearchBean) o;

        if (username != null ? !username.equals(that.username) : that.username != null) return false;
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the 31 multiplier, with null counting as 0, which matches
        // equals.
        int result = username != null ? username.hashCode() : 0;
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RozvrharSearchBean{" +
                "username='" + username + '\'' +
                ", fakulta='" + fakulta + '\'' +
                '}';
    }

    /**
     * Joins the criteria that isEmptySearch does not treat as empty, using attachDelimited. When
     * both count as empty, s stays empty and the label is "Všichni".
     */
    public String getNazevVyhledavani() {
        StringBuilder s = new StringBuilder();
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(username) ? "" : "Už. jméno: " + username);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
        if (s.length() == 0) {
            s.append("Všichni");
        }
        return s.toString();
    }

    /**
     * Writes username and then fakulta as new child elements of the given element.
     */
    public void saveToElement(Element element) {
        XMLUtils.stringToElementText(element.addElement("username"), username);
        XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
    }

    public void loadFromElement(Element element) {
        // element() returns null when a child is absent, so loading relies on
        // elementTextToStringProc to handle that case.
        username = XMLUtils.elementTextToStringProc(element.element("username"));
        fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
    }
}
