/*
 * Runs a named stored procedure through a ProxyJdbcTemplate, passing a login and groups with each
 * call. Subclasses declare named parameters. execute builds a callable statement from an input map
 * or a ParameterMapper and returns the output map produced by the template's call, matched against
 * the declared parameters.
 */
package cz.zcu.util.spring;

import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.jdbc.core.ParameterMapper;
import org.springframework.jdbc.core.SqlParameter;

public abstract class ProxyStoredProcedure
        extends ProxySqlCall {
    protected ProxyStoredProcedure() {
        super();
    }

    /**
     * The SQL set here is just the procedure name, which the callable statement creator is built
     * from.
     */
    protected ProxyStoredProcedure(ProxyJdbcTemplate jdbcTemplate, String name) {
        setProxyJdbcTemplate(jdbcTemplate);
        setSql(name);
    }

    /**
     * Returning true lets validation accept more supplied values than there are declared
     * parameters.
     */
    protected boolean allowsUnusedParameters() {
        return true;
    }

    public void declareParameter(SqlParameter parameter)
            throws InvalidDataAccessApiUsageException {
        // Unnamed parameters are rejected here, before they are registered with the superclass.
        if (parameter.getName() == null) {
            throw
                new InvalidDataAccessApiUsageException(
                    "Parameters to stored procedures must have names as well as types");
        }

        super.declareParameter(parameter);
    }

    public Map execute(Map inParameters, String login, String[] groups)
            throws DataAccessException {
        // Only the map's values are passed for validation, so the check concerns their count and
        // not their keys.
        validateParameters(inParameters.values().toArray());
        return getProxyJdbcTemplate().call(
            newCallableStatementCreator(
                inParameters), getDeclaredParameters(),
                login, groups);
    }

    public Map execute(
            ParameterMapper inParameterMapper, String login,
            String[] groups)
            throws DataAccessException {
        checkCompiled();
        return getProxyJdbcTemplate().call(
            newCallableStatementCreator(
                inParameterMapper), getDeclaredParameters(),
                login, groups);
    }
}
