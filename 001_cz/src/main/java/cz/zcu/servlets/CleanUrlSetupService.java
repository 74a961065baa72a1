/*
 * Supplies the clean-URL servlet path and reports whether that path can be read yet.
 */
package cz.zcu.servlets;

public interface CleanUrlSetupService {

	public abstract String getCleanUrl();

	public abstract boolean isReady();

}
