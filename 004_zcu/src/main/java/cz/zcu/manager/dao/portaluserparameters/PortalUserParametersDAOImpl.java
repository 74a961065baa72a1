/*
 * Runs JDBC statements against the portal_user_parameters table through the JdbcTemplate inherited
 * from NamedParameterJdbcDaoSupport, which needs a DataSource or template configured before use.
 * Each method binds its arguments positionally to one fixed SQL string and wraps the call in debug
 * log lines. Only the read returns a value, and it maps a missing row to null. The set operation
 * calls a stored procedure instead of issuing its own statement.
 */
package cz.zcu.manager.dao.portaluserparameters;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class PortalUserParametersDAOImpl extends NamedParameterJdbcDaoSupport
		implements PortalUserParametersDAO {

	/** zvoleny parametr uzivatele na konkretnim portletu => vraci null pokud jeste neni zadane */
	private final String SQL_GET_PARAMETER	  = "SELECT parameter_value FROM portal_user_parameters WHERE username = ? AND portletname = ? AND parameter_name = ? ";
	
	/** odstarni parametr z uzivatelskych parametru */
	private final String SQL_REMOVE_PARAMETER = "DELETE FROM portal_user_parameters WHERE username = ? AND portletname = ? AND parameter_name = ? ";
	
	/** update parametru uzivatele */
	private final String SQL_UPDATE_PARAMETER = "UPDATE portal_user_parameters SET parameter_value = ? WHERE username = ? AND portletname = ? AND parameter_name = ? ";
	
	/** vlozi novy uzivateluv parametr */
	private final String SQL_INSERT_PARAMETER = "INSERT INTO portal_user_parameters (username,portletname,parameter_name,parameter_value) VALUES (?,?,?,?)";
	
	/** nastavi zvoleny parametr pomoci ulozene procedury */
	private final String SQL_SET_PARAMETER	  = "CALL PR_PORTAL_SET_USER_PARAMETER(?,?,?,?)";
	
	
	private static final Logger logger = Logger.getLogger(PortalUserParametersDAOImpl.class);
	
	public void setParameter(String username, String portletname, String parameterName, String parameterValue)
	{
		
		if (logger.isDebugEnabled()) 
		{
			logger.debug("setParameter - BEGIN");			
		}
		
		// Arguments reach the procedure in the order username, portlet, name, value. What happens
		// to an existing or missing row is decided inside the database procedure.
		getJdbcTemplate().update(
				SQL_SET_PARAMETER,
				new Object[] {
						username, portletname, parameterName, parameterValue
						});
	
		if (logger.isDebugEnabled()) 
		{
			logger.debug("setParameter - END");			
		}
	}
	
	public String getParameter(String username, String portletname, String parameterName)
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("getParameter - BEGIN");			
		}		
		
		String parameterValue = null;
		try{
		// queryForObject needs exactly one row. No row throws EmptyResultDataAccessException,
		// which is caught below and turned into null. More than one row throws a different
		// exception that is not caught here and propagates to the caller. A SQL NULL value also
		// comes back as null.
		parameterValue = (String)getJdbcTemplate().queryForObject(SQL_GET_PARAMETER,
				new Object[] {username, portletname, parameterName}, String.class);
		}catch (EmptyResultDataAccessException erdae) {
			parameterValue = null;
		}
		
		if (logger.isDebugEnabled()) 
		{
			logger.debug("getParameter - END");			
		}
					
		return parameterValue;
	}
	
	public void updateParameter(String username, String portletname, String parameterName, String parameterValue)
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("updateParameter - BEGIN");			
		}
		
		// The value is bound first because it fills the SET placeholder ahead of the three WHERE
		// placeholders. The returned row count is ignored, so updating an absent parameter changes
		// nothing and raises no error.
		getJdbcTemplate().update(
				SQL_UPDATE_PARAMETER, 
				new Object[] {
						parameterValue, username, portletname, parameterName
				});
		
		if (logger.isDebugEnabled()) 
		{
			logger.debug("updateParameter - END");			
		}
	}
	
	public void insertParameter(String username, String portletname, String parameterName, String parameterValue)
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("insertParameter - BEGIN");			
		}
		// The binding order matches the column list of the INSERT statement. Database errors such
		// as constraint violations propagate as Spring data-access exceptions.
		getJdbcTemplate().update(
				SQL_INSERT_PARAMETER,
				new Object[] {
						username, portletname, parameterName, parameterValue
				});
		
		if (logger.isDebugEnabled()) 
		{
			logger.debug("insertParameter - END");			
		}
	}
	
	public void removeParameter(String username, String portletname, String parameterName)
	{
		if (logger.isDebugEnabled()) 
		{
			logger.debug("removePalameter - BEGIN");			
		}
		
		// The affected-row count is discarded, so removing a parameter that does not exist
		// finishes without error.
		getJdbcTemplate().update(
				SQL_REMOVE_PARAMETER,
				new Object[] {
						username, portletname, parameterName
				});
		
		if (logger.isDebugEnabled()) 
		{
			logger.debug("removePalameter - END");			
		}
	}
}
