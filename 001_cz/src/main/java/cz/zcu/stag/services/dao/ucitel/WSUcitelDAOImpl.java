/*
 * Answers read-only queries about teachers: single-teacher details and login data, the teachers of
 * a department or a course, a name search, guarantor program and field lists, and exam term
 * statistics. Most methods bind named parameters, while najdiUcitele, getGarant_ProgramOborByRC
 * and selectUcitelLoginInfo pass positional arguments whose order must match the SQL placeholders.
 * Where conditions are optional, SQLConditionalQueryUtils builds the SQL from a static template
 * field and a boolean array given in a fixed order. Rows are turned into beans by static,
 * stateless mappers, several of which delegate to the beans' loadFromResultSet.
 */
package cz.zcu.stag.services.dao.ucitel;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.common.WSGarantProgramOborBean;
import cz.zcu.stag.services.types.common.WSGarantProgramOborBean2;
import cz.zcu.stag.services.types.common.WSUcitelFullInfoBean;
import cz.zcu.stag.services.types.common.WSUcitelLoginInfoBean;
import cz.zcu.stag.services.types.ucitel.WSUcitelTerminStatistika;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Rajhradni DAO zachycujici dotazy o ucitelich, jak nad daty v tabulkach, tak
 * nad pohledy.
 */
public class WSUcitelDAOImpl extends NamedParameterJdbcDaoSupport implements
		WSUcitelDAO {

	/**
	 * Each SQL field is public, static and non-final. It is assigned from outside this class and
	 * read at every call, so a changed value takes effect on the next query.
	 */
	public static String SQL_NAJDI_UCITELE;

	public static String SQL_SELECT_UCITELE_PREDMETU;

	public static String SQL_SELECT_GARANT_PROGRAM_OBOR;

	public static String SQL_SELECT_GARANT_PROGRAM_OBOR_2;

	public static String SQL_SELECT_UCITEL_LOGIN_INFO;

	public static String SQL_SELECT_UCITEL_INFO;

	public static String SQL_SELECT_UCITELE_KATEDRY;

	public static String SQL_SELECT_TERMINY_STATISTIKY;

	public static String SQL_SELECT_TERMINY_STATISTIKY_2;

	@Override
	public WSUcitelFullInfoBean selectUcitelInfo(long ucitidno, String lang) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("ucitIdno", ucitidno);
		param.put("lang", lang);

		try {
			// Only the empty case is caught. With more than one row, Spring throws
			// IncorrectResultSizeDataAccessException, which reaches the caller.
			return getNamedParameterJdbcTemplate().queryForObject(
					SQL_SELECT_UCITEL_INFO, param, ucitelInfoMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;// zadany ucitel neexistuje
		}
	}

	@Override
	public List<WSUcitelFullInfoBean> selectUcitelePracoviste(String katedra,
			boolean jenAktualni, boolean zobrazitExternisty, String lang) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("katedra", katedra);
		param.put("lang", lang);

		// This is true only for a non-null code that isEmptySearch does not treat as empty and
		// that is not REK in any letter case. Both "rek" and null give false, yet katedra is still
		// bound.
		boolean neniRek = katedra != null
				&& !HelperFunctions.isEmptySearch(katedra)
				&& !"REK".equalsIgnoreCase(katedra);
		// The flags are in the order {jenAktualni, zobrazitExternisty, neniRek}. For example,
		// current teachers of a department other than REK, without external teachers, yield {true,
		// false, true}.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_UCITELE_KATEDRY, new boolean[] { jenAktualni,
						zobrazitExternisty, neniRek });
		return getNamedParameterJdbcTemplate().query(sql, param, ucitelInfoMapper);
	}

	@Override
	public List najdiUcitele(String prijmeni, String jmeno, String lang) {
		// The arguments bind by position: lang twice, then the surname and the first name after
		// fnCsToUpperAsc. Because no row type is given, each row comes back as a map keyed by
		// column name.
		return getJdbcTemplate().queryForList(
				SQL_NAJDI_UCITELE,
				new Object[] { lang, lang,
						HelperFunctions.fnCsToUpperAsc(prijmeni),
						HelperFunctions.fnCsToUpperAsc(jmeno) });
	}

	@Override
	public List<Map<String, Object>> selectUcitelePredmetu(String katedra,
			String predmet, String rok) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("katedra", katedra);
		param.put("predmet", predmet);
		param.put("rok", rok);

		return getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_UCITELE_PREDMETU, param);
	}

	@Override
	public List<WSGarantProgramOborBean> getGarant_ProgramOborByRC(String rc) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_GARANT_PROGRAM_OBOR,
				new boolean[] { !HelperFunctions.isEmpty(rc) });
		
		// The same isEmpty test picks both the SQL variant and the argument array. When rc is
		// given it is bound twice; otherwise nothing is bound. The two must stay in step so that
		// the argument count matches the placeholders.
		return getJdbcTemplate().query(
				sql,
				(!HelperFunctions.isEmpty(rc)? new Object[] { rc, rc }:new Object[] {}),
				garantProgramOborMapper);
	}

	@Override
	public WSUcitelLoginInfoBean selectUcitelLoginInfo(long ucitidno,
			String lang) {
		try {
			// The Object[] is passed as the varargs list: lang, lang, then the teacher id, in the
			// order of the placeholders.
			return getJdbcTemplate().queryForObject(
					SQL_SELECT_UCITEL_LOGIN_INFO, ucitelLoginInfoMapper,
					new Object[] { lang, lang, ucitidno });
		} catch (EmptyResultDataAccessException e) {
			return null;// zadany ucitel neexistuje
		}
	}

	@Override
	public List<WSUcitelTerminStatistika> selectUcitelTerminyStatistika(
			Long ucitIdno, String ucitelPracoviste, String ucitelFakulta,
			String rokPlatnosti, String semestr, boolean zeZnamek) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("ucitIdno", ucitIdno);
		param.put("rokPlatnosti", rokPlatnosti);
		param.put("semestr", semestr);
		param.put("ucitelPracoviste", ucitelPracoviste);
		param.put("ucitelFakulta", ucitelFakulta);

		// zeZnamek chooses the template with marks. The four flags cover teacher id, department,
		// faculty and semester, so a call given only a faculty yields {false, false, true, false}.
		// rokPlatnosti has no flag and is always bound.
		String sql = SQLConditionalQueryUtils
				.parseConditionalQuery(
						(zeZnamek ? SQL_SELECT_TERMINY_STATISTIKY_2
								: SQL_SELECT_TERMINY_STATISTIKY),
						new boolean[] { ucitIdno != null,
								!HelperFunctions.isEmptySearch(ucitelPracoviste),
								!HelperFunctions.isEmptySearch(ucitelFakulta),
								!HelperFunctions.isEmptySearch(semestr) });

		return getNamedParameterJdbcTemplate().query(sql, param,
				ucitelStatistikaMapper);
	}

	@Override
	public List<WSGarantProgramOborBean2> getGarant_ProgramOborByUcitIdno(
			Long ucitidno, String rok_platnosti) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("ucitIdno", ucitidno);
		param.put("rok_platnosti", rok_platnosti);

		// There are no conditional parts here. Both values are bound as given, a null ucitidno
		// included.
		return getNamedParameterJdbcTemplate().query(
				SQL_SELECT_GARANT_PROGRAM_OBOR_2, param,
				garantProgramObor2Mapper);
	}

	/**
	 * BEZ named parametru
	 */
	private static RowMapper garantProgramOborMapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			WSGarantProgramOborBean bean = new WSGarantProgramOborBean();

			bean.setOsoba_Garant_Fakulta(rs.getString("fakulta"));
			bean.setOsoba_Garant_Kod(rs.getString("kod"));
			// Only nazev gets a default: a null name becomes an empty string, while the other
			// columns may stay null.
			bean.setOsoba_Garant_Nazev(rs.getString("nazev") == null ? "" : rs
					.getString("nazev"));
			bean.setOsoba_Garant_Platnost(rs.getString("platnost"));
			bean.setOsoba_Garant_Vykazovan(rs.getString("vykazovan"));
			bean.setOsoba_Garant_Program_Typ(rs.getString("program_typ"));
			bean.setOsoba_Garant_Typ(rs.getString("typ"));
			bean.setOsoba_Garant_RC(rs.getString("rc"));

			return bean;
		}
	};

	private static RowMapper garantProgramObor2Mapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			WSGarantProgramOborBean2 bean = new WSGarantProgramOborBean2();

			bean.setTyp(rs.getString("typ"));
			// getLong returns 0 for SQL NULL, so a missing stprIdno becomes 0. oborIdno below is
			// checked with getObject first so that it can stay null.
			bean.setStprIdno(rs.getLong("stprIdno"));
			bean.setOborIdno(rs.getObject("oborIdno") == null ? null : rs
					.getLong("oborIdno"));
			bean.setFakulta(rs.getString("fakulta"));
			bean.setNazevProgramu(rs.getString("nazevProgramu"));
			bean.setKodProgramu(rs.getString("kodProgramu"));
			bean.setNazevOboru(rs.getString("nazevOboru"));
			bean.setZkratkaOboru(rs.getString("zkratkaOboru"));
			bean.setCisloOboru(rs.getString("cisloOboru"));
			bean.setCisloSpecializace(rs.getString("cisloSpecializace"));

			return bean;
		}
	};

	private static RowMapper<WSUcitelFullInfoBean> ucitelInfoMapper = new RowMapper<WSUcitelFullInfoBean>() {

		@Override
		public WSUcitelFullInfoBean mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			return new WSUcitelFullInfoBean().loadFromResultSet(rs);
		}
	};

	private static RowMapper<WSUcitelLoginInfoBean> ucitelLoginInfoMapper = new RowMapper<WSUcitelLoginInfoBean>() {

		@Override
		public WSUcitelLoginInfoBean mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			return new WSUcitelLoginInfoBean().loadFromResultSet(rs);
		}
	};

	private static RowMapper<WSUcitelTerminStatistika> ucitelStatistikaMapper = new RowMapper<WSUcitelTerminStatistika>() {

		@Override
		public WSUcitelTerminStatistika mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			return new WSUcitelTerminStatistika().loadFromResultSet(rs);
		}
	};

}
