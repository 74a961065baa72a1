/*
 * Carries one answer to an evaluation statement and converts it to and from a database object type
 * through JDBC's SQLData contract. The driver calls readSQL when such an object is read, and
 * writeSQL when this instance is sent as a parameter. Both methods walk the attributes in the same
 * fixed order. There are no getters, and the fields are package-private, so values come either
 * from the constructor or from readSQL.
 */
package cz.zcu.stag.dao.evaluace;

import java.io.Serializable;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

/**
 * Obsahuje informace o odpovědi na tvrzení, mapované na SQL typ {@link #SQL_TYPE_NAME}.
 */
public class EvaTvrzeniOdpoved implements java.sql.SQLData, Serializable {

    public static final String SQL_TYPE_NAME = "INSTALL2.EVA_TVRZODP_OBJ_NEW";

    Long tdtvidno;
    Long doutidno;
    Long odpoidno;
    Long ucitidno;
    String text_odpoved;
    Long casStravenyNadTvrzenimVteriny;

    /**
     * Starts as SQL_TYPE_NAME and is replaced by the type name the driver passes to readSQL.
     * getSQLTypeName reports whichever value is current.
     */
    private String sqlType = SQL_TYPE_NAME;

    /**
     * SQLData needs a public no-argument constructor so the driver can instantiate the class while
     * reading.
     */
    public EvaTvrzeniOdpoved() {

    }

    public EvaTvrzeniOdpoved(Long tdtvidno, Long doutidno, Long odpoidno, Long ucitidno, String text_odpoved, Long casStravenyNadTvrzenimVteriny) {
        this.tdtvidno = tdtvidno;
        this.doutidno = doutidno;
        this.odpoidno = odpoidno;
        this.ucitidno = ucitidno;
        this.text_odpoved = text_odpoved;
        this.casStravenyNadTvrzenimVteriny = casStravenyNadTvrzenimVteriny;
    }

    @Override
    public String getSQLTypeName() throws SQLException {
        return sqlType;
    }

    @Override
    public void readSQL(SQLInput stream, String typeName) throws SQLException {

        sqlType = typeName;

        // The read order must match the attribute order of the SQL type and the order used in
        // writeSQL. text_odpoved is read fourth, before ucitidno. readLong yields 0 for an SQL
        // NULL, so a missing identifier arrives as 0 rather than null.
        setTdtvidno(stream.readLong());
        setDoutidno(stream.readLong());
        setOdpoidno(stream.readLong());
        setText_odpoved(stream.readString());
        setUcitidno(stream.readLong());
        setCasStravenyNadTvrzenimVteriny(stream.readLong());
    }

    @Override
    public void writeSQL(SQLOutput stream) throws SQLException {

        // Each wrapper is checked first because writeLong takes a primitive, and unboxing null
        // would throw NullPointerException. writeObject(null) sends an SQL NULL in that
        // attribute's slot instead, which keeps the later attributes aligned.
        if (tdtvidno == null) {
            stream.writeObject(null);
        } else {
            stream.writeLong(tdtvidno);
        }

        if (doutidno == null) {
            stream.writeObject(null);
        } else {
            stream.writeLong(doutidno);
        }

        if (odpoidno == null) {
            stream.writeObject(null);
        } else {
            stream.writeLong(odpoidno);
        }

        if (text_odpoved == null) {
            stream.writeObject(null);
        } else {
            stream.writeString(text_odpoved);
        }

        if (ucitidno == null) {
            stream.writeObject(null);
        } else {
            stream.writeLong(ucitidno);
        }

        if (casStravenyNadTvrzenimVteriny == null) {
            stream.writeObject(null);
        } else {
            stream.writeLong(casStravenyNadTvrzenimVteriny);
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

    public void setCasStravenyNadTvrzenimVteriny(Long casStravenyNadTvrzenimVteriny) {
        this.casStravenyNadTvrzenimVteriny = casStravenyNadTvrzenimVteriny;
    }

    @Override
    public String toString() {
        return "EvaTvrzeniOdpoved{" +
                "tdtvidno=" + tdtvidno +
                ", doutidno=" + doutidno +
                ", odpoidno=" + odpoidno +
                ", ucitidno=" + ucitidno +
                ", text_odpoved='" + text_odpoved + '\'' +
                ", casStravenyNadTvrzenimVteriny='" + casStravenyNadTvrzenimVteriny + '\'' +
                '}';
    }
}
