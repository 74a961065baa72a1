/*
 * Runs the staff phone-book search: hledejTSStaff turns a filter into a positional parameter
 * array, cleans it through TSDAOUtils and runs the statement in SQL_SEARCHSTAFF on the JDBC
 * template, mapping each row to a TSStaffBean.
 */
package cz.zcu.stag.dao.ts;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * 
 * Služby pro Telefonní seznam - Staff
 * 
 */
public class TSStaffDAOImpl extends NamedParameterJdbcDaoSupport implements
		TSStaffDAO {

	/**
	 * The only source of the query text, so it has to hold the statement before hledejTSStaff
	 * runs.
	 */
	public static String SQL_SEARCHSTAFF;

	private final static Logger logger = Logger.getLogger(TSStaffDAOImpl.class);
	private final static StaffMapper mapper = new StaffMapper();

	private static class StaffMapper implements RowMapper {
		public Object mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			TSStaffBean tsBean = new TSStaffBean();
			// Columns are read by name, so the query must return osoba, osoba_email, linky, prime,
			// funkce, mistnost and pracoviste.
			tsBean.setFullName(rs.getString("osoba"));
			tsBean.setEmail(rs.getString("osoba_email"));
			tsBean.setPobockovaLinka(rs.getString("linky"));
			tsBean.setPrimaLinka(rs.getString("prime"));
			tsBean.setFunkce(rs.getString("funkce"));
			tsBean.setMistnost(rs.getString("mistnost"));
			tsBean.setPracoviste(rs.getString("pracoviste"));
			return tsBean;
		}
	}

	/**
	 * Vrátí osoby vyhovující kritériím z filteru
	 * @param filter parametry pro vyhledávání
	 * @return kolekce s objekty se základními informacemi o nalezených osobách
	 */
	public List hledejTSStaff(TSStaffSearchFilter filter) {
		String[] parametry = null;

		// parametry predavane v poli: trikrat pracoviste, jmeno, prijmeni, email, mistnost
		parametry = TSDAOUtils.prepareParamsForQuery(new String[] {
				filter.getPracoviste(),
				filter.getJmeno(),
				filter.getPrijmeni(),
				filter.getEmail(),
				filter.getMistnost(),
				filter.getPracoviste(),
				filter.getJmeno(),
				filter.getPrijmeni(),
				filter.getEmail(),
				filter.getMistnost(),
				filter.getPracoviste(),
				filter.getJmeno(),
				filter.getPrijmeni(),
				filter.getEmail(),
				filter.getMistnost()
		});
		
		// Binding is positional: the group pracoviste, jmeno, prijmeni, email, mistnost is
		// repeated three times to fill fifteen placeholders. Each value is trimmed with * turned
		// into %, so "Nov*" becomes "Nov%".
		return (List) getJdbcTemplate().query(SQL_SEARCHSTAFF, parametry,
				mapper);
	}

}
