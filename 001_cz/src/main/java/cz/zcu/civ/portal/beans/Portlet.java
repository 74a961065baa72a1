/*
 * Describes a portlet placed in a portlet layout: it has its own id, the id of its layout,
 * application and portlet names, a skin, an active flag, and preferences that can be read as
 * objects or as a name-to-value map.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public interface Portlet extends Positionable, Serializable{

    /**
     * Builds a portlet from a JDBC row; SQLException from reading the columns is passed up.
     */
    Portlet loadFromResultSet(ResultSet resultSet, int i) throws SQLException;

    long getId();

    String getIdStr();

    long getLayoutId();

    PortletLayout getLayout();

    String getPortletApp();

    String getPortletName();

    String getSkin();

    void setSkin(String skin);

    String getInfo();

    int getPortletNamePositionHash();

    String getActiveStr();


    void setActive(boolean active);

    boolean isActive();

    Map<String, PortletPreference> getAllPortletPreferences();

    PortletPreference getPortletPreference(String strippedPortletName);

    Map<String, String> getPortletPreferencesMap();

    Map<String, String> getOrCreatePortletPreferencesMap();
}
