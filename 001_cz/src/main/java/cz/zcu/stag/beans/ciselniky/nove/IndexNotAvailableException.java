/*
 * Unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException, so callers need not declare or catch it.
 */
package cz.zcu.stag.beans.ciselniky.nove;

public class IndexNotAvailableException extends RuntimeException {
    private static final long serialVersionUID = -5404515149582945199L;

    public IndexNotAvailableException() {
	super();
    }

    public IndexNotAvailableException(String msg) {
	super(msg);
    }

    public IndexNotAvailableException(String msg, Throwable e) {
	super(msg, e);
    }

    public IndexNotAvailableException(Throwable e) {
	super(e);
    }
}
