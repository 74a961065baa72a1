/*
 * Reads building and location rows through Spring's JdbcTemplate and returns each row as a map
 * keyed by column name. Two methods run SQL held in public static fields, and selectVsechnyBudovy
 * runs fixed SQL written inline.
 */
package cz.zcu.stag.dao.budovy;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class BudovyDAOImpl extends JdbcDaoSupport implements BudovyDAO {
	private static final Logger logger = Logger.getLogger(BudovyDAOImpl.class);
	/**
	 * Read once when the class loads, so a later change to the logger level is not seen through
	 * this field.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/****************************************************************************************************************************/
	// QUERY CONSTANTS
	public static String SQL_SELECT_VSECHNY_CASY_PRESUNU = "";

	/**
	 * Public, static and not final, so other code can replace this text; each method reads the
	 * field's value at call time.
	 */
	public static String SQL_SELECT_LOKALITY = "";

	/****************************************************************************************************************************/
	// METHOD IMPLEMENTATIONS:

	public List selectVsechnyCasyPresunu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_CASY_PRESUNU);
	}

	public List selectLokality(boolean jenPouzite) {
		// jenPouzite is the only flag given to parseConditionalQuery, and no bind arguments
		// follow, so the resulting SQL must contain no placeholders.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_LOKALITY, new boolean[] { jenPouzite });
		return getJdbcTemplate().queryForList(sql);
	}

	public List selectVsechnyBudovy() {
		// zkr_budovy is exposed as both zkratka and key, and ulice_nazev as nazev. domena and
		// poradi are always null, and all columns of budovy follow, sorted by zkr_budovy.
		return getJdbcTemplate().queryForList(
				"select b.zkr_budovy zkratka, b.zkr_budovy key, b.ulice_nazev nazev, null as domena, null as poradi, b.* from budovy b order by b.zkr_budovy");
	}
}
