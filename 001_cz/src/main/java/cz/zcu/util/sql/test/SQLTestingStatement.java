package cz.zcu.util.sql.test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

/**
 * 
 * @TODO chybi doctype
 * @TODO implement Callable statement
 */

public class SQLTestingStatement implements Statement {
	/**
	 * Translator pro prevod SQLErroru na DataAccessException
	 */
	public static final SQLErrorCodeSQLExceptionTranslator SQL_ERROR_CODE_SQL_EXCEPTION_TRANSLATOR 
		= new SQLErrorCodeSQLExceptionTranslator();
	/** Logger pro ladeni */
    private static final Logger logger = Logger.getLogger(SQLTestingStatement.class);
    /**
     * Read once when the class loads, so a logging level changed later has no effect on this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

	
    /** Statement provadejici cinnost k testovanemu statementu */
    private Statement targetStatement;
    
    /** Prizname, jestli se maji ignorovat v dotaze parametry.
     *  Volalo to muze chtit uzivat PreparedStatement, ale jelikoz zajimame se o testovani je mozne parametry ignorovat.
     *  Tim se vylucuje chyba typu ze spatne prirazeni sloupce k hodnote. */
    protected boolean ignoreParameters = false;
    
	// ---------------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------------
	/**
	 * Vytvori novy SQLTestingStatement nad danem statementem 
	 * @param targetStatement - Statement pro provedeni testovaci cinnosti
	 * 
	 */
	public SQLTestingStatement(Statement targetStatement) {
		// Both constructors keep the given statement and do not check it for null; a null target
		// only fails when a delegated method is called.
		super();
		this.targetStatement = targetStatement;
	}

    /**
     * Vytvori novy SQLTestingStatement nad danem statementem. Chci i nastavit prizname, jestli ignorovat parametry pro dotaz 
     * @param targetStatement - Statement pro provedeni testovaci cinnosti
	 * @param ignoreParameters - prizname, jestli ignorovat parametry pro testovani (v prip. PreparedStatement)
     * 
     */
    public SQLTestingStatement(Statement targetStatement, boolean ignoreParameters) {
        super();
        this.targetStatement = targetStatement;
        // Only the second constructor can turn parameter ignoring on; the default stays false.
        this.ignoreParameters = ignoreParameters;
    }

    	
	// ---------------------------------------------------------------------
	// ONLY MOCKED OPERATION
	// ---------------------------------------------------------------------
    
	/** 
	 * Provedu SQL dotaz uveden ve stringu (vlastni testovaci cinnost)
	 * 
	 * @param  sql SQL dotaz ke spusteni
	 * @return Prazdny resultSet
	 * @throws SQLException pokud dojde k chybe
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		
    	// The SQL is rewritten by upravSQL with false and run with execute() instead of
    	// executeQuery(), so statements that return no rows do not throw here either; rows that
    	// are produced are dropped and an empty result set is returned.
    	try {
    		// Vyvolam provedeni dotazu.
    		// Cinnost ktera nastava pri jdbcTemplate.query, jdbcTemplate.update nebo jdbcTemplate.call
    		//   a muze vratit ukladany data, ale to my nechceme nejak obelstit, tak kaslu.
        	targetStatement.execute(SQLTestingConnection.upravSQL(sql, false));
    	} catch (SQLException e) {
    		// The translated DataAccessException is wrapped in SQLTesterException; "?" is passed
    		// as the SQL text, so the original statement does not show up in the translated
    		// message.
    		throw new SQLTesterException (SQL_ERROR_CODE_SQL_EXCEPTION_TRANSLATOR.
    				translate("executeQuery", "?" , e));
    	}
    	
    	return new SQLTestingEmptyResultSet();	
	}

    
	/** 
	 * Provedu SQL dotaz uveden ve stringu (vlastni testovaci cinnost)
     * SQL upravim pres SQLTestingConnection.upravSQL()
	 * @param sql SQL dotaz ke spusteni
	 * @return pocet aktualizovanych radek
	 * @throws SQLException s chybovou hlaskou 
	 */
	public int executeUpdate(String sql) throws SQLException {
		// The executeUpdate overloads rewrite the SQL with the flag false, the execute overloads
		// with true; keep that pairing when adding overloads, because the flag is the only
		// difference upravSQL sees.
		return targetStatement.executeUpdate(SQLTestingConnection.upravSQL(sql, false));
	}
    	
	/**
	 * Zavre (v daletem testovenam statementu) - delegace na targetStatement
	 * @throws SQLException 
	 */
	public void close() throws SQLException {
		this.targetStatement.close();		
	}

	public int getMaxFieldSize() throws SQLException {
		return this.targetStatement.getMaxFieldSize();
	}

	public void setMaxFieldSize(int max) throws SQLException {
		this.targetStatement.setMaxFieldSize(max);		
	}

	public int getMaxRows() throws SQLException {
		return this.targetStatement.getMaxRows();
	}

	public void setMaxRows(int max) throws SQLException {
		this.targetStatement.setMaxRows(max);
	}

	public void setEscapeProcessing(boolean enable) throws SQLException {
		this.targetStatement.setEscapeProcessing(enable);		
	}

	public int getQueryTimeout() throws SQLException {
		return this.targetStatement.getQueryTimeout();
	}

	public void setQueryTimeout(int seconds) throws SQLException {
		this.targetStatement.setQueryTimeout(seconds);
	}

	public void cancel() throws SQLException {
		this.targetStatement.cancel();
	}

	public SQLWarning getWarnings() throws SQLException {
		return this.targetStatement.getWarnings();
	}

	public void clearWarnings() throws SQLException {
		this.targetStatement.clearWarnings();
	}

	public void setCursorName(String name) throws SQLException {
		this.targetStatement.setCursorName(name);
	}

	public boolean execute(String sql) throws SQLException {
		return this.targetStatement.execute(SQLTestingConnection.upravSQL(sql, true));
	}

	public ResultSet getResultSet() throws SQLException {
		return this.targetStatement.getResultSet();
	}

	public int getUpdateCount() throws SQLException {
		return this.targetStatement.getUpdateCount();
	}

	public boolean getMoreResults() throws SQLException {
		return this.targetStatement.getMoreResults();
	}

	public void setFetchDirection(int direction) throws SQLException {
		this.targetStatement.setFetchDirection(direction);		
	}

	public int getFetchDirection() throws SQLException {
		return this.targetStatement.getFetchDirection();
	}

	public void setFetchSize(int rows) throws SQLException {
		this.targetStatement.setFetchSize(rows);
	}

	public int getFetchSize() throws SQLException {
		return this.targetStatement.getFetchSize();
	}

	public int getResultSetConcurrency() throws SQLException {
		return this.targetStatement.getResultSetConcurrency();
	}

	public int getResultSetType() throws SQLException {
		return this.targetStatement.getResultSetType();		
	}

	/**
	 * Batched SQL is not passed through upravSQL, so executeBatch runs the statements exactly as
	 * they were given.
	 */
	public void addBatch(String sql) throws SQLException {
		this.targetStatement.addBatch(sql);
	}

	public void clearBatch() throws SQLException {
		this.targetStatement.clearBatch();
	}

	public int[] executeBatch() throws SQLException {
		return this.targetStatement.executeBatch();
	}

	public Connection getConnection() throws SQLException {
		return this.targetStatement.getConnection();
	}

	public boolean getMoreResults(int current) throws SQLException {
		return this.targetStatement.getMoreResults(current);
	}

	public ResultSet getGeneratedKeys() throws SQLException {
		return this.targetStatement.getGeneratedKeys();
	}

	public int executeUpdate(String sql, int autoGeneratedKeys)
			throws SQLException {
		return this.targetStatement.executeUpdate(SQLTestingConnection.upravSQL(sql, false), autoGeneratedKeys);
	}

	public int executeUpdate(String sql, int[] columnIndexes)
			throws SQLException {
		return this.targetStatement.executeUpdate(SQLTestingConnection.upravSQL(sql, false), columnIndexes);
	}

	public int executeUpdate(String sql, String[] columnNames)
			throws SQLException {
		return this.targetStatement.executeUpdate(SQLTestingConnection.upravSQL(sql, false), columnNames);
	}

	public boolean execute(String sql, int autoGeneratedKeys)
			throws SQLException {
		return this.targetStatement.execute(SQLTestingConnection.upravSQL(sql, true),  autoGeneratedKeys);
	}

	public boolean execute(String sql, int[] columnIndexes)
			throws SQLException {
		return this.targetStatement.execute(SQLTestingConnection.upravSQL(sql, true), columnIndexes);
	}

	public boolean execute(String sql, String[] columnNames)
			throws SQLException {
		return this.targetStatement.execute(SQLTestingConnection.upravSQL(sql, true), columnNames);
	}

	public int getResultSetHoldability() throws SQLException {
		return this.targetStatement.getResultSetHoldability();
	}

	public boolean isClosed() throws SQLException {
		return this.targetStatement.isClosed();
	}

	public void setPoolable(boolean poolable) throws SQLException {
		this.targetStatement.setPoolable(poolable);
	}

	public boolean isPoolable() throws SQLException {
		return this.targetStatement.isPoolable();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return this.targetStatement.unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return this.targetStatement.isWrapperFor(iface);
	}
    
	/**
	 * Does nothing and is not forwarded, so the target statement is never asked to close on
	 * completion; this fits isCloseOnCompletion() always reporting false.
	 */
	@Override
	public void closeOnCompletion() throws SQLException {
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return false;
	}

}
