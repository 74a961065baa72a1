/*
 * Holds the statistics lines of one rizeniStatistikaSPredmety XML document in the stag-ws
 * namespace, which JAXB reads into or writes from this bean.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rizeniStatistikaSPredmety", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rizeniStatistikaSPredmetyType")
public class WSRizeniStatistikaSPredmety {

	/**
	 * With field access and no element annotation, each entry maps to a repeated
	 * rizeniStatistikaLine element, and a null list writes no elements.
	 */
	private List<WSRizeniStatistikaLineSPredmety> rizeniStatistikaLine;

	public List<WSRizeniStatistikaLineSPredmety> getRizeniStatistikaLine() {
		return rizeniStatistikaLine;
	}

	public void setRizeniStatistikaLine(List<WSRizeniStatistikaLineSPredmety> rizeniStatistikaLine) {
		this.rizeniStatistikaLine = rizeniStatistikaLine;
	}
}
