/*
 * Checked IOException subtype for failures to open, fill or commit a Lucene index.
 */
package cz.zcu.stag.search;

import java.io.IOException;

public class PortalIndexException extends IOException {
    public PortalIndexException() {
    }

    public PortalIndexException(String message) {
        super(message);
    }

    public PortalIndexException(String message, Throwable cause) {
        super(message, cause);
    }

    public PortalIndexException(Throwable cause) {
        super(cause);
    }
}
