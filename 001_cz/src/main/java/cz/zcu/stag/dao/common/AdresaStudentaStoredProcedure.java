/*
 * Calls the database function FN_ADRESA_STUDENTA through Spring's StoredProcedure and returns its
 * text result. The constructor declares the return value and three VARCHAR inputs, then compiles.
 * execute puts the three arguments into a map keyed by those names and reads the result back by
 * name. A null result and a DataAccessException are both logged and become an empty string, so
 * callers cannot tell a failure from an empty answer.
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

class AdresaStudentaStoredProcedure extends StoredProcedure {
    
    /** logger pro konkretni tridu */
    private static final Logger logger = Logger.getLogger(AdresaStudentaStoredProcedure.class);

    /** zda je vubec povoleno logovat na debug */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private static final String SPROC_NAME = "FN_ADRESA_STUDENTA";
    private static final String P_OS_CISLO = "P_OS_CISLO";
    private static final String P_CO_VRATIT = "P_CO_VRATIT";
    private static final String P_PRIORITA = "P_PRIORITA";
    
    public static final String VYSTUP_PARAM = "vystup";
    
    public AdresaStudentaStoredProcedure(DataSource dataSource) {
        super(dataSource, SPROC_NAME);
        // Function mode makes the call return a value, so the out parameter declared first
        // receives the function's result; this must be set before compile.
        setFunction(true);
        
        // Declared first because, in function mode, the first declared parameter is bound to the
        // return value.
        declareParameter(new SqlOutParameter(VYSTUP_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(P_OS_CISLO, Types.VARCHAR));
        declareParameter(new SqlParameter(P_CO_VRATIT, Types.VARCHAR));
        declareParameter(new SqlParameter(P_PRIORITA, Types.VARCHAR));
        
        // After compile the declarations are fixed.
        compile();
    }
    
    public String execute(final String osCislo, final String coVratit, final String priorita) {
        final Map<String, String> inputs = new HashMap<String, String>();
        inputs.put(P_OS_CISLO, osCislo);
        inputs.put(P_CO_VRATIT, coVratit);
        inputs.put(P_PRIORITA, priorita);
        
        Map m = null;
        try {
            m = super.execute(inputs);
            if (m != null && m.get(VYSTUP_PARAM) != null) {
                return m.get(VYSTUP_PARAM).toString();
            }
            
            logger.error("Chyba pri volani funkce " + SPROC_NAME + " - vratila null!"); 
            // Returns "" rather than null, so callers need no null check.
            return "";
        } catch (DataAccessException e) {
            logger.error("Chyba pri volani funkce " + SPROC_NAME, e);    
            return "";
        }
    }
    
}
