package joptsimple.util;

/**
 * Indicates a problem occurred during reflective operation.
 * 
 */
public class ReflectionException extends RuntimeException {
	private static final long serialVersionUID = -2L;

	ReflectionException(Throwable cause) {
		// Only the cause's toString text becomes the message; the cause is not chained, so its
		// stack trace is lost.
		super(cause.toString());
	}
}
