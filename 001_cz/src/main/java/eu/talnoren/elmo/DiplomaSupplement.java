package eu.talnoren.elmo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "section" })
public class DiplomaSupplement implements Serializable {

	protected List<DiplomaSupplementSection> section;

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

}
