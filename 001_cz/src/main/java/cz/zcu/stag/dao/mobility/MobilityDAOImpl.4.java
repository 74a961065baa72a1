package cz.zcu.stag.dao.mobility;

import cz.zcu.javabeans.SouborKeStazeniBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.KeyHolder;

/**
 * DAO for contracts, their workplaces and files, and for selection procedures with their required
 * information and files. Reads use the plain templates and writes use the proxy ones. The SQL
 * texts are static fields with no initializer here, so each must hold its statement before the
 * matching method runs.
 */
public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	public static String SQL_INSERT_SMLOUVA_PRACOVISTE;	
	public static String SQL_UPDATE_SMLOUVA_PRACOVISTE;	
	public static String SQL_DELETE_SMLOUVA_PRACOVISTE;	
	public static String SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE;	
	public static String SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE_PODMINEK;	
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE_ALL;	
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE_PRO_OBSAH;		
	public static String SQL_INSERT_SPOJENI_OBSAHU_A_PRACOVISTE;	
	public static String SQL_DELETE_SPOJENI_OBSAHU_A_PRACOVISTE;
	public static String SQL_SELECT_OBSAHY_PRO_PRIRAZENI_K_PRACOVISTI;
	public static String SQL_SELECT_PRACOVISTE_PRO_PRIRAZENI_K_OBSAHU;
	
	public static String SQL_INSERT_SMLOUVA_SOUBOR;
	public static String SQL_DELETE_SMLOUVA_SOUBOR;	
	public static String SQL_SELECT_SMLOUVA_SOUBOR;
	public static String SQL_SELECT_SMLOUVA_SOUBORY;
	
	public static String SQL_INSERT_RIZENI;
	public static String SQL_UPDATE_RIZENI;	
	public static String SQL_DELETE_RIZENI;
	public static String SQL_SELECT_RIZENI_ALL;
	public static String SQL_SELECT_RIZENI_SEZNAM_POTENCIONALNICH_UCHAZECU;
	
	public static String SQL_INSERT_RIZENI_INFORMACE;	
	public static String SQL_UPDATE_RIZENI_INFORMACE;	
	public static String SQL_DELETE_RIZENI_INFORMACE;
	public static String SQL_SELECT_RIZENI_INFORMACE_ALL;
	
	public static String SQL_INSERT_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_UPDATE_RIZENI_POZADOVANE_INFORMACE;	
	public static String SQL_DELETE_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_SELECT_RIZENI_POZADOVANE_INFORMACE_ALL;
	
	public static String SQL_DELETE_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_SELECT_RIZENI_POZADOVANE_SOUBORY_ALL;
	

	
	/**
	 * Expects every listed column in the result set; a missing column makes the mapping throw.
	 * Timestamps may be null.
	 */
	private class SmlouvaSouborMapper implements RowMapper<SmlouvaSoubor> {
		@Override
		public SmlouvaSoubor mapRow(ResultSet rs, int rowNum) throws SQLException {
			SmlouvaSoubor tmp = new SmlouvaSoubor();
			tmp.setMossidno(rs.getLong("MOSSIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNazevSouboru(rs.getString("NAZEV_SOUBORU"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			return tmp;
		}
	};
	

	@Override
	public List<SmlouvaPracoviste> selectSmlouvaPracovisteAll(long mosmidno) {
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_PRACOVISTE_ALL,	new SmlouvaPracovisteMapper(), mosmidno);		
	}	
	
	@Override
	public int deleteSmlouvaPracoviste(long mospidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_PRACOVISTE, mospidno );
	}

	public int deleteVsechnaPracovisteSmlouvy(long mosmidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE, mosmidno);
	}	
	
	public int deleteVsechnaPracovistePodminekSmlouvy(long mosmidno) {
		Map<String, Object> pars = new HashMap<String, Object>();
		pars.put("mosmidno", mosmidno);
		pars.put("mosmidno", mosmidno);
		
		// The statement is bound by name, so it must use :mosmidno.
		return getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE_PODMINEK,pars);
	}	
	
	@Override	
	public int insertSmlouvaPracoviste(SmlouvaPracoviste smlouvaPracoviste) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_PRACOVISTE, new BeanPropertySqlParameterSource(smlouvaPracoviste), keyHolder, new String[] { "MOSPIDNO" });
		// getKey() expects exactly one generated column. The id is narrowed with intValue, so ids
		// must fit in an int.
		smlouvaPracoviste.setMospidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}
	
	@Override
	public int updateSmlouvaPracoviste(SmlouvaPracoviste smlouvaPracoviste) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_PRACOVISTE, new BeanPropertySqlParameterSource(smlouvaPracoviste));
	}
	
	@Override
	public List<SmlouvaPracoviste> selectSmlouvaPracovisteProObsah(long mosoidno) {
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_PRACOVISTE_PRO_OBSAH,	new SmlouvaPracovisteMapper() , mosoidno );
	}
	
	@Override
	public int deleteSpojeniObsahuAPracoviste(long mospidno, long mosoidno) {
		// Argument order must match the placeholders: workplace id, then content id.
		return getProxyJdbcTemplate().update(SQL_DELETE_SPOJENI_OBSAHU_A_PRACOVISTE, mospidno, mosoidno );
	}	
	
	@Override
	public int insertSpojeniObsahuAPracoviste(long mospidno, long mosoidno) {
		// Same order as the delete: workplace id, then content id.
		return getProxyJdbcTemplate().update(SQL_INSERT_SPOJENI_OBSAHU_A_PRACOVISTE, mospidno, mosoidno)	;
	}
	
	@Override 
	public List<SmlouvaObsah> selectObsahyProPrirazeniKPracovisti(long mospidno) {
		return getJdbcTemplate().query(SQL_SELECT_OBSAHY_PRO_PRIRAZENI_K_PRACOVISTI, new SmlouvaObsahMapper(), mospidno);
	}
	
	@Override 
	public List<SmlouvaPracoviste> selectPracovisteProPrirazeniKobsahu(long mosoidno) {
		return getJdbcTemplate().query(SQL_SELECT_PRACOVISTE_PRO_PRIRAZENI_K_OBSAHU, new SmlouvaPracovisteMapper(), mosoidno);
	}
	

	@Override
	public List<SmlouvaSoubor> selectSmlouvaSoubory(long mosmidno) {
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_SOUBORY, new SmlouvaSouborMapper(), mosmidno );
	}
		
	@Override
	public SouborKeStazeniBean selectSouborUSmlouvy(long mossidno) {
		Map params = new HashMap(1);
		params.put("mossidno", mossidno);
		// queryForObject throws when the id matches no row or several rows, unlike the selectors
		// above that return null.
		return (SouborKeStazeniBean) getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_SMLOUVA_SOUBOR,params,souborUSmlouvyKeStazeniMapper);
	}

	/**
	 * Uses a raw connection so the file can be bound as a stream. Parameters are contract id, file
	 * name, then content. The single insert is committed explicitly because autocommit is off.
	 */
	@Override
	public void insertSmlouvaSoubor(long mosmidno, String nazevSouboru, InputStream soubor) {
		Connection conn = null;
		PreparedStatement cs = null;

		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false);

			cs = conn.prepareStatement(SQL_INSERT_SMLOUVA_SOUBOR);			
			cs.setLong(1,mosmidno);
			cs.setString(2, nazevSouboru);
			
			if (soubor != null) {
				cs.setBlob(3, soubor);
			} else {
				// A null stream stores SQL NULL content and does not throw.
				cs.setNull(3, java.sql.Types.BLOB);
			}
			
			cs.executeUpdate();
			
			conn.commit();
		} catch (SQLException e) {
			// SQL errors are translated under the operation name; any other failure is rethrown
			// unchecked.
			throw DAOUtils.translate("insertSouborUSmlouvy", "", e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Runs even when getting the connection or preparing the statement failed; JdbcUtils
			// ignores null arguments.
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
		}	
	}
	
	@Override
	public int deleteSmlouvaSoubor(long mossidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_SOUBOR, mossidno);
	}	





	/**
	 * Both "only" restrictions are switched off and the role flag is true, so the id alone decides
	 * the match. Returns null when zero rows or more than one row come back.
	 */
	@Override
	public Rizeni selectRizeni(long moriidno) {
		RizeniSearchBean filtr = new RizeniSearchBean();
		filtr.setMoriidno(moriidno);
		filtr.setPouzeAktualniNabidkyVyjezdu(false);
		filtr.setPouzeOtevreneNabidkyKPrihlaseni(false);
		List<Rizeni> rizeniList = selectRizeni(filtr, true);
		if (rizeniList != null && rizeniList.size() == 1) {
			return rizeniList.get(0);
		}
		return null;
	}

	@Override
	public List<Rizeni> selectRizeni(RizeniSearchBean filtr, boolean isRoleSpravujiciSmlouvyANabidkyVyjezdu) {
		final boolean jeZadanoKonkretniRizeni = filtr.getMoriidno() != null;
		String sql = SQL_SELECT_RIZENI_ALL;
		// The position of each flag must match the order of the conditional blocks in
		// SQL_SELECT_RIZENI_ALL; adding or removing one shifts every later block. The three period
		// flags are mutually exclusive, so at most one date block is kept. The role block is kept
		// only for users who do not manage contracts and offers.
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[] {
				jeZadanoKonkretniRizeni,
				(filtr.getSkolaidno() != null),
				!HelperFunctions.isEmptySearchTrim(filtr.getRokPlatnosti()),
				!HelperFunctions.isEmptySearchTrim(filtr.getSemestr()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProStudenty()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProZam()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProStudijniStaz()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProPracovniStaz()),				
				(filtr.getObdobiOd() != null && filtr.getObdobiDo() != null),
				(filtr.getObdobiOd() != null && filtr.getObdobiDo() == null),
				(filtr.getObdobiOd() == null && filtr.getObdobiDo() != null),
				!HelperFunctions.isEmptySearchTrim(filtr.getNazev()),
				!HelperFunctions.isEmptySearchTrim(filtr.getFakultaPristup()),
				(filtr.getMosmidno() != null),
				!isRoleSpravujiciSmlouvyANabidkyVyjezdu,
				filtr.isPouzeAktualniNabidkyVyjezdu(),
				(filtr.getStatidno() != null),
				filtr.isPouzeOtevreneNabidkyKPrihlaseni(),
				!HelperFunctions.isEmptySearchTrim(filtr.getFakultaFiltr()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUcastnikOsCislo()),
				(filtr.getUcastnikUcitidno() != null)
		});
		
		// Named parameters are read from the filter bean's properties, so every placeholder left
		// in the SQL needs a matching getter.
		return getNamedParameterJdbcTemplate().query(
				sql,
				new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
				new RizeniMapper()
		);
	}


	@Override
	public int deleteRizeni(long moriidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI, moriidno);
	}

	@Override
	public int insertRizeni(Rizeni rizeni) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI,
				new BeanPropertySqlParameterSource(rizeni),
				keyHolder,
				new String[]{"MORIIDNO"});
		// Same narrowing as for workplaces; the bean carries the new id after the call.
		rizeni.setMoriidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateRizeni(Rizeni rizeni) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI, new BeanPropertySqlParameterSource(rizeni));
	}
	
	@Override
	public int zkopirujRizeni(long moriidno) {
		// The copy is done entirely by the database procedure. The return value is whatever update
		// count the driver reports for the call.
		return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_RIZENI(?) }", moriidno);
	}

	@Override
	public List<Map> selectSeznamPotencionalnichUchazecuProNabidkuVyjezdu(long moriidno) {
		Map params = new HashMap(1);
		// The key must equal the named placeholder in the SQL, including the p_ prefix.
		params.put("p_moriidno", moriidno);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_RIZENI_SEZNAM_POTENCIONALNICH_UCHAZECU,params);
	}


	@Override
	public RizeniInformace selectRizeniInformace(long morpidno,	long mopiidno) {
		List<RizeniInformace> rizeniInformaceList = selectRizeniInformaceInterni(morpidno, mopiidno);
		if (rizeniInformaceList != null && rizeniInformaceList.size() == 1) {
			return rizeniInformaceList.get(0);
		}
		return null;
	}

	@Override
	public List<RizeniInformace> selectRizeniInformace(long morpidno) {
		return selectRizeniInformaceInterni(morpidno, null);
	}

	/**
	 * The positional arguments must follow the same order as the kept blocks, morpidno before
	 * mopiidno. When both are null, no block is kept and the query runs with no arguments.
	 */
	private List<RizeniInformace> selectRizeniInformaceInterni(Long morpidno, Long mopiidno) {
		String sql = SQL_SELECT_RIZENI_INFORMACE_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]
				{morpidno != null,
				mopiidno != null
		});
		Object[] o = null;
		if (morpidno == null && mopiidno != null) {
			o = new Object[]{mopiidno};
		} else if (morpidno != null && mopiidno == null) {
			o = new Object[]{morpidno};
		} else if (morpidno != null && mopiidno != null) {
			o = new Object[]{morpidno, mopiidno};
		}
		
		return getJdbcTemplate().query(sql, new RizeniInformaceMapper(), o);
	}

	@Override
	public int deleteRizeniInformace(long morpidno, long mopiidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_INFORMACE, morpidno, mopiidno);
	}
	
	@Override
	public void insertRizeniInformace(RizeniInformace rizeniInformace) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_INFORMACE, new BeanPropertySqlParameterSource(rizeniInformace), keyHolder, new String[] { "MORPIDNO", "MOPIIDNO" });
		// The insert requests two generated columns, so getKey() cannot be used. The driver
		// returns each key in the map as BigDecimal, and the cast relies on that.
		rizeniInformace.setMorpidno(((BigDecimal)keyHolder.getKeys().get("MORPIDNO")).intValue());
		rizeniInformace.setMopiidno(((BigDecimal)keyHolder.getKeys().get("MOPIIDNO")).intValue());
	}

	@Override
	public int updateRizeniInformace(RizeniInformace rizeniInformace, boolean isRoleSpravujiciSmlouvyANabidkyVyjezdu) {
		String sql = SQL_UPDATE_RIZENI_INFORMACE;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql
				, new boolean[] { isRoleSpravujiciSmlouvyANabidkyVyjezdu });
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(rizeniInformace));
	}


	@Override
	public RizeniPozadovaneInformace selectRizeniPozadovaneInformace(long mopiidno) {
		// The private helper takes mopiidno first and moriidno second, so the id goes in the first
		// slot here.
		List<RizeniPozadovaneInformace> rizeniPozadovaneInformaceList = selectRizeniPozadovaneInformaceAllInterni(mopiidno, null);
		if (rizeniPozadovaneInformaceList != null && rizeniPozadovaneInformaceList.size() == 1) {
			return rizeniPozadovaneInformaceList.get(0);
		}
		return null;
	}

	@Override
	public List<RizeniPozadovaneInformace> selectRizeniPozadovaneInformaceAll(long moriidno) {
		// Here the first slot is null and moriidno goes second, which keeps only the procedure
		// block.
		return selectRizeniPozadovaneInformaceAllInterni(null, moriidno);
	}
	
	private List<RizeniPozadovaneInformace> selectRizeniPozadovaneInformaceAllInterni(Long mopiidno, Long moriidno) {
		String sql = SQL_SELECT_RIZENI_POZADOVANE_INFORMACE_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]
				{mopiidno != null,
				 moriidno != null		
		});
		Object[] o = null;
		if (mopiidno == null && moriidno != null) {
			o = new Object[]{moriidno};
		} else if (mopiidno != null && moriidno == null) {
			o = new Object[]{mopiidno};
		} else if (mopiidno != null && moriidno != null) {
			o = new Object[]{mopiidno, moriidno};
		}
		return getJdbcTemplate().query(sql, new RizeniPozadovaneInformaceMapper(), o);
	}

	@Override
	public int deleteRizeniPozadovaneInformace(long mopiidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_POZADOVANE_INFORMACE, mopiidno);
	}

	@Override
	public int insertRizeniPozadovaneInformace(RizeniPozadovaneInformace rizeniPozadovaneInformace) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_POZADOVANE_INFORMACE, new BeanPropertySqlParameterSource(rizeniPozadovaneInformace), keyHolder, new String[] { "MOPIIDNO" });
		rizeniPozadovaneInformace.setMopiidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateRizeniPozadovaneInformace(RizeniPozadovaneInformace rizeniPozadovaneInformace) { 
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_POZADOVANE_INFORMACE, new BeanPropertySqlParameterSource(rizeniPozadovaneInformace));
	}


	@Override
	public RizeniPozadovaneSoubory selectRizeniPozadovaneSoubory(long mopsidno) {
		// The first slot is mopsidno; the procedure id goes second, as in
		// selectRizeniPozadovaneSouboryAll.
		List<RizeniPozadovaneSoubory> rizeniPozadovaneSouboryList = selectRizeniPozadovaneSouboryAllInterni(mopsidno, null);
		if (rizeniPozadovaneSouboryList != null && rizeniPozadovaneSouboryList.size() == 1) {
			return rizeniPozadovaneSouboryList.get(0);
		}
		return null;
	}

	@Override
	public List<RizeniPozadovaneSoubory> selectRizeniPozadovaneSouboryAll(long moriidno) {
		return selectRizeniPozadovaneSouboryAllInterni(null, moriidno);
	}
	
	private List<RizeniPozadovaneSoubory> selectRizeniPozadovaneSouboryAllInterni(Long mopsidno, Long moriidno) {
		String sql = SQL_SELECT_RIZENI_POZADOVANE_SOUBORY_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]
				{mopsidno != null,
				 moriidno != null		
		});
		Object[] o = null;
		if (mopsidno == null && moriidno != null) {
			o = new Object[]{moriidno};
		} else if (mopsidno != null && moriidno == null) {
			o = new Object[]{mopsidno};
		} else if (mopsidno != null && moriidno != null) {
			o = new Object[]{mopsidno, moriidno};
		}
		return getJdbcTemplate().query(sql, new RizeniPozadovaneSouboryMapper(), o);
	}

	@Override
	public int deleteRizeniPozadovaneSoubory(long mopsidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_POZADOVANE_SOUBORY, mopsidno);
	}


}
