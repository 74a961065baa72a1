package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.common.Loggable;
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
 * PortletPart is a class which takes care of a concrete part of portlet execution.<br><br>
 *
 * Portlet part can handle three types of requests: view, actions and servlet requests.
 * Each of these three modes has own class implementing a part of functionality:<br>
 *
 * <ul>
 *   <li>view handler - {@link PortletPartViewHandler}</li>
 *   <li>command handler - {@link PortletPartActionHandler}</li>
 *   <li>servlet handler - {@link PortletPartServletHandler}</li>
 * </ul>
 *
 * Subparts can be also defined. They are here only for the purpose of view method invocation. Do not use them
 * in other situations (like command handling) - unable to catch all cases.
 */
public interface PortletPart extends Loggable {

	/**
	 * Used to build the session bean key, so it should be unique per part.
	 */
	public String getName();
	/**
	 * The mode in which PortletPartList will select this part.
	 */
	public PortletMode getPortletMode();
	public WindowState getWindowState();

	public ZCUSessionBean getSessionBean(PortletRequest request, PortletResponse response);

	/**
	 * Sub-parts take part only in view rendering and class lookup, not in action handling.
	 */
	public List getSubParts();

	public PortletPartViewHandler getViewHandler();
	public PortletPartActionHandler getActionHandler();
	public PortletPartServletHandler getServletHandler();

	/**
	 * Returns the first part in this tree that is an instance of the class, or null.
	 */
	public PortletPart hierarchicalFindPart(Class partClass);
	public void hierarchicalDoView(RenderRequest request, RenderResponse response, ResourceInfo resourceInfo);
	public void callDoAction(ActionRequest request, ActionResponse response, ResourceInfo resourceInfo);

}
