package cz.zcu.util.common;

/**
 * Marker interface for silent exception (the one not required to be logged)
 */
public interface SilentException {
}
