/*
 * Part of the Oracle driver stand-in (see OracleDataSource): wraps an H2 connection so that it is an
 * oracle.jdbc.OracleConnection, and its statements Oracle statements. It answers what the project
 * sends that H2 lacks:
 * - the session statements ALTER SESSION SET NLS_... (no effect on H2) and SET ROLE a, b, through any
 *   execute method (each role must be granted in H2 to the session's user, else ORA-01924; the grants
 *   are read from INFORMATION_SCHEMA.RIGHTS, which H2 shows only to admin users, so the database's
 *   login users are H2 admins);
 * - proxy sessions (openProxySession / close(PROXY_SESSION)): the proxied user must exist in H2 and hold
 *   the roles asked for; H2 cannot switch the session's user, so statements still run as the
 *   connecting user, and the procedures read the proxied user from the session variable @PROXY_USER;
 * - the owner schema INSTALL2 before a package in a statement (install2.PG_X.proc) is left out;
 * - an anonymous block of one procedure call (BEGIN pkg.proc(?, ?); END;) runs as CALL pkg.proc(?, ?);
 * - a function without arguments named without parentheses (SELECT fn_x FROM dual), as Oracle calls it, gets them
 *   for H2 (the names of the database's user functions without parameters, read once per connection);
 * - oracle.sql.ARRAY parameters (passed to H2 as arrays) and getCursor for result-set out parameters;
 * - a procedure call's execute() answers false (no result set), as Oracle's driver does; its OUT values are
 *   read by index;
 * - boolean parameters (setBoolean, setObject with a Boolean), which Oracle's driver binds as the number
 *   1 or 0 (H2 would keep them BOOLEAN, which it does not compare with numbers);
 * - the connection's type map (getTypeMap gives a map, as Oracle's driver does; H2 gives null);
 * - LOBs of result sets stay readable after the connection is closed (read in with the row).
 */
package oracle.jdbc.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.oci.OracleOCIConnection;
import oracle.sql.ARRAY;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialClob;

import org.h2.tools.SimpleResultSet;

final class StandInConnection implements InvocationHandler {

	private static final Pattern ALTER_SESSION = Pattern.compile("^\\s*ALTER\\s+SESSION\\s+SET\\s+.*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern SET_ROLE = Pattern.compile("^\\s*SET\\s+ROLE\\s+(.+?)\\s*;?\\s*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final Connection target;
	private String proxyUser;
	/** The owner schema before a package in a call (install2.PG_X.proc): H2 has no third name level. */
	private static final Pattern OWNER_BEFORE_PACKAGE = Pattern.compile("(?i)\\binstall2\\.(?=pg_)");
	/** An anonymous block of one procedure call (BEGIN pkg.proc(?, ?); END;): H2 runs it as CALL pkg.proc(?, ?). */
	private static final Pattern BLOCK_OF_ONE_CALL = Pattern.compile("(?is)^\\s*BEGIN\\s+([\\w.]+\\s*\\(.*\\))\\s*;\\s*END\\s*;\\s*$");

	/** The database's user functions without parameters (null until the first statement), as one pattern of their bare names. */
	private Pattern functionsWithoutArguments;

	private int statementCacheSize;
	private boolean implicitCaching;
	private boolean explicitCaching;
	/** The connection's type map (Oracle's driver gives an empty map, H2 null). */
	private java.util.Map<String, Class<?>> typeMap = new java.util.HashMap<>();

	private StandInConnection(Connection target) {
		this.target = target;
	}

	static Connection wrap(Connection h2) {
		return (Connection) Proxy.newProxyInstance(StandInConnection.class.getClassLoader(),
				new Class<?>[] { oracle.jdbc.internal.OracleConnection.class, OracleOCIConnection.class },
				new StandInConnection(h2));
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		int argc = args == null ? 0 : args.length;
		switch (name) {
		case "openProxySession":
			openProxySession((Properties) args[1]);
			return null;
		case "close":
			if (argc == 1) {
				proxyUser = null;
				setProxyUserVariable(null);
				return null;
			}
			break;
		case "prepareCall":
		case "prepareStatement":
			if (argc >= 1 && args[0] instanceof String) {
				args = args.clone();
				args[0] = OWNER_BEFORE_PACKAGE.matcher((String) args[0]).replaceAll("");
				args[0] = BLOCK_OF_ONE_CALL.matcher((String) args[0]).replaceFirst("CALL $1");
				args[0] = withFunctionCalls((String) args[0]);
			}
			break;
		case "isProxySession":
			return proxyUser != null;
		case "getUserName":
			return proxyUser != null ? proxyUser : target.getMetaData().getUserName();
		case "getTypeMap":
			return typeMap;
		case "setTypeMap":
			typeMap = (java.util.Map<String, Class<?>>) args[0];
			return null;
		case "getStatementCacheSize":
			return statementCacheSize;
		case "setStatementCacheSize":
			statementCacheSize = (Integer) args[0];
			return null;
		case "getImplicitCachingEnabled":
			return implicitCaching;
		case "setImplicitCachingEnabled":
			implicitCaching = (Boolean) args[0];
			return null;
		case "getExplicitCachingEnabled":
			return explicitCaching;
		case "setExplicitCachingEnabled":
			explicitCaching = (Boolean) args[0];
			return null;
		case "unwrap":
			if (((Class<?>) args[0]).isInstance(proxy)) {
				return proxy;
			}
			break;
		case "isWrapperFor":
			if (((Class<?>) args[0]).isInstance(proxy)) {
				return true;
			}
			break;
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return "OracleConnection(stand-in on " + target + ")";
		default:
			break;
		}
		Object result = call(target, method, args);
		if (result instanceof CallableStatement) {
			return wrapStatement((Statement) result, OracleCallableStatement.class);
		}
		if (result instanceof PreparedStatement) {
			return wrapStatement((Statement) result, OraclePreparedStatement.class);
		}
		if (result instanceof Statement) {
			return wrapStatement((Statement) result, Statement.class);
		}
		return result;
	}

	private static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * A result set whose LOBs (getClob, getBlob, getObject) stay readable after the connection is closed, as an
	 * Oracle LOB of a pooled connection does (the DAOs read them after the template has given the connection
	 * back); H2's LOBs die with their connection, so they are read in when the row is read.
	 */
	private static ResultSet lobsKept(ResultSet rs) {
		return (ResultSet) Proxy.newProxyInstance(StandInConnection.class.getClassLoader(), new Class<?>[] { ResultSet.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "unwrap":
						return ((Class<?>) args[0]).isInstance(proxy) ? proxy : rs.unwrap((Class<?>) args[0]);
					case "isWrapperFor":
						return ((Class<?>) args[0]).isInstance(proxy) || rs.isWrapperFor((Class<?>) args[0]);
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					default:
						break;
					}
					Object value = call(rs, method, args);
					if (method.getName().equals("getNClob")) {
						return value;
					}
					if (value instanceof Clob) {
						return new SerialClob((Clob) value);
					}
					return value instanceof Blob ? new SerialBlob((Blob) value) : value;
				});
	}

	private Object wrapStatement(Statement statement, Class<?> type) {
		return Proxy.newProxyInstance(StandInConnection.class.getClassLoader(), new Class<?>[] { type }, new StatementHandler(statement));
	}

	/** sql with () after each bare name of a user function without parameters (Oracle calls it so, H2 needs them). */
	private String withFunctionCalls(String sql) throws SQLException {
		if (functionsWithoutArguments == null) {
			StringBuilder names = new StringBuilder();
			try (Statement st = target.createStatement();
					ResultSet rs = st.executeQuery("SELECT DISTINCT R.ROUTINE_NAME FROM INFORMATION_SCHEMA.ROUTINES R WHERE R.ROUTINE_TYPE = 'FUNCTION'"
							+ " AND R.ROUTINE_SCHEMA = CURRENT_SCHEMA AND NOT EXISTS (SELECT 1 FROM INFORMATION_SCHEMA.PARAMETERS P"
							+ " WHERE P.SPECIFIC_SCHEMA = R.SPECIFIC_SCHEMA AND P.SPECIFIC_NAME = R.SPECIFIC_NAME)")) {
				while (rs.next()) {
					names.append(names.length() == 0 ? "" : "|").append(Pattern.quote(rs.getString(1)));
				}
			}
			functionsWithoutArguments = Pattern.compile(names.length() == 0 ? "(?!)"
					: "(?i)(?<![\\w.$@\"])(" + names + ")(?![\\w$\"]|\\s*\\()");
		}
		return functionsWithoutArguments.matcher(sql).replaceAll("$1()");
	}

	/** Answers a session statement that H2 does not know; false when sql is an ordinary statement. */
	private boolean handledSessionStatement(String sql) throws SQLException {
		if (sql == null) {
			return false;
		}
		if (ALTER_SESSION.matcher(sql).matches()) {
			return true;
		}
		Matcher m = SET_ROLE.matcher(sql);
		if (m.matches()) {
			String roles = m.group(1).trim();
			String upper = roles.toUpperCase(Locale.ROOT);
			if (!upper.equals("NONE") && !upper.startsWith("ALL")) {
				checkRoles(currentUser(), roles);
			}
			return true;
		}
		return false;
	}

	private String currentUser() throws SQLException {
		return proxyUser != null ? proxyUser : target.getMetaData().getUserName();
	}

	private void checkRoles(String user, String roles) throws SQLException {
		for (String role : roles.split(",")) {
			String r = role.trim();
			if (r.isEmpty()) {
				continue;
			}
			r = r.split("\\s+")[0].toUpperCase(Locale.ROOT);
			try (PreparedStatement ps = target.prepareStatement(
					"SELECT COUNT(*) FROM INFORMATION_SCHEMA.RIGHTS WHERE GRANTEETYPE = 'USER' AND UPPER(GRANTEE) = ? AND UPPER(GRANTEDROLE) = ?")) {
				ps.setString(1, user.toUpperCase(Locale.ROOT));
				ps.setString(2, r);
				try (ResultSet rs = ps.executeQuery()) {
					if (!rs.next() || rs.getInt(1) == 0) {
						throw new SQLException("ORA-01924: role '" + r + "' not granted or does not exist", "42000", 1924);
					}
				}
			}
		}
	}

	private void openProxySession(Properties props) throws SQLException {
		if (proxyUser != null) {
			throw new SQLException("ORA-17149: already a proxy session", "99999", 17149);
		}
		String user = property(props, OracleConnection.PROXY_USER_NAME);
		if (user == null || user.trim().isEmpty()) {
			throw new SQLException("ORA-01017: invalid proxy user name", "72000", 1017);
		}
		user = user.trim().toUpperCase(Locale.ROOT);
		try (PreparedStatement ps = target.prepareStatement("SELECT COUNT(*) FROM INFORMATION_SCHEMA.USERS WHERE UPPER(USER_NAME) = ?")) {
			ps.setString(1, user);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next() || rs.getInt(1) == 0) {
					throw new SQLException("ORA-28150: proxy not authorized to connect as client " + user, "72000", 28150);
				}
			}
		}
		Object roles = props.get(OracleConnection.PROXY_ROLES);
		if (roles == null) {
			roles = props.get(OracleConnection.PROXY_ROLES.toLowerCase(Locale.ROOT));
		}
		if (roles instanceof String[]) {
			roles = String.join(",", (String[]) roles);
		}
		if (roles != null) {
			checkRoles(user, roles.toString());
		}
		proxyUser = user;
		setProxyUserVariable(user);
	}

	/** The proxied user as the session variable @PROXY_USER, for the database procedures (Oracle's USER). */
	private void setProxyUserVariable(String user) throws SQLException {
		try (PreparedStatement ps = target.prepareStatement("SET @PROXY_USER = ?")) {
			ps.setString(1, user);
			ps.execute();
		}
	}

	private static String property(Properties props, String key) {
		Object value = props.get(key);
		if (value == null) {
			value = props.get(key.toLowerCase(Locale.ROOT));
		}
		return value == null ? null : value.toString();
	}

	/** Statements of the connection: session statements answered here, ARRAY values passed on, cursors read. */
	private final class StatementHandler implements InvocationHandler {

		private final Statement target;
		/** For each addBatch, whether it was a session statement answered here. */
		private final List<Boolean> batch = new ArrayList<>();

		StatementHandler(Statement target) {
			this.target = target;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			int argc = args == null ? 0 : args.length;
			if (argc >= 1 && args[0] instanceof String && name.startsWith("execute") && !name.equals("executeBatch")
					&& handledSessionStatement((String) args[0])) {
				switch (name) {
				case "execute":
					return Boolean.FALSE;
				case "executeQuery":
					// the Oracle driver runs any statement through executeQuery; a session statement gives no rows
					return new SimpleResultSet();
				case "executeLargeUpdate":
					return 0L;
				default:
					return 0;
				}
			}
			if (argc >= 1 && args[0] instanceof String && (name.startsWith("execute") || name.equals("addBatch"))) {
				args = args.clone();
				args[0] = withFunctionCalls((String) args[0]);
			}
			switch (name) {
			case "addBatch":
				if (argc == 1 && handledSessionStatement((String) args[0])) {
					batch.add(Boolean.TRUE);
					return null;
				}
				batch.add(Boolean.FALSE);
				break;
			case "clearBatch":
				batch.clear();
				break;
			case "executeBatch":
				return executeBatch();
			case "setFormOfUse":
				return null;
			case "getCursor":
				return target.unwrap(CallableStatement.class).getObject((Integer) args[0]);
			case "execute":
				// a procedure call gives Oracle's answer, no result set: H2 hands on the procedure's row (its
				// OUT values) as one, which a caller would read through and leave the OUT values unreadable
				if (argc == 0 && target instanceof CallableStatement) {
					call(target, method, args);
					return Boolean.FALSE;
				}
				break;
			case "unwrap":
				if (((Class<?>) args[0]).isInstance(proxy)) {
					return proxy;
				}
				break;
			case "isWrapperFor":
				if (((Class<?>) args[0]).isInstance(proxy)) {
					return true;
				}
				break;
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				break;
			}
			if (argc >= 2 && args[1] instanceof Boolean && args[0] instanceof Integer && (name.equals("setBoolean") || name.equals("setObject"))) {
				((PreparedStatement) target).setInt((Integer) args[0], (Boolean) args[1] ? 1 : 0);
				return null;
			}
			if (argc >= 2 && args[1] instanceof ARRAY) {
				args = args.clone();
				args[1] = ((ARRAY) args[1]).getArray();
				if (name.equals("setArray")) {
					((PreparedStatement) target).setObject((Integer) args[0], args[1]);
					return null;
				}
			}
			Object result = call(target, method, args);
			return result instanceof ResultSet ? lobsKept((ResultSet) result) : result;
		}

		private int[] executeBatch() throws SQLException {
			boolean anyReal = batch.contains(Boolean.FALSE);
			int[] real = anyReal ? target.executeBatch() : new int[0];
			int[] result = new int[batch.size()];
			int r = 0;
			for (int i = 0; i < result.length; i++) {
				result[i] = batch.get(i) ? 0 : (r < real.length ? real[r++] : Statement.SUCCESS_NO_INFO);
			}
			batch.clear();
			return result;
		}
	}
}
