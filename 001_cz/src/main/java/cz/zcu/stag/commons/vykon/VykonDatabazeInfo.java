/*
 * Holds the progress and results of one database measurement run: volatile running and finished
 * flags, a failure slot, and a list of single measurements. Setters are package-private, so only
 * this package changes the state while other code reads it.
 */
package cz.zcu.stag.commons.vykon;

import java.util.ArrayList;
import java.util.List;

public class VykonDatabazeInfo {

    private volatile boolean mereniBezi = false;
    private volatile boolean mereniHotovo = false;

    private Exception operationException;

    private List<VykonSingleMereni> mereniList = new ArrayList<VykonSingleMereni>(64);

    public boolean isMereniBezi() {
        return mereniBezi;
    }

    void setMereniBezi(boolean mereniBezi) {
        this.mereniBezi = mereniBezi;
    }

    public Exception getOperationException() {
        return operationException;
    }

    void setOperationException(Exception operationException) {
        this.operationException = operationException;
    }

    public boolean isMereniHotovo() {
        return mereniHotovo;
    }

    void setMereniHotovo(boolean mereniHotovo) {
        this.mereniHotovo = mereniHotovo;
    }

    /**
     * Returns the field itself, not a copy, so callers see later additions.
     */
    public List<VykonSingleMereni> getMereniList() {
        return mereniList;
    }
}
