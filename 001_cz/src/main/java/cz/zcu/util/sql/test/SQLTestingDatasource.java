/*
 * Wraps each connection from the target data source in an SQLTestingConnection. Only the
 * no-argument getConnection does this, and a target must be set first because the no-argument
 * constructor leaves none.
 */
package cz.zcu.util.sql.test;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DelegatingDataSource;

public class SQLTestingDatasource extends DelegatingDataSource {

	public SQLTestingDatasource() {
		super();
	}

	public SQLTestingDatasource(DataSource targetDataSource) {
		super(targetDataSource);
	}

	@Override
	public Connection getConnection() throws SQLException {
		Connection connection = new SQLTestingConnection(getTargetDataSource().getConnection());
		return connection;
	}

	
}
