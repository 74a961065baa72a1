/*
 * Carries a code-table item prepared for editing, with a valueCs and a valueEn text, as the
 * wsCiselnikItemForEdit root element; JAXB binds the private fields directly.
 */
package cz.zcu.stag.services.types.ciselniky;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "wsCiselnikItemForEdit", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsCiselnikItemForEditType")
public class WSCiselnikItemForEdit {

    /**
     * Here domena and valueCs are the required elements, while key, zkratka and valueEn are
     * optional.
     */
    @XmlElement(required=true)
    private String domena;

    /**
     * Optional here, unlike in WSCiselnikItemBean, where key is a required element.
     */
    @XmlElement(required=false)
    private String key;

    @XmlElement(required=true)
    private String valueCs;

    @XmlElement(required=false)
    private String zkratka;

    @XmlElement(required=false)
    private String valueEn;

    public WSCiselnikItemForEdit() {
    }

    /**
     * Fills key and both values but leaves domena and zkratka null, so domena, a required element,
     * has to be set separately through setDomena.
     */
    public WSCiselnikItemForEdit(String key, String valueCs, String valueEn) {
        this.key = key;
        this.valueCs = valueCs;
        this.valueEn = valueEn;
    }

    public String getDomena() {
        return domena;
    }

    public void setDomena(String domena) {
        this.domena = domena;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValueCs() {
        return valueCs;
    }

    public void setValueCs(String valueCs) {
        this.valueCs = valueCs;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getValueEn() {
        return valueEn;
    }

    public void setValueEn(String valueEn) {
        this.valueEn = valueEn;
    }

}
