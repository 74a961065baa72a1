/*
 * Clean URL "vskp_temata_student" stores kppoidno under the shared
 * CleanUrlSettings.SESSION_STATE_ID key.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class VSKPCleanUrlStudent implements CleanUrl {

  public String getCleanUrlID() {
    return "vskp_temata_student";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    // There is no check, so a missing parameter removes that attribute.
    request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID,request.getParameter("kppoidno"));
  }

}
