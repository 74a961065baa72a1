package eu.belrivio.v6.pellefen.api.iias.endpoints;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MobilitySpecification complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MobilitySpecification", propOrder = { "sendingHeiId", "sendingOunitId", "sendingContact", "receivingHeiId", "receivingOunitId", "receivingContact", "receivingAcademicYearId", "mobilitiesPerYear", "recommendedLanguageSkill", "subjectArea", "otherInfoTerms" })
@XmlSeeAlso({ StudentMobilitySpecification.class, StaffMobilitySpecification.class })
public abstract class MobilitySpecification {

    @XmlElement(name = "sending-hei-id", required = true)
    protected String sendingHeiId;
    @XmlElement(name = "sending-ounit-id")
    protected String sendingOunitId;
    @XmlElement(name = "sending-contact")
    protected List<Contact> sendingContact;
    @XmlElement(name = "receiving-hei-id", required = true)
    protected String receivingHeiId;
    @XmlElement(name = "receiving-ounit-id")
    protected String receivingOunitId;
    @XmlElement(name = "receiving-contact")
    protected List<Contact> receivingContact;
    @XmlElement(name = "receiving-academic-year-id")
    protected List<String> receivingAcademicYearId;
    @XmlElement(name = "mobilities-per-year")
    protected BigInteger mobilitiesPerYear;
    @XmlElement(name = "recommended-language-skill")
    protected List<MobilitySpecification.RecommendedLanguageSkill> recommendedLanguageSkill;
    @XmlElement(name = "subject-area")
    protected List<SubjectArea> subjectArea;
    @XmlElement(name = "other-info-terms")
    protected String otherInfoTerms;

    /**
     * Gets the value of the sendingHeiId property.
     * 
     * @return possible object is {@link String }
     */
    public String getSendingHeiId() {
        return sendingHeiId;
    }

    /**
     * Sets the value of the sendingHeiId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setSendingHeiId(String value) {
        this.sendingHeiId = value;
    }

    /**
     * Gets the value of the sendingOunitId property.
     * 
     * @return possible object is {@link String }
     */
    public String getSendingOunitId() {
        return sendingOunitId;
    }

    /**
     * Sets the value of the sendingOunitId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setSendingOunitId(String value) {
        this.sendingOunitId = value;
    }

    /**
     * Gets the value of the sendingContact property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sendingContact property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Contact }
     */
    public List<Contact> getSendingContact() {
        if (sendingContact == null) {
            sendingContact = new ArrayList<Contact>();
        }
        return this.sendingContact;
    }

    /**
     * Gets the value of the receivingHeiId property.
     * 
     * @return possible object is {@link String }
     */
    public String getReceivingHeiId() {
        return receivingHeiId;
    }

    /**
     * Sets the value of the receivingHeiId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setReceivingHeiId(String value) {
        this.receivingHeiId = value;
    }

    /**
     * Gets the value of the receivingOunitId property.
     * 
     * @return possible object is {@link String }
     */
    public String getReceivingOunitId() {
        return receivingOunitId;
    }

    /**
     * Sets the value of the receivingOunitId property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setReceivingOunitId(String value) {
        this.receivingOunitId = value;
    }

    /**
     * Gets the value of the receivingContact property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the receivingContact property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Contact }
     */
    public List<Contact> getReceivingContact() {
        if (receivingContact == null) {
            receivingContact = new ArrayList<Contact>();
        }
        return this.receivingContact;
    }

    /**
     * Gets the value of the receivingAcademicYearId property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the receivingAcademicYearId property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getReceivingAcademicYearId() {
        if (receivingAcademicYearId == null) {
            receivingAcademicYearId = new ArrayList<String>();
        }
        return this.receivingAcademicYearId;
    }

    /**
     * Gets the value of the mobilitiesPerYear property.
     * 
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getMobilitiesPerYear() {
        return mobilitiesPerYear;
    }

    /**
     * Sets the value of the mobilitiesPerYear property.
     * 
     * @param value allowed object is {@link BigInteger }
     */
    public void setMobilitiesPerYear(BigInteger value) {
        this.mobilitiesPerYear = value;
    }

    /**
     * Gets the value of the recommendedLanguageSkill property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recommendedLanguageSkill property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link MobilitySpecification.RecommendedLanguageSkill }
     */
    public List<MobilitySpecification.RecommendedLanguageSkill> getRecommendedLanguageSkill() {
        if (recommendedLanguageSkill == null) {
            recommendedLanguageSkill = new ArrayList<MobilitySpecification.RecommendedLanguageSkill>();
        }
        return this.recommendedLanguageSkill;
    }

    /**
     * Gets the value of the subjectArea property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subjectArea property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SubjectArea }
     */
    public List<SubjectArea> getSubjectArea() {
        if (subjectArea == null) {
            subjectArea = new ArrayList<SubjectArea>();
        }
        return this.subjectArea;
    }

    /**
     * Gets the value of the otherInfoTerms property.
     * 
     * @return possible object is {@link String }
     */
    public String getOtherInfoTerms() {
        return otherInfoTerms;
    }

    /**
     * Sets the value of the otherInfoTerms property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setOtherInfoTerms(String value) {
        this.otherInfoTerms = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "language", "cefrLevel" })
    public static class RecommendedLanguageSkill {

        @XmlElement(name = "language", required = true)
        protected String language;
        @XmlElement(name = "cefr-level")
        protected String cefrLevel;

        /**
         * Gets the value of the language property.
         * 
         * @return possible object is {@link String }
         */
        public String getLanguage() {
            return language;
        }

        /**
         * Sets the value of the language property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setLanguage(String value) {
            this.language = value;
        }

        /**
         * Gets the value of the cefrLevel property.
         * 
         * @return possible object is {@link String }
         */
        public String getCefrLevel() {
            return cefrLevel;
        }

        /**
         * Sets the value of the cefrLevel property.
         * 
         * @param value allowed object is {@link String }
         */
        public void setCefrLevel(String value) {
            this.cefrLevel = value;
        }

    }

}
