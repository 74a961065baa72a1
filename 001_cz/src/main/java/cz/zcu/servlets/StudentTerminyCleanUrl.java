/*
 * Clean URL "studentzkousky", with state restoration inherited from PredmetStateCleanUrl.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;

/**
 * Student => Termíny zkoušek
 */
public class StudentTerminyCleanUrl  extends PredmetStateCleanUrl {
  
  public String getCleanUrlID() {
    return "studentzkousky";
  }

  /**
   * The three bean fields are joined by underscores plus _anchor; any other bean type fails the
   * cast.
   */
  public String createAnchor(Object bean) {
    PredmetRequestBean pRb = (PredmetRequestBean) bean;
    return pRb.getPracZkr()+"_"+pRb.getZkrPredm()+"_"+pRb.getRok()+"_anchor";
  }


}
