/*
 * Wraps one imported QRamHodnotaBean value as the QRAMHodnota root element. With no getter or
 * setter, the value comes in only through the constructor, and field access still lets JAXB read
 * and write it.
 */
package cz.zcu.stag.services.types.predmety.qram;

import cz.zcu.stag.beans.qram.QRamHodnotaBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "QRAMHodnota",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRAMHodnotaType")
public class WSQRAMHodnotaBean
{
	protected QRamHodnotaBean qramHodnota;

	public WSQRAMHodnotaBean()
	{
	}

	public WSQRAMHodnotaBean(QRamHodnotaBean qramHodnota)
	{
		this.qramHodnota = qramHodnota;
	}
}
