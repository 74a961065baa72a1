/*
 * Calls the database function FN_KONTROLA_EMAILU with one VARCHAR text and converts its NUMERIC
 * result to an int. The constructor declares the return value and the input, then compiles;
 * execute fills the input and reads the result back. Every failure path returns 0, so 0 is also
 * the error value.
 */
package cz.zcu.stag.dao.common;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class KontrolaEmailuStoredProcedure extends StoredProcedure {
    
    /** logger pro konkretni tridu */
    private static final Logger logger = Logger.getLogger(KontrolaEmailuStoredProcedure.class);

    /** zda je vubec povoleno logovat na debug */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private static final String SPROC_NAME = "FN_KONTROLA_EMAILU";
    private static final String EMAIL_PARAM = "TEXTOVE_POLE";
    
    public static final String VYSTUP_PARAM = "vystup";
    
    public KontrolaEmailuStoredProcedure(DataSource dataSource) {
        super(dataSource, SPROC_NAME);
        setFunction(true);
        
        // Declared first so that, in function mode, it receives the function's return value.
        declareParameter(new SqlOutParameter(VYSTUP_PARAM, Types.NUMERIC));
        declareParameter(new SqlParameter(EMAIL_PARAM, Types.VARCHAR));
        
        compile();
    }
    
    public int execute(String email) {
        final Map<String, String> inputs = new HashMap<String, String>();
        // An empty string is sent as null, so "" and null reach the function the same way.
        inputs.put(EMAIL_PARAM, ("".equals(email)) ? null : email);

        Map m = null;
        try {
            m = super.execute(inputs);
            if (m != null && m.get("vystup") != null) {
                // Conversion goes through the text form, so a value such as 1.5 throws
                // NumberFormatException, which is caught below.
                return Integer.valueOf(m.get(VYSTUP_PARAM).toString());
            }
            
            logger.error("Chyba pri volani funkce " + SPROC_NAME + " - vratila null!"); 
            return 0;
        } catch (DataAccessException e) {
            logger.error("Chyba pri volani funkce " + SPROC_NAME, e);   
        } catch (NumberFormatException e) {
            // m is non-null here, because this exception can only come after the null check has
            // passed.
            logger.error("Chyba pri prevodu vystupu z funkce " + SPROC_NAME + " na int: " 
                    + m.get(VYSTUP_PARAM), e);
        }
        
        // Reached only after a caught exception.
        return 0;
    }
    
}
