/*
 * Prepares the maximum-study-duration view for one student role of the logged-in user. myDoView
 * reads the personal number osCislo from the request parameters and finds the matching role among
 * the user's student roles. It then hands that role to PlaceniInfoPage.nacistExtendedInfo, which
 * loads the payment-day count and the maximum-duration date into the role once. Unlike
 * PlaceniInfoPage, it loads without checking the manager's display switches. Both managers must be
 * injected through the setters before rendering.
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
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import org.apache.log4j.Logger;

/**
 * Zobrazuje informace k maximální době studia
 *
 */
public class MaxDobaInfoPage extends PageJSP<UserInfoSessionBean, UserInfoViewBean> {

    private static final Logger logger = Logger.getLogger(MaxDobaInfoPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private StagUserManager stagUserManager;
    private PredchoziStudiaManager predchoziStudiaManager;
    
    @Override
    protected void myDoView(final GenericContext context, final GenericRenderRequest request, final GenericRenderResponse response, final UserInfoSessionBean sessionBean, final UserInfoViewBean viewBean) {
        final StagPortalPage stagPortalPage = (StagPortalPage) request.getAttribute("stagPortalPage");
        final StagUser stagUser = stagUserManager.getStagUser(request, stagPortalPage);

        // A missing or empty osCislo ends rendering with nothing loaded.
        final String osCislo = request.getParameter("osCislo");
        if (HelperFunctions.isEmpty(osCislo)) {
            return;
        }
        
        //Najdi roli
        StagUserStudentRole vybranaRole = null;
        // Linear search by exact string match, where the first role whose getOsCislo equals
        // osCislo wins. For roles "A1" and "B2" and osCislo "B2", the second role is chosen.
        for (StagUserStudentRole role : stagUser.getStudentRoles()) {
            if (osCislo.equals(role.getOsCislo())) {
                vybranaRole = role;
                break;
            }
        }
        
        //Nemam roli, tohle nemusím vůbec zobrazovat
        if (vybranaRole == null) {
            return;
        }
        
        // The shared static loader skips the work if the role already holds its extended info, so
        // repeated renders for the same role query the manager only until the flag is set.
        PlaceniInfoPage.nacistExtendedInfo(vybranaRole, osCislo, predchoziStudiaManager);
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, UserInfoSessionBean sessionBean)
            throws GenericException {
        // Actions change no state and return no destination.
        return null;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }
    
    public void setPredchoziStudiaManager(PredchoziStudiaManager predchoziStudiaManager) {
        this.predchoziStudiaManager = predchoziStudiaManager;
    }
    
}
