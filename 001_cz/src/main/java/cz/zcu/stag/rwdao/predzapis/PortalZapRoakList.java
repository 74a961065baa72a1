/*
 * Collects course-action rows so that drops come before enrolments, then turns the list into an
 * Oracle collection of type X_SQL_TYPE_NAME for a database call. Rows enter through the map-list
 * constructor or add(E), and both put drops at the front. toSqlArray passes the elements on in
 * that order.
 */
package cz.zcu.stag.rwdao.predzapis;

import cz.zcu.util.spring.OracleConnectionUtils;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Třída slouží k reprezentaci seznamu záznamů roaků, na které chce student zapsat/odhlásit v rámci předzápisu
 */
public class PortalZapRoakList extends ArrayList<PortalZapRoak> implements Serializable {

    public static final String X_SQL_TYPE_NAME = "INSTALL2.PORTAL_ZAP_ROAK_TAB";


    public PortalZapRoakList() {
        super();
    }

    /**
     * Each map must hold a non-null "operace", or equals throws NullPointerException. Drops are
     * inserted at index 0, so they end up in reverse input order: the input Z1, O2, Z3, O4 gives
     * O4, O2, Z1, Z3.
     */
    public PortalZapRoakList(List<Map> l) {
        super();

        Map hm = null;
        Iterator i = l.iterator();

        while (i.hasNext()) {
            hm = (Map) i.next();

            if (hm.get("operace").equals(PortalZapRoak.OP_ODHLASIT)) {
                this.add(0, new PortalZapRoak(hm));
            } else {
                this.add(new PortalZapRoak(hm));
            }
        }
    }


    // Odhlášení se řadí na začátek seznamu
    public boolean add(PortalZapRoak e) {
        // operace must be set before the row is added, or this throws NullPointerException.
        // add(int, E) is not overridden and inserts wherever it is asked.
        if (e.getOperace().equals(PortalZapRoak.OP_ODHLASIT)) {
            super.add(0, e);
            return true;
        }
        return super.add(e);
    }

    /**
     * Gets the underlying OracleConnection from conn, describes the collection type by its name,
     * and wraps the current elements in list order, so drops precede enrolments in the array.
     */
    public Array toSqlArray(Connection conn) throws SQLException {
        OracleConnection oracleConn = OracleConnectionUtils.findOracleConnection(conn);

        ArrayDescriptor d = ArrayDescriptor.createDescriptor(X_SQL_TYPE_NAME, oracleConn);
        return new ARRAY(d, oracleConn, this.toArray());
    }


    /**
     * Builds a human-readable dump: first the row count, then one dashed block per row in list
     * order. An empty list yields only the count line.
     */
    public String toString() {
        String result = null;
        PortalZapRoak pom = null;

        result = "Pocet polozek: " + this.size() + "\n\n";
        for (int i = 0; i < this.size(); i++) {
            pom = this.get(i);

            result = result +
                    "------------------------------------------\n" +
                    "Operace: " + pom.getOperace() + "\n" +
                    "Typakce: " + pom.getTypakce() + "\n" +
                    "Roakidno: " + pom.getRoakidno() + "\n" +
                    "Grupidno: " + pom.getGrupidno() + "\n" +
                    "Semestr: " + pom.getSemestr() + "\n" +
                    "MaNadrazenou: " + pom.getMaNadrazenou() + "\n" +
                    "------------------------------------------\n";
        }

        return result;
    }

}
