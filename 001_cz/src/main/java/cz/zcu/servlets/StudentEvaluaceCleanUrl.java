/*
 * Clean URL "student-evaluace"; restoring its state touches neither request nor session.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class StudentEvaluaceCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "student-evaluace";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {

  }

}
