package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * One right on a node for a user or group; getRole gives the role as PermissionRoleType and
 * getRoleStr as text.
 */
public interface Permission extends Serializable {


    /**
     * Vraci jmeno user nebo skupiny pro kterou je platne toto prava.
     *
     * @return
     */
    String getPrincipalName();

    String getPrincipalNameVaadin();

    String getUserName();

    String getGroupName();


    /**
     * Vraci ID nodu, pro ktery je toto prava platne.
     *
     * @return
     */
    long getNodeId();


    /**
     * Id of this permission itself, distinct from getNodeId.
     */
    long getId();

    PermissionRoleType getRole();


    String getRoleStr();

    Node getNode();

    boolean isUser();

    boolean isEditor();

    boolean isAdmin();
}
