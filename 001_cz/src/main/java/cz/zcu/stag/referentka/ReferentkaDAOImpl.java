package cz.zcu.stag.referentka;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Answers from one SQL count run through the proxy JDBC template, so the caller's identity and
 * role travel with the query.
 */
public class ReferentkaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ReferentkaDAO {
	private static final Logger logger = Logger.getLogger(ReferentkaDAOImpl.class);
	/**
	 * Read once when the class loads, so changing the log level later does not change this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Public, static and not final: the SQL text has to be assigned from outside before the first
	 * call, or the query has nothing to run.
	 */
	public static String SQL_SPRAVUJE_STUDENTA;
	
	/**
	 * Zjisti, zda student sprava referentka
	 * @param osCislo
	 * @param stagUserName
	 * @param stagUserRole
	 */
	public boolean spravujeStudenta(String osCislo, String stagUserName, String stagUserRole) {
		// A missing personal number can never match, so the database is not asked.
		if (osCislo == null) {
			return false;
		}
		// The lookup is done with the upper-case form, so mixed-case input finds the same student.
		osCislo = osCislo.toUpperCase();
		
		// Any count above zero means the student is managed; a database failure is logged and
		// reported as "not managed", so callers cannot tell an error from a plain no.
		try {
			// The user's credentials are bound to the current thread for the proxy query and
			// removed again in finally.
			getProxyJdbcTemplate().getProxyDatasourceDelegate().setCredentialsForCurrentThread(stagUserName, ProxyConstants.zkratkaNaNazevRole(stagUserRole));
			return getProxyJdbcTemplate().queryForObject(
					SQL_SPRAVUJE_STUDENTA, new Object[]{osCislo}, Integer.class
			) > 0;
		} catch (DataAccessException e) {
			// This is logged at error level and not rethrown.
			logger.error("Nelze zjistit, zda referentka spravuje studenta", e);
			return false;
		} finally {
			getProxyJdbcTemplate().getProxyDatasourceDelegate().removeCredentialsFromCurrentThread();
		}
	}
}
