/*
 * Carries a teacher's personal details for XML output as the ucitelOsobniUdaje element, filled
 * either by loadFromResultSet from the current JDBC row or field by field through setters. Unlike
 * the login-info bean, it extends nothing and declares all its fields itself. It reads them from
 * lower-case and snake_case column labels such as titul_pred and datum_naroz. The one date,
 * datumNarozeni, is held as a Joda DateTime and converted to XML through JodaOnlyDateAdapter,
 * while getDatumNarozeniDate gives a java.util.Date view to callers that need one.
 */
package cz.zcu.stag.services.types.common;

import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * FIELD access means JAXB reads and writes these fields directly, so every field declared below
 * goes into the XML and the accessors do not affect it.
 */
@XmlRootElement(name = "ucitelOsobniUdaje", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelOsobniUdajeType")
public class WSUcitelOsobniUdajeBean {

    /**
     * Declared as Long, but loadFromResultSet fills it through getLong, which yields 0 rather than
     * null for an SQL NULL. Only setUcitIdno(null) leaves it null.
     */
    protected Long ucitIdno;
    protected String jmeno;
    protected String prijmeni;
    protected String titulPred;
    protected String titulZa;
    protected String platnost;
    protected String zamestnanec;
    protected String katedra;
    protected String pracovisteDalsi;
    protected String email;
    protected String telefon;
    protected String telefon2;
    protected String url;
    /**
     * Marshalled through JodaOnlyDateAdapter instead of JAXB's default handling of the type.
     */
    @XmlJavaTypeAdapter(JodaOnlyDateAdapter.class)
    protected DateTime datumNarozeni;
    protected String pohlavi;
    protected String rodCislo;
    protected String titulPredKey;
    protected String titulZaKey;
    protected Long statIdnoObcanstvi;

    /**
     * Reads the row under the cursor, so next() must already have returned true. An absent column
     * label throws SQLException, and any fields assigned before that point keep their new values.
     * Returns this so loading can be chained.
     */
    public WSUcitelOsobniUdajeBean loadFromResultSet(ResultSet rs) throws SQLException {
        this.ucitIdno = rs.getLong("ucitidno");
        this.jmeno = rs.getString("jmeno");
        this.prijmeni = rs.getString("prijmeni");
        this.titulPred = rs.getString("titul_pred");
        this.titulZa = rs.getString("titul_za");
        this.platnost = rs.getString("platnost");
        this.zamestnanec = rs.getString("zamestnanec");
        this.katedra = rs.getString("katedra");
        this.pracovisteDalsi = rs.getString("pracoviste_dalsi");
        this.email = rs.getString("email");
        this.telefon = rs.getString("telefon");
        this.telefon2 = rs.getString("telefon2");
        this.url = rs.getString("url");
        // The NULL test comes first because Joda's DateTime constructor treats a null argument as
        // the current instant, so an empty datum_naroz would otherwise become the moment of
        // loading. The column is read twice: once to test for NULL and once as java.sql.Date for
        // the conversion.
        this.datumNarozeni = rs.getObject("datum_naroz") == null ? null : new DateTime(rs.getDate("datum_naroz"));
        this.pohlavi = rs.getString("pohlavi");
        this.rodCislo = rs.getString("rod_cislo");
        this.titulPredKey = rs.getString("titul_pred_key");
        this.titulZaKey = rs.getString("titul_za_key");
        // As with ucitIdno, an SQL NULL here becomes 0L, so callers cannot tell a missing value
        // from a stored 0.
        this.statIdnoObcanstvi = rs.getLong("statidno_obca");
        return this;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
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

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getZamestnanec() {
        return zamestnanec;
    }

    public void setZamestnanec(String zamestnanec) {
        this.zamestnanec = zamestnanec;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getPracovisteDalsi() {
        return pracovisteDalsi;
    }

    public void setPracovisteDalsi(String pracovisteDalsi) {
        this.pracovisteDalsi = pracovisteDalsi;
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

    public String getTelefon2() {
        return telefon2;
    }

    public void setTelefon2(String telefon2) {
        this.telefon2 = telefon2;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DateTime getDatumNarozeni() {
        return datumNarozeni;
    }

    /**
     * Converts to java.util.Date for callers that do not use Joda; a null date gives null instead
     * of throwing.
     */
    public Date getDatumNarozeniDate() {
        return datumNarozeni == null ? null : datumNarozeni.toDate();
    }

    public void setDatumNarozeni(DateTime datumNarozeni) {
        this.datumNarozeni = datumNarozeni;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    public String getTitulPredKey() {
        return titulPredKey;
    }

    public void setTitulPredKey(String titulPredKey) {
        this.titulPredKey = titulPredKey;
    }

    public String getTitulZaKey() {
        return titulZaKey;
    }

    public void setTitulZaKey(String titulZaKey) {
        this.titulZaKey = titulZaKey;
    }

    public Long getStatIdnoObcanstvi() {
        return statIdnoObcanstvi;
    }

    public void setStatIdnoObcanstvi(Long statIdnoObcanstvi) {
        this.statIdnoObcanstvi = statIdnoObcanstvi;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; datumNarozeni appears in Joda's own ISO-8601
        // form, not through the XML adapter.
        return "WSUcitelOsobniUdajeBean{" +
                "ucitIdno=" + ucitIdno +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", platnost='" + platnost + '\'' +
                ", zamestnanec='" + zamestnanec + '\'' +
                ", katedra='" + katedra + '\'' +
                ", pracovisteDalsi='" + pracovisteDalsi + '\'' +
                ", email='" + email + '\'' +
                ", telefon='" + telefon + '\'' +
                ", telefon2='" + telefon2 + '\'' +
                ", url='" + url + '\'' +
                ", datumNarozeni=" + datumNarozeni +
                ", pohlavi='" + pohlavi + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                ", titulPredKey='" + titulPredKey + '\'' +
                ", titulZaKey='" + titulZaKey + '\'' +
                ", statIdnoObcanstvi=" + statIdnoObcanstvi +
                '}';
    }
}
