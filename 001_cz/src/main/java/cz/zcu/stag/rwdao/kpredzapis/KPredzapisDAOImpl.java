/*
 * Runs one stored-procedure call that enrols a student into a krouzek and returns the procedure's
 * out cursor as a list built by BeanUtils.createTableDTO. The call uses a proxy connection opened
 * for the student in the role looked up for "ST". Any SQLException is translated by DAOUtils, and
 * the result set, statement and connection are closed in finally in that order.
 */
package cz.zcu.stag.rwdao.kpredzapis;

import cz.zcu.logging.Logger;
import cz.zcu.util.database.BeanUtils;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

import org.springframework.jdbc.support.JdbcUtils;

public class KPredzapisDAOImpl extends ProxyJdbcDaoSupport implements KPredzapisDAO {

	public static final String ZAPIS_KROUZEK = "{ call PG_PORTAL_STUDENTI.ZAPIS_KROUZEK(?, ?, ?, ?) }";
	
	private static final Logger logger = Logger.getLogger(KPredzapisDAOImpl.class);
	/**
	 * Read once when the class loads, so a log level changed at runtime does not switch the debug
	 * messages on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private static final String EXCEPTION_PREDZAPIS_ZAPIS_KROUZEK_BY_STUDENT = "exception.predzapis.zapisKrouzekByStudent";
	
	/**
	 * Zapise studenta do krouzku pro zadany rok predzapisu
	 * 
	 */
	@Override
	public List zapisKrouzekByStudent(String studentid, String krouzek, String rok_predzapisu) { 
				
		List    result = null;	
		Connection     conn = null;
		ResultSet        rs = null;
		CallableStatement cs = null;
		
		try {
			
			conn = getProxyConnection(studentid, ProxyConstants.zkratkaNaNazevRole("ST"));
			
			cs   = conn.prepareCall(ZAPIS_KROUZEK);
			cs.setQueryTimeout(30);
			cs.setString(1, krouzek);
			cs.setString(2, studentid);
			cs.setString(3, rok_predzapisu);
			// Parameter 4 is an out cursor; it must be registered before execute, and its rows can
			// be read only afterwards.
			cs.registerOutParameter(4, OracleTypes.CURSOR);
			
			cs.execute();
			
			if(isDebugEnabled)
				logger.debug("zapisKrouzekByStudent - EXECUTE - OK");
			
			// ziskani resultsetu
			if (cs instanceof OracleCallableStatement) {
				rs = ((OracleCallableStatement)cs).getCursor(4);
			} else {
				// A wrapping statement is not itself an OracleCallableStatement, so unwrap is
				// needed to reach getCursor.
				rs = cs.unwrap(OracleCallableStatement.class).getCursor(4);
			}
			
			result = BeanUtils.createTableDTO(rs);
			
			if(isDebugEnabled)
			{	
				if(result == null) {	
					logger.debug("zapisKrouzekByStudent - vysledek volani \"PG_PORTAL_KPREDZAPIS.ZAPIS_KROUZEK\" je prazdny");
				} else {	
					logger.debug("zapisKrouzekByStudent - vysledek volani \"PG_PORTAL_KPREDZAPIS.ZAPIS_KROUZEK\" - " + result.size() + " akci zapsano/odzapsano");
				}
			}
				
		} catch (SQLException e) {
			throw DAOUtils.translate("zapisKrouzekByStudent", ZAPIS_KROUZEK, e);
		} finally {
			JdbcUtils.closeResultSet(rs);
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);						
		}
		
		return result;
	}	
}
