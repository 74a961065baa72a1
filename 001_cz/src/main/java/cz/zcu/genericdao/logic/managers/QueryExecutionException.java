package cz.zcu.genericdao.logic.managers;

/**
 * Zobecnena vyjimka behem spousteni dotazu (query). Nese duvod selhani, napr. zruseni uzivatelem,
 * chybu pri vyhodnoceni parametru nebo chybu v odkazovanem dotazu.
 * 
 */
public class QueryExecutionException extends RuntimeException {

	private static final long serialVersionUID = -2760357935126045387L;

	/**
	 * Unchecked: parameter checks throw it without declaring it, while executeQuery and
	 * checkCanceled declare it so callers see it in the signature.
	 */
	public QueryExecutionException() {
		super();
	}

	public QueryExecutionException(String message) {
		super(message);
	}

	public QueryExecutionException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueryExecutionException(Throwable cause) {
		super(cause);
	}

}
