package cz.zcu.stag.services.types.predmety.predmetyBloku;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Entries appear as repeated predmetBloku elements directly under this root, with no wrapper
 * element.
 */
@XmlRootElement(name = "predmetyBloku", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyBlokuType")
public class WSPredmetBlokuListBean {
    /**
     * Never initialized here, so the getter returns null until the setter runs or an entry is
     * unmarshalled.
     */
    protected List<WSPredmetBlokuBean> predmetBloku;

    /**
     * Gets the value of the predmetBloku property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot.
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WSPredmetBlokuBean}
     */
    public List<WSPredmetBlokuBean> getPredmetBloku() {
        return this.predmetBloku;
    }

    /**
     * Sets the value of the predmetBloku property.
     *
     * @param predmetBloku the list of subjects
     */
    public void setPredmetBloku(List<WSPredmetBlokuBean> predmetBloku) {
        // Keeps the given reference, and no copy is made.
        this.predmetBloku = predmetBloku;
    }
}
