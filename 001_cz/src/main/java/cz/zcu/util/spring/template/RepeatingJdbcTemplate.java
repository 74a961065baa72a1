/*
 * Extends Spring's JdbcTemplate so that each overridden execute and query call is retried once
 * when isRepeatThisException judges the failure transient, and its duration is logged. Each
 * override records the start time and calls the superclass. On a DataAccessException it either
 * calls the superclass a second time or rethrows, and in a finally block passes the statement
 * creator or callback to logQueryIfPossible. Logging picks a slice of the current stack starting
 * at the first DAO class and skips calls from the listed ignored places, while printQuery decides
 * whether the SQL text is included.
 */
package cz.zcu.util.spring.template;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.text.StackTraceUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;

import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.CallableStatementCallback;
import org.springframework.jdbc.core.CallableStatementCreator;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ParameterDisposer;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.SqlProvider;
import org.springframework.jdbc.core.StatementCallback;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.lang.Nullable;
import org.springframework.util.Assert;

public class RepeatingJdbcTemplate extends JdbcTemplate {
	
	private static final Logger logger = Logger.getLogger("SQL");
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * Calls longer than this many milliseconds are logged at info even with debug off: 10000
	 * normally, 0 on a development machine whose system property zcu.sql.log.all is "true", in
	 * which case every call taking over 0 ms is logged.
	 */
	public static final long MIN_TIME_TO_LOG_ALWAYS = CommonUtils.isDevelopmentMachine() && "true".equals(System.getProperty("zcu.sql.log.all")) ? 0L : 10000L;
	/**
	 * When false, a fixed placeholder replaces the SQL text, but the stack slice is still logged.
	 */
	private boolean printQuery = true;

	public RepeatingJdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}
	
	/** Decides whether the failed database call should be repeated once (recoverable or stale connection, discarded package state). */
	public static boolean isRepeatThisException(Exception e) {
		String NEPLATNE_PRIPOJENI1 = "nalezeno";
		String NEPLATNE_PRIPOJENI2 = "zastaral";
		String NEPLATNE_PRIPOJENI_EN = "Invalid or Stale Connection";

		try {
			// A Spring exception wrapping an SQLException is unwrapped and judged by its cause; a
			// DataAccessException with any other cause, or any non-SQL exception, gives false.
			if (e instanceof DataAccessException && e.getCause() instanceof SQLException) {
				return isRepeatThisException((Exception) e.getCause());
			} else if (e instanceof SQLException) {
				// Any SQLRecoverableException is retried whatever its message says.
				if (e instanceof SQLRecoverableException)
					return true;
				// ORA-04068: existing state of packages has been discarded
				if (((SQLException) e).getErrorCode() == 4068 || (e.getMessage() != null && e.getMessage().contains("ORA-04068"))) {
					return true;
				}
				// Both Czech fragments must appear in the localized message; the English phrase
				// alone is enough in the next check.
				if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(NEPLATNE_PRIPOJENI1) && e.getLocalizedMessage().contains(NEPLATNE_PRIPOJENI2)) {
					return true;
				}
				if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains(NEPLATNE_PRIPOJENI_EN)) {
					return true;
				}
			} else
				return false;
		} catch (Exception e1) {
			// A failure while inspecting the exception gives false, so the check never replaces
			// the original error.
			return false;
		}
		return false;
	}

	
	/**
	 * The elapsed time runs from startTime to now, so a retried call counts both attempts.
	 * Example: with debug off and the limit at 10000, a 12000 ms call is logged at info with its
	 * SQL, while a 9000 ms call is not logged.
	 */
	private void logQueryIfPossible(Object obj, long startTime) {
		long currentTimeMillis = System.currentTimeMillis();
		long doba = currentTimeMillis - startTime;
		if (isDebugEnabled || doba > MIN_TIME_TO_LOG_ALWAYS) {
			// The new Exception only captures the current stack; a null result means the call came
			// from an ignored place, so nothing is logged.
			String vyberZeStackTrace = vyberZeStackTrace(new Exception());
			if (vyberZeStackTrace == null)
				return;
			
			// If no log context was set before logging, it is cleared in finally, so the state
			// after logging matches the state before.
			boolean logContextSet = LogFactory.isLogContextSet();
			
		try {
				if (isDebugEnabled) {
					// SQL text is only available when the object is an SqlProvider; otherwise the
					// placeholder message is logged with the stack slice.
					if (printQuery && (obj instanceof SqlProvider)) {
						logger.debug("SQL_QUERY (" + doba + " ms): " + "\n" + ((SqlProvider) obj).getSql() + "\n" + vyberZeStackTrace, new Object[0]);
					} else {
						logger.debug("SQL_QUERY: NELZE_ZJSITIT_QUERY_ALE_NECO_SE_VOLA" + ":\n" + vyberZeStackTrace, new Object[0]);
					}
				} else if (printQuery && (obj instanceof SqlProvider)) {
					logger.info("SQL_QUERY LONG TIME (" + doba + " ms): " + "\n" + ((SqlProvider) obj).getSql() + "\n" + vyberZeStackTrace);
				} else {
					logger.info("SQL_QUERY LONG TIME: NELZE_ZJSITIT_QUERY_ALE_NECO_SE_VOLA" + ":\n" + vyberZeStackTrace);
				}
			} finally {
				if (!logContextSet)
					LogFactory.getInstance().clearLogContextInstance();
			}
		}
	}

	// dotazy volane z techto mist se nelogují
	private static final String[] IGNORED_STACKTRACE_PARTS = new String[] { "StagCachesInvalidator.selectZmenyOdPosledne", "CiselnikyNewDAOImpl.selectLastModificationTimeOfLuceneCiselniky" };

	/**
	 * Returns at most eight frames, starting at the first frame whose class name contains "DAO",
	 * followed by "...". For example, with that frame at index 5 of 20, frames 5 to 12 are kept.
	 * With no such frame a shortened trace is used instead, and either way null is returned if the
	 * text contains an ignored entry.
	 */
	private String vyberZeStackTrace(Throwable t) {
		StackTraceElement[] stackTrace = t.getStackTrace();

		for (int i = 0; i < stackTrace.length; i++) {
			StackTraceElement stackTraceElement = stackTrace[i];
			if (stackTraceElement.getClassName().contains("DAO")) {
				StringBuilder res = new StringBuilder(256);
				for (int j = i; j < stackTrace.length && j < i + 8; j++) {
					res.append(stackTrace[j].toString());
					res.append("\n");
				}
				res.append("...");
				String s = res.toString();
				if (StringUtils.indexOfAny(s, IGNORED_STACKTRACE_PARTS) != -1)
					return null;

				return s;
			}
		}

		StringWriter sw = new StringWriter();
		StackTraceUtils.printShortenedStackTrace(t, new PrintWriter(sw));
		String s = sw.toString();
		if (StringUtils.indexOfAny(s, IGNORED_STACKTRACE_PARTS) != -1)
			return null;
		return s;
	}
	
	/**
	 * The retry runs the same callback again, so work it did before failing may run twice; logging
	 * happens once, after both attempts and also when the call throws.
	 */
	@Override
	public <T> T execute(ConnectionCallback<T> action) throws DataAccessException {
		long startTime = System.currentTimeMillis();
		try {
			try {
				return super.execute(action);
			} catch (DataAccessException e) {
				if (isRepeatThisException(e)) {
					return super.execute(action);
				} else
					throw e;
			}
		} finally {
			logQueryIfPossible(action, startTime);
		}
	}
	
	/**
	 * Same retry-once and log-in-finally pattern as the ConnectionCallback variant.
	 */
	@Override
	public <T> T execute(StatementCallback<T> action) throws DataAccessException {
		long startTime = System.currentTimeMillis();
		try {
			try {
				return super.execute(action);
			} catch (DataAccessException e) {
				if (isRepeatThisException(e)) {
					return super.execute(action);
				} else
					throw e;
			}
		} finally {
			logQueryIfPossible(action, startTime);
		}
	}
	
	/**
	 * The creator rather than the callback is logged, since only an SqlProvider yields the SQL
	 * text.
	 */
	@Override
	public <T> T execute(PreparedStatementCreator psc, PreparedStatementCallback<T> action) throws DataAccessException {
		long startTime = System.currentTimeMillis();
		try {
			try {
				return super.execute(psc, action);
			} catch (DataAccessException e) {
				if (isRepeatThisException(e)) {
					return super.execute(psc, action);
				} else
					throw e;
			}
		} finally {
			logQueryIfPossible(psc, startTime);
		}
	}
	
	/**
	 * The callable statement creator is passed to logging for the same reason as the prepared one.
	 */
	@Override
	public <T> T execute(CallableStatementCreator csc, CallableStatementCallback<T> action) throws DataAccessException {
		long startTime = System.currentTimeMillis();
		try {
			try {
				return super.execute(csc, action);
			} catch (DataAccessException e) {
				if (isRepeatThisException(e)) {
					return super.execute(csc, action);
				} else
					throw e;
			}
		} finally {
			logQueryIfPossible(csc, startTime);
		}
	}
	
	/**
	 * Retries the whole query, including result extraction, once on a repeatable failure.
	 */
	@Override
	@Nullable
	public <T> T query(PreparedStatementCreator psc, @Nullable PreparedStatementSetter pss, ResultSetExtractor<T> rse) throws DataAccessException {
		long startTime = System.currentTimeMillis();
		try {
			try {
					return super.query(psc, pss, rse);
			} catch (DataAccessException e) {
				if (isRepeatThisException(e)) {
					return super.query(psc, pss, rse);
				} else
					throw e;
			}
		} finally {
			logQueryIfPossible(psc, startTime);
		}
	}
	
	/**
	 * Routes through this class's execute(psc, action), so it gets that override's retry and
	 * logging. Parameters are set only when pss is non-null, and the result set is closed and a
	 * ParameterDisposer cleaned up even when extraction fails.
	 */
	@Nullable
	public <T> T myInternalQuery(PreparedStatementCreator psc, @Nullable PreparedStatementSetter pss, ResultSetExtractor<T> rse) throws DataAccessException {
		Assert.notNull(rse, "ResultSetExtractor must not be null");
		logger.debug("Executing prepared SQL query", new Object[0]);
		return this.execute(psc, new PreparedStatementCallback<T>() {
			@Nullable
			public T doInPreparedStatement(PreparedStatement ps) throws SQLException {
				ResultSet rs = null;
				T result;
				try {
					if (pss != null) {
						pss.setValues(ps);
					}

					rs = ps.executeQuery();
					result = rse.extractData(rs);
				} finally {
					JdbcUtils.closeResultSet(rs);
					if (pss instanceof ParameterDisposer) {
						((ParameterDisposer) pss).cleanupParameters();
					}

				}

				return result;
			}
		});
	}

	/**
	 * Affects only logging; retry behaviour is the same either way.
	 */
	public void setPrintQuery(boolean printQuery) {
		this.printQuery = printQuery;
	}
	
}
