/*
 * Implements the state-exam recording DAO with two query paths and six write paths. The queries
 * run through the proxy named-parameter template inherited from
 * StagProxyNamedParameterJdbcDaoSupport, using SQL text held in public static fields and acting as
 * stagUser under the role name that ProxyConstants.zkratkaNaNazevRole derives from the role code.
 * Each write gets a connection from spsc under the user and that role name, then calls one
 * procedure in install2.PG_ZAP_U_STATNIC. It binds by position, executes, commits, and releases
 * the statement and connection in finally. SQLExceptions are translated together with the call
 * text.
 */
package cz.zcu.stag.zapisovatelustatnic;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.SpringProxySessionConnector;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class ZapisovatelUStatnicRwDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements ZapisovatelUStatnicRwDAO {

    /**
     * Connector for the write methods; the select methods use the inherited template instead.
     */
    private SpringProxySessionConnector spsc;

    private static Logger logger = Logger.getLogger(ZapisovatelUStatnicRwDAOImpl.class);
    
    /**
     * Read on every selectAbsolventi call; nothing in this class assigns it, so it must hold the
     * query text before the first call.
     */
    public static String SQL_SELECT_ABSOLVENTI;
    /**
     * Template with conditional sections that selectKomise resolves per role before execution.
     */
    public static String SQL_SELECT_KOMISE;

    
    public void setSpsc(SpringProxySessionConnector spsc) {
        this.spsc = spsc;
    }

    @Override
    public List selectAbsolventi(String stagUser, String role, String osCislo, String prijmeni, String jmeno, String lang) {
        Map param = new HashMap(4); 
        // Map keys must match the named placeholders in SQL_SELECT_ABSOLVENTI exactly.
        param.put("p_os_cislo", osCislo);
        // Surname and first name go through HelperFunctions.fnCsToUpperAsc before binding; the
        // personal number and language are bound unchanged.
        param.put("p_prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni)); 
        param.put("p_jmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
        param.put("p_lang", lang);

        
        // The role code is converted to a role name only for the proxy session; the query text
        // itself does not depend on the role.
        return getProxyNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ABSOLVENTI, param, stagUser, ProxyConstants.zkratkaNaNazevRole(role));
    }

    @Override
    public List selectKomise(String stagUser, String role, String ucitidno, String osCislo, String fakulta, String cisloKomise, String nazevKomise, String rok, String lang) {
        Map param = new HashMap(5); 
        param.put("p_ucitidno", ucitidno);
        param.put("p_os_cislo", osCislo);
        param.put("p_fakulta", fakulta);
        param.put("p_cislo_komise", cisloKomise);
        param.put("p_nazev_komise", nazevKomise);
        param.put("p_rok", rok);
        param.put("p_lang", lang);

        // conditional parts of the query depend on the role group of the user
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KOMISE, "VY".equals(role), "KA".equals(role) || "ZS".equals(role), "FA".equals(role) || "SR".equals(role), "AD".equals(role) || "PR".equals(role) || "EX".equals(role));
        return getProxyNamedParameterJdbcTemplate().queryForList(sql, param, stagUser, ProxyConstants.zkratkaNaNazevRole(role));
    }

    @Override
    public void ulozCelkoveHodnoceniPredmetu(String user, String role, String osCislo, String hodnoceni, Date datum) {
        Connection conn = null;
        CallableStatement st = null;

        String sql = "{ call install2.PG_ZAP_U_STATNIC.uloz_celk_klas_predmetu(?, ?, ?) }";
        try {
            conn = spsc.getConnection(user, ProxyConstants.zkratkaNaNazevRole(role));
            st = conn.prepareCall(sql);
            st.setString(1, osCislo);
            st.setString(2, hodnoceni);
            if (datum != null) {
                // Converted through the epoch milliseconds, because setDate needs java.sql.Date
                // rather than java.util.Date.
                st.setDate(3, new java.sql.Date(datum.getTime()));
            } else {
                st.setNull(3, Types.DATE);
            }			
            st.execute();
            conn.commit();


        } catch (SQLException e) {
            // Unlike the other file's DAO, the call text is passed along so it can appear in the
            // translated exception.
            throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozCelkoveHodnoceniPredmetu", sql, e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null)
                spsc.closeConnection(conn);
        }
    }

    @Override
    public void ulozZnamkuZeStatnicovehoPredmetu(String user, String role, String osCislo, String pracZkr, String zkrPredm, String rokVarianty, 
            String rokPlatnosti, String semestr, String hodnoceni, Date datum, int pokus, String ucitidno, String jazyk, String prubeh) {
        Connection conn = null;
        CallableStatement st = null;

        String sql = "{ call install2.PG_ZAP_U_STATNIC.uloz_hodnoceni_st_predmetu_new(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }";
        try {
            conn = spsc.getConnection(user, ProxyConstants.zkratkaNaNazevRole(role));
            st = conn.prepareCall(sql);
            st.setString(1, osCislo);
        	st.setString(2, pracZkr);
        	st.setString(3, zkrPredm);
        	st.setString(4, rokVarianty);
        	st.setString(5, rokPlatnosti);
        	st.setString(6, semestr);
            st.setString(7, hodnoceni);
            if (datum != null) {
                st.setDate(8, new java.sql.Date(datum.getTime()));
            } else {
                st.setNull(8, Types.DATE);
            }
        	st.setInt(9, pokus);
        	st.setString(10, ucitidno);
        	st.setString(11, jazyk);
        	st.setString(12, prubeh);			
            st.execute();
            conn.commit();

        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozZnamkuZeStatnicovehoPredmetu", sql, e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null)
                spsc.closeConnection(conn);
        }
    }

    @Override
    public void ulozObhajobuKvalifikacniPrace(String user, String role, String adipidno, String znamkaVedouci, String znamkaOponent, 
            Date datumObhajoby, String hodnoceni, String ucitidnoZkousejici, String jazyk, String prubehObhajoby) {
        Connection conn = null;
        CallableStatement st = null;

        String sql = "{ call install2.PG_ZAP_U_STATNIC.uloz_obhajobu_kv_pr_new(?, ?, ?, ?, ?, ?, ?, ?) }";
        try {
            conn = spsc.getConnection(user, ProxyConstants.zkratkaNaNazevRole(role));
            st = conn.prepareCall(sql);

            // Parsing happens after the connection is taken; a NumberFormatException is not caught
            // by the SQLException handler and propagates unchanged, but finally still releases the
            // connection.
            st.setInt(1, Integer.parseInt(adipidno));
            st.setString(2, znamkaVedouci);
            st.setString(3, znamkaOponent);
            if (datumObhajoby != null) {
                st.setDate(4, new java.sql.Date(datumObhajoby.getTime()));
            } else {
                st.setNull(4, Types.DATE);
            }
            st.setString(5, hodnoceni);
            // For example "" gives NULL and "123" binds 123; a non-empty, non-numeric value throws
            // NumberFormatException.
            if (!HelperFunctions.isEmpty(ucitidnoZkousejici)) {
                st.setInt(6, Integer.parseInt(ucitidnoZkousejici));
            } else {
                st.setNull(6, Types.INTEGER);
            }
            st.setString(7, jazyk);
            st.setString(8, prubehObhajoby);

            st.execute();
            conn.commit();

        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozObhajobuKvalifikacniPrace", sql, e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null)
                spsc.closeConnection(conn);
        }
    }

    @Override
    public void ulozCelkovouKlasifikaci(String user, String role, String osCislo, Date datumZavZk, String casZavZk, 
            String znamkaCelkem, Integer pokus, String celkovyVysledekStudia, String misto, String komiidno) {
        Connection conn = null;
        CallableStatement st = null;

        String sql = "{ call install2.PG_ZAP_U_STATNIC.uloz_celkovou_klasifikaci(?, ?, ?, ?, ?, ?, ?, ?) }";
        try {
            conn = spsc.getConnection(user, ProxyConstants.zkratkaNaNazevRole(role));
            st = conn.prepareCall(sql);

            st.setString(1, osCislo);
            if (datumZavZk != null) {
                st.setDate(2, new java.sql.Date(datumZavZk.getTime()));
            } else {
                st.setNull(2, Types.DATE);
            }
            st.setString(3, casZavZk);
            st.setString(4, znamkaCelkem);
            // The null check is required because setInt unboxes pokus, and unboxing null throws a
            // NullPointerException.
            if (pokus != null) {
            st.setInt(5, pokus);
            } else {
            	st.setNull(5, Types.INTEGER);
            }
            
            st.setString(6, celkovyVysledekStudia);
            st.setString(7, misto);
            st.setString(8, komiidno);

            st.execute();
            conn.commit();

        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozCelkovouKlasifikaci", sql, e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null)
                spsc.closeConnection(conn);
        }
    }

    @Override
    public void ulozSouborSObhajobou(String user, String role, Long adipidno, String nazev, InputStream file, int sizeOfFile) 
    {
        Connection conn = null;
        CallableStatement st = null;

        String sql = "{ call install2.PG_ZAP_U_STATNIC.uloz_soubor_s_obhajobou(?, ?, ?) }";

        try {
            conn = spsc.getConnection(user, ProxyConstants.zkratkaNaNazevRole(role));
            st = conn.prepareCall(sql);
            st.setLong(1, adipidno);
            st.setString(2, nazev);
            // The driver reads sizeOfFile bytes from the stream during execute, so the stream must
            // stay open until the call returns.
            st.setBinaryStream(3, file, sizeOfFile);
            st.execute();
            conn.commit();

        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozSouborSObhajobou", sql, e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null)
                spsc.closeConnection(conn);
        }
    }
    @Override
    public void ulozSouborSPosudkem(String user, String role, Long adipidno, String nazev, InputStream file, int sizeOfFile, String typPosudku) {
        Connection conn = null;
        CallableStatement st = null;

        String sql = "{ call install2.PG_ZAP_U_STATNIC.uloz_soubor_s_posudkem(?, ?, ?, ?) }";

        try {
            conn = spsc.getConnection(user, ProxyConstants.zkratkaNaNazevRole(role));
            st = conn.prepareCall(sql);
            st.setLong(1, adipidno);
            st.setString(2, nazev);
            st.setBinaryStream(3, file, sizeOfFile);
            st.setString(4, typPosudku);
            st.execute();
            conn.commit();

        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozSouborSPosudkem", sql, e);
        } finally {
            JdbcUtils.closeStatement(st);
            if (conn != null)
                spsc.closeConnection(conn);
        }
    }

    /**
     * Exposes the injected connector, for example so the wiring can be checked.
     */
    public SpringProxySessionConnector getSpsc() {
        return spsc;
    }
}
