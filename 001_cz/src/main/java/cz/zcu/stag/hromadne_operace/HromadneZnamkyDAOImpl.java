/*
 * Reads bulk grade rows for one course variant and writes imported credit and exam results through
 * a stored procedure over a proxy session. Selects build a named-parameter map, adjust the query
 * text with flags for the optional student and group filters, and map each row into a
 * HromadnaZnamkaBean with one shared stateless mapper. Writing opens one proxy-session connection
 * for the whole list and calls the procedure once for the credit and once for the exam of each
 * item, as the item's flags ask. Each outcome adds a result item to the HUResult and may bump its
 * counters.
 */
package cz.zcu.stag.hromadne_operace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.hromadne_operace.manager.HUResult;
import cz.zcu.stag.hromadne_operace.manager.HUResultItem;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class HromadneZnamkyDAOImpl extends ProxyNamedParameterJdbcDaoSupport
		implements HromadneZnamkyDAO {

	private static final Logger logger = Logger
			.getLogger(HromadneZnamkyDAOImpl.class);

	/**
	 * Read once at class load, so changing the log level later does not turn this class's debug
	 * output on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Dotaz pro vyber hromadnych znamek
	 */
	public static String SQL_SELECT_HROM_ZNAMKY = "";

	/**
	 * Volani procedury pro zapis znamky, vola se pres proxy session
	 */
	public static String SQL_PR_ZAPIS_ZNAMKY = "";

	/**
	 * Holds no state, so one instance serves all queries.
	 */
	private static HromadnaZnamkaMapper hromZnamkaMapper = new HromadnaZnamkaMapper();

	public List selectHromadneZnamky(String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, Long roakidno, Long termidno) {
		// Delegates with neither a group nor a student filter.
		return selectHromadneZnamky(prac_zkr, zkr_predm, rok_varianty,
				semestr, roakidno, termidno, null, null);
	}

	public List selectHromadneZnamky(String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, Long roakidno, Long termidno,
			String osCislo) {
		// Delegates with a student filter only; the group is null.
		return selectHromadneZnamky(prac_zkr, zkr_predm, rok_varianty,
				semestr, roakidno, termidno, null, osCislo);
	}

	public List selectHromadneZnamky(String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, Long roakidno, Long termidno,
			Long skupIdno, String osCislo) {

		// All eight parameters always go into the map, nulls included, so the query text can use
		// each name whatever filters are active.
		HashMap map = new HashMap(6);
		map.put("par_prac_zkr", prac_zkr);
		map.put("par_zkr_predm", zkr_predm);
		map.put("par_rok_varianty", rok_varianty);
		map.put("par_semestr", semestr);
		map.put("par_roakidno", roakidno);
		map.put("par_termidno", termidno);
		map.put("par_skupidno", skupIdno);
		map.put("par_os_cislo", osCislo);

		try {

			// The first flag is true only for a non-empty osCislo, the second only for a non-null
			// skupIdno; the resulting SQL then runs with the same map.
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(
					SQL_SELECT_HROM_ZNAMKY, !HelperFunctions.isEmpty(osCislo),
					skupIdno != null);
			return getNamedParameterJdbcTemplate().query(sql, map,
					hromZnamkaMapper);

		} catch (DataAccessException e) {

			logger.error("Pri ziskavani hromadneho seznamu znamek", e);
			// A database failure is logged and returns an empty list, which callers cannot tell
			// apart from having no matching rows.
			return Collections.EMPTY_LIST;

		}
	}

	public void zapisZnamky(String stagUser, String stagRole, long ucitIdno,
			List hromadneZnamky, HUResult huResult) {

		// An unknown role abbreviation ends the call silently, before any connection is opened and
		// without touching huResult.
		String[] role = ProxyConstants.zkratkaNaNazevRole(stagRole);
		if (role == null)
			return;

		Connection conn = null;
		CallableStatement cs = null;

		String sql = SQL_PR_ZAPIS_ZNAMKY;
		String DATE_FORMAT = "dd.MM.yyyy";
		// Created per call, so concurrent calls never share this formatter; dates reach the
		// procedure as dd.MM.yyyy text, not as SQL dates.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

		if (isDebugEnabled)
			logger.debug("Zapis hromadnych znamek - BEGIN: stagUser: "
					+ stagUser + ", stagRole: " + stagRole);
		// A null or empty list returns after the debug log but before a connection is taken,
		// leaving huResult unchanged.
		if (hromadneZnamky == null || hromadneZnamky.isEmpty()) {
			return;
		}

		try {

			// One connection, opened as stagUser with the resolved role, serves every procedure
			// call in the loop and is released in the finally block.
			conn = getProxySessionConnector().getConnection(stagUser, role);

			// parametry procedury:
			// 1 typ zaznamu ('ZppZk' nebo 'Zk'), 2 hodnoceni, 3 body,
			// 4 datum, 5 pokus, 6 ucitidno, 7 jazyk zkousky, 8 os_cislo,
			// 9 prac_zkr, 10 zkr_predm, 11 rok_varianty, 12 semestr,
			// 13 vysledek (out), 14 'WS'
			int index = 0;
			Iterator it = hromadneZnamky.iterator();
			while (it.hasNext()) {

				HromadnaZnamkaBean z = (HromadnaZnamkaBean) it.next();

				if (isDebugEnabled)
					logger.debug("Zapis znamky: " + z);

				String chyby;
				// Only a level-3 write error from either call clears this. Items with a warning or
				// with nothing to import keep it true.
				boolean zpracovanaOk = true; // false jen pri chybe zapisu

				// One-based position of the item in the list, used in every message prefix.
				index++;

				// Credit call: parameter 1 is "ZppZk", points are always NULL and the language is
				// always null.
				if (z.isNastavovatZapocet()) {

					String prefix = "Polo\u017eka \u010d\u00edslo " + index
							+ " (student " + z.getOs_cislo()
							+ ") - Z\u00e1po\u010det p\u0159ed zkou\u0161kou";
					HUResultItem res = new HUResultItem(
							z.getIdentifikatorZppZk(), 0, prefix
									+ ": Ulo\u017eeno");

					// A fresh statement for each call; it is closed and nulled after use, so the
					// finally block only closes one left open by an exception.
					cs = conn.prepareCall(sql);

					cs.setString(1, "ZppZk");
					cs.setString(2, z.getZapocet_hodnoceni());
					cs.setNull(3, Types.DOUBLE);
					if (z.getZapocet_datum() != null) {

						cs.setString(4,
								dateFormat.format(z.getZapocet_datum()));

					} else {

						cs.setNull(4, Types.DATE);
					}
					// The mapper turns SQL NULL attempts and teacher ids into 0, so any value not
					// above zero is sent back as NULL rather than 0.
					if (z.getZapocet_pokus() > 0) {

						cs.setLong(5, z.getZapocet_pokus());

					} else {

						cs.setNull(5, Types.INTEGER);
					}
					if (z.getZapocet_ucitidno() > 0L) {

						cs.setLong(6, z.getZapocet_ucitidno());

					} else {

						cs.setNull(6, Types.INTEGER);

					}
					cs.setString(7, null);
					cs.setString(8, z.getOs_cislo());
					cs.setString(9, z.getPrac_zkr());
					cs.setString(10, z.getZkr_predm());
					cs.setString(11, z.getRok_varianty());
					cs.setString(12, z.getSemestr());

					cs.registerOutParameter(13, Types.VARCHAR);
					cs.setString(14, "WS");

					cs.execute();

					// "OK" in any letter case, and a null out value, count as saved. "NO_CHANGE"
					// gives level 1 and no saved count. "OK:" followed by text, e.g. "OK:late",
					// gives level 0 with "late" appended and counts as saved. Anything else,
					// including a bare "OK:" or a lower-case "ok:x", is a level-3 write error.
					chyby = cs.getString(13);
					if ("OK".equalsIgnoreCase(chyby)) {
						chyby = null;
					}
					logger
							.info("Hromadny zapis zapoctu pred zkouskou, vysledek: '"
									+ (chyby == null ? "OK" : chyby)
									+ ", znamka: " + z.toString());

					if (chyby != null) {

						// zaznam uz v databazi je
						if ("NO_CHANGE".equalsIgnoreCase(chyby)) {

							res.setLevel(1);
							res.setText(prefix
									+ ": Nebylo t\u0159eba m\u011bnit, z\u00e1znam ji\u017e je v datab\u00e1zi ulo\u017een");

						} else {

							// "OK:" s doplnujicim textem
							if (chyby.startsWith("OK:") && chyby.length() > 3) {
								res.setLevel(0);
								res.setText(prefix
										+ ": Ulo\u017eeno v po\u0159\u00e1dku. "
										+ chyby.substring(3));
								huResult.setItemsZpSaved(huResult
										.getItemsZpSaved() + 1);

							} else { // chyba zapisu
								res.setLevel(3);
								res.setText(prefix + ": " + chyby);
								zpracovanaOk = false;
							}

						}

					} else { // OK
						huResult
								.setItemsZpSaved(huResult.getItemsZpSaved() + 1);
					}

					huResult.addItem(res);
					JdbcUtils.closeStatement(cs);
					cs = null;

				} else if (z.isZapomenutoHodnoceniZapocet()) {

					String prefix = "Polo\u017eka \u010d\u00edslo " + index
							+ " (student " + z.getOs_cislo()
							+ ") - Z\u00e1po\u010det p\u0159ed zkou\u0161kou";
					// The source had a date but no grade: a level-2 warning, and no procedure call
					// is made.
					HUResultItem res = new HUResultItem(
							z.getIdentifikatorZppZk(),
							2,
							prefix
									+ ": Nic neulo\u017eeno - ve zdrojov\u00e9m souboru bylo vypln\u011bno datum, chyb\u011blo v\u0161ak hodnocen\u00ed - nejedn\u00e1 se o omyl?");
					huResult.addItem(res);
				}

				// Does not depend on the credit branch, so one item can make two procedure calls
				// and add two result items.
				if (z.isNastavovatZkousku()) {

					String prefix = "Polo\u017eka \u010d\u00edslo " + index
							+ " (student " + z.getOs_cislo()
							+ ") - Zkou\u0161ka";
					HUResultItem res = new HUResultItem(z.getIdentifikatorZk(),
							0, prefix + ": Ulo\u017eeno");

					cs = conn.prepareCall(sql);

					cs.setString(1, "Zk");
					cs.setString(2, z.getZkouska_hodnoceni());
					// Points are a nullable Double, so null is sent as SQL NULL while 0.0 is sent
					// as a real zero.
					if (z.getZkouska_body() != null) {
						cs.setDouble(3, z.getZkouska_body().doubleValue());
					} else {
						cs.setNull(3, Types.DOUBLE);
					}
					if (z.getZkouska_datum() != null) {

						cs.setString(4,
								dateFormat.format(z.getZkouska_datum()));

					} else {

						cs.setNull(4, Types.DATE);
					}
					if (z.getZkouska_pokus() > 0) {

						cs.setLong(5, z.getZkouska_pokus());

					} else {

						cs.setNull(5, Types.INTEGER);
					}
					if (z.getZkouska_ucitidno() > 0L) {

						cs.setLong(6, z.getZkouska_ucitidno());

					} else {

						cs.setNull(6, Types.INTEGER);

					}
					// Unlike the credit call, the exam call passes the item's language.
					cs.setString(7, z.getZkouska_jazyk());
					cs.setString(8, z.getOs_cislo());
					cs.setString(9, z.getPrac_zkr());
					cs.setString(10, z.getZkr_predm());
					cs.setString(11, z.getRok_varianty());
					cs.setString(12, z.getSemestr());

					cs.registerOutParameter(13, Types.VARCHAR);
					cs.setString(14, "WS");

					cs.execute();

					// Same outcome rules as the credit call, but saved exams are counted in
					// itemsZkSaved.
					chyby = cs.getString(13);
					if ("OK".equalsIgnoreCase(chyby)) {
						chyby = null;
					}
					logger.info("Hromadny zapis zkousky, vysledek: '"
							+ (chyby == null ? "OK" : chyby) + ", znamka: "
							+ z.toString());

					if (chyby != null) {

						// zaznam uz v databazi je
						if ("NO_CHANGE".equalsIgnoreCase(chyby)) {

							res.setLevel(1);
							res.setText(prefix
									+ ": Nebylo t\u0159eba m\u011bnit, z\u00e1znam ji\u017e je v datab\u00e1zi ulo\u017een");

						} else {

							// "OK:" s doplnujicim textem
							if (chyby.startsWith("OK:") && chyby.length() > 3) {
								res.setLevel(0);
								res.setText(prefix
										+ ": Ulo\u017eeno v po\u0159\u00e1dku. "
										+ chyby.substring(3));
								huResult.setItemsZkSaved(huResult
										.getItemsZkSaved() + 1);

							} else { // chyba zapisu
								res.setLevel(3);
								res.setText(prefix + ": " + chyby);
								zpracovanaOk = false;
							}

						}

					} else { // OK
						huResult
								.setItemsZkSaved(huResult.getItemsZkSaved() + 1);
					}

					huResult.addItem(res);
					JdbcUtils.closeStatement(cs);
					cs = null;

				} else if (z.isZapomenutoHodnoceniZkouska()) {

					String prefix = "Polo\u017eka \u010d\u00edslo " + index
							+ " (student " + z.getOs_cislo()
							+ ") - Zkou\u0161ka";
					// Level-2 warning for an exam date given without a grade and/or points;
					// nothing is written.
					HUResultItem res = new HUResultItem(
							z.getIdentifikatorZk(),
							2,
							prefix
									+ ": Nic neulo\u017eeno - ve zdrojov\u00e9m souboru bylo vypln\u011bno datum, chyb\u011blo v\u0161ak hodnocen\u00ed a/nebo body - nejedn\u00e1 se o omyl?");
					huResult.addItem(res);
				}

				// polozka bez zapoctu i zkousky
				if (!z.isNastavovatZapocet() && !z.isNastavovatZkousku()) {

					String prefix = "Polo\u017eka \u010d\u00edslo " + index
							+ " (student " + z.getOs_cislo() + ")";
					// Neither call was requested: a level-1 note under the item's general
					// identifier. It can appear next to a level-2 forgotten-grade warning for the
					// same item.
					HUResultItem res = new HUResultItem(z.getIdentifikator(),
							1,
							prefix
									+ ": Ve vstupn\u00edm souboru nebyly \u017e\u00e1dn\u00e9 informace o zkou\u0161ce \u010di z\u00e1po\u010dtu k importu");
					huResult.addItem(res);

				}

				// An item counts as performed whenever no write error occurred, even if nothing
				// was written.
				if (zpracovanaOk) {
					huResult.setItemsPerformed(huResult.getItemsPerformed() + 1);
				}

			} // next from hromadneZnamky

		} catch (SQLException e) {

			// Translated to Spring's DataAccessException, recorded in huResult without an item
			// identifier, and rethrown; result items and counters from earlier items stay in
			// huResult.
			DataAccessException ae = new SQLErrorCodeSQLExceptionTranslator()
					.translate("zapisZnamky", sql, e);
			huResult.addExceptionItem(null, ae);
			throw ae;

		} finally {

			// Closes a statement left open by an exception; after a normal iteration cs is already
			// null.
			JdbcUtils.closeStatement(cs);
			if (conn != null) {

				getProxySessionConnector().closeConnection(conn);

			}

		}
	}

	/**
	 * Mapper radku vysledku dotazu na HromadnaZnamkaBean
	 */
	private static class HromadnaZnamkaMapper implements RowMapper {
		/**
		 * Uses JDBC defaults for missing values: getInt and getLong give 0 for SQL NULL, which
		 * zapisZnamky later sends back as NULL, and getDate keeps null. Points are the exception;
		 * they are checked with getObject so that null stays null.
		 */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {

			HromadnaZnamkaBean hz = new HromadnaZnamkaBean();

			hz.setPrac_zkr(resultSet.getString("prac_zkr"));
			hz.setZkr_predm(resultSet.getString("zkr_predm"));
			hz.setRok_varianty(resultSet.getString("rok_varianty"));
			hz.setSemestr(resultSet.getString("semestr"));

			hz.setOs_cislo(resultSet.getString("os_cislo"));
			hz.setJmeno(resultSet.getString("jmeno"));
			hz.setPrijmeni(resultSet.getString("prijmeni"));
			hz.setTitul(resultSet.getString("titul"));
			hz.setZkouska_jazyk(resultSet.getString("jazyk"));
			hz.setPrerekvizity(resultSet.getString("prerekvizity"));

			hz.setZapocet_datum(resultSet.getDate("zapocet_datum"));
			hz.setZapocet_hodnoceni(resultSet.getString("zapocet_hodnoceni"));

			hz.setZapocet_pokus(resultSet.getInt("zapocet_pokus"));
			hz.setZapocet_ucitidno(resultSet.getLong("zapocet_ucitidno"));
			hz.setZapocet_ucitel_jmeno(resultSet.getString("zapocet_ucitel"));
			hz.setZapocet_uznan(resultSet.getString("zapocet_uznano"));

			hz.setZkouska_datum(resultSet.getDate("zkouska_datum"));
			hz.setZkouska_hodnoceni(resultSet.getString("zkouska_hodnoceni"));

			// odchyceni null hodnoty
			hz.setZkouska_body(resultSet.getObject("zkouska_body") == null ? null
					: Double.valueOf(resultSet.getDouble("zkouska_body")));
			hz.setZkouska_pokus(resultSet.getInt("zkouska_pokus"));

			hz
					.setZkouska_typ_hodnoceni(resultSet
							.getString("zkouska_typ_hodnoceni"));

			hz.setZkouska_ucitidno(resultSet.getLong("zkouska_ucitidno"));
			hz.setZkouska_ucitel_jmeno(resultSet.getString("zkouska_ucitel"));

			// Only "A", in either letter case, sets the flag; null or any other value gives false.
			hz.setMaZapocetPredZk("A".equalsIgnoreCase(resultSet
					.getString("ma_zp_pred_zk")));

			return hz;
		}
	}

}
