/*
 * Root element QRAMHodnotaList holding wrapped values, with each list item written as a repeated
 * qramHodnota element.
 */
package cz.zcu.stag.services.types.predmety.qram;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
		name = "QRAMHodnotaList",
		namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRAMHodnotaListType")
public class WSQRAMHodnotaListBean
{
	protected List<WSQRAMHodnotaBean> qramHodnota;

	public WSQRAMHodnotaListBean()
	{
	}

	/**
	 * Keeps the given list itself, so the caller can build it first and pass it in; when reading
	 * XML, JAXB uses the no-argument constructor and fills the field instead.
	 */
	public WSQRAMHodnotaListBean(List<WSQRAMHodnotaBean> qramHodnota)
	{
		this.qramHodnota = qramHodnota;
	}

	public List<WSQRAMHodnotaBean> getQramHodnota()
	{
		return qramHodnota;
	}

	public void setQramHodnota(List<WSQRAMHodnotaBean> qramHodnota)
	{
		this.qramHodnota = qramHodnota;
	}
}
