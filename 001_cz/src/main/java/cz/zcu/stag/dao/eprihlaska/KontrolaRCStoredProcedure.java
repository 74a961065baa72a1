/*
 * Wraps the database procedure PR_KONTR_RC through Spring's StoredProcedure. The constructor
 * declares two inputs and two outputs and compiles the call once; execute then passes the inputs
 * and returns the outputs.
 */
package cz.zcu.stag.dao.eprihlaska;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Kontrola RC
 */
class KontrolaRCStoredProcedure extends StoredProcedure {

    private static final String SPROC_NAME = "PR_KONTR_RC";
    private static final String RC_PARAM = "p_rc";
    private static final String OBCANSTVI_PARAM = "p_obcanstvi";
    private static final String DATUM_NAROZ_PARAM = "P_DATUM_NAROZ";
    private static final String POHLAVI_PARAM = "P_POHLAVI";


    /**
     * Parameters are declared in the procedure's positional order, and compile() runs last because
     * StoredProcedure refuses new declarations once compiled.
     */
    public KontrolaRCStoredProcedure(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate, SPROC_NAME);
        declareParameter(new SqlParameter(RC_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(OBCANSTVI_PARAM, Types.NUMERIC));
        declareParameter(new SqlOutParameter(DATUM_NAROZ_PARAM, Types.DATE));
        declareParameter(new SqlOutParameter(POHLAVI_PARAM, Types.VARCHAR));
        compile();
    }

    /**
     * The returned map is keyed by the out-parameter names: P_DATUM_NAROZ holds a date and
     * P_POHLAVI a string. obcanstvi is boxed to an Integer and bound as NUMERIC.
     */
    public Map execute(String rc, int obcanstvi) {
        Map<String, Object> inputs = new HashMap<>();
        inputs.put(RC_PARAM, rc);
        inputs.put(OBCANSTVI_PARAM, obcanstvi);

        return super.execute(inputs);
    }

}
