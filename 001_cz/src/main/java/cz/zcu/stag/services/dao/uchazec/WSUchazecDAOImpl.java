/*
 * Looks up applicants through Spring's named-parameter JDBC template. One method loads a single
 * applicant's full record, and two return lists of applicant ids for a person id or for an email
 * address. The SQL texts live in public static fields that are assigned from outside the class and
 * read at each call. The info query is first expanded by SQLConditionalQueryUtils, using flags
 * that say which of the two ids was given. Rows become WSUchazecBean objects through one shared
 * row mapper that holds no state.
 */
package cz.zcu.stag.services.dao.uchazec;

import cz.zcu.stag.services.types.uchazec.WSUchazecBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class WSUchazecDAOImpl extends NamedParameterJdbcDaoSupport implements
		WSUchazecDAO {

	public static String SQL_SELECT_UCHAZEC_INFO;

	/**
	 * <code>osobIdno</code>
	 */
	public static String SQL_SELECT_UCHAZEC_IDNA_PRO_OSOBIDNO;

	/**
	 * String param[1] <code>email</code> - emailova adresa
	 */
	public static String SQL_SELECT_UCHAZEC_IDNA_PRO_EMAIL;


	@Override
	public WSUchazecBean selectUchazecInfo(Long uchazecIdnoPrrw, Long uchazecIdnoPrri) {
		// Throws when both ids are null or both are set. For (5, null) or (null, 7) the two sides
		// of the comparison differ and the call goes on; for (null, null) both sides are true and
		// it fails.
		if ((uchazecIdnoPrri == null) == (uchazecIdnoPrrw == null)) {
			throw new IllegalArgumentException(
					"Musi byt zadan prave jeden z parametru uchazecIdnoPrrw, uchazecIdnoPrri!");
		}
		// The flag order is {reference id given, primary id given}, so the call (null, 7) yields
		// the flags {true, false}.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCHAZEC_INFO, new boolean[] {uchazecIdnoPrri != null, uchazecIdnoPrrw != null});
		Map<String, Object> params = new HashMap<String, Object>(16);
		// Whichever id is set is bound under the single name uchazecIdno, so only the flags tell
		// the two cases apart in the SQL text.
		params.put("uchazecIdno", uchazecIdnoPrrw != null ? uchazecIdnoPrrw
				: uchazecIdnoPrri);
		try {
			return getNamedParameterJdbcTemplate()
					.queryForObject(sql, params, uchazecMapper);
		} catch (IncorrectResultSizeDataAccessException e) {
			// Spring's queryForObject throws this for zero rows as well as for several. Only the
			// case with more than one row is logged; an empty result returns null silently.
			if (e.getActualSize() > 1) {
				logger.error("selectUchazecInfo(" + uchazecIdnoPrrw + ",  "
						+ uchazecIdnoPrri
						+ ") vratilo vice nez 1 radek: celkem "
						+ e.getActualSize(), e);
			}
			return null;//nalezeno vice nez jeden vysledek nebo nenalezen zadny vysledek - vracime null
		}
	}


	@Override
	public List<Long> selectUchazecIdnaProOsobIdno(Long osobIdno) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("osobIdno", osobIdno);
		return getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_UCHAZEC_IDNA_PRO_OSOBIDNO, params, Long.class);
	}

	@Override
	public List<Long> selectUchazecIdnaProEmail(String email) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("email", email);
		return getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_UCHAZEC_IDNA_PRO_EMAIL, params, Long.class);
	}

	/**
	 * Mapper pro nacteni uchazece
	 */
	private static UchazecMapper uchazecMapper = new UchazecMapper();
	private static class UchazecMapper implements RowMapper<WSUchazecBean>
	{

		@Override
		public WSUchazecBean mapRow(ResultSet resultSet, int rowNum)
				throws SQLException
		{
			WSUchazecBean bean = new WSUchazecBean();
			bean.setJmeno(resultSet.getString("JMENO"));
			bean.setPrijmeni(resultSet.getString("PRIJMENI"));
			bean.setRok(resultSet.getString("ROK"));
			bean.setEmail(resultSet.getString("EMAIL"));
			bean.setRodCislo(resultSet.getString("ROD_CISLO"));
			bean.setPohlavi(resultSet.getString("POHLAVI"));
			bean.setStprIdno(resultSet.getString("STPRIDNO"));
			// getLong gives 0 for SQL NULL, so a missing id shows up as 0 in the bean rather than
			// as null.
			bean.setUchazecIdno(resultSet.getLong("UCHAZEC_IDNO"));
			bean.setOsobIdno(resultSet.getLong("OSOB_IDNO"));
			bean.setGlobalIdno(resultSet.getLong("GLOBAL_IDNO"));
			bean.setFakultaSp(resultSet.getString("FAKULTA"));
			bean.setKodSp(resultSet.getString("KODSP_I"));
			bean.setFormaSp(resultSet.getString("PROGRAM_FORMA"));
			bean.setTypSp(resultSet.getString("PROGRAM_TYP"));
			bean.setOborKomb(resultSet.getString("OBOR_KOMB"));
			return bean;
		}

	}
}
