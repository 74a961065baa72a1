/*
 * Reads and writes the items of named domains through Spring JDBC, using SQL text held in public
 * static fields that are set from outside before init runs. init copies those fields into a map
 * from domain name to query, and selectCiselnik builds the final statement from the shared
 * CG_REF_CODES query, the mapped query or a registered definition's query, then appends a lazily
 * built set of hard-coded items. The row mappers refresh items already held in a CiselnikDomenaNew
 * or insert new ones, so query results and the domain caches hold the same objects. Insert, update
 * and delete of CG rows share one batch helper that turns each item into a parameter map.
 */
package cz.zcu.stag.dao.ciselniky.nove;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyDefinition;
import cz.zcu.stag.beans.ciselniky.nove.CommonCiselnikItem;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.SingleCiselnikDefinition;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Queries go through getJdbcTemplate and getNamedParameterJdbcTemplate inherited from
 * NamedParameterJdbcDaoSupport, so a DataSource or JdbcTemplate must be configured on the bean
 * before any method here runs.
 */
public class CiselnikyNewDAOImpl extends NamedParameterJdbcDaoSupport implements CiselnikyNewDAO {

    private static final Logger logger = Logger.getLogger(CiselnikyNewDAOImpl.class);

    /**
     * Evaluated once when the class loads, so a later change of the logger level does not change
     * this value.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * These SQL fields are public, static and non-final. init copies the values they hold at that
     * moment into CISELNIK_SQL, so a later assignment reaches only the methods that read a field
     * directly, such as selectAllCGDomains or the write methods.
     */
    public static String SQL_SELECT_CG_DOMENY;
    public static String SQL_SELECT_CG_ALL;
    public static String SQL_SELECT_CG;
    public static String SQL_SELECT_PRACOVISTE;
    public static String SQL_SELECT_FAKULTY;
    public static String SQL_SELECT_STATY;
    public static String SQL_SELECT_PROGRAMY;
    public static String SQL_SELECT_KODY_PROGRAMU;
    public static String SQL_SELECT_BUDOVY;
    public static String SQL_SELECT_OKRESY;
    public static String SQL_SELECT_KRAJE;
    public static String SQL_SELECT_FINANCOVANI_ECTS;
    public static String SQL_SELECT_ABN_STAVY;
    public static String SQL_SELECT_OBCE;
    public static String SQL_SELECT_CASTI_OBCI;
    public static String SQL_SELECT_MOP;
    public static String SQL_SELECT_POSTY;
    public static String SQL_SELECT_ROKY;
    public static String SQL_SELECT_ROKY_KALENDARE_STAGU;
    public static String SQL_SELECT_KALENDARNI_ROKY;
    public static String SQL_SELECT_ROKYPLUS;
    public static String SQL_SELECT_SKOLY;
    public static String SQL_SELECT_SKOLY_FULLTEXT;
    public static String SQL_SELECT_STRED_SKOLY;
    public static String SQL_SELECT_OBORY_SS;
    public static String SQL_SELECT_OBORY_SS_VAZBA_SS;
    public static String SQL_SELECT_OBORY;
    public static String SQL_SELECT_KOMBINACE;
    public static String SQL_SELECT_PLANY;
    public static String SQL_SELECT_UCITELE;
    public static String SQL_SELECT_UCITELE_OSOBY;
    public static String SQL_SELECT_UCITELE_PODEPISUJICI;
    public static String SQL_SELECT_ECTS_KOORDINATORI;
    public static String SQL_SELECT_ISCED;
    public static String SQL_SELECT_DOMENY;
    public static String SQL_SELECT_POLOZKY_CASOVE_RADY;
    public static String SQL_SELECT_STAND_DELKY_STUDIA;
    public static String SQL_SELECT_STAVY;
    public static String SQL_SELECT_ROKY_EVALUACE;
    public static String SQL_SELECT_UKONCENE_A_ANKETY;
    public static String SQL_SELECT_REKTORSKE_DNY;
    public static String SQL_SELECT_UKONCENE_TYPY_A_ANKET;
    public static String SQL_SELECT_FUNKCIONALITY;
    public static String SQL_SELECT_QRAM;
    public static String SQL_SELECT_SPIS_TYPY_DOKUMENTU;
    public static String SQL_SELECT_NASLEDUJICI_STAVY;
    public static String SQL_SELECT_SKUPINY_OBORU;
    public static String SQL_SELECT_AKVO;
    public static String SQL_SELECT_KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA;
    public static String SQL_SELECT_PRAXE;
    public static String SQL_SELECT_PRAXE_MISTA;
    public static String SQL_SELECT_PREDMETY;
    public static String SQL_PRAXE_TYSOIDNA_SELECT;
    public static String SQL_SELECT_TYPY_SOUBORU;
    public static String SQL_SELECT_ROKY_VSKP;
    public static String SQL_SELECT_DOKT_AKTIVITY_TYP;
    public static String SQL_SELECT_EVA_POLOZKY_OMEZENI;
    public static String SQL_SELECT_ADRESNI_MISTA;
    public static String SQL_SELECT_TYPY_OBORU_EPRIHLASKA;
    public static String SQL_SELECT_HODNOCENI_TYPY;
    public static String SQL_SELECT_HODNOCENI;
    public static String SQL_SELECT_TABLES_MODIFICATION_ALL;
    public static String SQL_INSERT_CG;
    public static String SQL_UPDATE_CG;
    public static String SQL_UPDATE_CG_POM_HODNOTA;
    public static String SQL_DELETE_CG;
    /**
     * Removing this marker from a query deletes the leading "--" with it, so the rest of that SQL
     * line, which was a comment, becomes an active key condition.
     */
    public static final String KEY_SQL_COMMENT_START = "--KEY_CONDITION_START:";
    private CiselnikyManagerNew ciselnikyManagerNew;
    /**
     * Klicem je nazev domeny, hodnotou je SQL dotaz pro ziskani itemu ciselniku.
     * Klic musi byt vzdy jedinecny.
     */
    private Map<String, String> CISELNIK_SQL = new HashMap<String, String>(32);
    /**
     * Staticke (hardcoded) hodnoty ciselniku, vytvari se pri prvnim pouziti.
     */
    private Map<String, List<CiselnikItemNew>> ciselnikStatic = null;

    /**
     * Je nutne nastavit a spustit seznam SQL dotazu pro jednotlive ciselniky.
     */
    public void init() {
        // Must run before selectCiselnik. Without it the map stays empty, lookups fall back to
        // registered definitions, and the error message adds a hint about init. A static field
        // that is still null is stored as null, and get treats that the same as a missing domain.
        CISELNIK_SQL.put("CG_REF_CODES", SQL_SELECT_CG);
        CISELNIK_SQL.put("BUDOVA", SQL_SELECT_BUDOVY);
        CISELNIK_SQL.put("STAT", SQL_SELECT_STATY);
        CISELNIK_SQL.put("PRACOVISTE", SQL_SELECT_PRACOVISTE);
        CISELNIK_SQL.put("FAKULTA", SQL_SELECT_FAKULTY);
        CISELNIK_SQL.put("KRAJ", SQL_SELECT_KRAJE);
        CISELNIK_SQL.put("OKRES", SQL_SELECT_OKRESY);
        CISELNIK_SQL.put("PROGRAM", SQL_SELECT_PROGRAMY);
        CISELNIK_SQL.put("KOD_PROGRAMU", SQL_SELECT_KODY_PROGRAMU);
        CISELNIK_SQL.put("FINANCOVANI_ECTS", SQL_SELECT_FINANCOVANI_ECTS);
        CISELNIK_SQL.put("ABN_STAV", SQL_SELECT_ABN_STAVY);
        CISELNIK_SQL.put("OBEC", SQL_SELECT_OBCE);
        CISELNIK_SQL.put("CASTOBCE", SQL_SELECT_CASTI_OBCI);
        CISELNIK_SQL.put("MESTSKY_OBVOD_PRAHA", SQL_SELECT_MOP);
        CISELNIK_SQL.put("PSC", SQL_SELECT_POSTY);
        CISELNIK_SQL.put("ROK", SQL_SELECT_ROKY);
        CISELNIK_SQL.put("ROK_KALENDAR_STAGU", SQL_SELECT_ROKY_KALENDARE_STAGU);
        CISELNIK_SQL.put("ROKPLUS", SQL_SELECT_ROKYPLUS);
        CISELNIK_SQL.put("KALENDARNI_ROK", SQL_SELECT_KALENDARNI_ROKY);
        CISELNIK_SQL.put("SKOLA", SQL_SELECT_SKOLY);
        CISELNIK_SQL.put("SKOLA_FULLTEXT", SQL_SELECT_SKOLY_FULLTEXT);
        CISELNIK_SQL.put("STRED_SKOLA", SQL_SELECT_STRED_SKOLY);
        CISELNIK_SQL.put("OBOR_SS", SQL_SELECT_OBORY_SS);
        CISELNIK_SQL.put("OBOR_SS_VAZBA_SS", SQL_SELECT_OBORY_SS_VAZBA_SS);
        CISELNIK_SQL.put("OBOR", SQL_SELECT_OBORY);
        CISELNIK_SQL.put("KOMBINACE_KOMBIDNO", SQL_SELECT_KOMBINACE);
        CISELNIK_SQL.put("KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA",
                SQL_SELECT_KONTAKTNI_URAD_CR_V_ZAHRANICI_PRO_ZISKANI_VIZA);
        CISELNIK_SQL.put("PLAN", SQL_SELECT_PLANY);
        CISELNIK_SQL.put("UCITEL", SQL_SELECT_UCITELE);
        CISELNIK_SQL.put("UCITEL_OSOBA", SQL_SELECT_UCITELE_OSOBY);
        CISELNIK_SQL.put("UCITEL_PODEPISUJICI", SQL_SELECT_UCITELE_PODEPISUJICI);
        CISELNIK_SQL.put("ECTS_KOORDINATOR", SQL_SELECT_ECTS_KOORDINATORI);
        CISELNIK_SQL.put("ISCED", SQL_SELECT_ISCED);
        CISELNIK_SQL.put("DOMENA", SQL_SELECT_DOMENY);
        CISELNIK_SQL.put("POLOZKY_CASOVE_RADY", SQL_SELECT_POLOZKY_CASOVE_RADY);
        CISELNIK_SQL.put("STAND_DELKA_STUDIA", SQL_SELECT_STAND_DELKY_STUDIA);
        CISELNIK_SQL.put("STAVY", SQL_SELECT_STAVY);
        CISELNIK_SQL.put("ROK_EVALUACE", SQL_SELECT_ROKY_EVALUACE);
        CISELNIK_SQL.put("UKONCENE_A_ANKETY", SQL_SELECT_UKONCENE_A_ANKETY);
        CISELNIK_SQL.put("REKTORSKE_DNY", SQL_SELECT_REKTORSKE_DNY);
        CISELNIK_SQL.put("UKONCENE_TYPY_A_ANKET", SQL_SELECT_UKONCENE_TYPY_A_ANKET);
        CISELNIK_SQL.put("FUNKCIONALITY", SQL_SELECT_FUNKCIONALITY);
        CISELNIK_SQL.put("QRAM_CISELNIKY", SQL_SELECT_QRAM);
        CISELNIK_SQL.put("SPIS_TYPY_DOKUMENTU", SQL_SELECT_SPIS_TYPY_DOKUMENTU);
        CISELNIK_SQL.put("SKUPINY_OBORU", SQL_SELECT_SKUPINY_OBORU);
        CISELNIK_SQL.put("AKVO", SQL_SELECT_AKVO);
        CISELNIK_SQL.put("PRAXE", SQL_SELECT_PRAXE);
        CISELNIK_SQL.put("PRAXE_MISTA", SQL_SELECT_PRAXE_MISTA);
        CISELNIK_SQL.put("TYP_SOUBORU", SQL_SELECT_TYPY_SOUBORU);
        CISELNIK_SQL.put("ROK_VSKP", SQL_SELECT_ROKY_VSKP);
        CISELNIK_SQL.put("EVA_POLOZKA_OMEZENI", SQL_SELECT_EVA_POLOZKY_OMEZENI);
        CISELNIK_SQL.put("DOKT_AKTIVITY_TYP", SQL_SELECT_DOKT_AKTIVITY_TYP);
        CISELNIK_SQL.put("ADRESNI_MISTO", SQL_SELECT_ADRESNI_MISTA);
        CISELNIK_SQL.put("TYP_OBORU_EPRIHLASKA", SQL_SELECT_TYPY_OBORU_EPRIHLASKA);
        CISELNIK_SQL.put("CIS_HODNOCENI", SQL_SELECT_HODNOCENI);
        CISELNIK_SQL.put("CIS_HODNOCENI_TYP", SQL_SELECT_HODNOCENI_TYPY);
    }

    /**
     * Built on the first call and cached in ciselnikStatic, so every later call returns the same
     * map and lists. Every domain name used here must be resolvable by the manager at that first
     * call.
     */
    private Map<String, List<CiselnikItemNew>> getCiselnikStaticValues() {
        if (ciselnikStatic != null) {
            return ciselnikStatic;
        }
        ciselnikStatic = new HashMap<String, List<CiselnikItemNew>>(32);
        ArrayList<CiselnikItemNew> list = new ArrayList<CiselnikItemNew>(2);
        CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena("BOOLEAN");
        list.add(new CommonCiselnikItem(domena, "false", "false", "false", 0, true));
        list.add(new CommonCiselnikItem(domena, "true", "true", "true", 1, true));
        ciselnikStatic.put("BOOLEAN", list);

        // One item per non-null name in the set. Key and both texts equal the name, and every item
        // gets the same number 0, so list order follows the set's iteration order.
        Set<String> nonCgCiselniky = ciselnikyManagerNew.getCiselnikyDefinition().getNonCgCiselniky();
        list = new ArrayList<CiselnikItemNew>(nonCgCiselniky.size());
        domena = ciselnikyManagerNew.getDomena("DOMENA");
        CommonCiselnikItem item;
        for (String s : nonCgCiselniky) {
            if (s == null) {
                continue;
            }
            item = new CommonCiselnikItem(domena, s, s, s, 0, true);
            list.add(item);
        }
        ciselnikStatic.put("DOMENA", list);

        //PRIJIMACKY_STATISTIKY_UROVEN
        list = new ArrayList<CiselnikItemNew>(6);
        domena = ciselnikyManagerNew.getDomena("PRIJIMACKY_STATISTIKY_UROVEN");
        list.add(new CommonCiselnikItem(domena, "1", "Univerzita", null, 0, true));
        list.add(new CommonCiselnikItem(domena, "2", "Univerzita-Fakulta", null, 1, true));
        list.add(new CommonCiselnikItem(domena, "3", "Univerzita-Fakulta-Program", null, 2, true));
        list.add(new CommonCiselnikItem(domena, "4", "Univerzita-Fakulta-Program-Obor", null, 3, true));
        ciselnikStatic.put("PRIJIMACKY_STATISTIKY_UROVEN", list);

        //ROLE_PLUS_EVA
        list = new ArrayList<CiselnikItemNew>(6);
        domena = ciselnikyManagerNew.getDomena("ROLE_PLUS_EVA");
        list.add(new CommonCiselnikItem(domena, "EVA_PR", "Evaluace-prorektor", null, 0, true));
        list.add(new CommonCiselnikItem(domena, "EVA_FA", "Evaluace-děkan", null, 1, true));
        list.add(new CommonCiselnikItem(domena, "EVA_ZF", "Evaluace-zastupující děkan", null, 2, true));
        list.add(new CommonCiselnikItem(domena, "EVA_KA", "Evaluace-vedoucí katedry", null, 3, true));
        list.add(new CommonCiselnikItem(domena, "EVA_ZK", "Evaluace-zastupující vedoucí katedry", null, 4, true));
        ciselnikStatic.put("ROLE_PLUS_EVA", list);
        //KV_PRACE_CO_STAHNOUT
        list = new ArrayList<CiselnikItemNew>(6);
        domena = ciselnikyManagerNew.getDomena("KV_PRACE_CO_STAHNOUT");
        list.add(new CommonCiselnikItem(domena, "1", "práce", null, 0, true));
        list.add(new CommonCiselnikItem(domena, "2", "posudek vedoucího", null, 1, true));
        list.add(new CommonCiselnikItem(domena, "3", "posudek oponenta", null, 2, true));
        list.add(new CommonCiselnikItem(domena, "4", "průběh obhajoby", null, 3, true));
        ciselnikStatic.put("KV_PRACE_CO_STAHNOUT", list);
        //CG - evidence kvalifikacnich praci - system vystupu (VSKP, THESES, UPOL)
        list = new ArrayList<CiselnikItemNew>(6);
        domena = ciselnikyManagerNew.getDomena("KV_PRACE_SYSTEM_VYSTUPU");
        list.add(new CommonCiselnikItem(domena, "VSKP", "VSKP", null, 0, true));
        list.add(new CommonCiselnikItem(domena, "THESES", "THESES", null, 1, true));
        list.add(new CommonCiselnikItem(domena, "UPOL", "UPOL", null, 2, true));
        ciselnikStatic.put("KV_PRACE_SYSTEM_VYSTUPU", list);
        return ciselnikStatic;
    }

    /**
     * Flow for one request: a null query gives an empty list. Otherwise the domain name selects
     * the SQL and the mapper, and the statement is either the key-only variant or the full query
     * with start, WHERE clause, ordering and optional paging. After the database rows, any
     * hard-coded items for the domain are appended. Every path that does not throw ends with a
     * non-null list, because each non-CG domain without SQL must have static values.
     */
    @Override
    public List<CiselnikItemNew> selectCiselnik(CiselnikQuery ciselnikQuery) {
        if (ciselnikQuery == null) {
            return Collections.emptyList();
        }
        String domenaNazev = ciselnikQuery.getDomena();

        List<CiselnikItemNew> ciselnikStaticValues = getCiselnikStaticValues().get(domenaNazev);

        // This check runs before any SQL is built. It needs a filter map containing a non-null KEY
        // entry, otherwise it throws IllegalArgumentException.
        if ("ADRESNI_MISTO".equals(domenaNazev) && (ciselnikQuery.getFilter() == null || ciselnikQuery.getFilter().get("KEY") == null)) {
            throw new IllegalArgumentException("V ciselniku adresnich mist lze (zatim) hledat pouze podle klice!");
        }

        StringBuilder sql = new StringBuilder(512);
        String orderBy = "key";

        RowMapper<CiselnikItemNew> mapper = null;
        CiselnikyDefinition ciselnikyDefinition = ciselnikyManagerNew.getCiselnikyDefinition();

        // All CG domains share one query. The ordering by domain first lets ManyCiselnikItemMapper
        // resolve each domain once per run of rows.
        if (ciselnikyDefinition.isCgCiselnik(domenaNazev)) {
            sql.append(CISELNIK_SQL.get("CG_REF_CODES"));
            orderBy = "domena, key";
            mapper = new ManyCiselnikItemMapper();
        } else {
            // The map filled by init takes precedence, and only a missing entry falls back to the
            // registered definition's query. A domain with only static values, such as BOOLEAN,
            // keeps a null mapper and runs no query at all.
            String ciselnikSql = CISELNIK_SQL.get(domenaNazev);
            if (ciselnikSql == null) {
                // existuje zaznam registrovaneho ciselniku - z nej lze pripadne ziskat SQL query
                SingleCiselnikDefinition singleCiselnikDefinition = ciselnikyDefinition.getRegisteredCiselniky().get(domenaNazev);
                if (singleCiselnikDefinition != null) {
                    ciselnikSql = singleCiselnikDefinition.getSqlQuery();
                }
            }
            // Only a domain with neither SQL nor static values is rejected. The hint about init is
            // added only when CISELNIK_SQL is empty.
            if (ciselnikSql == null && ciselnikStaticValues == null) {
                String msg = "";
                if (CISELNIK_SQL.size() == 0) {
                    msg = ", Chyba konfigurace aplikace, CiselnikyNewDAOImpl musi mit init metodu init!";
                }
                throw new IllegalArgumentException("Nemam pripraven SQL dotaz pro ciselnik s nazvem: " + domenaNazev + msg);
            }
            if (ciselnikSql != null) {
                sql.append(ciselnikSql);
                mapper = new SingleCiselnikItemMapper(ciselnikyManagerNew.getDomena(domenaNazev));
            }
        }

        List<CiselnikItemNew> result = null;
        if (mapper != null) {
            // pri dotazu jen podle klice se odkomentuje podminka na klic v SQL,
            // jinak se doplni zacatek dotazu, WHERE klauzule, razeni a pripadne strankovani
            if (ciselnikQuery.isQueryOnlyByKey() && StringUtils.contains(sql, KEY_SQL_COMMENT_START)) {
                String actSql = sql.toString();
                sql.setLength(0);
                sql.append(StringUtils.replace(actSql, KEY_SQL_COMMENT_START, ""));
            } else {
                // The query start is prepended and the WHERE clause appended on a new line.
                // Whether the domain is listed in getContainsWhereCiselniky is passed to
                // getWhereClause.
                sql.insert(0, ciselnikQuery.getSQLQueryStart());
                boolean obsahujeWhere = ciselnikyDefinition.getContainsWhereCiselniky().contains(domenaNazev);
                sql.append("\n");
                sql.append(ciselnikQuery.getWhereClause(ciselnikyDefinition, obsahujeWhere));
                sql.append(" order by ");
                sql.append(orderBy);
                // Paging is added only when resultsEndAt is zero or more and there is no search
                // value. With resultsStartAt 20 and resultsEndAt 39 the statement skips 20 rows
                // and fetches 39 - 20 + 1 = 20.
                if (ciselnikQuery.getResultsEndAt() >= 0 && ciselnikQuery.getSearchValue() == null) {
                    sql.append("\n offset :resultsStartAt rows fetch next (:resultsEndAt - :resultsStartAt + 1) rows only");
                }
            }

            // Named parameters such as :resultsStartAt are resolved from the query object itself.
            result = getNamedParameterJdbcTemplate().query(sql.toString(), ciselnikQuery, mapper);
        }

        // ciselniky, ktere vraci staticke hodnoty. Data se rovnou zaradi do domeny.
        if (ciselnikStaticValues != null) {
            if (result == null) {
                result = new ArrayList<CiselnikItemNew>(ciselnikStaticValues.size());
            } else {
                result = new ArrayList<CiselnikItemNew>(result);
            }
            CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(domenaNazev);
            for (CiselnikItemNew itemNew : ciselnikStaticValues) {
                domena.insertItemToItemsMap(itemNew.getKey(), itemNew);
                result.add(itemNew);
            }
        }

        return result;
    }

    @Override
    public String getSqlQueryForCiselnikIndexing(String domenaNazev) {
        CiselnikyDefinition ciselnikyDefinition = ciselnikyManagerNew.getCiselnikyDefinition();
        String ciselnikSql = CISELNIK_SQL.get(domenaNazev);
        if (ciselnikSql == null) {
            // existuje zaznam registrovaneho ciselniku - z nej lze pripadne ziskat SQL query
            SingleCiselnikDefinition singleCiselnikDefinition = ciselnikyDefinition.getRegisteredCiselniky().get(domenaNazev);
            if (singleCiselnikDefinition != null) {
                ciselnikSql = singleCiselnikDefinition.getSqlQuery();
            }
        }
        return ciselnikSql;
    }

    @Override
    public void selectCiselnikForIndexing(String domenaNazev, ResultSetExtractor<CiselnikItemNew> resultSetExtractor) {
        String ciselnikSql = getSqlQueryForCiselnikIndexing(domenaNazev);
        if (ciselnikSql == null) {
            String msg = "";
            if (CISELNIK_SQL.isEmpty()) {
                msg = ", Chyba konfigurace aplikace, CiselnikyNewDAOImpl musi mit init metodu init!";
            }
            throw new IllegalArgumentException("Nemam pripraven SQL dotaz pro ciselnik s nazvem: " + domenaNazev + msg);
        }

        getNamedParameterJdbcTemplate().query(ciselnikSql,  Map.of("domena", domenaNazev), resultSetExtractor);
    }

    @Override
    public CiselnikItemNew selectSingleCiselnikItem(CiselnikQuery ciselnikQuery) {
        List<CiselnikItemNew> list = selectCiselnik(ciselnikQuery);
        if (list == null || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }

    @Override
    public List<String> selectAllCGDomains() {
        return getJdbcTemplate().queryForList(SQL_SELECT_CG_DOMENY, String.class);
    }

    /**
     * A new mapper for each call, so the domain it remembers between rows is never shared across
     * calls.
     */
    @Override
    public List<CiselnikItemNew> selectCGCiselniky() {
        return getJdbcTemplate().query(SQL_SELECT_CG_ALL, new ManyCiselnikItemMapper());
    }

    @Override
    public Map<String, Long> selectLastModificationTimesOfLuceneCiselniky() {
        // The two name sets are merged into one list, and Spring expands :ciselnikNames into a
        // list of values. Each row must carry a non-null posledni_zmena that is a java.util.Date
        // (java.sql.Timestamp qualifies), and a repeated ciselnik name keeps the last row's time.
        List<String> ciselniky = new ArrayList<String>(ciselnikyManagerNew.getCiselnikyDefinition().getUseLuceneForSearchCiselniky());
        ciselniky.addAll(ciselnikyManagerNew.getCiselnikyDefinition().getUseLuceneNewForSearchCiselniky());
        HashMap<String, Object> m = new HashMap<String, Object>(2);
        m.put("ciselnikNames", ciselniky);
        Map<String, Long> result = new HashMap<String, Long>(ciselniky.size() * 2);
        List<Map<String, Object>> rs = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_TABLES_MODIFICATION_ALL, m);
        for (Map<String, Object> r : rs) {
            result.put((String) r.get("ciselnik"), ((Date) r.get("posledni_zmena")).getTime());
        }
        return result;
    }

    /**
     * With Spring's required-annotation processing active, the container refuses to create the
     * bean unless this setter is called. Every query path depends on the manager it injects.
     */
    @Required
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }


    /**
     * Maps rows of one fixed domain. An item the domain already holds is reloaded from the row in
     * place, so other holders of that object see the new values. Otherwise a new item is loaded
     * and inserted under the KEY column value. The no-argument constructor leaves domena null, and
     * a subclass must set it before calling mapRow here.
     */
    public static class SingleCiselnikItemMapper implements RowMapper<CiselnikItemNew> {

        protected CiselnikDomenaNew domena;

        public SingleCiselnikItemMapper() {
        }

        public SingleCiselnikItemMapper(CiselnikDomenaNew domena) {
            this.domena = domena;
        }

        @Override
        public CiselnikItemNew mapRow(ResultSet resultSet, int i) throws SQLException {
            String key = resultSet.getString("KEY");

            CiselnikItemNew item = domena.getItemOnlyFromCache(key);
            if (item == null) {
                item = new CommonCiselnikItem(domena);
                item.loadFromResultSet(resultSet, i);
                domena.insertItemToItemsMap(key, item);
            } else {
                item.loadFromResultSet(resultSet, i);
            }

            return item;
        }
    }

    /**
     * A non-static inner class because it reads the outer ciselnikyManagerNew. It remembers the
     * last domain and fetches a new one only when the DOMENA column changes. For rows with domains
     * A, A, B it does two lookups, and for unsorted rows A, B, A it does three.
     */
    private class ManyCiselnikItemMapper extends SingleCiselnikItemMapper {

        public ManyCiselnikItemMapper() {
            super();
        }

        @Override
        public CiselnikItemNew mapRow(ResultSet resultSet, int i) throws SQLException {
            String domenaName = resultSet.getString("DOMENA");
            if (domena == null || (!domena.getNazev().equals(domenaName))) {
                domena = ciselnikyManagerNew.getDomena(domenaName);
            }

            return super.mapRow(resultSet, i);
        }
    }


    @Override
    public List selectNasledujiciStavy(long zastIdno, String pracoviste, List<String> udalosti, long pocatecniStav) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_NASLEDUJICI_STAVY, new boolean[]{
                pracoviste == null});
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("zastIdno", zastIdno);
        params.put("pracoviste", pracoviste);
        params.put("udalosti", udalosti);
        params.put("pocatecniStav", pocatecniStav);
        return getNamedParameterJdbcTemplate().queryForList(sql, params);
    }

    @Override
    public List<? extends KeyValueLocalized> selectPredmety(String pracoviste, String rokVarianty) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREDMETY, new boolean[]{
                pracoviste != null && !pracoviste.equals("%")});
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pracoviste", pracoviste);
        params.put("rok", rokVarianty);
        return getNamedParameterJdbcTemplate().query(sql, params,
                (RowMapper<KeyValueLocalized>) (rs, rowNum) -> new CommonKeyValueLocalized(
                rs.getString("key"),
                rs.getString("valueCS"),
                rs.getString("valueEn")
        ));
    }

    @Override
    public List<KeyValueLocalized> selectTysoidnaProPraxe() {
        try {
            return getJdbcTemplate().query(SQL_PRAXE_TYSOIDNA_SELECT, (rs, i)
                    -> new CommonKeyValueLocalized("" + rs.getLong("tysoidno"), rs.getString("cz_nazev"), rs.getString("an_nazev")));
        } catch (DataAccessException e) {
            logger.error(e);
            return Collections.emptyList();
        }
    }

    @Override
    public void insertCgRefCodes(CiselnikDomenaNew domena, List<CiselnikItemNew> items) {
        batchChangeCgRefCodes(SQL_INSERT_CG, domena, items);
    }

    @Override
    public void updateCgRefCodes(CiselnikDomenaNew domena, List<CiselnikItemNew> items) {
        batchChangeCgRefCodes(SQL_UPDATE_CG, domena, items);
    }

    @Override
    public void deleteCgRefCodes(CiselnikDomenaNew domena, List<CiselnikItemNew> items, String customWhereClause) {
        batchChangeCgRefCodes(SQL_DELETE_CG + (customWhereClause == null ? "" : "\n" + customWhereClause), domena, items);
    }

    @Override
    public void updateCgRefCodesPomHodnota(String rvDomain, String rvLowValue, String pomHodnota) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("domena", rvDomain);
        params.put("key", rvLowValue);
        params.put("pomHodnota", pomHodnota);
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_CG_POM_HODNOTA, params);
    }

    /**
     * An empty list returns before touching the database. Each item gets every domain attribute
     * under its lower-cased name, so POM_HODNOTA binds as :pom_hodnota. The fixed keys are put
     * afterwards, so they win over an attribute of the same lower-cased name, and platnost is "A"
     * for a valid item and "N" otherwise. All maps run as one batch of the same statement.
     */
    private void batchChangeCgRefCodes(String sqlQuery, CiselnikDomenaNew domena, List<CiselnikItemNew> items) {
        if (items.isEmpty()) {
            return;
        }
        Map<String, ?>[] maps = items.stream().map(item -> {
            Map<String, Object> params = new HashMap<String, Object>();
            for (String attributeName : domena.getAttributeNames()) {
                params.put(attributeName.toLowerCase(), item.getAttribute(attributeName));
            }
            params.put("domena", domena.getNazev());
            params.put("key", item.getKey());
            params.put("valueCs", item.getValueCs());
            params.put("valueEn", item.getValueEn());
            params.put("platnost", item.isValid() ? "A" : "N");
            return params;
        }).collect(Collectors.toList()).toArray(new Map[0]);

        getNamedParameterJdbcTemplate().batchUpdate(sqlQuery, maps);
    }
}
