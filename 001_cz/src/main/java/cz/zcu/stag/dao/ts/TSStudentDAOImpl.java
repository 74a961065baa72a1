/*
 * Searches students by surname, first name and faculty with the configured SQL_SEARCHSTUDENTS
 * query and maps each row to a TSStudentBean holding name, e-mail and faculty; the query string
 * must be set before hledejTSStudent runs.
 */
package cz.zcu.stag.dao.ts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class TSStudentDAOImpl extends NamedParameterJdbcDaoSupport implements
		TSStudentDAO {

	private static final Logger logger = Logger.getLogger(TSStudentDAOImpl.class);
	private static final TSStudentDAOImpl.StudentMapper mapper = new TSStudentDAOImpl.StudentMapper();

	/**
	 * Vyhledavani studentu
	 */
	public String SQL_SEARCHSTUDENTS;
	
	@Override
	public List hledejTSStudent(TSStudentSearchFilter filter) {

		// Arguments are bound by position, so SQL_SEARCHSTUDENTS must list its placeholders in the
		// order surname, first name, faculty.
		String[] parms = TSDAOUtils.prepareParamsForQuery(new String[] { filter.getPrijmeni(),
				filter.getJmeno(), filter.getFakulta() });

		final List tsStudents = getJdbcTemplate().query(SQL_SEARCHSTUDENTS, parms, mapper);
		return tsStudents;
	}
	
	private static class StudentMapper implements RowMapper
	{
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
		{
			
			TSStudentBean bean = new TSStudentBean();

			// The query result must contain the columns osoba, email and fakulta, read here by
			// name.
			bean.setFullName(resultSet.getString("osoba"));
			bean.setEmail(resultSet.getString("email"));
			bean.setFakulta(resultSet.getString("fakulta"));
			return bean;
			
		}
	}	
	
}
