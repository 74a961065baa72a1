/*
 * Enrolls a student into a krouzek by calling the stored procedure
 * PG_PORTAL_STUDENTI.ZAPIS_KROUZEK over a proxy-session connection opened for the student's
 * osCislo and a fixed role. The procedure hands back a cursor, which BeanUtils.createTableDTO
 * converts into the returned List. Result set, statement and connection are released in finally
 * whatever the outcome, and SQL errors are rethrown as StagEjbException.
 */
package cz.zcu.stag.kpredzapis;

import cz.zcu.logging.Logger;
import cz.zcu.stag.StagEjbException;
import cz.zcu.util.database.BeanUtils;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

import org.springframework.jdbc.support.JdbcUtils;

public class KPredzapisDAOImpl implements KPredzapisDAO {

	private SpringProxySessionConnector spsc;
	
	private final static Logger logger = Logger.getLogger(KPredzapisDAOImpl.class);	
	/**
	 * Read once at class load, so a later change of the logging level does not switch this class's
	 * debug output on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private static final String EXCEPTION_PREDZAPIS_ZAPIS_KROUZEK_BY_STUDENT =  "exception.predzapis.zapisKrouzekByStudent";
	
	public List zapisKrouzekByStudent(String osCislo, String krouzek, String rok) throws StagEjbException {
		List result = null;
		Connection conn = null;
		CallableStatement cs = null;
		ResultSet rs = null;
		
		try {
			// Opened as the student in the ROLE_KROUZK_PREDZAPIS role, so the procedure runs under
			// that proxy session.
			conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_KROUZK_PREDZAPIS);
			cs = conn.prepareCall("{ call PG_PORTAL_STUDENTI.ZAPIS_KROUZEK(?, ?, ?, ?) }");

			cs.setString( 1,krouzek   );
			cs.setString( 2, osCislo  );
			cs.setString( 3, rok      );

			// Parameter 4 is an Oracle cursor out parameter; it must be registered before execute
			// so that getCursor(4) can read it afterwards.
			cs.registerOutParameter( 4, OracleTypes.CURSOR );
			cs.execute();
			if (isDebugEnabled)
				logger.debug("zapisKrouzekByStudent - EXECUTE - OK");
			
			// The cursor is read through the Oracle-specific statement interface, so the
			// connection must come from the Oracle JDBC driver.
			rs = ((OracleCallableStatement)cs).getCursor(4);
			result = BeanUtils.createTableDTO(rs);
			if (isDebugEnabled)
				if (result==null)
					logger.debug("zapisKrouzekByStudent - vysledek volani \"PG_PORTAL_KPREDZAPIS.ZAPIS_KROUZEK\" je prazdny");
				else
					logger.debug("zapisKrouzekByStudent - vysledek volani \"PG_PORTAL_KPREDZAPIS.ZAPIS_KROUZEK\" - "+result.size()+" akci zapsano/odzapsano");

		} catch (SQLException se) {
			throw new StagEjbException(se); // chyba pri volani procedury
		} finally {
			JdbcUtils.closeResultSet(rs);
			JdbcUtils.closeStatement(cs);
			// The guard skips closing when getConnection itself threw; on success the returned
			// result may still be null if createTableDTO gave null.
			if ( conn != null ) {
				this.spsc.closeConnection(conn);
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
}
