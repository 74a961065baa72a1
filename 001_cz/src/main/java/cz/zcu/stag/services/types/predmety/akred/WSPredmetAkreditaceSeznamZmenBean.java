/*
 * Flattened summary of one course's differences from its accreditation: identifying fields, the
 * accreditation state and date, and the change-list text. The copying constructor takes all of
 * these from a WSPredmetAkreditaceBean and computes the change list only once, so later changes to
 * the source bean are not reflected. The no-argument constructor and the getter/setter pairs let
 * JAXB bind it by property.
 */
package cz.zcu.stag.services.types.predmety.akred;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * prehled zmen predmetu oproti akreditaci
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlType(name = "predmetAkreditaceSeznamZmenType")
public class WSPredmetAkreditaceSeznamZmenBean {
    private String fakulta;
    private String pracZkr;
    private String zkrPredm;
    private String stavAkreditace;
    private String datumPosledniAkred;

    private String seznamZmen;

    public WSPredmetAkreditaceSeznamZmenBean() {
    }

    /**
     * src must be non-null, because its getters are called directly.
     */
    public WSPredmetAkreditaceSeznamZmenBean(WSPredmetAkreditaceBean src) {
        fakulta = src.getFakulta();
        pracZkr = src.getPracZkr();
        zkrPredm = src.getZkrPredm();
        stavAkreditace = src.getStavAkreditace();
        datumPosledniAkred = src.getDatumPosledniAkred();
        // vratSeznamZmen returns either "" or the built text, so after this constructor seznamZmen
        // is never null.
        seznamZmen = src.vratSeznamZmen();
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getDatumPosledniAkred() {
        return datumPosledniAkred;
    }

    public void setDatumPosledniAkred(String datumPosledniAkred) {
        this.datumPosledniAkred = datumPosledniAkred;
    }

    public String getStavAkreditace() {
        return stavAkreditace;
    }

    public void setStavAkreditace(String stavAkreditace) {
        this.stavAkreditace = stavAkreditace;
    }

    public String getSeznamZmen() {
        return seznamZmen;
    }

    public void setSeznamZmen(String seznamZmen) {
        this.seznamZmen = seznamZmen;
    }
}
