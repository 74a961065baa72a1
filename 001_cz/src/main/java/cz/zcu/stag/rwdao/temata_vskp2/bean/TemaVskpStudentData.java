/*
 * Holds one student's link to a topic: identity, name, status, selection and priority text,
 * faculty and registration time. The registration time is kept as a Joda DateTime and can also be
 * read as a java.util.Date for code that needs the older type; toString lists every field for
 * logging.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.util.Date;

import org.joda.time.DateTime;

public class TemaVskpStudentData {

    private String osCislo;
    private String jmenoStudenta;
    private String prijmeniStudenta;
    private String stavStudenta;
    /**
     * Selection and priority are kept as text, so this class imposes no numeric ordering or range
     * on them.
     */
    private String vybran;
    private String priorita;
    private String fakultaSP;
    /**
     * Joda time value; null until setDatumRegistrace is called, and getDatumRegistraceDate does
     * not guard against that.
     */
    private DateTime datumRegistrace;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmenoStudenta() {
        return jmenoStudenta;
    }

    public void setJmenoStudenta(String jmenoStudenta) {
        this.jmenoStudenta = jmenoStudenta;
    }

    public String getPrijmeniStudenta() {
        return prijmeniStudenta;
    }

    public void setPrijmeniStudenta(String prijmeniStudenta) {
        this.prijmeniStudenta = prijmeniStudenta;
    }

    public String getStavStudenta() {
        return stavStudenta;
    }

    public void setStavStudenta(String stavStudenta) {
        this.stavStudenta = stavStudenta;
    }

    public String getVybran() {
        return vybran;
    }

    public void setVybran(String vybran) {
        this.vybran = vybran;
    }

    public String getPriorita() {
        return priorita;
    }

    public void setPriorita(String priorita) {
        this.priorita = priorita;
    }

    public void setFakultaSP(String fakultaSP) {
        this.fakultaSP = fakultaSP;
    }

    public String getFakultaSP() {
        return fakultaSP;
    }

    public void setDatumRegistrace(DateTime datumRegistrace) {
        this.datumRegistrace = datumRegistrace;
    }

    public DateTime getDatumRegistrace() {
        return datumRegistrace;
    }

    /**
     * Converts through DateTime.toDate(), keeping the same instant; throws NullPointerException
     * when datumRegistrace was never set, so callers must set it first or use getDatumRegistrace
     * and check for null.
     */
    public Date getDatumRegistraceDate() {
        return datumRegistrace.toDate();
    }

    @Override
    public String toString() {
        // Null fields print as the text null; the date prints through DateTime.toString, which
        // gives ISO form with the offset.
        return "TemaVskpStudentData{" +
                "osCislo='" + osCislo + '\'' +
                ", jmenoStudenta='" + jmenoStudenta + '\'' +
                ", prijmeniStudenta='" + prijmeniStudenta + '\'' +
                ", stavStudenta='" + stavStudenta + '\'' +
                ", vybran='" + vybran + '\'' +
                ", priorita='" + priorita + '\'' +
                ", fakultaSP='" + fakultaSP + '\'' +
                ", datumRegistrace=" + datumRegistrace +
                '}';
    }
}
