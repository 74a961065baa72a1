/*
 * Answers user lookups without any backing store: the email is the username with a fixed domain
 * appended, and each call returns a new empty role list.
 */
package cz.zcu.portalServices.userService;

import java.util.ArrayList;
import java.util.List;

public class UserManagementWrapperDummyImpl implements
        UserManagementWrapper {

    public String toString() {
        return "";
    }

    public String getUsersEmail(String username) {
        return username + "@portal.example"; //TODO asi to nebude vzdy fungovat
    }

    public List getUserRoles(String username) {
        return new ArrayList();
    }
}
