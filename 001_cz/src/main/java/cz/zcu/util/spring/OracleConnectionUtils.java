package cz.zcu.util.spring;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.PooledConnection;

import oracle.jdbc.OracleConnection;

public abstract class OracleConnectionUtils {

    /**
     * Zkusi najit a vratit {@link OracleConnection} z zadaneho Connection - hleda podle unwrappingu (pro Wrapper)
     * a jinak postupne : {@link ProxyOracleConnection} -&gt;
     * {@link OracleConnection} / {@link PooledConnection} -&gt; {@link OracleConnection}.
     * 
     * @param connection
     * @return null - pokud {@link OracleConnection} nebylo nalezeno.
     * @throws SQLException
     */
    public static OracleConnection findOracleConnection(Connection connection) throws SQLException {
        Object o = connection;

        // unwrap is found and called by reflection. Any exception, including a failed cast, falls
        // through to the manual walk below, and so does a null result.
        try {
            Method unwrapMethod = o.getClass().getMethod("unwrap", Class.class);
            if (unwrapMethod != null) {
                OracleConnection result = (OracleConnection) unwrapMethod.invoke(o, OracleConnection.class);
                if (result != null) {
                    return result;
                }
            }
        } catch (Exception e) {
            // zkusime to bez metody unwrap s odstranenim Wrappingu
        }

        // Makes at most 10 passes through pool and proxy wrappers. If no OracleConnection is found
        // within them, null is returned.
        int i = 0;
        while (i < 10) {// pojistka proti nekonecnemu cyklu
            i++;

            if (o instanceof OracleConnection) {
                return (OracleConnection) o;
            }

            if (o instanceof PooledConnection) {
                o = ((PooledConnection) o).getConnection();
                continue;
            }

            if (o instanceof ProxyOracleConnection) {
                o = ((ProxyOracleConnection) o).getTargetOracleConnection();
            }

        }
        return null;
    }

}
