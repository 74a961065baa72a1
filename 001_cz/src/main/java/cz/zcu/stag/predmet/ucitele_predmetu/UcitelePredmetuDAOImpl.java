/*
 * Implements both operations with SQL held in two public static strings. The select builds a name
 * map, lets SQLConditionalQueryUtils rewrite the query by the two flags and runs the result on the
 * plain template. The delete runs through the proxy template under the caller's user name and a
 * role name derived from idRole.
 */
package cz.zcu.stag.predmet.ucitele_predmetu;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class UcitelePredmetuDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements UcitelePredmetuDAO {

	private static final Logger logger = Logger.getLogger(UcitelePredmetuDAOImpl.class);
    private static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Nothing in this class assigns these two fields; they must hold the SQL before either method
     * is called.
     */
    public static String SQL_SELECT_UCITELE_PREDMETU;
    
    public static String SQL_DELETE_UCITEL_OD_PREDMETU;

    
    /**  
     * {@inheritDoc}
     */
	public List selectUcitelePredmetu(String pracZkr, 
			String rok,
			boolean jsouUPredmetu, 
			boolean jsouUAkce,
			String stagUserName,
			String idRole) {
		Map pars = new HashMap(2);
		pars.put("katedra", pracZkr);
		pars.put("rok", rok);

		final String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_UCITELE_PREDMETU, jsouUPredmetu, jsouUAkce); 
		
		// Each row comes back as a map from column name to value; stagUserName and idRole play no
		// part on this path.
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteUciteleOdPredmetu(String pracZkr, String zkrPredm, String rok,
			 String ucitidno,
			 String stagUserName,
			 String idRole) {
		
		Map pars = new HashMap(2);
		pars.put("katedra", pracZkr);
		pars.put("predmet", zkrPredm);
		pars.put("rok", rok);
		pars.put("ucitidno", ucitidno);
		
		 getProxyNamedParameterJdbcTemplate().update(
        		SQL_DELETE_UCITEL_OD_PREDMETU, 
        		pars,
        		stagUserName,
				ProxyConstants.zkratkaNaNazevRole(idRole));

        // Logged only after update returns, so a delete that throws leaves no log entry.
        logger.info("Odstranuji ucitele od predmetu: " + pars);
	}

	
}
