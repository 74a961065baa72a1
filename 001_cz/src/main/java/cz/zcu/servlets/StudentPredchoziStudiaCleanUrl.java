/*
 * Clean URL "studentpredchozistudia"; restoring its state does nothing.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

/**
 * Záložka "Predch. studia" v klientském portálu student
 */
public class StudentPredchoziStudiaCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "studentpredchozistudia";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
  }

  /**
   * The bean is ignored, so every link points at one fixed section.
   */
  public String createAnchor(Object bean) {
    return "predchozi_studia";
  }
}
