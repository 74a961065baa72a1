package cz.zcu.util.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A DAO's proxy named-parameter template runs its queries on a proxy connection of the given user
 * and roles.
 */
class ProxyNamedParameterJdbcDaoSupportTest {

	@Test
	void proxyTemplateQueriesAsTheGivenUser() {
		List<String> proxyUsers = new ArrayList<>();
		ProxyDatasourceDelegate delegate = new ProxyDatasourceDelegate() {
			@Override
			public Connection getProxyConnection(String username, String[] roles) throws SQLException {
				proxyUsers.add(username + Arrays.toString(roles));
				return DriverManager.getConnection("jdbc:h2:mem:");
			}

			@Override
			public Connection getConnection() throws SQLException {
				// the connection that the template's error translator reads the database type from
				return DriverManager.getConnection("jdbc:h2:mem:");
			}
		};
		ProxyNamedParameterJdbcDaoSupport dao = new ProxyNamedParameterJdbcDaoSupport();
		dao.setProxyDatasourceDelegate(delegate);

		Object template = dao.getProxyNamedParameterJdbcTemplate();
		Integer answer = ((ProxyNamedParameterJdbcTemplate) template).queryForObject("SELECT CAST(:a AS INTEGER) + 1", Map.of("a", 41), Integer.class,
				"ucitel", new String[] {"VY"});

		assertEquals(42, answer);
		assertEquals(List.of("ucitel[VY]"), proxyUsers);
	}
}
