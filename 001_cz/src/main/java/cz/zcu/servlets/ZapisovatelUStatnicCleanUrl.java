/*
 * Clean URL "zapisovatelustatnic" restores only the osCislo request parameter into a session
 * attribute.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class ZapisovatelUStatnicCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "zapisovatelustatnic";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    // A value that HelperFunctions.isEmpty accepts is skipped, leaving the previous session value
    // in place.
    String osCislo = request.getParameter("osCislo");
    //Tyto hodnoty jsou dostupne pod session atributem ZapisovatelUStatnicOsCisloCleanUrlParametr
    if (!HelperFunctions.isEmpty(osCislo))
      request.getSession().setAttribute("ZapisovatelUStatnicOsCisloCleanUrlParametr", osCislo);
  }

}
