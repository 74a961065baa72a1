/*
 * Registers the clean URL "stavovediagramy" and copies the typZadosti, fakulta and pracoviste
 * request parameters into session attributes of the same names.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class StavoveDiagramyCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "stavovediagramy";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    String typZadosti = request.getParameter("typZadosti");
    String fakulta = request.getParameter("fakulta");
    String pracoviste = request.getParameter("pracoviste");
    // Each value is stored only when HelperFunctions.isEmpty rejects it, so a missing parameter
    // keeps the earlier session value.
    if (!HelperFunctions.isEmpty(typZadosti))
      request.getSession().setAttribute("typZadosti", typZadosti);
    if (!HelperFunctions.isEmpty(fakulta))
      request.getSession().setAttribute("fakulta", fakulta);
    if (!HelperFunctions.isEmpty(pracoviste))
      request.getSession().setAttribute("pracoviste", pracoviste);
  }

}
