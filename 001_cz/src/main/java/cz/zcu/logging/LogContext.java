/*
 * Interface for a logging context that supplies attributes and runs a Runnable at a context level.
 */
package cz.zcu.logging;

public interface LogContext {
    public LogItemAttributes getContextAttributes();

    public void enterContextLevel(Runnable runnable);
}
