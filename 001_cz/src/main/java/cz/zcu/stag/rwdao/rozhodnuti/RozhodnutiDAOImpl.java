/*
 * Implements the decision-document DAO on Spring's named-parameter JDBC support, running SQL held
 * in public static strings that must be set before any method runs. Reads build a parameter map or
 * bean source, run the statement, and turn rows into beans through the private row mappers or into
 * single String or Integer values. The two searches first pass a flag array to
 * SQLConditionalQueryUtils to choose which conditional parts of the statement apply. Insert,
 * update and delete of text records use the proxy template, and every other statement uses the
 * plain template.
 */
package cz.zcu.stag.rwdao.rozhodnuti;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.rozhodnuti.bean.RozhodnutiPodkladBean;
import cz.zcu.stag.rwdao.rozhodnuti.bean.RozhodnutiSablonaBean;
import cz.zcu.stag.rwdao.rozhodnuti.bean.RozhodnutiSearchBean;
import cz.zcu.stag.rwdao.rozhodnuti.bean.SpisPropojeniDokumentuBean;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

//spring DAO
@SuppressWarnings("unchecked")
public class RozhodnutiDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements RozhodnutiDAO {
	/**
	 * Statement text is read at each call rather than at construction, so a value assigned later
	 * takes effect on the next call; a method whose field is still null cannot run its statement.
	 */
	public static String SQL_SELECT_PODKLAD_ROZHODNUTI;
	public static String SQL_SELECT_SABLONA_ROZHODNUTI;
	public static String SQL_DELETE_PODKLAD_ROZHODNUTI;
	public static String SQL_UPDATE_PODKLAD_ROZHODNUTI;
	public static String SQL_INSERT_PODKLAD_ROZHODNUTI;
	public static String SQL_SELECT_MESTO_SKOLY;	
	public static String SQL_SELECT_OWNER_PODKLAD_ROZHODNUTI;
	public static String SQL_SELECT_TYP_STUDENTA;
	public static String SQL_SELECT_SPIS_TYPY_DOKUMENTU_TYDOIDNO;
	public static String SQL_SELECT_OS_CISLO_SPIS_PODACI_DENIK;
	public static String SQL_SELECT_PRRI_SPIS_PODACI_DENIK;
	public static String SQL_SELECT_PRRW_SPIS_PODACI_DENIK;
	
	public static String SQL_SELECT_JMENO_STUDENTA;
	public static String SQL_SELECT_JMENO_UCHAZCE;
	public static String SQL_SELECT_JMENO_UCHAZCE_WWW;
	
	public static String SQL_SELECT_ADRESA_STUDENTA;
	public static String SQL_SELECT_ADRESA_UCHAZCE;
	public static String SQL_SELECT_ADRESA_UCHAZCE_WWW;
	
	public static String SQL_UPDATE_DATUM_ODVOLANI;
	
	public static String SQL_UPDATE_DATUM_DOKUMENT_ZPRACOVAN;

	public static String SQL_SELECT_PROPOJENI_DOKUMENTU;

	/**
	 * Maps one row of the text-record query; rs.getInt returns 0 for SQL NULL, so a missing
	 * tydoidno, spiridno or poradi reads as 0, not null, and every column named here must be
	 * present in the result.
	 */
	private RowMapper<RozhodnutiPodkladBean> rozhodnutiPodkladBeanRowMapper = new RowMapper<RozhodnutiPodkladBean>() {
		@Override
		public RozhodnutiPodkladBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			RozhodnutiPodkladBean data = new RozhodnutiPodkladBean();
			data.setTypPodkladu(rs.getString("typ_podkladu"));
			data.setTydoidno(rs.getInt("tydoidno"));
			data.setSpiridno(rs.getInt("spiridno"));
			data.setPracZkr(rs.getString("prac_zkr"));
			data.setPoradi(rs.getInt("poradi"));
			data.setText(rs.getString("text"));
			data.setUsername(rs.getString("username"));
			data.setOwner(rs.getString("owner"));			
			return data;
		}		
	};
	
	@Override
	public List<RozhodnutiPodkladBean> selectRozhodnutiPodklad(String pracZkr, String username) {
		Map param = new HashMap();
		param.put("prac_zkr",pracZkr);
		param.put("username",username);
		
		// The flag array is positional, one entry per conditional part of the template: a null or
		// empty pracZkr sets the first flag false so that filter drops out, while both values stay
		// in the map either way.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PODKLAD_ROZHODNUTI, new boolean[]{!HelperFunctions.isEmpty(pracZkr), !HelperFunctions.isEmpty(username)});		
		return getNamedParameterJdbcTemplate().query(sql, param, rozhodnutiPodkladBeanRowMapper);
	}
	
	private final RowMapper<RozhodnutiSablonaBean> rozhodnutiSablonaBeanRowMapper = new RowMapper<RozhodnutiSablonaBean>() {
		@Override
		public RozhodnutiSablonaBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			RozhodnutiSablonaBean data = new RozhodnutiSablonaBean();
			data.setTydoidno(rs.getInt("tydoidno"));
			data.setSsiridno(rs.getInt("ssiridno"));
			data.setPracZkr(rs.getString("prac_zkr"));
			data.setSablona(rs.getString("sablona"));
			data.setUsername(rs.getString("username"));
			data.setOwner(rs.getString("owner"));
			return data;
		}
	};
	
	@Override
	public List<RozhodnutiSablonaBean> selectRozhodnutiSablona(RozhodnutiSearchBean rozhodnutiSearchBean) {
		// Unlike the text-record search, these flags test only for null, so an empty string still
		// switches its condition on and is bound as an empty value.
		boolean tydoidno = (rozhodnutiSearchBean.getTydoidno()!=null);
		boolean ssiridno = (rozhodnutiSearchBean.getSsiridno()!=null);
		boolean pracZkr = (rozhodnutiSearchBean.getPracZkr()!=null);
		boolean username = (rozhodnutiSearchBean.getUsername()!=null);
		boolean owner = (rozhodnutiSearchBean.getOwner()!=null);
		
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SABLONA_ROZHODNUTI, new boolean[]{tydoidno,ssiridno,pracZkr,username,owner});
		// Named parameters are read from the search bean's getters, so every name the chosen SQL
		// uses must be a readable property of RozhodnutiSearchBean.
		BeanPropertySqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(rozhodnutiSearchBean);
		return  getNamedParameterJdbcTemplate().query(sql,sqlParameterSource,rozhodnutiSablonaBeanRowMapper);
	}
	
	@Override
	public void deleteRozhodnutiPodklady(List<Integer> iDs) {
		//vsechny IDcka smazu jednim SQLkem
		MapSqlParameterSource vsechnySpiridno = new MapSqlParameterSource();
		// Binding the whole list as one value relies on the template expanding the collection into
		// the statement's id list; a null or empty list is passed through as given.
		vsechnySpiridno.addValue("spiridno", iDs);
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_PODKLAD_ROZHODNUTI, vsechnySpiridno);
	}
	
	@Override
	public void insertRozhodnutiPodklady(RozhodnutiPodkladBean rozhodnutiPodkladBean) {
		// Every named parameter of the insert and update comes from the bean's properties.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PODKLAD_ROZHODNUTI,new BeanPropertySqlParameterSource(rozhodnutiPodkladBean));
	}
	
	@Override
	public void updateRozhodnutiPodklady(RozhodnutiPodkladBean rozhodnutiPodkladBean) {
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PODKLAD_ROZHODNUTI,new BeanPropertySqlParameterSource(rozhodnutiPodkladBean));
	}
	
	@Override
	public String selectMestoSKoly() {
		// Map.of() gives an empty parameter set because the statement binds nothing;
		// queryForObject expects exactly one row and throws if there are none or several.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_MESTO_SKOLY,Map.of(),String.class);					
	}

	@Override
	public String selectOwnerPodkladRozhodnuti(Integer spiridno) {
		Map<String,Integer> param = new HashMap<String,Integer>();
		param.put("spiridno", spiridno);
		// A matching row whose column is NULL returns null, whereas no matching row throws
		// Spring's EmptyResultDataAccessException.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OWNER_PODKLAD_ROZHODNUTI,param,String.class);
	}
	
	@Override
	public String selectTypStudenta(String cisloJednaci) {
		Map<String,String> param = new HashMap<String,String>();
		// The key cisloJednaci must match the statement's placeholder; the two applicant lookups
		// below bind the same key against their own statements.
		param.put("cisloJednaci", cisloJednaci);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_TYP_STUDENTA,param,String.class);		
	}

	@Override
	public String selectOsCisloFromSpisPodaciDenik(String cisloJednaci) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("cisloJednaci", cisloJednaci);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OS_CISLO_SPIS_PODACI_DENIK,param,String.class);
	}

	@Override
	public String selectUchazecIdnoPrriFromSpisPodaciDenik(String cisloJednaci) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("cisloJednaci", cisloJednaci);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PRRI_SPIS_PODACI_DENIK,param,String.class);
	}

	@Override
	public String selectUchazecIdnoPrrwFromSpisPodaciDenik(String cisloJednaci) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("cisloJednaci", cisloJednaci);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PRRW_SPIS_PODACI_DENIK,param,String.class);
	}

	@Override
	public List<Integer> selectSpisTypyDokumentu(Integer tyodidno) {
		Map<String,Integer> param = new HashMap<String,Integer>();
		// The map key is tydoidno while the argument is spelled tyodidno; the statement binds the
		// key. queryForList returns an empty list when nothing matches, so unlike the single-value
		// lookups it does not throw.
		param.put("tydoidno", tyodidno);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SPIS_TYPY_DOKUMENTU_TYDOIDNO, param, Integer.class);		
	}
	
	@Override
	public String selectJmenoStudenta(String osCislo) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("oscislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_JMENO_STUDENTA,param,String.class);
	}
	
	@Override
	public String selectJmenoUchazece(String uchazecIdno) {
		Map<String,String> param = new HashMap<String,String>();
		// Both applicant name lookups and both applicant address lookups bind the identifier under
		// uchazecidno, so they differ only in the statement they run.
		param.put("uchazecidno", uchazecIdno);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_JMENO_UCHAZCE,param,String.class);
	}

	@Override
	public String selectJmenoUchazeceWWW(String uchazecIdnoWWW) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("uchazecidno", uchazecIdnoWWW);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_JMENO_UCHAZCE_WWW,param,String.class);	
	}
	
	@Override
	public String selectAdresaStudenta(String osCislo) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("oscislo", osCislo);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_ADRESA_STUDENTA,param,String.class);
	}

	@Override
	public String selectAdresaUchazece(String uchazecIdno) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("uchazecidno", uchazecIdno);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_ADRESA_UCHAZCE,param,String.class);	
	}

	@Override
	public String selectAdresaUchazeceWWW(String uchazecIdnoWWW) {
		Map<String,String> param = new HashMap<String,String>();
		param.put("uchazecidno", uchazecIdnoWWW);
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_ADRESA_UCHAZCE_WWW,param,String.class);	
	}
	
	@Override
	public int updateOdvolaniVystavenoRozhodnuti(String podeidno, Date datum) {
		// The date is bound as a java.util.Date object, and the result is the update count, 0 when
		// no row has this podeidno.
		MapSqlParameterSource param = new MapSqlParameterSource().addValue("podeidno", podeidno).addValue("datum", datum);
		return getNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_ODVOLANI, param);
	}

	@Override
	public int updateDokumentZpracovan(String podeidno, String datum) {
		// Here the date is bound as a String, so its format must be one the statement can convert.
		Map<String,String> param = new HashMap<>();
		param.put("podeidno", podeidno);
		param.put("datum", datum);
		return getNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_DOKUMENT_ZPRACOVAN, param);
	}

	/**
	 * getInt gives 0 for NULL, so a document with no previous or related document gets 0 in
	 * podeidnoPredchozi and podeidnoSouvisejici, while getDate keeps a NULL DATUM_VYRIZENI as
	 * null.
	 */
	private final RowMapper<SpisPropojeniDokumentuBean> spisPropojeniDokumentuRowMapper = new RowMapper<SpisPropojeniDokumentuBean>()
	{
		@Override
		public SpisPropojeniDokumentuBean mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			SpisPropojeniDokumentuBean data = new SpisPropojeniDokumentuBean();
			data.setTydoidno(rs.getInt("tydoidno"));
			data.setDruhDokumentu(rs.getString("DRUH_DOKUMENTU"));
			data.setPodeidno(rs.getInt("PODEIDNO"));
			data.setPodeidnoPredchozi(rs.getInt("PODEIDNO_PREDCHOZI"));
			data.setPodeidnoSouvisejici(rs.getInt("PODEIDNO_SOUVISEJICI"));
			data.setDatumVyrizeni(rs.getDate("DATUM_VYRIZENI"));
			return data;
		}
	};

	/**
	 * Get propojeni documents data
	 * @param podeidno
	 * @return {@link SpisPropojeniDokumentuBean}
	 */
	@Override
	public SpisPropojeniDokumentuBean selectSpisPropojeniDokumentuData(Integer podeidno)
	{
		MapSqlParameterSource param = new MapSqlParameterSource().addValue("podeidno", podeidno);
		// Expects exactly one row for podeidno; none or several make queryForObject throw, and the
		// single row is built by the mapper above.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PROPOJENI_DOKUMENTU, param, spisPropojeniDokumentuRowMapper);
	}

}
