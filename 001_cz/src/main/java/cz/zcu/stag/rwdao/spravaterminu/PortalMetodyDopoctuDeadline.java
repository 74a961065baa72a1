/*
 * Holds one value of the Oracle object type named by SQL_TYPE_NAME: a katedra value, two method
 * values and four new date and time strings, all kept as text. It implements SQLData so the JDBC
 * driver can build it from that object type and write it back, with readSQL and writeSQL handling
 * the seven attributes in one fixed order. Calling mapType on a connection registers the class in
 * that connection's type map, so reads of the type yield instances of this class.
 * PortalMetodyDopDeadlineList bundles these objects into one array parameter.
 */
package cz.zcu.stag.rwdao.spravaterminu;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.util.Map;

public class PortalMetodyDopoctuDeadline implements SQLData, Serializable {

	public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_METODY_DOPOCTU_DEADLINE";

	private String katedra;
	private String metodaPrihlaseni;
	private String metodaOdhlaseni;
	private String newDatumBlokPrihlaseni;
	private String newCasBlokPrihlaseni;
	private String newDatumBlokOdhlaseni;
	private String newCasBlokOdhlaseni;

	/**
	 * Reported by getSQLTypeName; starts as SQL_TYPE_NAME and is replaced by whatever type name
	 * the driver passes to readSQL.
	 */
	private String sqlType = SQL_TYPE_NAME;

	public PortalMetodyDopoctuDeadline() {
	}

	/**
	 * Fills the four new date and time attributes with empty strings rather than leaving them
	 * null.
	 */
	public PortalMetodyDopoctuDeadline(String katedra, String metodaPrihlaseni,
			String metodaOdhlaseni) {
		this.katedra = katedra;
		this.metodaPrihlaseni = metodaPrihlaseni;
		this.metodaOdhlaseni = metodaOdhlaseni;

		this.newDatumBlokPrihlaseni = "";
		this.newCasBlokPrihlaseni = "";
		this.newDatumBlokOdhlaseni = "";
		this.newCasBlokOdhlaseni = "";
	}

	public PortalMetodyDopoctuDeadline(String katedra,
			String metodaPrihlaseni, String metodaOdhlaseni,
			String newDatumBlokPrihlaseni, String newCasBlokPrihlaseni,
			String newDatumBlokOdhlaseni, String newCasBlokOdhlaseni) {
		this.katedra = katedra;
		this.metodaPrihlaseni = metodaPrihlaseni;
		this.metodaOdhlaseni = metodaOdhlaseni;
		this.newDatumBlokPrihlaseni = newDatumBlokPrihlaseni;
		this.newCasBlokPrihlaseni = newCasBlokPrihlaseni;
		this.newDatumBlokOdhlaseni = newDatumBlokOdhlaseni;
		this.newCasBlokOdhlaseni = newCasBlokOdhlaseni;
	}

	/**
	 * Adds the mapping to the map the connection returns and sets that map back, so later reads of
	 * SQL_TYPE_NAME on this same connection produce instances of this class.
	 */
	public static void mapType(Connection conn) throws SQLException {
		Map map = conn.getTypeMap();
		map.put(SQL_TYPE_NAME, PortalMetodyDopoctuDeadline.class);
		conn.setTypeMap(map);
	}

	@Override
	public String getSQLTypeName() {
		return this.sqlType;
	}

	/**
	 * Attributes are read in sequence, so this order must match the object type's attribute order
	 * and the order in writeSQL, or values land in the wrong fields.
	 */
	@Override
	public void readSQL(SQLInput data, String type) throws SQLException {
		sqlType = type;
		setKatedra(data.readString());
		setMetodaPrihlaseni(data.readString());
		setMetodaOdhlaseni(data.readString());
		setNewDatumBlokPrihlaseni(data.readString());
		setNewCasBlokPrihlaseni(data.readString());
		setNewDatumBlokOdhlaseni(data.readString());
		setNewCasBlokOdhlaseni(data.readString());
	}

	/**
	 * Writes the same seven strings in exactly the order readSQL reads them.
	 */
	@Override
	public void writeSQL(SQLOutput data) throws SQLException {
		data.writeString(getKatedra());
		data.writeString(getMetodaPrihlaseni());
		data.writeString(getMetodaOdhlaseni());
		data.writeString(getNewDatumBlokPrihlaseni());
		data.writeString(getNewCasBlokPrihlaseni());
		data.writeString(getNewDatumBlokOdhlaseni());
		data.writeString(getNewCasBlokOdhlaseni());
	}

	public String getKatedra() {
		return katedra;
	}

	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}

	public String getMetodaOdhlaseni() {
		return metodaOdhlaseni;
	}

	public void setMetodaOdhlaseni(String metodaOdhlaseni) {
		this.metodaOdhlaseni = metodaOdhlaseni;
	}

	public String getMetodaPrihlaseni() {
		return metodaPrihlaseni;
	}

	public void setMetodaPrihlaseni(String metodaPrihlaseni) {
		this.metodaPrihlaseni = metodaPrihlaseni;
	}

	public String getNewCasBlokOdhlaseni() {
		return newCasBlokOdhlaseni;
	}

	public void setNewCasBlokOdhlaseni(String newCasBlokOdhlaseni) {
		this.newCasBlokOdhlaseni = newCasBlokOdhlaseni;
	}

	public String getNewCasBlokPrihlaseni() {
		return newCasBlokPrihlaseni;
	}

	public void setNewCasBlokPrihlaseni(String newCasBlokPrihlaseni) {
		this.newCasBlokPrihlaseni = newCasBlokPrihlaseni;
	}

	public String getNewDatumBlokOdhlaseni() {
		return newDatumBlokOdhlaseni;
	}

	public void setNewDatumBlokOdhlaseni(String newDatumBlokOdhlaseni) {
		this.newDatumBlokOdhlaseni = newDatumBlokOdhlaseni;
	}

	public String getNewDatumBlokPrihlaseni() {
		return newDatumBlokPrihlaseni;
	}

	public void setNewDatumBlokPrihlaseni(String newDatumBlokPrihlaseni) {
		this.newDatumBlokPrihlaseni = newDatumBlokPrihlaseni;
	}

}
