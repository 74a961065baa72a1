/*
 * Clean URL "zadostistudenta" copies the optional stzaidno and osCislo parameters into two session
 * attributes; the first has the same name that StudentZadostiCleanUrl writes.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class ZadostiStudentaCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "zadostistudenta";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    // Unlike StudentZadostiCleanUrl, an empty or missing stzaidno keeps the existing session value
    // instead of removing it.
    String stzaidno = request.getParameter("stzaidno");
    //Tyto hodnoty jsou dostupne pod session atributem ZadostiStudentaStzaidnoCleanUrlParametr
    if (!HelperFunctions.isEmpty(stzaidno))
      request.getSession().setAttribute("ZadostiStudentaStzaidnoCleanUrlParametr", stzaidno);
    
    // This is checked separately from stzaidno, so either value can be restored on its own.
    String osCislo = request.getParameter("osCislo");
    //Tyto hodnoty jsou dostupne pod session atributem ZadostiStudentaOsCisloCleanUrlParametr
    if (!HelperFunctions.isEmpty(osCislo))    
      request.getSession().setAttribute("ZadostiStudentaOsCisloCleanUrlParametr", osCislo);
  }

}
