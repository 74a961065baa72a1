/*
 * Implements ReportTestDAO with Spring JDBC over SQL held in public static fields that this class
 * never assigns. Only the JSON string and the job identifier reach the database; no other part of
 * the bean is read. The row mapper the caller passes in decides how rows become
 * QueryExecutionJobSaved objects.
 */
package cz.zcu.reports.dao;

import cz.zcu.reports.beans.QueryExecutionJobSaved;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class ReportTestDAOImpl extends NamedParameterJdbcDaoSupport implements ReportTestDAO {

    public static String SQL_INSERT_QUERY_JOB_TEST;
    public static String SQL_UPDATE_QUERY_JOB_TEST;
    public static String SQL_DELETE_QUERY_JOB_TEST;
    public static String SQL_SELECT_QUERY_JOB_TESTS;
    public static String SQL_SELECT_QUERY_JOB_TEST;

	@Override
	public void insertQueryJobTest(QueryExecutionJobSaved bean, String jsonValue) {
        // The only named parameter is jsonValue. The generated RPTSIDNO key, when returned,
        // becomes the bean's job identifier, so the same bean can later be updated or deleted by
        // it.
        Map params = new HashMap();
        params.put("jsonValue", jsonValue);
        
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getNamedParameterJdbcTemplate().update(
        		SQL_INSERT_QUERY_JOB_TEST, 
                new MapSqlParameterSource(params),
                keyHolder,
                new String[]{"RPTSIDNO"});
        
        Number key = keyHolder.getKey();
        if(key != null) {
            bean.setJobIdentifier(key.longValue());
        }
	}

	@Override
	public void updateQueryJobTest(QueryExecutionJobSaved bean, String jsonValue) {
        Map params = new HashMap();
        params.put("jsonValue", jsonValue);
        // The identifier is bound under the name rtpsIdno, so the update SQL has to refer to that
        // name.
        params.put("rtpsIdno", bean.getJobIdentifier());
        
        getNamedParameterJdbcTemplate().update(
        		SQL_UPDATE_QUERY_JOB_TEST, 
                new MapSqlParameterSource(params));
	}

	@Override
	public void deleteQueryJobTest(long jobIdentifier) {
        // Positional binding: jobIdentifier fills the first placeholder of the delete SQL.
        getJdbcTemplate().update(SQL_DELETE_QUERY_JOB_TEST, jobIdentifier);
	}

	@Override
	public List<QueryExecutionJobSaved> selectAllQueryJobTests(RowMapper<QueryExecutionJobSaved> rowMapper) {
        return getJdbcTemplate().query(SQL_SELECT_QUERY_JOB_TESTS, rowMapper);
	}

	@Override
	public QueryExecutionJobSaved selectQueryJobTest(long rptsIdno, RowMapper<QueryExecutionJobSaved> rowMapper) {
        try {
            // No row yields null. More than one row still throws
            // IncorrectResultSizeDataAccessException.
            return getJdbcTemplate().queryForObject(SQL_SELECT_QUERY_JOB_TEST, rowMapper, rptsIdno);
        } catch (EmptyResultDataAccessException ex) {
            return null;
        }
	}




}
