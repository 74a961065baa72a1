/*
 * Restores state for the doktorandi-isstagdoktorandi page by copying the oscislo and dpriidno
 * request parameters into session attributes named after this page.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class DoktorandiISSTAGDoktorandiCleanUrl implements CleanUrl
{

    public String getCleanUrlID()
    {
        return "doktorandi-isstagdoktorandi";
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        String oscislo = request.getParameter("oscislo");

        // Values that HelperFunctions.isEmpty rejects are skipped, so an earlier session value
        // survives.
        if (!HelperFunctions.isEmpty(oscislo))
        {
            request.getSession().setAttribute("DoktorandiISSTAGDoktorandiOsCisloCleanUrlParametr", oscislo);
        }

        String dpriidno = request.getParameter("dpriidno");
        if (!HelperFunctions.isEmpty(dpriidno))
        {
            request.getSession().setAttribute("DoktorandiISSTAGDoktorandiDpriidnoCleanUrlParametr", dpriidno);
        }
    }
}
