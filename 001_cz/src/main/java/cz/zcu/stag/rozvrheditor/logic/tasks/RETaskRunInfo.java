/*
 * Holds the bookkeeping for one queued or running task: the task, a sequence id, the creation
 * time, the current state and the index of the part being run. State and part are changed through
 * plain setters with no locking of their own. RETaskRunInfoList.setTaskState is the synchronized
 * path that updates both together.
 */
package cz.zcu.stag.rozvrheditor.logic.tasks;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Informace o tasku ve frontě nebo právě běžícím tasku
 */
class RETaskRunInfo<ReturnType> {
    private static final Logger logger = Logger.getLogger(RETaskRunInfo.class);

    /**
     * Read once when the class loads, so later changes to the logger level are not seen here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Kdy byl task vytvořen
     */
    private final DateTime createdDate;
    /**
     * Samotný task
     */
    private RETask task;
    /**
     * Na které části se právě nacházíme
     */
    private int actualPart = -1;
    /**
     * Stav tasku
     */
    private RETaskState state;

    /**
     * Sequence number from RETaskRunInfoList.addTask. At equal priority the list comparator puts
     * lower ids, meaning earlier tasks, first.
     */
    private int id;

    /**
     * Výčet možných stavů tasku
     */
    public enum RETaskState {
        STARTED("Nový"), WAITING_NEXT_PART("Čeká"), PLANNED("Naplánovaný"), RUNNING("Běžící"), FINISHED("Dokončen");

        private String nazevStavu;

        private RETaskState(String nazevStavu) {
            this.nazevStavu = nazevStavu;
        }
    }

    RETaskRunInfo(RETask task, int id) {
        this.createdDate = new DateTime();
        // New entries start as STARTED. The list comparator counts every other state as running
        // and sorts those ahead of STARTED ones.
        this.state = RETaskState.STARTED;
        this.task = task;
        this.id = id;
    }

    public RETaskState getState() {
        return state;
    }

    public void setState(RETaskState state) {
        this.state = state;
    }

    public RETask getTask() {
        return task;
    }

    public int getId() {
        return id;
    }

    public int getActualPart() {
        return actualPart;
    }

    public void setActualPart(int actualPart) {
        this.actualPart = actualPart;
    }

    public DateTime getCreatedDate() {
        return createdDate;
    }
}
