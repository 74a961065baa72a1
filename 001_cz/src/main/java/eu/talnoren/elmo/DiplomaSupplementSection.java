package eu.talnoren.elmo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DiplomaSupplementSection complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiplomaSupplementSection", propOrder = { "content", "section" })
public class DiplomaSupplementSection implements Serializable {

	protected List<DiplomaSupplementSection.Content> content;
	protected List<DiplomaSupplementSection> section;

	/**
	 * Gets the value of the content property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the content property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DiplomaSupplementSection.Content }
	 */
	public List<DiplomaSupplementSection.Content> getContent() {
		if (content == null) {
			content = new ArrayList<DiplomaSupplementSection.Content>();
		}
		return this.content;
	}

	/**
	 * Gets the value of the section property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the section property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DiplomaSupplementSection }
	 */
	public List<DiplomaSupplementSection> getSection() {
		if (section == null) {
			section = new ArrayList<DiplomaSupplementSection>();
		}
		return this.section;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Content implements Serializable {

	}

}
