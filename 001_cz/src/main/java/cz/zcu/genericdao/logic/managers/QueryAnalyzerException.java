/*
 * Checked exception for failures during query analysis; each of the four constructors only
 * forwards message and cause to Exception.
 */
package cz.zcu.genericdao.logic.managers;

/**
 * Balikova vyjimka analyzatoru
 * 
 */
public class QueryAnalyzerException extends Exception {

	private static final long serialVersionUID = 8088648591160611413L;

	public QueryAnalyzerException() {
		super();
	}

	public QueryAnalyzerException(String message) {
		super(message);
	}

	public QueryAnalyzerException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueryAnalyzerException(Throwable cause) {
		super(cause);
	}

}
