package cz.zcu.stag.swingapp.tasks;

import java.util.List;

/**
 * Runs tasks part by part, each part either on the EDT or in the background.
 */
public interface TaskManager
{
	/**
	 * Spusti task
	 * @param task
	 * @param indicatorBlockAllComponents
	 * @param <ReturnType>
	 * @return
	 */
	<ReturnType> ReturnType runTask(final Task<ReturnType> task, boolean indicatorBlockAllComponents);

	/**
	 * Queues the tasks without waiting for them to finish.
	 */
	void runTasksOnBackground(List<Task<?>> tasks);

	void nastavIgnoreNewBackgroundWork(boolean ignoreNewBackgroundWork);

	/**
	 * Odstrani vsechny tasky
	 */
	void removeAllTasks();

    /**
     * True when no task is waiting or running.
     */
    boolean isAllWorkDone();


	void interruptAllThreads();
}
