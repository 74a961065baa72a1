/*
 * Implements the checks with Spring's NamedParameterJdbcTemplate. Each method puts its arguments
 * into a map under the parameter names its SQL uses, then runs one of the static SQL strings,
 * which this class never assigns. Five checks pass the result set to SOME_1_EXTRACTOR. The
 * two-student check instead counts any returned row as true. The template comes from the DAO
 * support base class, so a DataSource or template must be set before the first call.
 */
package cz.zcu.stag.dao.privacy;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class UserPrivacyDAOImpl extends NamedParameterJdbcDaoSupport implements UserPrivacyDAO {
	
	// Informace o Vás (studentovi)
	public static String SQL_ST_NA_PREDMETU;
	/**
	 * These are static and non-final, so every instance shares one value per query. Each string's
	 * :name placeholders must match the map keys its method puts, for example :osCislo and
	 * :roakIdno.
	 */
	public static String SQL_ST_NA_RA;
	public static String SQL_ST_NA_TERMINU;
	public static String SQL_ST_NA_STATNICOVEM_TERMINU;
	public static String SQL_ST_NA_KROUZKU;

	// Informace o ostatních studentech
	public static String SQL_ST_STUDUJI_SPOLU;
	
	// Informace o Vás (studentovi)
	public boolean isStudentNaPredmetu(String osCislo, String pracZkr, String zkrPredm, String rokVarianty, String semestr) {
		Map<String, Object> params = new HashMap<String, Object>(8);
		params.put("osCislo", osCislo);
		params.put("pracZkr", pracZkr);
		params.put("zkrPredm", zkrPredm);
		params.put("rokVarianty", rokVarianty);
		params.put("semestr", semestr);
		 // The extractor returns false for an empty result, so "no rows" and "no row holding 1"
		 // both mean false.
		 return this.getNamedParameterJdbcTemplate().query(SQL_ST_NA_PREDMETU, params, SOME_1_EXTRACTOR);
	}
	public boolean isStudentNaRA(String osCislo, long roakIdno) {
		Map<String, Object> params = new HashMap<String, Object>(8);
		params.put("osCislo", osCislo);
		// The primitive id is autoboxed to Long before binding.
		params.put("roakIdno", roakIdno);
		return this.getNamedParameterJdbcTemplate().query(SQL_ST_NA_RA, params, SOME_1_EXTRACTOR);
	}
	public boolean isStudentNaTerminu(String osCislo, long termIdno) {
		Map<String, Object> params = new HashMap<String, Object>(8);
		params.put("osCislo", osCislo);
		params.put("termIdno", termIdno);
		return this.getNamedParameterJdbcTemplate().query(SQL_ST_NA_TERMINU, params, SOME_1_EXTRACTOR);
	}
	public boolean isStudentNaStatnicovemTerminu(String osCislo, long kkdyIdno) {
		Map<String, Object> params = new HashMap<String, Object>(8);
		params.put("osCislo", osCislo);
		params.put("kkdyIdno", kkdyIdno);
		return this.getNamedParameterJdbcTemplate().query(SQL_ST_NA_STATNICOVEM_TERMINU, params, SOME_1_EXTRACTOR);
	}
	public boolean isStudentKrouzku(String osCislo, String kod, String rokPlatnosti) {
		Map<String, Object> params = new HashMap<String, Object>(8);
		params.put("osCislo", osCislo);
		params.put("kod", kod);
		params.put("rokPlatnosti", rokPlatnosti);
		return this.getNamedParameterJdbcTemplate().query(SQL_ST_NA_KROUZKU, params, SOME_1_EXTRACTOR);
	}
	
	// Informace o ostatních studentech
	public boolean isStudentiStudujiNecoSpolu(String osCislo1, String osCislo2) {
		Map<String, Object> params = new HashMap<String, Object>(8);
		params.put("osCislo1", osCislo1);
		params.put("osCislo2", osCislo2);
		// The column values are ignored here: any row, even one holding 0, gives true, and
		// queryForList materializes every row before the emptiness test.
		return !getNamedParameterJdbcTemplate().queryForList(SQL_ST_STUDUJI_SPOLU, params).isEmpty();
	}

	
	/**
	 * The extractor is shared and stateless. It reads rows in order and returns at the first whose
	 * first column is 1, so rows 0, 1, 0 give true after the second row, while rows 0, 0 or no
	 * rows give false. A SQL NULL reads as 0 through getInt.
	 */
	public static final ResultSetExtractor<Boolean> SOME_1_EXTRACTOR = new ResultSetExtractor<Boolean>() {
		public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {
			while (rs.next()) {
				int temp = rs.getInt(1);
				if (temp == 1) return true;
			}
			return false;
		}
    };	
	
}
