/*
 * Holds one group id and one osCislo together with the oprava fields (points, a conditions flag, a
 * date and a teacher id), name parts, two Ulevy texts and points per block. It is a plain mutable
 * bean with no checks. Every field except the two primitive ids and the names may be left null,
 * and the primitive skupIdno defaults to 0.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

import java.util.Date;
import java.util.Map;

import org.joda.time.DateTime;

public class StudentVeSkupine {

    private long skupIdno;
    private String osCislo;
    /**
     * Wrapper types, so null can mean no value was set.
     */
    private Double opravaPocetBodu;
    private String opravaSplnenyPodminky;
    private DateTime opravaDatum;
    private Long opravaUcitIdno;

    private String jmeno;
    private String prijmeni;
    private String zdrSpecifikaUlevy;
    private String reprezentantUlevy;

    /**
     * Package-private, so classes in this package can read or replace it without the setter. The
     * setter keeps the caller's map and the getter returns that same instance, so changes on
     * either side are shared.
     */
    Map<String, Double> bodyZaBloky;

    public long getSkupIdno() {
        return skupIdno;
    }

    public void setSkupIdno(long skupIdno) {
        this.skupIdno = skupIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Double getOpravaPocetBodu() {
        return opravaPocetBodu;
    }

    public void setOpravaPocetBodu(Double opravaPocetBodu) {
        this.opravaPocetBodu = opravaPocetBodu;
    }

    public String getOpravaSplnenyPodminky() {
        return opravaSplnenyPodminky;
    }

    public void setOpravaSplnenyPodminky(String opravaSplnenyPodminky) {
        this.opravaSplnenyPodminky = opravaSplnenyPodminky;
    }

    public Long getOpravaUcitIdno() {
        return opravaUcitIdno;
    }

    public void setOpravaUcitIdno(Long opravaUcitIdno) {
        this.opravaUcitIdno = opravaUcitIdno;
    }

    public DateTime getOpravaDatum() {
        return opravaDatum;
    }

    /**
     * For code that needs java.util.Date: converts the Joda DateTime and returns null when no date
     * is set.
     */
    public Date getOpravaDatumDate() {
        return opravaDatum == null ? null : opravaDatum.toDate();
    }

    public void setOpravaDatum(DateTime opravaDatum) {
        this.opravaDatum = opravaDatum;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public Map<String, Double> getBodyZaBloky() {
        return bodyZaBloky;
    }

    public void setBodyZaBloky(Map<String, Double> bodyZaBloky) {
        this.bodyZaBloky = bodyZaBloky;
    }

    public void setZdrSpecifikaUlevy(String zdrSpecifikaUlevy) {
        this.zdrSpecifikaUlevy = zdrSpecifikaUlevy;
    }

    public String getZdrSpecifikaUlevy() {
        return zdrSpecifikaUlevy;
    }

    public void setReprezentantUlevy(String reprezentantUlevy) {
        this.reprezentantUlevy = reprezentantUlevy;
    }

    public String getReprezentantUlevy() {
        return reprezentantUlevy;
    }

    @Override
    public String toString() {
        // Lists every field, including the map, in the order they are declared.
        return "StudentVeSkupine{" +
            "skupIdno=" + skupIdno +
            ", osCislo='" + osCislo + '\'' +
            ", opravaPocetBodu=" + opravaPocetBodu +
            ", opravaSplnenyPodminky='" + opravaSplnenyPodminky + '\'' +
            ", opravaDatum=" + opravaDatum +
            ", opravaUcitIdno=" + opravaUcitIdno +
            ", jmeno='" + jmeno + '\'' +
            ", prijmeni='" + prijmeni + '\'' +
            ", zdrSpecifikaUlevy='" + zdrSpecifikaUlevy + '\'' +
            ", reprezentantUlevy='" + reprezentantUlevy + '\'' +
            ", bodyZaBloky=" + bodyZaBloky +
            '}';
    }
}
