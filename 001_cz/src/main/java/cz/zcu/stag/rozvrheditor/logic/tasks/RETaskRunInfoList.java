package cz.zcu.stag.rozvrheditor.logic.tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Seznam tasků, které právě běží nebo čekají na spuštění
 */
public class RETaskRunInfoList {

    /**
     * Kept sorted by taskRunInfoComparator, because addTask finds the insertion point by binary
     * search.
     */
    private List<RETaskRunInfo> taskList;

    /**
     * Nastaví stav daného tasku
     *
     * @param taskRunInfo task
     * @param state       nový stav tasku
     * @param actualPart  index aktuální části tasku, nebo <code>null</code> při nespecifikování (nezmění hodnotu)
     */
    public synchronized void setTaskState(RETaskRunInfo taskRunInfo, RETaskRunInfo.RETaskState state,
            Integer actualPart) {
        taskRunInfo.setState(state);
        if (actualPart != null) {
            taskRunInfo.setActualPart(actualPart);
        }
    }

    private int lastID = 0;

    public RETaskRunInfoList() {
        this.taskList = new ArrayList<RETaskRunInfo>(32);
    }

    /**
     * Přidá do seznamu nový task
     *
     * @param task task pro přidání, nesmí být <code>null</code>
     */
    public RETaskRunInfo addTask(RETask task) {
        // Ids grow by one per added task, so among tasks with equal state and priority an older
        // task sorts before a newer one.
        lastID++;

        RETaskRunInfo taskRunInfo = new RETaskRunInfo(task, lastID);

        // When the key is absent, binarySearch returns -(insertion point) - 1, so -1 - i gives the
        // insertion point; for example, i = -3 inserts at index 2.
        Collections.sort(taskList, taskRunInfoComparator);
        int i = Collections.binarySearch(taskList, taskRunInfo, taskRunInfoComparator);
        if (i < 0) {
            taskList.add(-1 - i, taskRunInfo);
        }
        return taskRunInfo;
    }

    public List<RETaskRunInfo> getTaskList() {
        return taskList;
    }

    private TaskRunInfoComparator taskRunInfoComparator = new TaskRunInfoComparator();

    /**
     * Komparátor dvou tasků
     */
    private class TaskRunInfoComparator implements Comparator<RETaskRunInfo> {
        /**
         * Order is running tasks first, then higher priority, then lower id. For example,
         * priorities 5 and 2 give 2 - 5 = -3, so the priority-5 task comes first.
         */
        @Override
        public int compare(RETaskRunInfo o1, RETaskRunInfo o2) {
            boolean running1 = o1.getState() != RETaskRunInfo.RETaskState.STARTED;
            boolean running2 = o2.getState() != RETaskRunInfo.RETaskState.STARTED;

            // nejdříve úlohy, ktere už běží
            if (running1 && !running2) {
                return -1;
            }
            if (running2 && !running1) {
                return 1;
            }

            // podle priority tasků
            int rozdil = o2.getTask().getPriority() - o1.getTask().getPriority();
            if (rozdil != 0) {
                return rozdil;
            }

            // podle pořadí zadání
            rozdil = o1.getId() - o2.getId();
            return rozdil;
        }
    }

    /**
     * Vymaže celý seznam tasků
     */
    public void removeAllTasks() {
        taskList.clear();
    }

}
