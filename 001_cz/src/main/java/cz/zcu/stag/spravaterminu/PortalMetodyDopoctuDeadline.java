/*
 * Maps the SQL object type named by SQL_TYPE_NAME onto a Java object through JDBC's SQLData
 * contract, with one department value, two method values and four date/time strings. A caller
 * first runs mapType on a connection so the driver knows to build this class for that type. When
 * reading, the driver calls the no-argument constructor and then readSQL. When binding, it calls
 * getSQLTypeName and writeSQL. Both methods walk the seven attributes in one fixed order, which
 * must also match the attribute order of the SQL type.
 */
package cz.zcu.stag.spravaterminu;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.util.Map;

public class PortalMetodyDopoctuDeadline implements SQLData, Serializable  {
	
	/**
	 * Key under which mapType registers the class, and the type name reported by objects built in
	 * Java.
	 */
	public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_METODY_DOPOCTU_DEADLINE";

	/**
	 * Starts as the constant so an instance created in Java reports the correct type when written;
	 * readSQL replaces it with the name the driver supplies.
	 */
	private String sqlType = SQL_TYPE_NAME;
	private String katedra;
    private String metodaPrihlaseni;
    private String metodaOdhlaseni;
    private String newDatumBlokPrihlaseni;
    private String newCasBlokPrihlaseni;
    private String newDatumBlokOdhlaseni;
    private String newCasBlokOdhlaseni;
    
    
	/**
	 * Needed by the driver, which instantiates the class reflectively before calling readSQL; all
	 * attributes stay null until then.
	 */
	public PortalMetodyDopoctuDeadline() {
	}

	/**
	 * The four block date/time attributes become empty strings instead of null, so writeSQL sends
	 * empty strings for them.
	 */
	public PortalMetodyDopoctuDeadline(String katedra, String metodaPrihlaseni,
            String metodaOdhlaseni) {
		super();
		this.katedra = katedra;
		this.metodaPrihlaseni = metodaPrihlaseni;
		this.metodaOdhlaseni = metodaOdhlaseni;
		this.newDatumBlokPrihlaseni = "";
		this.newCasBlokPrihlaseni = "";
		this.newDatumBlokOdhlaseni = "";
		this.newCasBlokOdhlaseni = "";
	}
    
	public PortalMetodyDopoctuDeadline(String katedra, String metodaPrihlaseni,
			 String metodaOdhlaseni, String newDatumBlokPrihlaseni,
            String newCasBlokPrihlaseni, String newDatumBlokOdhlaseni,
            String newCasBlokOdhlaseni) {
		super();
		this.katedra = katedra;
		this.metodaPrihlaseni = metodaPrihlaseni;
		this.metodaOdhlaseni = metodaOdhlaseni;
		this.newDatumBlokPrihlaseni = newDatumBlokPrihlaseni;
		this.newCasBlokPrihlaseni = newCasBlokPrihlaseni;
		this.newDatumBlokOdhlaseni = newDatumBlokOdhlaseni;
		this.newCasBlokOdhlaseni = newCasBlokOdhlaseni;
	}
	
    @SuppressWarnings("unchecked")
    public static void mapType(Connection conn) throws SQLException {
        final Map map = conn.getTypeMap();
        map.put(SQL_TYPE_NAME, PortalMetodyDopoctuDeadline.class);
        conn.setTypeMap(map);
    }
	
	/* (non-Javadoc)
	 * @see java.sql.SQLData#getSQLTypeName()
	 */
	public String getSQLTypeName() {
		return this.sqlType;
	}

	/* (non-Javadoc)
	 * @see java.sql.SQLData#readSQL(java.sql.SQLInput, java.lang.String)
	 */
	public void readSQL(SQLInput data, String type) throws SQLException {
        // Keeps the type name the driver reports, so an object read and then written back names
        // the same SQL type.
        this.sqlType = type;

        // Attributes arrive positionally, so this order must match both the SQL type definition
        // and writeSQL; swapping two lines would silently swap their values.
        setKatedra(data.readString());
        setMetodaPrihlaseni(data.readString());
        setMetodaOdhlaseni(data.readString());
        setNewDatumBlokPrihlaseni(data.readString());
        setNewCasBlokPrihlaseni(data.readString());
        setNewDatumBlokOdhlaseni(data.readString());
        setNewCasBlokOdhlaseni(data.readString());		
	}

	/* (non-Javadoc)
	 * @see java.sql.SQLData#writeSQL(java.sql.SQLOutput)
	 */
	public void writeSQL(SQLOutput data) throws SQLException {
        // Same positional order as readSQL; each getter's value goes to the next attribute slot.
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
