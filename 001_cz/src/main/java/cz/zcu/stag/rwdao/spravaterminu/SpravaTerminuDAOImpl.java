/*
 * Writes exam terms, their groups and their sign-up restrictions through stored procedures in
 * PG_TERMINY. Each write runs on its own proxy connection with auto-commit off and a 90-second
 * query timeout, and commits once the call returns. The insert, change and copy methods share one
 * recovery path: when the procedure's SQLException message contains ORA-20390, the same connection
 * reads PG_PORTAL_UCITELE.kolize_terminu(). getDetailyKoliznichAkci then turns those rows into a
 * map from collision type to detail rows, loaded by the private getDetail helpers, and the method
 * returns that map instead of throwing; after a success it returns null. Group methods first read
 * the existing term through the injected ZkouskyDAO, so that dependency must be set before they
 * run.
 */
package cz.zcu.stag.rwdao.spravaterminu;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.BeanUtils;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminBean;
import cz.zcu.stag.dao.zkousky.OmezeniZapisuNaTerminList;
import cz.zcu.stag.dao.zkousky.ZkouskyDAO;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.jdbc.support.JdbcUtils;

/**
 * Connections come from getProxyConnection and the JdbcTemplate from the ProxyJdbcDaoSupport
 * parent. Every public write closes its statement and connection in finally, which also runs when
 * a collision map is returned from inside a catch block.
 */
public class SpravaTerminuDAOImpl extends ProxyJdbcDaoSupport implements SpravaTerminuDAO {

	public final static String CHYBA_NEOPRAVNENA_ROLE = "Neopravnena role";
	
	private static Logger logger = Logger.getLogger(SpravaTerminuDAOImpl.class);

	public final static String	ROLE_FAKULTA = "FA";
	public final static String	ROLE_KATEDRA = "KA";
	public final static String	ROLE_VYUCUJICI = "VY";

	public static String CHYBA = "CHYBA";

	
// kody typu kolizi
	private static final String KOLIZE_TERMIN_ZKOUSKY = "TERMINY";
	/**
	 * Together with KOLIZE_TERMIN_ZKOUSKY just above, these codes are matched case-insensitively
	 * against the kol_typ column of collision rows. They also serve as the keys of the map handed
	 * back to callers and as the kol_typ value stamped onto each detail row.
	 */
	private static final String KOLIZE_ROZVRHOVA_AKCE = "ROZVRH_AKCE";
	private static final String KOLIZE_JEDNORAZOVA_AKCE = "JEDAKCE";
	private static final String KOLIZE_TERMIN_PRIJIMACEK = "PR_TERMINY";
	private static final String KOLIZE_ROZPIS_PRIJIMACEK = "PR_TERMINY_ROZPIS";
	private static final String KOLIZE_SEZENI_ST_KOMISE = "ABN_KOMISE_KDY";
	private static final String KOLIZE_ZAPISY_DO_ROCNIKU = "ZAPISY_DO_ROCNIKU";

 	/**
 	 * Starts as null and must be injected through setZkouskyDAO before any method that reaches
 	 * getTermInfo; otherwise that call fails with a NullPointerException.
 	 */
 	private ZkouskyDAO zkouskyDAO = null;

	
	/**
	 * Metoda vklada novy termin volanim PG_TERMINY.term_i_new.
	 * Pri kolizi (ORA-20390) vrati Map s detaily kolidujicich akci, jinak null.
	 */
	@Override
	public Map vlozNovyTermin(
			String p_datum, 
			String p_hod_od, 
			String p_hod_do, 
			String p_budova, 
			String p_mistnost, 
			String p_kontakt,
			String p_bdatum, 
			String p_bhod, 
			String p_bdatum1, 
			String p_bhod1, 
			String p_sdatum, 
			String p_shod, 
			String p_prac_zkr,
			String p_zkr_predm, 
			String akadRok, 
			String p_semestr, 
			String p_poznamka, 
			String p_platnost, 
			int p_limit_terminu, 
			int p_ucitidno,
			String ucitel,
			String p_opravny_termin,
			String p_typ_terminu,
			String p_jen_studenti_ucitele,
			OmezeniZapisuNaTerminList omezeniList,
			String p_typ_terminu_podmineny,
			String prihlaseniBezSplnenehoZPPZK,
			String prihlBezSplnPodmPredm,
			String interniPoznamka,
			Locale l) {

		Connection conn = null;
		CallableStatement st = null;
		// Stays null unless the collision branch fills it, so a successful insert returns null to
		// the caller.
		Map kolizniAkce = null;
		logger.debug("vlozTermin - BEGIN", new Object[0]);
		try {
			conn = getProxyConnection();
			// Auto-commit is off, so the procedure's changes persist only through the explicit
			// commit after execute; a failing call never reaches that commit.
			conn.setAutoCommit(false);
            // The 30 placeholders are bound by position, so the order of the set calls below must
            // follow the procedure's parameter order and not the order of this method's Java
            // parameters.
            st = conn.prepareCall("{ call pg_terminy.term_i_new(?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
			// The JDBC query timeout is in seconds, so the procedure call is abandoned by the
			// driver after 90 seconds.
			st.setQueryTimeout(90);
			// Parameter 1 is sent as NULL here. zmenTermin calls the same term_i_new with the
			// existing termidno in this slot, and this slot is the only place where the two calls
			// differ apart from parameter 25.
			st.setNull(1, Types.INTEGER);
			st.setString(2, p_datum);
			st.setString(3, p_hod_od);
			st.setString(4, p_hod_do);
			st.setString(5, p_budova);
			st.setString(6, p_mistnost);
			st.setString(7, p_bdatum);
			st.setString(8, p_bhod);
			st.setString(9, p_bdatum1);
			st.setString(10, p_bhod1);
			st.setString(11, p_sdatum);
			st.setString(12, p_shod);
			st.setString(13, p_prac_zkr);
			st.setString(14, p_zkr_predm);
			st.setString(15, akadRok);
			st.setString(16, p_semestr);
			st.setString(17, p_poznamka);
			st.setString(18, p_platnost);	
			// A negative limit is sent as SQL NULL, while zero and positive values pass through.
			// For example -1 becomes NULL and 0 is sent as 0.
			if (p_limit_terminu>=0) st.setInt(19, p_limit_terminu); else st.setNull(19, Types.INTEGER);
			st.setString(20, ucitel);
			st.setInt(21, p_ucitidno);
			st.setString(22, p_opravny_termin);
			st.setString(23, p_typ_terminu);
			st.setString(24, p_jen_studenti_ucitele);
			// A null list becomes a NULL array parameter. Otherwise the list is converted with
			// this same connection, since the SQL array has to be created on the connection that
			// executes the call.
			if (omezeniList != null) st.setArray(25, omezeniList.toSqlArray(conn)); else st.setNull(25, Types.ARRAY);
			
			st.setString(26, p_typ_terminu_podmineny);
			st.setString(27, prihlaseniBezSplnenehoZPPZK);
			st.setString(28, prihlBezSplnPodmPredm);
			st.setString(29, interniPoznamka);
			st.setString(30, p_kontakt);
			
			st.execute();
			logger.debug("vlozTermin - call of PG_TERMINY.term_i_new is OK", new Object[0]);
			// The commit is reached only when execute returned without an SQLException.
			conn.commit();
			logger.debug("vlozTermin - END and OK", new Object[0]);
			
		} catch (SQLException e) {
			// A collision is detected only by searching the message text for ORA-20390. Any other
			// SQLException falls through to the generic translate below.
			if (e.getMessage().indexOf("ORA-20390")>=0) {
				PreparedStatement stPom = null;
				ResultSet rs = null;
				try {
					// The collision rows are read on the same connection the failed call used. The
					// outer finally closes that connection only after this block returns.
					stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
					rs = stPom.executeQuery();
					// createTableDTO yields one map per row. getDetailyKoliznichAkci reads the
					// kol_typ and kol_pk entries from each of them.
					List result = BeanUtils.createTableDTO(rs);
					kolizniAkce = getDetailyKoliznichAkci(result,l);
					
				} catch (SQLException e1) {
					// If reading the collision details fails, the exception that is thrown is
					// built from the original procedure failure e.
					throw DAOUtils.translate("detaily koliznich akci",
							"detaily koliznich akci", e);
				}finally{
					JdbcUtils.closeResultSet(rs);
					JdbcUtils.closeStatement(stPom);
				}
				// Returning from inside catch still runs the outer finally, so st and conn are
				// closed before the map reaches the caller.
				return kolizniAkce;
			}
			// Any SQLException without ORA-20390 in its message is rethrown as the exception
			// returned by DAOUtils.translate.
			throw DAOUtils.translate("vlozNovyTermin",
					"vlozNovyTermin", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
		// Reached only after a successful call, so the value here is always null.
		return kolizniAkce;
	}										
	

/**
 * Metoda pridava zvolene omezeni na zapis na dany termin (zkousku).
 * @param omezeni - objekt obsahujici pozadovane udaje
 */
@Override
public void pridejOmezeniKTerminu(OmezeniZapisuNaTerminBean omezeni, Locale l) {
	
	Connection conn = null;
	CallableStatement st = null;
	Map kolizniAkce = null;
	logger.debug("pridejOmezeniKTerminu - BEGIN", new Object[0]);
	try {
		conn = getProxyConnection();
		conn.setAutoCommit(false);
        st = conn.prepareCall("{ call pg_terminy.omezeni_prihlasovani_i(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
		st.setQueryTimeout(90);
		// The term id is required and parsed directly. An empty or non-numeric value throws
		// NumberFormatException before the call, and that exception is not passed through
		// DAOUtils.translate.
		st.setInt(1, Integer.parseInt(omezeni.getTermidno()));
		st.setString(2, omezeni.getFakulta());
		st.setString(3, omezeni.getTypStudia());
		st.setString(4, omezeni.getFormaStudia());
		// Optional numeric ids that are null, empty or only whitespace, as judged by isEmptyTrim,
		// are sent as SQL NULL. Otherwise they are parsed: "  " becomes NULL and "12" becomes 12,
		// while "x" throws NumberFormatException.
		if (!HelperFunctions.isEmptyTrim(omezeni.getStpridno())) st.setInt(5, Integer.parseInt(omezeni.getStpridno())); else st.setNull(5, Types.INTEGER);		
		if (!HelperFunctions.isEmptyTrim(omezeni.getOboridno())) st.setInt(6, Integer.parseInt(omezeni.getOboridno())); else st.setNull(6, Types.INTEGER);		
		if (!HelperFunctions.isEmptyTrim(omezeni.getKombidno())) st.setInt(7, Integer.parseInt(omezeni.getKombidno())); else st.setNull(7, Types.INTEGER);						
		// The string fields are passed through unchanged, including null values.
		st.setString(8, omezeni.getMistoVyuky());
		if (!HelperFunctions.isEmptyTrim(omezeni.getRocnikOd())) st.setInt(9, Integer.parseInt(omezeni.getRocnikOd())); else st.setNull(9, Types.INTEGER);
		if (!HelperFunctions.isEmptyTrim(omezeni.getRoakidno())) st.setInt(10, Integer.parseInt(omezeni.getRoakidno())); else st.setNull(10, Types.INTEGER);		
		st.setString(11, omezeni.getRegistracePredmetu());
		
		
		st.execute();
		logger.debug("pridejOmezeniKTerminu - call of PG_TERMINY.omezeni_prihlasovani_i is OK", new Object[0]);
		
		// The restriction row persists only if the procedure returned normally; SQLExceptions are
		// translated below without any collision handling.
		conn.commit();
		logger.debug("pridejOmezeniKTerminu - END and OK", new Object[0]);		

	} catch (SQLException e) {
		throw DAOUtils.translate("pridejOmezeniKTerminu",
				"pridejOmezeniKTerminu", e);
	} finally {
		JdbcUtils.closeStatement(st);
		JdbcUtils.closeConnection(conn);
	}
}	

/**
 * Odebere dany ridek z tabulky omezeni zapisu na daný termin.
 * @param tespidno - PK ridku k odstraneni
 */
@Override
public void odeberOmezeniOdTerminu(int tespidno, Locale l) {
	Connection conn = null;
	CallableStatement st = null;
	Map kolizniAkce = null;
	logger.debug("odeberOmezeniOdTerminu - BEGIN", new Object[0]);
	try {
		conn = getProxyConnection();
		conn.setAutoCommit(false);
        // The only parameter is the primary key of the restriction row to remove.
        st = conn.prepareCall("{ call pg_terminy.omezeni_prihlasovani_d(?) }");
		st.setQueryTimeout(90);
		st.setInt(1, tespidno);
		st.execute();
		logger.debug("odeberOmezeniOdTerminu - call of PG_TERMINY.omezeni_prihlasovani_d is OK", new Object[0]);
		
		// The commit runs after the delete procedure returns, which makes the removal permanent.
		conn.commit();
		logger.debug("odeberOmezeniOdTerminu - END and OK", new Object[0]);		

	} catch (SQLException e) {
		throw DAOUtils.translate("odeberOmezeniOdTerminu",
				"odeberOmezeniOdTerminu", e);
	} finally {
		JdbcUtils.closeStatement(st);
		JdbcUtils.closeConnection(conn);
	}
}	

/**
 * Metoda zaeviduje zmenu pro jiz existujici termin volanim PG_TERMINY.term_i_new.
 * Pri kolizi (ORA-20390) vrati Map s detaily kolidujicich akci, jinak null.
 */
@Override
public Map zmenTermin (
			int p_termidno, 
			String p_datum, 
			String p_hod_od, 
			String p_hod_do, 
			String p_budova, 
			String p_mistnost, 
			String p_kontakt,
			String p_bdatum, 
			String p_bhod, 
			String p_bdatum1, 
			String p_bhod1, 
			String p_sdatum, 
			String p_shod, 
			String p_prac_zkr,
			String p_zkr_predm, 
			String akadRok, 
			String p_semestr, 
			String p_poznamka, 
			String p_platnost, 
			int p_limit_terminu, 
			int p_ucitidno,
			String ucitel,
			String p_opravny_termin,
			String p_typ_terminu,
			String p_jen_studenti_ucitele,
			String p_typ_terminu_podmineny,
			String prihlaseniBezSplnenehoZPPZK,
			String prihlBezSplnPodmPredm,
			String interniPoznamka,
			Locale l){

		Connection conn = null;
		CallableStatement st = null;
		Map kolizniAkce = null;

		logger.debug("zmenTermin - BEGIN", new Object[0]);

		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false);
			// The same term_i_new procedure as in vlozNovyTermin, but parameter 1 carries the
			// existing termidno instead of NULL.
			st=conn.prepareCall("{ call PG_TERMINY.term_i_new(?, ?, ?, ?, ?, ?, ?,?,?,?,?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
			st.setQueryTimeout(90);
			st.setInt(1, p_termidno);
			st.setString(2, p_datum);
			st.setString(3, p_hod_od);
			st.setString(4, p_hod_do);
			st.setString(5, p_budova);
			st.setString(6, p_mistnost);
			st.setString(7, p_bdatum);
			st.setString(8, p_bhod);
			st.setString(9, p_bdatum1);
			st.setString(10, p_bhod1);
			st.setString(11, p_sdatum);
			st.setString(12, p_shod);
			st.setString(13, p_prac_zkr);
			st.setString(14, p_zkr_predm);
			st.setString(15, akadRok);
			st.setString(16, p_semestr);
			st.setString(17, p_poznamka);
			st.setString(18, p_platnost);	
			// As in vlozNovyTermin, a negative limit becomes SQL NULL and zero is sent as 0.
			if (p_limit_terminu>=0) st.setInt(19, p_limit_terminu); else st.setNull(19, Types.INTEGER);
			st.setString(20, ucitel);
			st.setInt(21, p_ucitidno);
			st.setString(22, p_opravny_termin); 
			st.setString(23, p_typ_terminu); 
			st.setString(24, p_jen_studenti_ucitele);
			// Parameter 25 always receives a freshly constructed OmezeniZapisuNaTerminList rather
			// than data from the caller. Restrictions are managed separately through
			// pridejOmezeniKTerminu and odeberOmezeniOdTerminu.
			st.setArray(25, new OmezeniZapisuNaTerminList().toSqlArray(conn));
			st.setString(26, p_typ_terminu_podmineny);
			st.setString(27, prihlaseniBezSplnenehoZPPZK);
			st.setString(28, prihlBezSplnPodmPredm);
			st.setString(29, interniPoznamka);
			st.setString(30, p_kontakt);

			st.execute();
			logger.debug("zmenTermin - call of PG_TERMINY.term_i_new is OK", new Object[0]);
			conn.commit();
            logger.debug("zmenTermin - END and OK", new Object[0]);			

		} catch (SQLException e) {
			// Same collision branch as in vlozNovyTermin: ORA-20390 in the message switches to
			// returning collision details instead of throwing.
			if (e.getMessage().indexOf("ORA-20390")>=0){
				PreparedStatement stPom = null;
				ResultSet rs = null;
				try {
					stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
					rs = stPom.executeQuery();
					ArrayList result = BeanUtils.createTableDTO(rs);
					kolizniAkce = getDetailyKoliznichAkci(result,l);

				} catch (Exception e1){
					throw DAOUtils.translate("detaily koliznich akci",
							"detaily koliznich akci", e);
				}finally{
					JdbcUtils.closeResultSet(rs);
					JdbcUtils.closeStatement(stPom);
				}
				return kolizniAkce;
			}
			// Other SQLExceptions are rethrown as the exception produced by DAOUtils.translate.
			throw DAOUtils.translate("zmenTermin", "zmenTermin", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
		return kolizniAkce;
	}									

/** 
 * Metoda odstrani zadany termin volanim PG_TERMINY.term_d.
 */
@Override
public void zrusTermin (int p_termidno, int p_grteidno, Locale l) {

	Connection conn = null;
	CallableStatement st = null;
	
	try {
		
		logger.debug("zrusTermin - BEGIN", new Object[0]);
		
		conn = getProxyConnection();
		conn.setAutoCommit(false);
		// term_d takes the term id and an optional group id.
		st=conn.prepareCall("{ call PG_TERMINY.term_d(?, ?) }");
		st.setQueryTimeout(90);
		st.setInt(1, p_termidno);
		// A negative group id is sent as SQL NULL, so callers pass -1 when the term has no group.
		// Zero is sent as 0.
		if (p_grteidno>=0) st.setInt(2, p_grteidno); else st.setNull(2, Types.INTEGER);
		
		st.execute();
		
		logger.debug("zrusTermin - call of PG_TERMINY.term_d is OK", new Object[0]);
		// The deletion persists only through this commit after execute succeeds.
		conn.commit();
		
		logger.debug("zrusTermin - END and OK", new Object[0]);
		
	} catch (SQLException e) {
		throw DAOUtils.translate("zrusTermin", "zrusTermin", e);
	} finally {
		JdbcUtils.closeStatement(st);
		JdbcUtils.closeConnection(conn);
	}
}

/** 
 * Metoda vlozi skupinovy termin k zadanemu terminu volanim PG_TERMINY.grupa_term_i_new.
 * Pri kolizi (ORA-20390) vrati Map s detaily kolidujicich akci, jinak null.
 */
@Override
public Map vlozTerminDoGrupy (int typAkce, String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_kontakt,
		String p_zkr_predm, String p_semestr, String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel,
		String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start, String p_hod_start,
		String p_prac_zkr, String akadRok,
		String p_opravny_termin,
		String p_jen_studenti_ucitele,
		int p_termidno, int p_limit_skupiny, int p_limit_terminu,
		OmezeniZapisuNaTerminList omezeniList,
		String p_typ_terminu_podmineny,
		String prihlaseniBezSplnenehoZPPZK,
		String prihlBezSplnPodmPredm,
		String interniPoznamka,
		Locale l
) {
	
	Map kolizniAkce = null;
	
	Map hm = null;
	
	Connection conn = null;
	CallableStatement st = null;
	
	try {
		
		logger.debug("vlozTerminDoGrupy - BEGIN", new Object[0]);
		
		// The existing term is looked up before any connection is opened, so a missing term fails
		// without touching the database connection.
		hm = getTermInfo(p_termidno, l);
		
		// getTermInfo returns null for an unknown termidno, and the IllegalArgumentException here
		// is not caught by the SQLException handler below.
		if (hm == null) throw new IllegalArgumentException("Termin se zadanym termidno= " + p_termidno + " neexistuje");
		
		conn = getProxyConnection();
		conn.setAutoCommit(false);
		
        // The 37 placeholders are bound by position. zmenTerminGrupy calls the same procedure with
        // the same layout.
        st = conn.prepareCall("{ call PG_TERMINY.grupa_term_i_new(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");
		
		st.setQueryTimeout(90);
		
		st.setString(1,p_datum);
		st.setString(2,p_hod_od);
		st.setString(3,p_hod_do);
		st.setString(4,p_budova);
		st.setString(5,p_mistnost);
		// Parameter 6 is NULL here, whereas zmenTerminGrupy puts the existing termidno in this
		// slot.
		st.setNull(6, Types.INTEGER);
		st.setString(7,p_zkr_predm);		
		st.setString(8,akadRok);
		st.setString(9,p_semestr);
		st.setString(10,p_poznamka);
		st.setString(11,p_platnost);
		if (p_limit_predmetu>=0) st.setInt(12, p_limit_predmetu); else st.setNull(12, Types.INTEGER);
		st.setString(13,ucitel);
		st.setInt(14,p_ucitidno);
		st.setString(15, p_typ_terminu);
		st.setString(16,p_bdatum_prihlaseni);
		st.setString(17,p_bhod_prihlaseni);
		st.setString(18,p_bdatum);
		st.setString(19,p_bhod);
		st.setString(20,p_datum_start);
		st.setString(21,p_hod_start);
		st.setString(22,p_prac_zkr);
		st.setString(23,p_opravny_termin);
		// With typAkce 1, parameter 24 is NULL and parameter 28 is set to 1. With any other value,
		// parameter 24 carries the term's fk_grteidno and parameter 28 is 0. For example, if
		// fk_grteidno is 8, typAkce 1 sends NULL and 1, while typAkce 2 sends 8 and 0.
		if (typAkce==1) st.setNull(24, Types.INTEGER);
		else if (hm.get("fk_grteidno")!=null) st.setInt(24,Integer.parseInt(hm.get("fk_grteidno").toString())); else st.setNull(24, Types.INTEGER);
		// Map values are converted through toString and parseInt. A missing key gives NULL, and a
		// value whose text is not an integer throws NumberFormatException.
		if (hm.get("fk_nateidno")!=null)st.setInt(25,Integer.parseInt(hm.get("fk_nateidno").toString())); else st.setNull(25, Types.INTEGER);
		if (p_limit_skupiny>=0) st.setInt(26, p_limit_skupiny); else st.setNull(26, Types.INTEGER);
		if (p_limit_terminu>=0) st.setInt(27, p_limit_terminu); else st.setNull(27, Types.INTEGER);
		if (typAkce==1) st.setInt(28,1);
		else st.setInt(28,0);
		// Parameter 29 always carries the source term id.
		st.setInt(29, p_termidno);
		// Unlike parameter 24, parameter 30 takes fk_grteidno whatever typAkce is, so with typAkce
		// 1 and fk_grteidno 8 this slot still receives 8.
		if (hm.get("fk_grteidno")!=null)st.setInt(30,Integer.parseInt(hm.get("fk_grteidno").toString())); else st.setNull(30, Types.INTEGER);
		st.setString(31, p_jen_studenti_ucitele);
		// A null restriction list becomes a NULL array; otherwise it is converted on this
		// connection.
		if (omezeniList != null) st.setArray(32, omezeniList.toSqlArray(conn)); else st.setNull(32, Types.ARRAY);
		st.setString(33, p_typ_terminu_podmineny);
		st.setString(34, prihlaseniBezSplnenehoZPPZK);
		st.setString(35, prihlBezSplnPodmPredm);
		st.setString(36, interniPoznamka);
		st.setString(37, p_kontakt);
			
		st.execute();
		
		conn.commit();
		
		logger.debug("vlozTerminDoGrupy - END and OK", new Object[0]);
		
	} catch (SQLException e) {
		// Collision handling is the same as in the other insert and change methods: the details
		// come from kolize_terminu() on the same connection.
		if (e.getMessage().indexOf("ORA-20390")>=0) {
			PreparedStatement stPom = null;
			ResultSet rs = null;
			try {
				stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
				rs = stPom.executeQuery();
				List result = BeanUtils.createTableDTO(rs);
				kolizniAkce = getDetailyKoliznichAkci(result,l);
				
			} catch (Exception e1) {
				throw DAOUtils.translate("detaily koliznich akci",
						"detaily koliznich akci", e);
			}finally{
				JdbcUtils.closeResultSet(rs);
				JdbcUtils.closeStatement(stPom);
			}
			return kolizniAkce;
		}
		// Other SQLExceptions are rethrown as the exception produced by DAOUtils.translate.
		throw DAOUtils.translate("vlozTerminDoGrupy",
				"vlozTerminDoGrupy", e);
	} finally {
		JdbcUtils.closeStatement(st);
		JdbcUtils.closeConnection(conn);
	}
	return kolizniAkce;
}
	
/** 
 * Metoda provede upravu skupinoveho terminu volanim PG_TERMINY.grupa_term_i_new.
 * Pri kolizi (ORA-20390) vrati Map s detaily kolidujicich akci, jinak null.
 */
@Override
public Map zmenTerminGrupy (String p_datum, String p_hod_od, String p_hod_do, String p_budova, String p_mistnost, String p_kontakt, 
		int p_termidno, String p_zkr_predm, String p_semestr, String p_poznamka, String p_platnost, int p_limit_predmetu, int p_ucitidno, String ucitel,
		String p_typ_terminu, String p_bdatum_prihlaseni, String p_bhod_prihlaseni, String p_bdatum, String p_bhod, String p_datum_start, String p_hod_start,
		String p_prac_zkr, String akadRok,
		String p_opravny_termin,
		String p_jen_studenti_ucitele,
		int p_limit_skupiny, int p_limit_terminu,
		String p_typ_terminu_podmineny,
		String prihlaseniBezSplnenehoZPPZK,
		String prihlBezSplnPodmPredm,
		String interniPoznamka,
		Locale l) {

	Map kolizniAkce = null;
	
	Map hm = null;
	
	Connection conn = null;
	CallableStatement st = null;
	
	try {
		
		logger.debug("zmenTerminGrupy - BEGIN", new Object[0]);
		
		// The term is read first so that its group ids can fill parameters 24, 25 and 30.
		hm = getTermInfo(p_termidno, l);
		
		// Thrown before a connection is opened when getTermInfo finds no term.
		if (hm == null) throw new IllegalArgumentException("Predmet se zadanym termidno neexistuje");
		
		conn = getProxyConnection();
		conn.setAutoCommit(false);		
		
		st = conn.prepareCall("{ call PG_TERMINY.grupa_term_i_new(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");
		
		st.setQueryTimeout(90);
		
		st.setString(1,p_datum);
		st.setString(2,p_hod_od);
		st.setString(3,p_hod_do);
		st.setString(4,p_budova);
		st.setString(5,p_mistnost);
		// Parameter 6 carries the termidno of the existing term, which is the slot left NULL by
		// vlozTerminDoGrupy.
		st.setInt(6, p_termidno);
		st.setString(7,p_zkr_predm);		
		st.setString(8,akadRok);
		st.setString(9,p_semestr);
		st.setString(10,p_poznamka);
		st.setString(11,p_platnost);
		if (p_limit_predmetu>=0) st.setInt(12, p_limit_predmetu); else st.setNull(12, Types.INTEGER);
		st.setString(13,ucitel);
		st.setInt(14,p_ucitidno);
		st.setString(15, p_typ_terminu);
		st.setString(16,p_bdatum_prihlaseni);
		st.setString(17,p_bhod_prihlaseni);
		st.setString(18,p_bdatum);
		st.setString(19,p_bhod);
		st.setString(20,p_datum_start);
		st.setString(21,p_hod_start);
		st.setString(22,p_prac_zkr);
		st.setString(23,p_opravny_termin);
		// Both ids must be present in the term info. Otherwise IllegalArgumentException is thrown
		// after the connection has been opened, and the outer finally still closes it.
		if (hm.get("fk_grteidno")!=null && hm.get("fk_nateidno")!=null){
			st.setInt(24,Integer.parseInt(hm.get("fk_grteidno").toString()));
			st.setInt(25,Integer.parseInt(hm.get("fk_nateidno").toString()));
		}else{
			throw new IllegalArgumentException("Predmet nema grupu.");
		}
		if (p_limit_skupiny>=0) st.setInt(26, p_limit_skupiny); else st.setNull(26, Types.INTEGER);
		if (p_limit_terminu>=0) st.setInt(27, p_limit_terminu); else st.setNull(27, Types.INTEGER);
		// Parameter 28 is always 0 on this path.
		st.setInt(28,0);
		st.setInt(29, p_termidno);
		if (hm.get("fk_grteidno")!=null)st.setInt(30,Integer.parseInt(hm.get("fk_grteidno").toString())); else st.setNull(30, Types.INTEGER);
		st.setString(31, p_jen_studenti_ucitele);
		// As in zmenTermin, a freshly constructed list is always sent in place of caller
		// restrictions.
		st.setArray(32, new OmezeniZapisuNaTerminList().toSqlArray(conn));
		st.setString(33, p_typ_terminu_podmineny);
		st.setString(34, prihlaseniBezSplnenehoZPPZK);
		st.setString(35, prihlBezSplnPodmPredm);
		st.setString(36, interniPoznamka);
		st.setString(37, p_kontakt);
		
		st.execute();
		
		conn.commit();
		
		logger.debug("zmenTerminGrupy - END and OK", new Object[0]);
		
	} catch (SQLException e) {
		// Collision handling is the same as in vlozTerminDoGrupy.
		if (e.getMessage().indexOf("ORA-20390")>=0) {
			PreparedStatement stPom = null;
			ResultSet rs = null;
			try{
				stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
				rs = stPom.executeQuery();
				List result = BeanUtils.createTableDTO(rs);
				kolizniAkce = getDetailyKoliznichAkci(result,l);

		} catch (Exception e1){
			throw DAOUtils.translate("detaily koliznich akci",
					"detaily koliznich akci", e);
		}finally{
			JdbcUtils.closeResultSet(rs);
			JdbcUtils.closeStatement(stPom);
		}
		return kolizniAkce;
		}
		throw DAOUtils.translate("zmenTerminGrupy",
				"zmenTerminGrupy", e);
	} finally {
		JdbcUtils.closeStatement(st);
		JdbcUtils.closeConnection(conn);
	}
	return kolizniAkce;
}	
	
	
/**
 * Metoda vytvori novou nadgrupu jako kopii zadane nadgrupy volanim PG_TERMINY.kopie_nadgrupy_new.
 * Udaje jako je budova, mistnost atd. se predavaji pro novovytvorene terminy.
 * Pri kolizi (ORA-20390) vrati Map s detaily kolidujicich akci, jinak null.
 */
@Override
public Map vlozKopiiNadgrupy(
		long p_nateidno, 
		String p_datum, 
		String p_cas_od,
		String p_cas_do, 
		String p_budova, 
		String p_mistnost, 
		String p_kontakt,
		int p_plan_terminu, 
		PortalMetodyDopDeadlineList pmddl,
		String metodaUrceniStartDatumu,
		String novyStartDatumCas,
		String novyRokKopieSkupiny,
		Locale l) {
			
			Connection conn = null;
			CallableStatement st = null;
			Map kolizniAkce = null;
			logger.debug("vlozKopiiNadgrupy - BEGIN", new Object[0]);
			try {
				conn = getProxyConnection();
				conn.setAutoCommit(false);
				// Called with this connection before the call is prepared and before pmddl is
				// converted into parameter 8 on the same connection.
				PortalMetodyDopoctuDeadline.mapType(conn);
		        st = conn.prepareCall("{ call PG_TERMINY.kopie_nadgrupy_new(?, ?, ?, ?, ?,?, ?, ?, ?, ?,?,?) }");
				st.setQueryTimeout(90);
				st.setLong(1, p_nateidno);
				st.setString(2, p_datum);
				st.setString(3, p_cas_od);
				st.setString(4, p_cas_do);
				st.setString(5, p_budova);	
				st.setString(6, p_mistnost);	
				// Here only positive counts pass through, unlike the >=0 tests elsewhere: 0 and
				// negative values become NULL, while 3 is sent as 3.
				if (p_plan_terminu>0) st.setInt(7,p_plan_terminu); else st.setNull(7, Types.INTEGER);
				// pmddl is dereferenced without a null test and converted with this connection.
				st.setArray(8, pmddl.toSqlArray(conn));
				st.setString(9, metodaUrceniStartDatumu);
				// A null string is bound explicitly as VARCHAR NULL. The same holds for the next
				// parameter.
				if (novyStartDatumCas!=null)st.setString(10,novyStartDatumCas); else st.setNull(10, Types.VARCHAR);
				if (novyRokKopieSkupiny!=null)st.setString(11,novyRokKopieSkupiny); else st.setNull(11, Types.VARCHAR);
				// The contact is again the last positional parameter, 12.
				st.setString(12, p_kontakt);
					
				st.execute();
				logger.debug("vlozKopiiNadgrupy - call of PG_TERMINY.kopie_nadgrupy is OK", new Object[0]);
				conn.commit();
				logger.debug("vlozKopiiNadgrupy - END and OK", new Object[0]);
				
			} catch (SQLException e) {
				// An ORA-20390 message switches to returning collision details, exactly as in the
				// other insert and change methods.
				if (e.getMessage().indexOf("ORA-20390")>=0){
				PreparedStatement stPom = null;
				ResultSet rs = null;
				try {
					stPom = conn.prepareStatement("SELECT * FROM TABLE(PG_PORTAL_UCITELE.kolize_terminu())");
					rs = stPom.executeQuery();
					ArrayList result = BeanUtils.createTableDTO(rs);
					kolizniAkce = getDetailyKoliznichAkci(result, l);

				} catch (Exception e1){
						throw DAOUtils.translate("detaily koliznich akci",
								"detaily koliznich akci", e);
                }finally{
						JdbcUtils.closeResultSet(rs);
						JdbcUtils.closeStatement(stPom);
			    }
				return kolizniAkce;
			  }
				throw DAOUtils.translate("vlozKopiiNadgrupy",
						"vlozKopiiNadgrupy", e);
			} finally {
				JdbcUtils.closeStatement(st);
				JdbcUtils.closeConnection(conn);
			}
			return kolizniAkce;
	}	
	
/**
 * Vrati HashMap se seznamem vsech kolidujich akci.
 * (Vstupni parametr je recordset vracen modulem PG_PORTAL_UCITELE.kolize_terminu)
 * @param kolize - seznam zaznamu kolizi s polozkami kol_typ a kol_pk
 * @param l - locale pro nacteni detailu terminu
 * @return navratova HashMap ma strukturu typ_kolize / List zaznamu kolidujicich akci daneho typu
 * (null, pokud zadna akce daneho typu nekoliduje)
 */
private Map getDetailyKoliznichAkci(List kolize, Locale l){
	// The result always holds all seven collision keys, and each type with no collisions maps to
	// null rather than to an empty list.
	Map kolizniAkceHashMap = new HashMap();
	
	List kolizeRozvhovychAkci = new ArrayList(5);
	List kolizeZkousek = new ArrayList(5);
	List kolizeJednorazovychAkci = new ArrayList(5);
	List kolizeTerminuPrijimacek = new ArrayList(5);
	List kolizeRozpisuPrijimacek = new ArrayList(5);
	List kolizeSezeniStatnicoveKomise = new ArrayList(5);
	List kolizeZapisyDoRocniku = new ArrayList(5);
		
	// Each row handled here is one collision reported by kolize_terminu(): kol_typ selects the
	// kind of event and kol_pk is that event's key.
	Iterator i = kolize.iterator();   
	while (i.hasNext()) {					  				// Neco koliduje s novym terminem
		Map hmKolize = (Map) i.next();
		
		// A missing kol_typ becomes the string "null" through String.valueOf, and it matches none
		// of the codes. Such rows, and rows with unknown codes, are skipped without error.
		if (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_ROZVRHOVA_AKCE)){					// Kolidujici akce je rozvrhova akce
			String roakidno = String.valueOf(hmKolize.get("kol_pk"));
			kolizeRozvhovychAkci.add(getDetailKolidujiciRozvrhoveAkce(roakidno, l));
		
		}else if  (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_TERMIN_ZKOUSKY)){			// Kolidujici akce je jina zkouska
			String termidno = String.valueOf(hmKolize.get("kol_pk"));
			Map kaTerm = getDetailKolidujiciZkouskoveAkce(termidno, l);
			// Exam collisions are added only when getTermInfo finds the term. The other types add
			// whatever their lookup returns, and a lookup that finds no row throws instead.
			if (kaTerm != null) kolizeZkousek.add(kaTerm);
		
		}else if  (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_JEDNORAZOVA_AKCE)){			// Kolidujici akce je jednorazova akce
			String jedaidno = String.valueOf(hmKolize.get("kol_pk"));
			kolizeJednorazovychAkci.add(getDetailKolidujiciJednorazoveAkce(jedaidno, l));
		
		}else if  (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_TERMIN_PRIJIMACEK)){		// Kolidujici akce je termin prijimaciek
			String termin_idno = String.valueOf(hmKolize.get("kol_pk"));
			kolizeTerminuPrijimacek.add(getDetailKolidujicihoTerminuPrijimacek(termin_idno, l));
		
		}else if  (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_ROZPIS_PRIJIMACEK)){		// Kolidujici akce je rozpis terminu prijimaciek
			String terroz_idno = String.valueOf(hmKolize.get("kol_pk"));
			kolizeRozpisuPrijimacek.add(getDetailKolidujicihoRozpisuPrijimacek(terroz_idno, l));
		
		}else if  (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_SEZENI_ST_KOMISE)){	// Kolidujici akce je  sezeni statnicove komise
			String kkdyidno = String.valueOf(hmKolize.get("kol_pk"));
			kolizeSezeniStatnicoveKomise.add(getDetailSezeniStatnicoveKomise(kkdyidno, l));
		
		}else if  (String.valueOf(hmKolize.get("kol_typ")).equalsIgnoreCase(KOLIZE_ZAPISY_DO_ROCNIKU)){	// Kolidujici akce je  zapisy do rocniku
			String zapisidno = String.valueOf(hmKolize.get("kol_pk"));
			kolizeZapisyDoRocniku.add(getDetailZapisuDoRocniku(zapisidno, l));
		}
	}
	
	// Worked example: rows (ROZVRH_AKCE, 5) and (TERMINY, 7) give ROZVRH_AKCE with one detail of
	// action 5 and TERMINY with one detail of term 7. The other five keys map to null.
	if (kolizeRozvhovychAkci.size()==0) kolizniAkceHashMap.put(KOLIZE_ROZVRHOVA_AKCE, null);
	else kolizniAkceHashMap.put(KOLIZE_ROZVRHOVA_AKCE, kolizeRozvhovychAkci);
	
	if (kolizeZkousek.size()==0) kolizniAkceHashMap.put(KOLIZE_TERMIN_ZKOUSKY, null);
	else kolizniAkceHashMap.put(KOLIZE_TERMIN_ZKOUSKY, kolizeZkousek);
	
	if (kolizeJednorazovychAkci.size()==0) kolizniAkceHashMap.put(KOLIZE_JEDNORAZOVA_AKCE ,  null);
	else kolizniAkceHashMap.put(KOLIZE_JEDNORAZOVA_AKCE ,  kolizeJednorazovychAkci);
	
	if (kolizeTerminuPrijimacek.size()==0) kolizniAkceHashMap.put(KOLIZE_TERMIN_PRIJIMACEK , null);
	else kolizniAkceHashMap.put(KOLIZE_TERMIN_PRIJIMACEK , kolizeTerminuPrijimacek);
	
	if (kolizeRozpisuPrijimacek.size()==0) kolizniAkceHashMap.put(KOLIZE_ROZPIS_PRIJIMACEK , null);
	else kolizniAkceHashMap.put(KOLIZE_ROZPIS_PRIJIMACEK , kolizeRozpisuPrijimacek);
	
	if (kolizeSezeniStatnicoveKomise.size()==0) kolizniAkceHashMap.put(KOLIZE_SEZENI_ST_KOMISE , null);
	else kolizniAkceHashMap.put(KOLIZE_SEZENI_ST_KOMISE , kolizeSezeniStatnicoveKomise);
	
	if (kolizeZapisyDoRocniku.size()==0) kolizniAkceHashMap.put(KOLIZE_ZAPISY_DO_ROCNIKU , null);
	else kolizniAkceHashMap.put(KOLIZE_ZAPISY_DO_ROCNIKU , kolizeZapisyDoRocniku);
	
	return kolizniAkceHashMap;
}


/**
* Metoda pro zadane zapisidno vrati Map vsech udaju z tabulky ZAPISY_DO_ROCNIKU.
* 
* @param zapisidno PK tabulky ZAPISY_DO_ROCNIKU
* @return Map se vsemi vystupujicimi navaznymi udaji
*/
private Map getDetailZapisuDoRocniku(String zapisidno, Locale l){
	Map detailAkce = null;
	String dotaz = "" + 
		"  select * \t\tfrom zapisy_do_rocniku \t\t\twhere zapisidno = ? ";	 		

	// JdbcTemplate.queryForMap expects exactly one row. Zero or several rows raise a runtime
	// IncorrectResultSizeDataAccessException, which the calling collision branch turns into a
	// translated exception.
	detailAkce = this.getJdbcTemplate().queryForMap(dotaz, new Object[] {zapisidno});
	// Each detail row is stamped with its collision code so that callers can tell its type without
	// consulting the outer map key.
	detailAkce.put("kol_typ", KOLIZE_ZAPISY_DO_ROCNIKU);
	return detailAkce;
}

/**
* Metoda pro zadane KKDYIDNO vrati Map vsech udaju z tabulky ABN_KOMISE_KDY spolu s nazvem komise.
* 
* @param kkdyidno PK tabulky ABN_KOMISE_KDY
* @return Map se vsemi vystupujicimi navaznymi udaji
*/
private Map getDetailSezeniStatnicoveKomise(String kkdyidno, Locale l){
	Map detailAkce = null;
	String dotaz = "" + 
		"  select abkk.*, abk.nazev as nazev_komise \t\tfrom abn_komise_kdy abkk, abn_komise abk \t\t\twhere abkk.kkdyidno = ? \t\t\t  and abkk.komiidno = abk.komiidno ";	 		

	// Joins the session row to abn_komise by komiidno and adds the commission's nazev under the
	// alias nazev_komise.
	detailAkce = this.getJdbcTemplate().queryForMap(dotaz, new Object[] {kkdyidno});
	detailAkce.put("kol_typ", KOLIZE_SEZENI_ST_KOMISE);
	return detailAkce;
}


/**
* Metoda pro zadane roakidno vrati Map vsech udaju z tabulky ROZVRH_AKCE.
* 
* @param roakidno PK kolidujici akce
* @return Map se vsemi vystupujicimi navaznymi udaji
*/
private Map getDetailKolidujiciRozvrhoveAkce(String roakidno, Locale l){
	Map detailAkce = null;
	String dotaz = "" + 
		"  select * \t\tfrom rozvrh_akce ra \t\t\twhere ra.roakidno = ? ";	 		

	// Returns every column of the matching rozvrh_akce row plus the kol_typ stamp. The same
	// one-row rule of queryForMap applies.
	detailAkce = this.getJdbcTemplate().queryForMap(dotaz, new Object[] {roakidno});
	detailAkce.put("kol_typ", KOLIZE_ROZVRHOVA_AKCE);
	return detailAkce;
}

/**
 * Delegates to ZkouskyDAO.selectInfoNew with the id as text and the locale's language code, so
 * Locale "cs_CZ" passes "cs". Null means the term was not found.
 */
private Map getTermInfo(int termidno, Locale l){
	Map hm = null;
	hm = zkouskyDAO.selectInfoNew(String.valueOf(termidno), l.getLanguage());
	return hm;
}

/**
* Metoda pro zadane termidno vrati Map udaju o terminu (viz getTermInfo).
* 
* @param p_termidno PK kolidujici akce
* @return Map se vsemi vystupujicimi navaznymi udaji, nebo null, pokud termin neexistuje
*/
private Map getDetailKolidujiciZkouskoveAkce(String p_termidno, Locale l){
	Map detailAkce = null;
	// kol_pk text is parsed as an int, so a non-numeric key throws NumberFormatException.
	detailAkce = getTermInfo(Integer.parseInt(p_termidno), l);
	// The stamp is added only to a found term, and a null result is returned as is so that the
	// caller can skip it.
	if (detailAkce != null) detailAkce.put("kol_typ", KOLIZE_TERMIN_ZKOUSKY);
	return detailAkce;
}

/**
* Metoda pro zadane jedaidno vrati Map vsech udaju z tabulky JEDAKCE.
* 
* @param jedaidno PK kolidujici akce
* @return Map se vsemi vystupujicimi navaznymi udaji
*/
private Map getDetailKolidujiciJednorazoveAkce(String jedaidno, Locale l){
	Map detailAkce = null;
	String dotaz = "" + 
		" select *  from  jedakce j  where j.jedaidno = ? ";	 		

	// Every column of the jedakce row is returned, and queryForMap requires exactly one matching
	// row.
	detailAkce = this.getJdbcTemplate().queryForMap(dotaz, new Object[] {jedaidno});

	detailAkce.put("kol_typ", KOLIZE_JEDNORAZOVA_AKCE);
	return detailAkce;
}

/**
* Metoda pro zadane termin_idno vrati Map vsech udaju z tabulky CASOPROSTOR.
* 
* @param termin_idno PK kolidujici akce
* @return Map se vsemi vystupujicimi navaznymi udaji
*/
private Map getDetailKolidujicihoTerminuPrijimacek(String termin_idno, Locale l){
	Map detailAkce = null;
	String dotaz = "" + 
		" select *  from  casoprostor j  where j.termin_idno = ? ";	 		

	// Reads casoprostor by termin_idno. The sibling lookup for schedule rows uses the same table
	// keyed by terroz_idno.
	detailAkce = this.getJdbcTemplate().queryForMap(dotaz, new Object[] {termin_idno});

	detailAkce.put("kol_typ", KOLIZE_TERMIN_PRIJIMACEK);
	return detailAkce;
}


/**
* Metoda pro zadane terroz_idno vrati Map vsech udaju z tabulky CASOPROSTOR.
* 
* @param terroz_idno PK kolidujici akce
* @return Map se vsemi vystupujicimi navaznymi udaji
*/
private Map getDetailKolidujicihoRozpisuPrijimacek(String terroz_idno, Locale l){
	Map detailAkce = null;
	String dotaz = "" + 
		" select *    from  casoprostor j      where j.terroz_idno = ? ";	 		

	// Same table as the previous lookup but keyed by terroz_idno, and stamped with the schedule
	// collision code instead.
	detailAkce = this.getJdbcTemplate().queryForMap(dotaz, new Object[] {terroz_idno});

	detailAkce.put("kol_typ", KOLIZE_ROZPIS_PRIJIMACEK);
	return detailAkce;
}


	/**
	 * Exposes the injected ZkouskyDAO used by getTermInfo.
	 */
	public ZkouskyDAO getZkouskyDAO() {
		return zkouskyDAO;
	}

	/**
	 * Must be called during wiring, before any group method or exam-collision lookup runs.
	 */
	public void setZkouskyDAO(ZkouskyDAO zkouskyDAO) {
		this.zkouskyDAO = zkouskyDAO;
	}
	



}
