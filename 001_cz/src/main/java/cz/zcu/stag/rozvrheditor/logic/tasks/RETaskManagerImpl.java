package cz.zcu.stag.rozvrheditor.logic.tasks;

import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Manager spousti tasky po castech na vlaknech na pozadi nebo na swing vlakne.
 */
public class RETaskManagerImpl implements RETaskManager {
    /** Logovaci trida */
    private static final Logger logger = Logger.getLogger(RETaskManagerImpl.class);
    /** Zapinani pro zrychleni logu */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Interval v ms, po kterem scheduler znovu prideli praci. */
    private static final int SCHEDULER_INTERVAL = 5000;
    /** Maximalni pocet casti tasku, ktere cekaji na dokonceni na Swing vlakne. */
    private static final int MAX_SWING_THREAD_TASKS = 3;

    /** Uchovava cas kdy naposled zavolal assignWork(). */
    private long lastAssignWorkCall = -SCHEDULER_INTERVAL * 2;

    /** Seznam tasku pro vykonani. */
    private final RETaskRunInfoList taskRunInfoList = new RETaskRunInfoList();

    /** Pocet casti tasku naplanovanych na Swing vlakne. */
    private int swingThreadTasks = 0;
    /** Maximalni dovoleny pocet vlaken na pozadi. */
    private int maxBackgroundThreads = 2;
    /** Vlakno, ktere pravidelne prideluje praci. */
    private RETaskScheduler reTaskScheduler;
    /** Vlakna pro pozadove zpracovani. */
    private RETaskThread[] threads;

    /** Priznak vypinajici prijem novych tasku na pozadi. */
    private boolean ignoreNewBackgroundWork = false;

    /** Pokud je true, do logu se vypisuje aktualni stav tasku. */
    private boolean detailniLogovani = false;

    /**
     * Vytvori a spusti vlakna na pozadi a scheduler.
     */
    public void init() {
        // init must run before any other method. Until then threads is null, and isAllWorkDone,
        // interruptAllThreads and assignWork would throw NullPointerException. The thread count is
        // fixed here.
        threads = new RETaskThread[maxBackgroundThreads];
        for (int i = 0; i < maxBackgroundThreads; i++) {
            threads[i] = new RETaskThread("BG Thread #" + i); //$NON-NLS-1$
            threads[i].start();
        }

        reTaskScheduler = new RETaskScheduler();
        reTaskScheduler.start();

    }

    /**
     * Metoda spusti task a vrati vysledek.
     *
     * @param task         Spousteny task
     * @param canRunOnBackground Zda se ma spustit na pozadi. (zda ten task prijde do fronty)
     * @return Vysledek tasku, pri spusteni na pozadi null
     */
    @Override
    public <ReturnType> ReturnType runTask(RETask<ReturnType> task, boolean canRunOnBackground) {
        // A foreground run goes through every part on the calling thread, ignoring the per-part
        // background flags.
        if (!canRunOnBackground) {
            return runTaskNow(task);
        }
        // While new background work is ignored, the task is dropped without notice. Either way the
        // caller gets null.
        if (!ignoreNewBackgroundWork) {
            runTaskOnBackground(task);
        }

        return null;
    }

    @Override
    public void runTasksOnBackground(List<RETask<?>> tasks) {
        // Each task goes through runTask, so the ignore flag is checked per task.
        for (RETask<?> task : tasks) {
            runTask(task, true);
        }
    }

    @Override
    public void removeAllTasks() {
        // Only the list is cleared. Parts already handed to a thread or to invokeLater still run
        // to the end.
        synchronized (taskRunInfoList) {
            taskRunInfoList.removeAllTasks();
        }
    }

    /**
     * Vraci true, pokud je fronta tasku prazdna a zadne vlakno nepracuje.
     */
    @Override
    public boolean isAllWorkDone() {
        synchronized (taskRunInfoList) {
            boolean nejakaPracuje = false;
            for (RETaskThread thread : threads) {
                if (thread.working) {
                    nejakaPracuje = true;
                    break;
                }
            }

            // Finished entries count as pending work until assignWork removes them. Swing parts
            // are seen only through their list entries.
            return taskRunInfoList.getTaskList().isEmpty() && !nejakaPracuje;
        }
    }

    /** Prerusi vsechna vlakna na pozadi i scheduler. */
    @Override
    public void interruptAllThreads() {
        for (RETaskThread thread : threads) {
            if (thread != null) {
                thread.interrupt();
            }
        }
        // Throws NullPointerException if init has not run.
        reTaskScheduler.interrupt();
    }

    /** Zaradi task do fronty, pripadne z ni odstrani starsi stejny task, a prideli praci.
     *
     * @param task
     */
    private void runTaskOnBackground(RETask<?> task) {
        synchronized (taskRunInfoList) {
            // Replacement follows the new task's flag. Only entries in STARTED or
            // WAITING_NEXT_PART are dropped. A RUNNING or PLANNED twin keeps going, and the new
            // task is queued beside it.
            if (task.isCanReplaceOlderTask()) {
                for (int i = 0; i < taskRunInfoList.getTaskList().size(); i++) {
                    RETaskRunInfo taskRunInfo = taskRunInfoList.getTaskList().get(i);
                    if (taskRunInfo.getState() == RETaskRunInfo.RETaskState.STARTED ||
                            taskRunInfo.getState() == RETaskRunInfo.RETaskState.WAITING_NEXT_PART) {
                        if (task.isSameTask(taskRunInfo.getTask())) {
                            taskRunInfoList.getTaskList().remove(i);
                            // Step back after removing so the next entry is not skipped.
                            i--;
                        }
                    }
                }
            }
            taskRunInfoList.addTask(task);
            // assignWork locks the same monitor again, which Java allows for the holding thread.
            assignWork();
        }
    }

    private void logujAktualniStav() {
        if (!detailniLogovani) {
            return;
        }

        try {
            // Called only from assignWork, so the list lock is already held.
            if (taskRunInfoList.getTaskList().size() == 0) {
                return;
            }

            StringBuilder aktualniStav = new StringBuilder(256);
            int pocetStarted = 0;
            int pocetWaiting = 0;
            for (int i = 0; i < taskRunInfoList.getTaskList().size(); i++) {
                RETaskRunInfo taskRunInfo = taskRunInfoList.getTaskList().get(i);
                int actualPart = taskRunInfo.getActualPart();
                RETask task = taskRunInfo.getTask();
                RETaskRunInfo.RETaskState state = taskRunInfo.getState();
                if (state == RETaskRunInfo.RETaskState.STARTED) {
                    pocetStarted++;

                } else if (state == RETaskRunInfo.RETaskState.WAITING_NEXT_PART) {
                    pocetWaiting++;
                } else {
                    aktualniStav.append("  " + task.getName() + "(" +
                            "Created: " + TimeUtils.dfDateTime.print(taskRunInfo.getCreatedDate()) + ") " +
                            "(Prio:" + task.getPriority() + ") " +
                            "(Stav:" + state.name() +
                            (state == RETaskRunInfo.RETaskState.PLANNED ? (task.isCanPartRunOnBackground(actualPart + 1) ? "-on BG" : "-on FG") : // Na kterem vlakne se spusti dalsi cast.
                                    (state == RETaskRunInfo.RETaskState.RUNNING ? (task.isCanPartRunOnBackground(actualPart) ? "-on BG" : "-on FG") : "")) + " " + // Na kterem vlakne prave bezi.
                            (state == RETaskRunInfo.RETaskState.PLANNED || state == RETaskRunInfo.RETaskState.WAITING_NEXT_PART ? "for " + (actualPart + 2) + "/" + task.getPartCount() : // Priste probehne, ktera cast.
                                    (state == RETaskRunInfo.RETaskState.RUNNING ? (actualPart + 2) + "/" + task.getPartCount() : "")) + // V realu v tuhle chvili probiha.
                            ")\n"); //$NON-NLS-1$
                }
            }
            logger.info("Aktualni stav tasku: " + //$NON-NLS-1$
                    "Pocet = " + taskRunInfoList.getTaskList().size() + // $NON-NLS-1$
                    ", pocet na Swing: " + swingThreadTasks + // $NON-NLS-1$
                    ", tasky:\n" + aktualniStav + " pocet nových: " + pocetStarted + "\n pocet čekajících: " + pocetWaiting + "\n"); //$NON-NLS-1$ $NON-NLS-2$
        } catch (Exception e) {
            logger.error("Chyba pri logovani tasku", e);
        }
    }

    /**
     * Projde frontu tasku, odstrani dokoncene a dalsi casti ostatnich prideli
     * volnemu vlaknu na pozadi nebo Swing vlaknu.
     */
    private void assignWork() {
        synchronized (taskRunInfoList) {
            // The scheduler reads this timestamp to skip its own pass after a recent assignment.
            lastAssignWorkCall = System.currentTimeMillis();

            boolean isAnyActiveTask = false;
            for (int i = 0; i < taskRunInfoList.getTaskList().size(); i++) {
                RETaskRunInfo taskRunInfo = taskRunInfoList.getTaskList().get(i);
                // The flag is read before this entry updates it, so an AFTER_ALL task waits only
                // for active entries earlier in the list.
                boolean isAnyActiveTaskBeforeMe = isAnyActiveTask;
                RETaskRunInfo.RETaskState state = taskRunInfo.getState();

                // Nastavim priznak, ze je nejaky task aktivni
                if (state == RETaskRunInfo.RETaskState.RUNNING || state == RETaskRunInfo.RETaskState.PLANNED || state == RETaskRunInfo.RETaskState.WAITING_NEXT_PART) {
                    isAnyActiveTask = true;
                }

                // Pokud uz se zrovna spousti nebo spustil, musim ho pockat.
                if (state == RETaskRunInfo.RETaskState.RUNNING || state == RETaskRunInfo.RETaskState.PLANNED) {
                    continue;
                }

                // Tasky, ktere uz skoncily, zrusim z listu
                if (state == RETaskRunInfo.RETaskState.FINISHED ||
                        taskRunInfo.getActualPart() >= taskRunInfo.getTask().getPartCount() - 1) { // Skoncilo a nebo uz je spustena posledni cast.
                    taskRunInfoList.getTaskList().remove(i);
                    i--;
                    continue;
                }


                // Taskum s nejnizsi prioritou, musim kontrolovat, jestli nebezi jiny task
                if (taskRunInfo.getTask().getPriority() == RETask.PRIORITY_AFTER_ALL && isAnyActiveTaskBeforeMe) {
                    continue;
                }

                // Zjistim, jestli muze dalsi cast tasku bezet na pozadi.
                // Jinak ji predam na Swing thread.
                boolean canPartRunOnBackground = taskRunInfo.getTask().isCanPartRunOnBackground(taskRunInfo.getActualPart() + 1);
                if (canPartRunOnBackground) {
                    // Najdu nejaky dostupny thread.
                    for (RETaskThread thread : threads) {
                        // receiveNewTask marks the entry PLANNED. If every thread is busy, the
                        // entry stays as it is and is retried on the next assignWork.
                        if (thread.receiveNewTask(taskRunInfo)) {
                            isAnyActiveTask = true;
                            // Vlakno task prijalo.
                            break;
                        }
                    }
                    // Background parts never fall back to the Swing thread.
                    continue;
                }

                // At most 3 parts wait on the Swing queue at once. Others are retried on a later
                // pass.
                if (swingThreadTasks >= MAX_SWING_THREAD_TASKS) {
                    // Swing thread je plne obsluhovany ...
                    continue;
                }

                // The entry is marked PLANNED before invokeLater, so the next pass does not hand
                // out the same part again.
                taskRunInfo.setState(RETaskRunInfo.RETaskState.PLANNED);
                isAnyActiveTask = true;
                swingThreadTasks++;
                SwingUtilities.invokeLater(new RETaskSwingRunnable(taskRunInfo));
            }

            logujAktualniStav();

            // Workspace or its status line may be null, and then no progress is shown.
            if (Workspace.getInstance() != null &&
                    Workspace.getInstance().getStatusLine() != null) {
                Workspace.getInstance().getStatusLine().setProgress(isAnyActiveTask, true);
            }
        }
    }


    private <ReturnType> ReturnType runTaskNow(RETask<ReturnType> task) {
        try {
            int partCount = task.getPartCount();
            RETaskPartResult<ReturnType> reTaskPartResult = null;
            // The loop stops at the first non-null part result. Parts that return null continue to
            // the next one.
            for (int i = 0; i < partCount; i++) {
                reTaskPartResult = task.runPart(i);
                if (reTaskPartResult != null) {
                    break;
                }
            }

            if (reTaskPartResult != null) {
                return reTaskPartResult.getResult();
            }
        } catch (Exception e) {
            // There is no retry here. Any exception ends the run and null is returned.
            logger.error("Chyba pri spusteni tasku (" + task.getName() + ")", e); //$NON-NLS-1$ $NON-NLS-2$
        }
        return null;
    }


    private RETaskRunInfo.RETaskState runNextPartOfTask(RETaskRunInfo taskRunInfo, String kdeSpoustim) {
        // Only PLANNED entries run. Any other state is returned unchanged and nothing is executed.
        if (taskRunInfo.getState() == RETaskRunInfo.RETaskState.PLANNED) {
            try {
                // actualPart is advanced while the entry is set to RUNNING, so runPart below
                // receives the new index.
                taskRunInfoList.setTaskState(taskRunInfo, RETaskRunInfo.RETaskState.RUNNING, taskRunInfo.getActualPart() + 1);

                // Pri chybe pristupu k datum se cast po 3 vterinach zkusi jeste jednou.
                RETaskPartResult reTaskPartResult = null;
                // This allows two attempts in total, with a 3 s wait after each
                // DataAccessException. The wait happens on whichever thread runs the part, the
                // Swing thread included. After the second failure it still waits 3 s before
                // logging.
                int pocetPokusu = 2;
                boolean provedenoOK = false;
                while (pocetPokusu > 0) {
                    pocetPokusu--;
                    try {
                        reTaskPartResult = taskRunInfo.getTask().runPart(taskRunInfo.getActualPart());
                        provedenoOK = true;
                        break;
                    } catch (DataAccessException e) {
                        Thread.sleep(3000);
                        if (pocetPokusu <= 0) {
                            logger.error("Chyba pri praci na pozadi - cekal jsem 3 vteriny a stalo se znovu.", e);
                        }
                    }
                }

                // WAITING_NEXT_PART requires a successful run, a null result and at least one part
                // left. Anything else ends the task. The part result itself is not kept.
                return (provedenoOK && reTaskPartResult == null && taskRunInfo.getActualPart() < taskRunInfo.getTask().getPartCount() - 1 ?
                        RETaskRunInfo.RETaskState.WAITING_NEXT_PART : RETaskRunInfo.RETaskState.FINISHED);
            } catch (Exception e) {
                logger.error("Chyba pri spusteni dilciho tasku (" + taskRunInfo.getTask().getName() + "), cast: " + taskRunInfo.getActualPart(), e); //$NON-NLS-1$ $NON-NLS-2$
                // Any other exception, including an interrupt during the retry wait, ends the
                // whole task.
                return RETaskRunInfo.RETaskState.FINISHED;
            }
        } else {
            return taskRunInfo.getState();
        }
    }


    /**
     * Runnable pro spousteni na GUI vlakne.
     */
    private class RETaskSwingRunnable implements Runnable {
        private RETaskRunInfo taskRunInfo;

        private RETaskSwingRunnable(RETaskRunInfo taskRunInfo) {
            this.taskRunInfo = taskRunInfo;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            RETaskRunInfo.RETaskState destState = runNextPartOfTask(taskRunInfo, "swing"); //$NON-NLS-1$
            long endTime = System.currentTimeMillis();

            // A part that blocks the Swing thread for more than 500 ms is logged as an error.
            if (endTime - startTime > 500) {
                logger.error("!!!!!!!!!!!!! Task na SWING vlakne bezel " + (endTime - startTime) + " ms!! " + // $NON-NLS-1$ $NON-NLS-2$
                        taskRunInfo.getTask().getName() + " " + taskRunInfo.getActualPart() + // $NON-NLS-1$
                        "/" + taskRunInfo.getTask().getPartCount() + // $NON-NLS-1$ $NON-NLS-2$
                        ""); // $NON-NLS-1$
            }

            // The state and the Swing counter change under the list lock because assignWork reads
            // both under it.
            synchronized (taskRunInfoList) {
                taskRunInfo.setState(destState);
                swingThreadTasks--;
            }

            // The next part is handed out at once instead of waiting for the scheduler.
            assignWork();
        }
    }

    /**
     * Vlakno pro spousteni casti tasku na pozadi.
     */
    private class RETaskThread extends Thread {

        /**
         * working and actualTaskRunInfo are guarded by this thread's own monitor.
         */
        private boolean working = false;
        private RETaskRunInfo actualTaskRunInfo;

        private RETaskThread(String name) {
            super(name);
            setDaemon(true);
            // NORM_PRIORITY is 5, so these threads run at priority 3.
            setPriority(Thread.NORM_PRIORITY - 2);
            working = false;
        }

        /**
         * Pokusi se prijmout novy Task. Pokud je volny, tak jej dostane.
         *
         * @param reTaskRunInfo
         * @return True - pokud si vzal. False - pokud bylo obsazeno.
         */
        public synchronized boolean receiveNewTask(RETaskRunInfo reTaskRunInfo) {
            // A busy thread refuses, and assignWork tries the next one.
            if (working) {
                return false;
            }

            actualTaskRunInfo = reTaskRunInfo;
            actualTaskRunInfo.setState(RETaskRunInfo.RETaskState.PLANNED);
            working = true;
            // This wakes run(), which waits on this same monitor.
            notify();
            return true;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    synchronized (this) {
                        if (!working) {
                            wait();
                        }
                    }

                    // A wakeup without an assigned task just loops back to waiting.
                    if (actualTaskRunInfo == null) {
                        continue;
                    }

                    RETaskRunInfo.RETaskState destState = runNextPartOfTask(actualTaskRunInfo, getName());
                    // The lock order is list first, then thread, the same as assignWork calling
                    // receiveNewTask. Reversing it could deadlock.
                    synchronized (taskRunInfoList) {
                        synchronized (this) {
                            actualTaskRunInfo.setState(destState);
                            actualTaskRunInfo = null;
                            working = false;
                        }
                    }
                    // The thread offers itself for new work right after finishing a part.
                    assignWork();
                } catch (InterruptedException e) {
                    // Vlakno bylo preruseno, konci.
                    return;
                }
            }
        }
    }

    /** Planovaci vlakno, ktere pravidelne prideluje praci, pokud se tak delsi dobu nestalo. */
    private class RETaskScheduler extends Thread {
        private RETaskScheduler() {
            super("Task scheduler"); //$NON-NLS-1$
            setDaemon(true);
            setPriority(Thread.MIN_PRIORITY);
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                long actTime = System.currentTimeMillis();
                // The initial timestamp is -10000, so the first check always runs. If assignWork
                // ran at 1 s, the check at 5 s skips (5000 > 6000 is false) and the check at 10 s
                // runs, so gaps can approach 10 s.
                if (actTime > lastAssignWorkCall + SCHEDULER_INTERVAL) {
                    assignWork();
                }

                try {
                    sleep(SCHEDULER_INTERVAL);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Nastavi pozadovany pocet vlaken na pozadi.
     *
     * @param maxBackgroundThreads
     */
    public void setMaxBackgroundThreads(int maxBackgroundThreads) {
        // Values below 1 are raised to 1. Changes after init have no effect, because the threads
        // array is already built.
        this.maxBackgroundThreads = maxBackgroundThreads;
        if (this.maxBackgroundThreads < 1) {
            this.maxBackgroundThreads = 1;
        }
    }

    /**
     * Getter property ignoreNewBackgroundWork - zda se ignoruje nove pridavana prace tasku na pozadi.
     */
    public boolean isIgnoreNewBackgroundWork() {
        return ignoreNewBackgroundWork;
    }

    /**
     * Nastavi priznak, jestli se ma ignorovat vykon na pozadi.
     */
    @Override
    public void nastavIgnoreNewBackgroundWork(boolean ignoreNewBackgroundWork) {
        // Tasks already queued are not affected.
        this.ignoreNewBackgroundWork = ignoreNewBackgroundWork;
    }

    /**
     * Nastavi priznak detailnihoLogovani.
     * @param detailniLogovani
     */
    @Override
    public void setDetailniLogovani(boolean detailniLogovani) {
        this.detailniLogovani = detailniLogovani;
    }

}
