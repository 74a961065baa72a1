/*
 * Runs the changes through stored procedures in the INSTALL2.PG_PORTAL_PREDZAPIS package, on
 * connections taken straight from the DataSource and released in each finally block. provedZmeny
 * binds a PortalZapPredm struct, the PortalZapRoakList as an Oracle array and fifteen scalar
 * values from KontextInfo. spustHromadnyZapis calls ZAPIS_HROMADNY and returns its fourth, OUT
 * parameter. odzapisPredmetu reads the student's current rozvrh_akce rows for one course, keeps
 * the first row of each action type as an "O" entry and hands the list to provedZmeny, so both
 * paths share its checks and error mapping.
 */
package cz.zcu.stag.predzapis;

import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.support.JdbcUtils;

public class PredzapisDAOImpl extends JdbcDaoSupport implements PredzapisDAO {

	private SpringProxySessionConnector spsc;
	
	/**
	 * Message key for every StagEjbException that provedZmeny builds from a message text,
	 * including the two busy-database cases; other SQLExceptions are wrapped without it.
	 */
	private static final String EXCEPTION_PREZAPIS_PROVED_ZMENY = "exception.predzapis.provedzmeny";
	private static final String EXCEPTION_PREZAPIS_ROZVRHOVEAKCE = "exception.predzapis.rozvrhoveakce";
	
	private static final Logger logger = Logger.getLogger(PredzapisDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
    int counter = 0;
    
    public PredzapisDAOImpl() {
        super();
    }
   
	/**
	 * @param spsc the spsc to set
	 */
	public void setSpsc(SpringProxySessionConnector spsc) {
		this.spsc = spsc;
	}
	  


	/**
     * Metoda slouzici ke predzapsani/odzapsani studenta z/na predmet/y
     * 
     * @param zapPredm - udaje o zapisu daneho predmetu
     * @param zapRoaky - seznam skupin pro zapis v ramci daneho predmetu
     * @param osCislo - S-cislo studenta provadejiciho zapis/odzapis
     * @param loc - jazykova lokalita
     * @param portlet_Session - portlet session
     * @param username - stagUserName
     * @param kontextInfo - kontextove informace o studentovi
     */
    public void provedZmeny(
            PortalZapPredm zapPredm, 
            PortalZapRoakList zapRoaky, 
            String osCislo, 
            Locale loc, 
            String portlet_Session, 
            String username,
            KontextInfo kontextInfo) throws StagEjbException {
		Connection conn = null;
		CallableStatement cs = null;
		
		// A null argument or an empty list ends the call silently before any connection is taken:
		// no procedure runs and no error reaches the caller.
		if (zapPredm == null || zapRoaky == null) {			
			return;
		}
		
		if (zapRoaky.isEmpty()) {
			return;
		}

        
        try {
        	// Ziskani jdbc pripojeni do Oracle databaze z DataSource
            conn = getDataSource().getConnection();
            if (conn == null) {
                // This plain Exception is caught by the generic handler below and becomes a
                // StagEjbException with EXCEPTION_PREZAPIS_PROVED_ZMENY and this text.
                throw new java.lang.Exception ("Databáze je momentálně zatížená. Opakujte svůj požadavek později.");  
            }

            // PortalZapPredm - prevod objektu na struct
            // Map pro registraci custom typu (ne primitivnich)
            PortalZapPredm.mapType(conn);
            
            // PortalZapRoak[] - prevod objektu na Array
            // Map pro registraci custom typu (ne primitivnich)
            PortalZapRoak.mapType(conn);                                                             
                             
            // Jak zavolat proceduru
            cs = conn.prepareCall(
              "{ call INSTALL2.PG_PORTAL_PREDZAPIS.pzapis_proved_zmeny_new"
            + "(?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?) }"
            );
            
            //Parametr - PortalZapPredm
            cs.setObject (1, zapPredm);       
            //Parametr - PortalZapRoak[]
            cs.setArray (2, zapRoaky.toSqlArray(conn));
            // Parametr - portlet session
            cs.setString (3, portlet_Session);
            // Parametr - stagUserName
            cs.setString (4, username);
            // Kontextove informace
            cs.setString (5, kontextInfo.getFakulta());
            cs.setString (6, kontextInfo.getKatedra());
            cs.setString (7, kontextInfo.getJmeno());
            // Only email and kombidno get an explicit SQL NULL; the other Integer getters are
            // unboxed directly, so a null there throws NullPointerException, which the generic
            // catch turns into a StagEjbException.
            if (kontextInfo.getEmail() == null){
                cs.setNull(8, Types.VARCHAR);
            } else {
                cs.setString (8, kontextInfo.getEmail());
            }
            cs.setInt (9, kontextInfo.getMisto_vyuky().intValue());
            cs.setString (10, kontextInfo.getSkupina_predz());
            cs.setString (11, kontextInfo.getForma());
            cs.setInt (12, kontextInfo.getOsobidno().intValue());
            cs.setInt (13, kontextInfo.getOboridno().intValue());
            if (kontextInfo.getKombidno() == null){
                cs.setNull(14, Types.INTEGER);
            } else {
                cs.setInt (14, kontextInfo.getKombidno().intValue());
            }
            cs.setInt (15, kontextInfo.getStpridno().intValue());
            cs.setString (16, kontextInfo.getTyp());
            // Parameter 17 is the last of the seventeen placeholders in the call string; adding a
            // value means extending both.
            cs.setInt (17, kontextInfo.getRok().intValue());
            
                        
            // Provedeni          
            cs.execute();                           
        }
        catch (SQLException se) {
           // SQLExceptions whose message contains either marker are reported as a busy database;
           // any other SQLException is wrapped as it is.
           if (se.getMessage().contains("Universal")){
              throw new StagEjbException (EXCEPTION_PREZAPIS_PROVED_ZMENY, "Databáze je momentálně zatížená. Opakujte svůj požadavek později.");
           } else if (se.getMessage().contains("01013")){
              throw new StagEjbException (EXCEPTION_PREZAPIS_PROVED_ZMENY, "Databáze je momentálně zatížená. Opakujte svůj požadavek později.");
           } else {		
              throw new StagEjbException (se);
           }
        }
        catch (Exception e) {
        	throw new StagEjbException (
                EXCEPTION_PREZAPIS_PROVED_ZMENY, e.getMessage()
            );
        }
        finally {
			// Cleanup runs on every path; a release failure is only logged, so it never replaces
			// an exception already thrown from the try block.
			try
			{
		        JdbcUtils.closeStatement(cs);
               DataSourceUtils.doReleaseConnection(conn, getDataSource());
            }
			catch (SQLException e)
            {
				logger.error(e, e);
            }
        }
	}

    /**
     * Unlike provedZmeny this method checks no input and reports failures only as
     * RuntimeException.
     */
    @Override
    public String spustHromadnyZapis(String os_cislo, String rok, String semestr) {
        Connection connection = null;
        CallableStatement cs = null;
        try {
            connection = getDataSource().getConnection();
            // Thrown outside the SQLException handler, so it reaches the caller unwrapped.
            if (connection == null) {
                throw new RuntimeException("Databáze je momentálně zatížená. Opakujte svůj požadavek později.");
            }
            
            cs = connection.prepareCall("{call INSTALL2.PG_PORTAL_PREDZAPIS.ZAPIS_HROMADNY(?, ?,?,?) }");
            cs.setString(1, os_cislo);
            cs.setString(2, rok);
            cs.setString(3, semestr);
            // The OUT slot must be registered before execute; its value is read afterwards and is
            // null if the procedure returns SQL NULL.
            cs.registerOutParameter(4, Types.VARCHAR);
            cs.execute();
            
            return cs.getString(4);
        } catch (SQLException e) {
            // The checked SQLException is kept as the cause of the unchecked wrapper.
            throw new RuntimeException(e);
        } finally {
            try {
                JdbcUtils.closeStatement(cs);
                DataSourceUtils.doReleaseConnection(connection, getDataSource());
            } catch (SQLException e) {
                logger.error(e, e);
            }
        }
    }

    @Override
    public void odzapisPredmetu(String katedra, String predmet, String osCislo, String rok, String semestr, Long stplidno, String statut, Locale loc, String portlet_Session, String username, KontextInfo kontextInfo)
            throws StagEjbException {
        // Joins the student's zapisy rows for one course, year and semester to their rozvrh_akce
        // rows; the five arguments follow the order of the placeholders in the text. With no ORDER
        // BY, row order is whatever the database returns.
        List<Map<String, Object>> akce = getJdbcTemplate().queryForList("select \n"
            + "  ra.roakidno,\n"
            + "  ra.grupidno, ra.ma_nadrazenou,\n"
            + "  ra.typakce\n"
            + "from \n"
            + "  zapisy z,\n"
            + "  rozvrh_akce ra\n"
            + "where \n"
            + "  z.os_cislo = :os_cislo \n"
            + "  and z.rok_platnosti = :rok \n"
            + "  and z.prac_zkr = :prac_zkr \n"
            + "  and z.zkr_predm = :zkr_predm\n"
            + "  and z.semestr = :semestr\n"
            + "  and z.roakidno = ra.roakidno",
        osCislo, rok, katedra, predmet, semestr);
        
        // Rows are split by TYPAKCE: "Př" and "Cv" get their own lists, and every other value
        // falls into seminare.
        List prednasky = new ArrayList();
        List cviceni = new ArrayList();
        List seminare = new ArrayList();
        
        for (int i = 0; i < akce.size(); i++) {
            Map<String, Object> map = akce.get(i);
            
            // Oracle reports unquoted column labels in upper case, hence the TYPAKCE key; a NULL
            // typakce throws NullPointerException here.
            String typakce = map.get("TYPAKCE").toString();
            
            if ("Př".equals(typakce)) {
                prednasky.add(map);
            } else if ("Cv".equals(typakce)) {
                cviceni.add(map);
            } else {
                seminare.add(map);
            }
        }
        
        // rok is passed both as the second and as the last constructor argument.
        PortalZapPredm portalZapPredm = new PortalZapPredm(osCislo, rok, stplidno, statut, katedra, predmet, rok);
        PortalZapRoakList portalZapRoakList = new PortalZapRoakList();
        
        // Only the first row of each list is used. If the student has, say, two Cv rows, the
        // second is not sent. Each entry carries operation "O".
        if (prednasky.size() != 0) {
            Map map = (Map) prednasky.get(0);
            // Oracle NUMBER columns arrive as BigDecimal and are narrowed with longValue; a NULL
            // GRUPIDNO stays null instead of failing the cast.
            portalZapRoakList.add(new PortalZapRoak(((BigDecimal)map.get("ROAKIDNO")).longValue(), semestr, "Př", map.get("GRUPIDNO") == null? null : ((BigDecimal)map.get("GRUPIDNO")).longValue(), (String)map.get("MA_NADRAZENOU"), "O"));
        }
        
        if (cviceni.size() != 0) {
            Map map = (Map) cviceni.get(0);
            portalZapRoakList.add(new PortalZapRoak(((BigDecimal)map.get("ROAKIDNO")).longValue(), semestr, "Cv", map.get("GRUPIDNO") == null? null : ((BigDecimal)map.get("GRUPIDNO")).longValue(), (String)map.get("MA_NADRAZENOU"), "O"));
        }
        
        if (seminare.size() != 0) {
            Map map = (Map) seminare.get(0);
            // Whatever the row's real typakce, this entry is sent with type "Se".
            portalZapRoakList.add(new PortalZapRoak(((BigDecimal)map.get("ROAKIDNO")).longValue(), semestr, "Se", map.get("GRUPIDNO") == null? null : ((BigDecimal)map.get("GRUPIDNO")).longValue(), (String)map.get("MA_NADRAZENOU"), "O"));
        }
        
        // When the query finds no rows, the list stays empty and provedZmeny returns without
        // calling the procedure, so the request ends with no change and no error.
        provedZmeny(portalZapPredm, portalZapRoakList, osCislo, loc, portlet_Session, username, kontextInfo);
    }
}
