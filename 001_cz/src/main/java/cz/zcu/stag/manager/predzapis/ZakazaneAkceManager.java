/*
 * Keeps an in-memory copy of the rules that forbid or allow actions, loaded for the
 * pre-registration year from GrafickyPredzapisDAO and grouped by roakidno into a forbidden map and
 * an allowed map. jeZakazana reads these maps to decide whether an action is forbidden for a set
 * of contexts. Loading starts when one of the listened data sources reports that it is working. A
 * daemon thread, started on the first load, then rechecks the database modification date every
 * five minutes. initCache fills new maps and then swaps them in, rather than clearing the live
 * ones, and destroy stops the thread.
 */
package cz.zcu.stag.manager.predzapis;

import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.dao.student.predzapis.GrafickyPredzapisDAO;
import cz.zcu.stag.dao.student.predzapis.ZakazanaAkce;
import cz.zcu.util.spring.context.FaultTolerantEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.CannotGetJdbcConnectionException;

public class ZakazaneAkceManager implements FaultTolerantEventListener {

    private static final Logger logger = Logger.getLogger(ZakazaneAkceManager.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Forbidding rules (isZakazana true), grouped by roakidno. Until the first load both maps are
     * empty, so jeZakazana answers false for every action.
     */
    ConcurrentHashMap<Long, List<ZakazanaAkce>> zakazaneAkce = new ConcurrentHashMap<Long, List<ZakazanaAkce>>(1);
    /**
     * Rules with isZakazana false, grouped the same way. They lift a matching forbidding rule, or,
     * when no forbidding rule matches, they limit the action to the contexts they match.
     */
    ConcurrentHashMap<Long, List<ZakazanaAkce>> povoleneAkce = new ConcurrentHashMap<Long, List<ZakazanaAkce>>(1);
    /**
     * Modification date read when the cache was last loaded. A larger value from the database
     * triggers a reload.
     */
    private long dbLastModificationTime;
    private boolean cacheLoaded = false;
    GrafickyPredzapisDAO grafickyPredzapisDAO;
    /**
     * Created and started by the first initCache call and not replaced afterwards; destroy
     * interrupts it.
     */
    ZmenyObserverThread zmenyObserverThread = null;

    /**
     * Queries the modification date on every call, even when nothing changed, and runs initCache
     * only for the first load or for a newer date. The date and the flag are stored after
     * initCache returns, so a load that fails before its maps are swapped in leaves the stored
     * date unchanged and the next check tries again.
     */
    private void initCacheIfNeeded() {
        boolean mustRead = false;
        long lastModificationDate = grafickyPredzapisDAO.selectLastModificationDate();
        if (!cacheLoaded) {
            mustRead = true;
        } else if (lastModificationDate > dbLastModificationTime) {
            logger.info("V databazi doslo ke zmene zakazanych akci -> spoustim jejich nacteni.");
            mustRead = true;
        }
        if (mustRead) {
            initCache();
            dbLastModificationTime = lastModificationDate;
            cacheLoaded = true;
        }
    }

    /**
     * Synchronized so that the data-source thread and the observer thread cannot build and swap
     * maps at the same time, even though initCacheIfNeeded itself is not synchronized.
     */
    private synchronized void initCache() {
        logger.info("Spusteno nacitani zakazanych akci.");
        // The new maps are filled locally and assigned to the fields only when complete, so the
        // live maps are untouched while the query and grouping run.
        ConcurrentHashMap<Long, List<ZakazanaAkce>> _zakazaneAkce = new ConcurrentHashMap<Long, List<ZakazanaAkce>>(2000);
        ConcurrentHashMap<Long, List<ZakazanaAkce>> _povoleneAkce = new ConcurrentHashMap<Long, List<ZakazanaAkce>>(2000);
        long start = System.currentTimeMillis();
        String rok = grafickyPredzapisDAO.selectRokPredzapisu();
        logger.info("Nacten rok predzapisu: " + rok);
        List<ZakazanaAkce> zakazanaAkces = grafickyPredzapisDAO.selectZakazaneAkce(rok);
        logger.info("Nacteno " + zakazanaAkces.size() + " zakazanych akci za " + (System.currentTimeMillis() - start) + " ms.");
        cacheLoaded = true;
        // Each rule goes into exactly one map, chosen by isZakazana, and is appended to the list
        // for its roakidno. For example, three rules for roakidno 42, two forbidding and one
        // allowing, give a two-element list in the forbidden map and a one-element list in the
        // allowed map.
        for (ZakazanaAkce zakazanaAkce : zakazanaAkces) {
            if (zakazanaAkce.isZakazana()) {
                List<ZakazanaAkce> foo = _zakazaneAkce.get(zakazanaAkce.getRoakidno());
                if (foo == null) {
                    foo = new ArrayList<ZakazanaAkce>();
                    _zakazaneAkce.put(zakazanaAkce.getRoakidno(), foo);
                }
                foo.add(zakazanaAkce);
            } else {
                List<ZakazanaAkce> foo = _povoleneAkce.get(zakazanaAkce.getRoakidno());
                if (foo == null) {
                    foo = new ArrayList<ZakazanaAkce>();
                    _povoleneAkce.put(zakazanaAkce.getRoakidno(), foo);
                }
                foo.add(zakazanaAkce);
            }
        }
        zakazaneAkce = _zakazaneAkce;
        povoleneAkce = _povoleneAkce;
        logger.info("Nastaveno: " + zakazaneAkce.size() + " zakazanych akci a " + povoleneAkce.size() + "  povolenych akci.");

        // Only the first load starts the observer. Later reloads, which run from that thread
        // itself, find the field already set.
        if (zmenyObserverThread == null) {
            zmenyObserverThread = new ZmenyObserverThread();
            zmenyObserverThread.start();
        }
    }

    /**
     * Returns false when no rule exists for roakidno. When a forbidding rule matches any context,
     * the action is forbidden unless an allowing rule also matches some context. When no
     * forbidding rule matches but allowing rules exist, the action is forbidden unless some
     * context matches an allowing rule, so an empty context list then yields true.
     */
    public boolean jeZakazana(Long roakidno, List<KontextInfo> kontextInfos) {
        if(kontextInfos == null){
            logger.error("Podivne kontext info: " + kontextInfos);
        }
        List<ZakazanaAkce> z = zakazaneAkce.get(roakidno);
        List<ZakazanaAkce> p = povoleneAkce.get(roakidno);
        if (z == null && p == null) {
            return false;
        } else if (z != null) {
            boolean splnujeZ = false;
            for (int i = 0; i < kontextInfos.size(); i++) {
                KontextInfo kontextInfo = kontextInfos.get(i);
                for (ZakazanaAkce zakazanaAkce : z) {
                    // A forbidding rule matches a context when every field the rule sets agrees.
                    // Null text fields, and null or zero numeric fields, act as wildcards, while a
                    // set numeric field fails against a null context value. For example, a rule
                    // with only fakulta set matches every context of that fakulta.
                    if ((zakazanaAkce.getFakulta() == null || zakazanaAkce.getFakulta().equals(kontextInfo.getFakulta()))
                            && (zakazanaAkce.getForma() == null || zakazanaAkce.getForma().equals(kontextInfo.getForma()))
                            && (zakazanaAkce.getTyp() == null || zakazanaAkce.getTyp().equals(kontextInfo.getTyp()))
                            && ((zakazanaAkce.getStrpidno() == null || zakazanaAkce.getStrpidno() == 0) || kontextInfo.getStpridno() != null && zakazanaAkce.getStrpidno().longValue() == kontextInfo.getStpridno().longValue())
                            && ((zakazanaAkce.getOboridno() == null || zakazanaAkce.getOboridno() == 0) || kontextInfo.getOboridno() != null && zakazanaAkce.getOboridno().longValue() == kontextInfo.getOboridno().longValue())
                            && ((zakazanaAkce.getKombidno() == null || zakazanaAkce.getKombidno() == 0) || kontextInfo.getKombidno() != null && zakazanaAkce.getKombidno().longValue() == kontextInfo.getKombidno().longValue())
                            && (zakazanaAkce.getMisto() == null || zakazanaAkce.getMisto().equals(kontextInfo.getMisto_vyuky()))
                            && (zakazanaAkce.getRocnik() == null || zakazanaAkce.getRocnik() == 0 || kontextInfo.getRok() != null && zakazanaAkce.getRocnik().longValue() == kontextInfo.getRok().longValue())) {
                        splnujeZ = true;
                        break;
                    }
                }
            }
            // Reached with a matching forbidding rule. With no allowing rules the result is
            // forbidden; otherwise the allowing rules below may lift it.
            if (splnujeZ && p == null) {
                return true;
            } else if (splnujeZ) {
                if (p == null) {
                    return true;
                } else {
                    boolean nesplnuje = false;
                    for (int i = 0; i < kontextInfos.size(); i++) {
                        KontextInfo kontextInfo = kontextInfos.get(i);
                        for (ZakazanaAkce zakazanaAkce : p) {
                            // Allowing rules match more loosely than forbidding ones: a null
                            // context value for rocnik, strpidno, oboridno, kombidno or misto also
                            // counts as agreement. The first allowing rule that matches any
                            // context returns false at once.
                            if ((zakazanaAkce.getFakulta() == null || zakazanaAkce.getFakulta().equals(kontextInfo.getFakulta()))
                                    && (zakazanaAkce.getForma() == null || zakazanaAkce.getForma().equals(kontextInfo.getForma()))
                                    && (zakazanaAkce.getTyp() == null || zakazanaAkce.getTyp().equals(kontextInfo.getTyp()))
                                    && (zakazanaAkce.getRocnik() == null || kontextInfo.getRok() == null || zakazanaAkce.getRocnik() == 0 || zakazanaAkce.getRocnik().longValue() == kontextInfo.getRok().longValue())
                                    && (zakazanaAkce.getStrpidno() == null || kontextInfo.getStpridno() == null || zakazanaAkce.getStrpidno() == 0 || zakazanaAkce.getStrpidno().longValue() == kontextInfo.getStpridno().longValue())
                                    && (zakazanaAkce.getOboridno() == null || kontextInfo.getOboridno() == null || zakazanaAkce.getOboridno() == 0 || zakazanaAkce.getOboridno().longValue() == kontextInfo.getOboridno().longValue())
                                    && (zakazanaAkce.getKombidno() == null || kontextInfo.getKombidno() == null || zakazanaAkce.getKombidno() == 0 || zakazanaAkce.getKombidno().longValue() == kontextInfo.getKombidno().longValue())
                                    && (zakazanaAkce.getMisto() == null || kontextInfo.getMisto_vyuky() == null || zakazanaAkce.getMisto() == null || zakazanaAkce.getMisto().equals(kontextInfo.getMisto_vyuky()))) {
                                return false;

                            }
                        }
                    }
                    // No allowing rule matched any context, so the forbidding match stands.
                    return true;
                }
            }
        }
        // Reached when there are no forbidding rules or none of them matched. The allowing rules
        // then act as a whitelist: the action is forbidden unless a context matches one of them.
        if (p != null) {
            boolean zakazana = true;
            for (int i = 0; i < kontextInfos.size(); i++) {
                KontextInfo kontextInfo = kontextInfos.get(i);
                for (ZakazanaAkce zakazanaAkce : p) {
                    // Uses the same loose matching as the loop above, except that the rule's misto
                    // is trimmed and compared with the string form of the context's misto_vyuky.
                    if ((zakazanaAkce.getFakulta() == null || zakazanaAkce.getFakulta().equals(kontextInfo.getFakulta()))
                            && (zakazanaAkce.getForma() == null || zakazanaAkce.getForma().equals(kontextInfo.getForma()))
                            && (zakazanaAkce.getTyp() == null || zakazanaAkce.getTyp().equals(kontextInfo.getTyp()))
                            && (zakazanaAkce.getRocnik() == null || kontextInfo.getRok() == null || zakazanaAkce.getRocnik() == 0 || zakazanaAkce.getRocnik().longValue() == kontextInfo.getRok().longValue())
                            && (zakazanaAkce.getStrpidno() == null || kontextInfo.getStpridno() == null || zakazanaAkce.getStrpidno() == 0 || zakazanaAkce.getStrpidno().longValue() == kontextInfo.getStpridno().longValue())
                            && (zakazanaAkce.getOboridno() == null || kontextInfo.getOboridno() == null || zakazanaAkce.getOboridno() == 0 || zakazanaAkce.getOboridno().longValue() == kontextInfo.getOboridno().longValue())
                            && (zakazanaAkce.getKombidno() == null || kontextInfo.getKombidno() == null || zakazanaAkce.getKombidno() == 0 || zakazanaAkce.getKombidno().longValue() == kontextInfo.getKombidno().longValue())
                            && (zakazanaAkce.getMisto() == null || kontextInfo.getMisto_vyuky() == null || zakazanaAkce.getMisto().trim().equals(String.valueOf(kontextInfo.getMisto_vyuky())))) {
                        zakazana = false;
                    }
                }
                // Stops at the first context that matched an allowing rule. When no context does,
                // zakazana stays true.
                if (zakazana == false) {
                    return false;
                }
            }
            return zakazana;
        }
        return false;
    }

    public void setGrafickyPredzapisDAO(GrafickyPredzapisDAO grafickyPredzapisDAO) {
        this.grafickyPredzapisDAO = grafickyPredzapisDAO;
    }

    /**
     * Only the three listed data-source beans trigger a check, and only when they report working.
     * The check runs on a new thread, so the notifying caller does not wait for the database
     * queries.
     */
    @Override
    public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking) {
        if (isWorking) {
            if ("STAGDataSource".equals(beanName)
                    || "TSTAGDataSource".equals(beanName)
                    || "oracleDataSourceSTAG".equals(beanName)) {
                Thread podminene = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initCacheIfNeeded();
                    }
                });
                podminene.start();
            }
        }
    }

    /**
     * Daemon thread at the lowest priority that wakes every five minutes (5 * 60 * 1000 = 300000
     * ms) to call initCacheIfNeeded. The name passed to super is replaced by the later setName
     * call.
     */
    private class ZmenyObserverThread extends Thread {

        private ZmenyObserverThread() {
            super("zakazane_akce_observer_thread");
            this.setDaemon(true);
            this.setPriority(MIN_PRIORITY);
            this.setName("ZakazaneAkceObserverThread");
        }

        @Override
        public void run() {
            // An interrupt during sleep ends the loop through the return below. Any other
            // exception is logged, with a short message for an unavailable JDBC connection, and
            // the next cycle tries again.
            while (!isInterrupted()) {
                try {
                    sleep(5 * 60 * 1000);
                    initCacheIfNeeded();
                } catch (InterruptedException x) {
                    return;
                } catch (Exception e) {
                    if (e instanceof CannotGetJdbcConnectionException) {
                        logger.error("Na observerThread (ZakazaneAkceManager) doslo k vyjimce CannotGetJdbcConnectionException, zkusim zase priste...");
                    } else {
                        logger.error("Na observerThread (ZakazaneAkceManager) doslo k vyjimce, odchytavam...", e);
                    }
                }
            }
        }
    }

    /**
     * Interrupts the observer so that its sleep throws and run returns. Does nothing if no load
     * ever started the thread.
     */
    public void destroy() {
        if (zmenyObserverThread != null) {
            zmenyObserverThread.interrupt();
        }
    }
}
