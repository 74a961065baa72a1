/*
 * Stores SPTym rows in zs_tymy with Spring JDBC. insert takes its id from the Oracle sequence
 * SEQ_ZS_TYMY, writes it into the bean and binds the bean's properties as named parameters; update
 * and delete match rows on tym_IDNO. The two existujeTym overloads count rows for an id or a nazev
 * within one TEMA_IDNO and return true when the count is not zero.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class SPTymyDAOImpl extends NamedParameterJdbcDaoSupport implements SPTymyDAO {

    private static final Logger logger = Logger.getLogger(SPTymyDAOImpl.class);

    /**
     * Reads only the id and TEMA_IDNO columns, so nazev stays null and any statement used with it
     * must return a column named id.
     */
    public static final RowMapper mapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            SPTym bean = new SPTym();
            bean.setTym_IDNO(resultSet.getLong("id"));
            bean.setTema_IDNO(resultSet.getLong("TEMA_IDNO"));
            return bean;
        }

    };

    public long insert(SPTym bean) {
        // The id is fetched and set before the parameter source is built, so :tym_IDNO binds the
        // new value; the returned id is read straight from the package-private field.
        bean.setTym_IDNO(getJdbcTemplate().queryForObject("SELECT SEQ_ZS_TYMY.NextVal FROM Dual", Long.class));
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
        String sql =
        "INSERT INTO  zs_tymy (" +
        "\tTYM_IDNO, TEMA_IDNO, NAZEV) VALUES" +
        " (:tym_IDNO, :tema_IDNO, :nazev) ";
        logger.debug("Vkladam tym: "+bean);
        getNamedParameterJdbcTemplate().update(sql, parameterSource);
        return bean.tym_IDNO;
    }

    public void update(SPTym bean) {
        // The update count is not checked, so a tym_IDNO with no row changes nothing and raises no
        // error.
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
        String sql =
        "UPDATE zs_tymy SET " +
        "\tTEMA_IDNO\t = :tema_IDNO, NAZEV = :nazev" +
        " WHERE tym_IDNO = :tym_IDNO";
        getNamedParameterJdbcTemplate().update(sql, parameterSource);

    }

    public void delete(long id) {
        getJdbcTemplate().update("delete from zs_tymy where tym_IDNO = ?", new Object[]{new Long(id)});
        logger.debug("Smazan tym ID: "+id);

    }

    public boolean existujeTym(long TYM_IDNO, long TEMA_IDNO) {
        String sql =
        "SELECT count(*) as POCET" +
		" FROM zs_tymy" +
		" WHERE tym_IDNO = ? AND" +
		" \tTEMA_IDNO = ?";
		Map m = getJdbcTemplate().queryForMap(sql, new Object[]{new Long(TYM_IDNO), new Long(TEMA_IDNO)});
		// count(*) always returns one row; the value is compared as text because its Java type
		// depends on the driver, so 1 gives true and 0 gives false.
		return (m != null && m.get("POCET") != null && !m.get("POCET").toString().equals("0"));

    }

    public boolean existujeTym(String nazev, long TEMA_IDNO) {
        String sql =
        "SELECT count(*) as POCET" +
		" FROM zs_tymy" +
		" WHERE NAZEV = ? AND" +
		" \tTEMA_IDNO = ?";
		// With a null nazev the condition NAZEV = ? is never true in SQL, so the count is 0 and
		// the result is false.
		Map m = getJdbcTemplate().queryForMap(sql, new Object[]{nazev, new Long(TEMA_IDNO)});
		return (m != null && m.get("POCET") != null && !m.get("POCET").toString().equals("0"));

    }

}//end of class
