/*
 * JAXB wrapper that lets a list of TemaVSKP topics be marshalled as the single root element
 * temaVSKPList; with field access the private tema field itself is bound, each entry becoming one
 * tema element.
 */
package cz.zcu.stag.kvalifprace;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Modelová třída pro Tema VSKP List
 */
@XmlRootElement(name = "temaVSKPList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "temaVSKPListType")
public class TemaVSKPList implements Serializable {

    private List<TemaVSKP> tema;

    /**
     * JAXB needs this no-argument constructor to create the object when unmarshalling.
     */
    public TemaVSKPList() {

    }

    /**
     * Keeps the caller's list reference as is.
     */
    public TemaVSKPList(List<TemaVSKP> tema) {
        this.tema = tema;
    }

    public List<TemaVSKP> getTema() {
        return tema;
    }

    public void setTema(List<TemaVSKP> tema) {
        this.tema = tema;
    }

    @Override
    public String toString() {
        return "TemaVSKPList{"
                + "tema=" + tema
                + '}';
    }
}
