/*
 * Unchecked exception for repository processing errors, so it needs no throws clause; constructors
 * forward message and cause to RuntimeException.
 */
package cz.zcu.genericdao.logic.managers;

/**
 * Zobecnena vyjimka behem zpracovani repozitare
 * 
 */
public class QueryRepositoryException extends RuntimeException {

	private static final long serialVersionUID = 1260414773520571987L;

	public QueryRepositoryException() {
		super();
	}

	public QueryRepositoryException(String message) {
		super(message);
	}

	public QueryRepositoryException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueryRepositoryException(Throwable cause) {
		super(cause);
	}

}
