/*
 * Reads, inserts, updates and deletes a teacher's personal-data record through the proxy
 * named-parameter template of its base class. Select and delete bind a map of named values, while
 * insert and update bind the bean's properties by name through BeanPropertySqlParameterSource.
 * Insert writes the generated ucitidno key back into the caller's bean. Delete picks its SQL
 * variant by whether a teacher id was given. The SQL texts are public static fields that are set
 * from outside the class.
 */
package cz.zcu.stag.services.dao.ucitel;

import cz.zcu.logging.Logger;
import cz.zcu.stag.services.types.common.WSUcitelOsobniUdajeBean;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class WSUcitel2DAOImpl extends ProxyNamedParameterJdbcDaoSupport
		implements WSUcitel2DAO {

	private static final Logger logger = Logger.getLogger(WSUcitel2DAOImpl.class);
	/**
	 * This is read once when the class loads, so later changes to the logger level do not switch
	 * the debug output here on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static String SQL_SELECT_UCITEL_OSOBNI_UDAJE;

	public static String SQL_INSERT_UCITEL_OSOBNI_UDAJE;

	public static String SQL_UPDATE_UCITEL_OSOBNI_UDAJE;

	public static String SQL_DELETE_UCITEL_OSOBNI_UDAJE;

	@Override
	public WSUcitelOsobniUdajeBean selectUcitelOsobniUdaje(long ucitidno) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("ucitIdno", ucitidno);

		// No exception is caught here, so an empty result is not turned into null as it is in
		// WSUcitelDAOImpl. Whatever the template throws reaches the caller.
		return getProxyNamedParameterJdbcTemplate().queryForObject(
				SQL_SELECT_UCITEL_OSOBNI_UDAJE, param,
				ucitelOsobniUdajeMapper);
	}

	@Override
	public int insertUcitelOsobniUdaje(
			final WSUcitelOsobniUdajeBean ucitelOsobniUdajeBean) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// The last argument names ucitidno as the key column to return, and that is the name the
		// map lookup below reads.
		int result = getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_UCITEL_OSOBNI_UDAJE,
				new BeanPropertySqlParameterSource(ucitelOsobniUdajeBean),
				keyHolder,
				new String[] { "ucitidno" });

		// If no value comes back under that name, the bean keeps whatever id it already had. The
		// returned count comes from update either way.
		Number key = (Number) keyHolder.getKeys().get("ucitidno");
		if (key!=null) {
			ucitelOsobniUdajeBean.setUcitIdno(key.longValue());								 
		} 
		
		if(isDebugEnabled) {
			logger.debug("Uspesne pridano: WSUcitelOsobniUdajeBean: " + ucitelOsobniUdajeBean);
		}
		
		 return result;
	}

	
	@Override
	public int updateUcitelOsobniUdaje(
			WSUcitelOsobniUdajeBean ucitelOsobniUdajeBean) {
		int result = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_UCITEL_OSOBNI_UDAJE,
				new BeanPropertySqlParameterSource(ucitelOsobniUdajeBean));
		
		if(isDebugEnabled) {
			logger.debug("Uspesne updatovano: WSUcitelOsobniUdajeBean" + ucitelOsobniUdajeBean);
		}
		
		return result;
	}

	@Override
	public int deleteUcitelOsobniUdaje(Long ucitIdnoForDelete,
			String rodCisloForDelete) {
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("ucitIdnoForDelete", ucitIdnoForDelete);
		param.put("rodCisloForDelete", rodCisloForDelete);

		// The only flag is true when no teacher id is given, so (null, rodCislo) yields {true}.
		// Both values are bound regardless, null included.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_UCITEL_OSOBNI_UDAJE, 
				new boolean[] {ucitIdnoForDelete == null});
		return getProxyNamedParameterJdbcTemplate().update(sql, param);
	}

	private static RowMapper<WSUcitelOsobniUdajeBean> ucitelOsobniUdajeMapper = new RowMapper<WSUcitelOsobniUdajeBean>() {

		@Override
		public WSUcitelOsobniUdajeBean mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// Reading the columns is left to the bean's own loadFromResultSet. The mapper holds no
			// state, so one static instance serves all calls.
			return new WSUcitelOsobniUdajeBean().loadFromResultSet(rs);
		}
	};

}
