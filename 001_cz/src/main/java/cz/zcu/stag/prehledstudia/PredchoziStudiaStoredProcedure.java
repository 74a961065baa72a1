/*
 * Wraps one stored procedure call in Spring's StoredProcedure, passing one VARCHAR value and
 * returning the rows of a cursor output mapped by PredchoziStudiaDAOImpl.studiumMapper.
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

class PredchoziStudiaStoredProcedure extends StoredProcedure{

    private static final String SPROC_NAME = "PG_PORTAL_STUDENTI.PREDCHOZI_STUDIA_STUDENTA";
    private static final String OS_CISLO_PARAM = "x_os_cislo";
    public static final String VYSTUP_PARAM = "x_studia";

    public PredchoziStudiaStoredProcedure(DataSource dataSource) {
        super(dataSource, SPROC_NAME);

        this.declareParameter(new SqlParameter(OS_CISLO_PARAM , Types.VARCHAR));
        this.declareParameter(new SqlOutParameter(VYSTUP_PARAM, OracleTypes.CURSOR, PredchoziStudiaDAOImpl.studiumMapper));
        // compile() must come after every declareParameter, because Spring fixes the parameter
        // declarations once compiled.
        compile();
    }

    public Map execute(String os_cislo){
        Map inputs = new HashMap();
        inputs.put(OS_CISLO_PARAM, os_cislo);
        // The returned map holds the mapped row list under VYSTUP_PARAM.
        return super.execute(inputs);
    }
}
