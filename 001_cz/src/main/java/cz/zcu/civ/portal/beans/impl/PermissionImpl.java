/*
 * Holds one grant of a role on a node, made out either to a single user or to a group. It is
 * filled from one JDBC result-set row or through setters, and it keeps the node's id alongside an
 * optional node reference. Identity rests on the database id alone, so grants with equal ids count
 * as the same object whatever their role or principal.
 */
package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.Node;
import cz.zcu.civ.portal.beans.Permission;
import cz.zcu.civ.portal.beans.PermissionRoleType;
import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PermissionImpl implements Permission {

    private static final long serialVersionUID = -6578193119733099541L;

    /** vazba na node, primární Id */
    private long nodeId;

    /** primární klíč */
    private long id;

    /** role, ve které daný principal je */
    private PermissionRoleType role;

    /** reference na objekt */
    private Node node;

    /** pokud jsou práva vázána na jednotlivého uživatele */
    private String userName = null;

    /** pokud se vážou na danou skupinu uživatelů */
    private String groupName = null;

    public PermissionImpl() {
    }

    /**
     * Reads the node, id, username, groupname and role columns of the cursor's current row, and
     * returns this so the call can serve as a row-mapping step.
     */
    public PermissionImpl loadFromResultSet(ResultSet resultSet, int rowNum) throws SQLException {
        nodeId        = resultSet.getLong("node");
        id            = resultSet.getLong("id");
        userName      = HelperFunctions.internString( resultSet.getString("username") );
        groupName     = HelperFunctions.internString( resultSet.getString("groupname") );
        role          = PermissionRoleType.parse( resultSet.getString("role") );
        return this;
    }

    /** pokud je vyplněno jméno skupiny, pak je prioritní, jinak vrací uživatelské jméno */
    @Override
    public String getPrincipalName() {
        // The group name wins when both are set: group "staff" with user "u1" gives "staff", while
        // user "u1" alone gives "u1".
        return (groupName == null) ? userName : groupName;
    }

    @Override
    public String getPrincipalNameVaadin() {
        // User principals get a "U:" prefix so they can be told apart from group names in one
        // shared list, e.g. user "u1" becomes "U:u1".
        return groupName == null ? "U:" + userName : groupName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public PermissionRoleType getRole() {
        return role;
    }

    public void setRole(PermissionRoleType role) {
        this.role = role;
    }

    @Override
    public String getRoleStr() {
        return role == null ? null : role.getText();
    }

    @Override
    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        // The id is read from the argument before either field is set, so a null node throws
        // NullPointerException and leaves both fields unchanged.
        this.nodeId = node.getId();
        this.node = node;
    }


    @Override
    public boolean isUser() {
        // This calls equals on role, so a grant whose role is null throws NullPointerException
        // here, as isEditor and isAdmin do.
        return role.equals(PermissionRoleType.USER);
    }

    @Override
    public boolean isEditor() {
        return role.equals(PermissionRoleType.EDITOR);
    }

    @Override
    public boolean isAdmin() {
        return role.equals(PermissionRoleType.ADMIN);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PermissionImpl that = (PermissionImpl)o;

        // Only the id is compared, so two unsaved grants that both still have id 0 are equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, which keeps it
        // consistent with equals.
        return (int)(id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "PermissionImpl{" +
                        "nodeId=" + nodeId +
                        ", id=" + id +
                        ", role=" + role +
                        ", node=" + node +
                        ", userName='" + userName + '\'' +
                        ", groupName='" + groupName + '\'' +
                        '}';
    }

}
