/*
 * Reads and updates an applicant's admission data through Spring JDBC. Each method runs one SQL
 * statement held in a static field and returns beans, a string or a list of numbers.
 * Named-parameter queries go through the NamedParameterJdbcTemplate and map rows with
 * BeanPropertyRowMapper. The ranking, graph and update methods use the plain JdbcTemplate with
 * positional '?' values, so the order of each array must match its statement. Both templates come
 * from the DataSource or JdbcTemplate set on the superclass, which must be configured before any
 * call.
 */
package cz.zcu.stag.dao.prijimacky3;

import java.util.List;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class PrijimackyNewDAOImpl extends NamedParameterJdbcDaoSupport implements PrijimackyNewDAO {
	/**
	 * These hold the statement texts run by the methods below, and the class never assigns them.
	 * Being static and not final, they are shared by every instance. They must hold the SQL before
	 * the first call, with placeholder names or counts matching what each method binds.
	 */
	public static String SQL_SELECT_PREVEDENA_PRIHLASKA;
	public static String SQL_SELECT_PORADI;
	public static String SQL_SELECT_PORADI_VYHOVEL;
	public static String SQL_SELECT_TERMINY;
	public static String SQL_SELECT_ZAPISY_DO_ROCNIKU;
	public static String SQL_SELECT_PREDMETY_UCHAZECE;
	public static String SQL_UPDATE_RIZENI_ZASKRTAVATKO;
	public static String SQL_UPDATE_RIZENI_TERMIN;
	public static String SQL_SELECT_PORADI_CELKOVE_GRAF;
	public static String SQL_SELECT_PORADI_PREDMET_GRAF;
	public static String SQL_SELECT_PORADI_PREDMET_KOMB_GRAF;
	public static String SQL_SELECT_TERMINY_UCHAZECUM_VYBER;

	@Override
	public PrevedenaPrihlaska selectPrevedenaPrihlaska(final long uchazecIdno) {
		// Rows are mapped by column name onto PrevedenaPrihlaska properties, with underscored
		// column names matching camelCase properties.
		final List<PrevedenaPrihlaska> prihlasky = getNamedParameterJdbcTemplate().query(
			SQL_SELECT_PREVEDENA_PRIHLASKA,
			new MapSqlParameterSource(Map.of("uchazecIdno", uchazecIdno)),
			new BeanPropertyRowMapper<>(PrevedenaPrihlaska.class)
		);
		// Returns null when no row matches and the bean when exactly one does. Two or more rows
		// throw IncorrectResultSizeDataAccessException.
		return DataAccessUtils.singleResult(prihlasky);
	}

	@Override
	public String selectPoradi(final Long uchazecidno) {
		// The same id is bound to both positional placeholders, so the statement must contain
		// exactly two. queryForObject throws EmptyResultDataAccessException on no row instead of
		// returning null.
		return getJdbcTemplate().queryForObject(SQL_SELECT_PORADI, new Object[] {uchazecidno, uchazecidno},
				String.class);
	}

	@Override
	public String selectPoradiVyhovel(final Long uchazecidno) {
		// Works like selectPoradi, but with three placeholders that each get the same applicant
		// id.
		return getJdbcTemplate().queryForObject(SQL_SELECT_PORADI_VYHOVEL, new Object[] {uchazecidno, uchazecidno,
					uchazecidno}, String.class);
	}

	@Override
	public List<PrijimackyPredmet> selectPredmetyUchazece(final Long uchazecidno) {
		// The key here is spelled uchazecidno, while the other named queries use uchazecIdno; each
		// must match the name in its own statement.
		final MapSqlParameterSource pars = new MapSqlParameterSource("uchazecidno", uchazecidno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_UCHAZECE, pars, new BeanPropertyRowMapper<>(
				PrijimackyPredmet.class));
	}

	@Override
	public void updateZaskrtavatkoHodnota(final Long uchazecidno, final String zaskrtavatko) {
		final JdbcTemplate jt = getJdbcTemplate();
		// The new value binds to the first placeholder and the applicant id to the second. The
		// affected row count is discarded.
		jt.update(SQL_UPDATE_RIZENI_ZASKRTAVATKO, new Object[] {zaskrtavatko, uchazecidno});
	}

	@Override
	public void updateRizeniTermin(final long uchazecidno, final Long terminIdno) {
		final JdbcTemplate jt = getJdbcTemplate();
		// terminIdno is boxed and may be null, in which case it is bound as SQL NULL. The order is
		// term id first, applicant id second.
		jt.update(SQL_UPDATE_RIZENI_TERMIN, new Object[] {terminIdno, uchazecidno});
	}

	@Override
	public List<PrijimackyTermin> selectTerminy(final Long uchazecIdno) {
		final MapSqlParameterSource pars = new MapSqlParameterSource("uchazecIdno", uchazecIdno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_TERMINY, pars, new BeanPropertyRowMapper<>(
				PrijimackyTermin.class));
	}

	@Override
	public List<PrijimackyZapisDoRocniku> selectZapisyDoRocniku(final Long uchazecIdno) {
		final MapSqlParameterSource pars = new MapSqlParameterSource("uchazecIdno", uchazecIdno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_ZAPISY_DO_ROCNIKU, pars, new BeanPropertyRowMapper<>(
				PrijimackyZapisDoRocniku.class));
	}

	@Override
	public List<Double> selectBodyProGrafCelkove(final long uchazecIdno) {
		// Each row must have a single column convertible to Double. No rows give an empty list,
		// not null.
		return getJdbcTemplate().queryForList(SQL_SELECT_PORADI_CELKOVE_GRAF, Double.class, new Object[] {uchazecIdno});
	}

	@Override
	public List<Double> selectBodyProGrafPredmet(final long uchazecIdno, final long predmetIdno) {
		// The applicant id binds to the first placeholder and the subject id to the second.
		return getJdbcTemplate().queryForList(SQL_SELECT_PORADI_PREDMET_GRAF, Double.class, new Object[] {uchazecIdno,
					predmetIdno});
	}

	@Override
	public List<Double> selectBodyProGrafPredmetKombinace(final long uchazecIdno, final long predmetIdno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_PORADI_PREDMET_KOMB_GRAF, Double.class, new Object[] {uchazecIdno,
					predmetIdno});
	}

	@Override
	public List<PrijimackyTermin> selectTerminyNaVyberUchazeci(final long globalIdno, final String rok) {
		// Map.of throws NullPointerException if rok is null, before any SQL runs. Both values are
		// matched by name, not by position.
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_TERMINY_UCHAZECUM_VYBER, Map.of("globalIdno", globalIdno, "rok", rok), new BeanPropertyRowMapper<>(PrijimackyTermin.class));
	}
}
