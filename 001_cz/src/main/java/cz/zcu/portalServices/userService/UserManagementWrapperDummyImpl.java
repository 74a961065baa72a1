/*
 * Answers user queries with fixed values and no lookup: a derived email address and an empty role
 * list.
 */
package cz.zcu.portalServices.userService;

import java.util.ArrayList;
import java.util.List;

public class UserManagementWrapperDummyImpl implements UserManagementWrapper {

    @Override
    public String toString() {
        return "";
    }

    public String getUsersEmail(String username) {
        return username + "@users.example";
    }

    public List getUserRoles(String username) {
        return new ArrayList();
    }


}
