/*
 * toSqlArray unwraps the given connection to the Oracle driver's connection, looks up the database
 * collection type named by SQL_TYPE_NAME, and builds an ARRAY from the current elements. The add
 * override and the count getter only delegate to ArrayList.
 */
package cz.zcu.stag.dao.zkousky;

import cz.zcu.util.spring.OracleConnectionUtils;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Trida zastavujici pole OmezeniZapisuNaTermin (OZNT) objektu a umoznujici konverzi na ARRAY,  ktere se da pouzit jako parametr PL/SQL procedury.
 */
public class OmezeniZapisuNaTerminList<E> extends ArrayList<E> implements Serializable {


    public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_OMEZ_ZAPISU_NA_TER_TAB3";

    public OmezeniZapisuNaTerminList() {}

    public OmezeniZapisuNaTerminList(Collection collection) {
        super(collection);
    }

    @Override
    public boolean add(E ozntBean) {
        return super.add(ozntBean);
    }

    /**
     * Each element must be something the driver can convert to the element type of SQL_TYPE_NAME.
     * If the database does not know that type name, createDescriptor throws SQLException.
     */
    public Array toSqlArray(Connection conn) throws SQLException {
        OracleConnection oracleConn = OracleConnectionUtils.findOracleConnection(conn);
        ArrayDescriptor d = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME, oracleConn);
        return new ARRAY(d, oracleConn, toArray());
    }

    public int getPocetOmezeni() {
        return size();
    }

}
