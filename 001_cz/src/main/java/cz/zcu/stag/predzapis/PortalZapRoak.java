/*
 * Carries one course action row for the database object type in X_SQL_TYPE_NAME, with an operation
 * code that zapis and odhlas set to OP_ZAPSAT or OP_ODHLASIT. Like the enrolment row type, it maps
 * to and from the database through SQLData once mapType registers it on the connection. readSQL
 * and writeSQL share one attribute order. Only roakidno and operace go into the XML form; the
 * other fields are transient to JAXB but still travel in Java serialization and SQL.
 */
package cz.zcu.stag.predzapis;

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
 * SQL type INSTALL2.PORTAL_ZAP_ROAK
 */
@XmlRootElement(name = "zapisPredmetRoakceInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "zapisPredmetRoakceInfoType")
public class PortalZapRoak implements SQLData, Serializable {
	
	public static final String X_SQL_TYPE_NAME = "INSTALL2.PORTAL_ZAP_ROAK";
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
	/**
	 * Operation code sent to the database, Z to enrol and O to cancel, and one of the two fields
	 * kept in the XML form.
	 */
	private String operace;
    
	@XmlTransient
	private String sqlType = X_SQL_TYPE_NAME;

	/**
	 * Registers this class for X_SQL_TYPE_NAME in the connection's type map, so struct values of
	 * that type come back as instances of it.
	 */
	public static void mapType(Connection conn) throws SQLException {
		Map<String, Class<?>> map = conn.getTypeMap();
		map.put(X_SQL_TYPE_NAME, PortalZapRoak.class);
		conn.setTypeMap(map);
	}

	public PortalZapRoak() {
	}

	public PortalZapRoak(Long roakidno, String semestr, String typakce, Long grupidno, String maNadrazenou, String operace) {
		setRoakidno(roakidno);
		setSemestr(semestr);
		setTypakce(typakce);
		setGrupidno(grupidno);
		setMaNadrazenou(maNadrazenou);
		setOperace(operace);
	}

	/**
	 * Mapa je vracena z databaze a pro jednotlive klice je provedena pretypovani
	 * @param m mapa s hodnotami sloupcu
	 */
	public PortalZapRoak(Map m) {
		// Numeric columns arrive as BigDecimal and are narrowed to Long. roakidno must be present,
		// since a missing key fails on longValue, while a missing grupidno becomes null through
		// the check below.
		setRoakidno(new Long(((BigDecimal) m.get("roakidno")).longValue()));
		setSemestr((String) m.get("semestr"));
		setTypakce((String) m.get("typakce"));
		if (m.get("grupidno")!=null) {
			setGrupidno(new Long(((BigDecimal) m.get("grupidno")).longValue()));
		}
		else {
			setGrupidno(null);
		}
		setMaNadrazenou((String) m.get("ma_nadrazenou"));
		setOperace((String) m.get("operace"));
	}

	@Override
	public String getSQLTypeName() {
		return sqlType;
	}

	@Override
	public void readSQL(SQLInput data, String type) throws SQLException {
		sqlType = type;
		// Read order must match the type attributes and writeSQL; readLong turns SQL NULL into 0,
		// so wasNull is checked to keep a null grupidno null.
		setRoakidno(new Long(data.readLong()));
		setSemestr(data.readString());
		setTypakce(data.readString());
		long grupidnoValue = data.readLong();
		setGrupidno(data.wasNull() ? null : new Long(grupidnoValue));
		setMaNadrazenou(data.readString());
		setOperace(data.readString());
	}

	@Override
	public void writeSQL(SQLOutput data) throws SQLException {
		// roakidno must be non-null here because writeLong unboxes it. grupidno has no such need,
		// since a null one is sent with writeObject.
		data.writeLong(getRoakidno());
		data.writeString(getSemestr());
		data.writeString(getTypakce());
		if (getGrupidno() != null) {
			data.writeLong(getGrupidno());
		} else {
			data.writeObject(null);
		}
		data.writeString(getMaNadrazenou());
		data.writeString(getOperace());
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
	
	/**
	 * Marks the action for enrolment, so writeSQL then sends Z as the operation.
	 */
	public void zapis() {
		setOperace(OP_ZAPSAT);
	}
	
	/**
	 * Marks the action for cancellation, so writeSQL then sends O.
	 */
	public void odhlas() {
		setOperace(OP_ODHLASIT);
	}

	@Override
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
