/*
 * Tells whether a given action name appears among a request's values of the standard portlet
 * action parameter.
 */
package cz.zcu.mvc.util;

import javax.portlet.PortletRequest;

import org.apache.commons.lang3.StringUtils;

public class FragmentControllerUtil {

    public static boolean isActionNamePresent(PortletRequest request, String actionName) {
        // If the parameter is absent, getParameterValues yields null, and equalsAny then returns
        // false.
        return StringUtils.equalsAny(actionName, request.getParameterValues("javax.portlet.action"));
    }
}
