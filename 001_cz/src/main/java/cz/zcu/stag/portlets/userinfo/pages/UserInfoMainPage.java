/*
 * Main view of the user info portlet. Each render exposes predchoziStudiaManager to the JSP as a
 * request attribute and, on a pre-enrolment portal page, records the student's session ID through
 * PortalPredzapisUserDAO and stores it in the current student role so later renders skip the
 * insert. isSchovavaciUserInfo lets other code tell whether the request belongs to the
 * e-application page. Dependencies come in through the setters.
 */
package cz.zcu.stag.portlets.userinfo.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.portal_predzapis_user.PortalPredzapisUserDAO;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoPortlet;
import cz.zcu.stag.prehledstudia.manager.PredchoziStudiaManager;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class UserInfoMainPage extends PageJSP<Serializable, Object> {
	private static final Logger logger = Logger.getLogger(UserInfoMainPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private StagUserManager stagUserManager;
	private PortalPredzapisUserDAO portalPredzapisUserDAO;
	private PredchoziStudiaManager predchoziStudiaManager;
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, Serializable sessionBean, Object viewBean) {
		
		//Zpristupnim manager predchozich studii
		request.setAttribute("predchoziStudiaManager", predchoziStudiaManager);
		
		//Prihlasovani k predzapisu - ulozim session ID prihlaseneho studenta.
		StagPortalPage stagPortalPage = (StagPortalPage)request.getAttribute("stagPortalPage");
		StagUser stagUser = stagUserManager.getStagUser(request, stagPortalPage);
		// Inserts only when the page is a pre-enrolment page, a user and current student role
		// exist, and the role has no session ID yet; an empty ID is what triggers the insert.
		if (stagPortalPage != null && stagPortalPage.isPredzapis() && stagUser != null
				&& stagUser.getActualStudentRole() != null &&
				HelperFunctions.isEmpty(stagUser.getActualStudentRole().getPortalSessionID())) {
			if (portalPredzapisUserDAO == null) {
				logger.warn("UserInfoPortlet je nastaven jako predzapisovy, ale nema referenci na portalPredzapisUserDAO!");
			} else {
				// getSession(true) creates a session when none exists yet, so there is an ID to
				// store.
				String sessionID = request.getSession(true).getId();
				try {
					portalPredzapisUserDAO.insert(sessionID, stagUser.getLoginName());
					// The role takes the ID only after the insert succeeds, or after the
					// duplicate-key case below.
					stagUser.getActualStudentRole().setPortalSessionID(sessionID);
					logger.info("Vlozen student: " + stagUser.getLoginName());
				} catch (Exception e) {
					// Oracle error ORA-00001 means a row for this key already exists, so the ID is
					// still kept on the role to stop repeated inserts; any other failure is logged
					// and the role keeps no ID, so the next render retries.
					if (e.getMessage() != null && e.getMessage().indexOf("ORA-00001") != -1) {
						//vyjimka zpusobena rozpornym insertem (duplikatni klic)
						stagUser.getActualStudentRole().setPortalSessionID(sessionID);
					} else {
						logger.error("Chyba pri nastavovani PortalSessionID.", e);
					}
				}
			}
		}
	}
	
	/**
	 * User info na strance E-prihlasky: prepina se na emailove konto misto osobniho cisla.
	 * Stranku nastavuje UserInfoPortlet do requestu (z preferenci nebo ze stranky, kam je includnuty).
	 */
	public static boolean isSchovavaciUserInfo(GenericRequest request) {
		StagPortalPage stagPortalPage = (StagPortalPage) request.getAttribute(UserInfoPortlet.REQUEST_ATTR_STAG_PORTAL_PAGE);
		// Compares the page key rather than the page object; a missing attribute gives false.
		return stagPortalPage != null && StagPortalPage.PAGE_UCHAZEC_EPRIHLASKA.equals(stagPortalPage.getKey());
	}
	
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}
	
	//Set
	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	public void setPortalPredzapisUserDAO(
			PortalPredzapisUserDAO portalPredzapisUserDAO) {
		this.portalPredzapisUserDAO = portalPredzapisUserDAO;
	}

	public void setPredchoziStudiaManager(PredchoziStudiaManager predchoziStudiaManager) {
		this.predchoziStudiaManager = predchoziStudiaManager;
	}
	
}
