/*
 * Reads teachers and their requested times with Spring's positional JdbcTemplate and
 * NamedParameterJdbcTemplate, and writes those requested times. Search and subject-teacher results
 * pass through cachedUcitelMapper, which reuses teachers held by REUcitelManager. The plain mapper
 * always builds a new Ucitel, and both depend on the code lists from RECiselnikManager.
 * Requested-time rows are built by casyMapper, which casyRozvrhuMapper reuses for rows that carry
 * a time. The managers and settings are injected through setters before use.
 */
package cz.zcu.stag.rozvrheditor.dao.ucitel;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PozadovanyCasRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.UcitelSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneCasyUcitele;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelPredmetu;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REUcitelDAOImpl extends NamedParameterJdbcDaoSupport implements REUcitelDAO {

    private final static Logger logger = Logger
            .getLogger(REUcitelDAOImpl.class);

    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * SQL text lives in public static fields. Some default to empty and some to null, and all must
     * be assigned from outside before the queries that use them.
     */
    public static String SQL_SELECT_VSICHNI_UCITELE = "";
    public static String SQL_SEARCH_FOR_UCITEL = "";
    public static String SQL_SELECT_UCITEL = "";
    public static String SQL_SELECT_POZADOVANE_CASY_UCITELE = "";
    public static String SQL_SELECT_POZADOVANE_CASY_UCITELU = "";
    public static String SQL_SELECT_POZCASY_UCITELU_ROZVRHU;
    public static String SQL_SELECT_UCITELE_PREDMETU;

    public static String SQL_INSERT_POZADOVANY_CAS;
    public static String SQL_UPDATE_POZADOVANY_CAS;
    public static String SQL_DELETE_POZADOVANY_CAS;


    private RECiselnikManager reCiselnikManager;
    private CommonProgramSettings commonProgramSettings;
    private REUcitelManager reUcitelManager;

    @Override
    public List<Ucitel> selectVsichniUcitele() {
        return getJdbcTemplate().query(SQL_SELECT_VSICHNI_UCITELE, mapper);
    }

    @Override
    public List<Ucitel> searchForUcitel(UcitelSearchBean searchBean) {
        // The code lists must be loaded first, because building a new Ucitel reads
        // reCiselnikManager.getCiselniky().
        reCiselnikManager.ensureCacheFilled();
        // URCENI PODLE PREDMETU
        boolean dlePredmetu;
        // One flag covers both subject abbreviation fields: it is true if either of them is
        // filled.
        if (!StringUtils.isEmptySearch(searchBean.getPredmetPracZkr()) || !StringUtils.isEmptySearch(searchBean.getPredmetZkrPredm())) {
            dlePredmetu = true;
        } else {
            dlePredmetu = false;
        }

        // There are four positional flags. For a search by first name only, the array is {false,
        // false, true, false}.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_UCITEL, new boolean[]{
                // ###########################################################
                // obecné hledání
                // ###########################################################
                // PODLE PŘEDMĚTU
                dlePredmetu,
                // PODLE OSOBY
                !StringUtils.isEmptySearch(searchBean.getPrijmeni()),
                !StringUtils.isEmptySearch(searchBean.getJmeno()),
                !StringUtils.isEmptySearch(searchBean.getPracZkr())
        });
        return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedUcitelMapper);
    }

    @Override
    public Ucitel selectUcitel(Long ucitIdno) {
        // A null id or 0 counts as no teacher and returns null without a query.
        if (ucitIdno == null || ucitIdno == 0) {
            return null;
        }
        if (isDebugEnabled) logger.debug("Select na jednoho ucitele: " + ucitIdno);
        try {
            // This uses the uncached mapper, so the result is a fresh object that is not put into
            // the teacher cache.
            return (Ucitel) getJdbcTemplate().queryForObject(SQL_SELECT_UCITEL, new Object[]{ucitIdno}, mapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public REPozadovaneCasyUcitele selectPozadovaneCasyUcitele(Ucitel ucitel) {
        if (ucitel == null)
            return null;
        // This local variable hides the injected field, so the year comes from the singleton
        // instance.
        final CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        // The teacher is paired with all of their requested-time rows for the selected year.
        return new REPozadovaneCasyUcitele(
                ucitel,
                getJdbcTemplate().query(
                        SQL_SELECT_POZADOVANE_CASY_UCITELE,
                        new Object[]{commonProgramSettings.getVybranyRok(), ucitel.getUcitIdno()},
                        casyMapper
                )
        );
    }

    @Override
    public List<PozadovanyCasRozvrhuItem> selectPozadovaneCasyUcitelu(List<Ucitel> ucitele) {
        // A null or empty list returns an empty list without touching the database.
        if (ucitele == null || ucitele.size() == 0)
            return new ArrayList<PozadovanyCasRozvrhuItem>(0);
        final CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        List<Long> idna = new ArrayList<Long>(ucitele.size());
        for (Ucitel ucitel : ucitele) {
            idna.add(ucitel.getUcitIdno());
        }
        // The map keys rokPlatnosti and ucidIdna must match the parameter names in the SQL.
        // NamedParameterJdbcTemplate expands the id list into one placeholder per element.
        HashMap m = new HashMap(4);
        m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
        m.put("ucidIdna", idna);

        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_POZADOVANE_CASY_UCITELU,
                m,
                casyRozvrhuMapper
        );
    }

    /**
     * Delegates the column reading to REPozadovanyCas, passing the teacher manager along.
     */
    final public RowMapper casyMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            REPozadovanyCas item = new REPozadovanyCas();
            item.loadFromResultSet(resultSet, reUcitelManager);
            return item;
        }
    };

    final public RowMapper casyRozvrhuMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            PozadovanyCasRozvrhuItem item = new PozadovanyCasRozvrhuItem();
            // Each row produces an item for the teacher in puvodni_ucitidno, whether or not that
            // row carries a requested time.
            item.setUcitIdno(resultSet.getLong("puvodni_ucitidno"));
            // A null ucpcIdno leaves the item without a requested time instead of building an
            // empty one.
            if (resultSet.getObject("ucpcIdno") != null) {
                item.setRePozadovanyCas((REPozadovanyCas) casyMapper.mapRow(resultSet, i));
            }
            return item;
        }
    };

    @Override
    public List<UcitelPredmetu> selectUcitelePredmetu(PredmetVarianta predmetVarianta) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_UCITELE_PREDMETU, new CommonsSearchPropertySource(predmetVarianta, commonProgramSettings), ucitelePredmetuMapper);
    }

    final public RowMapper mapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            Ucitel ucitel = new Ucitel();
            ucitel.loadFromResultSet(resultSet, reCiselnikManager.getCiselniky());
            return ucitel;
        }
    };

    final public RowMapper cachedUcitelMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            // Cached by the ucitidno column; a SQL NULL reads as 0.
            Ucitel ucitel = reUcitelManager.getUcitelJenZCache(resultSet.getLong("ucitidno"));
            if (ucitel == null) {
                ucitel = (Ucitel) mapper.mapRow(resultSet, i);
                // Only newly built teachers are stored, so a cached teacher keeps its earlier
                // state and ignores the values in the current row.
                reUcitelManager.ulozUciteleDoCache(ucitel);
            }
            return ucitel;
        }
    };

    final public RowMapper ucitelePredmetuMapper = new RowMapper() {
        @Override
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            Ucitel u = (Ucitel) cachedUcitelMapper.mapRow(resultSet, i);
            // Each role flag is true only when its column is exactly "A". For example, garant "A"
            // gives true, while "N" or NULL gives false.
            return u == null ? null : new UcitelPredmetu(u,
                    "A".equals(resultSet.getString("garant")),
                    "A".equals(resultSet.getString("prednasejici")),
                    "A".equals(resultSet.getString("cvicici")),
                    "A".equals(resultSet.getString("seminarici")));
        }
    };

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setReUcitelManager(REUcitelManager reUcitelManager) {
        this.reUcitelManager = reUcitelManager;
    }

    @Override
    public int insertPozadovanyCas(REPozadovanyCas pozadovanyCas) {
        // The next value of SEQ_UCPC is fetched and set on the object before the insert. This lets
        // the named parameters include the new id and lets the caller read it afterwards.
        pozadovanyCas.setUcpcIdno(new Long(getJdbcTemplate().queryForObject("SELECT SEQ_UCPC.NEXTVAL FROM DUAL", Long.class)));
        // Returns the number of rows the insert affected.
        return getNamedParameterJdbcTemplate().update(SQL_INSERT_POZADOVANY_CAS, new CommonsSearchPropertySource(pozadovanyCas, commonProgramSettings));
    }

    @Override
    public int updatePozadovanyCas(REPozadovanyCas pozadovanyCas) {
        // A result of 0 means no stored row matched the object's key.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_POZADOVANY_CAS, new CommonsSearchPropertySource(pozadovanyCas, commonProgramSettings));
    }

    @Override
    public int deletePozadovanyCas(REPozadovanyCas pozadovanyCas) {
        // Only ucpcIdno identifies the row, so it must be set on the object before the call.
        return getJdbcTemplate().update(SQL_DELETE_POZADOVANY_CAS, new Object[]{pozadovanyCas.getUcpcIdno()});
    }
}
