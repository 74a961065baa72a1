/*
 * Reads and writes zs_bloky rows as SPBlok beans through Spring JDBC templates. The insert,
 * update, access-check and term queries come from static SQL fields read at call time, and the
 * other queries are written inline. One RowMapper turns each row into a bean for the select
 * methods. The auto-login methods use a passed-in SPTemataDAO: jeBlokAutoLogin decides from the
 * block and its topics, and upravAutoLoginTematBloku writes that decision to every topic of the
 * block.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class SPBlokDAOImpl extends NamedParameterJdbcDaoSupport implements SPBlokDAO {

	private final static Logger logger = Logger.getLogger(SPBlokDAOImpl.class);
	/**
	 * The debug level is read once, when the class loads, so changing the logger level later does
	 * not turn the guarded debug messages on or off.
	 */
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static String SQL_PRIDEJ_BLOK = null;
	public static String SQL_UPRAV_BLOK= null;

	public static String SQL_OSA_BLOKY_TERMIN_NAVRHOVANI;
	public static String SQL_OSA_BLOKY_TERMIN_PRIHLASENI;

	public static String SQL_MA_UCITEL_PRISTUP_BLOK;

	/**
	 * For SQL NULL, JDBC getInt and getLong return 0, so a null numeric column becomes 0 in the
	 * bean. A null mohou_navrhovat becomes false, and any nonzero value, such as 1 or 2, becomes
	 * true.
	 */
	public final static RowMapper mapper = new RowMapper() {
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			SPBlok bean = new SPBlok();
			bean.setBlok_IDNO(resultSet.getLong("blok_idno"));
			bean.setZs_IDNO(resultSet.getLong("ZS_IDNO"));
			bean.setBlok_nazev(resultSet.getString("blok_nazev"));
			bean.setBlok_popis(resultSet.getString("blok_popis"));
			bean.setBlok_autoLogin(resultSet.getInt("blok_auto_login"));
			bean.setMezni_termin_prihlaseni(resultSet.getTimestamp("mezni_termin_prihlaseni"));
			bean.setBlok_datum_vytvoreni(resultSet.getTimestamp("blok_datum_vytvoreni"));
			bean.setBlok_simple_mode(resultSet.getInt("blok_simple_mode"));
			bean.setSkup_idno(resultSet.getInt("skup_idno"));
			bean.setMohou_navrhovat( resultSet.getInt("mohou_navrhovat") != 0 );			
			bean.setNavrhovat_do_kdy(resultSet.getTimestamp("navrhovat_do_kdy"));	  
			bean.setTm_velikost_tymu(resultSet.getInt("tm_velikost_tymu"));
			bean.setTm_odevMaxPokusu(resultSet.getInt("tm_odev_max_pokusu"));
			bean.setTm_odevPovolit(resultSet.getInt("tm_ODEV_POVOLIT"));			
			bean.setTm_odevPovolitOd(resultSet.getTimestamp("tm_ODEV_DATUM_OD"));
			bean.setTm_odevPovolitDo(resultSet.getTimestamp("tm_ODEV_DATUM_DO"));
			bean.setTm_odevTypValidatoru(resultSet.getInt("tm_odev_typ_validatoru"));
			bean.setTm_odevURLValidatoru(resultSet.getString("tm_odev_url_validatoru"));
			bean.setTm_odevValidacniDomena(resultSet.getString("tm_odev_validacni_domena"));
			bean.setTm_flags(resultSet.getInt("tm_flags"));

			return bean;
		}
		
	};
	
	/**
	 * The ID is taken from the sequence before the insert, so it is already a bean property when
	 * BeanPropertySqlParameterSource binds the named parameters. The same value is returned.
	 */
	public long insert(SPBlok bean) {
		//ziskani noveho ID
		bean.setBlok_IDNO(getJdbcTemplate().queryForObject("SELECT SEQ_ZS_BLOKY.NextVal FROM Dual", Long.class));
		 
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
		getNamedParameterJdbcTemplate().update(SQL_PRIDEJ_BLOK, parameterSource);
		if (isDebugEnabled ) { logger.debug("Novy blok uspesne vlozen do DB, ID: " + bean.getBlok_IDNO() );}
		return bean.getBlok_IDNO();
	}

	public void update(SPBlok bean) {
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
		getNamedParameterJdbcTemplate().update(SQL_UPRAV_BLOK, parameterSource);
	}

	
	public List selectBloky(long zs_id) {
		String sql = "select * from zs_bloky where ZS_IDNO = ?";
		return getJdbcTemplate().query(sql, new Object[] { new Long(zs_id) }, mapper);
	}

	public void delete(long id) {
		String sql = "delete from zs_bloky where blok_idno = ?";
		
		getJdbcTemplate().update( sql, new Object[] { new Long(id) });
		if ( isDebugEnabled ) logger.debug( "SPBlok uspesne smazan");
	}

	/**
	 * Returns null instead of throwing when no row has this ID.
	 */
	public SPBlok selectBlok(long id) {
		String sql = "Select * from zs_bloky where blok_idno = ?";
		try {
			return (SPBlok) getJdbcTemplate().queryForObject( sql, new Object[] { new Long(id) }, mapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * A null argument makes this a no-op. Otherwise every block of the given ZS_IDNO gets the same
	 * mode.
	 */
	public void nastavSimpleModeBlokumPredmetu(Long zs_id, Integer simple_mode) {
		if ( zs_id == null || simple_mode == null ) return;
		getJdbcTemplate().update("update zs_bloky set blok_simple_mode = ? where zs_idno = ?", 
				new Object[] { simple_mode, zs_id });
	}

	/**
	 * If no block has this ID, selectBlok returns null and the overload below returns without
	 * changing any topic.
	 */
	public void upravAutoLoginTematBloku(long blokid, SPTemataDAO temataDAO) {
		SPBlok blok = selectBlok( blokid );
		upravAutoLoginTematBloku(blok, temataDAO);
	}
	
	public void upravAutoLoginTematBloku(SPBlok bean, SPTemataDAO temataDAO) {
		if ( bean == null || temataDAO == null ) return;
		// A 0 result is also written, so topics lose an earlier auto-login value when the block no
		// longer qualifies.
		int coNastavit = jeBlokAutoLogin(bean, temataDAO) ? 1 : 0;
		
		String sql = "update zs_temata set tema_auto_login=? where blok_idno = ?";
		getJdbcTemplate().update(sql, new Object[] { new Integer(coNastavit), new Long(bean.getBlok_IDNO()) } );
	}

	/**
	 * Returns true only when the block's auto-login flag is nonzero, the block has exactly one
	 * topic, and that topic is not a group topic and has max_zadani of 0. The count runs first, so
	 * the topic list is loaded only when the count is 1.
	 */
	public boolean jeBlokAutoLogin(SPBlok bean, SPTemataDAO temataDAO) {
		if ( bean.getBlok_autoLogin() != 0 ) {
			//vypada to na auto-login tem v bloku, je-li tam jen jedno tema, kontrolu delame
			int pocet = temataDAO.getPocetTematVBloku(bean.getBlok_IDNO());
			if ( pocet == 1 ) {
				List temata = temataDAO.selectByBlokId(bean.getBlok_IDNO());
				if ( temata.size() == 1 ) {
					SPTema tema = (SPTema) temata.get(0);
					if ( ( ! tema.isSkupinova() ) && 
						 ( tema.getMax_zadani() == 0)
					     ) 
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * The map keys must match the named parameters of SQL_MA_UCITEL_PRISTUP_BLOK. adminPristup is
	 * the only flag passed to parseConditionalQuery to shape the query text.
	 */
	public boolean maUcitelPristupNaBlok(long ucitIdNo, long blok_idno, boolean adminPristup) {
		HashMap map = new HashMap(2);
		map.put("ucitIdNo",new Long(ucitIdNo));
		map.put("blok_IDNO",new Long(blok_idno));
		
		String sql = SQL_MA_UCITEL_PRISTUP_BLOK;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[] { adminPristup } );

		Map m = getNamedParameterJdbcTemplate().queryForMap(sql, map);
		
		// Example: a pocet of 3 prints as "3" and gives true. A pocet of 0, or a null column,
		// gives false.
		return ( m != null && m.get("pocet") != null && ! "0".equals(m.get("pocet").toString()) );
	}

	/**
	 * Returns one map per row, keyed by column name. Both term methods bind the same three named
	 * parameters.
	 */
	public List selectTerminyPrihlaseniNaOsu(String os_cislo, String prac_zkr, String zkr_predm) {
		HashMap map = new HashMap(3);
		map.put("os_cislo",os_cislo);
		map.put("prac_zkr",prac_zkr);
		map.put("zkr_predm",zkr_predm);
		
		return getNamedParameterJdbcTemplate().queryForList(SQL_OSA_BLOKY_TERMIN_PRIHLASENI, map);
	}

	public List selectTerminyNavrhovaniNaOsu(String os_cislo, String prac_zkr, String zkr_predm) {
		HashMap map = new HashMap(3);
		map.put("os_cislo",os_cislo);
		map.put("prac_zkr",prac_zkr);
		map.put("zkr_predm",zkr_predm);
		
		return getNamedParameterJdbcTemplate().queryForList(SQL_OSA_BLOKY_TERMIN_NAVRHOVANI, map);
	}
	
}
