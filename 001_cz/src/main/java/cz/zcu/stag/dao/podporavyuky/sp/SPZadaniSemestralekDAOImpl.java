/*
 * Reads and writes rows of ZS_ZADANI_SEMESTRALEK through Spring JDBC templates, and also answers
 * access and subject-list queries. Single-row lookups run through the shared mapper and return
 * null when nothing matches. The insert method takes a new key from a database sequence and writes
 * it back into the bean before saving it. The access checks and subject lists run SQL held in
 * public static fields that nothing here sets, so those fields must hold query text before those
 * methods are called.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class SPZadaniSemestralekDAOImpl extends NamedParameterJdbcDaoSupport
		implements SPZadaniSemestralekDAO {
	private static final Logger logger = Logger.getLogger(SPZadaniSemestralekDAOImpl.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Dotaz zjistujici zda student ma pristup k zadani */
	public static String SQL_MA_STUDENT_PRISTUP_ZS;

	/** Dotaz zjistujici zda ucitel ma pristup k zadani */
	public static String SQL_MA_UCITEL_PRISTUP_ZS;

	/** Dotaz zjistujici predmety studenta. */
	public static String SQL_SELECT_PREDMETY_STUDENT;

	/** Dotaz zjistujici predmety ucitele. */
	public static String SQL_SELECT_PREDMETY_UCITEL;

	/** Dotaz zjistujici predmety ucitele ve zvoleny rok. */
	public static String SQL_SELECT_PREDMETY_UCITEL_NEW;

	/** Dotaz zjistujici zadani zadane katedry a predmetu. */
	public static String SQL_SELECT_ZS_DETEKCE;

	/** Definice mapperu */
	public static final RowMapper mapper = new RowMapper() {
		// Columns are read by name, so every query that uses this mapper must return all seven
		// columns. getLong and getInt turn SQL NULL into 0, so a null simple_mode or zs_idno
		// arrives as 0.
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			ZadaniSemestralek bean = new ZadaniSemestralek();
			bean.setZs_IDNO(resultSet.getLong("zs_idno"));
			bean.setPrac_zkr(resultSet.getString("prac_zkr"));
			bean.setZkr_pred(resultSet.getString("zkr_predm"));
			bean.setSemestr(resultSet.getString("semestr"));
			bean.setOwner(resultSet.getString("owner"));

			bean.setSimple_mode(resultSet.getInt("simple_mode"));

			bean.setRok_varianty(resultSet.getString("rok_varianty"));

			return bean;
		}
	};

	public long getNextId() {
		// Each call uses up one sequence value, even if the insert that follows fails, so keys can
		// have gaps.
		return getJdbcTemplate().queryForObject(
				"SELECT seq_zs_zadani_semestralek.NEXTVAL FROM dual", Long.class);
	}

	public long insert(ZadaniSemestralek bean) {
		// The key must be set before the parameter source is built, so that :zs_IDNO resolves to
		// the new value; the caller's bean is also changed and keeps the new key.
		bean.setZs_IDNO(getNextId());

		// Named parameters are resolved from bean property names, so placeholders use property
		// names such as zkr_pred rather than the column name ZKR_PREDM.
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
		String sql = "INSERT INTO  ZS_ZADANI_SEMESTRALEK (" + "\tZS_IDNO, " + "prac_zkr, "
				+ "ZKR_PREDM, " + "SEMESTR, " + "SIMPLE_MODE, " + "OWNER, " + "ROK_VARIANTY) "
				+ "VALUES (:zs_IDNO, :prac_zkr, :zkr_pred, :semestr, :simple_mode, :owner, :rok_varianty) ";

		getNamedParameterJdbcTemplate().update(sql, parameterSource);

		return bean.getZs_IDNO();
	}

	/**
	 * Every column except the key is overwritten from the bean, nulls included. The update count
	 * is discarded, so an id with no row changes nothing and raises no error.
	 */
	public void update(ZadaniSemestralek bean) {
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
		String sql = "UPDATE ZS_ZADANI_SEMESTRALEK SET "
				+ "\tprac_zkr\t = :prac_zkr," + "\tZKR_PREDM\t = :zkr_pred," + "\tSEMESTR\t = :semestr, "
				+ "SIMPLE_MODE = :simple_mode, " + "OWNER = :owner, " + "ROK_VARIANTY = :rok_varianty "
				+ "WHERE ZS_IDNO = :zs_IDNO";

		getNamedParameterJdbcTemplate().update(sql, parameterSource);
	}

	public void delete(long id) {
		String sql = "delete from ZS_ZADANI_SEMESTRALEK where ZS_IDNO = ?";

		getJdbcTemplate().update(sql, new Object[] { new Long(id) });
	}

	public ZadaniSemestralek selectById(long id) {
		String sql = "Select * from ZS_ZADANI_SEMESTRALEK where ZS_IDNO = ?";
		try {
			// queryForObject throws EmptyResultDataAccessException when no row matches, and that
			// is turned into null. Any other failure from queryForObject propagates unchanged.
			final ZadaniSemestralek temat = (ZadaniSemestralek) getJdbcTemplate().queryForObject(sql,
					new Object[] { new Long(id) }, mapper);
			return temat;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public ZadaniSemestralek selectByTemaId(long sem_id) {
		// Walks from topic to block to assignment, so the result is the assignment that owns the
		// topic's block.
		String sql = 	"select zs.* from ZS_ZADANI_SEMESTRALEK zs, zs_bloky b, ZS_TEMATA tema "
					+ "where tema.tema_IDNO = ? and tema.blok_idno=b.blok_idno and b.ZS_IDNO =zs.zs_IDNO";
		try {
			final ZadaniSemestralek temat = (ZadaniSemestralek) getJdbcTemplate().queryForObject(sql,
					new Object[] { new Long(sem_id) }, mapper);
			return temat;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public ZadaniSemestralek selectByBlokId(long blok_id) {
		// Returns the assignment that the given block belongs to.
		String sql = 	"select zs.* from ZS_ZADANI_SEMESTRALEK zs, zs_bloky b "
					+ "where b.blok_idno = ? and b.ZS_IDNO =zs.zs_IDNO";
		try {
			final ZadaniSemestralek temat = (ZadaniSemestralek) getJdbcTemplate().queryForObject(sql,
					new Object[] { new Long(blok_id) }, mapper);
			return temat;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public List selectZSDetekce(String katedra, String predmet) {

		// Null, empty, and the literal text "null" all count as missing, and the method then
		// returns null rather than an empty list, so callers must check for null.
		if ((katedra == null) || (predmet == null) || "null".equals(katedra) || "null".equals(predmet)
				|| "".equals(katedra) || "".equals(predmet)) {
			return null;
		}

		return getJdbcTemplate().query(SQL_SELECT_ZS_DETEKCE, new Object[] {katedra, predmet}, mapper);
	}

	public ZadaniSemestralek selectByPredmet(String katedra, String predmet, String semestr, String rok) {
		// Same missing-value rule as in selectZSDetekce, applied to all four keys. If any one is
		// missing, no query runs.
		if ((katedra == null) || (predmet == null) || (semestr == null) || (rok == null) || "null".equals(katedra)
				|| "null".equals(predmet) || "null".equals(semestr) || "null".equals(rok) || "".equals(katedra)
				|| "".equals(predmet) || "".equals(semestr) || "".equals(rok)) {
			return null;
		}

		String sql = 	"Select * from ZS_ZADANI_SEMESTRALEK where prac_zkr = ? and zkr_predm = ? and semestr = ? and ROK_VARIANTY = ?";
		try {
			final ZadaniSemestralek zs = (ZadaniSemestralek) getJdbcTemplate().queryForObject(sql,
					new Object[] { katedra, predmet, semestr, rok }, mapper);
			return zs;
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public boolean maStudentPristupNaZadani(String osobniCislo, long zs_id) {
		HashMap map = new HashMap(2);
		map.put("os_cislo", osobniCislo);
		map.put("zs_IDNO", new Long(zs_id));

		// queryForMap expects exactly one row, and the SQL must name its count column pocet.
		Map m = getNamedParameterJdbcTemplate().queryForMap(
				SPZadaniSemestralekDAOImpl.SQL_MA_STUDENT_PRISTUP_ZS, map);

		// Compares the text form of the count, so this works whatever numeric type the driver
		// returns. For example, a count of 0 becomes "0" and gives false.
		return ((m != null) && (m.get("pocet") != null) && !"0".equals(m.get("pocet").toString()));
	}

	public boolean maUcitelPristupNaZadani(long ucitIdNo, long zs_id, boolean adminPristup) {
		HashMap map = new HashMap(2);
		map.put("ucitIdNo", new Long(ucitIdNo));
		map.put("zs_IDNO", new Long(zs_id));

		// The stored template is rewritten by SQLConditionalQueryUtils with adminPristup as its
		// single condition flag before the query runs.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MA_UCITEL_PRISTUP_ZS,
				new boolean[] { adminPristup });

		Map m = getNamedParameterJdbcTemplate().queryForMap(sql, map);

		return ((m != null) && (m.get("pocet") != null) && !"0".equals(m.get("pocet").toString()));
	}

	public List selectPredmetyStudent(String osobniCislo) {
		HashMap map = new HashMap(1);
		map.put("os_cislo", osobniCislo);

		// Returns one column map per row. The list is empty when there are no rows.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_STUDENT, map);
	}

	public List selectPredmetyUcitel(long ucitIdNo) {
		HashMap map = new HashMap(1);
		map.put("ucitIdNo", new Long(ucitIdNo));

		try {
			return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_UCITEL, map);
        }
        catch(Throwable e) {
            throw e;
        }
	}

	public List selectPredmetyUcitelNew(long ucitIdNo, String rok) {
		HashMap map = new HashMap(2);
		map.put("ucitIdNo", new Long(ucitIdNo));
		// A year that is not a number, including null, leaves rokInt at 0, which then fails the
		// range check. For example, "abc" gives an empty list, while "2023" goes on to the query.
		int rokInt = 0;
		try {
			rokInt = Integer.valueOf(rok);
		} catch (java.lang.NumberFormatException e) {
			logger.error("Rok neni cislo: '" + rok + "'!!", e);
		}
		if ((rokInt < 2000) || (rokInt > 3000)) {
			logger.error("Rok je divne cislo: '" + rok + "'!!");
			return new ArrayList();
		}
		// The year is bound as an Integer rather than as the original string.
		map.put("rok_varianty", new Integer(rokInt));

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_UCITEL_NEW, map);
	}

}
