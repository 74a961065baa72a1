package cz.zcu.stag.swingapp.tasks;

/**
 * Popisuje ulohu o dvou castech.
 */
public abstract class TwoPartTask<ReturnType> extends AbstractTask<ReturnType> {

    protected TwoPartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, int priority) {
        // The array length fixes the part count at 2. Each flag says whether that part may run on
        // a background thread rather than the Swing thread.
        super(new boolean[] {canRunOnBackground1, canRunOnBackground2}, priority);
    }

    /**
     * @param canReplaceOlderTask Da se zrusit starsi ekvivalentni task, pokud bezi. Urcuje jestli task muze
     *                            nahradit stare kopie vlastniho tasku. Pokud by bylo false, tak se kde ktery task
     *                            spousti vickrat.
     */
    protected TwoPartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, int priority, boolean canReplaceOlderTask) {
        super(new boolean[] {canRunOnBackground1, canRunOnBackground2}, priority, canReplaceOlderTask);
    }

    /**
     * @param name Nazev tasku, potrebny hlavne kvuli ladeni.
     */
    protected TwoPartTask(boolean canRunOnBackground1, boolean canRunOnBackground2, int priority,
            boolean canReplaceOlderTask, String name) {
        super(new boolean[] {canRunOnBackground1, canRunOnBackground2}, priority, canReplaceOlderTask, name);
    }

    //==========================================================================
    //==== Sprava abstraktnich metod

    public final TaskPartResult<ReturnType> runPart(int partIndex) {
        // Any index other than 0 runs part two.
        if (partIndex == 0) {
            return runPartOne();
        } else {
            return runPartTwo();
        }
    }

    /**
     * Prvni cast tasku. Pokud vrati vysledek (ne null), dalsi cast se uz neprovadi.
     *
     * @return Vysledek tasku, nebo null, pokud se ma pokracovat dalsi casti.
     */
    protected abstract TaskPartResult<ReturnType> runPartOne();

    /**
     * Druha cast tasku.
     *
     * @return Vysledek tasku. Pokud task nevraci zadne vysledky, muze vracet {@link TaskPartResult#RESULT_NULL}.
     */
    protected abstract TaskPartResult<ReturnType> runPartTwo();

}
