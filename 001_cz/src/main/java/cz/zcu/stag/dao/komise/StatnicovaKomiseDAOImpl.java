/*
 * Runs the StatnicovaKomiseDAO queries through the NamedParameterJdbcTemplate inherited from
 * NamedParameterJdbcDaoSupport, so a DataSource or template must be configured before use. The
 * four public static SQL strings are not assigned here and must hold their query text before any
 * method runs. Map-returning methods bind parameters from a HashMap and return one
 * column-name-to-value map per row. Typed methods bind parameters from a search bean's properties
 * and convert rows through the two static RowMappers. Both term queries first pass the shared
 * template through SQLConditionalQueryUtils with positional flags that choose which conditions
 * apply.
 */
package cz.zcu.stag.dao.komise;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class StatnicovaKomiseDAOImpl extends NamedParameterJdbcDaoSupport implements StatnicovaKomiseDAO {

    /**
     * Static and non-final, so one value is shared by every instance and can be reassigned at any
     * time.
     */
    public static String SQL_SELECT_CLENOVE_STATNICOVE_KOMISE;
    /**
     * Both student overloads run this same query, so it must use the parameter names kkdyidno and
     * lang, which the map keys and the search bean properties both supply.
     */
    public static String SQL_SELECT_STUDENTI_STATNICOVEHO_TERMINU;
    /**
     * Stored as a conditional template and never run as is; both term overloads pass it through
     * parseConditionalQuery first.
     */
    public static String SQL_SELECT_TERMINY_STATNICOVE_KOMISE;
    public static String SQL_SELECT_MA_PRAVO_CLEN_KOMISE_VIDET_STUDENTOVO_VSKP;

    private static final RowMapper<StudentTerminuKomise> STUDENT_TERMINU_KOMISE_ROW_MAPPER = new RowMapper<StudentTerminuKomise>() {
        @Override
        public StudentTerminuKomise mapRow(ResultSet rs, int rowNum) throws SQLException {
            StudentTerminuKomise bean = new StudentTerminuKomise();
            bean.setOsCislo(rs.getString("os_cislo"));
            bean.setJmeno(rs.getString("jmeno"));
            // getObject with Integer.class keeps an SQL NULL as null, where getInt would turn it
            // into 0.
            bean.setKkdyidnoPoradi(rs.getObject("kkdyidno_poradi", Integer.class));
            bean.setZkratkaTypStudijnihoProgramu(rs.getString("program_zkratka"));
            // Converted only when not null, because toLocalDateTime cannot be called on a null
            // timestamp.
            if (rs.getTimestamp("kkdyidno_dou") != null) {
                bean.setKkdyidnoDou(rs.getTimestamp("kkdyidno_dou").toLocalDateTime());
            }
            return bean;
        }
    };

    /**
     * Columns read with getInt come back as 0 when NULL; the four timestamp columns are checked
     * for null before conversion.
     */
    private static final RowMapper<TerminKomise> TERMIN_KOMISE_ROW_MAPPER = new RowMapper<TerminKomise>() {
        @Override
        public TerminKomise mapRow(ResultSet rs, int rowNum) throws SQLException {
            TerminKomise terminKomise = new TerminKomise();
            terminKomise.setCislo(rs.getString("cislo"));
            terminKomise.setKomiidno(rs.getInt("komiidno"));
            terminKomise.setKkdyidno(rs.getInt("kkdyidno"));
            terminKomise.setDatum(rs.getDate("datum").toLocalDate());
            terminKomise.setNazev(rs.getString("nazev"));
            terminKomise.setCislo(rs.getString("cislo"));
            terminKomise.setOboridno(rs.getInt("oboridno"));
            terminKomise.setPracZkr(rs.getString("prac_zkr"));
            terminKomise.setZkrBudovy(rs.getString("zkr_budovy"));
            terminKomise.setCisloMist(rs.getString("cislo_mist"));
            if (rs.getTimestamp("od_kdy_nabizet") != null) {
                terminKomise.setOdKdyNabizet(rs.getTimestamp("od_kdy_nabizet").toLocalDateTime());
            }
            if (rs.getTimestamp("do_kdy_nabizet") != null) {
                terminKomise.setDoKdyNabizet(rs.getTimestamp("do_kdy_nabizet").toLocalDateTime());
            }
            if (rs.getTimestamp("cas_do") != null) {
                // Only the time of day is kept, so a timestamp at 14:30 on any day becomes
                // LocalTime 14:30.
                terminKomise.setCasDo(rs.getTimestamp("cas_do").toLocalDateTime().toLocalTime());
            }
            if (rs.getTimestamp("cas_od") != null) {
                terminKomise.setCasOd(rs.getTimestamp("cas_od").toLocalDateTime().toLocalTime());
            }
            terminKomise.setPlan(rs.getInt("plan"));
            terminKomise.setObsazeni(rs.getInt("obsazeni"));
            return terminKomise;
        }
    };

    @Override
    public List selectClenoveStatnicoveKomise(String komiidno, String lang) {
        Map pars = new HashMap(2);
        // The key names must match the named parameters in SQL_SELECT_CLENOVE_STATNICOVE_KOMISE.
        pars.put("p_komiidno", komiidno);
        pars.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_CLENOVE_STATNICOVE_KOMISE, pars);
    }

    @Override
    public List selectStudentiStatnicovehoTerminu(String kkdyidno, String lang) {
        Map pars = new HashMap(2);
        pars.put("kkdyidno", kkdyidno);
        pars.put("lang", lang);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_STATNICOVEHO_TERMINU, pars);
    }

    @Override
    public List<Map<String, Object>> selectTerminyStatnicoveKomise(String kkdyidno, String zkratka, String nazev, String pracoviste, Date datumOd, Date datumDo, String budova, String mistnost) {
        Map<String, Object> pars = new HashMap<>(6);
        pars.put("kkdyidno", kkdyidno);
        pars.put("zkratka", zkratka);
        pars.put("nazev", nazev);
        pars.put("pracoviste", pracoviste);
        pars.put("datumOd", datumOd);
        pars.put("datumDo", datumDo);
        pars.put("budova", budova);
        pars.put("mistnost", mistnost);

        // The flags are positional and follow the same order as the numbered labels in the typed
        // overload. When kkdyidno is set, every filter flag is false and only the eighth is true,
        // so the other arguments are ignored. When kkdyidno is null, the third flag is always
        // true, even if pracoviste is blank. Example: kkdyidno null, zkratka "X", all else empty
        // gives true, false, true, false, false, false, false, false.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_STATNICOVE_KOMISE, new boolean[]{
                StringUtils.isNotBlank(zkratka) && kkdyidno == null,
                StringUtils.isNotBlank(nazev) && kkdyidno == null,
                kkdyidno == null,
                datumOd != null && kkdyidno == null,
                datumDo != null && kkdyidno == null,
                !HelperFunctions.isEmptySearch(budova) && kkdyidno == null,
                !HelperFunctions.isEmptySearch(mistnost) && kkdyidno == null,
                kkdyidno != null
        });

        return getNamedParameterJdbcTemplate().queryForList(sql, pars);
    }

    @Override
    public List<StudentTerminuKomise> selectStudentiStatnicovehoTerminu(StudentTerminuKomiseSearch studentTerminuKomiseSearch) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_STUDENTI_STATNICOVEHO_TERMINU, new BeanPropertySqlParameterSource(studentTerminuKomiseSearch), STUDENT_TERMINU_KOMISE_ROW_MAPPER);
    }

    @Override
    public List<TerminKomise> selectTerminyStatnicoveKomise(TerminKomiseSearchFilter filter) {
        // Unlike the map overload, pracoviste is used only when it is not blank. Slot eight is
        // always false, and a ninth flag adds the ucitidno condition. Example: a new filter with
        // its default dates and ucitidno 0 yields true only in slots four and five.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TERMINY_STATNICOVE_KOMISE, new boolean[]{
                /* 1 zkratka */StringUtils.isNotBlank(filter.getZkratka()),
                /* 2 nazev */StringUtils.isNotBlank(filter.getNazev()),
                /* 3 pracoviste */StringUtils.isNotBlank(filter.getPracoviste()),
                /* 4 datumOd */filter.getDatumOd() != null,
                /* 5 datumDo */filter.getDatumDo() != null,
                /* 6 budova */!HelperFunctions.isEmptySearch(filter.getBudova()),
                /* 7 mistnost */ !HelperFunctions.isEmptySearch(filter.getMistnost()),
                /* 8 kkdyidno */false,
                /*9 ucitel*/ filter.getUcitidno() > 0L
        });

        // BeanPropertySqlParameterSource resolves each named parameter through the matching
        // getter, for example :datumOd through getDatumOd().
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(filter), TERMIN_KOMISE_ROW_MAPPER);
    }

    @Override
    public boolean maPravoClenKomiseVidetStudentovoVSKP(long ucitidno, String osCislo, Long adipidno) {
        Map<String, Object> pars = new HashMap<>(3);
        pars.put("p_ucitidno", ucitidno);
        pars.put("p_os_cislo", osCislo);
        pars.put("p_adipidno", adipidno);

        try {
            // queryForObject expects exactly one row; no row throws
            // EmptyResultDataAccessException, which is caught below, and more than one row throws
            // IncorrectResultSizeDataAccessException, which propagates.
            String result = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_MA_PRAVO_CLEN_KOMISE_VIDET_STUDENTOVO_VSKP, pars, String.class);
            // The result is true only for exactly "A"; null, empty, "a" or any other value gives
            // false.
            if (HelperFunctions.isEmpty(result) || !"A".equals(result)) {
                return false;
            } else {
                return true;
            }
        } catch (EmptyResultDataAccessException e) {
            return false;
        }
    }
}
