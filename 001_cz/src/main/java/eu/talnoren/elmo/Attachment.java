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
@XmlType(name = "", propOrder = { "identifier" })
public class Attachment implements Serializable {

	protected List<Attachment.Identifier> identifier;

	/**
	 * Gets the value of the identifier property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the identifier property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Attachment.Identifier }
	 */
	public List<Attachment.Identifier> getIdentifier() {
		if (identifier == null) {
			identifier = new ArrayList<Attachment.Identifier>();
		}
		return this.identifier;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Identifier implements Serializable {

	}

}
