/*
 * Answers travel-time, locality and building queries through Spring's JdbcTemplate, using SQL
 * strings kept in public static fields that must be set before use. selectCasPresunuMeziLokalitami
 * turns every data-access failure into 0 after logging it. selectLokality runs its SQL template
 * through a boolean flag first, and selectVsechnyBudovy uses fixed inline SQL.
 */
package cz.zcu.stag.dao.budovy;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Concrete class for database procedures. For this
 * purpose is using JdbcTemplate.
 */
public class BudovyDAOImpl extends JdbcDaoSupport implements BudovyDAO {

	private static final Logger logger = Logger
			.getLogger(BudovyDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static String SQL_SELECT_CAS_PRESUNU = "";
	public static String SQL_SELECT_VSECHNY_CASY_PRESUNU = "";
	public static String SQL_SELECT_LOKALITY = "";

	public int selectCasPresunuMeziLokalitami(String lokalita1, String lokalita2) {
		// A missing locality or the same locality on both sides returns 0 without touching the
		// database.
		if (lokalita1 == null || lokalita2 == null || lokalita1.equals(lokalita2))
			return 0;

		// The SQL must have four placeholders that take the values as lokalita1, lokalita2,
		// lokalita1, lokalita2.
		final Object[] queryParams = new Object[] { 
				lokalita1, lokalita2,
				lokalita1, lokalita2 };
		
		try {
			// EmptyResultDataAccessException extends IncorrectResultSizeDataAccessException, so it
			// has to be caught first. Otherwise Java rejects it as unreachable and no row would be
			// logged as duplicates. Any other DataAccessException falls to the outer catch.
			try {
				return getJdbcTemplate().queryForInt(SQL_SELECT_CAS_PRESUNU,
						queryParams);
			} // try
			catch (EmptyResultDataAccessException e) { return 0; }
			catch (IncorrectResultSizeDataAccessException e) {
				logger.error("Chyba pri hledani casu presunu mezi lokalitami - v tabulce je vice zaznamu pro lokality (" + lokalita1 + ", " + lokalita2 + ")", e);
				return 0; 
			} // catch
			
		} // try
		catch (DataAccessException e) {
			logger.error("Hledani casu presunu mezi lokalitami (" + lokalita1
					+ ", " + lokalita2 + ")", e);
			return 0;
		} // catch

	} // selectCasPresunuMeziLokalitami

	public List selectVsechnyCasyPresunu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_CASY_PRESUNU);
	} // selectVsechnyCasyPresunu

	public List selectLokality(boolean jenPouzite) {
		// The flag is wrapped in a one-element array for
		// SQLConditionalQueryUtils.parseConditionalQuery, which produces the SQL string that is
		// actually run.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_LOKALITY, new boolean[]{jenPouzite});
		return getJdbcTemplate().queryForList(sql);
	} // selectLokality



	public List selectVsechnyBudovy() {
		// Rows carry the aliases zkratka, key, nazev, domena and poradi, where the last two are
		// always null, followed by every column of budovy.
		return getJdbcTemplate().queryForList("select b.zkr_budovy zkratka, b.zkr_budovy key, b.ulice_nazev nazev, null as domena, null as poradi, b.* from budovy b order by b.zkr_budovy");
	}
	
} // BudovyDAOImpl
