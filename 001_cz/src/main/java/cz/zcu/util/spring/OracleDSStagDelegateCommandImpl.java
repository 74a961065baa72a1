/*
 * Mutable holder of one statement, set by constructor or setter; the delegate datasource skips it
 * when the statement is null or empty.
 */
package cz.zcu.util.spring;

public class OracleDSStagDelegateCommandImpl implements OracleDSStagDelegateCommand {
    
    private String statement;
    
    
    public OracleDSStagDelegateCommandImpl() {
    }

    public OracleDSStagDelegateCommandImpl(String statement) {
        this.statement = statement;
    }

    @Override
    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

}
