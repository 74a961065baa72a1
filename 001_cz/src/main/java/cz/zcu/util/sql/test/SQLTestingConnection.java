package cz.zcu.util.sql.test;

import cz.zcu.util.sql.DelegatingConnection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connection pro testovani SQL dotazu DAO objektu (viz {@link SQLTester}).
 *
 * Obaluje skutecne spojeni: statementy vraci jako {@link SQLTestingStatement} a {@link SQLTestingPreparedStatement}
 * (parametry prepared statementu se ignoruji a v SQL se nahradi hodnotou NULL), a zadne zmeny provedene pri testovani
 * se neulozi - automaticke potvrzovani je vypnute, commit i zavreni spojeni provedou rollback.
 * Callable statementy se zatim neobaluji.
 */
public class SQLTestingConnection extends DelegatingConnection {

	public SQLTestingConnection(Connection target) throws SQLException {
		super(target);
		this.target.setAutoCommit(false);
	}

	/**
	 * Upravi SQL pro testovani.
	 *
	 * @param sql SQL prikaz
	 * @param nahraditParametry true - parametry '?' (mimo retezcove literaly, uvozovane identifikatory a komentare)
	 *            se nahradi hodnotou NULL, protoze se jejich nastaveni pri testovani ignoruje
	 * @return upraveny SQL prikaz (null zustava null)
	 */
	public static String upravSQL(String sql, boolean nahraditParametry) {
		if (sql == null || !nahraditParametry) {
			return sql;
		}
		StringBuilder sb = new StringBuilder(sql.length() + 32);
		int len = sql.length();
		int i = 0;
		while (i < len) {
			char c = sql.charAt(i);
			if (c == '\'' || c == '"') {
				// literal nebo uvozovany identifikator az po ukoncujici znak
				int end = sql.indexOf(c, i + 1);
				end = end < 0 ? len : end + 1;
				sb.append(sql, i, end);
				i = end;
			} else if (c == '-' && i + 1 < len && sql.charAt(i + 1) == '-') {
				int end = sql.indexOf('\n', i);
				end = end < 0 ? len : end;
				sb.append(sql, i, end);
				i = end;
			} else if (c == '/' && i + 1 < len && sql.charAt(i + 1) == '*') {
				int end = sql.indexOf("*/", i + 2);
				end = end < 0 ? len : end + 2;
				sb.append(sql, i, end);
				i = end;
			} else if (c == '?') {
				sb.append("NULL");
				i++;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	@Override
	public java.sql.Statement createStatement() throws java.sql.SQLException {
		return new SQLTestingStatement(target.createStatement());
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0) throws java.sql.SQLException {
		return new SQLTestingPreparedStatement(target.prepareStatement(upravSQL(arg0, true)), true);
	}

	@Override
	public void setAutoCommit(boolean arg0) throws java.sql.SQLException {
		// automaticke potvrzovani zustava vypnute, zmeny se odvolaji
		target.setAutoCommit(false);
	}

	@Override
	public boolean getAutoCommit() throws java.sql.SQLException {
		return false;
	}

	@Override
	public void commit() throws java.sql.SQLException {
		// zmeny provedene pri testovani se nikdy neukladaji
		target.rollback();
	}

	@Override
	public void close() throws java.sql.SQLException {
		try {
			target.rollback();
		} finally {
			target.close();
		}
	}

	@Override
	public java.sql.Statement createStatement(int arg0, int arg1) throws java.sql.SQLException {
		return new SQLTestingStatement(target.createStatement(arg0, arg1));
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws java.sql.SQLException {
		return new SQLTestingPreparedStatement(target.prepareStatement(upravSQL(arg0, true), arg1, arg2), true);
	}

	@Override
	public java.sql.Statement createStatement(int arg0, int arg1, int arg2) throws java.sql.SQLException {
		return new SQLTestingStatement(target.createStatement(arg0, arg1, arg2));
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws java.sql.SQLException {
		return new SQLTestingPreparedStatement(target.prepareStatement(upravSQL(arg0, true), arg1, arg2, arg3), true);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int arg1) throws java.sql.SQLException {
		return new SQLTestingPreparedStatement(target.prepareStatement(upravSQL(arg0, true), arg1), true);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, int[] arg1) throws java.sql.SQLException {
		return new SQLTestingPreparedStatement(target.prepareStatement(upravSQL(arg0, true), arg1), true);
	}

	@Override
	public java.sql.PreparedStatement prepareStatement(String arg0, String[] arg1) throws java.sql.SQLException {
		return new SQLTestingPreparedStatement(target.prepareStatement(upravSQL(arg0, true), arg1), true);
	}
}
