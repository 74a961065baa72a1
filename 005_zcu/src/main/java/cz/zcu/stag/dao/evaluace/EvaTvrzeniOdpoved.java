/*
 * Carries one answer to a statement between Java and the Oracle object type
 * INSTALL2.EVA_TVRZODP_OBJ: four numeric ids and the answer text. SQLData requires the public
 * no-arg constructor, which a driver uses before calling readSQL. Code that sends answers uses the
 * five-argument constructor, and the driver then calls writeSQL. EvaTvrzeniOdpovedList packs
 * instances into a collection of the matching table type.
 */
package cz.zcu.stag.dao.evaluace;

import java.io.Serializable;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

public class EvaTvrzeniOdpoved implements SQLData, Serializable {

    public static final String SQL_TYPE_NAME = "INSTALL2.EVA_TVRZODP_OBJ";

    Long tdtvidno;
    Long doutidno;
    Long odpoidno;
    Long ucitidno;
    String text_odpoved;
    /**
     * Starts as the constant and is replaced by the type name the driver passes to readSQL, which
     * getSQLTypeName then reports.
     */
    private String sqlType = SQL_TYPE_NAME;

    public EvaTvrzeniOdpoved() {

    }

    public EvaTvrzeniOdpoved(Long tdtvidno, Long doutidno, Long odpoidno, Long ucitidno, String text_odpoved) {
        this.tdtvidno = tdtvidno;
        this.doutidno = doutidno;
        this.odpoidno = odpoidno;
        this.ucitidno = ucitidno;
        this.text_odpoved = text_odpoved;
    }

    public String getSQLTypeName() throws SQLException {
        return sqlType;
    }

    /**
     * Reads the attributes in a fixed order: the three ids, then text_odpoved, then ucitidno,
     * unlike the constructor's parameter order. SQLInput.readLong returns 0 for SQL NULL, so ids
     * read here are never null, and a null id written by writeSQL comes back as 0.
     */
    public void readSQL(SQLInput sqlInput, String typeName) throws SQLException {
        sqlType = typeName;
        setTdtvidno(new Long(sqlInput.readLong()));
        setDoutidno(new Long(sqlInput.readLong()));
        setOdpoidno(new Long(sqlInput.readLong()));
        setText_odpoved(sqlInput.readString());
        setUcitidno(new Long(sqlInput.readLong()));
    }

    /**
     * Writes in exactly the order readSQL reads, and that order must match the database type's
     * attribute order. A null field goes through writeObject(null) so it becomes SQL NULL; calling
     * longValue on it would throw NullPointerException.
     */
    public void writeSQL(SQLOutput sqlOutput) throws SQLException {
        if (tdtvidno == null) {
            sqlOutput.writeObject(null);
        } else {
            sqlOutput.writeLong(tdtvidno.longValue());
        }
        if (doutidno == null) {
            sqlOutput.writeObject(null);
        } else {
            sqlOutput.writeLong(doutidno.longValue());
        }
        if (odpoidno == null) {
            sqlOutput.writeObject(null);
        } else {
            sqlOutput.writeLong(odpoidno.longValue());
        }
        if (text_odpoved == null) {
            sqlOutput.writeObject(null);
        } else {
            sqlOutput.writeString(text_odpoved);
        }
        if (ucitidno == null) {
            sqlOutput.writeObject(null);
        } else {
            sqlOutput.writeLong(ucitidno.longValue());
        }
    }

    public void setTdtvidno(Long tdtvidno) {
        this.tdtvidno = tdtvidno;
    }

    public void setDoutidno(Long doutidno) {
        this.doutidno = doutidno;
    }

    public void setOdpoidno(Long odpoidno) {
        this.odpoidno = odpoidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public void setText_odpoved(String text_odpoved) {
        this.text_odpoved = text_odpoved;
    }

    public String toString() {
        return "EvaTvrzeniOdpoved{" +
                "tdtvidno=" + tdtvidno +
                ", doutidno=" + doutidno +
                ", odpoidno=" + odpoidno +
                ", ucitidno=" + ucitidno +
                ", text_odpoved='" + text_odpoved + '\'' +
                '}';
    }
}
