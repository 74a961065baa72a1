/*
 * Implements UcitelePredmetu2DAO with Spring named-parameter JDBC. Each method takes SQL text from
 * one of the public static template fields. The list query, insert and update first pass that text
 * through SQLConditionalQueryUtils.parseConditionalQuery with a positional boolean array built
 * from the input bean. Beans are bound through BeanPropertySqlParameterSource, so named parameters
 * resolve to the bean's getters. Reads use getNamedParameterJdbcTemplate and writes use
 * getProxyNamedParameterJdbcTemplate; the writes and the single-row read catch
 * DataAccessException.
 */
package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class UcitelePredmetu2DAOImpl extends ProxyNamedParameterJdbcDaoSupport implements UcitelePredmetu2DAO {

    /**
     * These are non-final static fields with no initializer, so they are null until something
     * assigns them. Each method reads the current value at call time, so they have to be set
     * before the first call.
     */
    public static String SQL_SELECT_UCITELE_PREDMETU;
    public static String SQL_SELECT_KONKRETNI_UCITEL_PREDMETU;
    public static String SQL_INSERT_UCITELE_PREDMETU;
    public static String SQL_UPDATE_UCITELE_PREDMETU;
    public static String SQL_UPDATE_SCHVALUJE_ZADOST;
    public static String SQL_DELETE_UCITELE_PREDMETU;


    public List<UcitelePredmetu2Data> selectUcitelePredmetu(UcitelePredmetu2SearchBean searchBean) {
        // Literal-first, case-sensitive matches, so a null or any other semestr sets neither flag.
        // "ZS" fills the fourth and fifth slots with {true, false}; "LS" fills them with {false,
        // true}.
        boolean vyukaZS = "ZS".equals(searchBean.getSemestr());
        boolean vyukaLS = "LS".equals(searchBean.getSemestr());
        String sql;

        // A non-zero ucitidno selects the first layout: slot one false, slot two true, and the
        // last slot false whatever ucitidnoZvolene holds.
        if (searchBean.getUcitidno() != 0L) {
            sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE_PREDMETU, new boolean[]{false, true, searchBean.isJenSpatne(), vyukaZS, vyukaLS, false});
        } else {
            // Reached only when ucitidno is 0. Example: ucitidnoZvolene 7, semestr "LS" and
            // jenSpatne false give {true, false, false, false, true, true}.
            boolean vyhledatUcitele = (searchBean.getUcitidnoZvolene() != 0L);
            sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE_PREDMETU, new boolean[]{true, false, searchBean.isJenSpatne(), vyukaZS, vyukaLS, vyhledatUcitele});
        }

        // The whole search bean is bound, so any of its properties named in the template resolves
        // through its getter. Rows are built by ucitelePredmetu2DataRowMapper.
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), ucitelePredmetu2DataRowMapper);
    }


    public UcitelData selectKonkretniUcitelPredmetu(UcitelData ucitelData) {
        try {
            // queryForObject needs exactly one row. Zero rows or several rows raise
            // DataAccessException subclasses, which are caught here together with any database
            // error, so null covers all three cases and nothing is logged.
            return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_KONKRETNI_UCITEL_PREDMETU, new BeanPropertySqlParameterSource(ucitelData), UCITEL_DATA_ROW_MAPPER);
        } catch (DataAccessException e) {
            return null;
        }
    }


    /**
     * An instance field set up at construction, so it exists before any method runs even though it
     * appears after selectUcitelePredmetu. It reads more columns than UCITEL_DATA_ROW_MAPPER,
     * including nazev, the parametr and RA columns, and the jednotek counts.
     */
    private RowMapper<UcitelePredmetu2Data> ucitelePredmetu2DataRowMapper = new RowMapper<UcitelePredmetu2Data>() {
        public UcitelePredmetu2Data mapRow(ResultSet rs, int rowNum) throws SQLException {
            UcitelePredmetu2Data predmetData = new UcitelePredmetu2Data();
            predmetData.setKatedra(rs.getString("prac_zkr"));
            predmetData.setPredmet(rs.getString("zkr_predm"));
            predmetData.setRokVarianty(rs.getString("rok_varianty"));
            predmetData.setParametrASU(rs.getString("parametr_ASU"));
            predmetData.setParametrSP(rs.getString("parametr_SP"));
            predmetData.setParametrSUPG(rs.getString("parametr_SUPG"));
            predmetData.setUcitel(rs.getString("ucitel"));
            predmetData.setUcitidno(rs.getInt("ucitidno"));
            predmetData.setGarant(rs.getString("garant"));
            predmetData.setPrednasejici(rs.getString("prednasejici"));
            predmetData.setCvicici(rs.getString("cvicici"));
            predmetData.setSeminarici(rs.getString("seminarici"));
            predmetData.setExaminator(rs.getString("examinator"));
            predmetData.setSchvalujiciZadost(rs.getString("schvalujici_zadost"));
            predmetData.setRAPrednaska(rs.getString("RAPrednaska"));
            predmetData.setRACviceni(rs.getString("RACviceni"));
            predmetData.setRASeminar(rs.getString("RASeminar"));
            // getInt gives 0 for SQL NULL, so these counts and the percentages below are never
            // null.
            predmetData.setJednotekPr(rs.getInt("jednotek_pr"));
            predmetData.setJednotekCv(rs.getInt("jednotek_cv"));
            predmetData.setJednotekSem(rs.getInt("jednotek_sem"));
            predmetData.setNazev(rs.getString("nazev"));

            predmetData.setPrednasejiciProcent(rs.getInt("prednasejici_procent"));
            predmetData.setCviciciProcent(rs.getInt("cvicici_procent"));
            predmetData.setSeminariciProcent(rs.getInt("seminarici_procent"));
            return predmetData;
        }
    };


    public int insertUcitelePredmetu(UcitelData ucitelData) {
        try {
            // Each percentage contributes one flag, true when it is non-null. For example,
            // prednasejiciProcent 50 with the other two null yields {true, false, false}. A bean
            // built by UCITEL_DATA_ROW_MAPPER always yields all true.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_UCITELE_PREDMETU,
                    new boolean[]{
                            ucitelData.getPrednasejiciProcent() != null,
                            ucitelData.getCviciciProcent() != null,
                            ucitelData.getSeminariciProcent() != null
                    }
            );


            return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(ucitelData));
        } catch (DataAccessException e) {
            // Logs the bean's toString and returns 0, so a result of 0 means either nothing was
            // inserted or a failure was logged.
            logger.error("Ucitele predmetu 2 - nastala chyba pri ukladani noveho vyucujiciho: " + ucitelData, e);
            return 0;
        }
    }


    public int updateUcitelePredmetu(UcitelData ucitelData) {
        // Eight flags in a fixed order, one per field, each true when that field is non-null. This
        // call sits outside the try, so an exception raised while building the SQL reaches the
        // caller unlogged.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_UCITELE_PREDMETU, new boolean[]{
                ucitelData.getPrednasejici() != null,
                ucitelData.getCvicici() != null,
                ucitelData.getSeminarici() != null,
                ucitelData.getExaminator() != null,
                ucitelData.getSchvalujiciZadost() != null,
                ucitelData.getPrednasejiciProcent() != null,
                ucitelData.getCviciciProcent() != null,
                ucitelData.getSeminariciProcent() != null
        });

        try {
            return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(ucitelData));
        } catch (DataAccessException e) {
            logger.error("Ucitele predmetu 2 - chyba pri uprave vyucujiciho u predmetu: " + ucitelData, e);
            return 0;
        }
    }


    public int deleteUcitelePredmetu(UcitelData ucitelData) {
        try {
            // No template parsing here: the fixed SQL is bound directly from the bean's
            // properties.
            return getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_UCITELE_PREDMETU, new BeanPropertySqlParameterSource(ucitelData));
        } catch (DataAccessException e) {
            logger.error("Ucitele predmetu 2 - chyba pri odstraneni vyucujiciho od predmetu: " + ucitelData, e);
            return 0;
        }
    }

    public int updateSchvalujeZadost(UcitelData ucitelData) {
        try {
            // Same pattern as delete: fixed SQL, the bean as parameters, and 0 after a logged
            // DataAccessException.
            return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SCHVALUJE_ZADOST, new BeanPropertySqlParameterSource(ucitelData));
        } catch (DataAccessException e) {
            logger.error("Ucitele predmetu 2 - chyba pri uprave schvalovatele zadosti: " + ucitelData, e);
            return 0;
        }
    }
}
