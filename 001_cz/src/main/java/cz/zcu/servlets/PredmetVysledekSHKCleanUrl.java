/*
 * Stores a non-empty reakidno request parameter in the session under
 * PredmetVysledekSHKReakidnoCleanUrlParametr; an empty or missing one leaves the session as it
 * was.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class PredmetVysledekSHKCleanUrl implements CleanUrl {

    @Override
    public String getCleanUrlID() {
        return "predmetvysledekshk";
    }

    @Override
    public void restoreCleanUrlState(HttpServletRequest httpRequest) {
        String reakidno = httpRequest.getParameter("reakidno");
        if(!HelperFunctions.isEmpty(reakidno)){
            httpRequest.getSession().setAttribute("PredmetVysledekSHKReakidnoCleanUrlParametr", reakidno);
        }      
    }

    
}
