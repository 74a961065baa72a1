/*
 * Declares storage for saved query execution jobs kept as JSON text: insert, update, delete by
 * identifier, and reads that use a row mapper supplied by the caller.
 */
package cz.zcu.reports.dao;

import cz.zcu.reports.beans.QueryExecutionJobSaved;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public interface ReportTestDAO {

	void insertQueryJobTest(QueryExecutionJobSaved queryExecutionJobSaved, String jsonValue);

	void updateQueryJobTest(QueryExecutionJobSaved queryExecutionJobSaved, String jsonValue);
	
	void deleteQueryJobTest(long jobIdentifier);
	
	List<QueryExecutionJobSaved> selectAllQueryJobTests(RowMapper<QueryExecutionJobSaved> rowMapper);
	
	QueryExecutionJobSaved selectQueryJobTest(long rptsIdno, RowMapper<QueryExecutionJobSaved> rowMapper);
	
	
}
