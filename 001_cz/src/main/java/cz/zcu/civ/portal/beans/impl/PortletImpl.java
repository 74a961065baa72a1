/*
 * Holds one portlet placed in a layout: its application and name, its position, skin and active
 * flag, and a lazily created name/value map of preferences. An instance is filled either by the
 * full constructor or from one database row through loadFromResultSet. A row supplies only the
 * layout id, so setLayout links the layout object afterwards. Preferences are kept as plain
 * strings and wrapped in new PortletPreferenceImpl objects on each read. Equality uses the
 * database id alone, while a separate cached hash covers application, name and position.
 */
package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.Portlet;
import cz.zcu.civ.portal.beans.PortletLayout;
import cz.zcu.civ.portal.beans.PortletPreference;
import cz.zcu.civ.portal.beans.Positionable;
import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class PortletImpl implements Portlet {

    private static final long serialVersionUID = -4108136514655407556L;

    private long id;

    private long layoutId;

    private PortletLayout layout;

    private String portletApp;

    private String portletName;

    /**
     * Stays -1 until a position is passed to the constructor, set, or loaded from a row.
     */
    private int position = -1;

    private String skin;

    /**
     * New instances are active; loadFromResultSet overwrites this from the row.
     */
    private boolean active = true;

    /** Hash for performance purposes. */
    private transient int namePositionHash = 0;

    /** Map of portlet preferences */
    private Map<String, String> portletPreferences = null;

    public PortletImpl() {
    }

    public PortletImpl(long id, long layoutId, PortletLayout layout, String portletApp, String portletName, int position) {
        this.id = id;
        this.layoutId = layoutId;
        this.layout = layout;
        this.portletApp = portletApp;
        this.portletName = portletName;
        this.position = position;
    }

    @Override
    public PortletImpl loadFromResultSet(ResultSet resultSet, final int rowNum) throws SQLException {
        this.id = resultSet.getLong("id");
        // Only the id is read here; the layout object keeps its previous value, which is null for
        // a fresh instance, until setLayout is called.
        this.layoutId = resultSet.getLong("layout");
        this.portletApp = HelperFunctions.internString(resultSet.getString("portlet_app"));
	    this.portletName = HelperFunctions.internString(resultSet.getString("portlet_name"));
	    this.position = resultSet.getInt("position");
	    this.skin = HelperFunctions.internString(resultSet.getString("skin"));
	    // Any value other than "A", SQL NULL included, loads as inactive; getActiveStr writes the
	    // flag back as "A" or "N".
	    this.active = "A".equals(resultSet.getString("active"));
	    return this;
    }

    @Override
    public boolean isInDatabase() {
        // Ids of 0 or below count as not yet stored, so a new instance with the default id 0
        // returns false.
        return this.id > 0L;
    }

    /** Helper. */
    public void addPortletPreference(PortletPreference portletPreference) {
        // The map is created on the first preference; a later preference with the same name
        // replaces the earlier value.
        if (this.portletPreferences == null) {
            this.portletPreferences = new HashMap<>(4);
        }
        this.portletPreferences.put(portletPreference.getName(), portletPreference.getValue());
    }

    @Override
    public Positionable getParentOfSameType() {
        // Portlets have no parent of their own type, unlike layouts, which return their parent
        // layout here.
        return null;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getIdStr() {
        return String.valueOf(this.id);
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getLayoutId() {
        return this.layoutId;
    }

    @Override
    public PortletLayout getLayout() {
        return this.layout;
    }

    public void setLayout(PortletLayout layout) {
        this.layout = layout;
        // The layout must not be null, because its id is read at once and a null layout throws
        // NullPointerException.
        this.layoutId = layout.getId();
    }

    @Override
    public String getPortletApp() {
        return this.portletApp;
    }

    @Override
    public String getPortletName() {
        return this.portletName;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    public void setPortletApp(String portletApp) {
        // Everything from the first "##" on is dropped, so "news##2" is stored as "news"; a value
        // without "##" is kept whole and null stays null. loadFromResultSet stores the column
        // without this stripping.
        portletApp = StringUtils.substringBefore(portletApp, "##");
        this.portletApp = portletApp;
    }

    public void setPortletName(String portletName) {
        this.portletName = portletName;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String getSkin() {
        return this.skin;
    }

    @Override
    public void setSkin(String skin) {
        this.skin = skin;
    }

    /** @return Return a complete map of portlet preferences. Returned objects are NOT connected to the map. */
    @Override
    public Map<String, PortletPreference> getAllPortletPreferences() {
        // Without any preferences an immutable empty map is returned instead of null.
        if (this.portletPreferences == null) {
            return Collections.emptyMap();
        }

        // Each entry becomes a new preference object carrying this portlet's id, collected into a
        // new map, so changes to the results never reach the stored strings.
        return this.portletPreferences.entrySet().stream()
                .map(entry -> new PortletPreferenceImpl(id, entry.getKey(), entry.getValue()))
                .collect(Collectors.toMap(PortletPreferenceImpl::getName, Function.identity()));
    }

    @Override
    public PortletPreference getPortletPreference(String key) {
        // Returns null both when no map exists and when the key is absent; a key present with a
        // null value still yields a preference whose value is null.
        return this.portletPreferences != null && this.portletPreferences.containsKey(key)
                ? new PortletPreferenceImpl(id, key, this.portletPreferences.get(key)) : null;
    }

    /**
     * Use for advanced portlet preferences operations.
     * Only for readonly operations!
     * @return Map of portlet preferences. May be null.
     */
    @Override
    public Map<String, String> getPortletPreferencesMap() {
        // Returns the internal map itself, so writes through it change this portlet; it is null
        // until the first preference is added.
        return this.portletPreferences;
    }

    @Override
    public Map<String, String> getOrCreatePortletPreferencesMap() {
        // Never returns null, and hands out the same map instance that addPortletPreference fills.
        if (this.portletPreferences == null) {
            this.portletPreferences = new HashMap<>(4);
        }
        return this.portletPreferences;
    }

    @Override
    public String getInfo() {
        return "Portlet '" + getPortletName() + "' (aplikace '" + getPortletApp() + "')";
    }

    @Override
    public int getPortletNamePositionHash() {
        // Computed once and cached, with 0 meaning not yet computed. The field is transient, so it
        // is recomputed after deserialization. It is not recomputed when application, name or
        // position change after the first call.
        if (this.namePositionHash == 0) {
            int result = this.portletApp != null ? this.portletApp.hashCode() : 0;
            result = 31 * result + (this.portletName != null ? this.portletName.hashCode() : 0);
            // An unplaced portlet adds its position of -1 here. With null application and name and
            // position 0, the result is 0 and is stored as 1.
            result = 31 * result + this.position;
            if (result == 0) {
                result = 1; // 0 je nedefinovane
            }
            this.namePositionHash = result;
        }
        return this.namePositionHash;
    }

    @Override
    public String getActiveStr() {
        return this.active ? "A" : "N";
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "PortletImpl {" +
                "id=" + id +
                ", layoutId=" + layoutId +
                ", layout=" + layout +
                ", portletApp='" + portletApp + '\'' +
                ", portletName='" + portletName + '\'' +
                ", position=" + position +
                ", skin='" + skin + '\'' +
                ", active=" + active +
                ", namePositionHash=" + namePositionHash +
                ", portletPreferences=" + portletPreferences +
                ", portletPreferencesC=" + (portletPreferences != null ? portletPreferences.getClass() : "null") +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance is never equal to a PortletImpl.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PortletImpl portlet = (PortletImpl) o;

        // Only the id is compared, so two portlets not yet stored, both with id 0, are equal even
        // if every other field differs.
        if (id != portlet.id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, consistent with equals using only the id.
        return (int) (id ^ (id >>> 32));
    }
}
