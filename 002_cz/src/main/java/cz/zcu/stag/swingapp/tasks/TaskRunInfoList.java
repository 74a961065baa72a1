package cz.zcu.stag.swingapp.tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Obsahuje seznam tasku, ktere se spusti.
 */
public class TaskRunInfoList {
	/**
	 * All access except setTaskState relies on the caller holding this object's monitor, as
	 * TaskManagerImpl does.
	 */
	private List<RETaskRunInfo> taskList = new ArrayList<RETaskRunInfo>(32);
	private int lastID = 0;
	
	//----------------------------------------------------------------------
	public void removeAllTasks() {
		taskList.clear();
	}

	//----------------------------------------------------------------------
    /**
     * Nastavi stav a cast tasku. Synchronizovano, aby stav nenastavovalo
     * vice vlaken zaroven.
     */
    public synchronized void setTaskState(RETaskRunInfo taskRunInfo, RETaskRunInfo.RETaskState state, Integer actualPart) {
    	taskRunInfo.setState(state);
    	if (actualPart != null) {
    		taskRunInfo.setActualPart(actualPart);
    	}
    }

    //----------------------------------------------------------------------
    public RETaskRunInfo addTask(Task task) {
    	// IDs grow monotonically and give FIFO order among equal priorities. A new ID is never
    	// equal to an existing one, so the binarySearch result is always negative and the task is
    	// always inserted.
    	lastID++;
    	RETaskRunInfo taskRunInfo = new RETaskRunInfo(task, lastID);
    	Collections.sort(taskList, taskRunInfoComparator);
    	int i = Collections.binarySearch(taskList, taskRunInfo, taskRunInfoComparator);
    	if (i < 0) { // i < 0 urcuje pozici, kam se ma task zaradit. Neni-li v seznamu
    		         // uplne stejny task, tak se pridava.
    		taskList.add(-1 - i, taskRunInfo);
    	}
    	return taskRunInfo;
    }

    //----------------------------------------------------------------------
	public List<RETaskRunInfo> getTaskList() {
		return taskList;
	}

	//----------------------------------------------------------------------
	private TaskRunInfoComparator taskRunInfoComparator = new TaskRunInfoComparator();
	/**
	 * Slouzi pro razeni tasku v seznamu tasku. Rozhodujici je priorita tasku.
	 */
	private class TaskRunInfoComparator implements Comparator<RETaskRunInfo> {
		/**
		 * Tasky, ktere uz nejsou ve stavu STARTED, umistuje navrch.
		 */
		public int compare(RETaskRunInfo o1, RETaskRunInfo o2) {
			// Comparing by state means ordering changes as states change after insertion. The list
			// is resorted in addTask before binarySearch, so the search sees an ordered list.
			boolean running1 = o1.getState() != RETaskRunInfo.RETaskState.STARTED;
			boolean running2 = o2.getState() != RETaskRunInfo.RETaskState.STARTED;
			if (running1 && !running2) {
				return -1;
			} else if (running2 && !running1) {
				return 1;
			} else {
				int rozdil = 0;
				// Prednost maji tasky s nejvyssi prioritou
				rozdil = o2.getTask().getPriority() - o1.getTask().getPriority();
				if (rozdil != 0) {
					return rozdil;
				} else {
					// .. pri stejne priorite vitezi starsi (nizsi id)
					return o1.getId() - o2.getId();
				}
			}
		}
	}
}
