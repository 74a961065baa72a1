/*
 * Reads grade lists and writes grade changes through database sessions opened for a named user
 * under a specific proxy role. The select methods fill a map of named parameters and pass boolean
 * flags to SQLConditionalQueryUtils, which turns optional parts of a stored SQL template on or
 * off. They then run the query through the proxy JDBC template, with a role chosen from the
 * caller's role code "VY" or "KA". The write methods get a connection from the injected
 * SpringProxySessionConnector, call one stored procedure and commit, then close the statement and
 * connection in finally blocks.
 */
package cz.zcu.stag.znamky;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.hromadne_operace.manager.HromadneZnamkyXMLConvertor;
import cz.zcu.stag.zapisnazkousku.ZapisZkouskyDAOImpl;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.SpringProxySessionConnector;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OracleCallableStatement;

import org.springframework.jdbc.support.JdbcUtils;

public class ZnamkyDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements ZnamkyDAO
{
	/**
	 * Message key for failed writes; the key with the ".nedostatecnaprava" suffix below is used
	 * when the role code is neither "KA" nor "VY".
	 */
	private static final String EXCEPTION_GET_HODNOCENI = "exception.Znamky.zapisZnamky";
	private static final String EXCEPTION_GET_HODNOCENI_NEDOSTATECNA_PRAVA = EXCEPTION_GET_HODNOCENI+".nedostatecnaprava";

	/**
	 * SQL templates with conditional sections; each select call reads the current value on every
	 * call, so a change applies from the next query.
	 */
	public static String SQL_SELECT_ZNAMKY_PR;
	public static String SQL_SELECT_ZNAMKY_RA;
	public static String SQL_SELECT_ZNAMKY_TERMIN;
	public static String SQL_SELECT_ZNAMKY_KURZ;

	/**
	 * Supplies and releases the role-bound connections for the four write methods; it must be
	 * injected through setSpsc before any of them reaches the database.
	 */
	private SpringProxySessionConnector spsc;
	
	private static Logger logger = Logger.getLogger(ZapisZkouskyDAOImpl.class);

	
	/**
	 * Returns grade rows for a course given by department, subject, year and semester. Role "VY"
	 * queries under the teacher role and "KA" under the department role; any other code returns
	 * null, and a null role throws NullPointerException.
	 */
	public List selectZnamkyPr(String user, String role, String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, String castPrijmeni,
			String castOsCisla, boolean[] filtry, String hodnoceniFiltr,
			String termidnoFiltr, String formaStudia, String typStudia,
			String iSUkoncenymStudiem, String lang)
	{
		List result = null;

		Map param = new HashMap(15);
		param.put("par_prac_zkr", prac_zkr);
		param.put("par_zkr_predm", zkr_predm);
		param.put("par_rok_varianty", rok_varianty);
		param.put("par_semestr", semestr);
		// The surname fragment is passed through HelperFunctions.fnCsToUpperAsc before binding
		// rather than bound as typed.
		param.put("par_cast_prijmeni", HelperFunctions.fnCsToUpperAsc(castPrijmeni));
		param.put("par_cast_os_cisla", castOsCisla);
        param.put("par_hodnoceni", hodnoceniFiltr); 
        param.put("par_termidno", termidnoFiltr);
        param.put("par_forma_studia", formaStudia); 
        param.put("par_typ_studia", typStudia);
        param.put("par_i_s_ukoncenym_studiem", iSUkoncenymStudiem);
        
        // posledni filtr je aktivni jen pri zadanem terminu
        boolean[] pomFiltry = new boolean[] {
        		filtry[0], filtry[1], filtry[2], filtry[3], filtry[4], filtry[5], 
        		filtry[6], filtry[7], filtry[8],(termidnoFiltr == null || termidnoFiltr.trim().equals(""))?false:true	   		
        };
        
        
		// filtry must hold at least nine flags. They are copied, and a tenth flag is added that is
		// true only for a non-blank termidnoFiltr. For example, "  " trims to "" and gives false,
		// while "123" gives true.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_PR, pomFiltry);
		if (role.equalsIgnoreCase("VY"))
		{
			result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, ProxyConstants.ROLE_ZNAMKOVANI_PR_RA_UCITEL);
		}
		else if (role.equalsIgnoreCase("KA"))
		{
			result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, ProxyConstants.ROLE_ZNAMKOVANI_PR_RA_KATEDRA);
		}
		
		return result;
	}

	
	/**
	 * Same lookup as selectZnamkyPr, but the course is given by the single roakidno key; unknown
	 * role codes again yield null.
	 */
	public List selectZnamkyRA(String user, String role, Long roakidno,
			String castPrijmeni, String castOsCisla, boolean[] filtry,
			String hodnoceniFiltr, String termidnoFiltr, String formaStudia,
			String typStudia, String iSUkoncenymStudiem, String lang) 
	{
		List result = null;
		Map param = new HashMap(15);

		param.put("par_roakidno", roakidno);		   		
		param.put("par_cast_prijmeni", HelperFunctions.fnCsToUpperAsc(castPrijmeni));
		param.put("par_cast_os_cisla", castOsCisla);
        param.put("par_hodnoceni", hodnoceniFiltr); 
        param.put("par_termidno", termidnoFiltr);
        param.put("par_forma_studia", formaStudia); 
        param.put("par_typ_studia", typStudia);
        param.put("par_i_s_ukoncenym_studiem", iSUkoncenymStudiem);
       
        // Built as in selectZnamkyPr: nine caller flags plus a tenth that is on only when
        // termidnoFiltr is non-blank.
        boolean[] pomFiltry = new boolean[] {
        		filtry[0], filtry[1], filtry[2], filtry[3], filtry[4], filtry[5], 
        		filtry[6], filtry[7], filtry[8],(termidnoFiltr == null || termidnoFiltr.trim().equals(""))?false:true	   		
        };
        
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_RA, pomFiltry);
		if (role.equalsIgnoreCase("VY"))
		{
			result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, ProxyConstants.ROLE_ZNAMKOVANI_PR_RA_UCITEL);
		}
		else if (role.equalsIgnoreCase("KA"))
		{
			result = getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, ProxyConstants.ROLE_ZNAMKOVANI_PR_RA_KATEDRA);
		}

		return result;
	}

	
	/**
	 * Returns rows for one exam date, given by idno, with date columns turned into Calendar values
	 * by DAOUtils.convertDateToCalendar.
	 */
	public List selectZnamkyTermin(String user, String role, String idno,
			String castPrijmeni, String castOsCisla, boolean[] filtry,
			String hodnoceniFiltr, String formaStudia, String typStudia,
			String iSUkoncenymStudiem, String lang)
	{
		List result = null;
		Map param = new HashMap(15);

		param.put("idno", idno);		   		
		param.put("par_cast_prijmeni", HelperFunctions.fnCsToUpperAsc(castPrijmeni));
        param.put("par_cast_os_cisla", castOsCisla);
        param.put("par_hodnoceni", hodnoceniFiltr); 
		param.put("par_forma_studia", formaStudia);
		param.put("par_typ_studia", typStudia);
		param.put("par_i_s_ukoncenym_studiem", iSUkoncenymStudiem);
		param.put("lang", lang);
		
        // Here the caller's flags go to the template unchanged, with no extra flag added.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_TERMIN, filtry);        
		if (role.equalsIgnoreCase("VY"))
		{
			result =DAOUtils.convertDateToCalendar(getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, ProxyConstants.ROLE_ZNAMKOVANI_TERMIN_UCITEL));
		}
		else if (role.equalsIgnoreCase("KA"))
		{			
			result = DAOUtils.convertDateToCalendar(getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, ProxyConstants.ROLE_ZNAMKOVANI_TERMIN_KATEDRA));
		}

		// Callers get null, not an empty list, both when no rows match and when the role code is
		// unknown.
		return result != null && result.size()>0 ? result : null;
	}
	

	/**
	 * Returns grade rows for the course keyed by elakidno; zpAll and zkAll are the two flags for
	 * the template's conditional sections. The boolean ucitel picks the teacher role, and
	 * otherwise the department write role is used, so no role code string is checked here.
	 */
	public List selectZnamkyKurz(String user, Long elakidno, String semestr, 
			String ukonceneStudium, boolean zpAll, boolean zkAll, boolean ucitel) 
	{
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_KURZ, zpAll, zkAll);
		
		Map param = new HashMap(15);
		param.put("elakidno", elakidno);
		param.put("par_semestr", semestr);
		// The user name is bound as a query parameter as well as used to open the proxy session.
		param.put("user", user);
		param.put("par_i_s_ukoncenym_studiem", ukonceneStudium);
		
		return getProxyNamedParameterJdbcTemplate().queryForList(sql, param, user, 
				ucitel ? ProxyConstants.ROLE_ZNAMKOVANI_PR_RA_UCITEL
					: ProxyConstants.ROLE_ZAPIS_ZNAMEK_PRRA_KATEDRA
				);		
	}


	/**
	 * Sets the excused flag for one student on one exam date through a stored procedure and
	 * commits at once. A null osCislo, user or role returns without any database call. "KA" and
	 * "VY" pick the connection role, and any other code throws the insufficient-rights exception.
	 */
	public void setOmluveniZTerminu(String osCislo, String termidno,
			String semestr, String omluven, String user, String role) throws StagEjbException 
	{
		Connection conn = null;
		CallableStatement cs = null;
		logger.debug("ZnamkyBean: setOmluveniZTerminu() - BEGIN",new Object[0]);
		
		if (osCislo == null || user == null || role == null) return;
		try
		{	 
			if (role.equalsIgnoreCase("KA"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_ZAPIS_ZNAMEK_KATEDRA);
			} 
			else if (role.equalsIgnoreCase("VY"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_ZAPIS_ZNAMEK);		  
			}
			else	
			{
				throw new StagEjbException(EXCEPTION_GET_HODNOCENI_NEDOSTATECNA_PRAVA,"setOmluveniZTerminu() - nedostatecna prava");
			}					
			logger.debug("ZnamkyBean: setOmluveniZTerminu() - openProxySession is OK",new Object[0]);
			        
			// Parameters are bound by position: student number, exam id, semester, flag value.
			cs = conn.prepareCall ("{ call pg_portal_ucitele.nastav_omluveni_z_terminu(?,?,?,?) }");
			cs.setString(1, osCislo);
			cs.setString(2, termidno);
			cs.setString(3, semestr);
			cs.setString(4, omluven);
		
			cs.execute();
			// Committed right after the call, so the change is kept even if the caller fails
			// later.
			conn.commit();
			logger.debug("ZnamkyBean: setOmluveniZTerminu() - END",new Object[0]);
		} 
		catch (SQLException sqlExc) {
			// SQL errors keep the SQLException as the cause; other exceptions are rethrown with
			// their message only.
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,sqlExc.getMessage(), sqlExc);
		}
		catch (Exception e) {
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,e.getMessage());
		} 
		finally
		{
			// Runs on every path, including the role error, where cs and conn may both still be
			// null.
			JdbcUtils.closeStatement(cs);
			if(conn != null) spsc.closeConnection(conn);
		}
	}

	/**
	 * Works like setOmluveniZTerminu but calls the procedure for the passed-exam flag, with the
	 * same null checks, role choice, commit and cleanup.
	 */
	public void setPriznakUspesneAbsolvovalTermin(String osCislo,
			String termidno, String semestr, String uspesneAbsolvoval,
			String user, String role) throws StagEjbException 
	{
		Connection conn = null;
		CallableStatement cs = null;
		logger.debug("ZnamkyBean: setPriznakUspesneAbsolvovalTermin() - BEGIN",new Object[0]);
		
		if (osCislo == null || user == null || role == null) return;
		try
		{
			if (role.equalsIgnoreCase("KA"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_ZAPIS_ZNAMEK_KATEDRA);
			} 
			else if (role.equalsIgnoreCase("VY"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_ZAPIS_ZNAMEK);		  
			}
			else	
			{
				throw new StagEjbException(EXCEPTION_GET_HODNOCENI_NEDOSTATECNA_PRAVA,"setPriznakUspesneAbsolvovalTermin() - nedostatecna prava");
			}					
			logger.debug("ZnamkyBean: setPriznakUspesneAbsolvovalTermin() - openProxySession is OK",new Object[0]);
			        
			cs = conn.prepareCall ("{ call pg_portal_ucitele.nastav_uspesne_abs_term(?,?,?,?) }");
			cs.setString(1, osCislo);
			cs.setString(2, termidno);
			cs.setString(3, semestr);
			cs.setString(4, uspesneAbsolvoval);
		
			cs.execute();
			conn.commit();
			logger.debug("ZnamkyBean: setPriznakUspesneAbsolvovalTermin() - END",new Object[0]);
		} 
		catch (SQLException sqlExc) {
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,sqlExc.getMessage(), sqlExc);
		}
		catch (Exception e) {
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,e.getMessage());
		} 
		finally
		{
			JdbcUtils.closeStatement(cs);
			if(conn != null) spsc.closeConnection(conn);
		}
	}


	/**
	 * Writes the batch under the application code "PP".
	 */
	public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList, String user, String role) throws StagEjbException
	{
		return zapisZnamkyPrRA(znamkyPrRABeanList, user, role, "PP");
	}
	
	/**
	 * Pro prazdny seznam vraci null.
	 */
	public ZnamkyVysledkyZapisuBean zapisZnamkyPrRA(ZnamkyPrRABeanList znamkyPrRABeanList, String user, String role, String aplikace) throws StagEjbException 
	{
		// Each bean is written by its own procedure call and committed before the next one. Items
		// already processed therefore stay saved if a later item throws. aplikace fills the
		// fourteenth procedure parameter.
		Connection conn = null;
		ZnamkyPrRABean znamkyPrRABean = null;
		String outError = null;
		// Slot 0 counts successes of type Zk and slot 1 successes of every other type; slots 2 and
		// 3 count errors the same way.
		int[] vysledky = {0,0,0,0}; //Zk,ZppZk, Error Zk, Error ZppZk 
		String vystup = null;
		logger.debug("ZnamkyBean: zapisZnamkyPrRA() - BEGIN",new Object[0]);
		if (znamkyPrRABeanList == null || znamkyPrRABeanList.isEmpty()) return null;
		try 
		{         
			if (role.equalsIgnoreCase("KA"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_ZAPIS_ZNAMEK_PRRA_KATEDRA);
			} 
			else if (role.equalsIgnoreCase("VY"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_ZAPIS_ZNAMEK_PRRA);		  
			}
			else	
			{
				throw new StagEjbException(EXCEPTION_GET_HODNOCENI_NEDOSTATECNA_PRAVA,"zapisZnamkyPrRA() - nedostatecna prava");
			}					
			logger.debug("ZnamkyBean: zapisZnamkyPrRA() - openProxySession is OK",new Object[0]);
			for (int i = 0; i < znamkyPrRABeanList.size(); i++) 
			{
				CallableStatement cs = null;
				try{
					znamkyPrRABean = (ZnamkyPrRABean) znamkyPrRABeanList.get(i);   
				
					// A fresh statement is prepared for each item and closed in the inner finally
					// block, while one connection serves the whole loop.
					cs = conn.prepareCall ("{ call INSTALL2.PR_ZAPIS_ZNAMKY_PR_RA_NEW(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?) }");
   
					cs.setString(1,znamkyPrRABean.getTyp());
					cs.setString(2,znamkyPrRABean.getHodnoceni());
					// Null or blank points are bound as SQL NULL. Otherwise the text goes through
					// HromadneZnamkyXMLConvertor.stringToBody, and a ParseException from it ends
					// the whole batch as a StagEjbException.
					if (znamkyPrRABean.getBody() != null && znamkyPrRABean.getBody().trim().length() > 0)
						cs.setDouble(3,HromadneZnamkyXMLConvertor.stringToBody(znamkyPrRABean.getBody()).doubleValue());
					else 
						cs.setNull(3, java.sql.Types.DOUBLE);
				
					cs.setString(4,znamkyPrRABean.getDatum());
				
					// Attempt and teacher id are bound as NULL when null or empty. Any other text
					// goes to Long.parseLong, and " " counts as non-empty. A NumberFormatException
					// is not caught here and leaves the method unwrapped.
					if (znamkyPrRABean.getPokus() != null && znamkyPrRABean.getPokus().length() > 0)
						cs.setLong(5, Long.parseLong(znamkyPrRABean.getPokus()));
					else 
						cs.setNull(5,java.sql.Types.INTEGER);
           
					if (znamkyPrRABean.getUcitidno() != null && znamkyPrRABean.getUcitidno().length() > 0)
						cs.setLong(6,Long.parseLong(znamkyPrRABean.getUcitidno()));
					else 
						cs.setNull(6,java.sql.Types.INTEGER);
				
					cs.setString(7,znamkyPrRABean.getJazyk());
					cs.setString(8,znamkyPrRABean.getOscislo());
					cs.setString(9,znamkyPrRABean.getPracZkr());
					cs.setString(10,znamkyPrRABean.getZkrPredm());
					cs.setString(11,znamkyPrRABean.getRokPlatnosti());
					cs.setString(12,znamkyPrRABean.getSemestr());
					// Parameter 13 is the procedure's text result, read after execution to
					// classify the item.
					cs.registerOutParameter(13, java.sql.Types.VARCHAR);
					cs.setString(14,aplikace);

					cs.execute();
					conn.commit();	  
					vystup = ((OracleCallableStatement)cs).getString(13);
					// A null result or one starting with "OK:" counts as success. "NO_CHANGE" is
					// counted nowhere; like an "OK:" result, it is then cleared, so neither adds
					// error text.
					if (vystup == null || vystup.startsWith("OK:"))
					{
						if(ZnamkyPrRABean.TYP_ZKOUSKA_ZAPOCET.equals(znamkyPrRABean.getTyp()))
							vysledky[0] +=1;
						else
							vysledky[1] +=1;
					}				
					if("NO_CHANGE".equalsIgnoreCase(vystup)) vystup = null;
					if(vystup !=null && vystup.startsWith("OK:")) vystup = null;	
					
					// Any other result is an error. For example, student "A1" with result "chyba"
					// gives "A1 - chyba", and a second error from student "A2" is appended after
					// "<br/>". A Zk item raises slot 2, and any other type raises slot 3.
					if(vystup != null){
						if(outError == null) outError = znamkyPrRABean.getOscislo()+" - "+vystup;
						else outError += "<br/>"+znamkyPrRABean.getOscislo()+" - "+vystup;

					
						if(ZnamkyPrRABean.TYP_ZKOUSKA_ZAPOCET.equals(znamkyPrRABean.getTyp()))
							vysledky[2] +=1;
						else
							vysledky[3] +=1;
					}
				}
				finally{
					JdbcUtils.closeStatement(cs);
				}
				logger.debug("ZnamkyBean: zapisZnamkyPrRA() - execute is OK",new Object[0]);  
			}
			logger.debug("ZnamkyBean: zapisZnamkyPrRA() - END",new Object[0]);
		} 
		catch (SQLException sqlExc) 
		{ 
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,sqlExc.getMessage(), sqlExc);
		}
		catch (ParseException pe) 
		{ 
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,pe.getMessage());
		}
		finally
		{
			if(conn != null){
				spsc.closeConnection(conn);
			}
		}
		// Returns the joined error text, which is null when no item failed, together with the four
		// counters.
		return new ZnamkyVysledkyZapisuBean(outError, vysledky);
	}

	/**
	 * Signs the student up for the exam date through PG_ZKOUSKY.prihlas_zkousku_ucitel, using the
	 * teacher or department role for adding students. It follows the same null checks, commit and
	 * cleanup as setOmluveniZTerminu; only osCislo, user and role are checked for null.
	 */
	public void pridatStudentaNaTermin(String termidno, String osCislo,
			String semestr, String user, String role)
			throws StagEjbException {
		
		Connection conn = null;
		CallableStatement cs = null;
		logger.debug("ZnamkyBean: pridatStudentaNaTermin() - BEGIN",new Object[0]);
		
		if (osCislo == null || user == null || role == null) return;
		try
		{	 
			if (role.equalsIgnoreCase("KA"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_PRIDAT_STUDENTA_K_TERMINU_KATEDRA);
			} 
			else if (role.equalsIgnoreCase("VY"))
			{
				conn = spsc.getConnection(user, ProxyConstants.ROLE_PRIDAT_STUDENTA_K_TERMINU);		  
			}
			else	
			{
				throw new StagEjbException(EXCEPTION_GET_HODNOCENI_NEDOSTATECNA_PRAVA,"pridatStudentaNaTermin() - nedostatecna prava");
			}					
			logger.debug("ZnamkyBean: pridatStudentaNaTermin() - openProxySession is OK",new Object[0]);
			        
			cs = conn.prepareCall ("{ call PG_ZKOUSKY.prihlas_zkousku_ucitel(?,?,?) }");
			cs.setString(1, termidno);
			cs.setString(2, osCislo);
			cs.setString(3, semestr);
		
			cs.execute();
			conn.commit();
			logger.debug("ZnamkyBean: pridatStudentaNaTermin() - END",new Object[0]);
		} 
		catch (SQLException sqlExc) {
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,sqlExc.getMessage(), sqlExc);
		}
		catch (Exception e) {
			throw new StagEjbException(EXCEPTION_GET_HODNOCENI,e.getMessage());
		} 
		finally
		{
			JdbcUtils.closeStatement(cs);
			if(conn != null) spsc.closeConnection(conn);
		}
		
		
	}



	public SpringProxySessionConnector getSpsc() {
		return spsc;
	}
	public void setSpsc(SpringProxySessionConnector spsc) {
		this.spsc = spsc;
	}

	


}
