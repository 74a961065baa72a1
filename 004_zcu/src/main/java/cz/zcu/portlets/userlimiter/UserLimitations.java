package cz.zcu.portlets.userlimiter;

import cz.zcu.portlets.parts.PortletPartServlet;
import cz.zcu.portlets.portal_predzapis_user.PortalPredzapisUserDAO;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.util.ArrayList;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionEvent;

import org.apache.log4j.Logger;

/**
 * Singleton list of limit areas; every element is a UserLimitationArea, because getArea casts each
 * one without checking.
 */
public class UserLimitations extends ArrayList
{
    private final static Logger logger = Logger.getLogger(UserLimitations.class);
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Instance kontejneru omezeni. Pouzito s desingem Singleton.
     */
    private static UserLimitations instance = null;
    
    /**
     * Login administratora, pro kterého jsou uplne vypnuty uzivatelske limity.
     */ 
    public final static String ADMIN_USER = "wpsadmin6";
    
    /**
	 * DAO objekt pro predzapis.
	 */
	public static PortalPredzapisUserDAO portalPredzapisUserDAO;
    
	/**
	 * Nastavi DAO objekt pro predzapis.
	 * 
	 * @param portalPredzapisUserDAO
	 */
	public void setPortalPredzapisUserDAO(PortalPredzapisUserDAO portalPredzapisUserDAO)
	{
		UserLimitations.portalPredzapisUserDAO = portalPredzapisUserDAO;
	}
	
	
    /** 
     * Konstruktor soukromy, kvuli desingu Singleton. Pristup pres getInstance
     */
    private UserLimitations() {}

    /** 
     * Vraci jedinou instanci kontejneru omezeni, pri prvnim volani ji vytvori.
     */
    public static UserLimitations getInstance()
    {
        // The instance is created lazily on first call, and the areas are filled in at that point,
        // so later calls reuse the same queues.
        if (null == instance)
        {
            instance = new UserLimitations();

            UserLimitationArea area = null;

            // Registers the only area built in here, under the name "PREDZAPIS"; callers pass this
            // name as areaName to be checked.
            area = new UserLimitationArea("PREDZAPIS", 1);
            // The expire time passed is 30 * 1000 = 30000, in whatever unit the user queue uses.
            area.getUserQueue().setSessionExpireTime(30 * 1000);
            area.setCaption("P\u0159edz\u00e1pis");
            instance.add(area);
        }

        return instance;
    }

    
    /**
     * Získání UserLimitationArea (limitu / skupiny).
     * @param index index limitu v seznamu limitů.
     * @return vrátí objekt typu UserLimitationArea.
     */
    public UserLimitationArea getArea(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside 0..size()-1, unlike the name
        // lookup, which returns null.
        return (UserLimitationArea) this.get(index);
    }
    
    /**
     * Získání UserLimitationArea (limitu / skupiny).
     * @param name název limitu.
     * @return vrátí objekt typu UserLimitationArea.
     */
    public UserLimitationArea getArea(String name)
    {
        // A null name matches no area, so the checks below treat it as unlimited.
        if(name == null)
            return null;
      
        for(int i = 0; i < this.size(); i++)
        {
            // Returns the first area whose name matches exactly, case-sensitive; later duplicates
            // are never reached.
            if(name.equals(this.getArea(i).getName()))
                return this.getArea(i);
        }
        
        return null;
    }
    

    /** Při zániku session by volán listener, aby se uživatel uvolnil s případné fronty */
    void notifySessionDestroyed(HttpSessionEvent le)
    {
        logger.info("SessionListener: User with sessionID '" + le.getSession().getId() + "' removed.");
        
        for(int i = 0; i < this.size(); i++)
        {
            // A session may sit in any area's queue, so it is removed from every one.
            this.getArea(i).getUserQueue().removeUser(le.getSession());
        }
    }


    /**
     * Vrátí jméno uživatele právě přihlášeného do portálu.
     */
    private static String getUserName(PortletRequest request)
    {
        String user = request.getRemoteUser();

        return user;
    }

    
    /**
     * Pro aplikaci v portletu provede kontrolu přístupu pro zadaný požadavek aplikačního portletu. Pokud je přístup zamítnut, je
     * vygenerován chybový výstup na stránku.
     * @return true pokud je přístup povolen. 
     * false pokud je přístup zamítnut.
     * 
     * @param request portletový request
     * @param response portletový response
     * @param areaName název limitu
     */
    public static boolean isRenderRequestAllowed(RenderRequest request, RenderResponse response, String areaName)
    {
        try
        {
            UserLimitations limits = getInstance();

            UserLimitationArea area = limits.getArea(areaName);
    
            if (area == null)
                return true;
    
            // Assumes the portlet request object is also an HttpServletRequest; if it is not, the
            // ClassCastException is caught below and access is allowed.
            HttpServletRequest servletRequest = (HttpServletRequest) request;

            String userName = UserLimitations.getUserName(request);
            
    		// The admin login skips the queue entirely, with the case ignored; a null user does
    		// not match.
    		if (ADMIN_USER.equalsIgnoreCase(userName))
    			return true;
            
            // kontrola uzivatele
            String res = area.getUserQueue().checkSession(request.getLocale(), userName, servletRequest.getSession(true).getId());
    
            // The queue returns null to admit the user, otherwise the refusal text to show.
            if (res == null) // uzivatel je povolen, pokracuje v behu
                return true;
    
            if(isDebugEnabled)
                logger.debug("Uzivatel " + userName + " byl odmitnut " + "(render request), omezeni limitem, area: " + areaName);
            
            
            // Passing request and response adds a reload form that points back to this portlet.
            StringBuffer buf = generateErrorMessage(res, request, response);
            
            try
            {
                // The error is written straight into the render output; the caller must not render
                // its own content when false is returned.
                response.setContentType(request.getResponseContentType());
                response.getWriter().print(buf.toString());
            }
            catch (IOException ioe)
            {
                logger.error("IOException while writing to portlet response", ioe);
            }
            
            return false;
        } 
        catch (Exception e)
        {
            // Any failure during the check lets the user in instead of blocking them.
            logger.error("Chyba pri kontrole limitu aplikace " + areaName + "!! Uzivatel byl vpusten", e);
        }

        // Only reached after an exception, because every normal path returns earlier.
        return true;
    }
    

    /**
     * Pro aplikaci v portletu provede kontrolu přístupu pro zadaný požadavek aplikačního portletu. Pokud je přístup zamítnut, je
     * vygenerován chybový výstup na stránku.
     * 
     * @param request
     * @param response
     * @param areaName název limitu
     * @return true - pokud je přístup povolen. 
     *         false - pokud je přístup zamítnut.
     */
    public static boolean isActionRequestAllowed(ActionRequest request, ActionResponse response, String areaName)
    {
        // Kept outside the try so the result can be evaluated after it; null means allowed.
        String res = null;
        try
        {
	        UserLimitations limits = getInstance();
	
	        UserLimitationArea area = limits.getArea(areaName);
	
	        if (area == null)
	            return true;
	
	        String userName = UserLimitations.getUserName(request);
	        
			if (ADMIN_USER.equalsIgnoreCase(userName))
				return true;
	        
			HttpServletRequest servletRequest = (HttpServletRequest) request;
			
	        // kontrola uzivatele
	        res = area.getUserQueue().checkSession(request.getLocale(), userName, servletRequest.getSession(true).getId());
	        
	        if (isDebugEnabled && res != null)
	        	logger.debug("Uzivatel " + userName + " byl odmitnut " + "(action request), omezeni limitem, area: " + areaName);
        }
        catch (Exception e)
        {
            logger.error("Chyba pri kontrole limitu aplikace " + areaName + "!! Uzivatel byl vpusten", e);
            // Same rule as for render requests: an error during the check allows access.
            return true;
        }

        // No error output is written for action requests; the caller must handle false itself.
        return res == null; 
    }


    /**
     * Pro aplikaci v portlet servlet provede kontrolu přístupu pro zadaný požadavek. Pokud je přístup zamítnut, je
     * vygenerován chybový ouput.
     * @return true - pokud je přístup povolen. false - pokud je přístup zamítnut.
     * @param request
     * @param response
     * @param areaName název limitu
     */
    public static boolean isServletRequestAllowed(HttpServletRequest request, HttpServletResponse response, String areaName)
    {
        try
        {
            UserLimitations limits = getInstance();

            UserLimitationArea area = limits.getArea(areaName);
    
            if (area == null)
                return true;
    
            // Servlet requests have no portal user, so the login is read from this session
            // attribute; it is null if the attribute is absent.
            String remoteUser = (String) request.getSession().getAttribute("cz.zcu.portlets.parts.servlet_user");
    
    		// A null user falls through to the queue check, like any other user.
    		if (ADMIN_USER.equalsIgnoreCase(remoteUser))
    			return true;
    
            // kontrola uzivatele
            String res = area.getUserQueue().checkSession(request.getLocale(), remoteUser, request.getSession(true).getId());
    
            if (res == null) // uzivatel je povolen, pokracuje v behu
                return true;
    
            // Without a portlet request and response, the message has no reload button.
            StringBuffer buf = generateErrorMessage(res, null, null);
    
            PortletPartServlet.generateServletError(request, response, "Chyba", buf.toString());
    
            return false;
        }
        catch (Exception e)
        {
            logger.error("Chyba pri kontrole limitu aplikace " + areaName + "!! Uzivatel byl vpusten", e);
            return true;
        }
    }

    /**
     * Generuje chybovou hlášku na výstup.
     * 
     * @param errorText
     */
    private static StringBuffer generateErrorMessage(String errorText, PortletRequest request, RenderResponse response)
    {
        StringBuffer buf = new StringBuffer();
        
        buf.append("<div class=\"xg_portletCoat\"><div class=\"xg_msgFromServerError\">");
        buf.append(errorText);
        
        // The reload form is added only when both request and response are given.
        if (request != null && response != null)
        {
            // The render URL lets the refused user retry with a plain GET.
            buf.append("<br><br><form action=\"" + response.createRenderURL().toString() + "\" method=\"get\">");
            buf.append("<input type=\"submit\" class=\"submit\" name=\"button\" value=\"" + ResourceInfo.getResourceInfo(request.getLocale()).getString("cz.zcu.stag.userlimiter.reload_button") + "\">");
            buf.append("</form>");
        }
        
        buf.append("</div></div>");

        return buf;
    }

}
