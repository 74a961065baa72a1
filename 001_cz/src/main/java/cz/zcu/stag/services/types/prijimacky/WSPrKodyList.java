/*
 * Root element prKodyList holding code rows, with each list item written as a repeated kod
 * element; an empty or null list gives an empty root.
 */
package cz.zcu.stag.services.types.prijimacky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "prKodyList",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prKodyListType")

public class WSPrKodyList
{
	private List<WSPrKody> kod;

	public WSPrKodyList()
	{
	}

	public List<WSPrKody> getKod() { return kod; }

	/**
	 * Stores the caller's list without copying it.
	 */
	public void setKod(List<WSPrKody> kod) { this.kod = kod; }

}
