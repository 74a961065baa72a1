/*
 * Reads and writes student file records and their metadata through Spring JDBC, running SQL text
 * held in public static fields. Every parent-specific metadata lookup funnels into the
 * five-argument Long selectSouboryMetadata, which switches optional conditions of a conditional
 * query template on or off and binds named parameters; String overloads only convert their
 * arguments first. Insert, update, owner-option update and delete run over the proxy connection or
 * proxy template and return true only when exactly one row changed. selectSoubor reads through the
 * proxy template when the user manager holds a role in its thread-local, otherwise through the
 * plain template. The private row mappers build each bean from the current result-set row.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * Třída SouboryStudentuDAOImpl
 * <p>
 * Třída pro načítaní souborů a metadat k souborům
 * </p>
 * 
 * 
 */
public class SouboryStudentuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SouboryStudentuDAO {
    private final static Logger logger = Logger.getLogger(SouboryStudentuDAOImpl.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Public static and not assigned in this class, so it has to hold the query text before
     * selectPravaAdministratori runs; the same holds for each SQL_ field below.
     */
    public static String SQL_SELECT_PRAVA_ADMINISTRATORI;

    public static String SQL_SELECT_PRAVA_VYVOJARI;

    public static String SQL_SELECT_TYPY_SOUBORU;

    /**
     * Used with queryForObject and the named parameter p_soubidno, so it must match at most one
     * row per file id.
     */
    public static String SQL_SELECT_METADATA_SOUBORU;

    /**
     * Bound with p_soubidno like the metadata query, and read through either the proxy or the
     * plain template depending on the thread's user role.
     */
    public static String SQL_SELECT_SOUBOR;

    /**
     * Positional statement with twelve parameters, bound by insertSoubor in the order type id,
     * osCislo, adipidno, stzaidno, stpsidno, content, name, size in KB, URL, file type, public
     * flag, period.
     */
    public static String SQL_INSERT_SOUBOR;
 
    /**
     * Positional statement with thirteen parameters; the first is the content, the last is
     * soubidno, which updateSoubor binds to pick the row to change.
     */
    public static String SQL_UPDATE_SOUBOR;

    /**
     * Passed to parseConditionalQuery with four flags in the order adipidno, stpsidno, stzaidno,
     * osCislo, and bound by the names p_tysoidno, p_adipidno, p_stpsidno, p_stzaidno and
     * p_osCislo.
     */
    public static String SQL_SELECT_SOUBORY_METADATA;
    
    /**
     * Bound by name with p_soubidno, p_zpristupnitVerejnosti and p_zpristupnitZaDobu.
     */
    public static String SQL_UPDATE_VOLBY_VLASTNIKA;
    
    @Override
    public List<PravaAdministratoriBean> selectPravaAdministratori() {           
        // Plain JdbcTemplate query; no matching rows give an empty list, not null.
        return getJdbcTemplate().query(SQL_SELECT_PRAVA_ADMINISTRATORI, pravaAdministratoriMapper);
    }

    @Override
    public List<PravaVyvojariBean> selectPravaVyvojari() {           
        return getJdbcTemplate().query(SQL_SELECT_PRAVA_VYVOJARI, pravaVyvojariMapper);
    }

    @Override
    public List<TypSouboruBean> selectTypySouboru() {           
        return getJdbcTemplate().query(SQL_SELECT_TYPY_SOUBORU, typFileMapper);
    }
        
    @Override
    public List<MetadataBean> selectStudentSouboryMetadata(String tysoidno, String osCislo) {     
        // Only the type id and osCislo are set, so the three parent conditions are switched off in
        // the conditional query.
        return this.selectSouboryMetadata(tysoidno, null, null, null, osCislo);
    }
    
    @Override
    public List<MetadataBean> selectStudentSouboryMetadata(Long tysoidno, String osCislo) {     
        return this.selectSouboryMetadata(tysoidno, null, null, null, osCislo);
    }
    
    @Override
    public List<MetadataBean> selectZadostSouboryMetadata(String tysoidno, String stzaidno) {     
        // Only the request id is set as parent; the osCislo condition is off because null is
        // passed.
        return this.selectSouboryMetadata(tysoidno, null, null, stzaidno, null);
    }
    
    @Override
    public List<MetadataBean> selectZadostSouboryMetadata(Long tysoidno, Long stzaidno) {     
        return this.selectSouboryMetadata(tysoidno, null, null, stzaidno, null);
    }
    
    @Override
    public List<MetadataBean> selectPrijezdSouboryMetadata(String tysoidno, String stpsidno) {     
        return this.selectSouboryMetadata(tysoidno, null, stpsidno, null, null);
    }
       
    @Override
    public List<MetadataBean> selectPrijezdSouboryMetadata(Long tysoidno, Long stpsidno) {     
        return this.selectSouboryMetadata(tysoidno, null, stpsidno, null, null);
    }

    @Override
    public List<MetadataBean> selectVSKPSouboryMetadata(String tysoidno, String adipidno) {     
        return this.selectSouboryMetadata(tysoidno, adipidno, null, null, null);
    }

    @Override
    public List<MetadataBean> selectVSKPSouboryMetadata(Long tysoidno, Long adipidno) {     
        return this.selectSouboryMetadata(tysoidno, adipidno, null, null, null);
    }

    @Override
    public List<MetadataBean> selectSouboryMetadata(String tysoidno, String adipidno, String stpsidno, String stzaidno, String osCislo) {     
        // Each id for which isEmptyTrim is true becomes null and so switches its condition off;
        // any other value goes through Long.valueOf, which throws NumberFormatException for text
        // such as "12a". osCislo is passed on unchanged.
        return this.selectSouboryMetadata(HelperFunctions.isEmptyTrim(tysoidno)? null : Long.valueOf(tysoidno),
                HelperFunctions.isEmptyTrim(adipidno) ? null : Long.valueOf(adipidno),
                        HelperFunctions.isEmptyTrim(stpsidno) ? null : Long.valueOf(stpsidno),
                                HelperFunctions.isEmptyTrim(stzaidno) ? null : Long.valueOf(stzaidno), osCislo);
    }
    
    @Override
    public List<MetadataBean> selectSouboryMetadata(Long tysoidno, Long adipidno, Long stpsidno, Long stzaidno, String osCislo) {     
        // Example: adipidno 5, stpsidno and stzaidno null, osCislo "A12" give the flags {true,
        // false, false, true}. tysoidno has no flag, so its condition is never switched off. A
        // blank osCislo disables its condition even though it is still bound.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SOUBORY_METADATA, new boolean[]{adipidno != null, stpsidno != null, stzaidno != null,
                !HelperFunctions.isEmptyTrim(osCislo)});
        
        // All five names are put even when null; names that the parsed SQL no longer uses are
        // ignored by the named template.
        Map<String, Object> params = new HashMap<String, Object>(6);
        params.put("p_tysoidno", tysoidno);
        params.put("p_adipidno", adipidno);
        params.put("p_stpsidno", stpsidno);
        params.put("p_stzaidno", stzaidno);
        params.put("p_osCislo", osCislo);
                
        return getNamedParameterJdbcTemplate().query(sql,params, metadataMapper);
    }
    
    @Override
    public MetadataBean selectMetadataSouboru(String soubiNo) {
        // Long.parseLong throws NumberFormatException on null or non-numeric text before any query
        // runs.
        return this.selectMetadataSouboru(Long.parseLong(soubiNo));
    }
    
    @Override
    public MetadataBean selectMetadataSouboru(long soubiNo) {
        Map<String, Object> params = new HashMap<String, Object>(1);        
        params.put("p_soubidno", soubiNo);
        
        // queryForObject throws EmptyResultDataAccessException when no row matches and
        // IncorrectResultSizeDataAccessException when more than one does.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_METADATA_SOUBORU, params, metadataMapper);
    }
    
    @Override
    public SouborBean selectSoubor(String soubiNo) {    
        return this.selectSoubor(Long.parseLong(soubiNo));
    }

    @Override
    public SouborBean selectSoubor(long soubiNo) {    
        Map<String, Object> params = new HashMap<String, Object>(1);        
        params.put("p_soubidno", soubiNo);
        
        // The role stays null when no user manager is available or the current thread holds no
        // user.
        StagUserRole stagUserRole = null;
        StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
        if (stagUserManager != null) {
            stagUserRole = stagUserManager.getFromThreadLocal();
        }
        
        // Prihlaseny uzivatel cte pres proxy spojeni
        if (stagUserRole != null) {
            return getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_SOUBOR, params, souborMapper);    
        }
        
        // Without a role in the thread, the read uses the plain template rather than the proxy
        // one.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_SOUBOR, params, souborMapper);    
    }

    @Override
    public boolean updateSoubor(SouborBean soubor) {
        Connection conn = null;
        PreparedStatement cs = null;
        // Stays 0 if anything fails before executeUpdate; the method then exits by exception, not
        // through the return below.
        int i = 0; 
        try {
            conn = getProxyConnection();
            // Auto-commit is off, so the update persists only through the commit after
            // executeUpdate.
            conn.setAutoCommit(false);
            cs = conn.prepareStatement(SQL_UPDATE_SOUBOR);
            // Limits the statement to 90 seconds; a timeout surfaces as an SQLException and is
            // translated below.
            cs.setQueryTimeout(90);
            if (soubor != null && soubor.getSoubor() != null) {
                // The stream is bound with the length from getSouborVelikostVBytech, so that value
                // has to match the stream's byte count.
                cs.setBinaryStream(1, soubor.getSoubor(), soubor.getSouborVelikostVBytech());  
            } else {
                cs.setNull(1, java.sql.Types.BLOB);
            }
            cs.setString(2, soubor.getMetadataBean().getNazev());
            // Each nullable Long is bound as SQL NULL of type INTEGER when absent, otherwise as a
            // long.
            if (soubor.getMetadataBean().getVelikostKB() != null) 
                cs.setLong(3, soubor.getMetadataBean().getVelikostKB());
            else 
                cs.setNull(3, java.sql.Types.INTEGER);
            cs.setString(4, soubor.getMetadataBean().getUrl());
            cs.setLong(5, (soubor.getMetadataBean().getTysoidno()));
            if (soubor.getMetadataBean().getAdipidno() != null) 
                cs.setLong(6, soubor.getMetadataBean().getAdipidno());
            else 
                cs.setNull(6, java.sql.Types.INTEGER);
            if (soubor.getMetadataBean().getStzaidno() != null) 
                cs.setLong(7, soubor.getMetadataBean().getStzaidno());
            else 
                cs.setNull(7, java.sql.Types.INTEGER);
            cs.setString(8, soubor.getMetadataBean().getOsCislo());
            if (soubor.getMetadataBean().getStpsidno() != null) 
                cs.setLong(9, soubor.getMetadataBean().getStpsidno());
            else 
                cs.setNull(9, java.sql.Types.INTEGER);
            cs.setString(10, soubor.getMetadataBean().getTypSouboru());

            cs.setString(11, soubor.getMetadataBean().getZpristupnitVerejnosti());
            cs.setString(12, soubor.getMetadataBean().getZpristupnitZaDobu());
            // Parameter 13 is the file id that selects the row; if it is null, the update matches
            // no row and the method returns false.
            if (soubor.getMetadataBean().getSoubidno() != null) 
                cs.setLong(13, soubor.getMetadataBean().getSoubidno());
            else 
                cs.setNull(13, java.sql.Types.INTEGER);
            
            i = cs.executeUpdate();
            conn.commit();
        } catch (SQLException e) {
            // The translator receives the task name and an empty SQL string; the statement text is
            // not included.
            throw new SQLErrorCodeSQLExceptionTranslator().translate("updateSouborStudenta", "" ,e);
        } catch (Exception e) {
            // Any other failure, for example a NullPointerException from a missing metadata bean,
            // is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        } finally {
                JdbcUtils.closeStatement(cs);
                JdbcUtils.closeConnection(conn);
        }
        
        // Exactly one updated row means success; zero rows, for example no file with that id,
        // gives false.
        if (i == 1) {
            return true;
        }            
        return false;
    }
    
    @Override
    public boolean updateVolbyVlastnika(String soubiNo, String zpristupnitVerejnosti, String zpristupnitZaDobu) {
        int i = 0; 
        Map<String, Object> pars = new HashMap<String, Object>(4);
        // The file id is bound as the given String without parsing, unlike deleteSoubor and
        // selectSoubor.
        pars.put("p_soubidno", soubiNo);
        pars.put("p_zpristupnitVerejnosti", zpristupnitVerejnosti);
        pars.put("p_zpristupnitZaDobu", zpristupnitZaDobu);
        
        // Runs through the proxy template; the row count decides the result as in updateSoubor.
        i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_VOLBY_VLASTNIKA, pars);            
        
        if (i == 1) {
            return true;
        }      
            
        return false;      
    }

    @Override
    public boolean insertSoubor(SouborBean soubor) {
        Connection conn = null;
        PreparedStatement cs = null;
        int i = 0;
        try {
            conn = getProxyConnection();
            conn.setAutoCommit(false);
            cs = conn.prepareStatement(SQL_INSERT_SOUBOR);
            cs.setQueryTimeout(90);

            // No file id is bound here, so the insert statement has to create the id itself.
            cs.setLong(1, soubor.getMetadataBean().getTysoidno());
            cs.setString(2, soubor.getMetadataBean().getOsCislo());
            if (soubor.getMetadataBean().getAdipidno() != null) 
                cs.setLong(3, soubor.getMetadataBean().getAdipidno());
            else 
                cs.setNull(3, java.sql.Types.INTEGER);
            if (soubor.getMetadataBean().getStzaidno() != null) 
                cs.setLong(4, soubor.getMetadataBean().getStzaidno());
            else 
                cs.setNull(4, java.sql.Types.INTEGER); 
            if (soubor.getMetadataBean().getStpsidno() != null) 
                cs.setLong(5, soubor.getMetadataBean().getStpsidno());
            else 
                cs.setNull(5, java.sql.Types.INTEGER);
            // Content is optional: when there is no stream, parameter 6 is bound as a NULL BLOB.
            if (soubor != null && soubor.getSoubor() != null) {
                cs.setBinaryStream(6, soubor.getSoubor(), soubor.getSouborVelikostVBytech());
            } else {
                cs.setNull(6, java.sql.Types.BLOB);
            }
            cs.setString(7, soubor.getMetadataBean().getNazev());
            if (soubor.getMetadataBean().getVelikostKB() != null) 
                cs.setLong(8, soubor.getMetadataBean().getVelikostKB());
            else 
                cs.setNull(8, java.sql.Types.INTEGER);
            cs.setString(9, soubor.getMetadataBean().getUrl());
            cs.setString(10, soubor.getMetadataBean().getTypSouboru());

            cs.setString(11, soubor.getMetadataBean().getZpristupnitVerejnosti());
            cs.setString(12, soubor.getMetadataBean().getZpristupnitZaDobu());

            i = cs.executeUpdate();
            // The insert is visible only after this commit, because auto-commit was turned off
            // above.
            conn.commit();
        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator().translate("insertSouborStudenta", "" ,e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.closeStatement(cs);
            JdbcUtils.closeConnection(conn);
        }
        
        // Returns true only when exactly one row was inserted.
        if (i == 1) {
            return true;
        }            
        return false;
    }

    @Override
    public boolean deleteSoubor(String soubiNo) {
        // Parses the id with Long.parseLong, so null or non-numeric text throws
        // NumberFormatException before anything is deleted.
        return this.deleteSoubor(Long.parseLong(soubiNo));        
    }
    
    @Override
    public boolean deleteSoubor(long soubiNo) {
        Map<String, Object> params = new HashMap<String, Object>(1);        
        params.put("p_soubidno", soubiNo);
        int i = 0; 

        // The delete SQL is inline here rather than in a static field, and it runs through the
        // proxy template.
        i = getProxyNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE soubidno = :p_soubidno", params);            
      
        if (i == 1) {
            return true;
        }            
        return false;
    }    
    
    /**
     * Each mapper builds a fresh bean per row and leaves column reading to that bean's
     * loadFromResultSet; rowNum is not used.
     */
    private RowMapper<PravaAdministratoriBean> pravaAdministratoriMapper = new RowMapper<PravaAdministratoriBean>() {  
        public PravaAdministratoriBean mapRow(ResultSet rs, int rowNum) throws SQLException {  
            return new PravaAdministratoriBean().loadFromResultSet(rs);
        }  
    };
    
    private RowMapper<PravaVyvojariBean> pravaVyvojariMapper = new RowMapper<PravaVyvojariBean>() {  
        public PravaVyvojariBean mapRow(ResultSet rs, int rowNum) throws SQLException {  
            return new PravaVyvojariBean().loadFromResultSet(rs);
        }  
    };

    private RowMapper<TypSouboruBean> typFileMapper = new RowMapper<TypSouboruBean>() {  
        public TypSouboruBean mapRow(ResultSet rs, int rowNum) throws SQLException {  
            return new TypSouboruBean().loadFromResultSet(rs);
        }  
    };

    private RowMapper<MetadataBean> metadataMapper = new RowMapper<MetadataBean>() {  
        public MetadataBean mapRow(ResultSet rs, int rowNum) throws SQLException {  
            return new MetadataBean().loadFromResultSet(rs);
        }  
    };

    private RowMapper<SouborBean> souborMapper = new RowMapper<SouborBean>() {  
        public SouborBean mapRow(ResultSet rs, int rowNum) throws SQLException {  
            return new SouborBean().loadFromResultSet(rs);
        }  
    };
}
