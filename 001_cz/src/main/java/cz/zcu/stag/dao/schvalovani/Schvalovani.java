/*
 * Holds one record mapped from a JDBC row and decides whether it may still be changed.
 * loadFromResultSet fills every field and returns the same instance, so a row mapper can build and
 * fill it in one expression. isSmiSchvaleniMenitTed weighs the record's own flag, then a
 * SchvalovaniTyp setting, then a one-hour window after dateOfInsert.
 */
package cz.zcu.stag.dao.schvalovani;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.joda.time.DateTime;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = {"schvIdno"})
public class Schvalovani implements Serializable {
    // One hour in milliseconds (1000 * 60 * 60 = 3,600,000).
    private static final long CAS_NA_MOZNOST_ZMENIT_MS = 1000l * 60 * 60;

    private Long schvIdno;
    private Long scmhIdno;
    private Long schtIdno;
    private DateTime dateOfInsert;
    private DateTime dateOfUpdate;
    private Long uchazecIdno;
    private String osCislo;
    private String odpovedText;
    private String smiStudentSchvaleniMenit;
    private String metodaOvereniAutora;

    public String getId() {
        return String.valueOf(schvIdno);
    }

    public void setId(String id) {
        // The text "null", which getId returns for a null schvIdno, maps back to null; other
        // non-numeric text makes parseLong throw NumberFormatException.
        if (id != null && !"null".equals(id)) {
            this.schvIdno = Long.parseLong(id);
        } else {
            this.schvIdno = null;
        }
    }

    public Schvalovani loadFromResultSet(ResultSet resultSet, int rowIndex) throws SQLException {
        return loadFromResultSet(resultSet, rowIndex, "");
    }

    public Schvalovani loadFromResultSet(ResultSet resultSet, int rowIndex, String namePrefix) throws SQLException {
        // getObject is checked first because getLong returns 0 for SQL NULL; with prefix "s_" this
        // reads column "s_schvIdno".
        this.schvIdno = resultSet.getObject(namePrefix + "schvIdno") == null ? null : resultSet.getLong(namePrefix + "schvIdno");
        this.scmhIdno = resultSet.getObject(namePrefix + "scmhIdno") == null ? null : resultSet.getLong(namePrefix + "scmhIdno");
        this.schtIdno = resultSet.getObject(namePrefix + "schtIdno") == null ? null : resultSet.getLong(namePrefix + "schtIdno");
        this.dateOfInsert = resultSet.getObject(namePrefix + "dateOfInsert") == null ? null : new DateTime(resultSet.getTimestamp(namePrefix + "dateOfInsert"));
        this.dateOfUpdate = resultSet.getObject(namePrefix + "dateOfUpdate") == null ? null : new DateTime(resultSet.getTimestamp(namePrefix + "dateOfUpdate"));
        this.uchazecIdno = resultSet.getObject(namePrefix + "uchazecIdno") == null ? null : resultSet.getLong(namePrefix + "uchazecIdno");
        this.osCislo = resultSet.getString(namePrefix + "osCislo");
        this.odpovedText = resultSet.getString(namePrefix + "odpovedText");
        this.smiStudentSchvaleniMenit = resultSet.getString(namePrefix + "smiStudentSchvaleniMenit");
        this.metodaOvereniAutora = resultSet.getString(namePrefix + "metodaOvereniAutora");

        return this;
    }

    /**
     * Podle datumu vlození a atributu určujícího zda je možnost tuto stránku editovat určuje zda právě teď je ještě možné tuto položku upravit.
     */
    public boolean isSmiSchvaleniMenitTed(SchvalovaniTyp schvalovaniTyp) {

        // The record's own flag wins when set; the type decides only when that flag is null and a
        // type is given.
        if (smiStudentSchvaleniMenit == null && schvalovaniTyp != null) {
            if ("A".equals(schvalovaniTyp.getSmiStudentSchvaleniMenit())) {
                return true;
            } else {
                // With no insert date the change is allowed; otherwise, e.g. 30 minutes after
                // insert gives 1,800,000 < 3,600,000, so true, while 61 minutes gives false.
                return dateOfInsert == null || System.currentTimeMillis() - dateOfInsert.getMillis() < CAS_NA_MOZNOST_ZMENIT_MS;
            }
        } else {
            // Any value except exactly "N", including null, allows the change.
            return !"N".equals(this.smiStudentSchvaleniMenit);
        }
    }

    /**
     * Podle atributu určujícího zda je možnost tuto stránku editovat určuje zda právě teď je ještě možné tuto položku upravit.
     */
    public boolean isSmiSchvaleniMenit() {
        return !"N".equals(this.smiStudentSchvaleniMenit);
    }
}
