package cz.zcu.stag.manager.eprihlaska;

import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.eprihlaska.Rizeni;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;

import org.springframework.scheduling.annotation.Async;

/** Spring komponenta pro asynchronni volani pri zpracovani prihlasky.
 * Pouzivana napr. pro vytvoreni PDF obrazu prihlasky a jeho nasledne vlozeni do spisove sluzby - tato operace nemusi blokovat uzivatelske rozhrani.
 */
public class PrihlaskaAsyncCallManager {
    /**
     * Set all three collaborators through the setters below before the first call. A missing one
     * surfaces as an exception that the outer handler catches and only logs.
     */
    private ParametryStaguManager parametryStaguManager;
    private PrihlaskaPrinterInterface jasperEPrihlaskaPrinter;
    private SpisovkaDAO spisovkaDAO;
    private static final Logger logger = Logger.getLogger(PrihlaskaAsyncCallManager.class);

    /** Prida zadanou prihlasku do spisove sluzby.
     * Podle nastaveni predava prihlasku i s PDF obrazem nebo jen jako zaznam v Podacim deniku
     */
    @Async("backgroundQueueExecutor")
    public void vlozZaznamDoSpisovky(final GenericContext context, final GenericRequest request, final Uchazec uchazec, final Rizeni rizeni) {
        // The method runs on the "backgroundQueueExecutor" pool and returns void, so no exception
        // reaches the caller. Everything is caught and logged here instead.
        try {
            // Only the exact value "A" selects the PDF path. Null or any other value sends just
            // the submission book record.
            if ("A".equals(parametryStaguManager.selectTextovyParametrUniv("SPIS_EPR_ELEKTRONICKY_OBRAZ"))) {
                //posilame do spisovky binarni obraz prihlasky
                try {
                    jasperEPrihlaskaPrinter.printEPrihlaska(context, request, uchazec.getOsobIdno(), rizeni.getGlobalIdno(), rizeni.getRok(), true, rizeni.getUchazecIdno(), null);
                } catch (Exception e) {
                    // A failed PDF is logged, and only the submission book record is sent.
                    logger.error("Chyba pri generovani binarniho obrazu (PDF) prihlasky (Jasper), PDF nebude do spisove sluzby prilozeno", e);
                    spisovkaDAO.vlozDoPodacihoDeniku(3L, null, Long.valueOf(rizeni.getUchazecIdno()), null);
                }
            } else {
                //posilame do spisovky jen zaznam do podaciho deniku
                spisovkaDAO.vlozDoPodacihoDeniku(3L, null, Long.valueOf(rizeni.getUchazecIdno()), null);
            }
        } catch (Exception e) {
            logger.error("Chyba pri vkladani zaznamu do spisove sluzby (s binarnim obrazem)", e);
        }
    }

    public void setParametryStaguManager(final ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setJasperEPrihlaskaPrinter(final PrihlaskaPrinterInterface jasperEPrihlaskaPrinter) {
        this.jasperEPrihlaskaPrinter = jasperEPrihlaskaPrinter;
    }

    public void setSpisovkaDAO(final SpisovkaDAO spisovkaDAO) {
        this.spisovkaDAO = spisovkaDAO;
    }
}
