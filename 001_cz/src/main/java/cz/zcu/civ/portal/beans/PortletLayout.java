/*
 * Describes a layout box that belongs to a node and nests child layouts and portlets in
 * positionable collections. It also has an optional parent layout, an integer orientation type and
 * a settings string.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

public interface PortletLayout extends Positionable, Serializable {

    /**
     * Orientation codes: vertical is 1 and horizontal is 0.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;



    long getId();

    Long getParentId();

    PortletLayout getParent();

    PositionableCollection<PortletLayout> getLayouts();

    PositionableCollection<Portlet> getPortlets();

    PositionableCollection<PortletLayout> getOrCreateLayouts();


    PositionableCollection<Portlet> getOrCreatePortlets();

    int getType();

    void setType(int type);

    long getNodeId();

    Node getNode();

    String getSettings();

    void setSettings(String settingsToSave);
}
