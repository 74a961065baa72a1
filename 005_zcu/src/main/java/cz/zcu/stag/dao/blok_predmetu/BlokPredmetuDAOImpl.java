/*
 * Implements those lookups with Spring's JdbcTemplate, running SQL held in public static fields
 * that must be assigned before any call, since none has an initial value. Each query binds lang
 * first and then the identifier.
 */
package cz.zcu.stag.dao.blok_predmetu;

import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class BlokPredmetuDAOImpl extends JdbcDaoSupport implements BlokPredmetuDAO {

	/**
	 * Parameters are bound by position, so each SQL string's placeholders must match the order of
	 * the Object arrays passed with it.
	 */
	public static String SQL_SELECT_BY_PLAN;
	public static String SQL_SELECT_BY_SEGMENT;
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_PREDMETY;

	
	public List selectBlokyPredmetuByPlan(String stplidno, String lang) {
		List blokyPredmetu = 
			getJdbcTemplate().queryForList(
					SQL_SELECT_BY_PLAN,
					new Object[] { lang, stplidno });
		
		// An empty result comes back as null rather than an empty List, unlike
		// selectBlokyPredmetuBySegment, so callers must check for null.
		return blokyPredmetu.size() > 0 ? blokyPredmetu : null;
	} // selectBlokyPredmetuByPlan


	public List selectBlokyPredmetuBySegment(String sespidno, String lang) {
		return
			getJdbcTemplate().queryForList(
					SQL_SELECT_BY_SEGMENT,
					new Object[] { lang, sespidno });
	} // selectBlokyPredmetuBySegment

	
	public Map selectBlokInfo(String blokidno, String lang) {
		try {
			return 
				getJdbcTemplate().queryForMap(
						SQL_SELECT_INFO,
						new Object[] { lang, blokidno });
		} // try
		catch (EmptyResultDataAccessException e) {
			// queryForMap throws when no row matches, and that case becomes null; more than one
			// row still throws, because that exception is not caught.
			return null;
		} // catch
	} // selectBlokInfo
	

	public List selectPredmety(String blokidno, String lang) {
		List predmety =
			getJdbcTemplate().queryForList(
					SQL_SELECT_PREDMETY,
					new Object[] {lang, blokidno, lang});
		
		return predmety.size() > 0 ? predmety : null;
	} // selectPredmety
	
} // BlokPredmetuDAOImpl
