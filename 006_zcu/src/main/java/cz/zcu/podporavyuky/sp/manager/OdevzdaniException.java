package cz.zcu.podporavyuky.sp.manager;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/** Vyjimka pri odevzdani.
 *  Vyjimka obsahuje volitelnou zapouzdrenou vyjimku (cause), jejiz informace
 *  se pripojuji ke zprave, textu a vypisu zasobniku.
 */
public class OdevzdaniException extends Exception {
    private static final Logger logger = Logger.getLogger(OdevzdaniException.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * The cause is kept in this field, not passed to super, so only the overrides below show it;
     * the standard getCause() does not return it.
     */
    private Throwable cause;

    /**
     * Constructs an <code>OdevzdaniException</code> with no specified detail message.
     */
    public OdevzdaniException() {
        super();
    }

    /**
      * Constructs an <code>OdevzdaniException</code> with the specified detail message.
      * @param s the detail message.
      */
    public OdevzdaniException(String s) {
        super(s);
    }

    /**
      * Constructs an <code>OdevzdaniException</code> with the specified cause.
      * @param cause   Nested exception.  null is allowed.
      */
    public OdevzdaniException(Throwable cause) {
        super();
        this.cause = cause;
    }

    /**
     * Constructs an <code>OdevzdaniException</code> with the specified detail message and cause.
     * @param s       the detail message.
     * @param cause   Nested exception.  null is allowed.
     */
    public OdevzdaniException(String s, Throwable cause) {
        super(s);
        this.cause = cause;
    }

    /**
      Documented in {@link java.lang.Object#toString}.
    */
    public String toString() {
        if (cause != null) {
            return super.toString() + "\nCause: " + cause.toString();
        } else {
            return super.toString();
        }
    }

    /**
      Documented in {@link java.lang.Throwable#getMessage}.
    */
    public String getMessage() {
        if (cause != null) {
            // With a cause but no message of its own, the text starts with "null", e.g. "null,
            // Cause: x".
            return super.getMessage() + ", Cause: " + cause.getMessage();
        } else {
            return super.getMessage();
        }
    }

    /**
      Documented in {@link java.lang.Throwable#printStackTrace()}.
    */
    public void printStackTrace() {
        if (cause != null) {
            // The cause trace always goes to System.err, as does the exception's own trace.
            super.printStackTrace();
            System.err.println("Cause:");
            cause.printStackTrace();
        } else {
            super.printStackTrace();
        }
    }

    /**
      Documented in {@link java.lang.Throwable#printStackTrace(PrintStream)}.
    */
    public void printStackTrace(PrintStream s) {
        if (cause != null) {
            super.printStackTrace(s);
            s.println("Cause:");
            cause.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }

    /**
      Documented in {@link java.lang.Throwable#printStackTrace(PrintWriter)}.
    */
    public void printStackTrace(PrintWriter s) {
        if (cause != null) {
            super.printStackTrace(s);
            s.println("Cause:");
            cause.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }
}
