package cz.zcu.stag.predzapis;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * An unenrolment row (operace "O") is always put at the front of the list, so it comes before any
 * enrolment row when the list is sent to the database.
 */
public class PortalZapRoakList extends ArrayList<PortalZapRoak> implements Serializable {

    // Nazev SQL typu kolekce, do ktere se seznam prevadi.
    public static final String X_SQL_TYPE_NAME = "INSTALL2.PORTAL_ZAP_ROAK_TAB";
	
	// Standardni konstruktor		
	public PortalZapRoakList () {
		super();
	}
	
	/**
	 * Konstruktor vytvori objekt hodnotami zadanych parametru. Tento konstruktor se musi
	 * volat v pripade, ze je fetchovani neco na zpusob ("roakidno1", "semestr1", "operace1")
	 * ("roakidno2", "semestr2", "operace2"), ("roakidno3", "semestr3", "operace3")
	 * Tj. musi byt volat s parametrem hashmapy.
	 * 
	 * @param l seznam map s udaji o rozvrhovych akcich
	 */
	public PortalZapRoakList(List<Map> l) {
		super();
		
		Map hm = null;
		
		for (Iterator i = l.iterator(); i.hasNext();) {
			hm = (Map) i.next();
			
			// If a map has no "operace" value this throws NullPointerException.
			if (hm.get("operace").equals("O")) {
				// This inserts at index 0 directly, which gives the same ordering as the
				// overridden add.
				add(0, new PortalZapRoak (hm));
			}
			else {
				add(new PortalZapRoak (hm));
			}
		}
	}
		
	/**
	 * Pridava objekt do pole, odzapisy (operace "O") na zacatek pole (dulezite).
	 * 
	 * @param e pridavany objekt
	 */
	public boolean add(PortalZapRoak e) {		
		// Several "O" rows end up in reverse order of arrival, because each new one is inserted at
		// index 0.
		if (e.getOperace().equals("O")) {						//jsou-li to odzapisy
			super.add(0, e);			
			return true;
		}
		else {
			return super.add(e);
		}
	}
	
	/**
	 * Prevede toto anonymni pole objektu PortalZapRoak na anonymni SQL pole
	 * ve formou OracleArray (schovanou do rozhrani SQL Array a viz ArrayDescriptor,
	 * ARRAY) v ramci Oracle connection.
	 * 
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public Array toSqlArray (Connection conn) throws SQLException {
       	OracleConnection oracleConn;
       	// A pooled wrapper must be unwrapped to its physical Oracle connection, because the array
       	// descriptor needs an OracleConnection; a connection that cannot be unwrapped to one makes
       	// unwrap fail with SQLException.
       	if (conn instanceof OracleConnection) {
       		oracleConn = (OracleConnection) conn;
       	}
       	else {
       		// pripojeni z poolu - ziskani fyzickeho Oracle pripojeni
       		oracleConn = conn.unwrap(OracleConnection.class);
   		}
		ArrayDescriptor d = ArrayDescriptor.createDescriptor(X_SQL_TYPE_NAME, oracleConn);
		
		// The elements are passed as plain objects, so PortalZapRoak must already be mapped to its
		// SQL type on this connection.
		return (Array)new ARRAY(d, oracleConn, this.toArray());			
	}	
	
	public String toString () {
		
		String result = null;
		PortalZapRoak pom = null;
		
        result = "Pocet polozek: " + this.size() + "\n\n";				
		for (int i = 0; i < size(); i++) {
			pom = get(i);
			result += 
			 "------------------------------------------\n" +
			 "Operace: " + pom.getOperace() + "\n" + 
			 "Typakce: " + pom.getTypakce() + "\n" +
			 "Roakidno: " + pom.getRoakidno() + "\n" + 
			 "Grupidno: " + pom.getGrupidno() + "\n" +
			 "Semestr: " + pom.getSemestr() + "\n" +
			 "MaNadrazenou: " + pom.getMaNadrazenou() + "\n" +
             "------------------------------------------\n";
		}
		
		return result;
	}

}
