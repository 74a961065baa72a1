/*
 * Checked exception with the four standard constructors; CleanUrlServlet wraps any failure of a
 * clean URL request in it for logging.
 */
package cz.zcu.servlets;

public class CleanUrlRestoreException extends Exception {
	public CleanUrlRestoreException() {
	}
	
	public CleanUrlRestoreException(String message) {
		super(message);
	}
	
	public CleanUrlRestoreException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public CleanUrlRestoreException(Throwable cause) {
		super(cause);
	}
	
	
}
