package cz.zcu.util.common;

/**
 * Vyjimka, ktera se neprezentuje uzivateli jako chyba.
 */
@SuppressWarnings("serial")
public class SilentExceptionImpl extends RuntimeException  implements SilentException {

	/**
	 * logException treats SilentException as expected, so it is logged only at debug level and
	 * shown without the exception.
	 */
	public SilentExceptionImpl(String s) {
		super(s);
	}
	
}
