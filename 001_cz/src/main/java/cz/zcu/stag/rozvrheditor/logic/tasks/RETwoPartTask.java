/*
 * Two-part variant of the same scheme. The constructors pass two background flags in part order,
 * and runPart chooses between two abstract methods.
 */
package cz.zcu.stag.rozvrheditor.logic.tasks;

public abstract class RETwoPartTask<ReturnType> extends REAbstractTask<ReturnType> {

    protected RETwoPartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, int priority) {
        super(new boolean[]{canRunOnBackground1, canRunOnBackground2}, priority);
    }

    protected RETwoPartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, int priority,
                            boolean canReplaceOlderTask) {
        super(new boolean[]{canRunOnBackground1, canRunOnBackground2}, priority,
                canReplaceOlderTask);
    }

    protected RETwoPartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, int priority,
                            boolean canReplaceOlderTask, String name) {
        super(new boolean[]{canRunOnBackground1, canRunOnBackground2}, priority,
                canReplaceOlderTask, name);
    }


    /**
     * Only index 0 runs part one. Every other value, such as 1, 5 or -1, runs runPartTwo.
     */
    @Override
    public final RETaskPartResult<ReturnType> runPart(int partIndex) {
        if (partIndex == 0) {
            return runPartOne();
        } else {
            return runPartTwo();
        }
    }

    protected abstract RETaskPartResult<ReturnType> runPartOne();

    protected abstract RETaskPartResult<ReturnType> runPartTwo();
}
