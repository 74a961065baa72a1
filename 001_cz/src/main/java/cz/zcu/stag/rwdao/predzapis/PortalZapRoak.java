/*
 * Holds one course-action row (roakidno) that a student is to enrol in or drop. It is mapped to
 * the Oracle object type X_SQL_TYPE_NAME for JDBC and to XML for the web service, where only
 * roakidno and operace are written. Instances come from the map constructor, the argument
 * constructor or readSQL, and writeSQL returns the six attributes in the same order. zapis and
 * odhlas set the operation code that PortalZapRoakList uses to place drops first.
 */
package cz.zcu.stag.rwdao.predzapis;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Třída slouží k reprezentaci záznamů roaku, na které se chce student přihlásit/odhlásit v rámci předzápisu
 */
@XmlRootElement (name="zapisPredmetRoakceInfo", namespace="http://stag-ws.zcu.cz/")
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name="zapisPredmetRoakceInfoType")
public class PortalZapRoak implements SQLData, Serializable {

    public static final String X_SQL_TYPE_NAME = "INSTALL2.PORTAL_ZAP_ROAK";

    // Codes stored in operace: "Z" enrols and "O" drops. PortalZapRoakList compares each row
    // against OP_ODHLASIT.
    public static final String OP_ZAPSAT = "Z";
    public static final String OP_ODHLASIT = "O";

    private Long roakidno;
    @XmlTransient
    private String semestr;
    @XmlTransient
    private String typakce;
    @XmlTransient
    private Long grupidno;
    @XmlTransient
    private String maNadrazenou;
    private String operace;

    // Not written to XML. readSQL overwrites it with the driver's type name, and getSQLTypeName
    // returns it.
    @XmlTransient
    private String sqlType = X_SQL_TYPE_NAME;

    // Merges the entry into the connection's current type map and sets the map back, because a
    // driver may hand out a copy. Call this before reading structs of this type as PortalZapRoak
    // objects.
    public static void mapType(Connection conn) throws SQLException {
        Map<String, Class<?>> map = conn.getTypeMap();
        map.put(X_SQL_TYPE_NAME, PortalZapRoak.class);
        conn.setTypeMap(map);
    }


    public PortalZapRoak() {
    }

    public PortalZapRoak(Long roakidno, String semestr, String typakce, Long grupidno, String maNadrazenou, String operace) {
        this.setRoakidno(roakidno);
        this.setSemestr(semestr);
        this.setTypakce(typakce);
        this.setGrupidno(grupidno);
        this.setMaNadrazenou(maNadrazenou);
        this.setOperace(operace);
    }

    // Numeric columns arrive as BigDecimal and are narrowed with longValue, so BigDecimal 12345
    // becomes 12345L. roakidno must be present, because a null there throws NullPointerException.
    // A null grupidno is kept as null.
    public PortalZapRoak(Map m) {
        this.setRoakidno(((BigDecimal) m.get("roakidno")).longValue());
        this.setSemestr((String) m.get("semestr"));
        this.setTypakce((String) m.get("typakce"));

        if (m.get("grupidno") != null) {
            this.setGrupidno(((BigDecimal) m.get("grupidno")).longValue());
        } else {
            this.setGrupidno(null);
        }

        this.setMaNadrazenou((String) m.get("ma_nadrazenou"));
        this.setOperace((String) m.get("operace"));
    }

    @Override
    public String getSQLTypeName() {
        return sqlType;
    }

    // The read order must match both the SQL type's attribute order and writeSQL: roakidno,
    // semestr, typakce, grupidno, the superior flag, then operace.
    @Override
    public void readSQL(SQLInput data, String type) throws SQLException {
        sqlType = type;

        this.setRoakidno(data.readLong());
        this.setSemestr(data.readString());
        this.setTypakce(data.readString());
        // readLong returns 0 for SQL NULL, so wasNull is checked to keep a null grupidno null.
        long grupidnoValue = data.readLong();
        this.setGrupidno(data.wasNull() ? null : grupidnoValue);
        this.setMaNadrazenou(data.readString());
        this.setOperace(data.readString());
    }

    @Override
    public void writeSQL(SQLOutput data) throws SQLException {
        // roakidno is unboxed here, so it must be non-null before writing. grupidno is guarded
        // below because it may be null.
        data.writeLong(this.getRoakidno());
        data.writeString(this.getSemestr());
        data.writeString(this.getTypakce());

        if (this.getGrupidno() != null) {
            data.writeLong(this.getGrupidno());
        } else {
            data.writeObject(null);
        }

        data.writeString(this.getMaNadrazenou());
        data.writeString(this.getOperace());
    }


    public Long getRoakidno() {
        return roakidno;
    }

    public void setRoakidno(Long roakidno) {
        this.roakidno = roakidno;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getTypakce() {
        return typakce;
    }

    public void setTypakce(String typakce) {
        this.typakce = typakce;
    }

    public Long getGrupidno() {
        return grupidno;
    }

    public void setGrupidno(Long grupidno) {
        this.grupidno = grupidno;
    }

    public String getMaNadrazenou() {
        return maNadrazenou;
    }

    public void setMaNadrazenou(String maNadrazenou) {
        this.maNadrazenou = maNadrazenou;
    }

    public String getOperace() {
        return operace;
    }

    public void setOperace(String operace) {
        this.operace = operace;
    }


    // Marks the row for enrolment. A row already in a PortalZapRoakList keeps its position, since
    // ordering happens only when a row is added.
    public void zapis() {
        this.operace = OP_ZAPSAT;
    }

    // Marks the row as a drop. Set this before adding the row to a PortalZapRoakList so that it is
    // placed at the front.
    public void odhlas() {
        this.operace = OP_ODHLASIT;
    }


    public String toString() {
        return "PortalZapRoak{" +
                "roakidno=" + roakidno +
                ", semestr='" + semestr + '\'' +
                ", typakce='" + typakce + '\'' +
                ", grupidno=" + grupidno +
                ", maNadrazenou='" + maNadrazenou + '\'' +
                ", operace='" + operace + '\'' +
                ", sqlType='" + sqlType + '\'' +
                '}';
    }
}
