/*
 * Extends the shared teacher bean with podilNaVyuce and can be built from a RozvrhovaAkceUcitel;
 * it is marshalled as ucitelRozvrhoveAkce.
 */
package cz.zcu.stag.services.types.common;

import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelRozvrhoveAkce", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelRozvrhoveAkceType")
public class WSUcitelRoakceBean
        extends WSUcitelBean {

    protected Integer podilNaVyuce;

    /**
     * JAXB needs this no-argument constructor to create instances when unmarshalling.
     */
    public WSUcitelRoakceBean() {
    }

    /**
     * Passes the source to the WSUcitelBean constructor for the inherited fields, then copies
     * podilNaVyuce. A null source ends in NullPointerException, here if not already in the
     * superclass.
     */
    public WSUcitelRoakceBean(RozvrhovaAkceUcitel source) {
        super(source);
        this.podilNaVyuce = source.getPodilNaVyuce();
    }

    public Integer getPodilNaVyuce() {
        return podilNaVyuce;
    }

    public void setPodilNaVyuce(Integer podilNaVyuce) {
        this.podilNaVyuce = podilNaVyuce;
    }


    @Override
    public String toString() {
        return "WSUcitelRoakceBean{" +
                "podilNaVyuce=" + podilNaVyuce +
                "} " + super.toString();
    }
}
