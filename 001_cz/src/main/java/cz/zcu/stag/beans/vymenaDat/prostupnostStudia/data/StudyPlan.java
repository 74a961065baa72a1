package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for StudyPlan complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StudyPlan", namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd", propOrder = { "name",
        "creditBasedStudyPlan", "version", "language" })
public class StudyPlan {

    // With FIELD access, unmarshalling sets these lists directly and leaves any list null whose
    // element is absent. propOrder fixes output as all name entries, then creditBasedStudyPlan,
    // then version, then language.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> name;
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> creditBasedStudyPlan;
    // This is a single plain string, unlike its list-valued neighbours. Null omits it. Its
    // position between creditBasedStudyPlan and language comes from propOrder.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected String version;
    // This is a repeated element like name. Entries are written after version, in list order.
    @XmlElement(namespace = "https://is-stag.zcu.cz/xsd/prostupnost_studia/XML_datovy_vymenny_format_v2.1.xsd")
    protected List<LangAttr> language;

    /**
     * Gets the value of the name property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
     * is why there is not a <CODE>set</CODE> method for the name property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getName().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LangAttr }
     * 
     */
    public List<LangAttr> getName() {
        // The list is created on first access, so callers never get null. An empty list writes no
        // name elements, the same as an absent one.
        if (name == null) {
            name = new ArrayList<LangAttr>();
        }
        return name;
    }

    /**
     * Gets the value of the creditBasedStudyPlan property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
     * is why there is not a <CODE>set</CODE> method for the creditBasedStudyPlan property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCreditBasedStudyPlan().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LangAttr }
     * 
     */
    public List<LangAttr> getCreditBasedStudyPlan() {
        // Same lazy creation. The returned list is live, and additions go straight into the
        // marshalled output.
        if (creditBasedStudyPlan == null) {
            creditBasedStudyPlan = new ArrayList<LangAttr>();
        }
        return creditBasedStudyPlan;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the language property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
     * is why there is not a <CODE>set</CODE> method for the language property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLanguage().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LangAttr }
     * 
     */
    public List<LangAttr> getLanguage() {
        // Same lazy creation as name. There is no setter, so callers change the list only through
        // this reference.
        if (language == null) {
            language = new ArrayList<LangAttr>();
        }
        return language;
    }

}
