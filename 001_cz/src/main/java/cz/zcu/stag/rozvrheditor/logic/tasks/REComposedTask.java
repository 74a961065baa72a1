package cz.zcu.stag.rozvrheditor.logic.tasks;

/**
 * The parts of the inner tasks are numbered one after another. For example, tasks with 2 and 3
 * parts give 5 parts, and index 3 maps to part 1 of the second task.
 */
public class REComposedTask<ReturnType> implements RETask<ReturnType> {

    private RETask[] tasks;
    private int priority;
    private String name;

    /**
     * Konstruktor vytvori kompozitni task, ktery provede casti danych tasku v danem poradi.
     * @param tasks Tasky, jejichz casti se maji spustit.
     * @param priority
     * @param name
     */
    public REComposedTask(RETask[] tasks, int priority, String name) {
        this.tasks = tasks;
        this.priority = priority;
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCanReplaceOlderTask() {
        return false;
    }

    /**
     * Never matches, so a queued composite task is never replaced.
     */
    public boolean isSameTask(RETask task) {
        return false;
    }

    public int getPartCount() {
        int i = 0;
        for (RETask task : tasks) {
            i += task.getPartCount();
        }

        return i;
    }

    public boolean isCanPartRunOnBackground(int partIndex) {
        for (RETask task : tasks) {
            // partIndex is reduced by each skipped task's part count until it falls inside one
            // task.
            if (partIndex < task.getPartCount()) {
                return task.isCanPartRunOnBackground(partIndex);
            }
            partIndex -= task.getPartCount();
        }

        // Past the last part this returns false, which sends the part to the GUI thread.
        return false;
    }

    public RETaskPartResult<ReturnType> runPart(int partIndex) {
        for (RETask task : tasks) {
            if (partIndex < task.getPartCount()) {
                // A non-null result from an inner part ends the whole composite, so later inner
                // tasks do not run.
                return task.runPart(partIndex);
            }
            partIndex -= task.getPartCount();
        }

        return null;
    }

    /**
     * Vraci popisek tasku pro debugovaci ucely.
     * @see cz.zcu.stag.rozvrheditor.logic.tasks.RETask#getName()
     */
    public String getName() {
        return name;
    }
}
