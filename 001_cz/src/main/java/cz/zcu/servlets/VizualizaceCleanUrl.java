/*
 * Clean URL "vizualizace" stores os_cislo under CleanUrlSettings.SESSION_STATE_ID; there is no
 * check, so a missing parameter clears that attribute.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class VizualizaceCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "vizualizace";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    String os_cislo = request.getParameter("os_cislo");
    request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, os_cislo );
  }

}
