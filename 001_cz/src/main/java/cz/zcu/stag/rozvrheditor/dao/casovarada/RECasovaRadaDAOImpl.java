/*
 * Runs the query held in SQL_SELECT_CASOVE_RADY through the inherited Spring JdbcTemplate and
 * turns each result row into a new CasovaRadaItem via the shared static mapper.
 */
package cz.zcu.stag.rozvrheditor.dao.casovarada;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * DAO pro praci s casovymi radami
 * @see CasovaRadaItem
 */
public class RECasovaRadaDAOImpl extends NamedParameterJdbcDaoSupport implements
		RECasovaRadaDAO {
	/*
	 * Dotazy:
	 */
	public static String SQL_SELECT_CASOVE_RADY;

	/**
	 * {@inheritDoc }
	 */
	@Override
	public List<CasovaRadaItem> selectCasoveRady() {
		// SQL_SELECT_CASOVE_RADY must be assigned before the first call, and a DataSource must be
		// configured on this DAO; the query binds no parameters, and an empty result gives an
		// empty list.
		return getJdbcTemplate().query(SQL_SELECT_CASOVE_RADY, mapper);
	}
	
	public static final RowMapper mapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			final CasovaRadaItem item = new CasovaRadaItem();
			item.loadFromResultSet(resultSet);
			return item;
		}
		
	};
}
