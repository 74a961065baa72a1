package cz.zcu.stag.rozvrheditor.logic.tasks;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Abstraktni task rozdeleny na casti. Potomek dodava metodu runPart() a v konstruktoru
 * urcuje, ktere casti mohou bezet na pozadi.
 */
public abstract class REAbstractTask<ReturnType> implements RETask<ReturnType> {

    /** Logovaci trida */
    private static final Logger logger = Logger.getLogger(REAbstractTask.class);
    /** Zapinani pro zrychleni logu */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Priorita tasku. */
    private int priority;
    /** Priznak, jestli je mozne nahradit i starsi verze tohoto tasku. */
    private boolean canReplaceOlderTask;
    /** Uchovava jmeno tasku - vyuziva se primo v logovani */
    private String name;

    /** Pro kazdou cast tasku urcuje, jestli muze bezet na pozadi,
     * nebo musi jit do swing fronty.
     */
    private boolean[] canRunOnBackground;

    /**
     * The array length fixes the part count and index i says where part i runs. The array is
     * stored, not copied, so later changes to it change the task.
     */
    protected REAbstractTask(boolean[] canRunOnBackground, int priority) {
        Assert.notNull(canRunOnBackground);
        this.priority = priority;
        this.canRunOnBackground = canRunOnBackground;
        // Tasks built with this constructor never replace an older queued task.
        canReplaceOlderTask = false;
        // The name defaults to the runtime class name, which is what the logs show.
        this.name = this.getClass().getName();
    }

    protected REAbstractTask(boolean[] canRunOnBackground, int priority, boolean canReplaceOlderTask) {
        Assert.notNull(canRunOnBackground);
        this.canRunOnBackground = canRunOnBackground;
        this.priority = priority;
        this.canReplaceOlderTask = canReplaceOlderTask;
        this.name = this.getClass().getName();
    }

    /**
     * The name is taken as given, with no null check.
     */
    protected  REAbstractTask(boolean[] canRunOnBackground, int priority, boolean canReplaceOlderTask, String name) {
        Assert.notNull(canRunOnBackground);
        this.canRunOnBackground = canRunOnBackground;
        this.priority = priority;
        this.canReplaceOlderTask = canReplaceOlderTask;
        this.name = name;
    }

    /**
     * Vraci popisek tasku pro debugovaci ucely.
     * @see cz.zcu.stag.rozvrheditor.logic.tasks.RETask#getName()
     */
    public String getName() {
        return name;
    }

    /**
     * Vraci priznak, ze je mozne zhodit starsi rozpracovany stejny task (vraci true).
     * @see RETask#isCanReplaceOlderTask()
     */
    public boolean isCanReplaceOlderTask() {
        return canReplaceOlderTask;
    }

    /**
     * Priorita tasku - s niz se bere do uvahy pri planovani.
     * @see RETask#getPriority()
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Vraci pocet casti na ktere je task rozdelen pro planovaci ucely.
     * @see RETask#getPartCount()
     */
    public int getPartCount() {
        return canRunOnBackground.length;
    }

    /**
     * Vraci true, pokud je cast tasku vhodna pro spusteni na pozadi.
     * Pokud vraci false, musi se spustit na GUI vlakne.
     * @param partIndex
     * @see RETask#isCanPartRunOnBackground(int)
     */
    public boolean isCanPartRunOnBackground(int partIndex) {
        // An out-of-range index is only logged. The array access below still throws
        // ArrayIndexOutOfBoundsException.
        if ( partIndex < 0 || partIndex >= canRunOnBackground.length) {
            logger.error("Spatny index do tasku " + this.getClass().getName() + ", partIndex: " + partIndex);
        }
        return canRunOnBackground[partIndex];
    }

    /**
     * Implementace porovnani tasku na stejnou instanci nebo stejnou tridu. Na parametrech zde nezalezi.
     * @param o
     * @see RETask#isSameTask(RETask)
     */
    public boolean isSameTask(RETask o) {
        // Two tasks match when they are the same instance or have exactly the same runtime class.
        // A subclass does not match its parent, and null gives false. Task parameters are ignored,
        // so any queued task of this class counts as the same.
        return this == o || !(o == null || getClass() != o.getClass());

    }


}
