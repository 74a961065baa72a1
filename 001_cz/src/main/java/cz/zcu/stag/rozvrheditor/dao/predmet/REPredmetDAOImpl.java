/*
 * Loads subject variants, capacities and group counts through Spring JDBC templates, taking the
 * selected year and semester from CommonProgramSettings. The SQL texts sit in public static fields
 * that must be assigned before the matching method runs. Named queries get their parameters from
 * CommonsSearchPropertySource, which answers the settings names first and then falls back to the
 * bean's properties. Row mappers turn each result row into a bean, and cachedMapper prefers a
 * subject already held in the subject manager's cache. The managers and settings arrive through
 * setters and must be set before any query, because the mappers and parameter sources read them.
 */
package cz.zcu.stag.rozvrheditor.dao.predmet;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.GrupaInfoDAOBean;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.VybranyPredmetPocetStudentu;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PredmetSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KapacitaPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REPredmetDAOImpl extends NamedParameterJdbcDaoSupport implements REPredmetDAO {

	private static final Logger logger = Logger.getLogger(REPredmetDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * None of these statement texts is assigned in this class, so each must be set from outside
	 * before the method using it is called.
	 */
	public static String	SQL_SELECT_VSECHNY_PREDMETY;
	public static String	SQL_SEARCH_FOR_PREDMET;
	public static String	SQL_SELECT_POCTY_RA;
	public static String	SQL_SELECT_POCTY_RA2;
	public static String	SQL_SELECT_KAPACITA;
	public static String	SQL_SELECT_PREDMET;
	public static String	SQL_INSERT_KAPACITA;
	public static String	SQL_UPDATE_KAPACITA;
	public static String	SQL_SELECT_VS_POCET_STUDENTU;

	private RECiselnikManager		reCiselnikManager;
	private REPredmetManager		rePredmetManager;
	private CommonProgramSettings	commonProgramSettings;

	@Override
	public List<PredmetVarianta> selectVsechnyPredmetyProRok(String rok) {
		// Binds rok as the only positional argument. Each row goes through mapper, which always
		// builds a new PredmetVarianta and never consults the cache.
		return getJdbcTemplate().query(SQL_SELECT_VSECHNY_PREDMETY, new Object[] { rok }, mapper);
	}

	@Override
	public List<PredmetVarianta> searchForPredmet(PredmetSearchBean searchBean) {
		
		// The flags are passed by position in this order: 'ZS' semester, 'LS' semester,
		// a-posteriori only, non-empty name, study plan id present. For example, with
		// isVyukaAktualniSemestr true and semester 'LS', only the second of the first two flags is
		// true. If the semester is neither 'ZS' nor 'LS', both are false.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_PREDMET,
				new boolean[] {
						(searchBean.isVyukaAktualniSemestr() && "ZS".equals(commonProgramSettings.getVybranySemestr())), 
						(searchBean.isVyukaAktualniSemestr() && "LS".equals(commonProgramSettings.getVybranySemestr())),
						searchBean.isJenAposteriorni(),
						!StringUtils.isEmptySearch(searchBean.getNazev()),
						(searchBean.getStplIdno() != null)
				});
		// Parameter names resolve to the settings values first (semestr, rokVarianty,
		// rokPlatnosti, oborRocnik, oborStatuty) and otherwise to searchBean properties. Rows go
		// through cachedMapper, so subjects already cached are returned from the cache instead of
		// being mapped again.
		return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedMapper);
	}

	@Override
	public List<GrupaInfoDAOBean> selectPoctyRAPredmetu(List<String> cislaPredmetu) {
		// An empty result is returned without touching the database, which also covers the
		// single-variant overload when it is given null.
		if (cislaPredmetu == null || cislaPredmetu.size() == 0) {
			return new ArrayList<GrupaInfoDAOBean>(0);
		}
		// A plain map is used instead of CommonsSearchPropertySource, so only these three names
		// exist for SQL_SELECT_POCTY_RA2. Because the predmety value is a List, the named template
		// expands it into one placeholder per element.
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
		params.put("semestr", commonProgramSettings.getVybranySemestr());
		params.put("predmety", cislaPredmetu);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_POCTY_RA2, params, poctyRAMapper);
	}
	
	@Override
	public List<GrupaInfoDAOBean> selectPoctyRAPredmetu(PredmetVarianta predmet) {
		// The variant's getCelyNazev value becomes the only identifier. A null variant leaves the
		// list empty, so the delegate returns an empty list.
		List<String> l = new ArrayList<String>(1);
		if (predmet != null) {
			l.add(predmet.getCelyNazev());
		}		
		return selectPoctyRAPredmetu(l);
	}

	@Override
	public KapacitaPredmetu selectKapacitaPredmetu(PredmetVarianta predmet) {
		try {
			// queryForObject requires exactly one row. No row becomes null through the catch
			// below, while several rows raise IncorrectResultSizeDataAccessException to the
			// caller.
			return (KapacitaPredmetu) getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_KAPACITA, new CommonsSearchPropertySource(predmet, commonProgramSettings), kapacitaMapper);

		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	@Override
	public boolean insertKapacita(KapacitaPredmetu kapacitaPredmetu) {
		try {
			// Success is exactly one affected row. Zero or several rows, and any
			// DataAccessException (logged as a warning), all give false, so callers cannot tell a
			// missing row from a failure.
			return getNamedParameterJdbcTemplate().update(SQL_INSERT_KAPACITA, new CommonsSearchPropertySource(kapacitaPredmetu, commonProgramSettings)) == 1;
		} catch (DataAccessException e) {
			logger.warn("Insert kapacity", e);
			return false;
		}
	}
	
	@Override
	public boolean updateKapacita(KapacitaPredmetu kapacitaPredmetu) {
		try {
			// Same rule as insertKapacita: exactly one updated row gives true, and everything
			// else, including a logged DataAccessException, gives false.
			return getNamedParameterJdbcTemplate().update(SQL_UPDATE_KAPACITA, new CommonsSearchPropertySource(kapacitaPredmetu, commonProgramSettings)) == 1;
		} catch (DataAccessException e) {
			logger.warn("Update kapacity", e);
			return false;
		}
	}

	/**
	 * A raw RowMapper returns Object, hence the cast in selectKapacitaPredmetu. The bean fills
	 * itself from the row with help from the subject manager.
	 */
	public final RowMapper kapacitaMapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			KapacitaPredmetu kapacita = new KapacitaPredmetu();
			kapacita.loadFromResultSet(resultSet, rePredmetManager);
			return kapacita;
		}
	};
	
	/**
	 * Returns whatever loadFromResultSet gives back for a freshly created bean.
	 */
	public final RowMapper<VybranyPredmetPocetStudentu> vybranyStudentPocetMapper = new RowMapper<VybranyPredmetPocetStudentu>() {

		@Override
		public VybranyPredmetPocetStudentu mapRow(ResultSet resultSet, int i) throws SQLException {
			return new VybranyPredmetPocetStudentu().loadFromResultSet(resultSet, rePredmetManager);
		}
	};

	@Override
	public PredmetVarianta selectPredmet(String pracZkr, String zkrPredm) {
		// A null code on either side short-circuits to null without a query.
		if (pracZkr == null || zkrPredm == null) {
			return null;
		}
		// Upper-casing the input means "ab" and "AB" bind the same value "AB". The positional
		// order is selected year, pracZkr, then zkrPredm.
		pracZkr = pracZkr.toUpperCase();
		zkrPredm = zkrPredm.toUpperCase();

		try {
			return getJdbcTemplate().queryForObject(SQL_SELECT_PREDMET,
					new Object[] { commonProgramSettings.getVybranyRok(), pracZkr, zkrPredm },
					mapper);

		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public VybranyPredmetPocetStudentu selectVybranyPredmetPocetStudentu(PredmetVarianta predmet) {
		try {
			// A missing row is not treated as an error here: the catch returns a bean with count 0
			// for this variant instead of null.
			return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_VS_POCET_STUDENTU, new CommonsSearchPropertySource(predmet, commonProgramSettings), vybranyStudentPocetMapper);
		} catch (EmptyResultDataAccessException e) {
			return new VybranyPredmetPocetStudentu(predmet, 0);
		}
	}

	// MAPPERy jednotlivych objektu

	public final RowMapper<PredmetVarianta> mapper = new RowMapper<PredmetVarianta>() {

		@Override
		public PredmetVarianta mapRow(ResultSet resultSet, int i) throws SQLException {
			PredmetVarianta pred = new PredmetVarianta();
			// The code lists come from the lookup manager on every row. Nothing is read from or
			// written to the subject cache here, unlike in cachedMapper.
			pred.loadFromResultSet(resultSet, reCiselnikManager.getCiselniky());
			return pred;
		}
	};

	public final RowMapper cachedMapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			// The lookup key is the row's prac_zkr and zkr_predm columns, read through the static
			// REStaticAccess instance. On a miss, the full row is mapped with mapper and stored
			// through the injected rePredmetManager instead.
			PredmetVarianta pred = REStaticAccess.getInstance().getRePredmetManager().getPredmetJenZCache(resultSet.getString("prac_zkr"), resultSet.getString("zkr_predm"));
			if (pred == null) {
				pred = mapper.mapRow(resultSet, i);
				rePredmetManager.ulozPredmetDoCache(pred);
			}
			return pred;
		}
	};

	/**
	 * Each row becomes a new GrupaInfoDAOBean that loads itself with the subject manager.
	 * selectPoctyRAPredmetu returns these as a list.
	 */
	public final RowMapper poctyRAMapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			GrupaInfoDAOBean item = new GrupaInfoDAOBean();
			item.loadFromResultSet(resultSet, rePredmetManager);
			return item;
		}
	};

	/* ********************************************************************* */

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}
}
