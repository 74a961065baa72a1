/*
 * Maps one row of person data to a JAXB element: loadFromResultSet reads the personal columns into
 * the fields and returns the same instance. It turns SQL NULL into null for the numeric ids and
 * for the birth date. The birth date is held as a Joda DateTime and converted for XML by
 * JodaOnlyDateAdapter. JAXB binds the private fields directly by name, so the accessors serve Java
 * callers only.
 */
package cz.zcu.stag.services.types.osoba;

import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * Osobni udaje osoby (tabulka OSOBY). Vlastnosti slouzi jako pojmenovane parametry dotazu pro
 * vlozeni a upravu osoby; loadFromResultSet cte stejnojmenne sloupce.
 */
@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "osoba")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osobaBeanType")
public class WSOsobaBean {

    /**
     * The Long ids keep null apart from 0, and loadFromResultSet sets them to null when their
     * column is NULL.
     */
    private Long osobIdno;
    private String rodCislo;
    private String jmeno;
    private String prijmeni;
    private String rodnePrijmeni;
    private String titulPred;
    private String titulZa;
    private String pohlavi;
    /**
     * JAXB has no built-in mapping for Joda types, so both marshalling and unmarshalling of the
     * birth date pass through this adapter.
     */
    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime datumNarozeni;
    private String mistoNarozeni;
    private Long statIdnoNarozeni;
    private Long statIdnoObcanstvi;
    private String email;
    private String telefon;

    /**
     * Every column is read by its label. A label missing from the query makes the driver throw
     * SQLException, and by then the earlier fields are already overwritten.
     */
    public WSOsobaBean loadFromResultSet(ResultSet resultSet, int rowNum) throws SQLException {
        // getLong alone would turn NULL into 0, so getObject decides first: a NULL osobidno gives
        // null, while 1234 gives 1234L.
        this.osobIdno = resultSet.getObject("osobidno") == null ? null : resultSet.getLong("osobidno");
        this.rodCislo = resultSet.getString("rod_cislo");
        this.jmeno = resultSet.getString("jmeno");
        this.prijmeni = resultSet.getString("prijmeni");
        this.rodnePrijmeni = resultSet.getString("rodne_prijmeni");
        this.titulPred = resultSet.getString("titul_pred");
        this.titulZa = resultSet.getString("titul_za");
        this.pohlavi = resultSet.getString("pohlavi");
        // A Joda DateTime built from null would mean "now", hence the test.
        this.datumNarozeni = resultSet.getObject("datum_narozeni") == null ? null : new DateTime(resultSet.getTimestamp("datum_narozeni"));
        // The text columns need no test, since getString already returns null for NULL.
        this.mistoNarozeni = resultSet.getString("misto_narozeni");
        // Both state ids follow the same NULL test as osobIdno.
        this.statIdnoNarozeni = resultSet.getObject("statidno_narozeni") == null ? null : resultSet.getLong("statidno_narozeni");
        this.statIdnoObcanstvi = resultSet.getObject("statidno_obcanstvi") == null ? null : resultSet.getLong("statidno_obcanstvi");
        this.email = resultSet.getString("email");
        this.telefon = resultSet.getString("telefon");
        // Returning this lets a row mapper build and fill a bean in one expression.
        return this;
    }

    public Long getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(Long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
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

    public String getRodnePrijmeni() {
        return rodnePrijmeni;
    }

    public void setRodnePrijmeni(String rodnePrijmeni) {
        this.rodnePrijmeni = rodnePrijmeni;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public DateTime getDatumNarozeni() {
        return datumNarozeni;
    }

    public void setDatumNarozeni(DateTime datumNarozeni) {
        this.datumNarozeni = datumNarozeni;
    }

    public String getMistoNarozeni() {
        return mistoNarozeni;
    }

    public void setMistoNarozeni(String mistoNarozeni) {
        this.mistoNarozeni = mistoNarozeni;
    }

    public Long getStatIdnoNarozeni() {
        return statIdnoNarozeni;
    }

    public void setStatIdnoNarozeni(Long statIdnoNarozeni) {
        this.statIdnoNarozeni = statIdnoNarozeni;
    }

    public Long getStatIdnoObcanstvi() {
        return statIdnoObcanstvi;
    }

    public void setStatIdnoObcanstvi(Long statIdnoObcanstvi) {
        this.statIdnoObcanstvi = statIdnoObcanstvi;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    /**
     * Birth data, citizenship, titles and contacts are also omitted, so the text carries only the
     * id, first name and surname.
     */
    @Override
    public String toString() {
        // rodCislo is left out on purpose.
        return "WSOsobaBean{osobIdno=" + osobIdno + ", jmeno='" + jmeno + "', prijmeni='" + prijmeni + "'}";
    }
}
