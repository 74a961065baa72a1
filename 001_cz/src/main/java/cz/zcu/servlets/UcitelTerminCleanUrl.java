package cz.zcu.servlets;

import cz.zcu.portlets.UrlUTF8Encoder;

public class UcitelTerminCleanUrl extends PredmetStateCleanUrl{

  public String getCleanUrlID() {
	return "ucitelterminy";
  }
  
  /**
   * Vrati CleanUrl ze vstupnich parametru
   * @param pracZkr Zkratka pracoviste
   * @param zkrPredm Zkratka predmetu
   * @param rok Rok
   * @return CleanUrl
   */
  public String createCleanUrl(String pracZkr, String zkrPredm, String rok) {
    String [] paramNames = new String[3];
    paramNames[0] = "katedra";
    paramNames[1] = "zkratka";
    paramNames[2] = "rok";
    
    // Values pair with paramNames by index, so both arrays must keep the same order.
    String [] paramValues = new String[paramNames.length];
    paramValues[0] = UrlUTF8Encoder.encode(pracZkr);
    paramValues[1] = UrlUTF8Encoder.encode(zkrPredm);
    // Only the two abbreviations are URL-encoded; rok is passed as given.
    paramValues[2] = rok;
    
    return CleanUrlSettings.createCleanURL(this, paramNames, paramValues);
  }
  
}
