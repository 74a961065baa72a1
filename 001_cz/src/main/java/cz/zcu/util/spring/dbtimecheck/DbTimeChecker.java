package cz.zcu.util.spring.dbtimecheck;

import cz.zcu.logging.Logger;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;

import java.util.Date;

import org.joda.time.DateTime;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Komponenta pro detekci rozdilu casu mezi DB a aplikaci
 */
public class DbTimeChecker extends NamedParameterJdbcDaoSupport implements
    ApplicationSelfTestable {

    private static final Logger logger = Logger.getLogger(DbTimeChecker.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /** SQL pro ziskani aktualniho casu z DB */
    public static final String SQL_SELECT_DB_TIME = "SELECT SYSTIMESTAMP FROM DUAL";
    
    /** Jak dlouho je hodnota rozdilu casu platna */
    public static final long MAX_DOBA_UCHOVANI_ROZDILU = 1800000;
    
    /** Umely posun casu pricteny k zjistenemu rozdilu */
    public static final long UMELY_ROZDIL = 0;
    
    /** Maximalni rozdil v case 'DB minus APP' mezi DBa appkou pred vygenerovanim warningu */
    private static final long MAXIMALNI_ROZDIL_CASU_DB_APP_WARNING = 5000;
    
    /** Maximalni rozdil v case 'DB minus APP' mezi DBa appkou pred vygenerovanim errorovskeho vysledku self testu */
    private static final long MAXIMALNI_ROZDIL_CASU_DB_APP_ERROR = 30000;
    
    /** Pocet opakovani pro zjisteni rozdilu casu */
    public static final int POCET_MERENI = 2;

    private long rozdilCasuMeziDBaPC;
    private long naposledyMerenRozdil;
    
    @Override
    public SelfTestResult invokeApplicationSelfTest() {
        // Cached value, re-measured at most every 1800000 ms (30 min), so most self-test runs
        // issue no query.
        long actRozdil = getRozdilCasuMeziDBaPC();
        // The error threshold must be checked first: any value over 30000 ms also exceeds 5000 ms,
        // so the reverse order would never report ERROR. Math.abs makes a DB clock behind the app
        // count the same as one ahead.
        if (Math.abs(actRozdil) > MAXIMALNI_ROZDIL_CASU_DB_APP_ERROR) {
            String msg = "Rozdil casu mezi aplikaci a DB (DB minus APP) je prilis veliky: "+actRozdil+" ms";
            logger.info(msg);
            return new SelfTestResult(SelfTestResult.Level.ERROR, msg);
        }
        if (Math.abs(actRozdil) > MAXIMALNI_ROZDIL_CASU_DB_APP_WARNING) {
            String msg = "Rozdil casu mezi aplikaci a DB (DB minus APP) je mirne zvyseny: "+actRozdil+" ms";
            logger.error(msg);
            return new SelfTestResult(SelfTestResult.Level.WARNING, msg);
        }
        
        // null means the difference is within 5000 ms and there is nothing to report.
        return null;
    }

    /**
     * Nastavi rozdil casu mezi databazi a komponentou
     */
    private void nastavRozdilCasuMeziDBaPC() {
        // 1. udela uvodni dotaz, aby prvni (pomalejsi) dotaz neovlivnil mereni
        selectActualDatabaseTime();

        // 2. zjisti reprezentativni vzorek
        long soucetRozdilu = 0;
        for (int i = 0; i < POCET_MERENI; i++) {
            // App time is read before the query, so each sample also includes the delay until the
            // DB evaluates its time. For example, pcTimeBefore 10000 and dbTime 10020 give +20 ms.
            long pcTimeBefore = System.currentTimeMillis();
            long dbTime = selectActualDatabaseTime().getMillis();
            // The sum is later divided with integer division, which truncates toward zero. For
            // example, samples 3 and 4 give 7 / 2 = 3.
            soucetRozdilu = soucetRozdilu + (dbTime - pcTimeBefore);
        }

        // 3. do clenske promenne da prumer zmerenych hodnot
        rozdilCasuMeziDBaPC = (soucetRozdilu / POCET_MERENI) + UMELY_ROZDIL;
        logger.info("Rozdil casu mezi aplikace a databazi je: "+rozdilCasuMeziDBaPC+" ms");
    }

    /**
     * @return Rozdil casu 'DB minus APP' v ms
     */
    private long getRozdilCasuMeziDBaPC() {
        long actTime = System.currentTimeMillis();
        // naposledyMerenRozdil starts at 0, so the first call always measures. The second
        // condition re-measures when the app clock has moved backwards.
        if (actTime > naposledyMerenRozdil + MAX_DOBA_UCHOVANI_ROZDILU || actTime < naposledyMerenRozdil) {
            // zmereny rozdil je stary, nebo se cas aplikace posunul zpet - zmer znovu
            nastavRozdilCasuMeziDBaPC();
            // The check time taken before the measurement is stored, so the 30-minute validity
            // counts from before the queries ran.
            naposledyMerenRozdil = actTime;
        }
        
        return rozdilCasuMeziDBaPC;
    }

    private DateTime selectActualDatabaseTime() {
        // queryForObject expects exactly one row and one column. Any other result size throws, and
        // so does any query failure, into the self test.
        return new DateTime(getJdbcTemplate().queryForObject(SQL_SELECT_DB_TIME, Date.class));
    }
}
