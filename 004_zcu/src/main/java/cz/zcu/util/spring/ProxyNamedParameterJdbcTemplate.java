/*
 * Adds to Spring's named-parameter JDBC template overloads of its execute, query, queryFor and
 * update methods that also take a login and a group array. Each SqlParameterSource form parses the
 * named SQL into a PreparedStatementCreator through the inherited getPreparedStatementCreator. It
 * then passes that creator, with the login and groups, to the wrapped ProxyJdbcTemplate. Each Map
 * form wraps the map in a MapSqlParameterSource and delegates to its SqlParameterSource twin. The
 * convenience methods pick a row mapper and reduce the results here, so only the proxy template's
 * execute, query and update are ever reached.
 */
package cz.zcu.util.spring;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.SqlRowSetResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.rowset.SqlRowSet;

public class ProxyNamedParameterJdbcTemplate
        extends NamedParameterJdbcTemplate {

    /**
     * The proxy template becomes the inherited JDBC operations object; getProxyJdbcTemplate relies
     * on it being of this type.
     */
    public ProxyNamedParameterJdbcTemplate(ProxyJdbcTemplate classicJdbcTemplate) {
        super(classicJdbcTemplate);
    }

    /**
     * Returns the template given to the constructor, cast back to its proxy type so that the
     * login-aware overloads can be reached.
     */
    public ProxyJdbcTemplate getProxyJdbcTemplate() {
        return (ProxyJdbcTemplate)getJdbcOperations();
    }

    /**
     * Binds the parameter source into a statement creator, then lets the proxy template run the
     * callback under the login and groups; the result is whatever the callback returns.
     */
    public Object execute(
        String sql, SqlParameterSource paramSource, PreparedStatementCallback action,
        String login, String[] groups)
            throws DataAccessException {
        return getProxyJdbcTemplate().execute(
                getPreparedStatementCreator(sql, paramSource), action, login, groups);
    }

    /**
     * Map keys are the parameter names used in the SQL, e.g. a map {id=5} fills :id.
     */
    public Object execute(
        String sql, Map paramMap, PreparedStatementCallback action,
        String login, String[] groups)
            throws DataAccessException {
        return execute(sql, new MapSqlParameterSource(paramMap), action, login, groups);
    }

    /**
     * The extractor receives the whole ResultSet, and its return value is passed back unchanged.
     */
    public Object query(
            String sql, SqlParameterSource paramSource, ResultSetExtractor rse,
            String login, String[] groups)
            throws DataAccessException {
        return getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, paramSource), rse, login, groups);
    }

    public Object query(String sql, Map paramMap, ResultSetExtractor rse, String login, String[] groups)
                    throws DataAccessException {
            return query(sql, new MapSqlParameterSource(paramMap), rse, login, groups);
    }

    /**
     * The handler processes each row itself, so nothing is returned.
     */
    public void query(String sql, SqlParameterSource paramSource, RowCallbackHandler rch, String login, String[] groups)
            throws DataAccessException {
        getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, paramSource), rch, login, groups);
    }

    public void query(String sql, Map paramMap, RowCallbackHandler rch, String login, String[] groups)
                        throws DataAccessException {
            query(sql, new MapSqlParameterSource(paramMap), rch, login, groups);
        }

    /**
     * Returns one mapped object per row, in result-set order.
     */
    public List query(
            String sql, SqlParameterSource paramSource, RowMapper rowMapper,
            String login, String[] groups)
            throws DataAccessException {
        return getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, paramSource), rowMapper, login, groups);
    }

    public List query(String sql, Map paramMap, RowMapper rowMapper, String login, String[] groups)
                        throws DataAccessException {
            return query(sql, new MapSqlParameterSource(paramMap), rowMapper, login, groups);
    }

    public Object queryForObject(
            String sql, SqlParameterSource paramSource, RowMapper rowMapper,
            String login, String[] groups)
            throws DataAccessException {
        List results = getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, paramSource), rowMapper, login, groups);
        // requiredSingleResult throws unless the list has exactly one element, so zero rows and
        // two rows both fail; a single null element is returned as null.
        return DataAccessUtils.requiredSingleResult(results);
    }

    public Object queryForObject(String sql, Map paramMap, RowMapper rowMapper, String login, String[] groups)
                throws DataAccessException {
        return queryForObject(sql, new MapSqlParameterSource(paramMap), rowMapper, login, groups);
    }

    public Object queryForObject(
            String sql, SqlParameterSource paramSource, Class requiredType,
            String login, String[] groups)
            throws DataAccessException {
        // SingleColumnRowMapper converts the one column of the row to requiredType; a row with
        // more than one column fails.
        return queryForObject(sql, paramSource,
                new SingleColumnRowMapper(requiredType), login, groups);
    }

    public Object queryForObject(String sql, Map paramMap, Class requiredType, String login, String[] groups)
            throws DataAccessException {
        return queryForObject(sql, paramMap, new SingleColumnRowMapper(requiredType), login, groups);
    }

    public Map queryForMap(String sql, SqlParameterSource paramSource, String login, String[] groups)
            throws DataAccessException {
        // ColumnMapRowMapper turns the single row into a map keyed by column name; zero rows or
        // several rows throw as in queryForObject.
        return (Map) queryForObject(sql, paramSource, new ColumnMapRowMapper(), login, groups);
    }

    public Map queryForMap(String sql, Map paramMap, String login, String[] groups)
                throws DataAccessException {
        return (Map) queryForObject(sql, paramMap, new ColumnMapRowMapper(), login, groups);
    }

    public long queryForLong(String sql, SqlParameterSource paramSource, String login, String[] groups)
            throws DataAccessException {
        Number number = (Number) queryForObject(sql, paramSource, Number.class, login, groups);
        // A SQL NULL in the single cell maps to 0: SELECT MAX(id) over an empty table gives one
        // NULL row and so returns 0, while a query with no rows at all throws.
        return (number != null ? number.longValue() : 0);
    }

    public long queryForLong(String sql, Map paramMap, String login, String[] groups)
                    throws DataAccessException {
            return queryForLong(sql, new MapSqlParameterSource(paramMap), login, groups);
    }

    public int queryForInt(String sql, SqlParameterSource paramSource, String login, String[] groups)
            throws DataAccessException {
        Number number = (Number) queryForObject(sql, paramSource, Number.class, login, groups);
        // Same path as queryForLong but narrowed with intValue, so a value above Integer.MAX_VALUE
        // wraps, e.g. 2147483648 becomes -2147483648.
        return (number != null ? number.intValue() : 0);
    }

    public int queryForInt(String sql, Map paramMap, String login, String[] groups)
                    throws DataAccessException {
            return queryForInt(sql, new MapSqlParameterSource(paramMap), login, groups);
    }

    public List queryForList(
            String sql, SqlParameterSource paramSource, Class elementType,
            String login, String[] groups) throws DataAccessException {
        // Each row's single column becomes one element of elementType; no rows give an empty list.
        return query(sql, paramSource, new SingleColumnRowMapper(elementType), login, groups);
    }

    public List queryForList(String sql, Map paramMap, Class elementType, String login, String[] groups)
                    throws DataAccessException {
            return queryForList(sql, new MapSqlParameterSource(paramMap), elementType, login, groups);
    }

    public List queryForList(String sql, SqlParameterSource paramSource, String login, String[] groups)
                throws DataAccessException {
        // Each row becomes a map keyed by column name; the list is empty when no rows match.
        return query(sql, paramSource, new ColumnMapRowMapper(), login, groups);
    }

    public List queryForList(String sql, Map paramMap, String login, String[] groups)
                        throws DataAccessException {
                return queryForList(sql, new MapSqlParameterSource(paramMap), login, groups);
        }

    public SqlRowSet queryForRowSet(String sql, SqlParameterSource paramSource, String login, String[] groups)
            throws DataAccessException {
        // SqlRowSetResultSetExtractor copies the results into a disconnected row set, which can be
        // read after the statement and connection are released.
        return (SqlRowSet) getProxyJdbcTemplate().query(
            getPreparedStatementCreator(sql, paramSource), new SqlRowSetResultSetExtractor(), login, groups);
    }

    public SqlRowSet queryForRowSet(String sql, Map paramMap, String login, String[] groups)
                    throws DataAccessException {
                return queryForRowSet(sql, new MapSqlParameterSource(paramMap), login, groups);
    }

    public int update(String sql, SqlParameterSource paramSource, String login, String[] groups)
            throws DataAccessException {
        // Returns the affected-row count reported by the proxy template's update.
        return getProxyJdbcTemplate().update(getPreparedStatementCreator(sql, paramSource), login, groups);
    }

    public int update(String sql, Map paramMap, String login, String[] groups)
                    throws DataAccessException {
            return update(sql, new MapSqlParameterSource(paramMap), login, groups);
    }
}
