/*
 * Loads user roles and workplace users through Spring JDBC templates, running the static SQL
 * strings with positional or named parameters and returning the raw row maps unchanged.
 */
package cz.zcu.stag.dao.role;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Stará se o načítání rolí z databáze.
 * 
 */
public class RoleDAOImpl extends NamedParameterJdbcDaoSupport implements RoleDAO {

	/**
	 * The class never assigns these; each query runs whatever text the field holds when it is
	 * called.
	 */
	public static String SQL_SELECT_ROLE_BY_STAG_USER_NAME;	 
	public static String SQL_SELECT_ROLE_BY_UCITIDNO;
	public static String SQL_SELECT_UZIVATELE_PRACOVISTE;
	public static String SQL_SELECT_PODPOROVANE_ROLE;
	
	
	@Override
	@Deprecated
	public Map selectRoleByStagUserName(String stagUserName, String lang) {
		Map pom = null;
		try {
			// queryForMap expects exactly one row: none becomes null below, and more than one
			// throws an exception to the caller.
			pom = getJdbcTemplate().queryForMap(SQL_SELECT_ROLE_BY_STAG_USER_NAME, new Object[] { stagUserName, lang });
		} 
		// Pokud není role nalezena v db
		catch(EmptyResultDataAccessException erdae) {
			return null;
		}

		return pom;
	}
	
	@Override
	public List selectRoleByUcitidno(String ucitidno, String lang) {
		List pom = null;
		
		// The SQL needs seven positional placeholders: language first, then ucitidno six times. No
		// rows gives an empty list, not null.
		pom = getJdbcTemplate().queryForList(SQL_SELECT_ROLE_BY_UCITIDNO, new Object[] {lang, ucitidno, ucitidno,
				ucitidno, ucitidno, ucitidno, ucitidno });
		return pom;
	}
	
	@Override
	public List selectStagUzivateleByPracovisteRole(String role, String pracoviste) {
		Map pars = new HashMap();
		pars.put("role", role);
		pars.put("pracoviste", pracoviste);
		
		// The SQL must use the parameter names :role and :pracoviste.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UZIVATELE_PRACOVISTE, pars);
	}
	
	@Override
	@Deprecated
	public List selectPodporovaneRole(String lang) {
		return getJdbcTemplate().queryForList(SQL_SELECT_PODPOROVANE_ROLE, new Object[] {lang});
	}
}
