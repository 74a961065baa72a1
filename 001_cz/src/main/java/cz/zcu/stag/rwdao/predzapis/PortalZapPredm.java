/*
 * Maps one subject-enrolment record between Java and the Oracle object type named in
 * X_SQL_TYPE_NAME, and marshals the same record to XML in the stag-ws namespace. mapType registers
 * the class in a connection's type map, so the driver builds instances of this type through the
 * no-arg constructor and readSQL. writeSQL sends the fields back in the same order. The other two
 * constructors fill the fields either from arguments or from a map keyed by lower-case column
 * names.
 */
package cz.zcu.stag.rwdao.predzapis;

import java.io.Serializable;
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

@XmlRootElement(name = "zapisPredmetInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zapisPredmetInfoType")
public class PortalZapPredm implements SQLData, Serializable {

    public static final String X_SQL_TYPE_NAME = "INSTALL2.PORTAL_ZAP_PREDM";

    private String osCislo;
    private String rokPlatnosti;
    private Long stplidno;
    private String statut;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;

    /**
     * Left out of XML. It starts as the constant, readSQL replaces it with the type name the
     * driver passes, and getSQLTypeName reports it when the object is written back.
     */
    @XmlTransient
    private String sqlType = X_SQL_TYPE_NAME;

    /**
     * Adds the entry to the connection's existing type map instead of replacing the map. It then
     * calls setTypeMap, because a JDBC driver may return a copy from getTypeMap. This must run on
     * a connection before structs of this type are read from it as PortalZapPredm.
     */
    public static void mapType(Connection conn) throws SQLException {
        Map<String, Class<?>> map = conn.getTypeMap();
        map.put(X_SQL_TYPE_NAME, PortalZapPredm.class);
        conn.setTypeMap(map);
    }


    public PortalZapPredm() {
    }

    public PortalZapPredm(String osCislo, String rokPlatnosti, Long stplidno, String statut, String pracZkr, String zkrPredm, String rokVarianty) {
        this.setOsCislo(osCislo);
        this.setRokPlatnosti(rokPlatnosti);
        this.setStplidno(stplidno);
        this.setStatut(statut);
        this.setPracZkr(pracZkr);
        this.setZkrPredm(zkrPredm);
        this.setRokVarianty(rokVarianty);
    }

    /**
     * A missing key leaves its field null. A value of a type other than the cast throws
     * ClassCastException, for example a BigDecimal under "stplidno".
     */
    public PortalZapPredm(Map<String, ?> m) {
        this.setOsCislo((String) m.get("os_cislo"));
        this.setRokPlatnosti((String) m.get("rok_platnosti"));
        this.setStplidno((Long) m.get("stplidno"));
        this.setStatut((String) m.get("statut"));
        this.setPracZkr((String) m.get("prac_zkr"));
        this.setZkrPredm((String) m.get("zkr_predm"));
        this.setRokVarianty((String) m.get("rok_varianty"));
    }

    @Override
    public String getSQLTypeName() {
        return sqlType;
    }

    /**
     * Attributes arrive strictly in the attribute order of the SQL type. Reordering these reads,
     * or the writes in writeSQL, shifts every value into the wrong field.
     */
    @Override
    public void readSQL(SQLInput data, String type) throws SQLException {
        sqlType = type;

        this.setOsCislo(data.readString());
        this.setRokPlatnosti(data.readString());
        this.setStplidno(data.readLong());
        this.setStatut(data.readString());
        this.setPracZkr(data.readString());
        this.setZkrPredm(data.readString());
        this.setRokVarianty(data.readString());
    }

    @Override
    public void writeSQL(SQLOutput data) throws SQLException {
        data.writeString(this.getOsCislo());
        data.writeString(this.getRokPlatnosti());

        // writeLong takes a primitive, so unboxing a null stplidno would throw
        // NullPointerException. writeObject(null) sends SQL NULL instead.
        if (this.getStplidno() != null) {
            data.writeLong(this.getStplidno());
        } else {
            data.writeObject(null);
        }

        data.writeString(this.getStatut());
        data.writeString(this.getPracZkr());
        data.writeString(this.getZkrPredm());
        data.writeString(this.getRokVarianty());
    }


    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public Long getStplidno() {
        return stplidno;
    }

    public void setStplidno(Long stplidno) {
        this.stplidno = stplidno;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String toString() {
        return "PortalZapPredm{" +
                "osCislo='" + osCislo + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", stplidno=" + stplidno +
                ", statut='" + statut + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", sqlType='" + sqlType + '\'' +
                '}';
    }
}
