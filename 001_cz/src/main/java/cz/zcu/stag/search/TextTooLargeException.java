/*
 * Unchecked exception that the search throws, with the text as its message, when the input text is
 * longer than the allowed maximum.
 */
package cz.zcu.stag.search;

public class TextTooLargeException extends RuntimeException {
	public TextTooLargeException() {
	}

	public TextTooLargeException(String message) {
		super(message);
	}

	public TextTooLargeException(String message, Throwable cause) {
		super(message, cause);
	}

	public TextTooLargeException(Throwable cause) {
		super(cause);
	}
}
