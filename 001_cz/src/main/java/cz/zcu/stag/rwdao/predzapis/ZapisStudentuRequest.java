/*
 * Defines a JAXB root element that pairs one PortalZapPredm with a PortalZapRoakListObaleny. Field
 * access means the two private fields are marshalled directly, not through the getters. The class
 * is also Serializable.
 */
package cz.zcu.stag.rwdao.predzapis;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "zapisStudentuRequest", namespace = "http://predzapis-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zapisStudentuRequestType")
public class ZapisStudentuRequest implements Serializable {

    private static final long serialVersionUID = -8715408088977870738L;

    private PortalZapPredm zapisPredmetInfo;
    
    private PortalZapRoakListObaleny zapisPredmetRoakceInfoList;

    /**
     * JAXB needs this no-argument constructor to create the object before it fills the fields
     * during unmarshalling.
     */
    public ZapisStudentuRequest() {
		super();
	}

    
	public ZapisStudentuRequest(PortalZapPredm zapisPredmetInfo,
			PortalZapRoakListObaleny zapisPredmetRoakceInfoList) {
		super();
		this.zapisPredmetInfo = zapisPredmetInfo;
		this.zapisPredmetRoakceInfoList = zapisPredmetRoakceInfoList;
	}

	public PortalZapPredm getZapisPredmetInfo() {
		return zapisPredmetInfo;
	}

	public void setZapisPredmetInfo(PortalZapPredm zapisPredmetInfo) {
		this.zapisPredmetInfo = zapisPredmetInfo;
	}

	public PortalZapRoakListObaleny getZapisPredmetRoakceInfoList() {
		return zapisPredmetRoakceInfoList;
	}

	public void setZapisPredmetRoakceInfoList(PortalZapRoakListObaleny zapisPredmetRoakceInfoList) {
		this.zapisPredmetRoakceInfoList = zapisPredmetRoakceInfoList;
	}
	
    @Override
    public String toString() {
        // Builds the text from the toString output of both fields. A null field appears as "null".
        return "ZapisStudentuRequest{" +
                "zapisPredmetInfo=" + zapisPredmetInfo +
                ", zapisPredmetRoakceInfoList=" + zapisPredmetRoakceInfoList +
                '}';
    }
}
