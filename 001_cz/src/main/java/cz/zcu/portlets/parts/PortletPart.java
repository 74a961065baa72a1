package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

/**
 * Generic interface of all UI parts in portlet or servlet.
 * <p>
 * Developed for using in java portlets UI decomposition (Action & View).
 * It separates handlers for action processing, rendering and servlet processing,
 * and parts can be composed hierarchically.</p>
 * <p>
 * Hierarchical composing of handlers is recommended to be implemented by using {@link GenericPortletPart}.</p>
 */
public interface PortletPart {

    /**
     * Returns name of this part.
     *
     * @return name of this part in {@link PortletPartList}
     */
    public String getName();

    /**
     * Returns current PortletMode for PortletPart.
     *
     * @return current PortletMode of this Portlet part
     */
    public PortletMode getPortletMode();

    /**
     * Returns current WindowState for PortletPart.
     *
     * @return current WindowState of this Portlet part
     */
    public WindowState getWindowState();

    /**
     * Returns SessionBean for this particular PortletPart.
     * <p>
     * Return value can be <i>null</i>.</p>
     *
     * @param request  PortletRequest
     * @param response PortletResponse
     * @return sessionBean for given PortletRequest and correct PortletPart instance.
     */
    public ZCUSessionBean getSessionBean(PortletRequest request, PortletResponse response);


    /**
     * list of direct subParts of PortletPart
     *
     * @return direct subParts of this PortletPart
     */
    public List getSubParts();

    /**
     * Instance for PortletPartViewHandler.
     *
     * @return PortletPartViewHandler instance for this PortletPart
     */
    public PortletPartViewHandler getViewHandler();

    /**
     * Instance for PortletPartActionHandler.
     *
     * @return PortletPartActionHandler instance for this PortletPart
     */
    public PortletPartActionHandler getActionHandler();

    /**
     * Instance for PortletPartServletHandler.
     *
     * @return PortletPartServletHandler instance for this PortletPart
     */
    public PortletPartServletHandler getServletHandler();

    /**
     * Returns PortletPart in this part or its subtree which is instance of the supplied class.
     *
     * @param partClass Class of PortletPart to look for in current subTree
     * @return first PortletPart instance which <i>is</i> instance of <code>partClass</code> class
     */
    public PortletPart hierarchicalFindPart(Class partClass);

    /**
     * Shows this PortletPart and all contained PortletParts by using <code>doView</code> method of <code>PortletPartViewHandler</code>.
     * <p>
     * If <code>getViewHandler()</code> returns <code>null</code>, nothing is shown for this PortletPart, but each of its subParts is shown.</p>
     *
     * @param request  Portlet
     * @param response Portlet
     * @param resourceInfo L10N ResourceInfo
     */
    public void hierarchicalDoView(RenderRequest request, RenderResponse response, ResourceInfo resourceInfo);

    /**
     * Public call of PortletPartActionHandler.<code>doAction()</code>
     * in this PortletPart instance.
     *
     * @param request  PortletAPI request
     * @param response PortletAPI response
     * @param resourceInfo L10N ResourceInfo
     */
    public void callDoAction(ActionRequest request, ActionResponse response, ResourceInfo resourceInfo);


    /**
     * Adds PortletPart as a subPart of this part.
     *
     * @param newPart part to add
     */
    public void addSubPart(PortletPart newPart);

}
