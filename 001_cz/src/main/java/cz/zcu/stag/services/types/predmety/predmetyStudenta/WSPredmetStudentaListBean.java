/*
 * Root element predmetyStudenta in the stag-ws namespace, wrapping a list of student subject rows;
 * each list item becomes a repeated predmetStudenta element.
 */
package cz.zcu.stag.services.types.predmety.predmetyStudenta;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "predmetyStudenta",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyStudentaType")

public class WSPredmetStudentaListBean
{
	protected List<WSPredmetStudentaBean> predmetStudenta;


	public WSPredmetStudentaListBean()
	{
	}

	public List<WSPredmetStudentaBean> getPredmetStudenta() { return predmetStudenta; }

	/**
	 * Keeps the caller's list itself, not a copy, and a null list writes no item elements.
	 */
	public void setPredmetStudenta(List<WSPredmetStudentaBean> predmetStudenta) { this.predmetStudenta = predmetStudenta; }
}
