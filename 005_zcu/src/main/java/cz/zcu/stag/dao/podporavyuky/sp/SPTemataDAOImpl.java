/*
 * Reads and writes ZS_TEMATA rows through Spring JDBC templates, using some inline SQL and some
 * statements held in the public static SQL_ fields. Queries that return full details pass each row
 * through a chain of mappers: Mapper fills the ZS_TEMATA columns, FullInfoMapper adds the blok,
 * predmet and skupina columns, and FullStudentInfoMapper or FullUcitelInfoMapper adds one last
 * layer. The four mapper instances are static and hold no fields, so every DAO instance shares
 * them. Single-row lookups turn an empty result into null, while counts and access checks need
 * their query to return exactly one row.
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
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class SPTemataDAOImpl extends NamedParameterJdbcDaoSupport implements SPTemataDAO {
    private static final Logger logger = Logger.getLogger(SPTemataDAOImpl.class);
    /**
     * Read once when the class loads, so changing the log level later does not switch the guarded
     * debug lines in insert and delete on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * None of these statements has an initializer here, so each must be assigned before the method
     * that reads it runs; most are bound by name from maps or bean properties, and
     * SQL_POCET_ZAPSANYCH_ZADANI and SQL_SELECT_NAPOJENA_TEMATA are bound by position.
     */
    public static String SQL_UPRAV_TEMA;
    public static String SQL_PRIDEJ_TEMA;
    public static String SQL_VSECHNY_SP_STUDENTA;
    public static String SQL_VSECHNY_SP_UCITELE;
    public static String SQL_SP_NA_PREDMETU_STUDENT;
    public static String SQL_SP_NA_PREDMETU_UCITEL;
    public static String SQL_MA_STUDENT_PRISTUP_SP;
    public static String SQL_MA_UCITEL_PRISTUP_SP;
    public static String SQL_POCET_ZAPSANYCH_ZADANI;
    public static String SQL_SP_BY_ID_FULL;
    public static String SQL_OSA_TEMATA_ODEVZDANI;
    public static String SQL_SELECT_NAPOJENA_TEMATA;

    /**
     * FullInfoMapper and its subclasses call back into mapper and fullInfoMapper from mapRow, so
     * these shared instances serve every query in the class.
     */
    private static Mapper mapper = new Mapper();
    private static FullInfoMapper fullInfoMapper = new FullInfoMapper();
    private static FullStudentInfoMapper fullStudentMapper = new FullStudentInfoMapper();
    private static FullUcitelInfoMapper fullUcitelMapper = new FullUcitelInfoMapper();

    /**
     * Takes the next value of the Oracle sequence seq_ZS_TEMATA through dual; each call uses up a
     * value even if the insert that follows fails.
     */
    private long getNextId() {
        return getJdbcTemplate().queryForObject("SELECT seq_ZS_TEMATA.NEXTVAL FROM dual", Long.class);
    }
    
    /**
     * queryForObject reports no row with EmptyResultDataAccessException, which becomes null here;
     * two or more rows still throw, because only the empty case is caught.
     */
    public SPTema selectById(long id) {
        String sql = "Select * from ZS_TEMATA where tema_idno = ?";
        try {
            return (SPTema) getJdbcTemplate().queryForObject(sql, new Object[]{new Long(id)}, mapper);
        } catch (EmptyResultDataAccessException e) {
            // Nic jsme nenasli
            return null;
        }
    }

    public List selectByBlokId(long blokid) {
        String sql = "Select * from ZS_TEMATA where blok_idno = ?";
        return getJdbcTemplate().query(sql, new Object[]{new Long(blokid)}, mapper);
    }
    
    /**
     * Binds tema_IDNO and os_cislo and resolves SQL_SP_BY_ID_FULL with its single flag set to
     * true; selectByIdFullUcitel passes false against the same text. No matching row gives null.
     */
    public SPTemaFullStudentInfo selectByIdFullStudent(long id, String osCislo) {
        HashMap map = new HashMap(2);
        map.put("tema_IDNO", new Long(id));
        map.put("os_cislo", osCislo);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SPTemataDAOImpl.SQL_SP_BY_ID_FULL, new boolean[] { true });
        try {
            return (SPTemaFullStudentInfo) getNamedParameterJdbcTemplate().queryForObject(sql, new MapSqlParameterSource(map), fullStudentMapper);
        } catch (EmptyResultDataAccessException e) {
            // Nic jsme nenasli
            return null;
        }
    }


    /**
     * Same statement text as selectByIdFullStudent, but with the flag false and ucit_idno bound in
     * place of os_cislo; the row goes through FullUcitelInfoMapper, and no row gives null.
     */
    public SPTemaFullUcitelInfo selectByIdFullUcitel(long id, long ucit_idno) {
        HashMap map = new HashMap(2);
        map.put("tema_IDNO", new Long(id));
        map.put("ucit_idno", new Long(ucit_idno));
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SPTemataDAOImpl.SQL_SP_BY_ID_FULL, new boolean[] { false });
        try {
            return (SPTemaFullUcitelInfo) getNamedParameterJdbcTemplate().queryForObject(sql, new MapSqlParameterSource(map), fullUcitelMapper);
        } catch (EmptyResultDataAccessException e) {
            // Nic jsme nenasli
            return null;
        }
    }


    public long insert(SPTema bean) {
        // musime si vygenerovat ID
        bean.setTema_IDNO(getNextId());
        // The parameter source is built after the id is set, so the statement's parameters read
        // the new id from the bean; the caller's bean is changed in place.
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
        getNamedParameterJdbcTemplate().update(SPTemataDAOImpl.SQL_PRIDEJ_TEMA, parameterSource);
        if (isDebugEnabled) logger.debug(new StringBuffer().append("Tema uspesne vlozeno do DB, ID: ").append(bean.getTema_IDNO()).toString());
        return bean.getTema_IDNO();
    }

    public void update(SPTema bean) {
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(bean);
        // A count other than 1, for example 0 when no row matches, only logs a warning; nothing is
        // thrown and the caller is not told.
        int i = getNamedParameterJdbcTemplate().update(SPTemataDAOImpl.SQL_UPRAV_TEMA, parameterSource);
        if(i != 1){
	        logger.warn("Nepodarilo se upravit tema v DB");
		}
	}

    /**
     * Deleting an id with no row changes nothing and raises no error; the debug line is written
     * either way.
     */
    public void delete(long id) {
        String sql = "Delete from ZS_TEMATA where tema_idno =?";
        getJdbcTemplate().update(sql, new Object[]{new Long(id)});
        if (isDebugEnabled) logger.debug("Tema uspesne smazano.");
    }

    /**
     * Rows go through FullStudentInfoMapper, so the statement must return every column read by
     * Mapper, FullInfoMapper and FullStudentInfoMapper, including zapsane_tema_id, or mapping
     * throws SQLException.
     */
    public List getVsechnySemestralkyNaPredmetechStudenta(String osobniCislo) {
        HashMap map = new HashMap();
        map.put("os_cislo", osobniCislo);
        return getNamedParameterJdbcTemplate().query(SPTemataDAOImpl.SQL_VSECHNY_SP_STUDENTA, new MapSqlParameterSource(map), fullStudentMapper);
    }

    /**
     * Works like the student list but binds ucitIdNo and maps with FullUcitelInfoMapper, where
     * pocet_odevzdanych_praci may be missing from the result.
     */
    public List getVsechnySemestralkyNaPredmetechUcitele(long ucitIdNo) {
        HashMap map = new HashMap();
        map.put("ucitIdNo", new Long(ucitIdNo));
        return getNamedParameterJdbcTemplate().query(SPTemataDAOImpl.SQL_VSECHNY_SP_UCITELE, new MapSqlParameterSource(map), fullUcitelMapper);
    }

    /**
     * Adds zs_IDNO to the os_cislo filter; when nothing matches the result is an empty list, not
     * null.
     */
    public List getSemestralkyNaPredmetuStudent(long zsID, String osCislo) {
        HashMap map = new HashMap(3);
        map.put("zs_IDNO", new Long(zsID));
        map.put("os_cislo", osCislo);
        return getNamedParameterJdbcTemplate().query(SQL_SP_NA_PREDMETU_STUDENT, new MapSqlParameterSource(map), fullStudentMapper);
    }

    public List getSemestralkyNaPredmetuUcitel(long zsID, long ucitIDNo) {
        HashMap map = new HashMap(3);
        map.put("zs_IDNO", new Long(zsID));
        map.put("ucitIdNo", new Long(ucitIDNo));
        return getNamedParameterJdbcTemplate().query(SQL_SP_NA_PREDMETU_UCITEL, new MapSqlParameterSource(map), fullUcitelMapper);
    }

    public boolean maStudentPristupNaSP(String osobniCislo, long semId) {
        HashMap map = new HashMap(2);
        map.put("os_cislo", osobniCislo);
        map.put("tema_IDNO", new Long(semId));
        // queryForMap throws unless the statement yields exactly one row.
        Map m = getNamedParameterJdbcTemplate().queryForMap(SQL_MA_STUDENT_PRISTUP_SP, map);
        // pocet is compared as text because its Java type depends on the driver: a count of 3
        // prints as "3" and gives true, 0 prints as "0" and gives false, and a missing or null
        // pocet also gives false.
        return m != null && m.get("pocet") != null && !"0".equals(m.get("pocet").toString());
    }

    public boolean maUcitelPristupNaSP(long ucitIdNo, long semId, boolean adminPristup) {
        HashMap map = new HashMap(2);
        map.put("ucitIdNo", new Long(ucitIdNo));
        map.put("tema_IDNO", new Long(semId));
        // adminPristup picks which conditional part of SQL_MA_UCITEL_PRISTUP_SP is kept; the count
        // is then read the same way as in maStudentPristupNaSP.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_MA_UCITEL_PRISTUP_SP, new boolean[] { adminPristup });
        Map m = getNamedParameterJdbcTemplate().queryForMap(sql, map);
        return m != null && m.get("pocet") != null && !"0".equals(m.get("pocet").toString());
    }

    public int getPocetZapsanychZadani(long semId) {
        // The statement must return one non-null number, since the Integer result is unboxed into
        // int.
        return getJdbcTemplate().queryForObject(SQL_POCET_ZAPSANYCH_ZADANI, new Object[]{new Long(semId)}, Integer.class);
    }

    public int getPocetTematVBloku(long blokid){
    	// count(*) always yields one row, so an empty or unknown blok gives 0 rather than an
    	// exception.
    	String sql = "Select count(*) from ZS_TEMATA where blok_idno = ?";
    	return this.getJdbcTemplate().queryForObject(sql,new Object[]{new Long(blokid)}, Integer.class);
    }

    public List selectTerminyOdevzdavaniNaOsu(String os_cislo, String prac_zkr, String zkr_predm) {
	    HashMap map = new HashMap(3);
	    map.put("os_cislo", os_cislo);
	    map.put("prac_zkr", prac_zkr);
	    map.put("zkr_predm", zkr_predm);
	    // No row mapper is used: each row comes back as a map from column name to value.
	    return getNamedParameterJdbcTemplate().queryForList(SQL_OSA_TEMATA_ODEVZDANI, map);
}

    /**
     * Rows use the basic Mapper, so the statement must select every ZS_TEMATA column that Mapper
     * reads.
     */
    public List selectNapojenaTemata(long tema_idno) {
        // SQL_SELECT_NAPOJENA_TEMATA takes tema_idno as its only parameter.
        return getJdbcTemplate().query(SQL_SELECT_NAPOJENA_TEMATA, new Object[]{new Long(tema_idno)}, mapper);
    }

    
    /**
     * Maps one ZS_TEMATA row to SPTema; mapIt is kept separate so the full-info mappers can fill
     * the same fields into their own bean types.
     */
    static class Mapper implements RowMapper {

        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            SPTema bean = new SPTema();
            mapIt(resultSet, bean, i);
            return bean;
        }

        /**
         * Per JDBC, getLong and getInt turn SQL NULL into 0 and getTimestamp into null, so a NULL
         * max_zadani reads as 0; a column missing from the result raises SQLException.
         */
        protected void mapIt(ResultSet resultSet, SPTema bean, int i) throws SQLException {
            bean.setTema_IDNO(resultSet.getLong("tema_idno"));
            bean.setBlok_IDNO(resultSet.getLong("blok_idno"));
            bean.setTema_nazev(resultSet.getString("tema_nazev"));
            bean.setTema_popis(resultSet.getString("tema_popis"));
            bean.setTema_detaily(resultSet.getString("tema_detaily"));
            bean.setMax_zadani(resultSet.getInt("max_zadani"));
            bean.setVelikost_tymu(resultSet.getInt("velikost_tymu"));
            bean.setTema_datum_vytvoreni(resultSet.getTimestamp("tema_datum_vytvoreni"));
            bean.setTema_autoLogin(resultSet.getInt("tema_auto_login"));
            bean.setTema_owner(resultSet.getString("tema_owner"));

            bean.setOdevMaxPokusu(resultSet.getInt("odev_max_pokusu"));
            bean.setOdevPovolit(resultSet.getInt("odev_povolit"));
            bean.setOdevPovolitOd(resultSet.getTimestamp("ODEV_DATUM_OD"));
            bean.setOdevPovolitDo(resultSet.getTimestamp("ODEV_DATUM_DO"));
            bean.setOdevTypValidatoru(resultSet.getInt("odev_typ_validatoru"));
            bean.setOdevURLValidatoru(resultSet.getString("odev_url_validatoru"));
            bean.setOdevValidacniDomena(resultSet.getString("odev_validacni_domena"));

            bean.setNavrhl_os_cislo(resultSet.getString("navrhl_os_cislo"));
            bean.setStav(resultSet.getInt("stav"));
            bean.setStav_poznamka(resultSet.getString("stav_poznamka"));
            bean.setNavrh_detaily(resultSet.getString("navrh_detaily"));
            bean.setNavrh_nazev_tymu(resultSet.getString("navrh_nazev_tymu"));
            bean.setFlags(resultSet.getInt("tema_flags"));

        }

    }

    /**
     * Its mapIt takes SPTemaFullInfo, so it overloads rather than overrides Mapper.mapIt; mapRow
     * therefore fills the base fields through the shared mapper first and then this class's
     * columns.
     */
    static class FullInfoMapper extends Mapper {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            SPTemaFullInfo bean = new SPTemaFullInfo();
	        mapper.mapIt(resultSet, bean, i);
            mapIt(resultSet, bean, i);
            return bean;
        }

        protected void mapIt(ResultSet resultSet, SPTemaFullInfo bean, int i) throws SQLException {
            bean.setZkr_predm(resultSet.getString("zkr_predm"));
            bean.setPrac_zkr(resultSet.getString("prac_zkr"));
            bean.setRok_varianty(resultSet.getString("rok_varianty"));
            bean.setSemestr(resultSet.getString("semestr"));
            bean.setZs_IDNO(resultSet.getLong("zs_idno"));

            bean.setBlok_mezni_termin_prihlaseni(resultSet.getTimestamp("mezni_termin_prihlaseni"));
            bean.setBlok_nazev(resultSet.getString("blok_nazev"));
            bean.setBlok_owner(resultSet.getString("blok_owner"));
            bean.setBlok_popis(resultSet.getString("blok_popis"));
            bean.setBlok_simple_mode(resultSet.getInt("blok_simple_mode"));
            
            bean.setPocet_zapsanych_zadani(resultSet.getInt("pocet_zapsanych_zadani"));
            
            bean.setSkupina_skup_idno(resultSet.getLong("skupina_skup_idno"));
            bean.setSkupina_nazev(resultSet.getString("skupina_nazev"));
            bean.setSkupina_popis(resultSet.getString("skupina_popis"));
            // Any nonzero value, for example 1, becomes true; NULL reads as 0 and gives false.
            bean.setBlok_mohou_navrhovat(resultSet.getInt("mohou_navrhovat") != 0);
            bean.setBlok_navrhovat_do_kdy(resultSet.getTimestamp("navrhovat_do_kdy"));
        }
    }

    static class FullStudentInfoMapper extends FullInfoMapper {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            SPTemaFullStudentInfo bean = new SPTemaFullStudentInfo();
	        // One explicit call per level, because each mapIt is a separate overload; leaving one
	        // out would leave that level's fields at their defaults.
	        mapper.mapIt(resultSet, bean, i);
            fullInfoMapper.mapIt(resultSet, bean, i);
	        mapIt(resultSet, bean, i);
            return bean;
        }

        /**
         * Must run after mapper.mapIt, because it reads tema_autoLogin and tema_IDNO from the
         * bean. With tema_autoLogin nonzero the result is always ZAPSAN_NA_TUTO; otherwise a
         * zapsane_tema_id of 0 or NULL gives ZAPSAN_NENI, a value equal to tema_IDNO gives
         * ZAPSAN_NA_TUTO, and any other value gives ZAPSAN_NA_JINOU. For example, with tema_IDNO
         * 15, zapsane_tema_id 15 gives NA_TUTO and 22 gives NA_JINOU.
         */
        protected void mapIt(ResultSet resultSet, SPTemaFullStudentInfo bean, int i) throws SQLException {
            int zapsana_sem_id = resultSet.getInt("zapsane_tema_id");
            if (bean.getTema_autoLogin() == 0) {
                if (zapsana_sem_id == 0) {
                    bean.setZapsan(SPTemaFullStudentInfo.ZAPSAN_NENI);
                } else if (zapsana_sem_id == bean.getTema_IDNO()) {
                    bean.setZapsan(SPTemaFullStudentInfo.ZAPSAN_NA_TUTO);
                } else {
                    bean.setZapsan(SPTemaFullStudentInfo.ZAPSAN_NA_JINOU);
                }
            } else {
                bean.setZapsan(SPTemaFullStudentInfo.ZAPSAN_NA_TUTO);
            }
        }

    }

    static class FullUcitelInfoMapper extends FullInfoMapper {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            SPTemaFullUcitelInfo bean = new SPTemaFullUcitelInfo();
	        // The same three-level order as in FullStudentInfoMapper, ending with the overload for
	        // SPTemaFullUcitelInfo.
	        mapper.mapIt(resultSet, bean, i);
            fullInfoMapper.mapIt(resultSet, bean, i);
	        mapIt(resultSet, bean, i);
            return bean;
        }

        protected void mapIt(ResultSet resultSet, SPTemaFullUcitelInfo bean, int i) throws SQLException {
            // True only for "A" or "a"; NULL or any other text gives false.
            bean.setSkupina_admin_sp("A".equalsIgnoreCase(resultSet.getString("skupina_admin_sp")));
            // A result without pocet_odevzdanych_praci makes getLong throw SQLException, which is
            // caught and stored as 0, so statements that leave out this column can still use this
            // mapper.
            try {
                bean.setPocet_odevzdanych_praci(resultSet.getLong("pocet_odevzdanych_praci"));
            } catch (SQLException ex) {
                bean.setPocet_odevzdanych_praci(0L);
            }
        }

    }

}//end of class
