/*
 * Names the request parameters for the controller id and the portlet action, both as static
 * constants and as instance getters.
 */
package cz.zcu.mvc.util;

public class RequestConstants {
    public static final String CONTROLLER_ID = "controller";
    public static final String ACTION_NAME = "javax.portlet.action";

    public RequestConstants() {
    }

    public String getControllerId() {
        return "controller";
    }

    /**
     * The getters return their own literals, not the constants, so any rename must be made in both
     * places.
     */
    public String getActionName() {
        return "javax.portlet.action";
    }
}
