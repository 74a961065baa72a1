/*
 * Stores the adipidno request parameter in the session for the hodnoceni-vskp page and supplies no
 * anchor.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class HodnoceniVSKPCleanUrl implements CleanUrl
{

    public String getCleanUrlID()
    {
        return "hodnoceni-vskp";
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        // Stored unconditionally, so a missing parameter clears the attribute.
        request.getSession().setAttribute("HodnoceniVSKPAdipidnoCleanUrlParametr",
                request.getParameter("adipidno"));
    }


    @Override
    public String createAnchor(Object bean)
    {
        return null;
    }
}
