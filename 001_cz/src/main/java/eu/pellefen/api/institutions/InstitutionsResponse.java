package eu.pellefen.api.institutions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hei" })
@XmlRootElement(name = "institutions-response")
public class InstitutionsResponse implements Serializable {

	protected List<InstitutionsResponse.Hei> hei;

	/**
	 * Gets the value of the hei property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the hei property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link InstitutionsResponse.Hei }
	 */
	public List<InstitutionsResponse.Hei> getHei() {
		if (hei == null) {
			hei = new ArrayList<InstitutionsResponse.Hei>();
		}
		return this.hei;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Hei implements Serializable {

	}

}
