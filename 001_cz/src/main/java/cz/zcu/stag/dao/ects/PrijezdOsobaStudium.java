/*
 * Pairs one PrijezdOsoba with an optional PrijezdStudium, both built from the same database row,
 * and exposes the ids of the two parts.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "prijezdOsobaStudium", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdOsobaStudiumType")
public class PrijezdOsobaStudium implements Serializable {
    private PrijezdOsoba osoba;
    private PrijezdStudium studium;

    public PrijezdOsobaStudium() {
    }

    public PrijezdOsobaStudium(PrijezdOsoba osoba) {
        this.osoba = osoba;
    }

    public PrijezdOsobaStudium(PrijezdOsoba osoba, PrijezdStudium studium) {
        this.osoba = osoba;
        this.studium = studium;
    }

    /**
     * The person is always read. The study is read only when stpsidno is not NULL; otherwise
     * studium keeps its previous value, which is null for a fresh instance.
     */
    public PrijezdOsobaStudium loadFromResultSet(ResultSet resultSet) throws SQLException {
        osoba = new PrijezdOsoba().loadFromResultSet(resultSet);
        if (resultSet.getObject("stpsidno") != null) {
            studium = new PrijezdStudium().loadFromResultSet(resultSet);
        }
        return this;
    }

    /**
     * Needs osoba to be set. After the no-argument constructor it is null until loadFromResultSet
     * runs.
     */
    public long getStpoIdno() {
        return osoba.getStpoIdno();
    }

    /**
     * Gives null when the row had no study.
     */
    public Long getStpsIdno() {
        return studium == null ? null : studium.getStpsIdno();
    }

    public PrijezdOsoba getOsoba() {
        return osoba;
    }

    public PrijezdStudium getStudium() {
        return studium;
    }

    @Override
    public String toString() {
        return "PrijezdOsobaStudium{" +
                "osoba=" + osoba +
                ", studium=" + studium +
                '}';
    }
}
