/*
 * Carries one set of oprava values between database rows, OdevzdanaPraceFull and SPHodnoceniBloku
 * objects, and XML. A bean is filled in one of four ways: from a row with odev_last_ columns, from
 * a row with oprava_ columns, or by copying from either object. Its common values can then be
 * written back into an OdevzdanaPrace or an SPHodnoceniBloku. The file name and path fields are
 * filled only from odev_last_ columns or from OdevzdanaPraceFull, and the other two sources clear
 * them to null.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.stag.dao.podporavyuky.sp.SPUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

/**
 * Access is FIELD, so JAXB binds the private fields directly rather than the getters, and
 * getOpravaPocetBoduStr is not part of the XML.
 */
@XmlRootElement(name = "spHodnoceniBean", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spHodnoceniBeanType")
public class SPHodnoceniBean {

    private Long opravaUcitIdno;
    private String opravaPoznamka;
    private DateTime opravaDatum = null;
    private String opravaVysledekKontroly;
    private Double opravaPocetBodu;
    private String opravaSouborNazev;
    private String opravaSouborCesta;
    private String opravaUcitel;

    public SPHodnoceniBean() {
    }

    /**
     * Passing a null prace throws NullPointerException inside copyFromPrace.
     */
    public SPHodnoceniBean(OdevzdanaPraceFull prace) {
        copyFromPrace(prace);
    }

    public SPHodnoceniBean(SPHodnoceniBloku hb) {
        copyFromHodnoceniBloku(hb);
    }

    /**
     * Reads the odev_last_ columns of the row rs is positioned on and returns this, so it can be
     * chained after the no-argument constructor.
     */
    public SPHodnoceniBean loadAsOdevLastResultSet(ResultSet rs) throws SQLException {
        this.opravaVysledekKontroly = rs.getString("odev_last_vysledek_kontroly");
        // JDBC getDouble and getLong return 0 for SQL NULL, so getObject is checked first to keep
        // a NULL column as null rather than 0.0 or 0.
        this.opravaPocetBodu = rs.getObject("odev_last_pocet_bodu") == null ? null : rs.getDouble("odev_last_pocet_bodu");
        this.opravaPoznamka = rs.getString("odev_last_poznamka");
        // The timestamp becomes a Joda DateTime in the default time zone, and a NULL column stays
        // null.
        this.opravaDatum = rs.getObject("odev_last_oprava_datum") == null ? null : new DateTime(rs.getTimestamp("odev_last_oprava_datum"));
        this.opravaUcitIdno = rs.getObject("odev_last_oprava_ucitidno") == null ? null : rs.getLong("odev_last_oprava_ucitidno");
        this.opravaSouborNazev = rs.getString("odev_last_oprava_soubor_nazev");
        this.opravaSouborCesta = rs.getString("odev_last_oprava_soubor_cesta");
        this.opravaUcitel = rs.getString("odev_last_oprava_ucitel");

        return this;
    }

    /**
     * Works like loadAsOdevLastResultSet but reads oprava_ columns; these rows carry no file
     * columns, so any earlier file name and path are cleared.
     */
    public SPHodnoceniBean loadAsHodnoceniBlokuResultSet(ResultSet rs) throws SQLException {
        this.opravaVysledekKontroly = rs.getString("oprava_vysledek_kontroly");
        this.opravaPocetBodu = rs.getObject("oprava_pocet_bodu") == null ? null : rs.getDouble("oprava_pocet_bodu");
        this.opravaPoznamka = rs.getString("oprava_poznamka");
        this.opravaDatum = rs.getObject("oprava_datum") == null ? null : new DateTime(rs.getTimestamp("oprava_datum"));
        this.opravaUcitIdno = rs.getObject("oprava_ucitidno") == null ? null : rs.getLong("oprava_ucitidno");
        this.opravaSouborNazev = null;
        this.opravaSouborCesta = null;
        this.opravaUcitel = rs.getString("oprava_ucitel");

        return this;
    }

    /**
     * Overwrites all eight fields, including the file values and opravaUcitel, from prace.
     */
    public void copyFromPrace(OdevzdanaPraceFull prace) {
        this.opravaUcitIdno = prace.getOpravaUcitIdno();
        this.opravaDatum = prace.getOpravaDatum();
        this.opravaPoznamka = prace.getOpravaPoznamka();
        this.opravaVysledekKontroly = prace.getOpravaVysledekKontroly();
        this.opravaPocetBodu = prace.getOpravaPocetBodu();
        this.opravaSouborNazev = prace.getOpravaSouborNazev();
        this.opravaSouborCesta = prace.getOpravaSouborCesta();
        this.opravaUcitel = prace.getOpravaUcitel();
    }

    /**
     * SPHodnoceniBloku has no file fields, so both are set to null and no values survive from an
     * earlier copy.
     */
    public void copyFromHodnoceniBloku(SPHodnoceniBloku hb) {
        this.opravaUcitIdno = hb.getOpravaUcitIdno();
        this.opravaDatum = hb.getOpravaDatum();
        this.opravaPoznamka = hb.getOpravaPoznamka();
        this.opravaVysledekKontroly = hb.getOpravaVysledekKontroly();
        this.opravaPocetBodu = hb.getOpravaPocetBodu();
        this.opravaSouborNazev = null;
        this.opravaSouborCesta = null;
        this.opravaUcitel = hb.getOpravaUcitel();
    }

    /**
     * Writes back only five values; prace keeps its own file name, path and opravaUcitel.
     */
    public void copyToPrace(OdevzdanaPrace prace) {
        prace.setOpravaUcitIdno(this.opravaUcitIdno);
        prace.setOpravaDatum(this.opravaDatum);
        prace.setOpravaPoznamka(this.opravaPoznamka);
        prace.setOpravaVysledekKontroly(this.opravaVysledekKontroly);
        prace.setOpravaPocetBodu(this.opravaPocetBodu);
    }

    /**
     * Copies the same five values as copyToPrace; hodnoceniBloku keeps its own opravaUcitel,
     * zadanoRucne, osCislo and blokIdno.
     */
    public void copyToHodnoceniBloku(SPHodnoceniBloku hodnoceniBloku) {
        hodnoceniBloku.setOpravaUcitIdno(this.opravaUcitIdno);
        hodnoceniBloku.setOpravaDatum(this.opravaDatum);
        hodnoceniBloku.setOpravaPoznamka(this.opravaPoznamka);
        hodnoceniBloku.setOpravaVysledekKontroly(this.opravaVysledekKontroly);
        hodnoceniBloku.setOpravaPocetBodu(this.opravaPocetBodu);
    }

    public Long getOpravaUcitIdno() {
        return opravaUcitIdno;
    }

    public void setOpravaUcitIdno(Long opravaUcitIdno) {
        this.opravaUcitIdno = opravaUcitIdno;
    }

    public String getOpravaPoznamka() {
        return this.opravaPoznamka;
    }

    public void setOpravaPoznamka(String opravaPoznamka) {
        this.opravaPoznamka = opravaPoznamka;
    }

    public DateTime getOpravaDatum() {
        return this.opravaDatum;
    }

    public void setOpravaDatum(DateTime opravaDatum) {
        this.opravaDatum = opravaDatum;
    }

    public String getOpravaVysledekKontroly() {
        return this.opravaVysledekKontroly;
    }

    public void setOpravaVysledekKontroly(String opravaVysledekKontroly) {
        this.opravaVysledekKontroly = opravaVysledekKontroly;
    }

    public Double getOpravaPocetBodu() {
        return this.opravaPocetBodu;
    }

    /**
     * The raw Double, null included, is passed unchanged to SPUtils.pocetBoduToString for
     * formatting.
     */
    public String getOpravaPocetBoduStr() {
        return SPUtils.pocetBoduToString(opravaPocetBodu);
    }

    public void setOpravaPocetBodu(Double opravaPocetBodu) {
        this.opravaPocetBodu = opravaPocetBodu;
    }

    public String getOpravaSouborNazev() {
        return opravaSouborNazev;
    }

    public String getOpravaSouborCesta() {
        return opravaSouborCesta;
    }

    public String getOpravaUcitel() {
        return opravaUcitel;
    }

    @Override
    public String toString() {
        // Lists five fields only and leaves out the file name, path and opravaUcitel.
        return "SPHodnoceniBean{" +
                "opravaUcitIdno=" + opravaUcitIdno +
                ", opravaPoznamka='" + opravaPoznamka + '\'' +
                ", opravaDatum=" + opravaDatum +
                ", opravaVysledekKontroly='" + opravaVysledekKontroly + '\'' +
                ", opravaPocetBodu=" + opravaPocetBodu +
                '}';
    }

}
