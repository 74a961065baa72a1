/*
 * Root element mistnosti holds room records, each written as a repeated mistnostInfo element. If
 * the list is left null, the root is written with no children.
 */
package cz.zcu.stag.services.types.mistnost.info;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "mistnosti", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mistnostiType")
@Getter
@Setter
public class WSMistnostInfoListBean {
	private List<WSMistnostInfoBean> mistnostInfo;
}
