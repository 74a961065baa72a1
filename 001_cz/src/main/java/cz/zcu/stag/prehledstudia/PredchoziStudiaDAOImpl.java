/*
 * Implements the lookups with the JdbcTemplate from the ProxyJdbcDaoSupport base class. Six of the
 * seven SQL texts sit in public static fields that this class never assigns, so they stay null
 * until something outside sets them; only the SIMS query is fixed here. Study rows become
 * PredchoziStudium objects and interruption rows become PreruseniStudia objects through two shared
 * mappers. Two of the single-value lookups turn an empty result into null.
 */
package cz.zcu.stag.prehledstudia;

import cz.zcu.util.spring.ProxyJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class PredchoziStudiaDAOImpl extends ProxyJdbcDaoSupport implements PredchoziStudiaDAO {

	private static final Logger logger = Logger.getLogger(PredchoziStudiaDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Both placeholders of this query and its NEW variant are bound to the same personal number.
	 */
	public static String SQL_SELECT_PREDCHOZI_STUDIA;
	
	public static String SQL_SELECT_PREDCHOZI_STUDIA_NEW;
	
	/**
	 * This query and its NEW variant bind their placeholders in this order: p_rod_cislo,
	 * p_fakulta, p_program, p_zapis, p_os_cislo.
	 */
	public static String SQL_SELECT_PRERUSENI;
	
	public static String SQL_SELECT_PRERUSENI_NEW;
	
	public static String SQL_SELECT_POCET_DNI_DO_PLATBY;
	public static String SQL_SELECT_MAX_DOBA_DATUM;
	
	/**
	 * Calls the database function FN_VZOREC_VYHODNOT with the personal number and the SIMS name,
	 * passing NULL as the third argument. Selecting from dual gives exactly one row.
	 */
	private final static String SELECT_SIMS = "SELECT FN_VZOREC_VYHODNOT(?, ?, NULL) FROM dual";
	
	/**
	 * The mappers have no fields, so one static instance of each can be shared by every query.
	 */
	static PredchoziStudiumMapper studiumMapper = new PredchoziStudiumMapper();
	static PreruseniStudiaMapper preruseniMapper = new PreruseniStudiaMapper();

	public List selectPredchoziStudiaStudenta(String osobniCislo) {
		return getJdbcTemplate().query(SQL_SELECT_PREDCHOZI_STUDIA, new Object[] { osobniCislo, osobniCislo },
				studiumMapper);
	}
	
	public List selectPredchoziStudiaStudentaNew(String osobniCislo) {
		return getJdbcTemplate().query(SQL_SELECT_PREDCHOZI_STUDIA_NEW, new Object[] { osobniCislo, osobniCislo },
				studiumMapper);
	}

	@SuppressWarnings("unchecked")
	public List selectPreruseniStudia(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta,
			String p_program, Date p_zapis) {
		// p_zapis is wrapped in a java.sql.Date with the same millisecond value so that it binds
		// as a date. A null date is bound as SQL NULL instead of failing in getTime().
		return getJdbcTemplate().query(SQL_SELECT_PRERUSENI,
				new Object[] { p_rod_cislo, p_fakulta, p_program,
						p_zapis == null ? null : new java.sql.Date(p_zapis.getTime()), p_os_cislo }, preruseniMapper);
	}
	
	@SuppressWarnings("unchecked")
	public List selectPreruseniStudiaNew(String os_cislo_nyni, String p_os_cislo, String p_rod_cislo, String p_fakulta,
			String p_program, Date p_zapis) {
		return getJdbcTemplate().query(SQL_SELECT_PRERUSENI_NEW,
				new Object[] { p_rod_cislo, p_fakulta, p_program,
						p_zapis == null ? null : new java.sql.Date(p_zapis.getTime()), p_os_cislo }, preruseniMapper);
	}
	
	public String selectSIMSDatum(String osCislo, String nazevSIMS) {
		return getJdbcTemplate().queryForObject(SELECT_SIMS, new Object[] { osCislo, nazevSIMS }, String.class);
	}
	
	public String selectPocetDniDoPlatby(String osCislo) {
		try {
			// The personal number fills both placeholders. When no row comes back, Spring throws
			// EmptyResultDataAccessException, which is turned into null.
			return getJdbcTemplate().queryForObject(SQL_SELECT_POCET_DNI_DO_PLATBY, new Object[] { osCislo, osCislo }, String.class);
		} catch(EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	public DateTime selectMaxDobaDatum(String osCislo) {
		try {
			Date result = getJdbcTemplate().queryForObject(SQL_SELECT_MAX_DOBA_DATUM, new Object[] { osCislo }, Date.class);
			// The null check matters: Joda's DateTime constructor treats a null argument as the
			// current instant, so a NULL column would otherwise come back as now.
			return result == null ? null : new DateTime(result);
		} catch(EmptyResultDataAccessException e) {
			return null;
		}
	}

	static class PredchoziStudiumMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			PredchoziStudium item = new PredchoziStudium();
			item.setDatum_ukonceni(resultSet.getString("datum_ukonceni"));
			item.setDatum_zapisu(resultSet.getString("datum_zapisu"));
			item.setFakulta(resultSet.getString("fakulta"));
			item.setForma(resultSet.getString("forma"));
			item.setP_fakulta(resultSet.getString("p_fakulta"));
			item.setP_os_cislo(resultSet.getString("p_os_cislo"));
			item.setP_program(resultSet.getString("p_program"));
			item.setP_rod_cislo(resultSet.getString("p_rod_cislo"));
			item.setP_zapis(resultSet.getString("p_zapis"));
			// p_zapis is read twice, as text and as a date. PredchoziStudiaManagerImpl passes the
			// date form back into the interruption query.
			item.setP_zapisDate(resultSet.getDate("p_zapis"));
			item.setProgram(resultSet.getString("program"));
			item.setTyp(resultSet.getString("typ"));
			item.setTyp_ukonceni(resultSet.getString("typ_ukonceni"));
			return item;
		}
	}

	static class PreruseniStudiaMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			PreruseniStudia item = new PreruseniStudia();
			item.setDatum_ukonceni(resultSet.getString("datum_ukonceni"));
			item.setDatum_zacatku(resultSet.getString("datum_zacatku"));
			item.setStav(resultSet.getString("stav"));
			return item;
		}
	}
}
