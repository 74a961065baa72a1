package cz.zcu.stag.dao.ts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * 
 * Telefonní seznam -- studenti
 * 
 */
public class TSStudentDAOImpl extends NamedParameterJdbcDaoSupport implements
		TSStudentDAO {

	private final static Logger logger = Logger.getLogger(TSStudentDAOImpl.class);
	private final static StudentMapper mapper = new StudentMapper();
	/**
	 * Must be assigned before hledejTSStudent runs, and its placeholders must take surname, first
	 * name and faculty in that order.
	 */
	public static String SQL_SEARCHSTUDENTS;

	private static class StudentMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			TSStudentBean tsBean = new TSStudentBean();
			// The column names must match the aliases in SQL_SEARCHSTUDENTS, which differ from the
			// staff query, for example "email" rather than "osoba_email".
			tsBean.setFullName(rs.getString("osoba"));
			tsBean.setEmail(rs.getString("email"));
			tsBean.setFakulta(rs.getString("fakulta"));
			return tsBean;
		}
	}

	/**
	 * Vrátí studenty vyhovující kritériím z filteru
	 * @param filter parametry pro vyhledávání
	 * @return kolekce s objekty se základními informacemi o nalezených studentech
	 */
	public List hledejTSStudent(TSStudentSearchFilter filter) {
		String[] parametry = null;
		
		// parametry predavane v poli:
		// prijmeni, jmeno, fakulta
		parametry = TSDAOUtils.prepareParamsForQuery(new String[] {
				filter.getPrijmeni(),
				filter.getJmeno(),
				filter.getFakulta()
		});

		// Each parameter is trimmed and '*' becomes '%' before binding, and null becomes '%'.
		return (List) getJdbcTemplate().query(SQL_SEARCHSTUDENTS, parametry, mapper);
	}
	
}
