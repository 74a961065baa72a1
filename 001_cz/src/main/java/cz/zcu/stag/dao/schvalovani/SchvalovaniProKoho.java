/*
 * Holds one result row read column by column from a JDBC ResultSet, with the key also readable and
 * writable as a string id. Equality and hashing use scpkIdno alone.
 */
package cz.zcu.stag.dao.schvalovani;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = "scpkIdno")
public class SchvalovaniProKoho implements Serializable {
    private Long scpkIdno;

    private Long schtIdno;

    private String fakulta;

    private String typ;

    private String forma;

    /**
     * A null key yields the text "null" through String.valueOf, which setId and the search beans'
     * forId accept back as null.
     */
    public String getId() {
        return String.valueOf(scpkIdno);
    }

    public void setId(String id) {
        if (id == null || "null".equals(id)) {
            this.scpkIdno = null;
        } else {
            this.scpkIdno = Long.parseLong(id);
        }
    }

    public SchvalovaniProKoho loadFromResultSet(ResultSet rs, int rowNum) throws SQLException {
        // getLong returns 0 for SQL NULL, so getObject is checked first to keep a missing key null
        // rather than 0.
        this.scpkIdno = rs.getObject("scpkIdno") == null ? null : rs.getLong("scpkIdno");
        this.schtIdno = rs.getObject("schtIdno") == null ? null : rs.getLong("schtIdno");
        this.fakulta = rs.getString("fakulta");
        this.typ = rs.getString("typ");
        this.forma = rs.getString("forma");
        return this;
    }
}
