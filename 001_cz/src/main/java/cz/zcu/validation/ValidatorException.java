package cz.zcu.validation;

/**
 * Chyba v definici webovych formularu (neplatna definice formulare, pole nebo hodnoty).
 */
public class ValidatorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidatorException(String message) {
		super(message);
	}

	public ValidatorException(String message, Throwable cause) {
		super(message, cause);
	}
}
