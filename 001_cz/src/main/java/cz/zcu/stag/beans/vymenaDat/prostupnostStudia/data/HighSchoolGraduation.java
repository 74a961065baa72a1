/*
 * Holds a secondary-school graduation record for the exchange format as a JAXB-bound object.
 * School name and field of study are repeatable language-variant lists whose items also carry an
 * izo or id attribute, reached through getters that create the lists lazily. Town, country and
 * year are single optional strings with plain setters.
 */
package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HighSchoolGraduation", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = {
    "name",
    "fieldOfStudy",
    "town",
    "country",
    "graduationYear"
})
public class HighSchoolGraduation {

    // Each IzoLangAttr writes one name element carrying its izo attribute; getName creates the
    // list empty on first use.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<IzoLangAttr> name;
    // IdLangAttr items add an id attribute to each fieldOfStudy element, written in list order.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<IdLangAttr> fieldOfStudy;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String town;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String country;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String graduationYear;

    public List<IzoLangAttr> getName() {
        if (name == null) {
            name = new ArrayList<IzoLangAttr>();
        }
        return this.name;
    }

    public List<IdLangAttr> getFieldOfStudy() {
        if (fieldOfStudy == null) {
            fieldOfStudy = new ArrayList<IdLangAttr>();
        }
        return this.fieldOfStudy;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String value) {
        this.town = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    // Year is kept as text, so nothing checks that it is numeric.
    public String getGraduationYear() {
        return graduationYear;
    }

    public void setGraduationYear(String value) {
        this.graduationYear = value;
    }

}
