/*
 * Encodes bulk-mail targets as clean URLs and restores them into the session. Each static factory
 * emits the type parameter plus one matching ID parameter. restoreCleanUrlState copies type, and
 * whichever of the five ID parameters are present, into session attributes named after the
 * parameters rather than into the shared SESSION_STATE_ID slot. createAnchor gives no fragment, so
 * the servlet redirects to the site mapped for hromadnyemail without one.
 */
package cz.zcu.servlets;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class MailerCleanUrl implements CleanUrl {
    private Logger logger = Logger.getLogger(MailerCleanUrl.class);
    private boolean isDebugEnabled = logger.isDebugEnabled();      
    
    /**parametr, ktery by mel byt prvni*/
    public static final String MAILER_TARGET = "type";
    /**kdyz je type == roakce, pak by tu melo byt i roakidno)*/
    public static final String MAILER_TARGET_ROAKCE = "roakce";
    /**kdyz je type == termin, pak by tu melo byt i termidno)*/
    public static final String MAILER_TARGET_TERMIN = "termin";
    /**kdyz je type == skupinystudentu, pak by tu melo byt i skupidno)*/
    public static final String MAILER_TARGET_SK_STUDENTU = "skupinystudentu";
    /**kdyz je type == sp blok, pak by tu melo byt i blokidno)*/
    public static final String MAILER_TARGET_SPBLOK = "SPblok";
    /**kdyz je type == sp tema, pak by tu melo byt i temaidno)*/
    public static final String MAILER_TARGET_SPTEMA = "SPtema";
    
    // only one
    public static final String MAILER_ROAKIDNO = "roakidno";
    public static final String MAILER_TERMIDNO = "termidno";         
    public static final String MAILER_SKUPIDNO = "skupidno";     
    public static final String MAILER_BLOKIDNO = "blokidno";   
    public static final String MAILER_TEMAIDNO = "temaidno";
    
    public MailerCleanUrl() {
    }
    
    /**
     * Example: roakidno 12 gives the servlet path followed by
     * ?urlid=hromadnyemail&type=roakce&roakidno=12. The ID is appended unencoded, as in every
     * factory here.
     */
    public static String createCleanUrlRozvrhAkce(String roakidno) {
        return CleanUrlSettings.createCleanURL(new MailerCleanUrl(), 
                new String[]{MAILER_TARGET, MAILER_ROAKIDNO}, new String[]{MAILER_TARGET_ROAKCE, roakidno});                
    }    

    /**skupina studentu paralelky (roakce -> reg)*/
    public static String createCleanUrlSkupinyStudentu(String skupidno) {
       return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
                new String[]{MAILER_TARGET, MAILER_SKUPIDNO}, new String[]{MAILER_TARGET_SK_STUDENTU, skupidno});               
    }

    public static String createCleanUrlTermin(String termidno) {
        return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
                new String[]{MAILER_TARGET, MAILER_TERMIDNO}, new String[]{MAILER_TARGET_TERMIN, termidno});
    }

    public static String createCleanUrlSPBlok(String blokidno) {
        return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
                new String[]{MAILER_TARGET, MAILER_BLOKIDNO}, new String[]{MAILER_TARGET_SPBLOK, blokidno});
    }

    public static String createCleanUrlSPTema(String temaidno) {
        return CleanUrlSettings.createCleanURL(new MailerCleanUrl(),
                new String[]{MAILER_TARGET, MAILER_TEMAIDNO}, new String[]{MAILER_TARGET_SPTEMA, temaidno});
    }

    public CleanUrl instance() {
        return this;
    }

    /**
     * Must equal the URL_MAPPINGS key. Having no dash, it is also used whole as the site key for
     * the redirect.
     */
    public String getCleanUrlID() {
        return "hromadnyemail";
    }    
    
    /**
     * Ignores both arguments and always emits only type=roakce, with no roakidno.
     */
    public String createCleanUrl(Object someBean, Map params) {
        return CleanUrlSettings.createCleanURL(new MailerCleanUrl(), new String[]{MAILER_TARGET}, 
                new String[]{MAILER_TARGET_ROAKCE});                
    }

    public void restoreCleanUrlState(HttpServletRequest request) {
        // Written unconditionally: a missing type stores null, which under the servlet API removes
        // the attribute.
        request.getSession().setAttribute(MAILER_TARGET, request.getParameter(MAILER_TARGET));        
        // The ID attributes are written only when their parameter is present, so IDs from an
        // earlier link stay in the session until a later link overwrites them.
        if (request.getParameter(MAILER_ROAKIDNO)!=null) {
            request.getSession().setAttribute(MAILER_ROAKIDNO, request.getParameter(MAILER_ROAKIDNO));
        }        
        if (request.getParameter(MAILER_SKUPIDNO)!=null) {
            request.getSession().setAttribute(MAILER_SKUPIDNO, request.getParameter(MAILER_SKUPIDNO));            
        }
        if (request.getParameter(MAILER_TERMIDNO)!=null) {
            request.getSession().setAttribute(MAILER_TERMIDNO, request.getParameter(MAILER_TERMIDNO));            
        }
        if (request.getParameter(MAILER_BLOKIDNO)!=null) {
            request.getSession().setAttribute(MAILER_BLOKIDNO, request.getParameter(MAILER_BLOKIDNO));            
        }
        if (request.getParameter(MAILER_TEMAIDNO)!=null) {
            request.getSession().setAttribute(MAILER_TEMAIDNO, request.getParameter(MAILER_TEMAIDNO));            
        }
        
    }

    public String createAnchor(Object someBean) {
        return null;
    }

}
