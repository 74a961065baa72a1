/*
 * Reads a student's charges and payables from the database through Spring JDBC templates, maps
 * each row into a bean, and rewrites the student's stored payment-method settings. The SQL texts
 * sit in public static fields that must be assigned before any method runs, because this class
 * never sets them. Both student selects bind parameters the same way, and both mappers share one
 * column mapping in GenericMapper. Writes go through the proxy template with the student number
 * and the payments role, as a delete followed by an optional insert.
 */
package cz.zcu.stag.platbystudenta;

import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class PlatbyStudentaDAOImpl extends ProxyJdbcDaoSupport implements
        PlatbyStudentaDAO {

    private static final Logger logger = Logger.getLogger(PlatbyStudentaDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These fields are static and non-final, so one assignment serves every instance. The payables
     * query contains conditional sections that parseConditionalQuery selects.
     */
    public static String SQL_SELECT_ZAVAZKY_STUDENTA;
    public static String SQL_SELECT_POHLEDAVKY_STUDENTA;
    public static String SQL_SELECT_FORMY_UHRADY;
    public static String SQL_DELETE_FORMA_UHRADY;
    public static String SQL_INSERT_FORMA_UHRADY;
    public static String SQL_DELETE_FORMY_UHRADY_PRO_TYP;
    public static String SQL_INSERT_FORMY_UHRADY_PRO_TYP;
    
    /**
     * The mappers hold no state, so one shared instance of each serves all queries.
     */
    private static PohledavkaMapper pohledavkaMapper = new PohledavkaMapper();
    private static ZavazekMapper zavazekMapper = new ZavazekMapper();

    public List<ZavazekStudenta> selectZavazkyStudenta(String osCislo,
            String lang) {
    	
    	// Logs "ano" when no data source is set and "ne" otherwise.
    	logger.debug((getDataSource() == null ? "ano" : "ne"));
    	
        // The two boolean flags pick which conditional parts of the shared query are kept: the
        // student lookup passes true,false and the applicant lookup passes false,true.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_ZAVAZKY_STUDENTA, true, false);

        return internalSelect(osCislo, lang, sql, zavazekMapper);
    }

    public List<ZavazekStudenta> selectZavazkyUchazece(long osobIdno,
            String lang) {
    	
    	logger.debug((getDataSource() == null ? "ano" : "ne"));
    	
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_SELECT_ZAVAZKY_STUDENTA, false, true);

        // The applicant form binds the language and then the person id twice, so that form of the
        // query must have exactly three placeholders in this order.
        return getJdbcTemplate().query(sql,
                new Object[] { lang, osobIdno, osobIdno }, zavazekMapper);
    }

    public List<PohledavkaStudenta> selectPohledavkyStudenta(String osCislo,
            String lang) {

        return internalSelect(osCislo, lang, SQL_SELECT_POHLEDAVKY_STUDENTA,
                pohledavkaMapper);
    }

    /**
     * Returns raw column maps, one per row, instead of beans.
     */
    public List selectNastaveniForemUhrady(String os_cislo) {
        return getJdbcTemplate().queryForList(
                SQL_SELECT_FORMY_UHRADY,
                new Object[] { os_cislo });
    }

    public void nastavFormuUhrady(String os_cislo,
                                  String druhPredpisu,
                                  String formaUhrady) {

        // The existing setting for this student and charge kind is deleted first, so a null
        // formaUhrady clears the setting instead of storing null.
        getProxyJdbcTemplate().update(
                SQL_DELETE_FORMA_UHRADY,
                new Object[] { os_cislo, druhPredpisu},
                os_cislo,
                ProxyConstants.ROLE_PLATBY);

        if(formaUhrady != null) {
            getProxyJdbcTemplate().update(
                    SQL_INSERT_FORMA_UHRADY,
                    new Object[] { os_cislo, druhPredpisu, formaUhrady} ,
                    os_cislo,
                    ProxyConstants.ROLE_PLATBY);
        }
    }

    public void nastavFormuUhradyProCelyTyp(String os_cislo,
                                            String typDokladu,
                                            String formaUhrady) {

        getProxyJdbcTemplate().update(
                SQL_DELETE_FORMY_UHRADY_PRO_TYP,
                new Object[] { os_cislo, typDokladu},
                os_cislo,
                ProxyConstants.ROLE_PLATBY);

        if(formaUhrady != null) {
            // The insert binds the payment method before the document type, the reverse of the
            // delete, so the SQL placeholders must follow this order.
            getProxyJdbcTemplate().update(
                    SQL_INSERT_FORMY_UHRADY_PRO_TYP,
                    new Object[] { os_cislo, formaUhrady, typDokladu} ,
                    os_cislo,
                    ProxyConstants.ROLE_PLATBY);
        }
    }

    /**
     * Typová metoda načítače
     */
    private List internalSelect(String osCislo, String lang, String sql,
            RowMapper mapper) {
        // Parameters go language first and student number second, which is the placeholder order
        // both student queries expect.
        return getJdbcTemplate().query(sql, new Object[] { lang, osCislo },
                mapper);
    }

    private static abstract class GenericMapper implements RowMapper {

        /**
         * Fills the fields common to both bean kinds. Every listed column must exist in the result
         * set, or the getter throws SQLException. A NULL numeric column comes back as 0, and a
         * NULL date comes back as null.
         */
        static void mapIt(ResultSet resultSet, PlatbaStudentaGeneric pl,
                int i) throws SQLException {

            pl.setCastka(resultSet.getDouble("castka"));
            pl.setCastka_vyrovnano(resultSet.getDouble("castka_vyrovnano"));
            pl.setDatum(resultSet.getDate("datum"));
            pl.setNa_ucet(resultSet.getString("na_ucet"));
            pl.setNazev(resultSet.getString("nazev"));
            pl.setSpec_symbol(resultSet.getString("spec_symbol"));
            pl.setVar_symbol(resultSet.getString("var_symbol"));
            pl.setStav(resultSet.getInt("stav"));
            pl.setPoznamka(resultSet.getString("poznamka"));
            pl.setPlatbaIdno(resultSet.getLong("platba_idno"));
            pl.setPredpisIdno(resultSet.getLong("predpis_idno"));
            pl.setPracZkr(resultSet.getString("prac_zkr"));
            pl.setUcetMena(resultSet.getString("ucet_mena"));
            pl.setPzpNazev(resultSet.getString("pzp_nazev"));
            pl.setPzpStredisko(resultSet.getString("pzp_stredisko"));
            pl.setPzpZakazka(resultSet.getString("pzp_zakazka"));
            pl.setPzpCinnost(resultSet.getString("pzp_cinnost"));
            // The manager reads this kind to decide which payables count as study debt.
            pl.setDruhPredpisu(resultSet.getString("DRUH_PREDPISU"));
        }
    }

    private static class PohledavkaMapper extends GenericMapper {

        private PohledavkaMapper() {
        }

        public Object mapRow(ResultSet resultSet, int i) throws SQLException {

            PohledavkaStudenta bean = new PohledavkaStudenta();

            mapIt(resultSet, bean, i);

            // Only charges carry the source account and payment method on top of the common
            // columns.
            bean.setZ_uctu(resultSet.getString("z_uctu"));
            bean.setForma_uhrady(resultSet.getString("forma_uhrady"));
            
            return bean;
        }
    }

    private static class ZavazekMapper extends GenericMapper {

        private ZavazekMapper() {}

        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            ZavazekStudenta bean = new ZavazekStudenta();

            mapIt(resultSet, bean, i);

            return bean;
        }
    }
}
