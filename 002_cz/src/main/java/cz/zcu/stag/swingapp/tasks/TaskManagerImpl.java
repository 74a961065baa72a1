/*
 * Queues tasks made of numbered parts and runs each part either on the Swing event thread or on a
 * small pool of daemon background threads. Callers submit work through runTask; a background task
 * enters a shared, priority-ordered list, and assignWork hands its next part to a free background
 * thread or to SwingUtilities.invokeLater. After a part finishes, its runner stores the new state
 * and calls assignWork again, so the list advances one part at a time. A scheduler thread also
 * calls assignWork when nothing else has done so recently. All list and state changes happen while
 * holding the monitor of taskRunInfoList, and init must run before any background work is
 * submitted.
 */
package cz.zcu.stag.swingapp.tasks;

import cz.zcu.stag.swingapp.main.Workspace;

import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Implementace mechanismu pro spousteni tasku.
 */
public class TaskManagerImpl implements TaskManager {
    private static final Logger logger = Logger.getLogger(TaskManagerImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // Interval, po kterem scheduler zavola assignWork, pokud nebyla mezitim zavolana.
    private static final int SCHEDULER_INTERVAL = 5000;
    // Kolik maximalne naraz muze bezet tasku na Swing vlakne (zbytek musi cekat, nez
    //  se uvolni misto).
    private static final int MAX_SWING_THREAD_TASKS = 3;

    // Kdy byla naposledy zavolana funkce assignWork
    private long lastAssignWorkCall = -10 * 1000;

    // Seznam vsech tasku k provedeni
    private final TaskRunInfoList taskRunInfoList = new TaskRunInfoList();

    // Kolik tasku se aktualne provadi na Swing vlakne
    private int swingThreadTasks = 0;

    // Pocet vlaken pro praci na pozadi (minimalne 1).
    private int maxBackgroundThreads = 2;

    // Vlakno scheduleru
    private RETaskScheduler reTaskScheduler;

    // Vlakna, ve kterych se neco provadi na pozadi
    private RETaskThread[] threads;

    /**
     * When true, runTask silently drops new background tasks and returns null. Tasks already in
     * the list keep running.
     */
    private boolean ignoreNewBackgroundWork = false;
    /**
     * Turns on the per-call dump of the task list in logujAktualniStav. It is off by default, so
     * that method normally returns at once.
     */
    private boolean detailniLogovani = false;


    //========================================================================
    //========================================================================
    //=====  Verejne metody

    /**
     * Inicializace vlaken pro vypocty v pozadi a vlakna scheduleru.
     */
    public void init() {
        // The thread count is read only here, so setMaxBackgroundThreads has an effect only if it
        // is called before init. Until init runs, threads is null, and assignWork, isAllWorkDone
        // and interruptAllThreads all iterate it.
        threads = new RETaskThread[maxBackgroundThreads];
        for (int i = 0; i < maxBackgroundThreads; i++) {
            threads[i] = new RETaskThread("BG Thread #" + i);
            threads[i].start();
        }

        // Started after the workers, so its first assignWork call finds every thread ready. The
        // initial lastAssignWorkCall of -10000 makes that first check pass at once.
        reTaskScheduler = new RETaskScheduler();
        reTaskScheduler.start();
    }

    /**
     * Spusti task hned, nebo ho naplanuje na pozadi. Na pozadi vraci vzdy null.
     */
    public <ReturnType> ReturnType runTask(Task<ReturnType> reTask, boolean onBackground) {
        // A foreground task runs every part synchronously on the caller's thread and returns its
        // result. A background task only gets queued, so the caller gets null whether it was
        // queued or dropped.
        if (!onBackground) {
            return runTaskNow(reTask);
        } else {
        	if (!ignoreNewBackgroundWork) {
        		runTaskOnBackground(reTask);
        	}
            return null;
        }
    }

    /**
     * Naplanuje vsechny tasky na pozadi.
     */
    public void runTasksOnBackground(List<Task<?>> reTasks) {
        for (Task<?> reTask : reTasks) {
            runTask(reTask, true /* onBackground */);
        }
    }

    public void removeAllTasks() {
        synchronized (taskRunInfoList) {
            taskRunInfoList.removeAllTasks();
        }
    }

    /**
     * Zjisti, jestli je vsechna prace hotova, nebo jestli nektery task jeste
     * neco dela.
     */
    public boolean isAllWorkDone() {
        // Reading the list and the worker flags under the list lock means a worker cannot clear
        // its state between the two checks. The work counts as done only when the list is empty
        // and no worker is busy.
        synchronized (taskRunInfoList) {
            boolean nejakaPracuje = false;
            for (RETaskThread thread : threads) {
                if (thread.working) {
                    nejakaPracuje = true;
                    break;
                }
            }
            return taskRunInfoList.getTaskList().isEmpty() && !nejakaPracuje;
        }
    }

    /**
     * Prerusi vsechna vlakna na pozadi i vlakno scheduleru.
     */
    public void interruptAllThreads() {
        // The null check covers a threads array that init has only partly filled. The scheduler is
        // interrupted unconditionally, so init must have run.
        for (RETaskThread thread : threads) {
            if (thread != null) {
                thread.interrupt();
            }
        }
        reTaskScheduler.interrupt();
    }

    //========================================================================
    //========================================================================
    //=====  Privatni metody

    /**
     * Prida na pozadi bezici task na spravnou pozici do seznamu tasku. Nastavi
     * aby se nejake vlakno hned zacalo o task starat.
     */
    private void runTaskOnBackground(Task<?> reTask) {
        synchronized (taskRunInfoList) {
            // Only older copies in STARTED or WAITING_NEXT_PART are removed. Copies that are
            // PLANNED or RUNNING are already owned by a worker or by a queued Swing runnable.
            // Example: if an equal task is waiting for part 2 while another equal copy is RUNNING,
            // only the waiting one is replaced.
            if (reTask.isCanReplaceOlderTask()) {
                for (int i = 0; i < taskRunInfoList.getTaskList().size(); i++) {
                    RETaskRunInfo taskRunInfo = taskRunInfoList.getTaskList()
                            .get(i);
                    if ((taskRunInfo.getState() == RETaskRunInfo.RETaskState.STARTED || taskRunInfo
                            .getState() == RETaskRunInfo.RETaskState.WAITING_NEXT_PART)
                            && reTask.isSameTask(taskRunInfo.getTask())) {

                        taskRunInfoList.getTaskList().remove(i);
                        // Steps back after removing, so the element that shifted into index i is
                        // not skipped.
                        i--;
                    }
                }
            }

            // addTask gives the task a new id and inserts it in comparator order: entries not in
            // STARTED come first, then higher priority, then lower id. assignWork therefore visits
            // them in that order.
            taskRunInfoList.addTask(reTask);

            // The lock taken above is reentrant, so assignWork runs atomically with the insertion
            // and can dispatch the new task right away.
            assignWork();
        }
    }

    /**
     * Vypise aktualni seznam vsech tasku.
     */
    private void logujAktualniStav() {
        if (!detailniLogovani) {
            return;
        }

        try {
            // Called only from assignWork, so the list lock is already held while the list is read
            // here.
            if (taskRunInfoList.getTaskList().size() == 0) {
                return;
            }

            StringBuilder aktualniStav = new StringBuilder(256);
            int pocetStarted = 0;
            int pocetWaiting = 0;
            for (int i = 0; i < taskRunInfoList.getTaskList().size(); i++) {
                RETaskRunInfo taskRunInfo = taskRunInfoList.getTaskList().get(i);
                int actualPart = taskRunInfo.getActualPart();
                Task task = taskRunInfo.getTask();
                RETaskRunInfo.RETaskState state = taskRunInfo.getState();

                if (state == RETaskRunInfo.RETaskState.STARTED) {
                    pocetStarted++;
                } else if (state == RETaskRunInfo.RETaskState.WAITING_NEXT_PART) {
                    pocetWaiting++;
                } else {
                    // Only entries that are neither STARTED nor WAITING_NEXT_PART are listed one
                    // by one; those two states are only counted. A PLANNED entry reports the
                    // thread kind of part actualPart + 1, which it has not started yet. A RUNNING
                    // entry reports part actualPart, because runNextPartOfTask has already
                    // advanced the index.
                    aktualniStav.append("  " + task.getName() + " (Prio:"
                            + task.getPriority() + ") (Stav:" + state.name()
                            + (state == RETaskRunInfo.RETaskState.PLANNED
                                ? (task.isCanPartRunOnBackground(actualPart + 1) ? "-on BG"
                                        : "-on FG")
                                : (state == RETaskRunInfo.RETaskState.RUNNING
                                        ? (task.isCanPartRunOnBackground(actualPart) ? "-on BG"
                                                : "-on FG")
                                        : ""))
                            + " "
                            + (state == RETaskRunInfo.RETaskState.PLANNED || state == RETaskRunInfo.RETaskState.WAITING_NEXT_PART ? "for "
                                    + (actualPart + 2) + "/" + task.getPartCount()
                                    : (state == RETaskRunInfo.RETaskState.RUNNING ? (actualPart + 2)
                                            + "/" + task.getPartCount() : "")) + ")\n");
                }

            }
            logger.info("Aktualni stav tasku: Pocet = "
                    + taskRunInfoList.getTaskList().size() + ", pocet na Swing: "
                    + swingThreadTasks + ", tasky:\n" + aktualniStav
                    + " pocet nov\u00fdch: " + pocetStarted + "\n" + " pocet \u010dekaj\u00edc\u00edch: "
                    + pocetWaiting + "\n");
        } catch (Exception e) {
            // Any failure while building the dump is logged and swallowed, so logging can never
            // break the dispatching in assignWork.
            logger.error("Chyba pri logovani tasku", e);
        }

    }

    /**
     * Pomocna metoda pro rozdeleni prace.
     */
    private void assignWork() {
        synchronized (taskRunInfoList) {
            // Recording the call time lets the scheduler skip its own call while other events keep
            // triggering assignWork.
            lastAssignWorkCall = System.currentTimeMillis();
            boolean isAnyActiveTask = false;
            for (int i = 0; i < taskRunInfoList.getTaskList().size(); i++) {
                // Task s prioritou 0 se spousti jen tehdy, kdyz pred nim
                // v seznamu neni zadny aktivni task.
                boolean isAnyActiveTaskBeforeMe = isAnyActiveTask;

                RETaskRunInfo taskRunInfo = taskRunInfoList.getTaskList().get(i);
                RETaskRunInfo.RETaskState state = taskRunInfo.getState();

                // A task that is RUNNING, PLANNED or waiting for its next part counts as active.
                // Later PRIORITY_AFTER_ALL tasks then see an active task before them.
                if (state == RETaskRunInfo.RETaskState.RUNNING
                        || state == RETaskRunInfo.RETaskState.PLANNED
                        || state == RETaskRunInfo.RETaskState.WAITING_NEXT_PART) {
                    isAnyActiveTask = true;
                }

                // Task, ktery bezi nebo je naplanovan, se preskoci
                if (state == RETaskRunInfo.RETaskState.RUNNING
                        || state == RETaskRunInfo.RETaskState.PLANNED) {
                    continue;
                }

                // Na ukonceny task zapomen
                if (state == RETaskRunInfo.RETaskState.FINISHED
                        || taskRunInfo.getActualPart() >= taskRunInfo.getTask().getPartCount() - 1) {
                    taskRunInfoList.getTaskList().remove(i);
                    i--;
                    continue;
                }

                // Prio 0 se da jen kdyz nic jineho nebezi
                if (taskRunInfo.getTask().getPriority() == Task.PRIORITY_AFTER_ALL
                        && isAnyActiveTaskBeforeMe) {
                    continue;
                }

                // Pokud task muze bejt na pozadi, tak se ho pokud mozno
                // nastavi na pozadi.
                boolean canPartRunOnBackground = taskRunInfo.getTask()
                        .isCanPartRunOnBackground(taskRunInfo.getActualPart() + 1);

                // Podivame se, jestli je volne nejake
                // vlakno na pozadi a predame mu ho
                if (canPartRunOnBackground) {
                    // receiveNewTask returns false for a busy worker. If all workers are busy, the
                    // task keeps its state and waits for the next assignWork; it is never moved to
                    // the Swing thread instead.
                    for (RETaskThread thread : threads) {
                        if (thread.receiveNewTask(taskRunInfo)) {
                            isAnyActiveTask = true;
                            break;
                        }
                    }
                    continue;
                }

                // Pokud uz bezi maximalni mnozstvi tasku na Swing vlakne, tak si task musi pockat
                if (swingThreadTasks >= MAX_SWING_THREAD_TASKS) {
                	// Caps the number of parts queued on the event thread at three. The counter
                	// drops again in RETaskSwingRunnable.run, which then calls assignWork to fill
                	// the freed slot.
                	continue;
                }

                // Task se dal na Swing vlakno
                taskRunInfo.setState(RETaskRunInfo.RETaskState.PLANNED);
                isAnyActiveTask = true;
                swingThreadTasks++;
                SwingUtilities.invokeLater(new RETaskSwingRunnable(taskRunInfo));
            }

            logujAktualniStav();

            // Sets the status line's progress indicator to whether any task is active. Both null
            // checks let the manager run before the workspace or its status line exists.
            if (Workspace.getInstance() != null
                    && Workspace.getInstance().getStatusLine() != null) {
                Workspace.getInstance().getStatusLine()
                        .setProgress(isAnyActiveTask, true);
            }
        }
    }

    /**
     * Provede cely task hned na volajicim vlakne.
     */
    private <ReturnType> ReturnType runTaskNow(Task<ReturnType> reTask) {
        try {
            int partCount = reTask.getPartCount();
            TaskPartResult<ReturnType> reTaskPartResult = null;

            // Casti se provadi, dokud nektera nevrati vysledek
            for (int i = 0; i < partCount; i++) {
                reTaskPartResult = reTask.runPart(i);

                if (reTaskPartResult != null) {
                    break;
                }
            }
            if (reTaskPartResult != null) {
                return reTaskPartResult.getResult();
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.error("Chyba pri spusteni tasku (" + reTask.getName() + ")", e);
            return null;
        }
    }

    /**
     * Provede dalsi cast daneho tasku.
     */
    private RETaskRunInfo.RETaskState runNextPartOfTask(RETaskRunInfo taskRunInfo, String kdeSpoustim) {
        // Only a PLANNED task is run. For any other state the current state is returned unchanged,
        // so the caller's later setState changes nothing.
        if (taskRunInfo.getState() == RETaskRunInfo.RETaskState.PLANNED) {
            try {
                // The part index is advanced before the part runs, under the TaskRunInfoList
                // monitor. From here on, actualPart names the part that is running.
                taskRunInfoList.setTaskState(taskRunInfo,
                        RETaskRunInfo.RETaskState.RUNNING,
                        taskRunInfo.getActualPart() + 1);

                TaskPartResult reTaskPartResult = null;
                int pocetPokusu = 2;
                boolean provedenoOK = false;
                // A DataAccessException gets one retry after a 3-second pause. If the retry also
                // fails, provedenoOK stays false and the task ends as FINISHED.
                while (pocetPokusu > 0) {
                    pocetPokusu--;

                    try {
                        reTaskPartResult = taskRunInfo.getTask().runPart(taskRunInfo.getActualPart());
                        provedenoOK = true;
                        break;
                     } catch (DataAccessException e) {
                        Thread.sleep(3000);
                        if (pocetPokusu <= 0)
                        	logger.error("Chyba pri praci na pozadi - cekal jsem 3 vteriny a stalo se znovu.", e);
                    }
                }

                // The task waits for another part only if this part succeeded, returned no result
                // and was not the last part. A non-null result ends the task early.
                return provedenoOK
                        && reTaskPartResult == null
                        && taskRunInfo.getActualPart() < taskRunInfo.getTask().getPartCount() - 1 ? RETaskRunInfo.RETaskState.WAITING_NEXT_PART
                        : RETaskRunInfo.RETaskState.FINISHED;
            } catch (Exception e) {
                logger.error("Chyba pri spusteni dilciho tasku ("
                        + taskRunInfo.getTask().getName()
                        + "), cast: "
                        + taskRunInfo.getActualPart(), e);
                return RETaskRunInfo.RETaskState.FINISHED;
            }
        }
        return taskRunInfo.getState();
    }

    /**
     * Slouzi pro spousteni casti tasku na Swing vlakne.
     */
    private class RETaskSwingRunnable implements Runnable {
        private RETaskRunInfo taskRunInfo;

        //----------------------------------------------------------------------
        private RETaskSwingRunnable(RETaskRunInfo taskRunInfo) {
            this.taskRunInfo = taskRunInfo;
        }

        //----------------------------------------------------------------------
        public void run() {
            long startTime = System.currentTimeMillis();
            RETaskRunInfo.RETaskState destState = runNextPartOfTask(taskRunInfo, "swing");
            long endTime = System.currentTimeMillis();
            // Logs an error when a part on the event thread takes more than 500 ms.
            if (endTime - startTime > 500) {
            	logger.error("!!!!!!!!!!!!! Task na SWING vlakne bezel " + (endTime - startTime) + " ms!! "
            			+ taskRunInfo.getTask().getName() + " " + taskRunInfo.getActualPart() + "/" + taskRunInfo.getTask().getPartCount());
            }

            // The state is stored and the Swing slot released under the list lock, so assignWork
            // never sees a stale counter or state.
            synchronized (taskRunInfoList) {
                taskRunInfo.setState(destState);
                swingThreadTasks--;
            }

            assignWork();
        }
    }

    /**
     * Vlakno pro spousteni tasku na pozadi.
     */
    private class RETaskThread extends Thread {
        /**
         * Guarded by this thread's monitor. It is set in receiveNewTask and cleared only after the
         * part's result state has been stored.
         */
        private boolean working = false;
        private RETaskRunInfo actualTaskRunInfo;

        //----------------------------------------------------------------------
        private RETaskThread(String name) {
            super(name);

            setDaemon(true);
            // Runs below normal priority, so background parts yield to the event thread.
            setPriority(Thread.NORM_PRIORITY - 2);
            working = false;
        }

        //----------------------------------------------------------------------
        public synchronized boolean receiveNewTask(RETaskRunInfo reTaskRunInfo) {
            if (working) {
                return false;
            } else {
                this.actualTaskRunInfo = reTaskRunInfo;
                // Marks the task PLANNED while the caller still holds the list lock, so
                // runNextPartOfTask will actually run it once the worker wakes.
                actualTaskRunInfo.setState(RETaskRunInfo.RETaskState.PLANNED);

                working = true;
                this.notify();
                return true;
            }
        }

        //----------------------------------------------------------------------
        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    // working is checked under the same monitor that receiveNewTask uses to set
                    // it, so a notify cannot arrive between the check and wait.
                    synchronized (this) {
                        if (!working) this.wait();
                    }

                    // Handles waking without an assigned task by going back to the wait.
                    if (actualTaskRunInfo == null) {
                        continue;
                    }

                    RETaskRunInfo.RETaskState destState = runNextPartOfTask(actualTaskRunInfo, getName());

                    // Locks the list first and this thread second, the same order as assignWork,
                    // which holds the list lock when it calls receiveNewTask.
                    synchronized (taskRunInfoList) {
	                    synchronized (this) {
	                        actualTaskRunInfo.setState(destState);
	                        actualTaskRunInfo = null;
	                        working = false;
	                    }
                    }

                    // Asks for new work right after becoming free, so the next part or task does
                    // not wait for the scheduler.
                    assignWork();
                } catch (InterruptedException e) {
                    // zavirame se..
                    return;
                }
            }
        }
    }

    /**
     * Vlakno pro interni planovani tasku. Slouzi pro casovani.
     */
    private class RETaskScheduler extends Thread {

        //----------------------------------------------------------------------
        private RETaskScheduler() {
            super("Task scheduler");

            setDaemon(true);
            setPriority(Thread.MIN_PRIORITY);
        }

        //----------------------------------------------------------------------
        @Override
        public void run() {
            while (!isInterrupted()) {
                long actTime = System.currentTimeMillis();
                // Calls assignWork only if nobody has done so within the interval. Tasks that were
                // skipped because they lacked a thread or a Swing slot therefore get retried at
                // least every five seconds.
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

    //========================================================================
    //========================================================================
    //=====  Get & Set metody

    /**
     * Nastavi kolik vlaken se maximalne muze naraz zacit pouzivat pro vypocty v pozadi.
     */
    public void setMaxBackgroundThreads(int maxBackgroundThreads) {
        this.maxBackgroundThreads = maxBackgroundThreads;
        // Values below one are raised to one, so a setting of 0 still produces one background
        // thread.
        if (this.maxBackgroundThreads < 1) {
            this.maxBackgroundThreads = 1;
        }
    }

    public boolean isIgnoreNewBackgroundWork() {
        return ignoreNewBackgroundWork;
    }

    public void nastavIgnoreNewBackgroundWork(boolean ignoreNewBackgroundWork) {
        this.ignoreNewBackgroundWork = ignoreNewBackgroundWork;
    }

	public void setDetailniLogovani(boolean detailniLogovani) {
		this.detailniLogovani = detailniLogovani;
	}
}
