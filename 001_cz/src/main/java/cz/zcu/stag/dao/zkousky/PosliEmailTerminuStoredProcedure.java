package cz.zcu.stag.dao.zkousky;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * PosliEmailTerminuStoredProcedure volá pl/sql {@value #SPROC_NAME}
 * <p>
 * Procedura pøijímá jako vstupní parametry seznam èísel terminù a zprávu, která má být odeslána.
 * <p>
 * {@link #SEZNAM_TERMIDNO} Seznam ID terminù
 * {@link #OD} odesílatel zprávy
 * {@link #PREDMET} pøedmet zprávy
 * {@link #ZPRAVA} text zprávy, která má být odeslána
 * <p>
 * {@link #OUT_PARAM_VYSLEDEK} Vıstup procedury
 *
 */
public class PosliEmailTerminuStoredProcedure extends StoredProcedure {
    /**
     * Nazev volane procedury
     */
    private static final String SPROC_NAME = "INSTALL2.pr_posli_email_terminu2";

    private static final String SEZNAM_TERMIDNO = "seznam_termidno";
    private static final String OD = "m_from";
    private static final String PREDMET = "m_subject";
    private static final String ZPRAVA = "m_message";

    /**
     * Nazev OUT parametru (kurzoru), nácházejícího se v mapì výsledkù
     */
    public static final String OUT_PARAM_VYSLEDEK = "vysledek";

    /**
     * Vytvoøí procedùru a deklaruje její parametry
     *
     * @param dataSource funkèní zdroj spojení
     */
    public PosliEmailTerminuStoredProcedure(DataSource dataSource)
    {
        // The constructor fixes the parameter order; declarations must follow the procedure
        // signature, with the cursor output last.
        super(dataSource, SPROC_NAME);

        declareParameter(new SqlParameter(SEZNAM_TERMIDNO, Types.ARRAY));
        declareParameter(new SqlParameter(OD, Types.VARCHAR));
        declareParameter(new SqlParameter(PREDMET, Types.VARCHAR));
        declareParameter(new SqlParameter(ZPRAVA, Types.VARCHAR));

        // The result cursor is read into a list of column-name maps, one per row, under the key
        // OUT_PARAM_VYSLEDEK.
        declareParameter(new SqlOutParameter(OUT_PARAM_VYSLEDEK, OracleTypes.CURSOR, new ColumnMapRowMapper()));

        // Compiling locks the declared parameters, so no further declarations may follow.
        compile();
    }

    /**
     * Zavoláme proceduru s odpovídajícími parametry
     *
     * @param termidna pole ID terminu
     * @return mapa s výsledky volání sql procedury vèetnì OUT parametrù definovanıch v {@link #OUT_PARAM_VYSLEDEK} a dalších
     */
    public Map execute(String[] termidna, String od, String predmet, String zprava)
    {
        Map inputs = new HashMap();

        //Vytvøíme nejprve pole pro seznam parametrù
        PortalStringList portalStringList = new PortalStringList(termidna);

        Connection con = null;
        try
        {
            //vygenerujeme nejprve pole
            con = DataSourceUtils.getConnection(getJdbcTemplate().getDataSource());
            inputs.put(SEZNAM_TERMIDNO, portalStringList.toSqlArray(con));
        } catch (SQLException e) {
            // The SQL error is rethrown as Spring's unchecked exception so that callers do not
            // have to handle SQLException.
            throw new CannotGetJdbcConnectionException(e.getMessage(), e);
        } finally {
            DataSourceUtils.releaseConnection(con, getJdbcTemplate().getDataSource());
        }

        // Sender, subject and message pass unchanged; nulls are sent as SQL NULL.
        inputs.put(OD, od);
        inputs.put(PREDMET, predmet);
        inputs.put(ZPRAVA, zprava);

        return super.execute(inputs);
    }

    /**
     * An inner class, so each instance holds a reference to the enclosing procedure object.
     */
    private class PortalStringList extends ArrayList implements Serializable
    {
        /**
         * Název pou¾ívaného uivatelsky definovaného typu v databázi
         */
        public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_STRING_TAB";

        /**
         * Konstruktor, pouze vytvoøí novı objekt se prázdnım polem
         */
        public PortalStringList()
        {
            super();
        }

        /**
         * Vytvoøí novı seznam objektù z daného pole øetìzcù
         *
         * @param value
         *            pole z kterého má být nový seznam vytvoøen
         */
        public PortalStringList(String[] value)
        {
            super();

            // Null array elements are kept and added to the list as null entries.
            if (value != null) {
                for (int i = 0; i < value.length; i++) {
                    add(value[i]);
                }
            }
        }

        public boolean add(String value)
        {
            return super.add(value);
        }

        /**
         * Vytvoøí pole objektù {@link java.sql.Array} pro poslání do jednoho parametru procedury ano¾ se to zapíe do typu
         * {@link #SQL_TYPE_NAME}
         *
         * @param con
         *            databázové pøipojení k odeslání dotazu
         * @return pole pro ulození do databáze
         * @throws java.sql.SQLException
         *             databázová chyba
         */
        public Array toSqlArray(Connection con) throws SQLException {

            OracleConnection oc;

            // A connection that is not an OracleConnection is unwrapped to one; one that cannot be
            // unwrapped makes unwrap fail with SQLException.
            if (con instanceof OracleConnection) {
                oc = (OracleConnection) con;
            } else {
                //pøedpokládá se, e pøipojení je ze správného datasource
                oc = con.unwrap(OracleConnection.class);
            }

            //vytvoøení popisovaèe pro uivatelsky definovanı typ v databázi
            ArrayDescriptor desc = ArrayDescriptor.createDescriptor(SQL_TYPE_NAME, oc);
            return new ARRAY(desc, oc, this.toArray());
        }
    }


}
