/*
 * Marker subtype of Bean; it declares no members of its own.
 */
package cz.zcu.mvc.spi;

import cz.zcu.mvc.Bean;

public interface SessionBean extends Bean {
}
