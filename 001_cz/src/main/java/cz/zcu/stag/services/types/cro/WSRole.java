/*
 * Holds one student role of a person from the central registry, filled from a query row and
 * marshalled by JAXB through its fields. loadFromResultSet copies the identifying and action
 * columns, parses the action time from text with the shared pattern and sets the role name. It
 * does not touch esi or the two nested lists, which are set only through their setters. The static
 * formatter is shared by all instances, so each parse works on its own clone.
 */
package cz.zcu.stag.services.types.cro;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Role osoby (studium) v centralnim registru osob: identifikace osoby, lokalni identifikator
 * (osobni cislo), login, stredisko, posledni akce a atributy a predmety role.
 */
@XmlRootElement(name = "role", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "roleType")
public class WSRole implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read with getInt, so a NULL osobidno becomes 0 rather than null, unlike the Long ids of the
     * person beans.
     */
    protected Integer idOsoby;
    protected String idExterni;
    protected String lokalniId;
    protected String login;
    protected String esi;
    protected String stredisko;
    protected String strediskoZkr;
    protected String nazevRole;
    protected String akce;
    protected Date datumAkce;
    protected String akter;
    /**
     * The nested attribute and subject lists are marshalled as child elements named after these
     * fields. A null list produces no element.
     */
    protected WSAtributyList atributyList;
    protected WSPredmetyList predmetyList;

    /**
     * The pattern is day.month.year with a 24-hour clock. Parsing uses the JVM default time zone
     * and the formatter's default lenient mode. loadFromResultSet never parses with this instance
     * directly and only uses clones of it.
     */
    protected static final DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /**
     * Reads the role columns of one row; the role is always a student role. A datum_akce text not
     * matching dd.MM.yyyy HH:mm:ss leaves datumAkce null.
     */
    public WSRole loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.idOsoby = resultSet.getInt("osobidno");
        this.idExterni = resultSet.getString("identifikator");
        this.lokalniId = resultSet.getString("lokalni_id");
        this.login = resultSet.getString("login");
        this.stredisko = resultSet.getString("stredisko");
        this.strediskoZkr = resultSet.getString("stredisko_zkr");
        this.akce = resultSet.getString("akce");
        this.akter = resultSet.getString("akter");
        // Read as text rather than with getTimestamp, so the query must deliver the time already
        // formatted to the pattern. A NULL column skips parsing and gives null.
        String datum = resultSet.getString("datum_akce");
        try {
            // SimpleDateFormat keeps mutable state while parsing, so concurrent loads on the
            // shared instance could interfere. The clone gives each call its own copy.
            this.datumAkce = datum == null ? null : ((DateFormat) format.clone()).parse(datum);
        } catch (ParseException e) {
            this.datumAkce = null;
        }
        // The role name never comes from the row: each loaded role gets the upper-cased text
        // student, overwriting any earlier setNazevRole value.
        this.nazevRole = "student".toUpperCase();
        return this;
    }

    public Integer getIdOsoby() {
        return idOsoby;
    }

    public void setIdOsoby(Integer value) {
        this.idOsoby = value;
    }

    public String getIdExterni() {
        return idExterni;
    }

    public void setIdExterni(String value) {
        this.idExterni = value;
    }

    public String getLokalniId() {
        return lokalniId;
    }

    public void setLokalniId(String value) {
        this.lokalniId = value;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String value) {
        this.login = value;
    }

    public String getEsi() {
        return esi;
    }

    public void setEsi(String value) {
        this.esi = value;
    }

    public String getStredisko() {
        return stredisko;
    }

    public void setStredisko(String value) {
        this.stredisko = value;
    }

    public String getStrediskoZkr() {
        return strediskoZkr;
    }

    public void setStrediskoZkr(String value) {
        this.strediskoZkr = value;
    }

    public String getNazevRole() {
        return nazevRole;
    }

    public void setNazevRole(String value) {
        this.nazevRole = value;
    }

    public String getAkce() {
        return akce;
    }

    public void setAkce(String value) {
        this.akce = value;
    }

    public Date getDatumAkce() {
        return datumAkce;
    }

    public void setDatumAkce(Date value) {
        this.datumAkce = value;
    }

    public String getAkter() {
        return akter;
    }

    public void setAkter(String value) {
        this.akter = value;
    }

    public WSAtributyList getAtributyList() {
        return atributyList;
    }

    public void setAtributyList(WSAtributyList value) {
        this.atributyList = value;
    }

    public WSPredmetyList getPredmetyList() {
        return predmetyList;
    }

    public void setPredmetyList(WSPredmetyList value) {
        this.predmetyList = value;
    }

    @Override
    public String toString() {
        // Includes every field and shows the nested lists through their own toString, so a role
        // with many subjects gives a long line.
        return "WSRole{" +
                "idOsoby=" + idOsoby +
                ", idExterni=" + idExterni +
                ", lokalniId=" + lokalniId +
                ", login=" + login +
                ", esi=" + esi +
                ", stredisko=" + stredisko +
                ", strediskoZkr=" + strediskoZkr +
                ", nazevRole=" + nazevRole +
                ", akce=" + akce +
                ", datumAkce=" + datumAkce +
                ", akter=" + akter +
                ", atributyList=" + atributyList +
                ", predmetyList=" + predmetyList +
                "}";
    }
}
