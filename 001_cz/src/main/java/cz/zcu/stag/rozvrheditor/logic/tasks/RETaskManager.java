package cz.zcu.stag.rozvrheditor.logic.tasks;

import java.util.List;

/**
 * Spousti tasky po castech na vlaknech na pozadi nebo na swing vlakne.
 */
public interface RETaskManager {

    /**
     * Metoda spusti task a vrati vysledek.
     * @param task         Spousteny task
     * @param canRunOnBackground Zda se ma spustit na pozadi. (zda ten task prijde do fronty)
     * @return Vysledek tasku, pri spusteni na pozadi null
     */
    <ReturnType> ReturnType runTask(RETask<ReturnType> task, boolean canRunOnBackground);


    /**
     * Metoda zaradi tasky k vykonani na pozadi.
     * Pokud task muze nahradit starsi stejny task (isSameTask()), starsi se z fronty odstrani.
     * @param tasks
     */
    void runTasksOnBackground(List<RETask<?>> tasks);

    /**
     * Nastavi priznak, jestli se ma ignorovat vykon na pozadi.
     * @param ignoreNewBackgroundWork
     */
    void nastavIgnoreNewBackgroundWork(boolean ignoreNewBackgroundWork);

    /**
     * Metoda odstrani vsechny tasky z fronty.
     */
    public void removeAllTasks();

    /**
     * Vraci true, pokud neni zadny task ve fronte a zadne vlakno nepracuje.
     */
    boolean isAllWorkDone();

    /**
     * Prerusi vsechna vlakna.
     */
    void interruptAllThreads();

    /**
     * Zapne detailni logovani.
     * @param detailniLogovani
     */
    public void setDetailniLogovani(boolean detailniLogovani);
}
