package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PreviousEducation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreviousEducation", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = { "previousEducation",
        "applyingFrom", "highSchoolGraduation" })
@XmlSeeAlso(value = { Application.PreviousEducation.class })
public class PreviousEducation {

    // With FIELD access, JAXB writes these fields directly when unmarshalling and never calls the
    // getters. A list whose element is absent therefore stays null until its getter runs. Every
    // element must carry the shared schema namespace to bind. @XmlSeeAlso also adds
    // Application.PreviousEducation to any JAXB context built from this class.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> previousEducation;
    // Each LangAttr entry becomes one repeated applyingFrom element, written in list order after
    // all previousEducation entries, as propOrder requires.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> applyingFrom;
    // This is a single optional element. Null means it is left out when marshalling.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected HighSchoolGraduation highSchoolGraduation;

    /**
     * Gets the value of the previousEducation property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
     * is why there is not a <CODE>set</CODE> method for the previousEducation property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPreviousEducation().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LangAttr }
     * 
     */
    public List<LangAttr> getPreviousEducation() {
        // The list is created on first access, so callers never get null. An empty list still
        // marshals to no elements, so absent and empty cannot be told apart in the XML.
        if (previousEducation == null) {
            previousEducation = new ArrayList<LangAttr>();
        }
        return previousEducation;
    }

    /**
     * Gets the value of the applyingFrom property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
     * is why there is not a <CODE>set</CODE> method for the applyingFrom property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getApplyingFrom().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LangAttr }
     * 
     */
    public List<LangAttr> getApplyingFrom() {
        // Same lazy creation as previousEducation. The returned list is the stored one, not a
        // copy.
        if (applyingFrom == null) {
            applyingFrom = new ArrayList<LangAttr>();
        }
        return applyingFrom;
    }

    /**
     * Gets the value of the highSchoolGraduation property.
     * 
     * @return possible object is {@link HighSchoolGraduation }
     * 
     */
    public HighSchoolGraduation getHighSchoolGraduation() {
        return highSchoolGraduation;
    }

    /**
     * Sets the value of the highSchoolGraduation property.
     * 
     * @param value
     *            allowed object is {@link HighSchoolGraduation }
     * 
     */
    public void setHighSchoolGraduation(HighSchoolGraduation value) {
        this.highSchoolGraduation = value;
    }

}
