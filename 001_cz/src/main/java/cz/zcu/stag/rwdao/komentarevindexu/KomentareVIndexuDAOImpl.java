/*
 * Implements the comment DAO over Spring named-parameter JDBC, with the SQL texts held in public
 * static fields. Those fields are not assigned in this class, so they must be set before any
 * method runs. Plain reads go through getNamedParameterJdbcTemplate or getJdbcTemplate. The proxy
 * reads and every write (insert, update, delete) go through getProxyNamedParameterJdbcTemplate.
 * Searches build their SQL with SQLConditionalQueryUtils.parseConditionalQuery from a positional
 * array of flags, and two row mappers turn the result rows into Komentar and TypKomentare beans.
 */
package cz.zcu.stag.rwdao.komentarevindexu;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class KomentareVIndexuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements KomentareVIndexuDAO {

    private static final Logger logger =Logger.getLogger(KomentareVIndexuDAOImpl.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Mutable and shared across all instances; each stays null until assigned, and a null value
     * reaches the JDBC template unchanged.
     */
    public static String SQL_SELECT_KOMENTARE_TYPY;
    public static String SQL_SELECT_KOMENTARE;
    public static String SQL_SELECT_KOMENTARE_PROXY;
    public static String SQL_INSERT_KOMENTAR;
    public static String SQL_UPDATE_KOMENTAR;
    public static String SQL_DELETE_KOMENTAR;
    public static String SQL_MA_PRAVO_VIDET_KOMENTAR;

    @Override
    public boolean maPravoVyucujiciVidetKomentareVIndexu(String osCislo,
            long ucitidno, String pracZkr, String zkrPredm, String rokVarianty,
            Long roakidno, Long termidno, Long adipidno) {
        // Keys must match the p_ names used in SQL_MA_PRAVO_VIDET_KOMENTAR; the Long arguments may
        // be null and are bound as such.
        Map parametry = new HashMap();
        parametry.put("p_os_cislo", osCislo);
        parametry.put("p_ucitidno", ucitidno);
        parametry.put("p_prac_zkr", pracZkr);
        parametry.put("p_zkr_predm", zkrPredm);
        parametry.put("p_rok", rokVarianty);
        parametry.put("p_roakidno", roakidno);
        parametry.put("p_termidno", termidno);
        parametry.put("p_adipidno", adipidno);
        // True only when the single returned value is exactly "A"; any other text or a NULL gives
        // false. Spring's queryForObject throws if the query yields no row or more than one row.
        return "A".equals(getNamedParameterJdbcTemplate().queryForObject(SQL_MA_PRAVO_VIDET_KOMENTAR, parametry, String.class));
    }

    @Override
    public List<Komentar> selectKomentare(KomentarSearchBean komentarSearchBean) {
        // Flags are positional: key, type, personal number, valid-from, valid-to, teacher-only;
        // reordering them desynchronises them from the template's conditional parts.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KOMENTARE, new boolean[] {
                komentarSearchBean.getKomeidno() != null,
                komentarSearchBean.getKotyidno() != null,
                komentarSearchBean.getOsCislo() != null,
                komentarSearchBean.getPlatnostOd() != null,
                komentarSearchBean.getPlatnostDo() != null,
                komentarSearchBean.isJenProUcitele()
        });

        // BeanPropertySqlParameterSource binds named parameters to the search bean's property
        // names, such as komeidno, osCislo or ucitidno.
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(komentarSearchBean), komentarDataRowMapper);
    }
    
    @Override
    public List<Komentar> selectKomentareProxy(KomentarSearchBean komentarSearchBean) {
        // Only five flags here, without the teacher-only one, so jenProUcitele has no effect on
        // the proxy search.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KOMENTARE_PROXY, new boolean[] {
                komentarSearchBean.getKomeidno() != null,
                komentarSearchBean.getKotyidno() != null,
                komentarSearchBean.getOsCislo() != null,
                komentarSearchBean.getPlatnostOd() != null,
                komentarSearchBean.getPlatnostDo() != null
        });

        return getProxyNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(komentarSearchBean), komentarDataRowMapper);
    }

    @Override
    public Komentar selectKomentar(long komeidno) {
        KomentarSearchBean ksb = new KomentarSearchBean(komeidno);
        List<Komentar> komentareList = selectKomentare(ksb);
        // Both zero rows and several rows yield null, so a duplicate key is reported the same way
        // as a missing one.
        if (komentareList.size() == 1) {
            return komentareList.get(0);
        }
        return null;
    }
    
    @Override
    public Komentar selectKomentarProxy(long komeidno) {
    	KomentarSearchBean ksb = new KomentarSearchBean(komeidno);
    	List<Komentar> komentareList = selectKomentareProxy(ksb);
    	if(komentareList.size() == 1) {
    		return komentareList.get(0);
    	}
    	return null;
    }

    @Override
    public int insertKomentar(Komentar komentar) {
        // Binds the Komentar bean's properties by name and returns the affected row count as
        // reported by the driver.
        return getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_KOMENTAR, new BeanPropertySqlParameterSource(komentar));
    }

    @Override
    public int updateKomentar(Komentar komentar) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_KOMENTAR, new BeanPropertySqlParameterSource(komentar));
    }

    @Override
    public boolean deleteKomentar(long komeidno) {
        Map params = new HashMap(1);
        // Only p_komeidno is bound, so SQL_DELETE_KOMENTAR may reference no other parameter.
        params.put("p_komeidno", komeidno);

        int i=0;
        logger.info("beginDeleteKomentar", new Object[]{"komeidno: "+komeidno});
        i = getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_KOMENTAR, params);
        logger.info("endDeleteKomentar", new Object[]{"komeidno: "+komeidno});

        // True only when exactly one row was removed; zero rows, or more than one, give false.
        return i==1;
    }

    @Override
    public List<TypKomentare> selectTypyKomentaru() {
        // A false flag leaves the template's single conditional part out, so every type is
        // returned.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KOMENTARE_TYPY, new boolean[] {false});

        return getJdbcTemplate().query(sql, typKomentareDataRowMapper);
    }

    @Override
    public TypKomentare selectTypKomentare(long kotyidno) {
        Map params = new HashMap(1);
        params.put("p_kotyidno", kotyidno);

        // A true flag includes the conditional part that uses p_kotyidno, narrowing the query to
        // one type.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KOMENTARE_TYPY, new boolean[] {true});

        // Unlike selectKomentar, which returns null, queryForObject throws when no row matches or
        // when several rows match.
        return getNamedParameterJdbcTemplate().queryForObject(sql, params, typKomentareDataRowMapper);
    }

    /**
     * Only the PLATNOST and SMI_VIDET_UCITEL columns become booleans, true just for "A" (NULL
     * counts as false). The other rule columns are copied as raw strings.
     */
    private RowMapper<TypKomentare> typKomentareDataRowMapper = new RowMapper<TypKomentare>(){
        @Override
        public TypKomentare mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            TypKomentare typKomentare = new TypKomentare();
            typKomentare.setKotyidno(rs.getLong("KOTYIDNO"));
            typKomentare.setNazevCs(rs.getString("NAZEV"));
            typKomentare.setNazevEn(rs.getString("NAZEV_AN"));
            typKomentare.setPlatnost("A".equals(rs.getString("PLATNOST")));
            typKomentare.setSmiVidetUcitel("A".equals(rs.getString("SMI_VIDET_UCITEL")));
            typKomentare.setKdoZadava(rs.getString("KDO_ZADAVA"));
            typKomentare.setPovinnyText(rs.getString("POVINNOST_TEXT"));
            typKomentare.setPovinnaPlatnostOd(rs.getString("POVINNOST_PLATNOST_OD"));
            typKomentare.setPovinnaPlatnostDo(rs.getString("POVINNOST_PLATNOST_DO"));
            typKomentare.setJenUcitelePredmetu(rs.getString("JEN_UCITELE_PREDMETU"));
            typKomentare.setPopisCoSeMaVyplnit(rs.getString("POPIS_CO_SE_MA_VYPLNIT"));
            return typKomentare;
        }
    };

    /**
     * Maps the columns joined by both comment selects, so SQL_SELECT_KOMENTARE and
     * SQL_SELECT_KOMENTARE_PROXY must both return every column named here.
     */
    private RowMapper<Komentar> komentarDataRowMapper = new RowMapper<Komentar>() {
        @Override
        public Komentar mapRow(ResultSet rs, int rowNum) throws SQLException {
            Komentar komentar = new Komentar();
            komentar.setKomeidno(rs.getLong("KOMEIDNO"));
            komentar.setKotyidno(rs.getLong("KOTYIDNO"));
            komentar.setOsCislo(rs.getString("OS_CISLO"));
            komentar.setText(rs.getString("TEXT"));
            // Dates are read as java.sql.Date values, which Komentar.getPlatnostKomentare later
            // compares with the clock in milliseconds.
            komentar.setPlatnostOd(rs.getObject("PLATNOST_OD") != null ? rs.getDate("PLATNOST_OD") : null);
            komentar.setPlatnostDo(rs.getObject("PLATNOST_DO") != null ? rs.getDate("PLATNOST_DO") : null);
            // The Czech and English type names are kept apart so that getNazevTypu can choose
            // between them per request.
            komentar.setNazevTypuCs(rs.getString("NAZEV_TYPU_CZ"));
            komentar.setNazevTypuEn(rs.getString("NAZEV_TYPU_AN"));
            komentar.setOwner(rs.getString("owner"));
            komentar.setDateOfInsert(rs.getObject("date_of_insert") != null ? rs.getDate("date_of_insert") : null);
            return komentar;
        }
    };

}
