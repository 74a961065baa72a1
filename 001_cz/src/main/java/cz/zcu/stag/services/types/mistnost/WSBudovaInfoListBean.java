/*
 * Root element budovy wraps a list of building records. There is no wrapper annotation, so each
 * entry is written as a repeated items element.
 */
package cz.zcu.stag.services.types.mistnost;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "budovy", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "budovyType")
@Getter
@Setter
public class WSBudovaInfoListBean {

	/**
	 * JAXB needs this no-argument constructor to unmarshal.
	 */
	public WSBudovaInfoListBean() {
	}
	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public WSBudovaInfoListBean(List<WSBudovaInfoBean> items) {
		this.items = items;
	}
	
    private List<WSBudovaInfoBean> items;
}
