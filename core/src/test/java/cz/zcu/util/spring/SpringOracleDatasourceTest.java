/*
 * Drives SpringOracleDatasource against two kinds of double. ScriptedDataSource replays a fixed
 * list of connections, nulls and exceptions and counts the attempts. SessionRecorder's
 * OracleConnection and Statement proxies record the statement cache size and every batched
 * statement. Each test builds a fresh SpringOracleDatasource through dataSource, then compares the
 * returned connection or thrown exception, and the attempt count, with the script.
 */
package cz.zcu.util.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.logging.Logger;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;

import org.junit.jupiter.api.Test;

/**
 * The data source every program's DAOs get: a failed first checkout is retried once, null
 * checkouts are retried until five attempts are spent, and a connection gets its statement cache
 * and Czech NLS session set up once (the cache size marks a connection already set up).
 */
class SpringOracleDatasourceTest {

	/** A data source that hands out the scripted answers in turn (a connection, null or an SQLException). */
	private static class ScriptedDataSource implements DataSource {
		/**
		 * Null answers are stored as NONE because ArrayDeque does not accept null elements.
		 */
		final Deque<Object> answers;
		int calls;

		ScriptedDataSource(Object... answers) {
			this.answers = new ArrayDeque<>();
			for (Object answer : answers) {
				this.answers.add(answer == null ? NONE : answer);
			}
		}

		@Override
		public Connection getConnection() throws SQLException {
			calls++;
			// Once the script is used up, every call answers null, which the never-ending null
			// case relies on.
			Object answer = answers.isEmpty() ? NONE : answers.poll();
			// An exception answer is thrown rather than returned, so one script can mix failures
			// and connections.
			if (answer instanceof SQLException) {
				throw (SQLException) answer;
			}
			return answer == NONE ? null : (Connection) answer;
		}

		@Override
		public Connection getConnection(String user, String password) throws SQLException {
			return getConnection();
		}

		@Override
		public PrintWriter getLogWriter() {
			return null;
		}

		@Override
		public void setLogWriter(PrintWriter out) {
		}

		@Override
		public void setLoginTimeout(int seconds) {
		}

		@Override
		public int getLoginTimeout() {
			return 0;
		}

		@Override
		public Logger getParentLogger() {
			return null;
		}

		@Override
		public <T> T unwrap(Class<T> iface) {
			return null;
		}

		@Override
		public boolean isWrapperFor(Class<?> iface) {
			return false;
		}
	}

	private static final Object NONE = new Object();

	/** An Oracle connection double that keeps its statement cache size and the statements run on it. */
	private static class SessionRecorder {
		int statementCacheSize;
		final List<String> executed = new ArrayList<>();

		Connection connection() {
			return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { OracleConnection.class },
					(proxy, method, args) -> {
						switch (method.getName()) {
						// unwrap answers the proxy itself, so unwrapping to the Oracle connection
						// reaches the same recorder.
						case "unwrap":
							return proxy;
						case "getStatementCacheSize":
							return statementCacheSize;
						case "setStatementCacheSize":
							// The stored size is what later getStatementCacheSize calls report, so
							// after the first setup a second checkout sees 50 instead of 0.
							statementCacheSize = (Integer) args[0];
							return null;
						case "createStatement":
							return statement();
						default:
							return objectMethodOrNothing(proxy, method, args);
						}
					});
		}

		private Statement statement() {
			// Each statement keeps its own batch; executeBatch copies it into executed and answers
			// one zero count per statement.
			List<String> batch = new ArrayList<>();
			return (Statement) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Statement.class },
					(proxy, method, args) -> {
						switch (method.getName()) {
						case "addBatch":
							batch.add((String) args[0]);
							return null;
						case "executeBatch":
							executed.addAll(batch);
							return new int[batch.size()];
						default:
							return objectMethodOrNothing(proxy, method, args);
						}
					});
		}
	}

	/** identity for equals/hashCode/toString, false or null for the rest */
	private static Object objectMethodOrNothing(Object proxy, java.lang.reflect.Method method, Object[] args) {
		switch (method.getName()) {
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return method.getDeclaringClass().getSimpleName() + " double";
		default:
			// A proxy must not return null where the method returns a primitive boolean, so such
			// methods get false; every other unhandled call gets null.
			return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
		}
	}

	private static SpringOracleDatasource dataSource(DataSource target) {
		SpringOracleDatasource dataSource = new SpringOracleDatasource();
		dataSource.setTargetDataSource(target);
		// 50 is the size that sessionIsSetUpOncePerConnection expects to find set on the
		// connection.
		dataSource.setMaxStatements(50);
		return dataSource;
	}

	@Test
	void firstFailureIsRetriedOnce() throws Exception {
		Connection connection = new SessionRecorder().connection();
		// The script is one failure and then the connection, so success needs exactly two
		// attempts.
		ScriptedDataSource target = new ScriptedDataSource(new SQLException("IO Error: Connection reset"), connection);

		assertSame(connection, dataSource(target).getConnection());
		assertEquals(2, target.calls);
	}

	@Test
	void secondFailureReachesTheCaller() {
		SQLException second = new SQLException("ORA-12541: TNS:no listener");
		ScriptedDataSource target = new ScriptedDataSource(new SQLException("ORA-03113: end-of-file on communication channel"), second);

		// The second exception, not the first, must reach the caller, and no third attempt may be
		// made.
		assertSame(second, assertThrows(SQLException.class, () -> dataSource(target).getConnection()));
		assertEquals(2, target.calls);
	}

	@Test
	void nullConnectionsAreRetriedUntilFiveAttemptsThenFail() throws Exception {
		Connection connection = new SessionRecorder().connection();
		// With three nulls and then a connection, the fourth attempt succeeds. An empty script
		// answers null forever, so the fifth null must end in SQLException.
		ScriptedDataSource late = new ScriptedDataSource(null, null, null, connection);
		assertSame(connection, dataSource(late).getConnection());
		assertEquals(4, late.calls);

		ScriptedDataSource never = new ScriptedDataSource();
		assertThrows(SQLException.class, () -> dataSource(never).getConnection());
		assertEquals(5, never.calls);
	}

	@Test
	void sessionIsSetUpOncePerConnection() throws Exception {
		SessionRecorder session = new SessionRecorder();
		Connection connection = session.connection();
		// The same connection is scripted twice, as a pool would hand it out again. The three
		// ALTER SESSION statements must still be recorded only once.
		SpringOracleDatasource dataSource = dataSource(new ScriptedDataSource(connection, connection));

		dataSource.getConnection();
		dataSource.getConnection();

		assertEquals(50, session.statementCacheSize);
		assertEquals(Arrays.asList("ALTER SESSION SET NLS_LANGUAGE = 'CZECH'",
				"ALTER SESSION SET NLS_TERRITORY = 'CZECH REPUBLIC'", "ALTER SESSION SET NLS_SORT = 'XCZECH'"),
				session.executed);
	}
}
