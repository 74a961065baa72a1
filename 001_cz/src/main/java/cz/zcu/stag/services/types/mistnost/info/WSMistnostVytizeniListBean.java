/*
 * Root element mistnostiVytizeni, in the same namespace as the other root types, writes each usage
 * record as a repeated mistnostVytizeni element. A null list gives an empty root.
 */
package cz.zcu.stag.services.types.mistnost.info;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "mistnostiVytizeni", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mistnostiVytizeniType")
@Getter
@Setter
public class WSMistnostVytizeniListBean {
	private List<WSMistnostVytizeniBean> mistnostVytizeni;
}
