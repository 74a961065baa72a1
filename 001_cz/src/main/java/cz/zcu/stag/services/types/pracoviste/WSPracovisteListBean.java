/*
 * JAXB wrapper carrying a list of workplaces as one document.
 */
package cz.zcu.stag.services.types.pracoviste;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "pracovisteListBean", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pracovisteListType")
public class WSPracovisteListBean {

    /**
     * With field access and no annotation, each item is written as a repeated pracoviste element;
     * a null list writes none.
     */
    private List<WSPracovisteBean> pracoviste;

    public List<WSPracovisteBean> getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(List<WSPracovisteBean> pracoviste) {
        this.pracoviste = pracoviste;
    }
}
