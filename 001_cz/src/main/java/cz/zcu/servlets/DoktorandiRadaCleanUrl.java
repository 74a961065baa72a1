/*
 * Copies the oscislo and dpriidno request parameters into session attributes reserved for the
 * doktorandi-rada page, kept apart from the other doktorandi pages' attributes.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class DoktorandiRadaCleanUrl implements CleanUrl
{

    public String getCleanUrlID()
    {
        return "doktorandi-rada";
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        String oscislo = request.getParameter("oscislo");
        // An empty value leaves the stored attribute unchanged.
        if (!HelperFunctions.isEmpty(oscislo))
        {
            request.getSession().setAttribute("DoktorandiRadaOsCisloCleanUrlParametr", oscislo);
        }

        String dpriidno = request.getParameter("dpriidno");
        if (!HelperFunctions.isEmpty(dpriidno))
        {
            request.getSession().setAttribute("DoktorandiRadaDpriidnoCleanUrlParametr", dpriidno);
        }
    }
}
