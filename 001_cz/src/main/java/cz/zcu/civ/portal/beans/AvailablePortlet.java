/*
 * Describes one portlet that can be placed on a page, as a plain serializable bean of four
 * independent string fields. All fields are null after the no-argument constructor until their
 * setters run, and none is validated or required.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * Portlet nasazeny v portalu, ktery lze umistit na stranku (aplikace + nazev portletu).
 */
public class AvailablePortlet implements Serializable {

    /**
     * Set explicitly, so the serialized form does not depend on a version id computed from the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String contextPath;
    private String name;
    private String portletClass;
    private String category;

    public AvailablePortlet() {
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortletClass() {
        return portletClass;
    }

    public void setPortletClass(String portletClass) {
        this.portletClass = portletClass;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. AvailablePortlet{contextPath=/app, name=news,
        // portletClass=null, category=null}.
        return "AvailablePortlet{" + "contextPath=" + contextPath + ", name=" + name + ", portletClass=" + portletClass + ", category=" + category + '}';
    }
}
