/*
 * Extends Controller with one handler for each portlet request kind: render, action and resource.
 * Each handler receives the matching request and response pair and may throw PortletException or
 * IOException.
 */
package cz.zcu.mvc.spi;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

public interface ViewController extends Controller {

    void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException;

    void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException;

    void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, IOException;
}
