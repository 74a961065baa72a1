/*
 * Registers a student for, and deregisters them from, ordinary exam dates and state-exam dates by
 * calling stored procedures in PG_ZKOUSKY. Each method gets a connection from the shared connector
 * as the student's personal number with the exam-registration role. It binds parameters by
 * position, executes, commits, and in a finally block closes the statement and hands the
 * connection back. SQLExceptions become Spring's unchecked data access exceptions, labelled with
 * an operation name. setSpsc must be called before any method runs.
 */
package cz.zcu.stag.zapisnazkousku;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class ZapisZkouskyDAOImpl implements ZapisZkouskyDAO {

    /**
     * Injected connector; every method both obtains and returns its connection through it.
     */
    private SpringProxySessionConnector spsc;
    
    private static String EXCEPTION_ZAPIS_ZKOUSKY = "exception.AkceZkousky.zapisTermin";
    private static String EXCEPTION_ODZAPIS_ZKOUSKY = "exception.AkceZkousky.odepisTermin";
    
    public void setSpsc(SpringProxySessionConnector spsc) {
        this.spsc = spsc;
    }    
    
    @Override
    public void zapisTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm, String rok_var,
            String sem, String stplidno, String rok_plat, String typ_term)  
    {
        Connection conn = null;
        CallableStatement st = null;

        try {
            
            // The connection runs as the student with the exam-registration role, so the procedure
            // checks rights for that person.
            conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_ZAPIS_NA_ZKOUSKY);
            // Anonymous PL/SQL block; its ten placeholders are filled strictly in the order of the
            // setter calls below.
            st = conn.prepareCall("begin PG_ZKOUSKY.prihlas_zkousku(?, ?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
            
            st.setInt(1, termidno);
            // a negative group id means no group
            if (grupidno >= 0){
                st.setInt(2, grupidno);
            }
            else{
                st.setNull(2, Types.INTEGER);
            }
            st.setString(3, osCislo);
            st.setString(4, zkr_prac);
            st.setString(5, zkr_predm);
            st.setString(6, rok_var);
            st.setString(7, sem);
            st.setString(8, stplidno);
            st.setString(9, rok_plat);
            st.setString(10, typ_term);
            
            st.execute();
            // Commit is reached only after execute succeeds; if execute throws, control goes
            // straight to the catch.
            conn.commit();
            
            
        } catch (SQLException e) {
           // The translator maps the vendor error code to a DataAccessException subclass, which is
           // unchecked, so the interface method needs no throws clause; the SQL argument is left
           // empty here.
           throw new SQLErrorCodeSQLExceptionTranslator().translate("zapisTermin", "", e);
        } finally {
            // closeStatement accepts null and does not rethrow close errors, so the connection is
            // still returned even if closing the statement fails.
            JdbcUtils.closeStatement(st);
            if (conn != null) spsc.closeConnection(conn);
        }
    }
    
    @Override
    public void odhlaseniTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm, 
            String rok_var, String sem, String rok_plat, String typ_term) 
    {
        Connection conn = null;
        CallableStatement st = null;
    
        try {
        
        conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_ZAPIS_NA_ZKOUSKY);
        // JDBC escape call syntax; it invokes the procedure just as the begin/end block form does.
        st = conn.prepareCall("{ call PG_ZKOUSKY.odhlas_zkousku(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
    
        st.setInt(1, termidno);
        st.setInt(2, grupidno);
        st.setString(3, osCislo);
        st.setString(4, zkr_prac);
        st.setString(5, zkr_predm);
        st.setString(6, rok_var);
        st.setString(7, sem);
        st.setString(8, null);
        st.setString(9, rok_plat);
        st.setString(10, typ_term);
        
        st.execute();
        conn.commit();
        
        
        } catch (SQLException e) {
           throw new SQLErrorCodeSQLExceptionTranslator().translate("odhlasTermin", "", e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) spsc.closeConnection(conn);
        }
    }

    @Override
    public void zapisStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm, String stprPracZkr, String stprZkrPredm, 
            String stprRokVarianty, String stprRokPlatnosti, String stprSemestr, String vskpAdipidno){
        
        Connection conn = null;
        CallableStatement st = null;
        try{
            conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_ZAPIS_NA_ZKOUSKY);
            st = conn.prepareCall("begin PG_ZKOUSKY.zapis_statnicovy_termin(?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
        
            st.setString(1, osCislo);
            st.setString(2, kkdyidno);
            st.setString(3, typStTerm);
            st.setString(4, stprPracZkr);
            st.setString(5, stprZkrPredm);
            st.setString(6, stprRokVarianty);
            st.setString(7, stprRokPlatnosti);
            st.setString(8, stprSemestr);
            st.setString(9, vskpAdipidno);
            
            st.execute();
            conn.commit();
        
        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("zapisStatnicovyTermin", "", e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) 
                spsc.closeConnection(conn);
        }
    }
    
    @Override
    public void odhlaseniStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm, String stprPracZkr, String stprZkrPredm, 
            String stprRokVarianty, String stprRokPlatnosti, String stprSemestr, String vskpAdipidno){
        
        Connection conn = null;
        CallableStatement st = null;
        try{
            conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_ZAPIS_NA_ZKOUSKY);
            st = conn.prepareCall("begin PG_ZKOUSKY.odhlas_statnicovy_termin(?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
        
            st.setString(1, osCislo);
            st.setString(2, kkdyidno);
            st.setString(3, typStTerm);
            st.setString(4, stprPracZkr);
            st.setString(5, stprZkrPredm);
            st.setString(6, stprRokVarianty);
            st.setString(7, stprRokPlatnosti);
            st.setString(8, stprSemestr);
            st.setString(9, vskpAdipidno);
            
            st.execute();
            conn.commit();
        
        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("odhlasStatnicovyTermin", "", e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null) 
                spsc.closeConnection(conn);
        }
    }
}
