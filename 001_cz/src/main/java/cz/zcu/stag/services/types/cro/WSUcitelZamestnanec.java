package cz.zcu.stag.services.types.cro;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * WS class for ucitel webservices
 */
@XmlRootElement(name = "zamestnanec", namespace = "http://services.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zamestnanecType")
public class WSUcitelZamestnanec {

    /**
     * On the wire this is written as idOsoby, not ucitidno.
     */
    @XmlElement(name = "idOsoby")
    protected Long ucitidno;
    protected String pracZkr;

    /**
     * Load one result row from database.
     *
     * @param r result set of database result
     * @return itself
     * @throws SQLException if SQL Exception is catch
     */
    public WSUcitelZamestnanec loadFromResultSet(ResultSet r) throws SQLException {
        // getLong returns 0 for an SQL NULL, so ucitidno is never null after loading.
        this.ucitidno = r.getLong("ucitidno");
        // The column label read is praz_zkr, and it must match the alias used by the query.
        this.pracZkr = r.getString("praz_zkr");
        return this;
    }

    /**
     * Gets value of the ucitidno property.
     *
     * @return possible object is
     *         {@link Long }
     */
    public Long getUcitidno() {
        return ucitidno;
    }

    /**
     * Sets value of the ucitidno property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setUcitidno(Long value) {
        this.ucitidno = value;
    }

    /**
     * Gets value of the pracZkr property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getPracZkr() {
        return pracZkr;
    }

    /**
     * Sets value of the pracZkr property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPracZkr(String value) {
        this.pracZkr = value;
    }
}
