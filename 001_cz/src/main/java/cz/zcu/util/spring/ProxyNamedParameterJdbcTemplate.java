/*
 * Runs named-parameter SQL through a proxy JDBC template that also takes a login and a role array
 * on every call. Each method first turns the SQL and its named parameters into a
 * PreparedStatementCreator using the inherited Spring parsing, or a
 * PreparedStatementCreatorFactory for key-returning updates. It then hands that creator, together
 * with login and roles, to the matching ProxyJdbcTemplate method. Overloads taking a Map wrap it
 * in a MapSqlParameterSource and delegate to the SqlParameterSource variant. Convenience queries
 * (single object, map, number, list, row set) are built on the generic query methods by choosing a
 * row mapper or extractor.
 */
package cz.zcu.util.spring;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.SqlRowSetResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterUtils;
import org.springframework.jdbc.core.namedparam.ParsedSql;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * Vychazi z <code>NamedParameterJdbcTemplate</code>, prida parametry potrebne k provedeni proxy volani.
 * Proxy volani se provadi prostrednictvim <code>ProxyJdbcTemplate</code>.
 *
 */
public class ProxyNamedParameterJdbcTemplate extends NamedParameterJdbcTemplate {

    /**
     * The proxy template becomes the parent's JdbcOperations, which is what lets
     * getProxyJdbcTemplate cast it back later.
     */
    public ProxyNamedParameterJdbcTemplate(ProxyJdbcTemplate proxyJdbcTemplate) {
        super(proxyJdbcTemplate);
    }

    /**
     * The cast holds only because the constructor is the sole place the operations object is
     * supplied, so it is always a ProxyJdbcTemplate.
     */
    public ProxyJdbcTemplate getProxyJdbcTemplate() {
        return (ProxyJdbcTemplate) getJdbcOperations();
    }

    /**
     * The inherited getPreparedStatementCreator replaces each named parameter with a placeholder
     * and binds the values from the source in placeholder order, so the callback receives a ready
     * statement.
     */
    public Object execute(String sql, SqlParameterSource sqlParameterSource, PreparedStatementCallback preparedStatementCallback, String login, String[] roles) throws DataAccessException {
        return getProxyJdbcTemplate().execute(getPreparedStatementCreator(sql, sqlParameterSource), preparedStatementCallback, login, roles);
    }

    public Object execute(String sql, Map map, PreparedStatementCallback preparedStatementCallback, String login, String[] roles) throws DataAccessException {
        return execute(sql, new MapSqlParameterSource(map), preparedStatementCallback, login, roles);
    }

    /**
     * The extractor sees the whole result set, and whatever it returns is passed back unchanged.
     */
    public Object query(String sql, SqlParameterSource sqlParameterSource, ResultSetExtractor resultSetExtractor, String login, String[] roles) throws DataAccessException {
        return getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, sqlParameterSource), resultSetExtractor, login, roles);
    }

    public Object query(String sql, Map map, ResultSetExtractor resultSetExtractor, String login, String[] roles) throws DataAccessException {
        return query(sql, new MapSqlParameterSource(map), resultSetExtractor, login, roles);
    }

    /**
     * The handler is invoked per row and nothing is returned, so any result must be gathered
     * inside the handler.
     */
    public void query(String sql, SqlParameterSource sqlParameterSource, RowCallbackHandler rowCallbackHandler, String login, String[] roles) throws DataAccessException {
        getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, sqlParameterSource), rowCallbackHandler, login, roles);
    }

    public void query(String sql, Map map, RowCallbackHandler rowCallbackHandler, String login, String[] roles) throws DataAccessException {
        query(sql, new MapSqlParameterSource(map), rowCallbackHandler, login, roles);
    }

    /**
     * The mapper is applied to every row, giving a list in result-set order, which is empty when
     * no rows match.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String sql, SqlParameterSource sqlParameterSource, RowMapper<T> rowMapper, String login, String[] roles) throws DataAccessException {
        return getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, sqlParameterSource), rowMapper, login, roles);
    }

    public <T> List<T> query(String sql, Map map, RowMapper<T> rowMapper, String login, String[] roles) throws DataAccessException {
        return query(sql, new MapSqlParameterSource(map), rowMapper, login, roles);
    }

    @SuppressWarnings("unchecked")
    public <T> T queryForObject(String sql, SqlParameterSource sqlParameterSource, RowMapper<T> rowMapper, String login, String[] roles) throws DataAccessException {
        // All matching rows are mapped before the size check, so a query returning many rows does
        // full mapping work before failing.
        List<T> results = getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, sqlParameterSource), rowMapper, login, roles);
        // Spring throws a result-size exception unless the list holds exactly one element, e.g.
        // zero rows or two rows both fail.
        return DataAccessUtils.requiredSingleResult(results);
    }

    public <T> T queryForObject(String sql, Map map, RowMapper<T> rowMapper, String login, String[] roles) throws DataAccessException {
        return queryForObject(sql, new MapSqlParameterSource(map), rowMapper, login, roles);
    }

    /**
     * SingleColumnRowMapper expects exactly one column and converts it to the requested type, so a
     * two-column select fails even if only one row matches.
     */
    public <T> T queryForObject(String sql, SqlParameterSource paramSource, Class<T> requiredType, String login, String[] roles) throws DataAccessException {
        return (T) queryForObject(sql, paramSource, new SingleColumnRowMapper(requiredType), login, roles);
    }

    public <T> T queryForObject(String sql, Map paramMap, Class<T> requiredType, String login, String[] roles) throws DataAccessException {
        return (T) queryForObject(sql, paramMap, new SingleColumnRowMapper(requiredType), login, roles);
    }

    /**
     * ColumnMapRowMapper turns the single row into a map keyed by column label, and the single-row
     * rule of queryForObject still applies.
     */
    public Map queryForMap(String sql, SqlParameterSource paramSource, String login, String[] roles) throws DataAccessException {
        return (Map) queryForObject(sql, paramSource, new ColumnMapRowMapper(), login, roles);
    }

    public Map queryForMap(String sql, Map paramMap, String login, String[] roles) throws DataAccessException {
        return queryForObject(sql, paramMap, new ColumnMapRowMapper(), login, roles);
    }

    public long queryForLong(String sql, SqlParameterSource paramSource, String login, String[] roles) throws DataAccessException {
        Number number = queryForObject(sql, paramSource, Number.class, login, roles);
        // A single row holding SQL NULL maps to 0, e.g. SELECT MAX(id) over an empty table gives 0
        // instead of null, so 0 cannot be told apart from NULL.
        return (number != null ? number.longValue() : 0);
    }

    public long queryForLong(String sql, Map paramMap, String login, String[] roles) throws DataAccessException {
        return queryForLong(sql, new MapSqlParameterSource(paramMap), login, roles);
    }

    public int queryForInt(String sql, SqlParameterSource paramSource, String login, String[] roles) throws DataAccessException {
        Number number = queryForObject(sql, paramSource, Number.class, login, roles);
        // intValue narrows the number, so a count or sum beyond the int range is silently
        // truncated instead of raising an error.
        return (number != null ? number.intValue() : 0);
    }

    public int queryForInt(String sql, Map paramMap, String login, String[] roles) throws DataAccessException {
        return queryForInt(sql, new MapSqlParameterSource(paramMap), login, roles);
    }

    /**
     * Unlike queryForObject, any number of rows is accepted, each reduced to its single column
     * converted to elementType.
     */
    public List queryForList(String sql, SqlParameterSource paramSource, Class elementType, String login, String[] roles) throws DataAccessException {
        return query(sql, paramSource, new SingleColumnRowMapper(elementType), login, roles);
    }

    public List queryForList(String sql, Map paramMap, Class elementType, String login, String[] roles) throws DataAccessException {
        return queryForList(sql, new MapSqlParameterSource(paramMap), elementType, login, roles);
    }

    /**
     * Each row becomes a column-label map, and an empty result gives an empty list, not an
     * exception.
     */
    public List queryForList(String sql, SqlParameterSource paramSource, String login, String[] roles) throws DataAccessException {
        return query(sql, paramSource, new ColumnMapRowMapper(), login, roles);
    }

    public List queryForList(String sql, Map paramMap, String login, String[] roles) throws DataAccessException {
        return queryForList(sql, new MapSqlParameterSource(paramMap), login, roles);
    }

    /**
     * The extractor copies the result into a row set that can be read after the statement and
     * connection are released.
     */
    public SqlRowSet queryForRowSet(String sql, SqlParameterSource paramSource, String login, String[] roles) throws DataAccessException {
        return getProxyJdbcTemplate().query(getPreparedStatementCreator(sql, paramSource), new SqlRowSetResultSetExtractor(), login, roles);
    }

    public SqlRowSet queryForRowSet(String sql, Map paramMap, String login, String[] roles) throws DataAccessException {
        return queryForRowSet(sql, new MapSqlParameterSource(paramMap), login, roles);
    }

    /**
     * Returns the affected-row count reported by the proxy template.
     */
    public int update(String sql, SqlParameterSource paramSource, String login, String[] roles) throws DataAccessException {
        return getProxyJdbcTemplate().update(getPreparedStatementCreator(sql, paramSource), login, roles);
    }

    public int update(String sql, Map paramMap, String login, String[] roles) throws DataAccessException {
        return update(sql, new MapSqlParameterSource(paramMap), login, roles);
    }

    /**
     * Passing null key columns makes the full overload ask the driver for generated keys in
     * general.
     */
    public int update(String sql, SqlParameterSource paramSource, KeyHolder generatedKeyHolder, String login, String[] roles) throws DataAccessException {
        return update(sql, paramSource, generatedKeyHolder, null, login, roles);
    }

    public int update(String sql, SqlParameterSource paramSource, KeyHolder generatedKeyHolder, String[] keyColumnNames, String login, String[] roles) throws DataAccessException {
        // getParsedSql may return a cached parse, so repeated identical SQL is not tokenized
        // again.
        ParsedSql parsedSql = getParsedSql(sql);
        // Named parameters become positional placeholders, e.g. "VALUES (:a, :b)" becomes "VALUES
        // (?, ?)"; collection values expand to one placeholder per element.
        String sqlToUse = NamedParameterUtils.substituteNamedParameters(parsedSql, paramSource);
        // The value array is built from the same parse, so its order matches the placeholders
        // produced just above; building it from different SQL would misalign the bindings.
        Object[] params = NamedParameterUtils.buildValueArray(parsedSql, paramSource, null);
        // Declared parameters carry any SQL types the source defines, and the factory pairs them
        // positionally with the values.
        List<SqlParameter> declaredParameters = NamedParameterUtils.buildSqlParameterList(parsedSql, paramSource);
        PreparedStatementCreatorFactory pscf = new PreparedStatementCreatorFactory(sqlToUse, declaredParameters);
        // Named key columns restrict which generated values the driver returns. Otherwise the
        // driver chooses which keys to report.
        if (keyColumnNames != null) {
            pscf.setGeneratedKeysColumnNames(keyColumnNames);
        } else {
            pscf.setReturnGeneratedKeys(true);
        }
        // The proxy template fills generatedKeyHolder from the statement's generated keys and
        // returns the update count.
        return getProxyJdbcTemplate().update(
                pscf.newPreparedStatementCreator(params), generatedKeyHolder, login, roles);
    }
}
