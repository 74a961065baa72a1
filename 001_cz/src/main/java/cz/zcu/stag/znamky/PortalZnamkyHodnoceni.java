/*
 * Maps an Oracle object type of eight attributes, named by SQL_TYPE_NAME, to a Java bean through
 * JDBC's SQLData mechanism. mapType registers the class in a connection's type map so the driver
 * can build instances when it meets that type. The driver then fills an instance with readSQL, and
 * calls writeSQL when an instance is sent to the database. Both methods walk the attributes in one
 * fixed order, which must match the attribute order of the database type. The sqlType field holds
 * the type name that getSQLTypeName reports.
 */
package cz.zcu.stag.znamky;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.util.Map;

/**
 * Data u Portalu v detailu predmetu
 */
public class PortalZnamkyHodnoceni implements SQLData, Serializable {

	/**
	 * Schema-qualified name of the database type, used as the type-map key and as the default type
	 * name of instances built in Java.
	 */
	public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_ZNAMKY_HODNOCENI";
	
	/** Atributy tridy odpovida pozici ve vystupnim datatype */
	 // Vsazene data
	private String hodnoceni = null;
	private String pokus = null;
	private String datum = null;
	private String jazyk = null;
	private String oscislo = null;
	private String omluven = null;
	/**
	 * Kept as Long rather than long so that a NULL number survives the round trip instead of
	 * turning into 0.
	 */
	private Long ucitidno = null;
	private String semestr = null;
	
    /** sqlType is the fully-qualified name of the SQL structured type 
     * that this Struct object represents.
     */
    private String sqlType = null;
	
    //Constructor
    public PortalZnamkyHodnoceni(String hodnoceni, 
			                     String pokus, 
			                     String datum, 
			                     String jazyk, 
			                     String oscislo, 
			                     String omluven, 
			                     Long ucitidno,
			                     String semestr) {
    	
        // Instances built in Java report the constant type name, and readSQL later replaces it
        // with the name the driver passes in.
        sqlType = SQL_TYPE_NAME;
        
        this.setHodnoceni(hodnoceni);
        this.setPokus(pokus);
        this.setDatum(datum);
        this.setJazyk(jazyk);
        this.setOscislo(oscislo);
        this.setOmluven(omluven);
        this.setUcitidno(ucitidno);
        this.setSemestr(semestr);
        
    }
    
   
    /**
     * Vyuzito, aby se typ odkazoval na konkretni tridu. 
     * @param conn
     * @throws SQLException
     */
    public static void mapType(Connection conn) throws SQLException {
      // The map is written back with setTypeMap because a driver may return a copy from
      // getTypeMap, in which case the put alone would register nothing. This must run on a
      // connection before statements on it read or bind this type.
      Map map = conn.getTypeMap();
      map.put(SQL_TYPE_NAME, 
    		  PortalZnamkyHodnoceni.class
    		  );
      conn.setTypeMap(map);
    }
    
    
    /** Getter of the name of the User Defined SQL type */
    public String getSQLTypeName() {
        return sqlType;
    }
    
    
    /**
     * Mapovani mezi Oracle Type a Java class
     * (ALE POZOR: pro pouziti PreparedStatementu musim nastavit odkaz
     * na spravny odkaz pomoci STATICKE mapType() )
     * @param data
     * @param type
     * @throws SQLException
     */
    public void readSQL(SQLInput data, String type) throws SQLException {
        // Keeps the type name given by the driver, so getSQLTypeName reports the type that was
        // actually read.
        sqlType = type;
        // Attributes are consumed strictly in sequence, so swapping two reads would silently shift
        // values into the wrong fields.
        this.setHodnoceni(data.readString());
        this.setPokus(data.readString());
        this.setDatum(data.readString());
        this.setJazyk(data.readString());
        this.setOscislo(data.readString());
        this.setOmluven(data.readString());
        // readLong returns 0 for SQL NULL, so wasNull, checked right after it, tells the two
        // apart: a NULL attribute gives ucitidno = null, while a stored 0 gives Long 0.
        long ucitidnoValue = data.readLong();
        this.setUcitidno(data.wasNull() ? null : new Long(ucitidnoValue));
        this.setSemestr(data.readString());
     
    }
 
    
    public void writeSQL(SQLOutput data) throws SQLException {
        
    	// A null string goes out through writeObject(null), so its slot still advances and
    	// receives SQL NULL.
    	if (this.getHodnoceni() != null){ 
    		data.writeString(this.getHodnoceni());
    	} else {  		
    		data.writeObject(null);
    	}
        
    	if (this.getPokus() != null){ 
    		data.writeString(this.getPokus());
    	} else {  		
    		data.writeObject(null);
    	}
    	
    	if (this.getDatum() != null){ 
    		data.writeString(this.getDatum());
    	} else {  		
    		data.writeObject(null);
    	}
    	
    	if (this.getJazyk() != null){ 
    		data.writeString(this.getJazyk());
    	} else {  		
    		data.writeObject(null);
    	}
   
    	data.writeString(this.getOscislo());
    	data.writeString(this.getOmluven());
    	
    	// writeLong takes a primitive, so a null ucitidno cannot be unboxed there, and
    	// writeObject(null) sends NULL instead.
    	if (this.getUcitidno() != null){ 
    		data.writeLong(this.getUcitidno());
    	} else {  		
    		data.writeObject(null);
    	}
    	
    	data.writeString(this.getSemestr());
        
    } 
    
    

	public String getDatum() {
		return datum;
	}


	public void setDatum(String datum) {
		this.datum = datum;
	}
	

	public String getHodnoceni() {
		return hodnoceni;
	}


	public void setHodnoceni(String hodnoceni) {
		this.hodnoceni = hodnoceni;
	}


	public String getJazyk() {
		return jazyk;
	}


	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}


	public String getOmluven() {
		return omluven;
	}


	public void setOmluven(String omluven) {
		this.omluven = omluven;
	}


	public String getOscislo() {
		return oscislo;
	}


	public void setOscislo(String oscislo) {
		this.oscislo = oscislo;
	}


	public String getPokus() {
		return pokus;
	}


	public void setPokus(String pokus) {
		this.pokus = pokus;
	}


	/**
	 * Returns the same value as getSQLTypeName, and setSqlType changes the name the SQLData
	 * interface reports.
	 */
	public String getSqlType() {
		return sqlType;
	}


	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}


	public Long getUcitidno() {
		return ucitidno;
	}


	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}


	public String getSemestr() {
		return semestr;
	}


	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}


}
