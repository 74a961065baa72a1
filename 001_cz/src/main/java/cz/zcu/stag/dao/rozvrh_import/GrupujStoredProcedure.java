/*
 * Calls one of two Oracle package procedures, chosen once in the constructor, and passes it a
 * single array of object records built from schedule actions. execute hands Spring a parameter
 * mapper, so the array is built only once a connection exists; the Oracle ARRAY and its descriptor
 * both need an OracleConnection. The array descriptor is created on the first call and kept in a
 * field for every later call on the same instance. Each action becomes one record holding its id,
 * its two nesting flags and its kapacita as plan.
 */
package cz.zcu.stag.dao.rozvrh_import;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.springframework.jdbc.core.ParameterMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class GrupujStoredProcedure extends StoredProcedure {

    private static final String PROC_NAME_GRUPUJ = "PG_PORTAL_ROZVRHAR.grupuj_akce";

    private static final String PROC_NAME_ODGRUPUJ = "PG_PORTAL_ROZVRHAR.odgrupuj_akce";

    private static final String AKCE_PARAM = "p_akce";

    private ArrayDescriptor arrayDesc = null;

    private static final String TYPE_NAME = "INSTALL2.PORTAL_ROAK_GRUPY_TAB";

    public GrupujStoredProcedure(DataSource dataSource, boolean grupuje) {
        // true selects the grouping procedure, false the ungrouping one.
        super(dataSource, grupuje ? PROC_NAME_GRUPUJ : PROC_NAME_ODGRUPUJ);
        // Parameters must be declared before compile(); once it is compiled, Spring rejects
        // further declarations.
        declareParameter(new SqlParameter(AKCE_PARAM, Types.ARRAY));
        compile();
    }

    public Map execute(List<RozvrhAkceT> rozvrhoveAkce) {
        // Only the input array is declared, so the returned map carries no declared output values.
        return execute(new MyParameterMapper(rozvrhoveAkce));
    }

    private class MyParameterMapper implements ParameterMapper {
        private final List<RozvrhAkceT> rozvrhoveAkce;

        private MyParameterMapper(List<RozvrhAkceT> rozvrhoveAkce) {
            this.rozvrhoveAkce = rozvrhoveAkce;
        }

        @Override
        public Map createMap(Connection connection) throws SQLException {
            Map inputs = new HashMap();

            OracleConnection oracleConnection = connection.unwrap(OracleConnection.class);

            // Created on the first call and reused by every later one.
            if (arrayDesc == null) {
                arrayDesc = ArrayDescriptor.createDescriptor(TYPE_NAME, oracleConnection);
            }
            // Builds one record per action, in list order; an empty list yields a zero-length
            // array.
            RoakGrupyRecClass[] elements = new RoakGrupyRecClass[rozvrhoveAkce.size()];
            int i = 0;
            for (RozvrhAkceT akce : rozvrhoveAkce) {
                elements[i] = new RoakGrupyRecClass(akce);
                i++;
            }
            Map<String, Class<?>> typeMap = oracleConnection.getTypeMap();
            // Registers the record class under the Oracle record type name so the driver can map
            // that type to this class.
            typeMap.put(RoakGrupyRecClass.TYPE_NAME, RoakGrupyRecClass.class);

            ARRAY array = new ARRAY(arrayDesc, oracleConnection, elements);

            inputs.put(AKCE_PARAM, array);

            return inputs;
        }

    }

    private class RoakGrupyRecClass implements SQLData, Serializable {

        private Long roakIdno;

        private String je_nadrazena;

        private String ma_nadrazenou;

        private Integer plan;

        public static final String TYPE_NAME = "INSTALL2.PORTAL_ROAK_GRUPY_REC";

        /**
         * plan is taken from the action's kapacita. A null flag stays null and is written as SQL
         * NULL.
         */
        public RoakGrupyRecClass(RozvrhAkceT akce) {
            this.roakIdno = akce.getRoakIdno();
            this.je_nadrazena = akce.getJeNadrazena() == null ? null : String.valueOf(akce.getJeNadrazena());
            this.ma_nadrazenou = akce.getMaNadrazenou() == null ? null : String.valueOf(akce.getMaNadrazenou());
            this.plan = akce.getKapacita();
        }

        public Long getRoakIdno() {
            return roakIdno;
        }

        public String getJe_nadrazena() {
            return je_nadrazena;
        }

        public String getMa_nadrazenou() {
            return ma_nadrazenou;
        }

        public Integer getPlan() {
            return plan;
        }

        @Override
        public String getSQLTypeName() throws SQLException {
            return TYPE_NAME;
        }

        @Override
        public void readSQL(SQLInput stream, String typeName) throws SQLException {
            // SQLData reads and writes attributes by position, so this order must match the
            // attribute order of the record type in both methods.
            roakIdno = stream.readLong();
            je_nadrazena = stream.readString();
            ma_nadrazenou = stream.readString();
            plan = stream.readInt();
        }

        @Override
        public void writeSQL(SQLOutput stream) throws SQLException {
            stream.writeLong(roakIdno);
            stream.writeString(je_nadrazena);
            stream.writeString(ma_nadrazenou);
            // writeInt takes a primitive and cannot carry null, so a null plan is written as SQL
            // NULL through writeObject.
            if (plan == null) {
                stream.writeObject(null);
            } else {
                stream.writeInt(plan);
            }
        }

    }
}
