package cz.zcu.stag.znamky;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Holds PortalZnamkyHodnoceni entries that are bound to the database as one collection.
 */
public class PortalZnamkyHodnoceniList extends ArrayList implements Serializable {
	
	public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_ZNAMKY_HODNOCENI_TAB";

	// Create new list
    public PortalZnamkyHodnoceniList() {
		super();
	}

    /**
     * Adds an element to this list.
     *
     * @param e element to be appended to this list
     * @return true (as per the general contract of Collection.add).
     * @see #add(int, Object)
     */
    public boolean add(PortalZnamkyHodnoceni e){
        return super.add(e);
    }

    /**
     * Converts this list to an SQL array of type {@link #SQL_TYPE_NAME}
     */
    public Array toSqlArray(Connection conn) throws SQLException
    {
    	// A plain Oracle connection is used as is; anything else is unwrapped to one, and a
    	// connection that cannot be unwrapped makes unwrap fail with SQLException.
    	OracleConnection conOracle;
        if (conn instanceof oracle.jdbc.OracleConnection)
        	conOracle = (OracleConnection)conn;
        else
            // Unwrap the underlying Oracle connection from the pooled connection
        	conOracle = conn.unwrap(OracleConnection.class);

        // The descriptor is resolved by the fixed schema-qualified type name, so that collection
        // type must exist and be visible to this connection.
        ArrayDescriptor d = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME, conOracle);

        // Elements go to the driver as Object[] in list order; each must be mappable to the
        // collection's element type.
        return (new ARRAY(d, conOracle, this.toArray()));
    }

    @Override
   	public String toString()
   	{
   		// Each entry adds a blank-line-separated block; an empty list gives "".
   		String result = "";
   		PortalZnamkyHodnoceni pom = null;
   		for (int i = 0; i < this.size(); i++)
   		{
   			pom = (PortalZnamkyHodnoceni) this.get(i);
   			result += "\n\n" 
   					  + "Student: " + pom.getOscislo()
   					  + "\nSemestr: " + pom.getSemestr()
   					  + "\nHodnoceni: " + pom.getHodnoceni()
   					  + "\nDatum: " + pom.getDatum()
   					  + "\nPokus: " + pom.getPokus()
   					  + "\nUcitidno: " + pom.getUcitidno()
   					  + "\nJazyk: " + pom.getJazyk()
   					  + "\nOmluven: " + pom.getOmluven();
   		}
   		return result;
   	}
}
