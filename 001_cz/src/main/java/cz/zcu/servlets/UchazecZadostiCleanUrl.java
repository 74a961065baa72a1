/*
 * Clean URL "uchazec-zadosti"; restoring its state reads and stores nothing.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class UchazecZadostiCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "uchazec-zadosti";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {

  }

}
