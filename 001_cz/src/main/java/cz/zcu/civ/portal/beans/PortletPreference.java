/*
 * Stores one named preference of a portlet, tied to the portlet by its id, and exposes the value
 * both as a list of strings and as a single string.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;
import java.util.List;

public interface PortletPreference extends Serializable {


    long getPortletId();

    void setPortletId(long portletId);

    String getName();

    void setName(String name);


    List<String> getValueList();

    void setValueList(List<String> valueList);

    String getValue();

    void setValue(String value);
}
