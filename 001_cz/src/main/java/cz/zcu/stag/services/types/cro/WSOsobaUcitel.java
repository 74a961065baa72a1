/*
 * Carries one teacher record of the central person registry between a JDBC query row and JAXB XML.
 * loadFromResultSet copies the row's columns into the fields and returns the same instance, so a
 * row mapper can create and fill it in one expression. Callers then read or change values through
 * the plain getters and setters. With field access, JAXB binds the protected fields directly,
 * names each element after its field and never calls the accessors. Instances are mutable and
 * share no state with each other.
 */
package cz.zcu.stag.services.types.cro;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Ucitel v centralnim registru osob. Vlastnosti slouzi jako pojmenovane parametry vkladaciho a
 * upravneho dotazu; nevyplnena (null) hodnota se pri uprave nemeni. pracovisteDalsi je seznam
 * dalsich pracovist oddeleny carkami.
 */
@XmlRootElement(name = "ucitel", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelType")
public class WSOsobaUcitel implements Serializable {

    /**
     * A fixed serialVersionUID means Java serialization does not compute one from the class shape,
     * so a stream written before a compatible change to the fields can still be read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The numeric ids use Long rather than long so that a NULL id can stay null instead of
     * becoming 0. The same holds for statIdnoObcanstvi and obecIdnoBydl.
     */
    protected Long ucitIdno;
    protected String idExterni;
    protected String rodCislo;
    protected String jmeno;
    protected String prijmeni;
    protected String rodnePrijmeni;
    protected String titulPred;
    protected String titulZa;
    protected String pohlavi;
    /**
     * Filled from getTimestamp, so at run time it holds a java.sql.Timestamp that keeps the time
     * of day. JAXB writes it as an xs:dateTime value.
     */
    protected Date datumNarozeni;
    protected String jmeno2pad;
    protected String prijmeni2pad;
    protected Long statIdnoObcanstvi;
    protected String email;
    protected String telefon;
    protected String telefon2;
    protected String url;
    protected Long obecIdnoBydl;
    protected String psc;
    protected String pracZkr;
    protected String pracovisteJine;
    protected String pracovisteDalsi;
    protected String zkrBudovy;
    protected String cisloMist;
    protected String platnost;
    protected String zamestnanec;
    protected String idc;
    protected String maElPodpisKde;
    /**
     * loadFromResultSet reads no column into orionUsername, so it holds only what setOrionUsername
     * or unmarshalling put there.
     */
    protected String orionUsername;

    /**
     * Reads the whole teacher row; NULL numeric columns stay null.
     */
    public WSOsobaUcitel loadFromResultSet(ResultSet resultSet) throws SQLException {
        // getObject is checked first because getLong returns 0 for SQL NULL: a NULL ucitidno ends
        // as null, while a stored 42 ends as 42L. Each column label must exist in the query, or
        // the driver throws SQLException and the load stops part way, with the earlier fields
        // already overwritten.
        this.ucitIdno = resultSet.getObject("ucitidno") == null ? null : resultSet.getLong("ucitidno");
        // The external id comes from the identifikator column, not from a column named after the
        // field, so a rename on either side must be mirrored here.
        this.idExterni = resultSet.getString("identifikator");
        this.rodCislo = resultSet.getString("rod_cislo");
        this.jmeno = resultSet.getString("jmeno");
        this.prijmeni = resultSet.getString("prijmeni");
        this.rodnePrijmeni = resultSet.getString("rodne_prijmeni");
        this.titulPred = resultSet.getString("titul_pred");
        this.titulZa = resultSet.getString("titul_za");
        this.pohlavi = resultSet.getString("pohlavi");
        // getTimestamp already returns null for a NULL column, so no getObject test is needed
        // here, unlike for the numeric columns.
        this.datumNarozeni = resultSet.getTimestamp("datum_narozeni");
        this.jmeno2pad = resultSet.getString("jmeno_2pad");
        this.prijmeni2pad = resultSet.getString("prijmeni_2pad");
        // Uses the same NULL-to-null test as ucitIdno, so a missing citizenship state is never
        // confused with a state id of 0.
        this.statIdnoObcanstvi = resultSet.getObject("statidno_obcanstvi") == null ? null : resultSet.getLong("statidno_obcanstvi");
        this.email = resultSet.getString("email");
        this.telefon = resultSet.getString("telefon");
        this.telefon2 = resultSet.getString("telefon2");
        this.url = resultSet.getString("url");
        // The place of residence id uses the same NULL test, so an unknown residence stays null.
        this.obecIdnoBydl = resultSet.getObject("obecidno_bydl") == null ? null : resultSet.getLong("obecidno_bydl");
        this.psc = resultSet.getString("psc");
        this.pracZkr = resultSet.getString("prac_zkr");
        this.pracovisteJine = resultSet.getString("pracoviste_jine");
        this.pracovisteDalsi = resultSet.getString("pracoviste_dalsi");
        this.zkrBudovy = resultSet.getString("zkr_budovy");
        this.cisloMist = resultSet.getString("cislo_mist");
        this.platnost = resultSet.getString("platnost");
        this.zamestnanec = resultSet.getString("zamestnanec");
        this.idc = resultSet.getString("idc");
        this.maElPodpisKde = resultSet.getString("ma_el_podpis_kde");
        // Returning this allows new WSOsobaUcitel().loadFromResultSet(rs) as a single expression
        // per row, with no separate constructor call and assignment.
        return this;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long value) {
        this.ucitIdno = value;
    }

    public String getIdExterni() {
        return idExterni;
    }

    public void setIdExterni(String value) {
        this.idExterni = value;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String value) {
        this.rodCislo = value;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String value) {
        this.jmeno = value;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String value) {
        this.prijmeni = value;
    }

    public String getRodnePrijmeni() {
        return rodnePrijmeni;
    }

    public void setRodnePrijmeni(String value) {
        this.rodnePrijmeni = value;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String value) {
        this.titulPred = value;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String value) {
        this.titulZa = value;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String value) {
        this.pohlavi = value;
    }

    public Date getDatumNarozeni() {
        return datumNarozeni;
    }

    public void setDatumNarozeni(Date value) {
        this.datumNarozeni = value;
    }

    public String getJmeno2pad() {
        return jmeno2pad;
    }

    public void setJmeno2pad(String value) {
        this.jmeno2pad = value;
    }

    public String getPrijmeni2pad() {
        return prijmeni2pad;
    }

    public void setPrijmeni2pad(String value) {
        this.prijmeni2pad = value;
    }

    public Long getStatIdnoObcanstvi() {
        return statIdnoObcanstvi;
    }

    public void setStatIdnoObcanstvi(Long value) {
        this.statIdnoObcanstvi = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String value) {
        this.telefon = value;
    }

    public String getTelefon2() {
        return telefon2;
    }

    public void setTelefon2(String value) {
        this.telefon2 = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public Long getObecIdnoBydl() {
        return obecIdnoBydl;
    }

    public void setObecIdnoBydl(Long value) {
        this.obecIdnoBydl = value;
    }

    public String getPsc() {
        return psc;
    }

    public void setPsc(String value) {
        this.psc = value;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String value) {
        this.pracZkr = value;
    }

    public String getPracovisteJine() {
        return pracovisteJine;
    }

    public void setPracovisteJine(String value) {
        this.pracovisteJine = value;
    }

    public String getPracovisteDalsi() {
        return pracovisteDalsi;
    }

    public void setPracovisteDalsi(String value) {
        this.pracovisteDalsi = value;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public void setZkrBudovy(String value) {
        this.zkrBudovy = value;
    }

    public String getCisloMist() {
        return cisloMist;
    }

    public void setCisloMist(String value) {
        this.cisloMist = value;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String value) {
        this.platnost = value;
    }

    public String getZamestnanec() {
        return zamestnanec;
    }

    public void setZamestnanec(String value) {
        this.zamestnanec = value;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String value) {
        this.idc = value;
    }

    public String getMaElPodpisKde() {
        return maElPodpisKde;
    }

    public void setMaElPodpisKde(String value) {
        this.maElPodpisKde = value;
    }

    public String getOrionUsername() {
        return orionUsername;
    }

    public void setOrionUsername(String value) {
        this.orionUsername = value;
    }

    @Override
    public String toString() {
        // Shows only the ids, names, workplace and platnost. The birth number, birth date,
        // contacts and address fields are left out of the text.
        return "WSOsobaUcitel{" +
                "ucitIdno=" + ucitIdno +
                ", idExterni=" + idExterni +
                ", jmeno=" + jmeno +
                ", prijmeni=" + prijmeni +
                ", pracZkr=" + pracZkr +
                ", platnost=" + platnost +
                "}";
    }
}
