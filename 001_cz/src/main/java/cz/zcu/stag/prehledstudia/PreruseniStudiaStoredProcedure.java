/*
 * Wraps one stored procedure call in Spring's StoredProcedure. Five VARCHAR inputs are bound by
 * name, and the rows of one cursor output are mapped by PredchoziStudiaDAOImpl.preruseniMapper.
 * The constructor declares and compiles the parameters once, and execute then only fills a map of
 * named inputs for each call.
 */
package cz.zcu.stag.prehledstudia;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleTypes;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class PreruseniStudiaStoredProcedure extends StoredProcedure{

    private static final String SPROC_NAME = "PG_PORTAL_STUDENTI.PRERUSENI_STUDENTA";
    private static final String ROD_CISLO_PARAM = "x_rod_cislo";
    private static final String FAKULTA_PARAM = "x_fakulta";
    private static final String PROGRAM_PARAM = "x_program";
    private static final String ZAPIS_PARAM = "x_zapis";
    private static final String OS_CISLO_PARAM = "x_os_cislo";
    public static final String VYSTUP_PARAM = "x_preruseni";

    public PreruseniStudiaStoredProcedure(DataSource dataSource) {
        super(dataSource, SPROC_NAME);

        // The order of these declarations sets each placeholder's position in the generated call,
        // so it must match the procedure's own parameter order, with the output cursor last.
        this.declareParameter(new SqlParameter(ROD_CISLO_PARAM , Types.VARCHAR));
        this.declareParameter(new SqlParameter(FAKULTA_PARAM , Types.VARCHAR));
        this.declareParameter(new SqlParameter(PROGRAM_PARAM , Types.VARCHAR));
        this.declareParameter(new SqlParameter(ZAPIS_PARAM , Types.VARCHAR));
        this.declareParameter(new SqlParameter(OS_CISLO_PARAM , Types.VARCHAR));
        this.declareParameter(new SqlOutParameter(VYSTUP_PARAM, OracleTypes.CURSOR, PredchoziStudiaDAOImpl.preruseniMapper));
        compile();
    }

    /**
     * Each argument is put into the input map under its declared name, so the Java argument order
     * does not have to match the declaration order. The result map holds the row list under
     * VYSTUP_PARAM.
     */
    @SuppressWarnings("unchecked")
    public Map execute(String rod_cislo, String fakulta, String program, String zapis, String os_cislo){
        Map inputs = new HashMap();
        inputs.put(ROD_CISLO_PARAM, rod_cislo);
        inputs.put(FAKULTA_PARAM, fakulta);
        inputs.put(PROGRAM_PARAM, program);
        inputs.put(ZAPIS_PARAM, zapis);
        inputs.put(OS_CISLO_PARAM, os_cislo);
        return super.execute(inputs);
    }
}
