/*
 * Implements the room queries with Spring's named-parameter JDBC template. Each search method
 * picks a static SQL template and passes it to SQLConditionalQueryUtils with a boolean array that
 * switches the template's conditional parts by position. It then binds the arguments by name from
 * a map and turns every row into a bean with one of the static row mappers. Room and utilisation
 * results are wrapped in list beans, while buildings come back as a plain list. The SQL text lives
 * in public static fields, so all instances share it, and the fields must hold the query text
 * before any query runs.
 */
package cz.zcu.stag.services.dao.mistnost;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.services.types.mistnost.WSBudovaInfoBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostInfoBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostInfoListBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostVytizeniBean;
import cz.zcu.stag.services.types.mistnost.info.WSMistnostVytizeniListBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class WSMistnostDAOImpl extends NamedParameterJdbcDaoSupport implements WSMistnostDAO {
	
	private static final Logger logger = Logger.getLogger(WSMistnostDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled(); 
	
	/**
	 * SQL dotaz pro hledani mistnosti, parametry
	 * budova, cislo_mistnosti, xprac_zkr, kap_od, kap_do, xtyp, xspol_fond, xidentifikator, lang
	 */
	public static String SQL_SELECT_MISTNOSTI;
	
	/**
	 * Template used instead of the workplace one when selectVytizeniPracovisti is called with
	 * pouzeNaFakulty true.
	 */
	public static String SQL_SELECT_VYTIZENI_MISTNOSTI_FAKULTAMI;
	/**
	 * Vytizeni mistnosti rozepsane po pracovistich.
	 */
	public static String SQL_SELECT_VYTIZENI_MISTNOSTI_PRACOVISTI;
	
	/**
	 * Buildings query, run with no parameters.
	 */
	public static String SQL_SELECT_BUDOVY;
	
	@Override
	public WSMistnostInfoListBean selectMistnosti(String budova, String cisMistnosti, String pracoviste, 
			Integer kapacitaOd, Integer kapacitaDo, String typ, 
			Boolean spolFond, Boolean platne, String identifikator, String lang) {
	
		// The flag order must match the conditional parts of SQL_SELECT_MISTNOSTI. The first flag
		// is on only when platne is TRUE, so null and FALSE both leave it off. The second flag is
		// on when identifikator is not an empty search.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_MISTNOSTI, 
				new boolean[]{
			platne != null && platne, 
			!HelperFunctionsNoJavax.isEmptySearch(identifikator)
		});
		
		WSMistnostInfoListBean result = new WSMistnostInfoListBean();
		// Every filter is bound even when it is null, so a filter that was not given reaches the
		// SQL as a NULL parameter.
		HashMap<String, Object> map = new HashMap<String, Object>(8);
		map.put("lang", lang);
		map.put("budova", budova);
		map.put("cislo_mistnosti", cisMistnosti);
		map.put("xprac_zkr", pracoviste);
		map.put("kap_od", kapacitaOd);
		map.put("kap_do", kapacitaDo);
		map.put("xtyp", typ);
		map.put("xidentifikator", identifikator);
		// The tri-state flag becomes a character code: null stays null, TRUE becomes "A" and FALSE
		// becomes "N".
		map.put("xspol_fond", (spolFond == null ? null : (spolFond ? "A" : "N")));
		
		// Each row is converted by infoMapper; a search with no matches gives an empty list rather
		// than null.
		result.setMistnostInfo(
				getNamedParameterJdbcTemplate().query(sql, map, infoMapper) 
		);
		
		return result;
	}
	
	@Override
	public WSMistnostVytizeniListBean selectVytizeniPracovisti(
			String zkrBudovy, String cisloMistnosti, Date datumOd, Date datumDo, 
			String pracoviste, List<String> dny, 
			boolean zapocitatNevyuzitouDobu, boolean rozepsatOstatni, Double provozOd, Double provozDo, 
			List<String> typyUdalosti, boolean pouzeNaFakulty) {
		
		WSMistnostVytizeniListBean result = new WSMistnostVytizeniListBean();
		// Lists such as typyUdalosti and dny are bound as they are; the named-parameter template
		// expands a List value into a comma-separated list of placeholders, for example inside an
		// IN clause.
		HashMap<String, Object> map = new HashMap<String, Object>(8);
		map.put("zkrBudovy", zkrBudovy);
		map.put("cisloMist", cisloMistnosti);
		map.put("datumOd", datumOd);
		map.put("datumDo", datumDo);
		map.put("pracoviste", pracoviste);
		map.put("typyUdalosti", typyUdalosti);
		map.put("dny", dny);
		map.put("provozOd", provozOd);
		map.put("provozDo", provozDo);
		
		// pouzeNaFakulty chooses the template, and then zapocitatNevyuzitouDobu and
		// rozepsatOstatni, in that order, switch its conditional parts; the same two flags apply
		// to whichever template is chosen.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				(pouzeNaFakulty ? SQL_SELECT_VYTIZENI_MISTNOSTI_FAKULTAMI : SQL_SELECT_VYTIZENI_MISTNOSTI_PRACOVISTI), 
				new boolean[]{zapocitatNevyuzitouDobu, rozepsatOstatni} );
		
		// The cast is needed because vytizeniMapper is declared as a raw RowMapper.
		result.setMistnostVytizeni( (List<WSMistnostVytizeniBean>) 
				getNamedParameterJdbcTemplate().query(sql, map, vytizeniMapper)
		);
		
		return result;
	}

	@Override
	public List<WSBudovaInfoBean> selectVsechnyBudovy() {
		
		// BeanPropertyRowMapper fills WSBudovaInfoBean by matching column names to property names,
		// with underscored names also matched to camel case.
		return (List<WSBudovaInfoBean>) getJdbcTemplate().query(SQL_SELECT_BUDOVY, 
				new BeanPropertyRowMapper(WSBudovaInfoBean.class));
	}

	/**
	 * Maps one row of the room search; it holds no state, so every call can share it.
	 */
	private static final RowMapper<WSMistnostInfoBean> infoMapper = new RowMapper<WSMistnostInfoBean>() {

		@Override
        public WSMistnostInfoBean mapRow(ResultSet rs, int rowNum) throws SQLException {
            WSMistnostInfoBean bean = new WSMistnostInfoBean();
            
            bean.setZkrBudovy(rs.getString("zkr_budovy"));
			bean.setCisloMistnosti(rs.getString("cislo_mist"));
			bean.setPracoviste(rs.getString("pracoviste"));
			bean.setKatedra(rs.getString("prac_zkr"));
			bean.setPoznamka(rs.getString("poznamka"));
			// getInt returns 0 for a SQL NULL, so a room with no capacity value gets kapacita 0.
			bean.setKapacita(rs.getInt("kapacita"));
			bean.setCisloPopisne(rs.getString("cislo_popisne"));
			bean.setObec(rs.getString("obec"));
			// Nullable numeric columns are first checked with getObject, because getDouble turns
			// NULL into 0.0; a room with no height therefore stays null rather than 0.0.
			bean.setVyskaMistnosti( rs.getObject("vyska_mist") == null ? null : rs.getDouble("vyska_mist") );
			
			bean.setTypCiselne(rs.getString("fk_typ"));
			bean.setTyp(rs.getString("typ"));
			bean.setUlice(rs.getString("ulice"));
			bean.setSpolecnyFond(rs.getString("spol_fond"));
			bean.setPlocha( rs.getObject("plocha") == null ? null : rs.getDouble("plocha")  );
			
			bean.setPodlazi( rs.getString("podlazi") );
			bean.setSerial( rs.getObject("serial") == null ? null :  rs.getDouble("serial") );
			bean.setDvereCislo( rs.getString("dvere_cislo") );
			
			bean.setProvozOd( rs.getDate("V_PROVOZU_OD") );
			bean.setProvozDo( rs.getDate("V_PROVOZU_DO") );
			
			bean.setAdresaBudovy( rs.getString("adresa_budovy") );
			
			bean.setUrlMistnost( rs.getString("url_mistnost") );
			bean.setUrlBudova( rs.getString("url_budova") );
			bean.setIdentifikatorMistnost( rs.getString("identifikator_mistnost") );
			bean.setIdentifikatorBudova( rs.getString("identifikator_budova") );
			
			// These columns have no null check, so a building without coordinates gets 0.0 for
			// both GPS values.
			bean.setBudovaGPSX( rs.getDouble("gps_x") );
			bean.setBudovaGPSY( rs.getDouble("gps_y") );
					
			return bean;
		}
	};

	/**
	 * Maps one utilisation row; doba_trvani becomes pocetHodin, and a NULL duration reads as 0.0.
	 */
	private static final RowMapper vytizeniMapper = new RowMapper() {
		@Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			WSMistnostVytizeniBean bean = new WSMistnostVytizeniBean();
            bean.setZkrBudovy(rs.getString("zkr_budovy"));
			bean.setCisloMistnosti(rs.getString("cislo_mist"));
			bean.setFakulta(rs.getString("fakulta"));
			bean.setFakultaCp(rs.getString("fakulta_cp"));
			bean.setPracoviste(rs.getString("pracoviste"));
			bean.setPracovisteCp(rs.getString("pracoviste_cp"));
			bean.setForma(rs.getString("forma"));
			bean.setPocetHodin(rs.getDouble("doba_trvani"));
			bean.setNazev(rs.getString("nazev"));
			return bean;
		}
	};
	

}
