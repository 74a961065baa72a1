/*
 * Adds STAG user checks to MyGenericPortlet portlets. Subclasses override three getters (page key,
 * supported role ids, account-state flag) that default to null, and the access check passes all
 * three to StagUserManager. A role-change message goes to the manager, and the stagRoleChanged
 * hook runs only when it reports a change. Every view or action is bracketed by saving the user's
 * actual role to a ThreadLocal before and removing it after.
 */
package cz.zcu.stag.portlets.support;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.mygeneric.MyGenericPortlet;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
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

public abstract class MyGenericStagPortlet
    extends MyGenericPortlet
{
    private static final Logger logger = Logger.getLogger(MyGenericStagPortlet.class);

    /**
     * Read once when the class loads, so later changes to the logger level are not reflected.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // atributy:

    private boolean manageUserInfoInThreadLocal = true;

    // parametry tridy:

    public String getStagPortalPageKey()
    {
        // Null is passed straight to StagUserManager.checkPortletCanViewOrAction, which decides
        // what it means.
        return null;
    }

    public List<String> getSupportedStagRoleIDs()
    {
        return null;
    }
    
    public Boolean isStagAccountMustBeOkToRun()
    {
        // Returns the Boolean wrapper so that null can be passed on alongside true and false.
        return null;
    }

    /**
     * Volano pri zmene STAG role uzivatele; potomci mohou prepsat.
     */
    public void stagRoleChanged(PortletContext portletContext, RenderRequest request)
    {
        // pro dedice - neimplementuje nic default...
    }

    // kontrola pro STAG

    @Override
    protected boolean checkPortletCanViewOrAction(PortletRequest request, PortletResponse response)
    {
        // The parent check runs first; if it fails, STAG is never consulted.
        if (!super.checkPortletCanViewOrAction(request, response))
            return false;

        // kontrola stagPortal
        StagUserManager stagUserManager = StagUserManager.getInstance();

        // pokud manager neexistuje, portlet nelze zobrazit
        if (stagUserManager == null)
            return false;

        // obaleni portletoveho requestu a response do generickych wrapperu
        GenericPortletRequest servReq =  (request instanceof RenderRequest) ? new GenericPortletRenderRequest((RenderRequest) request) : new GenericPortletRequest(request);
        // A response wrapper is built only for a RenderResponse; a null or any other response
        // passes null to the manager.
        GenericPortletRenderResponse servResp = (response == null) ? null : (response instanceof RenderResponse) ? new GenericPortletRenderResponse(getPortletConfig(), servReq, (RenderResponse) response) : null;

        return stagUserManager.checkPortletCanViewOrAction(getStagPortalPageKey(), getSupportedStagRoleIDs(), isStagAccountMustBeOkToRun(), (GenericRequest) servReq, (GenericResponse) servResp);
    }

    // zmena role
    @Override
    public void messageReceived(RenderRequest request)
    {
        super.messageReceived(request);

        // reaguje na zmenu role:
        StagUserManager stagUserManager = StagUserManager.getInstance();

        if (stagUserManager == null)
            return;

        // The manager reports whether the message changed the role, and the hook below fires only
        // in that case.
        boolean roleChange = stagUserManager.handlePortletZmenaRoleMessage(getPortletName(), getPortletContext(), getPortletConfig(), request);

        // pokud nastala zmena role, upozornim potomky
        if (roleChange)
            stagRoleChanged(getPortletContext(), request);

    }

    // po zpracovani uklid informaci o uzivateli z ThreadLocal
    @Override
    protected void commonAfterAnyViewAction(PortletRequest request, PortletResponse response)
    {
        // jestli spravuji info o uzivateli pres threadLocal
        if (manageUserInfoInThreadLocal)
        {
            // Removal happens before the parent's after-step runs, so that step sees no role in
            // the ThreadLocal.
            StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
            if (stagUserManager != null)
                stagUserManager.removeFromThreadLocal();
        }

        super.commonAfterAnyViewAction(request, response);
    }

    @Override
    protected void commonBeforeAnyViewAction(PortletRequest request, PortletResponse response)
    {
        // jestli spravuji info o uzivateli pres threadLocal
        if (manageUserInfoInThreadLocal)
        {
            // Saving happens before the parent's before-step runs, so that step and the view or
            // action can read the role.
            StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
            if (stagUserManager != null)
            {
                // ulozi aktualni roli uzivatele do ThreadLocal
                StagUserRole actualRole = stagUserManager.getStagUser(request).getActualRole();
                // A null actual role is not saved.
                if (actualRole != null)
                    stagUserManager.saveToThreadLocal(actualRole);
            }
        }

        super.commonBeforeAnyViewAction(request, response);
    }
}
