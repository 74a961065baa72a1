/*
 * Defines the operations that give portal code its current STAG user and check page roles. The
 * user can be looked up from a generic, portlet or servlet request or from a key, or loaded again
 * from the database, and access checks take the page IDs or supported roles of a portlet. A
 * current StagUserRole can be kept per thread through the save, get and remove methods.
 * StagUserManagerReference reads it back through getFromThreadLocal and treats a null result as no
 * user.
 */
package cz.zcu.portletpages.stagportal;

import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.util.List;
import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Interface pro StagUserManager.
 */
public interface StagUserManagerInterface {

    public StagUser getStagUser(GenericRequest request);

    public StagUser getStagUser(PortletRequest request);

    public StagUser getStagUser(HttpServletRequest request);

    /**
     * Variant that also receives the page the user is about to see.
     */
    public StagUser getStagUser(GenericRequest request, StagPortalPage desiredPage);

    public boolean checkPortletSupportedRoles(GenericRequest request, GenericResponse response, List<String> pageIDs,
            String messagePortletName, boolean bilaStranka);

    public boolean handlePortletZmenaRoleMessage(String username, PortletContext portletContext, PortletConfig portletConfig,
            RenderRequest renderRequest);

    public boolean checkPortletCanViewOrAction(String key, List<String> supportedRoles, Boolean notLoggedSupported,
            GenericRequest request, GenericResponse response);

    public Map<String, StagPortalPage> getStagPortalPages();

    public void saveToThreadLocal(StagUserRole stagUserRole);

    public StagUserRole getFromThreadLocal();

    public void removeFromThreadLocal();

    public StagUser getStagUser(String key);

    public CiselnikyManagerNew getCiselnikyManagerNew();

    public StagUser getNotLoggedStagUser();

    public StagUser forceLoadStagUserFromDB(AppUserStagType appUserStagType, String loggedAs, Boolean generic);

    public StagUser forceLoadStagUserFromDB(GenericRequest request, String loggedAs, Boolean generic);
}
