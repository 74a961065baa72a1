/*
 * Changes a database user's password by connecting as that user with the old password and running
 * ALTER USER with the new one. Both passwords are trimmed and uppercased before use. Any
 * SQLException becomes a Spring DataAccessException whose SQL text has the password masked, and
 * the statement and connection are closed in finally. setDataSource must be called before
 * zmenHeslo.
 */
package cz.zcu.stag.zmena_hesla;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.StagEjbException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class ZmenaHeslaDAOImpl implements ZmenaHeslaDAO {

    private DataSource dataSource;
    private final static Logger logger = Logger.getLogger(ZmenaHeslaDAOImpl.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();
    
    
    @Override
    public void zmenHeslo(String stagUserName, String stareHeslo, String noveHeslo) throws StagEjbException{
	// The name and password are pasted into the statement text, so this rejects an empty name or
	// new password, any whitespace or control character in the name, a double quote or semicolon
	// in the name, and a double quote in the new password.
	if(HelperFunctions.isEmpty(stagUserName) || HelperFunctions.isEmpty(noveHeslo) || obsahujeBilyZnak(stagUserName) || stagUserName.contains("\"") || stagUserName.contains(";") || noveHeslo.contains("\"")){
	    throw new IllegalArgumentException("Spatne zadane uzivatelske jmeno nebo heslo (pro zmenu hesla uzivatele)");
	}
	
	// Example: " abc1 " becomes "ABC1"; the old password is treated the same way below.
	String sql = "ALTER USER "+stagUserName+" IDENTIFIED BY \""+noveHeslo.trim().toUpperCase()+"\"";
	Connection conn = null;
	CallableStatement callableStatement = null;
	
	try {
	    // Opening the connection with the user's own credentials makes the database itself check
	    // the old password.
	    conn = dataSource.getConnection(stagUserName, stareHeslo.trim().toUpperCase());
	    callableStatement = conn.prepareCall(sql);
	    callableStatement.execute();
	    conn.commit();
	    callableStatement.close();
	} catch (SQLException e) {
	    // The SQL text handed to the translator shows "***" in place of the new password.
	    throw new SQLErrorCodeSQLExceptionTranslator().translate("zmenHeslo", "ALTER USER "+stagUserName+" IDENTIFIED BY \"***\"", e);

	} finally {
	    // Always close the Statement
	    JdbcUtils.closeStatement(callableStatement);
	    // Also always close the Connection!
	    try {
		if (conn != null) {
		    conn.close();
		}
	    } catch (Exception fe) {
		// A close failure is only logged, so it cannot replace an exception already thrown from
		// the try block.
		logger.error(fe, fe);
	    }
	}

    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Returns true at the first whitespace or ISO control character; an empty string gives false.
     */
    private static boolean obsahujeBilyZnak(String s) {
	for (int i = 0; i < s.length(); i++) {
	    if (Character.isWhitespace(s.charAt(i)) || Character.isISOControl(s.charAt(i))) {
		return true;
	    }
	}
	return false;
    }
}
