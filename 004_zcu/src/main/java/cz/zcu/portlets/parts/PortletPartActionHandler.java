package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;

/**
 * Handles the action phase of a {@link PortletPart}.
 * Do not call doAction() directly; it is invoked through {@link PortletPart#callDoAction}.
 */
public interface PortletPartActionHandler {

	/**
	 * This method is to be overriden, do NOT call it directly (see PortletPartActionHandler!)
	 *
	 * @param request
	 * @param response
	 * @param sessionBean
	 * @param resourceInfo
	 * @throws PortletException
	 * @throws IOException
	 */
	public void doAction(ActionRequest request, ActionResponse response, ZCUSessionBean sessionBean, ResourceInfo resourceInfo) throws PortletException, IOException;

}
