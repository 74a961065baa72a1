/*
 * Reads single system parameters of type number, text or date by calling functions of the
 * pg_cti_parametry database package in a one-row select from dual. Each method opens its own
 * connection from the injected SpringProxySessionConnector for the given user and the enabledRoles
 * roles, then binds the parameter name and reads the first column. The result set, statement and
 * connection are released in finally. A missing row gives null, and any SQLException is turned
 * into a Spring DataAccessException by SQLErrorCodeSQLExceptionTranslator, so setSpsc has to be
 * called before any read.
 */
package cz.zcu.stag.parametry_stagu;

import cz.zcu.logging.Logger;
import cz.zcu.stag.StagEjbException;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * Implementace DAO pro parametry systemu  
 */
public class ParametryStaguDAOImpl implements ParametryStaguDAO {	
	
	/**connector do stag db */
	private SpringProxySessionConnector spsc;
	
	/** logger */
    private static Logger logger = Logger.getLogger(ParametryStaguDAOImpl.class);
    
    /** role */
	private static String[] enabledRoles = 
        { "USER_COMMON", "VYUCUJICI"};
	
	/** klice vyjimek */
	private static final String EXCEPTION_CTI_PARAMETRY_CISLO = "exception.cti_parametry.cti_cislo";
	private static final String EXCEPTION_GET_CISELNY_PARAMETR = "exception.parametrySTAGu.getCiselnyParametr";
	private static final String EXCEPTION_GET_DATUM_PARAMETR = "exception.parametrySTAGu.getDatumParametr";
	private static final String EXCEPTION_GET_TEXTOVY_PARAMETR = "exception.parametrySTAGu.getTextovyParametr";
	
	public Long selectCiselnyParametr(String user,String nazev) throws StagEjbException {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;		
		Long result = null;			
	    // nvl maps a database NULL to -666, which the check below turns into null; a parameter
	    // actually stored as -666 is also returned as null.
	    String sql = "select nvl(pg_cti_parametry.CTI_CISLO(?),-666) from dual";
		try {
			conn = spsc.getConnection(user,enabledRoles);
			st = conn.prepareStatement(sql);
			st.setString(1, nazev );
			rs = st.executeQuery();		
			//hodnota -666 oznacuje NULL, v tom pripade se vraci null
			if (rs.next() && rs.getLong(1) != -666) {
				result = new Long(rs.getLong(1));
			}
		} catch (SQLException e) {				
			// translate returns an unchecked DataAccessException, which is thrown instead of
			// StagEjbException and carries the task name and SQL in its message.
			throw new SQLErrorCodeSQLExceptionTranslator().translate("selectCiselnyParametr",sql,e);					 
		} finally {		
			JdbcUtils.closeResultSet(rs);		
			JdbcUtils.closeStatement(st);
			// The connection goes back through the connector rather than being closed directly,
			// and only if getConnection returned one.
			if(conn!=null)
				spsc.closeConnection(conn);
		}
		return result;
	}
	
	public String selectTextovyParametr(String user,String nazev) throws StagEjbException {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;		
		String result = null;			
	    String sql = "select pg_cti_parametry.CTI_RETEZEC(?) from dual";
		try {
			logger.debug("getTextovyParametr - BEGIN",new Object[]{});
			conn = spsc.getConnection(user,enabledRoles);
			st = conn.prepareStatement(sql);
			st.setString(1, nazev );
			rs = st.executeQuery();			
			// A null result set is reported as StagEjbException with a message key before any row
			// is read; the finally block still releases everything.
			if (rs == null) {
				st.close();
				throw new StagEjbException(EXCEPTION_GET_TEXTOVY_PARAMETR,"getCiselnyParametr - ResultSet is NULL.");				
			}
			// Only the first row is read; with no row the result stays null.
			if (rs.next()) {
				result = rs.getString(1);
			}
			// Resources are closed here on success and again in finally; the JdbcUtils close
			// helpers catch the exceptions they meet while closing, so that second pass does not
			// throw.
			rs.close();
			st.close();
			conn.close();
			logger.debug("getTextovyParametr: END",new Object[]{});
		} catch (SQLException e) {				
			throw new SQLErrorCodeSQLExceptionTranslator().translate("selectTextovyParametr",sql,e);					 
		} finally {		
			JdbcUtils.closeResultSet(rs);		
			JdbcUtils.closeStatement(st);
			if(conn!=null)
				spsc.closeConnection(conn);
		}
		return result;
	}
	
	public Date selectDatumParametr(String user,String nazev) throws StagEjbException {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;		
		Date result = null;			
	    String sql = "select pg_cti_parametry.CTI_DATUM(?) from dual";
		try {
			logger.debug("getDatumParametr - BEGIN",new Object[]{});
			conn = spsc.getConnection(user,enabledRoles);
			st = conn.prepareStatement(sql);
			st.setString(1, nazev );
			rs = st.executeQuery();			
			if (rs == null) {
				st.close();
				throw new StagEjbException(EXCEPTION_GET_CISELNY_PARAMETR,"getDatumParametr - ResultSet is NULL.");				
			}
			if (rs.next()) {
				// rs.getDate yields java.sql.Date, a subclass of the declared java.util.Date
				// return type.
				result = rs.getDate(1);
			}
			rs.close();
			st.close();
			conn.close();
			logger.debug("getDatumParametr: END",new Object[]{});
		} catch (SQLException e) {				
			throw new SQLErrorCodeSQLExceptionTranslator().translate("selectDatumParametr",sql,e);					 
		} finally {		
			JdbcUtils.closeResultSet(rs);		
			JdbcUtils.closeStatement(st);
			if(conn!=null)
				spsc.closeConnection(conn);
		}
		return result;
	}
	
	/**
	 * @return Returns the spsc.
	 */
	public SpringProxySessionConnector getSpsc() {
		return spsc;
	}
	
	/**
	 * @param spsc The spsc to set.
	 */
	public void setSpsc(SpringProxySessionConnector spsc) {
		// Each select method asks this connector for its connection, so it has to be set before
		// the first call.
		this.spsc = spsc;
	}
	
}
