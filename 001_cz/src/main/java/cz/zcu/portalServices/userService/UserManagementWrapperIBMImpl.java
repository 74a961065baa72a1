/*
 * Implements UserManagementWrapper by looking up a user's e-mail address and list of roles from a
 * username, and logs through a class-level log4j logger.
 */
package cz.zcu.portalServices.userService;

import java.util.List;

import org.apache.log4j.Logger;

public class UserManagementWrapperIBMImpl implements UserManagementWrapper
  {
    private static Logger logger = Logger.getLogger(UserManagementWrapperIBMImpl.class);
    /**
     * Read once when the class loads, so a later change to the logger's level does not update this
     * flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    public String getUsersEmail(String username){
      //TODO: IMPLEMENT ME
      return null;
    }
    
    public List getUserRoles(String username){
      //TODO: IMPLEMENT ME
      return null;
    }
  }
