/*
 * Base for subject links. createCleanUrl writes department, subject code, year and an optional
 * oscislo taken from a PredmetRequestBean. restoreCleanUrlState rebuilds such a bean from those
 * parameters and stores it as the session state that the servlet passes to createAnchor.
 * Subclasses supply the ID, and some also supply an anchor.
 */
package cz.zcu.servlets;

import cz.zcu.javabeans.PredmetRequestBean;
import cz.zcu.portlets.UrlUTF8Encoder;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public abstract class PredmetStateCleanUrl implements CleanUrl {    
    public CleanUrl instance() {
        return this;
    }
    
    /** vytvori url na kterym se zobrazi sestava. someBean je typu PredmetRequestBean
     */
    public String createCleanUrl(Object someBean, Map params) {
        // Any other bean type throws ClassCastException.
        PredmetRequestBean predmetRequestBean = (PredmetRequestBean)someBean;
        String[] names = new String[]{
                "katedra", "zkratka", "rok"};
        // Only the two abbreviations are encoded; the year goes in raw.
        String[] values = new String[]{
                UrlUTF8Encoder.encode(predmetRequestBean.getPracZkr()), 
                UrlUTF8Encoder.encode(predmetRequestBean.getZkrPredm()),
                predmetRequestBean.getRok()
        };
        
        String url = CleanUrlSettings.createCleanURL(this, names, values);
        if (predmetRequestBean.getOsCislo()!=null) {
            url = CleanUrlSettings.addUrlParameter(url, "oscislo", predmetRequestBean.getOsCislo());
        }
        return url;
    }

    public void restoreCleanUrlState(HttpServletRequest request) {
        String katedra = request.getParameter("katedra");
        String zkratka = request.getParameter("zkratka");
        String rok = request.getParameter("rok");
        String osCislo = request.getParameter("oscislo");        
        
        // The constructor receives zkratka first and katedra second, the reverse of the URL order.
        PredmetRequestBean requestBean = new PredmetRequestBean(UrlUTF8Encoder.decode(zkratka),
                UrlUTF8Encoder.decode(katedra),rok);

        // Blank values are dropped, so an empty oscislo, which createCleanUrl writes because it
        // only skips null, is not restored.
        if (!StringUtils.isBlank(osCislo)) {
            requestBean.setOsCislo(osCislo);
        }
        request.getSession().setAttribute(CleanUrlSettings.SESSION_STATE_ID, requestBean);
    }

    public String createAnchor(Object someBean) {
        // nema anchor -> nema smysl
        return null;
    }

}
