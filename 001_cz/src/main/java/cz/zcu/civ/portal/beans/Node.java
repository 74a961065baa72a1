/*
 * Describes one node in a portal tree. Each node has a numeric id, a parent (none for the root),
 * named children kept in a positionable collection, a node type, titles, string-keyed properties
 * and a root portlet layout. Access is carried both by permission lists and by separate user,
 * editor and admin fields, each with inherit and propagate flags. canView, canEdit and canAdmin
 * take an AppUser and answer for that one user. As a Positionable, a node also has a position
 * among its siblings and can report whether it is stored.
 */
package cz.zcu.civ.portal.beans;

import cz.zcu.stag.auth.AppUser;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface Node extends Positionable, Serializable {

    String getActiveStr();

    String getName();

    /**
     * Vraci ID node
     *
     * @return
     */
    long getId();


    Node getParent();


    String getPath();


    NodeType getNodeType();


    String getTitle();
    String getTitleEN();


    PortletLayout getRootLayout();

    void setActive(String active);


    boolean containsNodeWithName(String string);


    Node getChildByName(String nazev);

    Long getParentId();

    List<Permission> getPermissions();

    List<Permission> getPermissionsCreateIfNull();

    List<Permission> getEffectivePermissions();


    Map<String, NodeProperty> getNodeProperties();

    PositionableCollection<Node> getChildren();

    /**
     * Vratí textový řetězec typu nodu.
     *
     * @return podle typu
     */
    String getNodeTypeStr();


    void setNodeType(NodeType nodeType);


    void setTitle(String title);

    boolean isFolder();


    boolean isPortletPage();


    boolean isLink();

    String getUser_pi();

    void setUser_pi(String user_pi);

    String getEditor_pi();

    void setEditor_pi(String editor_pi);

    String getAdmin_pi();

    void setAdmin_pi(String admin_pi);

    boolean isUserInherit();

    boolean isUserPropagate();

    boolean isEditorInherit();

    boolean isEditorPropagate();

    boolean isAdminInherit();

    boolean isAdminPropagate();

    boolean isFiktivniNode();





    /**
     * Priznak, zda tento node, je ROOT = KOREN strukturu nodu = tj. nadrazeny node NULL
     *
     * @return
     */
    boolean isRoot();


    NodeProperty getProperty(String property);


    /**
     * Overload of getProperty that takes a boolean default and a type string as well as the
     * property name.
     */
    NodeProperty getProperty(String name, boolean defaultValue, String type);

    boolean canEdit(AppUser authUser);

    boolean canAdmin(AppUser authUser);


    boolean canView(AppUser authUser);

    /**
     * Overload of canView whose extra flag is passed along with the user.
     */
    boolean canView(AppUser authUser, boolean includeInherited);

    Node findFirstVisibleChildNode(AppUser authUser);

    String getNodeFullPath();


    String getUniquename();

    void setUniquename(String uniquename);

    String getType();


    String getTemplateNameNoSearch();

    String getTemplateName(boolean search);

    boolean isActive();

    boolean isHideInNavigation();

    String getPermissionsShortInfoUser();

    String getPermissionsShortInfoEdit();

    String getPermissionsShortInfoAdmin();



    String getTitle(Locale locale);
}
