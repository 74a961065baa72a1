package cz.zcu.stag.portlets.ewp;

import cz.zcu.portletpages.AbstractPage;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.manager.ewp.EwpManager;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EwpUpdatePage extends AbstractPage<EwpUpdateSessionBean, WebFormsViewBean<EwpUpdateSessionBean>>
{

    protected static final String PORTLET_NAME  = "EwpUpdatePortlet";

    protected EwpManager ewpManager;

    public EwpUpdatePage(EwpManager ewpManager)
    {
        this.ewpManager = ewpManager;
    }

    @Override public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            EwpUpdateSessionBean sessionBean, WebFormsViewBean<EwpUpdateSessionBean> viewBean)
            throws IOException, GenericException
    {

    }
    @Override public GenericDestination doAction(GenericContext context, GenericActionRequest request,
            GenericActionResponse response, EwpUpdateSessionBean sessionBean) throws GenericException
    {
        return null;
    }

    /**
     * Builds a URL for EWP logs
     *
     * @param la learning agreement the log URL is built for
     * @return log URL
     */
    protected String buildLaLogUrl(LearningAgreement la)
    {
        String baseUrl = CleanUrlSettings.createSimpleURL("esb-log");
        return baseUrl
                + "&aplikace=EWP"
                + "&level=%"
                + "&category1=" + encodeUrlParam(la.getReceivingHei().getHeiId())
                + "&category2=LA"
                + "&fulldata=" + encodeUrlParam(la.getOmobilityId());
    }

    /**
     * Encodes a URL parameter using UTF-8 encoding
     *
     * @param value the value to encode
     * @return the URL encoded value
     */
    protected String encodeUrlParam(String value)
    {
        return URLEncoder.encode(value != null ? value : "", StandardCharsets.UTF_8);
    }

    /**
     * Builds base parameters for EWP action
     *
     * @param heiId ewp hei id
     * @param id ewp id mobility/iia
     * @param response The portlet response used for namespace
     * @return String with all the base parameters
     */
    protected String buildBaseParams(String heiId, String id, GenericRenderResponse response)
    {
        return "&pp_page=" + getUpdatePage()
                + "&pp_locale=" + response.getLocale()
                + "&pp_reqType=action"
                + "&pp_nameSpace=" + response.getNamespace()
                + "&heiId=" + encodeUrlParam(heiId)
                + "&dataId=" + encodeUrlParam(id)
                + "&pp_portlet=" + PORTLET_NAME;
    }

    String getUpdatePage()
    {
        return null;
    }
}
