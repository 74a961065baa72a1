/*
 * Calls stored procedures of the INSTALL2.PG_PORTAL_PREDZAPIS database package through plain JDBC.
 * provedZmeny binds one PortalZapPredm, a SQL array built from a PortalZapRoakList, and session,
 * user and KontextInfo values to a 17-parameter procedure. spustHromadnyZapis runs a
 * four-parameter procedure and returns its VARCHAR out value. odzapisPredmetu reads the student's
 * rows for one subject, keeps one row per type, marks each "O" and hands them to provedZmeny. Both
 * procedure calls get a connection from the DataSource, use a 30-second timeout and release the
 * connection in finally.
 */
package cz.zcu.stag.rwdao.predzapis;

import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.util.database.DAOUtils;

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
import org.springframework.util.Assert;

public class PredzapisDAOImpl extends JdbcDaoSupport implements PredzapisDAO {

	public static final int PREDZAPIS_QUERY_TIMEOUT_SECONDS = 30;
	
	private static final Logger logger = Logger.getLogger(PredzapisDAOImpl.class);
	/**
	 * Read once when the class loads, so later changes to the logger level do not change this
	 * value.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	public void provedZmeny(PortalZapPredm p, PortalZapRoakList l, String osCislo, Locale loc, String portalSession, String username, KontextInfo kontextInfo) {
		Assert.notNull(kontextInfo, "KontextInfo is NULL!");
		Connection conn = null;
		CallableStatement cs = null;
		if ((p == null) || (l == null))
			return;
		if (l.isEmpty())
			return;
		try {
			conn = getDataSource().getConnection();
			if (conn == null) {
				throw new RuntimeException("Databáze je momentálně zatížená. Opakujte svůj požadavek později.");
			}
			// Both mapType calls run on this connection before p and the array built from l are
			// bound to it.
			PortalZapPredm.mapType(conn);
			PortalZapRoak.mapType(conn);
			cs = conn.prepareCall("{ call INSTALL2.PG_PORTAL_PREDZAPIS.pzapis_proved_zmeny_new(?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?) }");
			cs.setQueryTimeout(PREDZAPIS_QUERY_TIMEOUT_SECONDS); 

			cs.setObject(1, p);
			cs.setArray(2, l.toSqlArray(conn));
			cs.setString(3, portalSession);
			cs.setString(4, username);
			cs.setString(5, kontextInfo.getFakulta());
			cs.setString(6, kontextInfo.getKatedra());
			cs.setString(7, kontextInfo.getJmeno());
			// A null email is bound as a typed SQL NULL.
			if (kontextInfo.getEmail() == null)
				cs.setNull(8, Types.VARCHAR);
			else 
				cs.setString(8, kontextInfo.getEmail());
			cs.setInt(9, kontextInfo.getMisto_vyuky());
			cs.setString(10, kontextInfo.getSkupina_predz());		
			cs.setString(11, kontextInfo.getForma());		
			cs.setInt(12, kontextInfo.getOsobidno());	
			cs.setInt(13, kontextInfo.getOboridno());		
			// Kombidno may be null, and unboxing it for setInt would throw, so null is bound as an
			// INTEGER NULL.
			if (kontextInfo.getKombidno() == null)
				cs.setNull(14, Types.INTEGER);
			else				
				cs.setInt(14, kontextInfo.getKombidno());		
			cs.setInt(15, kontextInfo.getStpridno());		
			cs.setString(16, kontextInfo.getTyp());
			cs.setInt(17, kontextInfo.getRok());	
			cs.execute();
		} catch (SQLException se) {
			// The checked SQLException is rethrown as the result of DAOUtils.translate, with the
			// same label for both text arguments.
			throw DAOUtils.translate("Predzapis - provedeni zmen", "Predzapis - provedeni zmen", se);
		} finally {
			// A failure while closing or releasing is only logged, so it cannot replace an
			// exception already thrown from the try block.
			try {
				JdbcUtils.closeStatement(cs);
				DataSourceUtils.doReleaseConnection(conn, getDataSource());
			} catch (SQLException e) {
				logger.error(e, e);
			}
		}
	}

	@Override
	public String spustHromadnyZapis(String os_cislo, String rok, String semestr) {
		Connection connection = null;
		CallableStatement cs = null;
		try {
			logger.info("Predzapis - volam hromadny zapis akci z grafickeho predzapisu pro '" + os_cislo + "', '" + rok + "', '" + semestr + "'");
			connection = getDataSource().getConnection();
			if (connection == null) {
				throw new RuntimeException("Databáze je momentálně zatížená. Opakujte svůj požadavek později.");
			}
			cs = connection.prepareCall("{call INSTALL2.PG_PORTAL_PREDZAPIS.ZAPIS_HROMADNY(?, ?,?,?) }");
			cs.setQueryTimeout(PREDZAPIS_QUERY_TIMEOUT_SECONDS);
			cs.setString(1, os_cislo);
			cs.setString(2, rok);
			cs.setString(3, semestr);
			// Parameter 4 is the procedure's output, and its string value is this method's return
			// value.
			cs.registerOutParameter(4, Types.VARCHAR);
			cs.execute();
			return cs.getString(4);
		} catch (SQLException e) {
			throw DAOUtils.translate("Predzapis - spusteni hromadneho zapisu", "Predzapis - spusteni hromadneho zapisu", e);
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
	@SuppressWarnings("rawtypes")
	public void odzapisPredmetu(String katedra, String predmet, String osCislo, String rok, String semestr, Long stplidno, String statut, Locale loc, String portalSession, String username, KontextInfo kontextInfo) {
		// Each row is a map keyed by the upper-case column names read below. Numeric columns are
		// read back as BigDecimal.
		List<Map<String,Object>> akce = getJdbcTemplate().queryForList("select \n  ra.roakidno,\n  ra.grupidno, ra.ma_nadrazenou,\n  ra.typakce\nfrom \n  zapisy z,\n  rozvrh_akce ra\nwhere \n  z.os_cislo = :os_cislo \n  and z.rok_platnosti = :rok \n  and z.prac_zkr = :prac_zkr \n  and z.zkr_predm = :zkr_predm\n  and z.semestr = :semestr\n  and z.roakidno = ra.roakidno", new Object[]{osCislo, rok, katedra, predmet, semestr});
		List prednasky = new ArrayList();
		List cviceni = new ArrayList();
		List seminare = new ArrayList();
		
		// Rows are split three ways by TYPAKCE, and any type other than the two matched codes goes
		// to seminare. For example, types Cv, Cv, X give cviceni two rows and seminare one.
		for(int i = 0; i < akce.size(); i++) {
			Map<String,Object> map = akce.get(i);
			
			String typakce = map.get("TYPAKCE").toString();
			if("P\u0159".equals(typakce)) {
				prednasky.add(map);	
			} else if("Cv".equals(typakce)) {
				cviceni.add(map);	
			} else {
				seminare.add(map);	
			}
		}
		
		// Rok is passed twice: as the second argument and again as the last.
		PortalZapPredm portalZapPredm = new PortalZapPredm(osCislo, rok, stplidno, statut, katedra, predmet, rok);
		PortalZapRoakList portalZapRoakList = new PortalZapRoakList();
		
		// Only the first row of each group is sent, always with action "O". A null GRUPIDNO stays
		// null. In the Cv, Cv, X example the list gets the first Cv row and the X row, typed "Se".
		if(prednasky.size() != 0) {
			Map map = (Map)prednasky.get(0);
			portalZapRoakList.add(new PortalZapRoak(Long.valueOf(((BigDecimal)map.get("ROAKIDNO")).longValue()), semestr, "P\u0159", map.get("GRUPIDNO") == null ? null : Long.valueOf(((BigDecimal)map.get("GRUPIDNO")).longValue()), (String)map.get("MA_NADRAZENOU"), "O"));
		}
		if(cviceni.size() != 0) {
			Map map = (Map)cviceni.get(0);
			portalZapRoakList.add(new PortalZapRoak(Long.valueOf(((BigDecimal)map.get("ROAKIDNO")).longValue()), semestr, "Cv", map.get("GRUPIDNO") == null ? null : Long.valueOf(((BigDecimal)map.get("GRUPIDNO")).longValue()), (String)map.get("MA_NADRAZENOU"), "O"));
		}
		if(seminare.size() != 0) {
			Map map = (Map)seminare.get(0);
			portalZapRoakList.add(new PortalZapRoak(Long.valueOf(((BigDecimal)map.get("ROAKIDNO")).longValue()), semestr, "Se", map.get("GRUPIDNO") == null ? null : Long.valueOf(((BigDecimal)map.get("GRUPIDNO")).longValue()), (String)map.get("MA_NADRAZENOU"), "O"));
		}
		
		// If the query returned no rows the list is empty, and provedZmeny returns without calling
		// the database.
		provedZmeny(portalZapPredm, portalZapRoakList, osCislo, loc, portalSession, username, kontextInfo);
	}
}
