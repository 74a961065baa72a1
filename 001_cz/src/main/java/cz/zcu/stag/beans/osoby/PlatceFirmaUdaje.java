/*
 * Holds a payer company's name, ICO, DIC and admi id, read from one JDBC row and mapped to XML
 * through its fields. loadFromResultSet reads all four columns without catching anything, so a row
 * source missing any of them throws SQLException out of the call. It returns this, so loading can
 * be chained.
 */
package cz.zcu.stag.beans.osoby;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "platceFirmaUdajeGeneric", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platceFirmaUdajeGenericType")
public class PlatceFirmaUdaje implements Serializable{
    private static final long serialVersionUID = 3959049923602847856L;
    private String platceNazev;
    private String platceIco;
    private String platceDic;
    private Long platceAdmiIdno; // NOTE: may be null

    public PlatceFirmaUdaje loadFromResultSet(ResultSet rs) throws SQLException {
        this.platceNazev = rs.getString("platce_nazev");
        this.platceIco = rs.getString("platce_ico");
        this.platceDic = rs.getString("platce_dic");
        // getLong would turn SQL NULL into 0, so the column is checked with getObject first; NULL
        // gives a null platceAdmiIdno.
        this.platceAdmiIdno =
                rs.getObject("platce_admiidno") == null ? null : rs.getLong("platce_admiidno");

        return this;
    }

    public String getPlatceNazev() {
        return platceNazev;
    }

    public void setPlatceNazev(String platceNazev) {
        this.platceNazev = platceNazev;
    }

    public String getPlatceIco() {
        return platceIco;
    }

    public void setPlatceIco(String platceIco) {
        this.platceIco = platceIco;
    }

    public String getPlatceDic() {
        return platceDic;
    }

    public void setPlatceDic(String platceDic) {
        this.platceDic = platceDic;
    }

    public Long getPlatceAdmiIdno() {
        return platceAdmiIdno;
    }

    public void setPlatceAdmiIdno(Long platceAdmiIdno) {
        this.platceAdmiIdno = platceAdmiIdno;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the three strings in quotes, so a null prints as null and
        // an empty string as ''.
        return "PlatceFirmaUdaje{" +
                "platceNazev='" + platceNazev + '\'' +
                ", platceIco='" + platceIco + '\'' +
                ", platceDic='" + platceDic + '\'' +
                ", platceAdmiIdno=" + platceAdmiIdno +
                '}';
    }
}
