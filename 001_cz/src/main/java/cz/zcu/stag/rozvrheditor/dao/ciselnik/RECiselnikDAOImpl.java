/*
 * Runs one of two SQL queries through the inherited Spring JdbcTemplate. Both methods share one
 * static row mapper, which fills a new CiselnikItem from each row.
 */
package cz.zcu.stag.rozvrheditor.dao.ciselnik;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikItem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * DAO pro praci s ciselnikem
 * @see CiselnikItem
 */
public class RECiselnikDAOImpl extends NamedParameterJdbcDaoSupport implements
		RECiselnikDAO {
	/*
	 * Dotazy:
	 */
	public static String SQL_SELECT_VSECHNY_ZAZNAMY;
	/**
	 * These query strings are neither final nor set in this class, so they must be assigned before
	 * any select method is called.
	 */
	public static String SQL_SELECT_ZOBRAZENE_ROKY;

	/**
	 * {@inheritDoc }
	 */
	@Override
	public List<CiselnikItem> selectVsechnyZaznamy() {
		return getJdbcTemplate().query(SQL_SELECT_VSECHNY_ZAZNAMY, mapper);
	}

	/**
	 * {@inheritDoc }
	 */
	@Override
	public List<CiselnikItem> selectZobrazeneRoky() {
		// Because this method uses the same mapper as selectVsechnyZaznamy, this query must return
		// the columns that CiselnikItem.loadFromResultSet reads.
		return getJdbcTemplate().query(SQL_SELECT_ZOBRAZENE_ROKY, mapper);
	}
	
	public static final RowMapper mapper = new RowMapper() {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			// A fresh item is built for every row, and the row index is ignored, so the list keeps
			// the query's row order.
			final CiselnikItem item = new CiselnikItem();
			item.loadFromResultSet(resultSet);
			return item;
		}
		
	};
}
