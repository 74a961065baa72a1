/*
 * Holds the applicant identity that links identification records to a person. That identity is a
 * single long read from the uchazec_osob_idno column, and an MD5 secret is derived from it.
 * Equality and hashing rest on that value alone.
 */
package cz.zcu.stag.commons.ztotozneni.model;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.codec.digest.DigestUtils;

public class ZtotozneniIdentifikatorOsoby {

    /**
     * IDNO z tabulky UCHAZEC_OSOB
     */
    private long uchazecOsobIdno;

    public ZtotozneniIdentifikatorOsoby() {

    }

    public ZtotozneniIdentifikatorOsoby(long uchazecOsobIdno) {
        this.uchazecOsobIdno = uchazecOsobIdno;
    }

    /**
     * Nacte data ze zdroje JDBC RS
     *
     * @param rs zdroj dat
     * @return this
     * @throws SQLException
     */
    public ZtotozneniIdentifikatorOsoby loadFromResultSet(ResultSet rs) throws SQLException {
        // JDBC getLong yields 0 for a SQL NULL, so a missing column value becomes id 0 rather than
        // an error.
        uchazecOsobIdno = rs.getLong("uchazec_osob_idno");
        return this;
    }

    /**
     * Vygeneruje secret pro dany identifikator
     *
     * @return secret
     */
    public String getZtotozneniSecret() {
        // The id is hashed as its decimal text, so 42 hashes the string "42" and gives 32
        // lowercase hex characters; the same id always gives the same secret.
        String data = String.valueOf(uchazecOsobIdno);
        return DigestUtils.md5Hex(data);
    }

    public long getUchazecOsobIdno() {
        return uchazecOsobIdno;
    }

    public void setUchazecOsobIdno(long uchazecOsobIdno) {
        this.uchazecOsobIdno = uchazecOsobIdno;
    }

    @Override
    public String toString() {
        return "ZtotozneniIdentifikatorOsoby{" +
                "uchazecOsobIdno=" + uchazecOsobIdno +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZtotozneniIdentifikatorOsoby that = (ZtotozneniIdentifikatorOsoby) o;

        return uchazecOsobIdno == that.uchazecOsobIdno;
    }

    @Override
    public int hashCode() {
        return (int) (uchazecOsobIdno ^ (uchazecOsobIdno >>> 32));
    }

}
