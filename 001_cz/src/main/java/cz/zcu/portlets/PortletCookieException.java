package cz.zcu.portlets;

/**
 * Chyba pri praci s cookies portletoveho requestu (napr. kontejner cookies neposkytuje).
 */
public class PortletCookieException extends Exception {

	private static final long serialVersionUID = 1L;

	public PortletCookieException(String message) {
		super(message);
	}

	public PortletCookieException(String message, Throwable cause) {
		super(message, cause);
	}
}
