/*
 * Looks up a user's roles in the STAG database with a custom SQL template, keeping or dropping its
 * conditional parts according to isPortalLoginOrion(). On a DataAccessException it retries the
 * query up to TRY_COUNT times before letting the last error escape.
 */
package cz.zcu.stag.planeditor.dao.users;

import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Implementacne zavisly prvek na STAGu. SPECIFICKE dotazy na STAG DB
 */
public class StagUserDAOImpl extends cz.zcu.stag.dao.users.StagUserDAOImpl {

	public static final String PORTAL_LOGIN_STAG = "stag";
	public static final String PORTAL_LOGIN_ORION = "orion";
	
	public static final int TRY_COUNT = 3;
	
	private String typPortalLoginu = null;
	
	
	
	/**
	 * Not final and not set here, so it has to be assigned before the first role lookup; it is the
	 * template that parseConditionalQuery resolves.
	 */
	public static String SQL_SELECT_STAG_USER_ROLES_CUSTOM_SELECT;
	
	
	/**
	 * Zjistí role uživatele (vlastním dotazem editoru plánů; typ uživatele a příznak všech studií
	 * se nepoužívají, o orion přihlášení rozhoduje nastavení typu portálového loginu)
	 */
	@Override
	public List<?> selectStagUserRolesForLoginName(AppUserStagType appUserStagType, String loginName, Boolean nacistVsechnaStudia, RowMapper rowMapper) {
		
		String sqlFinal = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STAG_USER_ROLES_CUSTOM_SELECT, isPortalLoginOrion());
		
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("loginName", loginName);
		
		int pocet = 0;
		// With TRY_COUNT 3, failures are logged as 1/3, 2/3 and 3/3, and on the third (pocet 2)
		// the exception is rethrown instead of retried.
		while (pocet < TRY_COUNT) {
			try {
				return this.getNamedParameterJdbcTemplate().query(sqlFinal, new MapSqlParameterSource(params), rowMapper);
			} catch (DataAccessException e) {
				logger.error( new StringBuilder().append("Chyba pri ziskavani roli uzivatele, pokus cislo: ").append(pocet+1).append("/").append(TRY_COUNT) .toString() , e);
				if (pocet == TRY_COUNT-1) {
					throw e;
				}
				pocet++;
			}
		}
			
		// Each pass either returns or, on the last attempt, rethrows, so with a positive TRY_COUNT
		// this line is not reached.
		return Collections.EMPTY_LIST;
	}
	
}
