/*
 * Builds and restores "ucitelznamky" clean URLs for a course's grades. The static factories encode
 * the department and course abbreviations with UrlUTF8Encoder and hand them, with the year and an
 * optional personal number, to CleanUrlSettings.createCleanURL together with a fresh instance.
 * Restoring defers to PredmetStateCleanUrl when both abbreviations are present and otherwise falls
 * back to termidno.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;

import javax.servlet.http.HttpServletRequest;

public class UcitelZnamkyCleanUrl extends PredmetStateCleanUrl {

  /**
   * The order must match the paramValues indexes filled in the four-argument factory.
   */
  protected static final String [] PARAM_NAMES_2 = {"katedra","zkratka","rok", "oscislo"};
  
  public static String createCleanUrl(String pracZkr, String zkrPredm, String rok) {
    String [] paramValues = new String[3];
    paramValues[0] = UrlUTF8Encoder.encode(pracZkr);
    paramValues[1] = UrlUTF8Encoder.encode(zkrPredm);
    paramValues[2] = rok;
    
    // Values pair with the inherited PARAM_NAMES by index.
    return CleanUrlSettings.createCleanURL(new UcitelZnamkyCleanUrl(), PARAM_NAMES, paramValues);
  }
  /**
   * rok and osCislo go into the URL unencoded.
   */
  public static String createCleanUrl(String pracZkr, String zkrPredm, String rok, String osCislo) {
    String [] paramValues = new String[PARAM_NAMES_2.length];
    paramValues[0] = UrlUTF8Encoder.encode(pracZkr);
    paramValues[1] = UrlUTF8Encoder.encode(zkrPredm);
    paramValues[2] = rok;
    paramValues[3] = osCislo;
    
    return CleanUrlSettings.createCleanURL(new UcitelZnamkyCleanUrl(), PARAM_NAMES_2, paramValues);
  }

  public void restoreCleanUrlState(HttpServletRequest request) {
    String katedra = request.getParameter("katedra");
    String zkratka = request.getParameter("zkratka");
    // Both katedra and zkratka must be non-empty; if either is missing, the termidno branch runs.
    if (!HelperFunctions.isEmpty(katedra) && !HelperFunctions.isEmpty(zkratka))
      super.restoreCleanUrlState(request);
    else {
      //Pokud neni dostupna zkratka pracoviste a zkratka predmetu, uloz termidno
      //do session atributu "UcitelZnamkyTermidnoCleanUrlParametr"
      String termidno = request.getParameter("termidno");
      // An empty termidno stores nothing, so any earlier value remains.
      if (!HelperFunctions.isEmpty(termidno))
        request.getSession().setAttribute("UcitelZnamkyTermidnoCleanUrlParametr", termidno);
    }
  }

  public String getCleanUrlID() {
    return "ucitelznamky";
  }

}
