package cz.zcu.stag.dao.ects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * One virtual segment of an incoming study, linked to the study by stpsidno and filled from a
 * database row by loadFromResultSet.
 */
public class PrijezdVirtualniUsek {

    /**
     * id záznamu
     */
    private long stpvidno;
    /**
     * id studia, ke kterému je vazba
     */
    private long stpsidno;
    /**
     * datum začátku virtuálního úseku
     */
    private Date datumOd;
    /**
     * datum konce virtuálního úseku
     */
    private Date datumDo;

    /**
     *  id záznamu
     */
    public long getStpvidno() {
        return stpvidno;
    }

    /**
     *  id záznamu
     */
    public void setStpvidno(long stpvidno) {
        this.stpvidno = stpvidno;
    }

    /**
     * id studia, ke kterému je vazba
     */
    public long getStpsidno() {
        return stpsidno;
    }

    /**
     * id studia, ke kterému je vazba
     */
    public void setStpsidno(long stpsidno) {
        this.stpsidno = stpsidno;
    }


    /**
     * datum začátku virtuálního úseku
     */
    public Date getDatumOd() {
        return datumOd;
    }

    /**
     * datum začátku virtuálního úseku
     */
    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    /**
     * datum konce virtuálního úseku
     */
    public Date getDatumDo() {
        return datumDo;
    }

    /**
     * datum konce virtuálního úseku
     */
    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    /**
     * Převzít objekt z JDBC ResultSet objektu.
     */
    public PrijezdVirtualniUsek loadFromResultSet(ResultSet resultSet) throws SQLException{
        stpvidno = resultSet.getLong("stpvidno");
        stpsidno = resultSet.getLong("stpsidno");
        datumOd = resultSet.getDate("datum_od");
        datumDo = resultSet.getDate("datum_do");
        return this;
    }

    @Override
    public String toString() {
        return "PrijezdVirtualniUsek{" +
                "stpvidno=" + stpvidno +
                ", stpsidno=" + stpsidno +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                '}';
    }
}
