/*
 * Stores and reads person records through a proxy named-parameter JDBC template, and inserts and
 * updates fill the SQL parameters straight from bean properties. An insert copies the generated
 * osobidno and rod_cislo values back into the bean that was passed in, so the caller sees them
 * after the call. Updates and lookups first resolve the conditional parts of their SQL templates.
 * A lookup goes through the plain template instead of the proxy when the current thread's user
 * role is EX, and it returns null when no row matches.
 */
package cz.zcu.stag.services.dao.osoba;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.services.types.osoba.WSOsobaBean;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class WSOsobaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSOsobaDAO {
	
	private static final Logger logger = Logger.getLogger(WSOsobaDAOImpl.class);
	/**
	 * Read once when the class loads, so changing the log level later does not turn these debug
	 * messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static String SQL_INSERT_OSOBA_BEAN;
	
	public static String SQL_UPDATE_OSOBA_BEAN;
	
	public static String SQL_DELETE_OSOBA_BEAN;
	
	public static String SQL_SELECT_OSOBA_BEAN;
	
	/**
	 * zapina podminenou cast dotazu SQL_UPDATE_OSOBA_BEAN
	 */
	private boolean sluzbyUpolOsobyPouzeCzv = false;
	
	@Override
	public int insertWSOsobaBean(WSOsobaBean wSOsobaBean) {

		KeyHolder keyHolder = new GeneratedKeyHolder(); 
		
		// Named parameters in the insert are filled from the bean's getters by property name, and
		// only the two listed columns are requested back as generated keys.
		int result = getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_OSOBA_BEAN,
				new BeanPropertySqlParameterSource(wSOsobaBean),
				keyHolder, new String[]{"osobidno", "rod_cislo"});

		// getKeys returns the generated values as a column map; a missing or null value leaves the
		// bean's current field unchanged.
		Number key = (Number) keyHolder.getKeys().get("osobidno");
		if(key != null)	{
			wSOsobaBean.setOsobIdno( key.longValue() );
		}
		
		 String rodCislo = (String) keyHolder.getKeys().get("rod_cislo");
		 if(rodCislo != null) {
			 wSOsobaBean.setRodCislo(rodCislo);
		 }
		
		if (isDebugEnabled){
			logger.debug("Uspesne pridano: WSOsobaBean: "+wSOsobaBean);
		}
		
		return result;
	}

	@Override
	public int updateWSOsobaBean(WSOsobaBean wSOsobaBean) {
		
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_OSOBA_BEAN, 
				new boolean[]{sluzbyUpolOsobyPouzeCzv});
		
		// Returns the number of updated rows; 0 means nothing was updated, and this method does
		// not treat that as an error.
		int result = getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(wSOsobaBean));
		
		if (isDebugEnabled){
			logger.debug("Uspesne updatovano: WSOsobaBean"+wSOsobaBean);
		}
		
		return result;
	}

	@Override
	public int deleteWSOsobaBean(long osobIdno) {
		Map<String, Object> map = new HashMap<String, Object>(2);
		// The long is boxed and stored under the name osobIdno, which is the parameter name the
		// delete SQL uses.
		map.put("osobIdno", osobIdno);
		int result = getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_OSOBA_BEAN, map);
		if (isDebugEnabled){
			logger.debug("Uspesne smazano: WSOsobaBean");
		}
		return result;
	}

	@Override
	public WSOsobaBean selectWSOsobaBean(Long osobIdno, String osCislo, String rodCislo) {
		WSOsobaBean result = null;
		try
		{
			// All three identifiers are bound even when null. The flags below switch the
			// template's conditional parts in the order osobIdno, osCislo, rodCislo, so with
			// osobIdno 42 and both strings empty only the first part is on.
			Map<String, Object> map = new HashMap<String, Object>(2);
			map.put("osobIdno", osobIdno);
			map.put("osCislo", osCislo);
			map.put("rodCislo", rodCislo);
			
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OSOBA_BEAN, 
					new boolean[]{
				osobIdno != null, 
				!HelperFunctions.isEmpty(osCislo),
				!HelperFunctions.isEmpty(rodCislo)
			});
			
			// The role is taken from the current thread; when there is no user manager or no role,
			// the proxy template is used.
			StagUserRole stagUserRole = null;
			StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
			if(stagUserManager != null) {
				stagUserRole = stagUserManager.getFromThreadLocal();
			}
			// Only the role id EX bypasses the proxy and queries through the plain named-parameter
			// template.
			if( stagUserRole != null && "EX".equals(stagUserRole.getIdRole()) ) {
				result = getNamedParameterJdbcTemplate().queryForObject(sql, map, wSOsobaBeanMapper);
			}
			else {
				// queryForObject expects exactly one row. No row is caught below and yields null,
				// while more than one row raises an exception that is not caught here.
				result = getProxyNamedParameterJdbcTemplate().queryForObject(sql,
						map, 
						wSOsobaBeanMapper);
			}
		}
		catch(EmptyResultDataAccessException ex)
		{
			// osoba nenalezena, vraci se null
		}
		
		return result;
	}
	
	/**
	 * Public and stateless, so other code can reuse it; filling the bean from the row is left to
	 * WSOsobaBean.loadFromResultSet.
	 */
	public static final RowMapper<WSOsobaBean> wSOsobaBeanMapper = new RowMapper<WSOsobaBean>() {
		public WSOsobaBean mapRow(ResultSet resultSet, int i)
				throws SQLException
		{
			return (new WSOsobaBean()).loadFromResultSet(resultSet, i);
		}
	};

	public void setSluzbyUpolOsobyPouzeCzv(boolean sluzbyUpolOsobyPouzeCzv) {
		this.sluzbyUpolOsobyPouzeCzv = sluzbyUpolOsobyPouzeCzv;
	}
}
