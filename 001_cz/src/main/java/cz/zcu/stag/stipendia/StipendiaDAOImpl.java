/*
 * Reads and submits a student's scholarship requests through stored procedures in
 * PG_PORTAL_STUDENTI. Each call opens a proxy-session connection for the student with the
 * ROLE_STIPENDIA role and releases it through the same connector. selectObeStipendiaInfo calls the
 * info procedure twice on one connection, once per scholarship type. It uses the two stateless row
 * mappers to build a StipendiumInfoBean from the student cursor and attach the request-date list
 * from the second cursor. SQLExceptions are translated into Spring data-access exceptions.
 */
package cz.zcu.stag.stipendia;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import oracle.jdbc.OracleTypes;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

public class StipendiaDAOImpl extends ProxyJdbcDaoSupport implements StipendiaDAO {

	private static final Logger logger =  Logger.getLogger(StipendiaDAOImpl.class);
	/**
	 * The debug flag is read once when the class loads, so a later change of log level does not
	 * turn the debug output on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	static DataStudentaMapper dataStudentaMapper = new DataStudentaMapper();
	static DataZadostiMapper dataZadostiMapper = new DataZadostiMapper();

	/**
	 * @param osCislo studenta
	 * @param lang pozadovany jazyk
	 */
	public StipendiumInfoBean[] selectObeStipendiaInfo(final String osCislo, String lang) {
		Connection conn = null;
		// Parameters in order: 1 is the type (in), 2 the request state (out VARCHAR), 3 a numeric
		// out flag, 4 the student cursor, 5 the request-dates cursor, and 6 the language (in).
		final String sql = "{ call PG_PORTAL_STUDENTI.stipendia_get_info(?,?,?,?,?,?) }";
		// Index 0 always holds the SS (social) result and index 1 the US (accommodation) result,
		// matching the loop's choice of type for i.
		StipendiumInfoBean[] result = new StipendiumInfoBean[2];
		try {
			conn = getProxySessionConnector().getConnection(osCislo, ProxyConstants.ROLE_STIPENDIA);
			for (int i = 0; i < 2; i++) {
				final String typStipendia = i == 0 ? STIPENDIUM_SOC : STIPENDIUM_UBYT;
				CallableStatement cs = null;
				ResultSet dataZadosti = null, dataStudenta = null;
				StipendiumInfoBean info;
				try {
					cs = conn.prepareCall(sql);
					cs.setString(1, typStipendia);
					cs.registerOutParameter(2, Types.VARCHAR);
					cs.registerOutParameter(3, Types.NUMERIC);
					cs.registerOutParameter(4, OracleTypes.CURSOR);
					cs.registerOutParameter(5, OracleTypes.CURSOR);
					cs.setString(6, lang);
					cs.execute();

					dataStudenta = (ResultSet) cs.getObject(4);
					List dataStudL = null;
					if (dataStudenta != null) {
						dataStudL = new ArrayList(8);
						int rowNum = 0;
						while (dataStudenta.next()) {
							dataStudL.add(dataStudentaMapper.mapRow(dataStudenta, rowNum++));
						}
					}
					// Exactly one student row is required. A null cursor or 0 or 2+ rows throws
					// IllegalArgumentException, which is not translated and propagates past the
					// SQLException handler.
					if (dataStudL == null) {
						throw new IllegalArgumentException("Nelze zjistit osobni data studenta pro vypis stipendii!");
					}
					if (dataStudL.size() != 1) {
						throw new IllegalArgumentException(
							"Nelze zjistit osobni data studenta pro vypis stipendii - ma byt jeden vysledek, vraceno jich je vsak " + dataStudL.size() + "!");
					}
					info = (StipendiumInfoBean) dataStudL.get(0);
					// A null dates cursor leaves datumyZadosti unset on the bean rather than
					// setting an empty list.
					dataZadosti = (ResultSet) cs.getObject(5);
					if (dataZadosti != null) {
						List datumy = new ArrayList(8);
						int rowNum = 0;
						while (dataZadosti.next()) {
							datumy.add(dataZadostiMapper.mapRow(dataZadosti, rowNum++));
						}
						info.setDatumyZadosti(datumy);
						if (isDebugEnabled) {
							logger.debug("Zadosti studenta: " + osCislo + ": " + DebugUtils.listToString(info.getDatumyZadosti()));
						}
					}
					info.setStavZadosti((String) cs.getObject(2));
					// smiZadat is true only when out parameter 3 prints as "0"; for example, a
					// returned 0 gives true and 1 gives false.
					info.setSmiZadat("0".equals(cs.getObject(3).toString()));
				} catch (SQLException e) {
					// The message carries the scholarship type so the failing pass can be told
					// apart. Because the exception leaves the loop, result is never returned when
					// either pass fails.
					throw new SQLErrorCodeSQLExceptionTranslator().translate("selectStipendiumInfo - typ: " + typStipendia, sql, e);
				} finally {
					JdbcUtils.closeResultSet(dataStudenta);
					JdbcUtils.closeResultSet(dataZadosti);
					JdbcUtils.closeStatement(cs);
				}
				result[i] = info;
			}
		} finally {
			if (conn != null) {
				getProxySessionConnector().closeConnection(conn);
			}
		}
		return result;
	}

	/**
	 * @param osCislo cislo studenta
	 * @param typStipendia US nebo SS
	 */
	public String pozadejOStipendium(String osCislo, String typStipendia) {
		// Validates the type before any connection is opened, so values other than US or SS never
		// reach the database.
		if (!STIPENDIUM_SOC.equals(typStipendia) && !STIPENDIUM_UBYT.equals(typStipendia)) {
			throw new IllegalArgumentException("typStipendia musi byt bud US nebo SS");
		}
		Connection conn = null;
		CallableStatement cs = null;
		final String sql = "{ call PG_PORTAL_STUDENTI.zpracuj_zadost_o_stipendium(?,?) }";
		try {
			conn = getProxySessionConnector().getConnection(osCislo,ProxyConstants.ROLE_STIPENDIA);

			cs = conn.prepareCall(sql);
			cs.setString(1, typStipendia);
			cs.registerOutParameter(2, Types.VARCHAR);
			cs.execute();
			String vysledek = (String) cs.getObject(2);
			logger.info("Podana zadost o stipendium: OS_CISLO=" + osCislo + ", typStipendia=" + typStipendia + ". Vysledek: " + vysledek);
			return vysledek;
		} catch (SQLException e) {
			throw new SQLErrorCodeSQLExceptionTranslator().translate("pozadejOStipendium", sql, e);
		} finally {
			JdbcUtils.closeStatement(cs);
			if (conn != null) {
				getProxySessionConnector().closeConnection(conn);
			}
		}
	}

	/**
	 * Maps the single student row by column name; a missing column makes getString throw
	 * SQLException.
	 */
	private static class DataStudentaMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			StipendiumInfoBean item = new StipendiumInfoBean();
			item.setJmeno(resultSet.getString("jmeno"));
			item.setPrijmeni(resultSet.getString("prijmeni"));
			item.setDatumNarozeni(resultSet.getString("datum_naroz"));
			item.setUcet(resultSet.getString("ucet"));
			item.setFakulta(resultSet.getString("fakulta"));
			return item;
		}
	}

	/**
	 * Maps one request period; getLong returns 0 for a NULL zadoidno.
	 */
	private static class DataZadostiMapper implements RowMapper {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			DatumZadosti item = new DatumZadosti();
			item.setDatumOd(resultSet.getTimestamp("datum_od"));
			item.setDatumDo(resultSet.getTimestamp("datum_do"));
			item.setInfo(resultSet.getString("info"));
			item.setZadoidno(resultSet.getLong("zadoidno"));
			return item;
		}
	}
}
