/*
 * Stand-in for the Oracle OCI driver's connection type: a connection of
 * oracle.jdbc.pool.OracleOCIConnectionPool (H2 underneath, see oracle.jdbc.OracleConnection).
 */
package oracle.jdbc.oci;

public interface OracleOCIConnection extends oracle.jdbc.OracleConnection {
}
