package cz.zcu.stag.swingapp.tasks;

public abstract class ThreePartTask<ReturnType> extends AbstractTask<ReturnType> {

    protected ThreePartTask(boolean canRunOnBackground1, boolean canRunOnBackground2,
            boolean canRunOnBackground3, int priority) {
        super(new boolean[] {canRunOnBackground1, canRunOnBackground2, canRunOnBackground3}, priority);
    }

    /**
     * @param canReplaceOlderTask Da se zrusit starsi ekvivalentni task, pokud bezi. Urcuje jestli task muze
     *                            nahradit stare kopie vlastniho tasku. Pokud by bylo false, tak se kde ktery task
     *                            spousti vickrat.
     */
    protected ThreePartTask(boolean canRunOnBackground1, boolean canRunOnBackground2,
            boolean canRunOnBackground3, int priority, boolean canReplaceOlderTask) {
        super(new boolean[] {canRunOnBackground1, canRunOnBackground2, canRunOnBackground3}, priority,
                canReplaceOlderTask);
    }

    /**
     * @param name Nazev tasku, potrebny hlavne kvuli ladeni.
     */
    protected ThreePartTask(boolean canRunOnBackground1, boolean canRunOnBackground2,
            boolean canRunOnBackground3, int priority, boolean canReplaceOlderTask, String name) {
        super(new boolean[] {canRunOnBackground1, canRunOnBackground2, canRunOnBackground3}, priority,
                canReplaceOlderTask, name);
    }

    //==========================================================================
    //==== Sprava abstraktnich metod

    public final TaskPartResult<ReturnType> runPart(int partIndex) {
        // Any index other than 0 or 1 runs part three, so index 2 and anything larger map to it.
        if (partIndex == 0) {
            return runPartOne();
        } else if (partIndex == 1) {
            return runPartTwo();
        } else {
            return runPartThree();
        }
    }

    /**
     * Like TwoPartTask, a non-null result ends the task and the remaining parts are skipped.
     */
    protected abstract TaskPartResult<ReturnType> runPartOne();

    protected abstract TaskPartResult<ReturnType> runPartTwo();

    /**
     * This is the last part. Returning null still ends the task because no part follows it.
     */
    protected abstract TaskPartResult<ReturnType> runPartThree();
}
