/*
 * Calls the stored procedure PG_PORTAL_ALL.info_page with a file name, using a connection obtained
 * for the caller's osCislo under a file-reading role, and returns the link and CLOB content it
 * outputs as a map. The connector must be injected through setSpsc before selectFile is called,
 * and each connection taken from it is handed back to it in the finally block.
 */
package cz.zcu.stag.file;

import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.rowset.serial.SerialClob;

import oracle.jdbc.OracleCallableStatement;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.JdbcUtils;

public class FileDAOImpl implements FileDAO {
	
	private SpringProxySessionConnector spsc;
	private static final Logger logger = Logger.getLogger(FileDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private static final String EXCEPTION_FILE = "EXCEPTION_FILE";
	
	public Map selectFile(String osCislo, String file) throws StagEjbException {
		String link;
		Clob buff;
		Connection conn = null;
		Map result = null;
		link = null;
		buff = null;
		CallableStatement cs = null;
		try {
			conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_NACTENI_SOUBORU);
			cs = conn.prepareCall("{ call PG_PORTAL_ALL.info_page(?, ?, ?) }");
			cs.setString(1, file);
			// Out parameter 2 is registered as VARCHAR, read back as the link.
			cs.registerOutParameter(2, Types.VARCHAR);
			// Out parameter 3 is registered as CLOB, read back as the content.
			cs.registerOutParameter(3, Types.CLOB);
			cs.execute();
			link = ((OracleCallableStatement) cs).getString(2);
			Clob dbClob = ((OracleCallableStatement) cs).getClob(3);
			// The CLOB is copied into a SerialClob so that the content can still be read after the
			// statement and connection are closed below.
			buff = dbClob != null ? new SerialClob(dbClob) : null;
			// When both outputs are null the method returns null rather than an empty map.
			// Otherwise only the non-null values are present, under the keys link and buff.
			if (link != null || buff != null) {
				result = new HashMap();
				if (link != null)
					result.put("link", link);
				if (buff != null)
					result.put("buff", buff);
			}

		} catch (SQLException se) {
			// Codes that isDatabaseError accepts are logged at error level and all others only as
			// a debug message. In both cases the SQLException is wrapped and rethrown.
			if (StagEjbException.isDatabaseError(se.getErrorCode()))
				logger.error(se, se);
			else if (isDebugEnabled)
				logger.debug(se.getMessage());
			throw new StagEjbException(se);

		} catch (Exception e) {

			logger.error(e, e);
			throw new StagEjbException("EXCEPTION_FILE", e.getMessage());

		} finally {
			// The statement is closed first, and the connection is returned only if it was
			// obtained, so a failure in getConnection skips that step.
			JdbcUtils.closeStatement(cs);
			if (conn != null) {
				spsc.closeConnection(conn);
			}
		}
		return result;
	}

	public SpringProxySessionConnector getSpsc() {
		return this.spsc;
	}

	public void setSpsc(SpringProxySessionConnector spsc) {
		this.spsc = spsc;
	}

}
