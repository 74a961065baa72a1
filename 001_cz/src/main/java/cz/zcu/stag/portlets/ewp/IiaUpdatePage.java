/*
 * Shows one inter-institutional agreement record and runs the EWP requests a user can start on it.
 * doAction stores the submitted dataId and the parsed actionId in the session bean, then calls the
 * matching EwpManager method. The next doView reads that action once and clears it. With an action
 * pending, doView either writes the stored JSON as a script call, or adds a sent-request message
 * and includes EwpUpdate.jsp. Without one, it loads the agreement, finds the first partner, puts
 * log and action URLs into request attributes and includes IIA.jsp.
 */
package cz.zcu.stag.portlets.ewp;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.commons.ewp.UiControlActions;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.json.JsonObjectMapperProvider;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;

import java.io.IOException;

public class IiaUpdatePage extends EwpUpdatePage
{
    /**
     * Sent as pp_page in every action URL through getUpdatePage and buildBaseParams, so those URLs
     * name this page.
     */
    private static final String UPDATE_PAGE = "iiaPage";
    public static final String  IIA_EWP_PARAM = "iia_ewp_param_update_page";
    protected static final String UPDATE_ELEMENT_ID = "EwpUpdaterMessage";
    private static final String  HTML_ID_PAGE = "idPage";

    private static final String  IIA_EWP_SIGNED = "iiaSigned";
    private static final String  IIA_EWP_URL_LOG = "logUrl";
    private static final String  IIA_EWP_URL_ACTION = "actionUrl";
    private static final String  IIA_EWP_URL_RESEND_APPROVE_DATA = "approveUrlData";
    private static final String  IIA_EWP_URL_RESEND_APPROVE_OTHER_SIDE_DATA = "approveOtherSideUrlData";
    private static final String  IIA_EWP_URL_GET_DATA = "getUrlData";
    private static final String  IIA_EWP_URL_JSON_DATA = "getJsonData";
    private static final String  IIA_EWP_UPDATE_FIELD_ID = "updateFieldId";
    private static final String  IIA_EWP_URL_CNR_DATA = "getCnrData";

    private JsonObjectMapperProvider jsonObjectMapperProvider;

    public IiaUpdatePage(EwpManager ewpManager, JsonObjectMapperProvider jsonObjectMapperProvider)
    {
        super(ewpManager);
        this.jsonObjectMapperProvider = jsonObjectMapperProvider;
    }

    @Override
    String getUpdatePage()
    {
        return UPDATE_PAGE;
    }


    @Override public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            EwpUpdateSessionBean sessionBean, WebFormsViewBean<EwpUpdateSessionBean> viewBean)
            throws IOException, GenericException
    {
        String id = sessionBean.getId();
        UiControlActions action = sessionBean.getActionControl();
        // Cleared right after reading, so the action is handled only on the render that follows
        // doAction; later renders of the same record fall through to the detail view.
        sessionBean.setActionControl(null);

        //Html element id used to show a json in a modal window
        String jsonElementId = "jsonContainer_";
        request.setAttribute(HTML_ID_PAGE, jsonElementId);

        if(action != null)
        {
            request.setAttribute("request_use_modal_messages",1);
            if (action == UiControlActions.JSON_VIEW)
            {
                // The session id must be numeric here, because Long.parseLong throws
                // NumberFormatException for null or non-numeric text.
                String jsonIIA = ewpManager.getJsonIia(Long.parseLong(id));
                // The JSON content type stays only when nothing is stored and nothing is written.
                // With stored text {"a":1}, the type switches to JavaScript and the body becomes
                // setRenderJsonToElement('jsonContainer_', {"a":1}); with the JSON inserted as is.
                response.setContentType("application/json;charset=UTF-8");
                if(jsonIIA != null)
                {
                    String script = "setRenderJsonToElement('" + jsonElementId + "', " + jsonIIA + ");";
                    response.setContentType("text/javascript;charset=UTF-8");
                    response.getWriter().write(script);
                }
                return;
            }
            //update request was sent, inform the user and re-render page
            ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo()
                    .getString("ewp.Odeslana.zadost.aktualizace")));
            // Any other action, meaning the EWP requests, ends with the sent-request message and
            // EwpUpdate.jsp instead of the detail view.
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/ewp/EwpUpdate.jsp");
        }
        else
        {
            long idL = Long.parseLong(id);
            boolean isSigned = ewpManager.isIiaSigned(idL, true, false, true);
            IiasGetResponse.Iia iia = ewpManager.getIia(idL);
            String partnerHeiId = null;
            String partnerIiaId = null;
            boolean isOldVersion = false;

            if (iia != null)
            {
                // Only the first partner entry is used; an empty or missing partner list leaves
                // both partner ids null.
                if (!HelperFunctions.isEmpty(iia.getPartner()))
                {
                    IiasGetResponse.Iia.Partner partner = iia.getPartner().get(0);
                    partnerHeiId = partner.getHeiId();
                    partnerIiaId = partner.getIiaId();
                }
            }
            else
            {
                // When no current-format agreement is found, the stored JSON is read into the v6
                // model. isOldVersion is set only when that model has a non-empty partner list.
                String jsonData = ewpManager.getJsonIia(idL);
                if(!HelperFunctions.isEmpty(jsonData))
                {
                    //likely old IIA so try to deserialize old response
                    eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia oldIIa = jsonObjectMapperProvider.deserializeData(jsonData, eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.class);
                    if(oldIIa != null && oldIIa.getPartner() != null && !oldIIa.getPartner().isEmpty())
                    {
                        eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.Partner partner = oldIIa.getPartner().get(0);
                        partnerHeiId = partner.getHeiId();
                        partnerIiaId = partner.getIiaId();
                        isOldVersion = true;
                    }
                }
            }

            //add URL's to request so the portlet jsp can render specific actions
            String logUrl = null;
            String actionUrl = null;
            String approveUrlData = null;
            String approveOtherSideUrlData = null;
            String getUrlData = null;
            String getCnrData = null;
            String getJsonData = null;

            // Without a partner HEI id, no URLs are built and every URL attribute below is set to
            // null.
            if(partnerHeiId != null)
            {
                // buildLogUrl also returns null when the partner IIA id is empty, even though the
                // action URLs are still built.
                logUrl = buildLogUrl(partnerHeiId, partnerIiaId);
                actionUrl = response.getContextPath() + "/PagesDispatcherServlet";

                // These base params carry the local numeric record id as dataId, which the CNR and
                // approval actions parse back with Long.parseLong.
                String baseParams = buildBaseParams(partnerHeiId, String.valueOf(idL), response);
                getJsonData = baseParams + "&actionId="+ UiControlActions.JSON_VIEW;

                //old version do not have those
                if (!isOldVersion)
                {
                    approveUrlData = baseParams + "&actionId=" + UiControlActions.IIAA_CNR;
                    approveOtherSideUrlData = baseParams + "&actionId=" + UiControlActions.IIAA_GET;
                    // Only the IIA_GET link sends the partner's IIA id as dataId; for example,
                    // partner id P-7 gives dataId=P-7. doAction then puts the local id back in the
                    // session.
                    getUrlData = buildBaseParams(partnerHeiId, partnerIiaId, response) + "&actionId=" + UiControlActions.IIA_GET;
                    getCnrData = baseParams + "&actionId=" + UiControlActions.IIA_CNR;
                }
            }


            // Every attribute is set even when its value is null, so the JSP sees null for each
            // action that is not offered.
            request.setAttribute(IIA_EWP_SIGNED,isSigned);
            request.setAttribute(IIA_EWP_URL_LOG,logUrl);
            request.setAttribute(IIA_EWP_URL_ACTION,actionUrl);
            request.setAttribute(IIA_EWP_URL_RESEND_APPROVE_DATA,approveUrlData);
            request.setAttribute(IIA_EWP_URL_RESEND_APPROVE_OTHER_SIDE_DATA,approveOtherSideUrlData);
            request.setAttribute(IIA_EWP_URL_GET_DATA,getUrlData);
            request.setAttribute(IIA_EWP_URL_CNR_DATA,getCnrData);
            request.setAttribute(IIA_EWP_URL_JSON_DATA,getJsonData);

            String updateElementId = "#PrijezdSkolaFormEwpUpdaterMessage";
            request.setAttribute(IIA_EWP_UPDATE_FIELD_ID, updateElementId);
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/ewp/IIA.jsp");
        }
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
            EwpUpdateSessionBean sessionBean) throws GenericException
    {
        // dataId replaces the session id before the action is known, so even an unknown action
        // changes which record the next render shows. The previous id is kept for IIA_GET.
        String heiId = request.getParameter("heiId");
        String id = request.getParameter("dataId");
        String sessionId = sessionBean.getId();
        sessionBean.setId(id);
        String action = request.getParameter("actionId");
        // With no actionId, the pending action is left as it is; doView clears it on every render.
        if(action!= null)
        {
            UiControlActions actionEnum = null;
            try{
                // Matching ignores the case of the given text; for example, json_view becomes
                // JSON_VIEW. An unknown name throws IllegalArgumentException, which is caught
                // below, so no action is set.
                actionEnum = UiControlActions.valueOf(action.toUpperCase());
                sessionBean.setActionControl(actionEnum);

                switch(actionEnum)
                {
                    case IIA_GET:
                        //dataId holds the partner's IIA id here, keep the local record id in session
                        sessionBean.setId(sessionId);
                        ewpManager.refreshIiaData(heiId, id);
                        break;
                    case IIA_CNR:
                        // A non-numeric dataId makes Long.parseLong throw NumberFormatException,
                        // which is an IllegalArgumentException. It is caught below after the
                        // action has already been stored in the session.
                        ewpManager.sendIIACnr(heiId, Long.parseLong(id));
                        break;
                    case IIAA_CNR:
                        ewpManager.sendIIAACnr(heiId, Long.parseLong(id));
                        break;
                    case IIAA_GET:
                        ewpManager.refreshIiaApprovalData(heiId, id );
                        break;
                    // JSON_VIEW and any other value only set the pending action, and doView does
                    // the work.
                    default:
                        //JSON just passed on to render
                        break;
                }

                return null;
            }catch (IllegalArgumentException e){ /*enum not found*/ }
        }
        return null;
    }

    /**
     * Returns null unless both ids are non-empty. Otherwise it returns an esb-log URL filtered to
     * EWP and IIA; for example, heiId a.b and iiaId 42 give
     * &category1=a.b&category2=IIA&fulldata=42, with both values URL-encoded.
     */
    private String buildLogUrl(String heiId, String iiaId)
    {
        if(HelperFunctions.isEmpty(heiId) || HelperFunctions.isEmpty(iiaId))
        {
            return null;
        }

        String baseUrl = CleanUrlSettings.createSimpleURL("esb-log");
        return baseUrl
                + "&aplikace=EWP"
                + "&level=%"
                + "&category1=" + encodeUrlParam(heiId)
                + "&category2=IIA"
                + "&fulldata=" + encodeUrlParam(iiaId);
    }


}
