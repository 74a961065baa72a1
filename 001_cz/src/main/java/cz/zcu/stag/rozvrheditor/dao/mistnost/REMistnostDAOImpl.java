/*
 * Runs the building and room queries through Spring JDBC templates and turns rows into beans with
 * row mappers. The mappers draw on code-list and room caches held by injected managers. A search
 * prefers rooms the room manager already caches and maps a fresh room only for misses, which is
 * why it first has both managers fill their caches. Request lookups for one action and for a whole
 * schedule share one private query bound to the selected year and semester. The mappers read the
 * managers when each row is mapped, so every setter must have run before any query.
 */
package cz.zcu.stag.rozvrheditor.dao.mistnost;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PozadovanaMistnostRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Budova;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace DAO vrstvy pro budovy a mistnosti
 * 
 *
 */
public class REMistnostDAOImpl extends NamedParameterJdbcDaoSupport implements REMistnostDAO {

    private static final Logger logger = Logger.getLogger(REMistnostDAOImpl.class);
    /**
     * Read once when the class loads, so a log level changed later does not switch the debug
     * message in cachedMistnostMapper on or off.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();
    
    /**
     * SQL text for each query, held in public non-final statics; each must be assigned before the
     * method that uses it runs.
     */
    public static String SQL_SELECT_VSECHNY_BUDOVY;
    public static String SQL_SELECT_VSECHNY_MISTNOSTI;
    public static String SQL_SEARCH_FOR_MISTNOST;
    public static String SQL_SELECT_VSECHNY_CASY_PRESUNU;
    public static String SQL_SELECT_POZ_MIST_ROZVRHU;
    public static String SQL_SELECT_POZ_MIST_PREDMETU;
    public static String SQL_INSERT_POZADOVANA_MISTNOST;
    public static String SQL_UPDATE_POZADOVANA_MISTNOST;
    public static String SQL_DELETE_POZADOVANA_MISTNOST;

    // vnitrni vazby
    private REMistnostManager reMistnostManager;
    private RECiselnikManager reCiselnikManager;
    private REPredmetManager rePredmetManager;
    /**
     * Supplies the selected year and semester and goes with each bean into
     * CommonsSearchPropertySource to bind named parameters.
     */
    private CommonProgramSettings commonProgramSettings;


    
    public List<Budova> selectVsechnyBudovy() {
        // Buildings are mapped against the current code lists, so reCiselnikManager must already
        // hold them.
        return getJdbcTemplate().query(SQL_SELECT_VSECHNY_BUDOVY, budovaMapper);
    }

    public List<Mistnost> selectVsechnyMistnosti() {
        return getJdbcTemplate().query(SQL_SELECT_VSECHNY_MISTNOSTI, mistnostMapper);
    }

    public List<Map<String, Object>> selectVsechnyCasyPresunu() {
        
        return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_CASY_PRESUNU);
    }

    public List<Mistnost> searchForMistnost(MistnostSearchBean searchBean) {

        // Both caches must be filled first: cachedMistnostMapper looks rooms up in
        // reMistnostManager, and its fallback reads buildings and code lists.
        reMistnostManager.ensureCacheFilled();
        reCiselnikManager.ensureCacheFilled();
        
        // The flag from searchBean.isJenPlatne() is the only condition passed when building the
        // final SQL from the template.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_MISTNOST, new boolean[]{
                searchBean.isJenPlatne() });

        // vyhledam nactene a v pripade ze to bude nutne, tak nactu nove z db
        return this.getNamedParameterJdbcTemplate().query(sql, 
                new CommonsSearchPropertySource(searchBean, commonProgramSettings),
                cachedMistnostMapper);
    }

    public List<PozadovanaMistnostRozvrhuItem> selectPozadovaneMistnosti(Long roakIdno) {
        // Wrapping the id in a one-element list lets the single-action case reuse the schedule
        // query.
        List<Long> idnos = new ArrayList<Long>(1);
        idnos.add(roakIdno);
        return selectPozadovaneMistnostiRoakIdnos(idnos);
    }

    public List<REPozadovanaMistnost> selectPozadovaneMistnostiPredmetu(PredmetVarianta predmet) {        
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_POZ_MIST_PREDMETU,
                new CommonsSearchPropertySource(predmet, commonProgramSettings),
                pozadMistMapper);
    }

    public List<PozadovanaMistnostRozvrhuItem> selectPozadovaneMistnostiRozvrhu(Rozvrh rozvrh) {
        // With no actions there are no ids to expand into the roakIdno parameter, so an empty list
        // is returned without touching the database.
        if (rozvrh == null || rozvrh.getRoakce() == null || rozvrh.getRoakce().size() == 0) {
            return new ArrayList<PozadovanaMistnostRozvrhuItem>(0);
        }
        List<Long> idna = new ArrayList<Long>(rozvrh.getRoakce().size());
        for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
            idna.add(akce.getRoakIdno());
        }
        return selectPozadovaneMistnostiRoakIdnos(idna);
    }

    private List<PozadovanaMistnostRozvrhuItem> selectPozadovaneMistnostiRoakIdnos(List<Long> idna) {
        // NamedParameterJdbcTemplate expands the roakIdno list into one placeholder per element;
        // for example, ids [5, 7] become two placeholders. The year and semester come from the
        // current settings at call time.
        Map<String, Object> m = new HashMap<String, Object>(4);
        m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
        m.put("semestr", commonProgramSettings.getVybranySemestr());
        m.put("roakIdno", idna);
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_POZ_MIST_ROZVRHU, m, pozadMistRozvrhuMapper);
    }

    public final RowMapper budovaMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            Budova budova = new Budova();
            budova.loadFromResultSet(resultSet, reCiselnikManager.getCiselniky());
            return budova;
        }
    };

    public final RowMapper pozadMistMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            REPozadovanaMistnost item = new REPozadovanaMistnost();
            item.loadFromResultSet(resultSet, rePredmetManager);
            return item;
        }
    };
    
    public final RowMapper pozadMistRozvrhuMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            REPozadovanaMistnost item = new REPozadovanaMistnost();
            item.loadFromResultSet(resultSet, rePredmetManager);
            // The schedule query must also return an identifikator column, which is paired with
            // the loaded request.
            return new PozadovanaMistnostRozvrhuItem(item, resultSet.getString("identifikator"));
        }
    };
    
    /**
     * Mapovac mistnosti, pouziva ciselniky
     */
    private final RowMapper mistnostMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            Mistnost mistnost = new Mistnost();
            // The building comes from the room manager through the abbreviation in zkr_budovy, not
            // from the row's own columns.
            Budova budova = reMistnostManager.getBudova(resultSet.getString("zkr_budovy"));
            mistnost.loadFromResultSet(resultSet, budova, reCiselnikManager.getCiselniky());
            return mistnost;
        }
    };
    

    /**
     * Mapovac mistnosti, nejprve zkusi mistnost najit v cache a pote, pokud neni, tak ji z db vezme a pouzije normalni maper
     */
    public final RowMapper cachedMistnostMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            // Cached rooms are keyed by building abbreviation plus room number, so the search
            // query must return both zkr_budovy and cislo_mist.
            Mistnost mistnost = reMistnostManager.getMistnost(resultSet.getString("zkr_budovy"),
                    resultSet.getString("cislo_mist"));

            if (mistnost == null) {
                // mistnost nebyla nalezena v cache
                mistnost = (Mistnost) mistnostMapper.mapRow(resultSet, i);
                if (isDebugEnabled) {
                    logger.debug("Mistnost neni nacachovana! " + mistnost);
                }
            }

            return mistnost;
        }
    };
    
    /**
     * The managers are used only inside the mappers and searches, so one left unset is noticed
     * only when a query runs.
     */
    public void setReMistnostManager(REMistnostManager reMistnostManager) {
        this.reMistnostManager = reMistnostManager;
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setRePredmetManager(REPredmetManager rePredmetManager) {
        this.rePredmetManager = rePredmetManager;
    }

    public int insertPozadovanaMistnost(REPozadovanaMistnost pozadovanaMistnost) {
        // The new key is taken by the insert itself; the manager reloads the requests afterwards.
        return getNamedParameterJdbcTemplate().update(SQL_INSERT_POZADOVANA_MISTNOST,
                new CommonsSearchPropertySource(pozadovanaMistnost, commonProgramSettings));
    }

    public int updatePozadovanaMistnost(REPozadovanaMistnost pozadovanaMistnost) {
        // Bound by property names like the insert; returns the count of updated rows.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_POZADOVANA_MISTNOST,
                new CommonsSearchPropertySource(pozadovanaMistnost, commonProgramSettings));
    }

    public int deletePozadovanaMistnost(REPozadovanaMistnost pozadovanaMistnost) {
        // Only dmraIdno identifies the row.
        return getJdbcTemplate().update(SQL_DELETE_POZADOVANA_MISTNOST, new Object[]{pozadovanaMistnost.getDmraIdno()});
    }
}
