/*
 * Keeps five in-memory maps, keyed by Predmet.createKey over the PRAC_ZKR and ZKR_PREDM columns,
 * that are rebuilt from the database and handed to readers through plain getters. When a data
 * source status event names one of three beans as working, reloadCaches runs: it reads the year
 * once through grafickyPredzapisDAO and starts four threads. Each thread opens its own connection
 * from dataSourceForReload, runs one query, fills fresh maps and then assigns them to the volatile
 * fields. A failed load is logged and leaves the earlier map in place. Both setters must be called
 * before the first reload.
 */
package cz.zcu.stag.manager.predzapis;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vizualizace.PodminujiciPredmet;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.dao.student.predzapis.GrafickyPredzapisDAO;
import cz.zcu.util.spring.context.FaultTolerantEventListener;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.JdbcUtils;

public class PredzapisManagerImpl implements PredzapisManager, FaultTolerantEventListener {
    private static final Logger logger = Logger.getLogger(PredzapisManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Set by the constructor, so it holds the most recently constructed instance; it is null until
     * one is created.
     */
    public static PredzapisManager INSTANCE = null;
    
    boolean isOK = false;
    private GrafickyPredzapisDAO    grafickyPredzapisDAO;
    private DataSource              dataSourceForReload;    
    
    /**
     * The maps are volatile so that a reference assigned by a loader thread is visible to reader
     * threads without locking. This class replaces each map whole and never modifies one after
     * assigning it. Each starts empty, so getters return an empty map until the first successful
     * load.
     */
    volatile Map podminenePredmety = new HashMap();
    volatile Map vylucujiciPredmety = new HashMap();
    /**
     * Reverse index filled by the same query as vylucujiciPredmety: it maps the key of each course
     * that appears in the _vylu columns to the keys of the courses that list it.
     */
    volatile Map<String,List> vylucujiciKPredmetum = new HashMap();
    volatile Map doporucenePredmety = new HashMap();
    volatile Map evaPredmety = new HashMap();

    public PredzapisManagerImpl() {
    	INSTANCE = this;
    }
    
    /**
     * Only a report that the source works, and only for these three bean names, triggers a reload;
     * every other event is ignored. Each qualifying event starts four new threads, so reloads can
     * overlap, and whichever thread assigns a map last determines its content.
     */
    public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking) {
        if (isWorking && ("STAGDataSource".equals( beanName ) 
        		|| "TSTAGDataSource".equals( beanName ) 
        		||"oracleDataSourceSTAG".equals( beanName ))
        		) {
        	logger.info("Spoustim nacitani dat pro predzapis.");
            reloadCaches();
        }
    }
    
    // each cache is loaded in its own background thread
    public void reloadCaches() {
        // Runs on the caller's thread before any loader starts. If the DAO is unset or the call
        // throws, no thread is started and the exception reaches the caller. The single value is
        // shared by all four threads, which is why it is final.
        final String rok = grafickyPredzapisDAO.selectRokPredzapisu();
        // Loads rows from np_pod whose PRAC_ZKR_PODM/ZKR_PREDM_PODM course has a variant in year
        // rok. Each row adds one PodminujiciPredmet, built from the PK columns and AIDNO, to the
        // list stored under the key of the row's own PRAC_ZKR/ZKR_PREDM.
        Thread podminene = new Thread(new Runnable() {
            public void run() {
                Connection connection = null;
                PreparedStatement podminenePS = null;
                ResultSet rs = null;
                try {
                    long start = System.currentTimeMillis();
                    // Each loader takes a separate connection, so the four queries can run in
                    // parallel. The finally block returns it whether the load succeeds or fails;
                    // an unset dataSourceForReload fails here and is only logged.
                    connection = dataSourceForReload.getConnection();
                    podminenePS = connection.prepareStatement("select\n" +
                            "    np.prac_zkr_podm as pk_prac_zkr,\n" +
                            "    np.zkr_predm_podm as pk_zkr_predm,\n" +
                            "    np.AIDNO,\n" +
                            "    np.ZKR_PREDM,\n" +
                            "    np.PRAC_ZKR\n" +
                            "from\n" +
                            "    np_pod np,\n" +
                            "    pred_varianty p\n" +
                            "where\n" +
                            "    p.PRAC_ZKR = np.PRAC_ZKR_PODM\n" +
                            "    and p.ZKR_PREDM = np.ZKR_PREDM_PODM\n" +
                            "    and p.ROK_VARIANTY = :rok");
                    // Binds rok as the first parameter.
                    podminenePS.setString( 1, rok);
                    rs = podminenePS.executeQuery();
                    List<PodminujiciPredmet> predmetList;
                    // A new map is filled after the query has run and replaces the cached one only
                    // once loading completes. If anything fails, the previous content stays.
                    Map podminenePredmety = new HashMap();
                    while (rs.next()) {
                        String katedra = HelperFunctions.internString(rs.getString("PRAC_ZKR"));
                        String predmet = HelperFunctions.internString(rs.getString("ZKR_PREDM"));
                        String key = Predmet.createKey( katedra, predmet );
                        // Groups rows by key. For example, rows (A,X needs B,Y) and (A,X needs
                        // C,Z) give the key for A/X a two-element list, with one entry per row,
                        // including duplicates.
                        predmetList = (List) podminenePredmety.get( key );
                        if (predmetList == null) {
                            predmetList = new ArrayList();
                            podminenePredmety.put( key, predmetList);
                        }
                        PodminujiciPredmet podminujiciPredmet = new PodminujiciPredmet(
                                HelperFunctions.internString( rs.getString( "PK_PRAC_ZKR" ) ),
                                HelperFunctions.internString( rs.getString( "PK_ZKR_PREDM" ) ),
                                rs.getLong("AIDNO") 
                        );
                        predmetList.add( podminujiciPredmet );
                    }
                    rs.close();
                    // Collections.sort needs PodminujiciPredmet to be comparable. Otherwise the
                    // ClassCastException is caught below and only logged, and the previous map
                    // stays in use.
                    for (Iterator iterator = podminenePredmety.values().iterator(); iterator.hasNext();) {
                        List<PodminujiciPredmet> next = (List) iterator.next();
                        Collections.sort( next);
                    }
                    // Assigned only after every list is filled and sorted. Readers holding the
                    // previous map keep using it unchanged.
                    PredzapisManagerImpl.this.podminenePredmety = podminenePredmety;
                    logger.info("Dokonceno nacitani podminenych predmetu: "+podminenePredmety.size()+" za: "+(System.currentTimeMillis()-start));
                } catch (Exception e) {
                    logger.error( "Chyba pri nacitani podminenych predmetu", e );
                } finally {
                    JdbcUtils.closeResultSet( rs );
                    JdbcUtils.closeStatement( podminenePS );
                    JdbcUtils.closeConnection( connection );                    
                }
            }
        });
        // Same shape as the podminene loader, but it reads np_pod_info and does not sort. Each
        // list therefore keeps the order in which the rows arrive.
        Thread doporucene = new Thread(new Runnable() {
            public void run() {
                Connection connection = null;
                PreparedStatement podminenePS = null;
                ResultSet rs = null;
                try {
                    long start = System.currentTimeMillis();
                    connection = dataSourceForReload.getConnection();
                    podminenePS = connection.prepareStatement(
                                  "select\n" +
                            "    np.prac_zkr_podm as pk_prac_zkr,\n" +
                            "    np.zkr_predm_podm as pk_zkr_predm,\n" +
                            "    np.AIDNO,\n" +
                            "    np.ZKR_PREDM,\n" +
                            "    np.PRAC_ZKR\n" +
                            "from\n" +
                            "    np_pod_info np,\n" +
                            "    pred_varianty p\n" +
                            "where\n" +
                            "    p.PRAC_ZKR = np.PRAC_ZKR_PODM\n" +
                            "    and p.ZKR_PREDM = np.ZKR_PREDM_PODM\n" +
                            "    and p.ROK_VARIANTY = :rok");

                    podminenePS.setString( 1, rok );
                    rs = podminenePS.executeQuery();
                    List<PodminujiciPredmet> predmetList;
                    // A local map that shadows the field, so readers never see it half filled.
                    Map doporucenePredmety = new HashMap();
                    while (rs.next()) {
                        String katedra = HelperFunctions.internString(rs.getString("PRAC_ZKR"));
                        String predmet = HelperFunctions.internString(rs.getString("ZKR_PREDM"));
                        String key = Predmet.createKey( katedra, predmet );
                        predmetList = (List) doporucenePredmety.get( key );
                        if (predmetList == null) {
                            predmetList = new ArrayList();
                            doporucenePredmety.put( key, predmetList);
                        }
                        PodminujiciPredmet podminujiciPredmet = new PodminujiciPredmet(
                                HelperFunctions.internString( rs.getString( "PK_PRAC_ZKR" ) ),
                                HelperFunctions.internString( rs.getString( "PK_ZKR_PREDM" ) ),
                                rs.getLong("AIDNO") 
                        );
                        predmetList.add( podminujiciPredmet );
                    }
                    rs.close();
                    // Published only after the whole result set has been read; any earlier
                    // exception skips this line and keeps the old map.
                    PredzapisManagerImpl.this.doporucenePredmety = doporucenePredmety;
                    logger.info("Dokonceno nacitani doporucenych predmetu: "+doporucenePredmety.size()+" za: "+(System.currentTimeMillis()-start));
                } catch (Exception e) {
                    logger.error( "Chyba pri nacitani doporucenych predmetu", e );
                } finally {
                    JdbcUtils.closeResultSet( rs );
                    JdbcUtils.closeStatement( podminenePS );
                    JdbcUtils.closeConnection( connection );                    
                }
            }
        });
        // For each np_vyluc row, uses the variant of the _vylu course for year rok if one exists.
        // Otherwise it falls back to that course's highest rok_varianty, so a course with no
        // variant for the year is still matched through its latest one. It builds the forward and
        // reverse maps in one pass.
        Thread vylucujici = new Thread(new Runnable() {
            public void run() {
                Connection connection = null;
                PreparedStatement vylucujiciPs = null;
                ResultSet rs = null;
                try {
                    long start = System.currentTimeMillis();
                    connection = dataSourceForReload.getConnection();
                    vylucujiciPs = connection.prepareStatement(
                    		"SELECT\n" +
                    		"                                nv.prac_zkr_vylu AS pk_prac_zkr,\n" +
                    		"                                nv.zkr_predm_vylu AS pk_zkr_predm,\n" +
                    		"                                nv.ZKR_PREDM,\n" +
                    		"                                nv.PRAC_ZKR\n" +
                    		"                          \n" +
                    		"                            FROM\n" +
                    		"                                np_vyluc nv,\n" +
                    		"                                pred_varianty p\n" +
                    		"                            WHERE\n" +
                    		"                                p.PRAC_ZKR = nv.PRAC_ZKR_vylu\n" +
                    		"                                AND p.ZKR_PREDM = nv.ZKR_PREDM_vylu\n" +
                    		"                                --and p.zkr_predm = 'DUM1K'\n" +
                    		"                                AND (\n" +
                    		"        (exists (SELECT * FROM pred_varianty pr WHERE pr.PRAC_ZKR = nv.PRAC_ZKR_vylu AND pr.ZKR_PREDM = nv.ZKR_PREDM_vylu AND pr.rok_varianty = :P_ROK ) AND p.ROK_VARIANTY = :P_ROK)\n" +
                    		"        OR\n" +
                    		"        (NOT exists (SELECT * FROM pred_varianty pr WHERE pr.PRAC_ZKR = nv.PRAC_ZKR_vylu AND pr.ZKR_PREDM = nv.ZKR_PREDM_vylu AND pr.rok_varianty = :P_ROK)\n" +
                    		"        AND p.ROK_VARIANTY = (\n" +
                    		"            SELECT\n" +
                    		"                max(pr.rok_varianty)\n" +
                    		"            FROM\n" +
                    		"                pred_varianty pr\n" +
                    		"            WHERE\n" +
                    		"                pr.PRAC_ZKR = nv.PRAC_ZKR_vylu\n" +
                    		"                AND pr.ZKR_PREDM = nv.ZKR_PREDM_vylu\n" +
                    		"        )))");

                    // The query has three P_ROK placeholders, and each is bound positionally to
                    // the same year.
                    vylucujiciPs.setString( 1, rok);
                    vylucujiciPs.setString( 2, rok);
                    vylucujiciPs.setString( 3, rok);
                    rs = vylucujiciPs.executeQuery();
                    List<String> predmetList;
                    Map vylucujiciPredmety = new HashMap();
                    Map<String,List> vylucujiciKPredmetum = new HashMap();
                    while (rs.next()) {
                        String katedra = HelperFunctions.internString(rs.getString("PRAC_ZKR"));
                        String predmet = HelperFunctions.internString(rs.getString("ZKR_PREDM"));
                        // Forward key, from the row's own course; it is interned like in the other
                        // loaders.
                        String key = Predmet.createKey( katedra, predmet );
                        predmetList = (List) vylucujiciPredmety.get( key );
                        if (predmetList == null) {
                            predmetList = new ArrayList();
                            vylucujiciPredmety.put( key, predmetList);
                        }                        
                        // Key of the excluded course, built from the raw PK columns without
                        // interning. It is used both as the forward list entry and as the reverse
                        // map key.
                        String _predmet = Predmet.createKey( rs.getString( "PK_PRAC_ZKR" ), rs.getString( "PK_ZKR_PREDM" ) );
                        predmetList.add( _predmet );                        
                        // Mirrors each forward pair into the reverse index. For a row with key K1
                        // and _predmet K2, the forward map gains K1 -> [.., K2] and the reverse
                        // map gains K2 -> [.., K1]. Repeated rows add repeated entries to both
                        // lists.
                        List list = vylucujiciKPredmetum.get(_predmet);
                        if (list == null) {
                        	list = new ArrayList();
                        	vylucujiciKPredmetum.put(_predmet, list);
                        }
                        list.add(key);
                    }
                    rs.close();
                    // Both maps come from the same rows but are published by two separate writes,
                    // reverse first, then forward.
                    PredzapisManagerImpl.this.vylucujiciKPredmetum = vylucujiciKPredmetum;
                    PredzapisManagerImpl.this.vylucujiciPredmety = vylucujiciPredmety;
                    logger.info("Dokonceno nacitani vylucujicich predmetu: "+vylucujiciPredmety.size()+" za: "+(System.currentTimeMillis()-start));
                } catch (Exception e) {
                    logger.error( "Chyba pri nacitani vylucujicich predmetu", e );
                } finally {
                    JdbcUtils.closeResultSet( rs );
                    JdbcUtils.closeStatement( vylucujiciPs );
                    JdbcUtils.closeConnection( connection );                    
                }
            }
        });

        // Loads one rating string per course from eva_statistiky_objekt. For each
        // PRAC_ZKR/ZKR_PREDM, it keeps only the statistic with the highest staoidno among those
        // passing the filters. No year is bound, so this map does not depend on rok.
        Thread evaHodnoceni = new Thread(new Runnable() {
            public void run() {
                Connection connection = null;
                PreparedStatement vylucujiciPs = null;
                ResultSet rs = null;
                try {
                    long start = System.currentTimeMillis();
                    connection = dataSourceForReload.getConnection();
                    vylucujiciPs = connection.prepareStatement(
                    		
                    		"select es.staoidno,es.norm_vazeny_prumer as norm_vazeny_prumer,ES.NORM_VAZENY_PRUMER||'_'||nvl(pg_eva.cti_parametr(es.dotaidno,'kladnejsi_vyssi_hodn') ,'A') as shk_vysledek2,es.prac_zkr,es.zkr_predm from eva_statistiky_objekt es,\n" +
                    		"(select eso.prac_zkr,eso.zkr_predm, max(eso.staoidno) as max_staoidno\n" +
                    		"          from eva_statistiky_objekt eso,\n" +
                    		"               eva_dotazniky dot\n" +
                    		"         where \n" +
                    		"           --AND ESO.ROK_VARIANTY <= :rok_varianty\n" +
                    		"           ESO.STATUT_ZAPISU is null\n" +
                    		"           and nvl((select hodnota_polozky from eva_omezeni_resp om,eva_polozky_zahlavi pz where pz.zkr = 'predmet' and om.zapoidno = pz.zapoidno and om.tydoidno = dot.tydoidno),'A') = 'A'\n" +
                    		"           AND ESO.UCITIDNO is null\n" +
                    		"           AND ESO.ROAKIDNO is null\n" +
                    		"           AND ESO.SLUZIDNO is null\n" +
                    		"           and ESO.RESPONDENTU >= (ESO.STUDENTU/10) --jen predmety s ucasti vetsi nez 10%\n" +
                    		"           and eso.dotaidno = dot.dotaidno\n" +
                    		"           and DOT.UZAVRENI < sysdate\n" +
                    		"           and ESO.norm_vazeny_prumer is not null\n" +
                    		"           and (select PG_CTI_PARAMETRY.CTI_RETEZEC_FAK('EVA_ZOBRAZ_HODNOCENI_PREDMETU',eso.prac_zkr) from dual) = 'A'\n" +
                    		"           group by \n" +
                    		"           eso.prac_zkr,eso.zkr_predm\n" +
                    		"           )  x\n" +
                    		"where es.staoidno = x.max_staoidno\n");

                    rs = vylucujiciPs.executeQuery();
                    Map evaPredmety = new HashMap();
                    // Unlike the other loaders, these strings are not interned, and the value is
                    // the raw string column.
                    while (rs.next()) {
                        String katedra = rs.getString("PRAC_ZKR");
                        String predmet = rs.getString("ZKR_PREDM");
                        String key = Predmet.createKey( katedra, predmet );
                        // The query groups by PRAC_ZKR and ZKR_PREDM, so each key normally appears
                        // once; if a key repeats, the later row overwrites the earlier one.
                        evaPredmety.put(key,rs.getString("shk_vysledek2"));
                    }
                    rs.close();
                    // Replaces the whole map. Courses that no longer pass the filters drop out
                    // with this assignment, not one by one.
                    PredzapisManagerImpl.this.evaPredmety = evaPredmety;
                    logger.info("Dokonceno nacitani hodnoceni predmetu: "+evaPredmety.size()+" za: "+(System.currentTimeMillis()-start));
                } catch (Exception e) {
                    logger.error( "Chyba pri nacitani hodnoceni predmetu", e );
                } finally {
                    JdbcUtils.closeResultSet( rs );
                    JdbcUtils.closeStatement( vylucujiciPs );
                    JdbcUtils.closeConnection( connection );                    
                }
            }
        });
        
        // The threads run concurrently and reloadCaches returns without waiting for them. Right
        // after it returns, the getters may still give the previous maps, and the four maps can
        // change at different moments.
        podminene.start();
        doporucene.start();
        vylucujici.start();
        evaHodnoceni.start();
    }

    /**
     * Must be set before reloadCaches, which calls it first on the caller's thread.
     */
    public void setGrafickyPredzapisDAO(GrafickyPredzapisDAO grafickyPredzapisDAO) {
        this.grafickyPredzapisDAO = grafickyPredzapisDAO;
    }

    /**
     * The live maps are returned, not copies; a reload fills new maps and replaces these
     * instances with them once loading completes.
     */
    public Map getPodminenePredmety() {
        return podminenePredmety;
    }

    /**
     * Maps each course key to the list of course keys built from the PK columns of np_vyluc; each
     * list holds strings, not PodminujiciPredmet objects.
     */
    public Map getVylucujiciPredmety() {
        return vylucujiciPredmety;
    }

    /**
     * Values are the shk_vysledek2 strings, average then '_' then the flag; a course with no
     * qualifying statistic has no entry.
     */
    public Map getEvaPredmety() {
        return evaPredmety;
    }    
    
    /**
     * Lists here keep row order, unlike the sorted lists in getPodminenePredmety.
     */
    public Map getDoporucenePredmety() {
        return doporucenePredmety;
    }

   
    /**
     * Reverse of getVylucujiciPredmety; it is published by a separate write, so right after a
     * reload the two can come from different loads.
     */
    public Map<String,List> getVylucujiciKPredmetum() {
		return vylucujiciKPredmetum;
	}

	/**
	 * Source of the connections used by the loader threads, separate from whatever
	 * grafickyPredzapisDAO uses to read the year.
	 */
	public void setDataSourceForReload(DataSource dataSourceForReload) {
        this.dataSourceForReload = dataSourceForReload;
    }
}
