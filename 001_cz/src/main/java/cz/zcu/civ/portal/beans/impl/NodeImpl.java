package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.Node;
import cz.zcu.civ.portal.beans.NodeProperty;
import cz.zcu.civ.portal.beans.NodeType;
import cz.zcu.civ.portal.beans.Permission;
import cz.zcu.civ.portal.beans.PermissionRoleType;
import cz.zcu.civ.portal.beans.PortletLayout;
import cz.zcu.civ.portal.beans.Positionable;
import cz.zcu.civ.portal.beans.PositionableCollection;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserMembership;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** bean reprezentující uzel v portálové struktuře (složka, portletová stránka nebo odkaz) */
public class NodeImpl implements Node {

    private static final long serialVersionUID = 4512491628384847072L;

    /** index v databázi, primární klíč */
    private long id;

    /** id rodičovského nodu z databáze */
    private Long parentId;
    /** název ukládaný do databáze */
    private String name;

    /** typ uzlu */
    private NodeType nodeType;

    /** title ukládaný do databáze */
    private String title;

    /** pozice uzlu, slouží k seřazení potomků daného uzlu */
    private int position;

    /** příznaky oprávnění pro jednotlivé role: první znak = propagace do potomků, druhý znak = dědění od rodiče */
    private String user_pi = "AA";// pi = propagate + inherit
    private String editor_pi = "AA";
    private String admin_pi = "AA";

    /** zda je položka aktivní ("A") */
    private String active = "A";

    /** unikátní jméno uzlu */
    private String uniquename;

    /** všechny přímé children uzly hierarchie, vytvářeno pouze pro složky */
    private transient PositionableCollection<Node> children;

    /** rodičovský uzel nebo NULL */
    private NodeImpl parent;

    /** seznam oprávnění aktuálního uzlu */
    private List<Permission> permissions;

    /** uložená definice layoutu */
    private PortletLayout rootLayout;

    /** vlastnosti uzlu podle jejich jména */
    private Map<String, NodeProperty> nodeProperties = new HashMap<>();

    /** fiktivní uzel, který neexistuje v databázi */
    private boolean fiktivniNode = false;

    public NodeImpl() {
    }


    public NodeImpl loadFromResultSet(ResultSet resultSet, int rowNum) throws SQLException {
        id         = resultSet.getLong("id");

        // getLong returns 0 for SQL NULL, so the column is tested with getObject first. This keeps
        // parentId null for the root, which isRoot relies on.
        parentId   = (resultSet.getObject("parent_id") == null) ? null : resultSet.getLong("parent_id");
        position   = resultSet.getInt("nav_position");
        name       = HelperFunctions.internString(resultSet.getString("name"));
        title      = HelperFunctions.internString(resultSet.getString("title"));
        nodeType = NodeType.parse(resultSet.getString("type"));

        user_pi = HelperFunctions.internString(resultSet.getString("user_pi"));
        editor_pi = HelperFunctions.internString(resultSet.getString("editor_pi"));
        admin_pi = HelperFunctions.internString(resultSet.getString("admin_pi"));
        uniquename = resultSet.getString("uniquename");
        active = HelperFunctions.internString(resultSet.getString("active"));

        // Only folders get a child collection, which the caller fills afterwards.
        if (nodeType == NodeType.FOLDER) { // if node is a folder, create instance of children in order to be filled externally
            createChildrenInstance();
        }
        return this;
    }


    @Override
    public boolean isInDatabase() {
        // A stored node has a positive id. New nodes keep the default 0.
        return id > 0;
    }


    @Override
    public int getPosition() {
        return position;
    }


    @Override
    public void setPosition(int position) {
        this.position = position;
    }


    /** textový příznak aktivity tohoto uzlu (bez ohledu na rodiče) */
    @Override
    public String getActiveStr() {
        return active;
    }


    @Override
    public void setActive(String actived) {
        this.active = actived;
    }


    @Override
    public boolean containsNodeWithName(String name) {
        return getChildByName(name) != null;
    }


    @Override
    public Node getChildByName(String childName) {
        // Non-folders and missing collections yield null. The name match is case-sensitive.
        if (childName == null || nodeType != NodeType.FOLDER || children == null) {
            return null;
        }
        for (Node child : children) {
            if (childName.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }


    public void setName(String name) {
        this.name = name;
    }


    @Override
    public Long getParentId() {
        return parentId;
    }


    @Override
    public List<Permission> getPermissions() {
        return permissions;
    }


    @Override
    public List<Permission> getPermissionsCreateIfNull() {
        // Creates the list lazily so that callers can add to it. getPermissions may still return
        // null.
        if (permissions == null) {
            permissions = new ArrayList<>(4);
        }
        return permissions;
    }


    @Override
    public List<Permission> getEffectivePermissions() {
        List<Permission> result = new ArrayList<>(8);

        NodeImpl node = this;

        Set<PermissionRoleType> coDedim = new HashSet<>(4);
        coDedim.add(PermissionRoleType.USER);
        coDedim.add(PermissionRoleType.ADMIN);
        coDedim.add(PermissionRoleType.EDITOR);

        // Collects permissions upward from this node. Each level adds its own permissions for the
        // roles still in coDedim. A role drops out when this node does not inherit it or the
        // parent does not propagate it, and it never comes back higher up. Example: child
        // editor_pi "AN" yields the child's EDITOR entries but none of the parent's. The loop ends
        // at the root or when all three roles have dropped out.
        while (!coDedim.isEmpty()) {
            // step 1: read actual permissions
            for (PermissionRoleType roleType : coDedim) {
                for (Permission permission : node.getPermissions(roleType)) {
                    result.add(permission);
                }
            }

            // step 2: decide whether to continue to parent
            NodeImpl parent = node.getParent();

            if (parent == null) {
                break;
            }


            // if parent NOT Propagate or child NOT Inherits, remove role form set
            if (!node.isUserInherit() || !parent.isUserPropagate()) {
                coDedim.remove(PermissionRoleType.USER);
            }
            if (!node.isEditorInherit() || !parent.isEditorPropagate()) {
                coDedim.remove(PermissionRoleType.EDITOR);
            }
            if (!node.isAdminInherit() || !parent.isAdminPropagate()) {
                coDedim.remove(PermissionRoleType.ADMIN);
            }

            // and go up the structure!
            node = parent;
        } // while !coDedim.isEmpty

        return result;
    }


    private List<Permission> getPermissions(PermissionRoleType roleType) {
        if (permissions == null) {
            return Collections.emptyList();
        }

        // Returns a new filtered list. Every permission needs a non-null role.
        List<Permission> result = new ArrayList<>();
        for (Permission permission : permissions) {
            if (permission.getRole().equals(roleType)) {
                result.add(permission);
            }
        }

        return result;
    }


    @Override
    public PositionableCollection<Node> getChildren() {
        if (children == null && nodeType == NodeType.FOLDER) {
            createChildrenInstance();
        }
        return children;
    }


    @Override
    public NodeImpl getParent() {
        return parent;
    }


    public void setParent(Node parent) {
        // parent must be a NodeImpl or the cast fails. parentId is kept in sync so that isRoot
        // agrees with the reference.
        this.parent = (NodeImpl)parent;
        this.parentId = (parent == null) ? null : parent.getId();
    }


    @Override
    public Positionable getParentOfSameType() {
        return parent;
    }


    @Override
    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    @Override
    public String getPath() {
        // The root adds no segment, so it gives "/". A node "a" under folder "b" under the root
        // gives "/b/a".
        StringBuilder sb = new StringBuilder(128);
        internalCreatePath(sb);
        if (sb.length() == 0) {
            return "/";
        }
        return sb.toString();
    }


    private void internalCreatePath(StringBuilder sb) {
        if (!isRoot()) {
            getParent().internalCreatePath(sb);
            sb.append("/");
            sb.append(name);
        }
    }


    @Override
    public NodeType getNodeType() {
        return nodeType;
    }


    @Override
    public String getNodeTypeStr() {
        return nodeType == null ? null : nodeType.getText();
    }


    @Override
    public void setNodeType(NodeType nodeType) {
        // Creates the child collection before assignment. Changing the type away from FOLDER keeps
        // any existing children. nodeType must not be null.
        if (nodeType.equals(NodeType.FOLDER) && children == null) {
            createChildrenInstance();
        }
        this.nodeType = nodeType;
    }


    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public String getTitleEN() {
        NodeProperty titleEn = getProperty("TITLE_EN");
        return titleEn == null ? null : titleEn.getValue();
    }


    @Override
    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public boolean isFolder() {
        return this.nodeType.equals(NodeType.FOLDER);
    }


    @Override
    public boolean isPortletPage() {
        return this.nodeType.equals(NodeType.PORTLET_PAGE);
    }


    @Override
    public boolean isLink() {
        return this.nodeType.equals(NodeType.LINK);
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getUser_pi() {
        return this.user_pi;
    }


    @Override
    public void setUser_pi(String user_pi) {
        this.user_pi = user_pi;
    }


    @Override
    public String getEditor_pi() {
        return editor_pi;
    }


    @Override
    public void setEditor_pi(String editor_pi) {
        this.editor_pi = editor_pi;
    }


    @Override
    public String getAdmin_pi() {
        return admin_pi;
    }


    @Override
    public void setAdmin_pi(String admin_pi) {
        this.admin_pi = admin_pi;
    }


    @Override
    public boolean isUserInherit() {
        return user_pi.charAt(1) == 'A';
    }


    @Override
    public boolean isUserPropagate() {
        return user_pi.charAt(0) == 'A';
    }


    @Override
    public boolean isEditorInherit() {
        return editor_pi.charAt(1) == 'A';
    }


    @Override
    public boolean isEditorPropagate() {
        return editor_pi.charAt(0) == 'A';
    }


    @Override
    public boolean isAdminInherit() {
        return admin_pi.charAt(1) == 'A';
    }


    @Override
    public boolean isAdminPropagate() {
        return admin_pi.charAt(0) == 'A';
    }


    public boolean isInherit(PermissionRoleType roleType) {
        if (roleType == PermissionRoleType.USER) {
            return isUserInherit();
        }
        if (roleType == PermissionRoleType.EDITOR) {
            return isEditorInherit();
        }
        if (roleType == PermissionRoleType.ADMIN) {
            return isAdminInherit();
        }
        return false;
    }


    public boolean isPropagate(PermissionRoleType roleType) {
        if (roleType == PermissionRoleType.USER) {
            return isUserPropagate();
        }
        if (roleType == PermissionRoleType.EDITOR) {
            return isEditorPropagate();
        }
        if (roleType == PermissionRoleType.ADMIN) {
            return isAdminPropagate();
        }
        return false;
    }


    /** udává, zda je uzel fiktivní, tj. neexistuje v databázi */
    @Override
    public boolean isFiktivniNode() {
        return fiktivniNode;
    }


    @Override
    public boolean isRoot() {
        // only root has no parent
        return parentId == null;
    }


    /**
     * @return mapa vlastností uzlu podle jejich jména
     */
    @Override
    public Map<String, NodeProperty> getNodeProperties() {
        return this.nodeProperties;
    }


    @Override
    public NodeProperty getProperty(String name) {
        return getNodeProperties().get(name);
    }


    @Override
    public NodeProperty getProperty(String name, boolean inherited, String defaultValue) {
        // Returns the nearest own-or-ancestor property and never returns null. When nothing
        // matches, it builds a new property holding defaultValue that is not stored in any map.
        // With inherited=false only this node is checked.
        Node node = this;

        while (node != null) {
            // 1. pokud právě zjištěný uzel má vlastnost, vrať ji
            if (node.getProperty(name) != null) {
                return node.getProperty(name);
            }

            // 2. pokud není povolena dědičnost, konči
            if ( !inherited) {
                break;
            }

            // 3. propagate node to parent
            node = node.getParent();
        }
        // return property with default value if nothing found
        NodeProperty nodeProperty = new NodePropertyImpl();
        nodeProperty.setName(name);
        nodeProperty.setValue(defaultValue);
        return nodeProperty;
    }


    /**
     * zjistí, zda oprávnění tohoto uzlu obsahují danou skupinu (v dané roli, nebo v libovolné roli, je-li role null)
     */
    private boolean hasGroup(String groupName, PermissionRoleType roleType) {
        // Group names match case-insensitively, and a null role matches any role.
        if (permissions == null || groupName == null) {
            return false;
        }

        for (Permission permission : permissions) {
            if (permission == null) {
                continue;
            }
            if (roleType == null) {
                if (groupName.equalsIgnoreCase(permission.getGroupName())) {
                    return true;
                }
            } else {
                if (permission.getRole().equals(roleType) && groupName.equalsIgnoreCase(permission.getGroupName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * zjistí, zda oprávnění tohoto uzlu obsahují daného uživatele (v dané roli, nebo v libovolné roli, je-li role null)
     */
    private boolean hasUser(String userName, PermissionRoleType roleType) {
        if (permissions == null || userName == null) {
            return false;
        }

        for (Permission permission : permissions) {
            if (roleType == null) {
                // ignoruje roli
                if ((permission.getUserName() != null) && (userName.equalsIgnoreCase(permission.getUserName()))) {
                    return true;
                }
            } else {
                // kontroluje roli uzivatele
                if ((permission.getUserName() != null) && (permission.getRole().equals(roleType)) && (
                                userName.equalsIgnoreCase(permission.getUserName()))) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean canEdit(AppUser appUser) {
        if (appUser == null) {
            // nepřihlášený uživatel nemá žádná práva
            return false;
        }
        // pokud je admin on může všechno
        if (appUser.hasGroup("admins")) {
            return true;
        }

        String userName = appUser.getUserName();

        NodeImpl node = this;
        // Climbs while the editor inherit and propagate flags chain. If no editor match is found,
        // it falls back to canAdmin, so any admin right also grants edit.
        while (node != null) {
            // najdu jestli je explicitní na uzlu user v roli editor
            if (node.hasUser(userName, PermissionRoleType.EDITOR)) {
                return true;
            } else {
                // zjistím zda node obsahuje některou ze skupin, kde je user členem a k tomu má editorské oprávnění
                if (appUser.getMemberships() != null) {
                    for (AppUserMembership membership : appUser.getMemberships()) {
                        if (node.hasGroup(membership.getGroupName(), PermissionRoleType.EDITOR)) {
                            return true;
                        }
                    }
                }
            }
            // continue up the tree while the editor permissions are inherited and propagated
            if (node.isEditorInherit() && node.parent != null && node.parent.isEditorPropagate()) {
                node = node.parent;
            } else {
                break;
            }
        }

        return canAdmin(appUser);
    }


    /**
     * zjistí, zda má uživatel k uzlu administrátorské oprávnění
     *
     * @param appUser aktuální uživatel
     * @return admin true/false
     */
    @Override
    public boolean canAdmin(AppUser appUser) {
        if (appUser == null) {
            return false;
        }
        // pokud je admin on může všechno
        if (appUser.hasGroup("admins")) {
            return true;
        }

        String userName = appUser.getUserName();

        NodeImpl node = this;
        while (node != null) {
            // 1] jsem explicitně uveden v roli admin?
            if (node.hasUser(userName, PermissionRoleType.ADMIN)) {
                return true;
            }
            // 2] jsem obsažen v administrátorské skupině?
            if (appUser.getMemberships() != null) {
                for (AppUserMembership membership : appUser.getMemberships()) {
                    if (node.hasGroup(membership.getGroupName(), PermissionRoleType.ADMIN)) {
                        return true;
                    }
                }
            }
            // Climbs while the admin flags chain and stops at the first node that breaks the
            // chain.
            if (node.isAdminInherit() && node.getParent() != null && node.getParent().isAdminPropagate()) {
                node = node.getParent();
            } else {
                break;
            }
        }

        return false;
    }


    /**
     * pokud je uzel aktivní a je v něm nebo v některém z nadřízených uzlů (dle dědičnosti) definovaný uživatel
     * nebo některá z jeho skupin, pak je možné node vidět
     */
    @Override
    public boolean canView(AppUser appUser) {
        return canView(appUser, false);
    }


    @Override
    public boolean canView(AppUser appUser, boolean ignoreActiveStatus) {
        // An inactive node or any inactive ancestor hides the node unless ignoreActiveStatus is
        // set. appUser must not be null here because it is dereferenced without a check.
        if ( !ignoreActiveStatus && !isActive()) {
            // neaktivní položka není vůbec vidět
            return false;
        }

        // admin nebo operátor vidí všechno
        if (appUser.hasGroup("admins") || appUser.hasGroup("operators")) {
            return true;
        }

        String userName = appUser.getUserName();

        NodeImpl node = this;
        while (node != null) {
            // 1. zjistím zda je uzel explicitně nastaven na usera
            if (node.hasUser(userName, null)) {
                return true;
            }
            // 2. zjistím zda není uzel nastaven na některou ze skupin uživatele
            if (appUser.getMemberships() != null) {
                for (AppUserMembership membership : appUser.getMemberships()) {
                    if (node.hasGroup(membership.getGroupName(), null)) {
                        return true;
                    }
                }
            }
            if (node.isUserInherit() && node.getParent() != null && node.getParent().isUserPropagate()) {
                // 3. uzel dědí a parent propaguje -> zkus validovat parent node
                node = node.getParent();
            } else {
                // končím, v dané větvi nemá user roli 'user'
                break;
            }
        }
        return false;
    }


    /**
     * metoda pro rekurzivni vyhledavani prvniho viditelneho nodu v podstromu tohoto nodu
     */
    @Override
    public Node findFirstVisibleChildNode(AppUser appUser) {
        // specify deep recursion level - preset to 3
        return findFirstVisibleChildNode(appUser, 3);
    }


    /**
     * metoda pro rekurzivni vyhledavani prvniho viditelneho nodu v podstromu tohoto nodu
     *
     * @param appUser aktuální uživatel
     * @param level   úroveň, do které se chceme zanořit; hodnota 1 znamená, že budou prohlédnuti pouze potomci tohoto uzlu
     * @return první viditelný uzel nebo null
     */
    private Node findFirstVisibleChildNode(AppUser appUser, int level) {
        if (level <= 0) {
            return null;
        }

        if (isFolder()) {
            // 1) Prvně testuji index.html přímo v tomto folderu
            Node indexNode = getChildByName("index.html");
            if (indexNode != null && !indexNode.isFolder() && !indexNode.isLink() && indexNode.canView(appUser)) {
                // testuji zda je skryt
                NodeProperty cwHiddenProperty = indexNode.getProperty("CW_HIDDEN_NODE", false, "N");
                if (cwHiddenProperty == null || !"A".equals(cwHiddenProperty.getValue())) {
                    return indexNode; // je viditelny, neskryt
                }
            }

            // 2) index.html nevyhovuje, takze prochazim potomky
            if (children != null) {
                for (Node child : children) {
                    // Links are never returned. The first match in the iteration order of children
                    // wins, and subfolders are searched depth-first.
                    if ( !child.isLink() && child.canView(appUser)) {
                        // skryte uzly (CW_HIDDEN_NODE = A) preskakuji
                        NodeProperty cwHiddenProperty = child.getProperty("CW_HIDDEN_NODE", false, "N");
                        if (cwHiddenProperty != null && "A".equals(cwHiddenProperty.getValue())) {
                            continue;
                        }

                        if (child.isFolder()) {
                            // Assumes every child is a NodeImpl.
                            Node node = ((NodeImpl)child).findFirstVisibleChildNode(appUser, level - 1);
                            if (node != null) {
                                return node;
                            }
                        } else {
                            return child;
                        }
                    }
                }
            }
        }
        // nic viditelneho nenalezeno
        return null;
    }


    /**
     * Skládá plně kvalifikovaný název uzlu v rámci celé hierarchie (od uzlu k rootu, oddělovač ";;").
     */
    @Override
    public String getNodeFullPath() {
        StringBuilder builder = new StringBuilder(100);
        Node node = this;
        // Runs from this node up to the root, preferring title over name. Example:
        // "Page;;Folder;;Root".
        while (node != null) {
            if (node.getTitle() == null) {
                builder.append(node.getName());
            } else {
                builder.append(node.getTitle());
            }
            node = node.getParent();
            if (node != null) {
                builder.append(";;");
            }
        }
        return builder.toString();
    }


    @Override
    public String getUniquename() {
        return uniquename;
    }


    @Override
    public void setUniquename(String uniquename) {
        this.uniquename = uniquename;
    }


    /**
     * udává textový typ node
     */
    @Override
    public String getType() {
        // Links and other types return null.
        if (isFolder()) {
            return CivPortalBeansConstants.FOLDER;
        } else if (isPortletPage()) {
            return CivPortalBeansConstants.PORTAL_PAGE;
        }
        return null;
    }


    /**
     * získání jména šablony nastavené přímo na tomto uzlu, nebo null, pokud šablona není nastavena
     * nehledá v parent nodech
     */
    @Override
    public String getTemplateNameNoSearch() {
        return getTemplateName(false);
    }


    @Override
    public String getTemplateName(boolean search) {
        if (!search) {
            NodeProperty _template = getNodeProperties().get("TEMPLATE");
            return (_template == null) ? null : _template.getValue();
        } else {
            Node node = this;
            // The nearest TEMPLATE property wins. A property present with a null value stops the
            // search and returns null.
            while (node != null) {
                NodeProperty _template = node.getNodeProperties().get("TEMPLATE");
                if (_template != null) {
                    return _template.getValue();
                }
                node = node.getParent();
            }
            return null;
        }
    }


    /**
     * Takes this node and all parent nodes and checks the value for:
     * "A" = Activated. Otherwise returns false
     */
    @Override
    public boolean isActive() {
        NodeImpl node = this;
        while (node != null) {
            // A null or non-"A" flag on this node or any ancestor makes it inactive.
            if ( !"A".equals( node.active)) {
                return false;
            }
            node = node.getParent();
        }
        return true;
    }


    /** zjisti zda node ma byt skryt v menu, dle nastaveni HIDE_IN_NAVIGATION */
    @Override
    public boolean isHideInNavigation() {
        NodeProperty prop = getProperty("HIDE_IN_NAVIGATION");
        // Any non-null value hides the node, including "N".
        return (prop != null) && (prop.getValue() != null);
    }


    /**
     * metoda pro ziskavani textoveho prehledu, kdo ma prava, vcetne dedicnosti
     */
    @Override
    public String getPermissionsShortInfoUser() {
        return getPermissionsShortInfo(PermissionRoleType.USER, true);
    }


    @Override
    public String getPermissionsShortInfoEdit() {
        return getPermissionsShortInfo(PermissionRoleType.EDITOR, true);
    }


    @Override
    public String getPermissionsShortInfoAdmin() {
        return getPermissionsShortInfo(PermissionRoleType.ADMIN, true);
    }


    @Override
    public String getTitle(Locale locale) {
        // pokud nemam title, tak to beru z parenta
        if (("cs".equals(locale.getLanguage()) || ("sk".equals(locale.getLanguage())))) {
            return getTitle() == null ? getParent().getTitle(locale) : getTitle();
        } else {
            NodeProperty title_en = getProperty("TITLE_EN");
            return title_en == null ? (getTitle() == null ? getParent().getTitle(locale) : getTitle()) :
                            title_en.getValue();
        }
    }


    /**
     * Inherited names come first, built recursively so that the farthest ancestor is listed first.
     * The top-level call wraps them as "(Dědí: g1,u2)+g3", while nested calls join everything with
     * ",". An empty result at the top level becomes "- nikdo -". An entry shows its user name when
     * one is set and its group name otherwise.
     */
    private String getPermissionsShortInfo(PermissionRoleType prava, boolean zakladniVolani) {
        List<Permission> permissions = getPermissions(prava);

        StringBuilder sb = new StringBuilder(128);

        // pokud uzel dědí a parent propaguje, vezmi prava z parent nodu
        NodeImpl par = getParent();
        // A role other than the three known ones neither inherits nor propagates, so nothing is
        // inherited for it.
        if ((par != null) && isInherit(prava) && par.isPropagate(prava)) {
            String s = par.getPermissionsShortInfo(prava, false);
            if (!HelperFunctions.isEmpty(s)) {
                if (zakladniVolani) {
                    sb.append("(Dědí: ");
                    sb.append(s);
                    sb.append(")");
                } else {
                    sb.append(s);
                }
            }
        }

        if ((permissions != null) && (permissions.size() > 0)) {
            // oddelovac mezi zdedenymi a vlastnimi pravy
            if (sb.length() > 0) {
                sb.append(zakladniVolani ? "+" : ",");
            }

            int i = 0;
            for (Permission permission : permissions) {
                if (i > 0) {
                    sb.append(",");
                }
                i++;
                if ( !HelperFunctions.isEmpty(permission.getUserName())) {
                    sb.append(permission.getUserName());
                } else {
                    sb.append(permission.getGroupName());
                }
            }
        }

        // nikdo nema opravneni
        if (zakladniVolani && sb.length() == 0) {
            sb.append("- nikdo -");
        }

        return sb.toString();
    }


    private void createChildrenInstance() {
        this.children = new PositionableCollectionImpl<>();
    }


    public void setRootLayout(PortletLayout rootLayout) {
        this.rootLayout = rootLayout;
    }


    @Override
    public PortletLayout getRootLayout() {
        return this.rootLayout;
    }


    public void setFiktivniNode(boolean fiktivniNode) {
        this.fiktivniNode = fiktivniNode;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NodeImpl node = (NodeImpl)o;

        // Identity is the id alone, so all unsaved nodes with id 0 are equal to each other and
        // share a hash code.
        return id == node.id;

    }


    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its halves. Example: id 5 gives 5.
        return (int)(id ^ (id >>> 32));
    }


    @Override
    public String toString() {
        return "Node{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", parentId=" + parentId +
                        ", nodeType=" + nodeType +
                        ", title='" + title + '\'' +
                        ", position=" + position +
                        ", user_pi='" + user_pi + '\'' +
                        ", editor_pi='" + editor_pi + '\'' +
                        ", admin_pi='" + admin_pi + '\'' +
                        ", active='" + active + '\'' +
                        ", uniquename='" + uniquename + '\'' +
                        '}';
    }

}
