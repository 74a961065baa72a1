/*
 * Error subclass that can hold the text of an SQL query and shows it in its string form.
 */
package cz.zcu.util.sql;

@SuppressWarnings("serial")
public class SQLQueryError extends Error {

	private String SQLQuery; 
	
	public SQLQueryError() {
		super();
	}

	public SQLQueryError(String message) {		
		super(message);	
	}
	
	public SQLQueryError(String message, String sqlQuery) {		
		super(message);	
		this.SQLQuery = sqlQuery;
	}
	
	@Override
	public String toString() {		
		// The query suffix appears only when the message-and-query constructor received a non-null
		// query.
		return super.toString() + (SQLQuery != null ? ", Affected SQL Query: " + SQLQuery : "");
	}   
	
}
