package cz.zcu.manager.dao.portaluserparameters;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace DAO vrstvy pro entitu PORTAL_USER_PARAMETERS
 *
 * projekt  CIV Portlet
 */
public class PortalUserParametersDAOImpl extends NamedParameterJdbcDaoSupport implements PortalUserParametersDAO {

    /**
     * The three WHERE columns are expected to identify at most one row; queryForObject fails if
     * more than one row matches.
     */
    private final String SQL_GET_PARAMETER =
            "SELECT parameter_value "
                    + "FROM portal_user_parameters " +
                    "WHERE username = ? " +
                    "AND portletname = ? " +
                    "AND parameter_name = ? ";

    private final String SQL_REMOVE_PARAMETER =
            "DELETE FROM portal_user_parameters " +
                    "WHERE username = ? " +
                    "AND portletname = ? " +
                    "AND parameter_name = ? ";

    private final String SQL_UPDATE_PARAMETER =
            "UPDATE portal_user_parameters " +
                    "SET parameter_value = ? " +
                    "WHERE username = ? " +
                    "AND portletname = ? " +
                    "AND parameter_name = ? ";

    private final String SQL_INSERT_PARAMETER =
            "INSERT INTO portal_user_parameters (username,portletname,parameter_name,parameter_value) " +
                    "VALUES (?,?,?,?)";

    /**
     * The stored procedure handles the actual write; its upsert behaviour is not shown in this
     * class.
     */
    private final String SQL_SET_PARAMETER =
            "CALL PR_PORTAL_SET_USER_PARAMETER(?,?,?,?)";

    private static final Logger logger = Logger.getLogger(PortalUserParametersDAOImpl.class);

    /**
     *
     * Slouzi k nastaveni parametru pro daneho uzivatele
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     * @param parameterValue hodnota parametru, ktery ma byt ulozen
     */
    public void setParameter(String username, String portletname, String parameterName, String parameterValue) {
        logger.debug("setParameter - BEGIN");
        // Arguments are bound in order: username, portletname, name, value.
        this.getJdbcTemplate().update(SQL_SET_PARAMETER, new Object[]{username, portletname, parameterName, parameterValue});
        logger.debug("setParameter - END");
    }

    /**
     *
     * Slouzi k vraceni hodnoty nastaveneho parametru daneho uzivatele
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru jehoz hodnota ma byt vracena
     * @return string hodnoty parametru nastaveneho pro portlet a uzivatele. Pokud zadny parametr neni nastaven vraci null.
     */
    public String getParameter(String username, String portletname, String parameterName) {
        logger.debug("getParameter - BEGIN");
        String parameterValue = null;

        try {
            // queryForObject throws EmptyResultDataAccessException when there is no row; that case
            // is turned into null below. A stored NULL value also comes back as null.
            parameterValue = getJdbcTemplate().queryForObject(SQL_GET_PARAMETER, new Object[]{username, portletname, parameterName}, String.class);
        } catch (EmptyResultDataAccessException erdae) {
            parameterValue = null;
        }
        logger.debug("getParameter - END");

        return parameterValue;
    }

    /**
     * Updatuje hodnotu v PORTAL_USER_PARAMETERS.
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     * @param parameterValue hodnota parametru, ktery ma byt ulozen
     */
    public void updateParameter(String username, String portletname, String parameterName, String parameterValue) {
        logger.debug("updateParameter - BEGIN");

        // The value goes first because SET comes before the WHERE placeholders in
        // SQL_UPDATE_PARAMETER.
        this.getJdbcTemplate().update(SQL_UPDATE_PARAMETER, new Object[]{parameterValue, username, portletname, parameterName});

        logger.debug("updateParameter - END");
    }

    /**
     * Vlozi radek do PORTAL_USER_PARAMETERS
     * @param username identifikace uzivatele
     * @param portletname identifikace portletu, ze ktereho je nastavovan parametr
     * @param parameterName nazev parametru, ktery ma byt ulozen
     * @param parameterValue hodnota parametru, ktery ma byt ulozen
     */
    public void insertParameter(String username, String portletname, String parameterName, String parameterValue) {
        logger.debug("insertParameter - BEGIN");

        // A duplicate key, if the table has one, raises a DataAccessException to the caller.
        this.getJdbcTemplate().update(SQL_INSERT_PARAMETER, new Object[]{username, portletname, parameterName, parameterValue});

        logger.debug("insertParameter - END");

    }

    public void removeParameter(String username, String portletname, String parameterName) {

        logger.debug("removePalameter - BEGIN");

        // The varargs form binds in the same order as the WHERE clause. Deleting a missing row is
        // not an error.
        this.getJdbcTemplate().update(SQL_REMOVE_PARAMETER, username, portletname, parameterName);

        logger.debug("removePalameter - END");
    }

}
