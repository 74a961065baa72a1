/*
 * Runs a caller-supplied SELECT string and returns the rows as a list built by
 * BeanUtils.createTableDTO. The query can go through either of two connection sources: the plain
 * DataSource in sods, or the proxy session connector in spsc, which opens the connection for a
 * given user and roles. Both are injected through the setters and must be set before the matching
 * select method is called. Every failure reaches the caller as StagEjbException, and the
 * statement, result set and connection are released in finally.
 */
package cz.zcu.stag.stagadmin;

import cz.zcu.logging.Logger;
import cz.zcu.stag.StagEjbException;
import cz.zcu.util.database.BeanUtils;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.support.JdbcUtils;

public class StagAdminDAOImpl implements StagAdminDAO{

    private SpringProxySessionConnector spsc;
	private DataSource sods;
	
	private static Logger logger = Logger.getLogger(StagAdminDAOImpl.class);
	
	/**
	 * Uses the plain DataSource with no user context. If sods was never set, the resulting
	 * NullPointerException is caught by the generic branch and rethrown as
	 * StagEjbException("Chyba", message).
	 */
	public List selectNormalDS(String select) throws StagEjbException{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List result = null;
		
		try{
			logger.debug("selectNormalDS - begin" , new Object[0]);
			conn = sods.getConnection();
			ps = conn.prepareStatement(select);
			
			logger.debug("selectNormalDS - execute ok" , new Object[0]);
			rs = ps.executeQuery();
			result = BeanUtils.createTableDTO(rs);
		} catch (SQLException e){
			throw new StagEjbException(e);
		} catch (Exception ex){
			throw new StagEjbException("Chyba",ex.getMessage());
		} finally{
			JdbcUtils.closeStatement(ps);
			JdbcUtils.closeResultSet(rs);
			JdbcUtils.closeConnection(conn);
		}
		logger.debug("selectNormalDS - END" , new Object[0]);
		return result;
	}
	
	/**
	 * Same flow as selectNormalDS, except that the connection comes from spsc and belongs to the
	 * given user and role set.
	 */
	public List selectProxyDS(String select,String user, String[] role) throws StagEjbException{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List result = null;
		
		try{
			conn = spsc.getConnection(user, role);
			ps = conn.prepareStatement(select);
			rs = ps.executeQuery();
			result = BeanUtils.createTableDTO(rs);
		}catch (SQLException se){
			throw new StagEjbException(se);
		} catch (Exception e){
			throw new StagEjbException("chyba", e.getMessage());
		} finally {
			JdbcUtils.closeStatement(ps);
			JdbcUtils.closeResultSet(rs);
			if(conn != null){
				// The connection goes back through the connector that created it rather than
				// through JdbcUtils. It is skipped when getConnection failed before assigning
				// conn.
				spsc.closeConnection(conn);
			}
		}
		return result;
	}

	public SpringProxySessionConnector getSpsc() {
		return spsc;
	}

	public void setSpsc(SpringProxySessionConnector spsc) {
		this.spsc = spsc;
	}

	public DataSource getSods() {
		return sods;
	}

	public void setSods(DataSource sods) {
		this.sods = sods;
	}


	
}
