package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import javax.servlet.http.HttpServletRequest;

public class VyjezdySpravaCleanUrl implements CleanUrl {

  public String getCleanUrlID() {
    return "vyjezdysprava";
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    // The two parameters are independent: either may be stored without the other, and one rejected
    // by HelperFunctions.isEmpty keeps its previous session value.
    String stvyidno = request.getParameter("stvyidno");
    //Tyto hodnoty jsou dostupne pod session atributem VyjezdySpravaStvyidnoCleanUrlParametr
    if (!HelperFunctions.isEmpty(stvyidno))
      request.getSession().setAttribute("VyjezdySpravaStvyidnoCleanUrlParametr", stvyidno);
    
    String osCislo = request.getParameter("osCislo");
    //Tyto hodnoty jsou dostupne pod session atributem VyjezdySpravaOsCisloCleanUrlParametr
    if (!HelperFunctions.isEmpty(osCislo))    
      request.getSession().setAttribute("VyjezdySpravaOsCisloCleanUrlParametr", osCislo);
  }

}
