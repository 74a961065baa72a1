/*
 * Reads course-master records and course lists from the database through Spring's JDBC templates,
 * returning rows as maps keyed by column name. The two course queries take their SQL from public
 * static fields, which must hold a statement before selectPredmety or selectAdresyEditoruPredmetu
 * runs.
 */
package cz.zcu.courseware.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class CoursewareDAOImpl extends  NamedParameterJdbcDaoSupport implements CoursewareDAO {
	
	/**
	 * konstanty SQL
	 */

	private static final String SELECT_COURSEMASTER = 
		"Select * from coursemasters where login = ?";
	
	public static String SQL_SELECT_CW_PREDMETY;
	public static String SQL_ADRESY_EDITORU_PREDMETU;
	
	
	/**
	 * Vybere Course mastera pro daný login
	 */
	@Override
	public Map selectCoursemaster(String login) {
		try {
			// queryForMap needs exactly one row, so zero or several matching rows raise a
			// DataAccessException and the caller gets null.
			return getJdbcTemplate().queryForMap(SELECT_COURSEMASTER, new Object[] { login });
		} catch (DataAccessException e) {
			// např. žádný záznam nevyhovuje parametrům dotazu
			return null;
		}
	}
	
	/**
	 * Vybere seznam předmětů pro zadanou katedru s daným stavem 
	 */
	@Override
	public List selectPredmety(Object katedra, int stav) {
		Map pars = new HashMap();
		// The keys zkr_kat and stav must match the named placeholders in SQL_SELECT_CW_PREDMETY.
		pars.put("zkr_kat", katedra);
		pars.put("stav", stav);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CW_PREDMETY, pars);
	}
	
	/**
	 * Vrátí adresy editorů zadaného předmětu
	 */
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List selectAdresyEditoruPredmetu(String pracZkr, String zkrPredm) {
		Map pars = new HashMap(2);
		// The keys katedra and predmet must match the named placeholders in
		// SQL_ADRESY_EDITORU_PREDMETU.
		pars.put("katedra", pracZkr);
		pars.put("predmet", zkrPredm);
		return getNamedParameterJdbcTemplate().queryForList(SQL_ADRESY_EDITORU_PREDMETU, pars);
	}

	@Override
	public String toString() {
		return "";
	}
}
