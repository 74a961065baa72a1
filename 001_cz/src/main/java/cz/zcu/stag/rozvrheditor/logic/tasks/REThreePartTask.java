/*
 * Base for tasks split into exactly three parts. The constructors pack three per-part background
 * flags into the array that REAbstractTask takes. runPart routes a part index to one of three
 * abstract methods that subclasses implement.
 */
package cz.zcu.stag.rozvrheditor.logic.tasks;

public abstract class REThreePartTask<ReturnType> extends REAbstractTask<ReturnType> {

    protected REThreePartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, boolean canRunOnBackground3,
                              int priority) {
        // The flags are listed in part order, so element 0 belongs to the part that runPart(0)
        // executes.
        super(new boolean[]{canRunOnBackground1, canRunOnBackground2, canRunOnBackground3},
                priority);
    }

    protected REThreePartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, boolean canRunOnBackground3,
                              int priority, boolean canReplaceOlderTask) {
        super(new boolean[]{canRunOnBackground1, canRunOnBackground2, canRunOnBackground3},
                priority, canReplaceOlderTask);
    }

    protected REThreePartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, boolean canRunOnBackground3,
                              int priority, boolean canReplaceOlderTask, String name) {
        super(new boolean[]{canRunOnBackground1, canRunOnBackground2, canRunOnBackground3},
                priority, canReplaceOlderTask, name);
    }


    /**
     * Any index other than 0 or 1 runs part three. For example, 2, 7 and -1 all reach
     * runPartThree. Being final, subclasses cannot change this mapping.
     */
    @Override
    public final RETaskPartResult<ReturnType> runPart(int partIndex) {
        if (partIndex == 0) {
            return runPartOne();
        } else if (partIndex == 1) {
            return runPartTwo();
        } else {
            return runPartThree();
        }
    }

    protected abstract RETaskPartResult<ReturnType> runPartOne();

    protected abstract RETaskPartResult<ReturnType> runPartTwo();

    protected abstract RETaskPartResult<ReturnType> runPartThree();
}
