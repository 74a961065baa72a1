/*
 * Runs four SQL statements held in static fields, binding named parameters from bean properties.
 * Each query maps rows with its own row mapper. Any DataAccessException is caught and turned into
 * an empty list, so an error looks the same as no rows. Saving coordinates sends one update per
 * state, in array order, through the proxy template, and lets exceptions propagate.
 */
package cz.zcu.stag.dao.stavovediagramy;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.Collections;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class StavoveDiagramyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements StavoveDiagramyDAO {

	/**
	 * These fields are read at call time, so each must hold its statement before the matching
	 * method runs; otherwise the template is given null SQL.
	 */
	public static String SQL_SELECT_STAVY;
	public static String SQL_SELECT_PRECHODY;
	public static String SQL_SELECT_PRECHODY_PRACOVISTE;
	public static String SQL_UPDATE_SOURADNICE_STAVU;
	
	@Override
	public List<Stav> selectStavy(StavoveDiagramySearchBean searchBean) {
		try {
			// Each :name in the SQL is resolved through the bean's getter; for example,
			// :pracoviste reads getPracoviste().
			return getNamedParameterJdbcTemplate().query(SQL_SELECT_STAVY, new BeanPropertySqlParameterSource(searchBean), stavyMapper);
		} catch (DataAccessException e) {
			return Collections.emptyList();
		}
	}

	@Override
	public List<Prechod> selectPrechody(StavoveDiagramySearchBean searchBean) {
		try {
			return getNamedParameterJdbcTemplate().query(SQL_SELECT_PRECHODY, new BeanPropertySqlParameterSource(searchBean), prechodyMapper);
		} catch (DataAccessException e) {
			return Collections.emptyList();
		}
	}
	
	@Override
	public List<Prechod> selectPrechodyPracoviste(StavoveDiagramySearchBean searchBean) {
		try {
			return getNamedParameterJdbcTemplate().query(SQL_SELECT_PRECHODY_PRACOVISTE, new BeanPropertySqlParameterSource(searchBean), prechodyPracovisteMapper);
		} catch (DataAccessException e) {
			return Collections.emptyList();
		}
	}
	
	@Override
	public void ulozSouradniceStavu(Stav[] stavy) {
		// A null array throws NullPointerException and an empty one does nothing. If an update
		// fails midway, states already sent stay sent.
		for (Stav stav : stavy) {
			getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SOURADNICE_STAVU, new BeanPropertySqlParameterSource(stav));
		}
	}

	/**
	 * Reads four columns; the column names must match the SELECT_STAVY result.
	 */
	private RowMapper<Stav> stavyMapper = (rs, rowNum) -> {
		Stav stav = new Stav();
		stav.setCisloStavu(rs.getInt("cislo_stavu"));
		stav.setSouradniceX(rs.getInt("souradnice_x"));
		stav.setSouradniceY(rs.getInt("souradnice_y"));
		stav.setNazev(rs.getString("nazev"));
		return stav;
	};
	
	/**
	 * Leaves pracoviste null.
	 */
	private RowMapper<Prechod> prechodyMapper = (rs, rowNum) -> {
		Prechod prechod = new Prechod();
		prechod.setStavFrom(rs.getInt("zastidno_from"));
		prechod.setStavTo(rs.getInt("zastidno_to"));
		prechod.setNazev(rs.getString("nazev"));
		prechod.setPouzit(rs.getString("pouzit"));
		return prechod;
	};
	
	/**
	 * Leaves nazev and pouzit null; the workplace comes from the prac_zkr column.
	 */
	private RowMapper<Prechod> prechodyPracovisteMapper = (rs, rowNum) -> {
		Prechod prechod = new Prechod();
		prechod.setStavFrom(rs.getInt("zastidno_from"));
		prechod.setStavTo(rs.getInt("zastidno_to"));
		prechod.setPracoviste(rs.getString("prac_zkr"));
		return prechod;
	};
	
	
}
