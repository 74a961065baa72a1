/*
 * Permission-failure variant of QueryExecutionException; each constructor only forwards message
 * and cause to the parent.
 */
package cz.zcu.genericdao.logic.managers;

public class QueryPermissionException extends QueryExecutionException {

	private static final long serialVersionUID = -6052220371047259724L;

	public QueryPermissionException() {
		super();
	}

	public QueryPermissionException(String message) {
		super(message);
	}

	public QueryPermissionException(String message, Throwable cause) {
		super(message, cause);
	}

	public QueryPermissionException(Throwable cause) {
		super(cause);
	}
	
}
