/*
 * Static helpers read startup state stored as attributes of a portlet or generic context: an init
 * marker, an error flag holding a String, and a startup exception. A null context never counts as
 * initialized or showable. canShowPortletMessage also writes the error into the response when the
 * flag is set.
 */
package cz.zcu.util.spring.context;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericContext;

import java.io.IOException;

import javax.portlet.MimeResponse;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;

public class FaultTolerantContextLoaderListener extends FaultTolerantServletContextLoaderListener {

    /**
     * True only once the init marker attribute exists.
     */
    public static boolean isContextAlreadyInitialized(PortletContext portletContext) {
        return portletContext != null && portletContext.getAttribute("ZCU_FTFLAGINIT") != null;
    }

    public static boolean wasCleanStartup(PortletContext portletContext) {
        return portletContext != null && portletContext.getAttribute("ZCU_FTFLAG") == null;
    }

    /**
     * The cast throws if the attribute holds a non-Exception value.
     */
    public static Exception getContextStartupExceptionPortlet(PortletContext portletContext) {
        return portletContext == null ? null : (Exception) portletContext.getAttribute("ZCU_FTFLAG_EXC");
    }

    /**
     * Same test as wasCleanStartup: content may render only while no error flag is set.
     */
    public static boolean canShowPortlet(PortletContext portletContext) {
        return portletContext != null && portletContext.getAttribute("ZCU_FTFLAG") == null;

    }
    public static boolean canShow(GenericContext genericContext) {
        return genericContext != null && genericContext.getAttribute("ZCU_FTFLAG") == null;
    }

    /**
     * True means render normally; when the flag is set, a localized error div is written instead
     * and false is returned.
     */
    public static boolean canShowPortletMessage(PortletContext portletContext, PortletRequest request, MimeResponse response) {
        if (portletContext == null) {
            return false;
        }
        String s = (String) portletContext.getAttribute("ZCU_FTFLAG");
        if (s == null)
            return true;

        ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
        String hlaska = getErrorMessage(info, s);
        try {
            response.setContentType(request.getResponseContentType());
            response.getWriter().print("<div class=\"xg_msgFromServerError\">" + hlaska + "</div>");
        } catch (IOException e) {
            // A failed write is only logged, and the method still returns false.
            logger.error("Chyba pri vypisu chybove hlasky:-)", e);
        }
        return false;
    }


}
