/*
 * Render-only page that finds which of the logged-in user's student roles is named by the osCislo
 * request parameter, then has its fee payment days and maximum study date loaded into that role
 * through PlaceniInfoPage.nacistExtendedInfo. Unlike PlaceniInfoPage, it loads without checking
 * the predchoziStudiaManager display switches. Both managers come in through the setters and must
 * be set before rendering.
 */
package cz.zcu.stag.portlets.userinfo.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoSessionBean;
import cz.zcu.stag.portlets.userinfo.UserInfoViewBean;
import cz.zcu.stag.prehledstudia.manager.PredchoziStudiaManager;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import org.apache.log4j.Logger;

/**
 * Obdoba {@link PlaceniInfoPage}. Nalezne vybrane studium uzivatele a nacte jeho extendedInfo.
 */
public class MaxDobaInfoPage extends PageJSP<UserInfoSessionBean, UserInfoViewBean> {
	private static final Logger logger = Logger.getLogger(MaxDobaInfoPage.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not change this
	 * value.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private StagUserManager stagUserManager;
	private PredchoziStudiaManager predchoziStudiaManager;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, UserInfoSessionBean sessionBean,
			UserInfoViewBean viewBean) {
		
		StagPortalPage stagPortalPage = (StagPortalPage)request.getAttribute("stagPortalPage");
		StagUser stagUser = stagUserManager.getStagUser(request, stagPortalPage);
		String osCislo = request.getParameter("osCislo");
		// A missing or empty osCislo ends rendering with nothing loaded; the user has already been
		// fetched by then.
		if (HelperFunctions.isEmpty(osCislo)) { 
			return;
		}
		
		StagUserStudentRole vybranaRole = null;
		// Linear search for the first role whose osCislo equals the parameter, e.g. parameter A123
		// picks role A123 even if the user also holds other roles; with no match the method
		// returns without loading anything.
		for (StagUserStudentRole role : stagUser.getStudentRoles()) {
			if (osCislo.equals(role.getOsCislo())) {
				vybranaRole = role;
				break;
			}
		}
		if (vybranaRole == null) { 
			return;
		}
		
		// The helper loads at most once per role object, locking on the role and setting its
		// loaded flag itself.
		PlaceniInfoPage.nacistExtendedInfo(vybranaRole, osCislo, predchoziStudiaManager);
	}
	
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, UserInfoSessionBean sessionBean) throws GenericException {
		return null;
	}
	
	//Set
	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	public void setPredchoziStudiaManager(PredchoziStudiaManager predchoziStudiaManager) {
		this.predchoziStudiaManager = predchoziStudiaManager;
	}

}
