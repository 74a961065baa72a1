/*
 * Stand-in for the Oracle JDBC driver's internal connection interface (see oracle.jdbc.OracleConnection).
 */
package oracle.jdbc.internal;

public interface OracleConnection extends oracle.jdbc.OracleConnection {
}
