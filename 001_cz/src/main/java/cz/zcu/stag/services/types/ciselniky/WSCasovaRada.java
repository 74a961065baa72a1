/*
 * Wraps a list of time-series items as the casovaRada root element in the stag-ws namespace, and
 * JAXB binds the private field directly.
 */
package cz.zcu.stag.services.types.ciselniky;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * WS Data Transfer Object - reprezentace časové řady v číselníku;
 *
 */
@XmlRootElement(name = "casovaRada", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "casovaRadaType")
public class WSCasovaRada {

    /**
     * Null after the no-argument constructor; a list passed to the constructor or setter is stored
     * as given, not copied.
     */
    private List<WSCasovaRadaItem> casovaRadaItem;

    public WSCasovaRada() {
    }

    public WSCasovaRada(List<WSCasovaRadaItem> casovaRadaItem) {
        this.casovaRadaItem = casovaRadaItem;
    }

    /**
     * Returns the stored reference, so changes a caller makes to the list show up in the
     * marshalled output.
     */
    public List<WSCasovaRadaItem> getCasovaRadaItem() {
        return casovaRadaItem;
    }

    public void setCasovaRadaItem(List<WSCasovaRadaItem> casovaRadaItem) {
        this.casovaRadaItem = casovaRadaItem;
    }
}
