/*
 * Unchecked exception storing the count passed to its constructor.
 */
package cz.zcu.stag.rozvrheditor.exceptions;

public class TooManyDBItemsException extends RuntimeException {
    private int pocet;

    public TooManyDBItemsException(int pocet) {
        this.pocet = pocet;
    }
}
