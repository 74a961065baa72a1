/*
 * Wraps the database function FN_KONTROLA_UCTU, which takes four account parts as VARCHARs. It
 * returns the function's NUMERIC result as an int, logging any failure and falling back to 0.
 */
package cz.zcu.stag.dao.common;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 *
 * Třída KontrolaUctuStoredProcedure volá funkci FN_KONTROLA_UCTU.
 *
 */
class KontrolaUctuStoredProcedure extends StoredProcedure {

    private static final Logger logger = Logger.getLogger(KontrolaUctuStoredProcedure.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private static final String SPROC_NAME = "FN_KONTROLA_UCTU";
    private static final String UCET_PRED_PARAM = "UCET_PRED";
    private static final String UCET_ZA_PARAM = "UCET_ZA";
    private static final String UCET_BANKA_PARAM = "UCET_BANKA";
    private static final String UCET_IBAN_PARAM = "UCET_IBAN";
    public static final String VYSTUP_PARAM = "vystup";

    public KontrolaUctuStoredProcedure(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate, SPROC_NAME);
        // In a function call the return value binds to the first declared parameter, so the out
        // parameter must stay declared before the inputs. compile() then fixes the declarations.
        setFunction(true); 
        declareParameter(new SqlOutParameter(VYSTUP_PARAM, Types.NUMERIC));
        declareParameter(new SqlParameter(UCET_PRED_PARAM, java.sql.Types.VARCHAR));
        declareParameter(new SqlParameter(UCET_ZA_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(UCET_BANKA_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(UCET_IBAN_PARAM, Types.VARCHAR));
        compile();
    }

    public int execute(String ucetPred, String ucetZa, String ucetBanka, String ucetIban) {
        Map inputs = new HashMap();
        // Empty strings are sent as SQL NULL: for example, an empty prefix passes UCET_PRED as
        // null. Null inputs stay null.
        inputs.put(UCET_PRED_PARAM, "".equals(ucetPred) ? null : ucetPred);
        inputs.put(UCET_ZA_PARAM, "".equals(ucetZa) ? null : ucetZa);
        inputs.put(UCET_BANKA_PARAM, "".equals(ucetBanka) ? null : ucetBanka);
        inputs.put(UCET_IBAN_PARAM, "".equals(ucetIban) ? null : ucetIban);

        Map m = null;
        try {
            m = super.execute(inputs);
            if (m != null && m.get(VYSTUP_PARAM) != null) {
                // The NUMERIC output is parsed from its text form. A value such as 12 gives 12,
                // while text with a fraction throws NumberFormatException, which is caught below.
                return Integer.valueOf(m.get(VYSTUP_PARAM).toString());
            } else {
                logger.error("Chyba pri volani funkce " + SPROC_NAME + " - vratila null!");
            }
        } catch (DataAccessException e) {
            logger.error("Chyba pri volani funkce " + SPROC_NAME, e);
        } catch (NumberFormatException e) {
            logger.error("Chyba pri prevodu vystupu z funkce " + SPROC_NAME + " na int: " + m.get(VYSTUP_PARAM), e);
        }
        // Reached after a null result, a data access error or a failed parse, each of which has
        // already been logged.
        return 0;
    }
}
