/*
 * Data access for student requests and their attachments, and for course-recognition proposals
 * tied to a request. Every SQL text the methods run comes from the public static String fields,
 * which this class never assigns, so they must be filled before the matching method is called.
 * Reads and plain updates go through the stag proxy named template, the plain JdbcTemplate or the
 * plain named template. Recognition-proposal writes go through the proxy named template with the
 * acting user and role. updatePriloha instead opens its own proxy session connection so it can
 * stream the attachment bytes.
 */
package cz.zcu.stag.zadosti;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.zadosti.uznanipredmetu.PredmetStudPlanu;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.JdbcUtils;

public class ZadostiStudentaDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements ZadostiStudentaDAO
{

    private static final Logger logger          = Logger.getLogger(ZadostiStudentaDAOImpl.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * PrilohaMapper keeps no fields, so this one instance serves every selectPrilohaSoubor call.
     */
    private PrilohaMapper        prilohaMapper  = new PrilohaMapper();

    /**
     * The SQL fields are static and mutable, so one assignment changes the SQL for every instance
     * of this DAO.
     */
    public static String         SQL_SELECT_TYPY_ZADOSTI;

    public static String         SQL_UPDATE_ZADOST;

    public static String         SQL_INSERT_ZADOST;

    public static String         SQL_SELECT_ZADOSTI;

    public static String         SQL_SELECT_PRILOHA_SOUBOR;

    public static String         SQL_SELECT_ABSOL_PREDMETY_PREDCH_STUDII_STUDENTA;

    public static String         SQL_SELECT_PREDMETY_ST_PLANU_STUDENTA;

    public static String         SQL_SELECT_SPAROVANE_PREDMETY_K_UZNANI;

    public static String         SQL_INSERT_PREDMET_K_UZNANI;

    public static String         SQL_UPDATE_ROZHODNUTI_O_UZNANI_PREDMETU;

    public static String         SQL_UPDATE_VYJADRENI_K_UZNANI_PREDMETU;

    public static String         SQL_DELETE_PREDMET_K_UZNANI;

    public static String         SQL_SELECT_PRED_MIMO_ST_PLAN_STUDENTA;

    public static String         SQL_UPDATE_CIZI_PREDMET;

    @Override
    public List<TypZadostiStudenta> selectTypyZadosti()
    {
        // typZadostiMapper is declared further down, but instance field initializers run during
        // construction, so it is set before any method can be called.
        return getJdbcTemplate().query(SQL_SELECT_TYPY_ZADOSTI, typZadostiMapper);
    }

    @Override
    public List<ZadostStudentaFullInfo> selectZadosti(ZadostiSearchBean searchBean)
    {
        // proto aby bylo mozne pouzit SQLConditionalQueryUtils.parseConditionalQuery viz.
        // mth. sql cast, je treba pocitat s nasledujicim poradim parametru
        // cislo, prijmeni, jmeno, stav, jen_nevyrizene, jen_studujici, fakulta, stza_idno,
        // cekase
        String actualSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZADOSTI,
            !HelperFunctions.isEmptySearch(searchBean.getOsCislo()),
            !HelperFunctions.isEmptySearch(searchBean.getPrijmeni()),
            !HelperFunctions.isEmptySearch(searchBean.getJmeno()), searchBean.getStavZadosti() != null,
            searchBean.isJenNevyrizene(), searchBean.isJenStudujici(),
            !HelperFunctions.isEmptySearch(searchBean.getFakulta()), searchBean.getStzaIdno() != null,
            searchBean.isJenCekaSeNaMe());

        return this.getStagProxyNamedParameterJdbcTemplate().query(actualSql,
            new BeanPropertySqlParameterSource(searchBean), zadostFullMapper);
    }

    @Override
    public ZadostStudenta selectZadostStudenta(long stzaIdno)
    {
        // Reuses the full search with a bean that filters on the id alone. The result is null
        // unless exactly one row comes back, so two matching rows give null rather than the first.
        List<ZadostStudentaFullInfo> zadostStudentaFullInfos = selectZadosti(new ZadostiSearchBean(stzaIdno));
        return (zadostStudentaFullInfos != null && zadostStudentaFullInfos.size() == 1 ? zadostStudentaFullInfos
            .get(0) : null);
    }

    @Override
    public int update(ZadostStudenta zadostStudenta)
    {
        // Returns the affected row count; 0 means no row matched the bean's key.
        return getStagProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZADOST,
            new BeanPropertySqlParameterSource(zadostStudenta));
    }

    @Override
    public int insert(ZadostStudenta zadostStudenta)
    {
        // A new id is drawn from the STZA_SEQ sequence only when none is set. It is written back
        // into the passed object, so after insert the caller holds the id that was stored.
        if (zadostStudenta.getStzaIdno() == null) {
            zadostStudenta.setStzaIdno(new Long(getJdbcTemplate().queryForObject("SELECT STZA_SEQ.NEXTVAL FROM dual", Long.class)));
        }
        return getStagProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZADOST,
            new BeanPropertySqlParameterSource(zadostStudenta));
    }

    @Override
    public void updatePriloha(ZadostStudenta zadostStudenta, String stagUser, String role)
    {
        // The connection is opened outside the try block, so a failure here is not wrapped and
        // nothing is closed.
        Connection conn = getProxySessionConnector().getConnection(stagUser, ProxyConstants
            .zkratkaNaNazevRole(role));
        PreparedStatement cs = null;
        try {
            String sql = " UPDATE vstudenti_zadosti vsz" + "     SET vsz.PRILOHA = ? ," + "         vsz.PRILOHA_NAZEV = ?  "
                + " WHERE vsz.stzaidno = ? ";

                cs = conn.prepareStatement(sql);
            // The stream length comes from getPrilohaVelikost. A null size or null id fails here,
            // inside the try, and is rethrown wrapped as RuntimeException.
            cs.setBinaryStream(1, zadostStudenta.getPrilohaBlob(), zadostStudenta.getPrilohaVelikost().intValue());
            cs.setString(2, zadostStudenta.getPrilohaNazev());
            cs.setLong(3, zadostStudenta.getStzaIdno().longValue());
            cs.execute();
            // The update is committed explicitly on this connection, because it is not run through
            // a template.
            conn.commit();

        } catch (Exception e) {
            // Every failure, checked or not, leaves as an unchecked exception; no rollback is
            // issued before the connection is released.
            throw new RuntimeException(e);
        } finally {
            // The statement is closed before the connection is handed back.
            // JdbcUtils.closeStatement accepts null, which covers a failure in prepareStatement.
            JdbcUtils.closeStatement(cs);
            if (conn != null) {
                getProxySessionConnector().closeConnection(conn);
            }
        }
    }

    @Override
    public int smazPrilohu(Long stzaidno)
    {
        // The map key must equal the :stzaidno placeholder. A null id matches no row and the
        // method returns 0.
        Map params = new HashMap(1);
        params.put("stzaidno", stzaidno);
        return getStagProxyNamedParameterJdbcTemplate().update("UPDATE vstudenti_zadosti vsz " + "SET vsz.PRILOHA = null , "
            + "vsz.PRILOHA_NAZEV = null " + "WHERE vsz.stzaidno = :stzaidno", params);
    }

    @Override
    public int deleteZadostStudenta(long stzaIdno)
    {
        // The key here is stzaIdno in mixed case, matching this statement's own placeholder.
        Map params = new HashMap(1);
        params.put("stzaIdno", stzaIdno);
        return getStagProxyNamedParameterJdbcTemplate().update("delete from vstudenti_zadosti where stzaidno = :stzaIdno",
            params);
    }

    //
    // ROW MAPPERS
    //

    private RowMapper typZadostiMapper  = new RowMapper() {
                                            public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                                            {
                                                // TypZadostiStudenta fills itself from the current
                                                // row and returns itself, which is what the list
                                                // collects.
                                                return new TypZadostiStudenta().loadFromResultSet(rs);
                                            }
                                        };

    private RowMapper<ZadostStudenta> zadostMapper      = new RowMapper<ZadostStudenta>() {
                                            public ZadostStudenta mapRow(ResultSet rs, int rowNum) throws SQLException
                                            {
                                                // Builds a ZadostStudenta from the current row in
                                                // the same way.
                                                return new ZadostStudenta().loadFromResultSet(rs);
                                            }
                                        };

    private RowMapper<ZadostStudentaFullInfo> zadostFullMapper  = new RowMapper<ZadostStudentaFullInfo>() {
                                            public ZadostStudentaFullInfo mapRow(ResultSet rs, int rowNum) throws SQLException
                                            {
                                                // Rows of SQL_SELECT_ZADOSTI become
                                                // ZadostStudentaFullInfo objects, which
                                                // selectZadostStudenta also returns.
                                                return new ZadostStudentaFullInfo().loadFromResultSet(rs);
                                            }
                                        };

    @Override
    public Map selectPrilohaSoubor(String stzaIdno)
    {
        Map result = null;
        try {
            Map params = new HashMap(1);
            params.put("stzaIdno", stzaIdno);
            // queryForObject throws EmptyResultDataAccessException when no row exists, and that
            // case becomes null. More than one row raises a different exception, which propagates.
            result = (Map) getStagProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PRILOHA_SOUBOR, params,
                prilohaMapper);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    private RowMapper absolPredmetyPredchStudMapper = new RowMapper() {
                                                        public Object mapRow(ResultSet rs, int rowNum)
                                                                throws SQLException
                                                        {
                                                            // Uses loadFromResultSet2, so the columns of
                                                            // SQL_SELECT_ABSOL_PREDMETY_PREDCH_STUDII_STUDENTA
                                                            // must fit that loader rather than
                                                            // loadFromResultSet.
                                                            return new AbsolPredmetDomaci().loadFromResultSet2(rs);
                                                        }
                                                    };

    @Override
    public List<AbsolPredmetDomaci> selectAbsolvovanePredmetyPredchStudiiStudenta(String osCislo, String lang)
    {
        List result = null;

        Map params = new HashMap(2);
        params.put("p_os_cislo", osCislo);
        params.put("p_lang", lang);

        // This runs on the plain named template, not the stag proxy one, so no proxy user is
        // involved. The map keys p_os_cislo and p_lang must match the query placeholders.
        result = getNamedParameterJdbcTemplate().query(SQL_SELECT_ABSOL_PREDMETY_PREDCH_STUDII_STUDENTA, params,
            absolPredmetyPredchStudMapper);

        return result;
    }

    private RowMapper predmetyStudPlanuMapper           = new RowMapper() {
                                                            public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                                                            {
                                                                // Shared by the study-plan query and the off-plan
                                                                // query, so both SQL texts must return the columns
                                                                // PredmetStudPlanu.loadFromResultSet reads.
                                                                return new PredmetStudPlanu().loadFromResultSet(rs);
                                                            }
                                                        };

    @Override
    public List<PredmetStudPlanu> selectPredmetyStudijnihoPlanuStudenta(String osCislo, String lang)
    {
        List result = null;

        Map params = new HashMap(2);
        params.put("p_os_cislo", osCislo);
        params.put("p_lang", lang);

        result = getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_ST_PLANU_STUDENTA, params, predmetyStudPlanuMapper);

        return result;
    }

    @Override
    public List<PredmetStudPlanu> selectPredmetyMimoStudPlanStudenta(String pracZkr, String zkrPredm, String osCislo, String lang)
    {
        List result = null;

        Map params = new HashMap(4);
        params.put("p_os_cislo", osCislo);
        params.put("p_lang", lang);
        // The department and course codes are both passed through HelperFunctions.fnCsToUpperAsc
        // before binding, while the student number and language are bound unchanged.
        params.put("p_prac_zkr", HelperFunctions.fnCsToUpperAsc(pracZkr));
        params.put("p_zkr_predm", HelperFunctions.fnCsToUpperAsc(zkrPredm));

        result = getNamedParameterJdbcTemplate()
                .query(SQL_SELECT_PRED_MIMO_ST_PLAN_STUDENTA, params, predmetyStudPlanuMapper);

        return result;
    }

    private RowMapper navrhKUznaniMapper = new RowMapper() {
                                             public Object mapRow(ResultSet rs, int rowNum) throws SQLException
                                             {
                                                 return new NavrhKUznani().loadFromResultSet(rs);
                                             }
                                         };

    @Override
    public List<NavrhKUznani> selectSparovanePredmetyKUznani(String stzaidno, String ucitidno, String role, String lang)
    {

        List result = null;

        // The only conditional block is kept only when role is exactly "VY". A null role gives
        // false, because equals is called on the literal.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SPAROVANE_PREDMETY_K_UZNANI, ("VY"
            .equals(role)));

        Map params = new HashMap(3);
        params.put("p_stzaidno", stzaidno);
        // ucitidno is bound even when the VY block is removed; the named template ignores map
        // entries that have no placeholder.
        params.put("ucitidno", ucitidno);
        params.put("p_lang", lang);

        result = getNamedParameterJdbcTemplate().query(sql, params, navrhKUznaniMapper);

        return result;
    }

    @Override
    public int insertPredmetKUznani(NavrhKUznani nku, String stagUser, String role)
    {
        // proto aby bylo mozne pouzit SQLConditionalQueryUtils.parseConditionalQuery viz.
        // mth. sql cast, je treba pocitat s nasledujicim poradim parametru
        // predmet_cizi, predmet_domaci
        String actualSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_PREDMET_K_UZNANI,
            (nku.getAbsolvovanyPredmetCizi() != null), (nku.getAbsolvovanyPredmetDomaci() != null));

        // The role abbreviation is turned into a role name by ProxyConstants.zkratkaNaNazevRole,
        // and the statement runs as stagUser in that role. The return value is the affected row
        // count.
        return this.getProxyNamedParameterJdbcTemplate().update(actualSql,
            new BeanPropertySqlParameterSource(nku),
            stagUser,
            ProxyConstants.zkratkaNaNazevRole(role));
    }

    @Override
    public int updateRozhodnutiOUznaniPredmetu(NavrhKUznani nku, String stagUser, String role)
    {
        // Same proxy call as the insert, but with fixed SQL and no conditional blocks, so every
        // placeholder in SQL_UPDATE_ROZHODNUTI_O_UZNANI_PREDMETU must match a NavrhKUznani getter.
        return this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ROZHODNUTI_O_UZNANI_PREDMETU,
            new BeanPropertySqlParameterSource(nku),
            stagUser,
            ProxyConstants.zkratkaNaNazevRole(role));
    }

    @Override
    public int updateVyjadreniKUznaniPredmetu(NavrhKUznani nku, String stagUser, String role)
    {
        // Same pattern with SQL_UPDATE_VYJADRENI_K_UZNANI_PREDMETU; the two updates differ only in
        // their SQL text.
        return this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_VYJADRENI_K_UZNANI_PREDMETU,
            new BeanPropertySqlParameterSource(nku),
            stagUser,
            ProxyConstants.zkratkaNaNazevRole(role));
    }

    @Override
    public void deletePredmetKUznani(NavrhKUznani nku, String stagUser, String role)
    {
        // The affected row count is dropped, so a delete that matched no row raises nothing.
        this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_PREDMET_K_UZNANI,
            new BeanPropertySqlParameterSource(nku),
            stagUser,
            ProxyConstants.zkratkaNaNazevRole(role));
    }

    @Override
    public int updateCiziPredmet(NavrhKUznani nku, String stagUser, String role)
    {
        // Updates through SQL_UPDATE_CIZI_PREDMET, with its parameters again taken from
        // NavrhKUznani properties.
        return this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_CIZI_PREDMET,
            new BeanPropertySqlParameterSource(nku),
            stagUser,
            ProxyConstants.zkratkaNaNazevRole(role));
    }

    @SuppressWarnings( "unchecked" )
    private static class PrilohaMapper implements RowMapper
    {
        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            // The map holds exactly two keys, priloha with the Blob and priloha_nazev with the
            // file name; callers of selectPrilohaSoubor read these names.
            Map map = new HashMap(2);
            map.put("priloha", rs.getBlob("priloha"));
            map.put("priloha_nazev", rs.getString("priloha_nazev"));
            return map;
        }
    }

}
