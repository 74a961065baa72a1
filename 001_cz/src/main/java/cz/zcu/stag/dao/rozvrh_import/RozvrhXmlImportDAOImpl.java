/*
 * Stores schedule actions read from an XML import and looks up the teachers, subjects, weeks and
 * rooms they refer to. Every query runs through the proxy named-parameter template, with SQL text
 * taken from public static fields that are assigned from outside this class. vlozitRozvrhAkci
 * first calls najdiRozvrhakci and refuses a duplicate, then inserts the action and one link row
 * per class, all keyed by the generated ROAKIDNO. smazatDataPredchoziImport clears actions of an
 * earlier import by note, year and semester, and grupujAkce hands a list of actions to a stored
 * procedure.
 */
package cz.zcu.stag.dao.rozvrh_import;

import cz.zcu.stag.beans.rozvrh.cerveny.TriedaType;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.List;
import java.util.Map;

import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class RozvrhXmlImportDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements RozvrhXmlImportDAO {

	/**
	 * SQL texts for the methods below; none is set here, so each must be assigned before its
	 * method runs.
	 */
	public static String SQL_NAJDI_UCITELE;

	public static String SQL_NAJDI_PREDMET;

	public static String SQL_INSERT_ROZVRH_AKCE;

	public static String SQL_NAJDI_TYDEN;
	
	public static String SQL_INSERT_KROUZEK;
	
	public static String SQL_INSERT_KROUZEK_AKCE;
	
	public static String SQL_NAJDI_MAX_CISLOTYDNE;
	
	public static String SQL_NAJDI_ROZVRHAKCI;
	
	public static String SQL_SMAZ_ROZVRHAKCE;
	
	public static String SQL_NAJDI_VSECHNY_MISTNOSTI;

	// zkratka učitele - vrací id učitele
	public Long najdiUcitelePodleZkratky(String zkratka) throws Exception {
		// The abbreviation is upper-cased before lookup, so a null abbreviation fails here, and
		// Map.of also rejects null values. singleResult gives null for no row and throws if
		// several rows match.
		Map<String, String> params = Map.of("zkratka", zkratka.toUpperCase());
	    return DataAccessUtils.singleResult(this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_UCITELE, params, Long.class));
	}
	
	// rok, semestr - vrací tyden
	public Integer najdiTyden(String rok, String semestr) throws Exception {
		Map<String, String> params = Map.of("rok", rok, "semestr", semestr);
	    return DataAccessUtils.singleResult(this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_TYDEN, params, Integer.class));
	}
	
	public Integer najdiMaxCisloTydne(String rok) throws Exception {
		Map<String, String> params = Map.of("rok", rok);
		return DataAccessUtils.singleResult(this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_MAX_CISLOTYDNE,params,Integer.class));
	}
	
	public List<Map<String, Object>> najdiPredmetPodleZkratky(String zkratka, String rok) throws Exception {
		Map<String, String> params = Map.of("zkratka", zkratka,"rok",rok);
		return this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_PREDMET, params);
	}

	public int vlozitRozvrhAkci(RozvrhAkceT rozvrhAkceT) throws Exception {
		int result = 0;
		// Any matching row, including one found under the other of the K and J week codes, aborts
		// the insert with an exception.
		if (0 != najdiRozvrhakci(rozvrhAkceT)) {
			throw new Exception("ZAZNAM JE JIZ ULOZEN");
		}
		final KeyHolder keyHolder = new GeneratedKeyHolder();
		// The generated ROAKIDNO is read back from the key holder and written to the bean, then
		// reused as the parent key of each class link row.
		result = this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ROZVRH_AKCE,
				new BeanPropertySqlParameterSource(rozvrhAkceT), keyHolder, new String[] { "ROAKIDNO" });
		rozvrhAkceT.setRoakIdno(keyHolder.getKey().intValue());
		// One link row per class code, bound with the action's year; an empty class list adds no
		// link rows.
		for(TriedaType krouzky: rozvrhAkceT.getTridy().getTrieda()) {
			String kodKrouzku = krouzky.getValue();	
			final SqlParameterSource namedParameters = new MapSqlParameterSource()
					.addValue("roakIdNo", keyHolder.getKey().intValue())
					.addValue("kod", kodKrouzku)
					.addValue("rok", rozvrhAkceT.getRok());
			this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_KROUZEK_AKCE, namedParameters);
		}
		
		// Only the row count of the main insert is returned; the link inserts are not counted.
		return result;
	}

	
	public void smazatDataPredchoziImport(String rok, String semestr, String par) throws Exception {
		Map<String, String> params = Map.of("poznamka",par,"rok",rok,"semestr",semestr);
		this.getProxyNamedParameterJdbcTemplate().update(SQL_SMAZ_ROZVRHAKCE, params);
	}
	public List<Mistnost> najdiVsechnyMistnosti() throws Exception{
		return this.getProxyNamedParameterJdbcTemplate().query(SQL_NAJDI_VSECHNY_MISTNOSTI, 
				(rs, rowNum) -> new Mistnost(
				rs.getString("cislo_mist"), 
				rs.getString("zkr_budovy")
				));
	}
	
	public int najdiRozvrhakci(RozvrhAkceT rozvrhAkceT) throws Exception {
		List<Map<String, Object>> resultList = this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_ROZVRHAKCI,new BeanPropertySqlParameterSource(rozvrhAkceT));
		int rowCount = resultList.size();
		// When nothing matches under K, the query is repeated under J, and the finally block puts
		// K back so the caller's bean keeps its value even if the query throws. Example: tyden K,
		// no K row, one J row returns 1.
		if(rozvrhAkceT.getTyden().equals("K") && rowCount == 0) {
			try {
				rozvrhAkceT.setTyden("J");
				resultList = this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_ROZVRHAKCI,new BeanPropertySqlParameterSource(rozvrhAkceT));
			}catch (Exception e) {
				throw e;
			}finally {
				rozvrhAkceT.setTyden("K");
			}
			rowCount = resultList.size();
		}
		// Because the first block restored K, this block runs only for a bean that came in with J.
		if(rozvrhAkceT.getTyden().equals("J") && rowCount == 0) {
			try {
				rozvrhAkceT.setTyden("K");
				resultList = this.getProxyNamedParameterJdbcTemplate().queryForList(SQL_NAJDI_ROZVRHAKCI,new BeanPropertySqlParameterSource(rozvrhAkceT));
			}catch (Exception e) {
				throw e;
			}finally {
				rozvrhAkceT.setTyden("J");
			}
			rowCount = resultList.size();
		}
		
		return rowCount;
	}
	
	public int vlozeniKrouzku(Krouzek krouzek) throws Exception {
		return this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_KROUZEK, new BeanPropertySqlParameterSource(krouzek));
	}

	public void grupujAkce(List<RozvrhAkceT> akce) throws Exception {
				
		// The procedure object is built before the size check, but a list that is null or holds
		// fewer than two actions is never executed.
		GrupujStoredProcedure grupujStoredProcedure = new GrupujStoredProcedure( this.getProxyJdbcTemplate().getDataSource(), true);
		
	    if (akce ==null || akce.size() <2) {
	    	return;
	    }
	    grupujStoredProcedure.execute(akce);
	}
}
