/*
 * Extends WSUcitelBean with department, contact and office details, and fills every field,
 * including the inherited ones, from the current row of a JDBC ResultSet. The caller must position
 * the cursor on a row before calling loadFromResultSet. The method only reads the row and never
 * advances the cursor, and it returns the same object so creation and loading can be chained. The
 * result is marshalled as ucitelFullInfo.
 */
package cz.zcu.stag.services.types.common;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelFullInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelFullInfoType")
public class WSUcitelFullInfoBean
        extends WSUcitelBean {

    /**
     * These fields have no XmlElement annotation, but with field access JAXB still marshals each
     * one as an optional element.
     */
    protected String katedra;
    protected String pracovisteDalsi;
    protected String email;
    protected String telefon;
    protected String telefon2;
    protected String url;
    protected String phdSkolitel;

    protected String zkrBudovy;
    protected String cisloMistnosti;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getPhdSkolitel() {
        return phdSkolitel;
    }

    public void setPhdSkolitel(String phdSkolitel) {
        this.phdSkolitel = phdSkolitel;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }

    public String getCisloMistnosti() {
        return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti) {
        this.cisloMistnosti = cisloMistnosti;
    }

    /**
     * Nastaví data z resultu query do STAGu
     *
     * @param rs
     * @return
     * @throws SQLException
     */
    public WSUcitelFullInfoBean loadFromResultSet(ResultSet rs) throws SQLException {
        // getLong returns 0 for SQL NULL, so a row with no ucitidno yields ucitIdno 0 rather than
        // null. This also affects the equals and hashCode inherited from WSUcitelBean.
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
        // The je_phd_skolitel column is kept as the raw string and is not converted to a boolean
        // here.
        this.phdSkolitel = rs.getString("je_phd_skolitel");
        // Unlike the other columns, these two labels are camel case, so the query must alias them
        // exactly. If a column is absent, getString throws SQLException and the load stops with
        // the earlier fields already overwritten.
        this.zkrBudovy = rs.getString("zkrBudovy");
        this.cisloMistnosti = rs.getString("cisloMistnosti");

        return this;
    }
}
