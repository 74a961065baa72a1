/*
 * Runs role queries through Spring's JdbcTemplate, taking SQL text from public static fields and
 * binding arguments by position. These fields are null until something assigns them.
 */
package cz.zcu.stag.dao.role;

import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class RoleDAOImpl extends JdbcDaoSupport implements RoleDAO {

	public static String SQL_SELECT_ROLE_LOGIN;
	public static String SQL_SELECT_ROLE_BY_STAG_USER_NAME;
	public static String SQL_SELECT_ROLE_BY_UCITIDNO;
	public static String SQL_SELECT_UZIVATELE;
	
	public Map selectRoleByLogin(String p_login, String lang) {
		Map pom = null;
		try {
			// queryForMap expects exactly one row. Zero rows raise EmptyResultDataAccessException,
			// which becomes a null return. More than one row still throws. lang is accepted but
			// not bound here.
			pom = getJdbcTemplate().queryForMap(SQL_SELECT_ROLE_LOGIN, new Object[] { p_login });
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return pom;
	}
	
	public Map selectRoleByStagUserName(String p_stag_user, String lang) {
		Map pom = null;
		try {
			pom = getJdbcTemplate().queryForMap(SQL_SELECT_ROLE_BY_STAG_USER_NAME, new Object[] { p_stag_user, lang });
		} catch (EmptyResultDataAccessException erdae) {
			return null;
		}
		return pom;
	}
	
	
	public List selectRoleByUcitidno(String p_ucitidno, String lang) {
		List pom = null;
		// Binds lang first and then p_ucitidno six times, so the SQL needs seven placeholders in
		// that order. With no rows, the result is an empty list rather than null.
		pom = getJdbcTemplate().queryForList(SQL_SELECT_ROLE_BY_UCITIDNO, new Object[] { lang,  p_ucitidno, p_ucitidno,  p_ucitidno, p_ucitidno,  p_ucitidno, p_ucitidno });
		return pom;
	}
	
	
	public List selectStagUzivateleByPracovisteRole(String id_role, String kod_katedry, String kod_fakulty) {
		return getJdbcTemplate().queryForList(SQL_SELECT_UZIVATELE, new Object[] { id_role, kod_katedry, kod_fakulty });
	}
	
}
