/*
 * Renders the edit view of the user info portlet. On render it looks up the STAG user for the
 * portal page stored in the request, and it handles no actions. The user manager must be injected
 * through the setter before the first render.
 */
package cz.zcu.stag.portlets.userinfo.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.userinfo.UserInfoSessionBean;
import cz.zcu.stag.portlets.userinfo.UserInfoViewBean;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

public class EditPage extends PageJSP<UserInfoSessionBean, UserInfoViewBean> {

    
    /**
     * Set by setStagUserManager and dereferenced by myDoView without a null check, so it must be
     * injected before any render.
     */
    private StagUserManager stagUserManager;
    
    @Override
    protected void myDoView(GenericContext context,
                            GenericRenderRequest request,
                            GenericRenderResponse response,
                            UserInfoSessionBean sessionBean,
                            UserInfoViewBean viewBean) {
        
        // The portal page is read from the request attribute stagPortalPage, and the cast assumes
        // whatever is stored there is a StagPortalPage.
        StagPortalPage page = (StagPortalPage) request.getAttribute("stagPortalPage");
        stagUserManager.getStagUser(request, page);
        
    }

    @Override
    public GenericDestination doAction(GenericContext context,
                                       GenericActionRequest request,
                                       GenericActionResponse response,
                                       UserInfoSessionBean sessionBean)
            throws GenericException {
        // Actions change no state and return no destination.
        return null;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }

}
