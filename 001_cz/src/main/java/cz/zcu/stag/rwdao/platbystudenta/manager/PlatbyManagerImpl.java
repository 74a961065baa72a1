/*
 * Serves a student's receivables, obligations, payment-form settings and a debt flag from
 * platbyCache, loading from PlatbyStudentaDAO on a miss. Cache keys start with STUDENT_PLATBY and
 * end in osCislo plus, where relevant, the language or the tolerance. When obligations are loaded
 * with a response and a user, the enabled generators other than FlywireLinkGenerator are tried in
 * list order until one attaches payment data, and the decorated list is what gets cached. The
 * smazCache methods and the payment-form setters drop entries so that the next read goes back to
 * the DAO.
 */
package cz.zcu.stag.rwdao.platbystudenta.manager;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.platbystudenta.PlatbaStudentaGeneric;
import cz.zcu.stag.rwdao.platbystudenta.PlatbyStudentaDAO;
import cz.zcu.stag.rwdao.platbystudenta.PohledavkaStudenta;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.wrappers.GenericMimeResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class PlatbyManagerImpl implements PlatbyManager {
    private static final Logger logger = Logger.getLogger(PlatbyManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private final static String STUDENT_PLATBY = "STUDENT_PLATBY_";

    private Cache platbyCache;
    private PlatbyStudentaDAO platbyStudentaDAO;

    /**
     * This can stay null when no generator beans exist, because its setter is autowired with
     * required=false, and both uses check for null.
     */
    private List<PlatbaLinkGenerator> platbaLinkGenerators;


    @Override
    public List<PohledavkaStudenta> getPohledavkyStudenta(String os_cislo, String lang) {
        String key = STUDENT_PLATBY + "POHL_" + os_cislo + "_" + lang;

        Object o = platbyCache.get(key);

        if( o == null ) {
            List pohl = platbyStudentaDAO.selectPohledavkyStudenta(os_cislo, lang);
            platbyCache.insert(key, pohl);
            return pohl;
        } else
            return (List) o;
    }

    @Override
    public List<ZavazekStudenta> getZavazkyStudenta(String os_cislo, String userLoginName, String userSessionId, String lang,
                                                    GenericMimeResponse response, StagUser stagUser) {
        String key = STUDENT_PLATBY + "ZAVAZ_" + os_cislo + "_" + lang;

        Object o = platbyCache.get(key);

        if( o == null ) {
            List<ZavazekStudenta> pohl = platbyStudentaDAO.selectZavazkyStudenta(os_cislo, lang);
            // Links are generated only on a cache miss with generators, response and user all
            // present. A miss without a response caches the list without links until
            // smazCacheZavazkuStudenta removes it.
            if (platbaLinkGenerators != null && response != null && stagUser != null) {
                String contextPath = response.getGenericRequest().getContextPath();
                // A context path of /portal gives
                // /portal/CleanUrl?urlid=studentmojeudaje&aktualizovatZavazky=true, which is
                // passed to every generator as goBackUrl.
                String goBackUrl = contextPath + "/CleanUrl?urlid=studentmojeudaje&aktualizovatZavazky=true";
                for (ZavazekStudenta zavazekStudenta : pohl) {
                    for (PlatbaLinkGenerator platbaLinkGenerator : platbaLinkGenerators) {
                        // FlywireLinkGenerator is skipped here although it still counts in
                        // isPlatebniSystemEnabled. That check runs outside the try, so only
                        // failures inside generujLinkNaPlatbu are caught.
                        if (!platbaLinkGenerator.isPlatebniSystemEnabled() || (platbaLinkGenerator instanceof FlywireLinkGenerator)) {
                            continue;
                        }
                        try {
                            boolean vygenerovano = platbaLinkGenerator.generujLinkNaPlatbu(zavazekStudenta, os_cislo,
                                    userLoginName, userSessionId, lang, response, goBackUrl, stagUser);
                            // The first generator that returns true wins for this obligation, and
                            // later generators are not asked.
                            if (vygenerovano) {
                                break;
                            }
                        } catch (Exception e) {
                            // A failing generator is logged and the next one is tried, so the list
                            // is still returned.
                            logger.error("Chyba pri generovani odkazu na platbu: " + zavazekStudenta, e);
                        }
                    }
                }
            }
            // The cached list is the same instance that carries the generated links, so cache hits
            // return those links without regenerating them.
            platbyCache.insert(key, pohl);
            return pohl;
        } else
            return (List) o;
    }

    @Override
    public void smazCacheZavazkuStudenta(String osCislo) {
        // Only the cs and en variants are removed, and entries cached under any other lang value
        // stay.
        platbyCache.remove(STUDENT_PLATBY + "ZAVAZ_" + osCislo + "_cs");
        platbyCache.remove(STUDENT_PLATBY + "ZAVAZ_" + osCislo + "_en");
    }

    @Override
    public void smazCachePohledavekStudenta(String osCislo) {
        platbyCache.remove(STUDENT_PLATBY + "POHL_" + osCislo + "_cs");
        platbyCache.remove(STUDENT_PLATBY + "POHL_" + osCislo + "_en");
    }

    @Override
    public boolean isPlatebniSystemEnabled() {
        // Returns false when no generators were injected, and otherwise true if at least one
        // reports itself enabled.
        return (platbaLinkGenerators != null) && platbaLinkGenerators.stream().anyMatch(PlatbaLinkGenerator::isPlatebniSystemEnabled);
    }

    @Override
    public List getNastaveniForemUhrady(String os_cislo) {
        String key = STUDENT_PLATBY + "FUHR_" + os_cislo;
        List l = (List) platbyCache.get(key);
        if (l == null) {
            l = platbyStudentaDAO.selectNastaveniForemUhrady(os_cislo);
        }
        return l;
    }

    @Override
    public void nastavFormuUhrady(String os_cislo, String druhPredpisu, String formaUhrady) {
        String key = STUDENT_PLATBY + "FUHR_" + os_cislo;
        // The FUHR_ entry is removed before the DAO update so that the next
        // getNastaveniForemUhrady does not return cached old settings.
        platbyCache.remove(key);
        platbyStudentaDAO.nastavFormuUhrady(os_cislo, druhPredpisu, formaUhrady);
    }

    @Override
    public void nastavFormuUhradyProCelyTyp(String os_cislo, String typDokladu, String formaUhrady) {
        String key = STUDENT_PLATBY + "FUHR_" + os_cislo;
        platbyCache.remove(key);
        platbyStudentaDAO.nastavFormuUhradyProCelyTyp(os_cislo, typDokladu, formaUhrady);
    }

    @Override
    public boolean isDluziStudentZaStudium(String osCislo, long toleranceProdlevaMS, StagUser stagUser) {
        // The tolerance is part of the key, so each tolerance has its own cached answer, and
        // neither smazCache method removes this entry.
        String key = STUDENT_PLATBY + "DLSTUD_" + osCislo + "_" + toleranceProdlevaMS;
        Boolean dluzi = (Boolean) platbyCache.get(key);
        if (dluzi == null) {
            // The cached cs list is used when present. On a cache miss the list is loaded without
            // links and not cached, so callers that pass a response still get their payment links.
            Object cachedZavazky = platbyCache.get(STUDENT_PLATBY + "ZAVAZ_" + osCislo + "_cs");
            List<ZavazekStudenta> zavazkyStudenta = (cachedZavazky != null) ? (List<ZavazekStudenta>) cachedZavazky
                    : platbyStudentaDAO.selectZavazkyStudenta(osCislo, "cs");
            dluzi = false;
            if (zavazkyStudenta != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example with a 30-day tolerance (2592000000 ms): a PS obligation in the unpaid
                // state dated 40 days ago counts as debt, while one dated 20 days ago does not.
                for (PlatbaStudentaGeneric zavazek : zavazkyStudenta) {
                    //dluzi, pokud ma predpis PS, P3 nebo P4 ve stavu 3 nebo 4 po splatnosti zvysene o toleranci
                    if ((("PS".equals(zavazek.getDruhPredpisu())) || ("P3".equals(zavazek.getDruhPredpisu()))
                            || ("P4".equals(zavazek.getDruhPredpisu()))) &&
                            ((zavazek.getStav() == PlatbaStudentaGeneric.PLATBY_STAV_NEUHRAZENO) || (zavazek.getStav() == PlatbaStudentaGeneric.PLATBY_STAV_CASTECNE_UHRAZENO)) &&
                            (zavazek.getDatum().getTime() < (currentTimeMillis - toleranceProdlevaMS))) {
                        dluzi = true;
                        break;
                    }
                }
            }
            // Both true and false are cached, so later calls with the same osCislo and tolerance
            // skip the scan.
            platbyCache.insert(key, dluzi);
        }
        return dluzi;
    }

    @Override
    public boolean vzdejSePravaNaOdvolani(String osCislo, long platbaIdno) {
        logger.info("Probiha vzdani se prava na odvolani - osCislo: '" + osCislo + "', platbaIdno: '" + platbaIdno + "'");
        boolean b = false;
        try {
            b = platbyStudentaDAO.vzdejSePravaNaOdvolani(platbaIdno);
        } catch (Exception e) {
            // On an exception the failure is logged and false is returned without touching the
            // cache.
            logger.info("Chyba pri vzdani se prava na odvolani - osCislo: '" + osCislo + "', platbaIdno: '" + platbaIdno + "'", e);
            return false;
        }
        logger.info("Vysledek vzdani se prava na odvolani - osCislo: '" + osCislo + "', platbaIdno: '" + platbaIdno + "': " + (b ? "OK" : "Neprobehlo") );
        // The cs and en receivable caches are cleared after every completed DAO call, even when
        // that call reported false.
        smazCachePohledavekStudenta(osCislo);
        return b;
    }

    public Cache getPlatbyCache() {
        return platbyCache;
    }

    public void setPlatbyCache(Cache platbyCache) {
        this.platbyCache = platbyCache;
    }

    public PlatbyStudentaDAO getPlatbyStudentaDAO() {
        return platbyStudentaDAO;
    }

    public void setPlatbyStudentaDAO(PlatbyStudentaDAO platbyStudentaDAO) {
        this.platbyStudentaDAO = platbyStudentaDAO;
    }

    /**
     * Spring injects every PlatbaLinkGenerator bean here sorted by getOrder, and skips the call
     * when there are none.
     */
    @Autowired(required = false)
    public void setPlatbaLinkGenerators(List<PlatbaLinkGenerator> platbaLinkGenerators) {
        this.platbaLinkGenerators = platbaLinkGenerators;
    }
}
