/*
 * Maps one subject-variant row to a JAXB element: loadFromResultSet copies six text columns into
 * the fields and returns the same instance, and the accessors expose them. Every value, including
 * year, semester and credits, stays a string exactly as the driver renders it. No number parsing
 * or NULL-to-zero conversion happens here.
 */
package cz.zcu.stag.services.types.cro;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Predmet (varianta predmetu) osoby nebo nalezeny podle zadani: pracoviste, zkratka, rok varianty,
 * nazev, semestr a kredity.
 */
@XmlRootElement(name = "predmet", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetType")
public class WSPredmet {

    /**
     * With field access, each field becomes an element of the same name inside the predmet XML.
     */
    protected String pracZkr;
    protected String zkrPredm;
    protected String rokVarianty;
    protected String nazev;
    protected String semestr;
    protected String kredity;

    /**
     * getString yields null for a NULL column and the text form of a numeric column such as
     * kredity. A column label absent from the query throws SQLException.
     */
    public WSPredmet loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.pracZkr = resultSet.getString("prac_zkr");
        this.zkrPredm = resultSet.getString("zkr_predm");
        this.rokVarianty = resultSet.getString("rok_varianty");
        this.nazev = resultSet.getString("nazev");
        this.semestr = resultSet.getString("semestr");
        this.kredity = resultSet.getString("kredity");
        return this;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String value) {
        this.pracZkr = value;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String value) {
        this.zkrPredm = value;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String value) {
        this.rokVarianty = value;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String value) {
        this.nazev = value;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String value) {
        this.semestr = value;
    }

    public String getKredity() {
        return kredity;
    }

    public void setKredity(String value) {
        this.kredity = value;
    }

    @Override
    public String toString() {
        // Lists all six fields, so the text fully describes the subject variant.
        return "WSPredmet{" +
                "pracZkr=" + pracZkr +
                ", zkrPredm=" + zkrPredm +
                ", rokVarianty=" + rokVarianty +
                ", nazev=" + nazev +
                ", semestr=" + semestr +
                ", kredity=" + kredity +
                "}";
    }
}
