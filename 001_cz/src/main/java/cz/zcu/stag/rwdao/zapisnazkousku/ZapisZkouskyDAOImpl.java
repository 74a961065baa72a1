/*
 * Carries out each exam registration change as one stored procedure call in package PG_ZKOUSKY, in
 * its own transaction. Every method follows the same sequence: take a proxy connection, switch off
 * auto-commit, prepare the call, set a 30 second timeout, bind positional parameters, execute and
 * commit. An SQLException from any step is passed to DAOUtils.translate with the operation name
 * and the result is thrown, and the statement and connection are always closed in finally.
 */
package cz.zcu.stag.rwdao.zapisnazkousku;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import org.springframework.jdbc.support.JdbcUtils;

/**
 * Implementace operaci pro upravu studentskych zapisu na zkousky pres Oracle
 * balicek PG_ZKOUSKY
 */
public class ZapisZkouskyDAOImpl extends ProxyJdbcDaoSupport implements ZapisZkouskyDAO {

	private static String EXCEPTION_ZAPIS_ZKOUSKY = "exception.AkceZkousky.zapisTermin";
	private static String EXCEPTION_ODZAPIS_ZKOUSKY = "exception.AkceZkousky.odepisTermin";

	// timeout 30 sekund pro zapis na termin
	public static final int TERMINY_QUERY_TIMEOUT_SECONDS = 30;

	@Override
	public void zapisTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm,
			String rok_var, String sem, String stplidno, String rok_plat, String typ_term) {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getProxyConnection();
			// With auto-commit off, the procedure's changes become permanent only through the
			// commit after execute; a failure skips that commit.
			conn.setAutoCommit(false); 
			// Called as an anonymous PL/SQL block; the parameters bind by position to the
			// procedure's ten arguments.
			st = conn.prepareCall("begin PG_ZKOUSKY.prihlas_zkousku(?, ?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
			// When the timeout elapses the driver raises an SQLException, which goes through the
			// same translation as other failures.
			st.setQueryTimeout(TERMINY_QUERY_TIMEOUT_SECONDS);
			st.setInt  (1, termidno);
			// A negative grupidno, e.g. -1, means no group and is sent as SQL NULL.
			if (grupidno >= 0)
				st.setInt  (2, grupidno);
			else st.setNull(2, java.sql.Types.INTEGER);
			st.setString(3, osCislo);
			st.setString(4, zkr_prac);
			st.setString(5, zkr_predm);
			st.setString(6, rok_var);
			st.setString(7, sem);
			st.setString(8, stplidno);
			st.setString(9, rok_plat);
			st.setString(10, typ_term);
			st.execute();
			conn.commit();
		} catch (SQLException e) {
			// translate returns the exception to throw; since the method declares no checked
			// exceptions it must be unchecked.
			throw DAOUtils.translate("zapisTermin", "", e);
		} finally {
			// Spring's JdbcUtils accepts null here, so a failure in getProxyConnection or
			// prepareCall still reaches both closes.
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void odhlaseniTerminu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm,
			String rok_var, String sem, String rok_plat, String typ_term) {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false);
			// Uses JDBC call escape syntax instead of a begin-end block; the procedure still takes
			// ten parameters.
			st = conn.prepareCall("{ call PG_ZKOUSKY.odhlas_zkousku(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }");
			st.setQueryTimeout(TERMINY_QUERY_TIMEOUT_SECONDS);
			st.setInt(1, termidno);
			// No negative check here: grupidno is bound as given, so -1 reaches the procedure as
			// -1, not NULL.
			st.setInt(2, grupidno);
			st.setString(3, osCislo);
			st.setString(4, zkr_prac);
			st.setString(5, zkr_predm);
			st.setString(6, rok_var);
			st.setString(7, sem);
			st.setString(8, null); // stplidno se pri odhlaseni nepredava
			st.setString(9, rok_plat);
			st.setString(10, typ_term);
			st.execute();
			conn.commit();
		} catch (SQLException e) {
			throw DAOUtils.translate("odhlasTermin", "", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void zapisDoFrontyCekatelu(int termidno, int grupidno, String osCislo, String zkr_prac, String zkr_predm,
			String rok_var, String sem, String stplidno, String rok_plat, String typ_term,
			Date platnostZapisudo) {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false); 
			// The waiting-queue procedure takes eleven parameters, the last being the registration
			// validity date.
			st = conn.prepareCall("begin PG_ZKOUSKY.registrace_do_fronty_cekatelu(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
			st.setQueryTimeout(TERMINY_QUERY_TIMEOUT_SECONDS);
			st.setInt  (1, termidno);
			if (grupidno >= 0)
				st.setInt  (2, grupidno);
			else st.setNull(2, java.sql.Types.INTEGER);
			st.setString(3, osCislo);
			st.setString(4, zkr_prac);
			st.setString(5, zkr_predm);
			st.setString(6, rok_var);
			st.setString(7, sem);
			st.setString(8, stplidno);
			st.setString(9, rok_plat);
			st.setString(10, typ_term);
			// A null date is sent as SQL NULL; otherwise Timestamp keeps the time of day to the
			// millisecond, so an expiry at 14:30 is passed with that time.
			if (platnostZapisudo != null)
				st.setTimestamp (11, new Timestamp(platnostZapisudo.getTime()));
			else st.setNull(11, java.sql.Types.DATE);

			st.execute();
			conn.commit();
		} catch (SQLException e) {
			throw DAOUtils.translate("zapisDoFrontyCekatelu", "", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void odhlaseniZFrontyCekatelu(int termidno, String osCislo, String sem) {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false);
			// Identifies the queue entry by term, student and semester only.
			st = conn.prepareCall("{ call PG_ZKOUSKY.odhlaseni_z_fronty_cekatelu(?, ?, ?) }");
			st.setQueryTimeout(TERMINY_QUERY_TIMEOUT_SECONDS);
			st.setInt(1, termidno);
			st.setString(2, osCislo);
			st.setString(3, sem);
			st.execute();
			conn.commit();
		} catch (SQLException e) {
			throw DAOUtils.translate("odhlaseniZFrontyCekatelu", "", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	// statnicové zkoušky

	@Override
	public void zapisStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm,
			String stprPracZkr, String stprZkrPredm, String stprRokVarianty, String stprRokPlatnosti,
			String stprSemestr, String vskpAdipidno) {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false); 
			// All nine arguments, including the id kkdyidno, are bound as strings, with no checks
			// or conversion on this side.
			st = conn.prepareCall("begin PG_ZKOUSKY.zapis_statnicovy_termin(?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
			st.setQueryTimeout(TERMINY_QUERY_TIMEOUT_SECONDS);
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
			throw DAOUtils.translate("zapisStatnicovyTermin", "", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void odhlaseniStatnicovehoTerminu(String osCislo, String kkdyidno, String typStTerm,
			String stprPracZkr, String stprZkrPredm, String stprRokVarianty, String stprRokPlatnosti,
			String stprSemestr, String vskpAdipidno) {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false);
			// Takes the same nine arguments in the same order as the state exam registration.
			st = conn.prepareCall("begin PG_ZKOUSKY.odhlas_statnicovy_termin(?, ?, ?, ?, ?, ?, ?, ?, ?); end;");
			st.setQueryTimeout(TERMINY_QUERY_TIMEOUT_SECONDS);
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
			throw DAOUtils.translate("odhlasStatnicovyTermin", "", e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

}
