/*
 * Checked exception for TeX printing failures that carries a flag, applicationException, read
 * through isApplicationException. Constructors that take the flag store the given value.
 * Constructors without it leave the flag at its initial true.
 */
package cz.zcu.stag.commons.reports.tex;

public class TexPrintException extends Exception {

    /**
     * Starts as true, so the four constructors without a flag argument keep it true. Only the four
     * constructors that take the flag can set it to false.
     */
    private boolean applicationException = true;

    public TexPrintException(boolean applicationException) {
        super();
        this.applicationException = applicationException;
    }

    public TexPrintException(String message, boolean applicationException) {
        super(message);
        this.applicationException = applicationException;
    }

    public TexPrintException(String message, Throwable cause, boolean applicationException) {
        super(message, cause);
        this.applicationException = applicationException;
    }

    public TexPrintException(Throwable cause, boolean applicationException) {
        super(cause);
        this.applicationException = applicationException;
    }

    public TexPrintException() {
        super();
    }

    public TexPrintException(String message) {
        super(message);
    }

    public TexPrintException(String message, Throwable cause) {
        super(message, cause);
    }

    public TexPrintException(Throwable cause) {
        super(cause);
    }

    /**
     * Pokud je <true>, chyba tisku bude vypsana pres metodu
     * {@link PagesUtils#generateApplicationErrorForException(GenericRequest, GenericResponse, Exception)},
     * jinak pres {@link PagesUtils#generateUserError(GenericRequest, GenericResponse, String)}.
     * Defaultni hodnota <true>.
     */
    public boolean isApplicationException() {
        return applicationException;
    }

}
