/*
 * Wraps WSKombinaceInfoBean entries as the kombinaceInfoList root element, each carrying the
 * required ids, name, abbreviation and validity year that bean declares.
 */
package cz.zcu.stag.services.types.programy;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "kombinaceInfoList", namespace = "http://stag-ws.zcu.cz/")
@XmlType(name = "kombinaceInfoListType")
@XmlAccessorType(XmlAccessType.FIELD)
public class WSKombinaceInfoListBean {

	/**
	 * Field access binds this list directly, one kombinaceInfo element per entry; the setter keeps
	 * the caller's list reference.
	 */
	private List<WSKombinaceInfoBean> kombinaceInfo;

	public List<WSKombinaceInfoBean> getKombinaceInfo() {
		return kombinaceInfo;
	}

	public void setKombinaceInfo(List<WSKombinaceInfoBean> kombinaceInfo) {
		this.kombinaceInfo = kombinaceInfo;
	}
}
