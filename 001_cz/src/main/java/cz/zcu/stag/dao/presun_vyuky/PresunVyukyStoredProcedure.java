/*
 * Wraps the move-simulation stored procedure as a Spring StoredProcedure with four integer inputs:
 * move id, phase, day and hour. The constructor declares and compiles the parameters once, and
 * execute copies the values from a simulation bean into a parameter map before running the call.
 */
package cz.zcu.stag.dao.presun_vyuky;

import cz.zcu.stag.beans.presun_vyuky.PresunVyukySimulaceStehovani;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class PresunVyukyStoredProcedure extends StoredProcedure {

    private static final String SPROC_NAME = "INSTALL2.PR_PV_SIMULACE_STEHOVANI_VYUKY";

    private static final String PVSTIDNO = "PVSTIDNO";
    private static final String FAZE = "FAZE";
    private static final String DEN = "DEN";
    private static final String HODINA = "HODINA";

    /**
     * 1800 seconds, or 30 minutes, the longest time the simulation call may run.
     */
    private static final int QUERY_TIMEOUT_SECONDS = 1800;

    public PresunVyukyStoredProcedure(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate, SPROC_NAME);
        declareParameter(new SqlParameter(PVSTIDNO, Types.INTEGER));
        declareParameter(new SqlParameter(FAZE, Types.INTEGER));
        declareParameter(new SqlParameter(DEN, Types.INTEGER));
        declareParameter(new SqlParameter(HODINA, Types.INTEGER));
        compile();
    }

    @SuppressWarnings("unchecked")
    public Map execute(PresunVyukySimulaceStehovani simulaceStehovani) {
        Map params = new HashMap();
        params.put(PVSTIDNO, simulaceStehovani.getPvstidno());
        params.put(FAZE, simulaceStehovani.getFaze());
        params.put(DEN, simulaceStehovani.getDen());
        params.put(HODINA, simulaceStehovani.getHodina());
        // The timeout is set on the JdbcTemplate itself, so it stays in force for later statements
        // run through that template, including those of the DAO that passed it in.
        this.getJdbcTemplate().setQueryTimeout(QUERY_TIMEOUT_SECONDS);
        // Returns the map Spring builds from the call's results.
        return super.execute(params);
    }

}
