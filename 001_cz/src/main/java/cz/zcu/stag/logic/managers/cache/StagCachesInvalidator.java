/*
 * Polls the database for change records of watched tables, clears the Spring caches mapped to each
 * changed table and notifies every registered CacheInvalidationListener. Each scheduled run of
 * otestujZmeny takes a timestamp and queries rows newer than the last seen CIZMIDNO, or, before
 * any row was seen, newer than the previous run's time. It then stores that timestamp and the last
 * row's CIZMIDNO for the next run and hands the rows to zpracujZmeny. Those two fields are the
 * only state carried between runs. The query text comes from the static SQL_SELECT_ZMENY field.
 */
package cz.zcu.stag.logic.managers.cache;

import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.logging.Logger;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Periodicky zjistuje zmeny sledovanych tabulek v DB, vyprazdnuje dotcene cache
 * a informuje registrovane listenery.
 */
public class StagCachesInvalidator extends NamedParameterJdbcDaoSupport {

	private static final Logger logger = Logger.getLogger(StagCachesInvalidator.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Query with one conditional part, enabled by the single flag passed to parseConditionalQuery.
	 * It must return the columns CIZMIDNO, TABULKA, CISELNIK and POSLEDNI_ZMENA, ordered so that
	 * the last row holds the newest CIZMIDNO.
	 */
	public static String SQL_SELECT_ZMENY;

	
	/**
	 * Maps a table name from the TABULKA column to the cache names to clear. Tables missing here
	 * clear no cache but are still passed to the listeners.
	 */
	public static final Map <String, String[]> TABULKA_JAKE_CACHE_MAZAT = new HashMap <String, String[]> ();
	
	static {
		TABULKA_JAKE_CACHE_MAZAT.put("PARAMETRY_STAGU", new String[]{"static-parametry-stagu"});
		TABULKA_JAKE_CACHE_MAZAT.put("PARAMETRY_STAGU_ROK", new String[]{"static-parametry-stagu"});
		
		TABULKA_JAKE_CACHE_MAZAT.put("SOUHLASY_TYPY", new String[]{"static-gdpr-souhlasy"});
		
   }
	
	private CacheManager cacheManager;
	private Collection <CacheInvalidationListener> listeners;
	
   /**
    * Millisecond start time of the previous poll. The constructor sets it 15 minutes back
    * (1000*60*15 = 900000 ms), so the first poll also sees recent changes.
    */
   private long casPoslednihoTestovani = -1;
   /**
    * Stays null until the first non-empty result, which switches the query to CIZMIDNO-based
    * filtering.
    */
   private Long lastCizmIdno = null;

   public StagCachesInvalidator() {      
      casPoslednihoTestovani = System.currentTimeMillis() - (1000*60*15);//prvni test zahrne zmeny za poslednich 15 minut
      lastCizmIdno = null;
   }
   
   /**
    * fixedDelay counts 10000 ms from the end of the previous run, so runs never overlap.
    * initialDelay postpones the first run by 60000 ms.
    */
   @Scheduled(fixedDelay = 1 * 10 * 1000L, initialDelay = 1 * 60 * 1000L) //kazdych 10 sec, poprve az po minute bezici appky
   public void otestujZmeny() {
      
      try {
         
         // Taken before the query, so the next window starts at the moment this query began rather
         // than when it ended.
         long nyni = System.currentTimeMillis();
         
         List <Map<String, Object>> zmeny = this.selectZmenyOdPosledne(this.lastCizmIdno, this.casPoslednihoTestovani);
         
         // Advanced even when no rows came back. If the query throws, neither field changes and
         // the next run repeats the same window.
         this.casPoslednihoTestovani = nyni;
         
         if (!zmeny.isEmpty()) {
            // The cast requires the driver to map CIZMIDNO to BigDecimal.
            this.lastCizmIdno = ((BigDecimal) zmeny.get(zmeny.size() - 1).get("CIZMIDNO")).longValue();
         }
         
         zpracujZmeny(zmeny);
         
      } catch (Exception e) {
         // The exception is swallowed, so the scheduler keeps calling this method on later runs.
         logger.errorNoMessage("Chyba pri zjistovani zmen v tabulkach DB IS/STAG", e);
      }
   }

   private void zpracujZmeny(List<Map<String, Object>> zmeny) {
      
      for (Map <String, Object> map : zmeny) {
         String tabulka = (String) map.get("TABULKA");
         String ciselnik = (String) map.get("CISELNIK");
         // Joda turns a null POSLEDNI_ZMENA into the current time instead of failing.
         DateTime posledniZmena = new DateTime(map.get("POSLEDNI_ZMENA")); 
         
         if (isDebugEnabled) {
            logger.debug("Doslo ke zmene sledovanych dat v databazi, tabulka: '" + tabulka + "', detail: '" + ciselnik + "', cas zmeny: '" +posledniZmena + "'");
         }
         
         if (cacheManager != null) {
            String [] caches = TABULKA_JAKE_CACHE_MAZAT.get(tabulka);
            if (caches != null) {
               for (String s : caches) {
                  Cache cache = cacheManager.getCache(s);
                  if (cache != null) {
                     logger.info("V dusledku zmeny v DB vyprazdnuji cache '" + s + "'");
                     cache.clear();
                  }
               }
            }
         }
         
         if (this.listeners != null) {
            for (CacheInvalidationListener listener : this.listeners) {
               // Each listener call is guarded on its own, so one failing listener does not stop
               // the others or the remaining rows.
               try {
                  listener.stagTableChangedInDatabaze(tabulka, ciselnik, posledniZmena);
               } catch (Exception e) {
                  logger.error("Chyba pri volani listeneru stagTableChangedInDatabaze, trida: " + listener.getClass().getName() + ", tabulka: " + tabulka + ", ciselnik: " + ciselnik + ", posledni zmena: " + posledniZmena, e);                  
               }
            }
         }
      }      
   }

   private List <Map<String, Object>> selectZmenyOdPosledne(Long lastCizmIdno, long casOd) {
      
      // The one-element flag array turns on the query's conditional part only once a CIZMIDNO is
      // known.
      String sql = SQLConditionalQueryUtils.parseConditionalQuery(StagCachesInvalidator.SQL_SELECT_ZMENY, new boolean[]{lastCizmIdno != null});
      
      Map<String, Object> params = new HashMap <String, Object> ();
      
      // Bound even when null, because the named-parameter template needs every placeholder in the
      // map.
      params.put("lastCizmIdno", lastCizmIdno);
      params.put("casOd", new Date(casOd));
      
      return this.getNamedParameterJdbcTemplate().queryForList(sql, params);
   }

   @Autowired(required = false)
   public void setCacheManager(CacheManager cacheManager) {
      this.cacheManager = cacheManager;
   }

   @Autowired(required = false)
   public void setListeners(Collection<CacheInvalidationListener> listeners) {
      this.listeners = listeners;
   }

}
