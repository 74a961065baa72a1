package cz.zcu.stag.rozvrheditor.logic.tasks;

/**
 * Reprezentuje vysledek casti tasku. Pokud cast tasku vrati null, pokracuje se dalsi casti;
 * nenullovy vysledek task ukonci.
 */
public class RETaskPartResult<ReturnType> {

    /**
     * RESULT_NULL is itself non-null, so returning it ends the task with a null result. Returning
     * plain null moves on to the next part.
     */
    public final static RETaskPartResult RESULT_NULL = new RETaskPartResult(null);

    private ReturnType result;

    public RETaskPartResult(ReturnType result) {
        this.result = result;
    }

    public ReturnType getResult() {
        return result;
    }
}
