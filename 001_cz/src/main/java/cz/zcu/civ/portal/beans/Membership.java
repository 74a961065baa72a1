/*
 * Links a user to a group only by their names, as two nullable strings, rather than by holding
 * User or Group objects. Nothing here checks that either name exists.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * Clenstvi uzivatele ve skupine portalu.
 */
public class Membership implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String groupName;

    public Membership() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // Example output: Membership{userName=u1, groupName=null}.
        return "Membership{" + "userName=" + userName + ", groupName=" + groupName + '}';
    }
}
