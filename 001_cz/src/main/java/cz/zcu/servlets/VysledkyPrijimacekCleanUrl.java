/*
 * Clean URL "prijimaci-rizeni" saves uchazec_idno under the shared SESSION_STATE_ID key.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

/**
 * Prezentace výsledků přijímacích řízení
 */
public class VysledkyPrijimacekCleanUrl implements CleanUrl {
  
  public String getCleanUrlID() {
    return "prijimaci-rizeni";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    // There is no null check, so a request without uchazec_idno removes whatever value that shared
    // key held.
    request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID,request.getParameter("uchazec_idno"));
  }

}
