/*
 * Implements the user-role data access with Spring JDBC, using SQL in public static fields set
 * from outside. Reads use the plain JdbcTemplate, with positional parameters or a row mapper.
 * Writes use the proxy named-parameter template, with values taken from a bean or a small map. Two
 * row mappers turn result rows into user and user-role beans.
 */
package cz.zcu.stag.services.dao.users;

import cz.zcu.stag.services.types.common.WSOrganizaceInfo;
import cz.zcu.stag.services.types.common.WSStagUser;
import cz.zcu.stag.services.types.common.WSStagUserForEdit;
import cz.zcu.stag.services.types.users.WSStagUserRole;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class WSStagUsersDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSStagUsersDAO {
    
    private static final Logger logger = Logger.getLogger(WSStagUsersDAOImpl.class);
                
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // SQL dotazy databaze
    public static String SQL_SELECT_UZIVATELE_ROLE;    
    /**
     * Each template must be set before the method that uses it runs.
     */
    public static String SQL_INSERT_STAG_USER;
    public static String SQL_UPDATE_STAG_USER_ACTIVATE;
    public static String SQL_UPDATE_STAG_USER_DEACTIVATE;
    public static String SQL_DELETE_STAG_USER;
    public static String SQL_SELECT_ORGANIZACE_INFO;

	@Override
	public List<WSStagUserRole> selectStagUsersRoles(
			String fakulta, String katedra,
			String idRole) {
		// Values are bound by position, so the template's three placeholders must come in faculty,
		// department, role order.
		return getJdbcTemplate().query(SQL_SELECT_UZIVATELE_ROLE, new Object[]{fakulta, katedra, idRole}, WSStagUsersDAOImpl.userRoleMapper);		
	}

	@Override
	public int insertStagUserRole(WSStagUserForEdit wsStagUser) {
		// The insert's named parameters are filled from WSStagUserForEdit properties of the same
		// names, so each :name needs a matching getter.
		int result = getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_STAG_USER, new BeanPropertySqlParameterSource(wsStagUser));
		if(isDebugEnabled) logger.debug("Uspesne pridano: WSStagUser: " + wsStagUser);
		return result;
	}

	@Override
	public int updateStagUserRoleActive(String userNameToUpdate, String activeToUpdate) {
		Map m = new HashMap(2);
		m.put("stagUserName", userNameToUpdate);
		// Only the exact string "A" picks the activating statement; any other value, null
		// included, deactivates. Both statements get the single stagUserName parameter.
		String sql = "A".equals(activeToUpdate) ? SQL_UPDATE_STAG_USER_ACTIVATE : SQL_UPDATE_STAG_USER_DEACTIVATE;
		int result = getProxyNamedParameterJdbcTemplate().update(sql, m);
		if(isDebugEnabled) logger.debug("Uspesne aktualizovan stav aktivace: WSStagUser: " + userNameToUpdate + ", active: " + activeToUpdate);
				
		return result;
	}

        @Override
	public int deleteStagUserRole(String userNameToDelete) {
            Map m = new HashMap(2);
            // The delete template's parameter is named stagUserNameToDelete, not stagUserName as
            // in the update.
            m.put("stagUserNameToDelete", userNameToDelete);
            int result = getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_STAG_USER, m);
            if(isDebugEnabled) logger.debug("Uspesne smazano: WSStagUser: " + userNameToDelete);
            return result;
	}        
        
    @Override
    public WSOrganizaceInfo selectOrganizaceInfo() {
        // queryForObject needs exactly one row and throws otherwise. BeanPropertyRowMapper fills
        // WSOrganizaceInfo properties from columns with matching names, reading underscores as
        // camel case.
        return getJdbcTemplate().queryForObject(SQL_SELECT_ORGANIZACE_INFO, 
                new BeanPropertyRowMapper<WSOrganizaceInfo>(WSOrganizaceInfo.class));        
    }        
	
	////////////////////////////////////////
    /// SPOLECNE MAPPERY PRO VYTAZENI DAT
    ///////////////////////////////////////
    
    public static final RowMapper userMapper = new RowMapper(){
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            WSStagUser bean = new WSStagUser();
            bean.setUserName(resultSet.getString("id_name"));
            bean.setRole(resultSet.getString("id_role"));
            bean.setRoleNazev(resultSet.getString("nazev_role"));
            bean.setFakulta(resultSet.getString("id_fakulta"));
            bean.setKatedra(resultSet.getString("id_katedra"));
            // getLong returns 0 for SQL NULL, so the column is first read as a string to keep a
            // missing ucitidno as null.
            bean.setUcitIdno(        
                    resultSet.getString("ucitidno") == null 
                            ? null
                            :
                    resultSet.getLong("ucitidno"));
            return bean;
        }        
    };

	public static final RowMapper userRoleMapper = new RowMapper(){
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            // Column names differ from userMapper's (fakulta, not id_fakulta; role, not
            // nazev_role), so each mapper fits only its own query.
            WSStagUserRole bean = new WSStagUserRole();
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setKatedra(resultSet.getString("katedra"));                        
            bean.setIdRole(resultSet.getString("id_role"));
            bean.setNazevRole(resultSet.getString("role"));
            // Read with getLong directly, so a NULL ucitidno arrives as 0 here, unlike in
            // userMapper.
            bean.setUcitIdno(resultSet.getLong("ucitidno"));
            bean.setStagUserName(resultSet.getString("stag_username"));
            bean.setOsoba(resultSet.getString("prirazena_osoba"));
            bean.setEvaluacniRole(resultSet.getString("evaluacni_role"));            
            return bean;
        }        
    };
        
}
