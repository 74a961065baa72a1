package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Interface for a Part-handler. Contain a view methods.
 */
public interface PortletPartViewHandler {
    /**
     * Implementation of current action responces in view mode.
     * @param request RenderRequest object
     * @param response RenderResponse object
     * @param zcuSessionBean State and value holder
     * @param resourceInfo Current resources for Renders
     * @throws PortletException Portlet internal error
     * @throws IOException I/O error
     */
    public void doView(RenderRequest request, RenderResponse response, ZCUSessionBean zcuSessionBean, ResourceInfo resourceInfo)
            throws PortletException, IOException;

    /**
     * Handling the result of doAction call a portlet to a target part
     *
     * @param request RenderRequest object
     * @param response RenderResponse object
     * @param zcuSessionBean State and value holder, retrieve from doAction
     * @param resourceInfo Current resources for Renders
     */
    public void messageReceived(RenderRequest request, RenderResponse response, ZCUSessionBean zcuSessionBean, ResourceInfo resourceInfo);

    /**
     * Return a JSP for including in render method. This JSP responses make a vizualization of get data.
     * @param request Portlets RenderRequest
     * @return JSP path to JSP file
     */
    public String getJsp(RenderRequest request);
}
