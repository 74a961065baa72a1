/*
 * Keeps one low-priority daemon thread that loads schedule data into the managers' caches and
 * computes collision colours, so that this work does not run on the caller's thread. Public
 * request methods wrap an argument in a typed WorkInfo and hand it to putNewWork. putNewWork
 * pushes the item onto the head of a shared LinkedList, skips an item already queued, and notifies
 * the worker. run takes items from the tail, so requests are handled in arrival order, and
 * dispatches each item by its type to a manager or to a private helper. A DataAccessException
 * triggers one retry after 3 s. pauseWork, resumeWork, stopAllWork and the ignoreNewWork flag all
 * act on the same queue, which also serves as the lock and wait monitor.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIKolizniProstorWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIKolizniProstorWidgetClassic;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIKolizniProstorWidgetSeparateTypes;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiOboje;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.utils.ApplicationLogger;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Class prednacitajici data na pozadi.
 */
public class REDataPrereadThread extends Thread {

    /**
     * Shared by the whole class and used to log failures of background items and of the
     * collision-space widget.
     */
    private static final Logger logger = Logger.getLogger(REDataPrereadThread.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * The manager fields are filled through the setters at the end of the class and must be set
     * before work of the matching type runs. If one is still null, the dispatch in run throws a
     * NullPointerException, which the outer catch in run logs, and that item is lost.
     */
    private RECasoprostorManager reCasoprostorManager;
    private REUcitelManager reUcitelManager;
    private RERozvrhovaAkceManager reRozvrhovaAkceManager;
    private REKrouzekManager reKrouzekManager;
    private REPredmetManager rePredmetManager;
    private REPlanManager rePlanManager;
    private REKontrolyManager reKontrolyManager;
    private REMistnostManager reMistnostManager;
    private REZakazanaAkceManager reZakazanaAkceManager;

    /**
     * While true, the worker finishes its current item and then takes no new one until resumeWork.
     * It is written only while holding the workQueue lock.
     */
    private boolean paused = false;
    /**
     * While true, putNewWork drops requests instead of queueing them. manualniKontrola sets it for
     * the duration of a manual check.
     */
    private boolean ignoreNewWork = false;

    /**
     * Used by internalVytvorKolizniProstorWidget to build the widget and to reach the panel's
     * collision-space layer.
     */
    private GUIRozvrhManager guiRozvrhManager;
    private CommonProgramSettings commonProgramSettings;

    /**
     * Pending work, also used as the lock and the wait/notify monitor. Items are pushed onto the
     * head and removed from the tail, so the oldest request runs first.
     */
    private final LinkedList<WorkInfo> workQueue = new LinkedList<>();
    /**
     * Upper bound in milliseconds on each idle wait in run. Even without a notify, the worker
     * re-checks the queue and the pause flag at least every 5 s.
     */
    private static final long MAX_WAIT_TIME = 5000;

    /**
     * A daemon thread does not keep the JVM alive on exit. Priority 3 is below
     * Thread.NORM_PRIORITY (5), so interactive threads are favoured.
     */
    public REDataPrereadThread() {
        super();
        setDaemon(true);
        setName("Preloader thread");
        setPriority(3);
    }

    /**
     * Starts the worker loop. The managers should be injected before this call, because the first
     * queued item may be processed immediately.
     */
    public void init() {
        start();
    }

    /**
     * One queued request: a type code that selects the branch in run, and an argument that run
     * casts to the type that branch expects.
     */
    private class WorkInfo {
        /**
         * Each code corresponds to one public request method and one branch of the if-chain in
         * run. A code with no branch is taken from the queue and silently does nothing.
         */
        public static final int WORK_TYPE_MISTNOST_CASOPROSTOR = 1;
        public static final int WORK_TYPE_ROZVRH_UCITELE = 2;
        public static final int WORK_TYPE_DALSI_UC_RA = 3;
        public static final int WORK_TYPE_KROUZKY_RA = 4;
        public static final int WORK_TYPE_ROZVRH_KROUZKU = 5;
        public static final int WORK_TYPE_KOLIZE_AKCE = 6;
        public static final int WORK_TYPE_KOLIZE_AKCE_MENUITEM = 7;
        public static final int WORK_TYPE_ROZ_KR_ROZ = 8;
        public static final int WORK_TYPE_ROZ_UC_ROZ = 9;
        public static final int WORK_TYPE_KOLIZE_AKCE_DLE_TYPU = 10;
        public static final int WORK_TYPE_PLANY_PREDMETU = 11;
        public static final int WORK_TYPE_ROZVRH_PLANU = 12;
        public static final int WORK_TYPE_PLANY_PREDMETU_ROZVRHU = 13;
        public static final int WORK_TYPE_ROZ_PL_ROZ = 14;
        public static final int WORK_TYPE_MISTNOSTI = 15;
        public static final int WORK_TYPE_POCTY_RA_PREDM_ROZV = 16;
        public static final int WORK_TYPE_KONTROLY_NA_POZADI = 17;
        public static final int WORK_TYPE_MANUALNI_KONTROLA = 18;
        public static final int WORK_TYPE_POZADOVANE_CASY_UCITELE = 19;
        public static final int WORK_TYPE_POZADOVANE_CASY_UCITELU_ROZ = 20;
        public static final int WORK_TYPE_POZADOVANE_CASY_UCITELU = 21;
        public static final int WORK_TYPE_POZADOVANE_MISTNOSTI = 22;
        public static final int WORK_TYPE_POZADOVANE_MISTNOSTI_ROZ = 23;
        public static final int WORK_TYPE_ZA_ROZVRHU = 24;
        public static final int WORK_TYPE_ZA_AKCE = 25;
        public static final int WORK_TYPE_KOLIZNI_PROSTOR = 26;

        final int workType;
        /**
         * Argument of the request. It may be a domain object, a collection, or one of the
         * GuiKolizeItem and KolizeDleTypuItem wrappers.
         */
        final Object object;

        private WorkInfo(int workType, Object object) {
            this.workType = workType;
            this.object = object;
        }

        /**
         * Decides duplicates for putNewWork's contains check. The same type code with the very
         * same argument instance counts as a duplicate, so queueing the same teacher twice for
         * ROZVRH_UCITELE keeps a single item.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            WorkInfo workInfo = (WorkInfo) o;

            if (workType != workInfo.workType) return false;
            // Compares by reference, not with equals. Two distinct but equal domain objects
            // therefore both stay in the queue.
            if (object != workInfo.object) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = workType;
            // A null argument contributes 0, so a request created with a null object can still be
            // hashed.
            result = 31 * result + (object != null ? object.hashCode() : 0);
            return result;
        }
    }

    /**
     * Drops null items and, while ignoreNewWork is set, every item. Otherwise it adds the item
     * only if no equal item is already pending. An item that run has already removed from the
     * queue no longer blocks a new identical request.
     */
    private void putNewWork(WorkInfo work) {
        if (work == null) {
            return;
        }
        if (ignoreNewWork) {
            return;
        }
        synchronized (workQueue) {
            // The contains check is a linear scan through the pending list, done under the lock so
            // that check and push happen as one step.
            if (!workQueue.contains(work)) {
                workQueue.push(work);
                // Wakes the worker if it is blocked in the idle wait at the end of run. Without
                // this call it would wait up to MAX_WAIT_TIME.
                workQueue.notify();
            }
        }
    }

    /**
     * Nacachuje zadanou mistnost.
     *
     * @param mistnost mistnost na nacachovani
     */
    public void nacachujMistnostCasoprostor(Mistnost mistnost) {
        // Handled in run by RECasoprostorManager.nacachujMistnostCasoprostor with false as the
        // second argument.
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_MISTNOST_CASOPROSTOR, mistnost));
    }

    /**
     * Nacachuje zadane mistnosti.
     *
     * @param mistnosti mistnosti na nacachovani
     */
    public void nacachujMistnosti(List<Mistnost> mistnosti) {
        // The list instance itself is queued, so it is read only when the worker reaches this
        // item.
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_MISTNOSTI, mistnosti));
    }

    /**
     * Nacachuje rozvrh vyuciciho.
     *
     * @param ucitel vyuciciho na nacachovani
     */
    public void nacachujRozvrhUcitele(Ucitel ucitel) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ROZVRH_UCITELE, ucitel));
    }

    /**
     * Queues the study plan's schedule, which run loads through REPlanManager.nacachujRozvrhPlanu.
     */
    public void nacachujRozvrhPlanu(StudijniPlan plan) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ROZVRH_PLANU, plan));
    }

    /**
     * Nacachuje dalsi vyucujici roakce.
     *
     * @param akce akce na nacachovani
     */
    public void nacachujDalsiUciteleRoakce(RozvrhovaAkce akce) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_DALSI_UC_RA, akce));
    }

    /**
     * Nacachuje pozadovane casy vyuciciho.
     *
     * @param ucitel na nacachovani
     */
    public void nacachujPozadovaneCasyUcitele(Ucitel ucitel) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_POZADOVANE_CASY_UCITELE, ucitel));
    }

    /**
     * Nacachuje plany predmetu.
     *
     * @param predmet predmet
     */
    public void nacachujPlanyPredmetu(PredmetVarianta predmet) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_PLANY_PREDMETU, predmet));
    }


    /**
     * Nacachuje kroužky, do kterých je přiřazena ra.
     *
     * @param akce rozvrhová akce
     */
    public void nacachujKrouzkyRoakce(RozvrhovaAkce akce) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_KROUZKY_RA, akce));
    }

    /**
     * Nacachuje rozvrh kroužku.
     *
     * @param krouzek kroužek na nacachovani
     */
    public void nacachujRozvrhKrouzku(Krouzek krouzek) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ROZVRH_KROUZKU, krouzek));
    }

    /**
     * Nastavi kolize pro zadanou akci.
     *
     * @param akce roakce
     */
    public void nastavKolizeAkce(RozvrhovaAkce akce) {
        // When this item runs, collisions are set only if GUIRozvrhManager still reports the
        // action as present in the schedule at that moment.
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_KOLIZE_AKCE, akce));
    }

    /**
     * Obarvi polozky zadane tabulky dle kolize akce.
     *
     * @param rozvrhAkce akce
     * @param myTable  tabulka s itemy, ktere by se mely prekontrolovat
     */
    public void nastavKolizeAkceDleTypu(RozvrhovaAkce rozvrhAkce, MyHeaderTable<? extends StagEntity> myTable) {
        // The table wrapper is created anew on each call. WorkInfo compares arguments by
        // reference, so two of these requests never count as duplicates, even for the same action
        // and table.
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_KOLIZE_AKCE_DLE_TYPU, new KolizeDleTypuItem(rozvrhAkce, myTable)));
    }

    /**
     * Obarvi zadany menuItem dle kolize akce.
     *
     * @param rozvrhAkce akce
     * @param akceParams parametry
     * @param menuItem  menuItem
     * @param vzdyVsechnyTypy true = detekovat vsechny typy kolizi, nezavisle na nastaveni v zobrazeni
     */
    public void nastavKolizeRoakceDoMenuItem(RozvrhovaAkce rozvrhAkce, AkceAlternativeParams akceParams, JMenuItem menuItem, boolean vzdyVsechnyTypy) {
        // Also wrapped in a fresh object per call, so repeated requests for the same menu item
        // each run separately and the last one to finish sets the final colours.
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_KOLIZE_AKCE_MENUITEM, new GuiKolizeItem(rozvrhAkce, akceParams, menuItem, vzdyVsechnyTypy)));
    }

    /**
     * Carries the arguments of a menu-item colouring request from the caller to
     * zpracujNastaveniKolize on the worker thread.
     */
    private class GuiKolizeItem {
        private final RozvrhovaAkce rozvrhAkce;
        private final AkceAlternativeParams akceParams;
        private final boolean vzdyVsechnyTypy;
        private final JMenuItem menuItem;

        private GuiKolizeItem(RozvrhovaAkce rozvrhAkce, AkceAlternativeParams akceParams, JMenuItem menuItem,
                              boolean vzdyVsechnyTypy) {
            this.rozvrhAkce = rozvrhAkce;
            this.akceParams = akceParams;
            this.menuItem = menuItem;
            this.vzdyVsechnyTypy = vzdyVsechnyTypy;
        }
    }

    /**
     * Carries the action and the table whose rows zpracujKolizeDleTypuAkce colours.
     */
    private class KolizeDleTypuItem {
        private final RozvrhovaAkce rozvrhAkce;
        private final MyHeaderTable<? extends StagEntity> myTable;

        private KolizeDleTypuItem(RozvrhovaAkce rozvrhAkce, MyHeaderTable<? extends StagEntity> myTable) {
            this.rozvrhAkce = rozvrhAkce;
            this.myTable = myTable;
        }

        /**
         * Equality looks only at the action and ignores the table. The queue itself compares
         * WorkInfo arguments by reference and does not call this method.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            KolizeDleTypuItem that = (KolizeDleTypuItem) o;

            if (!rozvrhAkce.equals(that.rozvrhAkce)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Mixes in the table's hash as well as the action's hash.
            int result = rozvrhAkce.hashCode();
            result = 31 * result + myTable.hashCode();
            return result;
        }
    }

    /**
     * Nacachuje rozvrhove akce pro kroužky vhodne do actualniho rozvrhu.
     *
     * @param rozvrh rozvrh
     */
    public void nactiRozvrhyKrouzkuRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ROZ_KR_ROZ, rozvrh));
    }

    /**
     * Nacachuje rozvrhove akce pro ucitele vhodne do actualniho rozvrhu.
     * @param rozvrh rozvrh
     */
    public void nactiRozvrhyUciteluRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ROZ_UC_ROZ, rozvrh));
    }


    public void nactiRozvrhyPlanuRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ROZ_PL_ROZ, rozvrh));
    }

    /**
     * Nacachuje plany vhodne do actualniho rozvrhu.
     *
     * @param rozvrh rozvrh
     */
    public void predcachujPlanyPredmetuRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_PLANY_PREDMETU_ROZVRHU, rozvrh));
    }

    public void nacachujPoctyRaPredmetuRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_POCTY_RA_PREDM_ROZV, rozvrh));
    }

    /**
     * Handled by REKontrolyManager.runForRozvrh with true as its second argument. Most other
     * schedule branches pass false to their manager.
     */
    public void spustKontrolyRozvrhuNaPozadi(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_KONTROLY_NA_POZADI, rozvrh));
    }

    public void nactiPozadovaneCasyUciteluRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_POZADOVANE_CASY_UCITELU_ROZ, rozvrh));
    }

    /**
     * The set is copied into an ArrayList only when the item runs, because the manager method
     * takes a list.
     */
    public void nactiPozadovaneCasyUcitelu(Set<Ucitel> ucitele) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_POZADOVANE_CASY_UCITELU, ucitele));
    }

    public void nactiPozadovaneMistnosti(RozvrhovaAkce akce) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_POZADOVANE_MISTNOSTI, akce));
    }

    public void nactiPozadovaneMistnostiRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_POZADOVANE_MISTNOSTI_ROZ, rozvrh));
    }

    public void spustManualniKontrolu(ManualniKontrolaSearchBean searchBean) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_MANUALNI_KONTROLA, searchBean));
    }

    /**
     * Nacachuje zakazane akce pro dany rozvrh.
     * @param rozvrh rozvrh
     */
    public void nacachujZakazaneAkceRozvrhu(Rozvrh rozvrh) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ZA_ROZVRHU, rozvrh));
    }

    public void getZakazaneAkceRoakce(RozvrhovaAkce akce) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_ZA_AKCE, akce));
    }

    /**
     * The widget is built only if the action is still being dragged when the item runs; see
     * internalVytvorKolizniProstorWidget.
     */
    public void vytvorKolizniProstorWidget(GUIRozvrhAkceWidget roakce) {
        putNewWork(new WorkInfo(WorkInfo.WORK_TYPE_KOLIZNI_PROSTOR, roakce));
    }

    /**
     * Discards pending items only. The item the worker is currently handling still runs to
     * completion.
     */
    public void stopAllWork() {
        synchronized (workQueue) {
            workQueue.clear();
        }
    }

    /**
     * Taking effect needs no notify. The worker checks the flag before each new item and then
     * idles in the timed wait.
     */
    public void pauseWork() {
        synchronized (workQueue) {
            ApplicationLogger.getLogger().debug("Přednačítání - PAUZA");
            paused = true;
        }
    }

    public void resumeWork() {
        synchronized (workQueue) {
            ApplicationLogger.getLogger().debug("Přednačítání - ODPAUZOVANO");
            paused = false;
            // Wakes a worker that is idling because of the pause, so it does not sleep out the
            // rest of MAX_WAIT_TIME.
            workQueue.notify();
        }
    }

    /**
     * Outer loop: process items until the queue is empty or the thread is paused, clear the
     * status-line progress, and wait with a timeout if there is nothing to do. An exception from
     * any item is logged and the loop continues with the next pass.
     */
    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                // The queue-empty test here runs without the lock. The synchronized block below
                // tests again before removing anything.
                while (!paused) {
                    if (workQueue.isEmpty() || isInterrupted()) {
                        break;
                    }
                    // The progress indicator is switched on for each item and switched off once
                    // the inner loop ends. The null checks allow the worker to run before the
                    // workspace or its status line exists.
                    if (Workspace.getInstance() != null && Workspace.getInstance().getStatusLine() != null) {
                        Workspace.getInstance().getStatusLine().setProgress(true, true);
                    }

                    WorkInfo aktualni;
                    int pocetPokusu;
                    // aby se dal pridat zaznam do fronty behem vypoctu
                    // a nebyl uzamcen workQueue objekt
                    synchronized (workQueue) {
                        if (workQueue.isEmpty()) {
                            // Another thread may have emptied the queue since the check above, for
                            // example through stopAllWork. This continue goes back to the inner
                            // while and its checks.
                            continue;
                        }
                        // Removing from the tail while putNewWork pushes onto the head gives
                        // first-in first-out order. For example, requests A then B are stored as
                        // [B, A], and A is removed first.
                        aktualni = workQueue.removeLast();
                        // Allows two attempts: the first run plus one retry after a
                        // DataAccessException. If the retry also fails, the item is dropped and
                        // the worker moves on.
                        pocetPokusu = 2;
                    }

                    while (pocetPokusu > 0) {
                        pocetPokusu--;
                        try {
                            if (aktualni.workType == WorkInfo.WORK_TYPE_MISTNOST_CASOPROSTOR) {
                                Mistnost mist = (Mistnost) aktualni.object;
                                reCasoprostorManager.nacachujMistnostCasoprostor(mist, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_MISTNOSTI) {
                                //noinspection unchecked
                                reCasoprostorManager.nacachujMistnosti((List<Mistnost>) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ROZVRH_UCITELE) {
                                Ucitel ucit = (Ucitel) aktualni.object;
                                reUcitelManager.nacachujRozvrhUcitele(ucit, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_POZADOVANE_CASY_UCITELE) {
                                Ucitel ucit = (Ucitel) aktualni.object;
                                reUcitelManager.nacachujPozadovaneCasyUcitele(ucit, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_DALSI_UC_RA) {
                                RozvrhovaAkce akce = (RozvrhovaAkce) aktualni.object;
                                reRozvrhovaAkceManager.obnovDalsiUciteleRoakce(akce);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_PLANY_PREDMETU) {
                                PredmetVarianta predmet = (PredmetVarianta) aktualni.object;
                                rePredmetManager.nacachujPlanyPredmetu(predmet, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_KROUZKY_RA) {
                                RozvrhovaAkce akce = (RozvrhovaAkce) aktualni.object;
                                reRozvrhovaAkceManager.obnovKrouzkyRoakce(akce);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ROZVRH_KROUZKU) {
                                Krouzek krouzek = (Krouzek) aktualni.object;
                                reKrouzekManager.nacachujRozvrhKrouzku(krouzek, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_KOLIZE_AKCE) {
                                RozvrhovaAkce akce = (RozvrhovaAkce) aktualni.object;
                                // The action may have left the schedule while the request waited
                                // in the queue. In that case no collisions are computed for it.
                                if (GUIRozvrhManager.getInstance().jeGuiAkceStaleVRozvrhu(akce)) {
                                    reCasoprostorManager.nastavKolizeAkce(akce, false);
                                }
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_KOLIZE_AKCE_MENUITEM) {
                                GuiKolizeItem guiKolizeItem = (GuiKolizeItem) aktualni.object;
                                zpracujNastaveniKolize(guiKolizeItem);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_KOLIZE_AKCE_DLE_TYPU) {
                                zpracujKolizeDleTypuAkce((KolizeDleTypuItem) aktualni.object);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ROZ_KR_ROZ) {
                                reRozvrhovaAkceManager.nactiRozvrhyKrouzkuRozvrhu((Rozvrh) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ROZ_UC_ROZ) {
                                reRozvrhovaAkceManager.nactiRozvrhyUciteluRozvrhu((Rozvrh) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ROZ_PL_ROZ) {
                                reRozvrhovaAkceManager.nactiRozvrhyPlanuRozvrhu((Rozvrh) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_POZADOVANE_CASY_UCITELU_ROZ) {
                                reUcitelManager.nactiPozadovaneCasyUciteluRozvrhu((Rozvrh) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_POZADOVANE_CASY_UCITELU) {
                                //noinspection unchecked
                                reUcitelManager.nactiPozadovaneCasyUcitelu(new ArrayList<Ucitel>((Set<Ucitel>) aktualni.object), false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_POZADOVANE_MISTNOSTI) {
                                reMistnostManager.nacachujPozadovaneMistnosti((RozvrhovaAkce) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_POZADOVANE_MISTNOSTI_ROZ) {
                                reMistnostManager.nactiPozadovaneMistnostiRozvrhuBG((Rozvrh) aktualni.object);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ROZVRH_PLANU) {
                                StudijniPlan plan = (StudijniPlan) aktualni.object;
                                rePlanManager.nacachujRozvrhPlanu(plan, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_PLANY_PREDMETU_ROZVRHU) {
                                Rozvrh r = (Rozvrh) aktualni.object;
                                rePredmetManager.predcachujPlanyPredmetuRozvrhu(r, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_POCTY_RA_PREDM_ROZV) {
                                Rozvrh r = (Rozvrh) aktualni.object;
                                rePredmetManager.nacachujPoctyRaPredmetuRozvrhu(r, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_KONTROLY_NA_POZADI) {
                                Rozvrh r = (Rozvrh) aktualni.object;
                                reKontrolyManager.runForRozvrh(r, true);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_MANUALNI_KONTROLA) {
                                manualniKontrola((ManualniKontrolaSearchBean) aktualni.object);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ZA_ROZVRHU) {
                                reZakazanaAkceManager.nacachujZakazaneAkceRozvrhu((Rozvrh) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_ZA_AKCE) {
                                reZakazanaAkceManager.getZakazaneAkceRoakce((RozvrhovaAkce) aktualni.object, false);
                            } else if (aktualni.workType == WorkInfo.WORK_TYPE_KOLIZNI_PROSTOR) {
                                internalVytvorKolizniProstorWidget((GUIRozvrhAkceWidget) aktualni.object);
                            }
                            // Reached only when the branch finished without an exception, and it
                            // ends the retry loop.
                            pocetPokusu = 0;
                        } catch (DataAccessException e) {
                            // pocka 3s a opakuje praci
                            Thread.sleep(3000);
                        }
                    }
                }
            } catch (Exception e) {
                // Any other exception, including an interrupted sleep, lands here. The current
                // item is lost, and the outer loop goes on to the progress reset and the idle
                // wait.
                logger.error("Chyba pri praci na pozadi", e);
            }
            if (Workspace.getInstance() != null && Workspace.getInstance().getStatusLine() != null) {
                Workspace.getInstance().getStatusLine().setProgress(false, true);
            }
            // The wait happens only when paused or idle. Otherwise the outer loop returns at once
            // to the remaining items. An interrupt during the wait is swallowed.
            synchronized (workQueue) {
                if (paused || workQueue.isEmpty()) {
                    try {
                        workQueue.wait(MAX_WAIT_TIME);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Reads the list without the lock. The item currently being processed has already been
     * removed, so this returns true while that last item is still running.
     */
    public boolean isWorkQueueEmpty() {
        return workQueue.isEmpty();
    }

    /**
     * Runs the manual check with ignoreNewWork set, so requests submitted while it runs are
     * discarded rather than queued. The finally block restores the flag and clears the progress
     * indicator even if the check throws.
     */
    private void manualniKontrola(ManualniKontrolaSearchBean searchBean) {
        Workspace.getInstance().getStatusLine().setProgress(true, false);

        try {
            setIgnoreNewWork(true);
            reKontrolyManager.spustManualniKontrolu(searchBean);
        } finally {
            setIgnoreNewWork(false);
            Workspace.getInstance().getStatusLine().setProgress(false, false);
        }
    }

    /**
     * Builds the collision-space widget for an action that is being dragged. The costly
     * initForAkce call runs on this worker thread, and only the attachment happens on the Swing
     * thread. The drag state is checked three times because the drag can end at any point: before
     * the build, after it, and on the Swing thread just before attaching.
     */
    private void internalVytvorKolizniProstorWidget(final GUIRozvrhAkceWidget roakce) {
        if (!roakce.getGuiAkce().isProbihaPretahovani()) {
            return;
        }

        // Uses the alternative parameters recorded for the drag when they exist. Otherwise it
        // falls back to parameters built from the action itself.
        AkceAlternativeParams alternativeParams = roakce.getGuiAkce().getPretahovaniAlternativeParams() != null
                ? roakce.getGuiAkce().getPretahovaniAlternativeParams() : new AkceAlternativeParamsImpl(roakce.getRoakce());
        // The collision-space type in the display settings chooses the implementation: the classic
        // widget for the classic type, and the separate-types widget for every other value.
        final GUIKolizniProstorWidget kolizniProstorWidget = CommonProgramSettings.getInstance().getZobrazeniSettings().getKolizniProstorTyp() == GUIConstants.TYP_KOLIZNIHO_PROSTORU_CLASSIC
                ? new GUIKolizniProstorWidgetClassic(roakce.getScene(), roakce.getRoakce(), guiRozvrhManager, false, alternativeParams)
                : new GUIKolizniProstorWidgetSeparateTypes(roakce.getScene(), roakce.getRoakce(), guiRozvrhManager, false, alternativeParams);
        // This is the long step, and it runs off the Swing thread.
        kolizniProstorWidget.initForAkce();

        // If the drag ended during initForAkce, the finished widget is thrown away without
        // touching the GUI.
        if (!roakce.getGuiAkce().isProbihaPretahovani()) {
            return;
        }
        try {
            // invokeAndWait blocks this worker until the Swing thread has attached the widget, so
            // no other queued item runs in the meantime.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    // A final check on the Swing thread, where the drag state cannot change during
                    // the attachment below.
                    if (!roakce.getGuiAkce().isProbihaPretahovani()) {
                        return;
                    }
                    // The action keeps a reference to the widget, and the same widget is added to
                    // the panel's collision-space layer and the panel is repainted.
                    roakce.getGuiAkce().setGuiKolizniProstorWidget(kolizniProstorWidget);
                    guiRozvrhManager.getGuiPanelRozvrh().getKolizniProstorLayer().addChild(roakce.getGuiAkce().getGuiKolizniProstorWidget());
                    guiRozvrhManager.getGuiPanelRozvrh().validateAndRepaint();
                }
            });
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * A component counts as shown only if it has an enclosing window, that window is visible, and
     * the component itself is visible.
     */
    private boolean jeKomponentaVidet(JComponent component) {
        return SwingUtilities.windowForComponent(component) != null && SwingUtilities.windowForComponent(component).isVisible() && component.isVisible();
    }

    /**
     * Walks the table rows in order and colours each one by the collision the action would have if
     * its room, group, teacher, day, date or subject plan were that row's entity. It stops early
     * when the table stops being shown, so a closed table does not keep the worker busy.
     */
    private void zpracujKolizeDleTypuAkce(KolizeDleTypuItem tableKolizeItem) {
        int index = 0;
        // Grace period in milliseconds for a table that has never yet been shown when processing
        // starts.
        final long MAX_TIME_INVISIBLE_COMPONENT = 3000;
        long startTime = System.currentTimeMillis();
        boolean bylaNekdyVidet = jeKomponentaVidet(tableKolizeItem.myTable);
        ObecnaKontrola prefMistKontrola = reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_PREFEROVANE_MISTNOSTI);
        RozvrhovaAkce roakce = tableKolizeItem.rozvrhAkce;
        REPozadovaneMistnostiOboje pozadovaneMistnostiAkce = null;

        // The loop continues while the table is visible and still has rows left, and either it has
        // never been shown and less than 3000 ms have passed, or it is shown now. For example, a
        // table that is not yet in a visible window gets up to 3 s of processing. Once it has been
        // shown, the loop ends as soon as it is hidden.
        while (
            tableKolizeItem.myTable.isVisible()
                    &&
                    (
                        (!bylaNekdyVidet && (System.currentTimeMillis() - MAX_TIME_INVISIBLE_COMPONENT) < startTime)
                        || jeKomponentaVidet(tableKolizeItem.myTable)
                    )
            &&
                    index < tableKolizeItem.myTable.getData().size()) {

            // The row count is read again on each pass, so rows added or removed during processing
            // change where the loop ends.
            MyWrappedTableItem<StagEntity> wrappedItem = (MyWrappedTableItem) tableKolizeItem.myTable.getData().get(index);
            index++;

            // Both colours stay null for entities that are not fully loaded, for time-a-posteriori
            // actions, and when the collision cannot be determined. The row's colours are then set
            // to null.
            Color color = null;
            Color bgColor = null;
            if (wrappedItem.getItem().isFullyLoaded() && !roakce.isCasoveAposteriorni()) {
                Mistnost mistnost = wrappedItem.getItem() instanceof Mistnost ? (Mistnost) wrappedItem.getItem() : null;
                Krouzek krouzek = wrappedItem.getItem() instanceof Krouzek ? (Krouzek) wrappedItem.getItem() : null;
                Ucitel ucitel = wrappedItem.getItem() instanceof Ucitel ? (Ucitel) wrappedItem.getItem() : null;
                DenVTydnu den = wrappedItem.getItem() instanceof DenVTydnu ? (DenVTydnu) wrappedItem.getItem() : null;
                KalendarItem kalendarItem = wrappedItem.getItem() instanceof KalendarItem ? (KalendarItem) wrappedItem.getItem() : null;
                PredmetPlanu plan = wrappedItem.getItem() instanceof PredmetPlanu ? (PredmetPlanu) wrappedItem.getItem() : null;

                // For rows of other entity types, continue skips the colour assignment below, so
                // their existing colours stay untouched.
                if (!(
                        wrappedItem.getItem() instanceof Krouzek
                                || wrappedItem.getItem() instanceof Mistnost
                                || wrappedItem.getItem() instanceof Ucitel
                                || wrappedItem.getItem() instanceof DenVTydnu
                                || wrappedItem.getItem() instanceof PredmetPlanu
                                || wrappedItem.getItem().getEntityType() == StagEntity.ENTITY_TYPE_DATUM
                )) {
                    // jiny item, nepotrebuje se zjistovat
                    continue;
                }

                boolean uzUrceno = false;

                // A preferred-room violation takes precedence. If the room does not suit the
                // action and its type, the room gets the check's colours and no collision is
                // computed for it.
                if (prefMistKontrola.isEnabled()
                        && wrappedItem.getItem().getEntityType() == StagEntity.ENTITY_TYPE_MISTNOST
                        ) {
                    // The required rooms are loaded at most once per call, on the first room row,
                    // and reused for the remaining rows.
                    if (pozadovaneMistnostiAkce == null) {
                        pozadovaneMistnostiAkce = reMistnostManager.nacachujPozadovaneMistnosti(roakce, false);
                    }
                    if (
                        prefMistKontrola.kontrolovatRoakci(roakce)
                                && !pozadovaneMistnostiAkce.vyhovujeTatoMistnostATypAkce((Mistnost) wrappedItem.getItem(), roakce.getTypAkce())
                            ) {
                        color = prefMistKontrola.getColor();
                        bgColor = prefMistKontrola.getBgColor();
                        uzUrceno = true;
                    }
                }
                if (!uzUrceno) {
                    //noinspection ConstantConditions
                    Kolize kolize = reCasoprostorManager.zjistiKolizeRoakce(new AkceAlternativeParamsImpl(roakce, wrappedItem.getItem(), roakce.getHodSkutOd(), roakce.getHodSkutDo(), false), false);
                    // A null result counts as no collision. A collision that cannot be determined
                    // leaves both colours null.
                    if (kolize == null || !kolize.isKoliziNelzeUrcit()) {
                        if (kolize != null && kolize.isKolize()) {
                            // Colours come from the collision entry that REKontrolyManager returns
                            // for the collision's priority.
                            color = reKontrolyManager.getKolizeByTyp(kolize.getPriority()).getColor();
                            bgColor = reKontrolyManager.getKolizeByTyp(kolize.getPriority()).getBgColor();
                        } else {
                            color = GUIConstants.COLOR_NO_KOLIZE;
                            bgColor = GUIConstants.COLOR_NO_KOLIZE_BG;
                        }
                    }
                }
            }
            // Records whether the table has been shown at least once. From then on the loop
            // condition stops at the first moment the table is hidden.
            boolean jeVidet = jeKomponentaVidet(tableKolizeItem.myTable);
            if (jeVidet) {
                bylaNekdyVidet = true;
            }
            // Colours are applied and the table repainted after each row, so colours appear
            // progressively. Exceptions during repainting are ignored so that one failing row does
            // not stop the remaining rows.
            try {
                wrappedItem.setColor(color);
                wrappedItem.setBgColor(bgColor);
                tableKolizeItem.myTable.repaint();
            } catch (Exception e) {
                // chyby pri prekreslovani se ignoruji
            }
        }
    }

    /**
     * Colours one menu item by the collision of the action under the given alternative parameters.
     * Hidden items are skipped. The default is black text and no background.
     */
    private void zpracujNastaveniKolize(GuiKolizeItem guiKolizeItem) {
        if (!guiKolizeItem.menuItem.isVisible()) {
            return;
        }

        Color color = Color.BLACK;
        Color bgColor = null;
        RozvrhovaAkce roakce = guiKolizeItem.rozvrhAkce;

        ObecnaKontrola prefMistKontrola = reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_PREFEROVANE_MISTNOSTI);
        boolean uzUrceno = false;
        // The preferred-room check applies only when the parameters name a room. A violation sets
        // the check's colours and skips the collision computation.
        if (
            prefMistKontrola.isEnabled()
                    && guiKolizeItem.akceParams.getMistnost() != null
                ) {
            REPozadovaneMistnostiOboje pozadovaneMistnostiAkce = reMistnostManager.nacachujPozadovaneMistnosti(roakce, false);
            if (
                prefMistKontrola.kontrolovatRoakci(roakce)
                        && !pozadovaneMistnostiAkce.vyhovujeTatoMistnostATypAkce(guiKolizeItem.akceParams.getMistnost(), guiKolizeItem.rozvrhAkce.getTypAkce())
                    ) {
                color = prefMistKontrola.getColor();
                bgColor = prefMistKontrola.getBgColor();
                uzUrceno = true;
            }
        }
        if (!uzUrceno) {
            // For a time-a-posteriori action, no collision is computed, so the colours stay black
            // and null unless the room check set them.
            if (!roakce.isCasoveAposteriorni()) {
                // vzdyVsechnyTypy is passed on, so the caller can ask for every collision type
                // regardless of the display settings.
                Kolize kolize = reCasoprostorManager.zjistiKolizeRoakce(guiKolizeItem.akceParams, guiKolizeItem.vzdyVsechnyTypy);
                if (kolize == null || !kolize.isKoliziNelzeUrcit()) {
                    if (kolize != null && kolize.isKolize()) {
                        color = reKontrolyManager.getKolizeByTyp(kolize.getPriority()).getColor();
                        bgColor = reKontrolyManager.getKolizeByTyp(kolize.getPriority()).getBgColor();
                    } else {
                        color = GUIConstants.COLOR_NO_KOLIZE;
                        bgColor = GUIConstants.COLOR_NO_KOLIZE_BG;
                    }
                }
            }
        }
        // The colours are set directly from this worker thread. Any exception is ignored and
        // leaves the item as it was.
        try {
            guiKolizeItem.menuItem.setForeground(color);
            guiKolizeItem.menuItem.setBackground(bgColor);
        } catch (Exception e) {
            // chyby pri prekreslovani se ignoruji
        }
    }


    public void setReCasoprostorManager(RECasoprostorManager reCasoprostorManager) {
        this.reCasoprostorManager = reCasoprostorManager;
    }

    public void setReUcitelManager(REUcitelManager reUcitelManager) {
        this.reUcitelManager = reUcitelManager;
    }

    public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
        this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
    }

    public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
        this.reKrouzekManager = reKrouzekManager;
    }

    public void setRePredmetManager(REPredmetManager rePredmetManager) {
        this.rePredmetManager = rePredmetManager;
    }

    public void setRePlanManager(REPlanManager rePlanManager) {
        this.rePlanManager = rePlanManager;
    }

    /**
     * Also called by manualniKontrola, and the flag is read by putNewWork without taking the queue
     * lock.
     */
    public void setIgnoreNewWork(boolean ignoreNewWork) {
        this.ignoreNewWork = ignoreNewWork;
    }

    public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
        this.reKontrolyManager = reKontrolyManager;
    }

    public void setReMistnostManager(REMistnostManager reMistnostManager) {
        this.reMistnostManager = reMistnostManager;
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    public void setReZakazanaAkceManager(REZakazanaAkceManager reZakazanaAkceManager) {
        this.reZakazanaAkceManager = reZakazanaAkceManager;
    }

    /**
     * Provides the GUI manager used when building and attaching the collision-space widget.
     */
    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }
}
