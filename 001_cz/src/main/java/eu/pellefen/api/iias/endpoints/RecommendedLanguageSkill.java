package eu.pellefen.api.iias.endpoints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "language", "cefrLevel", "subjectArea" })
public class RecommendedLanguageSkill implements Serializable {

	@XmlElement(name = "language", required = true)
	protected String language;
	@XmlElement(name = "cefr-level")
	protected String cefrLevel;
	@XmlElement(name = "subject-area")
	protected SubjectArea subjectArea;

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

	/**
	 * Gets the value of the subjectArea property.
	 * 
	 * @return possible object is {@link SubjectArea }
	 */
	public SubjectArea getSubjectArea() {
		return subjectArea;
	}

	/**
	 * Sets the value of the subjectArea property.
	 * 
	 * @param value allowed object is {@link SubjectArea }
	 */
	public void setSubjectArea(SubjectArea value) {
		this.subjectArea = value;
	}

}
