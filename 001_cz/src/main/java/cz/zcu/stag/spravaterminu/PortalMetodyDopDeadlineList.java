package cz.zcu.stag.spravaterminu;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Kolekce pro předávání dat do uloz. procedury 
 */
public class PortalMetodyDopDeadlineList extends ArrayList implements Serializable {
  /**
   * Must match the collection type declared in the database, or descriptor creation fails.
   */
  public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_METODY_DOP_DEADLINE_TAB";  
	public PortalMetodyDopDeadlineList () {
		super();
	}
	public PortalMetodyDopDeadlineList (Collection collection) {
		super(collection);
	}  
	/**
	 * Typed overload only; the inherited add(Object) still accepts any element.
	 */
	public boolean add (PortalMetodyDopoctuDeadline object) {
		return super.add( object );
	}
	
 /**
  * Převod kolekce do formátu datového typu v DB 
  */
  public Array toSqlArray (Connection conn) throws SQLException
  {
      ArrayDescriptor d;
      OracleConnection oracleConn;

      // A pooled wrapper is unwrapped because the Oracle descriptor needs the native connection;
      // a connection that cannot be unwrapped to one makes unwrap fail with SQLException.
      if (conn instanceof OracleConnection) {
          oracleConn = (OracleConnection) conn;
      } else {
          oracleConn = conn.unwrap(OracleConnection.class);
      }
      d = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME, oracleConn);
      // Elements are passed in list order and must map onto the database object type.
      return new ARRAY(d, oracleConn, toArray());
  } 	
	
}
