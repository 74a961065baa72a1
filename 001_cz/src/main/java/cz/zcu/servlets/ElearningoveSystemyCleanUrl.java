/*
 * Copies the prac_zkr, zkr_predm and rok request parameters into session attributes of the same
 * names when they are not empty.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

/**
 * Restorer pro stránku e-learningových systémů. Do session nastavuje hodnotu ze zadaných parametrů.
 * 
 * @see CleanUrlSettings
 */
public class ElearningoveSystemyCleanUrl implements CleanUrl
{

    public String getCleanUrlID()
    {
        return "elearningove-systemy";
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        String prac_zkr = request.getParameter("prac_zkr");
        // Each parameter is checked on its own, so a request carrying only rok updates that
        // attribute and leaves the other two as they were.
        if (!HelperFunctions.isEmpty(prac_zkr))
        {
            request.getSession().setAttribute("prac_zkr", prac_zkr);
        }

        String zkr_predm = request.getParameter("zkr_predm");
        if (!HelperFunctions.isEmpty(zkr_predm))
        {
            request.getSession().setAttribute("zkr_predm", zkr_predm);
        }

        String rok = request.getParameter("rok");
        if (!HelperFunctions.isEmpty(rok))
        {
            request.getSession().setAttribute("rok", rok);
        }
    }
}
