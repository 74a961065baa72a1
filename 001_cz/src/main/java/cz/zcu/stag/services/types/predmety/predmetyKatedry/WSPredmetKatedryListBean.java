package cz.zcu.stag.services.types.predmety.predmetyKatedry;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Entries appear as repeated predmetKatedry elements directly under this root. The implicit
 * no-argument constructor is what JAXB uses.
 */
@XmlRootElement(name = "predmetyKatedry", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyKatedryType")
public class WSPredmetKatedryListBean {
    /**
     * Null until assigned or unmarshalled. The setter keeps the given reference without copying
     * it.
     */
    protected List<WSPredmetKatedryBean> predmetKatedry;

    /**
     * Gets the value of the predmetKatedry property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WSPredmetKatedryBean}
     */
    public List<WSPredmetKatedryBean> getPredmetKatedry() {
        return this.predmetKatedry;
    }

    /**
     * Sets the value of the predmetKatedry property.
     *
     * @param predmetKatedry the list of subjects
     */
    public void setPredmetKatedry(List<WSPredmetKatedryBean> predmetKatedry) {
        this.predmetKatedry = predmetKatedry;
    }
}
