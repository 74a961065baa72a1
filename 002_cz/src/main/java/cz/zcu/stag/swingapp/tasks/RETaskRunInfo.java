/*
 * Holds the run state of one task: a numeric id, the task, the part index it has reached and its
 * lifecycle state.
 */
package cz.zcu.stag.swingapp.tasks;

import org.apache.log4j.Logger;

/**
 * Pomocna trida s informacemi o stavu behu tasku.
 */
class RETaskRunInfo<ReturnType>
{
	private static final Logger logger = Logger.getLogger(RETaskRunInfo.class);
	@SuppressWarnings({ "FieldCanBeLocal" })
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private int id;
	private Task task;
	/**
	 * -1 means no part has been reached yet; a new record starts here together with the STARTED
	 * state.
	 */
	private int actualPart = -1;
	/**
	 * Every record begins as STARTED; the other states are set only through setState.
	 */
	private RETaskState state = RETaskState.STARTED;

	RETaskRunInfo(Task task, int id)
	{
		this.task = task;
		this.id = id;
	}

	public RETaskState getState()
	{
		return state;
	}

	public void setState(RETaskState state)
	{
		this.state = state;
	}

	public Task getTask()
	{
		return task;
	}

	public int getId()
	{
		return id;
	}

	public int getActualPart()
	{
		return actualPart;
	}

	public void setActualPart(int actualPart)
	{
		this.actualPart = actualPart;
	}

	/** Stavy behu tasku */
	public static enum RETaskState
	{
		STARTED("Nový"),
		WAITING_NEXT_PART("Čeká"),
		PLANNED("Naplánovaný"), RUNNING("Běžící"),
		FINISHED("Dokončen");

		/**
		 * Czech display label for the state, given by each constant to the constructor.
		 */
		private String nazevStavu;

		RETaskState(String nazevStavu)
		{
			this.nazevStavu = nazevStavu;
		}
	}
}
