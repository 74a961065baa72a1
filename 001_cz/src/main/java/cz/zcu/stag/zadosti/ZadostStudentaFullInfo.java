/*
 * Extends the request with four more columns, jmeno, prijmeni, fakulta and stav_studenta, read
 * from the same row; ZadostiStudentaDAO.selectZadosti returns lists of this type. equals and
 * hashCode are inherited, so two instances still compare by stzaIdno alone.
 */
package cz.zcu.stag.zadosti;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ZadostStudentaFullInfo extends ZadostStudenta implements Serializable {
    private String jmeno;
    private String prijmeni;
    private String fakulta;
    private String stavStudenta;

    @Override
    public ZadostStudentaFullInfo loadFromResultSet(ResultSet rs) throws SQLException {
        // The base columns are read first; the query must also supply the four extra labels, or a
        // SQLException is thrown after the base fields are already filled.
        super.loadFromResultSet(rs);
        jmeno = rs.getString("jmeno");
        prijmeni = rs.getString("prijmeni");
        fakulta = rs.getString("fakulta");
        stavStudenta = rs.getString("stav_studenta");
        return this;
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

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getStavStudenta() {
        return stavStudenta;
    }

    public void setStavStudenta(String stavStudenta) {
        this.stavStudenta = stavStudenta;
    }

    @Override
    public String toString() {
        // Prints its own four fields, then appends the base toString.
        return "ZadostStudentaFullInfo{" +
                "jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", stavStudenta='" + stavStudenta + '\'' +
                "} " + super.toString();
    }

}
