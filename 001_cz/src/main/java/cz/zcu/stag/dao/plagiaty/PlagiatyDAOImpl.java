/*
 * Reads and writes plagiarism-check data for two kinds of document, choosing the VSKP or the SP
 * statement in each method from the type string. The SQL texts are public static fields that this
 * class only reads, so they must be filled before init(), which builds the two compiled updaters
 * from them. selectPlagiatInfo loads one document and then its persons, updatePlagiatStav writes a
 * state, updatePlagiatZkontrolovano writes the finished result with its blob, and
 * createSouborUniqueUrl gets a new id from the database and stores it on the file row in one
 * transaction.
 */
package cz.zcu.stag.dao.plagiaty;

import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Types;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.SqlUpdate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

public class PlagiatyDAOImpl extends NamedParameterJdbcDaoSupport implements PlagiatyDAO {

	/**
	 * Only the exact string 'vskp' picks a VSKP statement; in the select, state-update and
	 * unique-id methods every other value, 'all' and null included, picks the SP one.
	 */
	public static String SQL_SELECT_VSKP_PLAGIAT ;
	public static String SQL_SELECT_SP_PLAGIAT ;
	public static String SQL_SELECT_VSKP_PLAGIAT_OSOBY ;
	public static String SQL_SELECT_SP_PLAGIAT_OSOBY ;
	public static String SQL_UPDATE_VSKP_PLAGIAT ;
	public static String SQL_UPDATE_SP_PLAGIAT ;
	public static String SQL_UPDATE_SP_PLAGIAT_STAV ;
    public static String SQL_UPDATE_VSKP_PLAGIAT_STAV ;
    public static String SQL_SELECT_UNIQUE_ID;
    public static String SQL_UPDATE_VSKP_UNIQUE_ID;
    public static String SQL_UPDATE_SP_UNIQUE_ID;

	/**
	 * Both stay null until init() runs, so updatePlagiatZkontrolovano must not be called before
	 * it.
	 */
	private PlagiatVskpSqlUpdate plagiatVskpSqlUpdate;
	private PlagiatSpSqlUpdate plagiatSpSqlUpdate;

	private static final BeanPropertyRowMapper<DocumentPlagiatInfo> PLAGIAT_INFO_ROW_MAPPER = new BeanPropertyRowMapper<>(DocumentPlagiatInfo.class);
	private static final BeanPropertyRowMapper<DocumentPlagiatInfoOsoba> PLAGIAT_INFO_OSOBA_ROW_MAPPER = new BeanPropertyRowMapper<>(DocumentPlagiatInfoOsoba.class);

	public void init() {
		plagiatVskpSqlUpdate = new PlagiatVskpSqlUpdate(getDataSource());
		plagiatSpSqlUpdate = new PlagiatSpSqlUpdate(getDataSource());
	}

    /**
     * Vraci informace o PLAGIATECH pro nejaky dokument.
     *
     * @param typDokumentu typ dokumentu ('vskp' nebo 'sp')
     * @param id ID dokumentu
     * @param vracetPlagiatResult jestli se ma vracet v odpovedi i PLAGIAT_RESULT
     * @return null, pokud nebyl dokument nalezen
     */
	@Override
    public DocumentPlagiatInfo selectPlagiatInfo(String typDokumentu, long id, boolean vracetPlagiatResult) {
		String sql = TYP_DOKUMENTU_VSKP.equals(typDokumentu) ? SQL_SELECT_VSKP_PLAGIAT : SQL_SELECT_SP_PLAGIAT;
        sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, vracetPlagiatResult);
		// singleResult gives null for no row and throws IncorrectResultSizeDataAccessException for
		// more than one, so the query must return at most one row per id.
		DocumentPlagiatInfo documentPlagiatInfo = DataAccessUtils.singleResult(getJdbcTemplate().query(sql, PLAGIAT_INFO_ROW_MAPPER, id));
		// The persons query runs only for a found document; for an unknown id the method returns
		// null after a single query.
		if (documentPlagiatInfo != null) {
			sql = TYP_DOKUMENTU_VSKP.equals(typDokumentu) ? SQL_SELECT_VSKP_PLAGIAT_OSOBY : SQL_SELECT_SP_PLAGIAT_OSOBY;
			documentPlagiatInfo.setOsoby(getJdbcTemplate().query(sql, PLAGIAT_INFO_OSOBA_ROW_MAPPER, id));
		}
		return documentPlagiatInfo;
	}

	@Override
    public void updatePlagiatStav(String typDokumentu, long id, int plagiatStav, String plagiatSystem) {
		String sql = TYP_DOKUMENTU_VSKP.equals(typDokumentu) ? SQL_UPDATE_VSKP_PLAGIAT_STAV : SQL_UPDATE_SP_PLAGIAT_STAV;
        // Map.of rejects null values with a NullPointerException, so plagiatSystem must not be
        // null here.
        final Map<String,Object> map = Map.of("idno", id, "plagiatStav", plagiatStav, "plagiatSystem", plagiatSystem);
		getNamedParameterJdbcTemplate().update(sql, map);
	}

	@Override
    public void updatePlagiatZkontrolovano(DocumentPlagiatResult plagiatResult, int plagiatStav) {
		// Index 8 carries the document id, bound to adipIdno or praceIdno; moving an element
		// shifts every value to the wrong column.
		Object[] parameterValues = new Object[9]; // podle parametru v konstruktorech PlagiatVskpSqlUpdate/PlagiatSpSqlUpdate
		parameterValues[0] = plagiatResult.getPlagiatDatum();
		parameterValues[1] = plagiatResult.getPlagiatPocetPodobnych();
		parameterValues[2] = plagiatResult.getPlagiatNejPodobnost();
		parameterValues[3] = plagiatStav;
		// pro blob pouzijeme SqlLobValue
        parameterValues[4] = new SqlLobValue(plagiatResult.getPlagiatResult(), ZcuOracleLobHandler.getInstance());
		parameterValues[5] = plagiatResult.getPlagiatResultMime();
		parameterValues[6] = plagiatResult.getPlagiatResultUrl();
		parameterValues[7] = plagiatResult.getPlagiatSystem();
		parameterValues[8] = plagiatResult.getId();
		// A type other than 'vskp' or 'sp', such as 'all' or null, matches neither branch, so
		// nothing is written and no exception is raised.
		if (TYP_DOKUMENTU_VSKP.equals(plagiatResult.getTypDokumentu())) {
			plagiatVskpSqlUpdate.update(parameterValues);
		} else if (TYP_DOKUMENTU_SP.equals(plagiatResult.getTypDokumentu())) {
			plagiatSpSqlUpdate.update(parameterValues);
		}
	}

	/**
	 * The select of the new id and the update run in one transaction of the STAG manager, which
	 * takes effect only when the call goes through the Spring proxy.
	 */
	@Override
	@Transactional("STAG")
    public String createSouborUniqueUrl(String typDokumentu, long idSouboru) {
		String sql = TYP_DOKUMENTU_VSKP.equals(typDokumentu) ? SQL_UPDATE_VSKP_UNIQUE_ID : SQL_UPDATE_SP_UNIQUE_ID;
		final String uniqueId = getJdbcTemplate().queryForObject(SQL_SELECT_UNIQUE_ID, String.class);
		// queryForObject already throws unless exactly one row comes back; this check adds an
		// IllegalArgumentException for a row whose value is null.
		Assert.notNull(uniqueId, "uniqueId");
		final Map<String,Object> params = Map.of("souborId", idSouboru, "uniqueId", uniqueId);
		getNamedParameterJdbcTemplate().update(sql, params);
		return uniqueId;
	}

    /**
     * update(Object[]) binds values by position, so this declaration order is the contract with
     * parameterValues; the SQL is read from the static field at construction and fixed by
     * compile().
     */
    static class PlagiatVskpSqlUpdate extends SqlUpdate {
        PlagiatVskpSqlUpdate(DataSource ds) {
            super(ds, SQL_UPDATE_VSKP_PLAGIAT);
            declareParameter(new SqlParameter("plagiatDatum", Types.TIMESTAMP));
            declareParameter(new SqlParameter("plagiatPocetPodobnych", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatNejPodobnost", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatStav", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatXMLResultInputStream", Types.BLOB));
            declareParameter(new SqlParameter("plagiatResultMime", Types.VARCHAR));
            declareParameter(new SqlParameter("plagiatResultUrl", Types.VARCHAR));
            declareParameter(new SqlParameter("plagiatSystem", Types.VARCHAR));
            declareParameter(new SqlParameter("adipIdno", Types.INTEGER));
            compile();
        }
    }

    /**
     * Same as the VSKP updater except for the SQL and the last parameter, praceIdno.
     */
    static class PlagiatSpSqlUpdate extends SqlUpdate {
        PlagiatSpSqlUpdate(DataSource ds) {
            super(ds, SQL_UPDATE_SP_PLAGIAT);
            declareParameter(new SqlParameter("plagiatDatum", Types.TIMESTAMP));
            declareParameter(new SqlParameter("plagiatPocetPodobnych", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatNejPodobnost", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatStav", Types.INTEGER));
            declareParameter(new SqlParameter("plagiatXMLResultInputStream", Types.BLOB));
            declareParameter(new SqlParameter("plagiatResultMime", Types.VARCHAR));
            declareParameter(new SqlParameter("plagiatResultUrl", Types.VARCHAR));
            declareParameter(new SqlParameter("plagiatSystem", Types.VARCHAR));
            declareParameter(new SqlParameter("praceIdno", Types.INTEGER));
            compile();
        }
    }
}
