/*
 * Wraps block info beans as the blokInfoList root element, so JAXB reads or writes them as one XML
 * document.
 */
package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "blokInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlType(name = "blokInfoListType")
@XmlAccessorType(XmlAccessType.FIELD)
public class WSBlokInfoListBean {
	
	/**
	 * Each entry becomes one repeated blokInfo element; the getter returns this same list, not a
	 * copy.
	 */
	private List<WSBlokInfoBean> blokInfo;

	public List<WSBlokInfoBean> getBlokInfo() {
		return blokInfo;
	}

	public void setBlokInfo(List<WSBlokInfoBean> blokInfo) {
		this.blokInfo = blokInfo;
	}
}
