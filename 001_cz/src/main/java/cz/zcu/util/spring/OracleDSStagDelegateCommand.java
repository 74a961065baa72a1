/*
 * One SQL statement that the delegate datasource runs on each new connection.
 */
package cz.zcu.util.spring;

public interface OracleDSStagDelegateCommand {
    public String getStatement();
}
