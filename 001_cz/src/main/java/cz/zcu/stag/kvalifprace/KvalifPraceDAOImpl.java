/*
 * Reads and writes qualification work data in two ways. The two queries go through Spring's JDBC
 * templates inherited from NamedParameterJdbcDaoSupport, using SQL texts held in public static
 * fields that must be assigned before use. Each write instead opens a proxy-session connection
 * through spsc for the given student or user and role, runs a stored procedure or an UPDATE of
 * VABN_DIPLOMOVE_PRACE, and closes statement and connection in finally. SQL errors from procedure
 * calls are translated into unchecked Spring exceptions, while the two file updates wrap them in
 * StagEjbException.
 */
package cz.zcu.stag.kvalifprace;

import cz.zcu.javabeans.UdajeOKvalifPraciBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.SpringProxySessionConnector;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * Trida pro volani metod z DAO
 */
public class KvalifPraceDAOImpl extends NamedParameterJdbcDaoSupport implements KvalifPraceDAO {

	/**
	 * Source of per-user proxy-session connections for the write methods; set through setSpsc
	 * before use.
	 */
	private SpringProxySessionConnector spsc;
	
	// Chybove hlasky na stranu klienta pri ex
	private static final String EXCEPTION_KVALIFPRACE_ULOZENI_PODKLADU_ZADANI = "exception.kvalifprace.ulozenipodkladukvalifprace";
	private static final String EXCEPTION_KVALIFPRACE_ULOZENI_UDAJU = "exception.kvalifprace.ulozeniudajukvalifprace";
	
	// SQL-queries
	public static String SQL_SELECT_PRACE_UCITELE = null;
	/**
	 * Both SQL texts start as null and must be assigned from outside before selectPraceUcitele or
	 * selectRokZadostiOPodkladKvPr runs.
	 */
	public static String SQL_SELECT_ROK_PODKLADU = null;
	
	private final static Logger logger = Logger.getLogger(KvalifPraceDAOImpl.class);	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	
// Zobrazovani kvalif. prace  =========================================================================
	@SuppressWarnings("unchecked")
	public List selectPraceUcitele(
			String prijmeni,
			String os_cislo,
			String hlavniTema,
			String rok,
			String rok_obhajoby,
			String typ,
			String stavStudenta,
			String stavKvPrace,
			String ucitidno,
			String adipidno, 
			String lang) {
		// Example: stavKvPrace "XO" gives vyjma true, so the seventh condition below is false and
		// the eighth true; "O" gives the reverse, and when isEmptySearch reports it empty both are
		// off.
		boolean vyjma = stavKvPrace != null && stavKvPrace.startsWith("X");

		// The boolean flags are positional and must stay in the order of the conditional blocks
		// inside SQL_SELECT_PRACE_UCITELE; rok and rok_obhajoby share one block, which is on when
		// either is given, and adipidno is tested with isEmpty rather than isEmptySearch.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRACE_UCITELE, 
				!HelperFunctions.isEmptySearch(prijmeni),
				!HelperFunctions.isEmptySearch(os_cislo),
				!HelperFunctions.isEmptySearch(hlavniTema),
				!HelperFunctions.isEmptySearch(typ),
				!HelperFunctions.isEmptySearch(rok)          || !HelperFunctions.isEmptySearch(rok_obhajoby),
				!HelperFunctions.isEmptySearch(stavStudenta),
				!HelperFunctions.isEmptySearch(stavKvPrace)  && !vyjma,
				!HelperFunctions.isEmptySearch(stavKvPrace)  && vyjma,
				!HelperFunctions.isEmpty(adipidno));

		// Every parameter is put into the map even when its block is switched off, since the named
		// template ignores entries that the final SQL does not reference.
		HashMap params = new HashMap(10);
		
		params.put("lang", lang);

		// Surname and main topic are passed through fnCsToUpperAsc before binding, so the query
		// compares them in that normalized form.
		params.put("xprijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
		params.put("xos_cislo", os_cislo);
		params.put("xhl_tema", HelperFunctions.fnCsToUpperAsc(hlavniTema));
		params.put("xrok", rok);
		params.put("xrok_obhajoby", rok_obhajoby);
		params.put("typ_prace", typ);
		params.put("stavStudenta", stavStudenta);
		params.put("stavPrace", stavKvPrace);
		params.put("ucitidno", ucitidno);
		
		params.put("xadipidno", adipidno);

		// Each row comes back as a map from column name to value.
		return getNamedParameterJdbcTemplate().queryForList(sql, params);
	}

	public void ulozPodladZadaniKvalifPrace(String osCislo, String temaCs,
			String temaAn, long ucitIdno, String zasOPraci, String litOPraci,
			String rokPodkladu) {
		Connection conn = null;
		CallableStatement cs = null;

		try {
			
			// Opened as the student with ROLE_UPRAVA_KVALIF_PRACE, the role that every
			// student-side write in this class uses.
			conn = this.spsc.getConnection(osCislo, ProxyConstants.ROLE_UPRAVA_KVALIF_PRACE);
			
			// Volani procedury
			cs = conn.prepareCall("{ call PG_PORTAL_STUDENTI.kvalifpr_uloz_zadani(?,?,?,?,?,?) }");
			
			// Priradime parametry
			cs.setString(1, temaCs);
			cs.setString(2, temaAn);
			// ucitIdno is bound as a number, the other five values as strings, in the procedure's
			// parameter order.
			cs.setLong(3, ucitIdno);
			cs.setString(4, zasOPraci);
			cs.setString(5, litOPraci);
			cs.setString(6, rokPodkladu);

			// Provedeme dotaz nad DB
			cs.execute();

		} catch (SQLException se) {
			// The translator turns the SQLException into an unchecked Spring DataAccessException,
			// which fits the interface method having no throws clause.
			throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozPodladZadaniKvalifPrace", "", se ); // chyba pri volani procedury
		} finally {
			JdbcUtils.closeStatement(cs);
			if(conn != null) {
				this.spsc.closeConnection(conn);
			}
		}	
	}

	public void ulozUdajeOKvalifPraci(String osCislo,
			UdajeOKvalifPraciBean udajeOKvalifPraciBean) {
		Connection conn = null;
		CallableStatement cs = null;

		try {
			conn = this.spsc.getConnection(osCislo, ProxyConstants.ROLE_UPRAVA_KVALIF_PRACE);
			// Runs on this same connection before the bean is bound, so whatever it sets up on the
			// connection applies to the setObject call below.
			UdajeOKvalifPraciBean.mapType(conn);
			// Volani procedury
			cs = conn.prepareCall("{ call PG_PORTAL_STUDENTI.kvalifpr_uloz_udaje(?) }");

			// Priradime parametr DTO
			cs.setObject(1, udajeOKvalifPraciBean);

			// Provedeme dotaz nad DB
			cs.execute();

		} catch (SQLException se) {
			throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozUdajeOKvalifPraci", "", se ); // chyba pri volani procedury
		} finally {
			JdbcUtils.closeStatement(cs);
			if(conn != null) {
				this.spsc.closeConnection(conn);
			}
		}
	}

	/**
	 * Uses one of two update shapes: with a file, the binary content, its name and size are
	 * written along with the access settings; without one, only type and access settings change
	 * and the stored file stays untouched. Both touch only the row with the given adipidno and
	 * tisknout = 'A', and both commit explicitly.
	 */
	public void ulozSouborAudajeOKvalifPraci(UdajeOKvalifPraciBean uokpBean,
			InputStream file, long sizeOfFile, String osCislo) throws StagEjbException {

		Connection conn = null;
		PreparedStatement cs = null;
		
		try {
			conn = this.spsc.getConnection(osCislo, ProxyConstants.ROLE_UPRAVA_KVALIF_PRACE);
			
			// Pokud je nacten soubor
			if(file != null) {
				String query = " UPDATE VABN_DIPLOMOVE_PRACE VABN     SET VABN.ULOZENY_SOUBOR = ? ,         VABN.ULOZENY_SOUBOR_NAZEV = ? ,         VABN.ULOZENY_SOUBOR_VELIKOST = ? ,        VABN.typ_souboru =  ? ,        VABN.zpristupnit_za_dobu = ? ,         VABN.zpristupnit_verejnosti = ?   WHERE VABN.adipidno = ?     AND VABN.tisknout = 'A' ";
				
				cs = conn.prepareStatement(query);

				// Priradime parametry z DTO
				cs.setBinaryStream(1, file, (int) sizeOfFile);
				cs.setString(2, uokpBean.getUlozenySouborNazev());
				// Size and adipidno arrive as strings and are parsed here; a non-numeric value
				// throws NumberFormatException, which the generic catch below turns into a
				// StagEjbException.
				cs.setInt(3, Integer.parseInt(uokpBean.getUlozenySouborVelikost()));
				cs.setString(4, uokpBean.getTypSouboru());
				cs.setString(5, uokpBean.getZpristupnitZaDobu());
				cs.setString(6, uokpBean.getZpristupnitVerejnosti());
				cs.setLong(7, Long.parseLong(uokpBean.getAdipidno()));
			} else {
				// Pokud neni nacten soubor, nebudeme updatovat blob/clob
				String query = " UPDATE VABN_DIPLOMOVE_PRACE VABN     SET VABN.typ_souboru =  ? ,        VABN.zpristupnit_za_dobu = ? ,         VABN.zpristupnit_verejnosti = ?   WHERE VABN.adipidno = ?     AND VABN.tisknout = 'A' ";
				cs = conn.prepareStatement(query);

				// Priradime parametry z DTO
				cs.setString(1, uokpBean.getTypSouboru());
				cs.setString(2, uokpBean.getZpristupnitZaDobu());
				cs.setString(3, uokpBean.getZpristupnitVerejnosti());
				cs.setLong(4, Long.parseLong(uokpBean.getAdipidno()));
			}
			
			// Provedeme dotaz nad DB
			cs.execute();
			// Committed explicitly on this proxy connection before it is closed in finally.
			conn.commit();
		} catch (SQLException se) {
			throw new StagEjbException(se); // chyba pri provadeni dotazu
		} catch (Exception e) {
			// Any non-SQL failure, such as a parse error or a null bean, becomes a
			// StagEjbException carrying a message key and the original message.
			throw new StagEjbException(EXCEPTION_KVALIFPRACE_ULOZENI_PODKLADU_ZADANI, e.getMessage());
		} finally {
			JdbcUtils.closeStatement(cs);
			if(conn != null) {
				this.spsc.closeConnection(conn);
			}		
		}
	}

	public void smazSouborAInfoOkvalifPraci(String adipidno, String osCislo) throws StagEjbException {
		Connection conn = null;
		PreparedStatement cs = null;
		
		try {
			conn = this.spsc.getConnection(osCislo, ProxyConstants.ROLE_UPRAVA_KVALIF_PRACE);
			
			// Clears the stored file and all of its metadata columns in one statement, again
			// limited to rows with tisknout = 'A'.
			String query = " UPDATE VABN_DIPLOMOVE_PRACE VABN   SET VABN.typ_souboru = NULL,       VABN.zpristupnit_za_dobu = NULL,       VABN.zpristupnit_verejnosti = NULL,       VABN.ulozeny_soubor_nazev = NULL,       VABN.ulozeny_soubor_velikost = NULL,       VABN.ulozeny_soubor_pozn = NULL,       VABN.ulozeny_soubor = NULL  WHERE VABN.adipidno =  ?    AND VABN.tisknout = 'A' ";
			
			cs = conn.prepareStatement(query);

			// Priradime parametr
			cs.setString(1, adipidno);
			
			// Provedeme dotaz nad DB
			cs.execute();
			conn.commit();
		} catch (SQLException se) {
			throw new StagEjbException(se); // chyba pri provadeni dotazu
		} catch (Exception e) {
			throw new StagEjbException(EXCEPTION_KVALIFPRACE_ULOZENI_PODKLADU_ZADANI, e.getMessage());
		} finally {
			JdbcUtils.closeStatement(cs);
			if(conn != null) {
				this.spsc.closeConnection(conn);
			}		
		}
		
	}

	/**
	 * Unlike the student-side writes, the connection is opened for the given user, with the role
	 * abbreviation turned into a role name by zkratkaNaNazevRole; all three values are bound as
	 * strings and the change is committed.
	 */
	public void ulozZnamkuZPosudku(String user, String role, String adipidno,
			String znamka, String vztahKDp) {
		Connection conn = null;
		CallableStatement st = null;
		String sql = "{ call install2.PG_PORTAL_UCITELE.uloz_znamku_z_posudku(?, ?, ?) }";
		
		try {
			conn = this.spsc.getConnection(user, cz.zcu.util.spring.ProxyConstants.zkratkaNaNazevRole(role));
			st = conn.prepareCall(sql);

			st.setString(1, adipidno);
			st.setString(2, znamka);
			st.setString(3, vztahKDp);
			st.execute();
			conn.commit();
		} catch (SQLException e) {
			// The SQL text is passed to the translator, so it appears in the resulting Spring
			// exception.
			throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozZnamkuZPosudku", sql, e);
		} finally {
			JdbcUtils.closeStatement(st);
			if(conn != null) {
				this.spsc.closeConnection(conn);
			}
		}
	}

	/**
	 * Streams the review file into the procedure as binary data of sizeOfFile bytes, with the same
	 * role translation, commit and error translation as ulozZnamkuZPosudku.
	 */
	public void ulozSouborSPosudkem(String user, String role,
			String adipidno, String posudekSouborNazev, InputStream file,
			int sizeOfFile, String vztahKDp) {
		Connection conn = null;
		CallableStatement st = null;
		String sql = "{ call install2.PG_PORTAL_UCITELE.uloz_soubor_s_posudkem(?, ?, ?, ?) }";
		
		try {
			conn = this.spsc.getConnection(user, cz.zcu.util.spring.ProxyConstants.zkratkaNaNazevRole(role));
			st = conn.prepareCall(sql);

			st.setString(1, adipidno);
			st.setString(2, posudekSouborNazev);
			st.setBinaryStream(3, file, sizeOfFile);
			st.setString(4, vztahKDp);
			st.execute();
			conn.commit();
		} catch (SQLException e) {
			throw new SQLErrorCodeSQLExceptionTranslator().translate("ulozSouborSPosudkem", sql, e);
		} finally {
			JdbcUtils.closeStatement(st);
			if(conn != null) {
				this.spsc.closeConnection(conn);
			}
		}
	}

	public String selectRokZadostiOPodkladKvPr(String osCislo) {
		// queryForObject expects exactly one row: none or several raise Spring's
		// IncorrectResultSizeDataAccessException, and a single NULL value yields null.
		return getJdbcTemplate().queryForObject(SQL_SELECT_ROK_PODKLADU, new Object[]{osCislo}, String.class);
	}


	/* ##############################################################################################################
	 * Settry a gettry
	 ################################################################################################################ */
	public SpringProxySessionConnector getSpsc() {
		return spsc;
	}
	public void setSpsc(SpringProxySessionConnector spsc) {
		this.spsc = spsc;
	}

}
