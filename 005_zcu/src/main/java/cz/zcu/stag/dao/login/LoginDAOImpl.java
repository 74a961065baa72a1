package cz.zcu.stag.dao.login;

import cz.zcu.util.spring.SpringProxySessionConnector;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class LoginDAOImpl extends JdbcDaoSupport implements LoginDAO {

    public static final String SELECT_DB_USER = "select account_status from sys.dba_users where username = ?";
    /**
     * This uses a named-style :username placeholder but is run through the plain JdbcTemplate with
     * a positional argument array.
     */
    public static final String SELECT_UCITEL = "select count(*) from orion_ucitele where username = :username";
    public static final String SELECT_STAG_PORTAL_USERS = "select * from vportal_stag_users";
    private boolean checkExpiredUsers = false;
    private String url;
    private String user;
    private String password;
    private SpringProxySessionConnector spsc;

    /**
     * @return the spsc
     */
    public SpringProxySessionConnector getSpsc() {
        return spsc;
    }

    /**
     * @param spsc the spsc to set
     */
    public void setSpsc(SpringProxySessionConnector spsc) {
        this.spsc = spsc;
    }

    /**
     * @return the checkExpiredUsers
     */
    public boolean isCheckExpiredUsers() {
        return checkExpiredUsers;
    }

    /**
     * Sets the flag which says if to check user validity
     *
     * @param checkExpiredUsers
     */
    public void setCheckExpiredUsers(boolean checkExpiredUsers) {
        this.checkExpiredUsers = checkExpiredUsers;
    }

    public Map getDBA_USER(String login) {
        // Throws if the login matches no row in sys.dba_users, or more than one.
        Map map = getJdbcTemplate().queryForMap(SELECT_DB_USER, new Object[]{login});
        return map;

    }

    public boolean isUcitel(String username) {
        // The username is lowercased before binding. Any count of 1 or more counts as a teacher. A
        // null username throws NullPointerException.
        return getJdbcTemplate().queryForObject(SELECT_UCITEL, new Object[]{username.toLowerCase()}, Integer.class) >= 1;
    }
    
    public List selectStagPortalUsers() {
        return getJdbcTemplate().queryForList(SELECT_STAG_PORTAL_USERS);
    }
        
    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the user
     */
    public String getUser() {
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
