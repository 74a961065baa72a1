/*
 * Carries one subject enrolment row for the database object type named in X_SQL_TYPE_NAME. It
 * converts between that type and Java through the JDBC SQLData contract and exposes it as XML
 * through JAXB field binding. mapType registers the class on a connection, so the driver builds
 * instances with the no-argument constructor and fills them in readSQL. writeSQL sends them back
 * with the attributes in the same order. A column map constructor and a field constructor cover
 * building an instance by hand, and sqlType is the only field kept out of the XML.
 */
package cz.zcu.stag.predzapis;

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

/**
 * SQL type INSTALL2.PORTAL_ZAP_PREDM
 */
@XmlRootElement(name = "zapisPredmetInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zapisPredmetInfoType")
public class PortalZapPredm implements SQLData, Serializable {
	
	/**
	 * Key under which mapType registers the class, and the SQL type name reported by instances not
	 * read from the database.
	 */
	public static final String X_SQL_TYPE_NAME = "INSTALL2.PORTAL_ZAP_PREDM";
	private String osCislo;
	private String rokPlatnosti;
	private Long stplidno;
	private String statut;
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	
	/**
	 * Starts as the constant and is replaced in readSQL by the name the driver passes, so
	 * getSQLTypeName reports the type the object actually came from.
	 */
	@XmlTransient
    private String sqlType = X_SQL_TYPE_NAME ;

	/**
	 * Puts the class into the connection's type map and writes the map back with setTypeMap, so
	 * the driver uses it even when getTypeMap hands out a copy.
	 */
	public static void mapType(Connection conn) throws SQLException {
		Map<String, Class<?>> map = conn.getTypeMap();
		map.put(X_SQL_TYPE_NAME, PortalZapPredm.class);
		conn.setTypeMap(map);
	}

	public PortalZapPredm() {
	}

	public PortalZapPredm(String osCislo, String rokPlatnosti, Long stplidno, String statut, String pracZkr, String zkrPredm, String rokVarianty) {
		setOsCislo(osCislo);
		setRokPlatnosti(rokPlatnosti);
		setStplidno(stplidno);
		setStatut(statut);
		setPracZkr(pracZkr);
		setZkrPredm(zkrPredm);
		setRokVarianty(rokVarianty);
	}

	/**
	 * Keys are lower-case column names, and stplidno must already be a Long or the cast fails with
	 * ClassCastException. A missing key leaves the matching field null.
	 */
	public PortalZapPredm(Map<String, ?> m) {
		setOsCislo((String) m.get("os_cislo"));
		setRokPlatnosti((String) m.get("rok_platnosti"));
		setStplidno((Long) m.get("stplidno"));
		setStatut((String) m.get("statut"));
		setPracZkr((String) m.get("prac_zkr"));
		setZkrPredm((String) m.get("zkr_predm"));
		setRokVarianty((String) m.get("rok_varianty"));
	}

	public String getSQLTypeName() {
		return sqlType;
	}

	public void readSQL(SQLInput data, String type) throws SQLException {
		sqlType = type;
		setOsCislo(data.readString());
		setRokPlatnosti(data.readString());
		setStplidno(new Long(data.readLong()));
		setStatut(data.readString());
		setPracZkr(data.readString());
		setZkrPredm(data.readString());
		setRokVarianty(data.readString());
	}

	public void writeSQL(SQLOutput data) throws SQLException {
		data.writeString(getOsCislo());
		data.writeString(getRokPlatnosti());
		// writeLong takes a primitive, so a null stplidno is sent as SQL NULL through writeObject
		// instead.
		if (getStplidno() != null) {
			data.writeLong(getStplidno());
		} else {
			data.writeObject(null);
		}
		data.writeString(getStatut());
		data.writeString(getPracZkr());
		data.writeString(getZkrPredm());
		data.writeString(getRokVarianty());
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

	@Override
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
