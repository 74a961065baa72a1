/*
 * Checks CachedNativeProxySessionConnector with a data source that hands out two OracleConnection
 * proxy doubles in turn, each recording its close calls by name in the shared closed list. The
 * first checkout goes through getConnection and the second through getCachedConnection, so the
 * order of calls decides which double each one gets.
 */
package cz.zcu.util.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import oracle.jdbc.OracleConnection;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.AbstractDataSource;

/**
 * The connector that keeps proxy connections by personal number: a connection of getConnection is closed
 * by closeConnection (its proxy session, then the connection), a cached one stays open in the cache.
 */
class CachedNativeProxySessionConnectorTest {

	/**
	 * Close calls of all doubles, in the order they happen.
	 */
	private final List<String> closed = new ArrayList<>();

	private Connection connection(String name) {
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { OracleConnection.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "close":
						// The no-argument close has null args and records the bare name; a close
						// with an argument records the name plus :proxy, which is how the expected
						// list shows the proxy session closed before the connection.
						closed.add(name + (args == null ? "" : ":proxy"));
						return null;
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						return null;
					}
				});
	}

	@Test
	void closeConnectionClosesAnUncachedConnectionAndKeepsACachedOne() {
		// A mutable copy, because remove(0) consumes it: the plain checkout gets A and the cached
		// one gets B.
		List<Connection> handedOut = new ArrayList<>(List.of(connection("A"), connection("B")));
		CachedNativeProxySessionConnector connector = new CachedNativeProxySessionConnector();
		connector.setDataSource(new AbstractDataSource() {
			@Override
			public Connection getConnection() {
				return handedOut.remove(0);
			}

			@Override
			public Connection getConnection(String username, String password) {
				return getConnection();
			}
		});

		try {
			Connection plain = connector.getConnection("student", new String[] {"ST"});
			connector.closeConnection(plain);
			assertEquals(List.of("A:proxy", "A"), closed);

			Connection cached = connector.getCachedConnection("A26B0001P", new String[] {"ST"});
			connector.closeConnection(cached);
			assertEquals(List.of("A:proxy", "A"), closed);
		} finally {
			// connections is static, so the cached B would otherwise outlive this test.
			CachedNativeProxySessionConnector.connections.clear();
		}
	}
}
