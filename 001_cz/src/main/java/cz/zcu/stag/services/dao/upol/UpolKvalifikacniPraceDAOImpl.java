/*
 * Loads thesis records for export through Spring named-parameter JDBC, using SQL templates held in
 * public static fields. Each query method fills a parameter map and lets SQLConditionalQueryUtils
 * switch optional parts of a template on or off from a positional boolean array. It then swaps the
 * file-condition marker for one of two fixed predicates. selectUpolData runs a second query for
 * the people tied to the returned records and attaches them to each record by adipidno.
 * selectUpolAdipIdna and selectUpolCount build the same query from the same template and flags, so
 * the count matches the unpaged list.
 */
package cz.zcu.stag.services.dao.upol;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.upol.UpolKvalifikacniPrace;
import cz.zcu.stag.services.types.upol.UpolVedouciPrace;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class UpolKvalifikacniPraceDAOImpl extends NamedParameterJdbcDaoSupport implements UpolKvalifikacniPraceDAO{        

    private static final Logger logger = Logger.getLogger(UpolKvalifikacniPraceDAOImpl.class);
    /**
     * Read once when the class loads, so a log level changed later does not change this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    ////////////////////////////////////////////
    /// SQL dotazy databaze
    ////////////////////////////////////////////
    
    public static String SQL_SELECT_UPOL_KVALIFIKACNI_PRACE;
    
    /**
     * These templates are public and non-final and get their values from outside this class; each
     * must hold its query before the method that uses it is called.
     */
    public static String SQL_SELECT_UPOL_ADIPIDNA;
    
    /**
     * Receives one named parameter, adipIdna, bound to the collection of ids gathered in
     * selectUpolData.
     */
    public static String SQL_SELECT_UPOL_PRACE_OSOBY;
    
    ////////////////////////////////////////////
    /// Konec SQL dotazu databaze
    ////////////////////////////////////////////

    public static final String SOUBOR_PODMINKA = "<SOUBOR_PODMINKA>";
    public static final String SOUBOR_PODMINKA_NORMALNI = "dpx_prechod.obsahuje_soubor = 1";
    public static final String SOUBOR_PODMINKA_UPRAVENE = "dpx_prechod.ulozeny_soubor_url is not null";
    
    /**
     * String.replace swaps every occurrence of the marker, not just the first. The flag picks the
     * obsahuje_soubor predicate when true and the ulozeny_soubor_url predicate when false. A
     * template without the marker comes back unchanged, and null passes through.
     */
    private String replaceSouborPodminka(String sql, boolean exportKnihovnaZpusobNormalni) {
        if (sql == null) {
            return sql;
        }
        return sql.replace(SOUBOR_PODMINKA, 
                exportKnihovnaZpusobNormalni 
                    ? SOUBOR_PODMINKA_NORMALNI 
                    : SOUBOR_PODMINKA_UPRAVENE
                );
    }

    @Override
    public List<UpolKvalifikacniPrace> selectUpolData(Long adipIdno, String identifikator, 
            Date datumRepoOd, Date datumRepoDo,
            boolean jenKArchivaci,             
            boolean exportKnihovnaZpusobNormalni, boolean jenSeSouborem,
            Integer startAt, Integer endAt
            ) {
        // Every parameter is put even when null; the flag array below decides whether the SQL
        // refers to it.
        HashMap<String, Object> m = new HashMap<String, Object>(6);
        m.put("PAR_ADIPIDNO", adipIdno);
        m.put("PAR_IDENTIFIKATOR", identifikator);
        m.put("PAR_DATUM_REPO_OD", datumRepoOd);
        m.put("PAR_DATUM_REPO_DO", datumRepoDo);
        
        // Shifts the 0-based bounds to 1-based rownum: startAt 0 and endAt 9 become 1 and 10, ten
        // rows with endAt inclusive. If either bound is null, neither is bound and the paging flag
        // below is false.
        if (startAt != null && endAt != null) {
            m.put("par_start_at", startAt+1);
            m.put("par_end_at", endAt+1);
        }
        
        // The flags are positional, so reordering them changes which part of the template each one
        // switches. The identifier part is on only when HelperFunctions.isEmptySearch judges the
        // identifier non-empty.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UPOL_KVALIFIKACNI_PRACE,
                 new boolean[] {
                    jenKArchivaci,
                    adipIdno!=null,
                    datumRepoOd!=null,
                    datumRepoDo!=null,
                    startAt!=null && endAt !=null,
                    jenSeSouborem,
                    !HelperFunctions.isEmptySearch(identifikator),
                  }
                );
       
        // replace podminka pro soubor
        sql = replaceSouborPodminka(sql, exportKnihovnaZpusobNormalni);
        
        List<UpolKvalifikacniPrace> res = new ArrayList<UpolKvalifikacniPrace>(        			
        			getNamedParameterJdbcTemplate().query(sql, m, upolKvalifikacniPraceMapper));
        // Indexes the records by adipidno so each person row can find its record; if two records
        // share an adipidno, only the later one keeps the map entry and receives the persons.
        Map<Long, UpolKvalifikacniPrace> mapaAdipIdna = new HashMap<Long, UpolKvalifikacniPrace>(res.size());
                
        for (UpolKvalifikacniPrace prace : res) {
            mapaAdipIdna.put(prace.getAdipIdno(), prace);
        }
        
        // vytahnout vedouci a konzultanty        
        m = new HashMap<String, Object>(6);
        ArrayList<Long> adipIdnaList = new ArrayList<Long>(mapaAdipIdna.keySet());
        // With no records there is nothing to attach persons to, so the second query is skipped.
        if (adipIdnaList.size() > 0) {
            m.put("adipIdna", adipIdnaList);
            List<UpolVedouciPrace> osoby = getNamedParameterJdbcTemplate().query(SQL_SELECT_UPOL_PRACE_OSOBY, m, upolOsobyPraceMapper);
            for (UpolVedouciPrace vedouciPrace : osoby) {
                // priradit osobu k odpovidajici praci
                UpolKvalifikacniPrace prace = mapaAdipIdna.get(vedouciPrace.getAdipIdno());
                // Person rows whose adipidno is not among the loaded records are dropped.
                if (prace != null) {
                    prace.getVedouciPrace().add(vedouciPrace);
                }
            }
        }
        return res;
    }

    /**
     * Vraci adipidna prace na zaklade zadanych parametru
     */
    @Override
    public List<Map> selectUpolAdipIdna(
            Date datumRepoOd, Date datumRepoDo,
            boolean jenKArchivaci,
            boolean exportKnihovnaZpusobNormalni,
            Integer startAt, Integer endAt
            ) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("PAR_DATUM_REPO_OD", datumRepoOd);
        m.put("PAR_DATUM_REPO_DO", datumRepoDo);
        // Only three flags here, in date-from, date-to, archive order; selectUpolCount passes the
        // same set so its total agrees with these rows.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UPOL_ADIPIDNA,
                new boolean[] {             		
                    datumRepoOd!=null,
                    datumRepoDo!=null,
                    jenKArchivaci
                });
        
        // replace podminka pro soubor
        sql = replaceSouborPodminka(sql, exportKnihovnaZpusobNormalni);
        
        // Paging wraps the finished query after the marker is replaced; with either bound null,
        // all rows are returned.
        sql = addLimitClause(sql, m, startAt, endAt);

        // queryForList gives one column-name-to-value map per row; the raw cast only fits it to
        // the declared List<Map>.
        return (List) getNamedParameterJdbcTemplate().queryForList(sql, m);
    }
    
    @Override
    public int selectUpolCount(
             Date datumRepoOd, // je-li zadano
             Date datumRepoDo, // je-li zadano
             boolean jenKArchivaci,
             boolean exportKnihovnaZpusobNormalni
            ){
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("PAR_DATUM_REPO_OD", datumRepoOd);
        m.put("PAR_DATUM_REPO_DO", datumRepoDo);
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UPOL_ADIPIDNA,
                new boolean[] {             		
                    datumRepoOd!=null,
                    datumRepoDo!=null,
                    jenKArchivaci
                });
        
        // replace podminka pro soubor
        sql = replaceSouborPodminka(sql, exportKnihovnaZpusobNormalni);
        
        // Counts the rows of the same unpaged query that selectUpolAdipIdna runs.
        sql = "select count(*) from (" + sql + ")";
        
        return getNamedParameterJdbcTemplate().queryForObject(sql, m, Integer.class);
    }

    /**
     * Also writes both bounds into the caller's map m, so the map passed in is changed.
     */
    private String addLimitClause(String sql, HashMap<String, Object> m, Integer startAt, Integer endAt){
        if (startAt == null || endAt == null) {
                return sql;
        }

        m.put("par_start_at", startAt+1);
        m.put("par_end_at", endAt+1);

        // The inner level numbers rows as poradi and stops at par_end_at; the outer level then
        // drops rows below par_start_at. For bounds 1 and 10 this keeps poradi 1 through 10.
        sql = "select /*+ FIRST_ROWS */ * from (\n" + 
                    "select /*+ FIRST_ROWS */ rownum as poradi, x.* from\n(" + sql + ") x\n" + 
                        "where rownum <= :par_end_at\n" +
                ") y\n" +
                "where y.poradi >= :par_start_at";

        return sql;
    }

    ////////////////////////////////////////
    /// SPOLECNE MAPPERY PRO VYTAZENI DAT
    ///////////////////////////////////////

    public static final RowMapper<UpolKvalifikacniPrace> upolKvalifikacniPraceMapper = new RowMapper<UpolKvalifikacniPrace>(){
    @Override
    public UpolKvalifikacniPrace mapRow(ResultSet resultSet, int i) throws SQLException {
        // Each row makes a fresh object that fills itself from the current row through
        // loadFromResultSet.
        return new UpolKvalifikacniPrace().loadFromResultSet(resultSet, i);
    }
    };
    
    /**
     * Maps the rows of SQL_SELECT_UPOL_PRACE_OSOBY; each needs an adipidno so selectUpolData can
     * attach it to its record.
     */
    public static final RowMapper<UpolVedouciPrace> upolOsobyPraceMapper = new RowMapper<UpolVedouciPrace>(){
    @Override
    public UpolVedouciPrace mapRow(ResultSet resultSet, int i) throws SQLException {
        return new UpolVedouciPrace().loadFromResultSet(resultSet, i);
    }
    };


}
