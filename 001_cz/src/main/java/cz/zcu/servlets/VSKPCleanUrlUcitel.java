/*
 * Clean URL "vskp_temata_ucitel" writes kppoidno to the session without a check, so a missing
 * value removes the attribute.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class VSKPCleanUrlUcitel implements CleanUrl {
  /**
   * This is the same key text as TemataVSKPCleanUrl.CLEAN_URL_KPPOIDNO, so both share one
   * attribute.
   */
  public static final String CLEAN_URL_KPPOIDNO = "cleanUrl_kppoidno";

  public String getCleanUrlID() {
    return "vskp_temata_ucitel";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    request.getSession().setAttribute(CLEAN_URL_KPPOIDNO,request.getParameter("kppoidno"));
  }

}
