/*
 * Looks up staff by workplace, first name, surname, e-mail and room through SQL_SEARCHSTAFF, run
 * on the inherited JdbcTemplate, and turns each row into a TSStaffBean with a shared stateless
 * mapper. SQL_SEARCHSTAFF must be assigned before hledejTSStaff runs.
 */
package cz.zcu.stag.dao.ts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class TSStaffDAOImpl extends NamedParameterJdbcDaoSupport implements
		TSStaffDAO {
	
	/**
	 * SQL dotaz pro vyhledavani zamestnancu
	 */
	public String SQL_SEARCHSTAFF;

	private static final Logger logger = Logger.getLogger(TSStaffDAOImpl.class);
	private static final TSStaffDAOImpl.StaffMapper mapper = new TSStaffDAOImpl.StaffMapper();

	@Override
	public List hledejTSStaff(TSStaffSearchFilter filter) {
		
		// The five filter values repeat three times in one order, giving 15 arguments bound by
		// position, so SQL_SEARCHSTAFF needs placeholders in exactly that count and order.
		String[] parms = TSDAOUtils.prepareParamsForQuery(new String[] {
				filter.getPracoviste(),
				filter.getJmeno(), filter.getPrijmeni(), filter.getEmail(),
				filter.getMistnost(),
				filter.getPracoviste(),
				filter.getJmeno(), filter.getPrijmeni(), filter.getEmail(),
				filter.getMistnost(),
				filter.getPracoviste(),
				filter.getJmeno(), filter.getPrijmeni(), filter.getEmail(),
				filter.getMistnost() });
		return getJdbcTemplate().query(SQL_SEARCHSTAFF, parms, mapper);
	}

	private static class StaffMapper implements RowMapper {
		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			TSStaffBean staffBean = new TSStaffBean();

			// Columns are read by name; a column absent from the query result makes getString
			// throw SQLException.
			staffBean.setFullName(resultSet.getString("osoba"));
			staffBean.setEmail(resultSet.getString("osoba_email"));
			staffBean.setPobockovaLinka(resultSet.getString("linky"));
			staffBean.setPrimaLinka(resultSet.getString("prime"));
			staffBean.setFunkce(resultSet.getString("funkce"));
			staffBean.setMistnost(resultSet.getString("mistnost"));
			staffBean.setPracoviste(resultSet.getString("pracoviste"));

			return staffBean;
		}
	}

}
