/*
 * Carries the record id and a one-shot pending action from a page's doAction to its next doView,
 * which reads the action and clears it.
 */
package cz.zcu.stag.portlets.ewp;

import cz.zcu.stag.commons.ewp.UiControlActions;

import java.io.Serializable;

public class EwpUpdateSessionBean implements Serializable {

    private static final long serialVersionUID = -5132658834845434114L;

    /**
     * Null means no action is pending, so doView renders the detail view.
     */
    private UiControlActions actionControl;

    private String id;

    public UiControlActions getActionControl()
    {
        return actionControl;
    }

    public String getId()
    {
        return id;
    }

    public void setActionControl(UiControlActions actionControl)
    {
        this.actionControl = actionControl;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
