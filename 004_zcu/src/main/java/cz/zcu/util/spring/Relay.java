/*
 * Holds a connection together with a modification date, both publicly mutable.
 */
package cz.zcu.util.spring;

import java.sql.Connection;
import java.util.Date;

public class Relay {
    public Connection connection;
    public Date modifyDate;

    public Relay() {
        super();
    }
}
