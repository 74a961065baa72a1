/*
 * Copies stpsidno and osCislo from the request into two session attributes. Each is copied on its
 * own and only when not empty, so one can be refreshed while an earlier value of the other
 * remains.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class PrijezdySpravaCleanUrl implements CleanUrl{

    @Override
    public String getCleanUrlID() {
        return "prijezdysprava";
    }

    @Override
    public void restoreCleanUrlState(HttpServletRequest httpRequest) {
        String stpsidno = httpRequest.getParameter("stpsidno");
        if(!HelperFunctions.isEmpty(stpsidno))
            httpRequest.getSession().setAttribute("PrijezdySpravaStpsidnoCleanUrlParametr", stpsidno);
        
        String osCislo = httpRequest.getParameter("osCislo");
        if(!HelperFunctions.isEmpty(osCislo))
            httpRequest.getSession().setAttribute("PrijezdySpravaOsCisloCleanUrlParametr", osCislo);
    }

    
}
