/*
 * Groups available portlets under a category whose name doubles as a resource key. The display
 * name and the description are looked up in localized resources, with shortcuts for Czech and
 * English. Portlets are appended to a list that starts empty. Equality and hash code use the name
 * alone, so two categories with the same name but different portlets count as equal and collapse
 * to one entry in a set.
 */
package cz.zcu.civ.portal.beans;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PortletCategory implements Serializable {

    /**
     * Resource key of the default category; it also serves as that category's name.
     */
    public static final String DEFAULT_CATEGORY_NAME = "portlet.category.default";


    private static final long serialVersionUID = 5149048128151308869L;

    private String name;
    /**
     * Starting with an empty list lets addPortlet work on a newly built category without first
     * calling the setter.
     */
    private List<AvailablePortlet> availablePortlets = new ArrayList<AvailablePortlet>();


    public PortletCategory() {
    }

    public PortletCategory(String name) {
        this.name = name;
    }

    public String getNameLocalized(Locale locale) {
        return ResourceInfo.getResourceInfo(locale).getString(name);
    }

    public String getDescriptionLocalized(Locale locale) {
        // The description key is the name plus ".description", so "portlet.category.default" is
        // looked up as "portlet.category.default.description".
        return ResourceInfo.getResourceInfo(locale).getString(name + ".description");
    }

    public String getNameCs() {
        return getNameLocalized(CiselnikyConstants.LOCALE_CZ);
    }

    public String getDescriptionCs() {
        return getDescriptionLocalized(CiselnikyConstants.LOCALE_CZ);
    }

    public String getNameEn() {
        return getNameLocalized(CiselnikyConstants.LOCALE_EN);
    }

    public String getDescriptionEn() {
        return getDescriptionLocalized(CiselnikyConstants.LOCALE_EN);
    }

    public String getName() {
        return name;

    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AvailablePortlet> getAvailablePortlets() {
        return availablePortlets;
    }

    public void setAvailablePortlets(List<AvailablePortlet> availablePortlets) {
        // This replaces the list object, so later addPortlet calls append to the list given here.
        this.availablePortlets = availablePortlets;
    }

    public void addPortlet(AvailablePortlet availablePortlet) {
        availablePortlets.add(availablePortlet);
    }

    @Override
    public String toString() {
        return "PortletCategory{" +
                "name='" + name + '\'' +
                ", availablePortlets=" + availablePortlets +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PortletCategory)) {
            return false;
        }

        PortletCategory that = (PortletCategory) o;

        // Compares names null-safely: two categories that both have a null name are equal, and a
        // null name never equals a non-null one.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which keeps it consistent with equals treating two null names
        // as equal.
        return name != null ? name.hashCode() : 0;
    }
}
