/*
 * Stores a non-empty mosmidno request parameter in the session under
 * SmlouvySpravaMosmidnoCleanUrlParametr; an empty or missing one keeps any earlier value.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class SmlouvySpravaCleanUrl implements CleanUrl{

    @Override
    public String getCleanUrlID() {
        return "smlouvysprava";
    }

    @Override
    public void restoreCleanUrlState(HttpServletRequest httpRequest) {
        String mosmidno = httpRequest.getParameter("mosmidno");
        if(!HelperFunctions.isEmpty(mosmidno))
            httpRequest.getSession().setAttribute("SmlouvySpravaMosmidnoCleanUrlParametr", mosmidno);
    }

    
}
