/*
 * Holds a portal user's login name, full name and email as three independent nullable strings.
 * Nothing is validated, and without equals or hashCode two users with the same userName are still
 * different objects.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * Uzivatel portalu.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String fullName;
    private String email;

    public User() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Every field is included, and null fields print as the text null.
        return "User{" + "userName=" + userName + ", fullName=" + fullName + ", email=" + email + '}';
    }
}
