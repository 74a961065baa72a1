/*
 * Collects PortalMetodyDopoctuDeadline records in a raw ArrayList and turns them into an Oracle
 * collection of the SQL table type named by SQL_TYPE_NAME, so the whole list can be bound as one
 * array parameter of a database call.
 */
package cz.zcu.stag.rwdao.spravaterminu;

import cz.zcu.util.spring.OracleConnectionUtils;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class PortalMetodyDopDeadlineList extends ArrayList implements
		Serializable {

	public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_METODY_DOP_DEADLINE_TAB";

	public PortalMetodyDopDeadlineList() {
		super();
	}

	public PortalMetodyDopDeadlineList(Collection c) {
		super(c);
	}

	public boolean add(PortalMetodyDopoctuDeadline pmdd) {
		return super.add(pmdd);
	}

	public Array toSqlArray(Connection conn) throws SQLException {
		// ArrayDescriptor and ARRAY both need an OracleConnection, so the one behind conn is
		// looked up first.
		OracleConnection oracleConn = OracleConnectionUtils
				.findOracleConnection(conn);
		ArrayDescriptor d = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME,
				oracleConn);
		// Elements are passed as they are from toArray, so each should be a
		// PortalMetodyDopoctuDeadline the driver can write as the collection's element type.
		return new ARRAY(d, oracleConn, this.toArray());
	}

}
