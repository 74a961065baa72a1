/*
 * Lombok @Data bean for an e-learning activity linked to a subject, identified by elakidno and its
 * link elavidno. loadFromResultSet fills every field from one row, so the query must return all
 * eight columns under these names.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * Aktivita (kurz) e-learningoveho systemu navazana na predmet.
 */
@Data
public class ELAktivityPredmetu implements Serializable {

    private static final long serialVersionUID = 1L;

    private long elakidno;
    private long elavidno;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    private String nazev;
    private String url;
    private LocalDateTime dateOfInsert;

    public ELAktivityPredmetu loadFromResultSet(ResultSet rs) throws SQLException {
        this.elakidno = rs.getLong("elakidno");
        this.elavidno = rs.getLong("elavidno");
        this.pracZkr = rs.getString("prac_zkr");
        this.zkrPredm = rs.getString("zkr_predm");
        this.rokVarianty = rs.getString("rok_varianty");
        this.nazev = rs.getString("nazev");
        this.url = rs.getString("url");
        Timestamp insert = rs.getTimestamp("date_of_insert");
        // A NULL date_of_insert stays null instead of failing. Otherwise toLocalDateTime keeps the
        // date and time fields of the timestamp as they are.
        this.dateOfInsert = insert == null ? null : insert.toLocalDateTime();
        return this;
    }
}
