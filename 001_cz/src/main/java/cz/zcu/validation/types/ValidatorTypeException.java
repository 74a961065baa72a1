package cz.zcu.validation.types;

/**
 * Hodnotu nelze prevest na pozadovany typ pole.
 */
public class ValidatorTypeException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidatorTypeException(String message) {
		super(message);
	}

	public ValidatorTypeException(String message, Throwable cause) {
		super(message, cause);
	}
}
