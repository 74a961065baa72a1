package cz.zcu.stag.swingapp.tasks;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Task se sklada z explicitne zadaneho poctu partu, kdy jednotlive casti je mozne spustit bud
 * v EDT nebo na pozadi. Pole canRunOnBackground urcuje pro kazdou cast, zda muze bezet na pozadi.
 */
public abstract class AbstractTask<ReturnType> implements Task<ReturnType>
{
	private static final Logger logger = Logger.getLogger(AbstractTask.class);
	@SuppressWarnings({ "FieldCanBeLocal" })
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * One entry per part; the array length gives the part count, so an empty array means a task
	 * with no parts.
	 */
	private boolean[] canRunOnBackground;
	private int priority;
	private boolean canReplaceOlderTask;
	private String name;

	/**
	 * Task, ktery nemuze nahradit starsi task.
	 * @param canRunOnBackground
	 * @param priority
	 */
	protected AbstractTask(boolean[] canRunOnBackground, int priority)
	{
		Assert.notNull(canRunOnBackground);
		this.priority = priority;
		this.canRunOnBackground = canRunOnBackground;
		this.canReplaceOlderTask = false;
		// Without a given name, the class name is used so the task can still be identified.
		this.name = this.getClass().getName(); //defaultni jmeno je nazev tridy
	}

	protected AbstractTask(boolean[] canRunOnBackground, int priority, boolean canReplaceOlderTask)
	{
		Assert.notNull(canRunOnBackground);
		this.canRunOnBackground = canRunOnBackground;
		this.priority = priority;
		this.canReplaceOlderTask = canReplaceOlderTask;
		this.name = this.getClass().getName(); //defaultni jmeno je nazev tridy
	}

	protected AbstractTask(boolean[] canRunOnBackground, int priority, boolean canReplaceOlderTask, String name)
	{
		Assert.notNull(canRunOnBackground);
		this.canRunOnBackground = canRunOnBackground;
		this.priority = priority;
		this.canReplaceOlderTask = canReplaceOlderTask;
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public boolean isCanReplaceOlderTask()
	{
		return canReplaceOlderTask;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public int getPartCount()
	{
		return canRunOnBackground.length;
	}

	@Override
	public boolean isCanPartRunOnBackground(int partIndex)
	{
		// An index out of range is only logged; the array access on the next line still throws.
		if(partIndex < 0 || partIndex >= canRunOnBackground.length)
			logger.error("Spatny index do tasku "+this.getClass().getName()+", partIndex: "+partIndex);
		return canRunOnBackground[partIndex];
	}

	@Override
	public boolean isSameTask(Task task)
	{
		// Any two tasks of the same class count as the same task, whatever their data.
		return this == task || (task != null && this.getClass() == task.getClass());
	}
}
