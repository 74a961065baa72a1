/*
 * Uses the inherited subject restore and builds the fragment from the bean just stored:
 * department, subject and year joined by underscores, then anchor. For example A, B and 5 give
 * A_B_5_anchor.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;

public class StudentPrubehStudiaCleanUrl extends PredmetStateCleanUrl {
    public String getCleanUrlID() {
        return "studentprubeh";    
    }    

    public String createAnchor(Object someBean) {
        PredmetRequestBean predmetRequestBean = (PredmetRequestBean)someBean;
        return new StringBuffer().
                append(predmetRequestBean.getPracZkr()).append("_").
                append(predmetRequestBean.getZkrPredm()).append("_").
                append(predmetRequestBean.getRok()).append("_").
                append("anchor").toString();
    }
}
