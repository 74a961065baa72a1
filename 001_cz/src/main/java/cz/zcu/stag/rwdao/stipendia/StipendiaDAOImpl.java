/*
 * Reads and changes one student's stipend data through Oracle stored procedures and plain SQL
 * statements. selectVsechnaStipendiaInfoNew calls one procedure once per stipend type on a single
 * connection and turns its two cursors and two text outputs into one StipendiumInfoBean per type.
 * pozadejOStipendium submits an application through another procedure. Both procedure calls wrap a
 * private worker and run it once more when RepeatingJdbcTemplate classifies the failure as
 * repeatable. The SQL texts for the income query and the consent update sit in public static
 * fields that must be assigned before those methods are used.
 */
package cz.zcu.stag.rwdao.stipendia;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;
import cz.zcu.util.spring.template.RepeatingJdbcTemplate;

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

public class StipendiaDAOImpl extends ProxyJdbcDaoSupport implements StipendiaDAO {

	private static final Logger logger = Logger.getLogger(StipendiaDAOImpl.class);
	/**
	 * Read once when the class loads, so a later change of the logger level does not switch this
	 * class's debug output on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * The row mappers keep no state, so one shared instance of each serves every call.
	 */
	static DataStudentaMapper dataStudentaMapper = new DataStudentaMapper();
	static DataZadostiMapper dataZadostiMapper = new DataZadostiMapper();


	/**
     * zahrnoutDoktorske urcuje, zda se ma nacist i doktorske stipendium
     *
     * @param osCislo cislo studenta
     * @param lang    jazyk prihlaseneho uzivatele
     */
	@Override
	public StipendiumInfoBean[] selectVsechnaStipendiaInfoNew(String osCislo, String lang, boolean zahrnoutDoktorske) {
		// Only one repeat is made: if the second attempt also fails, its exception reaches the
		// caller unchanged.
		try {
			return internalSelectVsechnaStipendiaInfoNew(osCislo, lang, zahrnoutDoktorske);
		} catch (org.springframework.dao.DataAccessException e){
			// Pokud jsme dostali chybu indikujici vypadek pripojeni, pokusime se dotaz provest znovu
			if(RepeatingJdbcTemplate.isRepeatThisException(e)){
				return internalSelectVsechnaStipendiaInfoNew(osCislo, lang, zahrnoutDoktorske);
			} else {
				throw e;
			}
		}
	}


	/**
	 * Array layout: index 0 holds social (SS), index 1 accommodation (US), and index 2 doctoral
	 * (DS) only when zahrnoutDoktorske is true; for example, false gives a two-element array with
	 * SS then US.
	 */
	private StipendiumInfoBean[] internalSelectVsechnaStipendiaInfoNew(String osCislo, String lang, boolean zahrnoutDoktorske) {
		Connection conn = null;
		final String sql = "{ call PG_PORTAL_STUDENTI.stipendia_get_info3(?,?,?,?,?,?,?) }";

		StipendiumInfoBean[] result = new StipendiumInfoBean[zahrnoutDoktorske ? 3 : 2];
		try { //get connection
			conn = getDataSource().getConnection();
			for (int i = 0; i < result.length; i++) {
				if (i != 2 || zahrnoutDoktorske) {
					String typStipendia = i == 0 ? StipendiaDAO.STIPENDIUM_SOC : (i == 1 ? StipendiaDAO.STIPENDIUM_UBYT : StipendiaDAO.STIPENDIUM_DOKT);
					CallableStatement cs = null;
					ResultSet dataZadosti = null;
					ResultSet dataStudenta = null;
					StipendiumInfoBean info;
					try {
						// A new statement is prepared for each stipend type on the shared
						// connection, and the inner finally closes it and its cursors before the
						// next type starts.
						cs = conn.prepareCall(sql);
						cs.setQueryTimeout(90);
						cs.setString(1, osCislo);
						cs.setString(2, typStipendia);
						cs.registerOutParameter(3, Types.VARCHAR); // stav_zadosti_out
						cs.registerOutParameter(4, Types.VARCHAR); // duvod_proc_nesmi_zadat
						cs.registerOutParameter(5, OracleTypes.CURSOR); // data_studenta
						cs.registerOutParameter(6, OracleTypes.CURSOR); // data_zadosti
						cs.setString(7, lang);
						cs.execute();

						// The student cursor must be present and yield exactly one row; otherwise
						// an IllegalArgumentException aborts the whole method, and because it is
						// not a DataAccessException it is never repeated.
						dataStudenta = (ResultSet) cs.getObject(5);
						List<StipendiumInfoBean> dataStudL = null;
						if (dataStudenta != null) {
							dataStudL = new ArrayList<StipendiumInfoBean>(8);
							int rowNum = 0;
							while (dataStudenta.next()) {
								dataStudL.add(dataStudentaMapper.mapRow(dataStudenta, rowNum++));
							}
						}
						if (dataStudL != null) {
							if (dataStudL.size() == 1) {
								info = dataStudL.get(0);
							} else {
								throw new IllegalArgumentException("Nelze zjistit osobni data studenta pro vypis stipendii - ma byt jeden vysledek, vraceno jich je vsak " + dataStudL.size() + "!");
							}
						} else {
							throw new IllegalArgumentException("Nelze zjistit osobni data studenta pro vypis stipendii!");
						}

						// A null application cursor leaves datumyZadosti null, while an empty
						// cursor gives an empty list.
						dataZadosti = (ResultSet) cs.getObject(6);
						if (dataZadosti != null) {
							List<DatumZadosti> pom = new ArrayList<DatumZadosti>(8);
							int rowNum = 0;
							while (dataZadosti.next()) {
								pom.add(dataZadostiMapper.mapRow(dataZadosti, rowNum++));
							}
							info.setDatumyZadosti(pom);
							if (isDebugEnabled)
								logger.debug("Zadosti studenta: " + osCislo + ": " + DebugUtils.listToString(info.getDatumyZadosti()));
						}
						// A null status output replaces the bean's empty-string default with null.
						info.setStavZadosti((String) cs.getObject(3));
						info.setDuvodProcNesmiZadat((String) cs.getObject(4));
					} catch (SQLException e) {
						// The stipend type goes into the context text, so the message shows which
						// of the per-type calls failed.
						throw DAOUtils.translate("selectStipendiumInfo - typ: " + typStipendia, sql, e);
					} finally {
						JdbcUtils.closeResultSet(dataStudenta);
						JdbcUtils.closeResultSet(dataZadosti);
						JdbcUtils.closeStatement(cs);
					}
					result[i] = info;
				}
			}
		} catch (SQLException e) {
			throw DAOUtils.translate("selectObeStipendiaInfoNew", "selectObeStipendiaInfoNew", e);
		} finally {
			// This connection comes straight from the data source, unlike pozadejOStipendium,
			// which uses getProxyConnection.
			JdbcUtils.closeConnection(conn);
		}
		return result;
	}



	@Override
	public String pozadejOStipendium(String osCislo, String typStipendia) {
		try {
			return internalPozadejOStipendium(osCislo, typStipendia);
		} catch (org.springframework.dao.DataAccessException e){
			// Pokud jsme dostali chybu indikujici vypadek pripojeni, pokusime se dotaz provest znovu
			if(RepeatingJdbcTemplate.isRepeatThisException(e)){
				return internalPozadejOStipendium(osCislo, typStipendia);
			} else {
				throw e;
			}
		}
	}


    /**
     * Nastavi odsouhlaseni doktorskeho stipendia
     *
     * @param osCislo cislo studenta
     * @param dsOdsouhlaseni hodnota odsouhlaseni
     */
	@Override
	public void nastavDsOdsouhlaseni(String osCislo, String dsOdsouhlaseni) {
		// Logged before the update runs, so the attempt is recorded even if the update then fails.
		logger.info("Nastavujeme doktorske stipendium - odsouhlaseni: " + osCislo + " = " + dsOdsouhlaseni);
		// dsOdsouhlaseni binds first and osCislo second, so SQL_UPDATE_DS_ODSOUHLASENI must place
		// its placeholders in that order; this update is not repeated on a connection failure.
		getProxyJdbcTemplate().update(SQL_UPDATE_DS_ODSOUHLASENI, dsOdsouhlaseni, osCislo);
	}

    /**
     * Must be assigned before nastavDsOdsouhlaseni runs; nothing in this class sets it.
     */
    public static String SQL_UPDATE_DS_ODSOUHLASENI;

	/**
	 * Nacte prijmy v firmach
	 *
	 * @return nikdy null
	 */
	@Override
	public List<DoktorandiPrijmyBean> selectVsechnyDoktPrijmy(String osCislo) {
		// Each row becomes one bean with its columns read by name, and osCislo is the only bind
		// parameter; unlike the procedure calls, this query is not repeated on failure.
		return getJdbcTemplate().query(SQL_SELECT_DOKT_PRIJMY,
				(resultSet, rowNum) -> {
					DoktorandiPrijmyBean prijem = new DoktorandiPrijmyBean();
					prijem.setNazevSpolecnosti(resultSet.getString("spolecnost"));
					prijem.setMesicOd(resultSet.getDate("mesic_od"));
					prijem.setMesicDo(resultSet.getDate("mesic_do"));
					prijem.setMesicniCastka(resultSet.getInt("mesicni_castka"));
					prijem.setOdsouhlasenyPomerCastky(resultSet.getInt("odsouhlaseny_pomer_castky"));
					return prijem;
				},
				osCislo
		);

	}

	/**
	 * Must hold a query with one placeholder for osCislo that returns the column names read above;
	 * nothing in this class sets it.
	 */
	public static String SQL_SELECT_DOKT_PRIJMY;

	private String internalPozadejOStipendium(String osCislo, String typStipendia) {
		// Rejects any type other than SS, US or DS before a connection is opened, and this
		// exception passes through the repeat wrapper untouched.
		if (!STIPENDIUM_SOC.equals(typStipendia) && !STIPENDIUM_UBYT.equals(typStipendia) && !STIPENDIUM_DOKT.equals(typStipendia)) {
			throw new IllegalArgumentException("typStipendia musi byt bud US nebo SS nebo DS");
		}
		Connection conn = null;
		CallableStatement cs = null;
		final String sql = "{ call PG_PORTAL_STUDENTI.zpracuj_zadost_o_stipendium(?,?) }";
		try {
			// Only the stipend type is bound to the procedure; osCislo appears only in the log
			// line below.
			conn = getProxyConnection();
			cs = conn.prepareCall(sql);
			cs.setQueryTimeout(90);
			cs.setString(1, typStipendia);
			cs.registerOutParameter(2, Types.VARCHAR);
			cs.execute();
			// The second parameter is the procedure's text result, which is returned to the caller
			// as it is.
			String vysledek = (String) cs.getObject(2);
			logger.info("Podana zadost o stipendium: OS_CISLO=" + osCislo + ", typStipendia=" + typStipendia + ". Vysledek: "
					+ vysledek);
			return vysledek;
		} catch (SQLException e) {
			throw DAOUtils.translate("pozadejOStipendium", sql, e);
		} finally {
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
		}
	}

	/**
	 * Builds the bean from the student's personal-data row; the caller fills in the application
	 * list, status and reason afterwards.
	 */
	private static class DataStudentaMapper implements RowMapper<StipendiumInfoBean> {
		@Override
		public StipendiumInfoBean mapRow(ResultSet resultSet, int i) throws SQLException {
			StipendiumInfoBean item = new StipendiumInfoBean();
			item.setJmeno(resultSet.getString("jmeno"));
			item.setPrijmeni(resultSet.getString("prijmeni"));
			item.setDatumNarozeni(resultSet.getString("datum_naroz"));
			item.setUcet(resultSet.getString("ucet"));
			item.setFakulta(resultSet.getString("fakulta"));
			item.setOdsouhlaseniPdhStipendia(resultSet.getString("odsouhlaseniPdhStipendia"));
			return item;
		}
	}

	/**
	 * Dates are read as timestamps, so the time of day is kept in the Date fields.
	 */
	private static class DataZadostiMapper implements RowMapper<DatumZadosti> {
		@Override
		public DatumZadosti mapRow(ResultSet resultSet, int i) throws SQLException {
			DatumZadosti item = new DatumZadosti();
			item.setDatumOd(resultSet.getTimestamp("datum_od"));
			item.setDatumDo(resultSet.getTimestamp("datum_do"));
			item.setInfo(resultSet.getString("info"));
			item.setZadoidno(resultSet.getLong("zadoidno"));
			item.setZastidno(resultSet.getLong("zastidno"));
			return item;
		}
	}

}
