/*
 * Maps one row of columns uzroidno, zapoidno and hodnota. Its uzroidno has the same column name as
 * RoleUzivatele.uzroidno, and RoleUzivatele's rolePristupList holds instances of this class.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;

public class RolePristup {
    private long zapoidno;
    private long uzroidno;
    private String hodnota;

    public long getZapoidno() {
        return zapoidno;
    }

    public void setZapoidno(long zapoidno) {
        this.zapoidno = zapoidno;
    }

    public long getUzroidno() {
        return uzroidno;
    }

    public void setUzroidno(long uzroidno) {
        this.uzroidno = uzroidno;
    }

    public String getHodnota() {
        return hodnota;
    }

    public void setHodnota(String hodnota) {
        this.hodnota = hodnota;
    }

    /**
     * Fills the fields from the cursor's current row and returns this. hodnota is copied as text
     * with no A/other conversion, and NULL ids become 0 through getLong.
     */
    public RolePristup loadFromResultSet(ResultSet rs) throws SQLException {
        this.uzroidno = rs.getLong("uzroidno");
        this.zapoidno = rs.getLong("zapoidno");
        this.hodnota = rs.getString("hodnota");
        return this;
    }

    @Override
    public String toString() {
        return "RolePristup{" +
              "zapoidno=" + zapoidno +
              ", uzroidno=" + uzroidno +
              ", hodnota='" + hodnota + '\'' +
              '}';
    }
}
