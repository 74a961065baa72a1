/*
 * Holds the active sub-part of a tabbed part. TabbedPortletPart sets it when an action switches
 * tabs and reads it to choose which tab is current and which sub-part JSP to include.
 */
package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;

/**
 * Session bean for TabbedPortletPart class instance.
 */
public class TabbedPartSessionBean  extends ZCUSessionBean {

    PortletPart activePart;

    public PortletPart getActivePart() {
        return activePart;
    }

    public void setActivePart(PortletPart activePart) {
        this.activePart = activePart;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("TabbedPartSessionBean{ ");
        buf.append("activePart:");
        buf.append(activePart);
        buf.append("} ");
        buf.append(super.toString());
        return buf.toString();
    }
}
