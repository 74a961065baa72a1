/*
 * Prepares the study-payment view for one student role and provides the shared loader
 * nacistExtendedInfo, which MaxDobaInfoPage also calls. myDoView resolves the current user and
 * picks the role whose osCislo matches the request parameter. When both display switches of
 * PredchoziStudiaManager are on, it fills in that role's payment-day count and maximum-duration
 * date. The loaded values are cached on the role object itself behind the extendedInfoNacteno
 * flag, so later renders for the same role reuse them.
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

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Zobrazuje informace k platby za studium
 */
public class PlaceniInfoPage extends PageJSP<UserInfoSessionBean, UserInfoViewBean> {

    private static final Logger logger = Logger.getLogger(PlaceniInfoPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private StagUserManager stagUserManager;
    private PredchoziStudiaManager predchoziStudiaManager;
    
    /**
     * Double-checked load: the flag is read once without a lock and again while holding the role's
     * monitor, so concurrent renders on the same role take turns and the second finds the flag
     * already set. The flag is set only after both values are stored. A caught failure is logged
     * and leaves that value null, but the flag is still set, so that lookup is not repeated for
     * this role.
     */
    static void nacistExtendedInfo(final StagUserStudentRole vybranaRole, final String osCislo, final PredchoziStudiaManager predchoziStudiaManager) {
        if (vybranaRole.isExtendedInfoNacteno() == false) {
            synchronized (vybranaRole) {
                if (vybranaRole.isExtendedInfoNacteno() == false) {
                    //Pokud se studenta tykaji poplatky, zjisti za kolik dni ma platit
                    Integer maPlatitDnu = null;

                    try {
                        if (vybranaRole.isPoplatkySeJejTykaji()) {
                            // createInteger turns the returned text into an Integer: "14" gives
                            // 14, null gives null, and "abc" throws the NumberFormatException
                            // caught below. Students not subject to fees keep null without any
                            // query.
                            maPlatitDnu = NumberUtils.createInteger(predchoziStudiaManager.getPocetDniDoPlatby(osCislo));
                        }
                    } catch (NumberFormatException e) {
                        logger.error("Nepodarilo se zjistit jak dlouho ma platit student " + osCislo);
                    }
                    vybranaRole.setMaPlatitZaDnu(maPlatitDnu);

                    //Zjisti koncovy termin
                    DateTime maxDobaDatum = null;
                    // Only NumberFormatException is caught here. Any other exception from
                    // getMaxDobaDatum leaves the flag unset, so the whole load is attempted again
                    // on the next render.
                    try {
                        maxDobaDatum = predchoziStudiaManager.getMaxDobaDatum(osCislo);
                    } catch (NumberFormatException e) {
                        logger.error("Nepodarilo se zjistit maximalni dobu studia studenta " + osCislo);
                    }
                    vybranaRole.setMaxDobaDatum(maxDobaDatum);
                    
                    vybranaRole.setExtendedInfoNacteno(true);
                }
            }
        }
    }
    
    @Override
    protected void myDoView(final GenericContext context, final GenericRenderRequest request, final GenericRenderResponse response, final UserInfoSessionBean sessionBean, final UserInfoViewBean viewBean) {
        final StagPortalPage stagPortalPage = (StagPortalPage) request.getAttribute("stagPortalPage");
        final StagUser stagUser = stagUserManager.getStagUser(request, stagPortalPage);

        final String osCislo = request.getParameter("osCislo");
        if (HelperFunctions.isEmpty(osCislo)) {
            return;
        }
        
        //Najdi roli
        StagUserStudentRole vybranaRole = null;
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
        
        // Both switches must be true. If either is false, nothing is loaded and the role keeps
        // whatever values it already had.
        if (predchoziStudiaManager.zobrazovatSimsDatumy()) {
            if (predchoziStudiaManager.zobrazovatSimsDatumyStudentInfo()) {
                nacistExtendedInfo(vybranaRole, osCislo, predchoziStudiaManager);
            }
        }
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, UserInfoSessionBean sessionBean)
            throws GenericException {
        return null;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }
    
    public void setPredchoziStudiaManager(PredchoziStudiaManager predchoziStudiaManager) {
        this.predchoziStudiaManager = predchoziStudiaManager;
    }
    
}
