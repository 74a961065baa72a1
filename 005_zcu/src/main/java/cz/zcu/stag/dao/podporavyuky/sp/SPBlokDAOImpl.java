/*
 * Implements SPBlokDAO over Spring JDBC templates against the zs_bloky table. Reads turn rows into
 * SPBlok through the shared static mapper. Insert and update bind SPBlok properties by name into
 * the SQL held in public static fields, so those fields must be assigned before these methods run.
 * The auto-login path takes a block, asks jeBlokAutoLogin whether it qualifies using SPTemataDAO
 * counts and lists, and writes 1 or 0 to every zs_temata row with that blok_idno.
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
    
    public long insert(SPBlok bean) {
        // The sequence value is fetched before the insert and stored in the caller's bean, so the
        // named parameters in SQL_PRIDEJ_BLOK can read it from the bean. If the insert fails, the
        // bean still carries the consumed id.
        bean.setBlok_IDNO(getJdbcTemplate().queryForLong("SELECT SEQ_ZS_BLOKY.NextVal FROM Dual"));

        SqlParameterSource ps = new BeanPropertySqlParameterSource(bean);
        getNamedParameterJdbcTemplate().update(SQL_PRIDEJ_BLOK, ps);

        if(isDebugEnabled) logger.debug("Novy blok uspesne vlozen do DB, ID: "+bean.getBlok_IDNO());
        return bean.getBlok_IDNO();
    }

	
	public void update(SPBlok bean) {
        // BeanPropertySqlParameterSource resolves each named parameter in SQL_UPRAV_BLOK through
        // the matching SPBlok getter.
        SqlParameterSource ps = new BeanPropertySqlParameterSource(bean);
        getNamedParameterJdbcTemplate().update(SQL_UPRAV_BLOK, ps);
	}

    public List selectBloky(long zs_id){
        String sql="select * from zs_bloky where ZS_IDNO = ?";
        // Spring returns an empty list when no rows match, not null. Each row is converted by
        // mapper.
        return getJdbcTemplate().query(sql, new Object[] {new Long(zs_id)}, mapper);
    }

    public void delete(long blokId){
        String sql="delete from zs_bloky where blok_idno = ?";
        // Deletes zero or more rows. The affected count is not checked, so an unknown id passes
        // silently.
        getJdbcTemplate().update(sql, new Object[] {new Long(blokId)});
        if(isDebugEnabled) logger.debug("SPBlok uspesne smazan");
    }

    public SPBlok selectBlok(long id){
      String sql="Select * from zs_bloky where blok_idno = ?";
      try
      {
      	// If no row matches, queryForObject throws EmptyResultDataAccessException, which becomes
      	// null. If more than one row matches, it throws a different
      	// IncorrectResultSizeDataAccessException, which propagates.
      	return (SPBlok) getJdbcTemplate().queryForObject(sql, new Object[]{new Long(id)}, mapper);
      }
      catch(EmptyResultDataAccessException ex)
      {
      	return null;
      }
    }

    /**
     * The mapper is stateless, so one static instance is shared by every query. getInt and getLong
     * return 0 for SQL NULL, and getTimestamp returns null.
     */
    public final static RowMapper mapper = new RowMapper(){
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
            // Any nonzero value is true: 2 gives true, while 0 or NULL gives false.
            bean.setMohou_navrhovat(resultSet.getInt("mohou_navrhovat") !=0);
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

            // getInt cannot tell NULL from 0, so getObject is checked first. NULL gives null, and
            // 0 gives Integer 0.
            bean.setPlagiatTyp(resultSet.getObject("plagiat_typ") == null ? null : new Integer(resultSet.getInt("plagiat_typ")));

            return bean;
        }
    };

    public void nastavSimpleModeBlokumPredmetu(Long zs_id, Integer simple_mode){
        // A null argument makes the call a silent no-op and no row is updated.
        if(zs_id == null || simple_mode == null){
           return;
        }

        // Changes every block of that zs_idno in one statement.
        getJdbcTemplate().update("update zs_bloky set blok_simple_mode = ? where zs_idno = ?", new Object[]{simple_mode, zs_id});
    }

    public void upravAutoLoginTematBloku(long blokid, SPTemataDAO temataDAO){
        // selectBlok returns null for an unknown id. The next overload then returns without
        // writing anything.
        SPBlok blok = selectBlok(blokid);
        upravAutoLoginTematBloku(blok, temataDAO);
    }


    public void upravAutoLoginTematBloku(SPBlok bean, SPTemataDAO temataDAO)
    {
        if(bean == null || temataDAO == null) {
            return;
        }

        // The same value goes to every zs_temata row of the block. For example, a block with no
        // topics gets false, and the update touches no rows.
        int coNastavit = jeBlokAutoLogin(bean, temataDAO) ? 1 : 0;

        String sql="update zs_temata set tema_auto_login=? where blok_idno = ?";
        getJdbcTemplate().update(sql, new Object[]{new Integer(coNastavit), new Long(bean.getBlok_IDNO())});
    }


    public boolean jeBlokAutoLogin(SPBlok bean, SPTemataDAO temataDAO)
    {
        // The method returns true only if all of these hold: blok_autoLogin is nonzero, the count
        // is exactly 1, the fetched list also has size 1 (count and list come from separate
        // queries), that one topic is not skupinova, and its max_zadani is 0. For example, a topic
        // with max_zadani 3 gives false. Unlike the caller above, this method does not guard
        // against null, so a null bean or temataDAO throws NullPointerException.
        if(bean.getBlok_autoLogin() != 0)
        {
            int pocet = temataDAO.getPocetTematVBloku(bean.getBlok_IDNO());
            if(pocet == 1){     //existuje prave jedno tema
                List temata = temataDAO.selectByBlokId(bean.getBlok_IDNO());
                if(temata.size() == 1){
                    SPTema tema = (SPTema) temata.get(0);
                    if(!tema.isSkupinova()){     //a je to individualni propozice
                        if(tema.getMax_zadani() == 0){
                            return true;        //je tedy autoLogin
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean maUcitelPristupNaBlok(long ucitIdNo, long blok_idno, boolean adminPristup) {
        Map parametry = new HashMap(2);
        parametry.put("ucitIdNo", new Long(ucitIdNo));
        parametry.put("blok_IDNO", new Long(blok_idno));

        // The query text comes from SQL_MA_UCITEL_PRISTUP_BLOK, with adminPristup as the only flag
        // passed to the utility.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MA_UCITEL_PRISTUP_BLOK, new boolean[]{adminPristup});
        // queryForMap requires exactly one result row and throws otherwise. The map keys are the
        // column labels of the query.
        Map m = getNamedParameterJdbcTemplate().queryForMap(sql, parametry);

        // pocet is compared as text, so the check works whatever numeric type the driver returns.
        // "0" or a missing value gives false; "3" gives true.
        return m != null && m.get("pocet") != null && !"0".equals(m.get("pocet").toString());
    }

    //Metody dulezite pro terminy
    public List selectTerminyPrihlaseniNaOsu(String os_cislo, String prac_zkr, String zkr_predm) {
        // The map binds the three named parameters. queryForList returns one column-to-value map
        // per row.
        Map map = new HashMap(3);
        map.put("os_cislo", os_cislo);
        map.put("prac_zkr", prac_zkr);
        map.put("zkr_predm", zkr_predm);

        return  getNamedParameterJdbcTemplate().queryForList(SQL_OSA_BLOKY_TERMIN_PRIHLASENI, map);
    }

    public List selectTerminyNavrhovaniNaOsu(String os_cislo, String prac_zkr, String zkr_predm) {
        Map map = new HashMap(3);
        map.put("os_cislo", os_cislo);
        map.put("prac_zkr", prac_zkr);
        map.put("zkr_predm", zkr_predm);

        return  getNamedParameterJdbcTemplate().queryForList(SQL_OSA_BLOKY_TERMIN_NAVRHOVANI, map);
    }


    /**
     * These SQL strings are null or unset until assigned from outside this class. Each method that
     * uses one fails until it is set.
     */
    public static String SQL_PRIDEJ_BLOK = null;

    public static String SQL_UPRAV_BLOK = null;
    
    public static String SQL_OSA_BLOKY_TERMIN_PRIHLASENI;
            
    public static String SQL_OSA_BLOKY_TERMIN_NAVRHOVANI;

    public static String SQL_MA_UCITEL_PRISTUP_BLOK;

    private static final Logger logger = Logger.getLogger(SPBlokDAOImpl.class);
    /**
     * Computed once when the class loads, so later changes to the log level do not affect these
     * debug checks.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
}
