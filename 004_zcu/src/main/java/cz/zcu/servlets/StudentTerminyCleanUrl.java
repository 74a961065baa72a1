/*
 * Restores the subject state like its base class, then derives the fragment from that bean as
 * department_subject_year_anchor. For example A, B and 5 give A_B_5_anchor.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;

public class StudentTerminyCleanUrl extends PredmetStateCleanUrl {
    public String getCleanUrlID() {
        return "studentzkousky";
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
