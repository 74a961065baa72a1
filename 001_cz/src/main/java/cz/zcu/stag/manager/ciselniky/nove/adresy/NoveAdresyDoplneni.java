/*
 * Runs a batch over the address rows returned by the DAO. For each row it rebuilds the old address
 * text from its municipality and street items and looks up a matching address point through
 * CiselnikyManagerNew. Each row gets its own transaction: a match writes the found id with the
 * row's own update SQL, no match clears an existing id to null, and a row with neither is left
 * alone. The DAO's context flag is set just before each write, and a counter of written rows is
 * logged at the end.
 */
package cz.zcu.stag.manager.ciselniky.nove.adresy;

import com.zaxxer.hikari.HikariDataSource;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.springframework.scheduling.annotation.Async;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class NoveAdresyDoplneni
{
    private static final Logger logger = Logger.getLogger(NoveAdresyDoplneni.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private CiselnikyManagerNew ciselnikyManagerNew;
    private NoveAdresyDoplneniDAO noveAdresyDoplneniDAO;
    private TransactionTemplate transactionTemplate;
    private HikariDataSource stagDataSourcePool;

    @Async
    public void spustDoplneniAdresAsync()
    {
        spustDoplneniAdres();
    }


    public void spustDoplneniAdres()
    {
        // Ends at once when CommonUtils reports a build machine, so nothing is read or written
        // there.
        if (CommonUtils.isBuildMachine())
        {
            return;
        }

        // An AtomicInteger, because the anonymous callback below cannot assign to a captured local
        // int.
        final AtomicInteger nahrazeno = new AtomicInteger(0);

        final List<Map<String, Object>> result = noveAdresyDoplneniDAO.selectAdresyKDoplneni();
        logger.info("Doplneni adresnich mist budeme delat pro celkem zaznamu: " + result.size());
        int celkem = 0;
        for (final Map<String, Object> map : result)
        {
            celkem++;
            // Every 100th row logs progress. Every 500th row also soft-evicts the pool, which
            // Hikari does by closing idle connections now and in-use ones when they are returned.
            if(celkem %100 == 0)
            {
                logger.info("Doplneni adresnich mist stav: " + celkem + " / " + result.size());
            }
            if(celkem %500 == 0 )
            {
                logger.info("Soft evic all connections...");
                stagDataSourcePool.getHikariPoolMXBean().softEvictConnections();
            }

            // One transaction per row, so a failure rolls back only that row's work. id_osoby,
            // obecidno and ccobidno must be non-null BigDecimal values; a null throws
            // NullPointerException, which leaves execute and stops the loop. Only admiidno may be
            // null.
            transactionTemplate.execute(new TransactionCallback<Object>()
            {
                public Object doInTransaction(TransactionStatus status)
                {
                    if (extractAdresa((String) map.get("sql_update"), (String) map.get("co"), (map.get("admiidno") == null ? null : ((BigDecimal) map.get("admiidno")).longValue()), ((BigDecimal) map.get("id_osoby")).longValue(), ((BigDecimal) map.get("obecidno")).longValue(), ((BigDecimal) map.get("ccobidno")).longValue(), (String) map.get("psc"),
                            (String) map.get("ulice"), (String) map.get("cislo_ulice")))
                    {
                        nahrazeno.incrementAndGet();
                    }
                    return (null);
                }
            });
        }
        logger.info("Celkem jsme prosli " + celkem + " adres, jednoznacne nalezeno a nahrazeno bylo " + nahrazeno.get());
    }


    /**
     * Variant keyed by names instead of ids; it passes null as pouzeCcobIdno, so the lookup gets
     * no ccob id.
     */
    private boolean extractAdresa(final String updateSql, final String co, final Long actualAdmiIdno, final long idOsoby, final String obecNazev, final String castObceNazev, final String psc, final String ulice, final String cisloUlice)
    {
        final String puvodniAdresaText = ciselnikyManagerNew.getAdresaCRPodleStarychPolozek(obecNazev, castObceNazev, psc, ulice, cisloUlice);
        return (extractAdresa2(updateSql, co, actualAdmiIdno, idOsoby, puvodniAdresaText, null));
    }

    /**
     * Variant keyed by ids; ccobIdno is passed on to the lookup as pouzeCcobIdno.
     */
    private boolean extractAdresa(final String updateSql, final String co, final Long actualAdmiIdno, final long idOsoby, final long obecIdno, final long ccobIdno, final String psc, final String ulice, final String cisloUlice)
    {
        final String puvodniAdresaText = ciselnikyManagerNew.getAdresaCRPodleStarychPolozek(obecIdno, ccobIdno, psc, ulice, cisloUlice);
        return (extractAdresa2(updateSql, co, actualAdmiIdno, idOsoby, puvodniAdresaText, ccobIdno));
    }

    /**
     * Returns true when a write was issued and false only when nothing was found and no id was
     * set; this result drives the counter in spustDoplneniAdres.
     */
    private boolean extractAdresa2(final String updateSql, final String co, final Long actualAdmiIdno, final long idOsoby, final String puvodniAdresaText, final Long pouzeCcobIdno)
    {
        AtomicReference<CiselnikItemNew> ref = new AtomicReference<CiselnikItemNew>(null);
        // The lookup reports its result through the callback. If the callback is never called, ref
        // stays null and the row counts as not found.
        ciselnikyManagerNew.zkusDohledatPuvodniAdresu(puvodniAdresaText, pouzeCcobIdno, ref::set, null);
        CiselnikItemNew item = ref.get();
        if (item == null)
        {
            // Nothing was found but an id is set, so the flag is set to true ('A') and the id is
            // cleared to null; this counts as replaced.
            if (actualAdmiIdno != null)
            {
                CiselnikItemNew act = ciselnikyManagerNew.getItem("ADRESNI_MISTO", actualAdmiIdno);
                logger.info("Nenalezen zadny vysledek pro stare polozky: '" + puvodniAdresaText + "'. Aktualni admiIdno=" + actualAdmiIdno + " odpovida adrese '" + (act == null ? "null" : act.getValueCs()) + "'. Nastavuji ADMIIDNO na NULL");
                noveAdresyDoplneniDAO.setContextVariable(true);
                noveAdresyDoplneniDAO.runUpdateOfAdresa(updateSql, null, idOsoby, co, false);
                return (true);
            }
            return (false);
        }
        logger.info("Nalezen prave jeden vysledek pro: '" + puvodniAdresaText + "'. Vysledek text: '" + item.getValueCs() + "', Nove AdmiIdno=" + item.getKey() + ", soucasne admiidno=" + actualAdmiIdno);

        noveAdresyDoplneniDAO.setContextVariable(false);
        // Objects.equals also handles a null current id. Example: current 42 and found 42 writes
        // null, then 42; current 7 or null and found 42 writes 42 once.
        if( Objects.equals(item.getKeyLong(), actualAdmiIdno))
        {
            // pokud odpovida nova adresa te soucasne, neplnohodnotne to zapiseme nejprve na null a nizse plnohodnotne
            noveAdresyDoplneniDAO.runUpdateOfAdresa(updateSql, null, idOsoby, co, false);
        }
        noveAdresyDoplneniDAO.runUpdateOfAdresa(updateSql, item.getKeyLong(), idOsoby, co, true);
        return (true);
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setNoveAdresyDoplneniDAO(NoveAdresyDoplneniDAO noveAdresyDoplneniDAO)
    {
        this.noveAdresyDoplneniDAO = noveAdresyDoplneniDAO;
    }

    /**
     * Wraps the given manager in a TransactionTemplate; it must be called before a run, or
     * transactionTemplate is null.
     */
    public void setTransactionManagerSTAG(PlatformTransactionManager transactionManagerSTAG)
    {
        this.transactionTemplate = new TransactionTemplate(transactionManagerSTAG);
    }

    public void setStagDataSourcePool(HikariDataSource stagDataSourcePool)
    {
        this.stagDataSourcePool = stagDataSourcePool;
    }
}
