/*
 * Runs two fixed queries through Spring's JdbcTemplate, each taking its SQL from a public static
 * field, and turns every row into a CiselnikItem through one shared row mapper.
 */
package cz.zcu.stag.planeditor.dao.ciselnik;

import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikItem;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class CiselnikDAOImpl extends NamedParameterJdbcDaoSupport implements CiselnikDAO {
	/**
	 * These fields are not assigned here; each must hold its SQL text before the matching select
	 * method is called.
	 */
	public static String SQL_SELECT_VSECHNY_ZAZNAMY;
	public static String SQL_SELECT_ZOBRAZENE_ROKY;
	
	@Override
	public List<CiselnikItem> selectVsechnyZaznamy() {		
		return this.getJdbcTemplate().query(SQL_SELECT_VSECHNY_ZAZNAMY, mapper);
	}
	
	@Override
	public List<CiselnikItem> selectZobrazeneRoky() {	
		return this.getJdbcTemplate().query(SQL_SELECT_ZOBRAZENE_ROKY, mapper);
	}
	
	/**
	 * The mapper keeps no state, so a single static instance serves both queries; each new item
	 * fills itself from the current row.
	 */
	public static final RowMapper mapper =
		new RowMapper() {
	    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
	      CiselnikItem item = new CiselnikItem();
	      item.loadFromResultSet(rs);
	      return item;
	    }
	  };
}
