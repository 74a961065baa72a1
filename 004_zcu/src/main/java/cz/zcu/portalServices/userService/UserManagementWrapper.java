package cz.zcu.portalServices.userService;

import java.util.List;

/**
 * Rozhranni, ktere zapouzdruje zdroj dat, kde lze identifikovat uzivatele
 */
public interface UserManagementWrapper {
    
    /**
     * Returns the e-mail address for the given user name; implementations may return null when it
     * cannot be found.
     */
    public String getUsersEmail(String username);
    
    public List getUserRoles(String username);

}
