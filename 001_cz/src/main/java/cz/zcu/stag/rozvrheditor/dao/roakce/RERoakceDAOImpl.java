/*
 * Reads and writes RozvrhovaAkce rows and related data through Spring JDBC, using SQL texts held
 * in static fields with either positional or named parameters. Writes go through insert, update
 * and delete, which take their named parameters from getRoakceSourceMap, and through
 * stored-procedure wrappers built in init for grouping actions and for managing skupina
 * membership. Every select that returns actions maps rows with the shared mapper, which looks each
 * id up in the action manager's cache, so repeated queries return the same instances and refresh
 * only those without unsaved changes. selectRozvrh picks a query from the type of its search
 * criterion, then appends filter clauses, an optional owner clause and the ordering before running
 * it. The injected managers and settings must be set, and init called, before these methods are
 * used.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.exceptions.RERoakceUpdateException;
import cz.zcu.stag.rozvrheditor.logic.beans.ParametryNovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.PoctyObjektu;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.RozvrhPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhKrouzkuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhKrouzkuRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhPlanuRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhUciteluItem;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.RozvrhUciteluRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnuSearchable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItemSearchable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetyPlanuSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.util.Assert;

/**
 * Extends NamedParameterJdbcDaoSupport, so getJdbcTemplate serves the queries with positional '?'
 * parameters and getNamedParameterJdbcTemplate serves the ':name' ones, both over the same
 * injected data source.
 */
public class RERoakceDAOImpl extends NamedParameterJdbcDaoSupport implements RERoakceDAO {
    private static final Logger logger = Logger.getLogger(RERoakceDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Largest number of ids sent in one query by selectRozvrhoveAkce; longer id lists are split
     * into chunks of at most this size.
     */
    public static final int MAX_RA = 500;
    
    /**
     * These SQL texts are public, static and non-final, and nothing in this class assigns them.
     * Each must hold its statement before the method that uses it runs, or the string
     * concatenations below put the text 'null' where the statement should be.
     */
    public static String SQL_SELECT_POCTY_OBJEKTU;
    
    /**
     * Every select that returns actions is run as BEGIN + specific part + END, so the specific
     * texts are fragments that form a complete statement only between these two.
     */
    public static String SQL_SELECT_ROZVRH_BEGIN;
    public static String SQL_SELECT_ROZVRH_END;
    
    public static String SQL_INSERT_ROAKCE;
    public static String SQL_UPDATE_ROAKCE;
    public static String SQL_DELETE_ROAKCE;
    public static String SQL_DELETE_ZAKAZANE_AKCE_ROAKCE;
    
    public static String SQL_SELECT_ROAKCE;
    public static String SQL_SELECT_POSLEDNI_AKCE_OWNERA;
    public static String SQL_SELECT_ROAKCE_BY_GRUPIDNO;
    public static String SQL_SELECT_ROAKCE_BY_SKRAIDNO;
    public static String SQL_SELECT_ROAKCE_MORE;

    public static String SQL_SELECT_ROZVRH_MISTNOST;
    public static String SQL_SELECT_ROZVRH_UCITEL;
    public static String SQL_SELECT_ROZVRH_STUDENT;
    public static String SQL_SELECT_ROZVRH_KROUZEK;
    public static String SQL_SELECT_ROZVRH_PREDMET;
    public static String SQL_SELECT_ROZVRH_PLAN;
    public static String SQL_SELECT_ROZVRH_PLAN_STATUTY;
    public static String SQL_SELECT_ROZVRH_ROCNIK;

    public static String SQL_SELECT_ROZVRH_DEN_MISTNOSTI;
    public static String SQL_SELECT_ROZVRH_DEN_KROUZKY;
    public static String SQL_SELECT_ROZVRH_DEN_UCITELE;
    public static String SQL_SELECT_ROZVRH_DEN_PREDMETY;
    public static String SQL_SELECT_ROZVRH_DEN_PLANY;
    
    public static String SQL_SELECT_ROZVRH_DATUM_MISTNOSTI;
    public static String SQL_SELECT_ROZVRH_DATUM_KROUZKY;
    public static String SQL_SELECT_ROZVRH_DATUM_UCITELE;
    public static String SQL_SELECT_ROZVRH_DATUM_PREDMETY;
    public static String SQL_SELECT_ROZVRH_DATUM_PLANY;
    
    public static String SQL_SELECT_ROZVRH_DNY_MISTNOSTI;
    public static String SQL_SELECT_ROZVRH_DNY_KROUZKY;
    public static String SQL_SELECT_ROZVRH_DNY_UCITELE;
    public static String SQL_SELECT_ROZVRH_DNY_PREDMETY;
    public static String SQL_SELECT_ROZVRH_DNY_PLANY;
    
    public static String SQL_SELECT_ROZVRH_DATUMY_MISTNOSTI;
    public static String SQL_SELECT_ROZVRH_DATUMY_KROUZKY;
    public static String SQL_SELECT_ROZVRH_DATUMY_UCITELE;
    public static String SQL_SELECT_ROZVRH_DATUMY_PREDMETY;
    public static String SQL_SELECT_ROZVRH_DATUMY_PLANY;
    
    public static String SQL_SELECT_ROZVRH_CUSTOM;
    
    public static String SQL_SELECT_DALSI_UCITELE;
    public static String SQL_SELECT_ROZVRHY_UCITELU;
    public static String SQL_SELECT_ROZVRHY_KROUZKU;
    public static String SQL_SELECT_ROZVRHY_PLANU_ROZVRHU;
    public static String SQL_SELECT_KROUZKY;
    
    public static String SQL_ODEBER_AKCI_Z_KROUZKU;
    public static String SQL_PRIDEJ_AKCI_DO_KROUZKU;
    public static String SQL_ODEBER_UCITELE_AKCE;
    public static String SQL_PRIDEJ_UCITELE_AKCE;
    
    public static String SQL_SELECT_ROAKCE_PRO_KONTROLU;

    public static String SQL_SELECT_SKUPINA_AKCI;
    public static String SQL_UPDATE_SKUPINA_AKCI;
    
    /**
     * All four are built from the data source in init and stay null until then, so the grouping
     * and skupina methods cannot run before init.
     */
    private GrupujStoredProcedure grupujStoredProcedure;
    private GrupujStoredProcedure odgrupujStoredProcedure;
    private SkraPridejStoredProcedure skraPridejStoredProcedure;
    private SkraOdeberStoredProcedure skraOdeberStoredProcedure;
    
    /**
     * These managers are handed to RozvrhovaAkce.loadFromResultSet by the row mapper. ensureCaches
     * fills four of them before rows are mapped.
     */
    private RECiselnikManager reCiselnikManager;
    private REUcitelManager reUcitelManager;
    private REPredmetManager rePredmetManager;
    private REMistnostManager reMistnostManager;
    private RECasovaRadaManager reCasovaRadaManager;
    
    private RERozvrhovaAkceManager reRozvrhovaAkceManager;

    private RERozvrharManager reRozvrharManager;
    private REKrouzekManager reKrouzekManager;
    private REPlanManager rePlanManager;

    /**
     * Supplies the selected year and semester, the plan collision settings and the user options
     * that several queries read.
     */
    private CommonProgramSettings commonProgramSettings;
    
    /**
     * Must run once after the data source is set. The two grouping procedures share one class and
     * differ only in the boolean flag, and grupujAkce uses that flag to choose between grouping
     * and ungrouping.
     */
    public void init() {
        grupujStoredProcedure = new GrupujStoredProcedure(getDataSource(), true);
        odgrupujStoredProcedure = new GrupujStoredProcedure(getDataSource(), false);
        skraPridejStoredProcedure = new SkraPridejStoredProcedure(getDataSource());
        skraOdeberStoredProcedure = new SkraOdeberStoredProcedure(getDataSource());
    }

    /**
     * Appends the comparison for a column the caller has already written into buf. A value
     * starting with '!' gives NOT LIKE; any other value, including null, gives LIKE. The parameter
     * is wrapped in nvl(upper(...), '%'), so a null parameter compares against '%', which matches
     * every non-null column value. This method only writes SQL, and the value is bound elsewhere
     * under the given name.
     */
    private void sNegaci(StringBuffer buf, String value, String nazevPromenne) {
        if (value != null && value.startsWith("!")) {
            buf.append(" not like nvl(upper(:").append(nazevPromenne).append("), '%')\n");    
        } else {
            buf.append(" like nvl(upper(:").append(nazevPromenne).append("), '%')\n");
        }
    }
    
    /**
     * Returns sql with one AND clause for each filled part of the filter; a null filter returns
     * sql unchanged. The same filter type serves both as a base criterion and as an extra filter.
     * isFilter therefore adds 'Filter' to every parameter name, and for kontakt, poznamka and
     * owner it uses 'Select' when false, so both parameter sets can sit in one query without name
     * clashes. Example: zkrPredm becomes :zkrPredmFilter when isFilter is true.
     */
    private String addFilterToRozvrhSelect(String sql, RozvrhovaAkceFilter filter, boolean isFilter) {
        StringBuffer buf = new StringBuffer(sql.length() + 256);
        
        String propertyPostfix = isFilter ? "Filter" : "";
        
        buf.append(sql);
        if (filter != null) {
            // Keeps actions whose department sits under a parent department matched
            // case-insensitively in cis_pracovist.
            if (!StringUtils.isEmptySearch(filter.getFakulta()))
                buf.append("\nand ra.prac_zkr in (select zkr from cis_pracovist where upper(nad_prac_zkr) like nvl(upper(:fakulta").append(propertyPostfix).append("), '%'))\n");

            // A subject is matched on both department and subject abbreviation, each uppercased
            // and compared with LIKE, so wildcards in the bound values work.
            if (filter.isPredmetFilled())
                buf.append("\nand upper(ra.prac_zkr) like nvl(upper(:pracZkr").append(propertyPostfix).append("), '%')\n  and upper(ra.zkr_predm) like nvl(upper(:zkrPredm").append(propertyPostfix).append("), '%')");
            if (filter.isMistnostFilled())
                buf.append("\nand upper(ra.ZKR_BUDOVY) like nvl(upper(:zkrBudovy").append(propertyPostfix).append("), '%')\n"
                         + "  and upper(ra.CISLO_MIST) like nvl(upper(:cisloMistnosti").append(propertyPostfix).append("), '%')");
            if (filter.isObsazeniFilled()) {
                // Without the percent flag the bound value is an absolute occupancy. With it, the
                // value is a percentage of ra.plan: minimum 50 with plan 30 gives OBSAZENI >= 15.
                // Rows with a null plan are excluded because the ratio cannot be computed.
                if (filter.getMinObsazenost() != null) {
                    if (!filter.isMinJsouToProcenta()) {
                        buf.append("\nand ra.OBSAZENI >= :minObsazenost").append(propertyPostfix).append("\n");    
                    } else {
                        buf.append("\nand ra.plan is not null and ra.OBSAZENI >= (:minObsazenost").append(propertyPostfix).append(" * ra.plan / 100)\n");
                    }
                }
                // The maximum works the same way: maximum 80 with plan 40 keeps rows whose
                // OBSAZENI is at most 32.
                if (filter.getMaxObsazenost() != null) {
                    if (!filter.isMaxJsouToProcenta()) {
                        buf.append("\nand ra.OBSAZENI <= :maxObsazenost").append(propertyPostfix).append("\n");    
                    } else {
                        buf.append("\nand ra.plan is not null and ra.OBSAZENI <= (:maxObsazenost").append(propertyPostfix).append(" * ra.plan / 100)\n");
                    }
                }
            }
            if (filter.isOtherFilled()) {
                // These four columns are compared without upper(), so unlike the subject and room
                // filters they are case-sensitive.
                if (!StringUtils.isEmptySearch(filter.getPlatnost()))
                    buf.append("\n  and ra.platnost like nvl(:platnost").append(propertyPostfix).append(", '%')");
                if (!StringUtils.isEmptySearch(filter.getTypAkce()))
                    buf.append("\n  and ra.typakce like nvl(:typAkce").append(propertyPostfix).append(", '%')");
                if (!StringUtils.isEmptySearch(filter.getTyden()))
                    buf.append("\n  and ra.tyden like nvl(:tyden").append(propertyPostfix).append(", '%')");
                if (!StringUtils.isEmptySearch(filter.getDen()))
                    buf.append("\n  and ra.den like nvl(:den").append(propertyPostfix).append(", '%')");
                // kontakt, poznamka and owner support negation through sNegaci. owner is compared
                // without upper(), so it is case-sensitive.
                if (!StringUtils.isEmptySearch(filter.getKontakt())) {
                    buf.append("  and upper(ra.kontakt)");
                    sNegaci(buf, filter.getKontakt(), "kontakt" + (isFilter ? "Filter" : "Select"));
                }
                if (!StringUtils.isEmptySearch(filter.getPoznamka())) {
                    buf.append("  and upper(ra.poznamka)");
                    sNegaci(buf, filter.getPoznamka(), "poznamka" + (isFilter ? "Filter" : "Select"));
                }
                if (!StringUtils.isEmptySearch(filter.getOwner())) {
                    buf.append("  and ra.owner");
                    sNegaci(buf, filter.getOwner(), "owner" + (isFilter ? "Filter" : "Select"));
                }
                    
                // The action id and the group id are exact matches and are added only when set.
                if (filter.getRoakIdno() != null)
                    buf.append("  and ra.roakidno = :roakIdno").append(propertyPostfix);
                
                if (filter.getGrupIdno() != null)
                    buf.append("  and ra.grupidno = :grupIdno").append(propertyPostfix);
            }

            // Unless single-week actions are requested, drops rows with week code 'J' whose week
            // range starts and ends in the same week. Rows with a null TYDEN_OD are kept.
            if (!filter.isJednorazoveAkce())
                buf.append("\n  AND NOT (RA.TYDEN = 'J' AND RA.TYDEN_OD IS NOT NULL AND RA.TYDEN_OD = RA.TYDEN_DO)");

            // Restricts the result to actions that have no day set.
            if (filter.isJenNenasazene())
                    buf.append("\n  AND RA.DEN IS NULL");

            // Keeps actions that reach outside the semester weeks of their own day. The loop
            // builds DECODE argument pairs that map each day code to that day's first semester
            // week, and a second set that maps it to the last week. Example: if a day's semester
            // runs from week 7 to week 20, an action on that day in weeks 5 to 12 is kept because
            // 5 < 7, while one in weeks 8 to 12 is dropped. A null day, or a day not in the list,
            // decodes to NULL, so both comparisons are unknown and the row is excluded.
            if (filter.isJenAkceMimoSemestr()) {
                ObdobiTydnuSemestru obdobiTydnuSemestru = commonProgramSettings.getObdobiTydnuSemestru();
                
                StringBuilder tydnyOdStr = new StringBuilder(128);
                StringBuilder tydnyDoStr = new StringBuilder(128);
                for (DenVTydnu denVTydnu :DenVTydnu.vsechnyDnyList) {
                    // Each pair ends with ', ' so the NULL appended after the loop becomes the
                    // DECODE default.
                    tydnyOdStr.append("'" + denVTydnu.getDen() + "', " + obdobiTydnuSemestru.getTydenOd(denVTydnu.getDen()) + ", ");
                    tydnyDoStr.append("'" + denVTydnu.getDen() + "', " + obdobiTydnuSemestru.getTydenDo(denVTydnu.getDen()) + ", ");
                }
            
                buf.append("\n  AND (RA.TYDEN_OD < DECODE(RA.DEN, ");
                buf.append(tydnyOdStr);
                buf.append(" NULL) ");
                buf.append(" OR RA.TYDEN_DO > DECODE(RA.DEN, ");
                buf.append(tydnyDoStr);
                buf.append(" NULL) )");
            }
        }
        
        return buf.toString();
    }
    
    /**
     * Spring's Assert throws IllegalArgumentException. A null action or subject therefore fails
     * before any SQL runs and outside the DataAccessException handling below.
     */
    private void checkMandatoryFields(RozvrhovaAkce akce) {
        Assert.notNull(akce, "Akce nesmi byt null!");
        Assert.notNull(akce.getPredmet(), "Predmet rozvrhove akce musi byt vyplnen!");
    }
    
    /**
     * Takes an id from roak_seq when the action has none, then inserts the row with named
     * parameters from getRoakceSourceMap.
     */
    public void insert(RozvrhovaAkce akce) throws REDatabaseException {
        checkMandatoryFields(akce);
        try {
            if (akce.getRoakIdno() == null)
                akce.setRoakIdno(getJdbcTemplate().queryForObject("select roak_seq.nextval from dual", Long.class));
            int affected = getNamedParameterJdbcTemplate().update(SQL_INSERT_ROAKCE, getRoakceSourceMap(akce));
            // Anything other than exactly one inserted row counts as failure. The id is cleared so
            // the object does not look stored and a later insert draws a new sequence value.
            if (affected != 1) {
                akce.setRoakIdno(null);
                throw new REDatabaseException("Rozvrhovou akce se nepodařilo uložit z neznámého důvodu (databázová vrstva vrátila '" + affected + " rows affected')");
            }
        } catch (DataAccessException e) {
            // The id is cleared here as well, even when the caller supplied it before the call.
            akce.setRoakIdno(null);
            throw REDatabaseException.convertToREException(e);
        }
    }
    
    public void update(RozvrhovaAkce akce) throws REDatabaseException {
        // Read-only actions are skipped without an error, and no SQL runs for them.
        if (akce.isReadOnly())
            return;
        
        checkMandatoryFields(akce);
        try {
            // The statement's conditional part is resolved by SQLConditionalQueryUtils with one
            // flag, which is true unless the action's time is read-only.
            String sql = 
                SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ROAKCE, new boolean[] {!akce.isReadOnlyCas()});
            int affected = getNamedParameterJdbcTemplate().update(sql, getRoakceSourceMap(akce));
            // Zero updated rows raises an error; more than one is accepted without complaint.
            if (affected == 0) {
                throw new REDatabaseException("Rozvrhovou akce se nepodařilo uložit z neznámého důvodu (databázová vrstva vrátila '0 rows affected')");
            }
        } catch (DataAccessException e) {
            throw REDatabaseException.convertToREException(e);
        }
    }
    
    public void delete(RozvrhovaAkce akce) throws REDatabaseException {
        // An action without an id was never stored, so nothing is deleted. Both statements take
        // the id as their single positional parameter.
        if (akce != null && akce.getRoakIdno() != null) {
            try {
                // This statement runs before the main delete, and if it fails the action row is
                // left alone. The two run as separate updates, so whether they share a transaction
                // depends on the caller.
                getJdbcTemplate().update(SQL_DELETE_ZAKAZANE_AKCE_ROAKCE, new Object[]{akce.getRoakIdno()});
            } catch (DataAccessException e) {
                throw REDatabaseException.convertToREException(e);
            }
            
            try {
                getJdbcTemplate().update(SQL_DELETE_ROAKCE, new Object[]{akce.getRoakIdno()});
            } catch (DataAccessException e) {
                throw REDatabaseException.convertToREException(e);
            }
        }
    }
    
    public void grupujAkce(List<RozvrhovaAkce> akce, boolean grupuj) throws REDatabaseException {
        // Fewer than two actions cannot form or split a group, so the call returns without
        // touching the database.
        if (akce == null || akce.size() < 2)
            return;
        
        ArrayList<Long> ids = new ArrayList<Long>(akce.size());
        for (RozvrhovaAkce akc : akce) {
            // Every action must already be saved. One action with pending changes aborts the whole
            // call before the procedure runs.
            if (akc.isChanged())
                throw new RERoakceUpdateException("Akce určené ke spojení/rozpojení do/ze skupiny musejí být nejprve v pořádku uloženy v databázi!");
            ids.add(akc.getRoakIdno());
        }
        
        try {
            // Both procedure objects take the whole list, and the flag set in init decides between
            // grouping and ungrouping.
            if (grupuj) {
                grupujStoredProcedure.execute(akce);
            } else {
                odgrupujStoredProcedure.execute(akce);
            }

            // The procedure changed rows in the database, so each object is marked out of sync and
            // the actions are then reloaded by id. The reload's returned list is not used: the row
            // mapper refreshes, in place, the cached instances that report no unsaved changes.
            for (RozvrhovaAkce akc : akce) {
                akc.setOutOfSync();
            }
            
            // načteme je znovu z databáze
            selectRozvrhoveAkce(ids);
        } catch (DataAccessException e) {
            throw REDatabaseException.convertToREException(e);
        }
    }

    public void pridejAkceDoSkupiny(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceDalsi, Integer planSkupiny) throws REDatabaseException {
        // A null main action is ignored. akceDalsi may be null, and then the procedure gets only
        // the main action and planSkupiny.
        if (akceHlavni == null)
            return;
        
        // druha akce uz je ve skupine...
        if (akceDalsi != null && akceDalsi.getSkraIdno() != null) {
            // Nothing happens when the second action already has a skupina id; the main action's
            // own skupina is not checked here.
            return;
        }
        
        // Both actions must be saved first, and pending changes in either abort the call before
        // the procedure runs.
        if (akceHlavni.isChanged() || (akceDalsi != null && akceDalsi.isChanged()))
            throw new RERoakceUpdateException("Akce určené k vytvoření skupiny společně vyučovaných musejí být nejprve v pořádku uloženy v databázi!");

        try {
            skraPridejStoredProcedure.execute(akceHlavni, akceDalsi, planSkupiny);
        } catch (DataAccessException e) {
            throw REDatabaseException.convertToREException(e);
        }
    }
    
    public void odeberAkciZeSkupiny(RozvrhovaAkce akce) throws REDatabaseException {
        // pokud neni ve skupine, nedelame nic...
        if (akce == null || akce.getSkraIdno() == null)
            return;
        
        // Only an action that is in a skupina and has no unsaved changes reaches the procedure.
        if (akce.isChanged())
            throw new RERoakceUpdateException("Akce určené k odebrání ze skupiny společně vyučovaných musejí být nejprve v pořádku uloženy v databázi!");

        try {
            skraOdeberStoredProcedure.execute(akce);
        } catch (DataAccessException e) {
            throw REDatabaseException.convertToREException(e);
        }
    }
    
    //select
    
    private void ensureCaches() {
        // Fills the code-list, teacher, room and subject caches that loadFromResultSet reads. The
        // time-series, krouzek, plan and user managers also passed to it are not filled here.
        reCiselnikManager.ensureCacheFilled();
        reUcitelManager.ensureCacheFilled();
        reMistnostManager.ensureCacheFilled();
        rePredmetManager.ensureCacheFilled();
    }
    
    /**
     * Returns null when no row matches. More than one row is not caught and surfaces as a Spring
     * exception.
     */
    public RozvrhovaAkce selectRozvrhovaAkce(Long roakIdno) {
        ensureCaches();
        try {
            return (RozvrhovaAkce) getJdbcTemplate().queryForObject(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROAKCE + SQL_SELECT_ROZVRH_END, new Object[] {roakIdno}, mapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }
    
    /**
     * Copies the week code and week range from the row that SQL_SELECT_POSLEDNI_AKCE_OWNERA
     * returns into parametryNovychAkci, which is changed in place. The mapper's return value is
     * discarded.
     */
    public void selectPosledniRozvrhovaAkceOwnera(String owner, String semestr, String rokVarianty, final ParametryNovychAkci parametryNovychAkci) {
        try {
            getJdbcTemplate().queryForObject(SQL_SELECT_POSLEDNI_AKCE_OWNERA, new Object[] {owner, semestr, rokVarianty}, new RowMapper() {
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    parametryNovychAkci.setTyden(rs.getString("tyden"));
                    // getObject is checked first because getInt returns 0 for SQL NULL, and 0
                    // could not be told apart from a real week 0.
                    parametryNovychAkci.setTydenOd(rs.getObject("tyden_od") == null ? null : rs.getInt("tyden_od"));
                    parametryNovychAkci.setTydenDo(rs.getObject("tyden_do") == null ? null : rs.getInt("tyden_do"));
                    return parametryNovychAkci;
                }
            });
        } catch (EmptyResultDataAccessException e) {
            // With no matching row all three values are reset to null, so nothing is left over
            // from an earlier call.
            parametryNovychAkci.setTyden(null);
            parametryNovychAkci.setTydenOd(null);
            parametryNovychAkci.setTydenDo(null);
        }
    }

    public List<RozvrhovaAkce> selectRozvrhoveAkce(List<Long> roakIdnos) {
        if (roakIdnos == null || roakIdnos.size() == 0)
            return Collections.emptyList();

        ensureCaches();

        // Below MAX_RA ids a single query is enough. From 500 ids up, the list is cut into chunks
        // of at most 500 that are queried one after another, so 1200 ids run as 500, 500 and 200.
        // Chunks come back in order, but rows within a chunk follow the SQL's order, not the order
        // of roakIdnos.
        if (roakIdnos.size() < MAX_RA)
            return internalSelectRozvrhoveAkce(roakIdnos);

        ArrayList<RozvrhovaAkce> result = new ArrayList<RozvrhovaAkce>(roakIdnos.size());
        ArrayList<Long> cast = new ArrayList<Long>(MAX_RA);
        int i = 0;
        while (i < roakIdnos.size()) {
            // The chunk list is reused. Each query finishes before the next clear, so ids never
            // carry over from one chunk to the next.
            cast.clear();
            int pocet = 0;
            while (pocet < MAX_RA && i < roakIdnos.size()) {
                cast.add(roakIdnos.get(i));
                i++;
                pocet++;
            }
            result.addAll(internalSelectRozvrhoveAkce(cast));
        }
        
        return result;
    }
    
    private List<RozvrhovaAkce> internalSelectRozvrhoveAkce(List<Long> roakIdnos) {
        // Runs again here as well, so the chunked path calls it once per chunk.
        ensureCaches();

        HashMap map = new HashMap(1);
        // The whole id list is bound as one named parameter, and NamedParameterJdbcTemplate
        // expands a collection parameter into one placeholder per element.
        map.put("roakIdno", roakIdnos);
        
        return (List<RozvrhovaAkce>) getNamedParameterJdbcTemplate().query(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROAKCE_MORE + SQL_SELECT_ROZVRH_END, map, mapper);
    }

    public List<RozvrhovaAkce> selectRozvrhoveAkceByGrupIdno(Long grupIdno) {
        // Returns every action with this grupIdno; an unknown id gives an empty list.
        ensureCaches();
        return (List<RozvrhovaAkce>) getJdbcTemplate().query(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROAKCE_BY_GRUPIDNO + SQL_SELECT_ROZVRH_END, new Object[] {grupIdno}, mapper);
    }

    public List<RozvrhovaAkce> selectRozvrhoveAkceBySkraIdno(Long skraIdno) {
        // Returns every action with this skraIdno; an unknown id gives an empty list.
        ensureCaches();
        return (List<RozvrhovaAkce>) getJdbcTemplate().query(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROAKCE_BY_SKRAIDNO + SQL_SELECT_ROZVRH_END, new Object[] {skraIdno}, mapper);
    }
    
    public Rozvrh selectRozvrh(SearchableToRozvrh searchBy, boolean vzdyVsechnyOwnery) {
        // Wraps the criterion in a RozvrhSearchCriterium and delegates.
        return selectRozvrh(new RozvrhSearchCriterium(searchBy), vzdyVsechnyOwnery);
    }

    public Rozvrh selectRozvrh(RozvrhSearchCriterium searchBy, boolean vzdyVsechnyOwnery) {
        // Chooses the query from the runtime type of the base criterion, adds the filters, the
        // owner clause and the ordering, wraps the result in BEGIN and END, and binds parameters
        // through RozvrhSearchPropertySource.
        ensureCaches();

        String sql = null;

        SearchableToRozvrh baseCriterium = searchBy.getBaseCriterium();
        
        // The instanceof checks run in this order, so a criterion that implements several of these
        // types gets the first matching query. Plan and Rocnik queries resolve conditional parts.
        // Rocnik passes two flags in order, its own jenPlatne and then UvazovatZA.
        if (baseCriterium instanceof Ucitel)
            sql = SQL_SELECT_ROZVRH_UCITEL;
        else if (baseCriterium instanceof Student)
            sql = SQL_SELECT_ROZVRH_STUDENT;
        else if (baseCriterium instanceof Mistnost)
            sql = SQL_SELECT_ROZVRH_MISTNOST;
        else if (baseCriterium instanceof Krouzek)
            sql = SQL_SELECT_ROZVRH_KROUZEK;
        else if (baseCriterium instanceof PredmetVarianta)
            sql = SQL_SELECT_ROZVRH_PREDMET;
        else if (baseCriterium instanceof StudijniPlan)
            sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_PLAN, new boolean[] {commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()});
        else if (baseCriterium instanceof Rocnik)
            sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_ROCNIK, new boolean[] {((Rocnik) baseCriterium).isJenPlatne(), commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()});
        else if (baseCriterium instanceof DenVTydnuSearchable) {
            // For a day criterion the first non-null list wins, in the order rooms, krouzky,
            // teachers, subjects, plans. If every list is null, sql stays null and the call fails
            // below.
            if (((DenVTydnuSearchable) baseCriterium).getMistnosti() != null)
                sql = SQL_SELECT_ROZVRH_DEN_MISTNOSTI;
            else if (((DenVTydnuSearchable) baseCriterium).getKrouzky() != null)
                sql = SQL_SELECT_ROZVRH_DEN_KROUZKY;
            else if (((DenVTydnuSearchable) baseCriterium).getUcitele() != null)
                sql = SQL_SELECT_ROZVRH_DEN_UCITELE;
            else if (((DenVTydnuSearchable) baseCriterium).getPredmety() != null)
                sql = SQL_SELECT_ROZVRH_DEN_PREDMETY;
            else if (((DenVTydnuSearchable) baseCriterium).getPlany() != null)
                sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_DEN_PLANY, new boolean[] {commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()});
        } else if (baseCriterium instanceof KalendarItemSearchable) {
            // Date criteria check their lists in the same order as day criteria but use the DATUM
            // queries.
            if (((KalendarItemSearchable) baseCriterium).getMistnosti() != null)
                sql = SQL_SELECT_ROZVRH_DATUM_MISTNOSTI;
            else if (((KalendarItemSearchable) baseCriterium).getKrouzky() != null)
                sql = SQL_SELECT_ROZVRH_DATUM_KROUZKY;
            else if (((KalendarItemSearchable) baseCriterium).getUcitele() != null)
                sql = SQL_SELECT_ROZVRH_DATUM_UCITELE;
            else if (((KalendarItemSearchable) baseCriterium).getPredmety() != null)
                sql = SQL_SELECT_ROZVRH_DATUM_PREDMETY;
            else if (((KalendarItemSearchable) baseCriterium).getPlany() != null)
                sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_DATUM_PLANY, new boolean[] {commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()});
        } else if (baseCriterium instanceof SearchableToRozvrhVse) {
            SearchableToRozvrhVse vse = (SearchableToRozvrhVse) baseCriterium;
            
            // Days take precedence over dates: when both are set, only the DNY queries are
            // considered. Within each set the list order matches the single-day case.
            if (vse.getDny() != null) {
                if (vse.getMistnosti() != null)
                    sql = SQL_SELECT_ROZVRH_DNY_MISTNOSTI;
                else if (vse.getKrouzky() != null)
                    sql = SQL_SELECT_ROZVRH_DNY_KROUZKY;
                else if (vse.getUcitele() != null)
                    sql = SQL_SELECT_ROZVRH_DNY_UCITELE;
                else if (vse.getPredmety() != null)
                    sql = SQL_SELECT_ROZVRH_DNY_PREDMETY;
                else if (vse.getPlany() != null)
                    sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_DNY_PLANY, new boolean[] {commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()});
            } else if (vse.getDatumy() != null) {
                if (vse.getMistnosti() != null)
                    sql = SQL_SELECT_ROZVRH_DATUMY_MISTNOSTI;
                else if (vse.getKrouzky() != null)
                    sql = SQL_SELECT_ROZVRH_DATUMY_KROUZKY;
                else if (vse.getUcitele() != null)
                    sql = SQL_SELECT_ROZVRH_DATUMY_UCITELE;
                else if (vse.getPredmety() != null)
                    sql = SQL_SELECT_ROZVRH_DATUMY_PREDMETY;
                else if (vse.getPlany() != null)
                    sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_DATUMY_PLANY, new boolean[] {commonProgramSettings.getPredmetyOboruSettings().isUvazovatZA()});
            }
        } else if (baseCriterium instanceof RozvrhovaAkceFilter) {
            // A filter used as the base criterion is added with isFilter false, so its parameters
            // keep plain names and cannot clash with the extra filter added next under 'Filter'
            // names.
            sql = SQL_SELECT_ROZVRH_CUSTOM;
            sql = addFilterToRozvrhSelect(sql, (RozvrhovaAkceFilter) baseCriterium, false);
        }
            
        // Reached when no branch matched, or when a day, date or combined criterion had every list
        // null.
        if (sql == null)
            throw new IllegalArgumentException("Spatny argument metody 'selectRozvrh': " + searchBy);

        // The extra filter is applied to every query type; a null filter leaves sql unchanged.
        sql = addFilterToRozvrhSelect(sql, searchBy.getRoakceFilter(), true);

        // uživatel zde může nastavit, zda mu stačí jen jeho akce, nebo zda vyhledá i ostatní...
        if (!vzdyVsechnyOwnery && commonProgramSettings.isJenMojeAkce())
            sql += ("  and ra.owner = '" + reRozvrharManager.getAktualniUzivatel().getUsername().replace("'", "''") + "'");
        
        // The owner clause above is inlined as a literal with single quotes doubled, so a'b
        // becomes 'a''b'. It is skipped when vzdyVsechnyOwnery is set or when the user has not
        // chosen only their own actions. Ordering by day order, then teaching-hour start and end,
        // comes last because every clause before it is an AND condition.
        sql += " order by den_poradi, ra.hod_vyuc_od, ra.hod_vyuc_do";
        
        // Wrapping happens only after all clauses are in place, matching the BEGIN + part + END
        // form of the other selects.
        sql = SQL_SELECT_ROZVRH_BEGIN + sql + SQL_SELECT_ROZVRH_END;

        // RozvrhSearchPropertySource resolves parameters by name from the criterion and the
        // settings, and the mapped list is passed with the criterion into the new Rozvrh.
        return new Rozvrh(getNamedParameterJdbcTemplate().query(sql, new RozvrhSearchPropertySource(searchBy, commonProgramSettings), mapper), searchBy);
    }
    
    public RozvrhPlanu selectRozvrhPlanu(final StudijniPlan plan) {
        final PredmetyPlanuSettings predmetyOboruSettings = commonProgramSettings.getPredmetyOboruSettings();

        // A zero in either collision setting means no collisions are looked for, so an empty
        // RozvrhPlanu is returned without running a query.
        if (predmetyOboruSettings.getKolizeStatutu() == 0
                || predmetyOboruSettings.getKolizeTypu() == 0)
            return new RozvrhPlanu();
        
        // Named parameters for SQL_SELECT_ROZVRH_PLAN_STATUTY. The status and action-type lists
        // expand into one placeholder per element.
        HashMap m = new HashMap(8);
        m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
        m.put("semestr", commonProgramSettings.getVybranySemestr());
        m.put("oborRocnik", predmetyOboruSettings.getRocnik());
        m.put("statuty", predmetyOboruSettings.getStatutKolizeMuzeByt());
        m.put("typyAkci", predmetyOboruSettings.getRaTypKolizeMuzeByt());
        m.put("stplIdno", plan.getStplIdno());
        m.put("verzePlanu", predmetyOboruSettings.getKolizeVerzePlanu());
        
        final RozvrhPlanu result = new RozvrhPlanu();

        // The first flag is true unless all years count for collisions, and the second is the
        // UvazovatZA setting. They resolve the statement's conditional parts in that order.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_PLAN_STATUTY, 
                new boolean[] {!predmetyOboruSettings.isKolizeVsechnyRocniky(), predmetyOboruSettings.isUvazovatZA()});
        sql = SQL_SELECT_ROZVRH_BEGIN + sql + SQL_SELECT_ROZVRH_END;
        
        // RozvrhPlanuMapper adds to result as a side effect and returns null for each row, so the
        // list that query returns is discarded.
        getNamedParameterJdbcTemplate().query(sql, m, new RozvrhPlanuMapper(plan, result));
        
        return result;
    }

    public Rozvrh selectRoakceProKontrolu(ManualniKontrolaSearchBean searchBean) {
        // Parameters come from the search bean and the settings. The Rozvrh is built with no
        // criterion and false as its third argument.
        return new Rozvrh(getNamedParameterJdbcTemplate().query(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROAKCE_PRO_KONTROLU + SQL_SELECT_ROZVRH_END, new CommonsSearchPropertySource(searchBean, commonProgramSettings), mapper), null, false);
    }

    public List<UcitelRozvrhoveAkce> selectDalsiUcitele(Long roakIdno) {
        // Only the teacher cache is needed here, because the mapper reads nothing else.
        reUcitelManager.ensureCacheFilled();
        
        // Teacher ids missing from the cache map to null and are removed, so the list holds only
        // cached teachers.
        return (List<UcitelRozvrhoveAkce>) removeNullItems(getJdbcTemplate().query(SQL_SELECT_DALSI_UCITELE, new Object[] {roakIdno}, dalsiUciteleMapper));
    }
    
    public List<Krouzek> selectKrouzkyRoakce(Long roakIdno) {
        reKrouzekManager.ensureCacheFilled();

        // The selected year from the settings is the second positional parameter, and rows with a
        // null code are dropped.
        return removeNullItems(getJdbcTemplate().query(SQL_SELECT_KROUZKY, new Object[] {roakIdno, commonProgramSettings.getVybranyRok()}, krouzkyMapper));
    }

    public int odeberAkciZKrouzku(long roakIdno, String kod) {
        // Returns the number of deleted rows, which is 0 when nothing matched. The selected year
        // is bound as the third parameter.
        return getJdbcTemplate().update(SQL_ODEBER_AKCI_Z_KROUZKU, new Object[] {roakIdno, kod, commonProgramSettings.getVybranyRok()});
    }

    public int pridejAkciDoKrouzku(long roakIdno, String kod) {
        // Returns the number of inserted rows. The selected year is bound as the third parameter,
        // as in odeberAkciZKrouzku.
        return getJdbcTemplate().update(SQL_PRIDEJ_AKCI_DO_KROUZKU, new Object[] {roakIdno, kod, commonProgramSettings.getVybranyRok()});
    }

    public int odeberDalsihoUciteleAkce(long roakIdno, long ucitIdno) {
        return getJdbcTemplate().update(SQL_ODEBER_UCITELE_AKCE, new Object[] {roakIdno, ucitIdno});
    }

    public int pridejDalsihoUciteleAkce(long roakIdno, UcitelRozvrhoveAkce ucitelRozvrhoveAkce) {
        // Binds the teacher id, the share of teaching and the note from the given object, in that
        // order, after the action id.
        return getJdbcTemplate().update(SQL_PRIDEJ_UCITELE_AKCE, new Object[] {roakIdno, ucitelRozvrhoveAkce.getUcitIdno(), ucitelRozvrhoveAkce.getPodilNaVyuce(), ucitelRozvrhoveAkce.getPoznamka()});
    }
    
    public List<RozvrhKrouzkuItem> nactiRozvrhyKrouzku(List<Krouzek> krouzky) {
        // Null or empty input returns an empty list without a query. Otherwise all krouzky are
        // fetched in one statement by their codes for the selected year and semester, and rows
        // with an unknown code or no action are dropped.
        if (krouzky == null || krouzky.size() == 0)
            return new ArrayList<RozvrhKrouzkuItem>(0);
        
        HashMap m = new HashMap(4);
        List<String> kody = new ArrayList<String>(krouzky.size());
        for (Krouzek krouzek : krouzky) {
            kody.add(krouzek.getKod());
        }
        m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
        m.put("semestr", commonProgramSettings.getVybranySemestr());
        m.put("krouzky", kody);

        return removeNullItems(getNamedParameterJdbcTemplate().query(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROZVRHY_KROUZKU + SQL_SELECT_ROZVRH_END, m, rozvrhKrouzkuMapper));
    }

    public List<RozvrhUciteluItem> nactiRozvrhyUcitelu(List<Ucitel> ucitele) {
        // Works the same as nactiRozvrhyKrouzku but keys the query by teacher ids. Rows for
        // teachers missing from the cache, or rows with no action, are dropped.
        if (ucitele == null || ucitele.size() == 0)
            return new ArrayList<RozvrhUciteluItem>(0);

        HashMap m = new HashMap(4);
        List<Long> idna = new ArrayList<Long>(ucitele.size());
        for (Ucitel ucitel : ucitele) {
            idna.add(ucitel.getUcitIdno());
        }
        m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
        m.put("semestr", commonProgramSettings.getVybranySemestr());
        m.put("ucitele", idna);

        return removeNullItems(getNamedParameterJdbcTemplate().query(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROZVRHY_UCITELU + SQL_SELECT_ROZVRH_END, m, rozvrhUciteluMapper));
    }
    
    /**
     * Loads rows that link actions to the plans they may collide with. It does this only for
     * actions whose subject has a colliding plan whose schedule is not yet cached, so plans
     * already in the cache are not fetched again.
     */
    public List<RozvrhPlanuRozvrhuItem> nactiRozvrhyPlanuRozvrhu(Rozvrh rozvrh) {
        PredmetyPlanuSettings predmetyOboruSettings = commonProgramSettings.getPredmetyOboruSettings();
        // Null or empty input, or a zero in either collision setting, returns an empty list
        // without a query.
        if (rozvrh == null || rozvrh.getRoakce() == null || rozvrh.getRoakce().size() == 0
                || predmetyOboruSettings.getKolizeStatutu() == 0
                || predmetyOboruSettings.getKolizeTypu() == 0)
            return new ArrayList<RozvrhPlanuRozvrhuItem>(0);
        
        HashMap m = new HashMap(8);
        
        List<String> typyAkciMuzouByt = predmetyOboruSettings.getRaTypKolizeMuzeByt();
        
        List<Long> idna = new ArrayList<Long>(rozvrh.getRoakce().size());
        List<String> pouzitePredmety = new ArrayList<String>(32);
        for (RozvrhovaAkce akce : rozvrh.getRoakce()) {
            // Skips actions whose type text is not among the allowed collision types.
            // TYPY_AKCI_TXT maps the numeric type to that text.
            if (!typyAkciMuzouByt.contains(RozvrhovaAkce.TYPY_AKCI_TXT[akce.getTypAkce()]))
                continue;
            
            String pr = akce.getCelyNazevPredmetu();
            // Only the first action of each subject is examined. Later actions with the same full
            // subject name, and actions whose name is null, are skipped, so three actions of one
            // subject add at most one id.
            if (pr != null && !pouzitePredmety.contains(pr)) {
                pouzitePredmety.add(pr);
            } else {
                continue;
            }
            
            // hledáme kolizní plán předmětu, jehož rozvrh ještě není v cache
            boolean nejakyChybi = false;
            
            // A null result from the subject manager means no plan of this subject counts as
            // missing.
            List<PredmetPlanu> planyPredmetu = rePredmetManager.nacachujPlanyPredmetu(akce.getPredmet(), false);
            if (planyPredmetu != null) {
                for (PredmetPlanu pp : planyPredmetu) {
                    // A plan counts as missing when its status is allowed, its version matches the
                    // configured LIKE pattern, its year qualifies and the plan manager has no
                    // cached schedule for it. The year qualifies when all years count, when the
                    // plan gives no recommended year, or when it matches the configured year. One
                    // such plan is enough, hence the break.
                    if (predmetyOboruSettings.getStatutKolizeMuzeByt().contains(pp.getStatutStr())
                            && predmetyOboruSettings.getKolizeVerzePlanuLikeStatement().matches(pp.getPlan().getVerze())
                            && (predmetyOboruSettings.isKolizeVsechnyRocniky()
                                    || pp.getDoporucenyRocnik() == null // když není uvedeno, tak počítáme, že je kolizní...
                                    || predmetyOboruSettings.getRocnik().equals(pp.getDoporucenyRocnik()))
                            && rePlanManager.nactiRozvrhPlanuJenZCache(pp.getPlan()) == null) {
                        nejakyChybi = true;
                        break;
                    }
                }
            }
            
            if (nejakyChybi)
                idna.add(akce.getRoakIdno());
        }

        // When every colliding plan is already cached there is nothing to load, and no query runs.
        if (idna.size() == 0)
            return new ArrayList<RozvrhPlanuRozvrhuItem>(0);

        m.put("rokPlatnosti", commonProgramSettings.getVybranyRok());
        m.put("semestr", commonProgramSettings.getVybranySemestr());
        m.put("roakIdno", idna);
        m.put("oborRocnik", predmetyOboruSettings.getRocnik());
        m.put("verzePlanu", predmetyOboruSettings.getKolizeVerzePlanu());
        m.put("statuty", predmetyOboruSettings.getStatutKolizeMuzeByt());
        m.put("typyAkci", typyAkciMuzouByt);

        // The conditional parts are resolved after BEGIN and END are joined. The flags are the
        // same as in selectRozvrhPlanu: not-all-years first, then UvazovatZA.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRH_BEGIN + SQL_SELECT_ROZVRHY_PLANU_ROZVRHU + SQL_SELECT_ROZVRH_END,
                    new boolean[] {!predmetyOboruSettings.isKolizeVsechnyRocniky(), predmetyOboruSettings.isUvazovatZA()});
        
        // On every call the parameter map is printed into a byte buffer with MapUtils.debugPrint
        // and logged at info level.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        MapUtils.debugPrint(new PrintStream(bos), "params", m);
        logger.info("Nacitani rozvrhu planu rozvrhu - parametry: " + new String(bos.toByteArray(), StandardCharsets.UTF_8));
        
        // Nulls are not removed here, because rozvrhPlanuRozvrhuMapper always returns an item.
        return getNamedParameterJdbcTemplate().query(sql, m, rozvrhPlanuRozvrhuMapper);
    }
    
    public PoctyObjektu selectPoctyObjektuVDB(String rokVarianty) {
        // rokVarianty fills both positional placeholders. The single row carries the counts of
        // actions and subjects, and a missing row is not caught.
        return getJdbcTemplate().queryForObject(SQL_SELECT_POCTY_OBJEKTU, new Object[]{rokVarianty, rokVarianty}, poctyMapper );
    }

    public SkupinaRozvrhovychAkci selectSkupinaAkci(Long skraIdno) {
        try {
            // Returns null when the skupina id has no row.
            return getJdbcTemplate().queryForObject(SQL_SELECT_SKUPINA_AKCI, new Object[] {skraIdno}, skraMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    public void updateSkupinaAkci(SkupinaRozvrhovychAkci skupinaRozvrhovychAkci) {
        // The named parameters are read from the bean's getters by property name.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_SKUPINA_AKCI, new BeanPropertySqlParameterSource(skupinaRozvrhovychAkci));
    }
    
    // plneni objektu...

    public final RowMapper<PoctyObjektu> poctyMapper = new RowMapper<PoctyObjektu>() {
        public PoctyObjektu mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
            return new PoctyObjektu(resultSet.getInt("pocet_ra"), resultSet.getInt("pocet_predmetu"));
        }
    };
    
    public final RowMapper mapper = new RowMapper() {
        // The central mapper, used by every action query here and by the composite mappers below.
        // Each id maps to one shared cached instance. A new id is loaded with false and cached. A
        // cached instance without unsaved changes is reloaded in place with true. A cached
        // instance with unsaved changes is returned untouched, so pending edits are never
        // overwritten by a query and the row's values are ignored for it.
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            long roakIdno = resultSet.getLong("roakidno");
            
            RozvrhovaAkce roakce = reRozvrhovaAkceManager.getRozvrhovaAkceFromCache(roakIdno);
            if (roakce == null) {
                roakce = new RozvrhovaAkce();
                roakce.loadFromResultSet(resultSet, reCiselnikManager, reUcitelManager, rePredmetManager, reMistnostManager, reCasovaRadaManager, reRozvrharManager, reKrouzekManager, rePlanManager, false);
                reRozvrhovaAkceManager.saveRoakceToCache(roakce);                
            } else if (!roakce.isChanged()) {
                // akci z cache bez neulozenych zmen znovu nacteme
                roakce.loadFromResultSet(resultSet, reCiselnikManager, reUcitelManager, rePredmetManager, reMistnostManager, reCasovaRadaManager, reRozvrharManager, reKrouzekManager, rePlanManager, true);
            }
            
            return roakce;
        }
    };

    public final RowMapper<SkupinaRozvrhovychAkci> skraMapper = new RowMapper<SkupinaRozvrhovychAkci>() {
        // Skupiny are cached the same way, but a cached skupina is always reloaded from the row,
        // because there is no unsaved-change check here.
        public SkupinaRozvrhovychAkci mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            long skraIdno = resultSet.getLong("skraidno");
            
            SkupinaRozvrhovychAkci skupina = reRozvrhovaAkceManager.getSkupinaAkciFromCache(skraIdno);
            if (skupina == null) {
                skupina = new SkupinaRozvrhovychAkci();
                skupina.loadFromResultSet(resultSet, false);
                reRozvrhovaAkceManager.saveSkupinaAkciToCache(skupina);                
            } else {
                skupina.loadFromResultSet(resultSet, true);
            }
            
            return skupina;
        }
    };
    
    public final RowMapper dalsiUciteleMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            // Returns null for a teacher id missing from the teacher cache, and removeNullItems
            // then drops it.
            Ucitel ucit = reUcitelManager.getUcitel(resultSet.getLong("ucitidno"));
            return ucit == null ? null : new UcitelRozvrhoveAkce(ucit, resultSet.getInt("podil_na_vyuce"), resultSet.getString("poznamka"));
        }
    };

    public final RowMapper krouzkyMapper = new RowMapper() {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            // A null code yields null without consulting the krouzek manager.
            String s = resultSet.getString("kod");
            return s == null ? null : reKrouzekManager.getKrouzek(s);
        }
    };
    
    public final RowMapper rozvrhUciteluRozvrhuMapper = new RowMapper() {
        // Maps joined teacher and action columns. It returns null, which removeNullItems then
        // drops, when the teacher column is null, when the teacher is not cached (logged as a
        // warning) or when the row has no action. Otherwise the action part of the same row goes
        // through mapper, so it shares the action cache.
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            if (rs.getObject("ucitel_ucitidno") == null)
                return null;
            
            RozvrhUciteluRozvrhuItem item = new RozvrhUciteluRozvrhuItem();
            item.setRoakIdno(rs.getLong("puv_roakidno"));
            Ucitel ucit = reUcitelManager.getUcitel(rs.getLong("ucitel_ucitidno")); 
            if (ucit == null) {
                logger.warn("Ucitel neni v seznamu ucitelu - " + rs.getLong("ucitel_ucitidno")
                        + ", roakidno: " + rs.getLong("puv_roakidno")
                        + ", rok/semestr: " + commonProgramSettings.getVybranyRok() + "/" + commonProgramSettings.getVybranySemestr());
                return null;
            } else {
                item.setUcitel(new UcitelRozvrhoveAkce(ucit, rs.getInt("ucitel_podil_na_vyuce"), rs.getString("ucitel_poznamka")));
            }
            
            if (rs.getObject("roakidno") != null)
                item.setAkce((RozvrhovaAkce) mapper.mapRow(rs, rowNum));
            else
                return null; // můžeme přeskočit
            
            return item;
        }
    };

    public final RowMapper rozvrhUciteluMapper = new RowMapper() {
        // Works like the mapper above but without the original action id or the teacher's share
        // and note, and it keeps the cached Ucitel itself.
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            if (rs.getObject("ucitel_ucitidno") == null)
                return null;
            
            RozvrhUciteluItem item = new RozvrhUciteluItem();
            Ucitel ucit = reUcitelManager.getUcitel(rs.getLong("ucitel_ucitidno")); 
            if (ucit == null) {
                logger.warn("Ucitel neni v seznamu ucitelu - " + rs.getLong("ucitel_ucitidno")
                        + ", rok/semestr: " + commonProgramSettings.getVybranyRok() + "/" + commonProgramSettings.getVybranySemestr());
                return null;
            } else {
                item.setUcitel(ucit);
            }
            
            if (rs.getObject("roakidno") != null)
                item.setAkce((RozvrhovaAkce) mapper.mapRow(rs, rowNum));
            else
                return null; // můžeme přeskočit
            
            return item;
        }
    };

    public final RowMapper rozvrhKrouzkuRozvrhuMapper = new RowMapper() {
        // Works like the teacher variant, keyed by krouzek code. A code unknown to the krouzek
        // manager is logged and the row is dropped.
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            if (rs.getObject("krouzek_kod") == null)
                return null;
            
            RozvrhKrouzkuRozvrhuItem item = new RozvrhKrouzkuRozvrhuItem();
            item.setRoakIdno(rs.getLong("puv_roakidno"));
            item.setKrouzek(reKrouzekManager.getKrouzek(rs.getString("krouzek_kod")));
            if (item.getKrouzek() == null) {
                logger.warn("Krouzek rozvrhu neni v seznamu krouzku - " + rs.getString("krouzek_kod")
                        + ", roakidno: " + rs.getLong("puv_roakidno")
                        + ", rok/semestr: " + commonProgramSettings.getVybranyRok() + "/" + commonProgramSettings.getVybranySemestr());
                return null;
            }
            
            if (rs.getObject("roakidno") != null)
                item.setAkce((RozvrhovaAkce) mapper.mapRow(rs, rowNum));
            else
                return null; // můžeme přeskočit
            
            return item;
        }
    };

    public final RowMapper rozvrhKrouzkuMapper = new RowMapper() {
        // Works like the krouzek variant above but without the original action id.
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            if (rs.getObject("krouzek_kod") == null)
                return null;
            
            RozvrhKrouzkuItem item = new RozvrhKrouzkuItem();
            
            item.setKrouzek(reKrouzekManager.getKrouzek(rs.getString("krouzek_kod")));
            if (item.getKrouzek() == null) {
                logger.warn("Krouzek rozvrhu neni v seznamu krouzku - " + rs.getString("krouzek_kod")
                        + ", rok/semestr: " + commonProgramSettings.getVybranyRok() + "/" + commonProgramSettings.getVybranySemestr());
                return null;
            }
            
            if (rs.getObject("roakidno") != null)
                item.setAkce((RozvrhovaAkce) mapper.mapRow(rs, rowNum));
            else
                return null; // můžeme přeskočit
            
            return item;
        }
    };

    /**
     * An instance inner class so it can call the outer mapper. Each call creates one instance that
     * carries the plan and the result it fills.
     */
    public class RozvrhPlanuMapper implements RowMapper { 
        private StudijniPlan plan;
        private RozvrhPlanu result;

        public RozvrhPlanuMapper(StudijniPlan plan, RozvrhPlanu result) {
            this.plan = plan;
            this.result = result;
        }

        /**
         * Rows without an action are skipped. Every other row adds an item with its status, its
         * recommended year (null stays null thanks to the getObject check) and its semester. The
         * method always returns null, because the items are collected in result.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            if (rs.getObject("roakidno") != null) {
                String statut = rs.getString("statut");
                Integer doporRoc = rs.getObject("doporroc") == null ? null : rs.getInt("doporroc");
                String doporSem = rs.getString("doporsem");
                
                result.getRozvrhPlanu().add(new RozvrhPlanuRozvrhuItem(statut, doporRoc, doporSem, plan, (RozvrhovaAkce) mapper.mapRow(rs, rowNum)));
            }
            return null;
        }
    }

    public final RowMapper rozvrhPlanuRozvrhuMapper = new RowMapper() {
        // Always returns an item with its plan resolved by id. The status, recommended year and
        // semester, and the action are filled only when the row has an action; otherwise they keep
        // the item's defaults.
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            RozvrhPlanuRozvrhuItem item = new RozvrhPlanuRozvrhuItem();
            item.setPlan(rePlanManager.getPlan(rs.getLong("stplidno")));
            
            if (rs.getObject("roakidno") != null) {
                item.setStatut(rs.getString("statut_akce2"));

                Integer doporRoc = rs.getObject("doporroc_akce2") == null ? null : rs.getInt("doporroc_akce2"); 
                item.setDoporucenyRocnik(doporRoc);
                item.setDoporucenySemestr(rs.getString("doporsem_akce2"));
                item.setAkce((RozvrhovaAkce) mapper.mapRow(rs, rowNum));
            }
            
            return item;
        }
    };
    
    /**
     * Builds the named parameters for insert and update. The keys must match the parameter names
     * used in SQL_INSERT_ROAKCE and SQL_UPDATE_ROAKCE.
     */
    public Map getRoakceSourceMap(RozvrhovaAkce akce) {
        HashMap<String, Object> map = new HashMap<String, Object>(32);

        // akce bez úplně vyplněného času se ukládá bez časových údajů
        boolean casoveAposteriorni = akce.getHodSkutOd() == null || akce.getHodSkutOd() == 0
                    || akce.getHodSkutDo() == null || akce.getHodSkutDo() == 0
                    || akce.getDen() == null
                    || akce.getTydenOd() == null || akce.getTydenDo() == null;
        
        // casoveAposteriorni is true when the actual start, actual end, day, first week or last
        // week is missing, and 0 counts as missing for the two times. Example: an action with a
        // day and weeks 1 to 14 but an actual start of 0 is stored with day, hours, weeks and time
        // series all null.
        map.put("roakIdno", akce.getRoakIdno());
        map.put("pracZkr", akce.getPracZkr());
        map.put("zkrPredm", akce.getZkrPredm());
        map.put("rokVarianty", akce.getRokVarianty());
        map.put("rokPlatnosti", akce.getRokPlatnosti());
        map.put("semestr", akce.getSemestr());
        map.put("casovaRadaKod", casoveAposteriorni ? null : akce.getCasovaRadaKod());
        map.put("den", casoveAposteriorni ? null : akce.getDenZkratka());
        map.put("hodVyucOd", casoveAposteriorni ? null : akce.getHodVyucOd());
        map.put("hodVyucDo", casoveAposteriorni ? null : akce.getHodVyucDo());
        // Planned start and end also become null when they are 0 or null on their own; other
        // values are converted from minutes through TimeUtils.
        map.put("hodOd", casoveAposteriorni ? null : akce.getHodOd() == null || akce.getHodOd() == 0 ? null : TimeUtils.minuteToDayTime(akce.getHodOd()).toDate());
        map.put("hodDo", casoveAposteriorni ? null : akce.getHodDo() == null || akce.getHodDo() == 0 ? null : TimeUtils.minuteToDayTime(akce.getHodDo()).toDate());
        // Without full timing, actual start and end are bound as today's date at midnight instead
        // of null.
        map.put("skutHodOd", casoveAposteriorni ? (new LocalDate()).toDate() : akce.getHodSkutOdDate());
        map.put("skutHodDo", casoveAposteriorni ? (new LocalDate()).toDate() : akce.getHodSkutDoDate());
        // The week, the two superiority flags and the validity are bound in string form by
        // concatenating them with an empty string.
        map.put("tyden", akce.getTyden() + "");
        map.put("tydenOd", casoveAposteriorni ? null : akce.getTydenOd());
        map.put("tydenDo", casoveAposteriorni ? null : akce.getTydenDo());
        map.put("zkrBudovy", akce.getZkrBudovy());
        map.put("cisloMistnosti", akce.getCisloMistnosti());
        
        map.put("jeNadrazena", akce.getJeNadrazena() + "");
        map.put("maNadrazenou", akce.getMaNadrazenou() + "");

        map.put("plan", akce.getPlan());
        map.put("kontakt", akce.getKontakt());
        map.put("poznamka", akce.getPoznamka());
        map.put("url", akce.getUrl());
        map.put("vyucJazyk", akce.getVyucJazyk());
        map.put("platnost", akce.getPlatnost() + "");
        // The numeric type is bound as its text code from TYPY_AKCI_TXT. A type outside the
        // array's range throws ArrayIndexOutOfBoundsException before any SQL runs.
        map.put("typAkce", RozvrhovaAkce.TYPY_AKCI_TXT[akce.getTypAkce()]);
        
        map.put("ucitIdno", akce.getUcitIdno());
        map.put("podilNaVyuce", akce.getPodilNaVyuce());
        
        map.put("ownerUserName", akce.getOwnerUserName());
        
        map.put("pocetVyucovacichHodinAkce", akce.getPocetVyucovacichHodin());
        
        return map;
    }
    
    /**
     * Removes null elements in place through the iterator and returns the same list, so the list
     * passed in must support Iterator.remove.
     */
    public static List removeNullItems(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item == null)
                it.remove();
        }
        return list; 
    }
    
    //setter
    
    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        // The setters inject the managers and settings. Each must be set before the query methods
        // run, because the mappers and ensureCaches dereference them directly.
        this.reCiselnikManager = reCiselnikManager;
    }

    public void setReUcitelManager(REUcitelManager reUcitelManager) {
        this.reUcitelManager = reUcitelManager;
    }

    public void setRePredmetManager(REPredmetManager rePredmetManager) {
        this.rePredmetManager = rePredmetManager;
    }

    public void setReMistnostManager(REMistnostManager reMistnostManager) {
        this.reMistnostManager = reMistnostManager;
    }

    public void setReCasovaRadaManager(RECasovaRadaManager reCasovaRadaManager) {
        this.reCasovaRadaManager = reCasovaRadaManager;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
        this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
    }

    public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
        this.reKrouzekManager = reKrouzekManager;
    }

    public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
        this.reRozvrharManager = reRozvrharManager;
    }
    
    public void setRePlanManager(REPlanManager rePlanManager) {
        this.rePlanManager = rePlanManager;
    }
}
