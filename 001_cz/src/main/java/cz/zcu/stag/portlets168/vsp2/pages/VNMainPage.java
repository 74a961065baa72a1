/*
 * Main page of the visualisation. On render it shows the computed plans (ComputedStudijniPlany)
 * for the logged-in student, or a message saying the current role is not supported. Display
 * settings come from request parameters when present, with the personal number replaced by the
 * current student's, and otherwise default to the student's own view. prepareVSPForZobrazeni
 * computes the plans through the computation manager and the request cache, merges the modules
 * they report into the request's ZvoleneModuly, and stores the results as request attributes for
 * index.jsp. Other pages call it through showVSPForZobrazeni.
 */
package cz.zcu.stag.portlets168.vsp2.pages;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.vsp2.VSP2Zobrazeni;
import cz.zcu.stag.beans.vsp2.ZvoleneModuly;
import cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlany;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.vsp2.VizualizaceNewComputationManager;
import cz.zcu.stag.portlets168.vsp2.VNSessionBean;
import cz.zcu.stag.portlets168.vsp2.VNViewBean;
import cz.zcu.stag.portlets168.vsp2.VizualizaceNewPortlet;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

public class VNMainPage extends AbstractPage<VNSessionBean, VNViewBean> {
    private static final Logger logger = Logger.getLogger(VNMainPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private VizualizaceNewComputationManager vizualizaceNewComputationManager;
    private StagUserManager stagUserManager;


    /**
     * vspJenVnitrek reaches the JSP as a request attribute only when true; when false the
     * attribute is left unset rather than set to FALSE.
     */
    public void prepareVSPForZobrazeni(GenericRenderRequest request, VSP2Zobrazeni vsp2Zobrazeni, boolean vspJenVnitrek) {
        Assert.notNull(vsp2Zobrazeni, "vsp2zobrazeni");
        // Reads the request's ZvoleneModuly, which VNSetZvolenaSkupinaPage may already have
        // updated in this request, so a just-submitted selection feeds into the computation.
        ZvoleneModuly zvoleneModuly = ZvoleneModuly.getFromRequest(request);

        ComputedStudijniPlany studijniPlany = vizualizaceNewComputationManager.getComputedPlanyByZobrazeni(vsp2Zobrazeni, zvoleneModuly, VizualizaceNewPortlet.getCacheForRequest(request));

        // Runs after the computation so the request's ZvoleneModuly also holds the modules the
        // computed plans report.
        pripravPlanyKZobrazeni(request, studijniPlany);

        request.setAttribute("studijniPlany", studijniPlany);
        request.setAttribute("vsp2Zobrazeni", vsp2Zobrazeni);
        if (vspJenVnitrek) request.setAttribute("vspJenVnitrek", Boolean.TRUE);
    }

    /**
     * The attributes are prepared first because index.jsp reads them during the include.
     */
    public void showVSPForZobrazeni(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, VSP2Zobrazeni vsp2Zobrazeni, boolean vspJenVnitrek) throws IOException, GenericException {
        prepareVSPForZobrazeni(request, vsp2Zobrazeni, vspJenVnitrek);
        CommonUtils.includeJsp(context, request, response, VizualizaceNewPortlet.JSP_FOLDER + "index.jsp");
    }

    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, VNSessionBean sessionBean, VNViewBean viewBean)
            throws IOException, GenericException {
        StagUser stagUser = stagUserManager.getStagUser(request);
        StagUserRole actualRole = stagUser.getActualRole();

        // Student roles see the plans; any other role, or no role, gets a message instead.
        if (actualRole != null && actualRole.isStudent()) {
            VSP2Zobrazeni vsp2Zobrazeni = null;

            StagUserStudentRole actualStudentRole = stagUser.getActualStudentRole();
            // A student role is expected to come with a non-null student role object here.
            String osCislo = actualStudentRole.getOsCislo();

            // Parameters may carry other display settings, but the personal number is overwritten
            // with the logged-in student's; a null load falls back to the default below.
            if (VSP2Zobrazeni.isStoredInRequestParams(request)) {
                vsp2Zobrazeni = VSP2Zobrazeni.loadFromRequestParams(request);
                if (vsp2Zobrazeni != null) vsp2Zobrazeni.setOsCislo(osCislo);
            }

            // Default settings for the student's own number when the parameters gave none.
            if (vsp2Zobrazeni == null) vsp2Zobrazeni = new VSP2Zobrazeni(false, osCislo, null);
            // Passing false leaves vspJenVnitrek unset for the JSP.
            showVSPForZobrazeni(context, request, response, vsp2Zobrazeni, false);
        } else {
            String hlaska = null;
            // Roles listed in ROLE_MOHOU_PREPINAT_NA_STUDENTA get the
            // GPV-nepodporovana.role.prepnout text; a null or any other role gets
            // GPV-nepodporovana.role.vubec.
            if (actualRole != null && ArrayUtils.contains(StagUserRole.ROLE_MOHOU_PREPINAT_NA_STUDENTA, actualRole.getIdRole())) {
                hlaska = request.getResourceInfo().getString("GPV-nepodporovana.role.prepnout");
            }
            if (hlaska == null) hlaska = request.getResourceInfo().getString("GPV-nepodporovana.role.vubec");

            // The same index.jsp is included, but here it gets only the message attribute and no
            // plans.
            request.setAttribute("nezobrazeniHlaska", hlaska);
            CommonUtils.includeJsp(
                    context,
                    request,
                    response,
                    VizualizaceNewPortlet.JSP_FOLDER + "index.jsp"
            );
        }
    }


    /**
     * Adds the computed plans' modules to the ZvoleneModuly already in the request instead of
     * replacing that object.
     */
    private void pripravPlanyKZobrazeni(GenericRequest request, ComputedStudijniPlany studijniPlany) {
        ZvoleneModuly.getFromRequest(request).putAll(studijniPlany.getZvoleneModuly());
    }

    /**
     * No action handling; rendering depends only on request parameters.
     */
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, VNSessionBean sessionBean)
            throws GenericException {
        return null;
    }

    @Required
    public void setVizualizaceNewComputationManager(VizualizaceNewComputationManager vizualizaceNewComputationManager) {
        this.vizualizaceNewComputationManager = vizualizaceNewComputationManager;
    }

    @Required
    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }

}
