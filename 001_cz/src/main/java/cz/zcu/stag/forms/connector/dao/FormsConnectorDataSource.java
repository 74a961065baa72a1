/*
 * Makes every connection from the inherited data source run a SET ROLE statement before it is
 * returned. If the statement fails, the connection is closed and the SQLException is rethrown,
 * while the statement and result set are closed in both cases.
 */
package cz.zcu.stag.forms.connector.dao;

import cz.zcu.util.spring.SpringOracleDatasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.springframework.jdbc.support.JdbcUtils;

public class FormsConnectorDataSource extends SpringOracleDatasource {

	
	public static final String SET_ROLE_STMT = "set role USER_COMMON, ES0010";
	
	public FormsConnectorDataSource() {
		super();
	}
	
	/**
	 * Po pripojeni provede prikaz na nastaveni potrebnej role
	 */
	@Override
	public Connection getConnection() throws SQLException {
				
		Connection connection = super.getConnection();
		
		Statement setRoleStmt = null;
		ResultSet rs = null;
		
		try {
			setRoleStmt =  connection.createStatement();
			rs = setRoleStmt.executeQuery(SET_ROLE_STMT);

		} catch (SQLException e) {
			// Closing here keeps a connection without the roles from reaching the caller.
			JdbcUtils.closeConnection(connection);
			throw e;
		} finally {
			
			JdbcUtils.closeStatement(setRoleStmt);			
			JdbcUtils.closeResultSet(rs);
		}
		
		return connection;
	}


	
	
}
