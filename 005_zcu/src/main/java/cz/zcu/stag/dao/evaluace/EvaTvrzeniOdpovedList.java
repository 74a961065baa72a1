/*
 * Collects EvaTvrzeniOdpoved objects in a raw ArrayList and turns them into an Oracle collection
 * of type INSTALL2.EVA_TVRZODP_TAB, the form in which EvaluaceDAO.updateTvrzeniOdpovedi receives
 * its answers.
 */
package cz.zcu.stag.dao.evaluace;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class EvaTvrzeniOdpovedList extends ArrayList implements Serializable {

    public static final String SQL_TYPE_NAME = "INSTALL2.EVA_TVRZODP_TAB";

    public void addTvrzeni(EvaTvrzeniOdpoved evaTvrzeniOdpoved) {
        this.add(evaTvrzeniOdpoved);
    }

    /**
     * The connection must itself be an OracleConnection or the cast throws ClassCastException. The
     * array is built from toArray, a copy of the current elements, so later adds are not included.
     */
    public Array toSqlArray(Connection conn) throws SQLException {
        OracleConnection oconn = ((OracleConnection) conn);
        ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME, oconn);
        ARRAY sqlArray = new ARRAY(arrayDescriptor, oconn, this.toArray());
        return sqlArray;
    }
}
