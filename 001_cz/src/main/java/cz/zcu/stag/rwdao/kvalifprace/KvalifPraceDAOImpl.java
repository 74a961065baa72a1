/*
 * Data access for students' qualification works: a search for a teacher and one for a workplace,
 * both built from one conditional SQL template, plus saves of thesis data, review grade, review
 * language and student approval, and a lookup of a request year. Queries use Spring's JDBC
 * templates; the procedure calls open their own connections, translate SQLException through
 * DAOUtils and close statement and connection in finally. The three SQL strings are public static
 * fields that nothing here assigns, so they must be set before the methods that read them run.
 */
package cz.zcu.stag.rwdao.kvalifprace;

import cz.zcu.javabeans.UdajeOKvalifPraciBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.support.JdbcUtils;

public class KvalifPraceDAOImpl extends ProxyNamedParameterJdbcDaoSupport  implements KvalifPraceDAO {

	public static String SQL_SELECT_PRACE_UCITELE;
	public static String SQL_SELECT_ROK_PODKLADU;
	public static String SQL_UPDATE_ODSOUHLASENI;

	private static final Logger logger = Logger.getLogger(KvalifPraceDAOImpl.class);
	
	/**
	 * Vrati prace studentu pro zadaneho ucitele podle filtru.
	 * Stav prace zacinajici na "X" znamena vyjmuti daneho stavu.
	 * 
	 */
	@Override
	public List selectPraceUcitele(String prijmeni, String os_cislo, String hlavniTema,
								   String rok, String rok_obhajoby, String typ, String stavStudenta, String stavPrace,
								   String jenPraceBezPosudku, String ucitidno, String adipidno, String lang) {


		// For a non-empty value, a leading "X" means exclusion: "XA" turns off the seventh flag
		// and turns on the eighth, while "A" does the opposite.
		final boolean vyjma = stavPrace != null && stavPrace.startsWith("X");

		// The flags switch the template's conditional blocks by position, so their order must
		// match it; the last two pick the teacher block (true, false), and the year block is on
		// when either rok or rok_obhajoby is given.
		final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_UCITELE,
		    new boolean[] {
				!HelperFunctions.isEmptySearch(prijmeni)    ,
				!HelperFunctions.isEmptySearch(os_cislo)    ,
				!HelperFunctions.isEmptySearch(hlavniTema)  ,
				!HelperFunctions.isEmptySearch(typ)         ,
				!HelperFunctions.isEmptySearch(rok) || !HelperFunctions.isEmptySearch(rok_obhajoby)   ,
				!HelperFunctions.isEmptySearch(stavStudenta),
				!HelperFunctions.isEmptySearch(stavPrace) && !vyjma,
				!HelperFunctions.isEmptySearch(stavPrace) && vyjma ,
				!HelperFunctions.isEmpty(adipidno)          ,
				("A".equals(jenPraceBezPosudku)),
				true  ,
				false
		});

		// Keys are put even when their block is off; only prijmeni and hlavniTema go through
		// fnCsToUpperAsc, and stavPrace keeps its "X" prefix.
		Map<String, Object> params = new HashMap<String, Object>(10);

		params.put("lang"        , lang);
		params.put("xprijmeni"   , HelperFunctions.fnCsToUpperAsc(prijmeni));
		params.put("xos_cislo"   , os_cislo);
		params.put("xhl_tema"    , HelperFunctions.fnCsToUpperAsc(hlavniTema));
		params.put("xrok"        , rok);
		params.put("xrok_obhajoby"        , rok_obhajoby);
		params.put("typ_prace"   , typ);
		params.put("stavStudenta", stavStudenta);
		params.put("stavPrace"   , stavPrace);
		params.put("ucitidno"    , ucitidno);
		params.put("xadipidno"   , adipidno);

		return this.getNamedParameterJdbcTemplate().queryForList(sql, params);
	}



	/**
	 * Vrati prace studentu pro zadane pracoviste podle filtru.
	 * 
	 */
	@Override
	public List selectPraceKatedry(String prijmeni, String os_cislo, String hlavniTema,
								   String rok, String rok_obhajoby, String typ, String stavStudenta, String stavPrace,
								   String jenPraceBezPosudku,
								   
								String pracZkr,
								String adipidno,
								String lang
								   ) {
		
		final boolean vyjma = stavPrace != null && stavPrace.startsWith("X");

		// Same template and flag order as selectPraceUcitele, with the last two flags swapped to
		// pick the workplace block instead of the teacher block.
		final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_UCITELE,
			    new boolean[] {
					!HelperFunctions.isEmptySearch(prijmeni)    ,
					!HelperFunctions.isEmptySearch(os_cislo)    ,
					!HelperFunctions.isEmptySearch(hlavniTema)  ,
					!HelperFunctions.isEmptySearch(typ)         ,
					!HelperFunctions.isEmptySearch(rok) || !HelperFunctions.isEmptySearch(rok_obhajoby)   ,
					!HelperFunctions.isEmptySearch(stavStudenta),
					!HelperFunctions.isEmptySearch(stavPrace) && !vyjma,
					!HelperFunctions.isEmptySearch(stavPrace) && vyjma ,
					!HelperFunctions.isEmpty(adipidno)          ,
					("A".equals(jenPraceBezPosudku)),
					false,
					true
			});

		Map<String, Object> params = new HashMap<String, Object>(10);

		params.put("lang"        , lang);
		params.put("xprijmeni"   , HelperFunctions.fnCsToUpperAsc(prijmeni));
		params.put("xos_cislo"   , os_cislo);
		params.put("xhl_tema"    , HelperFunctions.fnCsToUpperAsc(hlavniTema));
		params.put("xrok"        , rok);
		params.put("xrok_obhajoby"        , rok_obhajoby);
		params.put("typ_prace"   , typ);
		params.put("stavStudenta", stavStudenta);
		params.put("stavPrace"   , stavPrace);
		// pracZkr replaces the teacher filter; ucitidno is still put, as null, so the map keeps
		// the teacher search's keys.
		params.put("pracZkr"     , pracZkr);
		
		params.put("xadipidno"   , adipidno);
		params.put("ucitidno"    , null);

		return this.getNamedParameterJdbcTemplate().queryForList(sql, params);
	}


	/**
	 * Ulozeni udaju o kvalifikacni praci studenta.
	 * 
	 */
	@Override
	public void ulozUdajeOKvalifPraci(String osCislo, UdajeOKvalifPraciBean udajeOKvalifPraciBean) {

		Connection  conn = null;
		CallableStatement cs = null;
		
		try {

			conn = getProxyConnection();

			//namapovani databazoveho typu pro UdajeOKvalifPraciBean
			UdajeOKvalifPraciBean.mapType(conn);

			// Must follow mapType on this same connection, since setObject below binds the bean as
			// the procedure's single structured argument.
			cs   = conn.prepareCall("{ call PG_PORTAL_STUDENTI.kvalifpr_uloz_udaje(?) }");
			cs.setQueryTimeout(90);
			cs.setObject(1, udajeOKvalifPraciBean);
			cs.execute();

			logger.info("Info_o_uspesne_ulozenych_udajich_o_vskp", "Os. cislo: " + osCislo, udajeOKvalifPraciBean);
			
	     }catch (SQLException se) {

	    	 // The student's number and the whole bean are logged before the exception is
	    	 // translated with an empty SQL text.
	    	 logger.errorNoMessage(se
		    	 , "Chyba pri ukladani udaju o VSKP u studenta: " + osCislo
		    	 , "\n\nVkladana data: \n\n "+ udajeOKvalifPraciBean
		     );
	    	 
	    	 throw DAOUtils.translate("ulozUdajeOKvalifPraci", "", se);
	    	 
	     } finally {

	          JdbcUtils.closeStatement(cs);
	          JdbcUtils.closeConnection(conn);
	     }
	}



	/**
	 * Ulozi do DB hodnoceni z posudku. Pri hodnidno null se hodnoceni ulozi jako prazdne.
	 * 
	 */
	@Override
	public void ulozZnamkuZPosudku(String user, String role, String adipidno, String hodnidno, String vztahKDp)
	{
		Connection conn = null;
		CallableStatement st = null;
		String sql = "{ call install2.PG_PORTAL_UCITELE.uloz_znamku_z_posudku_new(?, ?, ?) }";

		try {
			// Role "XX" uses plain getConnection(); every other role gets a proxy connection.
			if(!"XX".equals(role)) {
				conn = getProxyConnection();
			} else {
				conn = getConnection();
			}
			// With auto-commit off, the call's changes are saved only by the explicit commit after
			// execute succeeds.
			conn.setAutoCommit(false);

			st   = conn.prepareCall(sql);
			st.setQueryTimeout(90);
			st.setString(1, adipidno);
			// Parsed as an int and widened to long; a non-numeric or out-of-int-range value throws
			// NumberFormatException, which is not caught here, though finally still closes the
			// connection.
			if(hodnidno != null) {
				st.setLong(2, Integer.parseInt(hodnidno));
			} else {
				st.setNull(2, Types.INTEGER);
			}
			st.setString(3, vztahKDp);
			st.execute();

			conn.commit();

		} catch (SQLException e) {

			throw DAOUtils.translate("ulozZnamkuZPosudku", sql, e);
		} finally {

			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}


	/**
	 * Ulozi jazyk posudku.
	 * 
	 */
	@Override
	public void ulozJazykPosudku(String user, String role, String adosidno, String jazyk) {

		Connection conn = null;
		CallableStatement st = null;
		String sql = "{ call install2.PG_PORTAL_UCITELE.uloz_jazyk_posudku(?, ?) }";

		try {
			// Same connection choice and manual commit as ulozZnamkuZPosudku.
			if(!"XX".equals(role))
			{
				conn = getProxyConnection();
			}
			else
			{
				conn = getConnection();
			}
			conn.setAutoCommit(false);

			st   = conn.prepareCall(sql);
			st.setQueryTimeout(90);
			st.setString(1, adosidno);
			st.setString(2, jazyk);

			st.execute();

			conn.commit();

		} catch (SQLException e) {

			throw DAOUtils.translate("ulozJazykPosudku", sql, e);
		} finally {

			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}


	/**
	 * Nastavi odsouhlaseni studentem.
	 * 
	 */
	@Override
	public int ulozOdsouhlaseniStudentem(String adipidno) {

	    Map<String, Object> params = new HashMap<String, Object>(10);
	    params.put("p_adipidno" ,  adipidno);

	    // Runs through the proxy template and returns the affected row count.
	    return this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ODSOUHLASENI, params);
	}



	/**
	 * Metoda vrati rok zadosti o podklad ke kvalifikacni praci studenta.
	 * 
	 */
	@Override
	public String selectRokZadostiOPodkladKvPr(String osCislo) {

		// Uses the plain, non-proxy template; Spring's queryForObject throws when the query
		// returns no row or more than one, rather than returning null.
		return getJdbcTemplate().queryForObject(SQL_SELECT_ROK_PODKLADU, new Object[]{osCislo}, String.class); 
	}

}
