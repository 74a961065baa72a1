/*
 * Reads study-fee data through Spring JDBC: a filtered student list and its row count, fee
 * regulations, regulation years, a student's studies as one string, and a change history. The two
 * student queries first drop or keep conditional sections of their SQL using flags taken from the
 * filter bean, then bind the bean's properties as named parameters.
 */
package cz.zcu.stag.dao.poplatky_za_studium;

import cz.zcu.filters.PoplatkyFiltrStudentu;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementation of Poplatky za studium operations.
 */
public class PoplatkyZaStudiumDAOImpl extends NamedParameterJdbcDaoSupport implements PoplatkyZaStudiumDAO {


	/**
	 * Default query timeout in seconds.
	 */
	public static final int POPLATKY_QUERY_TIMEOUT = 200;
	
	/*Select queries*/
	public static String SQL_SELECT_STUDENTI;
	/**
	 * None of these SQL strings is assigned in this class, so each must hold a statement before
	 * the method that runs it is called.
	 */
	public static String SQL_SELECT_STUDENTI_COUNT;

	public static String SQL_SELECT_PREDPISY;
	public static String SQL_SELECT_ROKY_PREDPISU;
	
	public static String SQL_SELECT_STUDENTOVA_STUDIA_SLOVNE;
	public static String SQL_SELECT_HISTORIE_ZMEN;
	
	
	/**
	 * Applies a 200-second limit to each statement; the named-parameter template wraps this same
	 * JdbcTemplate, so the limit covers the student queries too.
	 */
	public void init(){
		getJdbcTemplate().setQueryTimeout(POPLATKY_QUERY_TIMEOUT);
	}
	
	
	/* ---------------------------------- PUBLIC methods ----------------------------------*/
	
	
	@Override
	public List selectStudenti(PoplatkyFiltrStudentu filtrStudentu, String lang) {
		
		//replace sql statement by current parameters
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI, new boolean[] {
			!HelperFunctions.isEmptySearch(filtrStudentu.getKodSpI()),
			!HelperFunctions.isEmptySearch(filtrStudentu.getCisOboru()),
			!HelperFunctions.isEmptySearch(filtrStudentu.getStudijniReferentka()),
			//any of bottom section filters is set
			!"X".equals(filtrStudentu.getExist58_3vymereni()) || !"X".equals(filtrStudentu.getExist58_3splatnost()) || !"X".equals(filtrStudentu.getNesoulad58_3periodPredp()) ||
			!"X".equals(filtrStudentu.getExist58_4vymereni()) || !"X".equals(filtrStudentu.getExist58_4splatnost()) || !"X".equals(filtrStudentu.getNesoulad58_4periodPredp()),
			//omezeni na ukoncene obory
			"A".equals(filtrStudentu.getOmezeniNaUkoncene())
		});
		
		// The five flags are positional and map in order to the conditional sections of the SQL;
		// the fourth is true when any of the six bottom filters differs from "X", null included.
		// Each :name left after trimming is read from the matching getter of the filter.
		return getNamedParameterJdbcTemplate().queryForList( sql, new BeanPropertySqlParameterSource(filtrStudentu) );
	}
	
	/**
	 * Builds the same five flags as selectStudenti, so the count matches the list only while both
	 * arrays and both SQL strings stay in step.
	 */
	@Override
	public int selectStudentiCount(PoplatkyFiltrStudentu filtrStudentu) {
		
		//replace sql statement by current parameters
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_COUNT, new boolean[] {
				!HelperFunctions.isEmptySearch(filtrStudentu.getKodSpI()),
				!HelperFunctions.isEmptySearch(filtrStudentu.getCisOboru()),
				!HelperFunctions.isEmptySearch(filtrStudentu.getStudijniReferentka()),
				//any of bottom section filters is set
				!"X".equals(filtrStudentu.getExist58_3vymereni()) || !"X".equals(filtrStudentu.getExist58_3splatnost()) || !"X".equals(filtrStudentu.getNesoulad58_3periodPredp()) ||
				!"X".equals(filtrStudentu.getExist58_4vymereni()) || !"X".equals(filtrStudentu.getExist58_4splatnost()) || !"X".equals(filtrStudentu.getNesoulad58_4periodPredp()),
				//omezeni na ukoncene obory
				"A".equals(filtrStudentu.getOmezeniNaUkoncene())
		});
		
		// Spring converts the single value to Integer and it is then unboxed, so a null count
		// throws.
		return getNamedParameterJdbcTemplate().queryForObject(sql, new BeanPropertySqlParameterSource(filtrStudentu), Integer.class);
	}
	
	@Override
	public List selectPredpisyPlatebZaStudium() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDPISY);
	}
	
	@Override
	public List selectRokyPredpisuPlatebZaStudium() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ROKY_PREDPISU);
	}

	@Override
	public String selectStudentovaStudiaSlovne(String osCislo, String lang) {
		// Binds osCislo to the single positional placeholder; queryForObject throws if the query
		// returns no row or more than one.
		return getJdbcTemplate().queryForObject(SQL_SELECT_STUDENTOVA_STUDIA_SLOVNE, String.class,
				new Object[]{osCislo});
	}


	@Override
	public List selectHistorieZmen(String osCislo, String lang) {
		// Same binding as above, but any number of rows, including none, comes back as a list of
		// column maps.
		return getJdbcTemplate().queryForList(SQL_SELECT_HISTORIE_ZMEN, new Object[]{osCislo});
	}

	
}
