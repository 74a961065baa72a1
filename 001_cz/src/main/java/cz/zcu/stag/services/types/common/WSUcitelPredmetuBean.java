/*
 * Extends the shared teacher bean with two strings, vazbaNaPredmet and typAkce, and is marshalled
 * as the ucitelPredmetu element. It has no ResultSet loader, so it is filled through the setters.
 */
package cz.zcu.stag.services.types.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelPredmetu", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelPredmetuType")
public class WSUcitelPredmetuBean
        extends WSUcitelBean {

    protected String vazbaNaPredmet;
    protected String typAkce;

    public String getVazbaNaPredmet() {
        return vazbaNaPredmet;
    }

    public void setVazbaNaPredmet(String vazbaNaPredmet) {
        this.vazbaNaPredmet = vazbaNaPredmet;
    }

    public String getTypAkce() {
        return typAkce;
    }

    public void setTypAkce(String typAkce) {
        this.typAkce = typAkce;
    }


    /**
     * Of its own fields, only vazbaNaPredmet is printed, followed by the superclass's string.
     */
    @Override
    public String toString() {
        return "WSUcitelPredmetuBean{" +
                "vazbaNaPredmet='" + vazbaNaPredmet + '\'' +
                "} " + super.toString();
    }
}
