/*
 * Copies the oscislo and dpriidno request parameters into session attributes reserved for the
 * doktorandi-skolitel page, kept apart from the other doktorandi pages' attributes.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class DoktorandiSkolitelCleanUrl implements CleanUrl
{

    public String getCleanUrlID()
    {
        return "doktorandi-skolitel";
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        String oscislo = request.getParameter("oscislo");
        // An empty value leaves the stored attribute unchanged.
        if (!HelperFunctions.isEmpty(oscislo))
        {
            request.getSession().setAttribute("DoktorandiSkolitelOsCisloCleanUrlParametr", oscislo);
        }

        String dpriidno = request.getParameter("dpriidno");
        if (!HelperFunctions.isEmpty(dpriidno))
        {
            request.getSession().setAttribute("DoktorandiSkolitelDpriidnoCleanUrlParametr", dpriidno);
        }
    }

}
