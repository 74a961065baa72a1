/*
 * Provides JDBC data access for portal users. It loads a user's roles and person record by login
 * name, finds students to switch to, and changes an expired database password. It also decides
 * whether students or teachers are sent to evaluation questionnaires, maps usernames between the
 * STAG and Orion logins, records last logins in the background, and reads or writes external
 * teacher records. SQL text is read from public static string fields, so each must hold a
 * statement before its method runs. Templates go through
 * SQLConditionalQueryUtils.parseConditionalQuery together with a boolean array whose order has to
 * match the template's conditional blocks.
 */
package cz.zcu.stag.dao.users;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcCall;
import org.springframework.scheduling.annotation.Async;
import org.springframework.util.Assert;

public class StagUserDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements StagUserDAO {

	protected static final Logger logger = Logger.getLogger(StagUserDAOImpl.class);
	protected static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String PORTAL_LOGIN_STAG = "stag";
	public static final String PORTAL_LOGIN_ORION = "orion";
	
	/**
	 * Number of attempts made by the role and person lookups before the last DataAccessException
	 * is rethrown to the caller.
	 */
	public static final int TRY_COUNT = 3;
	
    /**
     * Compared case-insensitively with PORTAL_LOGIN_ORION by isPortalLoginOrion. While it is null,
     * that check returns false.
     */
    private String typPortalLoginu = null;
    /**
     * Used as the default for the "all studies" condition when a caller passes null for
     * nacistVsechnaStudia.
     */
    private boolean ziskatINestudujiciStudia = false;
    

	
	/**
	 * Each statement field is read at call time, so changing one affects every later call.
	 * Templates given to parseConditionalQuery must keep their conditional blocks in the order of
	 * the boolean arrays built below.
	 */
	public static String SQL_SELECT_STAG_USER_ROLES;
	public static String SQL_SELECT_EMAIL_ACCOUNT_USER_ROLES;
	public static String SQL_SELECT_STAG_USER_OSOBA;
	public static String SQL_SELECT_STUDENTI_K_PREPNUTI;

	public static String SQL_SELECT_ZJISTOVAT_STUDENT_PRESMER_EVA;
	public static String SQL_SELECT_ZJISTOVAT_UCITEL_PRESMER_EVA;
	public static String SQL_SELECT_STUDENT_PRESMER_EVA_PRIZNAKY;
	public static String SQL_SELECT_STUDENT_PRESMER_EVA;
	public static String SQL_SELECT_UCITEL_PRESMER_EVA;
	
	public static String SQL_SELECT_DEMO_UZIVATELE;
	public static String SQL_SELECT_UZIVATELE_DLE_ROLE;
	
	public static String SQL_SELECT_PWD_EXPIRATION;
	public static String SQL_SELECT_OVER_LOGIN_TICKET;
	public static String SQL_SELECT_ORION_USERNAME;
	public static String SQL_SELECT_STAG_USERNAME;
	
	public static String SQL_SELECT_STAG_LOGIN_BY_EXTERNI_IDENTITA;
	
	public static String SQL_SELECT_DEMO_UZIVATEL_EVALUACE;
	
	public static String SQL_UPDATE_LAST_STUDENT_LOGIN;
	public static String SQL_UPDATE_LAST_IDTABLE_LOGIN;
	public static String SQL_UPDATE_EXTERNAL_ID_OSOBY;
	
	public static String SQL_PR_PO_PRIHLASENI;
	
	public static String SQL_FN_USER_CAN_LOGIN;
	
	public static String SQL_SELECT_UCITEL_BY_EXTERNAL_KEY;
	
	public static String SQL_INSERT_UCITEL_EXTERNISTA;
	public static String SQL_UPDATE_UCITEL_EXTERNISTA;
	

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectStagUserRolesForLoginName(cz.zcu.stag.auth.AppUserStagType, java.lang.String, java.lang.Boolean, org.springframework.jdbc.core.RowMapper)
	 */
	@Override
	public List<?> selectStagUserRolesForLoginName(AppUserStagType appUserStagType, String loginName, Boolean nacistVsechnaStudia, RowMapper rowMapper) {
		String sql;
		
		Map<String,Object> params = new HashMap<String,Object>(2);
		
		// e-mailove ucty se rozpoznaji podle prefixu loginu nebo podle typu uzivatele
		if(StringUtils.startsWithIgnoreCase(loginName, "email_account_") || 
				appUserStagType == AppUserStagType.EMAIL_ACOUNT) {
			sql=SQL_SELECT_EMAIL_ACCOUNT_USER_ROLES;
			// The login is lowercased before the prefix is stripped, so "EMAIL_ACCOUNT_Xy" is
			// bound as "xy". A null login with the EMAIL_ACOUNT type binds null.
			params.put("kontIdno", (loginName==null ? null : StringUtils.removeStartIgnoreCase(loginName.toLowerCase(), "email_account_")));
		} else if(appUserStagType == AppUserStagType.ORION ||
				appUserStagType == AppUserStagType.STAG) {
			// podminky dotazu: orion, vsechna studia, externista
			sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STAG_USER_ROLES, 
					new boolean[] { 
							appUserStagType==AppUserStagType.ORION,
							nacistVsechnaStudia==null ? ziskatINestudujiciStudia : nacistVsechnaStudia,
							StringUtils.startsWithIgnoreCase(loginName, "stag_externista_")
					});
			
			// Lowercased so that "ABC" and "abc" bind the same value.
			params.put("loginName", (loginName==null ? null : loginName.toLowerCase()));
		} else {
			// Any other user type returns an empty list without touching the database.
			return Collections.emptyList();			
		}
		
		// Makes up to TRY_COUNT attempts with a 500 ms pause after each failure. For example, if
		// attempts one and two fail and the third succeeds, the third result is returned after
		// about one second of pauses. If the third attempt also fails, its exception is rethrown.
		for(int pocet = 0; pocet < TRY_COUNT; pocet++) {
			try {
				return getNamedParameterJdbcTemplate().query(sql, new MapSqlParameterSource(params), rowMapper);
			} catch(DataAccessException e) {
				logger.error("Chyba pri ziskavani roli uzivatele, pokus cislo: "+(pocet+1)+"/"+TRY_COUNT, e);
				
				if(pocet==TRY_COUNT-1) {
					throw e;
				}
			}
			
			try {
				// An interrupt during the pause is ignored and the next attempt still runs.
				Thread.sleep(500);
			} catch(InterruptedException ie) {
				// do nothing
			}
		}
		
		// Reached only if the loop ends without returning or throwing, which happens when
		// TRY_COUNT is zero or less.
		return Collections.EMPTY_LIST;
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectStagUserOsobaLoginName(cz.zcu.stag.auth.AppUserStagType, java.lang.String, org.springframework.jdbc.core.RowMapper)
	 */
	@Override
	public void selectStagUserOsobaLoginName(AppUserStagType appUserStagType, String loginName, RowMapper rowMapper) {
		// The method returns nothing, so results reach the caller only through what the supplied
		// rowMapper does with each row.
		String sql;
		
		if(appUserStagType==AppUserStagType.STAG || 
				appUserStagType==AppUserStagType.ORION) {
			sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STAG_USER_OSOBA, 
				new boolean[] { appUserStagType==AppUserStagType.ORION }	
			);
		} else {
			// Types other than STAG and ORION return without running a query, so the rowMapper is
			// never called.
			return;
		}
		
		Map<String,Object> m = new HashMap<String,Object>(2);
		
		m.put("loginName", (loginName==null ? null : loginName.toLowerCase()));
		
		// Retries up to TRY_COUNT times with no pause, unlike the role lookup. The break stops the
		// loop after the first successful query.
		for(int pocet = 0; pocet < TRY_COUNT; pocet++) {
			try {
				getNamedParameterJdbcTemplate().query(sql, new MapSqlParameterSource(m), rowMapper);
				
				break;
			} catch(DataAccessException e) {
				logger.error("Chyba pri ziskavani info o osobe uzivatele, pokus cislo: "+(pocet+1)+"/"+TRY_COUNT, e);
				
				if(pocet==TRY_COUNT-1) {
					throw e;
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectStudentiKPrepnuti(java.lang.String, java.lang.String, java.lang.String, boolean, int)
	 */
	@Override
	public List<KeyValueLocalized> selectStudentiKPrepnuti(String inputText, String fakulta, String stagUserName, boolean jenStudujiciNeboPreruseniStudenti, int resultsCount) {
		// Blank input, or input that HelperFunctions.isEmptySearch rejects, returns no rows
		// without a query.
		if(HelperFunctions.isEmptySearch(StringUtils.trimToEmpty(inputText))) {
			return Collections.emptyList();
		}
		
		inputText = StringUtils.trimToEmpty(inputText);
		
		Map<String,Object> m = new HashMap<String,Object>(2);
		m.put("inputText", inputText);
		
		boolean jeIJmeno = false;
		
		try {
			// The text after " - " is taken as the name part. With no separator, i becomes -3, so
			// substring(0) keeps the whole text. For example, "A1 - Doe Jane" yields surname "Doe"
			// and first name "Jane", and jeIJmeno becomes true.
			int i = inputText.indexOf(" - ");
			if(i==-1) {i=-3;}
			String jenPrijmeni = inputText.substring(i+3);
			
			if(jenPrijmeni.contains(" ")) {
				String jenJmeno = StringUtils.trimToEmpty(StringUtils.substringAfter(jenPrijmeni, " "));
				// A first name is bound only when it passes isEmptySearch. Otherwise the whole
				// remainder stays as the surname and the first-name condition stays off.
				if(!HelperFunctions.isEmptySearch(jenJmeno)) {
					jenPrijmeni = StringUtils.substringBefore(jenPrijmeni, " ");
					
					m.put("jenJmeno", jenJmeno);
					jeIJmeno = true;
				}
			}
			
			m.put("jenPrijmeni", jenPrijmeni);
		} catch(Exception e) {
			// If parsing throws, a fixed placeholder string is bound as the surname instead.
			m.put("jenPrijmeni", "XXXXXXXX");
		}
		
		m.put("fakulta", fakulta);
		m.put("resultsCount", resultsCount);
		m.put("stagUserName", stagUserName);
		
		// The flag order is faculty given, only studying or interrupted students, and first name
		// present.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_K_PREPNUTI, 
				new boolean[] { 
					!HelperFunctions.isEmptySearch(fakulta),
					jenStudujiciNeboPreruseniStudenti,
					jeIJmeno
				}
			);
		
		 // Rows become key/value pairs via studentiPrepnutiMapper, and the parameters are wrapped
		 // in FnCsToUpperSqlParameterSource.
		 return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new MapSqlParameterSource(m)), studentiPrepnutiMapper);
	}
	

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#changeExpiredUserPassword(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void changeExpiredUserPassword(String username, String oldPassword, String newPassword) {
		// Empty values are rejected first. Then a space in the username, or a double quote in any
		// of the three values, is rejected, because each value is placed inside double quotes in
		// the statement text built below.
		if(HelperFunctions.isEmpty(username) ||
				HelperFunctions.isEmpty(oldPassword) ||
					HelperFunctions.isEmpty(newPassword)) {
			throw new IllegalArgumentException("Spatne zadane uzivatelske jmeno nebo heslo (pro zmenu hesla uzivatele)");
		} else if(username.contains(" ") ||
					username.contains("\"") ||
					oldPassword.contains("\"") ||
						newPassword.contains("\"")) {
			throw new IllegalArgumentException("Spatne zadane uzivatelske jmeno nebo heslo (pro zmenu hesla uzivatele)");
		}
		
		Map<String,Object> m = new HashMap<String,Object>(2);
		
		m.put("username", username);
		m.put("newPassword", newPassword);
		m.put("oldPassword", oldPassword);
		
		// The statement is built as text because ALTER USER takes no bind parameters. The username
		// is uppercased, while both passwords keep their case.
		String sql = "ALTER USER \""+username.toUpperCase()+"\" IDENTIFIED BY \""+newPassword+"\" REPLACE \""+oldPassword+"\"";
		
		try {
			// The username and a role list are set on the proxy datasource delegate for the
			// current thread during the update. The finally block removes them even when the
			// statement fails, so later work on that thread does not carry them.
			getProxyJdbcTemplate().getProxyDatasourceDelegate().setCredentialsForCurrentThread(username, new String[] {"PORTAL_USER_COMMON"});
			getProxyNamedParameterJdbcTemplate().update(sql, new MapSqlParameterSource(m));
		} finally {
			getProxyJdbcTemplate().getProxyDatasourceDelegate().removeCredentialsFromCurrentThread();
		}
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#isZjistovatPresmerovaniDoEvaluaceStudenti(int)
	 */
	@Override
	public boolean isZjistovatPresmerovaniDoEvaluaceStudenti(final int pocetDniEvaluaceDotaznik) {
		try {
			// Returns true only when the query yields exactly "A". Any DataAccessException,
			// including no row, gives false.
			return "A".equals(getJdbcTemplate().queryForObject(SQL_SELECT_ZJISTOVAT_STUDENT_PRESMER_EVA, String.class, new Object[] {pocetDniEvaluaceDotaznik}));
			
		} catch(DataAccessException e) {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#isZjistovatPresmerovaniDoEvaluaceUcitele(int)
	 */
	@Override
	public boolean isZjistovatPresmerovaniDoEvaluaceUcitele(final int pocetDniEvaluaceDotaznik) {
		try {
			return "A".equals(getJdbcTemplate().queryForObject(SQL_SELECT_ZJISTOVAT_UCITEL_PRESMER_EVA, String.class, new Object[] {pocetDniEvaluaceDotaznik}));
					
		} catch(DataAccessException e) {
			return false;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#isStudentaPresmerovatDoEvaluace(java.lang.String, int)
	 */
	@Override
	public boolean isStudentaPresmerovatDoEvaluace(String osCislo, int pocetDniEvaluaceDotaznik) {
		try {
			// This is a two-step check. A flag count of zero returns false without the second
			// query. Otherwise the second count, bound with the day count then osCislo, must be
			// above zero. Database errors are logged and give false.
			int c = getJdbcTemplate().queryForObject(SQL_SELECT_STUDENT_PRESMER_EVA_PRIZNAKY, Integer.class, new Object[] {osCislo});
			
			if(c==0) {
				return false;
			}
			
			int x = getJdbcTemplate().queryForObject(SQL_SELECT_STUDENT_PRESMER_EVA, Integer.class, new Object[] {pocetDniEvaluaceDotaznik, osCislo});
	
			return x>0;
		} catch(DataAccessException e) {
			logger.error("Chyba pri zjistovani poctu neuzavrenych dotazniku studenta", e);
			
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#isUcitelePresmerovatDoEvaluace(long, int)
	 */
	@Override
	public boolean isUcitelePresmerovatDoEvaluace(final long ucitIdno, final int pocetDniEvaluaceDotaznik) {
		try {
			// The day count and teacher id are bound twice, in that order, to fill four positional
			// placeholders.
			int x = getJdbcTemplate().queryForObject(SQL_SELECT_UCITEL_PRESMER_EVA, Integer.class, new Object[] {pocetDniEvaluaceDotaznik, ucitIdno, pocetDniEvaluaceDotaznik, ucitIdno});
			
			return x>0;
		} catch(DataAccessException e) {
			logger.error("Chyba pri zjistovani poctu dotazniku ucitele k reakci", e);
			
			return false;
		}
	}
	

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectStagDemoUzivatele()
	 */
	@Override
	public List<Map<String, Object>> selectStagDemoUzivatele() {
		// Uses the default limits 4 and 10.
		return selectStagDemoUzivatele(4,10);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectStagDemoUzivatele(int, int)
	 */
	@Override
	public List<Map<String, Object>> selectStagDemoUzivatele(int limitMensi, int limitVetsi) {
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_DEMO_UZIVATELE, new MapSqlParameterSource("limitMensi", limitMensi).addValue("limitVetsi", limitVetsi));
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectUzivateleByIdRole(java.lang.String, org.springframework.jdbc.core.RowMapper)
	 */
	@Override
	public List<StagUserUcitelRole> selectUzivateleByIdRole(final String idRole, RowMapper<StagUserUcitelRole> rowMapper) {
		return getJdbcTemplate().query(SQL_SELECT_UZIVATELE_DLE_ROLE, rowMapper, idRole);
	}
	

	

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.users.StagUserDAO#selectStagUserPasswordExpirationDays(java.lang.String)
	 */
	@Override
	public Integer selectStagUserPasswordExpirationDays(final String stagUserName) {
		// queryForObject throws EmptyResultDataAccessException when no row matches, so callers get
		// an exception rather than null.
		return getJdbcTemplate().queryForObject(SQL_SELECT_PWD_EXPIRATION, new Object[] {stagUserName}, Integer.class);
	}

	/**
	 * overi login ticket a vrati username
	 *
	 */
	@Override
	public String overUzivateleByLoginTicket(String loginTicket) {
		// Same contract as above: no row throws, and more than one row throws
		// IncorrectResultSizeDataAccessException.
		return getJdbcTemplate().queryForObject(SQL_SELECT_OVER_LOGIN_TICKET, String.class, new Object[] {loginTicket});
	}

	/**
	 * overi, zda se uzivatel muze prihlasit do databaze STAGu
	 */
	@Override
	public int checkCanUserLoginToStagDB(String username, String password) {
		return getJdbcTemplate().queryForObject(SQL_FN_USER_CAN_LOGIN, Integer.class, new Object[] {username, password});
	}
	
	/**
	 * vrati username v orionu pro username v stagu
	 */
	@Override
	public List<String> selectOrionUsernameForStagUsername(String stagUserName) {
		// An empty name returns an empty list without a query. Otherwise the name is uppercased
		// and bound to both placeholders.
		if(HelperFunctions.isEmpty(stagUserName)) {
			return Collections.EMPTY_LIST;
		}
		
		stagUserName = stagUserName.toUpperCase();
		
		return getJdbcTemplate().queryForList(SQL_SELECT_ORION_USERNAME, String.class, new Object[] {stagUserName, stagUserName});
	}
	
	@Override
	public List<String> selectStagUsernameForOrionUsername(String orionUserName) {
		if(HelperFunctions.isEmpty(orionUserName)) {
			return Collections.emptyList();
		}
		
		// Casing runs the other way here: Orion names are lowercased, then bound to both
		// placeholders.
		orionUserName = orionUserName.toLowerCase();
		
		return getJdbcTemplate().queryForList(SQL_SELECT_STAG_USERNAME, String.class, new Object[] {orionUserName, orionUserName});
	}
	
	@Override
	public boolean isPortalLoginOrion() {
		// "ORION" and "orion" both give true.
		return PORTAL_LOGIN_ORION.equalsIgnoreCase(typPortalLoginu);
	}
    
	public void setTypPortalLoginu(String typPortalLoginu) {
		this.typPortalLoginu = typPortalLoginu;
	}

	/**
	 * A single mapper instance is shared by all calls. It keeps no state, so reuse across calls is
	 * fine.
	 */
	private StudentiPrepnutiMapper studentiPrepnutiMapper = new StudentiPrepnutiMapper();
	
	private class StudentiPrepnutiMapper implements RowMapper {

		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			 // The key is os_cislo, and the jmeno column fills both localized values.
			 CommonKeyValueLocalized kv = new CommonKeyValueLocalized(rs.getString("os_cislo"),
						rs.getString("jmeno"), rs.getString("jmeno"));
				 
			 return kv;
		}
		
	};
	


	@Override
	public String selectDemoUzivatelEvaluace() {
		try {
			// No row gives null. More than one row still throws
			// IncorrectResultSizeDataAccessException, since only the empty case is caught.
			return getJdbcTemplate().queryForObject(SQL_SELECT_DEMO_UZIVATEL_EVALUACE, String.class);
			
		} catch(EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	/**
	 * Runs on the backgroundQueueExecutor when called through the Spring proxy, so the caller does
	 * not wait and failures are not thrown back to it.
	 */
	@Override
	@Async("backgroundQueueExecutor")
	public void updateLastLoginOfStudent(String osCislo, String remoteAddr, boolean volatPrPoPrihlaseni) {
		Assert.notNull(osCislo, "osCislo");
		
		// Parameter order matches the placeholders: remote address first, then osCislo. The
		// post-login statement runs only when volatPrPoPrihlaseni is true.
		getJdbcTemplate().update(SQL_UPDATE_LAST_STUDENT_LOGIN, remoteAddr, osCislo);
		if(volatPrPoPrihlaseni) {
			getJdbcTemplate().update(SQL_PR_PO_PRIHLASENI, osCislo);
		}
	}
	
	@Override
	@Async("backgroundQueueExecutor")
	public void updateLastLoginOfIdTable(String idName, String remoteAddr) {
		Assert.notNull(idName, "idName");
		
		getJdbcTemplate().update(SQL_UPDATE_LAST_IDTABLE_LOGIN, remoteAddr, idName);
	}
	
	@Override
	public void updateExterniIdentitaOsoby(String loginName, String externiIdentita) {
		// Only loginName is checked. externiIdentita may be null and is bound as given.
		Assert.notNull(loginName, "loginName");

		Map<String,Object> m = new HashMap<String,Object>(2);
		m.put("loginName", loginName);
		m.put("externiIdentita", externiIdentita);
		
		
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_EXTERNAL_ID_OSOBY, m);
	}

	@Override
	public String selectStagLoginByExterniIdentita(String externiIdentita) {
		if(HelperFunctions.isEmpty(externiIdentita)) {
			return null;
		}
		
		Map<String,Object> m = new HashMap<String,Object>(2);
		m.put("externiIdentita", externiIdentita);
		
		// When several logins share one identity, the first row returned is used.
		List<String> usernames = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STAG_LOGIN_BY_EXTERNI_IDENTITA, m, String.class);
		
		return usernames!=null && !usernames.isEmpty() ? usernames.get(0) : null;
	}
	
	/**
	 * vrati zaznam o ucitelovi podle externiho klice
	 */
	@Override
	public Map<String, Object> selectUcitelByExternalKey(String key) {
		if(HelperFunctions.isEmpty(key)) {
			return null;
		}
		
		Map<String,Object> params = new HashMap<>(1);
		params.put("key", key);
		
		try {
			// queryForMap throws on zero or several rows, and both cases become null.
			return getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_UCITEL_BY_EXTERNAL_KEY, params);
		} catch(IncorrectResultSizeDataAccessException e) {
			return null;
		}
	}
	
	public void setZiskatINestudujiciStudia(boolean ziskatINestudujiciStudia) {
		this.ziskatINestudujiciStudia = ziskatINestudujiciStudia;
	}

	@Override
	public String upravitURLProExternistu(long ucitidno, String urlTemplate, int platnost) {
		// Named binding is used and metadata lookup is switched off, so the declared parameters
		// alone define the call shape. The function's return value comes back as a String.
		SimpleJdbcCall simpleJdbcCall = new SimpleJdbcCall(getJdbcTemplate())
				.withCatalogName("PG_LOGIN_TICKETS")
				.withFunctionName("UPRAV_URL_PRO_EXTERNISTU")
				.withNamedBinding()
				.useInParameterNames("p_return", "p_ucitidno", "p_URL_TEMPLATE", "p_platnost_dny");
		simpleJdbcCall.addDeclaredParameter(new SqlOutParameter("p_return", Types.VARCHAR));
		simpleJdbcCall.addDeclaredParameter(new SqlParameter("p_ucitidno", Types.NUMERIC));
		simpleJdbcCall.addDeclaredParameter(new SqlParameter("p_URL_TEMPLATE", Types.VARCHAR));
		simpleJdbcCall.addDeclaredParameter(new SqlParameter("p_platnost_dny", Types.NUMERIC));
		simpleJdbcCall.withReturnValue().withoutProcedureColumnMetaDataAccess();
        		
		return simpleJdbcCall.executeFunction(String.class, new MapSqlParameterSource("p_ucitidno", ucitidno).addValue("p_return", "").addValue("p_URL_TEMPLATE", urlTemplate).addValue("p_platnost_dny", platnost));
	}

	@Override
	public int updateUcitelExternista(long ucitidno, String email) {
		// Map.of rejects null values, so a null email throws NullPointerException before any
		// update. Returns the updated row count.
		return getNamedParameterJdbcTemplate().update(SQL_UPDATE_UCITEL_EXTERNISTA, Map.of("ucitidno", ucitidno, "email", email));
	}

	@Override
	public int insertUcitelExternista(String jmeno, String prijmeni, String titulPred, String titulZa,
			String pracoviste, String pracovisteJine, String email) {
		// Returns the inserted row count. statidno is always bound as 203.
		return getNamedParameterJdbcTemplate().update(SQL_INSERT_UCITEL_EXTERNISTA, new MapSqlParameterSource("jmeno", jmeno).addValue("prijmeni", prijmeni)
				.addValue("titulPred", titulPred).addValue("titulZa", titulZa).addValue("email", email).addValue("pracoviste", pracoviste).addValue("pracovisteJine", pracovisteJine).addValue("statidno", 203));
	}
}
