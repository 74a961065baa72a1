/*
 * Answers whether a clerk, given by user name and role abbreviation, manages a given student or
 * email account, by running a count query through a JDBC template whose datasource delegate takes
 * per-thread credentials. Each method sets the credentials, runs its query and removes them in
 * finally; any count above zero means yes.
 */
package cz.zcu.stag.rwdao.referentka;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

public class ReferentkaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ReferentkaDAO {

	private static final Logger logger = Logger.getLogger(ReferentkaDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * The query text sits in public static fields that must be assigned before either method runs;
	 * each query takes a single positional parameter.
	 */
	public static String SQL_SPRAVUJE_STUDENTA;
	
	public static String SQL_SPRAVUJE_EMAIL_KONTO;
	
	
	@Override
	public boolean spravujeStudenta(String puvodniUserName, String puvodniRole,	String osCislo) {
		if(osCislo == null) {
			return false;
		}
		// The personal number is upper-cased before binding, so "a12" is sent as "A12".
		osCislo = osCislo.toUpperCase();
		
		try {
			// Credentials apply to the current thread only, with the role abbreviation mapped to
			// its full role name.
			getProxyJdbcTemplate().getProxyDatasourceDelegate().setCredentialsForCurrentThread(puvodniUserName, ProxyConstants.zkratkaNaNazevRole(puvodniRole));
			int count = getProxyJdbcTemplate().queryForObject(SQL_SPRAVUJE_STUDENTA, Integer.class, new Object[] { osCislo }).intValue();
			return count > 0;
		} catch(DataAccessException e) {
			logger.error("Nelze zjistit, zda referentka spravuje studenta", e);
			// Database errors are logged and reported as not managed.
			return false;
		} finally {
			// Removal in finally keeps the credentials from staying on the thread after both
			// success and failure.
			getProxyJdbcTemplate().getProxyDatasourceDelegate().removeCredentialsFromCurrentThread();
		}
	}


	@Override
	public boolean spravujeEmailoveKonto(String puvodniUserName, String puvodniRole, long kontIdno) {
		try {
			getProxyJdbcTemplate().getProxyDatasourceDelegate().setCredentialsForCurrentThread(puvodniUserName, ProxyConstants.zkratkaNaNazevRole(puvodniRole));
			// The account id is boxed to Long as the single bind value; unlike the student check
			// there is no null case.
			int count = getProxyJdbcTemplate().queryForObject(SQL_SPRAVUJE_EMAIL_KONTO, Integer.class, new Object[] { Long.valueOf(kontIdno) }).intValue();
			return count > 0;
		} catch(DataAccessException e) {
			logger.error("Nelze zjistit, zda referentka spravuje emailove konto", e);
			return false;
		} finally {
			getProxyJdbcTemplate().getProxyDatasourceDelegate().removeCredentialsFromCurrentThread();
		}
	}

}
