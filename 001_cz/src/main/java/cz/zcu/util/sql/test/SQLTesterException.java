/*
 * Unchecked exception whose four constructors pass any message and cause straight to
 * RuntimeException, so throwing methods need not declare it.
 */
package cz.zcu.util.sql.test;

@SuppressWarnings("serial")
public class SQLTesterException extends RuntimeException {
	
	public SQLTesterException() {
		super();
	}

	public SQLTesterException(String message) {		
		super(message);	
	}
	
	public SQLTesterException(String message, Throwable e) {
		super(message, e);
	}
	
	public SQLTesterException(Throwable e) {
		super(e);
	}
	
}
