/*
 * Shows one learning agreement, looked up by the id stored in the session, and runs the EWP
 * requests a user can start on it. It uses the same session-bean handshake as the IIA page:
 * doAction stores dataId and the parsed action, and the next doView uses up the action once. A
 * pending JSON_VIEW writes the stored JSON as a script call, while other actions add a
 * sent-request message and include EwpUpdate.jsp. Otherwise, the agreement, its signed state, and
 * the log and action URLs go into request attributes for Imobility.jsp.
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

public class LaUpdatePage extends EwpUpdatePage
{
    private static final String UPDATE_PAGE = "laPage";
    private static final String  HTML_ID_PAGE = "idPage";
    protected static final String UPDATE_ELEMENT_ID = "EwpUpdaterMessage";
    public static final String  LA_EWP_PARAM = "la_ewp_param_update_page";
    public static final String  LA_EWP_SIGNED = "isSigned";
    public static final String  LA_EWP_URL_LOG = "logUrl";
    public static final String  LA_EWP_URL_ACTION = "actionUrl";
    public static final String  LA_EWP_URL_RESEND_APPROVE_DATA = "approveUrlData";
    public static final String  LA_EWP_URL_GET_DATA = "getUrlData";
    public static final String  LA_EWP_URL_JSON0_DATA = "getJsonData";
    public static final String  LA_EWP_UPDATE_FIELD_ID = "updateFieldId";


    public LaUpdatePage(EwpManager ewpManager)
    {
        super(ewpManager);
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
        // Here the id is used as a string key and is not parsed as a number.
        String id = sessionBean.getId();

        UiControlActions action = sessionBean.getActionControl();
        // Cleared after reading, so only the render right after doAction acts on it.
        sessionBean.setActionControl(null);

        //Html element id used to show a json in a modal window
        String jsonElementId = "jsonContainer_";
        request.setAttribute(HTML_ID_PAGE, jsonElementId);

        if(action != null)
        {
            request.setAttribute("request_use_modal_messages",1);
            if (action == UiControlActions.JSON_VIEW)
            {
                String jsonLa = ewpManager.getJsonLa_OmobilityId(id);
                // The response stays JSON with an empty body when nothing is stored. With data, it
                // switches to JavaScript and the body becomes
                // setRenderJsonToElement('jsonContainer_', <stored JSON>);
                response.setContentType("application/json;charset=UTF-8");
                if(jsonLa != null)
                {
                    String script = "setRenderJsonToElement('" + jsonElementId + "', " + jsonLa + ");";
                    response.setContentType("text/javascript;charset=UTF-8");
                    response.getWriter().write(script);
                }
                return;
            }
            //update request was sent, inform the user and re-render page
            ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo()
                    .getString("ewp.Odeslana.zadost.aktualizace")));
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/ewp/EwpUpdate.jsp");
        }
        else
        {
            LearningAgreement la = ewpManager.getLa_omobility(id);
            // The signed state is looked up even when no agreement is found.
            boolean isSigned = ewpManager.isLaSigned(id);
            String logUrl = null;
            String actionUrl = null;
            String approveUrlData = null;
            String getUrl = null;
            String getUrlData = null;
            String getJsonData = null;
            // When no agreement is found, all URLs stay null, while the null agreement itself is
            // still passed to the JSP.
            if(la != null)
            {
                logUrl = buildLaLogUrl(la);
                actionUrl = response.getContextPath() + "/PagesDispatcherServlet";
                // Action links carry the agreement's receiving HEI id and omobility id.
                // ILA_APPROVE parses that id with Long.parseLong, so it needs a numeric omobility
                // id.
                String baseParams = buildBaseParams(la.getReceivingHei().getHeiId(), la.getOmobilityId(), response);
                String jsonParams = buildBaseParams(la.getReceivingHei().getHeiId(), id, response);

                approveUrlData = baseParams + "&actionId=" + UiControlActions.ILA_APPROVE;
                getUrlData = baseParams + "&actionId=" + UiControlActions.ILA_GET;
                //JSON is looked up by the stored id, not by the omobility id
                getJsonData = jsonParams + "&actionId=" + UiControlActions.JSON_VIEW;
            }

            request.setAttribute(LA_EWP_PARAM,la);
            request.setAttribute(LA_EWP_SIGNED,isSigned);
            request.setAttribute(LA_EWP_URL_LOG,logUrl);
            request.setAttribute(LA_EWP_URL_ACTION,actionUrl);
            request.setAttribute(LA_EWP_URL_RESEND_APPROVE_DATA,approveUrlData);
            request.setAttribute(LA_EWP_URL_GET_DATA,getUrlData);
            request.setAttribute(LA_EWP_URL_JSON0_DATA,getJsonData);

            String updateElementId = "#PrijezdSkolaFormEwpUpdaterMessage";
            request.setAttribute(LA_EWP_UPDATE_FIELD_ID,updateElementId);
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/ewp/Imobility.jsp");
        }
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
            EwpUpdateSessionBean sessionBean) throws GenericException
    {
        String heiId = request.getParameter("heiId");
        String id = request.getParameter("dataId");
        // dataId replaces the session id before the action is checked, so later renders show that
        // record even when the action fails.
        sessionBean.setId(id);

        String action = request.getParameter("actionId");
        try
        {
            UiControlActions actionEnum = null;
            // A missing actionId makes toUpperCase throw NullPointerException, and an unknown one
            // makes valueOf throw IllegalArgumentException. Both are caught below, and no action
            // is stored.
            actionEnum = UiControlActions.valueOf(action.toUpperCase());
            sessionBean.setActionControl(actionEnum);

            switch(actionEnum)
            {
                case ILA_GET:
                    ewpManager.refreshLaData(heiId, id);
                    break;
                case ILA_APPROVE:
                    // A non-numeric dataId throws NumberFormatException, which is caught below as
                    // an IllegalArgumentException after the action is already in the session.
                    ewpManager.sendLaCnr(heiId, Long.parseLong(id));
                    break;
                default:
                    //JSON just passed on to render
                    break;
            }
            //nothing to return
            return null;
        }
        catch (IllegalArgumentException | NullPointerException e) { /*enum not found or no action*/ }
        // Both the normal and the caught path return null.
        return null;
    }

}
