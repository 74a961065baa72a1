/*
 * Extends WSTerminBean with one student's view of that termin. It adds the student's osCislo, the
 * zapsan and lzeZapsatOdepsat flags, and a code, text and popis string for the reason. A second,
 * parallel set of the same five values carries the fronta state. All values are plain fields set
 * by the caller, and nothing here derives one from another.
 */
package cz.zcu.stag.services.types.terminy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "terminProStudenta", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "terminProStudentaType")
public class WSTerminProStudentaBean extends WSTerminBean {

    @XmlElement(required = true)
    protected String osCislo;

    /**
     * Primitive booleans default to false, so an object whose flags were never set reads as zapsan
     * = false and lzeZapsatOdepsat = false.
     */
    @XmlElement(required = true)
    protected boolean zapsan;
    @XmlElement(required = true)
    protected boolean lzeZapsatOdepsat;
    /**
     * This class does not tie the three reason strings to lzeZapsatOdepsat, so a caller can set
     * them whatever the flag holds. required = true does not stop them from being null.
     */
    @XmlElement(required = true)
    protected String kodDuvoduProcNelzeZapsatOdepsat;
    @XmlElement(required = true)
    protected String textDuvoduProcNelzeZapsatOdepsat;
    @XmlElement(required = true)
    protected String popisDuvoduProcNelzeZapsatOdepsat;
    /**
     * These hold the same five values as above in separate fields, so the two sets can differ.
     */
    @XmlElement(required = true)
    protected boolean frontaZapsan;
    @XmlElement(required = true)
    protected boolean frontaLzeZapsatOdepsat;
    @XmlElement(required = true)
    protected String frontaKodDuvoduProcNelzeZapsatOdepsat;
    @XmlElement(required = true)
    protected String frontaTextDuvoduProcNelzeZapsatOdepsat;
    @XmlElement(required = true)
    protected String frontaPopisDuvoduProcNelzeZapsatOdepsat;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String value) {
        this.osCislo = value;
    }

    /**
     * The boolean getters use the is prefix. JAXB does not use them anyway, since it binds the
     * fields.
     */
    public boolean isZapsan() {
        return zapsan;
    }

    public void setZapsan(boolean zapsan) {
        this.zapsan = zapsan;
    }

    public boolean isLzeZapsatOdepsat() {
        return lzeZapsatOdepsat;
    }

    public void setLzeZapsatOdepsat(boolean lzeZapsatOdepsat) {
        this.lzeZapsatOdepsat = lzeZapsatOdepsat;
    }

    public String getKodDuvoduProcNelzeZapsatOdepsat() {
        return kodDuvoduProcNelzeZapsatOdepsat;
    }

    public void setKodDuvoduProcNelzeZapsatOdepsat(String kodDuvoduProcNelzeZapsatOdepsat) {
        this.kodDuvoduProcNelzeZapsatOdepsat = kodDuvoduProcNelzeZapsatOdepsat;
    }

    public String getTextDuvoduProcNelzeZapsatOdepsat() {
        return textDuvoduProcNelzeZapsatOdepsat;
    }

    public void setTextDuvoduProcNelzeZapsatOdepsat(String textDuvoduProcNelzeZapsatOdepsat) {
        this.textDuvoduProcNelzeZapsatOdepsat = textDuvoduProcNelzeZapsatOdepsat;
    }

    public String getPopisDuvoduProcNelzeZapsatOdepsat() {
        return popisDuvoduProcNelzeZapsatOdepsat;
    }

    public void setPopisDuvoduProcNelzeZapsatOdepsat(String popisDuvoduProcNelzeZapsatOdepsat) {
        this.popisDuvoduProcNelzeZapsatOdepsat = popisDuvoduProcNelzeZapsatOdepsat;
    }

    public boolean isFrontaZapsan() {
        return frontaZapsan;
    }

    public void setFrontaZapsan(boolean frontaZapsan) {
        this.frontaZapsan = frontaZapsan;
    }

    public boolean isFrontaLzeZapsatOdepsat() {
        return frontaLzeZapsatOdepsat;
    }

    public void setFrontaLzeZapsatOdepsat(boolean frontaLzeZapsatOdepsat) {
        this.frontaLzeZapsatOdepsat = frontaLzeZapsatOdepsat;
    }

    public String getFrontaKodDuvoduProcNelzeZapsatOdepsat() {
        return frontaKodDuvoduProcNelzeZapsatOdepsat;
    }

    public void setFrontaKodDuvoduProcNelzeZapsatOdepsat(String frontaKodDuvoduProcNelzeZapsatOdepsat) {
        this.frontaKodDuvoduProcNelzeZapsatOdepsat = frontaKodDuvoduProcNelzeZapsatOdepsat;
    }

    public String getFrontaTextDuvoduProcNelzeZapsatOdepsat() {
        return frontaTextDuvoduProcNelzeZapsatOdepsat;
    }

    public void setFrontaTextDuvoduProcNelzeZapsatOdepsat(String frontaTextDuvoduProcNelzeZapsatOdepsat) {
        this.frontaTextDuvoduProcNelzeZapsatOdepsat = frontaTextDuvoduProcNelzeZapsatOdepsat;
    }

    public String getFrontaPopisDuvoduProcNelzeZapsatOdepsat() {
        return frontaPopisDuvoduProcNelzeZapsatOdepsat;
    }

    public void setFrontaPopisDuvoduProcNelzeZapsatOdepsat(String frontaPopisDuvoduProcNelzeZapsatOdepsat) {
        this.frontaPopisDuvoduProcNelzeZapsatOdepsat = frontaPopisDuvoduProcNelzeZapsatOdepsat;
    }
}
