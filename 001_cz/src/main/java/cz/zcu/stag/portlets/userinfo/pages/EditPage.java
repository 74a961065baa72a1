/*
 * Render-only page of the user info portlet: on view it asks the user manager for the STAG user
 * belonging to the current request and portal page, and on action it returns no destination.
 */
package cz.zcu.stag.portlets.userinfo.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoSessionBean;
import cz.zcu.stag.portlets.userinfo.UserInfoViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

public class EditPage extends PageJSP<UserInfoSessionBean, UserInfoViewBean> {
	/**
	 * Injected through setStagUserManager, which must run before any view is rendered, since
	 * myDoView calls it without a null check.
	 */
	private StagUserManager stagUserManager;
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, UserInfoSessionBean sessionBean, UserInfoViewBean viewBean) {
		// The portal page is read from the request attribute "stagPortalPage"; it may be absent,
		// and is then passed to the manager as null.
		StagPortalPage page = (StagPortalPage)request.getAttribute("stagPortalPage");
		stagUserManager.getStagUser(request, page);
	}
	
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, UserInfoSessionBean sessionBean) throws GenericException {
		return null;
	}
	
	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

}
