/*
 * Enrols the current student into the next year of study by calling the stored procedure
 * install2.PG_PORTAL_STUDENTI.zapis_do_rocniku_studentem with the caller's IP address over the
 * proxy connection, committing explicitly and turning SQL errors into Spring data-access
 * exceptions.
 */
package cz.zcu.stag.samozapisdorocniku;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * <p>
 * Třída pro samozápis studenta do dalšího ročníku.
 * </p>
 * <p>
 * Metoda: zapisDoDalsihoRocniku.
 * </p>
 * 
 * 
 */
public class ZapisStudentemDoRocnikuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ZapisStudentemDoRocnikuDAO {
    private final static Logger logger = Logger.getLogger(ZapisStudentemDoRocnikuDAOImpl.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Metoda zapisDoDalsihoRocniku
     * 
     * Zápis studenta do dalšího ročníku studia.
     * 
     * @param ipAdresa - ip adresa uživatel
     */
    @Override
    public void zapisDoDalsihoRocniku(final String ipAdresa) {
        Connection conn = null;
        CallableStatement st = null;
        String sql = "{ call install2.PG_PORTAL_STUDENTI.zapis_do_rocniku_studentem(?) }";
        try {
            conn = getProxyConnection();
            // Auto-commit is off, so the procedure's changes persist only through the commit
            // below; if execute throws, that commit is skipped.
            conn.setAutoCommit(false);
            st = conn.prepareCall(sql);
            st.setString(1, ipAdresa);
            st.execute();
            conn.commit();
        } catch (SQLException e) {
            // The translator maps the vendor error code to a Spring DataAccessException, tagged
            // with the task name and the call text.
            throw new SQLErrorCodeSQLExceptionTranslator().translate("zapisStudentemDoDalsihoRocniku", sql, e);
        } finally {
            // Runs on success and failure alike; JdbcUtils close methods accept null, so a failure
            // before prepareCall still closes cleanly.
            JdbcUtils.closeStatement(st);
            JdbcUtils.closeConnection(conn);
        }        
    }

}
