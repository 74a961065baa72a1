/*
 * Reads and writes the zs_studenti rows that tie a student's os_cislo to a tema and a tym, using
 * Spring JDBC. Before insert adds a row, mohuZapsat checks it: it loads the block deadline and the
 * tema auto-login flag, and counts how many rows the student already has in the same block, then
 * returns one MZ_ code. The select methods run the public static SQL strings, which get no value
 * in this class, so each must hold SQL before its method runs. The row mappers are chained: each
 * static mapIt first calls its parent's mapIt and then adds its own columns. The internal insert
 * and delete methods can also act on the temata that temataDAO.selectNapojenaTemata returns, so
 * temataDAO must be injected before they are called with doRecursive set.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class SPPrihlaseniStudentiDAOImpl extends NamedParameterJdbcDaoSupport
		implements SPPrihlaseniStudentiDAO {
	private static final Logger logger = Logger
			.getLogger(SPPrihlaseniStudentiDAOImpl.class);

	/**
	 * Run by selectByTema with the tema id as its only positional parameter, and mapped by
	 * tymInfoMapper, so it must return the name and tym info columns.
	 */
	public static String SQL_STUDENTI_NA_SP;

	/**
	 * Template passed to SQLConditionalQueryUtils with three flags from selectByBlok; it must use
	 * the named parameter :blok_IDNO and return every column that temaInfoMapper reads.
	 */
	public static String SQL_STUDENTI_V_BLOKU;

	public static String SQL_STUDENTI_V_TYMU;

	/**
	 * Takes two positional parameters, os_cislo first and then the second id, and is mapped by
	 * tymInfoMapper.
	 */
	public static String SQL_STUDENTI_V_TYMU_SS;

	/**
	 * Takes four positional parameters: the blok id three times, then the skupina id.
	 */
	public static String SQL_STUDENTI_VE_SKUPINE;

	/**
	 * Takes the tema id and then os_cislo, and must return at most one row with the name columns.
	 */
	public static String SQL_JEDEN_STUDENT_NA_SP;

	/**
	 * Must return a single String column for one os_cislo.
	 */
	public static String SQL_SELECT_STUDENT_NAME;

	/**
	 * Takes os_cislo and then the blok id, and must return columns named tema_idno and os_cislo.
	 */
	public static String SQL_ODEPSAT_Z_BLOKU;

	/**
	 * Read once when the class loads, so a later change of the log level does not switch these
	 * debug messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static Mapper mapper = new Mapper();

	private static NameMapper nameMapper = new NameMapper();

	private static NameAndTymInfoMapper tymInfoMapper = new NameAndTymInfoMapper();

	private static NameAndTemaInfoMapper temaInfoMapper = new NameAndTemaInfoMapper();

	// dependency injections
	private SPTemataDAO temataDAO;

	/**
	 * Rejects an empty os_cislo or a zero tema or tym id with MZ_NELZE before touching the
	 * database. A row is inserted only when mohuZapsat returns MZ_ANO, and that same code is
	 * returned; the insert never follows linked temata.
	 */
	public int insert(final SPPrihlasenyStudent bean,
			final boolean ignorovatMezniTermin) {
		int kod;
		if (HelperFunctions.isEmpty(bean.getOs_cislo())
				|| bean.getTema_IDNO() == 0 || bean.getTym_IDNO() == 0)
			return MZ_NELZE;

		if ((kod = mohuZapsat(bean.getTema_IDNO(), bean.getOs_cislo(),
				ignorovatMezniTermin)) != MZ_ANO) {
			// MZ_TEXT is indexed by the code, so every code that mohuZapsat returns must be a
			// valid index into it.
			logger.info("PrihlasenyStudent nelze zapsat: " + bean.toString()
					+ " :" + MZ_TEXT[kod]);
			return kod;
		}
		internalInsert(bean, false);

		return kod;
	}

	/**
	 * 
	 * @param bean
	 * @param doRecursive
	 *            jestli studenta zapsat i na temata napojena na toto tema
	 */
	public void internalInsert(final SPPrihlasenyStudent bean,
			boolean doRecursive) {
		// Named parameters resolve through the bean's getters, so :tema_IDNO is read from
		// getTema_IDNO and so on; renaming a property breaks the SQL.
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(
				bean);

		// STUD_IDNO is always written as the literal 0, and the date comes from the database
		// clock, not from the bean's datum_zapsani.
		String sql = "INSERT INTO  zs_studenti (	STUD_IDNO, TEMA_IDNO, TYM_IDNO, JE_VEDOUCI, OS_CISLO, DATUM_ZAPSANI) "
				+ "VALUES (0, :tema_IDNO, :tym_IDNO, :je_vedouci, :os_cislo, sysdate) ";

		if (isDebugEnabled)
			logger.debug("Vkladam prihlaseneho studenta: " + bean);

		getNamedParameterJdbcTemplate().update(sql, parameterSource);
		// Goes only one level deep: each linked tema gets a copy of the bean with only tema_IDNO
		// changed, inserted with doRecursive false and with no mohuZapsat check.
		if (doRecursive) {
			List temata = temataDAO.selectNapojenaTemata(bean.getTema_IDNO());
			for (Iterator it = temata.iterator(); it.hasNext();) {
				SPTema tema = (SPTema) it.next();
				SPPrihlasenyStudent dalsi = new SPPrihlasenyStudent(bean);
				dalsi.setTema_IDNO(tema.getTema_IDNO());
				internalInsert(dalsi, false);
			}
		}
	}

	public void update(final SPPrihlasenyStudent bean) {
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(
				bean);

		// The WHERE clause uses the same tema_IDNO and os_cislo that SET writes, so those two
		// columns keep their values; in effect only TYM_IDNO and JE_VEDOUCI change. Every row that
		// matches the pair is updated.
		String sql = "UPDATE zs_studenti SET "
				+ "	TEMA_IDNO	 = :tema_IDNO,	TYM_IDNO	 = :tym_IDNO,    OS_CISLO = :os_cislo, "
				+ "	JE_VEDOUCI	 = :je_vedouci"
				+ " WHERE TEMA_IDNO = :tema_IDNO AND OS_CISLO = :os_cislo";

		getNamedParameterJdbcTemplate().update(sql, parameterSource);
	}

	public List selectByTema(long id) {
		return getJdbcTemplate().query(SQL_STUDENTI_NA_SP,
				new Object[] { new Long(id) }, tymInfoMapper);
	}

	public SPPrihlasenyStudentNames selectByTemaAOsobniCislo(final long id,
			final String osobniCislo) {
		// An empty result becomes null. More than one row still throws, because only the
		// empty-result subclass of the size exception is caught.
		try {
			return (SPPrihlasenyStudentNames) getJdbcTemplate()
					.queryForObject(SQL_JEDEN_STUDENT_NA_SP,
							new Object[] { new Long(id), osobniCislo },
							nameMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	public List selectByTym(long tym_IDNO) {
		return getJdbcTemplate().query(SQL_STUDENTI_V_TYMU,
				new Object[] { new Long(tym_IDNO) }, nameMapper);
	}

	public List selectByStudentATema(String os_cislo, long sem_id) {
		return getJdbcTemplate().query(SQL_STUDENTI_V_TYMU_SS,
				new Object[] { os_cislo, new Long(sem_id) }, tymInfoMapper);
	}

	/**
	 * 
	 * @param blok_idno
	 *            id bloku
	 * @param typCoHledat
	 *            typ studentu co chceme vypsat (nese informaci, jesli chceme
	 *            vedouci, nebo spis cleny tymu, nebo oboji)
	 */
	public List selectByBlok(long blok_idno, int typCoHledat) {
		// Bit 1 turns on the first section and bit 2 the second; the third is on only when both
		// are set. For example, 3 gives {true, true, true}, 2 gives {false, true, false} and 0
		// turns all three off.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_STUDENTI_V_BLOKU, new boolean[] {
						(typCoHledat & 1) != 0,
						(typCoHledat & 2) != 0,
						((typCoHledat & 3) == 3) });

		Map map = new HashMap(2);
		map.put("blok_IDNO", new Long(blok_idno));

		return getNamedParameterJdbcTemplate().query(sql, map, temaInfoMapper);
	}

	public List selectBySkupina(long skup_idno, long blok_idno) {
		// The same blok id is bound three times because the query has three positional
		// placeholders for it before the skupina id.
		return getJdbcTemplate().query(
				SQL_STUDENTI_VE_SKUPINE,
				new Object[] { new Long(blok_idno), new Long(blok_idno),
						new Long(blok_idno), new Long(skup_idno) },
				temaInfoMapper);

	}

	public void odepsatSemPraci(long temaID, String os_cislo) {
		// The public unlink never follows linked temata.
		internalOdepsatSemPraci(temaID, os_cislo, false);
	}

	public void internalOdepsatSemPraci(long temaID, String os_cislo,
			boolean doRecursive) {
		// Deletes every row for the pair; when no row matches, nothing happens and no error is
		// raised.
		String sql = "Delete from zs_studenti where TEMA_IDNO = ? and os_cislo = ?";
		getJdbcTemplate().update(sql, new Object[] { new Long(temaID),
				os_cislo });
		// Like internalInsert, this goes one level deep and removes the same os_cislo from each
		// linked tema.
		if (doRecursive) {
			List temata = temataDAO.selectNapojenaTemata(temaID);
			for (Iterator it = temata.iterator(); it.hasNext();) {
				SPTema tema = (SPTema) it.next();
				internalOdepsatSemPraci(tema.getTema_IDNO(), os_cislo, false);
			}
		}

		if (isDebugEnabled)
			logger.debug("SPPrihlasenyStudent " + os_cislo
					+ " uspesne odhlasen z tematu " + temaID + " !");
	}

	public void odepsatStudentaZBloku(long blokid, String os_cislo) {
		// Rows of tema_idno and os_cislo pairs; each pair is removed without recursion, using the
		// os_cislo from the row itself.
		List l = getJdbcTemplate().queryForList(SQL_ODEPSAT_Z_BLOKU,
				new Object[] { os_cislo, new Long(blokid) });
		for (int i = 0; i < l.size(); i++) {
			Map m = (Map) l.get(i);
			try {
				// The id goes through toString and Long.valueOf, so a numeric type from the driver
				// such as BigDecimal 42 becomes 42L.
				odepsatSemPraci(Long.valueOf(m.get("tema_idno").toString())
						.longValue(), (String) m.get("os_cislo"));
			} catch (Exception e) {
				logger.error("Pri odhlasovani z bloku", e);
			}
		}
		if (isDebugEnabled)
			logger.debug("SPPrihlasenyStudent " + os_cislo
					+ " uspesne odhlasen ze vsech temat v bloku " + blokid
					+ "!");
	}

	public List selectByOsCislo(String os_cislo) {

		String sql = "SELECT TEMA_IDNO FROM zs_studenti WHERE os_cislo = ?";
		// Returns one map per row, each with a single TEMA_IDNO entry in whatever type the driver
		// returns.
		return getJdbcTemplate().queryForList(sql,
				new Object[] { os_cislo });

	}

	public int mohuZapsat(long temaID, String os_cislo,
			boolean ignorovatMezniTermin) {

		// sql1 must yield exactly one row for the tema. sql2 counts the student's rows in any tema
		// that shares the block of temaID.
		String sql1 = "Select b.mezni_termin_prihlaseni as MEZNI_TERMIN, tema.tema_auto_login as TEMA_AUTO_LOGIN from zs_bloky b, ZS_TEMATA tema where tema.tema_IDNO = ? and tema.blok_idno = b.blok_idno";
		String sql2 = "Select count(*) from zs_studenti stud, zs_bloky blok, zs_temata tema1, zs_temata tema2 where tema1.tema_IDNO = ? and tema1.blok_idno = blok.blok_idno and tema2.blok_idno = blok.blok_idno and stud.TEMA_IDNO = tema2.tema_IDNO and stud.os_cislo(+) = ?";

		if (isDebugEnabled)
			logger.debug("mohuZapsat? temaID: " + temaID + ", os_cislo: "
					+ os_cislo);

		int pocet = 0;
		Map res;
		// A missing or duplicated tema row in sql1 throws the size exception, res becomes null and
		// the result is MZ_NELZE.
		try {
			res = getJdbcTemplate().queryForMap(sql1,
					new Object[] { new Long(temaID) });
			pocet = getJdbcTemplate().queryForObject(sql2,
					new Object[] { new Long(temaID), os_cislo }, Integer.class);
		} catch (IncorrectResultSizeDataAccessException e) {
			res = null;
		}

		if (res != null) {
			logger.info("map: " + DebugUtils.mapToString(res));

			// The casts expect the driver to return a Timestamp and a BigDecimal. Any nonzero
			// auto-login value counts as true, and a count above 0 means the student is already in
			// this block.
			return mohuZapsat((Timestamp) res.get("MEZNI_TERMIN"),
					((BigDecimal) res.get("TEMA_AUTO_LOGIN")).intValue() == 0 ? false
							: true, pocet > 0, ignorovatMezniTermin);
		} else
			return MZ_NELZE;
	}

	/**
	 * Checks run in a fixed order, and the first one that hits decides: deadline, then auto-login,
	 * then already enrolled. For example, a past deadline with uzJeZapsan true returns
	 * MZ_MEZNI_TERMIN. A null deadline, or ignorovatMezniTermin, skips the deadline test, which
	 * compares against the JVM clock.
	 */
	public int mohuZapsat(Date blokMezniTermin, boolean temaAutoLogin,
			boolean uzJeZapsan, boolean ignorovatMezniTermin) {
		if (!ignorovatMezniTermin && blokMezniTermin != null
				&& blokMezniTermin.before(new Date()))
			return MZ_MEZNI_TERMIN;
		if (temaAutoLogin)
			return MZ_AUTO_LOGIN;
		if (uzJeZapsan)
			return MZ_JIZ_ZAPSAN;
		return MZ_ANO;
	}

	public String selectStudentFullName(String os_cislo) {
		try {
			return getJdbcTemplate().queryForObject(
					SQL_SELECT_STUDENT_NAME, new Object[] { os_cislo },
					String.class);
		} catch (IncorrectResultSizeDataAccessException e) {
			// No row and more than one row both give an empty string, not null.
			return "";
		}
	}

	/**
	 * Navic mapuje nazev tematu a velikost tymu.
	 */
	static class NameAndTemaInfoMapper extends NameAndTymInfoMapper {
		/**
		 * mapIt is static in each class, so it hides the parent's method instead of overriding it;
		 * mapRow calls this class's own version.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			SPPrihlasenyStudentTemaInfo bean = new SPPrihlasenyStudentTemaInfo();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}

		static void mapIt(ResultSet resultSet,
				SPPrihlasenyStudentTemaInfo bean, int rowNum)
				throws SQLException {
			// Goes through the whole chain, so the query must also supply every column that the
			// parent mappers read.
			NameAndTymInfoMapper.mapIt(resultSet, bean, rowNum);
			bean.setTema_nazev(resultSet.getString("tema_nazev"));
			bean.setTema_velikost_tymu(resultSet.getInt("tema_velikost_tymu"));
		}
	}

	/**
	 * Navic mapuje nazev tymu a pocty odevzdanych, neprectenych a validnich
	 * praci.
	 */
	static class NameAndTymInfoMapper extends NameMapper {
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			SPPrihlasenyStudentTymInfo bean = new SPPrihlasenyStudentTymInfo();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}

		static void mapIt(ResultSet resultSet,
				SPPrihlasenyStudentTymInfo bean, int rowNum)
				throws SQLException {
			// Missing any of these columns makes getString or getInt throw an SQLException that is
			// not caught here.
			NameMapper.mapIt(resultSet, bean, rowNum);
			bean.setTym_nazev(resultSet.getString("tym_nazev"));
			bean.setPocetOdevzdanychPraci(resultSet
					.getInt("pocet_odevzdanych"));
			bean.setPocetNeprectenychPraci(resultSet
					.getInt("pocet_neprectenych"));
			bean.setPocetValidaceOK(resultSet.getInt("pocet_validace_ok"));
		}
	}

	/**
	 * Navic mapuje jmeno a prijmeni studenta.
	 */
	static class NameMapper extends Mapper {
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			SPPrihlasenyStudentNames bean = new SPPrihlasenyStudentNames();
			mapIt(resultSet, bean, rowNum);
			return bean;
		}

		static void mapIt(ResultSet resultSet, SPPrihlasenyStudentNames bean,
				int rowNum) throws SQLException {
			Mapper.mapIt(resultSet, bean, rowNum);
			bean.setJmeno(resultSet.getString("jmeno"));
			bean.setPrijmeni(resultSet.getString("prijmeni"));
		}
	}

	/**
	 * Mapuje zakladni udaje prihlaseneho studenta; sloupec prihl_auto_login je
	 * nepovinny.
	 */
	static class Mapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			SPPrihlasenyStudent bean = new SPPrihlasenyStudent();
			mapIt(resultSet, bean, rowNum);

			return bean;
		}

		static void mapIt(ResultSet resultSet, SPPrihlasenyStudent bean,
				int rowNum) throws SQLException {
			bean.setStud_IDNO(resultSet.getLong("stud_IDNO"));
			bean.setTema_IDNO(resultSet.getLong("tema_IDNO"));
			bean.setOs_cislo(resultSet.getString("os_cislo"));
			bean.setTym_IDNO(resultSet.getLong("tym_IDNO"));
			bean.setJe_vedouci(resultSet.getShort("je_vedouci"));
			bean.setDatum_zapsani(resultSet.getTimestamp("datum_zapsani"));
			try {
				// Only the value 1 means true. An SQLException, for example when the column is
				// absent from the query, sets false instead of failing the row.
				bean.setAutoLogin(resultSet.getInt("prihl_auto_login") == 1);
			} catch (SQLException e) {
				bean.setAutoLogin(false);
			}
		}
	}

	/**
	 * Needed only by the recursive internal insert and delete paths.
	 */
	public void setTemataDAO(SPTemataDAO temataDAO) {
		this.temataDAO = temataDAO;
	}
}
