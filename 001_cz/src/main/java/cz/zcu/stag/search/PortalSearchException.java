/*
 * Checked IOException subtype for search failures, and its message carries a fixed Czech prefix.
 */
package cz.zcu.stag.search;

import java.io.IOException;

public class PortalSearchException extends IOException {
    public PortalSearchException() {
    }

    public PortalSearchException(String message) {
        super(message);
    }

    public PortalSearchException(String message, Throwable cause) {
        super(message, cause);
    }

    public PortalSearchException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        // If no message was given, the prefix is followed by "null"; if only a cause was given, it
        // is followed by the cause's toString.
        return "Nastala chyba při vyhledávání: " + super.getMessage();
    }
}
