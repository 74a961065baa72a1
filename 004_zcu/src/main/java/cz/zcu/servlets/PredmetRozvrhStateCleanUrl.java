package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;
import cz.zcu.portlets.UrlUTF8Encoder;

import javax.servlet.http.HttpServletRequest;

/**
 * Long url
 * Url, kdy je sestava na rozvrhu
 */
public class PredmetRozvrhStateCleanUrl extends PredmetStateCleanUrl {
    private static String[] ROZVRH_PARAMS = new String[]{"predmetZkrPrac", "predmetZkrPred", "predmetRok", "predmetSemestr"};
    
    /** vytvori url na kterym se zobrazi sestava predmetu na rozvrhu
     * @param pracZkr
     * @param zkrPredm
     * @param rok
     * @param semestr
     */
    public String createCleanUrl(String pracZkr, String zkrPredm, String rok, String semestr) {
        
        // Only the department and subject codes are URL-encoded; the year and semester go in as
        // given.
        String[] values = new String[]{
                UrlUTF8Encoder.encode(pracZkr), UrlUTF8Encoder.encode(zkrPredm), rok, semestr};
        // Uses a new instance, so the ID is always "prohlizeni-predmet-rozvrh", whichever object
        // it is called on.
        return CleanUrlSettings.createCleanURL(new PredmetRozvrhStateCleanUrl(), ROZVRH_PARAMS, values);
    }

    /**
     * Reads the names of createCleanUrl. PredmetRequestBean has no semester, so the semester is not kept.
     */
    public void restoreCleanUrlState(HttpServletRequest request) {
        PredmetRequestBean requestBean = new PredmetRequestBean(UrlUTF8Encoder.decode(request.getParameter(ROZVRH_PARAMS[1])),
                UrlUTF8Encoder.decode(request.getParameter(ROZVRH_PARAMS[0])), request.getParameter(ROZVRH_PARAMS[2]));
        request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, requestBean);
    }

    public String getCleanUrlID() {              
        return "prohlizeni-predmet-rozvrh";
    }
}
