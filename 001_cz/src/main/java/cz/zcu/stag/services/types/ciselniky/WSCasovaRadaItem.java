/*
 * Holds one time-series entry made of an int hodina and two timestamps, each timestamp converted
 * to and from XML text by DateTimeAdapter.
 */
package cz.zcu.stag.services.types.ciselniky;

import cz.zcu.stag.services.adapters.DateTimeAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * WS Data Transfer Object - položka v číselníku časové řady;
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "casovaRadaItemType")
public class WSCasovaRadaItem {

    /**
     * As a primitive this defaults to 0 and is always written when marshalled; required only marks
     * the element as mandatory in the generated schema.
     */
    @XmlElement(required = true)
    private int hodina;

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date hodSkutOd;

    @XmlElement(required = true)
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date hodSkutDo;

    public WSCasovaRadaItem() {
    }

    /**
     * Stores the Date objects themselves, not copies, so a later change to them through the
     * caller's reference also changes this item.
     */
    public WSCasovaRadaItem(int hodina, Date hodSkutOd, Date hodSkutDo) {
        this.hodina = hodina;
        this.hodSkutOd = hodSkutOd;
        this.hodSkutDo = hodSkutDo;
    }

    public int getHodina() {
        return hodina;
    }

    public void setHodina(int hodina) {
        this.hodina = hodina;
    }

    /**
     * Date getters return the stored mutable object, not a copy.
     */
    public Date getHodSkutDo() {
        return hodSkutDo;
    }

    public void setHodSkutDo(Date hodSkutDo) {
        this.hodSkutDo = hodSkutDo;
    }

    public Date getHodSkutOd() {
        return hodSkutOd;
    }

    public void setHodSkutOd(Date hodSkutOd) {
        this.hodSkutOd = hodSkutOd;
    }
}
