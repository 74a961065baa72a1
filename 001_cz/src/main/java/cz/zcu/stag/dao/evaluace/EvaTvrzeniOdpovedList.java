package cz.zcu.stag.dao.evaluace;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Raw list of EvaTvrzeniOdpoved passed to the database as one collection of the named table type.
 */
public class EvaTvrzeniOdpovedList extends ArrayList implements Serializable {

	public final static String SQL_TYPE_NAME ="INSTALL2.EVA_TVRZODP_TAB";

	public void addTvrzeni(EvaTvrzeniOdpoved evaTvrzeniOdpoved) {
		this.add(evaTvrzeniOdpoved);
	}

	/**
	 * Builds the Oracle collection from this list's current contents; an empty list gives an empty
	 * array.
	 */
	public Array toSqlArray(Connection conn) throws SQLException {
		OracleConnection oracleConn;
		if (conn instanceof OracleConnection) {
			oracleConn = (OracleConnection)conn;
		} else {
			// Any connection that is not an OracleConnection is unwrapped to one; a connection
			// that cannot be unwrapped makes unwrap fail with SQLException.
			oracleConn  = conn.unwrap(OracleConnection.class);
		}
		ArrayDescriptor descriptor = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME, oracleConn);
		return new ARRAY(descriptor, oracleConn, toArray());
	}

}
