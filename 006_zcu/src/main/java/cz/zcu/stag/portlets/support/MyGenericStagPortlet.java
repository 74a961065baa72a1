/*
 * Base portlet that adds STAG user checks to MyGenericPortlet. Subclasses override the page key
 * and the supported role list. After the superclass check passes, checkPortletCanViewOrAction
 * hands both, with the wrapped request and response, to the StagUserManager singleton. A received
 * role-change message triggers the stagRoleChanged hook, and the before and after view-action
 * hooks can keep the current STAG user in a thread-local while a view or action runs.
 */
package cz.zcu.stag.portlets.support;

import cz.zcu.portletpages.GenericPagesPortlet;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.mygeneric.MyGenericPortlet;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.GenericPortletRenderRequest;
import cz.zcu.wrappers.impl.GenericPortletRenderResponse;
import cz.zcu.wrappers.impl.GenericPortletRequest;

import java.util.List;

import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.log4j.Logger;

/**
 * Generic portlet with helpers related to Stag Portal user management (portal pages, roles)
 */
public abstract class MyGenericStagPortlet extends MyGenericPortlet {

    private static final Logger logger = Logger.getLogger(MyGenericStagPortlet.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /*
       METHODS TO OVERRIDE TO CUSTOMIZE THE PORTLET ACCORDING TO PAGES
    */

    /**
     * Get identifier of a STAG Portal page this portlet relates to (used for access checks)
     * @return key of StagPortalPage
     * @see cz.zcu.portletpages.stagportal.StagPortalPage
     */
    public String getStagPortalPageKey() {
        // The default null names no page; the value is passed as is to
        // StagUserManager.checkPortletCanViewOrAction.
        return null;
    }

    /**
     * Get list of supported STAG roles
     * @return list of roles
     */
    public List<String> getSupportedStagRoleIDs() {
        // By default every role in GenericPagesPortlet.SUPPORTED_ROLES_ALL is allowed; subclasses
        // narrow the list by overriding this.
        return GenericPagesPortlet.SUPPORTED_ROLES_ALL;
    }

    /*
     * PUBLIC METHODS
     */
    public void stagRoleChanged(PortletContext context, RenderRequest request) {
    	// empty
    }
    
    /*
     * PROTECTED METHODS
     */
    
    @Override
    protected boolean checkPortletCanViewOrAction(PortletRequest request, PortletResponse response) {
        // The superclass veto comes first, and a missing manager instance also denies access.
        boolean reply = super.checkPortletCanViewOrAction(request, response);
        if (!reply) return false;

        StagUserManager suman = StagUserManager.getInstance();
        if (suman == null) return false;

        //request
        GenericRequest greq = (request instanceof RenderRequest ?
            new GenericPortletRenderRequest((RenderRequest)request) :
            new GenericPortletRequest(request));
        //response
        GenericPortletRenderResponse greps = null;
        // Only render responses are wrapped; for any other response, such as during an action,
        // null is passed in its place.
        if(response!=null && response instanceof RenderResponse){
            greps = new GenericPortletRenderResponse(getPortletConfig(), (GenericPortletRequest) greq, (RenderResponse) response);
        }

        return suman.checkPortletCanViewOrAction(getStagPortalPageKey(), getSupportedStagRoleIDs(), greq, greps);
    }
    
    @Override
    public void messageReceived(RenderRequest request){
    	// After the superclass handles the message, the manager decides whether it was a
    	// role-change message for this portlet, and only a true result calls stagRoleChanged.
    	super.messageReceived(request);
    	
    	StagUserManager suman = StagUserManager.getInstance();
        if (suman != null
        		&& suman.handlePortletZmenaRoleMessage(getPortletName(), getPortletContext(), getPortletConfig(), request)){
        	stagRoleChanged(getPortletContext(), request);
        }        
    }

    @Override
    protected void commonAfterAnyViewAction(PortletRequest request, PortletResponse response) {
        // Removes the user stored by commonBeforeAnyViewAction before the superclass after-hook
        // runs, so the thread-local does not outlive the view or action that set it.
        if(manageUserInfoInThreadLocal) {
            StagUserManagerInterface suman = StagUserManagerReference.getStagUserManagerInterface();
            if(suman != null) {
                suman.removeFromThreadLocal();
            }
        }

        super.commonAfterAnyViewAction(request, response);
    }
    


    //keep the current STAG user in a ThreadLocal during view and action
    private boolean manageUserInfoInThreadLocal = false;

    @Override
    protected void commonBeforeAnyViewAction(PortletRequest request, PortletResponse response) {
        // Stores the user resolved from the request before the superclass hook runs, so that hook
        // and the view or action after it can read the user from the thread-local.
        if(manageUserInfoInThreadLocal) {
            StagUserManagerInterface suman = StagUserManagerReference.getStagUserManagerInterface();
            if(suman != null) {
                suman.saveToThreadLocal(suman.getStagUser(request));
            }
        }
        super.commonBeforeAnyViewAction(request, response);
    }

}
