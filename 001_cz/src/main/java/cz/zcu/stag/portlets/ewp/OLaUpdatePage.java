/*
 * Drives the learning agreement page for one outgoing mobility in two phases. doAction reads the
 * heiId, dataId and actionId parameters, stores the id and parsed action in the shared
 * EwpUpdateSessionBean, and for OLA_CNR asks the manager to refresh the mobility data. doView then
 * uses that stored action once. A JSON_VIEW action streams the agreement as a script call, any
 * other action shows an update notice, and with no action it renders the detail view with the
 * agreement, its signed flag and action URLs.
 */
package cz.zcu.stag.portlets.ewp;

import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.commons.ewp.UiControlActions;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;

import java.io.IOException;

/**
 * Stranka pro akce nad Outgoing student mobilities - Learning agreement.
 */
public class OLaUpdatePage extends EwpUpdatePage {

    private static final String UPDATE_PAGE = "olaPage";
    private static final String HTML_ID_PAGE = "idPage";

    protected static final String UPDATE_ELEMENT_ID = "EwpUpdaterMessage";
    //parametry
    public static final String LA_EWP_PARAM = "la_ewp_param_update_page";
    public static final String LA_EWP_SIGNED = "isSigned";
    public static final String LA_EWP_URL_LOG = "logUrl";
    public static final String LA_EWP_URL_ACTION = "actionUrl";
    public static final String LA_EWP_URL_CNR_DATA = "getCnrData";
    public static final String LA_EWP_UPDATE_FIELD_ID = "updateFieldId";

    public OLaUpdatePage(EwpManager ewpManager) {
        super(ewpManager);
    }

    @Override
    String getUpdatePage(){
        return UPDATE_PAGE;
    }

    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, EwpUpdateSessionBean sessionBean, WebFormsViewBean<EwpUpdateSessionBean> viewBean) throws IOException, GenericException {
        String id = sessionBean.getId();
        UiControlActions action = sessionBean.getActionControl();

        // The stored action is cleared before it is handled, so the next render without a new
        // action falls back to the detail view.
        sessionBean.setActionControl(null);
        String jsonElementId = "jsonContainer_";
        // The same prefix goes to the JSP as the element id and is the target passed to
        // setRenderJsonToElement below.
        request.setAttribute(HTML_ID_PAGE, jsonElementId);
        if(action != null){
            request.setAttribute("request_use_modal_messages", 1);
            if(action == UiControlActions.JSON_VIEW){
                // The id is the dataId parameter stored by doAction and must parse as a long,
                // otherwise parseLong throws NumberFormatException.
                String jsonLa = ewpManager.getJsonLa(Long.parseLong(id));
                // JSON is the default type. It is replaced by the script type only when an
                // agreement was found, so a null result leaves an empty JSON response.
                response.setContentType("application/json;charset=UTF-8");
                if(jsonLa != null) {
                    // The agreement JSON is embedded as the second argument, e.g.
                    // setRenderJsonToElement('jsonContainer_', {...});
                    String script = "setRenderJsonToElement('" + jsonElementId + "', " + jsonLa + ");";
                    response.setContentType("text/javascript;charset=UTF-8");
                    response.getWriter().write(script);
                }
                return;
            }else{
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("ewp.Odeslana.zadost.aktualizace")));
                CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/ewp/EwpUpdate.jsp");
            }
        }else{
            //zobrazit detail
            LearningAgreement la = ewpManager.getOLa(Long.parseLong(id));

            boolean isSigned = ewpManager.isLaSigned(id);

            String logUrl = null;
            String actionUrl = null;
            String getCnrData = null;
            // Without an agreement the three URLs stay null, but the JSP still receives every
            // attribute.
            if(la != null) {
                logUrl = buildLaLogUrl(la);
                actionUrl = response.getContextPath() + "/PagesDispatcherServlet";
                String baseParams = buildBaseParams(la.getReceivingHei().getHeiId(), la.getOmobilityId(), response);
                // The link carries the OLA_CNR action, which doAction recognises and answers by
                // refreshing the mobility data.
                getCnrData = baseParams + "&actionId=" + UiControlActions.OLA_CNR;
            }
            request.setAttribute(LA_EWP_PARAM, la);
            request.setAttribute(LA_EWP_SIGNED, isSigned);

            request.setAttribute(LA_EWP_URL_LOG, logUrl);
            request.setAttribute(LA_EWP_URL_ACTION, actionUrl);
            request.setAttribute(LA_EWP_URL_CNR_DATA, getCnrData);
            // Resolves to the selector #PrijezdSkolaFormEwpUpdaterMessage.
            request.setAttribute(LA_EWP_UPDATE_FIELD_ID, "#PrijezdSkolaForm" + UPDATE_ELEMENT_ID);

            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/ewp/Omobility.jsp");
        }

    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, EwpUpdateSessionBean sessionBean) throws GenericException {
        String heiId = request.getParameter("heiId");
        String id = request.getParameter("dataId");
        sessionBean.setId(id);

        String action = request.getParameter("actionId");
        if(action != null){
            //action z webu
            UiControlActions actionEnum = null;
            // The parameter is upper-cased first, so a constant name in any letter case is
            // accepted. A name matching no constant makes valueOf throw IllegalArgumentException.
            actionEnum = UiControlActions.valueOf(action.toUpperCase());
            sessionBean.setActionControl(actionEnum);
            if(actionEnum == UiControlActions.OLA_CNR){
                ewpManager.refreshOmobilityData(heiId, id);
            }
        }
        // Null is returned in every case, and the outcome is left in the session bean for doView.
        return null;
    }


}
