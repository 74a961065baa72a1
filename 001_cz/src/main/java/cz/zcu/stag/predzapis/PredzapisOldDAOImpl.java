package cz.zcu.stag.predzapis;

import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.SpringProxySessionConnector;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * This version runs the older two-parameter procedure over a proxy connection opened as the
 * student in the preregistration role; the other two operations do nothing.
 */
public class PredzapisOldDAOImpl implements PredzapisDAO {

	private SpringProxySessionConnector spsc;
	
	private static final String EXCEPTION_PREZAPIS_PROVED_ZMENY = "exception.predzapis.provedzmeny";
	private static final String EXCEPTION_PREZAPIS_ROZVRHOVEAKCE = "exception.predzapis.rozvrhoveakce";
	
	private static final Logger logger = Logger.getLogger(PredzapisOldDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
  
    
    public PredzapisOldDAOImpl() {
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
     * @param portletSession - portlet session
     * @param username - stagUserName
     */
    public void provedZmeny(PortalZapPredm zapPredm, PortalZapRoakList zapRoaky, String osCislo, Locale loc, String portletSession, String username, KontextInfo kontextInfo) throws StagEjbException {
		Connection conn = null;
		CallableStatement cs = null;
		
		if (zapPredm == null || zapRoaky == null) {			
			return;
		}
		
		if (zapRoaky.isEmpty()) {
			return;
		}

        try {            
        	// Ziskani proxy jdbc pripojeni za studenta v roli predzapisu
            conn = spsc.getConnection(osCislo, ProxyConstants.ROLE_PREDZAPIS);

            // PortalZapPredm - prevod objektu na struct
            // Map pro registraci custom typu (ne primitivnich)
            PortalZapPredm.mapType(conn);
            
            // PortalZapRoak[] - prevod objektu na Array
            // Map pro registraci custom typu (ne primitivnich)
            PortalZapRoak.mapType(conn);                                                             
                             
            // Jak zavolat proceduru
            cs = conn.prepareCall(
              "{ call INSTALL2.PG_PORTAL_STUDENTI.pzapis_proved_zmeny(?, ?) }"
            );
            
            //Parametr - PortalZapPredm
            cs.setObject (1, zapPredm);       
            //Parametr - PortalZapRoak[]
            cs.setArray (2, zapRoaky.toSqlArray(conn));      
            
                        
            // Provedeni          
            cs.execute();                           
        }
        catch (SQLException se) {
            // Unlike the newer implementation, every SQLException is wrapped directly, with no
            // "database is busy" translation.
            throw new StagEjbException (se);
        }
        catch (Exception e) {
        	throw new StagEjbException (EXCEPTION_PREZAPIS_PROVED_ZMENY, e.getMessage());
        }
        finally {
			try {
		        JdbcUtils.closeStatement(cs);
                spsc.closeConnection(conn);
            }
			catch (Exception e) {
				logger.error(e, e);
            }
        }
	}


    @Override
    public String spustHromadnyZapis(String os_cislo, String rok, String semestr) {
        // Always returns null, without doing anything.
        return null;
    }


    @Override
    public void odzapisPredmetu(String prac_zkr, String zkr_predm, String os_cislo, String rok_platnosti, String semestr, Long stpl_idno,
        String statut, Locale loc, String portal_session, String username, KontextInfo kontextInfo) throws StagEjbException {
    }
}
