/*
 * Reads a student's personal data by personal number and updates the student's address and bank
 * account through Spring named-parameter JDBC. The read uses the plain named-parameter template
 * and maps one row to OsobniUdajeBean. Each update first turns its statement template into
 * concrete SQL with SQLConditionalQueryUtils and a set of boolean flags. It then runs that SQL
 * through the proxy template, passing the personal number and the ROLE_OSOBNI_UDAJE_STUDENTA role.
 * The three SQL strings are static fields that have to be assigned before any method runs.
 */
package cz.zcu.stag.osobniudaje;

import cz.zcu.stag.beans.osoby.Osoba;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Implementace DAO pro osobni udaje studenta - nacteni osobnich udaju,
 * aktualizace adresy a bankovniho uctu.
 */
public class OsobniUdajeStudentaDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements
		OsobniUdajeStudentaDAO {
	
	/** logger */
	private static final Logger logger = Logger.getLogger(OsobniUdajeStudentaDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** select osobni udaje */
	public static String SQL_SELECT_OSOBNI_UDAJE;
	/** update adresa studenta */
	public static String SQL_UPDATE_ADRESA;
	/** update bankovni ucet studenta */
	public static String SQL_UPDATE_UCET; 
	
	
	/**select osobni udaje
	 * @param osCislo osobni cislo studenta
	 * @return osobni udaje*/
	public OsobniUdajeBean selectOsobniUdaje(String osCislo) {
		try {
			Map<String, Object> map = new HashMap<String, Object>(4);
			map.put("osCislo", osCislo);
			return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OSOBNI_UDAJE, 
					map, OSOBNI_UDAJE_BEAN_ROW_MAPPER);			
		} catch (EmptyResultDataAccessException e) {
			// EmptyResultDataAccessException is a subclass of
			// IncorrectResultSizeDataAccessException, so it has to be caught first; a student with
			// no row yields null without logging.
			return null;
		} catch (IncorrectResultSizeDataAccessException expt) {
        	// Several rows for one personal number are logged with the expected and actual counts
        	// and also returned as null, so a caller cannot tell this apart from a missing
        	// student.
        	logger.error("selectOsobniUdaje() ocekavalo "+expt.getExpectedSize()+" radek z DB, ale dostalo "+expt.getActualSize()+" radek. Osobni cislo: "+osCislo);
        	return null;
        }		
	}
	
	public void updateOsobniUdajeAdresa(String osCislo, boolean nastavitPrAdresu, boolean nastavitEmail, Osoba osoba) {
		// The flags are passed in this order, so they have to match the order of the conditional
		// parts in SQL_UPDATE_ADRESA.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ADRESA, nastavitPrAdresu, nastavitEmail);
		
		// Named parameters are read from the getters of osoba, while osCislo and the role go
		// separately to the proxy template.
		getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(osoba), osCislo, ProxyConstants.ROLE_OSOBNI_UDAJE_STUDENTA);		
	}

	
	/**
	 * The two flags yield three conditional parts. For example, updatovatEuroUcet=true and
	 * nastavitIBAN=true give false, false, true, so only the EUR IBAN part stays. A classic
	 * account without IBAN gives true, false, false.
	 */
	public void updateOsobniUdajeUcet(String osCislo,
			boolean updatovatEuroUcet, boolean nastavitIBAN, 
			String ucet_iban, String ucet_pred, String ucet_za, String ucet_banka, String ucet_majitel, String ucet_adresa) {
		
		Map<String, Object> map = new HashMap<String, Object>(20);
		
		// Without nastavitIBAN no ucet_iban value is bound, so the SQL chosen for that case must
		// not refer to it.
		if(nastavitIBAN)
			map.put("ucet_iban", ucet_iban);
		
		map.put("ucet_pred", ucet_pred);
		map.put("ucet_za", ucet_za);
		map.put("ucet_banka", ucet_banka);
		map.put("ucet_majitel", ucet_majitel);
		map.put("ucet_adresa", ucet_adresa);
		
		// podminene casti dotazu: klasicky ucet, IBAN u klasickeho uctu, IBAN u uctu v EUR
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_UCET, 
			!updatovatEuroUcet,
			!updatovatEuroUcet && nastavitIBAN,
			updatovatEuroUcet && nastavitIBAN);
		
		//proxy connector je potreba pouzit kvuli roli
		getProxyNamedParameterJdbcTemplate().update(sql, map, osCislo, ProxyConstants.ROLE_OSOBNI_UDAJE_STUDENTA);
	}

	
	/**RowMapper pro osobni udaje studenta */
	private static final RowMapper<OsobniUdajeBean> OSOBNI_UDAJE_BEAN_ROW_MAPPER = new RowMapper<OsobniUdajeBean>() {
		public OsobniUdajeBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			// A new bean is built for every row and fills itself from the current row of rs.
			return new OsobniUdajeBean().loadFromResultSet(rs);
		}
	};
	

}
