/*
 * Root element predmetyUcitele in the stag-ws namespace, holding teacher subject rows as one
 * repeated predmetUcitele element per list item.
 */
package cz.zcu.stag.services.types.predmety.predmetyUcitele;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "predmetyUcitele",
        namespace = "http://stag-ws.zcu.cz/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyUciteleType")
public class WSPredmetUciteleListBean
{
	protected List<WSPredmetUciteleBean> predmetUcitele;


	public WSPredmetUciteleListBean()
	{
	}

	public List<WSPredmetUciteleBean> getPredmetUcitele() { return predmetUcitele; }

	/**
	 * Stores the given list as is, so the caller and this bean share it, and null leaves no item
	 * elements.
	 */
	public void setPredmetUcitele(List<WSPredmetUciteleBean> predmetUcitele)
	{
		this.predmetUcitele = predmetUcitele;
	}
}
