/*
 * Holds one VyjezdVirtualniUsek row, made of two long ids and a date range, filled by
 * loadFromResultSet and passed through VyjezdyStudentaDAO's VirtualniUsek methods.
 */
package cz.zcu.stag.dao.ects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class VyjezdVirtualniUsek {
    private long stvvidno;
    private long stvyidno;
    private Date datumOd;
    private Date datumDo;

    public long getStvvidno() {
        return stvvidno;
    }

    public void setStvvidno(long stvvidno) {
        this.stvvidno = stvvidno;
    }

    public long getStvyidno() {
        return stvyidno;
    }

    public void setStvyidno(long stvyidno) {
        this.stvyidno = stvyidno;
    }

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    /**
     * Overwrites this instance from the current row's stvvidno, stvyidno, datum_od and datum_do
     * columns and returns this for chaining; a SQL NULL id reads as 0 through getLong.
     */
    public VyjezdVirtualniUsek loadFromResultSet(ResultSet resultSet) throws SQLException {
        stvvidno = resultSet.getLong("stvvidno");
        stvyidno = resultSet.getLong("stvyidno");
        datumOd = resultSet.getDate("datum_od");
        datumDo = resultSet.getDate("datum_do");
        return this;
    }

    @Override
    public String toString() {
        return "VyjezdVirtualniUsek{" +
                "stvvidno=" + stvvidno +
                ", stvyidno=" + stvyidno +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                '}';
    }
}
