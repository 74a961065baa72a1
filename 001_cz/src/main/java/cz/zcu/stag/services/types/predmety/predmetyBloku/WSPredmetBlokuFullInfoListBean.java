package cz.zcu.stag.services.types.predmety.predmetyBloku;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the response. The list has no wrapper element, so each entry appears as a
 * repeated predmetBlokuFullInfo element directly under the root.
 */
@XmlRootElement(name = "predmetyBlokuFullInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyBlokuFullInfoType")
public class WSPredmetBlokuFullInfoListBean {
    /**
     * Never created here, so it stays null until a constructor or setter assigns it or entries are
     * unmarshalled.
     */
    protected List<WSPredmetBlokuFullInfoBean> predmetBlokuFullInfo;

    /**
     * Default constructor.
     */
    public WSPredmetBlokuFullInfoListBean() {
    }

    /**
     * Constructor.
     *
     * @param predmetBlokuFullInfo List of the wrapped elements.
     */
    public WSPredmetBlokuFullInfoListBean(List<WSPredmetBlokuFullInfoBean> predmetBlokuFullInfo) {
        // Stores the caller's list itself, not a copy, so later changes to it show up here. JAXB
        // still needs the no-argument constructor above to create instances.
        this.predmetBlokuFullInfo = predmetBlokuFullInfo;
    }

    /**
     * Gets the value of the predmetBlokuFullInfo property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot.
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WSPredmetBlokuFullInfoBean }
     */
    public List<WSPredmetBlokuFullInfoBean> getPredmetBlokuFullInfo() {
        // Returns null if no list was ever assigned.
        return this.predmetBlokuFullInfo;
    }

    /**
     * Sets the value of the predmetBlokuFullInfo property.
     *
     * @param predmetBlokuFullInfo allowed object is {@link List }
     */
    public void setPredmetBlokuFullInfo(List<WSPredmetBlokuFullInfoBean> predmetBlokuFullInfo) {
        this.predmetBlokuFullInfo = predmetBlokuFullInfo;
    }

    /**
     * Each entry is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "WSPredmetBlokuFullInfoListBean{" +
                "predmetBlokuFullInfo=" + predmetBlokuFullInfo +
                '}';
    }
}
