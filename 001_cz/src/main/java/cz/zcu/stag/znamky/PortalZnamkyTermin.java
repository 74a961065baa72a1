/*
 * Binds a seven-attribute Oracle object type, named by SQL_TYPE_NAME, to a Java bean through
 * JDBC's SQLData mechanism, so it can be passed to and read from the database. mapType registers
 * the class in a connection's type map before statements use the type. The driver then calls
 * readSQL or writeSQL, which walk the attributes in one fixed order that must match the database
 * type's attribute order. On the way out, a blank semestr and a null termidno are both sent as SQL
 * NULL.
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
 * Vstup prihlasovani na terminy
 */

public class PortalZnamkyTermin implements SQLData, Serializable {
    /** TypeName databaze */
    public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_ZNAMKY_TERMIN";

    /** Atributy tridy odpovida pozici ve vystupnim datatype */
    
    // Vsazene data
    String rok_platnosti = null;
    /**
     * These fields have no access modifier, so code in this package can read and write them
     * directly without the setters. Each matches one attribute of the database type, in order.
     */
    String semestr = null;
    String prac_zkr = null;
    String zkr_predm = null;
    String rok_varianty = null;
    /**
     * Kept as Long so that a missing value can be written out as SQL NULL.
     */
    Long termidno = null;
    String hodnoceni_zk = null;
    
    
    /** sqlType is the fully-qualified name of the SQL structured type 
     * that this Struct object represents.
     */
    private String sqlType = null;
	
    //Constructor
    public PortalZnamkyTermin(String rok_platnosti, 
			                  String semestr, 
			                  String prac_zkr, 
			                  String zkr_predm, 
			                  String rok_varianty, 
			                  Long termidno, 
			                  String hodnoceni_zk) {
    	
        // Instances built in Java report the constant type name, and readSQL overwrites it with
        // the name the driver supplies.
        sqlType = SQL_TYPE_NAME;
        
        this.setRok_platnosti(rok_platnosti);
        this.setSemestr(semestr);
        this.setPrac_zkr(prac_zkr);
        this.setZkr_predm(zkr_predm);
        this.setRok_varianty(rok_varianty);
        this.setTermidno(termidno);
        this.setHodnoceni_zk(hodnoceni_zk);
        

        
    }
   
    /**
     * Vyuzito, aby se typ odkazoval na konkretni tridu. 
     * @param conn
     * @throws SQLException
     */
    public static void mapType(Connection conn) throws SQLException {
      // The map is written back with setTypeMap because a driver may return a copy from
      // getTypeMap. Without that step the new entry might never be registered.
      Map map = conn.getTypeMap();
      map.put(SQL_TYPE_NAME, 
    		  PortalZnamkyTermin.class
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
        // Keeps the driver's type name so getSQLTypeName reports the type that was read.
        sqlType = type;
        // Reads must follow the attribute order of the database type exactly, or values land in
        // the wrong fields.
        this.setRok_platnosti(data.readString());
        this.setSemestr(data.readString());
        this.setPrac_zkr(data.readString());
        this.setZkr_predm(data.readString());
        this.setRok_varianty(data.readString());
        // The primitive from readLong is always boxed, so termidno is non-null after every read.
        this.setTermidno(new Long(data.readLong())); 
        this.setHodnoceni_zk(data.readString());
    }
    
    
    public void writeSQL(SQLOutput data) throws SQLException {
        
    	data.writeString(this.getRok_platnosti());
    	// A blank or whitespace-only semestr counts as missing: "  " trims to "" and is sent as
    	// SQL NULL, while " A " is sent unchanged, spaces included.
    	if (semestr != null && !semestr.trim().equals("")){
            data.writeString(this.getSemestr());
    	} else {  		
    		data.writeObject(null);
    	}
    	data.writeString(this.getPrac_zkr());
    	data.writeString(this.getZkr_predm());
    	data.writeString(this.getRok_varianty());
    	
    	// writeLong needs a primitive, so a null termidno goes out through writeObject(null)
    	// instead of being unboxed.
    	if (this.getTermidno() != null){ 
    		data.writeLong(this.getTermidno());
    	} else {  		
    		data.writeObject(null);
    	}

    	data.writeString(this.getHodnoceni_zk());
        
    } 
    

	public String getRok_platnosti() {
		return rok_platnosti;
	}

	public void setRok_platnosti(String rok_platnosti) {
		this.rok_platnosti = rok_platnosti;
	}

	public String getRok_varianty() {
		return rok_varianty;
	}

	public void setRok_varianty(String rok_varianty) {
		this.rok_varianty = rok_varianty;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	/**
	 * Returns the same value as getSQLTypeName, and setSqlType changes the name that interface
	 * reports.
	 */
	public String getSqlType() {
		return sqlType;
	}

	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}

	public String getZkr_predm() {
		return zkr_predm;
	}

	public void setZkr_predm(String zkr_predm) {
		this.zkr_predm = zkr_predm;
	}


	public String getHodnoceni_zk() {
		return hodnoceni_zk;
	}

	public void setHodnoceni_zk(String hodnoceni_zk) {
		this.hodnoceni_zk = hodnoceni_zk;
	}

	public String getPrac_zkr() {
		return prac_zkr;
	}

	public void setPrac_zkr(String prac_zkr) {
		this.prac_zkr = prac_zkr;
	}


	public Long getTermidno() {
		return termidno;
	}



	public void setTermidno(Long termidno) {
		this.termidno = termidno;
	}


}
