/*
 * Tests whether a blocked update can go through once another transaction releases a row lock.
 * pripravMericiOperaci inserts a test activity. Exactly two threads then call
 * provedMericiDBOperaci: thread 0 updates the row inside a transaction and holds it for dobaSpanku
 * seconds, while thread 1 polls the shared zamek flag and then updates the same row outside that
 * transaction. destroyMericiOperaci deletes the activity afterwards. The DAOs, dobaSpanku and the
 * transaction manager must all be set before the run.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.vykon.dao.VykonDatabazeDAO;
import cz.zcu.stag.dao.aktivity.ELAktivita;
import cz.zcu.stag.dao.aktivity.ELAktivityDAO;
import cz.zcu.stag.dao.aktivity.ELSystem;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Operace testu pro nastavení vypršení èekání pro lock databázového záznamu
 *
 * <br />
 *
 */
public class QueryTimeoutOperace extends AbstractVykonDBOperace {

    private static final Logger logger = Logger.getLogger(QueryTimeoutOperace.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private ELAktivityDAO elAktivityDAO;
    private VykonDatabazeDAO vykonDatabazeDAO;
    private ELAktivita elAktivita;
    private long dobaSpanku;
    private int zamek = 0;
    private Thread vlakno1;
    private TransactionTemplate txTemplate;

    /**
     * Zjisti moznost databaze provest query timeout u zamceneho zaznamu
     *
     * 1. Vlakno 0 zamkne zaznam (probehne update zaznamu, ale commit se neprovede).<br />
     * 2. Vlakno 1 se snazi tento zaznam updetovat (na zamceni zaznamu ceka).<br />
     * 3. Pokud se vlakno 1 dokaze po uplynuti doby dostat na zaznam, tj. provede update<br />
     * prokonci.<br />
     */
    @Override
    public void pripravMericiOperaci(int budePouzitoVlaken) {
        // The two thread roles are tied to numbers 0 and 1, so any other thread count is rejected
        // before anything is written.
        if (budePouzitoVlaken != 2) {
            throw new IllegalArgumentException("Pro toto mereni musi byt pouzity vzdy presne 2 vlakna!");
        }

        // musime si nejdriv ulozit nejakou aktivitu
        List<ELSystem> rek = elAktivityDAO.selectSystemByKatedra("REK");
        // The activity needs an EL system. The first system returned for "REK" supplies its id,
        // and an empty result stops preparation.
        if (HelperFunctions.isEmpty(rek)) {
            throw new IllegalArgumentException("Nejsou zadne EL_SYSTEMY!");
        }
        ELAktivita aktivita = new ELAktivita();
        aktivita.setElsyIdno(rek.get(0).getElsyIdno());
        aktivita.setIdentifikator("TEST");
        // Math.random() gives every run a different code, for example "TEST-0.4172...".
        aktivita.setKod("TEST-" + String.valueOf(Math.random()));
        aktivita.setNazev("TEST");
        aktivita .setRokPlatnosti("2015");
        aktivita.setUrl("xxx");

        elAktivita = aktivita;

        elAktivityDAO.insertAktivita(aktivita);

    }

    @Override
    public void destroyMericiOperaci(int byloPouzitoVlaken) {
        // The id is read from elAktivita, so pripravMericiOperaci must have run on this same
        // instance first.
        elAktivityDAO.deleteAktivita(elAktivita.getElakIdno());
    }

    @Override
    public boolean provedMericiDBOperaci(int cisloVlakna) {

        // Threads with any other number do nothing. True is returned in every case, even when
        // thread 1's update fails.
        if (cisloVlakna == 0) {
            zamkniAktivitu();
        } else if (cisloVlakna == 1) {
            vlakno1 = Thread.currentThread();
            zkusUpravitAktivitu();
        }

        return true;
    }

    public void zamkniAktivitu() {
        // The sleep happens inside the callback, so the transaction stays open and the updated row
        // stays locked until the callback returns. With dobaSpanku 5, that is 5000 ms.
        txTemplate.execute(new TransactionCallback() {

            @Override
            public Object doInTransaction(TransactionStatus status) {

                logger.info("Vlakno 0 pred UPDATEm");

                elAktivita.setUrl("yyyy");
                elAktivityDAO.updateAktivita(elAktivita);
                logger.info("Vlakno 0 po UPDATU - zaznam je zamknut, vlakno zacina cekat dobu: " + dobaSpanku + " s");

                // The flag is set only after the update, so thread 1 cannot attempt its update
                // before the row is locked.
                zamek = 1;

                try {
                    Thread.sleep(dobaSpanku * 1000);
                } catch (InterruptedException e) {
                    logger.error("Spanek prerusen", e);
                }

                logger.info("Vlakno 0 konci transakci a odemyka zaznam");
                return null;
            }
        });
    }

    public void zkusUpravitAktivitu() {
        logger.info("Vlakno 1 ceka na zamceni objektu");

        // Polls every 50 ms until thread 0 reports the lock. An interrupt here ends the method
        // with no update.
        while (zamek == 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        logger.info("Vlakno 1 provadi update NYNI");
        // This update has to wait for thread 0's lock. Any exception is logged and swallowed
        // rather than propagated.
        try {
            elAktivita.setUrl("zzzzz");
            elAktivityDAO.updateAktivita(elAktivita);
            logger.info("Vlakno 1 uspesne provedlo UPDATE a konci!");
        } catch (Exception e) {
            logger.error("Vlakno 1 neprovedlo UPDATE", e);
        }

    }

    public void setVykonDatabazeDAO(VykonDatabazeDAO vykonDatabazeDAO) {
        this.vykonDatabazeDAO = vykonDatabazeDAO;
    }

    public void setElAktivityDAO(ELAktivityDAO elAktivityDAO) {
        this.elAktivityDAO = elAktivityDAO;
    }

    public void setDobaSpanku(long dobaSpanku) {
        this.dobaSpanku = dobaSpanku;
    }

    /**
     * The template must exist before thread 0 runs. PROPAGATION_REQUIRED joins a transaction
     * already active on the calling thread, or else starts a new one.
     */
    public void setTransactionManager(PlatformTransactionManager txManager) {
        this.txTemplate = new TransactionTemplate(txManager);
        this.txTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
    }
}
