/*
 * Gives a PortalZapRoakList a named XML root, zapisPredmetRoakceInfoList, so JAXB can marshal or
 * unmarshal it as a standalone document.
 */
package cz.zcu.stag.predzapis;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Trida obalujici seznam {@link PortalZapRoakList} pro JAXB
 */
@XmlRootElement(name = "zapisPredmetRoakceInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zapisPredmetRoakceInfoListType")
public class PortalZapRoakListObaleny {

	/**
	 * With field access, JAXB names the single child element after this field,
	 * zapisPredmetRoakceInfo, so renaming the field changes the XML.
	 */
	private PortalZapRoakList zapisPredmetRoakceInfo;

	public PortalZapRoakListObaleny() {
	}

	public PortalZapRoakListObaleny(PortalZapRoakList zapisPredmetRoakceInfo) {
		super();
		this.zapisPredmetRoakceInfo = zapisPredmetRoakceInfo;
	}

	public PortalZapRoakList getZapisPredmetRoakceInfo() {
		return zapisPredmetRoakceInfo;
	}

	public void setZapisPredmetRoakceInfo(PortalZapRoakList zapisPredmetRoakceInfo) {
		this.zapisPredmetRoakceInfo = zapisPredmetRoakceInfo;
	}
}
