/*
 * Carries a short summary of an electronic system for XML binding. JAXB reads and writes the
 * fields directly because of field access, under the root element elSystemShort. An instance is
 * built either by copying five values from an ELSystem or empty through the no-argument
 * constructor, which JAXB uses when creating instances during unmarshalling.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * View objekt. Obsahuje informace o elektronickém systému.
 *
 * @see ELSystem
 */
@XmlRootElement(name = "elSystemShort", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elSystemShortType")
public class ELSystemShort implements Serializable {
    /**
     * Serialization version for the Serializable contract.
     */
    private static final long serialVersionUID = -5947098883649688221L;
    private long elsyIdno;
    private String typElSystemu;
    private String nazev;
    private String url;
    private String fakultyPouzivajiciSystem;

    /**
     * Copies the five values once, so later changes to m are not reflected here; m must not be
     * null.
     */
    public ELSystemShort(ELSystem m) {
        this.elsyIdno = m.getElsyIdno();
        this.typElSystemu = m.getTypElSystemu();
        this.nazev = m.getNazev();
        this.url = m.getUrl();
        this.fakultyPouzivajiciSystem = m.getFakultyPouzivajiciSystem();
    }

    public ELSystemShort() {

    }

    public long getElsyIdno() {
        return elsyIdno;
    }

    public void setElsyIdno(long elsyIdno) {
        this.elsyIdno = elsyIdno;
    }

    public String getTypElSystemu() {
        return typElSystemu;
    }

    public void setTypElSystemu(String typElSystemu) {
        this.typElSystemu = typElSystemu;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFakultyPouzivajiciSystem() {
        return fakultyPouzivajiciSystem;
    }

    public void setFakultyPouzivajiciSystem(String fakultyPouzivajiciSystem) {
        this.fakultyPouzivajiciSystem = fakultyPouzivajiciSystem;
    }
}
