package cz.zcu.stag.search;

/**
 * Checked; thrown by a {@link cz.zcu.stag.search.convertors.Convertor} when a value cannot be
 * converted.
 */
public class ConversionException extends Exception {
	public ConversionException() {
	}

	public ConversionException(String message) {
		super(message);
	}

	public ConversionException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConversionException(Throwable cause) {
		super(cause);
	}
}
