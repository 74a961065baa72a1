/*
 * Lombok @Data bean for an e-learning activity linked to a timetable event. loadFromResultSet
 * fills it from one query row and returns this, so row mappers can use it directly.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * Aktivita (kurz) e-learningoveho systemu navazana na rozvrhovou akci.
 */
@Data
public class ELAktivityRA implements Serializable {

    private static final long serialVersionUID = 1L;

    private long elakidno;
    private long elavidno;
    private long roakidno;
    private String nazev;
    private String url;
    private LocalDateTime dateOfInsert;

    public ELAktivityRA loadFromResultSet(ResultSet rs) throws SQLException {
        this.elakidno = rs.getLong("elakidno");
        this.elavidno = rs.getLong("elavidno");
        // roakidno is a primitive long, so a NULL column is read as 0 here.
        this.roakidno = rs.getLong("roakidno");
        this.nazev = rs.getString("nazev");
        this.url = rs.getString("url");
        Timestamp insert = rs.getTimestamp("date_of_insert");
        // A NULL date_of_insert is kept as null.
        this.dateOfInsert = insert == null ? null : insert.toLocalDateTime();
        return this;
    }
}
