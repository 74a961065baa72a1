/*
 * Looks users up through the portal's PUMA service, fetched from ServiceManager on every call, and
 * reads the mail attribute or the group list of the first match. Any exception is logged and
 * turned into a null return, including the case where no user matches, because get(0) on an empty
 * result throws. Callers must therefore be ready for null from both methods.
 */
package cz.zcu.portalServices.userService;

import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Ziskava u IBM spravce uzivatelu informace o uzivteli -- email, role
 */
public class UserManagementWrapperIBMImpl implements
        UserManagementWrapper {

    private static Logger logger = Logger.getLogger(UserManagementWrapperIBMImpl.class);
    /**
     * Read once when the class loads, so switching the logger to debug later does not enable these
     * debug lines until the class is loaded again.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    
    public String getUsersEmail(String username) {
        PumaService pumaService = (PumaService) ServiceManager.getService(
                PumaService.class, true);
        try {
            // Only the first user found for the given value is used; any further matches are
            // ignored.
            User user = (User) pumaService.findUserByAttribute(username).get(0);
            if (isDebugEnabled) {
                logger.debug(user);
            }
            if (isDebugEnabled) {
                logger.debug(user.getAttribute("mail"));
            }
            return (String) user.getAttribute("mail");
        } catch (Exception e) {
            logger.error("Nepodarilo se ziskat email z PUMA service", e);
            return null;
        }
    }

    /**
     * @see cz.zcu.portalServices.userService.UserManagementWrapper#getUserRoles(java.lang.String)
     * @return Vraci aktivni role daneho uzivatele -- tak jak jsou na to
     *         ziskano z nastaveni IBM Webspherace
     */
    public List getUserRoles(String username) {

        PumaService pumaService = (PumaService) ServiceManager.getService(
                PumaService.class, true);
        try {
            User user = (User) pumaService.findUserByAttribute(username).get(0);
            if (isDebugEnabled) {
                logger.debug(user);
            }
            return user.getGroups();
        } catch (Exception e) {
            logger.error(e);
            return null;
        }

    }

}
