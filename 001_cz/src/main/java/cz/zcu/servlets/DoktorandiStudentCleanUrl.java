/*
 * Copies the dpriidno request parameter into a session attribute reserved for the
 * doktorandi-student page, skipping empty values so an earlier one is kept.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class DoktorandiStudentCleanUrl implements CleanUrl
{

    public String getCleanUrlID()
    {
        return "doktorandi-student";
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        String dpriidno = request.getParameter("dpriidno");
        if (!HelperFunctions.isEmpty(dpriidno))
        {
            request.getSession().setAttribute("DoktorandiStudentDpriidnoCleanUrlParametr", dpriidno);
        }
    }
}
