/*
 * Clean URL "studentprubeh", inheriting state restoration from PredmetStateCleanUrl.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;

/** Průběh studia */
public class StudentPrubehStudiaCleanUrl extends PredmetStateCleanUrl {
  public String getCleanUrlID() {
    return "studentprubeh";
  }
  
  /**
   * The bean must be a PredmetRequestBean; pracZkr A, zkrPredm B, rok 1 give A_B_1_anchor.
   */
  public String createAnchor(Object bean) {
    PredmetRequestBean pRb = (PredmetRequestBean) bean;
    return pRb.getPracZkr()+"_"+pRb.getZkrPredm()+"_"+pRb.getRok()+"_anchor";
  }

}
