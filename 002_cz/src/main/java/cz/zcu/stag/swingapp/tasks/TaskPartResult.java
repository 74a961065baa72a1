package cz.zcu.stag.swingapp.tasks;

/**
 * Navratova trida tasku, pokud je v Tasku definovana (vraci nejakou specifickou hodnotu). Jinak se vrati {@link #RESULT_NULL}, coz je result s hodnotou null.
 *
 * @param <ReturnType> Typ navratove hodnoty tasku.
 */
public class TaskPartResult<ReturnType> {
    /**
     * This is a shared typed-less instance meaning "finished without a value". Returning it
     * instead of null stops further parts.
     */
    public static final TaskPartResult RESULT_NULL = new TaskPartResult<>(null);

    private ReturnType result;
    
    public TaskPartResult(ReturnType result) {
        this.result = result;
    }

    public ReturnType getResult() {
        return result;
    }
}
