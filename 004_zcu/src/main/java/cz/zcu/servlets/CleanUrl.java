package cz.zcu.servlets;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * A clean URL type: builds a short link carrying state, and on request restores that state into
 * the session before redirecting.
 */
public interface CleanUrl {
    public CleanUrl instance();
    public String getCleanUrlID();
    public String createCleanUrl(Object someBean, Map params);
    public void restoreCleanUrlState(HttpServletRequest request);
    /** 
     * vrati anchor na ktery se ma jump, muze byt null
    */
    public String createAnchor(Object someBean);

}
