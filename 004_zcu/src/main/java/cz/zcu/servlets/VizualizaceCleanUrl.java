/*
 * Stores the os_cislo request parameter directly as the session state, so a missing parameter
 * removes that attribute. No anchor is produced, and createCleanUrl returns null, so this class
 * builds no links itself.
 */
package cz.zcu.servlets;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class VizualizaceCleanUrl implements CleanUrl {
    
    public VizualizaceCleanUrl() {
    }

    public String getCleanUrlID() {
        return "vizualizace";
    }

    public CleanUrl instance() {
        return this;
    }

    public String createCleanUrl(Object someBean, Map params) {
        return null;
    }

    public void restoreCleanUrlState(HttpServletRequest request) {
        String os_cislo = request.getParameter("os_cislo");
        request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, os_cislo);
    }

    public String createAnchor(Object someBean) {
        return null;
    }

}
