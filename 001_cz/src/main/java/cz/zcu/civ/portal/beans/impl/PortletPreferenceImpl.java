/*
 * Implements PortletPreference with a single stored value behind both the scalar and the list
 * accessors, so the list methods work on that one field. The preference belongs to a portlet by
 * numeric id, and all fields stay at their defaults (0 and null) after the no-argument
 * constructor.
 */
package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.PortletPreference;

import java.util.Collections;
import java.util.List;

/**
 * Preference portletu (ID portletu, nazev, hodnota). Preference ma jednu hodnotu; seznam hodnot je
 * tato hodnota (bez hodnoty prazdny seznam), pri nastaveni seznamu se pouzije jeho prvni prvek.
 */
public class PortletPreferenceImpl implements PortletPreference {

    private static final long serialVersionUID = 1L;

    private long portletId;
    private String name;
    private String value;

    public PortletPreferenceImpl() {
    }

    public PortletPreferenceImpl(long portletId, String name, String value) {
        this.portletId = portletId;
        this.name = name;
        this.value = value;
    }

    @Override
    public long getPortletId() {
        return portletId;
    }

    @Override
    public void setPortletId(long portletId) {
        this.portletId = portletId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public List<String> getValueList() {
        // A null value gives an immutable empty list; otherwise the result is an immutable
        // one-element list.
        return value == null ? Collections.<String>emptyList() : Collections.singletonList(value);
    }

    @Override
    public void setValueList(List<String> valueList) {
        // Only the first element is kept: ["a","b"] stores "a", and getValueList then returns
        // ["a"]. A null or empty list clears the value to null.
        this.value = (valueList == null || valueList.isEmpty()) ? null : valueList.get(0);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PortletPreferenceImpl{portletId=" + portletId + ", name=" + name + ", value=" + value + '}';
    }
}
