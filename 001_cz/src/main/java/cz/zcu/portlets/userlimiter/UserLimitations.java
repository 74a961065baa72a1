package cz.zcu.portlets.userlimiter;

import cz.zcu.portlets.portal_predzapis_user.PortalPredzapisUserDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.PagesUtils;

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

public class UserLimitations extends ArrayList {
	public static final String ADMIN_USER = "wpsadmin6";

	private static final Logger logger = Logger.getLogger(UserLimitations.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private static UserLimitations instance = null;
	public static PortalPredzapisUserDAO portalPredzapisUserDAO;
	
	
	/** Konstruktor ... zakaz pomoci private */
	private UserLimitations() {
		super();
	}
	
	public void setPortalPredzapisUserDAO(PortalPredzapisUserDAO portalPredzapisUserDAO) {
		UserLimitations.portalPredzapisUserDAO = portalPredzapisUserDAO;
	}
	
	
	/** Vraci jedinecnou instanci */
	public static UserLimitations getInstance() {
		
		if (instance == null) {
			instance = new UserLimitations();
			
			UserLimitationArea area = new UserLimitationArea("PREDZAPIS", 1);
			area.getUserQueue().setSessionExpireTime(30000L);				// 30 000 milisekund
			area.setCaption("Předzápis");
			instance.add(area);
		}
		
		return instance;
	}

	

	/** Vraci oblast na zadanem indexu */
	public UserLimitationArea getArea(int index) {
		return (UserLimitationArea) get(index);
	}
	
	
	/** Vraci oblast zadaneho jmena nebo null, pokud je oblast nenalezena */
	public UserLimitationArea getArea(String name) {
		if (name == null) return null;
		
		for (int i = 0; i < size(); i++) {
			if (name.equals(getArea(i).getName())) return getArea(i);
		}
		return null;
	}

	

	/** Vyvola se, pokud je session ukoncena */
	void notifySessionDestroyed(HttpSessionEvent event) {
		
		logger.info("SessionListener: User with sessionID '" + event.getSession().getId() + "' removed.");
		
		for (int i = 0; i < size(); i++) getArea(i).getUserQueue().removeUser(event.getSession());
	}


	
	private static String getUserName(PortletRequest request) {
		return request.getRemoteUser();
	}
	
	
	/**
	 * Ziska nazev prihlaseneho uzivatele a posle dotaz na UserQueue,
	 * jestli byl prihlaseny uzivatel vpusten. Pokud neni administrator 
	 * a je odmitnut je mu zobrazena chybova hlaska
	 */
	public static boolean isRenderRequestAllowed(RenderRequest request, RenderResponse response, String areaName) {

		try {
			// ziskani instance UserLimitations a UserLimitationArea z polozek resources
			UserLimitations limitations = UserLimitations.getInstance();
			
			UserLimitationArea area = limitations.getArea(areaName);
			
			if (area == null) return true; // pokud zadna kontrola neni, rovnou vracime, ze je povoleno zobrazeni
						
			HttpServletRequest httpRequest = (HttpServletRequest) request;

			String userName = getUserName(request);

			if (ADMIN_USER.equalsIgnoreCase(userName)) {
				return true; // admin je vzdy vpusten				
			}
			
			// vyvolani dotazu na UserQueue
			String res = area.getUserQueue().checkSession(request.getLocale(), userName, httpRequest.getSession(true).getId());
			
			if (res == null) {
				return true; // uzivatel je vpusten i do render requestu
			}
			
			if (isDebugEnabled) {
				logger.debug("Uzivatel " + userName + " byl odmitnut (render request), omezeni limitem, area: " + areaName);
			}

			// uzivatel odmitnut, tak zapiseme chybovou hlasku do responsu
			StringBuffer buf = generateErrorMessage(res, request, response);			
			try {
				response.setContentType(request.getResponseContentType());
				response.getWriter().print(buf.toString());
			} catch (IOException e) {
				logger.error("IOException while writing to portlet response", e);
			}
			
			return false;
		} catch (Exception e) {
			logger.error("Chyba pri kontrole limitu aplikace " + areaName + "!! Uzivatel byl vpusten", e);
			return true;		
		}
	}
	
	
	
	/**
	 * Ziska nazev prihlaseneho uzivatele a posle dotaz na UserQueue,
	 * jestli byl prihlaseny uzivatel vpusten. Pokud neni administrator 
	 * a je odmitnut, tak se uzivateli nic nezobrazi
	 */
	public static boolean isActionRequestAllowed(ActionRequest request, ActionResponse response, String areaName) {
		try {
			// ziskani instance UserLimitations a UserLimitationArea z polozek resources
			UserLimitations limitations = UserLimitations.getInstance();
			
			UserLimitationArea area = limitations.getArea(areaName);
			if (area == null) return true; // pokud zadna kontrola neni, rovnou vracime, ze je povoleno zobrazeni
			

			String userName = getUserName(request);

			if (ADMIN_USER.equalsIgnoreCase(userName)) {
				return true; // admin je vzdy vpusten
			}

			HttpServletRequest httpRequest = (HttpServletRequest) request;
			
			// vyvolani dotazu na UserQueue
			String res = area.getUserQueue().checkSession(request.getLocale(), userName, httpRequest.getSession(true).getId());
			if (isDebugEnabled && res != null) {
				logger.debug("Uzivatel " + userName + " byl odmitnut (action request), omezeni limitem, area: " + areaName);
			}

			return res == null;
		} catch (Exception e) {
			logger.error("Chyba pri kontrole limitu aplikace " + areaName + "!! Uzivatel byl vpusten", e);
			return true;		
		}
	}
	
	

	/**
	 * Stejne jako u portletu Ziska nazev prihlaseneho uzivatele a posle dotaz na UserQueue,
	 * jestli byl prihlaseny uzivatel vpusten. Pokud neni administrator 
	 * a je odmitnut, je mu zobrazena chybova hlaska
	 */
	public static boolean isServletRequestAllowed(HttpServletRequest request, HttpServletResponse response, String areaName) {

		try {
			// ziskani instance UserLimitations a UserLimitationArea z polozek resources
			UserLimitations limitations = UserLimitations.getInstance();
			UserLimitationArea area = limitations.getArea(areaName);
			if (area == null) return true; // pokud zadna kontrola neni, rovnou vracime, ze je povoleno zobrazeni
			
			// ziskame jmeno prihlaseneho uzivatele z atributu session
			String remoteUser = (String)request.getSession().getAttribute("cz.zcu.portlets.parts.servlet_user");
			
			if (ADMIN_USER.equalsIgnoreCase(remoteUser)) {
				return true; // admin je vzdy vpusten
			}
			
			// vyvolani dotazu na UserQueue
			String res = area.getUserQueue().checkSession(request.getLocale(), remoteUser, request.getSession(true).getId());
			if (res == null) {
				return true; // uzivatel je vpusten
			}
			
			// uzivatel odmitnut, tak zapiseme chybovou hlasku do responsu
			StringBuffer buf = generateErrorMessage(res, null, null);
			PagesUtils.generateUserError(request, response, buf.toString());

			return false;
		} catch (Exception e) {
			logger.error("Chyba pri kontrole limitu aplikace " + areaName + "!! Uzivatel byl vpusten", e);
			return true;		
		}
	}



	/** 
	 * Vraci chybovou hlasku
	 */
	private static StringBuffer generateErrorMessage(String errorText, PortletRequest request, RenderResponse response) {
		StringBuffer buf = new StringBuffer();

		buf.append("<div class=\"xg_portletCoat\"><div class=\"xg_msgFromServerError\">");
		buf.append(errorText);
		
		if (request != null && response != null) {
			buf.append("<br><br><form action=\"" + response.createRenderURL().toString() + "\" method=\"get\">");
			buf.append("<input type=\"submit\" class=\"submit\" name=\"button\" value=\"");
			buf.append(ResourceInfo.getResourceInfo(request.getLocale()).getString(LimitedUserQueue.RELOAD_BUTTON));
			buf.append("\"></form>");
		}		
		
		buf.append("</div></div>");
		return buf;
	}

}
