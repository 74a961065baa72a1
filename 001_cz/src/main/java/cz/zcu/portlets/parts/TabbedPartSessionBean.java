package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;

/**
 * Session bean which keeps the active part as a transient variable.
 */
public class TabbedPartSessionBean extends ZCUSessionBean {
    /**
     * Transient, so the part is not serialized with the session and is null after the session is
     * restored.
     */
    transient PortletPart activePart;

    public PortletPart getActivePart() {
        return activePart;
    }

    public void setActivePart(PortletPart activePart) {
        this.activePart = activePart;
    }

    public String toString() {
        return "TabbedPartSessionBean{" +
                " activePart:" + activePart +
                "} " + super.toString();
    }

}
