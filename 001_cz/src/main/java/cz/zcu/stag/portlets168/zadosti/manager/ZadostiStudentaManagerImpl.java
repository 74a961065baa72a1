/*
 * Manages student requests: it caches the request types, creates, updates and deletes requests
 * together with their per-course requests and recognition proposals, and pairs study-plan courses
 * with passed home courses for the recognition screen. The request-type list lives in dynamicCache
 * under CACHE_PREFIX and is evicted when the type table changes, and every write to a request
 * first removes the student's cache key. On insert, a course request whose course has exactly one
 * guarantor is handed to that guarantor. When the last guarantor statement is filled in, the
 * first-instance role at the student's faculty is notified. Printing turns flag bits into a
 * QueryExecutionJob that ReportExecutor runs, either on the caller's thread or on a background
 * pool with the user's role put in a thread-local.
 */
package cz.zcu.stag.portlets168.zadosti.manager;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.javabeans.ObdobiBean;
import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.reports.logic.executors.hk.EsbHkDAO;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.zadosti.PredmetSemestru;
import cz.zcu.stag.rwdao.zadosti.TypZadostiStudenta;
import cz.zcu.stag.rwdao.zadosti.VyplnenaZadostNaPredmet;
import cz.zcu.stag.rwdao.zadosti.ZadostNaPredmet;
import cz.zcu.stag.rwdao.zadosti.ZadostStudenta;
import cz.zcu.stag.rwdao.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.rwdao.zadosti.ZadostiSearchBean;
import cz.zcu.stag.rwdao.zadosti.ZadostiStudentaDAO;
import cz.zcu.stag.rwdao.zadosti.parametry.HodnotaParametru;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.PredmetStudPlanu;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.LinkedCaseInsensitiveMap;

/**
 * Besides the manager interface it implements CacheInvalidationListener, so the cache framework
 * can call stagTableChangedInDatabaze to drop the cached request types. All collaborators are
 * injected through the setters at the end of the class, and no method checks them for null before
 * use.
 */
public class ZadostiStudentaManagerImpl implements ZadostiStudentaManager, CacheInvalidationListener {

    /**
     * Prefix of every key this class reads from or removes in dynamicCache: the type list is
     * stored as "zadosStX_typyZad", and per-student entries are "zadosStX_zadostiSt_" followed by
     * the personal number.
     */
    public static final String CACHE_PREFIX = "zadosStX_";

    private static final Logger logger = Logger.getLogger(ZadostiStudentaManagerImpl.class);

    /**
     * Report definition that pripravJobZadost uses to print a request; the decision report path is
     * a literal inside pripravJobRozhodnuti instead.
     */
    private static final String REPORT_QUERY_PATH = "/reports/studenti_zadosti/studenti_zadosti";

    /**
     * Read once when the class loads, so changing the log level at runtime does not switch the
     * debug messages guarded by this flag; the places that call logger.isDebugEnabled() directly
     * do follow such a change.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private SouboryStudentuDAO souboryStudentuDAO;

    private NotifikaceDAO notifikaceDAO;

    private StagCommonDataManager stagCommonDataManager;
    private ZadostiStudentaDAO zadostiStudentaDAO;
    private ProhlizeniDAO prohlizeniDAO;
    /**
     * Shared cache holding the request-type list; getTypyZadosti fills it, and
     * stagTableChangedInDatabaze and clearZadostiStudentaFromCache remove keys from it.
     */
    private Cache dynamicCache;
    private PredmetManager predmetManager;
    private StudentDAO studentDAO;
    private EsbDAO esbDAO;
    private EsbHkDAO esbHkDAO;
    private ParametryStaguManager parametryStaguManager;
	private ReportExecutor reportExecutor;

	private CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Pool that runs the tiskniNaPozadi tasks on worker threads, which do not carry the caller's
     * thread-local role; the task therefore sets that role itself.
     */
    private ThreadPoolTaskExecutor backgroundQueueExecutor;

    /**
     * Porovnava predmet ze studijniho planu a absolvovany predmet z domaciho studia
     * a pri shode (stejny predmet nebo predchudce) je navzajem oznaci k moznemu sparovani.
     *
     * @return true, pokud jsou oba predmety oznaceny k moznemu sparovani
     */
    private static boolean spojAbsolvovanyPredmet(boolean doAbsolvovanychPredmetu, PredmetStudPlanu psp, AbsolPredmetDomaci apd) {
        // A direct match needs equal department and course abbreviations; the academic year and
        // semester are not compared.
        boolean existujeVeSplnenychPredmetech = psp.getPracZkr().equals(apd.getPracZkr()) &&
                psp.getZkrPredm().equals(apd.getZkrPredm());

        // On a direct match the study-plan course always gets the link and true is returned, even
        // when doAbsolvovanychPredmetu is false and the passed course is left without a back-link;
        // the caller then stops searching for this study-plan course.
        if (existujeVeSplnenychPredmetech) {
            if(doAbsolvovanychPredmetu) apd.setPredmetKMoznemuSparovani(psp);
            psp.setPredmetKMoznemuSparovani(apd);
            return true;
        }

        // Predecessors are a comma-separated list, and each entry is compared exactly to
        // "PRACZKR/ZKRPREDM" with no trimming. For example, predchudci "AB/X1,AB/X2" and a passed
        // course AB/X2 match on the second entry, but " AB/X2" with a leading space would not.
        if (psp.getPredchudci() != null) {
            for (String predchudce : psp.getPredchudci().split(",")) {
                String predmet = apd.getPracZkr() + "/" + apd.getZkrPredm();
                if (predmet.equals(predchudce)) {
                    psp.setPredmetKMoznemuSparovani(apd);
                    if(doAbsolvovanychPredmetu) apd.setPredmetKMoznemuSparovani(psp);
                    break;
                }
            }
        }

        // True only when both sides hold some partner, and that partner may come from an earlier
        // call. After a predecessor match with doAbsolvovanychPredmetu false, the passed course
        // gets no back-link here, so false is returned unless a previous pass already paired it,
        // and the caller moves on to the next passed course.
        return (psp.getPredmetKMoznemuSparovani() != null && apd.getPredmetKMoznemuSparovani() != null);
    }

    /**
     * Joins the personal number, the reason and the request id with underscores, then appends each
     * proposal's getTextProHash() in list order. HashCodeBuilder reduces the whole string to one
     * int, which is returned as decimal text and can be negative. Equal inputs in equal order give
     * the same code. A null or empty proposal list adds no suffix, and null fields are appended as
     * the text "null" by StringBuilder.
     */
    @Override
    public String getHashZadosti(ZadostStudenta zadost, List<NavrhKUznani> nkuL) {
        // A null request fails fast with IllegalArgumentException instead of producing a code.
        if (zadost == null) {
            throw new IllegalArgumentException("Pro generovani hashe zadosti nesmi byt zadost studenta null");
        }

        StringBuilder zadostString = new StringBuilder()
                .append(zadost.getOsCislo())
                .append("_")
                .append(zadost.getDuvodZadosti())
                .append("_")
                .append(zadost.getStzaIdno());

        if (CollectionUtils.isNotEmpty(nkuL)) {
            for (NavrhKUznani nku : nkuL) {
                zadostString
                        .append("_")
                        .append(nku.getTextProHash());
            }
        }

        // HashCodeBuilder folds the string's hashCode into its default seed and multiplier using
        // int arithmetic; the "" + turns the int into its decimal string.
        return "" + new HashCodeBuilder().append(zadostString.toString()).toHashCode();
    }

    /**
     * The DAO is queried only when the cache has no entry under the type key; after
     * stagTableChangedInDatabaze evicts that key, the next call reloads. getTypZadosti,
     * isTypZadostiOUznaniPredmetu and isTypZadostiPrirazeniPredmetu all search the list returned
     * here.
     */
    @Override
    public List<TypZadostiStudenta> getTypyZadosti() {

        if (isDebugEnabled) {
            logger.debug("Vybiram typy zadosti");
        }

        String key = CACHE_PREFIX + "typyZad";
        List<TypZadostiStudenta> result = (List<TypZadostiStudenta>) this.dynamicCache.get(key);

        if (result == null) {
            if (isDebugEnabled) {
                logger.debug(MessageFormat.format("Nenasel jsem typu zadosti v cache, pridavam pod klicem ''{0}''", key));
            }
            result = this.zadostiStudentaDAO.selectTypyZadosti();
            this.dynamicCache.insert(key, result);
        }

        if (isDebugEnabled) {
            logger.debug(MessageFormat.format("Nasel jsem typ zadosti v cache pod klicem ''{0}''", key));
        }

        return result;
    }

    /**
     * Linear search of the cached types by id that returns the first match, or null when no type
     * has the id; the print-job builders treat null as an invalid id and return no job.
     */
    @Override
    public TypZadostiStudenta getTypZadosti(long tyzaIdno) {

        if (isDebugEnabled) {
            logger.debug(MessageFormat.format("Hledam typ zadosti s ID {0}", tyzaIdno));
        }

        List<TypZadostiStudenta> typy = getTypyZadosti();

        for (int i = 0; i < typy.size(); i++) {
            TypZadostiStudenta tzs = typy.get(i);
            if (tyzaIdno == tzs.getTyzaIdno()) {
                if (isDebugEnabled) {
                    logger.debug(MessageFormat.format("Nasel jsem typ zadosti ''{1}'' s ID {0}", tyzaIdno, tzs.getNazevCs()));
                }
                return tzs;
            }
        }

        if (isDebugEnabled) {
            logger.debug(MessageFormat.format("Nenasel jsem typ zadosti s ID {0}", tyzaIdno));
        }

        return null;
    }

    /**
     * Passes the search straight to the DAO; the result does not go through the cache.
     */
    @Override
    public List<ZadostStudentaFullInfo> getZadosti(ZadostiSearchBean searchBean) {

        if (isDebugEnabled) {
            logger.debug("Vybiram studentske zadosti", searchBean);
        }

        return this.zadostiStudentaDAO.selectZadosti(searchBean);
    }

    @Override
    @Transactional("Proxy")
    public int update(ZadostStudenta zadostStudenta, StagUser updater) {
        // The checks run in order: request, then personal number, then updater. The first null
        // found is the reason that gets logged.
        if (zadostStudenta == null || zadostStudenta.getOsCislo() == null || updater == null) {
            String duvod;
            if (zadostStudenta == null) {
                duvod = "Zadost studenta je null";
            } else if (zadostStudenta.getOsCislo() == null) {
                duvod = "Osobni cislo studenta je null";
            } else if (updater == null) {
                duvod = "Neznamy uzivatel";
            } else {
                duvod = "Neznamy";
            }
            logger.warn(MessageFormat.format("Nelze pridat zadost studenta. Duvod: {0}", duvod));
            return 0;
        }

        // The student's cache key is removed before the database write, the same as in insert and
        // delete.
        clearZadostiStudentaFromCache(zadostStudenta.getOsCislo()); // pri aktualizaci zadosti cistime cache

        if (isDebugEnabled) {
            logger.debug(MessageFormat.format("Aktualizuju zadost studenta ''{0}'' s os cislem ''{1}''", zadostStudenta.getStzaIdno(), zadostStudenta.getOsCislo()));
        }

        int update = this.zadostiStudentaDAO.update(zadostStudenta);

        // A null course list leaves the stored course requests alone. A student who sends an empty
        // list has every existing course request deleted and none inserted.
        if (zadostStudenta.getZadostiNaPredmety() != null) {
            // student muze zmenit vsechny podane predmety
            if (updater.isActualStudent()) {
                zadostiStudentaDAO.deleteZadostNaPredmety(zadostStudenta.getStzaIdno());
                zadostiStudentaDAO.insertZadostiNaPredmety(zadostStudenta.getZadostiNaPredmety());
            } else {
                // jiny uzivatel predmety nemeni, pouze se kazdemu predmetu nastavi stav podle stavu zadosti
                ZadostStudenta aktualizovanaZadost = zadostiStudentaDAO.selectZadostStudenta(zadostStudenta.getStzaIdno());
                assert aktualizovanaZadost.getZadostiNaPredmety() != null : "Žádost nemá po aktualizaci nestudentem žádné předměty. Tohle by nemělo nastat :(";
                assert CollectionUtils.isEqualCollection(zadostStudenta.getZadostiNaPredmety(), aktualizovanaZadost.getZadostiNaPredmety()) : "Žádost po aktualizaci nestudentem nemá stejné předměty jako před aktualizací. Tohle by nemělo nastat :(";

                // Maps the request state onto every course. For example, a request waiting for the
                // second instance gives CEKA_SE_NA_GARANTA, a grant by either instance gives
                // SCHVALENA, and a rejection by either gives ZAMITNUTA. Any other request state
                // sets each course back to ZADOST_PRAVE_VYTVORENA.
                final Function<VyplnenaZadostNaPredmet, VyplnenaZadostNaPredmet> mapStavuZadosti = vyplnenaZadostNaPredmet -> {
                    final VyplnenaZadostNaPredmet predmet;
                    switch (aktualizovanaZadost.getStavZadosti()) {
                        case ZadostStudenta.STAV_ZADOSTI_CEKAM_1_INSTANCE:
                        case ZadostStudenta.STAV_ZADOSTI_CEKAM_2_INSTANCE:
                            predmet = vyplnenaZadostNaPredmet.setStav(ZadostNaPredmet.Stav.CEKA_SE_NA_GARANTA);
                            break;
                        case ZadostStudenta.STAV_ZADOSTI_1_INSTANCE_VYHOVELA:
                        case ZadostStudenta.STAV_ZADOSTI_2_INSTANCE_VYHOVELA:
                            predmet = vyplnenaZadostNaPredmet.setStav(ZadostNaPredmet.Stav.SCHVALENA);
                            break;
                        case ZadostStudenta.STAV_ZADOSTI_1_INSTANCE_NEVYHOVELA:
                        case ZadostStudenta.STAV_ZADOSTI_2_INSTANCE_NEVYHOVELA:
                            predmet = vyplnenaZadostNaPredmet.setStav(ZadostNaPredmet.Stav.ZAMITNUTA);
                            break;
                        default:
                            predmet = vyplnenaZadostNaPredmet.setStav(ZadostNaPredmet.Stav.ZADOST_PRAVE_VYTVORENA);
                            break;
                    }
                    return predmet;
                };
                // The courses come from the reloaded request; the caller's list only decides
                // whether this branch runs at all.
                List<VyplnenaZadostNaPredmet> aktualizovanePredmety = aktualizovanaZadost.getZadostiNaPredmety().stream()
                        .map(mapStavuZadosti)
                        .toList();
                updateZadostNaPredmety(aktualizovanePredmety);
            }
        }

        return update;
    }

    /**
     * Writes the request's spisovka record id through the DAO with no validation and no cache
     * eviction.
     */
    @Override
    public int updatePodeidno(ZadostStudenta zadostStudenta) {
        return this.zadostiStudentaDAO.updatePodeidno(zadostStudenta);
    }

    /**
     * Returns the DAO result of inserting the request row, or 0 without touching the database when
     * the request or its personal number is null. As in update, all writes share one transaction
     * when the method is called through the Spring proxy.
     */
    @Override
    @Transactional("Proxy")
    public int insert(ZadostStudenta zadostStudenta, String lang) {

        if (zadostStudenta == null || zadostStudenta.getOsCislo() == null) {
            String duvod;
            if (zadostStudenta == null) {
                duvod = "Zadost studenta je null";
            } else if (zadostStudenta.getOsCislo() == null) {
                duvod = "Osobni cislo studenta je null";
            } else {
                duvod = "Neznamy";
            }
            logger.warn(MessageFormat.format("Nelze pridat zadost studenta. Duvod: {0}", duvod));
            return 0;
        }

        clearZadostiStudentaFromCache(zadostStudenta.getOsCislo()); // pri vlozeni nove zadosti aktualizujeme cache

        logger.info(MessageFormat.format("Vkladam novou zadost studenta s os. cislem ''{0}''", zadostStudenta.getOsCislo()));

        // The proposal and course-request writes below read getStzaIdno() from this bean after the
        // insert, so the new request id must be present on it at that point.
        int i = this.zadostiStudentaDAO.insert(zadostStudenta);

        // Recognition proposals are stored only for types in group "U"; for any other type,
        // proposals on the bean are ignored.
        if (isTypZadostiOUznaniPredmetu(zadostStudenta.getTyzaIdno())) {
            if (zadostStudenta.getNavrhPredmetuKUznani() != null && !zadostStudenta.getNavrhPredmetuKUznani().isEmpty()) {
                logger.info(MessageFormat.format("Vkladam {1} predmetu k uznani pro studenta s os. cislem ''{0}''", zadostStudenta.getOsCislo(), zadostStudenta.getNavrhPredmetuKUznani().size()));
                for (NavrhKUznani nku : zadostStudenta.getNavrhPredmetuKUznani()) {
                    // The proposal holds the parent request id as a string, so the Long is
                    // converted here.
                    nku.setStzaidno(zadostStudenta.getStzaIdno().toString());
                    this.zadostiStudentaDAO.insertPredmetKUznani(nku);
                }
            }
        }

        // Each course request first gets the new request id, then its course's guarantors are
        // looked up in the given language.
        if (CollectionUtils.isNotEmpty(zadostStudenta.getZadostiNaPredmety())) {
            logger.info(MessageFormat.format("Vkladam {1} zadosti na predmety pro studenta s os. cislem ''{0}''", zadostStudenta.getOsCislo(), zadostStudenta.getZadostiNaPredmety().size()));
            final Long stzaIdno = zadostStudenta.getStzaIdno();
            final List<VyplnenaZadostNaPredmet> aktualizovanePredmety = zadostStudenta.getZadostiNaPredmety()
                    .stream()
                    // aktualizuj predmety o nove ZS id
                    .map(zadostNaPredmet -> zadostNaPredmet.setStzaIdno(stzaIdno))
                    // hledej garanty
                    .map(zadostNaPredmet -> {
                        final PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(
                                zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm(),
                                String.valueOf(zadostNaPredmet.getRokVarianty()),
                                lang
                        );
                        final List<?> garanti = predmetInfo.getGaranti();
                        // Only a course with exactly one guarantor is handed over automatically.
                        // With no guarantor or with several, the course request is kept as it came
                        // in.
                        if (garanti == null || garanti.size() != 1) {
                            // nema garanta nebo ma vic garantu
                            return zadostNaPredmet;
                        }
                        // Guarantor rows are maps keyed by column name, and PK_UCITIDNO has to be
                        // a BigDecimal, otherwise the cast throws ClassCastException.
                        @SuppressWarnings("unchecked") final Map<String, Object> keyValInfo = (Map<String, Object>) garanti.get(0);
                        final BigDecimal ucitIdno = (BigDecimal) keyValInfo.get("PK_UCITIDNO");
                        // predej jedinemu garantovi predmetu
                        return predejGarantovi(zadostNaPredmet, ucitIdno.longValue());
                    })
                    .toList();

            zadostiStudentaDAO.insertZadostiNaPredmety(aktualizovanePredmety);
        }

        return i;
    }

    /**
     * No transaction annotation is used here. The method validates the input, removes the
     * student's cache key and deletes by request id, returning the DAO count or 0 on invalid
     * input. No separate delete of proposals or course requests is issued from this method.
     */
    @Override
    public int delete(ZadostStudenta zadostStudenta) {
        if (zadostStudenta == null || zadostStudenta.getOsCislo() == null || zadostStudenta.getStzaIdno() == null) {
            String duvod;
            if (zadostStudenta == null) {
                duvod = "Zadost studenta je null";
            } else if (zadostStudenta.getOsCislo() == null) {
                duvod = "Osobni cislo studenta je null";
            } else if (zadostStudenta.getStzaIdno() == null) {
                duvod = "ID studentske zadosti je null";
            } else {
                duvod = "Neznamy";
            }
            logger.warn(MessageFormat.format("Pokus o smazani zadosti s neplatnym parametrem. Duvod: {0}", duvod));
            return 0;
        }

        clearZadostiStudentaFromCache(zadostStudenta.getOsCislo()); // pri odstraneni zadosti aktualizujeme cache

        logger.info(MessageFormat.format("Mazu zadost s ID {0} pro studenta s os. cislem ''{1}''", zadostStudenta.getStzaIdno(), zadostStudenta.getOsCislo()));
        return this.zadostiStudentaDAO.deleteZadostStudenta(zadostStudenta.getStzaIdno());
    }

    /**
     * Sets the "already proposed" flags and pairing links that the recognition screen uses, then
     * marks whether each proposal's course is in the study plan, then adds suggested pairings for
     * the courses still free. navrhyKUznani must not be null. The flags are only ever set to true
     * here, so resetujPriznaky has to run before a repeated call on the same objects.
     */
    @Override
    public void nastavPriznaky(final List<PredmetStudPlanu> predmetyStudPlanu,
                               final List<PredmetStudPlanu> predmetyMimoPlan,
                               final List<AbsolPredmetDomaci> absolvovanePredmetyDomaci,
                               final List<NavrhKUznani> navrhyKUznani) {

        // The two lists are merged into a new list so that courses outside the plan go through the
        // same matching without changing the caller's lists; the course objects themselves are
        // shared.
        final List<PredmetStudPlanu> slouceninaList;
        if (predmetyStudPlanu == null)
            slouceninaList = new ArrayList<>();
        else
            //noinspection Convert2Diamond
            slouceninaList = new ArrayList<PredmetStudPlanu>(predmetyStudPlanu);
        if (predmetyMimoPlan != null)
            slouceninaList.addAll(predmetyMimoPlan);

        for (PredmetStudPlanu psp : slouceninaList) {
            // Because of the break, only the first proposal whose target course has the same
            // department and course abbreviation is applied to a given course.
            for (NavrhKUznani nku : navrhyKUznani) {
                if (psp.getPracZkr().equals(nku.getPredmetKUznani().getPracZkr()) &&
                        psp.getZkrPredm().equals(nku.getPredmetKUznani().getZkrPredm())) {
                    // A proposal backed by a passed home course marks the course as proposed "za
                    // domaci" and links it both ways with that home course; a proposal with no
                    // home course marks it as proposed "za cizi".
                    if (nku.getAbsolvovanyPredmetDomaci() != null) {
                        psp.setJizVNavrhuKUznaniZaDoamci(true);
                        for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
                            // The passed-course list is iterated here without a null check, so it
                            // must be non-null whenever a matching proposal has a home course.
                            if (nku.getAbsolvovanyPredmetDomaci().getKlicAbsolPredmetDomaci().equals(apd.getKlicAbsolPredmetDomaci())) {
                                apd.setJizVNavrhuKUznani(true);
                                apd.setPredmetKMoznemuSparovani(psp);
                                psp.setPredmetKMoznemuSparovani(apd);
                                break;
                            }
                        }
                    } else {
                        psp.setJizVNavrhuKUznaniZaCizi(true);
                    }

                    break;
                }
            }
        }

        // A second pass over home courses that are not yet flagged. It matches on getKlicPredmetu
        // instead of getKlicAbsolPredmetDomaci, so a home course is linked to the proposal's
        // target course even when that course is in neither list. Only the home course gets the
        // link.
        if (absolvovanePredmetyDomaci != null) {
            for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
                if (!apd.isJizVNavrhuKUznani()) {
                    for (NavrhKUznani nku : navrhyKUznani) {
                        if (nku.getAbsolvovanyPredmetDomaci() != null &&
                                apd.getKlicPredmetu().equals(nku.getAbsolvovanyPredmetDomaci().getKlicPredmetu())) {
                            apd.setJizVNavrhuKUznani(true);
                            apd.setPredmetKMoznemuSparovani(nku.getPredmetKUznani());
                            break;
                        }
                    }
                }
            }
        }

        // Plan membership is checked against the study plan only; courses outside the plan never
        // count.
        nastavPriznakSoucastiAktStudPlanu(navrhyKUznani, predmetyStudPlanu);

        // The true/false argument decides whether the passed courses get back-links. Plan courses
        // get them; courses outside the plan only link one way, so a passed course keeps pointing
        // to the plan course it was paired with first.
        nastavPredvyplnovaciSipky(predmetyStudPlanu, absolvovanePredmetyDomaci, true);
        nastavPredvyplnovaciSipky(predmetyMimoPlan, absolvovanePredmetyDomaci, false);
    }

    /**
     * Clears every flag and link that nastavPriznaky and nastavPredvyplnovaciSipky set on courses
     * and passed courses, skipping null lists. The proposals' plan-membership flag is not touched.
     */
    @Override
    public void resetujPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, List<PredmetStudPlanu> predmetyMimoPlan, List<AbsolPredmetDomaci> absolvovanePredmetyDomaci) {

        if (predmetyStudPlanu != null) {
            for (PredmetStudPlanu psp : predmetyStudPlanu) {
                psp.setJizVNavrhuKUznaniZaDoamci(false);
                psp.setPredmetKMoznemuSparovani(null);
                psp.setJizVNavrhuKUznaniZaCizi(false);
            }
        }
        if (predmetyMimoPlan != null) {
            for (PredmetStudPlanu psp : predmetyMimoPlan) {
                psp.setJizVNavrhuKUznaniZaDoamci(false);
                psp.setPredmetKMoznemuSparovani(null);
                psp.setJizVNavrhuKUznaniZaCizi(false);
            }
        }
        if (absolvovanePredmetyDomaci != null) {
            for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
                apd.setJizVNavrhuKUznani(false);
                apd.setPredmetKMoznemuSparovani(null);
            }
        }
    }

    /**
     * Every proposal gets true exactly when a study-plan course has the same department and course
     * abbreviation as its target course, and false otherwise, so earlier values are overwritten. A
     * null plan makes all of them false. The proposal list must not be null.
     */
    @Override
    public void nastavPriznakSoucastiAktStudPlanu(List<NavrhKUznani> navrhKUznani, List<PredmetStudPlanu> predmetyStudPlanu) {

        for (NavrhKUznani nku : navrhKUznani) {

            boolean isSoucastiStudPlanu = false;

            if (predmetyStudPlanu != null) {
                for (PredmetStudPlanu psp : predmetyStudPlanu) {
                    if (psp.getPracZkr().equals(nku.getPredmetKUznani().getPracZkr())
                            && psp.getZkrPredm().equals(nku.getPredmetKUznani().getZkrPredm())) {
                        isSoucastiStudPlanu = true;
                        break;
                    }
                }
            }

            nku.getPredmetKUznani().setSoucastiAktualnihoStPlanu(isSoucastiStudPlanu);
        }
    }

    @Override
    public int ulozHodnotuParametru(HodnotaParametru hodnotaParametru) {

        HodnotaParametru hpPom;

        // An existing value is looked up by its own id when one is set, otherwise by the parameter
        // abbreviation; both lookups are scoped to the same request and request type.
        if (hodnotaParametru.getStzacpidno() != null) {
            hpPom = this.zadostiStudentaDAO.selectHodnotaParametru(
                    hodnotaParametru.getStzacpidno(),
                    hodnotaParametru.getStzaidno(),
                    hodnotaParametru.getTyzaidno());
        } else {
            hpPom = this.zadostiStudentaDAO.selectHodnotaParametru(
                    hodnotaParametru.getZkratkaParametru(),
                    hodnotaParametru.getStzaidno(),
                    hodnotaParametru.getTyzaidno());
        }

        int update;

        // Inserts when nothing is found and otherwise updates with the incoming bean; the DAO row
        // count is returned either way.
        if (hpPom == null) {
            logger.info(MessageFormat.format("Vkladam novou hodnotu parametru {0}", hodnotaParametru));
            update = this.zadostiStudentaDAO.insertHodnotaParametru(hodnotaParametru);
        } else {
            logger.info(MessageFormat.format("Aktualizuji hodnotu parametru {0}", hodnotaParametru));
            update = this.zadostiStudentaDAO.updateHodnotaParametru(hodnotaParametru);
        }

        return update;
    }

    /**
     * Types in group "U" are recognition types. An id that matches no type gives false.
     */
    @Override
    public boolean isTypZadostiOUznaniPredmetu(long tyzaIdno) {

        List<TypZadostiStudenta> typy = getTypyZadosti();

        for (int i = 0; i < typy.size(); i++) {
            TypZadostiStudenta tzs = typy.get(i);
            if (tyzaIdno == tzs.getTyzaIdno() &&
                    "U".equals(tzs.getSkupinaTypuZadosti())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the type lets the student assign at least one course; a null or 0 limit gives
     * false, and so does an unknown id.
     */
    @Override
    public boolean isTypZadostiPrirazeniPredmetu(long tyzaIdno) {
        List<TypZadostiStudenta> typy = getTypyZadosti();
        return typy.stream().anyMatch(tzs ->
                tzs.getTyzaIdno() == tyzaIdno &&
                tzs.getKolikMuzeStPriraditPredm() != null &&
                tzs.getKolikMuzeStPriraditPredm() > 0
        );
    }

    /**
     * Replaces the request's course list with one course request per submitted key. For types
     * outside group "P" it first throws SpatnePrirazenePredmetyException if any key is not among
     * the courses the student takes in the current period. A key in the wrong format fails through
     * Spring Assert with IllegalArgumentException. The request's type id must exist, because
     * getTypZadosti is dereferenced directly.
     */
    @Override
    public void priradPredmetyZadosti(ZadostStudenta zadost, StagUser stagUser, Collection<String> predmetyZFormulare, Locale locale) {
        if (!StringUtils.equals(getTypZadosti(zadost.getTyzaIdno()).getSkupinaTypuZadosti(), "P")) {
            // student smi vybrat pouze predmety, ktere v aktualnim obdobi studuje
            final ObdobiBean obdobi = stagCommonDataManager.getObdobi();
            // The academic year of the current period must be numeric, otherwise parseInt throws
            // NumberFormatException.
            final int rokVarianty = Integer.parseInt(obdobi.getAkademRokInteligentne());
            final String semestr = obdobi.getSemestr();

            final List<Map<String, Object>> aktualniPredmetyStudentaMap = prohlizeniDAO.selectPredmetyStudenta(
                    stagUser.getActualOsCislo(),
                    String.valueOf(rokVarianty),
                    semestr,
                    true,
                    locale.getLanguage()
            );
            // Builds keys as "PRAC/ZKR_year_semester". For department AB, course X1, year R and
            // semester S that gives "AB/X1_R_S", and form values must use exactly this text to
            // pass containsAll. Collecting into a set drops duplicates.
            final Set<String> aktualniPredmetyStudenta = aktualniPredmetyStudentaMap.stream()
                    .map(udajeOPredmetu -> {
                        Assert.isTrue(udajeOPredmetu.containsKey("PRAC_ZKR"), "Udaje o predmetu nemaji zkratku pracoviste");
                        Assert.isTrue(udajeOPredmetu.containsKey("ZKR_PREDM"), "Udaje o predmetu nemaji zkratku predmetu");
                        return String.format("%s/%s_%s_%s",
                                udajeOPredmetu.get("PRAC_ZKR"),
                                udajeOPredmetu.get("ZKR_PREDM"),
                                rokVarianty,
                                semestr
                        );
                    })
                    .collect(Collectors.toSet());

            // An empty form collection passes this check, and the request then ends up with an
            // empty course list.
            final boolean vybralPouzeStudovanePredmety = aktualniPredmetyStudenta.containsAll(predmetyZFormulare);
            if (!vybralPouzeStudovanePredmety) {
                throw new SpatnePrirazenePredmetyException(zadost, predmetyZFormulare, aktualniPredmetyStudenta);
            }
        }

        zadost.setZadostiNaPredmety(predmetyZFormulare.stream()
                .map(predmet -> {
                    // find() is used rather than matches(), so the pattern only has to occur
                    // within the value. Groups one to four are read as department, course, year
                    // and semester.
                    final Matcher matcher = SUBJECT_PATTERN.matcher(predmet);
                    Assert.isTrue(matcher.find(), "Formát předmětu '" + predmet + "' je neplatný.");
                    final String pracZkr = matcher.group(1);
                    final String zkrPredm = matcher.group(2);
                    final String rokVarianty = matcher.group(3);
                    final String semestr = matcher.group(4);

                    final List<String> seznamGarantu = getSeznamGarantu(pracZkr, zkrPredm, Integer.parseInt(rokVarianty), semestr);
                    // For a request that is not saved yet the id may be null; insert later sets
                    // the new id on every course request.
                    return new ZadostNaPredmet(zadost.getStzaIdno(), Integer.parseInt(rokVarianty), pracZkr, zkrPredm, semestr, seznamGarantu).doPrazneZadosti();
                })
                .toList()
        );
    }

    /**
     * Saves one course request and, when this save is the first to fill in its statement, notifies
     * the first instance if every course of the request now has a statement.
     */
    @Override
    public void updateZadostNaPredmet(final VyplnenaZadostNaPredmet vyplnenaZadostNaPredmet,
                                      final String lang) {
        final Long stzaIdno = vyplnenaZadostNaPredmet.getStzaIdno();
        // Read before the write so the change from "no statement" to "statement filled" can be
        // detected; swapping the order would always see the new value. A matching stored course
        // request must exist, because the result is dereferenced.
        final boolean predtimVyplnenoVyjadreni = najdiZadostNaPredmet(stzaIdno, vyplnenaZadostNaPredmet.getPracZkr(), vyplnenaZadostNaPredmet.getZkrPredm(), vyplnenaZadostNaPredmet.getRokVarianty(), vyplnenaZadostNaPredmet.getSemestr()).isVyjadreniVyplneno();
        zadostiStudentaDAO.updateZadostNaPredmet(vyplnenaZadostNaPredmet);

        // Only the transition from unfilled to filled triggers this, so editing a statement that
        // is already filled in sends nothing new.
        if (!predtimVyplnenoVyjadreni && vyplnenaZadostNaPredmet.isVyjadreniVyplneno()) {
            // Garant právě zadal vyjádření.
            final ZadostStudenta zadostStudenta = zadostiStudentaDAO.selectZadostStudenta(stzaIdno);
            final List<VyplnenaZadostNaPredmet> zadostNaPredmety = zadostStudenta.getZadostiNaPredmety();
            // The whole request is reloaded so that the check covers every course request,
            // including the one just saved.
            if (zadostNaPredmety.stream().allMatch(VyplnenaZadostNaPredmet::isVyjadreniVyplneno)) {
                // Garanti všech předmětů vyjádřili svoje vyjádření.
                // Prvoinstanční garant se může rozhodnout o dalším postupu v žádosti.
                // Notifikuj ho.
                notifikujInstanci1VsichniGarantiSeVyjadrili(zadostStudenta, lang);
            }
        }
    }

    /**
     * Batch update passed straight to the DAO; the state-mapping branch of update calls it.
     */
    @Override
    public void updateZadostNaPredmety(Collection<VyplnenaZadostNaPredmet> zadostNaPredmety) {
        zadostiStudentaDAO.updateZadostNaPredmety(zadostNaPredmety);
    }

    /**
     * True when the user's current teacher id equals the PK_UCITIDNO of any guarantor of the
     * course, looked up in the given language.
     */
    @Override
    public boolean jeGarantem(final ZadostNaPredmet zadostNaPredmet, final StagUser stagUser, final String lang) {
        if (stagUser.getActualUcitIdno() == null) {
            // Uživatel není role učitel.
            // Vůbec nemůže být garantem předmětu.
            return false;
        }
        final PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(
                zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm(), String.valueOf(zadostNaPredmet.getRokVarianty()),
                lang
        );
        final List garanti = predmetInfo.getGaranti();
        if (garanti == null || garanti.isEmpty()) {
            // Předmět nemá žádného garanta.
            return false;
        }
        // Unboxed once outside the loop; the null case already returned false above.
        final long stagUserUcitidno = stagUser.getActualUcitIdno();
        //noinspection unchecked
        for (final Object o : garanti) {
            //noinspection rawtypes
            final LinkedCaseInsensitiveMap<?> garant = (LinkedCaseInsensitiveMap) o;
            // Rows whose id is missing or is not a BigDecimal are skipped instead of failing.
            if (garant.get("PK_UCITIDNO") instanceof BigDecimal garantUcitidno) {
                final long ucitidno = garantUcitidno.longValue();
                if (stagUserUcitidno == ucitidno) {
                    // Aktuálně přihlášený uživatel je garantem předmětů žádosti.
                    return true;
                }
            }
        }

        // Žádný z garantů předmětů není aktuální uživatel.
        return false;
    }

    /**
     * True only when the course has exactly one guarantor, the same condition insert uses for
     * automatic handover.
     */
    @Override
    public boolean maPouzeJednohoGaranta(final ZadostNaPredmet zadostNaPredmet, final String lang) {
        final PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(
                zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm(), String.valueOf(zadostNaPredmet.getRokVarianty()),
                lang
        );
        final List garanti = predmetInfo.getGaranti();
        return garanti != null && garanti.size() == 1;
    }

    /**
     * True when the course has at least one guarantor; a null list counts as none.
     */
    @Override
    public boolean existujeGarant(final ZadostNaPredmet zadostNaPredmet, final String lang) {
        final PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(
                zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm(), String.valueOf(zadostNaPredmet.getRokVarianty()),
                lang
        );
        final List garanti = predmetInfo.getGaranti();
        return garanti != null && !garanti.isEmpty();
    }

    /**
     * Looks up the course request by the composite key of request id, department, course, year and
     * semester.
     */
    @Override
    public VyplnenaZadostNaPredmet najdiZadostNaPredmet(final long stzaidno, final String pracZkr, final String zkrPredm, final int rokVarianty, final String semestr) {
        return zadostiStudentaDAO.selectZadostNaPredmet(stzaidno, pracZkr, zkrPredm, rokVarianty, semestr);
    }

    /**
     * Sends each guarantor of each listed course a notification asking for a statement. The return
     * value is a status: NEBYLY_VYBRANY_ZADNE_PREDMETY for an empty list,
     * K_PREDMETU_SE_UZ_NELZE_VYJADRIT when any item is null or in a closed state,
     * ALESPON_JEDEN_Z_PREDMETU_NEMA_GARANTA when a course has no guarantor, and otherwise
     * ODESLANA.
     */
    @Override
    public ZadostiStudentaManager.StavNotifikace notifikujGarantyPredmetu(final List<ZadostNaPredmet> notifikacePredmetum,
                                                                          final String lang) {
        if (HelperFunctions.isEmpty(notifikacePredmetum)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Nebyly předány žádné předměty k notifikaci, nikomu nic neposílám");
            }
            return StavNotifikace.NEBYLY_VYBRANY_ZADNE_PREDMETY;
        }

        // The whole batch is refused, and nothing is sent, if any item is null or in a state other
        // than newly created, waiting for the guarantor, or guarantor has answered.
        if (notifikacePredmetum.stream()
                .anyMatch(predmet -> predmet == null ||
                        (predmet.getStav() != ZadostNaPredmet.Stav.ZADOST_PRAVE_VYTVORENA &&
                                predmet.getStav() != ZadostNaPredmet.Stav.CEKA_SE_NA_GARANTA &&
                                predmet.getStav() != ZadostNaPredmet.Stav.GARANT_SE_VYJADRIL)
                )
        ) {
            logger.info("Neposílám notifikace. Buď je některý předmět null, nebo je ve špatném stavu", (Object) notifikacePredmetum);
            return StavNotifikace.K_PREDMETU_SE_UZ_NELZE_VYJADRIT;
        }

        // The request is loaded from the first item, and its data fills the texts for every item,
        // so the list has to hold courses of a single request.
        final ZadostStudenta zadostStudenta = zadostiStudentaDAO.selectZadostStudenta(notifikacePredmetum.get(0).getStzaIdno());
        final TypZadostiStudenta typZadosti = getTypZadosti(zadostStudenta.getTyzaIdno());

        logger.info("Notifikuji garanty předmětů", (Object) notifikacePredmetum);
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        // The filing date is printed as day.month.year separated by dots, for both languages.
        final String date = formatter.print(zadostStudenta.getDatumPodani());
        final String cleanUrl = "<cleanurl>?urlid=zadostistudenta&stzaidno=" + zadostStudenta.getStzaIdno();
        for (final ZadostNaPredmet zadostNaPredmet : notifikacePredmetum) {
            final PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(
                    zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm(), String.valueOf(zadostNaPredmet.getRokVarianty()),
                    lang
            );
            final List<Map<String, Object>> garanti = predmetInfo.getGaranti();
            // Returns in the middle of the loop: guarantors of earlier courses in the list have
            // already been notified, and later courses get nothing.
            if (garanti == null || garanti.isEmpty()) {
                return StavNotifikace.ALESPON_JEDEN_Z_PREDMETU_NEMA_GARANTA;
            }

            final String zpravaCz = MessageFormat.format("U žádosti studenta {0} typu ''{1}'' podané dne {2} je nyní požadováno vyjádření garanta k předmětu {3}/{4}.",
                    zadostStudenta.getOsCislo(), typZadosti.getNazevCs(), date, zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm()
            );
            final String zpravaEn = MessageFormat.format("At the request of student {0} of type ''{1}'' filed on {2} is now required the statement of the guarantor for the course {3}/{4}",
                    zadostStudenta.getOsCislo(), typZadosti.getNazevEn(), date, zadostNaPredmet.getPracZkr(), zadostNaPredmet.getZkrPredm()
            );
            final String predmetCz = "Požadavek na vyjádření garanta k předmětu.";
            final String predmetEn = "The requirement to express the guarantor of the course recognition.";

            // Each guarantor gets one notification of type ONZSTZADOSTI with Czech and English
            // text and subject, and a link that carries the request id.
            for (final Map<String, Object> garant : garanti) {
                final BigDecimal ucitIdno = (BigDecimal) garant.get("PK_UCITIDNO");
                if (logger.isDebugEnabled()) {
                    logger.debug("Notifikuju učitele s ucitidno " + ucitIdno);
                }
                notifikaceDAO.notifikujUzivatele(
                        "ONZSTZADOSTI",
                        ucitIdno.longValue(),
                        null,
                        zpravaCz,
                        cleanUrl,
                        "Požadavek na vyjádření garanta k předmětu.",
                        zpravaEn,
                        "The requirement to express the guarantor of the course recognition."
                );
            }
        }
        // ODESLANA is returned only after every course has been processed.
        return StavNotifikace.ODESLANA;
    }

    /**
     * Fills the print parameters for any request type: student data, spisovka numbers, type texts
     * in the locale's language and the parameter for printing without a signature field.
     */
    @Override
    public void nastavParametryProTisk(Map<String, Object> params, ZadostStudenta zadost, TypZadostiStudenta typZadosti, Locale locale) {

        final String lang = locale.getLanguage();

        // Student data is copied first, so the keys put below overwrite any student field with the
        // same name.
        params.putAll(studentDAO.selectInfoForOsCislo(zadost.getOsCislo(), lang));

        // Spisovka numbers are copied onto the request bean before it is stored as "zadost", so
        // the report sees them; when there is no record id or no record, the bean is left as it
        // is.
        if (zadost.getPodeidno() != null) {
            Map<String, Object> spisovkaInfo = zadostiStudentaDAO.selectZaznamZeSpisovkyInfo(zadost.getPodeidno());

            if (spisovkaInfo != null) {
                zadost.setSpisovkaCisloJednaci((String) spisovkaInfo.get("spis_cislo_jednaci"));
                zadost.setSpisovkaCisloPisemnosti((String) spisovkaInfo.get("spis_cislo_pisemnosti"));
            }
        }

        params.put("zadost", zadost);
        params.put("typ_zadosti", typZadosti.getNazev(lang));
        params.put("tyzaidno", typZadosti.getTyzaIdno());
        // The type's boolean is passed to the report as the text "A" or "N".
        params.put("zobrazovat_cil_zadosti", (typZadosti.isCilZadosti() ? "A" : "N"));
        params.put("upozorneniProStudenta", typZadosti.getUpozorneniProStudenta(lang));
        params.put("skupinaTypuZadosti", typZadosti.getSkupinaTypuZadosti());
        params.put("ZADOST_TISK_BEZ_POLE_PRO_PODP", parametryStaguManager.selectTextovyParametrOc("ZADOST_TISK_BEZ_POLE_PRO_PODP", zadost.getOsCislo()));
        // The country is set equal to the language code, so for example "cs" becomes a locale
        // whose country is "CS", because Locale upper-cases the country.
        params.put("locale", new Locale(lang, lang));
    }

    /**
     * Adds the print data for recognition requests: the paired proposals as a bean data source,
     * the credit total, earlier successful studies for follow-up programmes, instance texts and
     * the request hash code. It also adds one dummy row to col, so col must be mutable.
     */
    @Override
    public void nastavParametryProTiskTypuZadostiOUznaniPredmetu(Map params, Collection col,
                                                                 ZadostStudenta zadost, TypZadostiStudenta typZadosti, StagUser stagUser, Locale locale) {
        ResourceInfo rs = ResourceInfo.getResourceInfo(locale);
        // "-1" is passed as the teacher id when the user has no teacher role, so the DAO always
        // gets a value; the current role id goes along with it.
        List<NavrhKUznani> nkuL = this.zadostiStudentaDAO.selectSparovanePredmetyKUznani(zadost.getStzaIdno().toString(), false,
                (stagUser.getActualUcitIdno() != null ? stagUser.getActualUcitIdno().toString() : "-1"), stagUser.getActualIdRole(), locale.getLanguage());

        List<PredmetStudPlanu> psp = this.zadostiStudentaDAO.selectPredmetyStudijnihoPlanuStudenta(zadost.getOsCislo(), locale.getLanguage());
        // Plan-membership flags are set on the loaded proposals so the report can show which ones
        // belong to the current study plan.
        nastavPriznakSoucastiAktStudPlanu(nkuL, psp);

        params.put("nku", new JRBeanCollectionDataSource(nkuL));

        // Celkovy pocet kreditu predmetu, za ktere student zada uznani a
        // ktere jsou v jeho aktualnim studijnim planu.
        int celkovyPocetKredituZeStudPlanu = 0;

        // Adds up each proposal's credits from the study plan; for example, proposals worth 4 and
        // 6 give 10, and a null list gives 0.
        if (nkuL != null) {
            for (NavrhKUznani nku : nkuL) {
                celkovyPocetKredituZeStudPlanu += nku.getPredmetKUznani().getPocetKredituZeStudPlanu();
            }
        }

        Map studentInfo = this.studentDAO.selectInfoForOsCislo(zadost.getOsCislo(), locale.getLanguage());

        // "A" marks a follow-up study programme; osobidno is read as a BigDecimal and passed to
        // the DAO as integer text.
        if ("A".equals(studentInfo.get("navazujici_sp"))) {
            List predchoziUspesnaDomaciStudia = this.studentDAO.selectUspesnaDomaciStudia("" + ((BigDecimal) studentInfo.get("osobidno")).intValue(), locale.getLanguage());
            params.put("predchoziUspesnaDomaciStudia", new JRMapCollectionDataSource(predchoziUspesnaDomaciStudia));
        }

        params.put("celkovyPocetKredituZeStudPlanu", celkovyPocetKredituZeStudPlanu);
        if (typZadosti.isInstance1Rozhodnuti()) {
            // A value of ZADOST_POPIS_INST1_PRI_TISKU in the student data replaces the type's
            // default text for instance 1; instance 2 always uses the default text.
            if (HelperFunctions.isEmpty((String) studentInfo.get("ZADOST_POPIS_INST1_PRI_TISKU"))) {
                params.put("instance1", typZadosti.getInstanceRozhodujeVPade(1, 1, rs));
            } else {
                // aby se tam mohl posunout nejakym parametrem neco jineho
                params.put("instance1", (String) studentInfo.get("ZADOST_POPIS_INST1_PRI_TISKU"));
            }
        }
        if (typZadosti.isInstance2Rozhodnuti()) {
            params.put("instance2", typZadosti.getInstanceRozhodujeVPade(2, 1, rs));
        }

        // The same code getHashZadosti would produce for this request together with the proposals
        // loaded above.
        params.put("zadost_hash_kod", this.getHashZadosti(zadost, nkuL));

        // tohle je aby to nesumilo, vkladam do kolekce neco, aby nebyla prazdna
        //noinspection unchecked,Convert2Diamond
        Map map = new HashMap();
        map.put("report", "1");
        col.add(map);
    }

	/**
	 * Notifies the users holding the type's first-instance role at the student's faculty that all
	 * guarantor statements are in. updateZadostNaPredmet calls this once the last statement is
	 * filled.
	 */
	@Override
    public void notifikujInstanci1VsichniGarantiSeVyjadrili(ZadostStudenta zadost, String lang) {
        final TypZadostiStudenta typZadosti = getTypZadosti(zadost.getTyzaIdno());
        assert typZadosti != null : MessageFormat.format("Zadost ''{0}'' ma neplatny typ ID zadosti {1}", zadost, zadost.getTyzaIdno());

        final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");
        final String typNotifikace = "ONZSTZADOSTI";
        // The type decides which role handles instance 1; the recipients are the users with that
        // role at the student's faculty.
        final String roleInstance1Zpracovava = typZadosti.getInstance1Zpracovava();
        final String date = formatter.print(zadost.getDatumPodani());
        final String cleanUrl = "<cleanurl>?urlid=zadostistudenta&stzaidno=" + zadost.getStzaIdno();

        final String osCislo = zadost.getOsCislo();

        final String zpravaCz = MessageFormat.format("K žádosti studenta {0} typu ''{1}'' podané dne {2} bylo doplněno poslední možné vyžádané vyjádření garanta k předmětu.", osCislo, typZadosti.getNazevCs(), date);
        final String predmetCz = "Vyjádření všech garantů k předmětům";
        final String zpravaEn = MessageFormat.format("At the request of student {0} of type ''{1}'' filed on {2} the last possible requested statement of the guarantor for the course was added.", osCislo, typZadosti.getNazevEn(), date);
        final String predmetEn = "Statements of all guarantors for courses";

        final Map<?, ?> studentInfo = studentDAO.selectInfoForOsCislo(osCislo, lang);
        assert studentInfo.containsKey("fakulta") : "Student nemá fakultu (nebo se ji nepodařilo vyhledat). Tohle by se nemělo stát!";
        // Sends only when the faculty comes back as a String; otherwise nothing is sent, and the
        // event is logged when info logging is on.
        if (studentInfo.get("fakulta") instanceof String fakulta) {
            notifikaceDAO.notifikujUzivatelePracoviste(
                    typNotifikace, roleInstance1Zpracovava, fakulta, zpravaCz, cleanUrl, predmetCz, zpravaEn, predmetEn
            );
        } else if (logger.isInfoEnabled()) {
            logger.info("Nepodařilo se odeslat notifikaci pro studenta " + osCislo + ": Nemá fakultu.");
        }
    }

    /**
     * Hands the course request to the guarantor with that teacher id, also passing the teacher's
     * name looked up through the DAO; the result is whatever prevezmi returns.
     */
    @Override
    public VyplnenaZadostNaPredmet predejGarantovi(final ZadostNaPredmet zadostNaPredmet, final long garantUcitidno) {
        return zadostNaPredmet.prevezmi(garantUcitidno, zadostiStudentaDAO.fnGetUcitel(garantUcitidno));
    }

    /**
     * Passes the teacher id straight to the DAO lookup.
     */
    @Override
    public String fnGetUcitel(final long ucitidno) {
        return zadostiStudentaDAO.fnGetUcitel(ucitidno);
    }

    @Override
    public List<String> getSeznamGarantu(final ZadostNaPredmet zadostNaPredmet) {
        return zadostiStudentaDAO.getSeznamGarantu(zadostNaPredmet);
    }

    @Override
    public List<PredmetSemestru> getSeznamMoznychPredmetuNaPokusNavic(final String osCislo) {
        return zadostiStudentaDAO.getSeznamMoznychPredmetuNaPokusNavic(osCislo);
    }

    /**
     * Runs the report on the caller's thread. Returns null when no job could be built from the
     * flags, and throws QueryExecutionException when the report fails.
     */
    @Override
    public ReportQueryOutput tiskni(final GenericRequest request, final ZadostStudenta zadostStudenta, final int flags,
                                    final Collection<Long> soubory, final StagUser stagUser) throws QueryExecutionException {
        return posliZadostDoSpisovky(pripravJob(request, zadostStudenta, flags, soubory, stagUser));
    }

    @Override
    public void tiskniNaPozadi(final GenericRequest request, final ZadostStudenta zadostStudenta, final int flags,
                               final Collection<Long> soubory, final StagUser stagUser, Consumer<ReportQueryOutput> queryOutputCallback)
            throws QueryExecutionException {
        // The task runs later on a pool thread and this method returns at once; exceptions raised
        // inside the task do not reach this caller, and results come back only through the
        // callback.
        backgroundQueueExecutor.execute(() -> {
            // The thread-local role the pooled thread already had is saved so the finally block
            // can put it back.
            StagUserRole backupRole = StagUserManager.getInstance().getFromThreadLocal();
            try {
                // The user's role is put in the thread-local before the job is prepared, because
                // pool threads do not carry the caller's thread-local state; the job gets the same
                // role again explicitly.
                StagUserManager.getInstance().saveToThreadLocal(stagUser.getActualRole());
                final QueryExecutionJob queryExecutionJob = pripravJob(request, zadostStudenta, flags, soubory, stagUser);
                // No job means no report, and the callback is not called.
                if (queryExecutionJob == null) {
                    return;
                }
                queryExecutionJob.setStagUserRole(stagUser.getActualRole());
                // A null callback is replaced by SPISOVKA_DISCARD_PDF_CALLBACK.
                final Consumer<ReportQueryOutput> callback =
                        ObjectUtils.defaultIfNull(queryOutputCallback, SPISOVKA_DISCARD_PDF_CALLBACK);
                callback.accept(posliZadostDoSpisovky(queryExecutionJob));
            } finally {
                // With no earlier role, the thread-local is removed so that the next task on this
                // pooled thread does not inherit the user's role.
                if (backupRole == null) {
                    StagUserManager.getInstance().removeFromThreadLocal();
                } else {
                    StagUserManager.getInstance().saveToThreadLocal(backupRole);
                }
            }
        });
    }

    private ReportQueryOutput posliZadostDoSpisovky(final QueryExecutionJob queryExecutionJob) throws QueryExecutionException {
        if (queryExecutionJob == null) {
            return null;
        }
        // The executor stores a failure on the job rather than throwing it, so it is checked right
        // after the run and rethrown wrapped.
        reportExecutor.executeQueryJob(queryExecutionJob, false);
        if (queryExecutionJob.getExecutionException() != null) {
            throw new QueryExecutionException(queryExecutionJob.getExecutionException());
        }
        assert queryExecutionJob.getReportQueryOutput() != null : "Vlozili jsme vstup pro report a ocekavali jsme vystup reportu, ale je null";
        return queryExecutionJob.getReportQueryOutput();
    }

    /**
     * Chooses the report from the flag bits, and returns null when neither report bit is set.
     */
    private QueryExecutionJob pripravJob(final GenericRequest request, final ZadostStudenta zadostStudenta, final int flags,
                                         final Collection<Long> soubory, final StagUser stagUser) {
        if (logger.isDebugEnabled()) {
            logger.debug("Pripravuju job pro report", request, zadostStudenta, flags, soubory, stagUser);
        }

        // The request-report bit is checked first, so with both report bits set only the request
        // report is prepared.
        if ((flags & ZadostiStudentaManager.SpisovkaFlags.POUZIT_REPORT_ZADOST) != 0) {
            return pripravJobZadost(request, zadostStudenta, flags, soubory, stagUser);
        }

        if ((flags & ZadostiStudentaManager.SpisovkaFlags.POUZIT_REPORT_ROZHODNUTI) != 0) {
            return pripravJobRozhodnuti(request, zadostStudenta, flags, soubory, stagUser);
        }

        logger.info("Nebyl specifikovan report pro tisknuti");
        return null;
    }

    /**
     * Builds the decision-report job. Returns null when the report definition is missing, the user
     * has no teacher id, the request has no spisovka record id, or its type is unknown.
     */
    private QueryExecutionJob pripravJobRozhodnuti(GenericRequest request, ZadostStudenta zadostStudenta, int flags, Collection<Long> soubory, StagUser stagUser) {
        final String report = "/reports/rozhodnuti/select_hlavni";
        QueryDefinition queryDefinition = reportExecutor.getQueryDefiniciton(report);

        if (queryDefinition == null) {
            logger.warn("Query definition is null: " + report);
            return null;
        }

        // The teacher id is required because it is passed to the report as
        // p_ucitidno_rucni_podpis.
        if (stagUser.getActualUcitIdno() == null) {
            logger.warn("Neucitelska role se snazila vydat rozhodnuti. To je nejaky divny!");
            return null;
        }

        // The record id is needed both to find the document number and as p_podeidno_predchozi.
        if (zadostStudenta.getPodeidno() == null) {
            logger.warn("Zadost studenta nema vyplneno PODEIDNO. Nelze donajit cislo pisemnosti pro tuto zadost");
            return null;
        }

        TypZadostiStudenta typZadostiStudenta = getTypZadosti(zadostStudenta.getTyzaIdno());

        if (typZadostiStudenta == null) {
            logger.errorNoMessage("Neplatne tyzaidno: " + zadostStudenta.getTyzaIdno(), zadostStudenta);
            return null;
        }

        Map<String, Object> spisovkaInfo = zadostiStudentaDAO.selectZaznamZeSpisovkyInfo(zadostStudenta.getPodeidno());
        // The spisovka info is dereferenced directly, so a record must exist for the request's
        // record id.
        String cisloPisemnosti = (String) spisovkaInfo.get("spis_cislo_pisemnosti");

        String lang = request.getLocale().getLanguage();

        Map<String, Object> params = new HashMap<>();

        params.put("p_lang", lang);
        params.put("p_ucitidno_rucni_podpis", stagUser.getActualUcitIdno());
        params.put("p_cislo_pisemnosti", cisloPisemnosti);
        params.put("p_pouceni", zadostStudenta.getDekanPouceni());

        // The rector's justification takes precedence over the dean's; when neither is filled,
        // p_oduvodneni is left out of the parameters.
        if (zadostStudenta.getRektorOduvodneni() != null) {
            params.put("p_oduvodneni", zadostStudenta.getRektorOduvodneni());
        }
        else if (zadostStudenta.getDekanOduvodneni() != null) {
            params.put("p_oduvodneni", zadostStudenta.getDekanOduvodneni());
        }
        else {
            logger.warn("Neni vyplneno oduvodneni zadosti.");
        }

        final String kodRozhodnuti;
        // Same precedence for the decision code. When neither is filled, the report gets a fixed
        // Czech text saying the decision was not filled in.
        if (zadostStudenta.getRektorRozhodnuti() != null) {
            kodRozhodnuti = zadostStudenta.getRektorRozhodnuti();
        } else if (zadostStudenta.getDekanRozhodnuti() != null) {
            kodRozhodnuti = zadostStudenta.getDekanRozhodnuti();
        } else {
            kodRozhodnuti = null;
            logger.warn("Neni vyplneno rozhodnuti (vyrok) zadosti.");
        }

        final String textRozhodnuti;
        if (kodRozhodnuti == null) {
            textRozhodnuti = "Rozhodnutí nebylo vyplněno.";
        } else {
            // The code is resolved in the STUDENTI_ZADOSTI_ROZHODNUTI code list; "en" selects the
            // English value, and every other language gets the Czech one.
            final CiselnikItemNew item = ciselnikyManagerNew.getItem("STUDENTI_ZADOSTI_ROZHODNUTI", kodRozhodnuti);
            if (StringUtils.equals("en", lang)) {
                textRozhodnuti = item.getValueEn();
            } else {
                textRozhodnuti = item.getValueCs();
            }
        }
        params.put("p_vyrok", textRozhodnuti);

        params.put("p_student", zadostStudenta.getOsCislo());
        params.put("p_podeidno_predchozi", zadostStudenta.getPodeidno());
        params.put("p_tydoidno_rozhodnuti", typZadostiStudenta.getTydoIdnoRozhodnuti());

        // The ZASLAT_DO_SPISOVKY bit controls setting_ess, and the decision document type is
        // always set.
        boolean pouzitSpisovku = (flags & ZadostiStudentaManager.SpisovkaFlags.ZASLAT_DO_SPISOVKY) != 0;
        params.put("setting_ess", pouzitSpisovku);
        params.put("setting_tydoIdno", typZadostiStudenta.getTydoIdnoRozhodnuti());

        params.put("setting_typVystupu", GenericDAOConstants.TYP_VYSTUPU_REPORT);
        params.put("setting_outputFormat", "pdf");
        params.put("setting_requestUserAck", false);

        // setting_ess_odeslatBinarni is set only when PRILOZIT_PDF is requested, and its value
        // then comes from the request type.
        if ((flags & ZadostiStudentaManager.SpisovkaFlags.PRILOZIT_PDF) != 0) {
            params.put("setting_ess_odeslatBinarni", typZadostiStudenta.isPdfZadostDoSpisovky());
        }

        QueryExecutionJob queryExecutionJob = null;
        try {
            // A failure to build the job parameters is logged and gives null instead of an
            // exception.
            queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition, params, request, true);
        } catch (IOException e) {
            logger.error("Problem pri vytvareni query job params", e);
            return null;
        }
        return queryExecutionJob;
    }

    /**
     * Builds the request-report job. The document type comes from the flags, and the method
     * returns null when neither document-type bit is set or the type has no request document type.
     */
    private QueryExecutionJob pripravJobZadost(GenericRequest request, ZadostStudenta zadostStudenta, int flags, Collection<Long> soubory, StagUser stagUser) {
        QueryDefinition queryDefinition = reportExecutor.getQueryDefiniciton(REPORT_QUERY_PATH);

        if (queryDefinition == null) {
            logger.warn("Query definition is null: " + REPORT_QUERY_PATH);
            return null;
        }

        TypZadostiStudenta typZadostiStudenta = getTypZadosti(zadostStudenta.getTyzaIdno());

        if (typZadostiStudenta == null) {
            logger.errorNoMessage("Neplatne tyzaidno: " + zadostStudenta.getTyzaIdno(), zadostStudenta);
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("p_stzaidno", String.valueOf(zadostStudenta.getStzaIdno()));
        params.put("p_lang", request.getLocale().getLanguage());
        // Attached file ids are joined with commas, for example [12, 34] becomes "12,34" and an
        // empty collection becomes ""; the collection must not be null.
        params.put("p_essKopirovatSoubIdno", soubory.stream().map(String::valueOf).collect(Collectors.joining(",")));
        params.put("setting_typVystupu", GenericDAOConstants.TYP_VYSTUPU_REPORT);
        params.put("setting_outputFormat", "pdf");

        // PREDCHOZI takes precedence over SOUVISEJICI; with neither bit set, neither parameter is
        // added.
        if ((flags & ZadostiStudentaManager.SpisovkaFlags.NASTAVIT_PODEIDNO_PREDCHOZI) != 0) {
            params.put("p_essPodeIdnoPredchozi", "A");
        } else if ((flags & ZadostiStudentaManager.SpisovkaFlags.NASTAVIT_PODEIDNO_SOUVISEJICI) != 0) {
            params.put("p_essPodeIdnoSouvisejici", "A");
        }

        // The attachment document type takes precedence over the request document type when both
        // bits are set.
        if ((flags & ZadostiStudentaManager.SpisovkaFlags.POUZIT_TYDOIDNO_PRILOHA) != 0) {
            params.put("setting_tydoIdno", String.valueOf(GenericDAOConstants.TYDOIDNO_PRILOHA_DOPLNENI_PREDCHOZI_PISEMNOSTI)); // druh dokumentu pro prilohu
        } else if ((flags & ZadostiStudentaManager.SpisovkaFlags.POUZIT_TYDOIDNO_ZADOSTI) != 0) {
            Long tydoIdnoZadost = typZadostiStudenta.getTydoIdnoZadost();

            // A type without a request document type yields no job, so nothing is sent to the
            // spisovka.
            if (tydoIdnoZadost == null) {
                logger.info("Neni vyplneno tydoidno zadosti. Do spisovky se nic neposlalo.", request, zadostStudenta, flags, soubory);
                return null;
            }

            params.put("setting_tydoIdno", String.valueOf(tydoIdnoZadost));
        } else {
            logger.info("Nebylo specifikovano ani jedno TYDOIDNO (zadost, prilha). Do spisovky se nic neposlalo.", request, zadostStudenta, flags, soubory);
            return null;
        }

        boolean pouzitSpisovku = (flags & ZadostiStudentaManager.SpisovkaFlags.ZASLAT_DO_SPISOVKY) != 0;
        params.put("setting_ess", pouzitSpisovku);

        // As in the decision job, the binary flag is set only when PRILOZIT_PDF is requested, and
        // its value comes from the type.
        if ((flags & ZadostiStudentaManager.SpisovkaFlags.PRILOZIT_PDF) != 0) {
            params.put("setting_ess_odeslatBinarni", typZadostiStudenta.isPdfZadostDoSpisovky());
        }

        if ((flags & ZadostiStudentaManager.SpisovkaFlags.PRILOZIT_SOUBOR_K_SOUVISEJICI_POKUD_LZE) != 0) {
            params.put("p_essPrilozKSouvisPokudLze", "A");
        }

        // nemá uživatelský potvrzovací dialog
        params.put("setting_requestUserAck", Boolean.FALSE);

        QueryExecutionJob queryExecutionJob = null;
        try {
            queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition, params, request, true);
        } catch (IOException e) {
            logger.error("Problem pri vytvareni query job params", e);
            return null;
        }
        return queryExecutionJob;
    }

    /**
     * Per-student key; for example, personal number P gives "zadosStX_zadostiSt_P".
     */
    private String getZadostiStudentaKey(String osCislo) {
        return CACHE_PREFIX + "zadostiSt_" + osCislo;
    }

    /**
     * Removes only this student's key; the cached type list stays.
     */
    private void clearZadostiStudentaFromCache(String osCislo) {
        if (isDebugEnabled) {
            logger.debug(MessageFormat.format("Cistim cache pro studenta s os. cislem ''{0}''", osCislo));
        }

        this.dynamicCache.remove(getZadostiStudentaKey(osCislo));
    }

    /**
     * Ke kazdemu predmetu, ktery jeste neni v navrhu k uznani, hleda absolvovany
     * domaci predmet (stejny nebo predchudce), se kterym jej lze sparovat.
     */
    private void nastavPredvyplnovaciSipky(List<PredmetStudPlanu> predmetyStudPlanu, List<AbsolPredmetDomaci> absolvovanePredmetyDomaci, boolean doAbsolvovanychPredmetu) {
        // Nothing happens when either list is null.
        if (predmetyStudPlanu == null || absolvovanePredmetyDomaci == null) {
            return;
        }
        for (PredmetStudPlanu psp : predmetyStudPlanu) {
            // uz je v navrhu k uznani
            if (psp.isJizVNavrhuKUznaniZaDoamci() || psp.isJizVNavrhuKUznaniZaCizi()) {
                continue;
            }

            for (AbsolPredmetDomaci apd : absolvovanePredmetyDomaci) {
                // uz je v navrhu k uznani
                if (apd.isJizVNavrhuKUznani()) {
                    continue;
                }

                // The first successful pairing ends the search for this course, so the order of
                // the passed courses decides which one gets suggested.
                if (spojAbsolvovanyPredmet(doAbsolvovanychPredmetu, psp, apd)) break;
            }
        }
    }

    /**
     * Cache-invalidation callback: only a change to STUDENTI_ZADOSTI_TYP evicts the type list, and
     * other tables leave the cache alone.
     */
    public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
        if ("STUDENTI_ZADOSTI_TYP".equals(tabulka)) {
            this.dynamicCache.remove(CACHE_PREFIX + "typyZad");
        }
    }

    /**
     * Must be set before any type lookup or request write, because both use the cache without a
     * null check.
     */
    public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }

    public void setZadostiStudentaDAO(ZadostiStudentaDAO zadostiStudentaDAO) {
        this.zadostiStudentaDAO = zadostiStudentaDAO;
    }

    public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
        this.prohlizeniDAO = prohlizeniDAO;
    }

    public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
        this.stagCommonDataManager = stagCommonDataManager;
    }

    public void setPredmetManager(PredmetManager predmetManager) {
        this.predmetManager = predmetManager;
    }

    public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
        this.notifikaceDAO = notifikaceDAO;
    }

    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }

    public void setBackgroundQueueExecutor(ThreadPoolTaskExecutor backgroundQueueExecutor) {
        this.backgroundQueueExecutor = backgroundQueueExecutor;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }

    public void setEsbHkDAO(EsbHkDAO esbHkDAO) {
        this.esbHkDAO = esbHkDAO;
    }

    public void setEsbDAO(EsbDAO esbDAO) {
        this.esbDAO = esbDAO;
    }

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setReportExecutor(ReportExecutor reportExecutor) {
        this.reportExecutor = reportExecutor;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

}
