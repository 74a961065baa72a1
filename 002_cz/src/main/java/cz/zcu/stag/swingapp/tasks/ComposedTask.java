/*
 * Chains several tasks into one and numbers their parts one after another, so with tasks of 2 and
 * 3 parts the total is 5.
 */
package cz.zcu.stag.swingapp.tasks;

/**
 * Task slozeny z posloupnosti jinych tasku. Casti jednotlivych tasku jsou cislovany za sebou.
 */
public class ComposedTask<ReturnType> implements Task<ReturnType>
{
	private Task[] tasks;
	private int priority;
	private String name;

	public ComposedTask(Task[] tasks, int priority, String name)
	{
		this.tasks = tasks;
		this.priority = priority;
		this.name = name;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public boolean isCanReplaceOlderTask()
	{
		return false;
	}

	@Override
	public boolean isSameTask(Task task)
	{
		// Returns false even when given itself, so a composed task never counts as the same as any
		// task.
		return false;
	}

	@Override
	public int getPartCount()
	{
		int i = 0;
		for (Task task : tasks)
		{
			i += task.getPartCount();
		}
		return i;
	}

	@Override
	public boolean isCanPartRunOnBackground(int partIndex)
	{
		for (Task task : tasks)
		{
			if (partIndex < task.getPartCount())
				return task.isCanPartRunOnBackground(partIndex);
			// Subtracts each task's part count until the index falls inside one: global part 3
			// skips the first task's 2 parts and becomes part 1 of the second task, and an index
			// past the total ends in false here and null from runPart.
			partIndex -= task.getPartCount();
		}
		return false;
	}

	@Override
	public TaskPartResult<ReturnType> runPart(int partIndex)
	{
		for (Task task : tasks)
		{
			if (partIndex < task.getPartCount())
				return task.runPart(partIndex);
			partIndex -= task.getPartCount();
		}
		return null;

	}

	@Override
	public String getName()
	{
		return name;
	}
}
