/*
 * Implements the state-exam write operations over JDBC in three ways. Searches and vote statements
 * expand a conditional SQL template kept in a static field, and the boolean array built from the
 * inputs, the user's role or the vote's kind chooses its optional parts. Grade, classification and
 * file saves call PG_ZAP_U_STATNIC stored procedures, each on its own connection with auto-commit
 * off and an explicit commit. Committee membership uses plain named-parameter updates, and vote
 * rows read back become one of three bean subclasses through a shared row mapper.
 */
package cz.zcu.stag.rwdao.zapisovatelustatnic;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.ClenKomise;
import cz.zcu.stag.rwdao.zapisovatelustatnic.beans.HlasovaniHodnoceniAbsolventa;
import cz.zcu.stag.rwdao.zapisovatelustatnic.beans.HlasovaniHodnoceniClenaKomise;
import cz.zcu.stag.rwdao.zapisovatelustatnic.beans.HlasovaniHodnoceniStatnice;
import cz.zcu.stag.rwdao.zapisovatelustatnic.beans.HlasovaniHodnoceniVSKP;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.JdbcUtils;

public class ZapisovatelUStatnicRwDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ZapisovatelUStatnicRwDAO {
	
	/**
	 * The subclass is chosen from the key columns in a fixed order: a positive ADIPIDNO wins, then
	 * OS_CISLO_ABSOLVENT, then the six subject columns, and these count only when all six are
	 * non-null. For example, a row with ADIPIDNO 0 and OS_CISLO_ABSOLVENT set becomes
	 * HlasovaniHodnoceniAbsolventa. A row that matches none of them throws IllegalStateException,
	 * which ends the whole query.
	 */
	private static final RowMapper<HlasovaniHodnoceniClenaKomise> HLASOVANI_HODNOCENI_CLENA_KOMISE_ROW_MAPPER = new RowMapper<>() {

		@Override
		public HlasovaniHodnoceniClenaKomise mapRow(final ResultSet rs, final int rowNum) throws SQLException {
			final HlasovaniHodnoceniClenaKomise bean;
			// getObject is checked first because getLong returns 0 for SQL NULL, so NULL and 0
			// both mean the VSKP branch is skipped.
			if ((rs.getObject("ADIPIDNO") != null) && rs.getLong("ADIPIDNO") > 0) {
				bean = new HlasovaniHodnoceniVSKP(rs.getLong("ADIPIDNO"));
			} else if (rs.getString("OS_CISLO_ABSOLVENT") != null) {
				bean = new HlasovaniHodnoceniAbsolventa(rs.getString("OS_CISLO_ABSOLVENT"));
			} else if ((rs.getString("OS_CISLO") != null) && (rs.getString("PRAC_ZKR") != null) && (rs.getString("ZKR_PREDM") != null) && (rs.getString("ROK_PLATNOSTI") != null) && (rs.getString("ROK_VARIANTY") != null) && (rs.getString("SEMESTR") != null)) {
				bean = new HlasovaniHodnoceniStatnice(rs.getString("OS_CISLO"), rs.getString("PRAC_ZKR"), rs.getString("ZKR_PREDM"), rs.getString("ROK_PLATNOSTI"), rs.getString("ROK_VARIANTY"), rs.getString("SEMESTR"));
			} else {
				throw new IllegalStateException("Neznamy stav hlasovani pro hodnoceni!");
			}
			// The common columns are copied only after the subclass is chosen, and a NULL numeric
			// column arrives here as 0.
			bean.setAbchidno(rs.getLong("ABCHIDNO"));
			bean.setKkdyidno(rs.getLong("KKDYIDNO"));
			bean.setKomiidno(rs.getLong("KOMIIDNO"));
			bean.setTyhoidno(rs.getLong("TYHOIDNO"));
			bean.setUcitidno(rs.getLong("UCITIDNO"));
			bean.setHodnidno(rs.getLong("HODNIDNO"));
			bean.setPodpisIp(rs.getString("PODPIS_IP"));
			// If HLASOVAL_DOU is NULL the field is left unset, which avoids calling
			// toLocalDateTime on null.
			if (rs.getTimestamp("HLASOVAL_DOU") != null) {
				bean.setHlasovalDou(rs.getTimestamp("HLASOVAL_DOU").toLocalDateTime());
			}
			return bean;
		}
	};

	private static Logger logger = Logger.getLogger(ZapisovatelUStatnicRwDAOImpl.class);
	
	/**
	 * These templates have no initializer here, so each must be assigned before the method that
	 * uses it is called.
	 */
	public static String SQL_SELECT_ABSOLVENTI;
	public static String SQL_SELECT_KOMISE;
	public static String SQL_INSERT_HLASOVANI;
	public static String SQL_UPDATE_HLASOVANI;
	public static String SQL_SELECT_HLASOVANI;
	public static String SQL_INSERT_CLEN_KOMISE;
	public static String SQL_DELETE_CLEN_KOMISE;

	@Override
	public List selectAbsolventi(String osCislo, String prijmeni, String jmeno, Date datumSZZ, boolean isRoleVyucujici, String lang) {
		
		Map param = new HashMap(5);
		param.put("p_os_cislo", osCislo);
		param.put("p_prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
		param.put("p_jmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
		param.put("p_datum_szz", datumSZZ);
		param.put("p_lang", lang);

		// podminky pro sestaveni SQL podle zadanych vyhledavacich poli
		boolean cond[] = new boolean[6];
		// Flags 1 and 2 exclude each other and both need a date. With a date and the teacher role
		// the array starts true, true, false. With a date and no such role it starts true, false,
		// true. With no date all three are false, whatever the role.
		cond[0] = datumSZZ!=null;
		cond[1] = isRoleVyucujici && datumSZZ!=null; //jen pro vyucujici
		cond[2] = !isRoleVyucujici && datumSZZ!=null; //ne pro vyucujici
		// Flags 3 to 5 turn on a search block only for fields that HelperFunctions.isEmptySearch
		// does not treat as empty.
		cond[3] = !HelperFunctions.isEmptySearch(osCislo);
		cond[4] = !HelperFunctions.isEmptySearch(prijmeni);
		cond[5] = !HelperFunctions.isEmptySearch(jmeno);

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ABSOLVENTI, cond);
		return getProxyNamedParameterJdbcTemplate().queryForList(sql, param);
	}

	@Override
	public List selectKomise(String ucitidno, String osCislo, String fakID, String cisloKomise, String nazevKomise, String rok, String lang) {
		Map param = new HashMap(5);
		param.put("p_ucitidno", ucitidno);
		param.put("p_os_cislo", osCislo);
		param.put("p_fakulta", fakID);
		param.put("p_cislo_komise", cisloKomise);
		param.put("p_nazev_komise", nazevKomise);
		param.put("p_rok", rok);
		param.put("p_lang", lang);
		
		String role = null;
		// The role is read from the thread-local user. When there is no manager or no user, role
		// stays null and every flag below is false.
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();			
        StagUserRole stagUserRole = (stagUserManagerInterface != null) ? stagUserManagerInterface.getFromThreadLocal() : null;
        role = (stagUserRole == null) ? null : stagUserRole.getIdRole();
        // podminky pro sestaveni SQL podle role prihlaseneho uzivatele
        boolean cond[] = new boolean[3];
        cond[0] = "KA".equals(role) || "ZS".equals(role);
        cond[1] = "FA".equals(role) || "SR".equals(role);
        // cond[2] is set only inside this if, so for other roles it keeps the array default of
        // false.
        if ("AD".equals(role) || "PR".equals(role) || "EX".equals(role)) cond[2] = true;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KOMISE, cond);

		
		return getProxyNamedParameterJdbcTemplate().queryForList(sql, param);
	}

	@Override
	public void ulozCelkoveHodnoceniPredmetu(String osCislo, String hodn, Date datumKonaniZkousky) {
				
		Connection conn = null;
		CallableStatement st = null;

		String sql = "{ call install2.PG_ZAP_U_STATNIC."+"uloz_celk_klas_predmetu_new(?, ?, ?) }";
		try {
			conn = getProxyConnection();
			String query = sql;

			// With auto-commit off, the procedure's changes are committed only after execute
			// succeeds. The finally block closes the statement and the connection whether or not
			// the commit ran.
			conn.setAutoCommit(false);
			st = conn.prepareCall(query);
			// JDBC query timeouts are given in seconds, so the call is limited to 90 seconds.
			st.setQueryTimeout(90);
			st.setString(1, osCislo);
			// A null or empty grade is sent as SQL NULL. A non-numeric grade makes parseInt throw
			// NumberFormatException, and the SQLException handler does not translate it.
			if (!HelperFunctions.isEmpty(hodn)) {
				st.setInt(2, Integer.parseInt(hodn));
			} else {
				st.setNull(2, java.sql.Types.INTEGER);
			}
			if (datumKonaniZkousky != null) {
				st.setDate(3, new java.sql.Date(datumKonaniZkousky.getTime()));
			} else {
				st.setNull(3, java.sql.Types.DATE);
			}
			st.execute();
			conn.commit();

		} catch (SQLException e) {
			// SQL errors are rethrown through DAOUtils.translate together with the method name and
			// the call text.
			throw DAOUtils.translate("ulozCelkoveHodnoceniPredmetu", sql, e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void ulozZnamkuZeStatnicovehoPredmetu(String osCislo, String pracZkr, String zkrPredm, String rokVarianty,
			String rokPlatnosti, String semestr, String hodn, String kedyID, Date datumKonaniZkousky, int pokus,
			String ucitidno, String jazyk, String prubeh) {
				
		Connection conn = null;
		CallableStatement st = null;

		String sql = "{ call install2.PG_ZAP_U_STATNIC."+"uloz_hodnoceni_st_predmetu_nw3(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }";
		try {
			conn = getProxyConnection();
			String query = sql;

			conn.setAutoCommit(false);
			st = conn.prepareCall(query);
			st.setQueryTimeout(90);
			st.setString(1, osCislo);
			st.setString(2, pracZkr);
			st.setString(3, zkrPredm);
			st.setString(4, rokVarianty);
			st.setString(5, rokPlatnosti);
			st.setString(6, semestr);
			if (!HelperFunctions.isEmpty(hodn)) {
				st.setInt(7, Integer.parseInt(hodn));
			} else {
				st.setNull(7, java.sql.Types.INTEGER);
			}
			// kedyID goes through Double.parseDouble, so a value such as "12.0" is accepted here,
			// and an empty value is sent as NULL.
			if (!HelperFunctions.isEmpty(kedyID)) {
				st.setDouble(8, Double.parseDouble(kedyID));
			} else {
				st.setNull(8, java.sql.Types.INTEGER);
			}
			if (datumKonaniZkousky != null) {
				st.setDate(9, new java.sql.Date(datumKonaniZkousky.getTime()));
			} else {
				st.setNull(9, java.sql.Types.DATE);
			}
			// pokus is a primitive int, so this parameter is never NULL.
			st.setInt(10, pokus);
			st.setString(11, ucitidno);
			st.setString(12, jazyk);
			st.setString(13, prubeh);
			
			st.execute();
			conn.commit();

		} catch (SQLException e) {
			throw DAOUtils.translate("ulozZnamkuZeStatnicovehoPredmetu", sql, e);
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void ulozObhajobuKvalifikacniPrace(String adipidno, String znamkaVedouci, String znamkaOponent,
			Date datumObhajoby, String znamkaKomise, int odDatum, String ucitidnoZkousejici, String samostatnost,
			String mimoradneResult, String mimoradneResultTxt) {
		
		Connection conn = null;
		CallableStatement st = null;

		String sql = "{ call install2.PG_ZAP_U_STATNIC."+"uloz_obhajobu_kv_pr_new7(?, ?, ?, ?, ?, ?, ?, ?, ?, ?) }";
		try {
			conn = getProxyConnection();
			String query = sql;

			conn.setAutoCommit(false);
			st = conn.prepareCall(query);
			st.setQueryTimeout(90);
			// adipidno is parsed without a null check, so it is required: a null or non-numeric
			// value throws NumberFormatException before the call runs.
			st.setInt(1, Integer.parseInt(adipidno));
			// The three grades are tested only for null, so an empty string is not treated as
			// missing and fails to parse. Only the examiner id in parameter 7 goes through
			// HelperFunctions.isEmpty.
			if (znamkaVedouci != null) {
				st.setInt(2, Integer.parseInt(znamkaVedouci));
			} else {
				st.setNull(2, java.sql.Types.INTEGER);
			}
			if (znamkaOponent != null) {
				st.setInt(3, Integer.parseInt(znamkaOponent));
			} else {
				st.setNull(3, java.sql.Types.INTEGER);
			}
			if (datumObhajoby != null) {
				st.setDate(4, new java.sql.Date(datumObhajoby.getTime()));
			} else {
				st.setNull(4, java.sql.Types.DATE);
			}
			if (znamkaKomise != null) {
				st.setInt(5, Integer.parseInt(znamkaKomise));
			} else {
				st.setNull(5, java.sql.Types.INTEGER);
			}
			st.setInt(6, odDatum);
			if (!HelperFunctions.isEmpty(ucitidnoZkousejici)) {
				st.setInt(7, Integer.parseInt(ucitidnoZkousejici));
			} else {
				st.setNull(7, java.sql.Types.INTEGER);
			}
			st.setString(8, samostatnost);
			st.setString(9, mimoradneResult);
			st.setString(10, mimoradneResultTxt);
			st.execute();
			conn.commit();

		} catch (SQLException e) {
			throw DAOUtils.translate("ulozObhajobuKvalifikacniPrace", sql, e);

		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void ulozCelkovouKlasifikaci(String osCislo, Date datumZavZk, String casZavZk, String znamkaCelkem,
			Integer pokus, String celkovyVysledekStudia, String misto, String komiidno, String poznamkaZoszz) {
		
		Connection conn = null;
		CallableStatement st = null;

		String sql = "{ call install2.PG_ZAP_U_STATNIC."+"uloz_celkovou_klasifikaci_new(?, ?, ?, ?, ?, ?, ?, ?, ?) }";
		try {
			conn = getProxyConnection();

			conn.setAutoCommit(false);
			st = conn.prepareCall(sql);
			st.setQueryTimeout(90);
			st.setString(1, osCislo);
			if (datumZavZk != null) {
				st.setDate(2, new java.sql.Date(datumZavZk.getTime()));
			} else {
				st.setNull(2, java.sql.Types.DATE);
			}
			// casZavZk and komiidno are sent as strings without parsing, so neither can cause a
			// NumberFormatException here.
			st.setString(3, casZavZk);
			if (znamkaCelkem != null) {
				st.setInt(4, Integer.parseInt(znamkaCelkem));
			} else {
				st.setNull(4, java.sql.Types.INTEGER);
			}
			// Here pokus is a boxed Integer, so null maps to SQL NULL, unlike in the subject-grade
			// save.
			if (pokus != null) {
				st.setInt(5, pokus);
			} else {
				st.setNull(5, java.sql.Types.INTEGER);
			}
			st.setString(6, celkovyVysledekStudia);
			st.setString(7, misto);
			st.setString(8, komiidno);
			st.setString(9, poznamkaZoszz);
			st.execute();
			conn.commit();

		} catch (SQLException e) {
			throw DAOUtils.translate("ulozCelkovouKlasifikaci", sql, e);
	
		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void ulozSouborSObhajobou(Long adipidno, String nazev, InputStream file, int sizeOfFile) {		
		Connection conn = null;
		CallableStatement st = null;

		String sql = "{ call install2.PG_ZAP_U_STATNIC."+"uloz_soubor_s_obhajobou(?, ?, ?) }";
		try {
			conn = getProxyConnection();
			String query = sql;

			conn.setAutoCommit(false);
			st = conn.prepareCall(query);
			st.setQueryTimeout(90);
			// setLong unboxes adipidno, so a null id throws NullPointerException, and the
			// SQLException handler does not catch it.
			st.setLong(1, adipidno);
			st.setString(2, nazev);
			// The driver reads sizeOfFile bytes from the stream during execute. The stream is not
			// closed here, so the caller still owns it.
			st.setBinaryStream(3, file, sizeOfFile);

			st.execute();
			conn.commit();

		} catch (SQLException e) {

			throw DAOUtils.translate("ulozSouborSObhajobou", sql, e);

		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}

	@Override
	public void ulozSouborSPosudkem(Long adipidno, String nazev, InputStream file, int sizeOfFile, String typPosudku) {		
		Connection conn = null;
		CallableStatement st = null;

		String sql = "{ call install2.PG_ZAP_U_STATNIC."+"uloz_soubor_s_posudkem(?, ?, ?, ?) }";
		try {
			conn = getProxyConnection();
			String query = sql;

			conn.setAutoCommit(false);
			st = conn.prepareCall(query);
			st.setQueryTimeout(90);
			// The steps match the defence-file save, with typPosudku added as a fourth string. The
			// stream is again left open for the caller.
			st.setLong(1, adipidno);
			st.setString(2, nazev);
			st.setBinaryStream(3, file, sizeOfFile);
			st.setString(4, typPosudku);

			st.execute();
			conn.commit();

		} catch (SQLException e) {

			throw DAOUtils.translate("ulozSouborSPosudkem", sql, e);

		} finally {
			JdbcUtils.closeStatement(st);
			JdbcUtils.closeConnection(conn);
		}
	}
	
	@Override
	public void ulozHlasovaniHodnoceni(HlasovaniHodnoceniClenaKomise hlas) {
		// The flags come from hlas.isVSKP, isStatnice and isAbsolvent in that order, so they
		// select the template block for the vote's kind. BeanPropertySqlParameterSource fills each
		// named parameter from the bean property of the same name.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_HLASOVANI, new boolean[] {
				hlas.isVSKP(),
				hlas.isStatnice(),
				hlas.isAbsolvent()
		});
		
		SqlParameterSource params = new BeanPropertySqlParameterSource(hlas);
		getProxyNamedParameterJdbcTemplate().update(sql, params);
	}
	
	@Override
	public void pripravHlasovaniHodnoceni(HlasovaniHodnoceniClenaKomise hlas) {
		// The insert template uses the same flag selection as the update.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_HLASOVANI, new boolean[] {
				hlas.isVSKP(),
				hlas.isStatnice(),
				hlas.isAbsolvent()
		});
		
		SqlParameterSource params = new BeanPropertySqlParameterSource(hlas);		
		getProxyNamedParameterJdbcTemplate().update(sql, params);
		
	}
	
	@Override
	public List<HlasovaniHodnoceniClenaKomise> selectUskutecnenaHlasovani(Long ucitIDNO, long kkdyidno) {
		// Only the first optional block is turned on, the one that matches ucitidno. Map.of
		// rejects null values, so a null ucitIDNO throws NullPointerException before the query
		// runs. Both lookups use getNamedParameterJdbcTemplate, not the proxy template.
		return getNamedParameterJdbcTemplate().query(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HLASOVANI, new boolean[]{true, false}),
				Map.of("ucitidno", ucitIDNO, "kkdyidno", kkdyidno),	HLASOVANI_HODNOCENI_CLENA_KOMISE_ROW_MAPPER);
	}

	@Override
	public List<HlasovaniHodnoceniClenaKomise> selectUskutecnenaHlasovani(String osCislo, long kkdyidno) {
		// This mirrors the teacher lookup: the flags false, true keep the osCislo block instead,
		// and a null osCislo also fails inside Map.of.
		return getNamedParameterJdbcTemplate().query(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HLASOVANI, new boolean[]{false, true}),
				Map.of("osCislo", osCislo, "kkdyidno", kkdyidno),	HLASOVANI_HODNOCENI_CLENA_KOMISE_ROW_MAPPER);
	}

	@Override
	public int pridatClenaKomise(ClenKomise clen) {
		// The named parameters are read from the ClenKomise bean's properties, and the returned
		// count is the number of rows inserted.
		return getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_CLEN_KOMISE, new BeanPropertySqlParameterSource(clen));
	}
	
	@Override
	public int odebratClenaKomise(long ucitid, long komiid) {
		// The returned count is the number of rows deleted, or 0 when no row matches the ucitidno
		// and komiidno pair.
		return getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_CLEN_KOMISE, Map.of("ucitidno", ucitid, "komiidno", komiid));
	}
}
